/*
 * Turns a discount factor into its tenths figure, rounded half up to two decimals with trailing
 * zeros dropped.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import java.math.BigDecimal;

public class ZhekouUtil {

    /**
     * 折扣系数转"折"的文字: 0.85 -> "8.5", 0.8 -> "8"
     */
    public static String transform(double discount) {
        // String.valueOf avoids the binary expansion that new BigDecimal(0.85) would carry.
        return new BigDecimal(String.valueOf(discount)).multiply(BigDecimal.TEN)
                .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
