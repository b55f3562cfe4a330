package com.pelrerel.glasses.phone.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a type with the name of its widget type. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface WidgetType {
  // Widget type name. CLASS retention keeps it in class files but hides it from runtime
  // reflection.
  String value();
}
