/*
 * Plain mutable holder pairing a name with a phone number; both fields start null and the setters
 * accept any value, including null.
 */
package com.syvetor.business.bean;

import com.syvetor.vipgift.StringDecoder;

public class PhoneDto {
    private String name;
    private String telPhone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    @Override
    public String toString() {
        // Joins decoded literals with the raw field values, so a null field prints as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                name + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                telPhone + "'}";
    }
}
