/*
 * Starts a local JZXX server with one record and stores its URL and a cell (CID 4051, LAC 1234) in
 * the host preferences. getJzxx is then expected to return that record without the newline the
 * server appends. The finally block stops the server even when an assertion fails.
 */
package com.lorvitro.policesdk;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.lorvitro.mobilepolice.HostApp;
import com.lorvitro.mobilepolice.JzxxServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JZXXServiceTest {

	@Test
	public void getJzxxReturnsTheRecordOfTheHostsCellOrEmpty() throws Exception {
		JzxxServer server = new JzxxServer(Map.of("4051,1234", "4051,1234,Station East"));
		try {
			SharedPreferences prefs = HostApp.install().preferences();
			prefs.edit().putString(Common.URL_JZXX, server.url())
					.putInt(Common.MOBLICEPOLICE_CID, 4051).putInt(Common.MOBLICEPOLICE_LAC, 1234)
					.commit();
			assertEquals("4051,1234,Station East",
					new JZXXService(RuntimeEnvironment.getApplication()).getJzxx());

			// LAC 9999 makes the key 4051,9999, which the server lacks. The server answers 404
			// with no body, and getJzxx is expected to give an empty string.
			prefs.edit().putInt(Common.MOBLICEPOLICE_LAC, 9999).commit();
			assertEquals("", new JZXXService(RuntimeEnvironment.getApplication()).getJzxx());
		} finally {
			server.stop();
		}
	}
}
