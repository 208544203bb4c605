/*
 * Pairs a selection flag with a string; both fields are package-private, so classes in this
 * package can read or change them without going through the accessors.
 */
package com.welmelin.maixiaojian.mode.bean;

public class SelectBean {
    boolean isSelect;
    String mString;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public String getString() {
        return mString;
    }

    public void setString(String string) {
        mString = string;
    }

    @Override
    public String toString() {
        return "SelectBean{" +
            "isSelect=" + isSelect +
            ", mString='" + mString + '\'' +
            '}';
    }
}
