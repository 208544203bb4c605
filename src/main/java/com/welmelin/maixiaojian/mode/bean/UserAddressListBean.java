/*
 * Holds one address record with an id, contact name, phone, three region strings, a detail line, a
 * postal code and a default flag. It is Serializable so a whole record can pass through Java
 * serialization, and the default flag is the one field that can be changed after loading.
 */
package com.welmelin.maixiaojian.mode.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserAddressListBean implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String addressDetail;
    private String postalCode;
    /**
     * Gson maps the JSON key default onto defaultX, because default is a Java keyword and cannot
     * be a field name; renaming the field keeps the mapping, but changing the annotation value
     * breaks it.
     */
    @SerializedName("default")
    private boolean defaultX;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public boolean isDefaultX() {
        return defaultX;
    }

    /**
     * The only setter in the class; it changes the flag in memory and does nothing else.
     */
    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }

    @Override
    public String toString() {
        return "UserAddressListBean{" +
            "id='" + id + '\'' +
            ", name='" + name + '\'' +
            ", phone='" + phone + '\'' +
            ", province='" + province + '\'' +
            ", city='" + city + '\'' +
            ", area='" + area + '\'' +
            ", addressDetail='" + addressDetail + '\'' +
            ", postalCode='" + postalCode + '\'' +
            ", defaultX=" + defaultX +
            '}';
    }
}
