/*
 * Passes each call straight to SQLite on the table that the URI's authority picks; any authority
 * other than the two named falls to the reminder table.
 */
package com.lorvitro.mobilepolice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.lorvitro.policesdk.Common;

/**
 * Stand-in for the host app's content providers: one in-memory SQLite database with the reminder
 * table (Common.CONTENT_URI), the officer row (Common.CONTENT_URIS) and the linkage rows
 * (Common.CONTENT_URISPL), each URI served from its own table.
 */
public class HostProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE " + Common.TABLE_NAME + " (content, packagename, time, userid)");
		db.execSQL("CREATE TABLE officer (policenum, policename, deptid, deptname, gis_x, gis_y)");
		db.execSQL("CREATE TABLE linkage (PACKAGEID, TCP_PL_IP, TCP_PL_PORT, HTTP_PL_IP,"
				+ " HTTP_PL_PORT, TCP_VPN_IP, TCP_VPN_PORT, HTTP_VPN_IP, HTTP_VPN_PORT,"
				+ " HTTP_PL_URL, HTTP_VPN_URL, TYPE, UPDATETIME)");
		return true;
	}

	private static String table(Uri uri) {
		if (uri.getAuthority().equals(Common.CONTENT_URIS.getAuthority())) {
			return "officer";
		}
		if (uri.getAuthority().equals(Common.CONTENT_URISPL.getAuthority())) {
			return "linkage";
		}
		return Common.TABLE_NAME;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
