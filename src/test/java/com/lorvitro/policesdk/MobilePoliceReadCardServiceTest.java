/*
 * Drives MobilePoliceReadCardService against the host card-reader service and the Robolectric
 * Bluetooth adapter. Each test builds its own reader, binds or sends broadcasts, then idles the
 * main looper before asserting. The shared callback appends device addresses and state names to
 * events in arrival order, so one assertion checks the whole sequence.
 */
package com.lorvitro.policesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.lorvitro.mobilepolice.HostApp;
import com.lorvitro.mobilepolice.service.IDCardInformation;
import com.lorvitro.policesdk.BluetoohAction.BluetoohState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class MobilePoliceReadCardServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * JUnit makes a fresh instance for each test method, so this list starts empty in every test.
	 */
	private final List<String> events = new ArrayList<>();
	private final BluetoohAction action = new BluetoohAction() {
		@Override
		public void addBluetoothDevice(BluetoothDevice device) {
			events.add(device.getAddress());
		}

		@Override
		public void stateChange(BluetoohState state) {
			events.add(state.name());
		}
	};

	/** The adapter as a device has it: discovery does not start while Bluetooth is off. */
	@Implements(BluetoothAdapter.class)
	public static class ShadowDeviceBluetoothAdapter extends ShadowBluetoothAdapter {
		@Implementation
		@Override
		protected boolean startDiscovery() {
			// && stops at the first false, so while Bluetooth is off the parent is never called
			// and discovery does not start. While it is on, the parent decides.
			return isEnabled() && super.startDiscovery();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles after sending so the reader's receiver has already run when the caller asserts. The
	 * device extra may be null, as it is for DISCOVERY_FINISHED.
	 */
	private void broadcast(String action, BluetoothDevice device) {
		app.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
		idle();
	}

	@Test
	public void boundServicePassesCardReaderCallsThrough() {
		HostApp host = HostApp.install();
		host.service.card = new IDCardInformation("Wang Fang", "F", "Han", "19900101",
				"1 Chang'an Street", "110101199001010022", "Dongcheng PSB", "20200101-20400101");
		// Bluetooth starts off, so the true after binding shows that binding switched it on.
		adapter.disable();
		MobilePoliceReadCardService reader = new MobilePoliceReadCardService(app);
		// While unbound, the reader answers 3 and null on its own; the host service returns only 0
		// or 1.
		assertEquals(3, reader.connectCardDevice());
		assertEquals(3, reader.sleepDevice());
		assertNull(reader.readCardInfo());
		assertFalse(reader.isEnabledBluetooth());

		assertTrue(reader.bindService());
		// Idling delivers the service connection, so from here calls go to the host service. It
		// connects only if the reader has started it and Bluetooth is on.
		idle();
		assertTrue(reader.isEnabledBluetooth());
		assertEquals(0, reader.connectCardDevice());
		IDCardInformation card = reader.readCardInfo();
		assertEquals("Wang Fang 110101199001010022", card.getName() + " " + card.getIdNumber());
		// Sleep hides the card (null), and wake brings the same object back. closeDevice then
		// leaves the host unconnected, so sleepDevice reports 1.
		assertEquals(0, reader.sleepDevice());
		assertNull(reader.readCardInfo());
		assertEquals(0, reader.weakDevice());
		assertEquals(card, reader.readCardInfo());
		reader.closeDevice();
		assertEquals(1, reader.sleepDevice());
		reader.onStartDiscoveryButtonClicked();
		assertTrue(adapter.isDiscovering());

		// Unbinding is expected to switch Bluetooth off and release exactly one service
		// connection.
		reader.unBindService();
		assertFalse(adapter.isEnabled());
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}

	@Test
	public void searchReportsFoundDevicesOnceAndTheEnd() {
		MobilePoliceReadCardService reader = new MobilePoliceReadCardService(app, action);
		// A second search must not double the reports: each found address appears once in events,
		// and so does the finish.
		reader.search();
		reader.search();
		assertTrue(adapter.isDiscovering());
		broadcast(BluetoothDevice.ACTION_FOUND, ShadowBluetoothDevice.newInstance("00:11:22:33:44:01"));
		broadcast(BluetoothDevice.ACTION_FOUND, ShadowBluetoothDevice.newInstance("00:11:22:33:44:02"));
		broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);
		assertEquals(List.of("00:11:22:33:44:01", "00:11:22:33:44:02", "searchFinish"), events);

		// A null context is reported through the callback as ParameterError, which is the fourth
		// event after the earlier three.
		new MobilePoliceReadCardService(null, action).search();
		assertEquals("ParameterError", events.get(3));
	}

	@Test
	@Config(shadows = ShadowDeviceBluetoothAdapter.class)
	public void searchWithBluetoothOffEndsSoTheNextSearchRuns() {
		adapter.disable();
		MobilePoliceReadCardService reader = new MobilePoliceReadCardService(app, action);
		// Discovery cannot start while Bluetooth is off, so search is expected to report
		// searchFinish at once. A later search after enabling must still run instead of waiting
		// for a finish that never came.
		reader.search();
		assertEquals(List.of("searchFinish"), events);

		adapter.enable();
		reader.search();
		assertTrue(adapter.isDiscovering());
		broadcast(BluetoothDevice.ACTION_FOUND, ShadowBluetoothDevice.newInstance("00:11:22:33:44:01"));
		broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);
		assertEquals(List.of("searchFinish", "00:11:22:33:44:01", "searchFinish"), events);
	}

	@Test
	public void connectToBluetoothDevicePairsUnbondedDevices() {
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		MobilePoliceReadCardService reader = new MobilePoliceReadCardService(app);
		BluetoothDevice bonded = ShadowBluetoothDevice.newInstance("00:11:22:33:44:01");
		// A bonded device counts as connected without pairing. The unbonded one has
		// setCreatedBond(true) so createBond succeeds, and it is expected to read BOND_BONDED
		// afterwards. null gives false.
		shadowOf(bonded).setBondState(BluetoothDevice.BOND_BONDED);
		BluetoothDevice unbonded = ShadowBluetoothDevice.newInstance("00:11:22:33:44:02");
		shadowOf(unbonded).setBondState(BluetoothDevice.BOND_NONE);
		shadowOf(unbonded).setCreatedBond(true);

		assertTrue(reader.connectToBluetoothDevice(bonded));
		assertTrue(reader.connectToBluetoothDevice(unbonded));
		assertEquals(BluetoothDevice.BOND_BONDED, unbonded.getBondState());
		assertFalse(reader.connectToBluetoothDevice(null));
	}
}
