package com.calvatro.product.hosts;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/** initMerchantProductMediaJob ties the media of platform product codes to their platform products. */
class InitMerchantProductMediaJobTest extends ProgramTest {

    /** Given {"codes":[...]}, only the media of the codes asked for are tied to their products. */
    @Test
    void onlyTheCodesAskedForAreProcessed() throws Exception {
        long asked = platformCodeWithMedia(), other = platformCodeWithMedia();

        JsonNode answer = post("/job/initMerchantProductMediaJob", "{\"codes\":[" + asked + "]}");

        assertThat(answer.path("code").asInt()).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT merchant_prod_id FROM merchant_prod_media WHERE sku_id = ?", Long.class, String.valueOf(asked))).isEqualTo(asked);
        assertThat(jdbc.queryForObject("SELECT merchant_prod_id FROM merchant_prod_media WHERE sku_id = ?", Long.class, String.valueOf(other))).isNull();
    }

    /** A run with a parameter that is not a JSON object takes the defaults, not the codes of the run before. */
    @Test
    void nonObjectParameterDoesNotKeepTheCodesOfTheRunBefore() throws Exception {
        long asked = platformCodeWithMedia(), other = platformCodeWithMedia();
        post("/job/initMerchantProductMediaJob", "{\"codes\":[" + asked + "]}");

        JsonNode answer = post("/job/initMerchantProductMediaJob", "[]");

        assertThat(answer.path("code").asInt()).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT merchant_prod_id FROM merchant_prod_media WHERE sku_id = ?", Long.class, String.valueOf(other))).isEqualTo(other);
    }

    /** A platform product whose code is its id, and a picture of that code tied to no product yet; answers the id. */
    private long platformCodeWithMedia() {
        long id = newId();
        jdbc.update("INSERT INTO product_info (id, company_id, code, is_deleted) VALUES (?, ?, ?, 0)", id, COMPANY_ID, String.valueOf(id));
        jdbc.update("INSERT INTO merchant_prod_media (id, company_id, sku_id, type, sort_value, is_deleted) VALUES (?, ?, ?, 0, 1, 0)", newId(), COMPANY_ID, String.valueOf(id));
        return id;
    }
}
