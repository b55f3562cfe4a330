/*
 * Holds the result of a token refresh: the current and new token, a status code and a message.
 */
package com.pelrerel.glasses.phone.entity;

public class RefreshToken {
    public String currentToken;
    public String newToken;
    public int code;
    public String message;
}
