/*
 * Applies incoming sale, cost and reference-settlement prices to store-level and merchant-level
 * product price rows, and decides for each existing sale-price row whether the change is written
 * directly or held as a pending audit. getPriceUpdateRelatedData sorts the products into a
 * PriceUpdateRelatedDataDto: new price rows, direct updates, new audits with their details, and
 * older status-0 audits to auto-pass. savePriceUpdateRelatedDataWithTx then persists that DTO to
 * the table its dataType picks and writes operation logs under the caller's pid. After writing,
 * callers send StoreProductPriceEvent cache events and queue third-party sync. Several steps call
 * back through the injected MpPriceAuditManage bean instead of this, so any container interception
 * on that bean also applies to those inner calls.
 */
package com.calvatro.product.business.manage.product.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.price.MpPriceAuditMapper;
import com.calvatro.product.business.dao.product.ProductPriceSyncLogMapper;
import com.calvatro.product.business.dao.mp.MpPriceAuditDetailMapper;
import com.calvatro.product.business.exception.mp.product.FailDataExceptionEnum;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.SyncThirdProductManage;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.business.manage.product.MpPriceAuditManage;
import com.calvatro.product.business.manage.sync.base.ThirdMpSyncManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.price.PriceTypeEnum;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.price.MpPriceAuditPO;
import com.calvatro.product.model.po.product.ProductPriceSyncLogPo;
import com.calvatro.product.model.product.MpPriceAuditDetailPO;
import com.calvatro.product.model.product.PriceUpdateRelatedDataDto;
import com.calvatro.product.model.enums.price.PriceStatusEnum;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.SyncMerchantProductPriceVO;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.merchant.response.StoreQueryStoreInfoByStoreIdsResponse;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;
import ody.soa.product.request.MerchantPriceAbnormalRequest;
import ody.soa.product.request.model.MerchantPriceAbnormalDTO;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.product.response.MerchantPriceAbnormalResponse;
import ody.soa.product.response.PriceUpdateResponse;
import ody.soa.product.response.SyncProductInfoResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Holds no per-request state: every list and map is built inside a call, so concurrent calls share
 * only the injected mappers and services.
 */
@Service
public class MpPriceAuditManageImpl implements MpPriceAuditManage {

    private final static Logger log = LoggerFactory.getLogger(MpPriceAuditManageImpl.class);

    @Autowired
    private MpPriceAuditMapper mpPriceAuditMapper;

    @Autowired
    private ProductPriceSyncLogMapper productPriceSyncLogMapper;

    @Autowired
    private MpPriceAuditDetailMapper merchantProductPriceAuditDetailMapper;


    /**
     * Mapper for the MerchantProductPricePO table. It is used whenever dataType is 3, which the
     * code's own comments call store-level prices, and also for store-side cost and settlement
     * updates.
     */
    @Autowired
    private MerchantProductPriceMapper storePriceMapper;

    /**
     * Mapper for the MerchantProductPricesPO table. It is used for dataType 2, which the code's
     * own comments call merchant-level prices, and for merchant-side cost and settlement updates.
     */
    @Autowired
    private MerchantProductPricesMapper merchantPriceMapper;

    /**
     * This service's own bean, injected so that getPriceUpdateRelatedData,
     * saveMerchantProductPrice and savePriceUpdateRelatedDataWithTx run through the container
     * rather than as plain calls on this.
     */
    @Autowired
    private MpPriceAuditManage mpPriceAuditManage;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    /**
     * A second reference to the same bean, used by saveMerchantProductPrice and the DTO overload
     * of savePriceUpdateRelatedDataWithTx for the same reason.
     */
    @Autowired
    private MpPriceAuditManage self;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    /**
     * Remote store service, read only to fetch each store's price coefficient for the
     * merchant-to-store price cascade.
     */
    @Autowired
    private StoreService storeService;

    @Autowired
    private ThirdMpSyncManage thirdMpSyncManage;

    /**
     * Writes a single approved audit change to its price row; it is used only while
     * batchUpdateAuditStatusWithTx applies audit details.
     */
    @Autowired
    private NormalPriceManage normalPriceManage;

    /**
     * Cascades an approved merchant-level sale price down to that product's store products.
     */
    @Autowired
    private MerchantProductPriceManage merchantProductPriceManage;

    /**
     * 批量更新商品或门店价格
     * @param updateList
     * @param dataType
     */
    @Override
    public void batchUpdateDefaultMerchantProductPriceWithTx(List<MerchantProductPricePO> updateList, Integer dataType) {
        // Only dataType 2 goes to the merchant table; every other value, including 3, falls
        // through to the store table. Comparing the Integer with == 2 unboxes it, so a null
        // dataType throws NullPointerException.
        if (dataType == 2) {
            // The merchant mapper takes MerchantProductPricesPO, so the list is bean-copied into
            // that type. Both branches write the same five fields and match rows by id, so only
            // these columns change.
            List<MerchantProductPricesPO> copy = BeanUtils.copyList(updateList, MerchantProductPricesPO.class);
            merchantPriceMapper.batchUpdateByJdbc(
                    new BatchUpdateParam(copy).withUpdateFields(new String[]{"salePriceWithTax", "grossProfitRate", "versionNo", "updateTime", "thirdUpdateTime"}).eqField("id"));
        } else {
            storePriceMapper.batchUpdateByJdbc(new BU(updateList, new String[]{"salePriceWithTax", "grossProfitRate", "versionNo", "updateTime", "thirdUpdateTime"}).eqField("id"));
        }
    }

    @Override
    public int[] batchUpdateDefaultMerchantProductPriceWithNewTx(List<MerchantProductPricePO> updateList) {
        // Same five-field update as the store branch of the method above, but it returns the
        // per-row counts from the JDBC batch to the caller.
        return storePriceMapper.batchUpdateByJdbc(new BU(updateList, new String[]{"salePriceWithTax", "grossProfitRate", "versionNo", "updateTime", "thirdUpdateTime"}).eqField("id"));
    }

    @Override
    public void saveProductPriceSyncLog(List<ProductPriceSyncLogPo> productPriceSyncLogPoList) {
        productPriceSyncLogMapper.saveProductPriceSyncLog(productPriceSyncLogPoList);
    }

    @Override
    public SyncProductInfoResponse saveMerchantProductPriceWithTx(List<SyncMerchantProductPriceVO> productPriceList, Map<String, BigDecimal> priceMap, SyncProductInfoResponse response, Map<Long, Long> productIdSerialNoMap,String pid) {
        // Convenience entry that enables both third-party sync and the remote price-abnormality
        // check before delegating.
        return saveMerchantProductPrice(productPriceList, priceMap, response, productIdSerialNoMap, true,true,pid);
    }

