/*
 * Empty abstract class with no members, so it adds no behaviour.
 */
package com.pelrerel.glasses.phone.utils;

public abstract class BaseUtils {
}
