/*
 * Listener contract for Bluetooth scanning: one call per discovered device, and one call per state
 * change such as a finished search.
 */
package com.lorvitro.policesdk;

import android.bluetooth.BluetoothDevice;

public interface BluetoohAction {
    public enum BluetoohState {
        open,
        opening,
        close,
        closeing,
        ParameterError,
        searchFinish,
        searching
    }

    void addBluetoothDevice(final BluetoothDevice device);

    void stateChange(final BluetoohState state);
}
