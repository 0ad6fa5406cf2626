// Stand-in for the Baidu map SDK's OnGetPoiSearchResultListener: receives a search's places.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);
}
