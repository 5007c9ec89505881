package com.calvatro.product.mp;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/**
 * What other systems ask of the products by SOA and jobs: statistics of platform products (product_info rows),
 * merchant products taken off sale, merchant products pushed to the WMS.
 */
class ProductSyncTest extends ProgramTest {

    /** The standard product statistics read platform products, with their pictures, and count the stores of a SPU. */
    @Test
    void statisticsReadPlatformProducts() throws Exception {
        long platform = newId(), spu = newId();
        String code = "ps-" + platform;
        jdbc.update("INSERT INTO product_info (id, company_id, code, spu_id, is_deleted) VALUES (?, ?, ?, ?, 0)", platform, COMPANY_ID, code, spu);
        jdbc.update("INSERT INTO merchant_prod_media (id, company_id, merchant_prod_id, type, sort_value, picture_url, is_deleted) VALUES (?, ?, ?, 0, 1, ?, 0)",
                newId(), COMPANY_ID, platform, "http://files/" + code + ".jpg");
        jdbc.update("INSERT INTO product (id, company_id, code, data_type, store_id, ref_id, is_deleted) VALUES (?, ?, ?, 3, 2001, ?, 0)", newId(), COMPANY_ID, code, platform);

        JsonNode standard = soa("ProductStatisticsService", "queryStandardByCategoryPage", map("codeList", list(code), "pageNum", 1, "pageSize", 10));
        JsonNode spuCount = soa("ProductStatisticsService", "spuStoreCount", map("spuList", list(spu))).path("data").path("spuStoreCountList").get(0);

        assertThat(standard.path("data").path("data").get(0).path("imageList").get(0).asText()).isEqualTo("http://files/" + code + ".jpg");
        assertThat(spuCount.path("pictureUrl").asText()).isEqualTo("http://files/" + code + ".jpg");
        assertThat(spuCount.path("storeCount").asInt()).isEqualTo(1);
    }

    /** A merchant's products whose business scope is no longer among its brief codes go off sale. */
    @Test
    void merchantProductsOutOfTheMerchantsScopeGoOffSale() throws Exception {
        long merchant = newId(), product = newId();
        String scope = "sc" + product;
        jdbc.update("INSERT INTO product_info (id, company_id, prodscopeno_id) VALUES (?, ?, ?)", product, COMPANY_ID, scope);
        jdbc.update("INSERT INTO merchant_product (id, company_id, merchant_id, code, data_type, ref_id, can_sale, is_deleted) VALUES (?, ?, ?, ?, 2, ?, 1, 0)",
                product, COMPANY_ID, merchant, "un-" + product, product);
        jdbc.update("INSERT INTO product_brief_code (id, company_id, code, is_available, is_deleted) VALUES (?, ?, ?, 1, 0)", newId(), COMPANY_ID, scope + "-01");

        JsonNode answer = soa("MerchantProductSaleService", "merchantProductUnShelve", map("merchantId", merchant, "briefCodes", list("other")));

        assertThat(answer.path("code").asText()).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT can_sale FROM merchant_product WHERE id = ?", Integer.class, product)).isEqualTo(0);
    }
}
