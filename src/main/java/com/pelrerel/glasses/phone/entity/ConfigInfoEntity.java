/*
 * A configuration entry with an id, name, key and value. The @SerializedName annotations pin the
 * Gson JSON keys, so a renamed field still maps to the same key.
 */
package com.pelrerel.glasses.phone.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigInfoEntity implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("configName")
    public String configName;
    @SerializedName("configKey")
    public String configKey;
    @SerializedName("configValue")
    public String configValue;
}
