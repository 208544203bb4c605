/*
 * Validates mainland mobile numbers and 18-character ID numbers, and strips HTML down to its text.
 */
package com.welmelin.maixiaojian.mode.util.other_util;

import java.util.regex.Pattern;

public class RegexUtil {

    /** 中国大陆手机号: 1[3-9]开头的11位数字 */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    /** 18位身份证: 6位地区码 + 出生日期 + 3位顺序码 + 校验位 */
    private static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";
    /**
     * Seventeen weights, one for each of the first seventeen digits of the ID.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11, with one code for each remainder from 0 to 10.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }

    /**
     * 18位身份证号码, 含最后一位校验码的验证
     */
    public static boolean isIDCard18(CharSequence input) {
        // The pattern checks layout only, so day 31 passes for any month.
        if (input == null || !Pattern.matches(REGEX_ID_CARD18, input)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (input.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // A remainder of 2 requires X, and toUpperCase lets a lowercase x match too.
        return Character.toUpperCase(input.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * 去掉html的script/style块和所有标签
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // Script and style blocks are removed first so that their inner code goes with them, not
        // just their tags; [\s\S] lets a block span several lines.
        htmlStr = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE).matcher(htmlStr).replaceAll("");
        htmlStr = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE).matcher(htmlStr).replaceAll("");
        htmlStr = Pattern.compile("<[^>]+>").matcher(htmlStr).replaceAll("");
        return htmlStr.trim();
    }
}
