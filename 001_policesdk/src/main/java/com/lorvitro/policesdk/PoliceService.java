package com.lorvitro.policesdk;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * Reads account data from the SharedPreferences of the com.lorvitro.mobilepolice package and
 * writes reminders to its content provider.
 */
public class PoliceService {
	private static final String TAG="PoliceService";
	private Context context;
	private Context ps;
	private ContentResolver resolver;
	private SharedPreferences prference;
	
	
	public PoliceService(Context context) {
		super();
		this.context = context;
		try {
			// If that package is not found, prference stays null and every getter returns its
			// default.
			ps = context.createPackageContext("com.lorvitro.mobilepolice",
					Context.CONTEXT_IGNORE_SECURITY);
			if (ps != null) {
				prference = ps.getSharedPreferences(Common.SP_NAME, 0);
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	
	public void addRemind(RemindEntity re){
		if(re!=null){
			// Deleting first keeps at most one reminder per package and user account.
			deleteRemind(re);
			Uri uri = Common.CONTENT_URI;
			ContentValues values = new ContentValues();
			resolver=context.getContentResolver();
			values.put(Common.content, re.getContent());
			values.put(Common.packagename, re.getPackagename());
			values.put(Common.time, re.getTime());
			// The reminder is stored under the current account, which is the same value
			// deleteRemind matches on.
			values.put("userid", getUserAccount());
			resolver.insert(uri, values);
		}
	}
	
	private int deleteRemind(RemindEntity re){
		if(re!=null){
			Log.i(TAG, re.getPackagename());
			Uri uri = Common.CONTENT_URI;
			resolver=context.getContentResolver();
			String where = Common.packagename + " = ? and userid=?";
			int i=resolver.delete(uri, where, new String[]{re.getPackagename(), getUserAccount()});
			return i;
		}
		return 0;
	}
	
	private void query(){
		Log.i(TAG, "query");
		Uri uri = Common.CONTENT_URI;
		String[] PROJECTION = new String[]{"content", "packagename", "time"};  
		resolver=context.getContentResolver();
		Cursor cursor =resolver.query(uri, PROJECTION, null, null, null);  
		// moveToFirst is false on an empty result, so nothing is logged.
		if(cursor.moveToFirst()) {  
		   int count = cursor.getCount();  
		       
		   for(int i = 0; i < count; i++) {  
		           cursor.moveToPosition(i);  
		           String content = cursor.getString(0);
		           String packagename = cursor.getString(1);
		           String time = cursor.getString(2);
		           Log.i(TAG," content:"+content+" packagename:"+packagename+" time:"+time);
		   
		   }
		} 
		cursor.close();
	}
	public String getUserAccount() {
		String user_account = "";

		if (prference != null) {
			user_account = prference.getString(Common.USER_ACCOUNT, "");
		}
		return user_account;
	}
	
	public String getDeptName() {
		String deptname = "";
		if (prference != null) {
			deptname = prference.getString(Common.DEPTNAME, "");
		}
		return deptname;
	}
	
	public String getDeptId() {
		String depid = "";
		if (prference != null) {
			depid = prference.getString(Common.DEPTID, "");
		}
		return depid;
	}
	
	public String getPoliceName() {
		String policename = "";
		if (prference != null) {
			policename = prference.getString("policename", "");
		}
		return policename;
	}

	
	
	public String getx() {
		// Coordinates are stored as strings. "0" is returned when the key is unset or the
		// preferences are unavailable.
		String gis_x = "0";
		if (prference != null) {
			gis_x = prference.getString("gis_x", "0");
		}
		return gis_x;
	}
	
	public String gety() {
		String gis_y = "0";
		if (prference != null) {
			gis_y = prference.getString("gis_y", "0");
		}
		return gis_y;
	}

}
