package com.calvatro.product.business.manage.mp.product.impl;

import cn.hutool.core.util.ObjectUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.exception.product.CombineException;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.mdt.MdtProductWebService;
import com.calvatro.product.business.manage.mp.MpCombineGroupManage;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.combine.CombineCheckManage;
import com.calvatro.product.business.manage.mp.combine.SingleCombineManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.event.CrossWarehouseWhiteProductEvent;
import com.calvatro.product.business.utils.CombineProductUtil;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.StoreProdcutUpdataMainPicDTO;
import com.calvatro.product.model.dto.mp.soa.CombineProductEditDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import com.calvatro.product.model.enums.mp.ShareTypeEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;
import ody.soa.merchant.response.StoreBriefCodeResponse;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.request.ProductCombineDTO;
import ody.soa.product.enums.CombineCreateSourceEnum;
import ody.soa.product.enums.CombineExceptionEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    @Resource
    private ProductMapper productMapper;


    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private MpCombineGroupManage mpCombineGroupManage;

    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;

    @Resource
    private MerchantProductPriceMapper productPriceMapper;

    @Resource
    private ApplicationEventPublisher publisher;

    @Resource
    private MpPriceAuditManage mpPriceAuditManage;

    @Autowired
    private MdtProductWebService mdtProductWebService;

    @Autowired
    private StoreInfoReadService storeInfoReadService;

    @Autowired
    private ProductSoaMapper productSoaMapper;

    @Autowired
    private ProductExtManage productExtManage;

    @Resource
    private SingleCombineManage singleCombineManage;

    @Resource
    private CombineCheckManage combineCheckManage;

    private Map<String, Integer> getStockCalculateFlag(Collection<String> channelCode) {
        Map<String, Integer> resMap = Maps.newHashMap();
        ChannelQueryChannelConfigRequest request = new ChannelQueryChannelConfigRequest();
        // A null SOA response is replaced by an empty one, so only a null config map needs
        // handling below.
        ChannelQueryChannelConfigResponse channelConfigResponse = Optional.ofNullable(SoaSdk.invoke(request)).orElseGet(ChannelQueryChannelConfigResponse::new);
        Map<String, List<String>> channelConfigResponseConfigMap = channelConfigResponse.getConfigMap();
        // An empty channel list or no config gives an empty map, not NO for each channel.
        if (Objects.isNull(channelConfigResponseConfigMap) || CollectionUtils.isEmpty(channelCode)) {
            return resMap;
        }

        // With no ERP_SYNC_SCOPE entry, no channel gets a flag at all.
        if (CollectionUtils.isEmpty(channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE"))) {
            return resMap;
        }

        List<String> scope = channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE");
        // YES when the channel is listed in the sync scope, otherwise NO; a duplicate code keeps
        // one entry.
        channelCode.stream().forEach(e -> resMap.put(e, scope.contains(e) ? MpCommonConstant.YES : MpCommonConstant.NO));
        return resMap;
    }
    private List<Long> getAutoAuditMerchantList() {
        return ConfigReadUtil.getLongValues("MP_AUTO_AUDIT_MERCHANT");
    }
    /**
     * Validates brief codes and share rates, rejects cross-warehouse combos, then updates limits,
     * price, media or audit, name and combine groups, and returns the product id.
     */
    @Override
    public Long updateCombineProductInfoWithTx(CombineProductEditDTO input) throws Exception {
        // 组合套装商品简码检查, 以及组合分摊规则百分比为0检查
        combineBriefCodeAndRateCheck(input);
        // 获取套装跨仓信息
        if (ObjectUtil.equals(input.getCreateSource(), CombineCreateSourceEnum.COMBINE_UPDATE_SOURCE_1.getCode())) {
            // The cross-warehouse check matches on combineProductId, so the edited id is copied in
            // first; without it the contains test below never matches.
            input.setCombineProductId(input.getId());
            List<Long> combineProductIds = CombineProductUtil.checkCrossWarehouse(Lists.newArrayList(input));
            // 判断编辑的套装跨仓信息是否属于跨仓套装
            if(combineProductIds.contains(input.getCombineProductId())) {
                List<String> usernames = ConfigReadUtil.getStringValues("USER_CROSS_WAREHOUSE_WHITE");
                // Both branches throw, so a cross-warehouse combo is never edited through this
                // source; whitelisted users only get a different error code.
                if (org.apache.commons.lang.StringUtils.isNotBlank(SessionHelper.getUsername()) && usernames.contains(SessionHelper.getUsername())) {
                    // 如果在跨仓白名单中
                    throw new CombineException(CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE_WHITELIST);
                }
                throw new CombineException(CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE);
            }
        }
        // 更新套装复用标识
        singleCombineManage.updateReuseFlag(input);
        // 复用套装
        singleCombineManage.addCombineInfoFromSub(Arrays.asList(input));
        // 组装套装编辑信息
        ProductEditVO productEditVO = assemblyProductEdit(input);
        ProductVO productVO = productEditVO.getProductVO();
        ProductPO productPO = new ProductPO();
        productPO.setId(productVO.getId());
        productPO.setUpdateTime(new Date());
        // 更新套装特殊商品信息
        this.saveSecurityRelationWithTx(productEditVO);
        // 更新商品限购信息
        productPO.setLimitRangeBegin(productVO.getLimitRangeBegin());
        productPO.setLimitRangeEnd(productVO.getLimitRangeEnd());
        productPO.setLimitRangeQuantity(productVO.getLimitRangeQuantity());
        productPO.setLimitType(productVO.getLimitType());
        productPO.setLimitDay(productVO.getLimitDay());
        productPO.setLimitDayQuantity(productVO.getLimitDayQuantity());
        productPO.setLimitOrderQuantity(productVO.getLimitOrderQuantity());
        // The custom media flag is written only on the no-audit path, with null stored as 0.
        if (!needAudit(productEditVO)) {
            productPO.setCustomMediaFlag(productVO.getCustomMediaFlag() != null ? productVO.getCustomMediaFlag() : 0);
        }
        productMapper.update(new UpdateParam(productPO, true).eq("id", productPO.getId()));

        // toMap has no merge function, so two barcode rows with the same mpId throw
        // IllegalStateException; a missing row for this product gives a null priceEditVO and fails
        // at getSalePrice.
        Map<Long, MpBarcodePriceEditVO> priceMap = productEditVO.getBarcodePriceVOS().stream().collect(Collectors.toMap(MpBarcodePriceEditVO::getMpId, Function.identity()));

        MpBarcodePriceEditVO priceEditVO = priceMap.get(productVO.getId());
        // 替换标准价
        BigDecimal salePriceTax = priceEditVO.getSalePrice();
        MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
        merchantProductPriceVO.setMpIds(Lists.newArrayList(productVO.getId()));
        merchantProductPriceVO.setTypeOfProduct(productVO.getTypeOfProduct());
        List<MerchantProductPriceVO> merchantProductPriceVOList = merchantProductPriceManage.queryMerchantProductPriceInfo(merchantProductPriceVO, true);
        if (CollectionUtils.isEmpty(merchantProductPriceVOList)) {
            throw OdyExceptionFactory.businessException("130019");
        }
        merchantProductPriceVO = merchantProductPriceVOList.get(0);

        // compareTo ignores scale, so 10.0 and 10.00 count as equal and no price update or audit
        // is triggered; the stored price must be non-null.
        if (salePriceTax.compareTo(merchantProductPriceVO.getSalePriceWithTax()) != 0) {
            merchantProductPriceVO.setSalePriceWithTax(salePriceTax);
            merchantProductPriceVO.setPriceLevel(MpCommonConstant.PRICE_LEVEL_STORE);
            mpPriceAuditManage.batchUpdateMerchantProductPriceWithTx(Lists.newArrayList(merchantProductPriceVO), null);
        }
        // Read once before the audit branch, because the same flag drives both the main-media
        // update and the name choice below.
        Boolean needAuditFlag = this.getNeedAuditFlag(productEditVO.getProductVO());
        if (needAudit(productEditVO)) {
            saveAuditWithTx(productEditVO);
        } else {
            if (CollectionUtils.isNotEmpty(productEditVO.getMediaList())) {
                StoreProdcutUpdataMainPicDTO data = new StoreProdcutUpdataMainPicDTO();
                // Only type-0 media count as pictures; a non-empty list must hold at least one of
                // them, or get(0) throws.
                List<MerchantProdMediaVO> pictureList = productEditVO.getMediaList().stream().filter(s -> 0 == s.getType()).collect(Collectors.toList());
                data.setMpId(productVO.getId());
                data.setUrl(pictureList.get(0).getPictureUrl());
                mdtProductWebService.updateStoreProductMainMedia(data, needAuditFlag);
            }

            saveProductDescribeWithTx(productEditVO);
        }
        // The category is changed only when one is given; the product-info row is addressed by
        // refId, not the product id.
        if (productEditVO.getProductInfoVO().getCategoryId() != null) {
            productInfoMapper.updateField(new UpdateFieldParam().update("categoryId", productEditVO.getProductInfoVO().getCategoryId()).eq("id", productVO.getRefId()));
        }
        String chineseName =  input.getChineseName();
        // When audit is required and the switch is on, the name from the type-3 ext record wins
        // over the submitted one; with no such record the submitted name is kept.
        if(needAuditFlag && getSwitch("PRODUCT_AUDIT_SWITCH") ){
            ProductExtPO extPO = productExtManage.getProductExtByMpId(input.getId(), 3);
            if(extPO != null){
                chineseName =  extPO.getChineseName();
            }
        }
        productInfoMapper.updateField(new UpdateFieldParam().update("chineseName", chineseName).eq("id", productVO.getRefId()));

        productExtManage.saveOrUpdateMpExtRecordWithTx(productEditVO.getProductVO(), chineseName, null);

        List<MerchantProdMediaVO> mediaList = productEditVO.getMediaList();
        // Null media entries are skipped; 1 is stored when any entry is marked as the main
        // picture, otherwise 0.
        boolean isExistMainImage = (mediaList != null && mediaList.stream().anyMatch(item -> item != null && ObjectUtil.equals(item.getIsMainPicture(), 1)));
        productEditVO.setIsExistMainImage(isExistMainImage ? 1 : 0);
        //更新组合商品信息
        mpCombineGroupManage.updateCombineProduct(input);
        System.out.println("执行时间 : " + Thread.currentThread());
        // 是否属于跨仓套装
        if(ObjectUtil.equals(input.getCreateSource(), CombineCreateSourceEnum.COMBINE_UPDATE_SOURCE_2.getCode())) {
                // 针对跨仓迁移过来的套装自动添加至跨仓(自动加白名单)
                publisher.publishEvent(new CrossWarehouseWhiteProductEvent(Lists.newArrayList(productPO.getId())));
        }
        return productEditVO.getProductVO().getId();
    }

    /**
     * 组合简码验证，以及组合分摊为0验证
     *
     * @param input
     */
    private void combineBriefCodeAndRateCheck(CombineProductEditDTO input) {
        // 如果分摊方式为空，则赋默认，成本分摊
        if (input.getShareType() == null) {
            input.setShareType(ShareTypeEnum.COST_SHARE.getType());
        }
        List<ProductCombineDTO> productCombineDTOList = input.getProductCombineDTOList();
        Map<Long, StoreBriefCodeResponse> storeBriefCodesMap = storeInfoReadService.getStoreBriefCodesMap(Arrays.asList(input.getStoreId()));
        StoreBriefCodeResponse briefCodeResponse = storeBriefCodesMap.get(input.getStoreId());
        // With no brief-code entry for the store, the check stays on and the allowed list is
        // empty, so every sub-product found in the next steps lands in the banned set.
        boolean briefCodeFlag = Objects.nonNull(briefCodeResponse) ? briefCodeResponse.isFlag() : Boolean.TRUE;
        List<String> briefCodeList = Objects.nonNull(briefCodeResponse) && CollectionUtils.isNotEmpty(briefCodeResponse.getBriefCodeList()) ? briefCodeResponse.getBriefCodeList() : Lists.newArrayList();
        // 获取子商品信息
        List<Long> productIdList = productCombineDTOList.stream().map(ProductCombineDTO::getSubProductId).collect(Collectors.toList());
        // Several store price rows per product keep the last one; duplicate product rows below
        // keep the first.
        Map<Long, MerchantProductPricePO> priceMap = productPriceMapper.listStorePriceByProductId(productIdList).stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (a, b) -> b));
        Map<Long, StoreProductResultDTO> idProductResultMap = productSoaMapper.listByIds(productIdList).stream()
                .collect(Collectors.toMap(StoreProductResultDTO::getId, Function.identity(), (k1, k2) -> k1));
        // 验证子商品简码
        LinkedHashSet<Long> briefCodeBlankSet = new LinkedHashSet<>();
        LinkedHashSet<Long> briefCodeBanSet = new LinkedHashSet<>();
        // 组合费率验证, 未在组合分摊禁用范围内，且组合分摊费率为0
        Set<Long> zeroRateSubId = new LinkedHashSet<>();
        for (ProductCombineDTO productCombineDTO : productCombineDTOList) {
            StoreProductResultDTO productResultDTO = idProductResultMap.get(productCombineDTO.getSubProductId());
            // A sub-product without a price row gets an empty PO, so the rate check receives null
            // prices.
            MerchantProductPricePO pricePO = priceMap.getOrDefault(productCombineDTO.getSubProductId(), new MerchantProductPricePO());
            //验证简码不为空并且补货店有省份才拦截
            if (briefCodeFlag) {
                if (Objects.isNull(productResultDTO) || StringUtils.isBlank(productResultDTO.getProdscopenoId())) {
                    briefCodeBlankSet.add(productCombineDTO.getSubProductId());
                }
                // 验证简码是否在配置的范围内
                if (Objects.nonNull(productResultDTO) && !briefCodeList.contains(productResultDTO.getProdscopenoId())) {
                    briefCodeBanSet.add(productCombineDTO.getSubProductId());
                }
            }
            // Sub-products that were not found skip the rate check; they are already reported by
            // the blank-code check when that check is on.
            if (productResultDTO != null) {
                boolean rateZeroCheckFlag = combineCheckManage.subProductRateZeroCheck(productResultDTO.getMedicalProductType(), input.getShareType(),
                        productCombineDTO.getShareRate(), pricePO.getSalePriceWithTax(), pricePO.getPurchasePriceWithTax(), productCombineDTO.getIsFree());
                if (!rateZeroCheckFlag) {
                    zeroRateSubId.add(productCombineDTO.getSubProductId());
                }

            }
        }
        // Errors are raised in a fixed order: blank codes, then banned codes, then zero rates.
        // Each carries every offending sub-product id in input order.
        if (CollectionUtils.isNotEmpty(briefCodeBlankSet))
            throw new CombineException(CombineExceptionEnum.COMBINE_BRIEF_CODE_NOT_EXISTS, briefCodeBlankSet);
        if (CollectionUtils.isNotEmpty(briefCodeBanSet))
            throw new CombineException(CombineExceptionEnum.COMBINE_BRIEF_CODE_BAN, briefCodeBanSet);
        if (CollectionUtils.isNotEmpty(zeroRateSubId)) {
            throw new CombineException(CombineExceptionEnum.COMBINE_ZERO_RATE, zeroRateSubId);
        }
    }

    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public List<StoreProductResultDTO> listByIds(Collection<Long> ids) {
        return productSoaMapper.listByIds(ids);
    }
}
