/*
 * Built through setters: an anonymous flag and a list of upload entries. It has no getters, so its
 * values are exposed only by toString or by access from outside the class's methods.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class Maiqu {

    private boolean Anonymous;
    private List<MaiquUploadBean> CreateHWContentInputs;

    public void setAnonymous(boolean anonymous) {
        Anonymous = anonymous;
    }

    public void setCreateHWContentInputs(List<MaiquUploadBean> createHWContentInputs) {
        CreateHWContentInputs = createHWContentInputs;
    }

    @Override
    public String toString() {
        return "Maiqu{" +
            "Anonymous=" + Anonymous +
            ", CreateHWContentInputs=" + CreateHWContentInputs +
            '}';
    }
}
