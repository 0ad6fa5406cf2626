package com.dorrobex.A6973453228884.bd;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dorrobex.A6973453228884.adapter.POIListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The map picker's logic (MapActivity): centres the map on the shop's spot, searches the typed
 * address around the map's centre, lists the places found, and keeps the picked spot in Latitude
 * and Longitude, which the shop screen sends when it saves.
 */
public class BaiDuDW {

	/** The picked spot as text; "" until the map picker opens from the shop screen. */
	public static String Latitude = "", Longitude = "";
	/**
	 * MapActivity sets both to 1 when the address field is touched; once NUM is 1 a located address
	 * no longer overwrites what the seller types.
	 */
	public static int NUM, NUM2;
	static BaiduMap map;
	static EditText address;
	static PoiSearch poiSearch;
	static List<PoiInfo> pois = new ArrayList<>();

	/**
	 * Sets the map up at lat/lng with the shop's address; a new shop moves to where the device is
	 * located. Returns the location client for the caller to start.
	 */
	public LocationClient BaiDuDWActivity(Activity ctx, BaiduMap map, EditText address, ListView list, int numto,
			double lat, double lng, String area, final boolean isAddNew) {
		BaiDuDW.map = map;
		BaiDuDW.address = address;
		NUM = NUM2 = 0;
		pick(new LatLng(lat, lng));
		if (!isAddNew) {
			address.setText(area);
		}
		pois = new ArrayList<>();
		final POIListAdapter adapter = new POIListAdapter(pois, ctx);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PoiInfo poi = pois.get(position);
				pick(poi.location);
				BaiDuDW.address.setText(poi.address + poi.name);
			}
		});
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
				pois.clear();
				pois.addAll(result.getAllPoi());
				adapter.notifyDataSetChanged();
			}
		});
		LocationClient client = new LocationClient(ctx);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.registerLocationListener(new BDAbstractLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (isAddNew && NUM != 1) {
					pick(new LatLng(location.getLatitude(), location.getLongitude()));
					BaiDuDW.address.setText(location.getAddrStr());
				}
			}
		});
		return client;
	}

	/** Searches the typed address around the map's centre; the places found fill the list. */
	public static void initFB2(String text) {
		poiSearch.searchNearby(new PoiNearbySearchOption().keyword(text).location(map.getMapStatus().target));
	}

	private static void pick(LatLng spot) {
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(spot));
		Latitude = spot.latitude + "";
		Longitude = spot.longitude + "";
	}
}
