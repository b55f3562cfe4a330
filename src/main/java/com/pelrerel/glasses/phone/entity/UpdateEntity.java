/*
 * Plain holder for an update record: version name and number, content, url, force flag, device,
 * and who created or updated it and when.
 */
package com.pelrerel.glasses.phone.entity;

public class UpdateEntity {
    public String id;
    public String version;
    public int versionCode;
    public String content;
    public String url;
    public int isForce;//是否强制更新
    public int device;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
}
