// Stand-in for the Baidu map SDK's PoiSearch: there is no place index here, so a search answers,
// on the main thread, the typed words as one place at the point searched around (blank words find
// nothing).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final List<PoiInfo> pois = new ArrayList<>();
        if (option.keyword != null && !option.keyword.trim().isEmpty()) {
            PoiInfo poi = new PoiInfo();
            poi.name = option.keyword.trim();
            poi.address = "";
            poi.location = option.location;
            pois.add(poi);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(new PoiResult(pois));
            }
        });
        return true;
    }
}
