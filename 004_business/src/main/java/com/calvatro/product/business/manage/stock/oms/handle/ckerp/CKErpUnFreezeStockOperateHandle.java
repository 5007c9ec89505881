/*
 * Releases frozen stock for a batch of ERP unfreeze requests, using the bill logs written when the
 * stock was frozen. For each request it loads the bill logs for its bill code and keeps those with
 * quantity still frozen. It caps the release at that total and spreads it over the logs: virtual
 * rows (warehouse id 0) first, then in-transit, then physical warehouses. handle unfreezes the
 * resulting rows through omsStockCacheHelper, copies failures back onto the requests, and passes
 * the rows that succeeded to batchUnFreezeStock.
 */
package com.calvatro.product.business.manage.stock.oms.handle.ckerp;

import com.calvatro.product.business.manage.stock.oms.handle.OmsStockCacheHelper;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CKErpUnFreezeStockOperateHandle extends AbstractCkErpStockOperateHandle<StockVirtualUnFreezeVO>{

    private static final Logger log = LoggerFactory.getLogger(CKErpUnFreezeStockOperateHandle.class);

    @Override
    public void preHandle(List<StockVirtualUnFreezeVO> list) {
        // Only parameter validation runs here. Unlike freezing, there is no bill-code duplicate
        // check.
        batchParamValidate(list);
    }

    private List<StockVirtualUnFreezeVO> getStockVirtualUnFreezeList(List<StockVirtualUnFreezeVO> stockStockUnFreezeList){
        // Bill logs are grouped by bill code. A request whose code has no logs is marked
        // STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION and skipped.
        Map<String, List<ImStoreStockBillLogPO>> billCodeMap = getBillLogMap(stockStockUnFreezeList);
        List<StockVirtualUnFreezeVO> subVirtualFreezeList = new ArrayList<>();
        for (StockVirtualUnFreezeVO stockVirtualFreeze : stockStockUnFreezeList) {
            BigDecimal stockNum = stockVirtualFreeze.getStockNum();
            if (!billCodeMap.containsKey(stockVirtualFreeze.getBillCode())){
                stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION);
                stockVirtualFreeze.setErrMsg(OmsStockErrorEnum.STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION.getErrMsg());
                continue;
            }
            List<ImStoreStockBillLogPO> billLogList = billCodeMap.get(stockVirtualFreeze.getBillCode());
            // 考虑重复解冻数量
            billLogList = billLogList.stream().filter(item-> item.getFreezeStockNum().subtract(item.getUnFreezeStockNum()).subtract(item.getDeductionStockNum()).compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
            BigDecimal freezeStockNum = billLogList.stream().map(item-> item.getFreezeStockNum().subtract(item.getUnFreezeStockNum()).subtract(item.getDeductionStockNum())).reduce(BigDecimal.ZERO,BigDecimal::add);
            // When nothing is left frozen, the request is skipped without an error.
            if (freezeStockNum.compareTo(BigDecimal.ZERO) == 0){
                continue;
            }
            // An over-large request is reduced to the remaining total. Example: asking for 8 when
            // 5 remain releases 5 and logs a warning.
            if (stockNum.compareTo(freezeStockNum) > 0){
                log.warn("此次解冻库存数量 {} 大于 剩余冻结数量 {} 只释放剩余冻结数量", stockNum , freezeStockNum);
                stockNum = freezeStockNum;
            }
            // Release order is the reverse of freeze priority: virtual rows, which freezing used
            // last, are released first.
            billLogList = sort(billLogList);

            BigDecimal unFreezeStockNum = BigDecimal.ZERO;
            for (ImStoreStockBillLogPO storeStockBillLog : billLogList) {
                // Stops once the requested quantity has been fully released.
                BigDecimal surplusUnFreezeStockNum = stockNum.subtract(unFreezeStockNum);
                if (surplusUnFreezeStockNum.compareTo(BigDecimal.ZERO) == 0) break;
                BigDecimal curFreezeStockNum = storeStockBillLog.getFreezeStockNum().subtract(storeStockBillLog.getUnFreezeStockNum()).subtract(storeStockBillLog.getDeductionStockNum());
                // Each row copies the bill log id and its warehouse, store stock, item and task
                // fields, so the later update and cache call target that exact frozen log.
                StockVirtualUnFreezeVO virtualUnFreeze = new StockVirtualUnFreezeVO();
                virtualUnFreeze.setErpStock(stockVirtualFreeze.getErpStock());
                virtualUnFreeze.setId(storeStockBillLog.getId());
                virtualUnFreeze.setWarehouseId(storeStockBillLog.getWarehouseId());
                virtualUnFreeze.setThirdMerchantProductCode(storeStockBillLog.getThirdMerchantProductCode());
                virtualUnFreeze.setItemId(storeStockBillLog.getItemId());
                virtualUnFreeze.setStoreStockId(storeStockBillLog.getStoreStockId());
                virtualUnFreeze.setAssignStockTaskId(storeStockBillLog.getAssignStockTaskId());
                // Each log releases the smaller of its own remaining quantity and what is still to
                // release. Example: logs with virtual 2, in-transit 3 and warehouse 5 remaining,
                // and a request for 4, give virtual 2 and in-transit 2.
                if (curFreezeStockNum.compareTo(surplusUnFreezeStockNum) <=0){
                    virtualUnFreeze.setStockNum(curFreezeStockNum);
                } else{
                    virtualUnFreeze.setStockNum(surplusUnFreezeStockNum);
                }
                unFreezeStockNum = unFreezeStockNum.add(virtualUnFreeze.getStockNum());
                subVirtualFreezeList.add(virtualUnFreeze);
            }

        }
        return subVirtualFreezeList;
    }


    /**
     * Groups logs into virtual (warehouse id 0), in-transit and other warehouses, in that order.
     * Each group is sorted by descending original freeze quantity, not by the quantity still
     * frozen.
     */
    private List<ImStoreStockBillLogPO> sort(List<ImStoreStockBillLogPO> billLogList) {
        Long inTransitWarehouseId = ProductStockUtil.getInTransitWarehouseId();
        List<ImStoreStockBillLogPO> sortList = new ArrayList<>();
        List<ImStoreStockBillLogPO> virtualList = new ArrayList<>();
        List<ImStoreStockBillLogPO> inTransitList = new ArrayList<>();
        List<ImStoreStockBillLogPO> warehouseList = new ArrayList<>();
        for (ImStoreStockBillLogPO billLog : billLogList) {
            if (Objects.equals(billLog.getWarehouseId(), 0L)) {
                virtualList.add(billLog);
            } else if (Objects.equals(billLog.getWarehouseId(), inTransitWarehouseId)) {
                inTransitList.add(billLog);
            } else {
                warehouseList.add(billLog);
            }
        }
        if (CollectionUtils.isNotEmpty(virtualList)) {
            virtualList.sort(Comparator.comparing(ImStoreStockBillLogPO::getFreezeStockNum, Comparator.reverseOrder()));
            sortList.addAll(virtualList);
        }
        if (CollectionUtils.isNotEmpty(inTransitList)) {
            inTransitList.sort(Comparator.comparing(ImStoreStockBillLogPO::getFreezeStockNum, Comparator.reverseOrder()));
            sortList.addAll(inTransitList);
        }
        if (CollectionUtils.isNotEmpty(warehouseList)) {
            warehouseList.sort(Comparator.comparing(ImStoreStockBillLogPO::getFreezeStockNum, Comparator.reverseOrder()));
            sortList.addAll(warehouseList);
        }
        return sortList;
    }


    @Override
    public void handle(List<StockVirtualUnFreezeVO> billLogList) {
        List<StockVirtualUnFreezeVO> stockVirtualList = getStockVirtualUnFreezeList(filterErrorList(billLogList));
        if(CollectionUtils.isEmpty(stockVirtualList)){
            return;
        }
        // Rows that fail in the cache are reported per WarehouseThirdCode. Their errors go back
        // onto the original requests, and only the remaining rows update the bill logs.
        Map<OmsStockCacheHelper.WarehouseThirdCode, OmsStockErrorEnum> errBillCodeMap = omsStockCacheHelper.unFreezeCKErpStock(stockVirtualList);
        setErrMsg(billLogList, errBillCodeMap);
        List<StockVirtualUnFreezeVO> updateBillLogList = filterErrList(stockVirtualList, errBillCodeMap);
        if(CollectionUtils.isNotEmpty(updateBillLogList)) {
            storeStockBillLogMapper.batchUnFreezeStock(updateBillLogList);
        }
    }

    @Override
    public OmsStockSyncMqTagEnum getTag() {
        // Identifies the sync message tag this handler serves.
        return OmsStockSyncMqTagEnum.VIRTUAL_STOCK_UNFREEZE;
    }
}
