/*
 * Wraps a single int count, which reads 0 when never set.
 */
package com.welmelin.maixiaojian.mode.bean;

public class TaskNumBean {

    private int count;

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "TaskNumBean{" +
            "count=" + count +
            '}';
    }
}
