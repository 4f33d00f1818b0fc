package com.android.sdk.port;

import android.content.DialogInterface;

/**
 * 退出对话框的按钮回调，以结果1通知监听者. 
 *
 */
class SDKPaybase$5 implements android.content.DialogInterface.OnClickListener {
	final SDKPaybase paybase;
	final ExitGameListener exitGameListener;
	
	SDKPaybase$5(SDKPaybase paybase, ExitGameListener exitGameListener) {
		// Reports 1 whatever button was pressed; the exit listener in HySDKPlugin acts only on 0,
		// so this never exits there.
		this.paybase = paybase;
		this.exitGameListener = exitGameListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(exitGameListener != null)
			exitGameListener.onPendingExit(1);
		
	}
}
