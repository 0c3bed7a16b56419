/*
 * Wraps a remote card-reading service reached through binding, and runs local Bluetooth discovery
 * for a caller. bindService asks the system to bind. When onServiceConnected fires, it stores the
 * proxy in iservice and starts the service and its Bluetooth. Each card and Bluetooth method then
 * forwards to that proxy, and does nothing or returns a fallback while it is null. search
 * registers mReceiver and starts adapter discovery. Found devices and the finish event go to the
 * BluetoohAction listener, and bluetoohState blocks a second search until the finish arrives.
 */
package com.lorvitro.policesdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorvitro.mobilepolice.service.IDCardInformation;
import com.lorvitro.mobilepolice.service.IMobilePoliceService;
import com.lorvitro.policesdk.BluetoohAction.BluetoohState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class MobilePoliceReadCardService {
	private Context mContext;
	private BluetoohAction bluetoohAction;
	private IBinder binder = null;
	private List<BluetoothDevice> devices;
	private BluetoothAdapter _bluetooth;
	/**
	 * Null until the first search. search sets it to searching, and only the receiver's finish
	 * branch sets it back to searchFinish, so it blocks overlapping searches.
	 */
	private BluetoohState bluetoohState;
	public IMobilePoliceService iservice;
	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = service;
			iservice = IMobilePoliceService.Stub.asInterface(service);
			try {
				if (iservice != null) {
					// start runs before openBluetooth on every connection, and a RemoteException
					// from start skips openBluetooth too.
					iservice.start();
					iservice.openBluetooth();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			System.out.println("Client Bind Success:" + iservice);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Cleared when the service process goes away, so the forwarding methods return their
			// no-connection results until it reconnects.
			iservice = null;
			binder = null;
		}
	};

	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Each found device is forwarded once per broadcast without filtering, and is
				// dropped if there is no listener.
				if (bluetoohAction != null) {
					bluetoohAction.addBluetoothDevice(device);
				}

			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
					.equals(action)) {
				bluetoohState = BluetoohState.searchFinish;
				// Unregister the receiver
				if (mContext != null) {
					// The receiver registered in search() is removed once discovery ends.
					mContext.unregisterReceiver(this);
				}
				if (bluetoohAction != null) {
					bluetoohAction.stateChange(BluetoohState.searchFinish);
				}

			}
		}
	};

	public MobilePoliceReadCardService(Context context,
			BluetoohAction bluetoohAction) {
		mContext = context;
		this.bluetoohAction = bluetoohAction;
	}

	public MobilePoliceReadCardService(Context context) {
		mContext = context;

	}

	private IBinder getBinder() {
		return binder;
	}

	/**
	 * True only means the bind request was issued without an exception; iservice is filled in
	 * later and asynchronously by onServiceConnected.
	 */
	public boolean bindService() {
		try {
			Intent service = new Intent(IMobilePoliceService.class
					.getName());
			// Setting the package makes the intent explicit, aiming the service action at that
			// single app.
			service.setPackage("com.lorvitro.mobilepolice");
			mContext.bindService(service, connection, Context.BIND_AUTO_CREATE);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void unBindService() {
		try {
			if (iservice != null) {
				// Bluetooth is closed through the service before unbinding, while the proxy can
				// still be used.
				iservice.closeBluetooth();
			}
			// The binding stays registered until unbound, also before the connection arrives and
			// after the service died; unbinding without a bind throws and is caught below.
			if (connection != null) {
				mContext.unbindService(connection);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isEnabledBluetooth() {
		try {
			if (iservice == null) {
				return false;
			}
			return iservice.isEnabledBluetooth();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void openBluetooth() {
		try {
			if (iservice != null) {
				iservice.openBluetooth();
			}
		} catch (RemoteException e) {

			e.printStackTrace();
		}
	}

	public void closeBluetooth() {
		try {
			if (iservice != null) {
				iservice.closeBluetooth();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public boolean connectToBluetoothDevice(BluetoothDevice btDev) {
		if(btDev!=null){
			// For BOND_NONE, pairing is started and true is returned once createBond is invoked
			// without an exception, not when pairing completes. BOND_BONDED returns true. A device
			// that is still bonding, a null device or any reflection failure gives false.
			if (btDev.getBondState() == BluetoothDevice.BOND_NONE) {
				// Pair with the device through the hidden createBond method
				Method createBondMethod;
				try {
					createBondMethod = BluetoothDevice.class
							.getMethod("createBond");
					try {
						createBondMethod.invoke(btDev);
						return true;
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {

						e.printStackTrace();
					} catch (InvocationTargetException e) {

						e.printStackTrace();
					}
				} catch (NoSuchMethodException e) {

					e.printStackTrace();
				}

			} else if (btDev.getBondState() == BluetoothDevice.BOND_BONDED) {
				return true;
			}
		}
		
		return false;
	}

	public int connectCardDevice() {
		try {
			if (iservice == null) {
				// 3 is returned both when there is no connection and on a RemoteException;
				// otherwise the service's own code is passed through. sleepDevice and weakDevice
				// follow the same pattern.
				return 3;
			}
			return iservice.connectCardDevice();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 3;
		}
	}

	public IDCardInformation readCardInfo() {
		try {
			if (iservice == null) {
				// Null means either no connection or a failed remote call.
				return null;
			}
			return iservice.readCardInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public int sleepDevice() {
		try {
			if (iservice == null) {
				return 3;
			}
			return iservice.sleepDevice();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 3;
		}
	}

	public int weakDevice() {
		try {
			if (iservice == null) {
				return 3;
			}
			return iservice.weakDevice();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 3;
		}
	}

	public void closeDevice() {
		try {
			if (iservice != null) {
				iservice.closeDevice();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
		
	public void onStartDiscoveryButtonClicked() {
		if (devices != null) {
			devices.clear();
		}
		try {
			if (iservice != null) {
				// Unlike search(), this discovery runs inside the remote service, so bluetoohState
				// and mReceiver take no part in it.
				iservice.search();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	public void search() {
		// Without a context no receiver can be registered, so the listener gets ParameterError and
		// the state stays unchanged.
		if (mContext == null) {
			if(bluetoohAction!=null)
			bluetoohAction.stateChange(BluetoohState.ParameterError);
			return;
		}
		// A search already in progress is not restarted, which also stops mReceiver from being
		// registered again before the finish branch unregisters it.
		if (bluetoohState == BluetoohState.searching) {
			return;
		}
		bluetoohState = BluetoohState.searching;
		if (_bluetooth == null)
			_bluetooth = BluetoothAdapter.getDefaultAdapter();
		// Register the BroadcastReceiver
		IntentFilter filter = new IntentFilter(
				BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		mContext.registerReceiver(mReceiver, filter);
		// Register the BroadcastReceiver
		filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		mContext.registerReceiver(mReceiver, filter);
		// Any discovery already running is cancelled first, so startDiscovery begins a fresh scan.
		if (_bluetooth.isDiscovering()) {
			_bluetooth.cancelDiscovery();
		}
		if (!_bluetooth.startDiscovery()) {
			// Discovery did not start (Bluetooth is off), so no finish broadcast will come.
			mReceiver.onReceive(mContext, new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		}

	}

}
