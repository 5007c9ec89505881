package com.calvatro.product.base;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

/** Standard products as the open API's callers write and read them, and the Mayi standard product export. */
class StandardProductTest extends ProgramTest {

    /** A service standard product saved through the open API is found by its code, with its category. */
    @Test
    void savedServiceStandardProductIsFoundByItsCode() throws Exception {
        long category = newId();
        String code = "svc-" + category;
        jdbc.update("INSERT INTO category (id, company_id, is_deleted, parent_id, name, category_code, level, type) VALUES (?, ?, 0, 0, 'Care', ?, 1, 1)",
                category, COMPANY_ID, "cat-" + category);

        JsonNode saved = post("/openApi/saveOrUpdateServiceStandardProduct",
                list(map("code", code, "medicalName", "Home care", "categoryCode", "cat-" + category, "type", 40)));
        JsonNode found = new ObjectMapper().readTree(http.getForObject("/openApi/standard/product/getByCode/" + code, String.class));

        assertThat(saved.path("code").asText()).isEqualTo("0");
        assertThat(found.path("data").path("code").asText()).isEqualTo(code);
        assertThat(found.path("data").path("categoryName").asText()).isEqualTo("Care");
    }

    /** A sync the write service refuses (no such category) is answered as a failure. */
    @Test
    void refusedServiceStandardProductSyncIsAFailure() throws Exception {
        String code = "svc-" + newId();
        JsonNode answer = post("/openApi/saveOrUpdateServiceStandardProduct",
                list(map("code", code, "medicalName", "Home care", "categoryCode", "no-" + code, "type", 40)));

        assertThat(answer.path("code").asText()).isEqualTo("-1");
        assertThat(answer.path("message").asText()).isEqualTo("服务商品类目为空,同步标品失败!");
    }

    /** A sync in which one product's category is unknown saves the others and answers the failed code with its reason. */
    @Test
    void partlyFailedServiceStandardProductSyncAnswersTheFailedCode() throws Exception {
        long category = newId();
        String code = "svc-" + category;
        jdbc.update("INSERT INTO category (id, company_id, is_deleted, parent_id, name, category_code, level, type) VALUES (?, ?, 0, 0, 'Care', ?, 1, 1)",
                category, COMPANY_ID, "cat-" + category);

        JsonNode answer = post("/openApi/saveOrUpdateServiceStandardProduct", Arrays.asList(
                map("code", code, "medicalName", "Home care", "categoryCode", "cat-" + category, "type", 40),
                map("code", code + "-b", "medicalName", "Night care", "categoryCode", "no-" + code, "type", 40)));

        assertThat(answer.path("code").asText()).isEqualTo("-1");
        assertThat(answer.path("message").asText()).isEqualTo(code + "-b:类目不存在");
        assertThat(jdbc.queryForList("SELECT code FROM product_info WHERE code LIKE ?", String.class, code + "%")).containsExactly(code);
    }

    /** The export writes the POP platform's operations with their trigger times (stub-data/pop.json). */
    @Test
    void mayiExportWritesTheOperationsWithTheirTimes() throws Exception {
        byte[] file = http.postForObject("/openApi/mayiStandardProductExport",
                map("filters", map("operStartTime", "2026-01-01 00:00:00", "operEndTime", "2026-12-31 00:00:00", "channelCode", "110001")), byte[].class);

        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(file))) {
            Sheet sheet = workbook.getSheetAt(0);
            Row first = sheet.getRow(1);
            assertThat(sheet.getRow(0).getCell(6).getStringCellValue()).isEqualTo("触发时间");
            assertThat(first.getCell(0).getStringCellValue()).isEqualTo("100001");
            assertThat(first.getCell(6).getStringCellValue()).isEqualTo("2026-01-02 10:00:00");
        }
    }
}
