/*
 * Wraps one read-only boolean, false until set, stored in a field spelled with a capital S while
 * its getter is isSuccess.
 */
package com.welmelin.maixiaojian.mode.bean;

public class DeleteMaiquCommentBean {

    private boolean Success;

    public boolean isSuccess() {
        return Success;
    }

    @Override
    public String toString() {
        return "DeleteMaiquCommentBean{" +
            "Success=" + Success +
            '}';
    }
}
