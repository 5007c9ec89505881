/*
 * Drives the product audit flow over HTTP against the running program: rows are seeded with jdbc,
 * the audit actions are called, and both the JSON answers and the table rows are checked. Tests
 * that need the audit switch or the store list write settings rows through setting, which records
 * each id in settings so dropSettings can delete them after the test. The range test instead puts
 * its value straight into the Redis cache and removes it in a finally block, so a failed assertion
 * doesn't leave range checking on for later tests. Ids come from newId, so one test's rows don't
 * match another's filters.
 */
package com.calvatro.product.audit;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.calvatro.product.ProgramTest;
import com.calvatro.product.business.dao.operation.ProductAuditMapper;
import com.calvatro.product.model.po.operation.ProductAuditPO;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import ody.soa.product.constant.ConfigKeyConstant;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Product audits: a change that needs an audit is stored as an audit row, listed, shown and
 * approved or rejected through the audit actions.
 */
class ProductAuditTest extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Used in one test to write an audit row directly, the way the product edit writes it, without
     * going through an HTTP action.
     */
    @Autowired
    private ProductAuditMapper productAuditMapper;

    /**
     * Ids of the settings rows that setting wrote during the current test, for dropSettings to
     * delete.
     */
    private final List<Long> settings = new ArrayList<>();

    /** Settings rows are deleted again, which also drops them from the shared settings cache. */
    @AfterEach
    void dropSettings() {
        // Tests that wrote no settings skip the delete call, so no request with an empty id list
        // is sent.
        if (!settings.isEmpty()) {
            http.postForObject("/back/config/delete", settings, String.class);
        }
    }

    /** A store product's new main picture waits for its audit; approving it stores the picture. */
    @Test
    void storeProductPictureIsAuditedThenApproved() throws Exception {
        // The store is the one named in SP_AUDIT_STORE, and refId is what the audit page reports
        // and what the test looks for on it.
        long storeId = newId(), productId = newId(), refId = newId();
        String sku = "sku-" + productId, url = "http://pic/" + productId + ".jpg";
        // Both values go through setting so that they reach the settings cache; the store list is
        // a JSON array holding only this test's store.
        setting("PRODUCT_AUDIT_SWITCH", "true");
        setting("SP_AUDIT_STORE", "[" + storeId + "]");
        // data_type 3 is the same data type the audit page, detail and submit are called with
        // below.
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, merchant_id, merchant_product_id, store_id, code, ref_id, channel_code,"
                + " type_of_product, custom_media_flag) VALUES (?, ?, 0, 3, 1001, ?, ?, ?, ?, '210011', 0, 0)", productId, COMPANY_ID, newId(), storeId, sku, refId);

        // Code "0" is the success answer; the stored picture is only checked after the approval
        // further down.
        assertThat(post("/back/mp/product/updateStoreProductMainMedia", map("storeId", storeId, "skuId", sku, "url", url)).path("code").asText()).isEqualTo("0");

        // queryForObject fails unless exactly one audit row exists for the product, so this also
        // checks that the update wrote a single audit.
        long auditId = jdbc.queryForObject("SELECT id FROM product_audit WHERE product_id = ?", Long.class, productId);
        // With no filter but the data type, the audit is found only if it falls within the first
        // 100 rows of the page.
        JsonNode page = post("/operation/audit/page", map("currentPage", 1, "itemsPerPage", 100, "dataType", 3)).path("data").path("listObj");
        assertThat(page.findValuesAsText("refId")).contains(String.valueOf(refId));
        JsonNode detail = JSON.readTree(http.getForObject("/operation/audit/detail?auditId=" + auditId + "&dataType=3", String.class)).path("data");
        assertThat(detail.path("code").asText()).isEqualTo(sku);
        // mediaListAfter holds the picture that waits for approval, here as its first entry.
        assertThat(detail.path("mediaListAfter").get(0).path("pictureUrl").asText()).isEqualTo(url);

        // auditStatus 2 approves; the product row takes the same status 2 and the picture is then
        // written to merchant_prod_media.
        assertThat(post("/operation/audit/submit", map("auditId", auditId, "auditStatus", 2, "dataType", 3)).path("code").asText()).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT audit_status FROM product WHERE id = ?", Integer.class, productId)).isEqualTo(2);
        // containsExactly with is_deleted = 0 checks that the approved picture is the product's
        // only live media row.
        assertThat(jdbc.queryForList("SELECT picture_url FROM merchant_prod_media WHERE merchant_prod_id = ? AND is_deleted = 0", String.class, productId))
                .containsExactly(url);
    }

    /**
     * A merchant product's audit row, written as the product edit writes it (product id, data type
     * and the new description only), takes the product's merchant, code and standard product; it
     * is listed with its id, by which it is shown and rejected, which marks the merchant product.
     */
    @Test
    void merchantProductAuditTakesTheProductsRowAndIsRejected() throws Exception {
        long productId = newId(), refId = newId();
        // store_id -1 and channel_code '-1' with data_type 2 seed the merchant product the audit
        // row points at.
        jdbc.update("INSERT INTO merchant_product (id, company_id, is_deleted, data_type, merchant_id, code, ref_id, type_of_product, store_id, channel_code)"
                + " VALUES (?, ?, 0, 2, 1001, ?, ?, 0, -1, '-1')", productId, COMPANY_ID, "mp-" + productId, refId);
        // Only id, product id, data type and description are set, so the merchant, code and ref id
        // read back below can only come from the merchant_product row.
        ProductAuditPO audit = new ProductAuditPO();
        audit.setId(newId());
        audit.setProductId(productId);
        audit.setDataType(2);
        audit.setPcDescription("new description");
        productAuditMapper.insert(audit);

        Map<String, Object> row = jdbc.queryForMap("SELECT merchant_id, code, ref_id FROM product_audit WHERE id = ?", audit.getId());
        assertThat(row).containsEntry("merchant_id", 1001L).containsEntry("code", "mp-" + productId).containsEntry("ref_id", refId);
        JsonNode page = post("/operation/audit/page", map("currentPage", 1, "itemsPerPage", 100, "dataType", 2)).path("data").path("listObj");
        // The loop keeps the id of the listed audit whose refId matches; it stays null if none is
        // listed in the first 100, and the next assertion then fails.
        String auditId = null;
        for (JsonNode listed : page) {
            if (listed.path("refId").asLong() == refId) {
                auditId = listed.path("id").asText();
            }
        }
        // The page must report the same id the mapper inserted, since detail and submit are called
        // with the id taken from the page.
        assertThat(auditId).isEqualTo(String.valueOf(audit.getId()));
        JsonNode detail = JSON.readTree(http.getForObject("/operation/audit/detail?auditId=" + auditId + "&dataType=2", String.class)).path("data");
        assertThat(detail.path("descListAfter").findValuesAsText("content")).contains("new description");

        // auditStatus 3 rejects; the comment is stored on the audit row and the status on the
        // merchant product.
        JsonNode rejected = post("/operation/audit/submit", map("auditId", auditId, "auditStatus", 3, "dataType", 2, "auditComment", "blurry"));
        assertThat(rejected.path("code").asText()).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT audit_status FROM merchant_product WHERE id = ?", Integer.class, productId)).isEqualTo(3);
        assertThat(jdbc.queryForObject("SELECT audit_comment FROM product_audit WHERE id = ?", String.class, audit.getId())).isEqualTo("blurry");
    }

    /** With range checking on, a page filtered by merchant lists only the store product audits of the employee's stores (2001, 2002). */
    @Test
    void merchantFilterKeepsTheStoreRange() throws Exception {
        long refId = newId();
        // Store 2003 is outside the employee's stores 2001 and 2002, so this audit matches the
        // merchant filter 1001 but must still be left off the page.
        jdbc.update("INSERT INTO product_audit (id, company_id, is_deleted, product_id, ref_id, merchant_id, store_id, data_type, audit_status)"
                + " VALUES (?, ?, 0, ?, ?, 1001, 2003, 3, 1)", newId(), COMPANY_ID, newId(), refId);
        // The range setting is written straight into the cache under the key generateConfigKey
        // builds, not through a settings row.
        String range = ConfigKeyConstant.generateConfigKey("RANGE_CONFIG");
        redisCacheProxy.put(range, "{\"check\":true,\"storeRange\":99999,\"merchantRange\":99999,\"channelRange\":99999}");
        try {
            JsonNode page = post("/operation/audit/page", map("currentPage", 1, "itemsPerPage", 100, "dataType", 3, "merchantIdList", list(1001)));

            // Checked first so that an error answer, which would also lack the refId, can't pass
            // the next assertion.
            assertThat(page.path("code").asText()).isEqualTo("0");
            assertThat(page.path("data").path("listObj").findValuesAsText("refId")).doesNotContain(String.valueOf(refId));
        } finally {
            redisCacheProxy.remove(range);
        }
    }

    /** A settings row of this test; the settings edit puts it in the settings cache. */
    private void setting(String key, String value) throws Exception {
        long id = newId();
        // An existing row for the key is deleted first, so the key is left with only this test's
        // row.
        jdbc.update("DELETE FROM config WHERE config_key = ?", key);
        jdbc.update("INSERT INTO config (id, company_id, config_key, config_value, status, is_deleted) VALUES (?, ?, ?, ?, 1, 0)", id, COMPANY_ID, key, value);
        // The insert writes only the table; the edit action afterwards is what puts the value into
        // the settings cache.
        post("/back/config/edit", map("id", id, "configKey", key, "configValue", value, "status", 1));
        settings.add(id);
    }
}
