// Stand-in for the Alipay SDK's PayTask (Alipay is not available here): payV2 answers resultStatus "6001" (cancelled).
// The only way to get "9000" (paid) is a test calling testPaidNext(true), which applies to the next payV2 only.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paidNext;

    public PayTask(Activity activity) {
    }

    public static synchronized void testPaidNext(boolean paid) {
        paidNext = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = paidNext;
            paidNext = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户取消");
        result.put("result", "");
        return result;
    }
}
