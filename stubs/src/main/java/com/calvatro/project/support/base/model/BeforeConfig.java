// Stand-in for the maker's project framework: per-class settings of the before-insert step.
package com.calvatro.project.support.base.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * excludeFieldOnInsert names the fields that an insert leaves out of its columns.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface BeforeConfig {

    String[] excludeFieldOnInsert() default {};
}
