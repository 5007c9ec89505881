/*
 * Deducts frozen stock for CKERP bills. preHandle only validates. handle splits each valid request
 * across the bill's log rows that still hold frozen stock, taking the rows in warehouse priority
 * order. It asks the stock cache to deduct the resulting pieces and marks the original requests
 * for any pieces the cache rejects. Pieces that pass are written twice: those at warehouse 0 are
 * summed per store stock row into the virtual stock table, and every piece is deducted on its own
 * bill log row.
 */
package com.calvatro.product.business.manage.stock.oms.handle.ckerp;

import com.calvatro.product.business.manage.stock.oms.handle.OmsStockCacheHelper;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.StockUpdateVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;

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
public class CKErpDeductionStockOperateHandle extends AbstractCkErpStockOperateHandle<StockVirtualDeductionVO> {

    private static final Logger log = LoggerFactory.getLogger(CKErpDeductionStockOperateHandle.class);
    @Override
    public void preHandle(List<StockVirtualDeductionVO> list) {
        batchParamValidate(list);
    }
    /**
     * Turns requests into pieces, one per log row. The input must not be empty, because the bill
     * type for the lookup is read from the first request, and every request is looked up with that
     * one type. Bill codes are de-duplicated before the query.
     */
    private List<StockVirtualDeductionVO> getStockVirtualDeductionList(List<StockVirtualDeductionVO> stockStockDeductionList) {
        List<String> billCodes = stockStockDeductionList.stream().map(StockVirtualBaseVO::getBillCode).distinct().collect(Collectors.toList());
        List<ImStoreStockBillLogPO> storeBillCodeList = storeStockBillLogMapper.listStoreStockBillList(billCodes, stockStockDeductionList.get(0).getBillType());
        Map<String, List<ImStoreStockBillLogPO>> billCodeMap = storeBillCodeList.stream().collect(Collectors.groupingBy(ImStoreStockBillLogPO::getBillCode));

        ArrayList<StockVirtualDeductionVO> subVirtualFreezeList = new ArrayList<StockVirtualDeductionVO>();

        for(StockVirtualDeductionVO stockVirtualFreeze : stockStockDeductionList){
            BigDecimal stockNum = stockVirtualFreeze.getStockNum();
            BigDecimal deductionFreezeNum = BigDecimal.ZERO;

            // A bill with no log rows gets only the error enum here, with no message text, unlike
            // the released case below.
            if(!billCodeMap.containsKey(stockVirtualFreeze.getBillCode())){
                stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION);
                continue;
            }

            // Open quantity per row is frozen minus unfrozen minus deducted; only rows with a
            // positive value can receive a piece.
            List<ImStoreStockBillLogPO> billLogList = billCodeMap.get(stockVirtualFreeze.getBillCode()).stream().filter(item -> item.getFreezeStockNum().subtract(item.getUnFreezeStockNum()).subtract(item.getDeductionStockNum()).compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
            BigDecimal freezeStockNum = billLogList.stream().map(item -> item.getFreezeStockNum().subtract(item.getUnFreezeStockNum()).subtract(item.getDeductionStockNum())).reduce(BigDecimal.ZERO, BigDecimal::add);
            if(freezeStockNum.compareTo(BigDecimal.ZERO) == 0){
                stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.STOCK_RELEASED);
                stockVirtualFreeze.setErrMsg(OmsStockErrorEnum.STOCK_RELEASED.getErrMsg());
                continue;
            }
            // A request above the open total is cut down, not rejected: asking for 9 against 6
            // open deducts 6.
            if(stockNum.compareTo(freezeStockNum) > 0){
                log.warn("此次释放库存数量 {} 大于 剩余冻结数量 {} 只释放剩余冻结数量", stockNum, freezeStockNum);
                stockNum = freezeStockNum;
            }
            billLogList = sort(billLogList);
            for(ImStoreStockBillLogPO storeStockBillLog : billLogList){
                // Fills greedily: each row takes the smaller of its open quantity and what is
                // still owed. With 7 owed and sorted rows open 4 then 5, the first piece is 4 and
                // the second is 3. The loop stops once nothing is owed; deductionFreezeNum
                // restarts at zero for each request.
                BigDecimal surplusDeductionStockNum = stockNum.subtract(deductionFreezeNum);
                if(surplusDeductionStockNum.compareTo(BigDecimal.ZERO) == 0){
                    break;
                }
                BigDecimal curFreezeStockNum = storeStockBillLog.getFreezeStockNum().subtract(storeStockBillLog.getUnFreezeStockNum()).subtract(storeStockBillLog.getDeductionStockNum());

                // Each piece is a new object carrying the row's ids and the request's ERP stock
                // reference, so all pieces from one request share that ERP stock.
                StockVirtualDeductionVO virtualUnFreeze = new StockVirtualDeductionVO();
                virtualUnFreeze.setErpStock(stockVirtualFreeze.getErpStock());

                virtualUnFreeze.setId(storeStockBillLog.getId());
                virtualUnFreeze.setWarehouseId(storeStockBillLog.getWarehouseId());
                virtualUnFreeze.setThirdMerchantProductCode(storeStockBillLog.getThirdMerchantProductCode());
                virtualUnFreeze.setItemId(storeStockBillLog.getItemId());
                virtualUnFreeze.setStoreStockId(storeStockBillLog.getStoreStockId());
                virtualUnFreeze.setAssignStockTaskId(storeStockBillLog.getAssignStockTaskId());
                if(curFreezeStockNum.compareTo(surplusDeductionStockNum) <= 0){
                    virtualUnFreeze.setStockNum(curFreezeStockNum);
                }else{
                    virtualUnFreeze.setStockNum(surplusDeductionStockNum);
                }
                deductionFreezeNum = deductionFreezeNum.add(virtualUnFreeze.getStockNum());
                subVirtualFreezeList.add(virtualUnFreeze);
            }

        }

