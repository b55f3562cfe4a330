/*
 * A bean for an upload result: a message, the stored object name and a temporary URL, each with a
 * getter and setter.
 */
package com.pelrerel.glasses.phone.entity;

public class CloudMediaUploadEntity {
    /**
     * message : uploaded file IPC:testuser1:1739882572282.m4a
     * object_name : 1739882572282.m4a
     * temp_url : http://203.0.113.10:25378/localstorage/key=IPC%3Atestuser1%3A1739882572282.m4a
     */

    private String message;
    /**
     * As the sample above shows, object_name repeats the last segment of the key named in message,
     * and temp_url carries that whole key in percent-encoded form.
     */
    private String object_name;
    private String temp_url;

    public String getMessage() {
        return message;
    }

    public String getObject_name() {
        return object_name;
    }

    public String getTemp_url() {
        return temp_url;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public void setTemp_url(String temp_url) {
        this.temp_url = temp_url;
    }
}
