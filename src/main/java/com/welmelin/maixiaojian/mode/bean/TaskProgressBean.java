/*
 * Carries three int values and two boolean flags under field names with leading capitals, exposed
 * only through getters; any name-based mapping that fills them must match those capitals exactly,
 * and unset fields read as 0 or false.
 */
package com.welmelin.maixiaojian.mode.bean;

public class TaskProgressBean {

    private int Frequency;
    private int Step;
    private boolean EquipmentCanDo;
    private int Money;
    private boolean Unit;

    public int getFrequency() {
        return Frequency;
    }

    public int getStep() {
        return Step;
    }

    public boolean isEquipmentCanDo() {
        return EquipmentCanDo;
    }

    public int getMoney() {
        return Money;
    }

    public boolean isUnit() {
        return Unit;
    }

    @Override
    public String toString() {
        return "TaskProgressBean{" +
            "Frequency=" + Frequency +
            ", Step=" + Step +
            ", EquipmentCanDo=" + EquipmentCanDo +
            ", Money=" + Money +
            ", Unit=" + Unit +
            '}';
    }
}
