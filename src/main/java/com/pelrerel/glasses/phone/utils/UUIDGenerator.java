/*
 * Makes random UUID strings, or repeatable name-based UUIDs where the same name always gives the
 * same value.
 */
package com.pelrerel.glasses.phone.utils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UUIDGenerator {

    // 生成一个随机UUID
    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

    // DNS命名空间的UUID
    private static final UUID NAMESPACE_DNS = UUID.fromString("6ba7b810-9dad-11d1-80b4-00c04fd430c8");

    // 生成基于名称的UUID
    public static UUID generateUUIDFromName(String name) {
        // The namespace's text form is joined to the name and MD5-hashed by nameUUIDFromBytes into
        // a version 3 UUID.
        String namespaceString = NAMESPACE_DNS.toString() + name;
        return UUID.nameUUIDFromBytes(namespaceString.getBytes(StandardCharsets.UTF_8));
    }
}
