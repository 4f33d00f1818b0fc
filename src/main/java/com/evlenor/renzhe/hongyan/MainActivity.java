/*
 * Unity player activity that gives Unity scripts login, purchase, role-info submission, logout,
 * exit and login-state calls, each turned into an HgSDK call. On creation it picks the screen
 * orientation from the SDK config and publishes itself through MyApplication.sMainActivity, so the
 * SDK event handler can reach it. Results come back through that handler, which sends login
 * outcomes to the GameObject named in UnityReceiver. Every lifecycle override runs the Unity base
 * first and then passes the same arguments to HgSDK.
 */
package com.evlenor.renzhe.hongyan;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.HgSDK;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	//Unity Message的Receiver
	public String UnityReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SDK配置方向: 1 竖屏, 其他 横屏
		if(HgSDK.getSDKConfig() != null && HgSDK.getSDKConfig().getOrientation() == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// MyApplication's event handler calls through this field without a null check, so it must
		// be set before any SDK event arrives.
		MyApplication.sMainActivity = this;
		HgSDK.onCreate(this);
	}

	/**
	 * 执行登录
	 *
	 */
	public void Login()
	{
		HgSDK.login(this);
	}

	/**
	 * 购买物品
	 *
	 */
	public void Purchase(String orderid,int price, int roleId , String roleName,String serverId)
	{
		MyApplication.Log("Android-->Purchase\n" +
				"orderid=" + orderid + "\n" +
				"price=" +price + "\n" +
				"roleId=" +roleId + "\n" +
				"roleName=" +roleName + "\n" +
				"serverId=" +serverId);

		PayParams payParams = new PayParams();
		MyApplication.Log("生成订单号，orderid=" + orderid);
		payParams.setPrice(price);
		payParams.setOrderId(orderid);
		// The int role id is sent as its decimal string, so 42 becomes "42".
		payParams.setRoleId(String.valueOf(roleId));
		payParams.setRoleName(roleName);
		// The extension fields are fixed literals, not caller values.
		payParams.setExt1("ext1");
		payParams.setExt2("ext2");
		payParams.setServerId(serverId);
		// Pay results arrive as events 20 to 22 in MyApplication and are only logged, not sent to
		// Unity.
		HgSDK.pay(this,payParams);
	}

	/**
	 * 提交游戏数据
	 */
	public void SubmitGameInfo(String roleID, String roleName, String roleLevel, String serverID, String serverName)
	{
		MyApplication.Log("SubmitGameInfo->roleID->"+roleID+"\n" +
				"roleName->"+roleName+"\n" +
				"roleLevel->"+roleLevel+"\n" +
				"serverID->"+serverID+"\n" +
				"serverName->"+serverName);

		GameInfo gameInfo = new GameInfo();
		gameInfo.setRoleId(roleID);
		gameInfo.setRoldName(roleName);
		gameInfo.setRoleLevel(roleLevel);
		gameInfo.setServerId(serverID);
		gameInfo.setServerName(serverName);
		HgSDK.submitGameInfo(gameInfo);
	}

	/**
	 * 执行登出
	 *
	 */
	public void Logout()
	{
		HgSDK.logout(this);
	}

	/**
	 * 退出游戏
	 *
	 */
	public void ExiteGame()
	{
		exitGame();
	}


	/**
	 * 退出游戏
	 */
	private void exitGame() {
		// Exit reports fixed role data, not what SubmitGameInfo sent.
		GameInfo gameInfo = new GameInfo();
		gameInfo.setRoleId("1");
		gameInfo.setRoldName("myRoleName");
		gameInfo.setRoleLevel("1");
		gameInfo.setServerId("1");
		gameInfo.setServerName("区服1");

		HgSDK.exit(this,gameInfo,new IExitGameListener() {

			@Override
			public void onSdkExit() {
				// HySDKPlugin.exit calls such a listener right before killing the process, so only
				// quick work fits here.
				MyApplication.Log("onSdkExit");
			}
		});
	}

	/**
	 * 设置Unity回调接受者
	 *
	 */
	private void SetUnityReceiver(String receiverName){ UnityReceiver = receiverName; }

	/**
	 * 判断是否处于登录状态
	 *
	 */
	private int IsLogin(){ return HgSDK.isLogin() ? 1:0; }

	@Override
	protected void onStart() {
		super.onStart();
		HgSDK.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		HgSDK.onResume(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		HgSDK.onRestart(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		HgSDK.onBackPressed(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		HgSDK.onNewIntent(this, intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		HgSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		HgSDK.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HgSDK.onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		HgSDK.onActivityResult(this, requestCode, resultCode, data);
	}
	
}
