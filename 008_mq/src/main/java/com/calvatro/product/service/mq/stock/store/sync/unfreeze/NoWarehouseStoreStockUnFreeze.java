/*
 * Unfreezes store stock from stock-unfreeze messages, one message at a time in handle or a list at
 * a time in batchHandle, using steps inherited from the abstract batch unfreeze class. Both paths
 * validate the parameters, load virtual channel stock data and validate the bill. They then
 * unfreeze through either the transactional third-product-code path or the store stock update
 * path, as hasWarehouse decides, and finally write stock record entries. getType returns the
 * message tag this handler is registered under.
 */
package com.calvatro.product.service.mq.stock.store.sync.unfreeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.utils.StockMeterUtils;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 无仓库存解冻
 *
 */
@Component
public class NoWarehouseStoreStockUnFreeze extends AbstractStoreStockBatchUnFreeze {

    private static final Logger logger = LoggerFactory.getLogger(NoWarehouseStoreStockUnFreeze.class);

    @Override
    public StoreStockSyncMqTagEnum getType() {
        return StoreStockSyncMqTagEnum.NO_WAREHOUSE_UN_FREEZE;
    }

    @Override
    public void handle(StockVirtualUnFreezeVO stockVirtualUnFreezeVO) {
        logger.info("无仓库存 解冻入参 param: {}", JSON.toJSONString(stockVirtualUnFreezeVO));

        // Parameters are checked before anything else. The stock info on the next line is fetched
        // before bill validation, so it is loaded even for a bill that is then rejected.
        super.paramValidate(stockVirtualUnFreezeVO);

        ImVirtualChannelStockVO imVirtualChannelStockVO = super.getImVirtualChannelStockInfo(stockVirtualUnFreezeVO);
        // The item id is used only in the closing log line.
        Long storeProductId = imVirtualChannelStockVO.getItemId();

        // 单据校验
        if (!super.billValidate(stockVirtualUnFreezeVO)){
            // A rejected bill ends handling here, so nothing is unfrozen, no record is written and
            // the success counter is not incremented.
            return;
        }

        // 解冻
        if (hasWarehouse(stockVirtualUnFreezeVO)) {
            super.thirdProductCodeStockUnFreezeWithTx(stockVirtualUnFreezeVO);
        }else{
            super.updateStoreStockUnFreeze(stockVirtualUnFreezeVO);
        }

        // 记录日志
        super.addStoreStockRecordInfoBath(stockVirtualUnFreezeVO, imVirtualChannelStockVO);

        logger.info("messageId:{} billCode:{} 无仓库存解冻 结束 storeProductId:{}", stockVirtualUnFreezeVO.getMessageId(), stockVirtualUnFreezeVO.getBillCode(), storeProductId);
        // This is reached only if the unfreeze and the record writing finish without throwing.
        // handle has no try block, so any exception from those calls leaves the method before the
        // counter runs.
        StockMeterUtils.counterStoreStockSuccess(StoreStockSyncMqTagEnum.NO_WAREHOUSE_UN_FREEZE);

    }

    /**
     * stockMap is built from the parameter-valid list before bill validation narrows that list.
     * Unfreezing then runs once per merged group key rather than once per message. The same value
     * 2 is passed to both bill validation and record writing.
     */
    @Override
    public void batchHandle(List<StockVirtualUnFreezeVO> stockVirtualList) {
        // 解冻保存的单据信息
        List<StockVirtualUnFreezeVO> successStockVirtualList = super.batchParamValidate(stockVirtualList);
        // 日志信息
        Map<Long, ImVirtualChannelStockVO> stockMap = super.getStockMap(successStockVirtualList);
        // 单据校验
        successStockVirtualList = super.batchBillValidate(successStockVirtualList, 2);
        // 合并分组
        Map<StockVirtualUnFreezeVO, List<StockVirtualUnFreezeVO>> mergeStockVirtualMap = super.merge(successStockVirtualList);
        // 解冻
        mergeStockVirtualMap.forEach((stockVirtualUnFreeze, list) -> {
            // Each merged group is guarded on its own, so a failure in one group does not stop the
            // remaining groups from being unfrozen.
            try {
                if (hasWarehouse(stockVirtualUnFreeze)){
                    super.thirdProductCodeStockUnFreezeWithTx(stockVirtualUnFreeze);
                }else {
                    super.updateStoreStockUnFreeze(stockVirtualUnFreeze);
                }
            } catch (Exception e) {
                // The error is set on every original message in the failed group's list, not only
                // on the merged key.
                setErrMsg(list, OmsStockErrorEnum.BUSINESS_EXCEPTION, e.getMessage());
                logger.error("批量解冻库存部分异常: merge:{} list:{} errMsg:{}", JSON.toJSONString(stockVirtualUnFreeze), JSON.toJSONString(list), e.getMessage());
                // The exception object is logged here so its stack trace is kept; the line above
                // carries only the message text.
                logger.error("批量解冻库存部分异常 ", e);
            }
        });

        // 写库存解冻日志表
        super.batchAddStoreStockRecordInfo(successStockVirtualList, stockMap, 2);
    }

}
