/*
 * Mutable holder for a recipient's name, phone, address, city, province and email, plus a remark
 * and a count. None of the setters validate input, so strings stay null and count stays 0 until
 * they are set.
 */
package com.lorlavel.cheyima.utils;

/**
 * 数据bean
 *
 */
public class DataBean {

    /**
     * 地址变量
     *      name    收件人名称
     *      phone   收件人电话
     *      address 收件人详细地址
     *      city    收件人城市住址
     *      province 收件人省份住址
     *      email    收件人邮箱
     */
    private String name;

    private String phone;

    private String address;

    private String city;

    private String province;

    private String email;

    /**
     * Free-text remark; it is null until setRemark is called.
     */
    private String remark;

    /**
     * Kept without any range check; negative values are stored as given.
     */
    private int count;

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    /**
     * Name, like phone, has a setter here but no getter.
     */
    public void setName(String name) { this.name = name; }

    public String getAddress() {
        return address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRemark() {
        return remark;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
