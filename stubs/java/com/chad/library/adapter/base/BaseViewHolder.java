// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder: fills the views of one row and
// reports clicks on its child views to the adapter's OnItemChildClickListener.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) itemView.findViewById(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        itemView.findViewById(viewId).setOnClickListener(view -> {
            if (adapter.onItemChildClickListener != null) {
                adapter.onItemChildClickListener.onItemChildClick(adapter, view, getAdapterPosition());
            }
        });
        return this;
    }
}
