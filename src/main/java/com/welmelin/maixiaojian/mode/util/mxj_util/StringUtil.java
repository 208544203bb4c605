/*
 * Formats money values as text with exactly two decimals.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import java.math.BigDecimal;

public class StringUtil {

    /**
     * 金额保留两位小数(四舍五入), 如 12.5 -> "12.50"
     */
    public static String getDecimal(double value) {
        // Going through String.valueOf rounds the printed digits, so 2.675 gives 2.68.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
