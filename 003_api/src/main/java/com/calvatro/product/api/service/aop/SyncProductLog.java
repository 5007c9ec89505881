/*
 * Runtime-retained marker for types, fields or methods, carrying a string value and an int type
 * that default when omitted.
 */
package com.calvatro.product.api.service.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SyncProductLog {

    String value() default  "";

    int type() default  0;


}
