package com.calvatro.product.framework;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import ody.soa.product.constant.ConfigKeyConstant;
import org.junit.jupiter.api.Test;

/** Jobs that rest on the persistence framework's, the settings' and the web error handling's rules. */
class FrameworkRulesTest extends ProgramTest {

    /** A method named *WithTx runs in a transaction: a price sheet whose strategies fail leaves no header. */
    @Test
    void failedPriceSheetLeavesNoHeader() throws Exception {
        String name = "sheet-" + newId();

        post("/back/price/merchantProductPrice/savePriceSheet", map("priceSheetName", name, "merchantId", 1));

        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM price_sheet WHERE price_sheet_name = ?", Integer.class, name)).isZero();
    }

    /** The like keys set on a request's builder hold for its query: an attribute is found by part of its name. */
    @Test
    void attributeIsFoundByPartOfItsName() throws Exception {
        String name = "colour" + newId();
        assertThat(post("/back/mp/attribute/addAttributeInfo", map("name", name, "code", name, "attType", 1, "addType", 0)).path("code").asText()).isEqualTo("0");

        JsonNode page = post("/back/mp/attribute/queryAttributeByPage", map("name", name.substring(2), "currentPage", 1, "itemsPerPage", 10));

        assertThat(page.path("data").path("listObj").findValuesAsText("name")).containsExactly(name);
    }

    /** A select expression goes out as written: the media sync totals count the logs by status. */
    @Test
    void mediaSyncTotalsCountLogsByStatus() throws Exception {
        String log = "INSERT INTO product_sync_media_monitor_log (id, company_id, code, status, create_time) VALUES (?, ?, ?, ?, NOW())";
        jdbc.update(log, newId(), COMPANY_ID, "sku-" + newId(), 1);
        jdbc.update(log, newId(), COMPANY_ID, "sku-" + newId(), 0);

        JsonNode totals = post("/openApi/datacenter/syncMonitor/mediaSyncSum", map()).path("data");

        String count = "SELECT COUNT(*) FROM product_sync_media_monitor_log WHERE status = ?";
        assertThat(totals.path("successNum").asInt()).isEqualTo(jdbc.queryForObject(count, Integer.class, 1));
        assertThat(totals.path("deleteNum").asInt()).isEqualTo(jdbc.queryForObject(count, Integer.class, 0));
    }

    /** A settings read that misses the cache leaves the caller's page alone: the product page still lists. */
    @Test
    void productPageSurvivesASettingsReadFromTheDatabase() throws Exception {
        post("/back/config/add", map("configKey", "RANGE_CONFIG", "configValue", "{\"check\":false}", "status", 1, "isEdit", 1));
        redisCacheProxy.remove(ConfigKeyConstant.generateConfigKey("RANGE_CONFIG"));

        JsonNode page = post("/back/mp/product/listProductInfoByPage", map("currentPage", 1, "itemsPerPage", 10));

        assertThat(page.path("code").asText()).isEqualTo("0");
        assertThat(page.path("total").isNumber()).isTrue();
    }

    /** A failed Spring Assert or a failed constraint answers as a failure with the code's own message. */
    @Test
    void failedChecksAnswerTheirOwnMessage() throws Exception {
        JsonNode assertion = post("/store/category/batchSubmitStoreCategory", map());
        JsonNode constraint = post("/back/config/getById", null);

        assertThat(assertion.path("code").asText() + " " + assertion.path("message").asText()).isEqualTo("-1 类目id为空");
        assertThat(constraint.path("code").asText() + " " + constraint.path("message").asText()).isEqualTo("-1 不能为空");
    }

    /** A hand-written insert gets the before-insert step: a saved new product draft is not deleted, and lists. */
    @Test
    void savedNewProductDraftIsListed() throws Exception {
        String barCode = "bar-" + newId();
        JsonNode saved = post("/back/new/product/save", map("medicalName", "draft", "medicalGeneralName", "general", "medicalStandard", "10g",
                "medicalPackage", "box", "type", 5, "medicalManufacturer", "maker", "barCode", barCode, "medicalApprovalNumber", "A1",
                "pictureUrlJson", list(map("picType", 1, "url", "http://localhost/front.png"))));

        JsonNode page = post("/back/new/product/listNewProductInfoByPage", map("page", 1, "limit", 10, "filters", map("barCode", barCode)));

        assertThat(page.path("data").findValuesAsText("id")).containsExactly(saved.path("data").asText());
    }

    /** A written page query has Pagination's page: the stop job marks an ongoing import whose rows are all done a success. */
    @Test
    void stopImportJobFinishesACompletedImport() throws Exception {
        long task = newId();
        jdbc.update("INSERT INTO import_task_info (id, company_id, task_type, status, total_count, create_time) VALUES (?, ?, 'x', 0, 1, NOW(3))",
                task, COMPANY_ID);
        jdbc.update("INSERT INTO import_task_detail (id, company_id, task_id, status) VALUES (?, ?, ?, 1)", newId(), COMPANY_ID, task);

        assertThat(post("/job/stopStoreProductImportJob", null).path("code").asInt()).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT status FROM import_task_info WHERE id = ?", Integer.class, task)).isEqualTo(1);
    }

