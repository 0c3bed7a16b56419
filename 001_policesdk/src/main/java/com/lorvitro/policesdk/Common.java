package com.lorvitro.policesdk;

import android.net.Uri;

public class Common {
	public static final String AUTHORITY = "com.lorvitro.mobilepolice";
	/**
	 * Provider URI of the reminder table; AUTHORITY selects the provider that handles these
	 * requests.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/app_announcement_remind");
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.example.nn.app_announcement_remind";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.example.nn.app_announcement_remind";
	public static final String TABLE_NAME = "app_announcement_remind";
	public static final String SP_NAME = "PoliceSafe";
	public static final String USER_ACCOUNT = "user_account";
	public static final String DEPTNAME = "deptName";
	public static final String DEPTID = "deptid";
	/**
	 * Column names, used as ContentValues keys and in the delete selection.
	 */
	public static final String content="content";
	public static final String time="time";
	public static final String packagename="packagename";

}
