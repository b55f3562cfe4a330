/*
 * Serializable holder of one setting's key, value and display name, all public and set together by
 * the constructor. Only the key and the value have getters.
 */
package com.pelrerel.glasses.phone.entity;

import java.io.Serializable;

/**
 * One device setting as the config/saveList and config/getList calls carry it.
 */
public class ConfigItem implements Serializable {
    public String configKey;
    public String configValue;
    public String configName;

    public ConfigItem(String configKey, String configValue, String configName) {
        this.configKey = configKey;
        this.configValue = configValue;
        this.configName = configName;
    }

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }
}
