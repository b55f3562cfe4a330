/*
 * A generic response wrapper whose data, reason and experts all share the one type T, plus a
 * message, a success flag, a code and an expert id.
 */
package com.pelrerel.glasses.phone.entity;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    public T data;
    public T reason;
    public T experts;
    public String message;
    public boolean isSuccess;
    public int code;

    public String expertId; // 专家ID
}
