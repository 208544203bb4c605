/*
 * Maps coupon type codes to Chinese display labels, from either a type-name string or an integer
 * code.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

public class CouponNameUtils {

    public static String getCouponType(String couponType){
        String typeName = "";
        // Unknown names give an empty string; a null couponType throws NullPointerException from
        // the string switch.
        switch (couponType) {
            case "DiscountCoupon":
                typeName = "折扣券";
                break;
            case "BusinessPhysicalCoupon":
                typeName = "实物券";
                break;
            case "VoucherCoupon":
                typeName = "满减券";
                break;
            case "PackageCoupon":
                typeName = "套餐券";
                break;
            case "SocialCoupon":
                typeName = "社交券";
                break;
        }
        return typeName;
    }

    public static String getCouponType(int couponType){
        String typeName = "";
        // The integer codes use a different order from the string form: 1 is 套餐券 and 2 is 实物券; any
        // other value gives an empty string.
        switch (couponType) {
            case 0:
                typeName = "折扣券";
                break;
            case 1:
                typeName = "套餐券";
                break;
            case 2:
                typeName = "实物券";
                break;

        }
        return typeName;
    }


}
