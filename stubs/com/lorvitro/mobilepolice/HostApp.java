package com.lorvitro.mobilepolice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import com.lorvitro.policesdk.Common;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the host app com.lorvitro.mobilepolice under Robolectric: install() puts its
 * package on the device, and preferences() opens its "PoliceSafe" preferences as the host writes
 * them.
 */
public class HostApp {
	public static final String PACKAGE = "com.lorvitro.mobilepolice";

	public static HostApp install() {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PACKAGE;
		// createPackageContext throws "No data directory found" without one.
		info.applicationInfo.dataDir = app.getDir(PACKAGE, Context.MODE_PRIVATE).getPath();
		shadowOf(app.getPackageManager()).installPackage(info);
		return new HostApp();
	}

	public SharedPreferences preferences() throws NameNotFoundException {
		return RuntimeEnvironment.getApplication().createPackageContext(PACKAGE, 0)
				.getSharedPreferences(Common.SP_NAME, Context.MODE_PRIVATE);
	}
}
