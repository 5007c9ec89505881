package com.calvatro.product.hosts;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.poi.openxml4j.util.ZipSecureFile;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

/** Excel exports as a data task: started by their route, then read back through /dataTask/get. */
class ExportTaskTest extends ProgramTest {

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

        JsonNode task = finishedTask(answer.path("data").asLong());
        assertThat(task.path("status").asInt()).isEqualTo(2);
        assertThat(task.path("totalCount").asInt()).isEqualTo(1);
    }

    /** A store export names its stores as a list: the current export action takes it (the deprecated one could not cast it). */
    @Test
    void storeExportTakesItsStoresAsAList() throws Exception {
        JsonNode answer = post("/back/mp/asyncTask/asyncEvent", map("dataTask", true, "templateCode", "storeProductExport",
                "jsonTxt", "{\"dataType\":3,\"storeId\":[2001]}"));

        assertThat(answer.path("code").asText()).isEqualTo("0");
        assertThat(finishedTask(answer.path("data").asLong()).path("status").asInt()).isEqualTo(2);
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

        JsonNode task = finishedTask(answer.path("data").path("id").asLong());
        assertThat(task.path("status").asInt()).isEqualTo(2);
        assertThat(task.path("totalCount").asInt()).isEqualTo(1);
    }

    /** The material export reads the merchant products whose standard product is a material (use type 1), not the finished goods. */
    @Test
    void materialExportWritesOnlyMaterials() throws Exception {
        String name = "原料" + newId();
        for (int useType = 0; useType < 2; useType++) {
            long infoId = newId();
            jdbc.update("INSERT INTO product_info (id, company_id, code, chinese_name, use_type, is_deleted) VALUES (?, ?, ?, ?, ?, 0)",
                    infoId, COMPANY_ID, "M" + infoId, name, useType);
            jdbc.update("INSERT INTO merchant_product (id, company_id, ref_id, code, merchant_id, data_type, is_deleted) VALUES (?, ?, ?, ?, 1001, 2, 0)",
                    newId(), COMPANY_ID, infoId, "M" + infoId);
        }

        JsonNode answer = post("/back/mp/asyncTask/asyncEvent", map("dataTask", true, "templateCode", "materialProductExport",
                "jsonTxt", "{\"dataType\":1,\"chineseName\":\"" + name + "\"}"));

        JsonNode task = finishedTask(answer.path("data").asLong());
        assertThat(task.path("status").asInt()).isEqualTo(2);
        assertThat(task.path("totalCount").asInt()).isEqualTo(1);
    }

    /** The virtual warehouse stock export reads only the virtual warehouses of the caller's stores. */
    @Test
    void virtualWarehouseStockExportKeepsToTheCallersStores() throws Exception {
        long store = newId(), mine = newId(), others = newId();
        jdbc.update("INSERT INTO im_store_warehouse_relation (id, store_id, virtual_warehouse_id, is_deleted) VALUES (?, ?, ?, 0)", newId(), store, mine);
        String stock = "INSERT INTO im_virtual_warehouse_stock (id, company_id, warehouse_id, merchant_id, virtual_stock_num, is_deleted) VALUES (?, ?, ?, 1001, 5, 0)";
        jdbc.update(stock, newId(), COMPANY_ID, mine);
        jdbc.update(stock, newId(), COMPANY_ID, others);

        JsonNode answer = post("/back/asyncExcel/imVirtualWarehouseStockExportHandler/exportData",
                map("filters", map("_storeIdList", Arrays.asList(store))));

        JsonNode task = finishedTask(answer.path("data").path("id").asLong());
        assertThat(task.path("status").asInt()).isEqualTo(2);
        assertThat(task.path("totalCount").asInt()).isEqualTo(1);
    }

    /** The receive-use cycle report sums the bills of the caller's stores' warehouses. */
    @Test
    void receiveUseCycleReportKeepsToTheCallersStoresWarehouses() throws Exception {
        long store = newId(), mine = newId(), others = newId();
        jdbc.update("INSERT INTO im_store_warehouse_relation (id, store_id, warehouse_id, is_deleted) VALUES (?, ?, ?, 0)", newId(), store, mine);
        String bill = "INSERT INTO im_receive_use_bill (id, company_id, warehouse_id, merchant_id, bill_type, code, sum_receive_use_num, is_deleted) VALUES (?, ?, ?, 1001, 1, 'R1', 2, 0)";
        jdbc.update(bill, newId(), COMPANY_ID, mine);
        jdbc.update(bill, newId(), COMPANY_ID, mine);
        jdbc.update(bill, newId(), COMPANY_ID, others);

        JsonNode answer = post("/back/asyncExcel/imReceiveUseBillCycleReportExportHandler/exportData",
                map("filters", map("_storeIdList", Arrays.asList(store))));

        JsonNode task = finishedTask(answer.path("data").path("id").asLong());
        assertThat(task.path("status").asInt()).isEqualTo(2);
        assertThat(task.path("totalCount").asInt()).isEqualTo(1);
    }

    /** The category attribute export walks the leaf categories 1000 at a time: past 1000, each category's attributes come once. */
    @Test
    void categoryAttributeExportWritesEachCategoryOnce() throws Exception {
        long attributeId = newId();
        String code = "CA" + attributeId;
        jdbc.update("INSERT INTO attribute (id, company_id, code, name, att_type, is_deleted) VALUES (?, ?, ?, '颜色', 1, 0)", attributeId, COMPANY_ID, code);
        List<Object[]> categories = new ArrayList<>(), links = new ArrayList<>();
        for (int i = 0; i < 1001; i++) {
            long categoryId = newId();
            categories.add(new Object[] {categoryId, COMPANY_ID, "K" + categoryId});
            links.add(new Object[] {newId(), COMPANY_ID, categoryId, attributeId});
        }
        jdbc.batchUpdate("INSERT INTO category (id, company_id, category_code, name, type, is_leaves, is_deleted) VALUES (?, ?, ?, '叶子', 1, 1, 0)", categories);
        jdbc.batchUpdate("INSERT INTO category_attribute (id, company_id, category_id, att_name_id, is_available) VALUES (?, ?, ?, ?, 1)", links);

        byte[] file = http.postForObject("/back/mp/batchCreateProduct/exportCategoryAttribute", map("dataType", 1), byte[].class);

        assertThat(rows(file)).filteredOn(row -> code.equals(row.get(2))).hasSize(1001);
    }

    /**
     * The category attribute export of categories made through the category routes, with attributes bound through the web
     * routes: each category's code (written to category_code) and name head its attributes, a blank row before each but the first.
     */
    @Test
    void categoryAttributeExportHeadsEachCategoryWithItsCodeAndName() throws Exception {
        long parent = newId();
        jdbc.update("INSERT INTO category (id, company_id, is_deleted, name, level, type, full_id_path, full_name_path) VALUES (?, ?, 0, 'parent', 1, 1, ?, 'parent')",
                parent, COMPANY_ID, "" + parent);
        String color = "CL" + parent, size = "SZ" + parent;
        long colorId = post("/back/mp/attribute/addAttributeInfo", map("addType", 0, "name", "颜色", "code", color, "attType", 1)).path("data").asLong();
        long sizeId = post("/back/mp/attribute/addAttributeInfo", map("addType", 0, "name", "规格", "code", size, "attType", 1)).path("data").asLong();
        for (String name : Arrays.asList("A", "B")) {
            long category = post("/back/mp/category/addCategoryChild", map("name", name + parent, "categoryCode", name + "-" + parent, "parentId", parent))
                    .path("data").path("id").asLong();
            post("/back/mp/category/addCategoryAttributes", Arrays.asList(map("categoryId", category, "attNameId", colorId, "sortValue", 1),
                    map("categoryId", category, "attNameId", sizeId, "sortValue", 2)));
        }

        List<String> rows = new ArrayList<>();
        for (List<String> row : rows(http.postForObject("/back/mp/batchCreateProduct/exportCategoryAttribute", map("dataType", 1), byte[].class))) {
            rows.add(String.join("|", row.subList(0, 3)));
        }

        assertThat(rows).containsSequence("A-" + parent + "|A" + parent + "|" + color, "||" + size)
                .containsSequence("||", "B-" + parent + "|B" + parent + "|" + color, "||" + size);
    }

    /**
     * The MDT export of a store's products made by the SOA sync: it reads the sale type that they get (0) and lists them with
     * their stock, their 19-digit ids written as the digits, not as a rounded number.
     */
    @Test
    void mdtExportListsSyncedStoreProductsWithTheirIdsAndStock() throws Exception {
        String first = "md-" + newId(), second = "md-" + newId();
        merchantProductOfTheForm(first);
        merchantProductOfTheForm(second);
        soa("SyncProductInfoService", "addStoreProduct", map("storeId", 2001L, "merchantId", 1001L, "serialNo", first, "dataList", Arrays.asList(
                map("skuId", first, "canSale", 1, "price", 15, "stock", 5, "priceStrategy", 2, "stockStrategy", 1),
                map("skuId", second, "canSale", 1, "price", 16, "stock", 7, "priceStrategy", 2, "stockStrategy", 1))));

        JsonNode answer = post("/back/mp/asyncTask/mdtExportEvent", map("filters", map("exportType", "mdtExport", "storeId", 2001L)));

        JsonNode task = finishedTask(answer.path("data").path("id").asLong());
        assertThat(task.path("status").asInt()).as(task.toString()).isEqualTo(2);
        List<List<String>> rows = rows(http.getForObject(URI.create(task.path("filePath").asText()), byte[].class));
        List<String> titles = rows.get(0);
        List<String> listed = new ArrayList<>();
        for (List<String> row : rows) {
            if (Arrays.asList(first, second).contains(row.get(titles.indexOf("skuId")))) {
                listed.add(String.join("|", row.get(titles.indexOf("skuId")), row.get(titles.indexOf("id")), row.get(titles.indexOf("storeStock")),
                        row.get(titles.indexOf("canSale")), row.get(titles.indexOf("canSaleType"))));
            }
        }
        String id = "SELECT id FROM product WHERE code = ? AND store_id = 2001 AND data_type = 3";
        assertThat(listed).containsExactly(first + "|" + jdbc.queryForObject(id, Long.class, first) + "|5|1|0",
                second + "|" + jdbc.queryForObject(id, Long.class, second) + "|7|1|0");
    }

    /** The ERP warehouse stock export reads page after page: a warehouse of more rows than a page exports each row once. */
    @Test
    void erpWarehouseStockExportWritesEachRowOnce() throws Exception {
        long warehouse = newId();
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < 2001; i++) {
            rows.add(new Object[] {newId(), COMPANY_ID, warehouse, "eg-" + i});
        }
        jdbc.batchUpdate("INSERT INTO erp_warehouse_stock (id, company_id, warehouse_id, erp_goods_code, stock_num) VALUES (?, ?, ?, ?, 1)", rows);

        JsonNode answer = post("/back/asyncExcel/erpWarehouseStockExportHandler/exportData", map("filters", map("warehouseId", warehouse)));

        assertThat(finishedTask(answer.path("data").path("id").asLong()).path("totalCount").asInt()).isEqualTo(2001);
    }

    /** A merchant with no leaf categories exports no attributes and leaves no paging behind for the next queries of the same threads. */
    @Test
    void categoryAttributeExportWithoutCategoriesLeavesNoPaging() throws Exception {
        for (int i = 0; i < 20; i++) {
            http.postForObject("/back/mp/batchCreateProduct/exportCategoryAttribute", map("dataType", 2, "merchantId", newId()), byte[].class);
        }
        for (int i = 0; i < 20; i++) {
            assertThat(post("/back/store/virtual/stock/listPage", map("currentPage", 1, "itemsPerPage", 1)).path("code").asText()).isEqualTo("0");
        }
    }

    /** The cells of the first sheet of an export file, as a reader sees them, row by row. */
    private static List<List<String>> rows(byte[] file) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        ZipSecureFile.setMinInflateRatio(0);
        DataFormatter formatter = new DataFormatter();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(file))) {
            for (Row row : workbook.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                for (int i = 0; i < Math.max(row.getLastCellNum(), 3); i++) {
                    cells.add(formatter.formatCellValue(row.getCell(i)));
                }
                rows.add(cells);
            }
        }
        return rows;
    }
}
