/*
 * A bean holding the user's total storage use in bytes as a long, which defaults to 0 when unset.
 */
package com.pelrerel.glasses.phone.entity;

public class CloudUserSpaceEntity {

    private long total_space_usage_bytes;

    public long getTotal_space_usage_bytes() {
        return total_space_usage_bytes;
    }

    public void setTotal_space_usage_bytes(long total_space_usage_bytes) {
        this.total_space_usage_bytes = total_space_usage_bytes;
    }
}
