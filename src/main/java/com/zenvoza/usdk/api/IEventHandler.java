/*
 * The game's receiver for USDK events, each a code with one Bundle entry.
 */
package com.zenvoza.usdk.api;

import android.os.Bundle;

public interface IEventHandler {

	void handleEvent(int eventCode, Bundle extra);
}
