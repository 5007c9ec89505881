/*
 * Freezes, releases and deducts virtual warehouse stock and checks the resulting rows with SQL.
 * Some tests call VirStockManage directly. Others post order and store stock messages to the /mq
 * endpoint or publish them, then poll the tables until the asynchronous consumer has written them.
 * Before each test a warehouse stock row and a third-code stock row of 10 are seeded under fresh
 * ids. The order helpers build each value object and insert the channel freeze journal record it
 * refers to, with process type 1 for a freeze and 3 for a deduction.
 */
package com.calvatro.product.stock;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.ProgramTest;
import com.calvatro.product.business.manage.stock.VirStockManage;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Freezing and deducting the virtual warehouse stock (the statements of the virtual warehouse and
 * third-code stock and of their freeze records), as the stock
 * consumers of 008 call it: a freeze takes from the available stock and is refused beyond it unless
 * the order allows negative stock; a deduction takes the frozen quantity out of the stock. An
 * order's freeze, release and deduction messages (OMS_STOCK_OPERATE and its retry topic) are written
 * on the order's bill log, so a released bill is not released again. A store product's release takes first what its
 * store virtual stock holds frozen.
 */
class VirtualStockFreezeTest extends ProgramTest {

    /**
     * Its WithTx methods are called directly here, without a message in between.
     */
    @Autowired
    private VirStockManage virStockManage;

    /**
     * Id of the seeded warehouse stock row that assertStock reads.
     */
    private long warehouseStockId;
    private long warehouseId;
    private long merchantProductId;
    private String thirdCode;

    /**
     * Sets the company in SystemContext before any stock call and seeds fresh ids, so each test
     * works on rows no other test touches.
     */
    @BeforeEach
    void stockOfTen() {
        SystemContext.setCompanyId(COMPANY_ID);
        warehouseStockId = newId();
        warehouseId = newId();
        merchantProductId = newId();
        // Built from merchantProductId, so the third code is unique per test too.
        thirdCode = "third-" + merchantProductId;
        // Starting figures for assertStock: stock 10, frozen 0, available 10.
        jdbc.update("INSERT INTO im_virtual_warehouse_stock (id, company_id, is_deleted, merchant_id, merchant_product_id, warehouse_id,"
                + " virtual_stock_num, freeze_stock_num, virtual_available_stock_num) VALUES (?, ?, 0, 1001, ?, ?, 10, 0, 10)",
                warehouseStockId, COMPANY_ID, merchantProductId, warehouseId);
        jdbc.update("INSERT INTO im_virtual_third_code_stock (id, company_id, is_deleted, merchant_id, merchant_product_id, warehouse_id,"
                + " third_product_code, virtual_stock_num, freeze_stock_num, virtual_available_stock_num) VALUES (?, ?, 0, 1001, ?, ?, ?, 10, 0, 10)",
                newId(), COMPANY_ID, merchantProductId, warehouseId, thirdCode);
    }

    @Test
    void freezeBeyondTheAvailableStockIsRefusedUnlessNegativeStockIsAllowed() {
        // A freeze of 4 leaves 10 in stock, 4 frozen and 6 available.
        virStockManage.stockFreezeWithTx(order(new StockVirtualFreezeVO(), 4, null));
        assertStock(10, 4, 6);

        // 7 exceeds the 6 available, so the freeze fails with code 105181 and the next check shows
        // nothing was written.
        assertThatThrownBy(() -> virStockManage.stockFreezeWithTx(order(new StockVirtualFreezeVO(), 7, null)))
                .isInstanceOf(OdyBusinessException.class).hasMessageContaining("105181");
        assertStock(10, 4, 6);

        // With business type "1" the same 7 goes through: frozen 4+7=11, available 6-7=-1, stock
        // still 10.
        virStockManage.stockFreezeWithTx(order(new StockVirtualFreezeVO(), 7, "1"));
        assertStock(10, 11, -1);
    }

