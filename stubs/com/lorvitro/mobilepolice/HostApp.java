/*
 * Builds the host's presence on a Robolectric device; call install() first, as preferences() needs
 * the installed package and its data directory.
 */
package com.lorvitro.mobilepolice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import com.lorvitro.mobilepolice.service.IMobilePoliceService;
import com.lorvitro.policesdk.Common;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the host app com.lorvitro.mobilepolice under Robolectric: install() puts its
 * package on the device and registers its providers, its Bluetooth receiver and its card-reader
 * service; preferences() opens its "PoliceSafe" preferences as the host writes them.
 */
public class HostApp {
	public static final String PACKAGE = "com.lorvitro.mobilepolice";
	public final BlueToothReceiver receiver = new BlueToothReceiver();
	public final CardReaderService service = new CardReaderService();

	public static HostApp install() {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PACKAGE;
		// createPackageContext throws "No data directory found" without one.
		info.applicationInfo.dataDir = app.getDir(PACKAGE, Context.MODE_PRIVATE).getPath();
		shadowOf(app.getPackageManager()).installPackage(info);
		// setupContentProvider makes a new HostProvider per call, so each authority keeps its own
		// in-memory database.
		Robolectric.setupContentProvider(HostProvider.class, Common.AUTHORITY);
		Robolectric.setupContentProvider(HostProvider.class, Common.CONTENT_URIS.getAuthority());
		Robolectric.setupContentProvider(HostProvider.class, Common.CONTENT_URISPL.getAuthority());
		HostApp host = new HostApp();
		IntentFilter filter = new IntentFilter(BlueToothReceiver.OPEN);
		filter.addAction(BlueToothReceiver.CLOSE);
		app.registerReceiver(host.receiver, filter, Context.RECEIVER_EXPORTED);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(IMobilePoliceService.class.getName()).setPackage(PACKAGE),
				new ComponentName(PACKAGE, CardReaderService.class.getName()), host.service);
		return host;
	}

	public SharedPreferences preferences() throws NameNotFoundException {
		return RuntimeEnvironment.getApplication().createPackageContext(PACKAGE, 0)
				.getSharedPreferences(Common.SP_NAME, Context.MODE_PRIVATE);
	}
}
