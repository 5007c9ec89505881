/*
 * Runtime method marker read by BizErrorAlarmAspect, which records business errors from marked
 * calls.
 */
package com.calvatro.product.business.monitor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 业务报错监控注解
 *
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface BizErrorAlarm {

	/**
	 * When true, the aspect saves error details from the result and clears the thread's entry.
	 */
	boolean isMainMethod() default false;
}
