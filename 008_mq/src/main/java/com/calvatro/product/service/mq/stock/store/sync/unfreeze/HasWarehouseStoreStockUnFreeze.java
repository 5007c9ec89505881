/*
 * Handles one unfreeze message for the HAS_WAREHOUSE_UN_FREEZE tag by running the base class steps
 * in order: parameter check, loading the channel stock, bill check, the has-warehouse unfreeze
 * update, the journal record and the outgoing notification. The first two steps throw on bad
 * input. A failed bill check returns quietly with the error set on the entry, leaving stock,
 * journal and notification untouched.
 */
package com.calvatro.product.service.mq.stock.store.sync.unfreeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 有仓库解冻
 */
@Component
public class HasWarehouseStoreStockUnFreeze extends AbstractStoreStockBatchUnFreeze {

    private static final Logger logger = LoggerFactory.getLogger(HasWarehouseStoreStockUnFreeze.class);

    @Override
    public StoreStockSyncMqTagEnum getType() {
        // The tag returned here names the message kind this handler covers.
        return StoreStockSyncMqTagEnum.HAS_WAREHOUSE_UN_FREEZE;
    }

    @Override
    public void handle(StockVirtualUnFreezeVO stockVirtualUnFreezeVO) {
        logger.info("有仓库存解冻 入参 param: {}", JSON.toJSONString(stockVirtualUnFreezeVO));

        //入参校验
        super.paramValidate(stockVirtualUnFreezeVO);
        //校验，并设置仓型
        ImVirtualChannelStockVO imVirtualChannelStockVO =  super.getImVirtualChannelStockInfo(stockVirtualUnFreezeVO);
        // The item id is kept only for the closing log line.
        Long storeProductId = imVirtualChannelStockVO.getItemId();
        //单据校验
        if(!super.billValidate(stockVirtualUnFreezeVO)){
            return;
        }
        //处理业务数据
        super.updateWarehouseStoreStockUnFreeze(stockVirtualUnFreezeVO);
        //记录操作路径
        super.addStoreStockRecordInfoBath(stockVirtualUnFreezeVO, imVirtualChannelStockVO);
        //同步到前台
        super.notifyVirtualStockUnFreeze(stockVirtualUnFreezeVO);
        logger.info("messageId:{} billCode:{} 有仓库存解冻 结束 storeProductId:{}", stockVirtualUnFreezeVO.getMessageId(), stockVirtualUnFreezeVO.getBillCode(), storeProductId);
    }

    @Override
    public void batchHandle(List<StockVirtualUnFreezeVO> content) {
        logger.warn("有仓待开发。。。");
    }

}
