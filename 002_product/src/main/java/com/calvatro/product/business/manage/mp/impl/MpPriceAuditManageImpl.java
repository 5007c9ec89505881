/*
 * Handles price changes for merchant products (data type 2) and store products (data type 3),
 * deciding for each product whether a change is written at once or held as a pending audit record
 * with detail rows. batchUpdateMerchantProductPriceWithTx loads the current prices, validates the
 * batch, then either creates audits or writes the redundant merchant price table. Audits that pass
 * the price monitor check are approved at once through batchUpdateAuditStatusWithTxAction. That
 * method applies the audited after values through batchUpdateAuditStatusWithTx, sets the audit
 * status, pushes change messages and refreshes update times, search indexes and caches. Audit
 * listing and counting go straight to the audit mapper, and batchUpdateProductPointWithTx inserts
 * or updates point prices per product.
 */
package com.calvatro.product.business.manage.mp.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MpPriceAuditDetailMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.price.MpPriceAuditMapper;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.ProductDismountManage;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.SyncThirdProductService;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.price.MerchantPriceMonitorRuleManage;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.business.manage.price.StorePriceCheckManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.StoreProductConfigUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.common.UpdateTimeDTO;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.common.SysConstant;
import com.calvatro.product.model.constant.price.PriceStatusConstant;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.dto.mp.OptMetaDTO;
import com.calvatro.product.model.dto.mp.ProductCombineGroupDTO;
import com.calvatro.product.model.dto.price.PriceCheckDTO;
import com.calvatro.product.model.dto.price.PriceInformChannelDTO;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.common.OptDescTemplateEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ShareTypeEnum;
import com.calvatro.product.model.enums.price.PriceStatusEnum;
import com.calvatro.product.model.enums.price.PriceTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.price.MpPriceAuditDetailPO;
import com.calvatro.product.model.po.price.MpPriceAuditPO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.SourceChannelEnum;
import ody.soa.product.enums.CanSaleExceptionEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.curator.shaded.com.google.common.collect.Maps;
import org.mockito.internal.util.collections.Sets;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import com.calvatro.product.business.dao.point.MerchantProductPricePointMapper;
import com.calvatro.product.model.dto.price.MerchantProductPricePointDTO;
import com.calvatro.product.model.po.price.MerchantProductPricePointPO;

/**
 * Spring service built on OdyEntityService, which gets the audit mapper through getMapper; every
 * collaborator is an injected field, and no other state is kept between calls.
 */
