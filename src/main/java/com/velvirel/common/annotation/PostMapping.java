/*
 * Runtime-kept marker whose value is the POST route path suffix.
 */
package com.velvirel.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PostMapping {
    String value();
}
