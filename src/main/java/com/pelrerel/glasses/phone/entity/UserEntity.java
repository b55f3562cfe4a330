/*
 * Serializable profile of a signed-in user, holding identity, contact, login and session strings.
 */
package com.pelrerel.glasses.phone.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {
    /**
     * Starts as "" rather than null, so reads on a fresh object get an empty string.
     */
    public String userId="";
    public String country;
    public String nickName;
    public String avatar;
    public String birthday;
    public String sex;
    public String uid;
    public String isSettingPwd;
    public String mobile;
    public String email;
    public String openId;
    public String glassToken;
    public String sessionId;
}
