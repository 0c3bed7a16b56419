package com.lorvitro.mobilepolice;

import android.bluetooth.BluetoothAdapter;

import com.lorvitro.mobilepolice.service.IDCardInformation;
import com.lorvitro.mobilepolice.service.IMobilePoliceService;

/**
 * Stand-in for the host app's bound IMobilePoliceService and the Bluetooth ID-card reader it
 * drives. Its Bluetooth calls switch and read the adapter; the reader is a plain state: started,
 * connected, asleep, and the card placed on it. Codes: 0 done, 1 reader not connected or
 * Bluetooth off.
 */
public class CardReaderService extends IMobilePoliceService.Stub {
	public IDCardInformation card;
	private boolean started;
	private boolean connected;
	private boolean asleep;

	private static BluetoothAdapter adapter() {
		return BluetoothAdapter.getDefaultAdapter();
	}

	@Override
	public void start() {
		started = true;
	}

	@Override
	public void openBluetooth() {
		adapter().enable();
	}

	@Override
	public void closeBluetooth() {
		adapter().disable();
	}

	@Override
	public boolean isEnabledBluetooth() {
		return adapter().isEnabled();
	}

	@Override
	public int connectCardDevice() {
		connected = started && adapter().isEnabled();
		return connected ? 0 : 1;
	}

	@Override
	public IDCardInformation readCardInfo() {
		return connected && !asleep ? card : null;
	}

	@Override
	public int sleepDevice() {
		asleep = connected;
		return connected ? 0 : 1;
	}

	@Override
	public int weakDevice() {
		asleep = false;
		return connected ? 0 : 1;
	}

	@Override
	public void closeDevice() {
		connected = false;
	}

	@Override
	public void search() {
		adapter().startDiscovery();
	}
}
