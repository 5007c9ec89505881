/*
 * Method interceptor that fills default values into the arguments of an intercepted call before
 * letting the call proceed. If the method name matches a configured Ant-style pattern, it fills
 * id, companyId, createTime, updateTime, isDeleted and isAvailable; for any other method it fills
 * only companyId. A Collection argument is unpacked one level, so each element is filled on its
 * own. A default is written only into a readable property whose current value is null, so values
 * the caller already set are kept.
 */
package com.calvatro.product.business.common;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.BusinessException;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.PathMatcher;

/**
 * 新增方法的拦截器，为空时填充默认值：
 * id,createTime,updateTime,
 * isDeleted,isAvailable,
 * companyId
 * 其他方法只填充companyId
 */
public class InsertIdProcesser implements MethodInterceptor {
    private static final Logger log = LoggerFactory.getLogger(InsertIdProcesser.class);

    /**
     * Uses the default "/" separator, and method names contain none, so a pattern such as
     * "insert*" matches "insertProduct" by wildcard alone.
     */
    private PathMatcher pathMatcher = new AntPathMatcher();
    /**
     * Stays null until the setter is called; while it is null or empty, nameMatch returns false
     * and every call takes the companyId-only branch.
     */
    private List<String> pathMethodNames = null;

    private static final String COMPANY_ID = "companyId";
    private static final String ID = "id";
    private static final String CREATE_TIME = "createTime";
    private static final String UPDATE_TIME = "updateTime";
    private static final String IS_DELETED = "isDeleted";
    private static final String IS_AVALIABLE = "isAvailable";

    public List<String> getPathMethodNames() {
        return pathMethodNames;
    }

    public void setPathMethodNames(List<String> pathMethodNames) {
        this.pathMethodNames = pathMethodNames;
    }

    @Override
    public Object invoke(MethodInvocation methodInvocation) throws Throwable {

        try {
            if (this.nameMatch(methodInvocation.getMethod().getName())) {
                for (Object obj : methodInvocation.getArguments()) {
                    // Only one level is unpacked: a Collection nested inside a Collection is
                    // handed to setProperty as a single object.
                    if (obj instanceof Collection) {
                        for (Object o : (Collection<?>) obj) {
                            setProperty(o);
                        }
                    } else {
                        setProperty(obj);
                    }

                }
            } else {
                for (Object o : methodInvocation.getArguments()) {
                    if (o instanceof Collection) {
                        for (Object oo : (Collection<?>) o) {
                            setCompanyId(oo);
                        }
                    } else {
                        setCompanyId(o);
                    }
                }
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            log.error("setupDefaultValues error.", e);
        }
        // Runs outside the try, so exceptions thrown by the target method itself propagate
        // unchanged.
        return methodInvocation.proceed();
    }


    private void setCompanyId(Object o) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        if (o == null) {
            return;
        }

        // Objects without a readable companyId property are skipped, and a non-null companyId is
        // never overwritten.
        if (PropertyUtils.isReadable(o, COMPANY_ID)
                && PropertyUtils.getProperty(o, COMPANY_ID) == null) {
            PropertyUtils.setProperty(o, COMPANY_ID, SystemContext.getCompanyId());
        }

    }

    private void setProperty(Object o) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, BusinessException {
        if (o == null) {
            return;
        }

        if (PropertyUtils.isReadable(o, ID)
                && PropertyUtils.getProperty(o, ID) == null) {
            // getId is called once per object, so each element of a batch gets its own id.
            PropertyUtils.setProperty(o, ID, getId());
        }

        if (PropertyUtils.isReadable(o, COMPANY_ID)
                && PropertyUtils.getProperty(o, COMPANY_ID) == null) {
            PropertyUtils.setProperty(o, COMPANY_ID, SystemContext.getCompanyId());
        }

        if (PropertyUtils.isReadable(o, CREATE_TIME)
                && PropertyUtils.getProperty(o, CREATE_TIME) == null) {
            // createTime and updateTime each read the clock separately, so the two values may
            // differ by a millisecond.
            PropertyUtils.setProperty(o, CREATE_TIME, new Timestamp(System.currentTimeMillis()));
        }

        if (PropertyUtils.isReadable(o, UPDATE_TIME)
                && PropertyUtils.getProperty(o, UPDATE_TIME) == null) {
            PropertyUtils.setProperty(o, UPDATE_TIME, new Timestamp(System.currentTimeMillis()));
        }

        if (PropertyUtils.isReadable(o, IS_DELETED)
                && PropertyUtils.getProperty(o, IS_DELETED) == null) {
            PropertyUtils.setProperty(o, IS_DELETED, MpCommonConstant.IS_DELETED_NO);
        }

        if (PropertyUtils.isReadable(o, IS_AVALIABLE)
                && PropertyUtils.getProperty(o, IS_AVALIABLE) == null) {
            PropertyUtils.setProperty(o, IS_AVALIABLE, 1);
        }

    }

    /**
     * Wraps any failure from UuidUtils in a BusinessException with code "105130"; invoke catches
     * it, so a failed id only stops the filling, not the call.
     */
    private Long getId() throws BusinessException {
        try {
            return UuidUtils.getUuid();
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            throw OdyExceptionFactory.businessException(new BusinessException("uuid_error", e), "105130");
        }
    }

    /**
     * Returns true on the first pattern that matches; a null or empty pattern list gives false.
     */
    private boolean nameMatch(String methodName) {
        if (CollectionUtils.isNotEmpty(pathMethodNames)) {
            for (String pathMethodName : pathMethodNames) {
                if (pathMatcher.match(pathMethodName, methodName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
