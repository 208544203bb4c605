/*
 * Gson target with a single integer Result, which is 0 when the key is missing; the capital R must
 * match the JSON key.
 */
package com.welmelin.maixiaojian.mode.bean;

public class CommentZanResultBean {

    private int Result;

    public int getResult() {
        return Result;
    }

    @Override
    public String toString() {
        return "CommentZanResultBean{" +
            "Result=" + Result +
            '}';
    }
}
