// Stand-in for the SOA framework's registry settings: the namespace of this environment, from the setting soa.namespace.
package com.calvatro.soa.common.util;

import com.calvatro.util.spring.SpringApplicationContext;

import org.springframework.context.ApplicationContext;

/**
 * The namespace of this environment on the platform's registry, which names its message topics:
 * the setting {@code soa.namespace}, by default the program's name ({@code spring.application.name}).
 */
public final class ZkUtil {

    private static final String DEFAULT_NAMESPACE = "product-center";

    private ZkUtil() {
    }

    public static String getZkNamespace() {
        ApplicationContext context = SpringApplicationContext.getApplicationContext();
        if (context == null) {
            return DEFAULT_NAMESPACE;
        }
        String name = context.getEnvironment().getProperty("spring.application.name", DEFAULT_NAMESPACE);
        return context.getEnvironment().getProperty("soa.namespace", name);
    }
}
