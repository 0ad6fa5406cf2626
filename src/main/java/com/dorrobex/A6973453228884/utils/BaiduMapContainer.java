/*
 * A LinearLayout that wraps a map inside a ScrollView and hands drag gestures to the map. On
 * finger down it asks the ScrollView not to intercept, so drags move the map; on finger up it
 * gives interception back. setScrollView must be called before any touch arrives, because both
 * stored views are dereferenced there.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.baidu.mapapi.map.TextureMapView;

    public class BaiduMapContainer extends LinearLayout {
        private ScrollView scrollView;
        TextureMapView mMapView;

        public BaiduMapContainer(Context context) {
            super(context);
        }

        public BaiduMapContainer(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        //这个方法用来传递scrollview和地图控件
        public void setScrollView(ScrollView scrollView, TextureMapView mMapView){
            this.scrollView = scrollView;
            this.mMapView = mMapView;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Only UP and DOWN change anything; MOVE and CANCEL leave the state that DOWN set.
            if(ev.getAction()==MotionEvent.ACTION_UP){
                //当手指松开时，让父控件重新获取onTouch权限
                scrollView.requestDisallowInterceptTouchEvent(false);
                mMapView.requestDisallowInterceptTouchEvent(true);
                mMapView.setFocusable(true);
            }else if(ev.getAction()==MotionEvent.ACTION_DOWN){
                //当手指按下的时候，让父控件交出onTouch权限
                scrollView.requestDisallowInterceptTouchEvent(true);
                mMapView.requestDisallowInterceptTouchEvent(false);
                mMapView.setFocusable(false);
            }
            // Never intercepts, so every event still reaches the child map.
            return false;
        }

        @Override
        public void setOnLongClickListener(View.OnLongClickListener l) {
            super.setOnLongClickListener(l);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consumes any touch that reaches this view itself, so unhandled events don't bubble
            // further up.
            return true;
        }
    }
