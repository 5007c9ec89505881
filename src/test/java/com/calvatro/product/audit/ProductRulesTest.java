/*
 * Calls the back-office rule actions over HTTP: BOMs through add, get, update and list; price
 * monitor rules through save and list; price points and gross profit rule deletes; and the gross
 * profit log export. Rows an action needs are seeded with jdbc, and results are checked in the
 * JSON answers and in the tables. Codes and names are built from newId, so filters such as bomName
 * or name match only this test's rows, which the size and containsExactly assertions rely on.
 */
package com.calvatro.product.audit;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

/**
 * Rules on products: bills of materials, price monitor and gross profit rules and
 * price points, through their back-office actions.
 */
class ProductRulesTest extends ProgramTest {

    /**
     * Parses the string answers of getForObject; post already answers parsed nodes.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * A BOM of merchant products made through the product form is added with two materials and got
     * by id with them and its product's code and name; an edit keeps one material by its id with a
     * new number, drops one and adds one, and the list finds it once by name and by its materials,
     * not by the dropped one.
     */
    @Test
    void bomIsAddedEditedAndListed() throws Exception {
        String code = "bom-" + newId();
        // The BOM's own product takes code and the three materials code-1 to code-3; the
        // assertions below expect each product's name to be "name " followed by its code.
        long productId = merchantProductOfTheForm(code), first = merchantProductOfTheForm(code + "-1"), second = merchantProductOfTheForm(code + "-2"),
                third = merchantProductOfTheForm(code + "-3");
        Map<String, Object> bom = map("bomCode", code, "bomName", "name " + code, "merchantId", 1001, "merchantProductId", productId,
                "items", Arrays.asList(map("merchantProductId", first, "mpNum", 2, "unitCode", "box"), map("merchantProductId", second, "mpNum", 1, "unitCode", "box")));

        long bomId = post("/back/mp/mpBom/add", bom).path("data").asLong();
        // existBomCode answers true once a BOM holds the code.
        assertThat(JSON.readTree(http.getForObject("/back/mp/mpBom/existBomCode?code=" + code, String.class)).path("data").asBoolean()).isTrue();
        JsonNode got = JSON.readTree(http.getForObject("/back/mp/mpBom/getById?id=" + bomId, String.class)).path("data");
        assertThat(got.path("items").findValuesAsText("merchantProductCode")).containsExactlyInAnyOrder(code + "-1", code + "-2");
        assertThat(Arrays.asList(got.path("mpCode").asText(), got.path("mpName").asText())).containsExactly(code, "name " + code);
        // Reusing the add map with id added turns it into the update of this BOM; the other fields
        // are sent unchanged.
        bom.put("id", bomId);
        // The loop takes the item id of the first material; keptId stays 0 if no item has it.
        long keptId = 0;
        for (JsonNode item : got.path("items")) {
            keptId = item.path("merchantProductId").asLong() == first ? item.path("id").asLong() : keptId;
        }
        // The first item keeps its id and bomId, so it is kept with mpNum changed from 2 to 3;
        // second has no entry, so it is dropped; third, sent without an id, is added with 4.
        bom.put("items", Arrays.asList(map("id", keptId, "bomId", bomId, "merchantProductId", first, "mpNum", 3, "unitCode", "box"),
                map("merchantProductId", third, "mpNum", 4, "unitCode", "box")));
        assertThat(post("/back/mp/mpBom/update", bom).path("code").asText()).isEqualTo("0");

        JsonNode items = JSON.readTree(http.getForObject("/back/mp/mpBom/getById?id=" + bomId, String.class)).path("data").path("items");
        assertThat(items.findValuesAsText("merchantProductId")).containsExactlyInAnyOrder(String.valueOf(first), String.valueOf(third));
        // mpNum is compared as doubles, so an answer of 3 or 3.0 both match.
        assertThat(items.findValues("mpNum")).extracting(JsonNode::asDouble).containsExactlyInAnyOrder(3.0, 4.0);
        // The bomName filter finds the BOM because its name is "name " + code; hasSize(1) checks
        // it comes once, not once per material.
        JsonNode rows = post("/back/mp/mpBom/listPage", map("page", 1, "limit", 10, "filters", map("bomName", code))).path("data");
        assertThat(rows).hasSize(1);
        assertThat(Arrays.asList(rows.get(0).path("mpCode").asText(), rows.get(0).path("mpName").asText())).containsExactly(code, "name " + code);
        assertThat(rows.get(0).path("merchantProductId").asLong()).isEqualTo(productId);
        // The material filters look at the BOM's items after the edit: code-1 was kept and the
        // name of code-3 was added.
        assertThat(post("/back/mp/mpBom/listPage", map("page", 1, "limit", 10, "filters", map("materialCode", code + "-1"))).path("data").findValuesAsText("bomCode")).containsExactly(code);
        assertThat(post("/back/mp/mpBom/listPage", map("page", 1, "limit", 10, "filters", map("materialName", "name " + code + "-3"))).path("data").findValuesAsText("bomCode")).containsExactly(code);
        // code-2 was dropped by the edit, so filtering by it finds no BOM and total is "0".
        assertThat(post("/back/mp/mpBom/listPage", map("page", 1, "limit", 10, "filters", map("materialCode", code + "-2"))).path("total").asText()).isEqualTo("0");
        // This name shares the prefix of all three material names but belongs to none, and finds
        // nothing.
        assertThat(post("/back/mp/mpBom/listPage", map("page", 1, "limit", 10, "filters", map("materialName", "name " + code + "-x"))).path("total").asText()).isEqualTo("0");
    }


