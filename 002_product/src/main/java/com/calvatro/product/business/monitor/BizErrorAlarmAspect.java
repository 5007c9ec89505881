/*
 * Wraps each method marked with BizErrorAlarm. The first marked call on a thread records its
 * class#method name in ThreadLocalHolder.codeEntry before the call proceeds. For a main method
 * with a non-null result, dispatch or combine responses in the OutputDTO data go to
 * BizErrorDetailManage to be saved. The entry is removed after any exception and after every
 * main-method call, so nested non-main calls keep the outer entry.
 */
package com.calvatro.product.business.monitor;

import com.calvatro.product.business.manage.operation.BizErrorDetailManage;
import com.calvatro.product.business.support.ThreadLocalHolder;
import com.calvatro.soa.OutputDTO;

import java.lang.reflect.Method;

import javax.annotation.Resource;

import ody.soa.product.backend.response.CombineProductResponse;
import ody.soa.product.common.response.StoreProductDispatchResponse;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class BizErrorAlarmAspect {

    @Resource
    private BizErrorDetailManage bizErrorDetailManage;

    @Pointcut("@annotation(com.calvatro.product.business.monitor.BizErrorAlarm)")
    public void addEntry() {

    }

    @Around("addEntry()")
    public Object pointcut(ProceedingJoinPoint point) throws Throwable {
        Signature sig = point.getSignature();
        MethodSignature msig = (MethodSignature) sig;
        Object target = point.getTarget();
        String className = target.getClass().getName();
        // Resolves the method on the target's runtime class so the annotation below is read from
        // that class; getMethod finds only public methods.
        Method currentMethod = target.getClass().getMethod(msig.getName(), msig.getParameterTypes());
        String methodName = currentMethod.getName();

        String entry = ThreadLocalHolder.codeEntry.get();
        // Only the outermost marked call sets the entry: main A calling marked B leaves it as A's
        // class#method.
        if (StringUtils.isEmpty(entry)) {
            ThreadLocalHolder.codeEntry.set(className + "#" + methodName);
        }
        BizErrorAlarm annotation = currentMethod.getAnnotation(BizErrorAlarm.class);
        try {
            Object result = point.proceed();
            //保存校验报错信息至DB中
            if (annotation.isMainMethod() && result != null) {
                // Main methods must return OutputDTO, or this cast throws.
                OutputDTO outputDTO = (OutputDTO) result;
                Object data = outputDTO.getData();
                if (data instanceof StoreProductDispatchResponse) {
                    bizErrorDetailManage.batchSaveDispatchErrorDetailWithNewTx((StoreProductDispatchResponse) data);
                } else if (data instanceof CombineProductResponse) {
                    bizErrorDetailManage.batchSaveCombineErrorDetailWithNewTx((CombineProductResponse) data);
                }
            }
            return result;
        } catch (Exception e) {
            // Cleared even for non-main methods, so later calls on this thread start without an
            // entry.
            ThreadLocalHolder.codeEntry.remove();
            throw e;
        } finally {
            if (annotation.isMainMethod()) {
                ThreadLocalHolder.codeEntry.remove();
            }
        }
    }

}
