/*
 * Processes freeze messages for the NO_WAREHOUSE_FREEZE tag, either one entry at a time in handle
 * or a list at once in batchHandle. Both paths check parameters, load the channel stock and check
 * bills before any write. For each entry they then choose between the third-product-code freeze,
 * when hasWarehouse is true, and the plain virtual stock freeze, and they finish by journaling.
 * Unlike the has-warehouse handler, neither path sends a notification after the update.
 */
package com.calvatro.product.service.mq.stock.store.sync.freeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.utils.StockMeterUtils;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 无仓库 冻结
 */
@Component
public class NoWarehouseStoreStockFreeze extends AbstractStoreStockBatchFreeze {

    private static final Logger logger = LoggerFactory.getLogger(NoWarehouseStoreStockFreeze.class);

    @Override
    public StoreStockSyncMqTagEnum getType() {
        return StoreStockSyncMqTagEnum.NO_WAREHOUSE_FREEZE;
    }

    @Override
    public void handle(StockVirtualFreezeVO stockVirtualFreeze) {
        logger.info("无仓库存 冻结入参 param: {}", JSON.toJSONString(stockVirtualFreeze));
        //入参校验
        super.paramValidate(stockVirtualFreeze);
        String messageId = stockVirtualFreeze.getMessageId();
        String billCode = stockVirtualFreeze.getBillCode();
        //校验，并设置仓型
        ImVirtualChannelStockVO imVirtualChannelStock = super.getStockMap(stockVirtualFreeze);
        Long storeProductId = imVirtualChannelStock.getItemId();
        //单据校验
        if(!super.billValidate(stockVirtualFreeze)){
            return;
        }
        //判断自由仓库 与 供货信息是否一致
        if(hasWarehouse(stockVirtualFreeze)){
            super.updateThirdProductCodeStockFreezeWithTx(stockVirtualFreeze);
        }else {
            //更新负库存
            super.updateStockVirtualFreeze(stockVirtualFreeze);
        }

        //记录操作路径
        super.addStoreStockRecordInfoBath(stockVirtualFreeze, imVirtualChannelStock);
        logger.info("无仓库存 冻结结束 messageId:{} billCode:{} storeProductId:{}", messageId, billCode, storeProductId);
    }


    @Override
    public void batchHandle(List<StockVirtualFreezeVO> stockVirtualList){
        logger.info("无仓库存 冻结入参 param: {}", JSON.toJSONString(stockVirtualList));

        //入参校验
        List<StockVirtualFreezeVO> successStockVirtualList = super.batchParamValidate(stockVirtualList);
        //校验，并设置仓型
        Map<Long, ImVirtualChannelStockVO>  stockMap = super.getStockMap(successStockVirtualList);
        //单据校验
        successStockVirtualList = super.batchBillValidate(successStockVirtualList, 1);
        // Each key of the merged map is the entry used for the stock update, and its value is the
        // list of original entries whose error fields are set if that update fails.
        Map<StockVirtualFreezeVO, List<StockVirtualFreezeVO>> mergeStockVirtualMap = super.merge(successStockVirtualList);

        mergeStockVirtualMap.forEach((stockVirtualFreeze, list) -> {
            // Each merged group is updated on its own, so an exception in one group marks all its
            // entries with BUSINESS_EXCEPTION and the loop carries on with the next group.
            try {
                //处理业务数据
                //判断自由仓库 与 供货信息是否一致
                if(hasWarehouse(stockVirtualFreeze)){
                    super.updateThirdProductCodeStockFreezeWithTx(stockVirtualFreeze);
                }else {
                    //更新负库存
                    super.updateStockVirtualFreeze(stockVirtualFreeze);
                }
            } catch (Exception e) {
                setErrMsg(list, OmsStockErrorEnum.BUSINESS_EXCEPTION, e.getMessage());
                logger.error("批量冻结库存部分异常: merge:{} list:{} errMsg:{}", JSON.toJSONString(stockVirtualFreeze), JSON.toJSONString(list), e.getMessage());
                logger.error("批量冻结库存部分异常 ", e);
            }
        });

        //记录操作路径
        super.batchAddStoreStockRecordInfo(successStockVirtualList, stockMap, 1);

        // The success counter is incremented once per batch call, whether or not any group failed.
        StockMeterUtils.counterStoreStockSuccess(StoreStockSyncMqTagEnum.NO_WAREHOUSE_FREEZE);
    }

}
