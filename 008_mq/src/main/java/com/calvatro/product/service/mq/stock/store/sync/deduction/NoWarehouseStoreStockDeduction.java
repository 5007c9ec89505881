/*
 * Handles stock-deduction messages of the no-warehouse type, singly or in batches. Each message,
 * or each merged group in a batch, is deducted either through the third-product-code path or
 * directly against store stock, depending on hasWarehouse. Stock records are then written. Unlike
 * the has-warehouse handler, no virtual-stock notification is sent.
 */
package com.calvatro.product.service.mq.stock.store.sync.deduction;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class NoWarehouseStoreStockDeduction extends AbstractStoreStockBatchDeduction {

    private static final Logger logger = LoggerFactory.getLogger(NoWarehouseStoreStockDeduction.class);

    @Override
    public StoreStockSyncMqTagEnum getType() {
        return StoreStockSyncMqTagEnum.NO_WAREHOUSE_DEDUCT;
    }

    @Override
    public void handle(StockVirtualDeductionVO stockVirtualDeduction) {
        logger.info("无仓库存 扣减入参 param: {}", JSON.toJSONString(stockVirtualDeduction));
        super.paramValidate(stockVirtualDeduction);
        ImVirtualChannelStockVO imVirtualChannelStockVO = super.getImVirtualChannelStockInfo(stockVirtualDeduction);
        Long storeProductId = imVirtualChannelStockVO.getItemId();
        String messageId = stockVirtualDeduction.getMessageId();
        String billCode = stockVirtualDeduction.getBillCode();
        if (!super.billValidate(stockVirtualDeduction)) return;
        // This runs per message, so two messages with the same store product can take different
        // paths if their other fields differ.
        if (hasWarehouse(stockVirtualDeduction)) {
            super.thirdProductCodeStockDeductionWithTx(stockVirtualDeduction);
        } else {
            super.updateStoreStockDeduction(stockVirtualDeduction);
        }
        super.addStoreStockRecordInfoBath(stockVirtualDeduction,imVirtualChannelStockVO);
        logger.info("messageId:{} billCode:{} 无仓库存扣减 结束 storeProductId:{}", messageId,billCode, storeProductId);
    }

    @Override
    public void batchHandle(List<StockVirtualDeductionVO> stockVirtualList) {
        logger.info("无仓库存 扣减入参 param: {}", JSON.toJSONString(stockVirtualList));
        // The batch path filters in stages: parameter validation, then a stock lookup over the
        // survivors, then bill validation, then merging. Each stage works only on what the stage
        // before it kept.
        List<StockVirtualDeductionVO> successStockVirtualList = super.batchParamValidate(stockVirtualList);
        // The stock map is built before bill validation, so it also covers entries that bill
        // validation later drops. The record step below looks stock up in this map.
        Map<Long, ImVirtualChannelStockVO> stockMap = super.getStockMap(successStockVirtualList);
        successStockVirtualList = super.batchBillValidate(successStockVirtualList, 3);
        // Each map key is a merged deduction. Its value holds the original messages behind it, so
        // a failure can be marked on every source message.
        Map<StockVirtualDeductionVO, List<StockVirtualDeductionVO>> mergeStockVirtualMap = super.merge(successStockVirtualList);
        mergeStockVirtualMap.forEach((stockVirtualDeduction, list) -> {
            // Each merged entry is deducted on its own. An exception marks all its source messages
            // with BUSINESS_EXCEPTION and the loop goes on, so one failing group does not stop the
            // others.
            try {
                if (hasWarehouse(stockVirtualDeduction)) {
                    super.thirdProductCodeStockDeductionWithTx(stockVirtualDeduction);
                } else {
                    super.updateStoreStockDeduction(stockVirtualDeduction);
                }
            } catch (Exception e) {
                setErrMsg(list, OmsStockErrorEnum.BUSINESS_EXCEPTION,e.getMessage());
                logger.error("批量扣减库存部分异常: merge:{} list:{} errMsg:{}", JSON.toJSONString(stockVirtualDeduction), JSON.toJSONString(list),e.getMessage());
                logger.error("批量扣减库存部分异常 ", e);
            }
        });
        // This gets the whole bill-validated list, including entries whose deduction threw. Those
        // entries carry the error set in the catch above.
        super.batchAddStoreStockRecordInfo(successStockVirtualList,stockMap, 3);
    }

}
