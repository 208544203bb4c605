/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.welmelin.maixiaojian.mode.bean;

public class SetDefaultAddress {
}
