/*
 * Manages merchant and store product prices. It reads price rows from two price tables with the
 * session's store and merchant filters lifted, and sends single-buy price changes through a
 * pending-audit flow that auto-approves whatever the price monitor accepts. It also clones price
 * rows, forwards price-strategy and stock-strategy switches to remote SOA calls, and pushes a
 * merchant sale price down to every store product using each store's price coefficient. Store
 * price writes record audit header and detail rows, mark third-party products for sync, clear the
 * price caches and send StoreProductPriceEvent. Store products whose new price is zero are taken
 * off sale, except those of type 40.
 */
package com.calvatro.product.business.manage.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MpPriceAuditDetailMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.price.MpPriceAuditMapper;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.SyncThirdProductService;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.price.MerchantPriceMonitorRuleManage;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.price.PriceStatusConstant;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.price.PriceStatusEnum;
import com.calvatro.product.model.enums.price.PriceTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MpPriceAuditDetailPO;
import com.calvatro.product.model.po.price.MpPriceAuditPO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceSwichVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.MerchantProductStockLevelSwitchVO;
import com.calvatro.product.model.vo.price.UpdateSinglePriceReq;
import com.calvatro.product.model.vo.price.UpdateThirdProductGroupPriceReq;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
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
import ody.soa.product.request.MdtUpdateStoreProductStockStrategyRequest;
import ody.soa.product.request.PriceUpdateStoreProductPriceStrategyRequest;
import ody.soa.product.response.MdtProductInfoResponse;
import ody.soa.product.response.PriceUpdateResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.curator.shaded.com.google.common.collect.Lists;
import org.apache.curator.shaded.com.google.common.collect.Maps;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * The base service works against the primary price mapper handed over by getMapper.
 */
@Service
public class MerchantProductPriceManageImpl extends OdyEntityService<MerchantProductPricePO, MerchantProductPricePO, PageQueryArgs, QueryArgs, MerchantProductPriceMapper> implements MerchantProductPriceManage, IProductClone {

    /**
     * Primary price table. It is read first in every lookup and is the only table written here.
     */
    @Resource
    private MerchantProductPriceMapper mapper;

    /**
     * Second price table. queryMerchantProductPriceByType reads it alongside the primary table,
     * and queryMerchantProductPriceInfo falls back to it.
     */
    @Resource
    private MerchantProductPricesMapper merchantPricesMapper;

    @Resource
    private MpAttributeService mpAttributeService;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;

    @Autowired
    private NormalPriceManage normalPriceManage;

    /**
     * Writes audit header rows and lists the audits that block a new single-price change.
     */
    @Autowired
    private MpPriceAuditMapper mpPriceAuditMapper;

    /**
     * Writes the audit detail rows that hold before and after values.
     */
    @Autowired
    private MpPriceAuditDetailMapper merchantProductPriceAuditDetailMapper;

    @Autowired
    private MerchantPriceMonitorRuleManage merchantPriceMonitorRuleManage;

    @Autowired
    private MpPriceAuditManage mpPriceAuditManage;

    /**
     * Supplies the per-store price coefficients used when merchant prices are pushed down to
     * stores.
     */
    @Autowired
    private StoreService storeService;

    @Autowired
    private SyncThirdProductService syncThirdProductService;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    /**
     * Publishes ProductCanSaleEvent after products are taken off sale.
     */
    @Resource
    private ApplicationEventPublisher publisher;

    @Override
    protected MerchantProductPriceMapper getMapper() {
        return mapper;
    }

