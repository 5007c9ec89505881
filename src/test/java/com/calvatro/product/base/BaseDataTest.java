/*
 * Checks the base data actions over HTTP: dictionaries synced through the open API and pushed by
 * the job, superscripts and the products bound to them, attributes with their values, settings
 * rows, and a calculation unit in use. Each test builds its codes, names or keys from newId, so
 * list lookups match only its own rows. Answers fetched with getForObject or postForObject arrive
 * as strings and are parsed with JSON, while post answers arrive as nodes.
 */
package com.calvatro.product.base;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

/** Dictionaries, superscripts, attributes and settings, as the back office and the open API use them. */
class BaseDataTest extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** A dictionary and its entries synced through the open API are listed and read back by name; the push job sends them on. */
    @Test
    void syncedDictionaryIsReadBackAndPushed() throws Exception {
        // The caller chooses the dictionary id and builds the name from it, so dict/get by name
        // reads back this test's dictionary.
        long dict = newId();
        String name = "dict-" + dict;
        post("/openApi/synSkuDict", list(map("id", dict, "name", name, "description", "Dosage form", "deleteStatus", 0)));
        // The field is spelled lable in both the request and the answer; the entries are sent in
        // the order Tablet, Capsule.
        post("/openApi/synSkuDictDetail", Arrays.asList(map("id", newId(), "dictId", dict, "lable", "Tablet", "value", "1"),
                map("id", newId(), "dictId", dict, "lable", "Capsule", "value", "2")));

        JsonNode dicts = JSON.readTree(http.getForObject("/openApi/dict/list", String.class)).path("data");
        JsonNode entries = JSON.readTree(http.getForObject("/openApi/dict/get/" + name, String.class)).path("data");
        // The job is called with an empty body, and its answer code is 200 rather than the "0" of
        // the back-office actions.
        JsonNode pushed = JSON.readTree(http.postForObject("/job/dispatcherSyncDictJob", "", String.class));

        assertThat(dicts.findValuesAsText("name")).contains(name);
        assertThat(dicts.findValuesAsText("description")).contains("Dosage form");
        // containsExactly also checks that the entries come back in the order they were synced.
        assertThat(entries.findValuesAsText("lable")).containsExactly("Tablet", "Capsule");
        assertThat(pushed.path("code").asInt()).isEqualTo(200);
    }

    /** A superscript saved with its full body is listed with it; deleted, it and its products leave the lists. */
    @Test
    void superscriptIsSavedListedAndDeleted() throws Exception {
        String code = "sup-" + newId();
        // validFrom one minute ago and validTo one day ahead, both in epoch milliseconds, make the
        // superscript valid now.
        post("/back/mp/superscript/saveSuperscriptWithTx", map("code", code, "name", "Hot", "displayType", 1, "priority", 5,
                "iconUrl", "http://icons/hot.png", "validFrom", System.currentTimeMillis() - 60000, "validTo", System.currentTimeMillis() + 86400000));
        // The save answer is not read; the id is looked up by the unique code instead.
        long id = jdbc.queryForObject("SELECT id FROM superscript WHERE code = ?", Long.class, code);
        long product = newId();
        post("/back/mp/superscript/saveAggreationMpWithTx", list(map("superscriptId", id, "merchantProductId", product, "merchantId", 1001, "merchantName", "m")));
        JsonNode aggregated = post("/back/mp/superscript/getAggregationMpByParam", map("superscriptId", id, "currentPage", 1, "itemsPerPage", 10));
        // Read before the deletes, so listed holds the superscript as it was saved.
        JsonNode listed = superscripts(code);

        // batchDeleteAggregationMp takes the binding row's own id from the page, not the product
        // id.
        post("/back/mp/superscript/batchDeleteAggregationMp", list(aggregated.path("data").path("listObj").get(0).path("id").asLong()));
        post("/back/mp/superscript/deleteSuperscriptById", map("id", id));

        assertThat(listed.path("displayType").asInt()).isEqualTo(1);
        assertThat(listed.path("iconUrl").asText()).isEqualTo("http://icons/hot.png");
        // The request sent no intervalType, yet the listed superscript must carry 1.
        assertThat(listed.path("intervalType").asInt()).isEqualTo(1);
        assertThat(aggregated.path("data").findValuesAsText("merchantProductId")).containsExactly(String.valueOf(product));
        // After the deletes the same page query finds no bound products left.
        assertThat(post("/back/mp/superscript/getAggregationMpByParam", map("superscriptId", id, "currentPage", 1, "itemsPerPage", 10))
                .path("data").path("total").asInt()).isZero();
        // superscripts answers null when the code is not among the first 100 listed, which here
        // shows the delete.
        assertThat(superscripts(code)).isNull();
    }

    /** An attribute saved in the back office is listed by 003 with the names of its values. */
    @Test
    void attributeItemsCarryTheirNames() throws Exception {
        String code = "att-" + newId();
        // addType 0 adds a new attribute, with its two values given in the order Red, Blue.
        post("/back/mp/attribute/addAttributeInfo", map("addType", 0, "name", "Colour", "code", code, "attType", 1, "inputType", 2,
                "attributeValuePOS", Arrays.asList(map("value", "Red", "code", "r"), map("value", "Blue", "code", "b"))));

        // Only the items of the first attribute in the answer are read.
        JsonNode items = post("/back/attribute/listAttributeItem", map("code", code)).path("data").get(0).path("items");

        // Each item's name is the value text saved, in the saved order.
        assertThat(items.findValuesAsText("name")).containsExactly("Red", "Blue");
    }

    /** The settings page and the setting by id give each setting's key and id. */
    @Test
    void settingsGiveTheirKeyAndId() throws Exception {
        String key = "KEY_" + newId();
        // The add answers the new row's id under data.
        long id = post("/back/config/add", map("configKey", key, "configValue", "v", "status", 1)).path("data").asLong();

        JsonNode page = post("/back/config/page", map("configKey", key, "page", 1, "limit", 10)).path("data").get(0);
        // getById is called as a POST with the id in the query string and no body.
        JsonNode byId = JSON.readTree(http.postForObject("/back/config/getById?id=" + id, null, String.class)).path("data");

        assertThat(page.path("configKey").asText()).isEqualTo(key);
        assertThat(page.path("id").asLong()).isEqualTo(id);
        assertThat(byId.path("configKey").asText()).isEqualTo(key);
    }

    /** A calculation unit that products use can't be made unavailable: the call is refused and the unit stays available. */
    @Test
    void calculationUnitInUseStaysAvailable() throws Exception {
        long unit = newId();
        String code = "u" + unit;
        jdbc.update("INSERT INTO calculation_unit (id, company_id, is_deleted, is_available, calculation_unit_code, calculation_unit_name) VALUES (?, ?, 0, 1, ?, ?)",
                unit, COMPANY_ID, code, "unit-" + unit);
        // An mp_calc_unit row naming the unit's code is what puts the unit in use.
        jdbc.update("INSERT INTO mp_calc_unit (id, company_id, is_deleted, unit_code) VALUES (?, ?, 0, ?)", newId(), COMPANY_ID, code);

        // isAvailable 0 for the seeded unit asks for it to be made unavailable.
        JsonNode answer = post("/back/mp/calculation/addOrUpdateCalculationUnit",
                map("id", unit, "calculationUnitCode", code, "calculationUnitName", "unit-" + unit, "isAvailable", 0));

        // Only that the code isn't "0" is checked, not which refusal code comes back.
        assertThat(answer.path("code").asText()).isNotEqualTo("0");
        // The unit was seeded with is_available 1, so reading 1 shows the refusal left the row
        // unchanged.
        assertThat(jdbc.queryForObject("SELECT is_available FROM calculation_unit WHERE id = ?", Integer.class, unit)).isEqualTo(1);
    }

    /**
     * Looks only at the first 100 superscripts and answers the one with the given code, or null if
     * none matches.
     */
    private JsonNode superscripts(String code) throws Exception {
        for (JsonNode s : post("/back/mp/superscript/listSuperscriptByPage", map("currentPage", 1, "itemsPerPage", 100)).path("data").path("listObj")) {
            if (code.equals(s.path("code").asText())) {
                return s;
            }
        }
        return null;
    }
}
