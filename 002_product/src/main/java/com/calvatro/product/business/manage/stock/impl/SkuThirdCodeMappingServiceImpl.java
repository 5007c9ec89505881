/*
 * Persists stock and cost data that link internal SKU codes to third-party product codes, writing
 * the mapping, product, virtual channel stock, sync log and merchant price tables through batch
 * mapper calls. The combined save methods take add, update and delete lists that the caller has
 * already built, and skip any list that is null or empty, so this class only writes a diff it is
 * given. When cost prices change, a StoreProductPriceEvent is sent and the loading-product price
 * cache is refreshed for the same merchant product ids. saveOrUpdateMapping upserts one mapping
 * from an ERP sync request. calibrationGoodsCOdeStock re-runs delivery-code saving, release retry
 * and MP sync for every merchant-2 product that carries a given third code.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.dao.stock.ThirdProductCodeStockSyncLogMapper;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.stock.ReleaseRetryManage;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingService;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.stock.ReleaseRetryDetailParam;
import com.calvatro.product.model.dto.stock.ReleaseRetryParam;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.ThirdProductCodeStockSyncLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service
public class SkuThirdCodeMappingServiceImpl implements SkuThirdCodeMappingService {

    @Autowired
    private ReleaseRetryManage releaseRetryManage;

    @Resource
    private ProductMapper productMapper;

    @Autowired
    private OuserRpcService ouserRpcService;


    @Autowired
    private ProductManage productManage;

    @Autowired
    private SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;

    @Autowired
    private ThirdProductCodeStockSyncLogMapper thirdProductCodeStockSyncLogMapper;

    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Autowired
    private MerchantProductPriceMapper merchantProductPriceMapper;

    @Resource
    private UpdateLoadingProductCache updateLoadingProductCache;

    @Resource
    private ApplicationEventPublisher publisher;

    @Autowired
    private JiuZhouService jiuZhouService;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    /**
     * Writes only mapping-table changes: batch insert, then a partial batch update matched by id,
     * then deletes by id. Each step runs only when its list is non-empty.
     */
    @Override
    public void saveskuThirdCodeMappingWithTx(List<SkuThirdCodeMappingPO> addSkuCodePO, List<SkuThirdCodeMappingPO> updateSkuCodePO, List<Long> delIds, List<ProductPO> updateList, List<ImVirtualChannelStockPO> addMpStockList, List<ImVirtualChannelStockPO> updateMpStockList, List<ThirdProductCodeStockSyncLogPO> logPOList, List<MerchantProductPricePO> updateCostPriceList) {
        if (CollectionUtils.isNotEmpty(addSkuCodePO)) {
            skuThirdCodeMappingMapper.batchAdd(new BatchInsertParam(addSkuCodePO));
        }
        if (CollectionUtils.isNotEmpty(updateSkuCodePO)) {
            // 只更新其中部分字段
            skuThirdCodeMappingMapper.batchUpdate(new BU(updateSkuCodePO).withUpdateFields("stockNum", "virtualAvailableStockNum", "stockRatio", "costPrice", "updateTime").eqField("id"));
        }
        if (CollectionUtils.isNotEmpty(delIds)) {
            skuThirdCodeMappingMapper.deleteByIds(delIds);
        }
    }

    /**
     * Writes the product-side changes in a fixed order: the product third code, new and updated
     * channel stock rows, sync logs, then cost prices. Each step is independent and is skipped
     * when its list is null or empty.
     */
    @Override
    public void saveSkuThirdCodeMapping2ProductWithTx(List<ProductPO> updateList, List<ImVirtualChannelStockPO> addMpStockList, List<ImVirtualChannelStockPO> updateMpStockList, List<ThirdProductCodeStockSyncLogPO> logPOList, List<MerchantProductPricePO> updateCostPriceList) {


        System.out.println("处理开始 saveSkuThirdCodeMapping2ProductWithTx");
        if (CollectionUtils.isNotEmpty(updateList)) {
            // mp
            productMapper.batchUpdateByJdbc(new BU(updateList).withUpdateFields("thirdMerchantProductCode", "updateTime").eqField("id"));
        }
        if (CollectionUtils.isNotEmpty(addMpStockList)) {
            imVirtualChannelStockMapper.batchAdd(new BatchInsertParam(addMpStockList));
        }
        if (CollectionUtils.isNotEmpty(updateMpStockList)) {
            // Channel stock rows keep their other columns. Only the available, virtual and frozen
            // counts and updateTime change.
            imVirtualChannelStockMapper.batchUpdate(new BU(updateMpStockList).withUpdateFields("virtualAvailableStockNum", "virtualStockNum", "freezeStockNum", "updateTime").eqField("id"));
        }
        if (CollectionUtils.isNotEmpty(logPOList)) {
            thirdProductCodeStockSyncLogMapper.batchAdd(new BatchInsertParam(logPOList));
        }
        if (CollectionUtils.isNotEmpty(updateCostPriceList)) {
            merchantProductPriceMapper.batchUpdateByMerchantProductId(updateCostPriceList);
            // Ids are taken from merchantProductId in list order, with duplicates kept. The price
            // event and the cache refresh both get this same list.
            List<Long> mpIds = updateCostPriceList.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList());
            // 发送消息修改商品价格
            EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(mpIds));
            updateLoadingProductCache.updatePrices(mpIds, 3);
        }
        System.out.println("处理结束 saveSkuThirdCodeMapping2ProductWithTx");
    }

    /**
     * Writes mapping changes and sync logs, then publishes a StockChannelChangeEvent for the
     * affected products. productList has no empty check: null throws NullPointerException, and an
     * empty list still publishes an event with no ids.
     */
    @Override
    public void saveSkuThirdCodeMappingWithTx(List<SkuThirdCodeMappingPO> addSkuCodePO, List<SkuThirdCodeMappingPO> updateSkuCodePO, List<Long> delIds, List<ThirdProductCodeStockSyncLogPO> logPOList, List<ProductPO> productList) {
        if (CollectionUtils.isNotEmpty(addSkuCodePO)) {
            skuThirdCodeMappingMapper.batchAdd(new BatchInsertParam(addSkuCodePO));
        }
        if (CollectionUtils.isNotEmpty(updateSkuCodePO)) {
            // 只更新其中部分字段
            skuThirdCodeMappingMapper.batchUpdate(new BU(updateSkuCodePO).withUpdateFields("stockNum", "virtualAvailableStockNum", "costPrice", "updateTime").eqField("id"));
        }
        if (CollectionUtils.isNotEmpty(delIds)) {
            skuThirdCodeMappingMapper.deleteByIds(delIds);
        }
        if (CollectionUtils.isNotEmpty(logPOList)) {
            thirdProductCodeStockSyncLogMapper.batchAdd(new BatchInsertParam(logPOList));
        }
        // Duplicates are removed so each product appears once in the event; for example, ids [5,
        // 5, 7] become [5, 7].
        List<Long> ids = productList.stream().map(ProductPO::getId).distinct().collect(Collectors.toList());
        publisher.publishEvent(new StockChannelChangeEvent(null, ids));
    }


    /**
     * The cost price is stored in the purchasePriceWithTax column and matched on merchantProductId
     * rather than id. The event is tagged with the store cost-price cache field.
     */
    @Override
    public void saveProductWithTx(List<ProductPO> updateList, List<MerchantProductPricePO> updateCostPriceList) {
        if (CollectionUtils.isNotEmpty(updateList)) {
            productMapper.batchUpdate(new BU(updateList).withUpdateFields("thirdMerchantProductCode", "updateTime").eqField("id"));
        }
        if (CollectionUtils.isNotEmpty(updateCostPriceList)) {
            List<Long> productIds = updateCostPriceList.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList());
            EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(productIds).setPriceType(ProductCacheEnum.STORE_PRODUCT_COST_PRICE.getCacheField()));
            merchantProductPriceMapper.batchUpdate(new BU(updateCostPriceList).withUpdateFields("purchasePriceWithTax", "updateTime").eqField("merchantProductId"));
            List<Long> mpIds = updateCostPriceList.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList());
            updateLoadingProductCache.updatePrices(mpIds, 3);
        }
    }

    @Override
    public void insertSkuThirdCodeMappingWithTx(List<SkuThirdCodeMappingPO> addSkuCodePO) {
        // Unlike the combined save methods, this has no empty-list check, so the caller decides
        // whether to call with an empty list; the same holds for the single-table methods below.
        skuThirdCodeMappingMapper.batchAdd(new BatchInsertParam(addSkuCodePO));
    }

    @Override
    public void updateSkuThirdCodeMappingWithTx(List<SkuThirdCodeMappingPO> updateSkuCodePO) {
        // isDeleted is part of the update, so this call can both soft-delete rows and restore
        // them. Stock ratio is not written.
        skuThirdCodeMappingMapper.batchUpdate(new BatchUpdateParam(updateSkuCodePO).withUpdateFields("stockNum", "virtualAvailableStockNum", "costPrice", "updateTime", "isDeleted").eqField("id"));
    }

    @Override
    public void deleteSkuThirdCodeMappingWithTx(List<Long> delIds) {
        skuThirdCodeMappingMapper.deleteByIds(delIds);
    }

    @Override
    public void insertThirdProductCodeStockSyncLogWithTx(List<ThirdProductCodeStockSyncLogPO> logPOList) {
        thirdProductCodeStockSyncLogMapper.batchAdd(new BatchInsertParam(logPOList));
    }


    @Override
    public void insertImVirtualChannelStockWithTx(List<ImVirtualChannelStockPO> addMpStockList) {
        imVirtualChannelStockMapper.batchAdd(new BatchInsertParam(addMpStockList));
    }

    @Override
    public void updateImVirtualChannelStockWithTx(List<ImVirtualChannelStockPO> updateMpStockList) {
        imVirtualChannelStockMapper.batchUpdate(new BU(updateMpStockList).withUpdateFields("virtualAvailableStockNum", "virtualStockNum", "freezeStockNum", "updateTime").eqField("id"));
    }

    /**
     * Upserts one mapping keyed by third code and code for warehouse type 1 and warehouseId -1. An
     * active row (isDeleted 0) is matched, and so is a row marked 9954.
     */
    @Override
    public void saveOrUpdateMapping(ErpGoodsCodeSyncRequest request) {
        SkuThirdCodeMappingPO skuThirdCodeMapping = skuThirdCodeMappingMapper.get(new QueryParam().in("isDeleted", Arrays.asList(9954, 0)).eq("warehouseType", 1).eq("warehouseId", -1).eq("thirdProductCode", request.getThirdMerchantCode()).eq("code", request.getCode()));
        if (skuThirdCodeMapping != null) {
            skuThirdCodeMapping.setStockNum(request.getStockNum());
            skuThirdCodeMapping.setCostPrice(request.getCostPrice());
            // A row marked 9954 has its frozen stock reset to zero before it is reactivated, as
            // does any row whose frozen value is null, so the subtraction below has a value to
            // use.
            if (Objects.equals(skuThirdCodeMapping.getIsDeleted(), 9954) || Objects.isNull(skuThirdCodeMapping.getFreezeStockNum())) {
                skuThirdCodeMapping.setFreezeStockNum(BigDecimal.ZERO);
            }
            // Available stock is stock minus frozen stock, truncated toward zero: stock 10.7 with
            // frozen 3 gives 7.7, which becomes 7. A negative result such as -3.5 becomes -3. A
            // null request stock throws NullPointerException here.
            skuThirdCodeMapping.setVirtualAvailableStockNum(skuThirdCodeMapping.getStockNum().subtract(skuThirdCodeMapping.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
            skuThirdCodeMapping.setIsDeleted(0);
            // The whole PO is written by id, so isDeleted returns to 0 along with the new stock
            // and cost.
            skuThirdCodeMappingMapper.update(new UpdateParam(skuThirdCodeMapping).eqField("id"));
        } else {
            // New rows use warehouseId -1 and warehouseType 1, the same values the lookup filters
            // on, so the next sync for the same code pair updates this row instead of inserting
            // another one.
            skuThirdCodeMapping = new SkuThirdCodeMappingPO();
            skuThirdCodeMapping.setCode(request.getCode());
            skuThirdCodeMapping.setCreateUsername("NoWarehouseSync");
            skuThirdCodeMapping.setStockNum(request.getStockNum());
            skuThirdCodeMapping.setWarehouseId(-1L);
            skuThirdCodeMapping.setThirdProductCode(request.getThirdMerchantCode());
            skuThirdCodeMapping.setCostPrice(request.getCostPrice());
            skuThirdCodeMapping.setStockRatio(BigDecimal.ONE);
            skuThirdCodeMapping.setFreezeStockNum(BigDecimal.ZERO);
            // Frozen stock is zero, so available stock is just the request stock truncated toward
            // zero.
            skuThirdCodeMapping.setVirtualAvailableStockNum(skuThirdCodeMapping.getStockNum().subtract(skuThirdCodeMapping.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
            skuThirdCodeMapping.setMerchantId(2L);
            skuThirdCodeMapping.setSourceChannel("CKERP");
            skuThirdCodeMapping.setWarehouseType(1);
            skuThirdCodeMapping.setCompanyId(2915L);
            skuThirdCodeMapping.setId(UuidUtils.getUuid());
            skuThirdCodeMappingMapper.add(new InsertParam(skuThirdCodeMapping));
        }
    }

    @Override
    public void calibrationGoodsCOdeStock(String goodsCode) {
        // Picks an arbitrary single mapping for the goods code and reads only code and
        // thirdProductCode. If none exists, it is reported as business error 150000.
        SkuThirdCodeMappingPO thirdCodeMappingPO = skuThirdCodeMappingMapper.get(new Q().selects("code", "thirdProductCode").eq("warehouseType", 1).eq("thirdProductCode", goodsCode).withCustomLast(" limit 1"));
        if (thirdCodeMappingPO == null) {
            throw OdyExceptionFactory.businessException("150000", "校准失败");
        }
        // The mapping's thirdProductCode equals goodsCode because of the query filter, so this
        // lists every merchant-2 product that carries that third code. An empty result still runs
        // the steps below with empty lists.
        List<ProductPO> productList = productMapper.list(new Q().eq("merchantId", 2).eq("thirdMerchantProductCode", thirdCodeMappingPO.getThirdProductCode()));
        ReleaseRetryParam param = new ReleaseRetryParam();
        List<ReleaseRetryDetailParam> detail = Lists.newArrayList();
        List<Long> productIds = new ArrayList<>();
        // One release detail is built per product, and its id is also kept for the MP sync.
        for (ProductPO product : productList) {
            ReleaseRetryDetailParam detailParam = new ReleaseRetryDetailParam();
            detailParam.setProductId(product.getId());
            detailParam.setThirdMerchantProductCode(thirdCodeMappingPO.getThirdProductCode());
            detail.add(detailParam);
            productIds.add(product.getId());
        }
        param.setRetryType(2);
        param.setReleaseDetail(detail);
        try {
            // StockManage is taken from EventUtil.applicationContext on each call rather than from
            // an injected field.
            StockManage stockManage = EventUtil.applicationContext.getBean(StockManage.class);
            // The steps run in order: save delivery codes for the mapping's code, then the batch
            // release with retry type 2, then the MP stock sync.
            stockManage.savehasDeliveryCodeBySkuIdListMapWithNewTx(Collections.singletonList(thirdCodeMappingPO.getCode()), productList, 2, "");
            releaseRetryManage.batchRelease(param);
            //  MP库存校准
            syncThirdProductManage.syncThirdMp(productIds, 3, 2);
        } catch (Exception e) {
            e.printStackTrace();
            throw OdyExceptionFactory.businessException("150000", "校准失败");
        }
    }


}
