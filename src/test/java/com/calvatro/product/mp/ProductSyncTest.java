/*
 * Drives the program's SOA services through the inherited soa helper: each test seeds rows with
 * jdbc, calls one or more services and checks the reply and the rows written. Keys and codes come
 * from newId(), so rows from one test cannot match another test's queries. Merchant 1001, store
 * 2001 and channel 110001 recur across tests and tie the seeded rows to the request fields.
 */
package com.calvatro.product.mp;

import static org.assertj.core.api.Assertions.assertThat;

import java.math.BigDecimal;
import java.util.Arrays;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/**
 * What other systems ask of the products by SOA and jobs: statistics of platform products (product_info rows),
 * merchant products taken off sale, merchant products pushed to the WMS, store prices synced.
 */
class ProductSyncTest extends ProgramTest {

    /** The standard product statistics read platform products, with their pictures, and count the stores of a SPU. */
    @Test
    void statisticsReadPlatformProducts() throws Exception {
        long platform = newId(), spu = newId();
        String code = "ps-" + platform;
        // The platform product is a product_info row; its spu_id is the value later counted by
        // spuStoreCount.
        jdbc.update("INSERT INTO product_info (id, company_id, code, spu_id, is_deleted) VALUES (?, ?, ?, ?, 0)", platform, COMPANY_ID, code, spu);
        // merchant_prod_id holds the product_info id, so this media row's picture_url is the one
        // both statistics calls are expected to return.
        jdbc.update("INSERT INTO merchant_prod_media (id, company_id, merchant_prod_id, type, sort_value, picture_url, is_deleted) VALUES (?, ?, ?, 0, 1, ?, 0)",
                newId(), COMPANY_ID, platform, "http://files/" + code + ".jpg");
        // One store copy (data_type 3, store 2001) refers to the platform row through ref_id,
        // which is why the store count asserted below is 1.
        jdbc.update("INSERT INTO product (id, company_id, code, data_type, store_id, ref_id, is_deleted) VALUES (?, ?, ?, 3, 2001, ?, 0)", newId(), COMPANY_ID, code, platform);

        JsonNode standard = soa("ProductStatisticsService", "queryStandardByCategoryPage", map("codeList", list(code), "pageNum", 1, "pageSize", 10));
        JsonNode spuCount = soa("ProductStatisticsService", "spuStoreCount", map("spuList", list(spu))).path("data").path("spuStoreCountList").get(0);

        // The first data is the reply wrapper and the second is the page's row list.
        assertThat(standard.path("data").path("data").get(0).path("imageList").get(0).asText()).isEqualTo("http://files/" + code + ".jpg");
        assertThat(spuCount.path("pictureUrl").asText()).isEqualTo("http://files/" + code + ".jpg");
        assertThat(spuCount.path("storeCount").asInt()).isEqualTo(1);
    }

