/*
 * Converts a yuan price given as text into whole fen.
 */
package com.android.sdk.util;

import java.math.BigDecimal;

public class UnitUtil {

	/**
	 * "6.5" yuan gives 650 fen.
	 */
	public static int strYuan2IntFen(String yuan) {
		// Further decimals are truncated: "6.555" gives 655.
		return new BigDecimal(yuan).movePointRight(2).intValue();
	}
}
