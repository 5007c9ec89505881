/*
 * Maintains per-warehouse stock detail rows that map a product code and third-party product code
 * to an outside warehouse, and keeps their master row (warehouseType 0) in step. The sync entry
 * points saveOrUpdateDetail and deletedDetail load the live detail rows for the code pair and
 * change the one for the request's warehouse. They then update the master from the remaining
 * details, recomputing its total stock and cost price through ProductStockCacheUtils or, in
 * deletedDetail when no detail is left, flagging it. The batch methods write prepared lists
 * straight through the mapper. The freeze and deduction updates delegate to mapper statements
 * scoped by the company id from SystemContext.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingDetailMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.dao.stock.ThirdProductCodeStockSyncLogMapper;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingDetailService;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.common.ProductStockCacheUtils;
import com.calvatro.product.business.utils.StockCalibrationUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.ThirdProductCodeStockSyncLogPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.project.support.base.db.BU;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SkuThirdCodeMappingDetailServiceImpl implements SkuThirdCodeMappingDetailService {

    @Autowired
    private SkuThirdCodeMappingDetailMapper skuThirdCodeMappingDetailMapper;

    @Autowired
    private SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;

    @Autowired
    private ThirdProductCodeStockSyncLogMapper thirdProductCodeStockSyncLogMapper;

    /**
     * Four independent batches run in a fixed order: add, update, delete, then log. Each null or
     * empty list is skipped, so callers may pass null for the parts they don't need. The update
     * here writes five fields matched on id and leaves isDeleted untouched.
     */
    @Override
    public void saveSkuThirdCodeMappingDetailWithTx(List<SkuThirdCodeMappingDetailPO> addSkuCodeDetailPOList,
                                                    List<SkuThirdCodeMappingDetailPO> updateSkuCodeDetailPOList,
                                                    List<Long> delIds,
                                                    List<ThirdProductCodeStockSyncLogPO> logPOList) {
        if (CollectionUtils.isNotEmpty(addSkuCodeDetailPOList)) {
            //先保存明细
            skuThirdCodeMappingDetailMapper.batchAdd(new BatchInsertParam(addSkuCodeDetailPOList));
        }
        if (CollectionUtils.isNotEmpty(updateSkuCodeDetailPOList)) {
            //批量更新sku与第三方商品Id 明细
            skuThirdCodeMappingDetailMapper.batchUpdate(new BU(updateSkuCodeDetailPOList)
                    .withUpdateFields(new String[]{"stockNum", "costPrice", "updateTime", "freezeStockNum", "availableStockNum"})
                    .eqField("id"));
        }

        if (CollectionUtils.isNotEmpty(delIds)) {
            //删除明细
            skuThirdCodeMappingDetailMapper.deleteByIds(delIds);
        }

        if (CollectionUtils.isNotEmpty(logPOList)){
            //添加日志
            thirdProductCodeStockSyncLogMapper.batchAdd(new BatchInsertParam(logPOList));
        }
    }

    /**
     * No empty check is made here, unlike the combined save, so the list goes to the mapper as
     * given.
     */
    @Override
    public void insertSkuThirdCodeMappingDetailWithTx(List<SkuThirdCodeMappingDetailPO> addSkuCodeDetailPOList) {
        //保存明细
        skuThirdCodeMappingDetailMapper.batchAdd(new BatchInsertParam(addSkuCodeDetailPOList));
    }

    /**
     * This update also writes isDeleted, so each row's isDeleted value is carried into the
     * database along with the stock fields.
     */
    @Override
    public void updateSkuThirdCodeMappingDetailWithTx(List<SkuThirdCodeMappingDetailPO> updateSkuCodeDetailPOList) {
        //批量更新sku与第三方商品Id 明细
        skuThirdCodeMappingDetailMapper.batchUpdate(new BatchUpdateParam(updateSkuCodeDetailPOList)
                .withUpdateFields(new String[]{"stockNum", "costPrice", "updateTime", "freezeStockNum", "availableStockNum", "isDeleted"})
                .eqField("id"));
    }

    /**
     * The ids go to the mapper as given, with no empty check.
     */
    @Override
    public void deleteSkuThirdCodeMappingDetailWithTx(List<Long> delDetailIds) {
        skuThirdCodeMappingDetailMapper.deleteByIds(delDetailIds);
    }

    @Override
    public void saveOrUpdateDetail(ErpGoodsCodeSyncRequest request, ImStoreWarehouseVO warehouse) {
        // Only rows with isDeleted 0 are loaded, so a warehouse whose detail carries another
        // isDeleted value gets a newly inserted row.
        List<SkuThirdCodeMappingDetailPO> detailList = skuThirdCodeMappingDetailMapper.list(new QueryParam().eq("isDeleted", 0)
                .eq("code", request.getCode())
                .eq("thirdProductCode", request.getThirdMerchantCode()));
        // Keyed by outWarehouseCode; if two live rows share a warehouse code, the first is kept
        // and the other is left out of the totals below.
        Map<String, SkuThirdCodeMappingDetailPO> detailMap = detailList.stream().collect(Collectors.toMap(SkuThirdCodeMappingDetailPO::getOutWarehouseCode, Function.identity(), (i1, i2) -> i1));

        SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetail = null;
        //库存中是否含有此明细
        if (detailMap.containsKey(request.getWarehouseCode())) {
            //有就更新
            skuThirdCodeMappingDetail = detailMap.get(request.getWarehouseCode());
            // Available stock is stock minus the stored freeze, floored to a whole number: stock
            // 10.8 with freeze 3 gives 7.
            skuThirdCodeMappingDetail.setStockNum(request.getStockNum());
            skuThirdCodeMappingDetail.setAvailableStockNum(skuThirdCodeMappingDetail.getStockNum().subtract(skuThirdCodeMappingDetail.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
            skuThirdCodeMappingDetail.setCostPrice(request.getCostPrice());
            skuThirdCodeMappingDetail.setUpdateTime(new Date());
            skuThirdCodeMappingDetail.setUpdateUsername("HasWarehouseSync");
            // Only the listed fields are written, so freeze and identity columns stay as stored;
            // the map holds the same object, so the totals below see the new stock.
            skuThirdCodeMappingDetailMapper.update(new UpdateParam(skuThirdCodeMappingDetail).withUpdateFields(new String[]{"stockNum", "availableStockNum", "updateTime", "updateUsername", "costPrice"}).eq("id", skuThirdCodeMappingDetail.getId()));
            detailMap.put(request.getWarehouseCode(), skuThirdCodeMappingDetail);
        } else {
            //无则新增
            skuThirdCodeMappingDetail = new SkuThirdCodeMappingDetailPO();
            skuThirdCodeMappingDetail.setOutWarehouseCode(request.getWarehouseCode());
            skuThirdCodeMappingDetail.setCode(request.getCode());
            skuThirdCodeMappingDetail.setSourceChannel("CKERP");
            skuThirdCodeMappingDetail.setCreateUsername("HasWarehouseSync");
            skuThirdCodeMappingDetail.setCreateTime(new Date());
            skuThirdCodeMappingDetail.setFreezeStockNum(BigDecimal.ZERO);
            skuThirdCodeMappingDetail.setWarehouseId(warehouse.getId());
            skuThirdCodeMappingDetail.setCompanyId(2915L);
            skuThirdCodeMappingDetail.setId(UuidUtils.getUuid());
            skuThirdCodeMappingDetail.setMerchantId(2L);
            skuThirdCodeMappingDetail.setThirdProductCode(request.getThirdMerchantCode());
            skuThirdCodeMappingDetail.setStockNum(request.getStockNum());
            skuThirdCodeMappingDetail.setAvailableStockNum(skuThirdCodeMappingDetail.getStockNum().subtract(skuThirdCodeMappingDetail.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
            skuThirdCodeMappingDetail.setCostPrice(request.getCostPrice());
            skuThirdCodeMappingDetail.setUpdateTime(new Date());
            skuThirdCodeMappingDetail.setUpdateUsername("HasWarehouseSync");
            skuThirdCodeMappingDetailMapper.add(new InsertParam(skuThirdCodeMappingDetail));
            detailMap.put(request.getWarehouseCode(), skuThirdCodeMappingDetail);
        }
        // The master lookup accepts isDeleted 0 or 9954, so a master that deletedDetail set to
        // 9954 is found and reused instead of being inserted again.
        SkuThirdCodeMappingPO skuThirdCodeMapping = skuThirdCodeMappingMapper.get(new QueryParam()
                .in("isDeleted", Arrays.asList(9954,0))
                .eq("warehouseType", 0)
                .eq("thirdProductCode", request.getThirdMerchantCode()).eq("code", request.getCode()));
        //总仓库存变化,总库存是所有仓库的总和,价格取仓库最高的库存价格

        Pair<BigDecimal, BigDecimal > pair = ProductStockCacheUtils.getWarehouseMaxPriceAndSumNum(new ArrayList<>(detailMap.values()));
        BigDecimal maxPrice = pair.getKey();
        BigDecimal stockNum = pair.getValue();
        if (skuThirdCodeMapping == null) {
            //无则新增
            skuThirdCodeMapping = new SkuThirdCodeMappingPO();
            skuThirdCodeMapping.setStockRatio(BigDecimal.ONE);
            skuThirdCodeMapping.setFreezeStockNum(BigDecimal.ZERO);
            skuThirdCodeMapping.setCreateUsername("HasWarehouseSync");
            skuThirdCodeMapping.setMerchantId(2L);
            skuThirdCodeMapping.setSourceChannel("CKERP");
            skuThirdCodeMapping.setWarehouseType(0);
            skuThirdCodeMapping.setCompanyId(2915L);
            skuThirdCodeMapping.setId(UuidUtils.getUuid());
            skuThirdCodeMapping.setWarehouseId(warehouse.getId());
            skuThirdCodeMapping.setThirdProductCode(request.getThirdMerchantCode());
            skuThirdCodeMapping.setCode(request.getCode());
            // Example: details of 10.7 and 5 sum to 15.7, which is stored as 15; with zero freeze
            // the virtual available stock is also 15.
            skuThirdCodeMapping.setStockNum(stockNum.setScale(0, RoundingMode.DOWN));
            skuThirdCodeMapping.setCostPrice(maxPrice);
            skuThirdCodeMapping.setVirtualAvailableStockNum(skuThirdCodeMapping.getStockNum().subtract(skuThirdCodeMapping.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));

            skuThirdCodeMappingMapper.add(new InsertParam(skuThirdCodeMapping));
        } else {
            // An existing master keeps its stored freeze and ratio. Virtual available stock is the
            // new floored total minus that freeze, and isDeleted is reset to 0, so a flagged
            // master becomes live again.
            skuThirdCodeMapping.setStockNum(stockNum.setScale(0, RoundingMode.DOWN));
            skuThirdCodeMapping.setCostPrice(maxPrice);
            skuThirdCodeMapping.setVirtualAvailableStockNum(skuThirdCodeMapping.getStockNum().subtract(skuThirdCodeMapping.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
            skuThirdCodeMapping.setUpdateUsername("HasWarehouseSync");
            skuThirdCodeMapping.setUpdateTime(new Date());
            skuThirdCodeMapping.setIsDeleted(0);
            skuThirdCodeMappingMapper.update(new UpdateParam(skuThirdCodeMapping)
                    .withUpdateFields(new String[]{"stockNum","updateTime","costPrice","updateUsername","virtualAvailableStockNum","isDeleted"})
                    .eq("id", skuThirdCodeMapping.getId()));
        }
    }



    @Override
    public void deletedDetail(ErpGoodsCodeSyncRequest request) {
        // Uses the same live-row filter and warehouse-code map as saveOrUpdateDetail.
        List<SkuThirdCodeMappingDetailPO> detailList = skuThirdCodeMappingDetailMapper.list(new QueryParam().eq("isDeleted", 0)
                .eq("code", request.getCode())
                .eq("thirdProductCode", request.getThirdMerchantCode()));
        Map<String, SkuThirdCodeMappingDetailPO> detailMap = detailList.stream().collect(Collectors.toMap(SkuThirdCodeMappingDetailPO::getOutWarehouseCode, Function.identity(), (i1, i2) -> i1));
        // A request for a warehouse with no live detail changes nothing, and the warehouse stock
        // cleanup at the end is skipped too.
        if (detailMap.containsKey(request.getWarehouseCode())) {
            //更新删除
            SkuThirdCodeMappingDetailPO po = detailMap.get(request.getWarehouseCode());
            // The row is removed first, so the emptiness check and the totals below see only the
            // other warehouses' live details.
            detailList.remove(po);
            // The detail is flagged with isDeleted 9954 rather than removed, one of the two values
            // the master lookups accept.
            skuThirdCodeMappingDetailMapper.updateField(new UpdateFieldParam().update("isDeleted", 9954).update("updateTime", new Date()).update("updateUsername", "HasWarehouseSync").eq("id", po.getId()));

            // When no other live detail remains, the master row is flagged the same way instead of
            // being recalculated.
            if (CollectionUtils.isEmpty(detailList)) {
                skuThirdCodeMappingMapper.updateField(new UpdateFieldParam().update("isDeleted", 9954).update("updateTime", new Date()).update("updateUsername", "HasWarehouseSync").eq("code", po.getCode())
                        .eq("warehouseType", 0).eq("thirdProductCode", po.getThirdProductCode()));
            } else {
                //仓库总库存变化，价格是最大的
                Pair<BigDecimal, BigDecimal> pair = ProductStockCacheUtils.getWarehouseMaxPriceAndSumNum(detailList);
                SkuThirdCodeMappingPO master = skuThirdCodeMappingMapper.get(new QueryParam()
                        .in("isDeleted", Arrays.asList(9954, 0))
                        .eq("warehouseType", 0)
                        .eq("thirdProductCode", po.getThirdProductCode()).eq("code", po.getCode()));
                // A missing master or a null freeze counts as zero; for example, a total of 12.4
                // with freeze 2 gives a virtual available stock of 12 - 2 = 10.
                BigDecimal masterFreeze = master == null || master.getFreezeStockNum() == null ? BigDecimal.ZERO : master.getFreezeStockNum();
                // stockNum is written as returned, without the setScale(0, DOWN) used in
                // saveOrUpdateDetail; virtualAvailableStockNum is recomputed from the stored freeze.
                skuThirdCodeMappingMapper.updateField(new UpdateFieldParam()
                        .update("costPrice", pair.getKey())
                        .update("stockNum", pair.getValue())
                        .update("virtualAvailableStockNum", pair.getValue().setScale(0, RoundingMode.DOWN).subtract(masterFreeze).setScale(0, RoundingMode.DOWN))
                        .update("updateTime", new Date())
                        .update("updateUsername", "HasWarehouseSync")
                        .eq("code", po.getCode())
                        .eq("warehouseType", 0)
                        .eq("thirdProductCode", po.getThirdProductCode()));
            }
            // 清理仓库库存
            EventUtil.applicationContext.getBean(StockCalibrationUtils.class).clearWarehouseStock(request);
        }

    }

    @Override
    public SkuThirdCodeMappingDetailPO getSkuThirdCodeMappingDetailByParam(String code, String thirdProductCode, Long warehouseId) {
        // Rows sort by isDeleted ascending, then by newest createTime, so a row with isDeleted 0
        // comes before flagged ones and the latest wins among equals; a null or empty result gives
        // null.
        List<SkuThirdCodeMappingDetailPO> list = skuThirdCodeMappingDetailMapper.getSkuThirdCodeMappingDetailByParam(code, thirdProductCode, warehouseId);
        SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetail;
        if (CollectionUtils.isNotEmpty(list)) {
            Optional<SkuThirdCodeMappingDetailPO> optionalSkuThirdCodeMappingDetailPO =
                    list.stream().sorted(Comparator.comparing(SkuThirdCodeMappingDetailPO::getIsDeleted, Comparator.naturalOrder())
                            .thenComparing(SkuThirdCodeMappingDetailPO::getCreateTime, Comparator.reverseOrder())).findFirst();
            skuThirdCodeMappingDetail = optionalSkuThirdCodeMappingDetailPO.get();
        } else {
            skuThirdCodeMappingDetail = null;
        }
        return skuThirdCodeMappingDetail;
    }

    /**
     * 更新冻结库存信息
     * @param stockNum
     * @param id
     * @return
     */
    @Override
    public int updateByFreezeWithTx(BigDecimal stockNum, Long id) {
        // Returns the mapper's update count; the company id from SystemContext is added to the
        // stock amount and row id.
        return skuThirdCodeMappingDetailMapper.updateByFreeze(stockNum, id, SystemContext.getCompanyId());
    }

    @Override
    public int updateThirdStockNumById(SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetailPO) {
        // Unlike the freeze and deduction updates, no company id is added here; the PO goes to the
        // mapper as given.
        return skuThirdCodeMappingDetailMapper.updateThirdStockNumById(skuThirdCodeMappingDetailPO);
    }

    @Override
    public int updateByDeductionWithTx(BigDecimal stockNum, Long id) {
        // Works like the freeze update: the amount and id go to the mapper with the company id
        // from SystemContext, and the count is returned.
        return skuThirdCodeMappingDetailMapper.updateByDeduction(stockNum, id, SystemContext.getCompanyId());
    }
}
