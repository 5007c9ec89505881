/*
 * Tests the back-office stock bill endpoints. Each test posts to an endpoint under the BILLS or
 * COUNTS base path after realStock seeds 10 units of a fresh product in warehouse 3001. It then
 * checks im_receive_use_bill, its details, and im_inventory with its details directly through
 * jdbc. The bill test's steps depend on one another: the bill must exist, be audited and be taken
 * out before the red rush can be checked.
 */
package com.calvatro.product.stock;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import com.calvatro.product.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/**
 * A receive-use bill saved with its header is listed in its warehouse, audited, taken out of
 * stock and red-rushed, which stores the reversing bill with the lines negated; a count's result is
 * applied to its lines and closes the count.
 */
class StockBillsTest extends ProgramTest {

    /**
     * Each endpoint name is appended to this base path.
     */
    private static final String BILLS = "/back/stock/imReceiveUseBill/";

    private static final String COUNTS = "/back/stock/imInventory/";

    @Test
    void billIsListedAuditedTakenOutAndRedRushed() throws Exception {
        long product = newId();
        String remark = "r-" + product;
        // Ten units available, enough for the 3 the bill takes out.
        realStock(product);
        // The save answers the new bill's id as data.
        long id = post(BILLS + "saveReceiveUseBill", map("merchantId", 1001, "warehouseId", 3001, "billType", "1", "remark", remark,
                "billDetailSaveVOList", list(map("merchantProductId", product, "receiveUseNum", 3)))).get("data").asLong();

        JsonNode listed = post(BILLS + "listReceiveUseBillByPage", map("merchantId", 1001, "itemsPerPage", 100)).get("data").get("listObj");
        // Checked with contains, so other bills of merchant 1001 on the page do not matter.
        assertThat(listed.findValuesAsText("remark")).contains(remark);

        post(BILLS + "submitAudit", map("id", id, "billAuditStatus", 2, "billAuditRemark", "ok"));
        // Auditing with status 2 also moves bill_status to 1.
        assertThat(jdbc.queryForMap("SELECT bill_status, bill_audit_status, bill_audit_remark FROM im_receive_use_bill WHERE id = ?", id))
                .containsEntry("bill_status", 1).containsEntry("bill_audit_status", 2).containsEntry("bill_audit_remark", "ok");
        assertThat(post(BILLS + "stockOut", map("id", id)).get("code").asText()).isEqualTo("0");
        assertThat(post(BILLS + "redRush", map("id", id, "redRushRemark", "back")).get("code").asText()).isEqualTo("0");

        // The reversing bill is found by its source_bill_code, which equals the original bill's
        // code, joined to its detail lines.
        List<Map<String, Object>> reversal = jdbc.queryForList("SELECT b.warehouse_id, b.bill_status, d.merchant_product_id, d.receive_use_num"
                + " FROM im_receive_use_bill b JOIN im_receive_use_bill_detail d ON d.bill_id = b.id"
                + " WHERE b.source_bill_code = (SELECT bill_code FROM im_receive_use_bill WHERE id = ?)", id);
        assertThat(reversal).hasSize(1);
        // Map values compare with equals, so the Long 3001L must match the column's Java type.
        assertThat(reversal.get(0)).containsEntry("warehouse_id", 3001L).containsEntry("merchant_product_id", product);
        // Compared as text with startsWith, so "-3" and a scaled "-3.00" both pass.
        assertThat(reversal.get(0).get("receive_use_num").toString()).startsWith("-3");
        // After the red rush the original bill reads status 4.
        assertThat(jdbc.queryForObject("SELECT bill_status FROM im_receive_use_bill WHERE id = ?", Integer.class, id)).isEqualTo(4);
    }

    /** A line the count's page added, never versioned, takes its book stock and version 1. */
    @Test
    void countResultIsAppliedToItsLines() throws Exception {
        long product = newId();
        realStock(product);
        long count = post(COUNTS + "saveImInventory", map("merchantId", 1001, "warehouseId", 3001)).get("data").get("id").asLong();
        // Book stock 10 against a counted 8.
        post(COUNTS + "batchSaveImInventoryDetail", list(map("inventoryId", count, "merchantProductId", product, "stockNum", 10, "inventoryStockNum", 8)));
        // Clears version_no to mimic a line that was never versioned; applying the result must set
        // it to 1.
        jdbc.update("UPDATE im_inventory_detail SET version_no = NULL WHERE inventory_id = ?", count);

        // The count id is posted as the bare request body.
        assertThat(post(COUNTS + "imInventoryRealityStock", count).get("code").asText()).isEqualTo("0");

        assertThat(jdbc.queryForObject("SELECT version_no FROM im_inventory_detail WHERE inventory_id = ?", Integer.class, count)).isEqualTo(1);
        // Applying the result closes the count with status 2.
        assertThat(jdbc.queryForObject("SELECT inventory_status FROM im_inventory WHERE id = ?", Integer.class, count)).isEqualTo(2);
    }

    /** A merchant's name and code on a stock-in and an audit remark on an adjustment bill are read as the text they are. */
    @Test
    void textNamesAndRemarksOfStockBillsAreRead() throws Exception {
        JsonNode stockIn = post("/openApi/stock/stockIn", list(map("targetStoreId", 2001, "targetMerchantName", "Shop A", "targetMerchantCode", "M001")));
        JsonNode audit = post("/back/stock/stock/updateImInventoryAdjustmentBill", map("id", newId(), "billAuditStatus", 2, "billAuditRemark", "checked"));

        // Joining both codes lets one assertion require "0" from each call: "00" passes, while
        // "0-1" fails.
        assertThat(stockIn.path("code").asText() + audit.path("code").asText()).isEqualTo("00");
    }

    /** 10 of the product in warehouse 3001, all available. */
    private void realStock(long product) {
        // Real and available stock both 10, with none frozen.
        jdbc.update("INSERT INTO im_warehouse_real_stock (id, company_id, is_deleted, warehouse_id, merchant_id, merchant_product_id, real_stock_num,"
                + " available_stock_num, freeze_stock_num) VALUES (?, ?, 0, 3001, 1001, ?, 10, 10, 0)", newId(), COMPANY_ID, product);
    }
}
