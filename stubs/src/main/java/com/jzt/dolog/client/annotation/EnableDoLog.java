// Stand-in for EnableDoLog, a client annotation of the operation log (dolog) client.
package com.jzt.dolog.client.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EnableDoLog {
}
