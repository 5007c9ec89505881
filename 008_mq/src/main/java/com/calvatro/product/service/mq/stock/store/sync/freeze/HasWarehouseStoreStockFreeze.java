/*
 * Runs one freeze message for the HAS_WAREHOUSE_FREEZE tag through helpers inherited from
 * AbstractStoreStockBatchFreeze, in a fixed order: parameter check, loading the channel stock row,
 * bill check, the stock freeze update, a journal record and an outgoing notification. The bill
 * check comes before every write, so a refused bill leaves stock, journal and notification
 * untouched.
 */
package com.calvatro.product.service.mq.stock.store.sync.freeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 有仓库 更新虚拟渠道库存
 */
@Component
public class HasWarehouseStoreStockFreeze extends AbstractStoreStockBatchFreeze{

    private static final Logger logger = LoggerFactory.getLogger(HasWarehouseStoreStockFreeze.class);


    @Override
    public StoreStockSyncMqTagEnum getType() {
        // The tag returned here names the message kind this handler covers.
        return StoreStockSyncMqTagEnum.HAS_WAREHOUSE_FREEZE;
    }

    @Override
    public void handle(StockVirtualFreezeVO stockVirtualFreeze) {
        logger.info("有仓库负库存存冻结 入参 param: {}", JSON.toJSONString(stockVirtualFreeze));
        //入参校验
        super.paramValidate(stockVirtualFreeze);
        String messageId = stockVirtualFreeze.getMessageId();
        String billCode = stockVirtualFreeze.getBillCode();
        //校验，并设置仓型
        ImVirtualChannelStockVO imVirtualChannelStock = super.getStockMap(stockVirtualFreeze);
        // The item id is read here only so the closing log line can show it.
        Long storeProductId = imVirtualChannelStock.getItemId();
        //单据校验
        if(!super.billValidate(stockVirtualFreeze)){
            return;
        }
        //处理业务数据
        super.updateStockVirtualFreeze(stockVirtualFreeze);
        //记录操作路径
        super.addStoreStockRecordInfoBath(stockVirtualFreeze, imVirtualChannelStock);
        //同步到前台
        super.notifyVirtualStockFreeze(stockVirtualFreeze);
        logger.info("messageId:{} billCode:{} 有仓库库存存冻结 结束 storeProductId:{}", messageId, billCode, storeProductId);
    }

    @Override
    public void batchHandle(List<StockVirtualFreezeVO> content) {
        logger.warn("有仓待开发。。。");
    }

}
