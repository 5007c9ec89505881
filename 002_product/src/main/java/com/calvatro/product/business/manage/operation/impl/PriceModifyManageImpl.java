/*
 * Applies imported sale-price-with-tax changes to merchant products and routes them through price
 * audit records. The entry method first validates each row in place, marking rejected rows with
 * status 0 and a reason, then loads current prices for the rows. It builds audit headers and
 * detail rows for the prices that actually change, saves them, and passes those details to the
 * price monitor check. Products that pass the check get their audits approved in one batch.
 * Finally a cache event is sent and third-party channel sync runs for every row that had a price
 * record.
 */
package com.calvatro.product.business.manage.operation.impl;

import cn.hutool.core.util.ObjectUtil;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MpPriceAuditDetailMapper;
import com.calvatro.product.business.dao.price.MpPriceAuditMapper;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.operation.PriceModifyManage;
import com.calvatro.product.business.manage.price.MerchantPriceMonitorRuleManage;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.price.PriceStatusConstant;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.price.PriceStatusEnum;
import com.calvatro.product.model.enums.price.PriceTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.price.MpPriceAuditDetailPO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.curator.shaded.com.google.common.collect.Maps;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PriceModifyManageImpl implements PriceModifyManage {

    private static final Logger logger = LoggerFactory.getLogger(PriceModifyManageImpl.class);

    //商品售价最高 只支持7位整数+2位小数
    private final static BigDecimal MAX_PRICE = new BigDecimal("9999999.99");

    @Resource
    private MpPriceAuditManage mpPriceAuditManage;

    @Resource
    private MpPriceAuditMapper mpPriceAuditMapper;

    @Resource
    private MpPriceAuditDetailMapper merchantProductPriceAuditDetailMapper;

    @Resource
    private NormalPriceManage normalPriceManage;

    @Resource
    private MerchantPriceMonitorRuleManage merchantPriceMonitorRuleManage;

    @Resource
    private SyncThirdProductManage thirdProductManage;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Override
    public List<ImportTaskDetailDTO> modifyPriceWithTx(List<ImportTaskDetailDTO> data, String operatorName) {
        if (CollectionUtils.isEmpty(data)) {
            return data;
        }
        paramCheck(data);
        doModify(data, MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode(),operatorName);
        return data;
    }

    private void paramCheck(List<ImportTaskDetailDTO> data) {
        Map<String, ProductInfoPO> productInfoMap = getProductInfoMap(data);
        for (ImportTaskDetailDTO dto : data) {
            // 默认就0.01 ， 服务商品价格默认的0
            BigDecimal minPrice = !Objects.isNull(productInfoMap) && !StringUtils.isBlank(dto.getCode()) && !Objects.isNull(productInfoMap.get(dto.getCode())) && Objects.equals(productInfoMap.get(dto.getCode()).getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode())
                    ? new BigDecimal("0.00") : new BigDecimal("0.01");
            // The minimum is 0.00 when the row's code maps to a product of type
            // MERCHANT_PRODUCT_TYPE_SERVICE_40, and 0.01 otherwise. For example, 0.00 on a normal
            // product fails with minimum 0.01. The checks are an else-if chain, so only the first
            // failing rule is recorded. Rows passing every rule keep whatever status they arrived
            // with.
            if (dto.getSalePriceWithTax().compareTo(minPrice) < 0) {
                dto.setFailReason("价格小于最小值" + minPrice.toString());
                dto.setStatus(0);
            } else if (dto.getSalePriceWithTax().compareTo(MAX_PRICE)> 0) {
                dto.setFailReason("价格大于最大值" + MAX_PRICE.toString());
                dto.setStatus(0);
            }else if(MpCommonConstant.USE_TYPE_RAW.equals(dto.getUseType())){
                dto.setFailReason("不支持更新原料价格");
                dto.setStatus(0);
            }
            // 商品为赠品，无法改价
            else if (ObjectUtil.equal(1, dto.getIsGift())) {
                dto.setFailReason("此商品是赠品，无法改价！");
                dto.setStatus(0);
            }
        }
    }

    private Map<String, ProductInfoPO> getProductInfoMap(List<ImportTaskDetailDTO> data) {
        // Product rows are looked up by the import codes so that paramCheck can tell service
        // products apart. If two product rows share a code, the first one wins.
        Set<String> codes = data.stream().map(ImportTaskDetailDTO::getCode).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(codes)) {
            Maps.newHashMap();
        }
        List<ProductInfoPO>  productInfoPOList = productInfoMapper.list(new Q<ProductInfoPO>().in("code", codes));
        return CollectionUtils.isEmpty(productInfoPOList) ? Maps.newHashMap() : productInfoPOList.stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (k1, k2) -> k1));

    }


    /**
     * Rows already marked 0 are skipped. Rows with a price record are set to status 1 and
     * collected by merchant product id. Those ids feed both the cache-clearing event and the
     * third-party sync at the end. Both steps run even when no audit was created or the id list is
     * empty.
     */
    public void doModify(List<ImportTaskDetailDTO> data, Integer dataType,String operatorName) {

        List<MerchantProductPriceVO> merchantProductPrices = getPriceList(data.stream().map(ImportTaskDetailDTO::getProductId).collect(Collectors.toList()));
        // Collectors.toMap without a merge function throws IllegalStateException if two price
        // records share a merchant product id.
        Map<Long, MerchantProductPriceVO> merchantProductPriceMap = merchantProductPrices.stream().collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId, Function.identity()));
        List<Long> itemIds =Lists.newArrayList();
        List<MerchantProductPriceVO> priceList = Lists.newArrayList();
        for (ImportTaskDetailDTO item : data) {
            //不处理失败的数据
            if (item.getStatus()==0) {
                continue;
            }
            MerchantProductPriceVO merchantProductPrice = merchantProductPriceMap.get(item.getProductId());
            //价格不存在
            if (merchantProductPrice == null) {
                item.setFailReason("价格表查询不到价格记录");
                item.setStatus(0);
            } else {
                item.setStatus(1);
                itemIds.add(merchantProductPrice.getMerchantProductId());
                // The price record itself carries the requested value and a target level of
                // MERCHANT_PRODUCT_PRICE_LEVEL_2. generateAudit compares these against the
                // record's current price and level.
                merchantProductPrice.setModifySalePriceWithTax(item.getSalePriceWithTax());
                merchantProductPrice.setModifyPriceLevel(MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_2.getCode());
                priceList.add(merchantProductPrice);
            }
        }

        if (CollectionUtils.isNotEmpty(priceList)) {
            // Only detail rows created by this call are returned. Products skipped in
            // generateAudit, or whose values did not change, never reach the auto-audit step.
            List<MpPriceAuditDetailPO> auditDetailList = generateAudit(priceList, dataType,operatorName);
            //审核
            if (CollectionUtils.isNotEmpty(auditDetailList)) {
                autoAudit(auditDetailList,dataType);
            }
        }
        // 清缓存
        EventUtil.sendEvent((new StoreProductPriceEvent()).setStoreProductIdList(itemIds));

        //同步第三方渠道售价
        syncThirdInfo(itemIds);
    }

    /**
     * Maps are keyed by merchant product id; a level detail row does not replace the price detail
     * row of the same product. Only products the monitor check maps to true are passed on with
     * status 1; the rest keep the waiting audit status.
     */
    private void autoAudit(List<MpPriceAuditDetailPO> auditDetailList, Integer dataType) {
        // All four collections are keyed or ordered by merchant product id. auditId links each
        // product to the audit header its detail belongs to.
        List<Long> productId = Lists.newArrayList();
        Map<Long, Long> auditId = Maps.newHashMapWithExpectedSize(16);
        Map<Long, BigDecimal> beforePriceMap = new HashMap<>(16);
        Map<Long, BigDecimal> afterPriceMap = new HashMap<>(16);
        for (MpPriceAuditDetailPO auditDetailPO : auditDetailList) {
            // 同一商品已有价格明细时，等级明细不覆盖价格
            if (Objects.equals(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_4.getCode(), auditDetailPO.getModifyType())
                    && beforePriceMap.containsKey(auditDetailPO.getMerchantProductId())) {
                continue;
            }
            productId.add(auditDetailPO.getMerchantProductId());
            auditId.put(auditDetailPO.getMerchantProductId(), auditDetailPO.getPriceAuditId());
            // For a product whose only change is the level, the level detail is the one stored
            // here. Its before and after level numbers are what the monitor receives as prices.
            beforePriceMap.put(auditDetailPO.getMerchantProductId(), new BigDecimal(auditDetailPO.getBeforeValue()));
            afterPriceMap.put(auditDetailPO.getMerchantProductId(), new BigDecimal(auditDetailPO.getAfterValue()));
        }

        // The monitor dimension is 1 only for MERCHANT_PRODUCT_DATA_TYPE_2; every other data type,
        // including the type 3 used by modifyPriceWithTx, uses 0.
        int dimensionType = PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_0;

        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(dataType)) {
            dimensionType = PriceStatusConstant.MERCHANT_PRICE_MONITOR_DIMENSION_TYPE_1;
        }

        Map<Long, Boolean> checkMap = merchantPriceMonitorRuleManage.checkBatchProductPriceAbnormal(productId, beforePriceMap, afterPriceMap, dimensionType);
        // Keeps only products the monitor mapped to true, preserving the order of the product id
        // list.
        List<Long> productIdList = productId.stream().filter(checkMap::get).collect(Collectors.toList());

        if (CollectionUtils.isNotEmpty(productIdList)) {
            // Audit ids are listed in the same order as productIdList, so the two lists sent
            // together stay aligned index by index.
            List<Long> auditIdList = productIdList.stream().map(auditId::get).collect(Collectors.toList());
            MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
            //审核公用接口
            merchantProductPriceVO.setStatus(1);
            merchantProductPriceVO.setIds(auditIdList);
            merchantProductPriceVO.setMpIds(productIdList);
            merchantProductPriceVO.setDataType(dataType);

            mpPriceAuditManage.batchUpdateAuditStatusWithTxAction(merchantProductPriceVO);
        }


    }


    /**
     * Prices are fetched under the fixed CommonConstant.COMPANY_ID, not the session company that
     * generateAudit uses.
     */
    private List<MerchantProductPriceVO> getPriceList(List<Long> productIdList) {
        MerchantProductPriceVO search = new MerchantProductPriceVO();
        search.setCompanyId(CommonConstant.COMPANY_ID);
        search.setMpIds(productIdList);
        List<MerchantProductPriceVO> merchantProductPrices = normalPriceManage.getPrices(search);
        return merchantProductPrices;
    }

    /**
     * Builds one audit header per changed product, plus one detail per changed field (price type
     * 1, level type 4). Both details share the header's id. Headers and details are saved in
     * separate batch inserts, headers first.
     */
    private List<MpPriceAuditDetailPO> generateAudit(List<MerchantProductPriceVO> priceList, Integer dataType,String operatorName) {

        // The session company id is used when present; otherwise it falls back to
        // CommonConstant.COMPANY_ID. The same value is used both for the lookup and on each new
        // header.
        Long companyId = SessionHelper.getCompanyId()!=null? SessionHelper.getCompanyId() : CommonConstant.COMPANY_ID;

        MerchantProductPriceVO search = new MerchantProductPriceVO();
        search.setCompanyId(companyId);
        search.setMpIds(priceList.stream().map(MerchantProductPriceVO::getMerchantProductId).filter(Objects::nonNull).collect(Collectors.toList()));
        // Existing audit rows for these products are grouped by merchant product id. A product
        // that already has any returned row gets no new audit in this call.
        List<MerchantProductPriceVO> auditPrices = mpPriceAuditMapper.listAuditStatusList(search);
        //根据标品Id归类
        Map<Long, List<MerchantProductPriceVO>> auditPriceMap = auditPrices.stream().collect(Collectors.groupingBy(MerchantProductPriceVO::getMerchantProductId));

        List<MpPriceAuditDetailPO> auditDetailListForAdd = Lists.newArrayList();
        List<MerchantProductPriceVO> auditListForAdd = Lists.newArrayList();

        for (MerchantProductPriceVO merchantProductPrice : priceList) {
            // Only price records whose status equals 2 are considered. Records with any other
            // status produce no audit, and getStatus must be non-null here.
            if (merchantProductPrice.getStatus().equals(2)) {
                //查询是否已有审核中的数据
                List<MerchantProductPriceVO> auditList = auditPriceMap.get(merchantProductPrice.getMerchantProductId());
                //新增流程
                if (CollectionUtils.isEmpty(auditList)) {
                    // A missing current price counts as zero. For example, setting 5.00 on a
                    // product with no price yields before 0 and after 5.00.
                    BigDecimal beforePrice = merchantProductPrice.getSalePriceWithTax() == null ? BigDecimal.ZERO : merchantProductPrice.getSalePriceWithTax();
                    Integer beforePriceLevel = merchantProductPrice.getPriceLevel();

                    // compareTo ignores scale, so 10.0 against 10.00 counts as unchanged and
                    // creates no price detail.
                    boolean priceFlag = beforePrice.compareTo(merchantProductPrice.getModifySalePriceWithTax()) != 0;
                    // A level change is recorded only for data type 3, and only when both the
                    // current and the requested level are non-null and differ.
                    boolean priceLevelFlag = MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(dataType) && beforePriceLevel != null && merchantProductPrice.getModifyPriceLevel() != null && beforePriceLevel.compareTo(merchantProductPrice.getModifyPriceLevel()) != 0;
                    if (priceFlag || priceLevelFlag) {
                        //1.生成审核表
                        MerchantProductPriceVO mpPriceAudit = new MerchantProductPriceVO();
                        // The header id is generated here so that the detail rows built below can
                        // reference it before anything is saved.
                        mpPriceAudit.setId(UuidUtils.getUuid());
                        mpPriceAudit.setStatus(PriceStatusEnum.AUDIT_STATUS_WAIT.getCode());
                        mpPriceAudit.setApplicationTime(new Date());
                        mpPriceAudit.setStoreId(merchantProductPrice.getStoreId());
                        //商品上下架禁用通道为-1
                        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(dataType)) {
                            // Type 3 keeps the price record's channel code; any other data type
                            // stores "-1".
                            mpPriceAudit.setChannelCode(merchantProductPrice.getChannelCode());
                        } else {
                            mpPriceAudit.setChannelCode("-1");
                        }
                        mpPriceAudit.setUserId(SessionHelper.getUserId());
                        // The session user name is preferred; operatorName is used when the
                        // session has none, for example outside a request session.
                        mpPriceAudit.setUserName(SessionHelper.getUsername()!=null? SessionHelper.getUsername() : operatorName);
                        mpPriceAudit.setMerchantProductId(merchantProductPrice.getMerchantProductId());
                        mpPriceAudit.setProductId(merchantProductPrice.getProductId());
                        mpPriceAudit.setMerchantId(merchantProductPrice.getMerchantId());
                        mpPriceAudit.setCompanyId(companyId);
                        auditListForAdd.add(mpPriceAudit);

                        //2.生成审核详情表数据
                        if (priceFlag) {
                            // A product changing both price and level gets the price detail first.
                            // autoAudit relies on this order to let the price detail win.
                            MpPriceAuditDetailPO auditDetail = new MpPriceAuditDetailPO();
                            auditDetail.setMerchantProductId(merchantProductPrice.getMerchantProductId());
                            auditDetail.setPriceAuditId(mpPriceAudit.getId());
                            auditDetail.setModifyType(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_1.getCode());
                            auditDetail.setBeforeValue(beforePrice.toString());
                            auditDetail.setAfterValue(merchantProductPrice.getModifySalePriceWithTax().toString());
                            auditDetail.setId(UuidUtils.getUuid());
                            auditDetailListForAdd.add(auditDetail);
                        }
                        if (priceLevelFlag) {
                            MpPriceAuditDetailPO auditDetail = new MpPriceAuditDetailPO();
                            auditDetail.setMerchantProductId(merchantProductPrice.getMerchantProductId());
                            auditDetail.setPriceAuditId(mpPriceAudit.getId());
                            auditDetail.setModifyType(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_4.getCode());
                            auditDetail.setBeforeValue(beforePriceLevel.toString());
                            auditDetail.setAfterValue(merchantProductPrice.getModifyPriceLevel().toString());
                            auditDetail.setId(UuidUtils.getUuid());
                            auditDetailListForAdd.add(auditDetail);
                        }
                    }
                }
            }
        }

        if (CollectionUtils.isNotEmpty(auditListForAdd)) {
            logger.info("价格审核详表 , size : {} ", auditListForAdd.size());
            // Headers are inserted before details, and the details reference header ids generated
            // in this method.
            mpPriceAuditMapper.batchSaveAuditPrice(auditListForAdd);
        }

        if (CollectionUtils.isNotEmpty(auditDetailListForAdd)) {
            logger.info("价格审核详情列表 , size : {} ", auditDetailListForAdd.size());
            merchantProductPriceAuditDetailMapper.batchAddByJdbc(new BatchInsertParam<>(auditDetailListForAdd));
        }
        // Returns only the details built here, which autoAudit uses as its sole input.
        return auditDetailListForAdd;
    }

    /**
     * Receives the merchant product ids collected in doModify, including those whose price did not
     * change or whose audit was not approved.
     */
    private void syncThirdInfo(List<Long> itemIds) {
        //同步第三方渠道售价
        thirdProductManage.syncThirdMp(itemIds, 3, 1);
    }
}
