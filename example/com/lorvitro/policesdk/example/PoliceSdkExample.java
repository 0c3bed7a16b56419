/*
 * Sets up the host side under Robolectric, then calls each job of the library once as a client app
 * and prints what each returns, tagged 1 to 7. The host side comes first: the preferences get the
 * JZXX server URL and a cell, the officer and linkage providers get one row each, and a card goes
 * on the reader. Robolectric queues broadcasts and service binding on the main looper. So every
 * step that sends a broadcast or binds idles that looper before it reads the result.
 */
package com.lorvitro.policesdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.lorvitro.mobilepolice.HostApp;
import com.lorvitro.mobilepolice.JzxxServer;
import com.lorvitro.mobilepolice.service.IDCardInformation;
import com.lorvitro.policesdk.BluetoohAction;
import com.lorvitro.policesdk.Common;
import com.lorvitro.policesdk.JZXXService;
import com.lorvitro.policesdk.MobilePoliceReadCardService;
import com.lorvitro.policesdk.PoliceService;
import com.lorvitro.policesdk.RemindEntity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The README's example: a calling app beside the host app's stand-in (stubs/), calling each job of
 * the library once and printing what it gives. Run with: mvn -B test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class PoliceSdkExample {

	/**
	 * Runs every task queued on the main looper. Without it, receivers and the service connection
	 * would not have run yet when the next line reads their effect.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);

		// What the host app holds: its preferences, officer row, linkage row and a card on its reader.
		HostApp host = HostApp.install();
		// The map key must equal the CID and LAC written to preferences just below, joined by a
		// comma (here 4051 and 1234), or step 5 gets no record.
		JzxxServer jzxx = new JzxxServer(Map.of("4051,1234", "4051,1234,Station East,116.40,39.91"));
		host.preferences().edit().putString(Common.URL_JZXX, jzxx.url())
				.putInt(Common.MOBLICEPOLICE_CID, 4051).putInt(Common.MOBLICEPOLICE_LAC, 1234).commit();
		ContentValues officer = new ContentValues();
		officer.put("policenum", "P200");
		officer.put("policename", "Zhang San");
		officer.put("deptid", "D9");
		officer.put("deptname", "Patrol");
		officer.put("gis_x", "121.5");
		officer.put("gis_y", "31.2");
		// PoliceServiceTest expects an officer row like this one to take precedence over the host
		// preferences, so step 2 prints these values.
		app.getContentResolver().insert(Common.CONTENT_URIS, officer);
		ContentValues linkage = new ContentValues();
		// The row is keyed by this app's package, so step 3 finds it. TYPE 1 makes getPL_MODE fill
		// only the TCP_PL and HTTP_PL fields, as PoliceServiceTest expects.
		linkage.put("PACKAGEID", app.getPackageName());
		linkage.put("TCP_PL_IP", "10.0.0.1");
		linkage.put("TCP_PL_PORT", 7001);
		linkage.put("TYPE", 1);
		app.getContentResolver().insert(Common.CONTENT_URISPL, linkage);
		host.service.card = new IDCardInformation("Wang Fang", "F", "Han", "19900101",
				"1 Chang'an Street", "110101199001010022", "Dongcheng PSB", "20200101-20400101");

		// The calling app.
		PoliceService police = new PoliceService(app);
		RemindEntity remind = new RemindEntity();
		remind.setPackagename(app.getPackageName());
		remind.setContent("Shift starts at 9");
		remind.setTime("2026-12-16 08:30");
		police.addRemind(remind);
		// Reads the host reminder table directly to show the stored row, including the userid
		// column that addRemind is expected to fill with the officer number.
		Cursor cur = app.getContentResolver().query(Common.CONTENT_URI,
				new String[] { "content", "userid" }, null, null, null);
		while (cur.moveToNext()) {
			System.out.println("1 reminder in host: " + cur.getString(0) + " for " + cur.getString(1));
		}
		cur.close();
		System.out.println("2 officer: " + police.getUserAccount() + " " + police.getPoliceName()
				+ ", " + police.getDeptId() + " " + police.getDeptName() + " at " + police.getx()
				+ "," + police.gety());
		System.out.println("3 linkage: " + police.getPL_MODE(app.getPackageName()));
		police.sendOpenBlueTooth();
		idle();
		System.out.println("4 Bluetooth after sendOpenBlueTooth: " + adapter.isEnabled());
		police.sendCloseBlueTooth();
		idle();
		System.out.println("4 Bluetooth after sendCloseBlueTooth: " + adapter.isEnabled());
		System.out.println("5 JZXX: " + new JZXXService(app).getJzxx());

		MobilePoliceReadCardService reader = new MobilePoliceReadCardService(app, new BluetoohAction() {
			@Override
			public void addBluetoothDevice(BluetoothDevice device) {
				System.out.println("7 found: " + device.getAddress());
			}

			@Override
			public void stateChange(BluetoohState state) {
				System.out.println("7 search: " + state);
			}
		});
		// The connection arrives only once the looper idles. Until then the reader answers as
		// unbound (code 3, no card), as MobilePoliceReadCardServiceTest shows.
		reader.bindService();
		idle();
		System.out.println("6 Bluetooth: " + reader.isEnabledBluetooth() + ", connect: "
				+ reader.connectCardDevice() + ", card: " + reader.readCardInfo());
		reader.search();
		// setCreatedBond(true) makes a later createBond on this device succeed. The two broadcasts
		// act as the adapter reporting one found device and then the end of discovery, and the
		// callback prints both after the idle.
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:01");
		shadowOf(device).setCreatedBond(true);
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		idle();
		// The device starts unbonded, so this call is expected to start pairing and leave the
		// printed bond state at BOND_BONDED.
		System.out.println("7 pairing started: " + reader.connectToBluetoothDevice(device)
				+ ", bond state: " + device.getBondState());
		reader.unBindService();
		// unBindService is expected to switch the adapter off, so this prints false.
		System.out.println("6 Bluetooth after unBindService: " + adapter.isEnabled());
		jzxx.stop();
	}
}
