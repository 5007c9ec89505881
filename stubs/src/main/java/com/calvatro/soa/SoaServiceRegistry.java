// Stand-in for the SOA framework's registry: the @SoaServiceRegister beans of this program and the calls to them.
package com.calvatro.soa;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.BusinessException;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import ody.soa.SoaSdkException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Finds the SOA services of this program, each a bean with {@link SoaServiceRegister} (or,
 * for another system's service, any bean of the interface), and runs their methods: a method
 * takes an {@link InputDTO} (or nothing) and answers an {@link OutputDTO}.
 */
@Component
public class SoaServiceRegistry implements ApplicationContextAware {

    private static final Logger LOGGER = LoggerFactory.getLogger(SoaServiceRegistry.class);

    private static volatile SoaServiceRegistry instance;

    private ApplicationContext context;

    private volatile Map<String, Class<?>> interfacesByName;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.context = applicationContext;
        instance = this;
    }

    /**
     * The registry of the running program.
     */
    public static SoaServiceRegistry get() {
        if (instance == null) {
            throw new SoaSdkException(SoaUtil.DEFAULT_ERROR_CODE, "SOA services are not started");
        }
        return instance;
    }

    /**
     * The interfaces of the registered services, by simple name and by full name (two interfaces
     * of one simple name are told apart by the full one).
     */
    public Map<String, Class<?>> getInterfacesByName() {
        if (interfacesByName == null) {
            Map<String, Class<?>> map = new LinkedHashMap<>();
            for (String name : context.getBeanNamesForAnnotation(SoaServiceRegister.class)) {
                SoaServiceRegister register = context.findAnnotationOnBean(name, SoaServiceRegister.class);
                if (register != null) {
                    map.putIfAbsent(register.interfaceClass().getSimpleName(), register.interfaceClass());
                    map.putIfAbsent(register.interfaceClass().getName(), register.interfaceClass());
                }
            }
            interfacesByName = map;
        }
        return interfacesByName;
    }

    /**
     * The bean serving the interface: the one registered for it, else any bean of its type.
     */
    public Object getService(Class<?> interfaceClass) {
        for (String name : context.getBeanNamesForType(interfaceClass)) {
            SoaServiceRegister register = context.findAnnotationOnBean(name, SoaServiceRegister.class);
            if (register != null && register.interfaceClass().equals(interfaceClass)) {
                return context.getBean(name);
            }
        }
        String[] names = context.getBeanNamesForType(interfaceClass);
        if (names.length == 0) {
            throw new SoaSdkException(SoaUtil.DEFAULT_ERROR_CODE, "No SOA service " + interfaceClass.getName());
        }
        return context.getBean(names[0]);
    }

    /**
     * The method of the interface with that name that takes one parameter, else none.
     */
    public static Method findMethod(Class<?> interfaceClass, String methodName) {
        Method found = null;
        for (Method m : interfaceClass.getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterCount() <= 1 && (found == null || m.getParameterCount() == 1)) {
                if (m.getParameterCount() == 1 && InputDTO.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    return m;
                }
                found = m;
            }
        }
        if (found == null) {
            throw new SoaSdkException(SoaUtil.DEFAULT_ERROR_CODE, "No SOA method " + interfaceClass.getSimpleName() + "." + methodName);
        }
        return found;
    }

    /**
     * Runs the method on the service of the interface; an error of the service is thrown as it is.
     */
    public Object call(Class<?> interfaceClass, Method method, Object argument) throws Throwable {
        Object service = getService(interfaceClass);
        try {
            return method.getParameterCount() == 0 ? method.invoke(service) : method.invoke(service, argument);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Wraps request data in an {@link InputDTO} carrying the current company and user.
     */
    public static <T> InputDTO<T> input(T data) {
        InputDTO<T> input = new InputDTO<>(data);
        input.setCompanyId(SystemContext.getCompanyId());
        input.setUserId(SessionHelper.getUserId());
        input.setUserName(SessionHelper.getUsername());
        return input;
    }

    /**
     * The failure answer of a SOA call that ended with the error: a business error answers with
     * its code and message, any other error with "-1".
     */
    public static <T> OutputDTO<T> errorOutput(Throwable e) {
        String code = errorCode(e);
        if (!(e instanceof OdyBusinessException || e instanceof SoaSdkException || e instanceof BusinessException)) {
            LOGGER.error("SOA call failed", e);
        }
        return SoaUtil.resultError(e.getMessage() == null ? e.getClass().getName() : e.getMessage(), code);
    }

    /**
     * The code of an error: that of a business error (any error with a text getCode()), else "-1".
     */
    public static String errorCode(Throwable e) {
        if (e instanceof OdyBusinessException) {
            return ((OdyBusinessException) e).getCode();
        }
        if (e instanceof SoaSdkException) {
            return ((SoaSdkException) e).getCode();
        }
        try {
            Method getCode = e.getClass().getMethod("getCode");
            Object code = getCode.invoke(e);
            if (code != null) {
                return String.valueOf(code);
            }
        } catch (ReflectiveOperationException ignored) {
            // no code of its own
        }
        return SoaUtil.DEFAULT_ERROR_CODE;
    }
}