    @Override
    public SyncProductInfoResponse saveMerchantProductPrice(List<SyncMerchantProductPriceVO> productPriceList, Map<String, BigDecimal> priceMap, SyncProductInfoResponse response, Map<Long, Long> productIdSerialNoMap,boolean async,Boolean isCheckPriceRule,String pid) {
        // Builds the plan first. Rows routed to audit append FailData entries to response's fail
        // list, and the caller gets that list back through the returned response.
        PriceUpdateRelatedDataDto priceUpdateRelatedData = getPriceUpdateRelatedData(productPriceList, priceMap, response.getFailList(),isCheckPriceRule);
        // Persisted through self with dataType fixed at 3, so new rows are inserted and updated
        // rows written through the store price mapper, and the log uses the SP nodes.
        self.savePriceUpdateRelatedDataWithTx(priceUpdateRelatedData, 3,pid);
        // When enabled, sync is queued for every input product id, including ids whose new price
        // was sent to audit instead of being written.
        if (async && CollectionUtils.isNotEmpty(productPriceList)) {
            syncThirdMpPrice(productPriceList, productIdSerialNoMap, 3);
        }
        return response;
    }

    @Override
    public void syncThirdMpPrice(List<SyncMerchantProductPriceVO> productPriceList, Map<Long, Long> productIdSerialNoMap, int dateType) {
        //发送消息
        try {
            // Product ids (the vo ids) feed both the cache event and the third-party sync DTO, in
            // input order and with any duplicates kept.
            List<Long> mpIds = productPriceList.stream().map(SyncMerchantProductPriceVO::getId).collect(Collectors.toList());
            EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(mpIds));
            // The DTO carries the ids, the caller's dateType and a constant 1. The serial-number
            // map is passed through as given and can be null; updateStoreProuctPrice passes null
            // into saveMerchantProductPrice.
            ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(mpIds, dateType, 1);
            thirdMpSyncBatchUpsertDTO.setSerialNoMap(productIdSerialNoMap);
            thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(), SessionHelper.getUserId());
        } catch (Exception e) {
            // Any failure in the event or the sync call is logged here and does not propagate, so
            // the caller never sees an exception from this step.
            log.error("调用upsertThirdMpSyncWithTx异常,{}", e);
        }
    }

    @Override
    public SyncProductInfoResponse updatePriceStrategyAndStoreProductPriceWithTx(List<ProductPO> needUpdateStrategyStoreProduct, List<SyncMerchantProductPriceVO> storeProductPriceList, Map<String, BigDecimal> storePriceMap, PriceUpdateResponse response, Map<Long, Long> productIdSerialNoMap,String pid) {
        // Writes the new priceLevel of each store product first. The price save that follows
        // passes isCheckPriceRule false, so every existing price row is updated directly and no
        // audit is created.
        productMapper.batchUpdateStoreProductPriceLevel(needUpdateStrategyStoreProduct);
        addUpdatePriceStrategyLog(needUpdateStrategyStoreProduct, storePriceMap,pid);
        return saveMerchantProductPrice(storeProductPriceList, storePriceMap, response, productIdSerialNoMap,true,false,pid);
    }

    private void addUpdatePriceStrategyLog(List<ProductPO> needUpdateStrategyStoreProduct, Map<String, BigDecimal> storePriceMap,String pid) {
        //记录dolog日志
        try {
            // The log is tagged with every code in storePriceMap and every updated store product
            // id. It has one context entry per product, with that product's new priceLevel
            // converted to a string.
            DoLogUtil.createChildOptLog(pid,NodeEnum.UPDATE_SP_PRICE_STRATEGY, DoLogTagDTO.DoLogTagDTOBuilder.create().codeList(storePriceMap.keySet())
                            .storeProductIdList(needUpdateStrategyStoreProduct.stream().map(BaseEntity::getId).collect(Collectors.toList())).build(),
                needUpdateStrategyStoreProduct.stream().map(item->
                            DoLogContextDTO.DoLogContextDTOBuilder.create().spId(item.getId()).code(item.getCode()).priceStrategy(String.valueOf(item.getPriceLevel())).build()).collect(Collectors.toList()));
        } catch (Exception e) {
            // Logging failures are swallowed so that they cannot roll back or abort the strategy
            // update.
            log.error("记录dolog日志异常", e);
        }
    }

    @Override
    public PriceUpdateRelatedDataDto getPriceUpdateRelatedData(List<SyncMerchantProductPriceVO> productPriceList, Map<String, BigDecimal> priceMap, List<SyncProductInfoResponse.FailData> failList,Boolean checkPrice) {
        // The ids collected here are the vo ids, which the audit table stores as
        // merchantProductId, so existing audits are matched on that column.
        List<Long> productIdList = productPriceList.stream().map(SyncMerchantProductPriceVO::getId).collect(Collectors.toList());
        // Loads audit rows with status 0 for these products. The ids of each matched product are
        // auto-passed below, whether the new price is applied directly or a fresh audit replaces
        // them.
        List<MpPriceAuditPO> productPriceAudits = mpPriceAuditMapper.list(
                new Q().eq("status", 0)
                        .in("merchantProductId", productIdList)
        );
        // Groups audit ids by merchantProductId. The merge function appends instead of throwing on
        // a duplicate key, so a product with status-0 audits 11 and 12 maps to [11, 12].
        Map<Long, List<Long>> auditMap = productPriceAudits.stream().collect(Collectors.toMap(MpPriceAuditPO::getMerchantProductId, value->Lists.newArrayList(value.getId()), (oldList, newList)-> {
            oldList.addAll(newList);
            return oldList;
        }));
        // These six lists go into the DTO by reference, so filling them in the loop below fills
        // the DTO that is returned.
        List<MerchantProductPricePO> updateList = new ArrayList<>();
        List<MpPriceAuditPO> auditList = new ArrayList<>();
        List<MpPriceAuditDetailPO> auditDetailList = new ArrayList<>();
        // 批量更新审核状态为审核成功
        List<MpPriceAuditPO> updateAuditList = new ArrayList<>();
        List<MpPriceAuditDetailPO> auditDetailUpdateList = new ArrayList<>();
        List<MerchantProductPriceVO> createMerchantProductPriceList = new ArrayList<>();
        PriceUpdateRelatedDataDto priceUpdateRelatedData = new PriceUpdateRelatedDataDto(updateList, auditList,
                auditDetailList, createMerchantProductPriceList, auditDetailUpdateList, updateAuditList);
        // 判定要不要上价格审核
        Map<Long, Boolean> checkAbnormalMap = getPriceAuditMap(productPriceList, priceMap, checkPrice);
        for (SyncMerchantProductPriceVO vo : productPriceList) {
            // The proposed price is looked up by product code; a code missing from priceMap gives
            // null here.
            BigDecimal price = priceMap.get(vo.getCode());
            //新增
            if (Objects.isNull(vo.getMppId())) {
                // No existing price row id (mppId) means a new row is inserted. This branch never
                // consults the audit check, so a first price is never held for audit.
                MerchantProductPriceVO savePrice = new MerchantProductPriceVO();
                setMerchantProductPricePo(vo, savePrice);
                savePrice.setSalePriceWithTax(price);
                savePrice.setUpdateTime(new Date());
                savePrice.setThirdUpdateTime(new Date());
                // The rate is computed against the purchase price that setMerchantProductPricePo
                // has just fixed at zero.
                savePrice.setGrossProfitRate(CalcUtil.calcGrossProfileRate(savePrice.getSalePriceWithTax(), savePrice.getPurchasePriceWithTax()));
                createMerchantProductPriceList.add(savePrice);
                // Clears this product's entry in the loading price cache so that later reads
                // reload it after the insert.
                LoadingProductCache.newLoadingCache().getPrice().clear(savePrice.getMerchantProductId());
            } else {
                // TRUE, or no entry at all, writes the new price directly. FALSE holds it back as
                // a new audit and reports the code as failed. The map comes from getPriceAuditMap,
                // which fills an entry for every non-empty input.
                if (checkAbnormalMap.getOrDefault(vo.getId(), Boolean.TRUE)) {
                    MerchantProductPricePO po = getMerchantProductPricePO(vo, price);
                    updateList.add(po);
                    // 成功的, 也要更新审核状态
                    if (CollectionUtils.isNotEmpty(auditMap.get(vo.getId()))) {
                        updateAuditList.addAll(getAuditPassPO(auditMap.get(vo.getId())));
                    }
                } else {
                    // The detail links to its audit through the audit's generated id, so the audit
                    // must be built first and passed into the detail builder.
                    MpPriceAuditPO mpPriceAudit = getMerchantProductPriceAudit(vo);
                    MpPriceAuditDetailPO auditDetail = getMpPriceAuditDetailPO(vo, price, mpPriceAudit);
                    auditList.add(mpPriceAudit);
                    auditDetailList.add(auditDetail);
                    // 已经存在的话, 老的要更新成功
                    if (CollectionUtils.isNotEmpty(auditMap.get(vo.getId()))) {
                        updateAuditList.addAll(getAuditPassPO(auditMap.get(vo.getId())));
                    }
                    // The failure is reported under the product code as skuId with
                    // PRICE_AUDIT_EXCEPTION. The list overload of savePriceUpdateRelatedDataWithTx
                    // later reads these skuIds to drop the same codes from its store-product
                    // cascade.
                    SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
                    failData.setSkuId(vo.getCode());
                    failData.setCode(FailDataExceptionEnum.PRICE_AUDIT_EXCEPTION.getCode());
                    failData.setReason(FailDataExceptionEnum.PRICE_AUDIT_EXCEPTION.getMessage());
                    failList.add(failData);
                }
            }
        }
        return priceUpdateRelatedData;
    }

    private List<MpPriceAuditPO> getAuditPassPO(List<Long> ids) {
        // Builds partial audit rows carrying only the id and the pass fields (status, audit time,
        // auditor name and id). savePriceUpdateRelatedDataWithTx updates them by id with a fixed
        // field list, so other columns keep their stored values.
        List<MpPriceAuditPO> auditPOList = new ArrayList<>();
        ids.stream().forEach(e -> {
            MpPriceAuditPO mpPriceAuditPO = new MpPriceAuditPO();
            mpPriceAuditPO.setAuditTime(new Date());
            mpPriceAuditPO.setId(e);
            mpPriceAuditPO.setStatus(PriceStatusEnum.AUDIT_STATUS_PASS.getCode());
            mpPriceAuditPO.setAuditName("AUTO");
            mpPriceAuditPO.setAuditId(9999L);
            auditPOList.add(mpPriceAuditPO);
        });
        return auditPOList;
    }

    /**
     * Maps each product id to TRUE (write the price directly) or FALSE (send to audit). Empty
     * input gives an empty map, and callers then treat a missing entry as TRUE.
     */
    private static Map<Long, Boolean> getPriceAuditMap(List<SyncMerchantProductPriceVO> productPriceList, Map<String, BigDecimal> priceMap, Boolean isCheckPrice) {
        // 没有元素, 直接返回
        Map<Long, Boolean> checkAbnormalMap = Maps.newHashMap();
        if (CollectionUtils.isEmpty(productPriceList)) {
            return checkAbnormalMap;
        }
        // 传false就不需要验证异常
        if (!isCheckPrice) {
            productPriceList.stream().forEach(e -> checkAbnormalMap.put(e.getId(),Boolean.TRUE));
            return checkAbnormalMap;
        }
        MerchantPriceAbnormalRequest request = new MerchantPriceAbnormalRequest();
        // dimensionType is 1 only when every row has storeId -1, which
        // batchUpdateAuditStatusWithTx treats as merchant-level; a batch mixing in any other store
        // id sends 0.
        request.setDimensionType(productPriceList.stream().allMatch(item -> item.getStoreId() == -1L) ? 1 : 0);
        // Each entry pairs the product id with its current price (vo.getPrice) and the proposed
        // price from priceMap, looked up by code.
        List<MerchantPriceAbnormalDTO> data = productPriceList.stream()
                .map(item -> MerchantPriceAbnormalDTO.build(item.getId(), item.getPrice(), priceMap.get(item.getCode())))
                .collect(Collectors.toList());
        request.setDataList(data);
        // Synchronous remote call with no try/catch here, so a failure propagates and aborts plan
        // building before anything is saved.
        MerchantPriceAbnormalResponse response = SoaSdk.invoke(request);
        // An empty response list leaves resultMap empty. Duplicate product ids in the response
        // would make Collectors.toMap throw IllegalStateException.
        Map<Long, Boolean> resultMap = CollectionUtils.isEmpty(response.getDataList()) ? Maps.newHashMap() : response.getDataList().stream().collect(Collectors.toMap(MerchantPriceAbnormalDTO::getProductId, MerchantPriceAbnormalDTO::getAbnormal));
        // 如果有元素,但是没有返回,则全部是true
        productPriceList.stream().forEach(e -> checkAbnormalMap.put(e.getId(),Objects.equals(e.getIsSkipPriceAudit(), Integer.valueOf(1)) ? Boolean.TRUE : resultMap.getOrDefault(e.getId(),Boolean.TRUE)));
        return checkAbnormalMap;
    }

    private MerchantProductPricePO getMerchantProductPricePO(SyncMerchantProductPriceVO vo, BigDecimal price) {
        // Builds a partial row keyed by the existing mppId. Only the five fields listed in
        // batchUpdateDefaultMerchantProductPriceWithTx are written; merchantProductId, code and
        // merchantId are carried only for addUpdatePriceLog.
        MerchantProductPricePO po = new MerchantProductPricePO();
        po.setId(vo.getMppId());
        po.setSalePriceWithTax(price);
        po.setUpdateTime(new Date());
        // The version is bumped from the value loaded with the vo, so 4 becomes 5. A null
        // versionNo would throw on unboxing.
        po.setVersionNo(vo.getVersionNo() + 1);
        po.setThirdUpdateTime(new Date());
        po.setMerchantProductId(vo.getId());
        // The rate uses the purchase price loaded with the vo, not any value from this request.
        po.setGrossProfitRate(CalcUtil.calcGrossProfileRate(po.getSalePriceWithTax(), vo.getPurchasePriceWithTax()));
        po.setCode(vo.getCode());
        po.setMerchantId(vo.getMerchantId());
        return po;
    }

    private MpPriceAuditPO getMerchantProductPriceAudit(SyncMerchantProductPriceVO vo) {
        // Builds a new audit in AUDIT_STATUS_WAIT, owned by the current session user.
        // merchantProductId and productId both get the vo id, and the UUID set below is also the
        // key that the detail row points to.
        MpPriceAuditPO mpPriceAudit = new MpPriceAuditPO();
        mpPriceAudit.setId(UuidUtils.getUuid());
        mpPriceAudit.setStatus(PriceStatusEnum.AUDIT_STATUS_WAIT.getCode());
        mpPriceAudit.setApplicationTime(new Date());
        mpPriceAudit.setStoreId(vo.getStoreId());
        mpPriceAudit.setChannelCode(vo.getChannelCode());
        mpPriceAudit.setUserId(SessionHelper.getUserId());
        mpPriceAudit.setUserName(SessionHelper.getUsername());
        mpPriceAudit.setMerchantProductId(vo.getId());
        mpPriceAudit.setProductId(vo.getId());
        mpPriceAudit.setMerchantId(vo.getMerchantId());
        mpPriceAudit.setIsAvailable(1);
        mpPriceAudit.setIsDeleted(0);
        mpPriceAudit.setVersionNo(0);
        mpPriceAudit.setCompanyId(CommonConstant.COMPANY_ID);
        mpPriceAudit.setCreateTime(new Date());
        return mpPriceAudit;
    }

    private MpPriceAuditDetailPO getMpPriceAuditDetailPO(SyncMerchantProductPriceVO vo, BigDecimal price, MpPriceAuditPO mpPriceAudit) {
        // One detail per audit records the sale-price change as before and after strings.
        // beforeValue stays unset when there is no current price, and afterValue calls toString,
        // so the proposed price must be non-null.
        MpPriceAuditDetailPO auditDetail = new MpPriceAuditDetailPO();
        auditDetail.setPriceAuditId(mpPriceAudit.getId());
        // The detail is tagged with the modify type PRICE_SHEET_STRATEGY_CALC_TYPE_1.
        auditDetail.setModifyType(PriceTypeEnum.PRICE_SHEET_STRATEGY_CALC_TYPE_1.getCode());
        if (null != vo.getPrice()) {
            auditDetail.setBeforeValue(vo.getPrice().toString());
        }
        auditDetail.setAfterValue(price.toString());
        auditDetail.setId(UuidUtils.getUuid());
        auditDetail.setIsAvailable(1);
        auditDetail.setIsDeleted(0);
        auditDetail.setVersionNo(0);
        auditDetail.setCompanyId(CommonConstant.COMPANY_ID);
        return auditDetail;
    }

    @Override
    public void savePriceUpdateRelatedDataWithTx(PriceUpdateRelatedDataDto priceUpdateRelatedData, Integer dataType, String pid) {
        // Writes happen in this order: new audits, their details, auto-passed audits, then price
        // inserts and updates. Each step is skipped when its list is empty, so an empty plan only
        // writes logs.
        if (CollectionUtils.isNotEmpty(priceUpdateRelatedData.getMerchantProductPriceAuditList()))
            mpPriceAuditMapper.batchAdd(new BatchInsertParam(priceUpdateRelatedData.getMerchantProductPriceAuditList()));
        if (CollectionUtils.isNotEmpty(priceUpdateRelatedData.getMpPriceAuditDetailPOList()))
            merchantProductPriceAuditDetailMapper.batchAdd(new BatchInsertParam(priceUpdateRelatedData.getMpPriceAuditDetailPOList()));
        if (CollectionUtils.isNotEmpty(priceUpdateRelatedData.getUpdateAuditPOList())) {
            // Auto-pass rows are matched by id, and only the six listed fields are written.
            mpPriceAuditMapper.batchUpdate(new BatchUpdateParam(priceUpdateRelatedData.getUpdateAuditPOList())
                    .withUpdateFields(new String[]{"status", "auditTime", "updateUsername", "updateTime", "auditId", "auditName"}).eqField("id"));
        }
        // dataType 3 inserts through the store price mapper and any other value through the
        // merchant mapper. Both update branches go through self, where only dataType 2 selects the
        // merchant table.
        if (dataType == 3) {
            if (!priceUpdateRelatedData.getMerchantProductPriceVOList().isEmpty())
                storePriceMapper.batchSavePrice(priceUpdateRelatedData.getMerchantProductPriceVOList());
            if (!priceUpdateRelatedData.getMerchantProductPricePOList().isEmpty())
                self.batchUpdateDefaultMerchantProductPriceWithTx(priceUpdateRelatedData.getMerchantProductPricePOList(), dataType);
        } else {
            if (!priceUpdateRelatedData.getMerchantProductPriceVOList().isEmpty())
                merchantPriceMapper.batchSavePrice(priceUpdateRelatedData.getMerchantProductPriceVOList());
            if (!priceUpdateRelatedData.getMerchantProductPricePOList().isEmpty())
                self.batchUpdateDefaultMerchantProductPriceWithTx(priceUpdateRelatedData.getMerchantProductPricePOList(), dataType);
        }
        // Logging runs after all writes and swallows its own exceptions, so a logging failure
        // never undoes the saved prices.
        addUpdatePriceLog( priceUpdateRelatedData,dataType,pid);
    }

    private void addUpdatePriceLog(PriceUpdateRelatedDataDto priceUpdateRelatedData, Integer dataType,String pid) {
        //记录dolog日志
        try {
            // Inserted rows are grouped by merchantId, and each group gets one child log tagged
            // with that merchant.
            Map<Long, List<MerchantProductPriceVO>> addMap = priceUpdateRelatedData.getMerchantProductPriceVOList().stream().collect(Collectors.groupingBy(MerchantProductPricePO::getMerchantId));
            for (Map.Entry<Long, List<MerchantProductPriceVO>> entry : addMap.entrySet()) {
                Long merchantId = entry.getKey();
                DoLogTagDTO.DoLogTagDTOBuilder updatePriceBuilder = DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId);
                DoLogUtil.createChildOptLog(pid,Objects.equals(Integer.valueOf(3),dataType) ? NodeEnum.ADD_SP_PRICE : NodeEnum.ADD_MP_PRICE, updatePriceBuilder.build(),
                        priceUpdateRelatedData.getMerchantProductPriceVOList().stream().map(item -> {
                            DoLogContextDTO.DoLogContextDTOBuilder builder = DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(merchantId).code(item.getCode()).price(item.getSalePriceWithTax());
                            // With dataType 3 the product id is recorded as spId; with any other
                            // dataType it is recorded as mpId.
                            if (Objects.equals(Integer.valueOf(3), dataType)){
                                builder.spId(item.getMerchantProductId());
                            }else {
                                builder.mpId(item.getMerchantProductId());
                            }
                            return builder.build();
                        }).collect(Collectors.toList()));
            }
            // Updated rows are grouped by merchantId in the same way, and each log is tagged with
            // the codes of that merchant's updated rows.
            Map<Long, List<MerchantProductPricePO>> updateMap = priceUpdateRelatedData.getMerchantProductPricePOList().stream().collect(Collectors.groupingBy(MerchantProductPricePO::getMerchantId));
            for (Map.Entry<Long, List<MerchantProductPricePO>> entry : updateMap.entrySet()) {
                Long merchantId = entry.getKey();
                List<String> codeList = entry.getValue().stream().map(MerchantProductPricePO::getCode).collect(Collectors.toList());
                DoLogUtil.createChildOptLog(pid,Objects.equals(Integer.valueOf(3),dataType) ? NodeEnum.UPDATE_SP_PRICE : NodeEnum.UPDATE_MP_PRICE, DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codeList).build(),
                        priceUpdateRelatedData.getMerchantProductPricePOList().stream().map(item -> {
                            DoLogContextDTO.DoLogContextDTOBuilder builder = DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(merchantId).code(item.getCode()).price(item.getSalePriceWithTax());
                            if (Objects.equals(Integer.valueOf(3), dataType)){
                                builder.spId(item.getMerchantProductId());
                            }else {
                                builder.mpId(item.getMerchantProductId());
                            }
                            return builder.build();
                        }).collect(Collectors.toList()));
            }
        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
        }
    }

    @Override
    public void savePriceUpdateRelatedDataWithTx(List<SyncMerchantProductPriceVO> existMerchantProductPriceList, List<SyncMerchantProductPriceVO> storeProductPriceList, Map<String, BigDecimal> priceMap, List<SyncProductInfoResponse.FailData> failList, Long merchantId,String pid) {
        // The merchant plan is built first, with the abnormality check on. Its audit failures land
        // in failList before the store cascade reads that list.
        PriceUpdateRelatedDataDto merchantPriceData = getPriceUpdateRelatedData(existMerchantProductPriceList, priceMap, failList,Boolean.TRUE);

        // Collects codes to exclude. Failures already in failList when the method was called count
        // too, not only the ones added by the line above.
        List<String> errorCode = failList.stream().map(SyncProductInfoResponse.FailData::getSkuId).collect(Collectors.toList());
        // Store products are kept only if their code did not fail and their priceLevel equals
        // MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3's code; all others keep their current store price.
        List<SyncMerchantProductPriceVO> needUpdatePriceStoreProducts = storeProductPriceList.stream().filter(item -> !errorCode.contains(item.getCode()))
                .filter(productPriceVO -> MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3.getCode().equals(productPriceVO.getPriceLevel())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(needUpdatePriceStoreProducts)) {
            // Stores are de-duplicated before the remote lookup, so each store's coefficient is
            // fetched once.
            List<Long> storeIds = needUpdatePriceStoreProducts.stream().map(SyncMerchantProductPriceVO::getStoreId).distinct().collect(Collectors.toList());
            OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> storeInfos = queryStoreInfos(storeIds);
            // A store with no coefficient uses 1, and for a store id returned twice the last value
            // wins. Example: merchant price 20.00 with coefficient 0.95 gives a store price of
            // 19.0000.
            Map<Long, BigDecimal> storePriceCoefficientMap = storeInfos.getData().stream().collect(Collectors.toMap(k -> k.getStoreId(), k -> k.getPriceCoefficient() == null ? BigDecimal.ONE : k.getPriceCoefficient(), (v1, v2) -> v2));
            // The store plan is saved with dataType 3 before the merchant plan is saved with
            // dataType 2, and both saves go through the injected bean.
            PriceUpdateRelatedDataDto storePriceData = assembleStorePriceUpdateRelatedData(priceMap, needUpdatePriceStoreProducts, storePriceCoefficientMap);
            //更新门店级商品价格
            mpPriceAuditManage.savePriceUpdateRelatedDataWithTx(storePriceData, 3,pid);
        }

        //更新商家级商品价格
        mpPriceAuditManage.savePriceUpdateRelatedDataWithTx(merchantPriceData, 2,pid);

        //同步第三方门店商品
        List<Long> storeProductIds = needUpdatePriceStoreProducts.stream().map(SyncMerchantProductPriceVO::getId).collect(Collectors.toList());
        // The event and third-party sync cover only the cascaded store products. An empty list is
        // still sent when no store product qualified.
        EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(storeProductIds));
        syncThirdProductManage.syncThirdMp(storeProductIds, new HashMap<>(), 3, 1);
    }

    @Override
    public void saveRreferenceSettlementPriceUpdateRelatedDataWithTx(Map<String, BigDecimal> referenceSettlementPriceMap, List<SyncProductInfoResponse.FailData> failList, Long merchantId,String pid) {
        // The settlement price is applied only to store-side products in the channels configured
        // under this key. Without any configured channel, or with an empty map, nothing is written
        // or logged.
        List<String> channel = ConfigReadUtil.getStringValues("REFERENCE_SETTLEMENT_PRICE_CHANNEL");
        if (CollectionUtils.isNotEmpty(channel)&&!referenceSettlementPriceMap.isEmpty()) {
            // Store-side targets are dataType 3 products of this merchant in the configured
            // channels; merchant products are matched only by merchant and code.
            List<ProductPO> list = productMapper.list(new QueryParam( "id", "code")
                    .eq("dataType",3)
                    .eq("merchantId",merchantId)
                    .in("channelCode",channel)
                    .in("code",referenceSettlementPriceMap.keySet()));
            List<MerchantProductPO> merchantProductList = newMerchantProductMapper.list(new QueryParam( "id", "code").eq("merchantId",merchantId)
                    .in("code",referenceSettlementPriceMap.keySet()));
            // Both lookups are grouped by code because one code can match several products, for
            // example the same code in two channels. Each match gets its own update row.
            Map<String, List<ProductPO>> codeByChannelProduct = list.stream().collect(Collectors.groupingBy(ProductPO::getCode));
            Map<String, List<MerchantProductPO>> codeByMerchantProduct = merchantProductList.stream().collect(Collectors.groupingBy(MerchantProductPO::getCode));
            List<MerchantProductPricePO> updateForProduct = new ArrayList<>();
            List<MerchantProductPricesPO> updateForMerchantProduct = new ArrayList<>();
            List<Long> cleanReferenceMerchantPriceIds = new ArrayList<>();
            List<Long> cleanReferenceStorePriceIds = new ArrayList<>();
            // Codes with a null price are skipped. A code that matches both kinds of product gets
            // a row in each list.
            referenceSettlementPriceMap.keySet().forEach(item->{
                if (referenceSettlementPriceMap.get(item)==null){
                    return;
                }
                if (codeByChannelProduct.containsKey(item)){
                    List<ProductPO> productPOS = codeByChannelProduct.get(item);
                    for (ProductPO productPO:productPOS){
                        MerchantProductPricePO po = new MerchantProductPricePO();
                        po.setReferenceSettlementPrice(referenceSettlementPriceMap.get(item));
                        po.setMerchantProductId(productPO.getId());
                        updateForProduct.add(po);
                        cleanReferenceStorePriceIds.add(po.getMerchantProductId());
                    }
                }if (codeByMerchantProduct.containsKey(item)){
                    List<MerchantProductPO> productPOS = codeByMerchantProduct.get(item);
                    for (MerchantProductPO productPO:productPOS){
                        MerchantProductPricesPO po = new MerchantProductPricesPO();
                        po.setReferenceSettlementPrice(referenceSettlementPriceMap.get(item));
                        po.setMerchantProductId(productPO.getId());
                        updateForMerchantProduct.add(po);
                        cleanReferenceMerchantPriceIds.add(po.getMerchantProductId());
                    }
                }
            });
            if (CollectionUtils.isNotEmpty(updateForProduct)) {
                // Rows are matched by merchantProductId rather than by price-row id, and only
                // referenceSettlementPrice is written, so every price row of that product gets the
                // value.
                storePriceMapper.batchUpdateByJdbc(
                        new BatchUpdateParam(updateForProduct)
                                .withUpdateFields("referenceSettlementPrice").eqField("merchantProductId"));
                // The cache event names the settlement-price field so that only that cached field
                // is refreshed, and it is sent only for the store side.
                EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(cleanReferenceStorePriceIds)
                        .setPriceType(ProductCacheEnum.STORE_PRODUCT_REFERENCE_SETTLEMENT_PRICE.getCacheField()));
            }
                if (CollectionUtils.isNotEmpty(updateForMerchantProduct)) {
                    // The merchant-side table is updated with no cache event.
                    merchantPriceMapper.batchUpdateByJdbc(
                            new BatchUpdateParam(updateForMerchantProduct)
                                    .withUpdateFields("referenceSettlementPrice").eqField("merchantProductId"));
                }
            // Logs are tagged with every submitted code, including codes that matched no product.
            addSettlementPriceLog(referenceSettlementPriceMap.keySet(),merchantId,pid,updateForProduct,updateForMerchantProduct);
        }
    }

    @Override
    public void saveCostPriceUpdateRelatedDataWithTx(Map<String, BigDecimal> costPriceMap, List<SyncProductInfoResponse.FailData> failList, Long merchantId,String pid) {
        // Same shape as the settlement flow but with no channel filter. A null or empty map does
        // nothing.
        if (costPriceMap!=null&&!costPriceMap.isEmpty()) {
            // Store-side products are limited to dataType 3 rows of this merchant.
            List<ProductPO> products = productMapper.list(new QueryParam("id", "code").in("code", costPriceMap.keySet())
                    .eq("dataType",3)
                    .eq("merchantId",merchantId)
            );
            List<MerchantProductPO> merchantProductPOS = newMerchantProductMapper.list(new QueryParam("id", "code").in("code", costPriceMap.keySet())
                    .eq("merchantId",merchantId));
            Map<String, List<ProductPO>> codeByProduct = products.stream().collect(Collectors.groupingBy(ProductPO::getCode));
            Map<String, List<MerchantProductPO>> codeByMerchantProduct = merchantProductPOS.stream().collect(Collectors.groupingBy(MerchantProductPO::getCode));
            List<MerchantProductPricePO> productPriceList = new ArrayList<>();
            List<MerchantProductPricesPO> merchantProductPriceList = new ArrayList<>();
            List<Long> cleanMerchantPriceIds = new ArrayList<>();
            List<Long> cleanStorePriceIds = new ArrayList<>();
            // A null cost is skipped. Otherwise each matching product on each side gets a partial
            // row holding only merchantProductId and purchasePriceWithTax.
            costPriceMap.entrySet().forEach(item -> {
                BigDecimal price = item.getValue();
                if (price == null) {
                    return;
                }
                if (codeByProduct.containsKey(item.getKey())) {
                    List<ProductPO> productPOS = codeByProduct.get(item.getKey());
                    for (ProductPO productPO : productPOS) {
                        MerchantProductPricePO po = new MerchantProductPricePO();
                        po.setPurchasePriceWithTax(price);
                        po.setMerchantProductId(productPO.getId());
                        productPriceList.add(po);
                        cleanStorePriceIds.add(po.getMerchantProductId());
                    }
                }
                if (codeByMerchantProduct.containsKey(item.getKey())) {
                    List<MerchantProductPO> productPOS = codeByMerchantProduct.get(item.getKey());
                    for (MerchantProductPO productPO : productPOS) {
                        MerchantProductPricesPO po = new MerchantProductPricesPO();
                        po.setPurchasePriceWithTax(price);
                        po.setMerchantProductId(productPO.getId());
                        merchantProductPriceList.add(po);
                        cleanMerchantPriceIds.add(po.getMerchantProductId());
                    }
                }
            });
            if (CollectionUtils.isNotEmpty(productPriceList)) {
                // Written through the dedicated cost-price mapper method using those partial rows,
                // followed by a cost-price cache event for the store side only.
                storePriceMapper.updateCostPriceByMerchantProductId(productPriceList);
                EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(cleanStorePriceIds)
                        .setPriceType(ProductCacheEnum.STORE_PRODUCT_COST_PRICE.getCacheField()));
            }
            if (CollectionUtils.isNotEmpty(merchantProductPriceList)) {
                // The merchant side gets the same mapper call with no cache event.
                merchantPriceMapper.updateCostPriceByMerchantProductId(merchantProductPriceList);
            }
            addCostPriceLog(costPriceMap.keySet(),merchantId,pid,productPriceList,merchantProductPriceList);
        }
    }

    /**
     * Writes at most two logs: store side with spId and merchant side with mpId. Each is tagged
     * with every submitted code and the affected product ids, and failures are logged and
     * swallowed.
     */
    private void addCostPriceLog(Collection<String> codeList, Long merchantId, String pid, List<MerchantProductPricePO> productPriceList, List<MerchantProductPricesPO> merchantProductPriceList) {
        //记录dolog日志
        try {
            if (CollectionUtils.isNotEmpty(productPriceList)) {
                DoLogUtil.createChildOptLog(pid, NodeEnum.UPDATE_SP_COST_PRICE, DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codeList).merchantProductIdList(productPriceList.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList())).build(),
                        productPriceList.stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(merchantId).spId(item.getMerchantProductId()).costPrice(item.getPurchasePriceWithTax()).build()).collect(Collectors.toList()));
            }
            if (CollectionUtils.isNotEmpty(merchantProductPriceList)) {
                DoLogUtil.createChildOptLog(pid, NodeEnum.UPDATE_MP_COST_PRICE, DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codeList).merchantProductIdList(merchantProductPriceList.stream().map(MerchantProductPricesPO::getMerchantProductId).collect(Collectors.toList())).build(),
                        merchantProductPriceList.stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(merchantId).mpId(item.getMerchantProductId()).costPrice(item.getPurchasePriceWithTax()).build()).collect(Collectors.toList()));
            }
        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
        }
    }

    /**
     * Same two-log structure as addCostPriceLog, for settlement prices; the store-side context
     * also records the settlement price.
     */
    private void addSettlementPriceLog(Collection<String> codeList, Long merchantId, String pid, List<MerchantProductPricePO> productPriceList, List<MerchantProductPricesPO> merchantProductPriceList) {
        //记录dolog日志
        try {
            if (CollectionUtils.isNotEmpty(productPriceList)) {
                DoLogUtil.createChildOptLog(pid, NodeEnum.UPDATE_SP_REFERENCE_SETTLEMENT_PRICE, DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codeList).merchantProductIdList(productPriceList.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList())).build(),
                        productPriceList.stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(merchantId).spId(item.getMerchantProductId()).costPrice(item.getPurchasePriceWithTax()).settlementPrice(item.getReferenceSettlementPrice()).build()).collect(Collectors.toList()));
            }
            if (CollectionUtils.isNotEmpty(merchantProductPriceList)) {
                DoLogUtil.createChildOptLog(pid, NodeEnum.UPDATE_MP_REFERENCE_SETTLEMENT_PRICE, DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codeList).merchantProductIdList(merchantProductPriceList.stream().map(MerchantProductPricesPO::getMerchantProductId).collect(Collectors.toList())).build(),
                        merchantProductPriceList.stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(merchantId).mpId(item.getMerchantProductId()).costPrice(item.getPurchasePriceWithTax()).build()).collect(Collectors.toList()));
            }
        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
        }
    }

    /**
     * 更新门店级商品的价格
     *
     * @param response
     * @param failList
     * @param priceMap
     * @param merchantId
     * @param storeId
     * @param serialNo
     */
    @Override
    public void updateStoreProuctPrice(PriceUpdateResponse response, List<SyncProductInfoResponse.FailData> failList, Map<String, BigDecimal> priceMap, Long merchantId, Long storeId, String serialNo,String pid) {
        // Every key of priceMap is a code to look up, so the store's price rows are loaded for
        // exactly the submitted codes.
        List<String> codeList = new ArrayList<>(priceMap.keySet());
        List<SyncMerchantProductPriceVO> productPriceList = queryStoreProductPrice(merchantId, storeId, codeList);

        if (CollectionUtils.isNotEmpty(productPriceList)) {
            Map<Long, String> productIdSerialNoMap = new HashMap<>();
            productPriceList.forEach(storeProductPriceVO -> productIdSerialNoMap.put(storeProductPriceVO.getId(), serialNo));
            // failList is attached to the response so that audit failures from the save below are
            // appended to it.
            response.setFailList(failList);
            // Saved through the bean with both sync and the abnormality check on. A null
            // serial-number map is passed to the sync step.
            mpPriceAuditManage.saveMerchantProductPrice(productPriceList, priceMap, response, null, true, true,pid);
            failList = response.getFailList();
            List<Long> storeProductIds = productPriceList.stream().map(SyncMerchantProductPriceVO::getId).collect(Collectors.toList());
            // After the save, the cache event and syncThirdMp run for every loaded store product,
            // in addition to the sync queued inside saveMerchantProductPrice.
            EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(storeProductIds));
            syncThirdProductManage.syncThirdMp(storeProductIds, new HashMap<>(), 3, 1);
        }
    }

    @Override
    public void updateStorereferenceSettlementPrice(PriceUpdateResponse response, List<SyncProductInfoResponse.FailData> failList, Map<String, BigDecimal> referenceSettlementPriceMap, Long merchantId, Long storeId, String serialNo,String pid) {
        // Only rows that already have a price row (mppId) and a non-null submitted price are
        // updated. No new rows are created, and no cache event or log is sent from here.
        if (!referenceSettlementPriceMap.isEmpty()) {
            List<SyncMerchantProductPriceVO> productPriceList = queryStoreProductPrice(merchantId, storeId, new ArrayList<>(referenceSettlementPriceMap.keySet()));

            List<MerchantProductPricePO> collect = productPriceList.stream().filter(item -> item.getMppId() != null)
                    .filter(item -> referenceSettlementPriceMap.containsKey(item.getCode()))
                    .filter(item -> referenceSettlementPriceMap.get(item.getCode()) != null).map(item -> {
                        MerchantProductPricePO merchantProductPricePO = new MerchantProductPricePO();
                        merchantProductPricePO.setReferenceSettlementPrice(referenceSettlementPriceMap.get(item.getCode()));
                        merchantProductPricePO.setMerchantProductId(item.getId());
                        merchantProductPricePO.setId(item.getMppId());
                        return merchantProductPricePO;
                    }
            ).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(collect)) {
                // Each update matches on both the price-row id and merchant_product_id, so a row
                // is changed only if both still agree.
                storePriceMapper.batchUpdate(new BatchUpdateParam(collect).withUpdateFields("referenceSettlementPrice").eqField("id")
                        .eqField("merchant_product_id", "merchantProductId"));
            }
        }
    }

    @Override
    public void batchUpdateAuditStatusWithTx(MerchantProductPriceVO merchantProductPriceVO, List<MerchantProductPriceVO> merchantProductPriceList, SceneEnum sceneEnum, String pid) {
        List<MerchantProductPriceVO> mqPriceList = new ArrayList<>();
        // Prices are applied only when the status is not 2 and there are details. The audit status
        // below is written in every case.
        if (merchantProductPriceVO.getStatus() != 2 && CollectionUtils.isNotEmpty(merchantProductPriceList)) {
            Map<Long, BigDecimal> priceCheckMap = new HashMap<>();
            for (MerchantProductPriceVO productPriceVO : merchantProductPriceList) {
                MerchantProductPriceVO updateParam = new MerchantProductPriceVO();
                updateParam.setMerchantProductId(productPriceVO.getMerchantProductId());
                updateParam.setMerchantId(productPriceVO.getMerchantId());
                updateParam.setStoreId(productPriceVO.getStoreId());
                // modifyType decides which field afterValue feeds: sale price (TYPE_1), both
                // afterPriceLevel and priceLevel (TYPE_4), or single price (TYPE_6). Any other
                // type sends an update carrying only the ids. afterValue must parse as a number,
                // or a NumberFormatException aborts the loop.
                if (productPriceVO.getModifyType() != null) {
                    if (productPriceVO.getModifyType().equals(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_1.getCode())) {
                        updateParam.setSalePriceWithTax(new BigDecimal(productPriceVO.getAfterValue()));
                    }
                    if (productPriceVO.getModifyType().equals(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_4.getCode())) {
                        updateParam.setAfterPriceLevel(Integer.parseInt(productPriceVO.getAfterValue()));
                        updateParam.setPriceLevel(Integer.parseInt(productPriceVO.getAfterValue()));
                    }
                    if (productPriceVO.getModifyType().equals(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_6.getCode())) {
                        updateParam.setSinglePrice(new BigDecimal(productPriceVO.getAfterValue()));
                    }
                }
                // Each detail is applied on its own through normalPriceManage, in list order.
                normalPriceManage.updatePriceWithTx(updateParam, sceneEnum, pid);
                if (updateParam.getSalePriceWithTax() != null) {
                    priceCheckMap.put(updateParam.getMerchantProductId(), updateParam.getSalePriceWithTax());

                    // 如果是商家级商品价格更新,并更新门店商品价格, 门店商品价格进行更新
                    if (updateParam.getStoreId() == -1L && merchantProductPriceVO.getStatus() == 1) {
                        merchantProductPriceManage.updateStoreProductPriceListWithTx(updateParam.getMerchantProductId(), updateParam.getSalePriceWithTax(), sceneEnum, pid);
                    }
                }

                mqPriceList.add(updateParam);
            }

        }
        // The audit status is written even when no price was applied, for example when the status
        // is 2.
        mpPriceAuditMapper.batchUpdateAuditStatus(merchantProductPriceVO);
        List<Long> merchantProductIds = merchantProductPriceList.stream().map(MerchantProductPriceVO::getMerchantProductId).collect(Collectors.toList());
        // The same id list tags both merchant products and store products, because a detail row
        // does not say which kind it is.
        DoLogTagDTO doLogTagDTO = DoLogTagDTO.DoLogTagDTOBuilder.create().merchantProductIdList(merchantProductIds).storeProductIdList(merchantProductIds).build();
        List<DoLogContextDTO> doLogContextDtoBuilderList = Lists.newArrayList();
        merchantProductPriceList.forEach(e->{
            DoLogContextDTO doLogContextDTO = DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(e.getMerchantId()).build();
            // A null storeId or -1 is logged as merchant-level with mpId; any other store is
            // logged with its storeId and spId.
            if (Objects.isNull(e.getStoreId()) || Objects.equals(e.getStoreId(), -1L)){
                doLogContextDTO.setMpId(e.getMerchantProductId());
            }else {
                doLogContextDTO.setStoreId(e.getStoreId());
                doLogContextDTO.setSpId(e.getMerchantProductId());
            }
            doLogContextDtoBuilderList.add(doLogContextDTO);
        });
        DoLogUtil.createChildOptLog(pid,sceneEnum, NodeEnum.UPDATE_PRICE_AUDIT,  doLogTagDTO, doLogContextDtoBuilderList);
    }
    @Override
    public List<MerchantProductPriceVO> listMpAuditByIds(MerchantProductPriceVO merchantProductPriceVO) {
        // Hands the VO straight to the mapper as the query criteria.
        return mpPriceAuditMapper.listMpAuditByIds(merchantProductPriceVO);
    }


    /**
     * 查询门店商品价格
     *
     * @param merchantId
     * @param storeId
     * @param codeList
     * @return
     */
    private List<SyncMerchantProductPriceVO> queryStoreProductPrice(Long merchantId, Long storeId, List<String> codeList) {
        SyncMerchantProductDTO params = new SyncMerchantProductDTO();
        params.setMerchantId(merchantId);
        params.setStoreId(storeId);
        params.setCodeList(codeList);
        // In the rows returned here a null mppId means the product has no price row yet, and
        // getPriceUpdateRelatedData then inserts one instead of updating.
        return storePriceMapper.getMerchantProductPriceByCode(params);
    }


    /**
     * 查询门店价格系数
     *
     * @param storeIds
     * @return
     */
    private OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> queryStoreInfos(List<Long> storeIds) {
        // Wraps the store ids in the SOA InputDTO envelope. The caller reads priceCoefficient from
        // getData() of the result.
        InputDTO<StoreQueryStoreInfoByStoreIdsRequest> storeInfoByStoreIdsRequestInputDTO = new InputDTO<>();
        StoreQueryStoreInfoByStoreIdsRequest storeQueryStoreInfoByStoreIdsRequest = new StoreQueryStoreInfoByStoreIdsRequest();
        storeQueryStoreInfoByStoreIdsRequest.setStoreIds(storeIds);
        storeInfoByStoreIdsRequestInputDTO.setData(storeQueryStoreInfoByStoreIdsRequest);
        return storeService.queryStoreInfoByStoreIdsList(storeInfoByStoreIdsRequestInputDTO);
    }

    /**
     * 组装更新门店级商品价格参数
     *
     * @param filteredCodePriceMap
     * @param needUpdatePriceStoreProducts
     * @param storePriceCoefficientMap
     * @return
     */
    private PriceUpdateRelatedDataDto assembleStorePriceUpdateRelatedData(Map<String, BigDecimal> filteredCodePriceMap,
                                                                          List<SyncMerchantProductPriceVO> needUpdatePriceStoreProducts,
                                                                          Map<Long, BigDecimal> storePriceCoefficientMap) {
        // For each store, the proposed prices are the submitted prices for codes that store
        // carries, scaled by its coefficient. Each store is planned with the check off, and the
        // plans are merged into one DTO.
        PriceUpdateRelatedDataDto storePriceUpdateRelatedData = new PriceUpdateRelatedDataDto();
        Map<Long, List<SyncMerchantProductPriceVO>> storeGroup = needUpdatePriceStoreProducts.stream().collect(Collectors.groupingBy(SyncMerchantProductPriceVO::getStoreId));
        storeGroup.forEach((key, value) -> {
            // Codes outside a store's own products are filtered out so that priceMap lookups in
            // the plan only see that store's codes.
            Set<String> existStoreProductCode = value.stream().map(SyncMerchantProductPriceVO::getCode).collect(Collectors.toSet());
            Map<String, BigDecimal> storePriceMap = new HashMap<>();
            filteredCodePriceMap.forEach((code, price) -> {
                if (existStoreProductCode.contains(code)) {
                    // Example: code A at 10.00 in a store with coefficient 0.9 becomes 9.000. A
                    // store missing from the coefficient map would make multiply receive null.
                    storePriceMap.put(code, price.multiply(storePriceCoefficientMap.get(key)));
                }
            });
            // A throwaway fail list is passed because, with the check off, every existing row is
            // marked TRUE and nothing can be routed to audit.
            PriceUpdateRelatedDataDto priceUpdateRelatedData = mpPriceAuditManage.getPriceUpdateRelatedData(value, storePriceMap, new ArrayList<>(),Boolean.FALSE);
            // Appends this store's lists onto the combined plan.
            storePriceUpdateRelatedData.addAll(priceUpdateRelatedData);
        });
        return storePriceUpdateRelatedData;
    }

    private void setMerchantProductPricePo(SyncMerchantProductPriceVO vo, MerchantProductPriceVO price) {
        // A new price row gets a fresh UUID and version 0. Market price, purchase price and
        // integral are zero, and dataType is STORE_MP whichever table the row is later inserted
        // into.
        price.setId(UuidUtils.getUuid());
        price.setVersionNo(0);
        price.setCode(vo.getCode());
        price.setProductId(vo.getId());
        price.setMerchantId(vo.getMerchantId());
        price.setStoreId(vo.getStoreId());
        price.setMarketPrice(new BigDecimal(0d));
        price.setPurchasePriceWithTax(new BigDecimal(0D));
        price.setIsAvailable(1);
        price.setDataType(MpTypeEnum.STORE_MP.getCode());
        price.setIntegralNum(new BigDecimal(0d));
        price.setMerchantProductId(vo.getId());
        price.setChannelCode(vo.getChannelCode());
        price.setSalePriceUnitType(1);
        price.setCompanyId(SystemContext.getCompanyId());
        // Falls back to CommonConstant.COMPANY_ID when SystemContext carries no company, so the
        // row always has a company id.
        if (null == price.getCompanyId()) {
            price.setCompanyId(CommonConstant.COMPANY_ID);
        }
    }
}
