/*
 * Carries one batch stock-in or stock-out request: a message id, a bill type and the business bill
 * code, the list of per-batch stock values, the merchant product, the warehouse real-stock record
 * and a stock journal record id. It only holds state. No field is checked or derived here, and
 * each accessor reads or writes its field directly, so callers must fill in whatever a later step
 * needs.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.BatchStockRealityStockVO;

import java.io.Serializable;
import java.util.List;

public class BatchStockInAndOutDTO implements Serializable {
    private  String messageId;
    private String billType;
    /*
      1.填入对应业务单据编码
    */
    private String billCode;
    /**
     * The list is stored and returned as the same reference and is never copied. Adding to or
     * removing from it through any holder changes what every other holder sees, and it stays null
     * until set.
     */
    private List<BatchStockRealityStockVO> batchStockList;
    private MerchantProductVO merchantProduct;
    /**
     * 仓库实时库存
     */
    private ImWarehouseRealStockPO warehouseRealStock;

    /**
     * 仓库库存流水记录id
     */
    private Long imWarehouseStockJournalRecordId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public List<BatchStockRealityStockVO> getBatchStockList() {
        return batchStockList;
    }

    public void setBatchStockList(List<BatchStockRealityStockVO> batchStockList) {
        this.batchStockList = batchStockList;
    }

    public MerchantProductVO getMerchantProduct() {
        return merchantProduct;
    }

    public void setMerchantProduct(MerchantProductVO merchantProduct) {
        this.merchantProduct = merchantProduct;
    }

    public ImWarehouseRealStockPO getWarehouseRealStock() {
        return warehouseRealStock;
    }

    public void setWarehouseRealStock(ImWarehouseRealStockPO warehouseRealStock) {
        this.warehouseRealStock = warehouseRealStock;
    }

    public Long getImWarehouseStockJournalRecordId() {
        return imWarehouseStockJournalRecordId;
    }

    public void setImWarehouseStockJournalRecordId(Long imWarehouseStockJournalRecordId) {
        this.imWarehouseStockJournalRecordId = imWarehouseStockJournalRecordId;
    }
}
