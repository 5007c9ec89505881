package com.calvatro.product.hosts;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/** Excel imports, those whose handlers write through the statements of their data task configuration and the merchant-level ones: the import route, then /dataTask/get. */
class ImportTaskTest extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** A new code is inserted with its values, whatever the order of the file's columns and its blank cells; a stored code is updated. */
    @Test
    void attributeImportInsertsNewCodesAndUpdatesStoredOnes() throws Exception {
        String added = "A" + newId(), stored = "S" + newId();
        long storedId = newId();
        jdbc.update("INSERT INTO attribute (id, company_id, code, name, att_type, item_values, is_deleted) VALUES (?, ?, ?, '旧名', 1, '[]', 0)",
                storedId, COMPANY_ID, stored);

        JsonNode task = imported("/back/mp/attribute/importAttribute", sheet(
                new Object[] {"valueValue", "name", "nameLan2", "code", "attType", "valueCode"},
                new Object[] {"红", "颜色", null, added, 1, "v1"},
                new Object[] {"蓝", null, null, added, null, "v2"},
                new Object[] {"大", "新名", null, stored, 2, "v3"}));

        assertThat(task.path("status").asInt()).isEqualTo(2);
        Map<String, Object> row = jdbc.queryForMap("SELECT name, att_type, enable_add, item_values FROM attribute WHERE code = ?", added);
        assertThat(row.get("name")).isEqualTo("颜色");
        assertThat(row.get("att_type")).isEqualTo(1);
        assertThat(row.get("enable_add")).isEqualTo(1);
        assertThat((String) row.get("item_values")).contains("红", "蓝");
        assertThat(jdbc.queryForObject("SELECT CONCAT(name, item_values) FROM attribute WHERE id = ?", String.class, storedId)).contains("新名", "大");
    }

    /** A product's unit is inserted with the product and unit that the handler found for the row. */
    @Test
    void unitImportInsertsTheProductsUnit() throws Exception {
        long infoId = newId(), unitId = newId();
        String code = "U" + infoId, unitName = "箱" + unitId;
        jdbc.update("INSERT INTO product_info (id, company_id, code, is_deleted) VALUES (?, ?, ?, 0)", infoId, COMPANY_ID, code);
        jdbc.update("INSERT INTO calculation_unit (id, company_id, calculation_unit_name, calculation_unit_code, is_available, is_deleted) VALUES (?, ?, ?, ?, 1, 0)",
                unitId, COMPANY_ID, unitName, "C" + unitId);

        JsonNode task = imported("/back/mp/mpCalcUnit/importData", sheet(
                new Object[] {"conversionRate", "mpCode", "unitName"}, new Object[] {12, code, unitName}));

        assertThat(task.path("status").asInt()).isEqualTo(2);
        Map<String, Object> unit = jdbc.queryForMap("SELECT unit_id, unit_code, conversion_rate FROM mp_calc_unit WHERE mp_id = ?", infoId);
        assertThat(unit.get("unit_id")).isEqualTo(unitId);
        assertThat(unit.get("unit_code")).isEqualTo("C" + unitId);
        assertThat(((Number) unit.get("conversion_rate")).intValue()).isEqualTo(12);
    }

    /** A product and unit repeated in a later batch of 500 rows is reported, though the product's stored units were loaded in an earlier batch. */
    @Test
    void unitImportReportsARepeatInALaterBatch() throws Exception {
        long infoId = newId(), stored = newId(), first = newId(), repeated = newId();
        String code = "U" + infoId;
        jdbc.update("INSERT INTO product_info (id, company_id, code, is_deleted) VALUES (?, ?, ?, 0)", infoId, COMPANY_ID, code);
        for (long unitId : new long[] {stored, first, repeated}) {
            jdbc.update("INSERT INTO calculation_unit (id, company_id, calculation_unit_name, calculation_unit_code, is_available, is_deleted) VALUES (?, ?, ?, ?, 1, 0)",
                    unitId, COMPANY_ID, "件" + unitId, "C" + unitId);
        }
        jdbc.update("INSERT INTO mp_calc_unit (id, company_id, mp_id, unit_id, unit_code, is_deleted) VALUES (?, ?, ?, ?, ?, 0)",
                newId(), COMPANY_ID, infoId, stored, "C" + stored);
        Object[][] rows = new Object[503][];
        rows[0] = new Object[] {"conversionRate", "mpCode", "unitName"};
        rows[1] = new Object[] {2, code, "件" + first};
        for (int i = 2; i <= 500; i++) {
            rows[i] = new Object[] {2, code, null}; // refused for its blank unit
        }
        rows[501] = new Object[] {3, code, "件" + repeated};
        rows[502] = new Object[] {3, code, "件" + repeated};

        JsonNode task = task("/back/mp/mpCalcUnit/importData", sheet(rows));

        assertThat(http.getForObject("/dataTask/errors?id=" + task.path("id").asLong(), String.class)).contains("\"row\":503");
    }

    /** The purchase control import updates the product's control row through the configured update. */
    @Test
    void purchaseControlImportUpdatesTheControlRow() throws Exception {
        long productId = newId(), controlId = newId();
        String code = "C" + productId;
        jdbc.update("INSERT INTO product (id, company_id, code, merchant_id, data_type, type_of_product, is_deleted) VALUES (?, ?, ?, 1001, 2, 0, 0)",
                productId, COMPANY_ID, code);
        jdbc.update("INSERT INTO mp_purchase_control (id, company_id, merchant_product_id, order_start_num, order_multiple_num, is_deleted) VALUES (?, ?, ?, 1, 1, 0)",
                controlId, COMPANY_ID, productId);

        JsonNode task = imported("/back/mp/orderStartNum/importData", sheet(
                new Object[] {"mpCode", "orderStartNum", "orderMultipleNum"}, new Object[] {code, 6, 3}));

        assertThat(task.path("status").asInt()).isEqualTo(2);
        assertThat(jdbc.queryForMap("SELECT order_start_num, order_multiple_num FROM mp_purchase_control WHERE id = ?", controlId))
                .containsEntry("order_start_num", 6).containsEntry("order_multiple_num", 3);
    }

    /** A purchase control row without a start quantity is reported as out of range instead of failing the import. */
    @Test
    void purchaseControlImportReportsAMissingStartQuantity() throws Exception {
        long productId = newId();
        String code = "C" + productId;
        jdbc.update("INSERT INTO product (id, company_id, code, merchant_id, data_type, type_of_product, is_deleted) VALUES (?, ?, ?, 1001, 2, 0, 0)",
                productId, COMPANY_ID, code);

        JsonNode task = task("/back/mp/orderStartNum/importData", sheet(
                new Object[] {"mpCode", "orderStartNum", "orderMultipleNum"}, new Object[] {code, null, 3}));

        assertThat(http.getForObject("/dataTask/errors?id=" + task.path("id").asLong(), String.class)).as(task.toString())
                .contains("\"row\":2", "orderStartNum.limit");
    }

    /**
     * The merchant-level attribute import finds the merchant products that the product form made, replaces their own
     * attributes (the old ones marked deleted), and reports an unknown code.
     */
    @Test
    void merchantAttributeImportFindsTheMerchantsProducts() throws Exception {
        String first = "MA" + newId(), second = "MB" + newId();
        merchantProductOfTheForm(first);
        merchantProductOfTheForm(second);
        jdbc.update("UPDATE category SET enable_add_att = 1 WHERE id = 900001"); // new attributes may be added to its products

        long old = newId();
        jdbc.update("INSERT INTO attribute (id, company_id, is_deleted, att_type, mp_id, name, input_type, enable_add, item_values) "
                + "SELECT ?, ?, 0, 1, ref_id, 'Old', 1, 1, '[]' FROM merchant_product WHERE code = ?", old, COMPANY_ID, first);

        JsonNode task = task("/back/mp/batchCreateProduct/importMpAttributeData?dataType=2&merchantId=1001", sheet(
                new Object[] {"code", "attribute1", "attributeValue1"},
                new Object[] {first, "颜色", "红"}, new Object[] {second, "颜色", "蓝"}, new Object[] {"NONE" + newId(), "颜色", "绿"}));

        assertThat(task.path("successCount").asInt()).as(task.toString()).isEqualTo(2);
        assertThat(http.getForObject("/dataTask/errors?id=" + task.path("id").asLong(), String.class)).contains("\"row\":4", "code.inexist");
        assertThat(jdbc.queryForList("SELECT a.item_values FROM attribute a JOIN product_info pi ON pi.id = a.mp_id WHERE a.is_deleted = 0 AND pi.code IN (?, ?)", String.class, first, second))
                .hasSize(2).anyMatch(values -> values.contains("红")).anyMatch(values -> values.contains("蓝"));
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM attribute WHERE id = ?", Integer.class, old)).isEqualTo(1);
    }

    /** The merchant-level price import changes the price of a merchant product that the product form made, and logs the change. */
    @Test
    void merchantPriceImportChangesAndLogsThePrice() throws Exception {
        String code = "MP" + newId();
        merchantProductOfTheForm(code);

        JsonNode task = imported("/back/mp/product/importPrice?dataType=2&departmentIds=501", sheet(
                new Object[] {"spu", "price"}, new Object[] {code, 15.5}));

        assertThat(task.path("successCount").asInt()).as(task.toString()).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT p.sale_price_with_tax FROM merchant_product_prices p JOIN merchant_product m ON m.id = p.merchant_product_id WHERE m.code = ?",
                java.math.BigDecimal.class, code)).isEqualByComparingTo("15.5");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM opt_log WHERE code = ?", Integer.class, code)).isPositive();
    }

    /** The same product, superscript and merchant on two rows give one link, not two. */
    @Test
    void superscriptImportLinksARepeatedRowOnce() throws Exception {
        String code = "SP" + newId(), superscript = "SS" + newId();
        long product = merchantProductOfTheForm(code);
        post("/back/mp/superscript/saveSuperscriptWithTx", map("code", superscript, "name", "new", "displayType", 1, "priority", 5, "iconUrl", "http://icons/new.png",
                "validFrom", System.currentTimeMillis() - 60000, "validTo", System.currentTimeMillis() + 86400000));
        long superscriptId = jdbc.queryForObject("SELECT id FROM superscript WHERE code = ?", Long.class, superscript);

        JsonNode task = task("/back/mp/superscript/importAggreationMp", sheet(
                new Object[] {"merchantCode", "productCode", "superscriptCode"},
                new Object[] {"M1001", code, superscript}, new Object[] {"M1001", code, superscript}));

        assertThat(task.path("status").asInt()).as(task.toString()).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_prod_superscript WHERE superscript_id = ? AND merchant_product_id = ? AND is_deleted = 0",
                Integer.class, superscriptId, product)).isEqualTo(1);
    }

    /** A store import refused for its file's header gives its slot back, so a sixth one is refused for the same reason, not as too many users. */
    @Test
    void refusedStoreImportsGiveTheirSlotBack() throws Exception {
        byte[] file = sheet(new Object[] {"wrong", "header"}, new Object[] {"x", "y"}, new Object[] {"a", "b"});
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
            form.add("file", new ByteArrayResource(file) {
                @Override
                public String getFilename() {
                    return "store.xlsx";
                }
            });
            form.add("merchantIdList", "[1001]");
            form.add("channelList", "[{\"channelCode\":\"110001\"}]");
            form.add("source", "1");
            messages.add(JSON.readTree(http.postForObject("/operation/store/product/importData", form, String.class)).path("message").asText());
        }

        assertThat(messages.get(0)).isEqualTo("文件表头不正确");
        assertThat(messages).containsOnly(messages.get(0));
    }

    /** A store product file whose data row follows a blank row is taken, not refused as empty. */
    @Test
    void storeProductFileWithABlankRowBeforeItsDataIsTaken() throws Exception {
        JsonNode task = task("/back/mp/product/storeProduct/importData", sheet(new Object[] {"*商家编码"}, null, new Object[] {"SP" + newId()}));

        assertThat(task.path("id").asLong()).as(task.toString()).isPositive();
    }

    private static byte[] sheet(Object[]... rows) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            for (int r = 0; r < rows.length; r++) {
                if (rows[r] == null) {
                    continue; // a row left out of the file
                }
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    Object value = rows[r][c];
                    if (value instanceof Number) {
                        row.createCell(c).setCellValue(((Number) value).doubleValue());
                    } else if (value != null) {
                        row.createCell(c).setCellValue(value.toString());
                    }
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /** Uploads the file to the import route and waits for the task that it answers, which must not have failed. */
    private JsonNode imported(String route, byte[] file) throws Exception {
        JsonNode task = task(route, file);
        assertThat(task.path("failedMessage").isNull() || task.path("failedMessage").isMissingNode()).as("%s", task).isTrue();
        return task;
    }

    /** Uploads the file to the import route and waits for the task that it answers. */
    private JsonNode task(String route, byte[] file) throws Exception {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("file", new ByteArrayResource(file) {
            @Override
            public String getFilename() {
                return "import.xlsx";
            }
        });
        return finishedTask(JSON.readTree(http.postForObject(route, form, String.class)).path("data").asLong());
    }
}
