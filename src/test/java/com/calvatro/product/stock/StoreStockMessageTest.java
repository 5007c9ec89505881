package com.calvatro.product.stock;

import static org.assertj.core.api.Assertions.assertThat;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.ConsumerConfig;
import com.calvatro.mq.consumer.impl.ConsumerFactoryImpl;
import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The store stock messages of a store product without a warehouse. The batch freeze of the
 * retry topic finds an order's bill that has no journal record yet, and the release finds the store
 * product's stock though it has no store virtual stock row. A chain ERP stock message announces the
 * store products of its code, and a combine's message gives it the sets that its part's stock makes.
 * A delivery code stock sync whose save fails is delivered again.
 */
class StoreStockMessageTest extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    @Test
    void freshBillIsFrozenInBatchAndReleasedWithoutStoreVirtualStock() throws Exception {
        long item = newId(), merchantProduct = newId(), stock = newId();
        String bill = "b-" + item;
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, type_of_product, merchant_id, store_id, merchant_product_id,"
                + " third_merchant_product_code, channel_code, stock_level, warehouse_type) VALUES (?, ?, 0, 3, 0, 1001, 2001, ?, ?, '110001', 1, 1)",
                item, COMPANY_ID, merchantProduct, "tc-" + item);
        jdbc.update("INSERT INTO im_virtual_channel_stock (id, company_id, is_deleted, item_id, warehouse_id, store_id, merchant_id, merchant_product_id,"
                + " channel_code, virtual_stock_num, freeze_stock_num, virtual_available_stock_num) VALUES (?, ?, 0, ?, -1, 2001, 1001, ?, '110001', 10, 0, 10)",
                stock, COMPANY_ID, item, merchantProduct);
        // what the order stock consumer wrote for the order: frozen 3, then released 3
        jdbc.update("INSERT INTO im_store_stock_bill_log (id, company_id, bill_code, bill_type, item_id, merchant_product_id, store_id, store_stock_id,"
                + " warehouse_id, freeze_stock_num, un_freeze_stock_num, deduction_stock_num) VALUES (?, ?, ?, 'SIO', ?, ?, 2001, ?, -1, 3, 3, 0)",
                newId(), COMPANY_ID, bill, item, merchantProduct, stock);

        send("store_stock_operate_retry", "noWarehouseFreeze", bill, item, merchantProduct);
        assertThat(awaitStock(stock, "3")).containsEntry("journals", 1L);
        send("store_stock_operate", "noWarehouseUnFreeze", bill, item, merchantProduct);
        assertThat(awaitStock(stock, "0")).containsEntry("journals", 2L);
        assertThat(jdbc.queryForObject("SELECT virtual_available_stock_num FROM im_virtual_channel_stock WHERE id = ?",
                BigDecimal.class, stock)).isEqualByComparingTo("10");
    }

    /** The available stock of a store product without a warehouse names its store and warehouse, as its store stock row has them. */
    @Test
    void availableStockNamesTheStoreAndWarehouseOfTheStockRow() throws Exception {
        long item = newId();
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, type_of_product, merchant_id, store_id, merchant_product_id,"
                + " third_merchant_product_code, channel_code, stock_level, warehouse_type) VALUES (?, ?, 0, 3, 0, 1001, 2001, ?, ?, '110001', 1, 1)",
                item, COMPANY_ID, newId(), "tc-" + item);
        jdbc.update("INSERT INTO im_virtual_channel_stock (id, company_id, is_deleted, item_id, product_id, warehouse_id, warehouse_name, store_id, store_name,"
                + " merchant_id, channel_code, virtual_stock_num, freeze_stock_num, virtual_available_stock_num) VALUES (?, ?, 0, ?, ?, -1, 'none', 2001, 'S', 1001, '110001', 10, 0, 10)",
                newId(), COMPANY_ID, item, item);

        JsonNode row = soa("StockReadService", "listMulStoreAvailableStockNumByParam", list(map("itemId", item))).path("data").path(0);

        assertThat(row.path("storeId").asLong() + " " + row.path("warehouseId").asLong() + " " + row.path("storeName").asText()).isEqualTo("2001 -1 S");
    }

    /** An item whose handling throws is among the failed items the store stock consumer answers. */
    @Test
    void storeStockItemThatThrowsIsAnsweredAsFailed() throws Exception {
        long item = newId();
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("tag", "noWarehouseFreeze");
        form.add("content", "[{\"itemId\":" + item + ",\"billCode\":\"b-" + item + "\",\"billType\":\"NONE\",\"messageId\":\"m-" + item
                + "\",\"warehouseId\":-1,\"stockNum\":1}]");

        JsonNode failed = post("/openApi/stock/test/consumer", form);

        assertThat(failed.findValuesAsText("itemId")).containsExactly(String.valueOf(item));
    }

    /** A chain ERP stock message of a merchant product's code announces the store products of that merchant product. */
    @Test
    void lsErpStockSyncAnnouncesTheStoreProductsOfTheCode() throws Exception {
        long merchantProduct = newId(), storeProduct = newId();
        String code = "ls-" + merchantProduct;
        jdbc.update("INSERT INTO merchant_product (id, company_id, is_deleted, merchant_id, code) VALUES (?, ?, 0, 1001, ?)", merchantProduct, COMPANY_ID, code);
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, type_of_product, merchant_id, store_id, merchant_product_id)"
                + " VALUES (?, ?, 0, 3, 0, 1001, 2001, ?)", storeProduct, COMPANY_ID, merchantProduct);
        List<String> announced = new CopyOnWriteArrayList<>();
        Consumer consumer = ConsumerFactoryImpl.getInstance().createLocalConsumer(Destination.topic("store_stock_third"), "test", new ConsumerConfig());
        consumer.setListener(message -> announced.add(message.getContent()));
        consumer.start();
        try {
            http.postForObject("/mq/ls_sync_stock_topic", "{\"merchantId\":1001,\"dataList\":[{\"skuId\":\"" + code
                    + "\",\"stock\":5,\"stockLastModifiedTime\":\"2030-01-01 00:00:00\"}]}", String.class);
            await(() -> announced);
        } finally {
            consumer.close();
        }

        assertThat(announced).anyMatch(content -> content.contains("\"itemId\":" + storeProduct));
    }

    /** A combine recalculated on its message gets, as its stock, the number of sets that its part's stock makes. */
    @Test
    void combineStockIsTheSetsThatItsPartMakes() throws Exception {
        long part = newId(), combine = newId(), group = newId();
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, type_of_product, merchant_id, store_id, merchant_product_id,"
                + " channel_code, stock_level, warehouse_type) VALUES (?, ?, 0, 3, 0, 1001, 2001, ?, '110001', 1, 1)", part, COMPANY_ID, newId());
        jdbc.update("INSERT INTO im_virtual_channel_stock (id, company_id, is_deleted, item_id, warehouse_id, store_id, merchant_id, channel_code,"
                + " virtual_stock_num, freeze_stock_num, virtual_available_stock_num) VALUES (?, ?, 0, ?, -1, 2001, 1001, '110001', 7, 0, 7)", newId(), COMPANY_ID, part);
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, type_of_product, merchant_id, store_id, merchant_product_id,"
                + " channel_code, stock_level, warehouse_type) VALUES (?, ?, 0, 3, 4, 1001, 2001, ?, '110001', 1, 1)", combine, COMPANY_ID, newId());
        jdbc.update("INSERT INTO product_combine_group (id, company_id, is_deleted, product_id) VALUES (?, ?, 0, ?)", group, COMPANY_ID, combine);
        jdbc.update("INSERT INTO product_combine (id, company_id, is_deleted, combine_group_id, sub_product_id, sub_num) VALUES (?, ?, 0, ?, ?, 2)",
                newId(), COMPANY_ID, group, part);

        http.postForObject("/mq/thirdCombineStockSync", list(combine), String.class);

        String cached = null;
        for (int i = 0; i < 100 && cached == null; i++) {
            Thread.sleep(100);
            cached = redisCacheProxy.get("product:cache:stock:" + combine);
        }
        assertThat(JSON.readTree(String.valueOf(cached)).path("virtualAvailableStockNum").decimalValue()).isEqualByComparingTo("3");
    }

    /** A stock sync that fails (its code has two stored rows in the warehouse) is delivered again, and syncs once one is gone. */
    @Test
    void failedDeliveryCodeStockSyncIsDeliveredAgain() throws Exception {
        long warehouse = newId(), row = newId(), merchantProduct = newId();
        String code = "rs" + warehouse;
        String realStock = "INSERT INTO im_warehouse_real_stock (id, company_id, is_deleted, merchant_id, merchant_product_id, code, warehouse_id,"
                + " real_stock_num, available_stock_num, version_no) VALUES (?, ?, 0, 2, ?, ?, ?, 5, 5, 0)";
        jdbc.update(realStock, row, COMPANY_ID, merchantProduct, code, warehouse);
        jdbc.update(realStock, newId(), COMPANY_ID, merchantProduct, code, warehouse);

        publish("stockInfSyncProductCodeProMq", map("companyId", COMPANY_ID, "businessType", 1, "codeList", list(code),
                "skuWarehouseMap", map(code + ":" + warehouse, map("code", code, "warehouseId", warehouse, "stockNum", 8)),
                "warehouseIdMap", map(String.valueOf(warehouse), map("id", warehouse, "merchantId", 2))));
        Thread.sleep(1000);
        jdbc.update("UPDATE im_warehouse_real_stock SET is_deleted = 1 WHERE code = ? AND id <> ?", code, row);

        assertThat(await(() -> jdbc.queryForList("SELECT id FROM im_warehouse_real_stock WHERE id = ? AND real_stock_num = 8", Long.class, row)))
                .containsExactly(row);
    }

    private void send(String topic, String tag, String bill, long item, long merchantProduct) {
        http.postForObject("/mq/" + topic + "?tag=" + tag + "&orderCode=o-" + bill, list(map("billCode", bill, "billType", "SIO",
                "messageId", "m-" + newId(), "itemId", item, "merchantProductId", merchantProduct, "warehouseId", -1, "stockNum", 3)), String.class);
    }

    /** Waits up to ten seconds for the store stock's frozen figure, with the count of the bill's journal records. */
    private Map<String, Object> awaitStock(long stock, String frozen) throws InterruptedException {
        Map<String, Object> row = null;
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            List<Map<String, Object>> rows = jdbc.queryForList("SELECT s.freeze_stock_num, (SELECT COUNT(*) FROM im_virtual_channel_freeze_journal_record j"
                    + " WHERE j.store_stock_id = s.id) AS journals FROM im_virtual_channel_stock s WHERE s.id = ?", stock);
            row = rows.get(0);
            if (((BigDecimal) row.get("freeze_stock_num")).compareTo(new BigDecimal(frozen)) == 0 && !row.get("journals").equals(0L)) {
                break;
            }
        }
        return row;
    }
}
