/*
 * Marks a method with an int value; RUNTIME retention keeps it visible to reflection at run time,
 * on methods only.
 */
package com.welmelin.maixiaojian.mode.uikit.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限通过
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionGranted {
    int value();
}
