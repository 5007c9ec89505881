/*
 * Throttles calls to methods annotated with Limiter, using one Guava RateLimiter per method kept
 * in a static map. Each call first reads the LIMITER_CONFIG setting. When limiting is off, or the
 * setting can't be read, the method simply runs. Otherwise the rate comes from the annotation,
 * then the setting, then a default of 5 per second. A call that finds no permit at once is
 * rejected with a business exception.
 */
package com.calvatro.product.business.limiter;

import com.google.common.util.concurrent.RateLimiter;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.utils.ConfigReadUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * 限流切面
 */
@Aspect
@Order(Ordered.HIGHEST_PRECEDENCE)
@Component
public class RateLimiterAspect {

    private static final Logger log = LoggerFactory.getLogger(RateLimiterAspect.class);

    /**
     * Keyed by declaring type name and method name joined by an underscore, so overloads of one
     * method share a limiter.
     */
    private static final ConcurrentMap<String, RateLimiter> RATE_LIMITER = new ConcurrentHashMap<>();
    // 默认限流每秒5次
    private static final int LIMITER_NUM = 5;

    @Pointcut("@annotation(com.calvatro.product.business.limiter.Limiter)")
    public void rateLimit() {}

    @Around("rateLimit()")
    public Object pointcut(ProceedingJoinPoint point) throws Throwable {

        // 获取限流配置
        LimiterConfig limiterConfig = getLimiterConfig();
        // 不限流不处理
        if (limiterConfig.isLimiter() == null || !limiterConfig.isLimiter()) {
            // 结束后调用真实的方法
            return point.proceed();
        }


        // 获取切点方法
        Signature sig = point.getSignature();
        MethodSignature msig = (MethodSignature) sig;
        Object target = point.getTarget();
        // Looks the method up on the runtime target class, so the annotation is read from the
        // implementing method. getMethod finds only public methods.
        Method currentMethod = target.getClass().getMethod(msig.getName(), msig.getParameterTypes());
        Limiter annotation  = currentMethod.getAnnotation(Limiter.class);
        double limitNum = getLimiterNum(limiterConfig, annotation);
        log.info("\u9650\u6d41\u6b21\u6570 ,\u6bcf\u79d2 {} \u6b21", limitNum);
        // 大于0时限流处理
        if (limitNum <= 0) {
            return point.proceed();
        }

        // 按方法区分限流器
        String functionName = msig.getDeclaringTypeName() + "_" + msig.getName();
        RateLimiter rateLimiter;
        // An existing limiter gets its rate reset on every call, so a changed annotation or
        // setting takes effect at once. A new limiter is stored with putIfAbsent and then read
        // back, so threads that race here end up sharing one instance.
        if (RATE_LIMITER.containsKey(functionName)) {
            rateLimiter = RATE_LIMITER.get(functionName);
            // 限流值修改
            rateLimiter.setRate(limitNum);
        } else {
            RATE_LIMITER.putIfAbsent(functionName, RateLimiter.create(limitNum));
            rateLimiter = RATE_LIMITER.get(functionName);
        }
        // 获取令牌
        if (rateLimiter.tryAcquire()) {
            return point.proceed();
        }

        // 自定义异常
        throw new OdyBusinessException("050263");
    }

    /**
     * Example: an annotation value of 0 with a setting of 10 gives 10. An annotation value of 20
     * wins over any setting. If neither is positive, the result is 5.
     */
    private double getLimiterNum(LimiterConfig limiterConfig, Limiter annotation) {
        double value = annotation.value();
        if (value > 0) {
            return value;
        }
        // 配置值
        Double limiterNum = limiterConfig.getLimiterNum();
        if (limiterNum != null && limiterNum > 0) {
            return limiterNum;
        }
        // 默认值
        return LIMITER_NUM;
    }

    /**
     * 获取限流配置
     * @return
     */
    protected LimiterConfig getLimiterConfig() {
        // 获取限流配置
        LimiterConfig limiterConfig = new LimiterConfig();
        // If reading fails, the empty config is kept, and its null isLimiter turns limiting off.
        try {
            limiterConfig =  ConfigReadUtil.getValue("LIMITER_CONFIG", LimiterConfig.class);
        } catch (Exception e) {
            log.error("\u83b7\u53d6\u9650\u6d41\u914d\u7f6e\u5f02\u5e38", e);
        }
        return limiterConfig;
    }


    // 配置类
    static class LimiterConfig implements Serializable {
        // 是否限流
        private Boolean isLimiter;
        // 指定的限流值
        private Double limiterNum;

        public Boolean isLimiter() {
            return isLimiter;
        }

        public void setLimiter(Boolean limiter) {
            isLimiter = limiter;
        }

        public Double getLimiterNum() {
            return limiterNum;
        }

        public void setLimiterNum(Double limiterNum) {
            this.limiterNum = limiterNum;
        }
    }
}
