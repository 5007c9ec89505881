// Stand-in for the platform's Kafka cluster: a real Kafka broker (spring-kafka-test's embedded broker) at spring.kafka.bootstrap-servers, started by the program when nothing listens there yet.
package com.calvatro.stub.mq;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.test.EmbeddedKafkaBroker;

/**
 * Several programs of this machine share the one address: the first to start runs the broker, the
 * others send to it (as they do when it was started first by another program).
 */
@Configuration
public class KafkaBrokerConfiguration {

    private static final Logger LOGGER = LoggerFactory.getLogger(KafkaBrokerConfiguration.class);

    private EmbeddedKafkaBroker broker;

    public KafkaBrokerConfiguration(@Value("${spring.kafka.bootstrap-servers}") String servers) {
        String address = servers.split(",")[0].trim();
        String host = address.substring(0, address.lastIndexOf(':'));
        int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        if (listening(host, port)) {
            LOGGER.info("Kafka broker at {}: already running, used as it is", address);
            return;
        }
        EmbeddedKafkaBroker started = new EmbeddedKafkaBroker(1).kafkaPorts(port);
        try {
            started.afterPropertiesSet();
            broker = started;
            LOGGER.info("Kafka broker started at {}", address);
        } catch (RuntimeException e) {
            // another program took the address meanwhile: its broker serves this one too
            LOGGER.info("Kafka broker at {} not started here ({}), the running one is used", address, e.getMessage());
            try {
                started.destroy();
            } catch (RuntimeException ignored) {
                // what it had started is stopped; the rest was never set up
            }
        }
    }

    @PreDestroy
    public void stop() {
        if (broker != null) {
            broker.destroy();
        }
    }

    private static boolean listening(String host, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
