/*
 * Robolectric checks of Purchase on the MLW channel. After Login and SubmitGameInfo, the MLW
 * stub's payEvent picks the pay answer, and the test reads which EVENT_PAY_ line the activity logs
 * under the Unity tag. The tests also cover refusal before login and refusal by the stub server's
 * order step, which rejects an empty order id or a price under 1. They also check how
 * SubmitGameInfo turns the server id into a number for the MLW role data.
 */
package com.evlenor.renzhe.hongyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miaolewan.sdk.MLWSdk;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		activity = Device.start("MLW").get();
		Device.call(activity, "SetUnityReceiver", "Game");
	}

	/**
	 * Purchase needs a signed-in user with role data, and server id "12" is sent here.
	 */
	private void loginAndSubmit() throws Exception {
		Device.call(activity, "Login");
		Device.call(activity, "SubmitGameInfo", "7", "Hero", "10", "12", "Zone12");
	}

	@Test
	public void paidPurchaseReportsGameOrder() throws Exception {
		loginAndSubmit();
		// 6 replaces the stub's default 7, which leaves a payment unpaid.
		MLWSdk.defaultSdk().payEvent = 6;
		Device.call(activity, "Purchase", "order-1", "600", "7", "Hero", "12");
		// The MLW stub logs the pay parameters, and price=600 shows the string argument "600"
		// reaches the SDK as price 600.
		assertTrue(Device.logged("MLWSdk", "price=600,"));
		assertTrue(Device.logged("Unity", "EVENT_PAY_SUCCESS，orderid=order-1"));
	}

	@Test
	public void otherPayResultsReachTheirEvents() throws Exception {
		loginAndSubmit();
		// Each pay event pairs with the Unity line it must produce: 7 and 9 give the same error
		// line, and 8 gives the cancel line.
		int[] events = { 7, 8, 9 };
		String[] expected = { "EVENT_PAY_FAILED，errorMsg=支付出错.", "EVENT_PAY_CANCEL", "EVENT_PAY_FAILED，errorMsg=支付出错." };
		for (int i = 0; i < events.length; i++) {
			// The log is cleared each round, so a line from the previous event cannot pass the
			// next check.
			ShadowLog.clear();
			MLWSdk.defaultSdk().payEvent = events[i];
			Device.call(activity, "Purchase", "order-1", "600", "7", "Hero", "12");
			assertTrue(expected[i], Device.logged("Unity", expected[i]));
		}
	}

	@Test
	public void purchaseBeforeLoginOrRefusedOrderFails() throws Exception {
		// Before Login, the purchase fails with its own error message, which differs from the
		// server's refusal below.
		Device.call(activity, "Purchase", "order-1", "600", "7", "Hero", "12");
		assertTrue(Device.logged("Unity", "EVENT_PAY_FAILED，errorMsg=支付失败."));
		loginAndSubmit();
		ShadowLog.clear();
		// This is called directly with an empty order id, which the stub server's order step
		// refuses with "order refused". The check waits for Device.settle.
		activity.Purchase("", 600, 7, "Hero", "12");
		Device.settle();
		assertTrue(Device.logged("Unity", "EVENT_PAY_FAILED，errorMsg=order refused"));
		ShadowLog.clear();
		// Price "0" passes the digit check but is under 1, so the same refusal follows.
		Device.call(activity, "Purchase", "order-2", "0", "7", "Hero", "12");
		assertTrue(Device.logged("Unity", "EVENT_PAY_FAILED，errorMsg=order refused"));
	}

	@Test
	public void serverIdIsDigitsElseOne() throws Exception {
		// A digits-only id becomes that number, and anything else, including an empty id, becomes
		// 1: "12" gives 12, while "s12" and "" give 1.
		String[] ids = { "12", "s12", "" };
		int[] expected = { 12, 1, 1 };
		for (int i = 0; i < ids.length; i++) {
			activity.SubmitGameInfo("7", "Hero", "10", ids[i], "Zone");
			// The MLW stub keeps the last SDKParams given to submitRoleData, and its EXTRA_INFO
			// entry holds the role map with the numeric serverID.
			Map<?, ?> role = (Map<?, ?>) MLWSdk.defaultSdk().roleData.get("EXTRA_INFO");
			assertEquals(expected[i], role.get("serverID"));
		}
	}
}
