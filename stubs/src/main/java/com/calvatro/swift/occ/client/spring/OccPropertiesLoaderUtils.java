// Stand-in for the configuration center's client: answers a key from the program's settings.
package com.calvatro.swift.occ.client.spring;

import com.calvatro.sc.export.util.MyApplicationContextUtil;

import org.springframework.context.ApplicationContext;

public final class OccPropertiesLoaderUtils {

    private OccPropertiesLoaderUtils() {
    }

    /**
     * The setting's value, or null when it is not set or the program has not started.
     */
    public static String getStringValue(String key) {
        ApplicationContext context = MyApplicationContextUtil.getContext();
        return context == null ? null : context.getEnvironment().getProperty(key);
    }
}
