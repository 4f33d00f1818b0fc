package com.miaolewan.sdk.open;

import java.util.HashMap;

/**
 * Stand-in for the MLW SDK: named values handed to a call.
 */
public class SDKParams extends HashMap<String, Object> {
}
