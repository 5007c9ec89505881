package com.calvatro.product.stock;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.math.BigDecimal;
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
 * Freezing and deducting the virtual warehouse stock (issue 15's stock statements), as the stock
 * consumers of 008 call it: a freeze takes from the available stock and is refused beyond it unless
 * the order allows negative stock; a deduction takes the frozen quantity out of the stock.
 */
class VirtualStockFreezeTest extends ProgramTest {

    @Autowired
    private VirStockManage virStockManage;

    private long warehouseStockId;
    private long warehouseId;
    private long merchantProductId;
    private String thirdCode;

    @BeforeEach
    void stockOfTen() {
        SystemContext.setCompanyId(COMPANY_ID);
        warehouseStockId = newId();
        warehouseId = newId();
        merchantProductId = newId();
        thirdCode = "third-" + merchantProductId;
        jdbc.update("INSERT INTO im_virtual_warehouse_stock (id, company_id, is_deleted, merchant_id, merchant_product_id, warehouse_id,"
                + " virtual_stock_num, freeze_stock_num, virtual_available_stock_num) VALUES (?, ?, 0, 1001, ?, ?, 10, 0, 10)",
                warehouseStockId, COMPANY_ID, merchantProductId, warehouseId);
        jdbc.update("INSERT INTO im_virtual_third_code_stock (id, company_id, is_deleted, merchant_id, merchant_product_id, warehouse_id,"
                + " third_product_code, virtual_stock_num, freeze_stock_num, virtual_available_stock_num) VALUES (?, ?, 0, 1001, ?, ?, ?, 10, 0, 10)",
                newId(), COMPANY_ID, merchantProductId, warehouseId, thirdCode);
    }

    @Test
    void freezeBeyondTheAvailableStockIsRefusedUnlessNegativeStockIsAllowed() {
        virStockManage.stockFreezeWithTx(order(new StockVirtualFreezeVO(), 4, null));
        assertStock(10, 4, 6);

        assertThatThrownBy(() -> virStockManage.stockFreezeWithTx(order(new StockVirtualFreezeVO(), 7, null)))
                .isInstanceOf(OdyBusinessException.class).hasMessageContaining("105181");
        assertStock(10, 4, 6);

        virStockManage.stockFreezeWithTx(order(new StockVirtualFreezeVO(), 7, "1"));
        assertStock(10, 11, -1);
    }

    @Test
    void deductionTakesTheFrozenQuantityOutOfTheStock() {
        StockVirtualFreezeVO freeze = order(new StockVirtualFreezeVO(), 4, null);
        virStockManage.stockFreezeWithTx(freeze);

        virStockManage.stockDeductionWithTx(order(new StockVirtualDeductionVO(), 4, null, freeze.getBillCode()));

        assertStock(6, 0, 6);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM im_virtual_stock_freeze_record WHERE virtual_stock_id = ? AND bill_code = ?",
                Long.class, warehouseStockId, freeze.getBillCode())).isEqualTo(2L);
    }

    /** An order line of this stock, with the channel journal record (1 freeze, 3 deduction) its message comes with. */
    private <T extends StockVirtualBaseVO> T order(T vo, int quantity, String businessType) {
        return order(vo, quantity, businessType, "order-" + newId());
    }

    private <T extends StockVirtualBaseVO> T order(T vo, int quantity, String businessType, String billCode) {
        long journalId = newId();
        vo.setBillCode(billCode);
        vo.setBillType("1");
        vo.setMessageId("msg-" + journalId);
        vo.setMerchantId(1001L);
        vo.setWarehouseId(warehouseId);
        vo.setMerchantProductId(merchantProductId);
        vo.setThirdMerchantProductCode(thirdCode);
        vo.setStockNum(BigDecimal.valueOf(quantity));
        vo.setBusinessType(businessType);
        vo.setCompanyId(COMPANY_ID);
        jdbc.update("INSERT INTO im_virtual_channel_freeze_journal_record (id, company_id, bill_code, bill_type, message_id, merchant_id,"
                + " merchant_product_id, warehouse_id, stock_num, process_type, vir_record_status) VALUES (?, ?, ?, '1', ?, 1001, ?, ?, ?, ?, '0')",
                journalId, COMPANY_ID, vo.getBillCode(), vo.getMessageId(), merchantProductId, warehouseId, quantity,
                vo instanceof StockVirtualDeductionVO ? 3 : 1);
        return vo;
    }

    private void assertStock(int stock, int frozen, int available) {
        Map<String, Object> row = jdbc.queryForMap("SELECT virtual_stock_num, freeze_stock_num, virtual_available_stock_num"
                + " FROM im_virtual_warehouse_stock WHERE id = ?", warehouseStockId);
        assertThat((BigDecimal) row.get("virtual_stock_num")).isEqualByComparingTo(BigDecimal.valueOf(stock));
        assertThat((BigDecimal) row.get("freeze_stock_num")).isEqualByComparingTo(BigDecimal.valueOf(frozen));
        assertThat((BigDecimal) row.get("virtual_available_stock_num")).isEqualByComparingTo(BigDecimal.valueOf(available));
    }
}
