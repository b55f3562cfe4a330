/*
 * A sortable contact extended with a status code, region names in two forms, an English name and a
 * registration flag held as a string.
 */
package com.pelrerel.glasses.phone.entity;

import app.contacts.SortableContact;

public class AddressBookEntity extends SortableContact {
    public int code;//确定联系人的状态
    public String region;
    public String region_cn;
    public String name_en;
    public String isRegister;//是否注册
}
