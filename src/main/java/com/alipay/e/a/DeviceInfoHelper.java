/*
 * Builds a map of utdid, tid and userId looked up in the caller's map, hands it on with the
 * context, then returns a string obtained from the context; calls run one at a time.
 */
package com.alipay.e.a;

import android.content.Context;

import com.alipay.c.a.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfoHelper {
   public static synchronized String getDeviceInfo(Context context, Map<String, String> map) {
      Map<String, String> hashMap = new HashMap<>();
      hashMap.put("utdid", a_2.a(map, "utdid", ""));
      hashMap.put("tid", a_2.a(map, "tid", ""));
      hashMap.put("userId", a_2.a(map, "userId", ""));
      com.alipay.b.g.a.a(context).a(hashMap);
      return com.alipay.b.a.a_2.a(context);
   }
}