    @Override
    public List<MerchantProductPriceVO> queryMerchantProductPriceByType(MerchantProductPriceVO merchantProductPriceVO) {
        // Both filters are lifted so the queries can see rows outside the session's scope. The
        // finally block turns them back on even when a query throws.
        SessionHelper.disableFilterStoreIds();
        SessionHelper.disableFilterMerchantIds();
        List<MerchantProductPriceVO> priceVOList = Lists.newArrayList();
        try {
        // Only undeleted rows are read from each table. The two results are joined without
        // de-duplication, so an id present in both tables appears twice, with primary rows first.
        priceVOList = mapper.listForEntity(new EQ(MerchantProductPriceVO.class)
                .selects("id", "merchantProductId", "salePriceWithTax", "groupPrice", "singlePrice")
                .eq("isDeleted", 0).in("merchantProductId", merchantProductPriceVO.getMpIds()));
        List<MerchantProductPriceVO> merchantPriceVOList = merchantPricesMapper.listForEntity(new EQ(MerchantProductPriceVO.class)
                .selects("id", "merchantProductId", "salePriceWithTax", "groupPrice", "singlePrice")
                .eq("isDeleted", 0).in("merchantProductId", merchantProductPriceVO.getMpIds()));
        priceVOList.addAll(merchantPriceVOList);
        } finally {
        SessionHelper.enableFilterStoreIds();
        SessionHelper.enableFilterMerchantIds();
        }
        return priceVOList;
    }

    @Override
    public List<MerchantProductPriceVO> queryMerchantProductPriceInfo(MerchantProductPriceVO merchantProductPriceVO, boolean queryAttribute) {
        SessionHelper.disableFilterStoreIds();
        SessionHelper.disableFilterMerchantIds();
        List<MerchantProductPriceVO> priceVOList = Lists.newArrayList();
        try {
        // Type 3 products use the multi-spec query. Every other type, including a null type, takes
        // the plain id lookup in the else branch.
        if (Objects.equals(merchantProductPriceVO.getTypeOfProduct(), Integer.valueOf(3))) {
            priceVOList = mapper.getMultipleSpecificationsPrice(merchantProductPriceVO);
            if (queryAttribute && CollectionUtils.isNotEmpty(priceVOList)) {
                // Attributes for all returned ids are fetched in one call. A row with no entry in
                // the map gets a null saleAttribute.
                List<Long> productIdList = priceVOList.stream().map(MerchantProductPriceVO::getMerchantProductId).collect(Collectors.toList());
                Map<Long, String> productAttributeMap = mpAttributeService.listMpAttributesForDisplay(MpCommonConstant.ATT_TYPE_SERIES, productIdList);
                for (MerchantProductPriceVO mppInfo : priceVOList) {
                    mppInfo.setSaleAttribute(productAttributeMap.get(mppInfo.getMerchantProductId()));
                }
            }
        } else {
            // Unlike queryMerchantProductPriceByType, deleted rows are not filtered out here.
            // referenceSettlementPrice is selected only from the primary table.
            priceVOList = mapper.listForEntity(new EQ(MerchantProductPriceVO.class)
                    .selects("id", "merchantProductId", "salePriceWithTax", "marketPrice", "purchasePriceWithTax", "groupPrice", "singlePrice", "referenceSettlementPrice")
                    .in("merchantProductId", merchantProductPriceVO.getMpIds()));
            // The second table is read only when the primary one returns no rows at all. On a
            // partial hit, ids missing from the primary table stay missing.
            if(CollectionUtils.isEmpty(priceVOList)){
                priceVOList = merchantPricesMapper.listForEntity(new EQ(MerchantProductPriceVO.class)
                        .selects("id", "merchantProductId", "salePriceWithTax", "marketPrice", "purchasePriceWithTax", "groupPrice", "singlePrice")
                        .in("merchantProductId", merchantProductPriceVO.getMpIds()));
            }

        }
        } finally {
        SessionHelper.enableFilterStoreIds();
        SessionHelper.enableFilterMerchantIds();
        }

        // This runs after the filters are restored. A null sale price becomes zero so callers
        // never see null there, while the other price fields keep their nulls.
        priceVOList.stream().forEach(x -> {
            if (x.getSalePriceWithTax() == null) {
                x.setSalePriceWithTax(new BigDecimal(0.00));
            }
        });
        return priceVOList;
    }

    @Override
    public void batchUpdateSinglePriceWithTx(List<UpdateSinglePriceReq> reqList) {
        // Unlike updateSinglePrice, this batch path skips the channel and minimum-gap checks and
        // drops the result message. Every requested id is then sent for third-party sync, whether
        // or not an audit was written for it.
        this.auditSinglePrice(reqList);
        List<Long> mpIds = reqList.stream().map(UpdateSinglePriceReq::getMerchantProductId).collect(Collectors.toList());
        //同步通知第三方
        syncThirdProductManage.syncThirdMp(mpIds, 3, 1);
    }

