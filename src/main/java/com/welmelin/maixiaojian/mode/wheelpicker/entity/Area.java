package com.welmelin.maixiaojian.mode.wheelpicker.entity;

public class Area {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