        return subVirtualFreezeList;
    }

    // 虚拟仓在前, 其次在途仓, 最后其他仓库; 各组内按冻结数量降序
    private List<ImStoreStockBillLogPO> sort(List<ImStoreStockBillLogPO> billLogList) {
        // Rows at warehouse id 0 form the first group and rows at the in-transit warehouse the
        // second; a row matching both tests lands in the first group.
        Long inTransitWarehouseId = ProductStockUtil.getInTransitWarehouseId();

        List<ImStoreStockBillLogPO> sortList = new ArrayList<>();
        List<ImStoreStockBillLogPO> virtualList = new ArrayList<>();
        List<ImStoreStockBillLogPO> inTransitList = new ArrayList<>();
        List<ImStoreStockBillLogPO> warehouseList = new ArrayList<>();

        for(ImStoreStockBillLogPO billLog : billLogList){
            if(Objects.equals(billLog.getWarehouseId(), 0L)){
                virtualList.add(billLog);
            }else if(Objects.equals(billLog.getWarehouseId(), inTransitWarehouseId)){
                inTransitList.add(billLog);
            }else {
                warehouseList.add(billLog);
            }
        }
        if(CollectionUtils.isNotEmpty(virtualList)) {
            // Order within a group follows each row's total frozen quantity, not its open
            // quantity. A row with 10 frozen and 8 already deducted therefore comes before one
            // with 5 frozen and none used.
            virtualList.sort(Comparator.comparing(ImStoreStockBillLogPO::getFreezeStockNum, Comparator.reverseOrder()));
            sortList.addAll(virtualList);
        }
        if(CollectionUtils.isNotEmpty(inTransitList)) {
            inTransitList.sort(Comparator.comparing(ImStoreStockBillLogPO::getFreezeStockNum, Comparator.reverseOrder()));
            sortList.addAll(inTransitList);
        }
        if(CollectionUtils.isNotEmpty(warehouseList)) {
            warehouseList.sort(Comparator.comparing(ImStoreStockBillLogPO::getFreezeStockNum, Comparator.reverseOrder()));
            sortList.addAll(warehouseList);
        }
        return  sortList;
    }

    @Override
    public void handle(List<StockVirtualDeductionVO> billLogList) {
        // Items already flagged are removed before splitting. The cache call comes before any
        // table write, and its error map, keyed by product code and warehouse, is applied back to
        // the original requests.
        List<StockVirtualDeductionVO> stockVirtualList = getStockVirtualDeductionList(filterErrorList(billLogList));
        if(CollectionUtils.isEmpty(stockVirtualList)){
            return;
        }
        Map<OmsStockCacheHelper.WarehouseThirdCode, OmsStockErrorEnum> errBillCodeMap = omsStockCacheHelper.deductionCKErpStock(stockVirtualList);
        setErrMsg(billLogList, errBillCodeMap);

        // Pieces that match a cache error are dropped, so neither table write below touches them.
        stockVirtualList = filterErrList(stockVirtualList, errBillCodeMap);

        List<StockUpdateVO> virtualStockList = new ArrayList<>();
        // Only warehouse-0 pieces change the virtual stock table, summed per store stock id; for
        // example, pieces of 2 and 3 for store stock 9 become a single update of 5.
        stockVirtualList.stream().filter(item -> Objects.equals(item.getWarehouseId(), 0L))
                .collect(Collectors.groupingBy(StockVirtualBaseVO::getStoreStockId, Collectors.collectingAndThen(Collectors.toList(), x -> x.stream().map(StockVirtualBaseVO::getStockNum).reduce(BigDecimal.ZERO, BigDecimal::add))))
                .forEach((k, v) -> virtualStockList.add(new StockUpdateVO(k, v)));
        if(CollectionUtils.isNotEmpty(virtualStockList)) {
            storeVirtualStockMapper.virtualStockBatchDeduction(virtualStockList);
        }
        if(CollectionUtils.isNotEmpty(stockVirtualList)) {
            // Bill log deduction covers every remaining piece, virtual or not, and each piece
            // carries the id of its own log row.
            storeStockBillLogMapper.batchDeductionStock(stockVirtualList);
        }
    }

    @Override
    public OmsStockSyncMqTagEnum getTag() {
        return OmsStockSyncMqTagEnum.VIRTUAL_STOCK_DEDUCTION;
    }
}
