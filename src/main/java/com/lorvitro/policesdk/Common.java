/*
 * Constants shared by the SDK classes: content URIs for the host app's providers, column names of
 * the reminder table, and keys read from the host's PoliceSafe shared preferences.
 */
package com.lorvitro.policesdk;

import android.net.Uri;

public class Common {

	/**
	 * PoliceService inserts, deletes and queries reminder rows through this URI; its authority
	 * equals AUTHORITY and its path equals TABLE_NAME.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.lorvitro.mobilepolice/app_announcement_remind");
	public static final String AUTHORITY = "com.lorvitro.mobilepolice";

	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.example.nn.app_announcement_remind";

	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.example.nn.app_announcement_remind";

	public static final String TABLE_NAME = "app_announcement_remind";

	public static final String SP_NAME = "PoliceSafe";
	// 警官号码
	public static final String USER_ACCOUNT = "user_account";

	public static final String DEPTNAME = "deptName";
	public static final String DEPTID = "deptid";

	/**
	 * Reminder table column names; PoliceService writes all three on insert and projects them in
	 * this order when querying.
	 */
	public static final String content = "content";
	public static final String time = "time";
	public static final String packagename = "packagename";
	public static final String URL_JZXX = "url_jzxx";
	/**
	 * Appended straight after the stored base URL with no separator added, so the base must supply
	 * any trailing slash.
	 */
	public static final String URL_OF_JZXXRequest = "extend?action=getJzxx";

	/**
	 * JZXXService reads these two integer keys with getInt, defaulting to 0.
	 */
	public static final String MOBLICEPOLICE_CID = "moblicepolice_cid";
	public static final String MOBLICEPOLICE_LAC = "moblicepolice_lac";
	//警官信息URL
	public static final Uri CONTENT_URIS = Uri.parse("content://com.lorvitro.mobilepolice.provider.MyContentProvider");
	//联动配置URL
	public static final Uri CONTENT_URISPL = Uri.parse("content://com.lorvitro.mobilepolice.provider.MyContentProviderPL");

}
