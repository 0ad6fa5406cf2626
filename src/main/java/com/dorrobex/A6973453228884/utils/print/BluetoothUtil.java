package com.dorrobex.A6973453228884.utils.print;

import android.bluetooth.BluetoothDevice;

/**
 * Bluetooth helpers of the printer services.
 */
class BluetoothUtil {

	/**
	 * Pairs with the device unless it is paired already (the system asks the user to confirm).
	 * Returns false when pairing could not be started.
	 */
	static boolean bind(BluetoothDevice device) {
		return device.getBondState() == BluetoothDevice.BOND_BONDED || device.createBond();
	}
}