@Service
public class MpPriceAuditManageImpl extends OdyEntityService<MpPriceAuditPO, MpPriceAuditPO, PageQueryArgs, QueryArgs, MpPriceAuditMapper>
        implements MpPriceAuditManage {

    private static final Logger logger = LoggerFactory.getLogger(MpPriceAuditManageImpl.class);
    /**
     * Also handed to the inherited base-service operations through getMapper.
     */
    @Autowired
    private MpPriceAuditMapper mpPriceAuditMapper;
    @Autowired
    private MpPriceAuditDetailMapper merchantProductPriceAuditDetailMapper;
    /**
     * Reads current merchant-level prices; a non-empty result sets the batch data type to 2.
     */
    @Autowired
    private MerchantProductPriceMapper merchantProductPriceMapper;
    /**
     * Writes the redundant merchant price table, both for direct merchant changes and for approved
     * merchant audits.
     */
    @Autowired
    private MerchantProductPricesMapper merchantProductPricesMapper;
    /**
     * Reads and writes store prices, and lists the store price rows that change messages are sent
     * for.
     */
    @Autowired
    private NormalPriceManage normalPriceManage;
    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    @Autowired
    private ProductManage productManage;

    @Autowired
    private MerchantPriceMonitorRuleManage merchantPriceMonitorRuleManage;

    @Resource
    private ProductInfoManage productInfoManage;

    @Autowired
    private UpdateLoadingProductCache updateLoadingProductCache;
    @Autowired
    private MerchantProductPriceManage merchantProductPriceManage;

    @Autowired
    private SyncThirdProductService syncThirdProductService;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    /**
     * Its dismount flag ends the batch price update before anything is read or written.
     */
    @Resource
    ProductDismountManage productDismountManage;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private ApplicationEventPublisher publisher;
    @Resource
    private StorePriceCheckManage storePriceCheckManage;
    @Resource
    private OptLogManage optLogManage;
    @Resource
    private ProductCombineGroupMapper productCombineGroupMapper;
    /**
     * Point price rows, used only by batchUpdateProductPointWithTx.
     */
    @Resource
    private MerchantProductPricePointMapper merchantProductPricePointMapper;


    /**
     * Supplies the audit mapper to the OdyEntityService base class.
     */
    @Override
    protected MpPriceAuditMapper getMapper() {
        return mpPriceAuditMapper;
    }

    /**
     * Returns the touched ids (the mpId for store rows, the merchant product id otherwise) and a
     * user message. It changes the caller's items: each matched item gets its DB row's data type,
     * and items in the audit branch lose their integral count and, unless they are merchant rows,
     * their sale price.
     */
    @Override
    public Pair<List<Long>, String> batchUpdateMerchantProductPriceWithTx(List<MerchantProductPriceVO> merchantProductPriceVOs, OptMetaDTO optMetaDTO) {
        List<Long> result = Lists.newArrayList();
        // Default message, which stays when no audit is created and no direct merchant write is
        // reported. An unchanged price on a row that needs an audit leaves it as is.
        String msg = "该商品已存在待审核记录或价格未变更";
        // Starts at type 2. It becomes 2 if merchant rows are found and then 3 if store rows are
        // found, so a batch holding both kinds ends as 3.
        Integer dataType = MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode();

        //需要更新3端的id
        List<Long> itemIds = Lists.newArrayList();
        //需要更新2端的id
        List<Long> merchantItemIds = Lists.newArrayList();
        //可以保存到冗余表的价格
        List<MerchantProductPricesPO> unCommittedPriceList = Lists.newArrayList();
        //已发起审核的product
        List<Long> productId = Lists.newArrayList();
        //根据mpId获取AuditId
        Map<Long, Long> auditId = Maps.newHashMapWithExpectedSize(16);

        // Before and after sale prices per merchant product id. They feed the monitor check and
        // both operation logs.
        Map<Long, BigDecimal> beforePriceMap = new HashMap<>(16);
        Map<Long, BigDecimal> afterPriceMap = new HashMap<>(16);


        //判断类型 是2端还是3端价格
        MerchantProductPriceVO search = new MerchantProductPriceVO();
        search.setCompanyId(SessionHelper.getCompanyId());
        // Null ids are dropped from the lookup list.
        search.setMpIds(merchantProductPriceVOs.stream().map(MerchantProductPriceVO::getMerchantProductId).filter(Objects::nonNull).collect(Collectors.toList()));
        List<MerchantProductPriceVO> merchantProductPrices = Lists.newArrayList();
        // When the dismount check is true, the method returns the default message with an empty id
        // list and nothing is written.
        Boolean dismountFlag = productDismountManage.calcDismountFlag(search.getMpIds());
        if (dismountFlag) {
            return Pair.of(result, msg);
        }
        List<MerchantProductPriceVO> merchantPrice = merchantProductPriceMapper.getNewMerchantProductPrices(search);
        if (CollectionUtils.isNotEmpty(merchantPrice)) {
            dataType = 2;
            merchantProductPrices.addAll(merchantPrice);
        }

        List<MerchantProductPriceVO> storePrice = normalPriceManage.getPrices(search);
        if (CollectionUtils.isNotEmpty(storePrice)) {
            dataType = 3;
            merchantProductPrices.addAll(storePrice);
        }

        // Validation can throw a business exception, which stops the batch before any write.
        checkUpdateProducPrice(merchantProductPrices, dataType, merchantProductPriceVOs);
        // 转换下格式
        Map<Long, MerchantProductPriceVO> merchantProductPriceMap = merchantProductPrices.stream().collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId, Function.identity()));

        // Existing audit rows grouped by product. A product with any returned row gets no new
        // audit in this call.
        List<MerchantProductPriceVO> auditPrices = mpPriceAuditMapper.listAuditStatusList(search);
        Map<Long, List<MerchantProductPriceVO>> auditPriceMap = auditPrices.stream().collect(Collectors.groupingBy(MerchantProductPriceVO::getMerchantProductId));
        // 审核详情
        List<MpPriceAuditDetailPO> auditDetailListForAdd = Lists.newArrayList();

        // Zero-priced requests are remembered for autoLowerShelf. compareTo needs every requested
        // sale price to be non-null.
        Set<Long> zeroPriceSet = new HashSet<>();
        for (MerchantProductPriceVO merchantProductPriceVO : merchantProductPriceVOs) {
            //记录价格为0的商品，用于自动下架
            if (merchantProductPriceVO.getSalePriceWithTax().compareTo(BigDecimal.ZERO) == 0) {
                zeroPriceSet.add(merchantProductPriceVO.getMerchantProductId());
            }

            MerchantProductPriceVO merchantProductPrice = merchantProductPriceMap.get(merchantProductPriceVO.getMerchantProductId());
            // There is no current price row but a group price is given. If the product is data
            // type 3, only its group price is stored and the rest of the item is skipped.
            if(merchantProductPrice == null && merchantProductPriceVO.getGroupPrice() != null){//处理 3端商品设置组价
                ProductPO productPO = productManage.get(new Q().eq("id", merchantProductPriceVO.getMerchantProductId()));
                if(productPO != null && MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType())){
                    saveOrUpdateStoreProductGroupPrice(productPO, merchantProductPriceVO);
                    continue;
                }
            }

            // Items with no current price row that were not handled as a group price add nothing
            // to the result.
            if (merchantProductPrice == null) {
                continue;
            }
            merchantProductPriceVO.setDataType(merchantProductPrice.getDataType());
            // flag is true for source type 1 with a price level other than level 2. Such rows
            // never enter the audit branch.
            boolean flag = false;
            if(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_1.getCode().equals(merchantProductPrice.getSourceType())
                    && !Objects.equals(merchantProductPrice.getPriceLevel(), MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_2.getCode())){
                flag =  true;
            }
            // A missing current price counts as zero, so a null price changed to 8 is recorded as
            // 0 then 8.
            BigDecimal beforePrice = null == merchantProductPrice.getSalePriceWithTax() ? BigDecimal.ZERO : merchantProductPrice.getSalePriceWithTax();
            beforePriceMap.put(merchantProductPrice.getMerchantProductId(), beforePrice);
            afterPriceMap.put(merchantProductPrice.getMerchantProductId(), merchantProductPriceVO.getSalePriceWithTax());
            // flag 为 false 且状态为2时发起审核
            if (!flag && merchantProductPrice.getStatus().equals(2)) {
                List<MerchantProductPriceVO> auditList = auditPriceMap.get(merchantProductPriceVO.getMerchantProductId());
                // A new audit is opened only when the product has no audit row yet.
                if (CollectionUtils.isEmpty(auditList)) {
                    //未提交审核的需要根据部分阈值判断是否跳过审核
                    Integer beforePriceLevel = merchantProductPrice.getPriceLevel();
                    // compareTo ignores scale, so 10.0 and 10.00 count as unchanged.
                    boolean priceFlag = beforePrice.compareTo(merchantProductPriceVO.getSalePriceWithTax()) != 0;
                    // Merchant rows keep channel -1 on the audit; store rows use their own channel
                    // code.
                    String channelCode = "-1";
                    //判断级别是否变更
                    boolean priceLevelFlag = MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(merchantProductPrice.getDataType());
                    if (priceLevelFlag) {
                        channelCode = merchantProductPrice.getChannelCode();
                        // For store rows the level counts as changed only when the old and new
                        // levels are both non-null and differ, for example 1 to 2. A null on
                        // either side means no level audit.
                        priceLevelFlag = (beforePriceLevel != null && merchantProductPriceVO.getPriceLevel() != null && beforePriceLevel.compareTo(merchantProductPriceVO.getPriceLevel()) != 0);
                    }
                    // Either change opens one audit. An unchanged price and level opens none for
                    // this product.
                    if (priceFlag || priceLevelFlag) {
                        MerchantProductPriceVO mpPriceAudit = new MerchantProductPriceVO();
                        mpPriceAudit.setId(UuidUtils.getUuid());
                        mpPriceAudit.setStatus(PriceStatusEnum.AUDIT_STATUS_WAIT.getCode());
                        mpPriceAudit.setApplicationTime(new Date());
                        mpPriceAudit.setStoreId(merchantProductPrice.getStoreId());
                        mpPriceAudit.setChannelCode(channelCode);
                        mpPriceAudit.setUserId(SessionHelper.getUserId());
                        mpPriceAudit.setUserName(SessionHelper.getUsername());
                        mpPriceAudit.setMerchantProductId(merchantProductPrice.getMerchantProductId());
                        mpPriceAudit.setProductId(merchantProductPrice.getProductId());
                        mpPriceAudit.setMerchantId(merchantProductPrice.getMerchantId());
                        // The audit header is saved here, one per product, while its detail rows
                        // are batched and inserted after the loop; both detail kinds point at this
                        // header's id.
                        mpPriceAuditMapper.saveAuditPrice(mpPriceAudit);
                        //价格变更详情
                        if (priceFlag) {
                            MpPriceAuditDetailPO auditDetail = new MpPriceAuditDetailPO();
                            auditDetail.setPriceAuditId(mpPriceAudit.getId());
                            auditDetail.setModifyType(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_1.getCode());
                            auditDetail.setBeforeValue(beforePrice.toString());
                            auditDetail.setAfterValue(merchantProductPriceVO.getSalePriceWithTax().toString());
                            auditDetail.setId(UuidUtils.getUuid());
                            auditDetailListForAdd.add(auditDetail);
                        }
                        if (priceLevelFlag) {
                            //价格级别变更详情
                            MpPriceAuditDetailPO auditDetail = new MpPriceAuditDetailPO();
                            auditDetail.setPriceAuditId(mpPriceAudit.getId());
                            auditDetail.setModifyType(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_4.getCode());
                            auditDetail.setBeforeValue(beforePriceLevel.toString());
                            auditDetail.setAfterValue(merchantProductPriceVO.getPriceLevel().toString());
                            auditDetail.setId(UuidUtils.getUuid());
                            auditDetailListForAdd.add(auditDetail);
                        }
                        // productId collects the products that got a fresh audit, and auditId maps
                        // each one to that audit's id for the approval step below.
                        productId.add(merchantProductPrice.getMerchantProductId());
                        auditId.put(merchantProductPrice.getMerchantProductId(), mpPriceAudit.getId());
                    }
                }
                // Runs for every row in the audit branch, even when no audit was opened.
                // Non-merchant items lose the requested sale price and all such items lose the
                // integral count, on the caller's own objects.
                if (!MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(merchantProductPrice.getDataType())) {
                    merchantProductPriceVO.setSalePriceWithTax(null);
                }
                merchantProductPriceVO.setIntegralNum(null);
            }
            // 修改冗余表中价格，不要积分值
            if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(merchantProductPrice.getDataType()) && merchantProductPrice.getStatus().intValue() != 2) {
                // Merchant rows with a status other than 2 skip the audit and are written
                // directly. The id comes from the request item, and the gross profit rate is
                // derived from the new sale and purchase prices.
                MerchantProductPricesPO merchantProductPricePO = new MerchantProductPricesPO();
                merchantProductPricePO.setId(merchantProductPriceVO.getId());
                merchantProductPricePO.setMerchantProductId(merchantProductPriceVO.getMerchantProductId());
                merchantProductPricePO.setSalePriceWithTax(merchantProductPriceVO.getSalePriceWithTax());
                merchantProductPricePO.setPurchasePriceWithTax(merchantProductPriceVO.getPurchasePriceWithTax());
                merchantProductPricePO.setGrossProfitRate(CalcUtil.calcGrossProfileRate(merchantProductPricePO.getSalePriceWithTax(), merchantProductPricePO.getPurchasePriceWithTax()));
                merchantProductPricePO.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                unCommittedPriceList.add(merchantProductPricePO);
            }


            // 更新2，3端
            if (merchantProductPrice.getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode())) {
                // Store rows report their mpId and merchant rows their merchant product id. The
                // two id lists feed the third-party sync calls further down.
                result.add(merchantProductPrice.getMpId());
                itemIds.add(merchantProductPrice.getMerchantProductId());
            } else {
                result.add(merchantProductPrice.getMerchantProductId());
                merchantItemIds.add(merchantProductPrice.getMerchantProductId());
            }
        }
        // Detail rows are inserted in one batch after all their headers exist.
        if (CollectionUtils.isNotEmpty(auditDetailListForAdd)) {
            logger.info("价格审核详情列表 , size : {} ", auditDetailListForAdd.size());
            merchantProductPriceAuditDetailMapper.batchAddByJdbc(new BatchInsertParam(auditDetailListForAdd));
        }

        if (CollectionUtils.isNotEmpty(unCommittedPriceList)) {
            //更新冗余表的价格
            merchantProductPricesMapper.batchUpdateByJdbc(new BU(unCommittedPriceList, "salePriceWithTax", "purchasePriceWithTax", "grossProfitRate", "updateTime").eqField("id"));
            // After the direct write, the third-party sync time is updated and the cached price
            // and combine price entries for these products are cleared.
            List<Long> mpIds = unCommittedPriceList.stream().map(MerchantProductPricesPO::getMerchantProductId).collect(Collectors.toList());
            syncThirdProductService.updateThirdMpSyncPriceUpdateTime(mpIds);
            //商品信息变更，更新商品信息的缓存信息
            LoadingProductCache.newLoadingCache().getPrice().clear(mpIds);
            LoadingProductCache.newLoadingCache().getCombinePrice().clear(mpIds);
            // Logged only for calls whose source channel is MIDDLE. It always uses the merchant
            // template and the before and after prices of every matched product.
            if(optMetaDTO != null && ObjectUtil.equal(optMetaDTO.getSourceChannel(), SourceChannelEnum.MIDDLE.getSource())){
                OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
                optLogInfoDTO.setOptType(OptDescTemplateEnum.MERCHANT_PRICE_CHANGE_TEMPLATE.getOptType());
                optLogInfoDTO.setDataType(dataType);
                optLogInfoDTO.setProductIdList(mpIds);
                optLogInfoDTO.setBeforePriceMap(beforePriceMap);
                optLogInfoDTO.setAfterPriceMap(afterPriceMap);
                optLogInfoDTO.setSubOptType(optMetaDTO.getSubOptType());
                optLogManage.savePriceOptLogWithNewTx(optLogInfoDTO);
            }
        }
        // Runs only when at least one audit was created. Otherwise the events, third-party syncs
        // and zero-price take-down below are skipped, even for direct merchant writes.
        if (CollectionUtils.isNotEmpty(productId)) {
            msg = "改价成功";
            //获取价格监控类型
            int dimensionType = PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0;
            // The dimension comes from the first request item's data type, which the loop copied
            // from its DB row if that item had one.
            if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(merchantProductPriceVOs.get(0).getDataType())) {
                dimensionType = PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_1;
            }
            //批量校验
            Map<Long, Boolean> checkMap = merchantPriceMonitorRuleManage.checkBatchProductPriceAbnormal(productId, beforePriceMap, afterPriceMap, dimensionType);
            // checkMap needs an entry for every id, because a missing one would unbox null.
            // Products mapped to true are approved now; the others stay pending and change the
            // message.
            List<Long> productIdList = productId.stream().filter(checkMap::get).collect(Collectors.toList());
            if (productId.size() != productIdList.size()) {
                if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(merchantProductPriceVOs.get(0).getDataType())) {
                    msg = "超过最大改价幅度，请联系相应人员到【异常数据监控-价格监控（商家）】菜单进行审核";
                } else if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(merchantProductPriceVOs.get(0).getDataType())) {
                    msg = "超过最大改价幅度，请联系相应人员到【异常数据监控-价格监控（店铺）】菜单进行审核";
                }
            }
            if (CollectionUtils.isNotEmpty(productIdList)) {
                // Writing status 1 through batchUpdateAuditStatusWithTxAction applies each passing
                // audit's details. For example, an audit from 10 to 12 sets the sale price to 12.
                List<Long> auditIdList = productIdList.stream().map(auditId::get).collect(Collectors.toList());
                MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
                merchantProductPriceVO.setStatus(1);
                merchantProductPriceVO.setIds(auditIdList);
                merchantProductPriceVO.setMpIds(productIdList);
                merchantProductPriceVO.setDataType(dataType);
                batchUpdateAuditStatusWithTxAction(merchantProductPriceVO);
            }
            // 改3端缓存
            EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(itemIds));
            // Store ids sync with type 3 and merchant ids with type 2.
            syncThirdProductManage.syncThirdMp(itemIds, 3, 1);
            syncThirdProductManage.syncThirdMp(merchantItemIds, 2, 1);

            // 自动下架
            autoLowerShelf(dataType, productIdList, zeroPriceSet);



            //如果是中台的调用，则记录改价记录
            if(optMetaDTO != null && ObjectUtil.equal(optMetaDTO.getSourceChannel(), SourceChannelEnum.MIDDLE.getSource())){
                // This log covers only the approved products. It picks the merchant or store
                // template from the derived batch data type.
                OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
                optLogInfoDTO.setOptType(dataType.intValue() == 2 ? OptDescTemplateEnum.MERCHANT_PRICE_CHANGE_TEMPLATE.getOptType() : OptDescTemplateEnum.STORE_PRICE_CHANGE_TEMPLATE.getOptType());
                optLogInfoDTO.setDataType(dataType);
                optLogInfoDTO.setProductIdList(productIdList);
                optLogInfoDTO.setBeforePriceMap(beforePriceMap);
                optLogInfoDTO.setAfterPriceMap(afterPriceMap);
                optLogInfoDTO.setSubOptType(optMetaDTO.getSubOptType());
                optLogManage.savePriceOptLogWithNewTx(optLogInfoDTO);
            }

        } else if (CollectionUtils.isNotEmpty(merchantProductPrices)) {
            // When no audit was created, success is reported only if the first current row is a
            // merchant row whose status is not 2, which is the direct-write case.
            MerchantProductPriceVO vo = merchantProductPrices.get(0);
            if (Objects.nonNull(vo) && MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(vo.getDataType())
                    && !Objects.equals(2, vo.getStatus())) {
                msg = "改价成功";
            }
        }
        return Pair.of(result, msg);
    }

    /**
     * Sets canSale to 0 for store products whose change was approved at a zero price. For example,
     * with ids {5,6} approved and {6,9} zero-priced, only 6 is taken, unless its type is 40. Other
     * data types do nothing.
     */
    private void autoLowerShelf(Integer dataType, List<Long> productIdList, Set<Long> zeroPriceSet) {
        // 仅3端改价成功且价格为0的商品自动下架
        if (dataType.equals(3)) {
            Set<Long> modifyPriceSuccessSet = new HashSet<>(productIdList);
            List<Long> noCanSaleList = zeroPriceSet.stream().filter(modifyPriceSuccessSet::contains).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(noCanSaleList)) {
                // 过滤业务类型
                List<ProductResultVO> productInDB = productMapper.queryStoreProductByIds(noCanSaleList);
                // A duplicate id keeps the later type. Ids the query does not return are absent
                // from the map and are still taken off sale.
                Map<Long, Integer> typeMap = productInDB.stream().collect(Collectors.toMap(ProductInfoVO::getId, ProductInfoVO::getType, (a, b) -> b));

                List<ProductPO> poList = Lists.newArrayList();
                for (Long noCanSaleId : noCanSaleList) {
                    if (typeMap.containsKey(noCanSaleId) && ObjectUtil.equals(typeMap.get(noCanSaleId), 40)) {
                        continue;
                    }
                    ProductPO productPO = new ProductPO();
                    productPO.setId(noCanSaleId);
                    productPO.setCanSale(0);
                    poList.add(productPO);
                }
                if(CollectionUtils.isNotEmpty(poList)){
                    productMapper.batchUpdateByJdbc(new BatchUpdateParam(poList).withUpdateFields("canSale").eqField("id"));
                    // The can-sale event carries data type 3, the ids taken down and the new value
                    // 0.
                    publisher.publishEvent(new ProductCanSaleEvent(3, poList.stream().map(ProductPO::getId).collect(Collectors.toList()), 0));
                }
            }
        }
    }


    /**
     * Checks only when exactly one current price row was found; empty and larger batches pass
     * unchecked. The product info is loaded by the row's refId, and when none is found nothing is
     * checked.
     */
    private void checkUpdateProducPrice(List<MerchantProductPriceVO> priceInDb, Integer dataType, List<MerchantProductPriceVO> priceParam){
        if (CollectionUtils.isNotEmpty(priceInDb) && priceInDb.size() == 1) {
            // 只校验单个商品的价格
            MerchantProductPriceVO merchantProductPriceVO = priceInDb.get(0);
            Long refId = merchantProductPriceVO.getRefId();
            ProductInfoPO productInfo = productInfoManage.get(new Q().eq("id", refId));
            logger.info(" checkUpdateProducPrice --> productInfo : {}", JSON.toJSONString(productInfo));

            if(null != productInfo){
                String channelCode = merchantProductPriceVO.getChannelCode();
                Integer typeOfProduct = merchantProductPriceVO.getTypeOfProduct();
                Integer type = productInfo.getType();
                logger.info("channelCode :{}   typeOfProduct:{}   type:{}", channelCode, typeOfProduct, type);
                //1.  若业务类型为 药品类型 && o2o渠道 , 拦截不允许修改价格
                if(MpCommonConstant.PRODUCT_INFO_TYPE_YIYAO.equals(type) && InitializedMpCommonConstant.O2O_CHANNEL_CODE_LIST.contains(channelCode)){
                    // Products whose info type is the YIYAO constant cannot be repriced on O2O
                    // channels.
                    throw  OdyExceptionFactory.businessException("791014");
                }

                //3端价格为0时，校验是否允许0元
                // 药品且属于销售价分摊组合的子商品时，不能设置0元
                if(dataType==3){
                    // dataType here is the batch-wide value, which is 3 whenever any store row
                    // exists. The first request item for the same product supplies the new price.
                    List<MerchantProductPriceVO> priceList = priceParam.stream().filter(item -> item.getMerchantProductId().equals(merchantProductPriceVO.getMerchantProductId())).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(priceList)) {
                        BigDecimal salePriceWithTax = priceList.get(0).getSalePriceWithTax();
                        Long productId = priceList.get(0).getMerchantProductId();
                        // Codes of the combines where this product is a sub product under
                        // sale-price sharing. They are fetched before the zero check but used only
                        // for a zero price.
                        Set<String> codeSet = productCombineGroupMapper.listCombineBySubId(Arrays.asList(productId), ShareTypeEnum.SALE_PRICE_SHARE.getType())
                                .stream().map(ProductCombineGroupDTO::getCode).collect(Collectors.toSet());
                        if (BigDecimal.ZERO.compareTo(salePriceWithTax) == 0) {
                            PriceCheckDTO priceCheckDTO = new PriceCheckDTO();
                            priceCheckDTO.setIsGift(productInfo.getIsGift());
                            priceCheckDTO.setChannelCode(channelCode);
                            priceCheckDTO.setType(type);
                            priceCheckDTO.setMedicalProductType(productInfo.getMedicalProductType());
                            // A zero price must first pass the store zero-price rule, built from
                            // the gift flag, channel, type and medical type.
                            boolean allowZeroPrice = storePriceCheckManage.allowZeroCheck(priceCheckDTO);
                            if (!allowZeroPrice) {
                                throw OdyExceptionFactory.businessException("150000", "价格不能为0");
                            }
                            // With the switch on, a drug-type sub product of any
                            // sale-price-sharing combine cannot be priced at zero; the combine
                            // codes go into the error message.
                            boolean checkSwitch = StoreProductConfigUtil.subProductZeroRateCheckSwitch();
                            if (checkSwitch) {
                                if(SysConstant.DRUG_TYPE.contains(priceCheckDTO.getMedicalProductType()) && CollectionUtils.isNotEmpty(codeSet)){
                                    throw OdyExceptionFactory.businessException("150000",CanSaleExceptionEnum.SALE_PRICE_SHARE_ZERO_RATE.getErrorMessage(codeSet));
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Stores only the group price of a data type 3 product. It updates the product's existing
     * price row, or creates one seeded from its merchant product's price.
     */
    private void saveOrUpdateStoreProductGroupPrice(ProductPO productPO, MerchantProductPriceVO merchantProductPriceVO){
        if(productPO == null || merchantProductPriceVO == null)
            return;
        if(!MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType()))
            return;
        Long merchantProductId = merchantProductPriceVO.getMerchantProductId();
        MerchantProductPriceVO query = new MerchantProductPriceVO();
        query.setMerchantProductId(merchantProductId);

        // Looks up the store product's own price row by its merchant product id.
        MerchantProductPriceVO price = normalPriceManage.getPrice(query);
        if(price != null){
            price.setGroupPrice(merchantProductPriceVO.getGroupPrice());
            normalPriceManage.updatePriceWithTx(price);
        }else{
            // No store row exists yet, so the price of the parent merchant product, reached
            // through productPO.getMerchantProductId(), seeds the new row.
            query = new MerchantProductPriceVO();
            query.setMerchantProductId(productPO.getMerchantProductId());
            MerchantProductPriceVO merchantPrice = normalPriceManage.getPrice(query);
            price = new MerchantProductPriceVO();
            if(merchantPrice != null){
                // Id, data type and channel are cleared before copying, so the new row does not
                // carry the merchant row's values for them.
                merchantPrice.setId(null);
                merchantPrice.setDataType(null);
                merchantPrice.setChannelCode(null);
                BeanUtils.copyProperties(merchantPrice, price);
            }
            price.setDataType(productPO.getDataType());
            price.setStoreId(productPO.getStoreId());
            price.setMerchantId(productPO.getMerchantId());
            price.setMerchantProductId(merchantProductId);
            price.setChannelCode(productPO.getChannelCode());
            price.setGroupPrice(merchantProductPriceVO.getGroupPrice());
            normalPriceManage.savePriceWithTx(price);
        }
    }

    /**
     * Pages audits for the company from SystemContext. startPage must stay directly before the
     * mapper call because PageHelper pages the next query on the thread, and the returned Page
     * carries the total.
     */
    @Override
    public PageResult<MerchantProductPriceVO> listMpAudit(MerchantProductPriceVO merchantProductPriceVO) {
        merchantProductPriceVO.setCompanyId(SystemContext.getCompanyId());
        PageHelper.startPage(merchantProductPriceVO.getCurrentPage(), merchantProductPriceVO.getItemsPerPage());
        Page<MerchantProductPriceVO> resultList = (Page<MerchantProductPriceVO>) mpPriceAuditMapper.listMpAudit(merchantProductPriceVO);
        return new PageResult<>(resultList, resultList.getTotal());
    }

    /**
     * Same paging as listMpAudit, but no company id is set, so the caller's filter is used as
     * given.
     */
    @Override
    public PageResult<MerchantProductPriceVO> listStoreMpAudit(MerchantProductPriceVO merchantProductPriceVO) {
        PageHelper.startPage(merchantProductPriceVO.getCurrentPage(), merchantProductPriceVO.getItemsPerPage());
        Page<MerchantProductPriceVO> resultList = (Page<MerchantProductPriceVO>) mpPriceAuditMapper.listStoreMpAudit(merchantProductPriceVO);
        return new PageResult<>(resultList, resultList.getTotal());
    }

    /**
     * A status other than 2 writes each audit detail's after value to the price tables before the
     * audit status is updated; status 2 only updates the status. The argument's data type picks
     * merchant (2) or store handling and must not be null.
     */
    @Override
    public void batchUpdateAuditStatusWithTx(MerchantProductPriceVO merchantProductPriceVO) {
        List<MerchantProductPriceVO> mqPriceList = new ArrayList<>();
        if (merchantProductPriceVO.getStatus().intValue() != 2) {
            //审核通过或者驳回，先获取变更内容
            List<MerchantProductPriceVO> merchantProductPriceList = listMpAuditByIds(merchantProductPriceVO);

            if(CollectionUtils.isNotEmpty(merchantProductPriceList)){
                Map<Long, BigDecimal> priceCheckMap = new HashMap<>();
                for(MerchantProductPriceVO productPriceVO:merchantProductPriceList){
                    MerchantProductPriceVO updateParam = new MerchantProductPriceVO();
                    updateParam.setMerchantProductId(productPriceVO.getMerchantProductId());
                    updateParam.setMerchantId(productPriceVO.getMerchantId());
                    updateParam.setStoreId(productPriceVO.getStoreId());
                    // Type 1 sets the sale price, type 4 both level fields, and type 6 the single
                    // price. afterValue must parse as a number, such as 12.50 or 2.
                    if(productPriceVO.getModifyType() != null){
                        if(productPriceVO.getModifyType().equals(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_1.getCode())){
                            updateParam.setSalePriceWithTax(new BigDecimal(productPriceVO.getAfterValue()));
                        }
                        if(productPriceVO.getModifyType().equals(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_4.getCode())){
                            updateParam.setAfterPriceLevel(Integer.parseInt(productPriceVO.getAfterValue()));
                            updateParam.setPriceLevel(Integer.parseInt(productPriceVO.getAfterValue()));
                        }
                        if(productPriceVO.getModifyType().equals(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_6.getCode())){
                            updateParam.setSinglePrice(new BigDecimal(productPriceVO.getAfterValue()));
                        }
                    }
                    // Merchant data goes to the redundant price table. Anything else goes through
                    // normalPriceManage, where a zero sale price also takes the product off sale.
                    if(merchantProductPriceVO.getDataType().equals(2)){
                        merchantProductPricesMapper.updatePrice(updateParam);
                    }else{
                        normalPriceManage.updatePriceWithTx(updateParam);
                        if (ObjectUtil.equal(updateParam.getSalePriceWithTax(), BigDecimal.ZERO)) {
                            autoLowerShelf(3, Arrays.asList(updateParam.getMerchantProductId()), Sets.newSet(updateParam.getMerchantProductId()));
                        }
                    }
                    // Only rows carrying a sale price go further. For merchant data with status 1,
                    // the new price is passed on to updateStoreProductPriceListWithTx.
                    if (updateParam.getSalePriceWithTax() != null) {
                        logger.info("productId :{}   price:{}   ", updateParam.getMerchantProductId(), updateParam.getSalePriceWithTax());
                        priceCheckMap.put(updateParam.getMerchantProductId(), updateParam.getSalePriceWithTax());
                        //商家价格审核通过时，同步更新店铺商品价格
                        if (Objects.equals(merchantProductPriceVO.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode()) && merchantProductPriceVO.getStatus().intValue() == 1) {
                            merchantProductPriceManage.updateStoreProductPriceListWithTx(updateParam.getMerchantProductId(), updateParam.getSalePriceWithTax());
                        }
                    }
                    // Every update is queued for the change messages, including those that carry
                    // only a level or a single price.
                    mqPriceList.add(updateParam);
                }
            }
        }
        // The status write uses the ids and status on the argument, after all price writes.
        mpPriceAuditMapper.batchUpdateAuditStatus(merchantProductPriceVO);

        // 改价审核后推送改价消息
        storeMpPriceModifyPush(mqPriceList);

        // Store data also triggers the store price event for the argument's mpIds.
        if(!merchantProductPriceVO.getDataType().equals(2)){
            // 改3端缓存
            EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(merchantProductPriceVO.getMpIds()));
        }
    }

    /**
     * Sends two messages for each affected store price row, one to each topic. Any exception is
     * logged and swallowed, so a failed push never reaches the caller and messages already sent
     * are not withdrawn.
     */
    private void storeMpPriceModifyPush(List<MerchantProductPriceVO> merchantProductPriceList) {
        try {
            if(CollectionUtils.isEmpty(merchantProductPriceList)){
                return;
            }
            for(MerchantProductPriceVO vo : merchantProductPriceList){
                // If the update matches no store price rows, its id is looked up as a merchant
                // product, and the price rows of each store product found for it are messaged
                // instead.
                List<MerchantProductPriceVO> priceList = normalPriceManage.listStoreMpPriceInfoByParam(vo);
                if(CollectionUtils.isEmpty(priceList)){
                    MerchantProductVO param = new MerchantProductVO();
                    param.setId(vo.getMerchantProductId());
                    List<MerchantProductPriceVO> storeMpInfoList = storeMpInfoManage.listStoreMpInfoByParam(param);
                    for(MerchantProductPriceVO storeMpInfo : storeMpInfoList){
                        List<MerchantProductPriceVO> priceVoList = normalPriceManage.listStoreMpPriceInfoByParam(storeMpInfo);
                        for (MerchantProductPriceVO priceVO : priceVoList){
                            PriceInformChannelDTO priceInformChannelDTO = getPriceInformChannelDTO(priceVO);
                            // 推送改价消息
                            ProduceUtil.sendMq(MqProduceTopicEnum.STORE_PRICE_MODIFY_PRO_MQ, priceInformChannelDTO);

                            ProduceUtil.sendMq(MqProduceTopicEnum.PRICE_SYNC_ODTS_PRO_MQ, priceInformChannelDTO);
                        }

                    }
                    continue;
                }
                for (MerchantProductPriceVO priceVO : priceList){
                    PriceInformChannelDTO priceInformChannelDTO = getPriceInformChannelDTO(priceVO);
                    // 推送改价消息
                    ProduceUtil.sendMq(MqProduceTopicEnum.STORE_PRICE_MODIFY_PRO_MQ, priceInformChannelDTO);

                    ProduceUtil.sendMq(MqProduceTopicEnum.PRICE_SYNC_ODTS_PRO_MQ, priceInformChannelDTO);
                }
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("MpPriceAuditManageImpl.sendOdtsPriceMQ() error:", e);
        }
    }

    /**
     * The price row's id, not its merchantProductId, fills the message's merchantProductId.
     */
    private PriceInformChannelDTO getPriceInformChannelDTO(MerchantProductPriceVO priceVO) {
        PriceInformChannelDTO priceInformChannelDTO = new PriceInformChannelDTO();
        priceInformChannelDTO.setMerchantProductId(priceVO.getId());
        priceInformChannelDTO.setItemId(priceVO.getItemId());
        priceInformChannelDTO.setStoreId(priceVO.getStoreId());
        priceInformChannelDTO.setChannelCode(priceVO.getChannelCode());
        priceInformChannelDTO.setSalePriceWithTax(priceVO.getSalePriceWithTax());
        priceInformChannelDTO.setMarketPrice(priceVO.getMarketPrice());
        priceInformChannelDTO.setCompanyId(priceVO.getCompanyId());
        return priceInformChannelDTO;
    }

    @Override
    public List<MerchantProductPriceVO> listMpAuditByIds(MerchantProductPriceVO merchantProductPriceVO) {
        return mpPriceAuditMapper.listMpAuditByIds(merchantProductPriceVO);
    }

    @Override
    public List<MpPriceAuditDetailPO> listMerchantProductPriceAuditDetailByPriceAuditId(MpPriceAuditDetailPO auditDetail) {
        return merchantProductPriceAuditDetailMapper.listMerchantProductPriceAuditDetailByPriceAuditId(auditDetail);
    }

    @Override
    public List<Map<Integer, Integer>> countMpAuditMap(MerchantProductPriceVO merchantProductPriceVO) {
        return mpPriceAuditMapper.countMpAuditMap(merchantProductPriceVO);
    }

    @Override
    public List<Map<Integer, Integer>> countStoreMpAuditMap(MerchantProductPriceVO merchantProductPriceVO) {
        return mpPriceAuditMapper.countStoreMpAuditMap(merchantProductPriceVO);
    }

    /**
     * Runs the status and price writes first, then queues update-time and search messages and
     * refreshes the price cache with type 3 for the same mpIds. If the writes throw, none of these
     * follow-ups run.
     */
    @Override
    public void batchUpdateAuditStatusWithTxAction(MerchantProductPriceVO merchantProductPriceVO) {
        //审核通过或者驳回
        batchUpdateAuditStatusWithTx(merchantProductPriceVO);

        //商品信息变更，更新时间
        mpInfoUpdateTime(merchantProductPriceVO.getMpIds());
        //通知搜索更新商品索引
        merchantMpInfoUpdateNotifySearch(merchantProductPriceVO.getMpIds());

        //更新商品缓存

        updateLoadingProductCache.updatePrices(merchantProductPriceVO.getMpIds(), 3);
    }

    /**
     * 异步更新商品更新时间
     */
    private void mpInfoUpdateTime(List<Long> ids){
        // A null or empty list sends nothing.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        UpdateTimeDTO updateTimeDTO = new UpdateTimeDTO();
        updateTimeDTO.setIds(ids);
        //异步更新商品索引时间
        MpProducerMq.updateTime(updateTimeDTO);
    }


    /**
     * 通知搜索更新商品索引
     */
    private void merchantMpInfoUpdateNotifySearch(List<Long> ids){

        // Unlike mpInfoUpdateTime, there is no empty check, so a null or empty id list is still
        // sent.
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        //异步更新商品索引
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);

    }

    /**
     * Writes the point prices of a batch of products: a product that has a point row not deleted
     * gets it updated, any other gets a new row.
     */
    @Override
    public void batchUpdateProductPointWithTx(List<MerchantProductPricePointDTO> productPointList) {
        // A null or empty batch writes nothing.
        if (CollectionUtils.isEmpty(productPointList)) {
            return;
        }
        List<Long> mpIds = productPointList.stream().map(MerchantProductPricePointDTO::getMerchantProductId).distinct().collect(Collectors.toList());
        // Only rows not marked deleted (isDeleted null or 0) count. When a product has several
        // such rows, the first one listed is kept.
        Map<Long, Long> existIdMap = merchantProductPricePointMapper.list(new Q("id", "merchantProductId", "isDeleted").in("merchantProductId", mpIds))
                .stream().filter(po -> po.getIsDeleted() == null || po.getIsDeleted() == 0)
                .collect(Collectors.toMap(MerchantProductPricePointPO::getMerchantProductId, MerchantProductPricePointPO::getId, (a, b) -> a));
        List<MerchantProductPricePointPO> addList = Lists.newArrayList();
        List<MerchantProductPricePointPO> updateList = Lists.newArrayList();
        for (MerchantProductPricePointDTO pointDTO : productPointList) {
            MerchantProductPricePointPO point = new MerchantProductPricePointPO();
            point.setMerchantProductId(pointDTO.getMerchantProductId());
            point.setType(pointDTO.getType());
            point.setDateType(pointDTO.getDateType());
            point.setStartDate(pointDTO.getStartDate());
            point.setEndDate(pointDTO.getEndDate());
            point.setPoint(pointDTO.getPoint());
            point.setAmount(pointDTO.getAmount());
            point.setTotalNum(pointDTO.getTotalNum());
            point.setExchangeNum(pointDTO.getExchangeNum());
            // A product without a live row gets a new id, which goes back into the map so a later
            // item for the same product updates that row. For example, two items for product 7
            // give one add and one update; adds run first, so the second item's values are stored.
            Long id = existIdMap.get(pointDTO.getMerchantProductId());
            if (id == null) {
                point.setId(UuidUtils.getUuid());
                point.setIsDeleted(0);
                existIdMap.put(pointDTO.getMerchantProductId(), point.getId());
                addList.add(point);
            } else {
                point.setId(id);
                updateList.add(point);
            }
        }
        if (CollectionUtils.isNotEmpty(addList)) {
            merchantProductPricePointMapper.batchAdd(new BatchInsertParam(addList));
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            // Updates touch only these fields, so merchantProductId and isDeleted keep their
            // stored values.
            merchantProductPricePointMapper.batchUpdate(new BU(updateList, "type", "dateType", "startDate", "endDate", "point", "amount", "totalNum", "exchangeNum").eqField("id"));
        }
    }
}
