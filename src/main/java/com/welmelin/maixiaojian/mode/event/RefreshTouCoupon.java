/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.welmelin.maixiaojian.mode.event;

public class RefreshTouCoupon {
}
