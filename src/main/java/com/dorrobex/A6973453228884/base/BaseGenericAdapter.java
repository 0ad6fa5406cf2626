/*
 * A list-backed BaseAdapter base class; subclasses only need to supply getView. A null or empty
 * list counts as zero rows, and updateDataSource swaps the list reference and asks attached views
 * to redraw.
 */
package com.dorrobex.A6973453228884.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @document 具备更新数据源方法和多个item不作处理情况不需要重写多个方法的通用BaseAdapter子类
 */
public abstract class BaseGenericAdapter<T> extends BaseAdapter {
	protected List<T> dataSource;
	protected LayoutInflater inflater;
	protected Context context;

	public BaseGenericAdapter() {
	}

	public BaseGenericAdapter(Context context, List<T> dataSource) {
		this.dataSource = dataSource;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataSource != null && !dataSource.isEmpty() ? dataSource.size() : 0;
	}

	// 多个条目不做特殊情况处理的情况直接返回元素值
	// 处理了 item view type的应重写该方法
	@Override
	public T getItem(int position) {
		// BaseAdapter.isEmpty checks getCount() == 0, so a null list returns null here instead of
		// throwing.
		return isEmpty() ? null : dataSource.get(position);
	}

	/**
	 * 更新数据源
	 * @param ds 新的数据源
	 */
	public void updateDataSource(List<T> ds) {
		dataSource = ds;
		// Without this call, views that show the adapter keep the old rows.
		notifyDataSetChanged();
	}
	
	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable across updates.
		return position;
	}
}
