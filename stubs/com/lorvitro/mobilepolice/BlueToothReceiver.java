package com.lorvitro.mobilepolice;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the host app's receiver of OpenBlueTooth and CloseBlueTooth: switches the
 * Bluetooth adapter on or off for the package that asked.
 */
public class BlueToothReceiver extends BroadcastReceiver {
	public static final String OPEN = "com.lorvitro.mobilepolice.OpenBlueTooth";
	public static final String CLOSE = "com.lorvitro.mobilepolice.CloseBlueTooth";
	public String packageName;

	@Override
	public void onReceive(Context context, Intent intent) {
		packageName = intent.getStringExtra("packageName");
		if (OPEN.equals(intent.getAction())) {
			BluetoothAdapter.getDefaultAdapter().enable();
		} else {
			BluetoothAdapter.getDefaultAdapter().disable();
		}
	}
}
