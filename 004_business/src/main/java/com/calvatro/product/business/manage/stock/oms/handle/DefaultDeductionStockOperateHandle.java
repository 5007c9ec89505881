/*
 * Deducts stock that an earlier freeze reserved under the same bill code. preHandle reads the
 * stored bill logs, marks requests whose bill code is unknown or fully used, and caps each
 * remaining request at the quantity still frozen. handle then records the deduction in the bill
 * logs and updates the stock cache. It reports VIRTUAL_STOCK_DEDUCTION to OMS and
 * NO_WAREHOUSE_DEDUCT on the store stock topic.
 */
package com.calvatro.product.business.manage.stock.oms.handle;

import com.alibaba.fastjson.JSON;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * @Description 默认模式库存处理
 **/
@Slf4j
@Service
public class DefaultDeductionStockOperateHandle extends AbstractDefaultStockOperateHandle<StockVirtualDeductionVO> {

    @Override
    public void preHandle(List<StockVirtualDeductionVO> list) {
        //  根据billCodes 批量获取流水信息
        Map<String, List<ImStoreStockBillLogPO>> billCodeMap = getBillLogMap(list);
        // No parameter validation runs first. An empty list makes getBillLogMap throw; execute
        // records that and then stops at its empty-list check.
        for (StockVirtualDeductionVO deductStock : list) {
            //  检验billCode是否存在
            if (!billCodeMap.containsKey(deductStock.getBillCode())) {
                this.setErrMsg(deductStock, OmsStockErrorEnum.STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION);
                continue;
            }
            // Only logs whose remaining quantity (frozen minus released minus deducted) is above
            // zero are kept.
            List<ImStoreStockBillLogPO> billLogList = billCodeMap.get(deductStock.getBillCode()).stream()
                    .filter(item -> item.getFreezeStockNum().subtract(item.getUnFreezeStockNum())
                            .subtract(item.getDeductionStockNum()).compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(billLogList)) {
                this.setErrMsg(deductStock, OmsStockErrorEnum.STOCK_RELEASED);
                continue;
            }
            // The request carries the id of the first remaining log, while the cap below uses the
            // total over all remaining logs for the bill code.
            deductStock.setId(billLogList.get(0).getId());
            //  对于扣减类型来讲 可扣减数量 = 库存预扣减数量 - 已经扣减的数量 - 已释放的数量
            BigDecimal freezeStockNum = billLogList.stream().map(item -> item.getFreezeStockNum().subtract(item.getUnFreezeStockNum())
                    .subtract(item.getDeductionStockNum())).reduce(BigDecimal.ZERO, BigDecimal::add);
            //  扣减数量和剩余数量比较 获取最小值
            //  库存已经释放 0
            if (freezeStockNum.compareTo(BigDecimal.ZERO) == 0) {
                this.setErrMsg(deductStock, OmsStockErrorEnum.STOCK_RELEASED);
                log.warn("库存均已释放 {}", JSON.toJSONString(deductStock));
                continue;
            }
            BigDecimal stockNum = deductStock.getStockNum();
            // Example: one log with 10 frozen, 3 released and 2 deducted leaves 5; a request for 8
            // is lowered to 5, and a request for 4 stays at 4.
            if (freezeStockNum.compareTo(stockNum) < 0) {
                log.warn("此次释放库存数量 {} 大于 剩余冻结数量 {} 只释放剩余冻结数量", stockNum, freezeStockNum);
                deductStock.setStockNum(freezeStockNum);
            }
        }

    }

    /**
     * The database deduction runs before the cache update. An exception from either step reaches
     * execute's catch block, which marks the items.
     */
    @Override
    public void handle(List<StockVirtualDeductionVO> billLogList) {
        //  扣减信息
        storeStockBillLogMapper.batchDeductionStock(billLogList);
        //  修改缓存
        omsStockCacheHelper.deductionStock(billLogList);
    }

    @Override
    public OmsStockSyncMqTagEnum getTag() {
        return OmsStockSyncMqTagEnum.VIRTUAL_STOCK_DEDUCTION;
    }

    @Override
    protected StoreStockSyncMqTagEnum getStoreStockMqTag() {
        return StoreStockSyncMqTagEnum.NO_WAREHOUSE_DEDUCT;
    }
}
