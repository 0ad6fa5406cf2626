/*
 * Binds each comment entry to a list row showing the author, time, text, star rating, up to five
 * images in a nested grid, and any shop or qqbb replies. Tapping the reply text or icon calls
 * showdialog, which builds a dialog anchored to the bottom of the screen and stores its input box
 * and the dialog itself in fields. toReply later reads those fields, posts the reply, and on
 * success notifies the OnTagClickListener, closes the dialog and hides the keyboard. Because these
 * fields are shared, a submit always uses the dialog that was opened last.
 */
package com.dorrobex.A6973453228884.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.common.ConstantStatic;
import com.dorrobex.A6973453228884.entity.CommentListEntity;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends Base<CommentListEntity> {

    /**
     * Set by each showdialog call and read later by toReply, so they always point at the most
     * recently opened dialog.
     */
    TextView tv_tj;
    EditText et_content;
    private Dialog dialog;
    WindowManager.LayoutParams wl;
    /**
     * Rebuilt for every row in createView and handed to that row's image grid adapter, so the
     * field ends up holding only the last bound row's list.
     */
    List<String> imgList;
    public CommentAdapter(List<CommentListEntity> list, Context contextparam) {
        super(list, contextparam);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentListEntity commentListEntity=list.get(position);
        holder.tv_username.setText(commentListEntity.getUsername());
        holder.tv_time.setText(commentListEntity.getTime());
        holder.tv_content.setText(commentListEntity.getContent());
        // The rating arrives as text and is parsed to whole stars; for example, "4" gives a rating
        // of 4.
        holder.rb_pinjia.setRating(Integer.parseInt(commentListEntity.getConform()));
        holder.tv_commentid.setText(commentListEntity.getComment_id());
        // Empty image slots are skipped. A comment with only img1 and img3 set yields a two-image
        // list in that order.
        imgList = new ArrayList<String>();
        if (!"".equals(commentListEntity.getImg1())) {
            imgList.add(commentListEntity.getImg1());
        }
        if (!"".equals(commentListEntity.getImg2())) {
            imgList.add(commentListEntity.getImg2());
        }
        if (!"".equals(commentListEntity.getImg3())) {
            imgList.add(commentListEntity.getImg3());
        }
        if (!"".equals(commentListEntity.getImg4())) {
            imgList.add(commentListEntity.getImg4());
        }
        if (!"".equals(commentListEntity.getImg5())) {
            imgList.add(commentListEntity.getImg5());
        }

        // A fresh grid adapter replaces whatever a recycled row held, so the grid always shows
        // this comment's images.
        CommentImgGridAdapter adapter = new CommentImgGridAdapter(imgList, context);
        holder.gv_img.setAdapter(adapter);
        // An empty shop reply hides the reply text and its box and shows the reply area; a
        // non-empty one does the opposite and fills in the text. Both branches set every
        // visibility because a recycled row may carry the other state.
        if("".equals(commentListEntity.getShop_reply())){
            holder.tv_sjcomment.setVisibility(View.GONE);
            holder.ll_sjcomment.setVisibility(View.GONE);
            holder.rl_reply.setVisibility(View.VISIBLE);
        }else{
            holder.tv_sjcomment.setVisibility(View.VISIBLE);
            holder.ll_sjcomment.setVisibility(View.VISIBLE);
            holder.rl_reply.setVisibility(View.GONE);
            holder.tv_sjcomment.setText(commentListEntity.getShop_reply());
        }
        // The qqbb reply box follows the same rule: hidden when the reply is empty, otherwise
        // shown with its text.
        if("".equals(commentListEntity.getQqbb_reply())){
            holder.ll_qqbbcomment.setVisibility(View.GONE);
        }
        else{
            holder.ll_qqbbcomment.setVisibility(View.VISIBLE);
            holder.tv_qqbbcomment.setText(commentListEntity.getQqbb_reply());
        }
        // Both the text and the icon open the same dialog. The comment id comes from the entity
        // captured at bind time, so a later click still targets this row's comment.
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog(commentListEntity.getComment_id());
            }
        });

        holder.img_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog(commentListEntity.getComment_id());
            }
        });
        return convertView;
    }

    //评论回复的对话框
    public void showdialog(final String comid){
        // 对话框布局
        View view = inflater.inflate(
                R.layout.comment_edittextlayout, null);
        // These lookups go into the shared fields so that toReply can read the text typed into
        // this particular dialog.
        tv_tj = (TextView) view
                .findViewById(R.id.tv_tj);
        et_content= (EditText) view
                .findViewById(R.id.et_content);
        //构建Dialog对象
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //得到加载view的布局文件窗口
        Window window = dialog.getWindow();
        //设置窗口的动画效果
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Anchors the window at the bottom with full width and content height;
        // onWindowAttributesChanged then applies the edited attributes to the dialog's window.
        wl = window.getAttributes();
        wl.x = 0;
        //设置显示在最底部
        wl.gravity = Gravity.BOTTOM;
        //设置窗口大小
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // Touching outside dismisses the dialog without sending anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //提交评论
        tv_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment id is the one passed to showdialog, while the text is read from
                // et_content at the moment of submit.
                toReply(comid);
            }
        });
        //显示输入法
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    //提交评论接口
    public void toReply(final String comid) {
        // Posts comment_id and c_text. A failed request, an unparsable body or any code other than
        // "200" does nothing, so the dialog stays open.
        OkHttpUtils.post()
                .url(URLUtils.getInstance().shopCommentReply())
                .addParams("comment_id", comid)
                .addParams("c_text", et_content.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }
                    @Override
                    public void onResponse(String result) {
                        try {
                            Log.e("dev_tag",URLUtils.getInstance().shopCommentReply()+"comment_id="+comid+"c_text"+et_content.getText().toString());
                            JSONObject jsonObject=new JSONObject(result);
                            // optString turns a numeric 200 into "200" as well, so either form
                            // counts as success. The listener must already be set through
                            // setOnTagClickListener, and context must be an Activity for the
                            // keyboard to be hidden.
                            if("200".equals(jsonObject.optString("code"))){
                                onTagClickListener.onTagClick();
                                dialog.dismiss();
                                ConstantStatic.hideInputMethodWindow((Activity)context);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Caches one row's views, created once per inflated row and kept in its tag, so rebinding
     * skips findViewById.
     */
    public class ViewHolder {
        TextView tv_username;
        TextView tv_reply;
        TextView tv_commentid;
        TextView tv_time;
        TextView tv_content;
        TextView tv_sjcomment;
        TextView tv_qqbbcomment;
        RatingBar rb_pinjia;
        LinearLayout ll_sjcomment;
        LinearLayout ll_qqbbcomment;
        RelativeLayout rl_reply;
        GridView gv_img;
        ImageView img_reply;
        public ViewHolder(View convertView) {
            tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            tv_reply = (TextView) convertView.findViewById(R.id.tv_reply);
            img_reply=(ImageView)convertView.findViewById(R.id.img_reply);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_sjcomment = (TextView) convertView.findViewById(R.id.tv_sjcomment);
            tv_qqbbcomment = (TextView) convertView.findViewById(R.id.tv_qqbbcomment);
            rb_pinjia = (RatingBar) convertView.findViewById(R.id.rb_pinjia);
            rl_reply = (RelativeLayout) convertView.findViewById(R.id.rl_reply);
            ll_sjcomment = (LinearLayout) convertView.findViewById(R.id.ll_sjcomment);
            ll_qqbbcomment = (LinearLayout) convertView.findViewById(R.id.ll_qqbbcomment);
            gv_img = (GridView) convertView.findViewById(R.id.gv_img);
            tv_commentid = (TextView) convertView.findViewById(R.id.tv_commentid);
        }
    }

    /**
     * Called only after the server answers a reply with code "200".
     */
    public interface OnTagClickListener{
        void onTagClick();
    }
    private OnTagClickListener onTagClickListener;
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }
}
