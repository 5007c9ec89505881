/*
 * Method interceptor that fills default values into the arguments of an intercepted call and then
 * lets the call proceed. If the method name matches one of the configured Ant-style patterns, each
 * argument gets the full set of defaults; if the argument is a collection, each of its elements
 * does. Those defaults are id, companyId, timestamps, deletion and availability flags, and creator
 * fields. For any other method only companyId is filled. A value is written only where the
 * property is readable and currently null, so values the caller already set are kept. The pattern
 * list is expected to be set through the setter before calls arrive.
 */
package com.calvatro.product.business.common;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.BusinessException;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.utils.UuidUtils;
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

public class InsertIdProcesser implements MethodInterceptor {

	private static final Logger log = LoggerFactory.getLogger(InsertIdProcesser.class);

	/**
	 * AntPathMatcher splits on "/" by default, and a method name has no slash, so "*" spans the
	 * whole name. For example, "insert*" matches both "insert" and "insertBatch".
	 */
	private PathMatcher pathMatcher = new AntPathMatcher();
	private List<String> pathMethodNames = null;

	@SuppressWarnings("unused")
	private List<String> pathOtherMethodNames = null;

	/**
	 * 系统属性
	 */
	private static final String COMPANY_ID = "companyId";
	private static final String ID		   = "id";
	private static final String CREATE_TIME="createTime";
	private static final String UPDATE_TIME="updateTime";
	private static final String IS_DELETED="isDeleted";
	private static final String IS_AVALIABLE="isAvailable";
	private static final String CREATE_USERID="createUserid";
	private static final String CREATE_USERNAME="createUsername";


	public List<String> getPathMethodNames() {
		return pathMethodNames;
	}

	public void setPathMethodNames(List<String> pathMethodNames) {
		this.pathMethodNames = pathMethodNames;
	}

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {

		try {

			// Collection arguments are unwrapped one level only. A collection nested inside a
			// collection is passed whole to setProperty, which then finds none of these properties
			// on it.
			if (nameMatch(invocation.getMethod().getName())) {
				for (Object obj : invocation.getArguments()) {
					if (obj instanceof Collection) {
						for (Object o : (Collection<?>) obj) {
							setProperty(o);
						}
					} else {
						setProperty(obj);
					}
				}
			}else{
				// Non-matching methods still get companyId, so queries and updates carry the
				// current context's company.
				for (Object o : invocation.getArguments()) {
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
		// Runs outside the try, so the target method is invoked even when filling failed partway.
		return invocation.proceed();
	}

	private void setCompanyId(Object o) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		if (o == null)
			return;

		if (PropertyUtils.isReadable(o, COMPANY_ID)) {
			if (PropertyUtils.getProperty(o, COMPANY_ID) == null)
				PropertyUtils.setProperty(o, COMPANY_ID, SystemContext.getCompanyId());
		}
	}

	private void setProperty(Object o) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, BusinessException {
		if (o == null)
			return;

		// BasePO instances are skipped entirely in the full-default branch. In the companyId-only
		// branch, setCompanyId still handles them.
		if(o instanceof BasePO){
			return;
		}
		
		if (PropertyUtils.isReadable(o, ID)) {
			// An id is generated only when none is present, so a caller-chosen id survives. A
			// failed generation throws and aborts the remaining defaults for this object.
			if (PropertyUtils.getProperty(o, ID) == null)
				PropertyUtils.setProperty(o, ID, getId());
		}

		if (PropertyUtils.isReadable(o, COMPANY_ID)) {
			if (PropertyUtils.getProperty(o, COMPANY_ID) == null)
				PropertyUtils.setProperty(o, COMPANY_ID, SystemContext.getCompanyId());
		}

		// createTime and updateTime read the clock separately, so on a fresh object they can
		// differ by a millisecond.
		if (PropertyUtils.isReadable(o, CREATE_TIME)) {
			if (PropertyUtils.getProperty(o, CREATE_TIME) == null)
				PropertyUtils.setProperty(o, CREATE_TIME, new Timestamp(System.currentTimeMillis()));
		}

		if (PropertyUtils.isReadable(o, UPDATE_TIME)) {
			if (PropertyUtils.getProperty(o, UPDATE_TIME) == null)
				PropertyUtils.setProperty(o, UPDATE_TIME, new Timestamp(System.currentTimeMillis()));
		}
		// PropertyUtils does no type conversion. The bean's isDeleted must accept a Long and its
		// isAvailable an Integer, or setProperty throws.
		if (PropertyUtils.isReadable(o, IS_DELETED)) {
			if (PropertyUtils.getProperty(o, IS_DELETED) == null)
				PropertyUtils.setProperty(o, IS_DELETED, 0L);
		}
		if (PropertyUtils.isReadable(o, IS_AVALIABLE)) {
		    if (PropertyUtils.getProperty(o, IS_AVALIABLE) == null) {
                PropertyUtils.setProperty(o, IS_AVALIABLE, 1);
            }
		}
        // The creator fields come from the session helper at call time, so they reflect whoever is
        // logged in when the insert runs.
        if (PropertyUtils.isReadable(o, CREATE_USERID)) {
            if (PropertyUtils.getProperty(o, CREATE_USERID) == null) {
                PropertyUtils.setProperty(o, CREATE_USERID,  SessionHelper.getUserId());
            }
        }
        if (PropertyUtils.isReadable(o, CREATE_USERNAME)) {
            if (PropertyUtils.getProperty(o, CREATE_USERNAME) == null) {
                PropertyUtils.setProperty(o, CREATE_USERNAME,  SessionHelper.getUsername());
            }
        }
	}

	/**
	 * 获取Id
	 * @return
	 */
	private Long getId() throws BusinessException {
		// Any failure from the id generator is rethrown as business exception "100003", which
		// invoke catches and logs.
		try {
			return UuidUtils.getUuid();
		} catch (Exception e) {
			OdyExceptionFactory.log(e);
			throw OdyExceptionFactory.businessException(e, "100003");
		}
	}

	/**
	 * 方法名匹配时设置全部默认值,否则只设置companyId
	 *
	 * @param methodName
	 * @return
	 */
	private boolean nameMatch(String methodName) {
		// Returns false for an empty list, so all arguments then get only companyId. The first
		// pattern that matches ends the search.
		if(pathMethodNames.isEmpty() || CollectionUtils.isEmpty(pathMethodNames))
			return false;
		for (String pattern : pathMethodNames) {
			if (pathMatcher.match(pattern, methodName)) {
				return true;
			}
		}
		return false;
	}

}
