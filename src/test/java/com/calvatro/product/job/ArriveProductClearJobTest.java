package com.calvatro.product.job;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/** A job of 010 run as the scheduler runs it: POST /job/{handler name}, answered with its ReturnT. */
class ArriveProductClearJobTest extends ProgramTest {

    /** The arrival notice cleaning drops the notices of missing and deleted products and keeps the others. */
    @Test
    void arrivalNoticesOfMissingOrDeletedProductsAreCleared() throws Exception {
        long live = newId(), deleted = newId(), missing = newId();
        String product = "INSERT INTO product (id, company_id, is_deleted, data_type, code) VALUES (?, ?, ?, 3, ?)";
        jdbc.update(product, live, COMPANY_ID, 0, "code-" + live);
        jdbc.update(product, deleted, COMPANY_ID, 1, "code-" + deleted);
        String notice = "INSERT INTO product_arrival_notice (id, company_id, product_id, status, out_of_stock_time) VALUES (?, ?, ?, 0, NOW())";
        for (long productId : new long[] {live, deleted, missing}) {
            jdbc.update(notice, newId(), COMPANY_ID, productId);
        }

        JsonNode answer = post("/job/arriveProductClearJob", null);

        assertThat(answer.path("code").asInt()).isEqualTo(200);
        assertThat(jdbc.queryForList("SELECT product_id FROM product_arrival_notice WHERE product_id IN (?, ?, ?)",
                Long.class, live, deleted, missing)).containsExactly(live);
    }
}
