/*
 * Releases frozen stock held against OMS bills that have no warehouse. preHandle validates the
 * batch and looks up each request's bill logs by bill code. It marks requests with no logs, or
 * with nothing left frozen, and caps the requested quantity at what remains frozen. handle then
 * writes the release to the bill logs and to the stock cache, using the same list. The two tag
 * methods name the messages tied to this operation.
 */
package com.calvatro.product.business.manage.stock.oms.handle;

import com.alibaba.fastjson.JSON;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class DefaultUnFreezeStockOperateHandle extends AbstractDefaultStockOperateHandle<StockVirtualUnFreezeVO> {

    private static final Logger log = LoggerFactory.getLogger(DefaultUnFreezeStockOperateHandle.class);

    @Override
    public void preHandle(List<StockVirtualUnFreezeVO> list) {
        batchParamValidate(list);
        Map<String, List<ImStoreStockBillLogPO>> billCodeMap = getBillLogMap(list);
        for(StockVirtualUnFreezeVO unFreezeStock : list){
            if(!billCodeMap.containsKey(unFreezeStock.getBillCode())){
                setErrMsg(unFreezeStock, OmsStockErrorEnum.STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION);
                continue;
            }

            // Keeps only log rows that still hold frozen stock, counted as frozen minus unfrozen
            // minus deducted; for example 10 frozen, 3 unfrozen and 2 deducted leaves 5 open.
            List<ImStoreStockBillLogPO> billLogList = billCodeMap.get(unFreezeStock.getBillCode()).stream().filter(item -> item.getFreezeStockNum().subtract(item.getUnFreezeStockNum()).subtract(item.getDeductionStockNum()).compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
            if(CollectionUtil.isEmpty(billLogList)){
                setErrMsg(unFreezeStock, OmsStockErrorEnum.STOCK_RELEASED);
                continue;
            }
            // The request is bound to the id of the first open row only, although the quantity
            // checked below is summed over all open rows.
            unFreezeStock.setId(billLogList.get(0).getId());
            BigDecimal freezeStockNum = billLogList.stream().map(item -> item.getFreezeStockNum().subtract(item.getUnFreezeStockNum()).subtract(item.getDeductionStockNum())).reduce(BigDecimal.ZERO, BigDecimal::add);
            if(freezeStockNum.compareTo(BigDecimal.ZERO) == 0){
                setErrMsg(unFreezeStock, OmsStockErrorEnum.STOCK_RELEASED);
                log.warn("库存均已释放 {}", JSON.toJSONString(unFreezeStock));
                continue;
            }

            BigDecimal stockNum = unFreezeStock.getStockNum();
            //虚拟仓是否能足够释放这么多库存
            if(freezeStockNum.compareTo(stockNum) < 0){
                log.warn("此次释放库存数量 {} 大于 剩余冻结数量 {} 只释放剩余冻结数量", stockNum, freezeStockNum);
                unFreezeStock.setStockNum(freezeStockNum);
            }
        }
    }

    @Override
    public void handle(List<StockVirtualUnFreezeVO> billLogList) {
        //只释放可释放的库存
        storeStockBillLogMapper.batchUnFreezeStock(billLogList);
        // Both stores get the whole list as passed in; this method itself removes none of the
        // items that preHandle marked with an error.
        omsStockCacheHelper.unFreezeStock(billLogList);
    }

    @Override
    public OmsStockSyncMqTagEnum getTag() {
        return OmsStockSyncMqTagEnum.VIRTUAL_STOCK_UNFREEZE;
    }

    @Override
    protected StoreStockSyncMqTagEnum getStoreStockMqTag() {
        return StoreStockSyncMqTagEnum.NO_WAREHOUSE_UN_FREEZE;
    }
}