    @Override
    public String updateSinglePrice(UpdateSinglePriceReq req) {
        // 1、只有拼多多才能修改
        MerchantProductPriceVO merchantProductPriceVO = mapper.getById(req.getId());
        // Only rows with channel code 210010 may change their single price. Any other code,
        // including null, is rejected.
        if (!Objects.equals(merchantProductPriceVO.getChannelCode(), "210010")) {
            throw new OdyBusinessException("150000", new Object[]{"非拼多多商品不能修改单买价"});
        }
        // 2、拼多多有拼团价才能修改
        if (Objects.isNull(merchantProductPriceVO.getSalePriceWithTax())) {
            // The gap check below needs the sale price, so a row without one is rejected first.
            throw new OdyBusinessException("150000", new Object[]{"拼团价不存在,不能修改单买价"});
        }
        // The single price must be at least 1 above the sale price. With a sale price of 9.90, a
        // request of 10.80 gives 0.90 and is rejected, while 10.90 gives exactly 1.00 and passes.
        if (req.getSinglePrice().subtract(merchantProductPriceVO.getSalePriceWithTax()).compareTo(BigDecimal.ONE) < 0) {
            throw new OdyBusinessException("150000", new Object[]{"单买价至少比拼团价高1元"});
        }
        // 3、生成商品价格审核并发送通知
        String msg = this.auditSinglePrice(Collections.singletonList(req));
        // 4、同步通知第三方
        syncThirdProductManage.syncThirdMp(Collections.singletonList(req.getMerchantProductId()), 3, 1);
        // The message comes from auditSinglePrice. It says the change was applied, was held for
        // monitor review, or was skipped because of a pending audit or an unchanged price.
        return msg;
    }

    /**
     * 克隆商品
     * @param product   源商品
     * @param newRefId 新克隆ID
     */
    @Override
    public void clone(ProductDTO product, Long newRefId) {
        // All columns of the source product's price rows are read, so each copy keeps every stored
        // price.
        List<MerchantProductPricePO> priceVOList = mapper.list(new EQ(MerchantProductPriceVO.class).selectAll().eq("merchantProductId", product.getId()));
        if (CollectionUtils.isNotEmpty(priceVOList)) {
            for (MerchantProductPricePO merchantProductPriceVO : priceVOList) {
                // Clearing id keeps the copies from carrying the source rows' keys into the
                // insert. Each copy is then rebound to the clone's id.
                merchantProductPriceVO.setId(null);
                merchantProductPriceVO.setMerchantProductId(newRefId);
            }
            // When the source has no price rows, nothing is inserted.
            mapper.batchAdd(new BatchInsertParam<>(priceVOList));
        }
    }

    /**
     * 切换商品价格策略
     *
     * @param merchantProductPriceSwichVO 切换参数
     * @return 返回调度报文
     */
    @Override
    public PriceUpdateResponse switchPriceLevel(MerchantProductPriceSwichVO merchantProductPriceSwichVO) {
        // Fields are copied by name from the switch VO into the remote request.
        PriceUpdateStoreProductPriceStrategyRequest request = BeanUtils.copyProperties(merchantProductPriceSwichVO, PriceUpdateStoreProductPriceStrategyRequest.class);
        logger.info("切换商品价格策略入参：{}", JSON.toJSONString(request));
        try {
            PriceUpdateResponse resp = SoaSdk.invoke(request);
            logger.info("切换商品价格策略出参：{}", resp);
            return resp;
        } catch (Exception e) {
            // Any failure of the remote call becomes business exception 100132, with only the
            // original message text passed on.
            throw OdyExceptionFactory.businessException("100132", new Object[]{e.getMessage()});
        }

    }

    /**
     * 切换库存策略
     *
     * @param merchantProductStockLevelSwitchVO 入参
     * @return 调度报文
     */
    @Override
    public MdtProductInfoResponse switchStockLevel(MerchantProductStockLevelSwitchVO merchantProductStockLevelSwitchVO) {
        MdtUpdateStoreProductStockStrategyRequest request =
                BeanUtils.copyProperties(merchantProductStockLevelSwitchVO, MdtUpdateStoreProductStockStrategyRequest.class);
        // The serial number is the current time in milliseconds, as a string.
        request.setSerialNo(String.valueOf(System.currentTimeMillis()));
        logger.info("切换商品库存策略入参：{}", JSON.toJSONString(request));
        // There is no try block here, unlike switchPriceLevel, so remote failures reach the caller
        // unchanged.
        MdtProductInfoResponse res = SoaSdk.invoke(request);
        logger.info("切换商品库存策略出参：{}", res);
        return res;
    }

