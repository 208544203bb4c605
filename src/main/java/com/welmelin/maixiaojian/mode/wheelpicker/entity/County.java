/*
 * The leaf level of the address tree, adding nothing to Area's name.
 */
package com.welmelin.maixiaojian.mode.wheelpicker.entity;

public class County extends Area {
}
