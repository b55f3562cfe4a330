package com.pelrerel.glasses.phone.entity;

public class CloudUserSpaceEntity {

    /**
     * An int holds at most 2147483647 bytes, just under 2 GiB.
     */
    private int total_space_usage_bytes;

    public int getTotal_space_usage_bytes() {
        return total_space_usage_bytes;
    }

    public void setTotal_space_usage_bytes(int total_space_usage_bytes) {
        this.total_space_usage_bytes = total_space_usage_bytes;
    }
}
