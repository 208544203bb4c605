/*
 * The top level of the address tree. getCities never returns null; it substitutes a new empty list
 * that is not stored.
 */
package com.welmelin.maixiaojian.mode.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities;

    public List<City> getCities() {
        return cities == null ? new ArrayList<>() : cities;
    }
}
