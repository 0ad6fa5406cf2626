/*
 * Shows a shop's review center: a header with review counts, average shop and product scores and
 * score icons, above a pull-to-refresh list of reviews fetched in pages. initData posts the shop
 * id from preferences to fetch the header summary. initcommentData posts the same shop id with a
 * page, a page size and a mark of 1 or 2, and adds the returned rows to list, which commentAdapter
 * displays. The fields page, isdown and ispl are shared between each request builder and its
 * callback: isdown chooses between replacing and appending, and ispl asks for a one-shot reload of
 * every page loaded so far. Pull gestures, the radio group and the adapter's tag callback all
 * re-enter these same two loaders.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.CommentAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.entity.CommentListEntity;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价界面
 */
public class CommentActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2,AdapterView.OnItemClickListener{
    //页数的变量
    int page=1;
    //每页请求数据变量
    int page_num=6;
    //1为全部评价，选择其他选项时为2
    int isall=1;
    /**
     * True when the next list reply should replace the rows and restart at page 1; false when a
     * pull-up should fetch the following page and append it.
     */
    boolean isdown=true;
    boolean ischeckall=true;
    /**
     * Set by the adapter's tag callback; makes the next list request cover pages 1 through page in
     * one call, and is cleared once a 200 reply arrives.
     */
    boolean ispl=false;

