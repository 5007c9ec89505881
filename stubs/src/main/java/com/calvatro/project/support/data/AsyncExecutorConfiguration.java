// Stand-in for the maker's data-task framework: the thread pool "asyncExecutor" that runs imports and exports in the background.
package com.calvatro.project.support.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AsyncExecutorConfiguration {

    @Bean(name = "asyncExecutor", destroyMethod = "shutdown")
    public ExecutorService asyncExecutor(@Value("${data.async-threads:4}") int threads) {
        return Executors.newFixedThreadPool(threads);
    }
}
