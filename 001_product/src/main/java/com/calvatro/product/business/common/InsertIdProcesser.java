/*
 * Fills default values into the arguments of intercepted calls just before the target runs. It
 * uses Commons BeanUtils reflection, so any bean with matching property names is handled. invoke
 * matches the called method's name against the Ant-style patterns in pathMethodNames. On a match,
 * each argument (or each element of a Collection argument) gets id, companyId, timestamps, flags
 * and creator fields through setProperty; otherwise it gets only companyId through setCompanyId.
 * Only readable properties whose value is still null are written, and errors while filling are
 * logged before the target runs anyway.
 */
package com.calvatro.product.business.common;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.BusinessException;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.util.UuidUtils;
import com.calvatro.project.support.base.model.BasePO;
import com.calvatro.project.support.session.SessionHelper;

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
 * 保存数据增加默认值:id,companyId,创建时间等
 *
 */
public class InsertIdProcesser implements MethodInterceptor {

    private static final Logger log = LoggerFactory.getLogger(InsertIdProcesser.class);

    private PathMatcher pathMatcher = new AntPathMatcher();

    /**
     * Patterns selecting the methods that get the full default set. While this is null or empty,
     * no name matches and every call only gets companyId.
     */
    private List<String> pathMethodNames = null;

    private List<String> pathOtherMethodNames = null;

    private static final String COMPANY_ID = "companyId";
    private static final String ID = "id";
    private static final String CREATE_TIME = "createTime";
    private static final String UPDATE_TIME = "updateTime";
    private static final String IS_DELETED = "isDeleted";
    private static final String IS_AVALIABLE = "isAvailable";
    private static final String CREATE_USERID = "createUserid";
    private static final String CREATE_USERNAME = "createUsername";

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
                    // One level of Collection is unwrapped: its elements are filled, while the
                    // collection object itself is never passed to setProperty.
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
                // Non-matching methods still get companyId filled, so a bean with a null companyId
                // picks up the context's company on any intercepted call.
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
     * A null argument is skipped and a non-null companyId is never overwritten. There is no BasePO
     * check here, so BasePO arguments of non-matching methods do get companyId.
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
     * Each default below is tried in turn, and isReadable skips absent properties. PropertyUtils
     * does no type conversion, so a readable property without a setter or with an incompatible
     * type throws, and the remaining defaults for this object are skipped.
     */
    private void setProperty(Object o) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, BusinessException {
        if (o == null) {
            return;
        }
        if(o instanceof BasePO){//BasePO直接返回,不走该拦截器的赋值逻辑
            return;
        }
        if (PropertyUtils.isReadable(o, ID)) {
            if (PropertyUtils.getProperty(o, ID) == null) {
                PropertyUtils.setProperty(o, ID, getId());
            }
        }

        if (PropertyUtils.isReadable(o, COMPANY_ID)) {
            if (PropertyUtils.getProperty(o, COMPANY_ID) == null) {
                PropertyUtils.setProperty(o, COMPANY_ID, SystemContext.getCompanyId());
            }
        }
        // createTime and updateTime each take their own currentTimeMillis reading, so the two can
        // differ by a millisecond or more.
        if (PropertyUtils.isReadable(o, CREATE_TIME)) {
            if (PropertyUtils.getProperty(o, CREATE_TIME) == null) {
                PropertyUtils.setProperty(o, CREATE_TIME, new Timestamp(System.currentTimeMillis()));
            }
        }
        if (PropertyUtils.isReadable(o, UPDATE_TIME)) {
            if (PropertyUtils.getProperty(o, UPDATE_TIME) == null) {
                PropertyUtils.setProperty(o, UPDATE_TIME, new Timestamp(System.currentTimeMillis()));
            }
        }
        if (PropertyUtils.isReadable(o, IS_DELETED)) {
            if (PropertyUtils.getProperty(o, IS_DELETED) == null) {
                // isDeleted receives a Long and isAvailable an Integer, so the bean's property
                // types must accept exactly these.
                PropertyUtils.setProperty(o, IS_DELETED, 0L);
            }
        }
        if (PropertyUtils.isReadable(o, IS_AVALIABLE)) {
            if (PropertyUtils.getProperty(o, IS_AVALIABLE) == null) {
                PropertyUtils.setProperty(o, IS_AVALIABLE, 1);
            }
        }
        if (PropertyUtils.isReadable(o, CREATE_USERID)) {
            if (PropertyUtils.getProperty(o, CREATE_USERID) == null) {
                PropertyUtils.setProperty(o, CREATE_USERID, SessionHelper.getUserId());
            }
        }
        if (PropertyUtils.isReadable(o, CREATE_USERNAME)) {
            if (PropertyUtils.getProperty(o, CREATE_USERNAME) == null) {
                PropertyUtils.setProperty(o, CREATE_USERNAME, SessionHelper.getUsername());
            }
        }
    }
    /**
     * Any failure of UuidUtils.getUuid is logged and rethrown as a BusinessException with code
     * 100003. That exception stops setProperty for this object and ends in invoke's catch.
     */
    private Long getId() throws BusinessException {
        try {
            return UuidUtils.getUuid();
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            throw OdyExceptionFactory.businessException(e, "100003");
        }
    }

    /**
     * Returns true at the first matching pattern. Example: with patterns [insert*, save*],
     * saveBatch fails the first and matches the second, while updateById matches neither and gives
     * false.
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
