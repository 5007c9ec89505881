package com.calvatro.product;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import javax.sql.DataSource;

import com.calvatro.cache.RedisCacheProxy;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The one program context of the tests (every test class extends this, so Spring starts it once),
 * with the callers' ways in: HTTP, the SOA stand-in, and plain JDBC for rows no service writes.
 * They run on their own database and Redis database (1, or test.redis), which scripts/services.sh makes anew,
 * and on a port of their own, which the stand-ins' addresses follow; every row a test writes gets a fresh id or code.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = {
        "server.port=${test.port:18080}",
        "spring.datasource.url=jdbc:mariadb://localhost:3306/${test.db:product_center_test}",
        "spring.redis.database=${test.redis:1}"})
public abstract class ProgramTest {

    protected static final long COMPANY_ID = 2915L;

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() * 1000);

    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected TestRestTemplate http;

    @Autowired
    private DataSource dataSource;

    @Autowired
    protected RedisCacheProxy redisCacheProxy;

    protected JdbcTemplate jdbc;

    @BeforeEach
    void connect() {
        jdbc = new JdbcTemplate(dataSource);
    }

    protected static long newId() {
        return NEXT_ID.incrementAndGet();
    }

    /** POSTs JSON to a route and answers the parsed body. */
    protected JsonNode post(String route, Object body) throws Exception {
        return JSON.readTree(http.postForObject(route, body, String.class));
    }

    /** Calls a SOA service as another system does: {"data": request, "companyId": 2915}. */
    protected JsonNode soa(String service, String method, Object data) throws Exception {
        Map<String, Object> input = new HashMap<>();
        input.put("data", data);
        input.put("companyId", COMPANY_ID);
        return post("/soa/" + service + "/" + method, input);
    }

    /**
     * Makes a merchant product of merchant 1001 through the product form (its type, unit "box" and category 900001
     * seeded), priced 12.5, with these barcodes; answers its id.
     */
    protected long merchantProductOfTheForm(String code, String... barcodes) throws Exception {
        seedProductFormRows();
        List<Map<String, Object>> barcodeList = new ArrayList<>();
        for (String barcode : barcodes) {
            barcodeList.add(map("barcode", barcode));
        }
        JsonNode answer = post("/back/mp/product/saveOrUpdateProductInfo", map("dataType", 2, "isAdd", true,
                "productVO", map("merchantId", 1001, "code", code, "typeOfProduct", 0, "canSale", 1),
                "productInfoVO", map("chineseName", "name " + code, "type", 1, "categoryId", 900001L, "mainUnitCode", "box", "prodscopenoId", "SR03"),
                "controlPO", map("canSale", 1), "barcodePriceVOS", list(map("salePrice", 12.5, "barcodes", barcodeList)),
                "mediaList", list(map("type", 0, "pictureUrl", "http://files/" + code + ".jpg", "isMainPicture", 1))));
        assertThat(answer.path("code").asText()).as(answer.toString()).isEqualTo("0");
        return answer.path("data").asLong();
    }

    /** The product type code, unit "box" and category 900001 (of merchant 1001) that the product form names. */
    protected void seedProductFormRows() {
        jdbc.update("INSERT IGNORE INTO stub_code (category, code, name) VALUES ('PRODUCT_TYPE', '1', 'ordinary')");
        jdbc.update("INSERT IGNORE INTO calculation_unit (id, company_id, is_deleted, calculation_unit_name, calculation_unit_code) VALUES (900002, ?, 0, 'box', 'box')", COMPANY_ID);
        jdbc.update("INSERT IGNORE INTO category (id, company_id, is_deleted, is_visible, parent_id, name, level, type, list_sort, merchant_id, full_name_path)"
                + " VALUES (900001, ?, 0, 1, 0, 'drugs', 1, 1, 0, 1001, 'drugs')", COMPANY_ID);
    }

    /** Publishes a message to a topic as another system would, its content as JSON. */
    protected void publish(String topic, Object content) throws Exception {
        http.postForObject("/mq/" + topic, JSON.writeValueAsString(content), String.class);
    }

    /** Polls for up to ten seconds until the rows appear. */
    protected static <T> List<T> await(Supplier<List<T>> rows) throws InterruptedException {
        List<T> found = rows.get();
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(100);
            found = rows.get();
        }
        return found;
    }

    /** Waits for a data task (an import or export) to end, and answers it as /dataTask/get does. */
    protected JsonNode finishedTask(long taskId) throws Exception {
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

    /** Submits and approves a merchant product, dispatches it to the store and runs the dispatch job; answers the store product's id. */
    protected long dispatchedToStore(long merchantProduct, long storeId) throws Exception {
        post("/back/mp/product/submitMerchantProduct", map("mpIdList", list(merchantProduct), "status", 1));
        post("/back/mp/product/auditMerchantProduct", map("mpIdList", list(merchantProduct), "status", 2));
        post("/back/mp/product/merchantProductDispatch", map("storeIdList", list(storeId), "shelfType", 1, "mpIdList", list(merchantProduct)));
        post("/job/merchantLowerHairProductJob", "");
        return jdbc.queryForObject("SELECT id FROM product WHERE merchant_product_id = ? AND store_id = ? AND data_type = 3", Long.class, merchantProduct, storeId);
    }

    /** A store product of store 2001 (third code "tc-" + its id) whose store's warehouse holds the given stock of that code; answers its id. */
    protected long storeProductInWarehouse(int stock) {
        long item = newId(), warehouse = newId();
        String code = "tc-" + item;
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, type_of_product, merchant_id, store_id, merchant_product_id,"
                + " third_merchant_product_code, channel_code, stock_level, warehouse_type) VALUES (?, ?, 0, 3, 0, 1001, 2001, ?, ?, '110001', 1, 1)",
                item, COMPANY_ID, newId(), code);
        jdbc.update("INSERT INTO erp_warehouse_stock (id, company_id, warehouse_id, erp_goods_code, code, stock_num, available_stock_num)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", newId(), COMPANY_ID, warehouse, code, "c-" + item, stock, stock);
        jdbc.update("INSERT INTO im_warehouse_store_relation (id, company_id, warehouse_id, store_id, assign_value, status, is_deleted)"
                + " VALUES (?, ?, ?, 2001, 100, 1, 0)", newId(), COMPANY_ID, warehouse);
        redisCacheProxy.remove("stock:store:ware:house:relation:2001");
        return item;
    }

    protected static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    protected static <T> List<T> list(T one) {
        return Collections.singletonList(one);
    }
}