    @Test
    void deductionTakesTheFrozenQuantityOutOfTheStock() {
        StockVirtualFreezeVO freeze = order(new StockVirtualFreezeVO(), 4, null);
        virStockManage.stockFreezeWithTx(freeze);

        // The deduction reuses the freeze's bill code, so it settles the frozen 4 of that bill.
        virStockManage.stockDeductionWithTx(order(new StockVirtualDeductionVO(), 4, null, freeze.getBillCode()));

        // Stock 10-4=6 and frozen 4-4=0, while available stays 6 because the freeze had already
        // taken it.
        assertStock(6, 0, 6);
        // One freeze record comes from the freeze and one from the deduction.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM im_virtual_stock_freeze_record WHERE virtual_stock_id = ? AND bill_code = ?",
                Long.class, warehouseStockId, freeze.getBillCode())).isEqualTo(2L);
    }

    /** An order of a store that ships from its warehouses freezes 3, releases them (twice: once takes effect), another freezes 2 and deducts them. */
    @Test
    void orderMessagesFreezeReleaseAndDeductTheBillLog() throws Exception {
        long item = storeProductInWarehouse(10);
        // Third code sent with every order message of this item.
        String code = "tc-" + item;

        order("oms_stock_operate", "virtualFreeze", "A" + item, item, code, 3);
        assertThat(awaitLog("A" + item, "freeze_stock_num")).isEqualByComparingTo("3");
        order("oms_stock_operate", "virtualUnFreeze", "A" + item, item, code, 3);
        assertThat(awaitLog("A" + item, "un_freeze_stock_num")).isEqualByComparingTo("3");
        // Repeats A's release with a new message id; the final check at the end shows it changes
        // nothing.
        order("oms_stock_operate", "virtualUnFreeze", "A" + item, item, code, 3);
        order("oms_stock_operate", "virtualFreeze", "B" + item, item, code, 2);
        assertThat(awaitLog("B" + item, "freeze_stock_num")).isEqualByComparingTo("2");
        // Sent on the retry topic, which is expected to write the same bill log as the main topic.
        order("oms_stock_operate_retry", "virtualDeduct", "B" + item, item, code, 2);
        assertThat(awaitLog("B" + item, "deduction_stock_num")).isEqualByComparingTo("2");
        // Still 3 and not 6, so A's repeated release, posted before B's messages, was not applied
        // a second time.
        assertThat(awaitLog("A" + item, "un_freeze_stock_num")).isEqualByComparingTo("3");
    }

    /** A release of 3 for a B2C store product of merchant 2 whose 3 frozen lie in its store virtual stock frees them there. */
    @Test
    void releaseCoveredByTheStoreVirtualFreezeFreesIt() throws Exception {
        long item = newId(), stock = newId(), virtual = newId();
        String code = "tc-" + item, bill = "b-" + item;
        jdbc.update("INSERT INTO product (id, company_id, is_deleted, data_type, type_of_product, merchant_id, store_id, merchant_product_id, code,"
                + " third_merchant_product_code, channel_code, stock_level, warehouse_type) VALUES (?, ?, 0, 3, 0, 2, 2001, ?, ?, ?, '110001', 1, 1)",
                item, COMPANY_ID, merchantProductId, "c-" + item, code);
        // The channel stock already holds 3 frozen of its 10, leaving 7 available.
        jdbc.update("INSERT INTO im_virtual_channel_stock (id, company_id, is_deleted, item_id, warehouse_id, store_id, merchant_id, merchant_product_id,"
                + " channel_code, virtual_stock_num, freeze_stock_num, virtual_available_stock_num) VALUES (?, ?, 0, ?, -1, 2001, 2, ?, '110001', 10, 3, 7)",
                stock, COMPANY_ID, item, merchantProductId);
        // The bill log shows the order froze 3 and released 3, as the order stock consumer would
        // have written it.
        jdbc.update("INSERT INTO im_store_stock_bill_log (id, company_id, bill_code, bill_type, item_id, merchant_product_id, store_id, store_stock_id,"
                + " warehouse_id, freeze_stock_num, un_freeze_stock_num, deduction_stock_num) VALUES (?, ?, ?, 'SIO', ?, ?, 2001, ?, -1, 3, 3, 0)",
                newId(), COMPANY_ID, bill, item, merchantProductId, stock);
        jdbc.update("INSERT INTO sku_third_code_mapping (id, company_id, code, is_deleted, merchant_id, third_product_code, stock_num, freeze_stock_num,"
                + " virtual_available_stock_num, warehouse_type) VALUES (?, ?, ?, 0, 2, ?, 5, 0, 5, 1)", newId(), COMPANY_ID, "c-" + item, code);
        // The store virtual stock has 5 in stock, 3 frozen and 2 available; the release is
        // expected to free those 3.
        jdbc.update("INSERT INTO im_store_virtual_stock (id, company_id, product_id, store_id, third_product_code, virtual_stock_num, freeze_stock_num,"
                + " virtual_available_stock_num) VALUES (?, ?, ?, 2001, ?, 5, 3, 2)", virtual, COMPANY_ID, item, code);

        // A release of 3 with warehouse id -1, the case of a store product without a warehouse.
        http.postForObject("/mq/store_stock_operate?tag=noWarehouseUnFreeze&orderCode=o-" + bill, list(map("billCode", bill, "billType", "SIO",
                "messageId", "m-" + newId(), "itemId", item, "merchantProductId", merchantProductId, "warehouseId", -1, "stockNum", 3,
                "thirdMerchantProductCode", code)), String.class);

        // Polls for the row with its frozen figure at 0, then checks that available is 2+3=5.
        assertThat(await(() -> jdbc.queryForList("SELECT virtual_available_stock_num FROM im_store_virtual_stock WHERE id = ? AND freeze_stock_num = 0",
                BigDecimal.class, virtual))).singleElement().satisfies(available -> assertThat(available).isEqualByComparingTo("5"));
    }

    /** A release notice that comes before its virtual stock row is delivered again, and releases it once the row is there. */
    @Test
    void releaseNoticeBeforeItsStockIsDeliveredAgain() throws Exception {
        // The fresh id serves as warehouse id, bill suffix and journal id, so no stock row matches
        // the release when it is published.
        long later = newId();
        publish("stockInfViSUnFrProMq", map("companyId", COMPANY_ID, "merchantId", 1001, "warehouseId", later, "merchantProductId", merchantProductId,
                "thirdMerchantProductCode", thirdCode, "stockNum", 3, "billCode", "b-" + later, "billType", "1", "messageId", "m-" + later, "virtualFreezeJournalRecordId", later));
        // Gives the first delivery a second to run and fail, then moves the seeded rows to that
        // warehouse with 3 frozen. A frozen figure of 0 can then only come from a later delivery.
        Thread.sleep(1000);
        jdbc.update("UPDATE im_virtual_warehouse_stock SET warehouse_id = ?, freeze_stock_num = 3, virtual_available_stock_num = 7 WHERE id = ?", later, warehouseStockId);
        jdbc.update("UPDATE im_virtual_third_code_stock SET warehouse_id = ?, freeze_stock_num = 3 WHERE merchant_product_id = ?", later, merchantProductId);

        assertThat(await(() -> jdbc.queryForList("SELECT id FROM im_virtual_warehouse_stock WHERE id = ? AND freeze_stock_num = 0", Long.class, warehouseStockId)))
                .containsExactly(warehouseStockId);
    }

    /**
     * Each call has a fresh message id, and the order code is derived from the bill code.
     */
    private void order(String topic, String tag, String billCode, long item, String code, int quantity) {
        http.postForObject("/mq/" + topic + "?tag=" + tag + "&orderCode=o-" + billCode, list(map("billCode", billCode, "messageId", "m-" + newId(),
                "itemId", item, "thirdMerchantProductCode", code, "stockNum", quantity)), String.class);
    }

    /** Waits up to ten seconds for the bill log's figure to leave 0 (null until the log is written). */
    private BigDecimal awaitLog(String billCode, String column) throws InterruptedException {
        // A SUM over no matching rows yields null, so null means the log row is not written yet.
        BigDecimal value = null;
        // Stops at the first non-zero sum or after 100 tries of 100 ms each. It then returns the
        // last value, so a timeout surfaces as a failed assertion.
        for (int i = 0; i < 100 && (value == null || value.signum() == 0); i++) {
            Thread.sleep(100);
            List<BigDecimal> rows = jdbc.queryForList("SELECT SUM(" + column + ") FROM im_store_stock_bill_log WHERE bill_code = ?", BigDecimal.class, billCode);
            // The isEmpty check covers a driver that returns no row at all.
            value = rows.isEmpty() ? null : rows.get(0);
        }
        return value;
    }

    /** An order line of this stock, with the channel journal record (1 freeze, 3 deduction) its message comes with. */
    private <T extends StockVirtualBaseVO> T order(T vo, int quantity, String businessType) {
        // Each call gets its own bill unless a bill code is passed, as the deduction test does to
        // settle an earlier freeze.
        return order(vo, quantity, businessType, "order-" + newId());
    }

    private <T extends StockVirtualBaseVO> T order(T vo, int quantity, String businessType, String billCode) {
        // The journal id also forms the message id, so the value object and its journal record
        // carry the same message id.
        long journalId = newId();
        vo.setBillCode(billCode);
        vo.setBillType("1");
        vo.setMessageId("msg-" + journalId);
        vo.setMerchantId(1001L);
        vo.setWarehouseId(warehouseId);
        vo.setMerchantProductId(merchantProductId);
        vo.setThirdMerchantProductCode(thirdCode);
        vo.setStockNum(BigDecimal.valueOf(quantity));
        // Null for a plain order; "1" lets the freeze go below zero, as the first test shows.
        vo.setBusinessType(businessType);
        vo.setCompanyId(COMPANY_ID);
        // The record is inserted with status '0' and process type 3 for a deduction or 1
        // otherwise, the kind of record each call expects.
        jdbc.update("INSERT INTO im_virtual_channel_freeze_journal_record (id, company_id, bill_code, bill_type, message_id, merchant_id,"
                + " merchant_product_id, warehouse_id, stock_num, process_type, vir_record_status) VALUES (?, ?, ?, '1', ?, 1001, ?, ?, ?, ?, '0')",
                journalId, COMPANY_ID, vo.getBillCode(), vo.getMessageId(), merchantProductId, warehouseId, quantity,
                vo instanceof StockVirtualDeductionVO ? 3 : 1);
        return vo;
    }

    /**
     * isEqualByComparingTo ignores scale, so a stored 6.00 matches 6.
     */
    private void assertStock(int stock, int frozen, int available) {
        Map<String, Object> row = jdbc.queryForMap("SELECT virtual_stock_num, freeze_stock_num, virtual_available_stock_num"
                + " FROM im_virtual_warehouse_stock WHERE id = ?", warehouseStockId);
        assertThat((BigDecimal) row.get("virtual_stock_num")).isEqualByComparingTo(BigDecimal.valueOf(stock));
        assertThat((BigDecimal) row.get("freeze_stock_num")).isEqualByComparingTo(BigDecimal.valueOf(frozen));
        assertThat((BigDecimal) row.get("virtual_available_stock_num")).isEqualByComparingTo(BigDecimal.valueOf(available));
    }
}