    /** A store price sync of a store product and of a code still waiting in the store's dispatch log: the log takes its price. */
    @Test
    void storePriceSyncWritesThePriceOfADispatchLogCode() throws Exception {
        long product = newId(), log = newId();
        // This store product and its price row (5, channel 110001) make the first sku an ordinary
        // store product that the sync can price.
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, type_of_product, merchant_id, store_id, code, channel_code) VALUES (?, ?, 0, 3, 0, 1001, 2001, ?, '110001')",
                product, COMPANY_ID, "pa-" + product);
        jdbc.update("INSERT INTO merchant_product_price (id, company_id, is_deleted, merchant_product_id, sale_price_with_tax, version_no, channel_code) VALUES (?, ?, 0, ?, 5, 0, '110001')",
                newId(), COMPANY_ID, product);
        // price_status 2 marks the log code as still waiting; it has no product row, so only the
        // log can take its price.
        jdbc.update("INSERT INTO mp_merchant_lower_hair_product_log (id, company_id, is_deleted, merchant_id, store_id, code, price_status) VALUES (?, ?, 0, 1001, 2001, ?, 2)",
                log, COMPANY_ID, "pb-" + log);

        JsonNode answer = soa("SyncProductInfoService", "syncProductPrice", map("merchantId", 1001, "storeId", 2001, "dataList",
                Arrays.asList(map("skuId", "pa-" + product, "price", 9.9), map("skuId", "pb-" + log, "price", 8.8))));

        assertThat(answer.path("code").asText()).isEqualTo("0");
        // The log code's 8.8 lands in sync_price and its status drops from 2 to 0; the store
        // product's price is not checked here.
        assertThat(jdbc.queryForObject("SELECT sync_price FROM mp_merchant_lower_hair_product_log WHERE id = ?", BigDecimal.class, log)).isEqualByComparingTo("8.8");
        assertThat(jdbc.queryForObject("SELECT price_status FROM mp_merchant_lower_hair_product_log WHERE id = ?", Integer.class, log)).isEqualTo(0);
    }

    /** A merchant product sync with channels dispatches to the stores only its successes, not an entry refused for want of stock. */
    @Test
    void merchantProductSyncDispatchesOnlyItsSuccesses() throws Exception {
        String ok = "ms-" + newId(), refused = "ms-" + newId();
        String sql = "INSERT INTO product_info (id, company_id, code, is_deleted, type_of_product, type, prodscopeno_id) VALUES (?, ?, ?, 0, 0, 1, 'SR01')";
        jdbc.update(sql, newId(), COMPANY_ID, ok);
        jdbc.update(sql, newId(), COMPANY_ID, refused);
        // Binds store 2001 to a new warehouse with status 1 and assign_value 100, giving the sync
        // a stock source for that store.
        jdbc.update("INSERT INTO im_warehouse_store_relation (id, company_id, warehouse_id, store_id, assign_value, status, is_deleted) VALUES (?, ?, ?, 2001, 100, 1, 0)",
                newId(), COMPANY_ID, newId());
        // Clears the cached relation of store 2001, so the relation inserted above is the one
        // read.
        redisCacheProxy.remove("stock:store:ware:house:relation:2001");
        // The first call has no channels and registers both codes with stock 5 under serial number
        // ok.
        soa("SyncProductInfoService", "addMerchantProduct", map("merchantId", 1001, "serialNo", ok, "dataList",
                Arrays.asList(map("skuId", ok, "price", 9.9, "stock", 5), map("skuId", refused, "price", 8.8, "stock", 5))));

        // The second call adds channel 110001 and omits the stock of refused, so that entry is
        // expected to be refused while ok goes through.
        JsonNode answer = soa("SyncProductInfoService", "addMerchantProduct", map("merchantId", 1001, "serialNo", refused, "channelCodeList", list("110001"),
                "dataList", Arrays.asList(map("skuId", ok, "price", 9.9, "stock", 5), map("skuId", refused, "price", 8.8))));

        assertThat(answer.path("data").path("failList").findValuesAsText("skuId")).containsExactly(refused);
        // Only ok gains a store 2001 product row; the refused entry is not dispatched.
        assertThat(jdbc.queryForList("SELECT code FROM product WHERE store_id = 2001 AND code IN (?, ?)", String.class, ok, refused)).containsExactly(ok);
    }

    /** A merchant's products whose business scope is no longer among its brief codes go off sale. */
    @Test
    void merchantProductsOutOfTheMerchantsScopeGoOffSale() throws Exception {
        long merchant = newId(), product = newId();
        String scope = "sc" + product;
        jdbc.update("INSERT INTO product_info (id, company_id, prodscopeno_id) VALUES (?, ?, ?)", product, COMPANY_ID, scope);
        // The merchant product reuses the product_info id as both its id and ref_id, which links
        // it to scope sc<id>; can_sale starts at 1.
        jdbc.update("INSERT INTO merchant_product (id, company_id, merchant_id, code, data_type, ref_id, can_sale, is_deleted) VALUES (?, ?, ?, ?, 2, ?, 1, 0)",
                product, COMPANY_ID, merchant, "un-" + product, product);
        // The brief code scope + "-01" is an available code derived from the product's scope.
        jdbc.update("INSERT INTO product_brief_code (id, company_id, code, is_available, is_deleted) VALUES (?, ?, ?, 1, 0)", newId(), COMPANY_ID, scope + "-01");

        // The merchant's brief codes are reduced to "other", which does not cover the product's
        // scope, so can_sale is expected to go from 1 to 0.
        JsonNode answer = soa("MerchantProductSaleService", "merchantProductUnShelve", map("merchantId", merchant, "briefCodes", list("other")));

        assertThat(answer.path("code").asText()).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT can_sale FROM merchant_product WHERE id = ?", Integer.class, product)).isEqualTo(0);
    }
}
