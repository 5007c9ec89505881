/*
 * Fills update-audit defaults into the arguments of intercepted calls before the target runs,
 * using the same dispatch as InsertIdProcesser. If the method name matches an Ant pattern in
 * pathMethodNames, each argument (or each element of a Collection argument) goes through
 * setProperty for companyId, updateUserid and updateUsername. Any other name goes only through
 * setCompanyId. Only readable properties that are still null are written, and errors while filling
 * are logged before the target method is invoked anyway.
 */
package com.calvatro.product.business.common;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.BusinessException;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.session.SessionHelper;

import java.lang.reflect.InvocationTargetException;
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
 * 保存数据增加默认值:updateUserId,updateUserName,companyId
 *
 */
public class UpdateProcesser implements MethodInterceptor {

    private static final Logger log = LoggerFactory.getLogger(UpdateProcesser.class);

    private PathMatcher pathMatcher = new AntPathMatcher();

    /**
     * Patterns for the methods that get the update fields. While this is null or empty, every call
     * gets only companyId.
     */
    private List<String> pathMethodNames = null;

    private List<String> pathOtherMethodNames = null;

    private static final String COMPANY_ID = "companyId";
    private static final String UPDATE_USERID = "updateUserid";
    private static final String UPDATE_USERNAME = "updateUsername";

    public List<String> getPathMethodNames() {
        return pathMethodNames;
    }

    public void setPathMethodNames(List<String> pathMethodNames) {
        this.pathMethodNames = pathMethodNames;
    }

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        try {
            if (nameMatch(invocation.getMethod().getName())) {
                for (Object obj : invocation.getArguments()) {
                    if (obj instanceof Collection) {
                        Collection objList = (Collection)obj;
                        for(Object o : objList) {
                            setProperty(o);
                        }
                    } else {
                        setProperty(obj);
                    }
                }
            } else {
                for (Object o : invocation.getArguments()) {
                    if (o instanceof Collection) {
                        Collection objList = (Collection)o;
                        for(Object oo : objList) {
                            setCompanyId(oo);
                        }
                    } else {
                        setCompanyId(o);
                    }
                }
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            log.error("setupDefaultValues error.",e);
        }
        return invocation.proceed();
    }

    /**
     * There is no BasePO check here, so every non-null bean is filled, and no id, timestamp or
     * flag is set. The user fields are read from the current session at call time.
     */
    private void setProperty(Object o) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, BusinessException {
        if (o == null) {
            return;
        }

        // companyId comes first; if writing it throws, the user fields of this object stay unset.
        if (PropertyUtils.isReadable(o, COMPANY_ID)) {
            if (PropertyUtils.getProperty(o, COMPANY_ID) == null) {
                PropertyUtils.setProperty(o, COMPANY_ID, SystemContext.getCompanyId());
            }
        }
        if (PropertyUtils.isReadable(o, UPDATE_USERID)) {
            if (PropertyUtils.getProperty(o, UPDATE_USERID) == null) {
                PropertyUtils.setProperty(o, UPDATE_USERID, SessionHelper.getUserId());
            }
        }
        if (PropertyUtils.isReadable(o, UPDATE_USERNAME)) {
            if (PropertyUtils.getProperty(o, UPDATE_USERNAME) == null) {
                PropertyUtils.setProperty(o, UPDATE_USERNAME, SessionHelper.getUsername());
            }
        }
    }

    /**
     * Writes companyId only when the property is readable and null. A non-null value is kept and a
     * null argument is skipped.
     */
    private void setCompanyId(Object o) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        if (o == null) {
            return;
        }
        if (PropertyUtils.isReadable(o, COMPANY_ID)) {
            if (PropertyUtils.getProperty(o, COMPANY_ID) == null) {
                PropertyUtils.setProperty(o, COMPANY_ID, SystemContext.getCompanyId());
            }
        }
    }

    /**
     * True at the first matching pattern. With [update*, modify*], updateById matches, while
     * insertBatch matches neither and gets only companyId.
     */
    private boolean nameMatch(String methodName) {
        if (CollectionUtils.isNotEmpty(pathMethodNames) && ! pathMethodNames.isEmpty()) {
            for (String pathMethodName : pathMethodNames) {
                if(pathMatcher.match(pathMethodName, methodName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
