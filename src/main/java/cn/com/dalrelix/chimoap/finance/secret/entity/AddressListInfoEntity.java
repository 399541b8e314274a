/*
 * A Serializable bean that holds a contact's name and mobile number in private fields, with one
 * getter and one setter for each.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * One contact of the phone's address book.
 */
public class AddressListInfoEntity implements Serializable {
    private String name;
    private String mobilenumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }
}
