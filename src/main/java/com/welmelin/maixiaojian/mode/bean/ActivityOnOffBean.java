/*
 * Has no fields, so any JSON object parses into it and it prints as an empty bean.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ActivityOnOffBean {

    @Override
    public String toString() {
        return "ActivityOnOffBean{}";
    }
}
