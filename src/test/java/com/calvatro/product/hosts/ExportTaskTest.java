package com.calvatro.product.hosts;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Excel exports as a data task: started by their route, then read back through /dataTask/get. */
class ExportTaskTest extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** The platform product export runs the query of its data task configuration, with the caller's code as a parameter. */
    @Test
    void platformProductExportWritesTheProductsAsked() throws Exception {
        long infoId = newId(), productId = newId(), otherId = newId();
        String code = "P" + productId;
        jdbc.update("INSERT INTO product_info (id, company_id, code, chinese_name, is_deleted) VALUES (?, ?, ?, ?, 0)", infoId, COMPANY_ID, code, "导出标品");
        String product = "INSERT INTO merchant_product (id, company_id, ref_id, code, data_type, is_deleted) VALUES (?, ?, ?, ?, 1, 0)";
        jdbc.update(product, productId, COMPANY_ID, infoId, code);
        jdbc.update(product, otherId, COMPANY_ID, infoId, "P" + otherId);

        JsonNode answer = post("/back/mp/asyncTask/asyncEvent", map("dataTask", true, "templateCode", "platformProductExport",
                "jsonTxt", "{\"dataType\":1,\"code\":\"" + code + "\"}"));

        JsonNode task = finished(answer.path("data").asLong());
        assertThat(task.path("status").asInt()).isEqualTo(2);
        assertThat(task.path("totalCount").asInt()).isEqualTo(1);
    }

    /** A store export names its stores as a list: the current export action takes it (the deprecated one could not cast it). */
    @Test
    void storeExportTakesItsStoresAsAList() throws Exception {
        JsonNode answer = post("/back/mp/asyncTask/asyncEvent", map("dataTask", true, "templateCode", "storeProductExport",
                "jsonTxt", "{\"dataType\":3,\"storeId\":[2001]}"));

        assertThat(answer.path("code").asText()).isEqualTo("0");
        assertThat(finished(answer.path("data").asLong()).path("status").asInt()).isEqualTo(2);
    }

    /** A stock export reads only the caller's warehouses, the list bound as a parameter of its configured query. */
    @Test
    void realStockExportKeepsToTheCallersWarehouses() throws Exception {
        long mine = newId(), others = newId();
        String stock = "INSERT INTO im_warehouse_real_stock (id, company_id, warehouse_id, merchant_id, code, real_stock_num, is_deleted) VALUES (?, ?, ?, 1001, ?, 5, 0)";
        jdbc.update(stock, newId(), COMPANY_ID, mine, "S" + mine);
        jdbc.update(stock, newId(), COMPANY_ID, others, "S" + others);

        JsonNode answer = post("/back/asyncExcel/imWarehouseRealStockExportHandler/exportData",
                map("filters", map("_warehouseIdList", Arrays.asList(mine))));

        JsonNode task = finished(answer.path("data").path("id").asLong());
        assertThat(task.path("status").asInt()).isEqualTo(2);
        assertThat(task.path("totalCount").asInt()).isEqualTo(1);
    }

    private JsonNode finished(long taskId) throws Exception {
        JsonNode task = null;
        for (int i = 0; i < 100; i++) {
            task = JSON.readTree(http.getForObject("/dataTask/get?id=" + taskId, String.class));
            if (task.path("status").asInt() >= 2) {
                return task;
            }
            Thread.sleep(100);
        }
        return task;
    }
}
