/*
 * Mutable holder for three strings, address, name and phone, each with a getter and setter, so
 * callers can fill or change it field by field.
 */
package com.welmelin.maixiaojian.mode.bean;

public class PayOrderSelectBean {

    private String address;
    private String name;
    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Unset fields print as null inside the quotes, for example name='null'.
     */
    @Override
    public String toString() {
        return "PayOrderSelectBean{" +
            "address='" + address + '\'' +
            ", name='" + name + '\'' +
            ", phone='" + phone + '\'' +
            '}';
    }
}
