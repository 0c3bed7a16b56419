/*
 * Tests PoliceService against the host providers and preferences. Officer data is expected from
 * the officer row first, then from host preferences, then as empty defaults. Reminders are kept
 * one per package and officer, and each linkage row fills only the field group its TYPE names.
 * Bluetooth requests go out as broadcasts to the host receiver, and one test swaps in a provider
 * that records cursors to check that each is closed.
 */
package com.lorvitro.policesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.lorvitro.mobilepolice.HostApp;
import com.lorvitro.mobilepolice.HostProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoliceServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Joins all six officer getters with "|" so one assertion covers them. With no host the
	 * expected value is "||||0|0": empty text, and 0 for each coordinate.
	 */
	private static String officer(PoliceService police) {
		return police.getUserAccount() + "|" + police.getPoliceName() + "|" + police.getDeptId()
				+ "|" + police.getDeptName() + "|" + police.getx() + "|" + police.gety();
	}

	/**
	 * The time is fixed, so rows differ only in package and content.
	 */
	private static RemindEntity remind(String packagename, String content) {
		RemindEntity re = new RemindEntity();
		re.setPackagename(packagename);
		re.setContent(content);
		re.setTime("2026-12-16 09:00");
		return re;
	}

	/** The host's officer provider, keeping each cursor that it hands out. */
	public static class CursorKeepingProvider extends HostProvider {
		/**
		 * The list is static because Robolectric creates the provider, so the test reaches it
		 * through the class. JUnit never resets statics between tests, so it is cleared before
		 * use.
		 */
		static final List<Cursor> cursors = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection,
				String[] selectionArgs, String sortOrder) {
			// Each cursor is kept after the parent query runs, so the test can check isClosed once
			// the service is done with it.
			Cursor cur = super.query(uri, projection, selection, selectionArgs, sortOrder);
			cursors.add(cur);
			return cur;
		}
	}

	/**
	 * Officer data sits only in preferences, with no officer row, so the getters must fall back to
	 * these keys.
	 */
	private HostApp hostWithOfficerPreferences() throws Exception {
		HostApp host = HostApp.install();
		host.preferences().edit().putString(Common.USER_ACCOUNT, "P100")
				.putString("policename", "Li Wei").putString(Common.DEPTID, "D7")
				.putString(Common.DEPTNAME, "Traffic").putString("gis_x", "116.4")
				.putString("gis_y", "39.9").commit();
		return host;
	}

	/**
	 * Fills both the PL and VPN groups with distinct values so a test can see which group
	 * getPL_MODE copies. Only the package and TYPE vary between calls.
	 */
	private void insertLinkage(String packageid, int type) {
		ContentValues row = new ContentValues();
		row.put("PACKAGEID", packageid);
		row.put("TCP_PL_IP", "10.0.0.1");
		row.put("TCP_PL_PORT", 7001);
		row.put("HTTP_PL_IP", "10.0.0.2");
		row.put("HTTP_PL_PORT", 8001);
		row.put("HTTP_PL_URL", "http://pl/");
		row.put("TCP_VPN_IP", "172.16.0.1");
		row.put("TCP_VPN_PORT", 7002);
		row.put("HTTP_VPN_IP", "172.16.0.2");
		row.put("HTTP_VPN_PORT", 8002);
		row.put("HTTP_VPN_URL", "http://vpn/");
		row.put("TYPE", type);
		row.put("UPDATETIME", "2026-12-01");
		app.getContentResolver().insert(Common.CONTENT_URISPL, row);
	}

	@Test
	public void addRemindKeepsOneReminderPerPackageAndOfficer() throws Exception {
		hostWithOfficerPreferences();
		PoliceService police = new PoliceService(app);
		police.addRemind(remind("com.other.app", "other"));
		police.addRemind(remind(app.getPackageName(), "first"));
		police.addRemind(remind(app.getPackageName(), "second"));

		// Sorting on packagename fixes the row order that the expected string depends on. The
		// second reminder for this app replaces the first, and each row carries userid P100 from
		// the preferences.
		Cursor cur = app.getContentResolver().query(Common.CONTENT_URI,
				new String[] { "packagename", "content", "userid" }, null, null, "packagename");
		StringBuilder rows = new StringBuilder();
		while (cur.moveToNext()) {
			rows.append(cur.getString(0)).append(':').append(cur.getString(1)).append(':')
					.append(cur.getString(2)).append(';');
		}
		cur.close();
		assertEquals("com.other.app:other:P100;" + app.getPackageName() + ":second:P100;",
				rows.toString());
	}

	@Test
	public void officerComesFromHostPreferencesWithoutOfficerRow() throws Exception {
		hostWithOfficerPreferences();
		assertEquals("P100|Li Wei|D7|Traffic|116.4|39.9", officer(new PoliceService(app)));
	}

	@Test
	public void officerIsEmptyWithoutHost() {
		assertEquals("||||0|0", officer(new PoliceService(app)));
	}

	@Test
	public void officerRowOfProviderWinsEvenWhenWrittenAfterACallFoundNone() throws Exception {
		hostWithOfficerPreferences();
		PoliceService police = new PoliceService(app);
		assertEquals("P100", police.getUserAccount());

		// The earlier call found no row and fell back to preferences. Inserting a row now must
		// change every getter, so the service is expected not to cache the fallback.
		ContentValues row = new ContentValues();
		row.put("policenum", "P200");
		row.put("policename", "Zhang San");
		row.put("deptid", "D9");
		row.put("deptname", "Patrol");
		row.put("gis_x", "121.5");
		row.put("gis_y", "31.2");
		app.getContentResolver().insert(Common.CONTENT_URIS, row);

		assertEquals("P200|Zhang San|D9|Patrol|121.5|31.2", officer(police));
	}

	@Test
	public void officerQueriesCloseTheirCursorsWithAndWithoutARow() throws Exception {
		hostWithOfficerPreferences();
		CursorKeepingProvider.cursors.clear();
		// Registering again for the officer authority puts this recording provider, with its own
		// empty tables, in place of the one install() set up.
		Robolectric.setupContentProvider(CursorKeepingProvider.class,
				Common.CONTENT_URIS.getAuthority());
		PoliceService police = new PoliceService(app);
		police.addRemind(remind(app.getPackageName(), "first"));
		ContentValues row = new ContentValues();
		row.put("policenum", "P200");
		app.getContentResolver().insert(Common.CONTENT_URIS, row);
		assertEquals("P200", police.getUserAccount());

		// Four queries on the officer provider are expected across addRemind and getUserAccount,
		// made both before and after the row exists, and each cursor must be closed.
		assertEquals(4, CursorKeepingProvider.cursors.size());
		for (Cursor cur : CursorKeepingProvider.cursors) {
			assertTrue(cur.isClosed());
		}
	}

	@Test
	public void plModeFillsTheGroupOfItsType() {
		HostApp.install();
		insertLinkage("com.app.pl", 1);
		insertLinkage("com.app.vpn", 0);
		PoliceService police = new PoliceService(app);

		PL_MODE pl = police.getPL_MODE("com.app.pl");
		// TYPE 1 fills only the PL group and leaves VPN text null and ports 0. TYPE 0 below does
		// the reverse, and UPDATETIME is copied either way.
		assertEquals(1, pl.getTYPE());
		assertEquals("com.app.pl", pl.getPACKAGEID());
		assertEquals("10.0.0.1:7001 10.0.0.2:8001 http://pl/", pl.getTCP_PL_IP() + ":"
				+ pl.getTCP_PL_PORT() + " " + pl.getHTTP_PL_IP() + ":" + pl.getHTTP_PL_PORT()
				+ " " + pl.getHTTP_PL_URL());
		assertNull(pl.getTCP_VPN_IP());
		assertEquals(0, pl.getHTTP_VPN_PORT());

		PL_MODE vpn = police.getPL_MODE("com.app.vpn");
		assertEquals(0, vpn.getTYPE());
		assertEquals("172.16.0.1:7002 172.16.0.2:8002 http://vpn/", vpn.getTCP_VPN_IP() + ":"
				+ vpn.getTCP_VPN_PORT() + " " + vpn.getHTTP_VPN_IP() + ":"
				+ vpn.getHTTP_VPN_PORT() + " " + vpn.getHTTP_VPN_URL());
		assertNull(vpn.getTCP_PL_IP());
		assertEquals("2026-12-01", vpn.getUPDATETIME());

		// An unknown package still gives a PL_MODE object, with every field null, rather than null
		// itself.
		PL_MODE unknown = police.getPL_MODE("com.app.unknown");
		assertNull(unknown.getPACKAGEID());
		assertNull(unknown.getHTTP_PL_URL());
	}

	@Test
	public void bluetoothBroadcastsSwitchTheAdapterThroughTheHost() throws Exception {
		HostApp host = HostApp.install();
		PoliceService police = new PoliceService(app);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		adapter.disable();

		police.sendOpenBlueTooth();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(adapter.isEnabled());
		// The host receiver records the packageName extra, so the broadcast is expected to carry
		// this app's package.
		assertEquals(app.getPackageName(), host.receiver.packageName);

		police.sendCloseBlueTooth();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(adapter.isEnabled());
	}
}
