/*
 * Lets another app read and write data owned by the host com.lorvitro.mobilepolice app. Officer
 * details come first from the host's officer provider through getUserInfo. When that query yields
 * nothing, they fall back to the host's PoliceSafe shared preferences, which the constructor opens
 * through a package context. Reminders go to the host's reminder provider, keyed by package name
 * and officer number. Bluetooth open and close requests go out as broadcasts. getPL_MODE reads the
 * linkage settings for a given package.
 */
package com.lorvitro.policesdk;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class PoliceService {
	private SharedPreferences prference;
	private static final String TAG = "PoliceService";
	private Context context, hostContext;
	private ContentResolver resolver;
	/**
	 * A single instance that every successful getUserInfo call overwrites and returns.
	 */
	private UserInfo userInfo;

	public PoliceService(Context context) {
		this.context = context;
		userInfo = new UserInfo();
		try {
			hostContext = context.createPackageContext("com.lorvitro.mobilepolice",
					Context.CONTEXT_IGNORE_SECURITY);
			if (hostContext != null) {
				prference = hostContext.getSharedPreferences(Common.SP_NAME,
						Context.MODE_PRIVATE);
			}
		} catch (NameNotFoundException e) {
			// Only printed; prference stays null, so the preference fallbacks return their
			// defaults.
			e.printStackTrace();
		}
	}

	// 插入提醒（先删除同一应用、同一警号的旧提醒）
	public void addRemind(RemindEntity re) {
		// A null entity is ignored without error.
		if (re != null) {
			// Deleting first replaces any earlier reminder for the same package and officer
			// number, so a second row is not added.
			deleteRemind(re);
			Uri uri = Common.CONTENT_URI;
			ContentValues values = new ContentValues();
			resolver = context.getContentResolver();
			values.put(Common.content, re.getContent());
			values.put(Common.packagename, re.getPackagename());
			values.put(Common.time, re.getTime());
			// userid and packagename together form the key that deleteRemind matches, so the next
			// addRemind for this package replaces this row.
			values.put("userid", getUserAccount());
			resolver.insert(uri, values);

		}
	}

	// 刪除数据
	private int deleteRemind(RemindEntity re) {
		if (re != null) {
			Log.i("PoliceService", String.valueOf(re.getPackagename()));
			Uri uri = Common.CONTENT_URI;
			resolver = context.getContentResolver();
			// String.valueOf turns a null package name into the text "null", so the match is
			// against that literal, not SQL NULL.
			// Number of rows removed; 0 for a null entity.
			return resolver.delete(uri, Common.packagename + " = ? and userid=?",
					new String[] { String.valueOf(re.getPackagename()), String.valueOf(getUserAccount()) });
		}
		return 0;
	}

	/**
	 * 发送打开蓝牙广播
	 */
	public void sendOpenBlueTooth() throws Exception {
		// getPackageInfo can throw NameNotFoundException, which reaches the caller through the
		// declared Exception.
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
		Intent intnet = new Intent("com.lorvitro.mobilepolice.OpenBlueTooth");
		// The broadcast carries the sending app's own package name under the "packageName" extra;
		// sendCloseBlueTooth does the same.
		intnet.putExtra("packageName", info.packageName);
		context.sendBroadcast(intnet);
	}

	/**
	 * 发送关闭蓝牙广播
	 */
	public void sendCloseBlueTooth() throws Exception {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
		Intent intnet = new Intent(
				"com.lorvitro.mobilepolice.CloseBlueTooth");
		intnet.putExtra("packageName", info.packageName);
		context.sendBroadcast(intnet);
	}

	// 查询数据库
	private void query() {
		Log.i("PoliceService", "query");
		Uri uri = Common.CONTENT_URI;
		String[] PROJECTION = new String[] { Common.content,
				Common.packagename, Common.time };
		String selection = null;
		String[] selectionArgs = null;
		resolver = context.getContentResolver();
		Cursor cursor = resolver.query(uri, PROJECTION, selection,
				selectionArgs, null);

		// moveToFirst is false for an empty result, so nothing is logged; otherwise rows are
		// visited by index from 0 to getCount()-1.
		if (cursor.moveToFirst()) {

			String content;
			String packagename;
			String time;
			int length = cursor.getCount();
			for (int i = 0; i < length; i++) {
				cursor.moveToPosition(i);
				content = cursor.getString(0);
				packagename = cursor.getString(1);
				time = cursor.getString(2);
				Log.i(TAG, " content:" + content + " packagename:"
						+ packagename + " time:" + time);
			}
		}
		cursor.close(); // 关闭结果集
	}

	/**
	 * 获取警号
	 * 
	 * 
	 * @return
	 */
	public String getUserAccount() {
		// The provider is tried first; the preference value under USER_ACCOUNT is used only when
		// getUserInfo returns null, and "" when the preferences are also unavailable.
		if (this.getUserInfo() != null) {
			return this.getUserInfo().getPoliceNum();
		} else {
			String policeNum = "";
			if (prference != null) {
				policeNum = prference.getString(Common.USER_ACCOUNT, "");
			}
			return policeNum;
		}
	}

	/**
	 * 获取警官姓名

	 * 
	 * @return
	 */
	public String getPoliceName() {
		if (this.getUserInfo() != null) {
			return this.getUserInfo().getPoliceName();
		} else {
			String policeName = "";
			if (prference != null) {
				policeName = prference.getString("policename", "");
			}
			return policeName;
		}
	}

	/**
	 * 获取所属部门ID
	 * 
	 * 
	 * @return
	 */
	public String getDeptId() {
		if (this.getUserInfo() != null) {
			return this.getUserInfo().getDeptId();
		} else {
			String depid = "";
			if (prference != null) {
				depid = prference.getString(Common.DEPTID, "");
			}
			return depid;
		}
	}

	/**
	 * 获取所属部门
	 * 
	 * 
	 * @return
	 */
	public String getDeptName() {
		if (this.getUserInfo() != null) {
			return this.getUserInfo().getDeptName();
		} else {
			String deptName = "";
			if (prference != null) {
				deptName = prference.getString(Common.DEPTNAME, "");
			}
			return deptName;
		}
	}

	/**
	 * 获取位置信息x
	 * 
	 * 
	 * @return
	 */
	public String getx() {
		if (this.getUserInfo() != null) {
			return this.getUserInfo().getGis_x();
		} else {
			// Coordinates default to the string "0" rather than "", both for a missing key and
			// when the preferences are unavailable.
			String x = "0";
			if (prference != null) {
				x = prference.getString("gis_x", "0");
			}
			return x;
		}
	}

	public String gety() {
		if (this.getUserInfo() != null) {
			return this.getUserInfo().getGis_y();
		} else {
			String y = "0";
			if (prference != null) {
				y = prference.getString("gis_y", "0");
			}
			return y;
		}
	}

	/**
	 * Reads only the first row of the officer provider. Returns null when the cursor is null or
	 * empty, or when any exception is thrown. The cursor is closed on every path.
	 */
	private UserInfo getUserInfo() {
		Cursor cur = null;
		try {
			String[] columns = { "policenum", "policename", "deptid",
					"deptname", "gis_x", "gis_y" };
			cur = context.getContentResolver().query(Common.CONTENT_URIS,
					columns, null, null, null);
			if (cur != null && cur.moveToFirst()) {

				// Each column is found by name, so the provider's column order does not matter.
				userInfo.setPoliceNum(cur.getString(cur
						.getColumnIndex("policenum")));

				userInfo.setPoliceName(cur.getString(cur
						.getColumnIndex("policename")));
				userInfo.setDeptId(cur.getString(cur.getColumnIndex("deptid")));
				userInfo.setDeptName(cur.getString(cur
						.getColumnIndex("deptname")));
				userInfo.setGis_x(cur.getString(cur.getColumnIndex("gis_x")));
				userInfo.setGis_y(cur.getString(cur.getColumnIndex("gis_y")));
				return userInfo;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

	}

	/**
	 * 获取PL_MODEl
	 * 
	 * @return
	 */
	public PL_MODE getPL_MODE(String packageid) {
		// This object is returned even when no row matches or the query fails, so callers get
		// default fields rather than null.
		PL_MODE mPL_Mode = new PL_MODE();
		try {
			String[] columns = { "PACKAGEID", "TCP_PL_IP", "TCP_PL_PORT",
					"HTTP_PL_IP", "HTTP_PL_PORT", "TCP_VPN_IP",
					"TCP_VPN_PORT", "HTTP_VPN_IP", "HTTP_VPN_PORT",
					"HTTP_PL_URL", "HTTP_VPN_URL", "TYPE", "UPDATETIME" };
			Cursor cur = context.getContentResolver().query(
					Common.CONTENT_URISPL, columns, "PACKAGEID=?",
					new String[] { packageid }, null);
			if (cur != null && cur.moveToFirst()) {
				// Every matching row writes into the same object, so the last row's PACKAGEID and
				// UPDATETIME win.
				do {
					mPL_Mode.setTYPE(cur.getInt(cur.getColumnIndex("TYPE")));
					// TYPE 1 fills only the linkage set and TYPE 0 only the VPN set. Any other
					// value fills neither, though TYPE itself is still stored. Example: a row with
					// TYPE 1 and TCP_PL_PORT 9000 leaves TCP_VPN_PORT at 0.
					if (1 == cur.getInt(cur.getColumnIndex("TYPE"))) {// 联动
						mPL_Mode.setTCP_PL_IP(cur.getString(cur.getColumnIndex("TCP_PL_IP")));
						mPL_Mode.setTCP_PL_PORT(cur.getInt(cur.getColumnIndex("TCP_PL_PORT")));
						mPL_Mode.setHTTP_PL_IP(cur.getString(cur.getColumnIndex("HTTP_PL_IP")));
						mPL_Mode.setHTTP_PL_PORT(cur.getInt(cur.getColumnIndex("HTTP_PL_PORT")));
						mPL_Mode.setHTTP_PL_URL(cur.getString(cur.getColumnIndex("HTTP_PL_URL")));
					} else if (cur.getInt(cur.getColumnIndex("TYPE")) == 0) {// VPN
						mPL_Mode.setTCP_VPN_IP(cur.getString(cur.getColumnIndex("TCP_VPN_IP")));
						mPL_Mode.setTCP_VPN_PORT(cur.getInt(cur.getColumnIndex("TCP_VPN_PORT")));
						mPL_Mode.setHTTP_VPN_IP(cur.getString(cur.getColumnIndex("HTTP_VPN_IP")));
						mPL_Mode.setHTTP_VPN_PORT(cur.getInt(cur.getColumnIndex("HTTP_VPN_PORT")));
						mPL_Mode.setHTTP_VPN_URL(cur.getString(cur.getColumnIndex("HTTP_VPN_URL")));
					}

					mPL_Mode.setPACKAGEID(cur.getString(cur.getColumnIndex("PACKAGEID")));
					mPL_Mode.setUPDATETIME(cur.getString(cur.getColumnIndex("UPDATETIME")));

				} while (cur.moveToNext());
			}
			if (cur != null) {
				cur.close();
			}
		} catch (Exception e) {
			// Only printed; fields set before the failure remain in the returned object.
			e.printStackTrace();
		}
		return mPL_Mode;
	}
}
