/*
 * Tests the base-data reads, brand paging and product calculation units, as callers make them.
 * Each test writes its own rows over jdbc with ids from newId, so rows left by other runs do not
 * meet its filters. It then calls the route through post, or the service through soa, and checks
 * the parsed JSON answer.
 */
package com.calvatro.product.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/** 003's base data as its callers read it: the REST actions over HTTP and the SOA read services. */
class BaseDataApiTest extends ProgramTest {

    /** The brand page lists the brands matching the name, with their models, leaving deleted brands out. */
    @Test
    void brandPageListsMatchingBrandsWithTheirModels() throws Exception {
        long brand = newId(), deletedBrand = newId();
        String name = "brand-" + brand;
        String sql = "INSERT INTO brand (id, company_id, is_deleted, name) VALUES (?, ?, ?, ?)";
        jdbc.update(sql, brand, COMPANY_ID, 0, name);
        // The deleted brand's name starts with the live one's, so only its deleted flag separates
        // them under a prefix match; the expected total of 1 means it stays out.
        jdbc.update(sql, deletedBrand, COMPANY_ID, 1, name + "-old");
        jdbc.update("INSERT INTO brand_model (id, company_id, brand_id, model_name) VALUES (?, ?, ?, 'Pro')", newId(), COMPANY_ID, brand);

        JsonNode answer = post("/back/brand/listBrandByPage", map("name", name, "currentPage", 1, "itemsPerPage", 10));

        assertThat(answer.path("code").asText()).isEqualTo("0");
        assertThat(answer.path("data").path("total").asInt()).isEqualTo(1);
        // findValuesAsText gathers every "name" field at any depth under data, so containsExactly
        // also proves no other item came back.
        assertThat(answer.path("data").findValuesAsText("name")).containsExactly(name);
        assertThat(answer.path("data").findValuesAsText("modelName")).containsExactly("Pro");
    }

    /** A page number below 1 is refused with the action's business code. */
    @Test
    void brandPageBeforeTheFirstIsRefused() throws Exception {
        // No name is sent, so the refusal rests on currentPage 0 alone.
        JsonNode answer = post("/back/brand/listBrandByPage", map("currentPage", 0, "itemsPerPage", 10));

        // asText reads the code the same whether the JSON holds it as a number or a string.
        assertThat(answer.path("code").asText()).isEqualTo("105021");
    }

    /**
     * The calculation units of the products asked for, merchant or platform products alike; with
     * type 1 only the gram unit.
     */
    @Test
    void calculationUnitsOfTheProductsAskedFor() throws Exception {
        long product = newId(), other = newId(), gram = newId(), box = newId();
        String unit = "INSERT INTO calculation_unit (id, company_id, is_deleted, calculation_unit_name, calculation_unit_code) VALUES (?, ?, 0, ?, ?)";
        jdbc.update(unit, gram, COMPANY_ID, "gram", "g");
        jdbc.update(unit, box, COMPANY_ID, "box", "box");
        String mpUnit = "INSERT INTO mp_calc_unit (id, company_id, is_deleted, mp_id, unit_id, unit_code, is_standard, conversion_rate) VALUES (?, ?, 0, ?, ?, ?, ?, ?)";
        // The product gets two units, box as the standard at rate 1 and gram at rate 500. The
        // other product gets only gram at rate 20, a row that must not show up for the product.
        jdbc.update(mpUnit, newId(), COMPANY_ID, product, box, "box", 1, 1);
        jdbc.update(mpUnit, newId(), COMPANY_ID, product, gram, "g", 0, 500);
        jdbc.update(mpUnit, newId(), COMPANY_ID, other, gram, "g", 0, 20);

        // The three calls differ only in dataType, 2 or 1, and in type 1, which narrows the result
        // to the gram unit.
        JsonNode merchant = soa("CaculationUnitReadService", "listMpCaculationUnitByParam", map("dataType", 2, "mpIds", list(product)));
        JsonNode platform = soa("CaculationUnitReadService", "listMpCaculationUnitByParam", map("dataType", 1, "mpIds", list(product)));
        JsonNode gramOnly = soa("CaculationUnitReadService", "listMpCaculationUnitByParam", map("dataType", 2, "mpIds", list(product), "type", 1));

        // containsOnly together with hasSize(2) means both rows belong to the product, so the
        // other product's rate-20 row is absent.
        assertThat(merchant.path("data").findValuesAsText("merchantProductId")).containsOnly(String.valueOf(product)).hasSize(2);
        assertThat(merchant.path("data").findValuesAsText("measurementUnit")).containsExactlyInAnyOrder("box", "gram");
        assertThat(gramOnly.path("data").findValuesAsText("measurementUnit")).containsExactly("gram");
        // isEqualByComparingTo ignores scale, so 500, 500.0 and 500.00 all pass.
        assertThat(gramOnly.path("data").get(0).path("conversionRate").decimalValue()).isEqualByComparingTo("500");
        // The platform call, dataType 1, is expected to answer the same two rows as the merchant
        // call.
        assertThat(platform.path("data").findValuesAsText("merchantProductId")).containsOnly(String.valueOf(product)).hasSize(2);
    }
}
