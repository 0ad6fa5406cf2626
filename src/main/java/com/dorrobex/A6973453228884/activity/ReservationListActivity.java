/*
 * Lists the shop's reservable rooms page by page in a pull-to-refresh list and lets the user add
 * or delete them. initData posts for one page, with toWay choosing between reloading page 1 and
 * fetching the next page. Its callback then either replaces or extends reservationList before
 * refreshing the adapter. Pulling down, resuming, returning from another activity and a successful
 * delete all reload page 1; pulling up appends. A long press offers deletion, and the menu opens
 * ReservationDetailActivity with no id to add a room.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.ReservationListAdapter;
import com.dorrobex.A6973453228884.base.ApiCallback;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.entity.ApiResponse;
import com.dorrobex.A6973453228884.entity.ReservationEntity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservationListActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2,
                                AdapterView.OnItemClickListener {
    PullToRefreshListView lv_reservation;
    private ReservationListAdapter itemAdapter;
    /**
     * True when the pending request appends the next page, false when it replaces the list with
     * page 1. It must be set before each initData call because the callback reads it again.
     */
    boolean toWay = false;
    /**
     * The last page held in the list. It is raised before a next-page request and lowered again
     * when that request fails or is rejected, so a failed pull-up retries the same page.
     */
    int page = 1;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ReservationEntity> reservationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_goods);
        // Must run before the adapter is set, because it assigns lv_reservation.
        initFindViewId();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("预订管理");
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        itemAdapter = new ReservationListAdapter(reservationList,ReservationListActivity.this);
        lv_reservation.setAdapter(itemAdapter);
        showProgress();
        initData();
        // The context menu is registered on the inner ListView, so long-pressing a row opens the
        // delete menu.
        registerForContextMenu(lv_reservation.getRefreshableView());
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("请选择");
        // Item id 100 is the only entry, and it is the id onContextItemSelected matches for
        // delete.
        menu.add(Menu.NONE, 100, Menu.NONE, "删除");
        super.onCreateContextMenu(menu, v, menuInfo);
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The adapter item is taken at the list position minus one, so list position 1 selects the
        // first room.
        ReservationEntity reservationEntity = (ReservationEntity) itemAdapter.getItem(info.position-1);
        switch (item.getItemId()) {
            case 100:
                deleteRoom(reservationEntity);
                break;
            default:
                break;
        }
        return true;
    }
    private void deleteRoom(ReservationEntity reservationEntity) {
        if (reservationEntity != null) {
            // Deletion is allowed only for status "0", the available state in the detail screen's
            // coding. Any other status gets a toast asking the user to change it first.
            if ("0".equals(reservationEntity.getBook_status())) {
                showProgress();
                OkHttpUtils.post().url(URLUtils.getInstance().delRoomById())
                        .addParams("uid", PrefsConfig.loadUIdfromPrefs(this))
                        .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
                        .addParams("id", reservationEntity.getId())
                        .build()
                        .execute(new ApiCallback<ApiResponse<Integer>, Integer>() {
                            @Override
                            protected void onSuccess(Integer data) {
                                hideProgress();
                                // Reloads page 1, whatever the last pull was.
                                toWay = false;
                                initData();
                            }
                            @Override
                            protected void onError(String msg) {
                                hideProgress();
                            }
                        });
            } else {
                showToast("请先修改预订状态");
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 when coming back from the detail screen so edits and new rooms appear.
        toWay = false;
        initData();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.addroom_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.add_room:
                // Opens the detail screen without an id, so it starts as a new-room form; the list
                // reloads when this screen resumes.
                Intent intent = new Intent(getApplicationContext(),ReservationDetailActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Closes the screen when the top_fan view is tapped, and expects that view in the current
     * layout.
     */
    public void setLeftBlack() {
        View view = findViewById(R.id.top_fan);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initFindViewId() {
        lv_reservation = (PullToRefreshListView) findViewById(R.id.lv_reject);
        lv_reservation.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up, which arrive in onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_reservation.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void initData() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getPrivatelist());
        // Example: after two pull-ups page is 3, so a third pull-up sends 4. Any reload sends "1"
        // and leaves page unchanged until the response arrives.
        if(toWay){
            page ++;
            postFormBuilder.addParams("page", page + "");
        }else {
            postFormBuilder.addParams("page", "1");
        }
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        // Undoes the increment only for a next-page request, because a reload
                        // never changed page.
                        if(toWay) {
                            page--;
                        }
                        showToast("出现错误，请重试！");
                        lv_reservation.onRefreshComplete();
                        hideProgress();
                    }
                    @Override
                    public void onResponse(String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optInt("code")==200){
                                JSONArray data = jsonObject.optJSONArray("data");
                                // A successful reload resets page and clears the list before
                                // adding, while a next page is appended. A missing data array adds
                                // nothing.
                                if(!toWay){
                                    page = 1;
                                    reservationList.clear();
                                }
                                if (data!= null) {

                                    reservationList.addAll(JSON.parseArray(data.toString(), ReservationEntity.class));
                                    itemAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A rejected next page rolls page back and keeps the rows; a
                                // rejected reload empties the list.
                                if(toWay) {
                                    page--;
                                } else {
                                    reservationList.clear();
                                    itemAdapter.notifyDataSetChanged();
                                }
                            }
                            // Every path ends the refresh animation so the list accepts another
                            // pull.
                            lv_reservation.onRefreshComplete();
                            hideProgress();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            lv_reservation.onRefreshComplete();
                            hideProgress();
                        }

                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        //顶部刷新
        toWay = false;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        //底部刷新
        toWay = true;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the unregister when the list was never assigned.
        if (lv_reservation != null) {
            unregisterForContextMenu(lv_reservation.getRefreshableView());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 after any returning activity, whatever the request or result code.
        toWay = false;
        initData();
    }
}
