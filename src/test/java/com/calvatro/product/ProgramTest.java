package com.calvatro.product;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.sql.DataSource;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The one program context of the tests (every test class extends this, so Spring starts it once),
 * with the callers' ways in: HTTP, the SOA stand-in, and plain JDBC for rows no service writes.
 * They run on their own database and Redis database (1, or test.redis), which scripts/services.sh makes anew,
 * and on a port of their own, which the stand-ins' addresses follow; every row a test writes gets a fresh id or code.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = {
        "server.port=${test.port:18080}",
        "spring.datasource.url=jdbc:mariadb://localhost:3306/${test.db:product_center_test}",
        "spring.redis.database=${test.redis:1}"})
public abstract class ProgramTest {

    protected static final long COMPANY_ID = 2915L;

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() * 1000);

    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected TestRestTemplate http;

    @Autowired
    private DataSource dataSource;

    protected JdbcTemplate jdbc;

    @BeforeEach
    void connect() {
        jdbc = new JdbcTemplate(dataSource);
    }

    protected static long newId() {
        return NEXT_ID.incrementAndGet();
    }

    /** POSTs JSON to a route and answers the parsed body. */
    protected JsonNode post(String route, Object body) throws Exception {
        return JSON.readTree(http.postForObject(route, body, String.class));
    }

    /** Calls a SOA service as another system does: {"data": request, "companyId": 2915}. */
    protected JsonNode soa(String service, String method, Object data) throws Exception {
        Map<String, Object> input = new HashMap<>();
        input.put("data", data);
        input.put("companyId", COMPANY_ID);
        return post("/soa/" + service + "/" + method, input);
    }

    protected static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    protected static <T> List<T> list(T one) {
        return Collections.singletonList(one);
    }
}
