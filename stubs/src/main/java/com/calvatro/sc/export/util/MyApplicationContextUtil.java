// Stand-in for the export center's context holder: the running program's Spring context, for code that is no bean.
package com.calvatro.sc.export.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class MyApplicationContextUtil implements ApplicationContextAware {

    private static volatile ApplicationContext context;

    /**
     * null until the program's context has made this bean.
     */
    public static ApplicationContext getContext() {
        return context;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }
}
