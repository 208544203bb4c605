/*
 * Maps a numeric order status to its Chinese display label: 0 awaiting payment, 1 awaiting
 * shipment, 2 awaiting receipt, 3 received, 4 returning, 5 exchanging, 6 after-sales, 10
 * completed.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

public class OrderStatusUtil {
    public static String getStatus(int status) {
        // Any other code, such as 7 or -1, matches no case and returns this empty string.
        String result = "";
        switch (status) {
            case 0:
                result = "待付款";
                break;
            case 1:
                result = "待发货";
                break;
            case 2:
                result = "待收货";
                break;
            case 3:
                result = "已收货";
                break;
            case 4:
                result = "退货中";
                break;
            case 5:
                result = "换货中";
                break;
            case 6:
                result = "售后中";
                break;
            case 10:
                result = "已完成";
                break;
        }

        return result;
    }
}
