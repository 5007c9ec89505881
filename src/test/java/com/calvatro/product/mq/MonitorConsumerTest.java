package com.calvatro.product.mq;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.calvatro.product.ProgramTest;
import com.calvatro.project.component.lock.IProjectLock;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The consumers of 011, reached by a message another system publishes (POST /mq/{topic}) and by a
 * message the program's own producer sends, and the monitor page that shows what they wrote.
 * Consumers run on their own threads, so the rows they write are awaited.
 */
class MonitorConsumerTest extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    private IProjectLock projectLock;

    /** A merchant product monitor message lands as the monitor row of that merchant and code. */
    @Test
    void merchantProductMonitorMessageWritesTheMonitorRow() throws Exception {
        long merchantId = newId(), merchantProductId = newId();
        String code = "code-" + merchantProductId;

        publish("merchant_product_monitor_topic", map("detail", list(map("code", code, "status", 2, "failedMessage", "no unit",
                "merchantId", merchantId, "merchantProductId", merchantProductId))));

        List<Map<String, Object>> rows = await(() -> jdbc.queryForList(
                "SELECT status, merchant_product_id, error_desc FROM merchant_product_monitor WHERE merchant_id = ? AND code = ?", merchantId, code));
        assertThat(rows).hasSize(1);
        assertThat(rows.get(0)).containsEntry("status", 2).containsEntry("merchant_product_id", merchantProductId)
                .containsEntry("error_desc", "no unit");
    }

    /**
     * A standard product from the data center that fails its checks marks its sync record failed,
     * and the failure monitor message the consumer sends reaches the product info monitor.
     */
    @Test
    void failedStandardProductSyncReachesTheProductInfoMonitor() throws Exception {
        long recordId = newId();
        String code = "std-" + recordId;
        String requestData = JSON.writeValueAsString(list(map("code", code, "productTitle", "title")));
        jdbc.update("INSERT INTO product_sync_log (id, biz_type, request_data, job_run, is_success) VALUES (?, 1, ?, 0, 0)", recordId, requestData);

        publish("platform_sync_data_center", map("id", recordId, "bizType", 1, "requestData", requestData));

        List<Map<String, Object>> monitor = await(() -> jdbc.queryForList("SELECT status, error_desc FROM product_info_monitor WHERE code = ?", code));
        assertThat(monitor).hasSize(1);
        assertThat(monitor.get(0)).containsEntry("status", 2);
        assertThat((String) monitor.get(0).get("error_desc")).isNotBlank();
        Map<String, Object> record = await(() -> jdbc.queryForList("SELECT is_success, error_data FROM product_sync_log WHERE id = ? AND job_run = 1", recordId)).get(0);
        assertThat(record).containsEntry("is_success", 0);
        assertThat((String) record.get("error_data")).contains(code);
    }

    /** A valid standard product sent to the open API lands, through the data center message, as its product info and a successful sync record; sent again, it updates that info. */
    @Test
    void validStandardProductSyncWritesTheProductInfo() throws Exception {
        String code = "std-" + newId(), unit = "u" + newId();
        jdbc.update("INSERT INTO calculation_unit (id, company_id, is_deleted, is_available, calculation_unit_code, calculation_unit_name) VALUES (?, ?, 0, 1, ?, 'box')",
                newId(), COMPANY_ID, unit);

        for (String standard : Arrays.asList("100mg", "200mg")) {
            post("/openApi/platformProductSync", list(map("code", code, "medicalName", "Aspirin", "medicalProductType", 1, "medicalGeneralName", "aspirin",
                    "medicalManufacturer", "maker", "mainUnitCode", unit, "medicalStandard", standard)));

            Map<String, Object> record = await(() -> jdbc.queryForList("SELECT is_success FROM product_sync_log WHERE request_data LIKE ? AND request_data LIKE ? AND job_run = 1",
                    "%" + code + "%", "%" + standard + "%")).get(0);
            assertThat(record).containsEntry("is_success", 1);
            assertThat(jdbc.queryForList("SELECT chinese_name FROM product_info WHERE code = ?", code)).containsExactly(map("chinese_name", "Aspirin " + standard));
        }
    }

    /** A code that another sync of it holds busy past the wait fails its sync record with that code's error. */
    @Test
    void busyStandardProductCodeFailsItsSyncRecord() throws Exception {
        long recordId = newId();
        String code = "std-" + recordId;
        String requestData = JSON.writeValueAsString(list(map("code", code, "productTitle", "title")));
        jdbc.update("INSERT INTO product_sync_log (id, biz_type, request_data, job_run) VALUES (?, 4, ?, 0)", recordId, requestData);
        assertThat(projectLock.tryLock("sync:dataCenter:" + code)).isTrue();
        try {
            publish("platform_sync_data_center", map("id", recordId, "bizType", 4, "requestData", requestData));
            Map<String, Object> record = await(() -> jdbc.queryForList("SELECT is_success, error_data FROM product_sync_log WHERE id = ? AND job_run = 1", recordId)).get(0);
            assertThat(record).containsEntry("is_success", 0);
            assertThat((String) record.get("error_data")).contains(code);
        } finally {
            projectLock.unlock("sync:dataCenter:" + code);
        }
    }

    /**
     * A store product that failed to dispatch lands as its store's monitor row with the error code
     * and message; the same item sent again once dispatched updates that row.
     */
    @Test
    void storeProductMonitorMessageWritesThenUpdatesTheRow() throws Exception {
        long storeId = newId(), productId = newId();
        String code = "code-" + storeId;
        publish("store_product_monitor", list(map("code", code, "storeId", storeId, "merchantId", 1001, "channelCode", "210011",
                "errorCode", "E12", "errorMessage", "no price")));
        Map<String, Object> failed = await(() -> jdbc.queryForList("SELECT status, error_code, error_desc FROM store_product_monitor WHERE store_id = ?", storeId)).get(0);
        assertThat(failed).containsEntry("status", 2).containsEntry("error_code", "E12").containsEntry("error_desc", "no price");

        publish("store_product_monitor", list(map("id", productId, "code", code, "storeId", storeId, "merchantId", 1001, "channelCode", "210011")));

        List<Map<String, Object>> rows = await(() -> jdbc.queryForList("SELECT status, product_id FROM store_product_monitor WHERE store_id = ? AND status = 1", storeId));
        assertThat(rows).hasSize(1);
        assertThat(rows.get(0)).containsEntry("product_id", productId);
    }

    /** The monitor page lists a store's failed dispatch with its message. */
    @Test
    void monitorPageListsTheStoresFailedDispatch() throws Exception {
        long storeId = newId();
        publish("store_product_monitor", list(map("code", "code-" + storeId, "storeId", storeId, "merchantId", 1001, "errorMessage", "no stock")));
        await(() -> jdbc.queryForList("SELECT id FROM store_product_monitor WHERE store_id = ?", storeId));

        JsonNode rows = post("/monitor/list", map("bizType", 1, "storeIdList", list(storeId), "startTime", "2020-01-01 00:00:00",
                "currentPage", 1, "itemsPerPage", 10)).path("data").path("listObj");
        assertThat(rows).hasSize(1);
        assertThat(rows.get(0).path("errorDesc").asText()).isEqualTo("no stock");
    }
}
