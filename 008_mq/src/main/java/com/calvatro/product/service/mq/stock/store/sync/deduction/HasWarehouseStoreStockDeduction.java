/*
 * Handles one stock-deduction message of the has-warehouse type. It validates the message and
 * loads the store's channel stock, then stops quietly if the bill check fails. Otherwise it
 * deducts warehouse store stock, writes the stock record and sends the virtual-stock deduction
 * notification, in that order.
 */
package com.calvatro.product.service.mq.stock.store.sync.deduction;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class HasWarehouseStoreStockDeduction extends AbstractStoreStockBatchDeduction {

    private static final Logger logger =  LoggerFactory.getLogger(HasWarehouseStoreStockDeduction.class);

    @Override
    public StoreStockSyncMqTagEnum getType() {
        return StoreStockSyncMqTagEnum.HAS_WAREHOUSE_DEDUCT;
    }

    @Override
    public void handle(StockVirtualDeductionVO stockVirtualDeduction) {
        logger.info("有仓库存扣减 入参 param: {}", JSON.toJSONString(stockVirtualDeduction));
        super.paramValidate(stockVirtualDeduction);
        // The stock lookup runs before the bill check, so a failed lookup stops the message before
        // any bill validation. Its item id is only used in the closing log.
        ImVirtualChannelStockVO imVirtualChannelStockVO = super.getImVirtualChannelStockInfo(stockVirtualDeduction);
        Long storeProductId = imVirtualChannelStockVO.getItemId();
        String messageId = stockVirtualDeduction.getMessageId();
        String billCode = stockVirtualDeduction.getBillCode();
        // A false result ends the message with no deduction, no record and no notification.
        if (!super.billValidate(stockVirtualDeduction)) return;
        super.updateWarehouseStoreStockDeduction(stockVirtualDeduction);
        super.addStoreStockRecordInfoBath(stockVirtualDeduction,imVirtualChannelStockVO);
        super.notifyVirtualStockDeduction(stockVirtualDeduction);
        logger.info("messageId:{} billCode:{} 有仓库存扣减 结束 storeProductId:{}", messageId,billCode, storeProductId);
    }

    @Override
    public void batchHandle(List<StockVirtualDeductionVO> content) {
        logger.warn("有仓待开发。。。");
    }
}
