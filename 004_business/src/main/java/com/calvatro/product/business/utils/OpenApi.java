/*
 * Marker annotation with no members, kept at runtime on classes and methods so reflection can find
 * it.
 */
package com.calvatro.product.business.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE, ElementType.METHOD})
public @interface OpenApi {
}
