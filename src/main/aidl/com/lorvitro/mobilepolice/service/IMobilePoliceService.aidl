package com.lorvitro.mobilepolice.service;

import com.lorvitro.mobilepolice.service.IDCardInformation;

/**
 * The host app's bound card-reader service.
 */
interface IMobilePoliceService {
	void start();
	void openBluetooth();
	void closeBluetooth();
	boolean isEnabledBluetooth();
	int connectCardDevice();
	IDCardInformation readCardInfo();
	int sleepDevice();
	int weakDevice();
	void closeDevice();
	void search();
}
