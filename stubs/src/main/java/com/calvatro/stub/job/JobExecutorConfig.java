// Stand-in for the scheduler's side of the job executor: starts the xxl-job executor, which registers every @JobHandler bean, with no scheduler to report to.
package com.calvatro.stub.job;

import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import java.io.File;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * The executor starts once every bean is made, since it looks at all of them for handlers.
 * Settings: xxl.job.admin.addresses (none: no scheduler is told of the executor),
 * xxl.job.executor.appname, xxl.job.executor.port (0: the first free port from 9999) and
 * xxl.job.executor.logpath.
 */
@Component
public class JobExecutorConfig implements ApplicationContextAware, SmartInitializingSingleton, DisposableBean {

    private final XxlJobSpringExecutor executor = new XxlJobSpringExecutor();

    private ApplicationContext context;

    private boolean started;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.context = applicationContext;
    }

    @Override
    public void afterSingletonsInstantiated() {
        Environment env = context.getEnvironment();
        executor.setAdminAddresses(env.getProperty("xxl.job.admin.addresses"));
        executor.setAppName(env.getProperty("xxl.job.executor.appname", "product-center"));
        executor.setPort(env.getProperty("xxl.job.executor.port", Integer.class, 0));
        executor.setLogPath(env.getProperty("xxl.job.executor.logpath",
                System.getProperty("java.io.tmpdir") + File.separator + "product-center" + File.separator + "xxl-job"));
        executor.setLogRetentionDays(env.getProperty("xxl.job.executor.logretentiondays", Integer.class, -1));
        executor.setApplicationContext(context);
        try {
            executor.afterPropertiesSet();
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("xxl-job executor did not start", e);
        }
    }

    @Override
    public void destroy() {
        if (started) {
            executor.destroy();
        }
    }
}
