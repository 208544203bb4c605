/*
 * Wraps the map returned by Alipay's payV2 in three string fields, each read by a fixed key.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.Map;

public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so getResultStatus returns null instead of
        // throwing, and callers comparing it with TextUtils.equals see no match.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "AliPayResult{" +
            "resultStatus='" + resultStatus + '\'' +
            ", result='" + result + '\'' +
            ", memo='" + memo + '\'' +
            '}';
    }
}
