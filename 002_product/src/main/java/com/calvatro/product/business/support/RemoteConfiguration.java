package com.calvatro.product.business.support;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * The HTTP client that the business layer and the jobs call other systems with (remoteRestTemplate).
 */
@Configuration
public class RemoteConfiguration {

    @Bean
    public RestTemplate remoteRestTemplate() {
        return new RestTemplate();
    }
}
