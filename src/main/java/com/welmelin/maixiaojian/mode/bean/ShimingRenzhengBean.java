/*
 * Holds a boolean state and three strings, msg, realName and idCardNo, all read-only; toString
 * prints every field, including realName and idCardNo, in plain text.
 */
package com.welmelin.maixiaojian.mode.bean;

public class ShimingRenzhengBean {

    /**
     * False in a new instance.
     */
    private boolean state;
    private String msg;
    private String realName;
    private String idCardNo;

    public boolean isState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    @Override
    public String toString() {
        return "ShimingRenzhengBean{" +
            "state=" + state +
            ", msg='" + msg + '\'' +
            ", realName='" + realName + '\'' +
            ", idCardNo='" + idCardNo + '\'' +
            '}';
    }
}
