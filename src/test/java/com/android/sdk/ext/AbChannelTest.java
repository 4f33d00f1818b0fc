/*
 * End-to-end Robolectric tests of the AB channel. Each test starts the game on AB, signs in and
 * submits a role, then calls MainActivity's methods by name and checks the Unity-side log.
 * IAppPay.resultCode selects the result that iapppay reports for the next purchase.
 */
package com.android.sdk.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.android.sdk.port.PayInfo;
import com.evlenor.renzhe.hongyan.Device;
import com.evlenor.renzhe.hongyan.MainActivity;
import com.iapppay.sdk.main.IAppPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AbChannelTest {

	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		activity = Device.start("AB").get();
		Device.call(activity, "SetUnityReceiver", "Game");
		Device.call(activity, "Login");
		Device.call(activity, "SubmitGameInfo", "7", "Hero", "10", "12", "Zone12");
	}

	@Test
	public void paidPurchaseReportsGameOrder() throws Exception {
		// Login success must carry the USDK user id, which is app id 10001 joined to the HY user
		// id.
		assertTrue(Device.logged("UnityPlayer", "Game.LoginSuccessCallback(10001_HYU"));
		IAppPay.resultCode = 0;
		Device.call(activity, "Purchase", "order-1", "600", "7", "Hero", "12");
		assertTrue(Device.logged("Unity", "EVENT_PAY_SUCCESS，orderid=order-1"));
	}

	@Test
	public void otherCodesAndBadSignReachTheirEvents() throws Exception {
		// 4 is still in progress: no pay event at all
		int[] codes = { 3, 2, 4 };
		String[] events = { "EVENT_PAY_FAILED", "EVENT_PAY_CANCEL", "EVENT_PAY" };
		for (int i = 0; i < codes.length; i++) {
			ShadowLog.clear();
			IAppPay.resultCode = codes[i];
			Device.call(activity, "Purchase", "order-1", "600", "7", "Hero", "12");
			// For code 4 the expected value is false, so EVENT_PAY must not appear; the clear
			// above keeps logs from earlier purchases out.
			assertEquals(events[i], codes[i] != 4, Device.logged("Unity", events[i]));
		}
		PayInfo payInfo = new PayInfo();
		payInfo.setPublickey(IAppPay.publicKey());
		// Result 0 comes with the right public key but the signature text "forged", and it must
		// still end in a pay failure.
		new PayResultCallback(new ThirdPayRealize_AB.PayStarter(ThirdPayRealize_AB.getInstance(), payInfo, activity),
				payInfo, activity).onPayResult(0, "forged", "");
		assertTrue(Device.logged("Unity", "EVENT_PAY_FAILED，errorMsg=支付出错."));
	}

	@Test
	public void exitDialogCancelKeepsGameRunning() throws Exception {
		Device.call(activity, "ExiteGame");
		// settle afterwards runs whatever the cancel click queued.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Device.settle();
		assertFalse(activity.isFinishing());
		assertFalse(Device.logged("Unity", "onSdkExit"));
	}
}
