/*
 * An Application subclass that adds nothing to Android's own.
 */
package com.android.sdk.port;

import android.app.Application;

public class HYApplication extends Application {
}
