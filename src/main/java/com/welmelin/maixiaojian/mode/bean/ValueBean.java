/*
 * Wraps a list of strings with a getter and setter; both pass the list reference through, so later
 * changes to that list show in the bean.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class ValueBean {

    private List<String> value;

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ValueBean{" +
            "value=" + value +
            '}';
    }
}
