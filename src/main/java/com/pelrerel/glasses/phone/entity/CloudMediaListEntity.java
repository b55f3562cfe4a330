/*
 * A cloud media listing that holds a list of object names and a list of metadata entries, each
 * with a getter and setter. CloudMediaMeta carries per-object time, location, type, size and a
 * custom string. CloudMediaMetaCustom holds a single duration.
 */
package com.pelrerel.glasses.phone.entity;

import java.util.List;

public class CloudMediaListEntity {

    private List<CloudMediaMeta> object_metas;
    private List<String> objects;

    public List<CloudMediaMeta> getObject_metas() {
        return object_metas;
    }

    public List<String> getObjects() {
        return objects;
    }

    public void setObject_metas(List<CloudMediaMeta> object_metas) {
        this.object_metas = object_metas;
    }

    public void setObjects(List<String> objects) {
        this.objects = objects;
    }

    public static class CloudMediaMetaCustom  {

        private double duration;

        public double getDuration() {
            return duration;
        }

        /**
         * Takes a boxed Long and widens it to double through auto-unboxing. For example,
         * setDuration(1500L) makes getDuration() return 1500.0. A null argument throws
         * NullPointerException.
         */
        public void setDuration(Long duration) {
            this.duration = duration;
        }
    }

    public static class CloudMediaMeta {

        /**
         * Kept as a plain string; this class does not interpret it.
         */
        private String custom;
        private String date_time;
        private String location;
        private String resource_type;
        /**
         * Boxed, so the value stays null when absent instead of defaulting to 0.
         */
        private Integer size;

        public String getCustom() {
            return custom;
        }

        public String getDate_time() {
            return date_time;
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

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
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
}
