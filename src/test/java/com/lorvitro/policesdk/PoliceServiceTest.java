package com.lorvitro.policesdk;

import static org.junit.Assert.assertEquals;

import com.lorvitro.mobilepolice.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoliceServiceTest {

	private static String officer(PoliceService police) {
		return police.getUserAccount() + "|" + police.getPoliceName() + "|" + police.getDeptId()
				+ "|" + police.getDeptName() + "|" + police.getx() + "|" + police.gety();
	}

	@Test
	public void officerComesFromHostPreferencesWithoutOfficerRow() throws Exception {
		HostApp.install().preferences().edit().putString(Common.USER_ACCOUNT, "P100")
				.putString("policename", "Li Wei").putString(Common.DEPTID, "D7")
				.putString(Common.DEPTNAME, "Traffic").putString("gis_x", "116.4")
				.putString("gis_y", "39.9").commit();

		assertEquals("P100|Li Wei|D7|Traffic|116.4|39.9",
				officer(new PoliceService(RuntimeEnvironment.getApplication())));
	}

	@Test
	public void officerIsEmptyWithoutHost() {
		assertEquals("||||0|0", officer(new PoliceService(RuntimeEnvironment.getApplication())));
	}
}
