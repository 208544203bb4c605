/*
 * Immutable value set once through the constructor: a show flag, a reset flag and a count, each
 * read back through its getter.
 */
package com.welmelin.maixiaojian.mode.event;

public class ShowUnreadNum {

    private boolean show;
    private boolean reset;
    private int num;

    public ShowUnreadNum(boolean show, boolean reset, int num) {
        this.show = show;
        this.reset = reset;
        this.num = num;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isReset() {
        return reset;
    }

    public int getNum() {
        return num;
    }
}
