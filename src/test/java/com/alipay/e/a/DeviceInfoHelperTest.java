/*
 * Checks that getDeviceInfo keeps only its known keys, in the order tid, userId, utdid. The
 * unknown key other is dropped, and the absent userId appears as userId= with no value.
 */
package com.alipay.e.a;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoHelperTest {

	@Test
	public void deviceInfoFromMapKeysMissingOnesEmpty() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("utdid", "U1");
		map.put("tid", "T1");
		map.put("other", "X");
		assertEquals("tid=T1&userId=&utdid=U1", DeviceInfoHelper.getDeviceInfo(RuntimeEnvironment.getApplication(), map));
	}
}