    /** The ERP's upper-case fields are bound: a cancelled order line without freeze records is reported. */
    @Test
    void erpOrderCancelReadsTheLinesAsSent() throws Exception {
        String order = "order-" + newId();

        JsonNode answer = post("/openApi/stock/warehouseStockOrderCancel/HYS",
                list(map("HYS_ORDER_NUMBER", order, "GOODSCODE", "goods", "WHID", "wh", "NUM", 2)));

        assertThat(answer.path("success").asBoolean()).isFalse();
        assertThat(answer.path("errMsg").asText()).contains(order + "_goods");
    }

    /** An inventory count gets its code: PD, the day, eight random digits, a check digit, the merchant's last three. */
    @Test
    void inventoryCountGetsItsCode() throws Exception {
        JsonNode saved = post("/back/stock/imInventory/saveImInventory", map("merchantId", 1001, "warehouseId", newId()));

        assertThat(saved.path("data").path("inventoryCode").asText()).matches("PD20\\d{6}\\d{8}\\d001");
    }

    /** A SOA method that takes no input is served too: the dictionaries list. */
    @Test
    void soaMethodWithoutInputIsServed() throws Exception {
        assertThat(soa("DictService", "dicts", null).path("code").asText()).isEqualTo("0");
    }

    /** A soft-deleted row is not read back: a store's removed category qualification no longer lists. */
    @Test
    void removedStoreCategoryQualificationIsNotListed() throws Exception {
        long kept = newId();
        String route = "/back/mp/storeCategoryQualification/";
        post(route + "saveStoreCategory", map("storeId", 2001, "merchantId", 1001, "categoryIds", Arrays.asList(newId(), kept)));
        post(route + "saveStoreCategory", map("storeId", 2001, "merchantId", 1001, "categoryIds", list(kept)));

        JsonNode listed = post(route + "listStoreCategory", map("storeId", 2001, "merchantId", 1001));

        assertThat(listed.path("data").findValuesAsText("categoryId")).containsExactly(String.valueOf(kept));
    }

    /** A SOA call of another system has no signed-in employee's stores: a store price update finds a product of store 2003. */
    @Test
    void storePriceUpdateFromAnotherSystemFindsItsStoreProduct() throws Exception {
        String code = "sku-" + newId();
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, code, store_id, merchant_id, data_type, price_level) VALUES (?, ?, 0, ?, 2003, 1001, 3, 1)",
                newId(), COMPANY_ID, code);

        JsonNode answer = soa("PriceUpdateService", "updateStoreProductPrice", map("merchantId", 1001, "storeId", 2003, "serialNo", code,
                "dataList", list(map("skuId", code, "price", 3))));

        assertThat(answer.path("data").path("failList").findValuesAsText("reason")).containsExactly("仅支持修改价格策略是店铺管控的商品价格");
    }

    /** A hand-written insert gets its first version: the real stock sync's second run updates the virtual stock that its first made. */
    @Test
    void realStockSyncUpdatesTheVirtualStockItMade() throws Exception {
        long stock = newId(), warehouse = newId(), product = newId(), firstLog = newId(), secondLog = newId();
        jdbc.update("INSERT INTO im_warehouse_real_stock (id, company_id, is_deleted, available_stock_num, merchant_id, merchant_product_id, warehouse_id, version_no) "
                + "VALUES (?, ?, 0, 100, 1001, ?, ?, 0)", stock, COMPANY_ID, product, warehouse);
        jdbc.update("INSERT INTO im_warehouse_stock_mapping_rule (id, company_id, is_deleted, target_warehouse_id, source_warehouse_id, assign_type, assign_value, merchant_id) "
                + "VALUES (?, ?, 0, ?, ?, 1, 0.5, 1001)", newId(), COMPANY_ID, newId(), warehouse);
        String log = "INSERT INTO im_warehouse_stock_sync_log (id, company_id, stock_id, bill_type, sync_status) VALUES (?, ?, ?, '1', '0')";
        jdbc.update(log, firstLog, COMPANY_ID, stock);
        post("/job/realStockSyncJob", "x");
        jdbc.update(log, secondLog, COMPANY_ID, stock);
        post("/job/realStockSyncJob", "x");

        assertThat(jdbc.queryForList("SELECT sync_status FROM im_warehouse_stock_sync_log WHERE id IN (?, ?)", String.class, firstLog, secondLog)).containsExactly("2", "2");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM im_virtual_warehouse_stock WHERE merchant_product_id = ? AND company_id = ?", Integer.class, product, COMPANY_ID)).isOne();
    }
}
