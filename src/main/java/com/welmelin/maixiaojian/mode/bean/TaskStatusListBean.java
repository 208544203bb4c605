/*
 * Wraps a count and a list of ItemsBean records. The count is stored separately, and nothing here
 * checks it against the list size. toString prints the list through the list's own toString, which
 * calls ItemsBean.toString for each element.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class TaskStatusListBean {

    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up through getItems; items stays null until set.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "TaskStatusListBean{" +
            "total=" + total +
            ", items=" + items +
            '}';
    }

    /**
     * Static nested record for one entry. Its capitalized field names clash with same-named setter
     * parameters, so those setters need this-qualified assignment. Each field starts at its
     * default of 0, null or false.
     */
    public static class ItemsBean {

        private int Frequency;
        private String ReceiveTime;
        private String Reason;
        private int Money;
        private boolean Unit;

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public int getFrequency() {
            return Frequency;
        }

        public void setFrequency(int Frequency) {
            this.Frequency = Frequency;
        }

        public String getReceiveTime() {
            return ReceiveTime;
        }

        public void setReceiveTime(String ReceiveTime) {
            this.ReceiveTime = ReceiveTime;
        }

        public int getMoney() {
            return Money;
        }

        public void setMoney(int Money) {
            this.Money = Money;
        }

        public boolean isUnit() {
            return Unit;
        }

        public void setUnit(boolean Unit) {
            this.Unit = Unit;
        }

        @Override
        public String toString() {
            return "ItemsBean{" +
                "Frequency=" + Frequency +
                ", ReceiveTime='" + ReceiveTime + '\'' +
                ", Reason='" + Reason + '\'' +
                ", Money=" + Money +
                ", Unit=" + Unit +
                '}';
        }
    }
}
