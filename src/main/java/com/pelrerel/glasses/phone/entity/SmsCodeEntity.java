/*
 * Serializable holder for a numeric result code and its message.
 */
package com.pelrerel.glasses.phone.entity;

import java.io.Serializable;

public class SmsCodeEntity implements Serializable {
    public int code;
    public String message;
}
