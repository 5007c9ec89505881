package com.calvatro.product.calls;

import static org.assertj.core.api.Assertions.assertThat;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.calvatro.product.ProgramTest;
import com.calvatro.product.model.enums.mp.StockCacheEnum;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jzt.dolog.client.EventTracker;
import com.jzt.dolog.core.event.Event;
import org.junit.jupiter.api.Test;

/**
 * Third SKUs (web), ground promotion (SOA), and the cost price and forbid-sale messages, published
 * as another system publishes them; consumers run on their own threads, so their rows are awaited.
 * The consumers query under the signed-in employee's stores and merchants (2001, 1001).
 */
class OpenApiSoaAndMessagesTest extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** A third SKU of a standard product lists with its channel's name and its business tags named; a second one of that SKU and channel is refused. */
    @Test
    void thirdSkuListsWithChannelNameAndTagsAndIsUniquePerChannel() throws Exception {
        String code = "sku-" + newId();
        jdbc.update("INSERT INTO product_info (id, company_id, is_deleted, code, chinese_name, bussiness_tag) VALUES (?, ?, 0, ?, 'Aspirin', 'O2O, WDLM ,X')",
                newId(), COMPANY_ID, code);
        Map<String, Object> sku = map("skuId", code, "channelCode", "110001", "platformSkuId", "p-" + code, "platformProductName", "Asp");

        assertThat(post("/back/third/sku/create", sku).path("code").asText()).isEqualTo("0");
        JsonNode page = post("/back/third/sku/page", map("skuId", code, "currentPage", 1, "itemsPerPage", 10));
        JsonNode refused = post("/back/third/sku/create", sku);

        assertThat(page.path("data")).hasSize(1);
        JsonNode row = page.path("data").get(0);
        assertThat(row.path("channelName").asText()).isEqualTo("Own Mall");
        assertThat(row.path("chineseName").asText()).isEqualTo("Aspirin");
        assertThat(row.path("bussinessTag").asText()).isEqualTo("O2O,万店联盟");
        assertThat(refused.path("code").asText()).isEqualTo("150000");
    }

    /** Of the store products asked for, those promoted for good or within their dates now. */
    @Test
    void groundPromotionKeepsPermanentAndCurrentProducts() throws Exception {
        long permanent = newId(), current = newId(), expired = newId(), none = newId();
        String sql = "INSERT INTO ground_promotion_product (id, company_id, store_mp_id, is_permanent, promote_start_time, promote_end_time) VALUES (?, ?, ?, ?, NOW() - INTERVAL ? DAY, NOW() - INTERVAL ? DAY)";
        jdbc.update(sql, newId(), COMPANY_ID, permanent, 1, 9, 8);
        jdbc.update(sql, newId(), COMPANY_ID, current, 0, 1, -1);
        jdbc.update(sql, newId(), COMPANY_ID, expired, 0, 2, 1);

        JsonNode answer = soa("GroundPromotionProductService", "filterGroundPromotionProduct",
                map("storeMpIds", Arrays.asList(permanent, current, expired, none)));

        assertThat(answer.path("data").path("storeMpIds").toString()).isEqualTo("[" + permanent + "," + current + "]");
    }

    /**
     * A store product takes as cost the highest ERP cost of its delivery code among the store's
     * small warehouses with stock (cost switch off); its price row gets that cost and the gross
     * profit rate on its sale price.
     */
    @Test
    void costPriceSyncWritesTheCostAndGrossProfitRate() throws Exception {
        long product = newId(), price = newId();
        String code = "cost-" + product, goods = "goods-" + product;
        stockedWarehouse(goods, code, 5, "12.5");
        stockedWarehouse(goods, code, 3, "14");
        stockedWarehouse(goods, code, 0, "99");
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, store_id, code, channel_code, can_sale, third_merchant_product_code) VALUES (?, ?, 0, 3, 1001, 2001, ?, '110001', 1, ?)",
                product, COMPANY_ID, code, goods);
        jdbc.update("INSERT INTO merchant_product_price (id, company_id, is_deleted, data_type, merchant_product_id, store_id, sale_price_with_tax, purchase_price_with_tax) VALUES (?, ?, 0, 3, ?, 2001, 20, 10)",
                price, COMPANY_ID, product);
        // the store's warehouses are cached in Redis, which outlives the test database
        redisCacheProxy.remove(StockCacheEnum.STORE_WARE_HOUSE_RELATION.getKey("2001"));

        publish("costPriceSyncProMq", map("codeInfoList", list(map("code", code))));

        Map<String, Object> row = await(() -> jdbc.queryForList("SELECT purchase_price_with_tax, gross_profit_rate FROM merchant_product_price WHERE id = ? AND purchase_price_with_tax = 14", price)).get(0);
        assertThat((BigDecimal) row.get("gross_profit_rate")).isEqualByComparingTo("0.3");
    }

    /** A standard product forbidden from sale takes its merchant and store products off sale, and logs each change by merchant. */
    @Test
    void forbidSaleTakesProductsOffSaleAndLogsTheStoreChange() throws Exception {
        long merchantProduct = newId(), storeProduct = newId();
        String code = "forbid-" + storeProduct;
        jdbc.update("INSERT INTO merchant_product (id, company_id, is_deleted, data_type, merchant_id, code, channel_code, can_sale) VALUES (?, ?, 0, 2, 1001, ?, '110001', 1)",
                merchantProduct, COMPANY_ID, code);
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, merchant_product_id, store_id, code, channel_code, can_sale) VALUES (?, ?, 0, 3, 1001, ?, 2001, ?, '110001', 1)",
                storeProduct, COMPANY_ID, merchantProduct, code);

        publish("standard_product_forbid_sale", list(code));

        await(() -> jdbc.queryForList("SELECT id FROM product WHERE id = ? AND can_sale = 0", storeProduct));
        assertThat(jdbc.queryForObject("SELECT can_sale FROM merchant_product WHERE id = ?", Integer.class, merchantProduct)).isZero();
        List<Map<String, String>> storeLogs = await(() -> EventTracker.getCollected().stream()
                .filter(e -> "updateSpCansale".equals(e.getNode()) && String.valueOf(storeProduct).equals(e.getData().getTags().get("storeProductIdList")))
                .map(Event::getData).map(data -> data.getTags()).collect(Collectors.toList()));
        assertThat(storeLogs).hasSize(1);
        assertThat(storeLogs.get(0)).containsEntry("merchantId", "1001").containsEntry("codeList", code);
    }

    /** The open API's sale ban takes the codes as a POST body, as the other code-list routes do. */
    @Test
    void openApiForbidSaleTakesTheCodesByPost() throws Exception {
        long merchantProduct = newId();
        String code = "ban-" + merchantProduct;
        jdbc.update("INSERT INTO merchant_product (id, company_id, is_deleted, data_type, merchant_id, code, channel_code, can_sale) VALUES (?, ?, 0, 2, 1001, ?, '110001', 1)",
                merchantProduct, COMPANY_ID, code);

        post("/openApi/forbidSale", list(code));

        assertThat(jdbc.queryForObject("SELECT can_sale FROM merchant_product WHERE id = ?", Integer.class, merchantProduct)).isZero();
    }

    /** A datax warehouse stock row without a goods id is skipped alone: the batch's other rows are still sent (and counted). */
    @Test
    void warehouseStockSyncSendsTheRowsBesideOneWithoutGoodsId() throws Exception {
        String sku = "sku-" + newId();
        Map<String, Object> sent = map("WHID", "W1", "GOODSID", "G-" + sku, "GOODSCODE", "GC-" + sku, "SKUID", sku, "NUM", 5, "COST", 2, "LASTMODIFYTIME", 1700000000000L);
        Map<String, Object> noGoodsId = map("WHID", "W1", "GOODSCODE", "GC2-" + sku, "SKUID", sku + "-2", "NUM", 5, "COST", 2, "LASTMODIFYTIME", 1700000000000L);

        post("/openApi/stock/warehouseStockSync/CKERP", map("data", map("data", Arrays.asList(sent, noGoodsId)),
                "raw_data", map("data", Arrays.asList(map("GOODSID", "G-" + sku, "GOODSCODE", "GC-" + sku, "hermes_table", "t", "hermes_dml_operation", "INSERT"),
                        map("GOODSCODE", "GC2-" + sku, "hermes_table", "t", "hermes_dml_operation", "INSERT")))));

        assertThat(redisCacheProxy.exists("product:incr:" + sku + ":has_1")).isTrue();
    }

    /**
     * A third platform's stock sync names the product by its third code and source channel (not the store channel):
     * the store's stock row takes the amount and the product's stock sync is queued beside its base row.
     */
    @Test
    void openApiStockSyncSetsTheStockAndQueuesTheStockSync() throws Exception {
        long item = newId();
        String sku = "sku-" + item;
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, store_id, third_merchant_product_code, channel_code, source_channel,"
                + " is_sync_stock) VALUES (?, ?, 0, 3, 1001, 2001, ?, '110001', 'JZYD', 1)", item, COMPANY_ID, sku);
        jdbc.update("INSERT INTO im_virtual_channel_stock (id, company_id, is_deleted, item_id, warehouse_id, store_code, virtual_stock_num, freeze_stock_num)"
                + " VALUES (?, ?, 0, ?, -1, 'S2001', 1, 0)", newId(), COMPANY_ID, item);
        jdbc.update("INSERT INTO third_mp_sync (id, company_id, is_deleted, product_id, type, status, is_sync_product) VALUES (?, ?, 0, ?, 0, 1, 1)", newId(), COMPANY_ID, item);

        JsonNode answer = post("/openApi/stock/stockSync", list(map("storeCode", "S2001", "channelCode", "JZYD", "skuId", sku, "dealNo", 1, "stockNum", 8)));

        assertThat(answer.path("data").path("successData")).hasSize(1);
        assertThat(jdbc.queryForObject("SELECT virtual_stock_num FROM im_virtual_channel_stock WHERE item_id = ?", BigDecimal.class, item)).isEqualByComparingTo("8");
        assertThat(jdbc.queryForList("SELECT status FROM third_mp_sync WHERE product_id = ? AND type = 2", Integer.class, item)).containsExactly(0);
    }

    /** A Hujing goodsdoc sync fills the goodsid of a stored mapping that has none. */
    @Test
    void hujingGoodsdocSyncFillsAMissingGoodsid() throws Exception {
        long id = newId();
        String code = "hj-" + id;
        jdbc.update("INSERT INTO hujing_erp_goods_code_mapping (id, company_id, code, erp_goods_code, is_deleted) VALUES (?, ?, ?, ?, 0)",
                id, COMPANY_ID, code, "HJG-" + id);

        post("/openApi/hujing/goodsdoc/sync", map("data", map("data", list(map("SKUID", code, "GOODSCODE", "HJG-" + id, "GOODSID", "G-" + id)))));

        assertThat(jdbc.queryForObject("SELECT goodsid FROM hujing_erp_goods_code_mapping WHERE id = ?", String.class, id)).isEqualTo("G-" + id);
    }

    /** A small warehouse of store 2001, without cost switch, holding the goods at that cost. */
    private void stockedWarehouse(String goods, String code, int stock, String cost) {
        long warehouse = newId();
        jdbc.update("INSERT INTO im_warehouse (id, company_id, warehouse_code, warehouse_type, cost_price_flag, is_deleted, is_available) VALUES (?, ?, ?, 1, 0, 0, 1)",
                warehouse, COMPANY_ID, "w-" + warehouse);
        jdbc.update("INSERT INTO im_warehouse_store_relation (id, company_id, warehouse_id, store_id, assign_value, is_deleted, is_available) VALUES (?, ?, ?, 2001, 100, 0, 1)",
                newId(), COMPANY_ID, warehouse);
        jdbc.update("INSERT INTO erp_warehouse_stock (id, company_id, warehouse_id, erp_goods_code, code, stock_num, available_stock_num, cost_price) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                newId(), COMPANY_ID, warehouse, goods, code, stock, stock, cost);
    }
}