    private Toolbar toolbar;
    //头部布局view
    View headView;
    TextView comment_count,online_shopconunt,tv_shopmark,tv_productmark;
    ImageView img_shopmark,img_productmark;
    //listview
    PullToRefreshListView lv_comment;
    RadioGroup rg_haspicture;
    //list集合
    List<CommentListEntity> list;
    //商家评价的适配器
    CommentAdapter commentAdapter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // initView must run first, because it creates list, the adapter and the header views that
        // both request callbacks write into. With isall at 1 and isdown true, the first list
        // request asks for page 1 with mark 1.
        initView();
        initData();
        Log.e("mivora", PrefsConfig.loadShopIdfromPrefs(this)+"zzzzzz");
        initcommentData(isall+"");
    }
    private void initView() {
        // Inflated without a parent so it can be added to the ListView as a header row; its child
        // views are looked up in headView, not in the activity layout.
        headView= LayoutInflater.from(this).inflate(R.layout.commentheadlayout,null);
        comment_count=(TextView)headView.findViewById(R.id.comment_count);
        online_shopconunt=(TextView)headView.findViewById(R.id.online_shopconunt);
        tv_shopmark=(TextView)headView.findViewById(R.id.tv_shopmark);
        tv_productmark=(TextView)headView.findViewById(R.id.tv_productmark);
        img_shopmark=(ImageView)headView.findViewById(R.id.img_shopmark);
        img_productmark=(ImageView)headView.findViewById(R.id.img_productmark);
        lv_comment=(PullToRefreshListView)findViewById(R.id.lv_comment);
        lv_comment.setOnRefreshListener(this);
        // BOTH enables pull-down, which reaches onPullDownToRefresh, and pull-up, which reaches
        // onPullUpToRefresh, on the same list.
        lv_comment.setMode(PullToRefreshBase.Mode.BOTH);
        rg_haspicture=(RadioGroup)headView.findViewById(R.id.rg_haspicture);

        list=new ArrayList<>();
        // Added before setAdapter, which ListView requires for header views on older Android
        // releases.
        lv_comment.getRefreshableView().addHeaderView(headView);
        commentAdapter=new CommentAdapter(list,this);
        commentAdapter.setOnTagClickListener(new CommentAdapter.OnTagClickListener() {
            @Override
            public void onTagClick() {
                // ispl is set before the reload so that initcommentData builds a single request
                // spanning every page loaded so far instead of asking for the next page.
                ispl=true;
                initData();
                initcommentData(isall+"");

            }
        });
        lv_comment.setAdapter(commentAdapter);
        rg_haspicture.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the filter always restarts at page 1 and replaces the rows; the checked
                // id comment_all maps to mark 1 and any other button maps to mark 2.
                isdown=true;
                if(checkedId==R.id.comment_all){
                    isall=1;
                    initcommentData(isall+"");
                }else{
                    isall=2;
                    initcommentData(isall+"");
                }
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("评价中心");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.this.finish();
            }
        });
    }

    private void initData() {
        showProgress();
        PostFormBuilder postFormBuilder= OkHttpUtils.post().url(URLUtils.getInstance().shopCommentHead());
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                lv_comment.onRefreshComplete();
                CommentActivity.this.hideProgress();
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // code is read with optString, so a numeric 200 and a string "200" both match.
                    if ("200".equals(jsonObject.optString("code"))){
                        JSONObject jsonObject1=jsonObject.getJSONObject("info");
                        // getString throws JSONException when comment_num or shop_son_num is
                        // missing, which lands in the catch block below.
                        comment_count.setText(jsonObject1.getString("comment_num"));
                        online_shopconunt.setText(jsonObject1.getString("shop_son_num"));
                        // Missing marks default to 0 and missing averages to -1. A missing
                        // shop_avg therefore shows as the score label followed by -1.0, and a mark
                        // of 0 matches no case below, so the icon keeps whatever it showed before.
                        int shop_avg_mark=jsonObject1.optInt("shop_avg_mark",0);
                        int shop_product_avg_mark=jsonObject1.optInt("shop_product_avg_mark",0);
                        double shop_avg=jsonObject1.optDouble("shop_avg",-1);
                        double shop_product_avg=jsonObject1.optDouble("shop_product_avg",-1);
                        tv_shopmark.setText("店铺评分"+shop_avg);
                        tv_productmark.setText("商品评分"+shop_product_avg);
                        // Marks 1, 2 and 3 each select one of three mipmap icons; any other value
                        // leaves img_productmark unchanged.
                        if (shop_product_avg_mark>=0){
                            switch (shop_product_avg_mark) {
                                case 1:
                                    img_productmark.setImageResource(R.mipmap.gao);
                                    break;
                                case 2:
                                    img_productmark.setImageResource(R.mipmap.di);
                                    break;
                                case 3:
                                    img_productmark.setImageResource(R.mipmap.pin);
                                    break;
                            }
                        }
                        // Uses the same mark-to-icon mapping as the product icon above, applied to
                        // the shop icon.
                        if (shop_avg_mark>=0){
                            switch (shop_avg_mark) {
                                case 1:
                                    img_shopmark.setImageResource(R.mipmap.gao);
                                    break;
                                case 2:
                                    img_shopmark.setImageResource(R.mipmap.di);
                                    break;
                                case 3:
                                    img_shopmark.setImageResource(R.mipmap.pin);
                                    break;
                            }
                        }

                    }else {
                        // A non-200 header reply stops the pull animation and the indicator, and
                        // shows the server's msg text.
                        lv_comment.onRefreshComplete();
                        CommentActivity.this.toast(jsonObject.optString("msg"));
                        CommentActivity.this.hideProgress();
                    }

                } catch (JSONException e) {
                    CommentActivity.this.hideProgress();
                    lv_comment.onRefreshComplete();
                    e.printStackTrace();
                }
            }
        });

    }
    private void initcommentData(String mark){
        showProgress();
        PostFormBuilder postFormBuilder= OkHttpUtils.post().url(URLUtils.getInstance().shopCommentList());
        // Tag-click reload: asks for page 1 with a page size of page_num times page. With page at
        // 3 and page_num at 6, one request returns up to 18 rows, the same span as pages 1 to 3.
        if (ispl){
            postFormBuilder.addParams("page","1").addParams("page_num",page_num*page+"");
        }else {
            // A refresh sends page 1; the page field itself is reset to 1 only when the reply
            // succeeds.
            if (isdown){
                postFormBuilder.addParams("page","1");
            }else {
                // Advanced before sending. The advance is undone below when the request fails or
                // the reply is not code 200 or fails to parse.
                page++;
                postFormBuilder.addParams("page",page+"");
            }
            postFormBuilder.addParams("page_num",page_num+"");
        }
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
                .addParams("mark",mark)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Only a pull-up advanced page before sending, so only that case steps it back.
                if (!isdown && !ispl){
                    page--;
                }
                lv_comment.onRefreshComplete();
                CommentActivity.this.hideProgress();
            }

            @Override
            public void onResponse(String result) {
                try {
                    Log.e("mivora",URLUtils.getInstance().shopCommentList()+"?page=1&page_num=6&shop_id=8026&mark=1");
                    JSONObject jsonObject=new JSONObject(result);
                    if ("200".equals(jsonObject.optString("code"))){

                        // A refresh clears the rows and resets page before the new rows are added;
                        // a pull-up keeps the old rows and appends to them.
                        if (isdown){
                            list.clear();
                            page=1;
                        }
                        // After a tag-click reload the whole list is replaced, and page keeps its
                        // value, so the next pull-up continues after the last page already
                        // covered.
                        if(ispl){
                            ispl=false;
                            list.clear();
                        }
                        // info must be a JSON array of review objects; fastjson maps each object
                        // to a CommentListEntity.
                        list.addAll(JSON.parseArray(jsonObject.getString("info"),CommentListEntity.class));
                        commentAdapter.notifyDataSetChanged();

                    }else {
                        if (!isdown){
                            page--;
                        }
                    }
                    // Both the 200 and the non-200 paths end the pull animation and hide the
                    // progress indicator.
                    lv_comment.onRefreshComplete();
                    CommentActivity.this.hideProgress();

                } catch (JSONException e) {
                    if (!isdown){
                        page--;
                    }
                    lv_comment.onRefreshComplete();
                    CommentActivity.this.hideProgress();
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down reloads the header summary as well, then the first page for the current
        // filter.
        isdown=true;
        initData();
        initcommentData(isall+"");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up also refreshes the header summary, then appends the next page for the current
        // filter.
        isdown=false;
        initData();
        initcommentData(isall+"");
    }
}
