/*
 * The city level of the address tree. getCounties returns a fresh empty list when none were
 * parsed, so additions to that list are not kept.
 */
package com.welmelin.maixiaojian.mode.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {
    private List<County> counties;

    public List<County> getCounties() {
        return counties == null ? new ArrayList<>() : counties;
    }
}
