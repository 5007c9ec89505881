package com.calvatro.product.stock;

import static org.assertj.core.api.Assertions.assertThat;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

/**
 * The stock reads and syncs that other systems and the back office call: calibrating a goods code,
 * the physical warehouses and third code relations, the open API's stock sync
 * and the SOA read of the stores' available stock.
 */
class StockQueriesTest extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** A goods code that no store product ships is calibrated without anything to release. */
    @Test
    void goodsCodeWithoutStoreProductsIsCalibrated() throws Exception {
        String goods = "g-" + newId();
        jdbc.update("INSERT INTO erp_warehouse_stock (id, company_id, warehouse_id, erp_goods_code, code, stock_num) VALUES (?, ?, 3001, ?, ?, 5)",
                newId(), COMPANY_ID, goods, "c-" + goods);

        JsonNode answer = JSON.readTree(http.getForObject("/b2cStock/calibrationGoodsCOdeStock?goodsCode=" + goods, String.class));

        assertThat(answer.get("data").asText()).isEqualTo("校准成功");
    }

    /** The physical warehouse list gives each row's id, code, name and address; third code relations filter by store and code. */
    @Test
    void warehouseListsCarryTheRowsAndKeepToTheFilter() throws Exception {
        String code = "pw-" + newId();
        post("/back/store/physicalWarehouse/saveOrUpdate", map("warehouseCode", code, "warehouseName", "north", "address", "1 road"));
        JsonNode warehouse = post("/back/store/physicalWarehouse/listPage", map("page", 1, "limit", 100)).get("data").get("listObj").get(0);
        assertThat(warehouse.get("warehouseCode").asText()).isEqualTo(code);
        assertThat(warehouse.get("warehouseName").asText()).isEqualTo("north");
        assertThat(warehouse.get("address").asText()).isEqualTo("1 road");
        assertThat(warehouse.get("id").asLong()).isPositive();

        long relation = newId();
        jdbc.update("INSERT INTO im_warehouse_third_product_code_relation (id, company_id, is_deleted, store_id, third_product_code, warehouse_id, status,"
                + " is_exclusive, assign_value) VALUES (?, ?, 0, 2001, ?, 3001, 1, 0, 60), (?, ?, 0, 2002, ?, 3001, 1, 0, 40)",
                relation, COMPANY_ID, code, newId(), COMPANY_ID, code);
        JsonNode relations = post("/warehouse/thirdProductCode/listProductCodeRelation", map("page", 1, "limit", 10, "storeId", 2001,
                "thirdProductCode", code)).get("data").get("listObj");
        assertThat(relations).hasSize(1);
        assertThat(relations.get(0).get("id").asLong()).isEqualTo(relation);
        assertThat(relations.get(0).get("assignValue").decimalValue()).isEqualByComparingTo("60");
    }

    /** A third-party store's stock sync by SKU id sets the stock of the store's product with that third code. */
    @Test
    void stockSyncBySkuIdSetsTheStoreProductStock() throws Exception {
        long item = newId(), stock = newId();
        String sku = "sku-" + item;
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, store_id, third_merchant_product_code, channel_code, source_channel)"
                + " VALUES (?, ?, 0, 3, 1001, 2001, ?, '110001', '110001')", item, COMPANY_ID, sku);
        jdbc.update("INSERT INTO im_virtual_channel_stock (id, company_id, is_deleted, item_id, warehouse_id, store_code, virtual_stock_num, freeze_stock_num,"
                + " virtual_available_stock_num) VALUES (?, ?, 0, ?, -1, 'S2001', 1, 0, 1)", stock, COMPANY_ID, item);

        JsonNode answer = JSON.readTree(http.postForObject("/openApi/stock/stockSync", list(map("storeCode", "S2001", "channelCode", "110001",
                "skuId", sku, "dealNo", 1, "stockNum", 8)), String.class));

        assertThat(answer.get("data").get("successData")).hasSize(1);
        assertThat(jdbc.queryForObject("SELECT virtual_stock_num FROM im_virtual_channel_stock WHERE id = ?", BigDecimal.class, stock)).isEqualByComparingTo("8");
    }

    /** The stores' available stock of a store product is what its store's warehouses hold of its third code. */
    @Test
    void storeAvailableStockIsReadFromTheStoreWarehouses() throws Exception {
        long item = storeProductInWarehouse(7);

        JsonNode rows = soa("StockReadService", "listMulStoreAvailableStockNumByParam", list(map("itemId", item))).get("data");

        assertThat(rows).hasSize(1);
        assertThat(rows.get(0).get("virtualAvailableStockNum").decimalValue()).isEqualByComparingTo("7");
    }

    /** Two lines of one store product that together ask for more than its available stock fail the verification. */
    @Test
    void orderLinesOfOneItemAreCheckedTogether() throws Exception {
        long item = storeProductInWarehouse(7);

        JsonNode answer = soa("ReadProductService", "orderFreezeStockVerify", map("orderCode", "o-" + item,
                "itemList", Arrays.asList(map("itemId", item, "stockNum", 4), map("itemId", item, "stockNum", 4))));

        assertThat(answer.path("data").path("verify").asBoolean(true)).as(answer.toString()).isFalse();
        assertThat(answer.path("data").path("errMsg").asText()).endsWith(":" + item);
    }

    /** The warehouse stock list gives each goods code of a warehouse its own frozen and available stock. */
    @Test
    void warehouseStockListGivesEachGoodsItsOwnFrozenStock() throws Exception {
        long warehouse = newId();
        String frozen = "wf-" + warehouse, free = "wn-" + warehouse;
        jdbc.update("INSERT INTO im_warehouse (id, company_id, is_deleted, merchant_id, warehouse_code) VALUES (?, ?, 0, 1001, ?)", warehouse, COMPANY_ID, "w" + warehouse);
        for (String goods : new String[] {frozen, free}) {
            jdbc.update("INSERT INTO erp_warehouse_stock (id, company_id, warehouse_id, erp_goods_code, code, stock_num, cost_price) VALUES (?, ?, ?, ?, ?, 10, 1)",
                    newId(), COMPANY_ID, warehouse, goods, "c-" + goods);
        }
        jdbc.update("INSERT INTO im_store_stock_bill_log (id, company_id, warehouse_id, third_merchant_product_code, freeze_stock_num, un_freeze_stock_num,"
                + " deduction_stock_num) VALUES (?, ?, ?, ?, 4, 0, 0)", newId(), COMPANY_ID, warehouse, frozen);

        JsonNode rows = post("/back/stock/erpStockAction/list", map("page", 1, "limit", 10, "filters", map("warehouseId", warehouse))).path("data");

        assertThat(rows).hasSize(2);
        for (JsonNode row : rows) {
            boolean isFrozen = row.path("erpGoodsCode").asText().equals(frozen);
            assertThat(row.path("freezeStockNum").decimalValue()).as(row.toString()).isEqualByComparingTo(isFrozen ? "4" : "0");
            assertThat(row.path("availableStockNum").decimalValue()).as(row.toString()).isEqualByComparingTo(isFrozen ? "6" : "10");
        }
    }

    /** The store virtual stock list pages the rows of the filters and gives their total, not the page's size. */
    @Test
    void storeVirtualStockListGivesTheTotalOfItsFilters() throws Exception {
        long store = newId();
        for (int i = 0; i < 3; i++) {
            long item = newId();
            jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, store_id) VALUES (?, ?, 0, 3, 1001, ?)", item, COMPANY_ID, store);
            jdbc.update("INSERT INTO im_store_virtual_stock (id, company_id, product_id, store_id, third_product_code, virtual_stock_num, freeze_stock_num,"
                    + " virtual_available_stock_num) VALUES (?, ?, ?, ?, ?, 5, 0, 5)", newId(), COMPANY_ID, item, store, "vt-" + item);
        }

        JsonNode page = post("/back/store/virtual/stock/listPage", map("currentPage", 1, "itemsPerPage", 2, "storeId", store)).path("data");

        assertThat(page.path("listObj")).hasSize(2);
        assertThat(page.path("total").asLong()).isEqualTo(3);
    }

    /** A store virtual stock config taking effect adds its number to the stock; turning its line off takes it back. */
    @Test
    void virtualStockConfigAddsItsNumberAndTakesItBack() throws Exception {
        long item = newId();
        String stock = "SELECT virtual_available_stock_num FROM im_store_virtual_stock WHERE product_id = ?", today = LocalDate.now().toString();
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, store_id, channel_code) VALUES (?, ?, 0, 3, 1001, 2001, '110001')", item, COMPANY_ID);
        jdbc.update("INSERT INTO im_store_virtual_stock (id, company_id, product_id, store_id, third_product_code, virtual_stock_num, freeze_stock_num,"
                + " virtual_available_stock_num) VALUES (?, ?, ?, 2001, ?, 2, 0, 2)", newId(), COMPANY_ID, item, "vc-" + item);
        Map<String, Object> line = map("productId", item, "thirdProductCode", "vc-" + item, "virtualStockNum", 5, "status", 1);
        Map<String, Object> config = map("storeId", 2001, "merchantId", 1001, "comment", "c", "auditImages", list("http://files/a.jpg"),
                "effectiveTimeBegin", today, "effectiveTimeEnd", today, "storeVirtualStockConfigDetailVOS", list(line));

        post("/back/store/virtual/stock/config/save", config);
        assertThat(jdbc.queryForObject(stock, BigDecimal.class, item)).isEqualByComparingTo("7");
        config.put("id", jdbc.queryForObject("SELECT virtual_stock_config_id FROM store_virtual_stock_config_detail WHERE product_id = ?", Long.class, item));
        line.put("status", 0);
        JsonNode answer = post("/back/store/virtual/stock/config/save", config);

        assertThat(answer.path("code").asText()).as(answer.toString()).isEqualTo("0");
        assertThat(jdbc.queryForObject(stock, BigDecimal.class, item)).isEqualByComparingTo("2");
    }
}
