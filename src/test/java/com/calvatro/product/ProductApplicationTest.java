/*
 * Starts the shared test context and, in one test, checks that it answers HTTP, reaches its
 * database and reaches its Redis.
 */
package com.calvatro.product;

import static org.assertj.core.api.Assertions.assertThat;

import javax.sql.DataSource;
import java.sql.Connection;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.ResponseEntity;

/** The program starts from its application class and settings, on the local MariaDB and Redis. */
class ProductApplicationTest extends ProgramTest {

    @Autowired
    private DataSource dataSource;

    @Autowired
    private StringRedisTemplate redis;

    @Test
    void startsOnItsDatabaseAndRedis() throws Exception {
        // An unmapped route answering 404 shows the server listens on the test port without
        // relying on any action.
        ResponseEntity<String> answer = http.getForEntity("/no-such-route", String.class);
        assertThat(answer.getStatusCodeValue()).isEqualTo(404);
        try (Connection connection = dataSource.getConnection()) {
            // Uses startsWith because the catalog name comes from test.db, which defaults to
            // product_center_test.
            assertThat(connection.getCatalog()).startsWith("product_center");
        }
        // Writing and then reading the same key proves a round trip on the Redis database the test
        // settings select.
        redis.opsForValue().set("product-center:start", "up");
        assertThat(redis.opsForValue().get("product-center:start")).isEqualTo("up");
    }
}
