/*
 * Freezes stock for a batch of ERP freeze requests, and records the freeze as bill logs. preHandle
 * flags requests whose bill code was already logged, or whose third merchant product code is
 * empty. handle then splits each request across its item's cached warehouse stocks, and if those
 * fall short, across the store's virtual stock. It freezes the split rows through
 * omsStockCacheHelper and copies cache errors back onto the original requests. Only splits that
 * did not fail are written as bill logs, and the unfreeze handler later reads those logs to
 * release stock.
 */
package com.calvatro.product.business.manage.stock.oms.handle.ckerp;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.manage.stock.oms.handle.OmsStockCacheHelper;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ImStoreVirtualStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CKErpFreezeStockOperateHandle extends AbstractCkErpStockOperateHandle<StockVirtualFreezeVO> {

    private static final Logger log = LoggerFactory.getLogger(CKErpFreezeStockOperateHandle.class);

    @Override
    public void preHandle(List<StockVirtualFreezeVO> list) {
        // The duplicate check below runs on every request, including ones this validation already
        // flagged. setErrMsg may therefore be called more than once for one request.
        batchParamValidate(list);
        // 幂等校验
        List<String> billCodes = list.stream().map(StockVirtualBaseVO::getBillCode).distinct().collect(Collectors.toList());
        // The existing-bill lookup uses the bill type of the first request, so the whole batch is
        // checked as one bill type.
        List<String> hasBillCodes = storeStockBillLogMapper.listStoreStockBill(billCodes, list.get(0).getBillType());
        for (StockVirtualFreezeVO stockVirtualFreeze : list) {
            if (hasBillCodes.contains(stockVirtualFreeze.getBillCode())) {
                setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION, "幂等唯一标识已存在");
            }
            if (StringUtils.isEmpty(stockVirtualFreeze.getThirdMerchantProductCode())) {
                setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.PARAM_EXCEPTION, "发货码不能为空");
            }
        }
    }

    /**
     * Splits each request into one row per source. Per item, the cached stock is keyed by itemId.
     * Physical warehouses take the quantity first, then virtual stock, then any remaining
     * shortfall is forced onto a physical split. Example: a request for 10 with warehouses A=6 and
     * B=3 and no in-transit stock gives A 6 and B 3, leaving a shortfall of 1. With virtual stock
     * 5 that 1 becomes a virtual row. With no virtual stock, B is raised to 4.
     */
    private List<StockVirtualFreezeVO> getStockVirtualFreezeList(List<StockVirtualFreezeVO> stockStockFreezeList) {
        // 获取到所有的商品缓存库存
        Map<Long, List<ErpWarehouseStockPO>> thirdProductStockMap = omsStockCacheHelper.getWareHouseAvailableStock(stockStockFreezeList);
        ArrayList<StockVirtualFreezeVO> allVirtualFreezeList = new ArrayList<>();
        for (StockVirtualFreezeVO stockVirtualFreeze : stockStockFreezeList) {
            ArrayList<StockVirtualFreezeVO> subVirtualFreezeList = new ArrayList<>();
            BigDecimal stockNum = stockVirtualFreeze.getStockNum();
            BigDecimal freezeStockNum = BigDecimal.ZERO;
            // A request with no cached stock for its item gets an error and produces no rows.
            if (!thirdProductStockMap.containsKey(stockVirtualFreeze.getItemId())) {
                setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.THIRD_PRODUCT_CODE_STOCK_CACHE_NOT_EXISTS);
                continue;
            }
            // 按照当前可用库存降序，在途仓排在最后
            List<ErpWarehouseStockPO> thirdCodeMappingList = thirdProductStockMap.get(stockVirtualFreeze.getItemId());
            thirdCodeMappingList = sort(thirdCodeMappingList);

            for (ErpWarehouseStockPO thirdCode : thirdCodeMappingList) {
                BigDecimal surplusFreezeStockNum = stockNum.subtract(freezeStockNum);
                // Stops as soon as the full requested quantity is allocated, so later warehouses
                // get no row.
                if (surplusFreezeStockNum.compareTo(BigDecimal.ZERO) == 0) break;
                // Warehouses with null or non-positive available stock are skipped, so they never
                // receive a row in this loop.
                if (thirdCode.getActualAvailableStockNum() == null || thirdCode.getActualAvailableStockNum().compareTo(BigDecimal.ZERO) <= 0) continue;
                StockVirtualFreezeVO subStockVirtualFreeze = BeanUtils.copyProperties(stockVirtualFreeze, StockVirtualFreezeVO.class);
                subStockVirtualFreeze.setWarehouseId(thirdCode.getWarehouseId());
                subStockVirtualFreeze.setStoreStockId(-1L);
                // Each warehouse gives the smaller of what is still needed and what it has
                // available.
                if (surplusFreezeStockNum.compareTo(thirdCode.getActualAvailableStockNum()) > 0) {
                    subStockVirtualFreeze.setStockNum(thirdCode.getActualAvailableStockNum());
                } else {
                    subStockVirtualFreeze.setStockNum(surplusFreezeStockNum);
                }
                freezeStockNum = freezeStockNum.add(subStockVirtualFreeze.getStockNum());
                subVirtualFreezeList.add(subStockVirtualFreeze);
            }
            // A positive remainder means the physical warehouses could not cover the request.
            BigDecimal exceedFreezeStock = stockNum.subtract(freezeStockNum);
            if (exceedFreezeStock.compareTo(BigDecimal.ZERO) > 0) {
                if (log.isDebugEnabled()) {
                    log.debug("实体仓库存不足 冻结虚拟库存 stockNum:{}", exceedFreezeStock);
                }
                // The virtual row below is used only if the store has positive virtual available
                // stock.
                StoreProductStockVO storeProductStock = omsStockCacheHelper.getStoreVirtualStock(stockVirtualFreeze.getItemId(), stockVirtualFreeze.getThirdMerchantProductCode());
                ImStoreVirtualStockVO storeVirtualStock = storeProductStock.getImStoreVirtualStockVO();
                StockVirtualFreezeVO virtualFreeze = null;
                if (storeVirtualStock != null && storeVirtualStock.getVirtualAvailableStockNum() != null && storeVirtualStock.getVirtualAvailableStockNum().compareTo(BigDecimal.ZERO) > 0) {
                    virtualFreeze = BeanUtils.copyProperties(stockVirtualFreeze, StockVirtualFreezeVO.class);
                    // Warehouse id 0 marks a virtual-stock row. The unfreeze handler relies on
                    // this id to release virtual rows first.
                    virtualFreeze.setWarehouseId(0L);
                    virtualFreeze.setStoreStockId(-1L);
                    // This overwrites the -1 set on the previous line with the virtual stock id.
                    virtualFreeze.setStoreStockId(storeVirtualStock.getVirtualStockId());
                    if (storeVirtualStock.getVirtualAvailableStockNum().compareTo(exceedFreezeStock) < 0) {
                        virtualFreeze.setStockNum(storeVirtualStock.getVirtualAvailableStockNum());
                    } else {
                        virtualFreeze.setStockNum(exceedFreezeStock);
                    }
                    // After this, exceedFreezeStock is whatever virtual stock could not cover
                    // either.
                    exceedFreezeStock = exceedFreezeStock.subtract(virtualFreeze.getStockNum());
                }
                // If no warehouse had positive stock, the leftover goes to the last warehouse in
                // sort order. Because in-transit entries sort last, that is an in-transit one when
                // present.
                if (CollectionUtils.isEmpty(subVirtualFreezeList)) {
                    if (exceedFreezeStock.compareTo(BigDecimal.ZERO) > 0) {
                        ErpWarehouseStockPO erpWarehouseStock = thirdCodeMappingList.get(thirdCodeMappingList.size() - 1);
                        StockVirtualFreezeVO subStockVirtualFreeze = BeanUtils.copyProperties(stockVirtualFreeze, StockVirtualFreezeVO.class);
                        subStockVirtualFreeze.setWarehouseId(erpWarehouseStock.getWarehouseId());
                        subStockVirtualFreeze.setStoreStockId(-1L);
                        subStockVirtualFreeze.setStockNum(exceedFreezeStock);
                        subVirtualFreezeList.add(subStockVirtualFreeze);
                    }
                } else {
                    // Otherwise the leftover is added to the last physical split. That split can
                    // then exceed that warehouse's available stock, as in the B=4 example above.
                    StockVirtualFreezeVO lastStockVirtualFreeze = subVirtualFreezeList.get(subVirtualFreezeList.size() - 1);
                    lastStockVirtualFreeze.setStockNum(lastStockVirtualFreeze.getStockNum().add(exceedFreezeStock));
                }
                // The virtual row is appended after all physical rows.
                if (virtualFreeze != null) {
                    subVirtualFreezeList.add(virtualFreeze);
                }
            }
            allVirtualFreezeList.addAll(subVirtualFreezeList);
        }
        return allVirtualFreezeList;
    }

    /**
     * Puts warehouses other than the in-transit one first and the in-transit warehouse last. Each
     * group is in descending available stock, with null stock at the end of its group. This order
     * decides which warehouses are drawn down first.
     */
    private List<ErpWarehouseStockPO> sort(List<ErpWarehouseStockPO> thirdCodeMappingList) {
        Long inTransitWarehouseId = ProductStockUtil.getInTransitWarehouseId();
        List<ErpWarehouseStockPO> sortList = new ArrayList<>();
        List<ErpWarehouseStockPO> inTransitList = new ArrayList<>();
        List<ErpWarehouseStockPO> warehouseList = new ArrayList<>();
        for (ErpWarehouseStockPO warehouseStock : thirdCodeMappingList) {
            if (Objects.equals(warehouseStock.getWarehouseId(), inTransitWarehouseId)) {
                inTransitList.add(warehouseStock);
            } else {
                warehouseList.add(warehouseStock);
            }
        }
        if (CollectionUtils.isNotEmpty(warehouseList)) {
            warehouseList.sort(Comparator.comparing(ErpWarehouseStockPO::getActualAvailableStockNum, Comparator.nullsLast(Comparator.reverseOrder())));
            sortList.addAll(warehouseList);
        }
        if (CollectionUtils.isNotEmpty(inTransitList)) {
            inTransitList.sort(Comparator.comparing(ErpWarehouseStockPO::getActualAvailableStockNum, Comparator.nullsLast(Comparator.reverseOrder())));
            sortList.addAll(inTransitList);
        }
        return sortList;
    }


    @Override
    public void handle(List<StockVirtualFreezeVO> billLogList) {
        // Only the requests returned by filterErrorList are split.
        List<StockVirtualFreezeVO> stockVirtualList = getStockVirtualFreezeList(filterErrorList(billLogList));
        if (CollectionUtils.isEmpty(stockVirtualList)) {
            return;
        }
        if (log.isDebugEnabled()){
            log.debug("拆分后的流水：{}", JSON.toJSONString(stockVirtualList));
        }
        // The cache freeze reports failures per WarehouseThirdCode. Those failures are mapped back
        // onto the original requests, and the failing splits are dropped before bill logs are
        // written. Bill logs are therefore written only after the cache freeze.
        Map<OmsStockCacheHelper.WarehouseThirdCode, OmsStockErrorEnum> errBillCodeMap = omsStockCacheHelper.freezeCkErpStock(stockVirtualList);
        //填充错误信息
        setErrMsg(billLogList, errBillCodeMap);
        //过滤失败记录后写入流水
        batchAddBillLog(filterErrList(stockVirtualList,errBillCodeMap));
    }

    @Override
    public OmsStockSyncMqTagEnum getTag() {
        // Identifies the sync message tag this handler serves.
        return OmsStockSyncMqTagEnum.VIRTUAL_STOCK_FREEZE;
    }
}
