/*
 * Single-method callback interface delivering one result of type T.
 */
package com.pelrerel.glasses.phone.common;

public interface ICommonCallback<T> {
    void callback(T result);
}
