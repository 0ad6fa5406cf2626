// Stand-in for the Baidu map SDK's BaiduMap: keeps where the map is centred; there is no renderer,
// so the map type changes nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    private MapStatus status = new MapStatus(new LatLng(0, 0));

    public void setMapType(int mapType) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.target);
    }

    public MapStatus getMapStatus() {
        return status;
    }
}
