/*
 * Checks whether a card number is exactly 16 digits (credit) or 16 or 19 digits (bank); null or
 * empty input returns false.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.text.TextUtils;

public class MatcheUtils {

    public static boolean isCreditNumber(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return false;
        }
        return cardId.matches("^\\d{16}$");
    }

    public static boolean isBankNumber(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return false;
        }
        return cardId.matches("^\\d{16}$") || cardId.matches("^\\d{19}$");
    }

}
