/*
 * Holds one saved address as read-only data: an id, receiver name and phone, province, city and
 * area codes, and a free-text detail line. The region codes are strings, so any leading zeros are
 * kept, and nothing here turns them into place names. Unset fields stay null, which toString
 * prints as 'null'.
 */
package com.welmelin.maixiaojian.mode.bean;

public class DefualtAddressBean {

    private String id;
    private String name;
    private String phone;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String details;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "DefualtAddressBean{" +
            "id='" + id + '\'' +
            ", name='" + name + '\'' +
            ", phone='" + phone + '\'' +
            ", provinceCode='" + provinceCode + '\'' +
            ", cityCode='" + cityCode + '\'' +
            ", areaCode='" + areaCode + '\'' +
            ", details='" + details + '\'' +
            '}';
    }
}
