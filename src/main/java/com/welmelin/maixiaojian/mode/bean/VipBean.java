/*
 * Holds a draw id and an end-time string, both set through the only constructor and changeable
 * afterwards through setters.
 */
package com.welmelin.maixiaojian.mode.bean;

public class VipBean {
    private int drawId;
    private String endTime;

    /**
     * Declaring this constructor removes Java's default no-argument one, so both values must be
     * supplied when the object is made.
     */
    public VipBean(int drawId, String endTime) {
        this.drawId = drawId;
        this.endTime = endTime;
    }

    public int getDrawId() {
        return drawId;
    }

    public void setDrawId(int drawId) {
        this.drawId = drawId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "VipBean{" +
            "drawId=" + drawId +
            ", endTime='" + endTime + '\'' +
            '}';
    }
}
