package com.calvatro.product.business.support;

import com.calvatro.product.business.utils.ProduceMessage;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * The clients that the business layer and the jobs reach other systems with: HTTP (remoteRestTemplate)
 * and the delayed messages of ProduceMessage.
 */
@Configuration
public class RemoteConfiguration {

    @Bean
    public RestTemplate remoteRestTemplate() {
        return new RestTemplate();
    }

    @Bean
    public ProduceMessage produceMessage(DefaultMQProducer defaultMQProducer) {
        ProduceMessage produceMessage = new ProduceMessage();
        produceMessage.setDefaultMQProducer(defaultMQProducer);
        return produceMessage;
    }
}
