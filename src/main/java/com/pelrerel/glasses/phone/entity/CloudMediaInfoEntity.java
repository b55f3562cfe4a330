/*
 * A bean for one cloud media item's metadata: time string, image caption, location, resource type
 * and size. It has only getters and setters.
 */
package com.pelrerel.glasses.phone.entity;

public class CloudMediaInfoEntity {

    private String date_time;
    private String image_caption;
    private String location;
    private String resource_type;
    /**
     * Boxed Integer, so the value is null when unset. Unboxing it into an int would then throw
     * NullPointerException.
     */
    private Integer size;

    public String getDate_time() {
        return date_time;
    }

    public String getImage_caption() {
        return image_caption;
    }

    public String getLocation() {
        return location;
    }

    public String getResource_type() {
        return resource_type;
    }

    public Integer getSize() {
        return size;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setImage_caption(String image_caption) {
        this.image_caption = image_caption;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
