package com.calvatro.product.base;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.util.LinkedMultiValueMap;

/** J07: dictionaries, superscripts, attributes and settings, as the back office and the open API use them. */
class BaseDataTest extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** A dictionary and its entries synced through the open API are listed and read back by name; the push job sends them on. */
    @Test
    void syncedDictionaryIsReadBackAndPushed() throws Exception {
        long dict = newId();
        String name = "dict-" + dict;
        post("/openApi/synSkuDict", list(map("id", dict, "name", name, "description", "Dosage form", "deleteStatus", 0)));
        post("/openApi/synSkuDictDetail", Arrays.asList(map("id", newId(), "dictId", dict, "lable", "Tablet", "value", "1"),
                map("id", newId(), "dictId", dict, "lable", "Capsule", "value", "2")));

        JsonNode dicts = JSON.readTree(http.getForObject("/openApi/dict/list", String.class)).path("data");
        JsonNode entries = JSON.readTree(http.getForObject("/openApi/dict/get/" + name, String.class)).path("data");
        JsonNode pushed = JSON.readTree(http.postForObject("/job/dispatcherSyncDictJob", "", String.class));

        assertThat(dicts.findValuesAsText("name")).contains(name);
        assertThat(dicts.findValuesAsText("description")).contains("Dosage form");
        assertThat(entries.findValuesAsText("lable")).containsExactly("Tablet", "Capsule");
        assertThat(pushed.path("code").asInt()).isEqualTo(200);
    }

    /** A superscript saved with its full body is listed with it; deleted, it and its products leave the lists. */
    @Test
    void superscriptIsSavedListedAndDeleted() throws Exception {
        String code = "sup-" + newId();
        post("/back/mp/superscript/saveSuperscriptWithTx", map("code", code, "name", "Hot", "displayType", 1, "priority", 5,
                "iconUrl", "http://icons/hot.png", "validFrom", System.currentTimeMillis() - 60000, "validTo", System.currentTimeMillis() + 86400000));
        long id = jdbc.queryForObject("SELECT id FROM superscript WHERE code = ?", Long.class, code);
        long product = newId();
        post("/back/mp/superscript/saveAggreationMpWithTx", list(map("superscriptId", id, "merchantProductId", product, "merchantId", 1001, "merchantName", "m")));
        JsonNode aggregated = post("/back/mp/superscript/getAggregationMpByParam", map("superscriptId", id, "currentPage", 1, "itemsPerPage", 10));
        JsonNode listed = superscripts(code);

        post("/back/mp/superscript/batchDeleteAggregationMp", list(aggregated.path("data").path("listObj").get(0).path("id").asLong()));
        post("/back/mp/superscript/deleteSuperscriptById", map("id", id));

        assertThat(listed.path("displayType").asInt()).isEqualTo(1);
        assertThat(listed.path("iconUrl").asText()).isEqualTo("http://icons/hot.png");
        assertThat(listed.path("intervalType").asInt()).isEqualTo(1);
        assertThat(aggregated.path("data").findValuesAsText("merchantProductId")).containsExactly(String.valueOf(product));
        assertThat(post("/back/mp/superscript/getAggregationMpByParam", map("superscriptId", id, "currentPage", 1, "itemsPerPage", 10))
                .path("data").path("total").asInt()).isZero();
        assertThat(superscripts(code)).isNull();
    }

    /** An attribute saved in the back office is listed by 003 with the names of its values. */
    @Test
    void attributeItemsCarryTheirNames() throws Exception {
        String code = "att-" + newId();
        post("/back/mp/attribute/addAttributeInfo", map("addType", 0, "name", "Colour", "code", code, "attType", 1, "inputType", 2,
                "attributeValuePOS", Arrays.asList(map("value", "Red", "code", "r"), map("value", "Blue", "code", "b"))));

        JsonNode items = post("/back/attribute/listAttributeItem", map("code", code)).path("data").get(0).path("items");

        assertThat(items.findValuesAsText("name")).containsExactly("Red", "Blue");
    }

    /** The settings page and the setting by id give each setting's key and id. */
    @Test
    void settingsGiveTheirKeyAndId() throws Exception {
        String key = "KEY_" + newId();
        long id = post("/back/config/add", map("configKey", key, "configValue", "v", "status", 1)).path("data").asLong();

        JsonNode page = post("/back/config/page", map("configKey", key, "page", 1, "limit", 10)).path("data").get(0);
        JsonNode byId = JSON.readTree(http.postForObject("/back/config/getById?id=" + id, null, String.class)).path("data");

        assertThat(page.path("configKey").asText()).isEqualTo(key);
        assertThat(page.path("id").asLong()).isEqualTo(id);
        assertThat(byId.path("configKey").asText()).isEqualTo(key);
    }

    /** J18: a product's attribute import replaces its own attributes: the old ones are marked deleted, the imported ones added. */
    @Test
    void attributeImportReplacesTheProductsOwnAttributes() throws Exception {
        long category = newId(), info = newId(), old = newId();
        String code = "attimp-" + info;
        jdbc.update("INSERT INTO category (id, company_id, is_deleted, parent_id, name, level, type, enable_add_att) VALUES (?, ?, 0, 0, 'c', 1, 1, 1)", category, COMPANY_ID);
        jdbc.update("INSERT INTO product_info (id, company_id, is_deleted, code, category_id) VALUES (?, ?, 0, ?, ?)", info, COMPANY_ID, code, category);
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, source_type, type_of_product, merchant_id, code, ref_id) VALUES (?, ?, 0, 2, 2, 0, 1001, ?, ?)",
                newId(), COMPANY_ID, code, info);
        jdbc.update("INSERT INTO attribute (id, company_id, is_deleted, att_type, mp_id, name, input_type, enable_add, item_values) VALUES (?, ?, 0, 1, ?, 'Old', 1, 1, '[]')",
                old, COMPANY_ID, info);

        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("file", new ByteArrayResource(sheet("code", "attribute1", "attributeValue1", code, "Colour", "Red")) {
            @Override
            public String getFilename() {
                return "attributes.xlsx";
            }
        });
        http.postForObject("/back/mp/batchCreateProduct/importMpAttributeData?dataType=2&merchantId=1001", form, String.class);

        List<String> added = await(() -> jdbc.queryForList("SELECT name FROM attribute WHERE mp_id = ? AND is_deleted = 0 AND name = 'Colour'", String.class, info));
        assertThat(added).containsExactly("Colour");
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM attribute WHERE id = ?", Integer.class, old)).isEqualTo(1);
    }

    private JsonNode superscripts(String code) throws Exception {
        for (JsonNode s : post("/back/mp/superscript/listSuperscriptByPage", map("currentPage", 1, "itemsPerPage", 100)).path("data").path("listObj")) {
            if (code.equals(s.path("code").asText())) {
                return s;
            }
        }
        return null;
    }

    /** A one-sheet workbook: the first three values are the titles, the next three the row. */
    private static byte[] sheet(String... cells) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Row titles = workbook.createSheet().createRow(0), row = workbook.getSheetAt(0).createRow(1);
            for (int i = 0; i < 3; i++) {
                titles.createCell(i).setCellValue(cells[i]);
                row.createCell(i).setCellValue(cells[i + 3]);
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /** Polls for up to ten seconds until the rows appear. */
    private static <T> List<T> await(Supplier<List<T>> rows) throws InterruptedException {
        List<T> found = rows.get();
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(100);
            found = rows.get();
        }
        return found;
    }
}
