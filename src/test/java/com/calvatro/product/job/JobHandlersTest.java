package com.calvatro.product.job;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.alibaba.fastjson.JSON;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.ConsumerConfig;
import com.calvatro.mq.consumer.impl.ConsumerFactoryImpl;
import com.calvatro.product.ProgramTest;
import com.calvatro.product.business.manage.mp.MpBatchCreateProductManage;
import com.calvatro.product.model.vo.mp.BatchCreateMpTemplateVO;
import com.fasterxml.jackson.databind.JsonNode;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

/**
 * Jobs of 010 run as the scheduler runs them (POST /job/{handler}, the parameter as text), on rows
 * the tests make: gross profit monitor, timed shelf, Hujing ERP codes, CKERP delivery codes, self product sales, merchant product import,
 * third-platform stock sync, picture sync, CDSS disease and symptom fetch.
 */
class JobHandlersTest extends ProgramTest {

    /** Store 2001 of the merchant stand-in, a CKERP store. */
    private static final long STORE = 2001L;

    @Autowired
    private MpBatchCreateProductManage batchCreateProductManage;

    /**
     * The monitor logs the store products of the rule's channel whose gross profit rate breaks the
     * rule and that have stock, with their code and shipping code.
     */
    @Test
    void grossProfitMonitorLogsTheStockedProductsBreakingTheRule() throws Exception {
        String channel = "gp" + newId();
        long rule = newId(), low = newId(), high = newId(), noStock = newId();
        jdbc.update("INSERT INTO product_gross_profit_monitor_rule (id, company_id, channel_code, type, value, status, is_deleted)"
                + " VALUES (?, ?, ?, 1, '20', 1, 0)", rule, COMPANY_ID, channel);
        jdbc.update("INSERT INTO im_warehouse_store_relation (id, company_id, warehouse_id, store_id, assign_value, status, is_deleted)"
                + " VALUES (?, ?, ?, ?, 100, 1, 0)", newId(), COMPANY_ID, newId(), STORE);
        storeProduct(low, channel, 9, 5);
        storeProduct(high, channel, 5, 5);
        storeProduct(noStock, channel, 9, 0);
        // the store's warehouses and the products with virtual stock are cached; the program reads the rows made here
        redisCacheProxy.remove("stock:store:ware:house:relation:" + STORE);
        redisCacheProxy.remove("product:store:virtual:all");

        assertThat(post("/job/productGrossProfitMonitorJob", channel).path("code").asInt()).isEqualTo(200);

        List<Map<String, Object>> logs = jdbc.queryForList("SELECT product_id, code, third_product_code, gross_profit_rate,"
                + " monitor_threshold FROM product_gross_profit_monitor_log WHERE monitor_rule_id = ?", rule);
        assertThat(logs).hasSize(1);
        assertThat(logs.get(0)).containsEntry("product_id", low).containsEntry("code", "c" + low)
                .containsEntry("third_product_code", "t" + low).containsEntry("monitor_threshold", "<20%");
        assertThat((BigDecimal) logs.get(0).get("gross_profit_rate")).isEqualByComparingTo("0.1");
    }

