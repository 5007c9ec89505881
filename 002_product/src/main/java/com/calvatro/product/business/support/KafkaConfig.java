package com.calvatro.product.business.support;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The Kafka topics the search staging rows are published to, from the settings
 * product.kafka.topic-mall and product.kafka.topic-mall-rec.
 */
@Component
public class KafkaConfig {

    /** Product rows for the mall search. */
    public static String topic_mall = "topic_mall";

    /** Recommendation rows for the mall search. */
    public static String topic_mall_rec = "topic_mall_rec";

    @Value("${product.kafka.topic-mall:topic_mall}")
    public void setTopicMall(String topic) {
        KafkaConfig.topic_mall = topic;
    }

    @Value("${product.kafka.topic-mall-rec:topic_mall_rec}")
    public void setTopicMallRec(String topic) {
        KafkaConfig.topic_mall_rec = topic;
    }
}
