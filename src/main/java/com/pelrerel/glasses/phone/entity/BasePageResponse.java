/*
 * A generic paged response wrapper with typed data, a message, a success flag, a code, page size,
 * start and page indexes, and a boxed last-data value that can be null.
 */
package com.pelrerel.glasses.phone.entity;

import java.io.Serializable;

public class BasePageResponse<T> implements Serializable {
    public T data;
    public String message;
    public boolean isSuccess;
    public int code;
    public int pageSize;
    public int startIndex;
    public Long lastData; //最后一条数据
    public int pageIndex;
}
