/*
 * Runtime-retained annotation carrying one int request code, readable through reflection.
 */
package com.garnelin.permission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequestCode2 {
    int value();
}