    @Override
    public void updateStoreProductPriceListWithTx(Long merchantProductId, BigDecimal salePriceWithTax) {
        // A null pid switches off the operation-log step of the full overload, and the null scene
        // is then never read.
        updateStoreProductPriceListWithTx(merchantProductId, salePriceWithTax, null, null);
    }

    /**
     * As above; with a pid, the price change is also written to the operation log under it.
     */
    @Override
    public void updateStoreProductPriceListWithTx(Long merchantProductId, BigDecimal salePriceWithTax, SceneEnum sceneEnum, String pid) {
        // When the merchant product has no store price rows, the method does nothing.
        List<MerchantProductPricePO> storePriceList = mapper.getStoreProductPriceListByMerchantProductId(merchantProductId);
        if (CollectionUtils.isNotEmpty(storePriceList)) {
            // 获取门店列表，调用SoA接口批量获取门店信息
            List<Long> storeIds = storePriceList.stream().map(MerchantProductPricePO::getStoreId).collect(Collectors.toList());
            // One remote call covers all stores. A null map means the lookup failed, and the else
            // branch then only logs.
            Map<Long, BigDecimal> storePriceCoefficientMap = this.getStorePriceCoefficientMap(storeIds);
            if (Objects.nonNull(storePriceCoefficientMap)) {
                List<MpPriceAuditPO> mpPriceAuditList = Lists.newArrayList();
                List<MpPriceAuditDetailPO> mpPriceAuditDetailList = Lists.newArrayList();

                /** 全部调成策略系数 **/
                for (Iterator iterator = storePriceList.iterator(); iterator.hasNext(); ) {
                    // The iterator is used so unchanged rows can be removed from storePriceList
                    // while looping.
                    MerchantProductPricePO merchantProductPricePO = (MerchantProductPricePO) iterator.next();
                    BigDecimal priceCoefficient = storePriceCoefficientMap.get(merchantProductPricePO.getStoreId());
                    BigDecimal beforePrice = merchantProductPricePO.getSalePriceWithTax();
                    // Each store price is the merchant price times that store's coefficient,
                    // rounded half-up to 2 places. For example, 9.99 × 1.15 = 11.4885, which
                    // becomes 11.49.
                    BigDecimal afterPrice = salePriceWithTax.multiply(priceCoefficient).setScale(2, RoundingMode.HALF_UP);
                    // Unchanged rows are dropped from storePriceList itself. The later update,
                    // log, audits, events, cache clearing and shelf check then cover only rows
                    // that really changed. A null before-price always counts as a change.
                    if (beforePrice != null && beforePrice.compareTo(afterPrice) == 0) {
                        iterator.remove();
                    } else {
                        merchantProductPricePO.setSalePriceWithTax(afterPrice);
                        // Gross profit rate is recomputed from the new sale price and the row's
                        // existing purchase price.
                        merchantProductPricePO.setGrossProfitRate(CalcUtil.calcGrossProfileRate(merchantProductPricePO.getSalePriceWithTax(), merchantProductPricePO.getPurchasePriceWithTax()));
                        // assemblyMpPriceAuditPO reuses this timestamp as the audit's application
                        // time, so it must be set before that call.
                        merchantProductPricePO.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                        MpPriceAuditPO mpPriceAudit = new MpPriceAuditPO();
                        MpPriceAuditDetailPO auditDetail = new MpPriceAuditDetailPO();
                        // A missing before-price is recorded as zero in the audit detail.
                        auditDetail.setBeforeValue(Objects.isNull(beforePrice) ? BigDecimal.ZERO.toString() : beforePrice.toString());
                        // Each header and its detail are built and added together, so the two
                        // lists below stay aligned one to one.
                        this.assemblyMpPriceAuditPO(merchantProductPricePO, mpPriceAudit, auditDetail);
                        mpPriceAuditList.add(mpPriceAudit);
                        mpPriceAuditDetailList.add(auditDetail);
                    }
                }
                // If every row was unchanged, the list is now empty and no write, event or sync
                // happens.
                if (CollectionUtils.isNotEmpty(storePriceList)) {
                    /** 批量更新价格和毛利 **/
                    mapper.batchUpdateByJdbc(new BU<>(storePriceList, "salePriceWithTax", "grossProfitRate", "updateTime").eqField("id"));
                    if (pid != null) {
                        // Tags and per-row contexts use each row's merchantProductId as the store
                        // product id.
                        DoLogTagDTO doLogTagDTO = DoLogTagDTO.DoLogTagDTOBuilder.create()
                                .storeProductIdList(storePriceList.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList())).build();
                        List<DoLogContextDTO> doLogContextDtoList = storePriceList.stream().map(e -> DoLogContextDTO.DoLogContextDTOBuilder.create()
                                .merchantId(e.getMerchantId()).storeId(e.getStoreId()).spId(e.getMerchantProductId()).build()).collect(Collectors.toList());
                        //操作日志
                        DoLogUtil.createChildOptLog(pid, sceneEnum, NodeEnum.UPDATE_SP_PRICE, doLogTagDTO, doLogContextDtoList);
                    }
                    /** 批量插入改价记录审核单，改价记录审核详情单 **/
                    mpPriceAuditMapper.batchAdd(new BatchInsertParam<>(mpPriceAuditList));
                    // Details reference their headers through priceAuditId, which
                    // assemblyMpPriceAuditPO copies from the header id.
                    merchantProductPriceAuditDetailMapper.batchAdd(new BatchInsertParam(mpPriceAuditDetailList));
                    /** 价格变动消息推送 **/
                    List<Long> mpIds = storePriceList.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList());
                    // These are the ids whose new price equals BigDecimal.ZERO under
                    // ObjectUtil.equal. They are passed to autoLowerShelf.
                    Set<Long> zeroIds = storePriceList.stream().filter(item -> ObjectUtil.equal(item.getSalePriceWithTax(), BigDecimal.ZERO)).map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toSet());
                    // The event, sync marking, third-party sync and cache clearing all use the
                    // same list of changed ids.
                    EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(mpIds));
                    //第三方门店商品标记待同步
                    syncThirdProductService.updateThirdMpSyncPriceUpdateTime(mpIds);
                    // 同步通知第三方
                    syncThirdProductManage.syncThirdMp(mpIds, 3, 1);
                    //删除缓存
                    LoadingProductCache.newLoadingCache().getPrice().clear(mpIds);
                    // Both the plain price cache and the combined price cache are cleared, so
                    // reads do not return the old price.
                    LoadingProductCache.newLoadingCache().getCombinePrice().clear(mpIds);
                    //自动下架销售价格为0的商品
                    autoLowerShelf(3, mpIds, zeroIds);
                }
            } else {
                // When the store lookup fails, no store price is touched. The method only logs
                // this and returns normally.
                logger.error("批量查询店铺商品价格系数失败！");
            }
        }
    }

    /**
     * Sets the sale price of each price row named by id.
     */
    @Override
    public void batchUpdatePriceByIdWithTx(List<MerchantProductPriceVO> merchantProductPriceVOList) {
        // Each item is its own id-matched update of the sale price alone. An empty list does
        // nothing.
        for (MerchantProductPriceVO vo : merchantProductPriceVOList) {
            updateFieldsByParamWithTx(new UpdateFieldParam("salePriceWithTax", vo.getSalePriceWithTax()).eq("id", vo.getId()));
        }
    }

    /**
     * Sets the third-party group price of each merchant_product_price row named by id.
     */
    @Override
    public void batchUpdateThirdProductGroupPriceWithTx(List<UpdateThirdProductGroupPriceReq> reqList) {
        for (UpdateThirdProductGroupPriceReq req : reqList) {
            // Only thirdGroupPrice is written, one update per request. An empty list does nothing.
            updateFieldsByParamWithTx(new UpdateFieldParam("thirdGroupPrice", req.getThirdGroupPrice()).eq("id", req.getId()));
        }
    }

    /**
     * 自动下架销售价格为0的门店商品（类型为40的商品除外）
     */
    private void autoLowerShelf(Integer dataType, List<Long> productIdList, Set<Long> zeroPriceSet) {
        // Only data type 3 is handled. Any other value returns without action.
        if (dataType.equals(3)) {
            // Only zero-price ids that are also in the changed-id list qualify.
            Set<Long> modifyPriceSuccessSet = new HashSet<>(productIdList);
            // 销售价格为0的门店商品id
            List<Long> noCanSaleList = zeroPriceSet.stream().filter(modifyPriceSuccessSet::contains).collect(Collectors.toList());
            // 上述集合不为空，再进行下架处理
            if (CollectionUtils.isNotEmpty(noCanSaleList)) {
                // Product types are loaded so that type-40 products can be spared. If an id
                // repeats, the later row's type wins.
                List<ProductResultVO> productInDB = productMapper.queryStoreProductByIds(noCanSaleList);
                Map<Long, Integer> typeMap = productInDB.stream().collect(Collectors.toMap(ProductInfoVO::getId, ProductInfoVO::getType, (a, b) -> b));
                List<ProductPO> poList = Lists.newArrayList();
                for (Long noCanSaleId : noCanSaleList) {
                    // 类型为40的商品不下架
                    if (typeMap.containsKey(noCanSaleId) && ObjectUtil.equals(typeMap.get(noCanSaleId), Integer.valueOf(40))) {
                        continue;
                    }
                    ProductPO productPO = new ProductPO();
                    productPO.setId(noCanSaleId);
                    productPO.setCanSale(0);
                    poList.add(productPO);
                }
                if (CollectionUtils.isNotEmpty(poList)) {
                    // canSale is set to 0 by id. The event below carries exactly the ids that were
                    // updated.
                    productMapper.batchUpdateByJdbc(new BatchUpdateParam(poList).withUpdateFields("canSale").eqField("id"));
                    publisher.publishEvent(new ProductCanSaleEvent(Integer.valueOf(3), poList.stream().map(BaseEntity::getId).collect(Collectors.toList()), Integer.valueOf(0)));
                }
            }
        }
    }

    /**
     * Builds a storeId-to-coefficient map from one remote query. A null coefficient counts as 1,
     * so that store gets the merchant price unchanged. A repeated store id keeps its last
     * coefficient. When the response code is not "0" or the data is null, it returns null, which
     * the caller treats as a failure.
     */
    private Map<Long, BigDecimal> getStorePriceCoefficientMap(List<Long> storeIds) {
        InputDTO<StoreQueryStoreInfoByStoreIdsRequest> storeInfoByStoreIdsRequestInputDTO = new InputDTO<>();
        StoreQueryStoreInfoByStoreIdsRequest storeQueryStoreInfoByStoreIdsRequest = new StoreQueryStoreInfoByStoreIdsRequest();
        storeQueryStoreInfoByStoreIdsRequest.setStoreIds(storeIds);
        storeInfoByStoreIdsRequestInputDTO.setData(storeQueryStoreInfoByStoreIdsRequest);
        OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> outputDTO = storeService.queryStoreInfoByStoreIdsList(storeInfoByStoreIdsRequestInputDTO);
        if (outputDTO.getCode().equals("0") && outputDTO.getData() != null) {
            return outputDTO.getData().stream().collect(Collectors.toMap(k -> k.getStoreId(), k -> k.getPriceCoefficient() == null ? BigDecimal.ONE : k.getPriceCoefficient(), (v1, v2) -> v2));
        }
        return null;
    }

    /**
     * 组装商品改价记录审核单
     *
     * @param merchantProductPricePO
     * @param mpPriceAudit
     * @param auditDetail
     */
    private void assemblyMpPriceAuditPO(MerchantProductPricePO merchantProductPricePO,
                                        MpPriceAuditPO mpPriceAudit,
                                        MpPriceAuditDetailPO auditDetail) {

        // These audits are written already in pass status, whereas auditSinglePrice writes wait
        // status and approves only after the monitor check.
        mpPriceAudit.setId(UuidUtils.getUuid());
        mpPriceAudit.setStatus(PriceStatusEnum.AUDIT_STATUS_PASS.getCode());
        mpPriceAudit.setApplicationTime(merchantProductPricePO.getUpdateTime());
        mpPriceAudit.setStoreId(merchantProductPricePO.getStoreId());
        mpPriceAudit.setChannelCode(merchantProductPricePO.getChannelCode());
        mpPriceAudit.setUserId(SessionHelper.getUserId());
        mpPriceAudit.setUserName(SessionHelper.getUsername());
        mpPriceAudit.setMerchantProductId(merchantProductPricePO.getMerchantProductId());
        mpPriceAudit.setProductId(merchantProductPricePO.getProductId());
        mpPriceAudit.setMerchantId(merchantProductPricePO.getMerchantId());

        // The detail is tied to its header through the header's freshly generated id.
        auditDetail.setPriceAuditId(mpPriceAudit.getId());
        auditDetail.setModifyType(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_1.getCode());
        // The after-value is read from the row, so this must run after the new sale price has been
        // set on it.
        auditDetail.setAfterValue(merchantProductPricePO.getSalePriceWithTax().toString());
        auditDetail.setId(UuidUtils.getUuid());
    }

    /**
     * For each request, writes a pending audit header and detail when the single price really
     * changes, then runs the price-monitor check on all changed ids. It bulk-approves the ids that
     * pass and returns a message describing the outcome. A StoreProductPriceEvent is sent for
     * every requested id at the end.
     */
    private String auditSinglePrice(List<UpdateSinglePriceReq> reqList){
        String msg = "该商品已存在待审核记录或价格未变更";
        List<Long> productId = com.google.common.collect.Lists.newArrayList();
        Map<Long, Long> auditId = Maps.newHashMapWithExpectedSize(16);
        Map<Long, BigDecimal> beforePriceMap = new HashMap<>(16), afterPriceMap = new HashMap<>(16);
        MerchantProductPriceVO search = new MerchantProductPriceVO();
        search.setCompanyId(SessionHelper.getCompanyId());
        // Null merchant product ids are left out of the search. Their requests later find no price
        // and are skipped.
        search.setMpIds(reqList.stream().map(UpdateSinglePriceReq::getMerchantProductId).filter(Objects::nonNull).collect(Collectors.toList()));
        List<MerchantProductPriceVO> merchantProductPrices = normalPriceManage.getPrices(search);
        // Merchant product ids must be unique here, since toMap without a merge function throws
        // IllegalStateException on a repeat.
        Map<Long, MerchantProductPriceVO> merchantProductPriceMap = merchantProductPrices.stream().collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId, Function.identity()));
        // Any audit row returned for an id blocks a new change for that id in the loop below.
        List<MerchantProductPriceVO> auditPrices = mpPriceAuditMapper.listAuditStatusList(search);
        Map<Long, List<MerchantProductPriceVO>> auditPriceMap = auditPrices.stream().collect(Collectors.groupingBy(MerchantProductPriceVO::getMerchantProductId));
        for (UpdateSinglePriceReq item : reqList) {
            MerchantProductPriceVO merchantProductPrice = merchantProductPriceMap.get(item.getMerchantProductId());
            if (merchantProductPrice == null) {
                continue;
            }
            // flag is true for source type 1 products whose price level is not 2. Those products
            // are skipped, and so is any row whose status is not 2.
            boolean flag = MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_1.getCode().equals(merchantProductPrice.getSourceType()) &&
                    !Objects.equals(merchantProductPrice.getPriceLevel(), MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_2.getCode());
            //跳过来源类型1且价格层级不为2的商品，只处理状态为2的数据
            if (!flag && merchantProductPrice.getStatus().equals(2)) {
                List<MerchantProductPriceVO> auditList = auditPriceMap.get(item.getMerchantProductId());
                //说明不存在待审核的改价记录
                if (CollectionUtils.isEmpty(auditList)) {
                    // A missing single price counts as zero. For example, null versus a request of
                    // 12.50 counts as a change, while 12.50 versus 12.50 writes nothing.
                    BigDecimal beforePrice =  Objects.isNull(merchantProductPrice.getSinglePrice()) ? BigDecimal.ZERO : merchantProductPrice.getSinglePrice();
                    boolean priceFlag = beforePrice.compareTo(item.getSinglePrice()) != 0;
                    if (priceFlag) {
                        MerchantProductPriceVO mpPriceAudit = new MerchantProductPriceVO();
                        mpPriceAudit.setId(UuidUtils.getUuid());
                        mpPriceAudit.setStatus(PriceStatusEnum.AUDIT_STATUS_WAIT.getCode());
                        mpPriceAudit.setApplicationTime(new Date());
                        mpPriceAudit.setStoreId(merchantProductPrice.getStoreId());
                        mpPriceAudit.setChannelCode(merchantProductPrice.getChannelCode());
                        mpPriceAudit.setUserId(SessionHelper.getUserId());
                        mpPriceAudit.setUserName(SessionHelper.getUsername());
                        mpPriceAudit.setMerchantProductId(merchantProductPrice.getMerchantProductId());
                        mpPriceAudit.setProductId(merchantProductPrice.getProductId());
                        mpPriceAudit.setMerchantId(merchantProductPrice.getMerchantId());
                        // The header starts in wait status and is approved below only if the
                        // monitor check passes.
                        mpPriceAuditMapper.saveAuditPrice(mpPriceAudit);

                        MpPriceAuditDetailPO auditDetail = new MpPriceAuditDetailPO();
                        auditDetail.setPriceAuditId(mpPriceAudit.getId());
                        auditDetail.setModifyType(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_6.getCode());
                        auditDetail.setBeforeValue(beforePrice.toString());
                        auditDetail.setAfterValue(item.getSinglePrice().toString());
                        auditDetail.setId(UuidUtils.getUuid());
                        // The detail records the old and new single price under modify type 6.
                        merchantProductPriceAuditDetailMapper.insert(auditDetail);
                        //设值
                        productId.add(merchantProductPrice.getMerchantProductId());
                        auditId.put(merchantProductPrice.getMerchantProductId(), mpPriceAudit.getId());
                        beforePriceMap.put(merchantProductPrice.getMerchantProductId(), beforePrice);
                        afterPriceMap.put(merchantProductPrice.getMerchantProductId(), item.getSinglePrice());
                    }
                }
            }
        }

        //存在改价记录时进行异常检测
        if (CollectionUtils.isNotEmpty(productId)) {
            // The message is replaced only when at least one audit was written; otherwise the
            // initial message stays.
            msg = "改价成功";
            //检测是否存在异常数据
            int dimensionType = PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0;
            // The check returns a flag per product. Products mapped to true are approved, and the
            // rest stay pending for manual review.
            Map<Long, Boolean> checkMap = merchantPriceMonitorRuleManage.checkBatchProductPriceAbnormal(productId, beforePriceMap, afterPriceMap, dimensionType);
            List<Long> productIdList = productId.stream().filter(checkMap::get).collect(Collectors.toList());

            // If any product failed the check, the message tells the user to send those changes
            // for review on the price monitoring menu.
            if (productId.size() != productIdList.size()) {
                msg = "超过最大改价幅度，请联系相应人员到【异常数据监控-价格监控（店铺）】菜单进行审核";
            }

            //不存在异常数据，直接更新审核状态为通过
            if (CollectionUtils.isNotEmpty(productIdList)) {
                // Approved products are turned back into their audit ids and passed in one
                // status-1 update with data type 3.
                List<Long> auditIdList = productIdList.stream().map(auditId::get).collect(Collectors.toList());
                MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
                merchantProductPriceVO.setStatus(1);
                merchantProductPriceVO.setIds(auditIdList);
                merchantProductPriceVO.setMpIds(productIdList);
                merchantProductPriceVO.setDataType(3);
                //批量更新审核状态
                mpPriceAuditManage.batchUpdateAuditStatusWithTxAction(merchantProductPriceVO);
            }
        }
        // The event covers all requested ids, including those skipped above and any nulls.
        List<Long> mpIds = reqList.stream().map(UpdateSinglePriceReq::getMerchantProductId).collect(Collectors.toList());
        //发送价格变动事件
        EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(mpIds));
        // If no audit was written, the caller receives the initial message about a pending audit
        // or an unchanged price.
        return msg;
    }

}
