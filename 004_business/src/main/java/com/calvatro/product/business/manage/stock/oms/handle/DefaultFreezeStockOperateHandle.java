/*
 * Reserves stock under new bill codes. preHandle validates each item, rejects bill codes already
 * stored for the first item's bill type, and looks up each item's store stock id among the channel
 * stock rows whose warehouseId is -1. handle inserts one bill-log row per remaining item and
 * freezes the quantity in the stock cache. It reports VIRTUAL_STOCK_FREEZE to OMS and
 * NO_WAREHOUSE_FREEZE on the store stock topic.
 */
package com.calvatro.product.business.manage.stock.oms.handle;

import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.project.support.base.model.BaseEntity;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class DefaultFreezeStockOperateHandle extends AbstractDefaultStockOperateHandle<StockVirtualFreezeVO> {


    @Override
    public void preHandle(List<StockVirtualFreezeVO> list) {
        //  参数校验
        this.batchParamValidate(list);
        //  批量校验是否存在billCode
        List<String> billCodes = list.stream().map(StockVirtualFreezeVO::getBillCode).distinct().collect(Collectors.toList());
        List<String> hasBillCodes =
                storeStockBillLogMapper.listStoreStockBill(billCodes, list.get(0).getBillType());

        // 批量获取门店库存
        List<ImVirtualChannelStockPO> stockList = imVirtualChannelStockMapper.list(new QueryParam(
                new String[]{"id", "itemId"}).eq("warehouseId", -1)
                .in("itemId", list.stream().map(StockVirtualFreezeVO::getItemId).distinct().collect(Collectors.toList())));
        // Collectors.toMap throws IllegalStateException if two rows share an itemId. execute then
        // marks every item not yet failed as BUSINESS_EXCEPTION.
        Map<Long, Long> stockMap = stockList.stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, BaseEntity::getId));
        // Items already marked by validation are visited too, and a matching bill code or a
        // missing stock row replaces their error.
        for (StockVirtualFreezeVO stockVirtualFreeze : list) {
            // The idempotency check comes first, so an item that fails both checks is reported as
            // IDEMPOTENT_CHECK_EXCEPTION.
            if (hasBillCodes.contains(stockVirtualFreeze.getBillCode())) {
                this.setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION, "幂等唯一标识已存在");
                continue;
            }
            if (!stockMap.containsKey(stockVirtualFreeze.getItemId())) {
                this.setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
                continue;
            }
            // batchAddBillLog later copies this id into the new bill-log row.
            stockVirtualFreeze.setStoreStockId(stockMap.get(stockVirtualFreeze.getItemId()));
        }
    }

    /**
     * Receives only error-free items, and batchAddBillLog filters again. The bill-log insert runs
     * before the cache freeze.
     */
    @Override
    public void handle(List<StockVirtualFreezeVO> billLogList) {
        //  新增流水信息
        this.batchAddBillLog(billLogList);
        //  修改库存信息
        omsStockCacheHelper.freezeStock(billLogList);
    }

    @Override
    public OmsStockSyncMqTagEnum getTag() {
        return OmsStockSyncMqTagEnum.VIRTUAL_STOCK_FREEZE;
    }

    @Override
    protected StoreStockSyncMqTagEnum getStoreStockMqTag() {
        return StoreStockSyncMqTagEnum.NO_WAREHOUSE_FREEZE;
    }

}
