// Stand-in for the SOA framework's service registration: marks a bean as this program's implementation of a SOA interface.
package com.calvatro.soa.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a bean as the implementation of the SOA service {@link #interfaceClass()}. The program
 * serves each such bean at {@code POST /soa/{interface simple name}/{method}} and
 * {@code SoaSdk.invoke} reaches it.
 */
@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface SoaServiceRegister {

    Class<?> interfaceClass();
}
