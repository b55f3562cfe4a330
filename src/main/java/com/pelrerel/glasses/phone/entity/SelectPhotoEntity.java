/*
 * Serializable holder for one selected photo: its cloud path, name, Base64 content, type, upload
 * result code and message, object name and local Uri.
 */
package com.pelrerel.glasses.phone.entity;

import android.net.Uri;

import java.io.Serializable;

public class SelectPhotoEntity implements Serializable {
    public String cloudPath;
    public String fileName;
    public String fileBase64;
    public String fileType;
    public int imageUploadCode;
    public String message;
    public String objectName;
    public Uri localMediaUri;
}
