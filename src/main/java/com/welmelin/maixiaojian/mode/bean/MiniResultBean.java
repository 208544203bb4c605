/*
 * Built once through its constructor from a scene and a page string; it has no getters or setters,
 * so only toString exposes them.
 */
package com.welmelin.maixiaojian.mode.bean;

public class MiniResultBean {

    private String scene;
    private String page;

    public MiniResultBean(String scene, String page) {
        this.scene = scene;
        this.page = page;
    }

    @Override
    public String toString() {
        return "MiniResultBean{" +
            "scene='" + scene + '\'' +
            ", page='" + page + '\'' +
            '}';
    }
}