    /** A saved price monitor rule is listed with its id, name, type and value. */
    @Test
    void priceMonitorRuleIsListed() throws Exception {
        // A new store id makes the rule name unique to this test, so the name filter below finds
        // one row.
        long storeId = newId();
        String name = "rule-" + storeId;
        post("/price/monitor/saveOrUpdateRule", map("name", name, "type", 1, "value", 15, "dimensionType", 3, "merchantId", 1001, "storeId", storeId,
                "status", 1, "monitorChannelCodeList", list("210011")));

        JsonNode rows = post("/price/monitor/listRule", map("page", 1, "limit", 10, "filters", map("name", name))).path("data");
        assertThat(rows).hasSize(1);
        // The save request sent no id, so a positive id shows the rule was stored with one.
        assertThat(rows.get(0).path("id").asLong()).isPositive();
        assertThat(rows.get(0).path("type").asInt()).isEqualTo(1);
        assertThat(rows.get(0).path("value").asInt()).isEqualTo(15);
        // The channels come back under channelCodeList, not the monitorChannelCodeList name the
        // save took.
        assertThat(rows.get(0).path("channelCodeList").get(0).asText()).isEqualTo("210011");
    }

    /**
     * Deleting a product's price point also marks its exchange counters deleted; deleting no gross
     * profit rules finds none.
     */
    @Test
    void pointAndRuleDeletes() throws Exception {
        long productId = newId(), exchangeId = newId();
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, code, type_of_product) VALUES (?, ?, 0, 3, 1001, ?, 0)",
                productId, COMPANY_ID, "pt-" + productId);
        // The exchange counter row is seeded directly, 5 of 100 exchanged and not deleted.
        jdbc.update("INSERT INTO merchant_product_price_point_exchange (id, company_id, merchant_product_id, total_num, total_exchanged_num, is_deleted)"
                + " VALUES (?, ?, ?, 100, 5, 0)", exchangeId, COMPANY_ID, productId);
        post("/back/merchantProductPricePoint/saveOrUpdateProductPoint", map("type", 1, "dateType", 1,
                "productPointVOList", list(map("merchantProductId", productId, "point", 10, "amount", 1, "totalNum", 100))));

        // typeOfProduct 0 matches the product row seeded above.
        JsonNode deleted = post("/back/merchantProductPricePoint/deleteProductPoint", map("merchantProductId", productId, "typeOfProduct", 0));
        assertThat(deleted.path("code").asText()).isEqualTo("0");
        // The point row is kept with is_deleted 1 rather than removed; queryForObject also
        // requires exactly one point row for the product.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM merchant_product_price_point WHERE merchant_product_id = ?", Integer.class, productId)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM merchant_product_price_point_exchange WHERE id = ?", Integer.class, exchangeId)).isEqualTo(1);

        // An empty id list is answered with code "-1" and the message below rather than a success.
        JsonNode none = post("/back/gross-profit/monitor/rule/delete", Collections.emptyList());
        assertThat(Arrays.asList(none.path("code").asText(), none.path("message").asText())).containsExactly("-1", "Id不存在！");
    }

    /** The gross profit log export answers the workbook alone, ending with the zip's end record. */
    @Test
    void grossProfitLogExportIsTheWorkbookAlone() throws Exception {
        // The answer is read as raw bytes so the end of the file can be checked byte by byte.
        byte[] file = http.getForObject("/back/gross-profit/monitor/log/export?beginCreateTime=2000-01-01&endCreateTime=2000-01-02", byte[].class);

        // An xlsx workbook is a zip, and with an empty archive comment the zip's
        // end-of-central-directory record takes the last 22 bytes, so end is where that record
        // starts.
        int end = file.length - 22;
        // The record begins with the signature 'P', 'K', 5, 6; if anything followed the workbook,
        // these four bytes would not match.
        assertThat(new byte[] {file[end], file[end + 1], file[end + 2], file[end + 3]}).containsExactly('P', 'K', 5, 6);
    }
}
