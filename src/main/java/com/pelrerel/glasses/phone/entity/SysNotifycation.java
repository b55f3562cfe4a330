/*
 * Plain holder for a notice: id, title, content, app and eye versions, button text, seq order,
 * image URL and notice type.
 */
package com.pelrerel.glasses.phone.entity;

public class SysNotifycation {
    public String id;
    public String title;
    public String content;
    public String appVersion;
    public String eyeVersion;
    public String button;
    public int seq;
    public String imageUrl;
    public String noticeType;
}
