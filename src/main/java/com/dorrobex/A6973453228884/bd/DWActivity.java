/*
 * Gets one location fix and saves it. initView starts BaiduLocationManager. On the first callback
 * it writes city, longitude and latitude to the default SharedPreferences, saves a LocBean row
 * with DbUtils, shows the city on the given TextView, shows a toast and stops locating. The
 * preferences object is cached in a static field by getSPInstance, and getToken reads that field
 * directly, so getSPInstance must have run before getToken is called.
 */
package com.dorrobex.A6973453228884.bd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bd.baiduutils.BaiduLocationManager;
import com.dorrobex.A6973453228884.bean.LocBean;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class DWActivity extends Activity {
	
	/**
	 * Filled lazily by getInstance with a directly constructed object, separate from any instance
	 * the system creates to show this screen.
	 */
	static DWActivity dwActivity=null;
	public static String s="";
	/**
	 * This is shared across all callers and set only by getSPInstance.
	 */
	static SharedPreferences defaultSharedPreferences=null;
	DbUtils db;
	FragmentManager fragmentManager;
    
	public DWActivity(){
		
	}
	public static DWActivity getInstance(){
		
		if (dwActivity==null) {
			dwActivity=new DWActivity();
			
		}
		return dwActivity;
		
		
	} 

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.send);
		 
		 Button btn=(Button) findViewById(R.id.btn);
		 btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		  
	}
	
	
	public void initView(final Context context, final TextView ddf){
	
		
		 BaiduLocationManager.init(context);
	     final BaiduLocationManager manager=BaiduLocationManager.getInstance();
	        
	         manager.setLocationAddCallBack(new BaiduLocationManager.LocationStrAddCallBack() {
				
				@Override
				public void locationStrAdd(String province, String city,
						String district, String street,double hd,double dw) {
					
					//我的经纬度
					getSPInstance(context);
					// The getSPInstance call just above is what makes this static field non-null.
					SharedPreferences.Editor edit = defaultSharedPreferences.edit();
				
					edit.putString("city", city);
					// hd is saved as longitude and dw as latitude. Both are narrowed from double
					// to float, so some precision is lost.
					edit.putFloat("longitude",  (float)hd);
					edit.putFloat("latitude",  (float)dw);
					// commit writes synchronously on the callback thread, so the values are stored
					// before the database work below.
					edit.commit();
					//我的位置存数据库
					try {
						db=DbUtils.create(context);
						LocBean mLocBean=new LocBean();
						mLocBean.setProvince(province);
						mLocBean.setCity(city);
					
						mLocBean.setDistrict(district);
					
						mLocBean.setAddrStr(street);
						mLocBean.setLatitude(dw);
						mLocBean.setLongitude(hd);
						
						char[] cityChar=city == null ? new char[0] : city.toCharArray();
						int length = cityChar.length;
						// This drops the last character, so "杭州市" becomes "杭州". A null or empty
						// city shows nothing.
						String filText = length == 0 ? "" : city.substring(0, length-1);
						ddf.setText(filText);

						List<LocBean> findAll=new ArrayList<LocBean>();
						findAll = db.findAll(LocBean.class);
						if(findAll != null){
							findAll.clear();
						}
						// This stores the new fix as a row next to any rows saved before.
						db.save(mLocBean);
						
					} catch(DbException e){
						
						e.printStackTrace();
						
					}
					Toast.makeText(context,"我正在定位", Toast.LENGTH_SHORT).show();

					// Stopping inside the callback means each initView handles a single location
					// result.
					manager.stopLocation();
				
				}
			});
	        // The callback is registered before starting, so the first fix is not missed.
	        manager.startLocation();
		
	}
	
	public static SharedPreferences getSPInstance(Context context){
		
		if(defaultSharedPreferences ==null){
			defaultSharedPreferences=PreferenceManager.getDefaultSharedPreferences(context);
		}
		return defaultSharedPreferences;
	}
	
	public static String getToken(){
		
		// This returns "" when no token has been stored.
		String token=defaultSharedPreferences.getString("token", "");
		
		return token;
	}
}
