/*
 * Around-advice for methods carrying the Log annotation. It runs the method and logs the return
 * value as JSON, labelled with the declaring type and method name.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;

import golog.util.TypeHintUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 *
 * 日志打印
 *
 */
@Aspect
@Component
public class LogAspect {

	private final Logger log = LoggerFactory.getLogger(LogAspect.class);

	/**
	 * Responses whose JSON exceeds this many characters are logged only as a notice naming the
	 * limit.
	 */
	private final Long LOG_MAX_LENGTH = 10000L;

	@Pointcut("@annotation(com.calvatro.product.business.utils.Log)")
	public void point() {

	}

	@Around("point()")
	public Object doAroundAdvice(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
		JoinPoint joinPoint = proceedingJoinPoint;

		Signature signature = joinPoint.getSignature();

		List<Object> params = new ArrayList<>(joinPoint.getArgs().length + 1);
		for(Object param : joinPoint.getArgs()) {
			if(param != null && TypeHintUtil.serializeTest(param.getClass()).isSafe()) {
				params.add(param);
			}
		}
		Object ret = null;//执行方法
		// proceed and the logging share one try block. If the method throws, ret is still null and
		// the exception is rethrown. If the method returned a value and serializing or logging it
		// fails, the error is only logged and the value is still returned.
		try {
			ret = proceedingJoinPoint.proceed();

			String result = Objects.nonNull(ret) ? JSON.toJSONString(ret) : "";
			if (result.length() > LOG_MAX_LENGTH) {
				log.info(signature.getDeclaringTypeName() + "." + signature.getName() + "响应: 日志长度超过限定最大长度-" + LOG_MAX_LENGTH);
			} else {
				log.info(signature.getDeclaringTypeName() + "." + signature.getName() + "响应: " + result);
			}
		} catch (Throwable e) {
			log.info("LogAspect_doAroundAdvice occur:" + e.getMessage(), e);
			if (ret == null) {
				throw e;
			}
		}
		return ret;
	}

}