    /** A store product selling at 10 with the purchase price and virtual stock given. */
    private void storeProduct(long id, String channel, int purchasePrice, int stock) {
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, code, channel_code, store_id, merchant_id,"
                + " type_of_product, third_merchant_product_code) VALUES (?, ?, 0, 3, ?, ?, ?, 1001, 0, ?)",
                id, COMPANY_ID, "c" + id, channel, STORE, "t" + id);
        jdbc.update("INSERT INTO merchant_product_price (id, company_id, product_id, sale_price_with_tax, purchase_price_with_tax,"
                + " is_deleted) VALUES (?, ?, ?, 10, ?, 0)", newId(), COMPANY_ID, id, purchasePrice);
        jdbc.update("INSERT INTO im_store_virtual_stock (id, company_id, product_id, store_id, third_product_code, virtual_stock_num,"
                + " freeze_stock_num, virtual_available_stock_num) VALUES (?, ?, ?, ?, ?, ?, 0, ?)",
                newId(), COMPANY_ID, id, STORE, "t" + id, stock, stock);
    }

    /**
     * The sync job writes a store product's stock to the third platforms' topic, also once the program has logged
     * an event (the store price change's), whose JDK fields fastjson may not open unless the start opens them;
     * a product already on the platforms goes to the modify topic with its sync flags read, so do a store product of
     * the product form, with the barcode given there, and a combine product with no category.
     */
    @Test
    void thirdMpSyncJobSendsTheStockOfAStoreProduct() throws Exception {
        long storeProduct = newId(), merchantProduct = newId(), info = newId(), category = newId();
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, store_id, code, channel_code, price_level, type_of_product,"
                + " is_sync_stock, merchant_product_id, ref_id) VALUES (?, ?, 0, 3, 1001, 2003, ?, '210011', 2, 0, 1, ?, ?)", storeProduct, COMPANY_ID, "c" + storeProduct, merchantProduct, info);
        jdbc.update("INSERT INTO merchant_product (id, company_id, is_deleted, data_type, merchant_id, code, ref_id) VALUES (?, ?, 0, 2, 1001, ?, ?)",
                merchantProduct, COMPANY_ID, "c" + storeProduct, info);
        jdbc.update("INSERT INTO product_info (id, company_id, is_deleted, code, chinese_name, category_id) VALUES (?, ?, 0, ?, 'Aspirin', ?)", info, COMPANY_ID, "c" + storeProduct, category);
        jdbc.update("INSERT INTO category (id, company_id, is_deleted, name, category_code) VALUES (?, ?, 0, 'drugs', ?)", category, COMPANY_ID, "cc" + category);
        jdbc.update("INSERT INTO merchant_product_bar_code (id, company_id, merchant_product_id, bar_code) VALUES (?, ?, ?, ?)",
                newId(), COMPANY_ID, merchantProduct, "69" + storeProduct);
        // the store product's base row (already on the platforms)
        jdbc.update("INSERT INTO third_mp_sync (id, company_id, is_deleted, product_id, type, status, is_sync_product) VALUES (?, ?, 0, ?, 0, 1, 1)", newId(), COMPANY_ID, storeProduct);
        jdbc.update("INSERT INTO merchant_product_price (id, company_id, merchant_product_id, store_id, merchant_id, sale_price_with_tax, is_deleted, version_no)"
                + " VALUES (?, ?, ?, 2003, 1001, 10, 0, 0)", newId(), COMPANY_ID, storeProduct);
        // the store product's queued stock sync
        jdbc.update("INSERT INTO third_mp_sync (id, company_id, is_deleted, product_id, type, status) VALUES (?, ?, 0, ?, 2, 0)", newId(), COMPANY_ID, storeProduct);
        soa("PriceUpdateService", "updateStoreProductPrice", map("merchantId", 1001, "storeId", 2003, "serialNo", "1",
                "dataList", list(map("skuId", "c" + storeProduct, "price", 12))));
        // a store product of the product form (its barcode given there) and a combine product of it with no category,
        // both on the platforms (their callback)
        long fromForm = dispatchedToStore(merchantProductOfTheForm("tf" + storeProduct, "69tf" + storeProduct), 2003);
        JsonNode made = post("/back/mp/product/saveCombineProductInfo", map("code", "cb" + storeProduct, "operateType", 0, "chineseName", "combo",
                "storeId", 2003, "salePriceWithTax", 20, "productCombineDTOList", Arrays.asList(map("subProductId", fromForm, "setMaster", 1,
                        "subNum", 2, "shareRate", 50, "isFree", 0), map("subProductId", fromForm, "setMaster", 0, "subNum", 1, "shareRate", 50, "isFree", 0))));
        long combine = made.path("data").path("successDataDTOList").path(0).path("id").asLong();
        List<Map<String, Object>> callbacks = new ArrayList<>();
        for (long product : new long[] {fromForm, combine}) {
            callbacks.add(map("storeMpId", product, "status", 1, "thirdMpSyncId", jdbc.queryForObject(
                    "SELECT id FROM third_mp_sync WHERE product_id = ? AND type = 0", Long.class, product)));
        }
        soa("ThirdMpSyncService", "callbackThirdMpSync", map("opType", 0, "callbackList", callbacks));
        List<String> sent = new CopyOnWriteArrayList<>(), modified = new CopyOnWriteArrayList<>();
        Consumer consumer = ConsumerFactoryImpl.getInstance().createLocalConsumer(Destination.topic("thirdProductStockAllSyncMq"), "test", new ConsumerConfig());
        consumer.setListener(message -> sent.add(message.getContent()));
        consumer.start();
        Consumer modifyConsumer = ConsumerFactoryImpl.getInstance().createLocalConsumer(Destination.topic("thirdProductModifySyncMq"), "test", new ConsumerConfig());
        modifyConsumer.setListener(message -> modified.add(message.getContent()));
        modifyConsumer.start();
        try {
            post("/job/thirdMpSyncJob", "{\"opTypeList\": [0, 2], \"dataType\": 3, \"storeId\": 2003, \"productIdList\": ["
                    + storeProduct + ", " + fromForm + ", " + combine + "]}");
            for (int i = 0; i < 50 && (sent.isEmpty() || modified.isEmpty()); i++) {
                Thread.sleep(100);
            }
        } finally {
            consumer.close();
            modifyConsumer.close();
        }

        assertThat(sent).anyMatch(content -> content.contains("\"storeMpId\":\"" + storeProduct + "\""));
        assertThat(modified).anyMatch(content -> content.contains("\"storeMpId\":\"" + storeProduct + "\"") && content.contains("\"stock\":\"0\""));
        assertThat(modified).anyMatch(content -> content.contains("\"storeMpId\":\"" + fromForm + "\"") && content.contains("\"barCode\":\"69tf" + storeProduct + "\""))
                .anyMatch(content -> content.contains("\"storeMpId\":\"" + combine + "\""));
        assertThat(jdbc.queryForList("SELECT CONCAT(status, ':', is_sync_product, ':', IFNULL(err_msg, '')) FROM third_mp_sync WHERE product_id IN (?, ?) AND type = 0",
                String.class, fromForm, combine)).containsExactly("0:1:", "0:1:");
    }

    /** A third-party sync callback for a store product that does not exist adds no sync row. */
    @Test
    void callbackOfAMissingStoreProductAddsNoSyncRow() throws Exception {
        long missing = newId();
        soa("ThirdMpSyncService", "callbackThirdMpSync", map("opType", 0, "callbackList", list(map("storeMpId", missing, "status", 1))));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM third_mp_sync WHERE product_id = ?", Long.class, missing)).isZero();
    }

    /** A dispatch with a timed shelf puts its store product on sale once the time has come, not before. */
    @Test
    void autoShelfPutsOnSaleTheDispatchesWhoseShelfTimeHasCome() throws Exception {
        long due = newId(), later = newId();
        for (long storeProduct : new long[] {due, later}) {
            jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, code, store_id, type_of_product, can_sale, is_show)"
                    + " VALUES (?, ?, 0, 3, ?, ?, 0, 0, 0)", storeProduct, COMPANY_ID, "c" + storeProduct, STORE);
            jdbc.update("INSERT INTO mp_merchant_lower_hair_product_log (id, company_id, is_deleted, store_id, store_mp_id,"
                    + " lower_hair_status, shelf_type, shelf_time, on_shelf) VALUES (?, ?, 0, ?, ?, 2, 2, NOW() + INTERVAL ? HOUR, 0)",
                    newId(), COMPANY_ID, STORE, storeProduct, storeProduct == due ? -1 : 24);
        }

        assertThat(post("/job/mpMerchantAutoShelfJob", "").path("code").asInt()).isEqualTo(200);

        assertThat(jdbc.queryForList("SELECT id FROM product WHERE id IN (?, ?) AND can_sale = 1 AND is_show = 1", Long.class, due, later))
                .containsExactly(due);
        assertThat(jdbc.queryForList("SELECT store_mp_id FROM mp_merchant_lower_hair_product_log WHERE store_mp_id IN (?, ?) AND on_shelf = 1",
                Long.class, due, later)).containsExactly(due);
    }

    /**
     * The Hujing ERP's goods codes of a platform product (stand-in data: 100001 has HJG1001 in two
     * warehouses and HJG1009) replace the stored ones: new codes added with their stock, a code the
     * ERP no longer gives deleted.
     */
    @Test
    void hujingErpGoodsCodesOfPlatformProductsAreSaved() throws Exception {
        long info = newId();
        jdbc.update("INSERT INTO product_info (id, company_id, is_deleted, code, type_of_product) VALUES (?, ?, 0, '100001', 0)", info, COMPANY_ID);
        jdbc.update("INSERT INTO hujing_erp_goods_code_mapping (id, company_id, code, erp_goods_code, stock_num, is_deleted)"
                + " VALUES (?, ?, '100001', 'HJG-OLD', 1, 0)", newId(), COMPANY_ID);

        assertThat(post("/job/hujingErpGoodsCodeGetJob", String.valueOf(info - 1)).path("code").asInt()).isEqualTo(200);

        assertThat(jdbc.queryForList("SELECT CONCAT(erp_goods_code, ':', CAST(stock_num AS DOUBLE), ':', CAST(const_price AS DOUBLE))"
                + " FROM hujing_erp_goods_code_mapping WHERE code = '100001' AND is_deleted = 0 ORDER BY erp_goods_code", String.class))
                .containsExactly("HJG1001:97:10.5", "HJG1009:5:11");
    }

    /**
     * The CKERP delivery codes of the store products of merchant 2 (stand-in data: 100001 has G1001)
     * are saved as their third code mappings: once for a product the job has already run on, and
     * also for a product of the same code after it.
     */
    @Test
    void ckerpDeliveryCodesAreSavedOnceForEachProductOfTheCode() throws Exception {
        long first = newId(), second = newId();
        String product = "INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, store_id, code, type_of_product)"
                + " VALUES (?, ?, 0, 3, 2, ?, '100001', 0)";
        jdbc.update(product, first, COMPANY_ID, STORE);
        assertThat(post("/job/queryCkerpDeliveryCodekJob", "").path("code").asInt()).isEqualTo(200);
        jdbc.update(product, second, COMPANY_ID, STORE);
        assertThat(post("/job/queryCkerpDeliveryCodekJob", "").path("code").asInt()).isEqualTo(200);

        assertThat(jdbc.queryForList("SELECT CONCAT(store_product_id, ':', third_product_code, ':', source_channel) FROM product_third_code_mapping"
                + " WHERE store_product_id IN (?, ?) ORDER BY store_product_id", String.class, first, second))
                .containsExactly(first + ":G1001:CKERP", second + ":G1001:CKERP");
    }

    /**
     * A day's self product sales are added to the periods holding the day (day, week, month,
     * quarter, year): a second day of the same week adds to the week and the longer periods.
     */
    @Test
    void selfProductSalesAddUpOverThePeriodsOfTheirDay() throws Exception {
        long store = newId(), storeProduct = newId();
        String daily = "INSERT INTO self_product_daily_sales (id, company_id, store_id, store_product_id, code, channel_code, sales,"
                + " sale_amount, statistics_date, statistics_flag) VALUES (?, ?, ?, ?, ?, '110001', ?, ?, ?, 0)";
        jdbc.update(daily, newId(), COMPANY_ID, store, storeProduct, "c" + storeProduct, 3, 30.5, "2020-03-03");
        jdbc.update(daily, newId(), COMPANY_ID, store, storeProduct, "c" + storeProduct, 2, 10, "2020-03-04");

        for (String day : new String[] {"2020-03-03", "2020-03-04"}) {
            String param = "{\"statisticsDate\": \"" + day + " 00:00:00\", \"storeIdList\": [" + store + "]}";
            assertThat(post("/job/selfProductSalesStatisticsJob", param).path("code").asInt()).isEqualTo(200);
        }

        assertThat(jdbc.queryForList("SELECT CONCAT(period_type, ':', period_sales, ':', CAST(period_sale_amount AS DOUBLE))"
                + " FROM self_product_period_sales_statistics WHERE store_product_id = ? ORDER BY period_type, period_begin_time",
                String.class, storeProduct)).containsExactly("1:3:30.5", "1:2:10", "2:5:40.5", "3:5:40.5", "4:5:40.5", "6:5:40.5");
        assertThat(jdbc.queryForList("SELECT statistics_flag FROM self_product_daily_sales WHERE store_id = ?", Integer.class, store))
                .containsExactly(1, 1);
    }

    /**
     * A waiting import task of merchant products, made from its Excel file as the program makes it,
     * is run by the job: the row becomes a merchant product of the task's merchant, category, unit
     * and tax rate, and the task ends done with its counts.
     */
    @Test
    void batchImportCreatesTheMerchantProductsOfAWaitingTask() throws Exception {
        long category = newId(), unit = newId();
        String code = "bi" + unit;
        jdbc.update("INSERT INTO category (id, company_id, is_deleted, is_leaves, name, level) VALUES (?, ?, 0, 1, ?, 1)",
                category, COMPANY_ID, "cat" + category);
        jdbc.update("INSERT INTO calculation_unit (id, company_id, is_deleted, calculation_unit_name, calculation_unit_code)"
                + " VALUES (?, ?, 0, ?, ?)", unit, COMPANY_ID, "u" + unit, "u" + unit);
        String columns = "[{\"*商品名称\": \"chineseName\"}, {\"*商品编码\": \"code\"}, {\"${att}\": \"\"},"
                + " {\"*计量单位\": \"calculationUnitName\"}, {\"*默认仓\": \"warehouseTypeString\"},"
                + " {\"*含税售价\": \"salePriceWithTaxString\"}, {\"*销项税率\": \"saleTaxRateString\"}]";
        // the import template of the type and the tax rates: the test's settings come first (sort -1)
        String settings = "INSERT INTO stub_page_info (pool, page_key, value, sort) VALUES ('product', ?, ?, -1)";
        jdbc.update(settings, "TEMPLATE_CONFIG", JSON.toJSONString(list(map("type", 1, "typeOfProduct", 0, "templte", columns))));
        jdbc.update(settings, "saleTaxRateConfig", "{\"13\": \"0.13\"}");
        Workbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        String[][] rows = {{"*商品名称", "*商品编码", "*计量单位", "*默认仓", "*含税售价", "*销项税率"}, {"name " + code, code, "u" + unit, "Y", "12.5", "13"}};
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                row.createCell(c).setCellValue(rows[r][c]);
            }
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        workbook.write(file);
        BatchCreateMpTemplateVO template = new BatchCreateMpTemplateVO();
        template.setMerchantId(1001L);
        template.setType(1);
        template.setTypeOfProduct(0);
        template.setCategoryId(category);
        template.setDataType(2);
        Long task = batchCreateProductManage.createMpImportTaskWithTx(new MockMultipartFile("file", "mp.xlsx", null, file.toByteArray()), template);

        assertThat(post("/job/batchImportMpJob", "").path("code").asInt()).isEqualTo(200);

        // a task's status is its import status less one: 2 is done
        assertThat(jdbc.queryForMap("SELECT status, success_count, failed_count FROM stub_data_task WHERE id = ?", task))
                .containsEntry("status", 2).containsEntry("success_count", 1).containsEntry("failed_count", 0);
        assertThat(jdbc.queryForMap("SELECT mp.merchant_id, i.category_id, CAST(p.sale_price_with_tax AS DOUBLE) price,"
                + " CAST(p.sale_tax_rate AS DOUBLE) rate FROM merchant_product mp JOIN product_info i ON i.id = mp.ref_id"
                + " JOIN merchant_product_prices p ON p.merchant_product_id = mp.id WHERE mp.code = ?", code))
                .containsEntry("merchant_id", 1001L).containsEntry("category_id", category).containsEntry("price", 12.5).containsEntry("rate", 0.13);
    }

    /** A picture log whose data is not a list is passed over: the picture sync job still runs the logs after it. */
    @Test
    void mediaSyncRunsTheLogsAfterOneThatIsNotAList() throws Exception {
        long notAList = newId(), next = newId();
        String log = "INSERT INTO product_sync_log (id, biz_type, create_time, job_run, request_data) VALUES (?, 6, ?, 0, ?)";
        jdbc.update(log, notAList, "2000-01-01 00:00:00", "{\"skuId\": \"m" + notAList + "\"}");
        jdbc.update(log, next, "2000-01-01 00:00:01", "[{\"skuId\": \"m" + next + "\"}]");

        assertThat(post("/job/merchantProductMediaSyncJob", "").path("code").asInt()).isEqualTo(200);

        assertThat(jdbc.queryForObject("SELECT job_run FROM product_sync_log WHERE id = ?", Integer.class, next)).isEqualTo(1);
    }

    /**
     * The disease and symptom job reads the drugs still missing them a page of 100 at a time; the
     * drugs of every page get the CDSS relations of their general name, though those of the first
     * pages leave the rows it reads.
     */
    @Test
    void diseaseSymptomsFetchFillsTheDrugsOfEveryPage() throws Exception {
        String batch = "cdss" + newId();
        for (int i = 0; i < 250; i++) {
            jdbc.update("INSERT INTO product_info (id, company_id, is_deleted, medical_general_name, remark) VALUES (?, ?, 0, '阿莫西林胶囊', ?)",
                    newId(), COMPANY_ID, batch);
        }

        assertThat(post("/job/productInfoDiseaseSymptomsFetchJob", "").path("code").asInt()).isEqualTo(200);

        assertThat(jdbc.queryForList("SELECT DISTINCT CONCAT(medical_disease, '|', medical_symptom) FROM product_info WHERE remark = ?",
                String.class, batch)).containsExactly("急性扁桃体炎^支气管炎|咽痛");
    }
}
