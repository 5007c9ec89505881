// Stand-in for the maker's project framework: the id policy that an insert applies to the class.
package com.calvatro.project.support.base.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface BeforePolicy {

    Class<? extends DefaultIdInsertPolicy> idInsertPolicy() default DefaultIdInsertPolicy.class;
}
