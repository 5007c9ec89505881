package com.calvatro.product.business.manage.mp.product.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.openapi.ProductBriefCodeService;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.DeletedProductDetailVO;
import com.calvatro.product.model.vo.ProductErrorMessageVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.MerchantQueryBriefCodesByIdRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.MerchantQueryBriefCodesByIdResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Spring service "productManage" for ProductPO entities backed by ProductMapper; the helpers below
 * fill display fields and build per-product error lists for batch checks.
 */
@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    private static final long merchantId = 2L;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private ProductBriefCodeService productBriefCodeService;

    /**
     * Fills merchant, store and channel names plus the handling texts on each deleted-product row
     * in place. An empty or null list is left untouched and no remote lookup is made.
     */
    private void assemblyDeletedProductDetailVOList(List<DeletedProductDetailVO> deletedProductList) {
        if (CollectionUtils.isNotEmpty(deletedProductList)) {

            List<Long> merchantIds = deletedProductList.stream().map(DeletedProductDetailVO::getMerchantId).collect(Collectors.toList());
            List<Long> storeIds = deletedProductList.stream().map(DeletedProductDetailVO::getStoreId).collect(Collectors.toList());

            Map<Long, MerchantOrgOutDTO> merchantMap = getMerchantInfo(merchantIds);
            Map<Long, StoreOrgInfoOutDTO> storeMap = getStoreInfo(storeIds);

            Map<String, ChannelPO> channelMap = getChannelMap();

            for (DeletedProductDetailVO deletedProductDetailVO : deletedProductList) {
                MerchantOrgOutDTO merchantOrgOutDTO = merchantMap.get(deletedProductDetailVO.getMerchantId());
                StoreOrgInfoOutDTO storeOrgInfoOutDTO = storeMap.get(deletedProductDetailVO.getStoreId());

                if (merchantOrgOutDTO != null) {
                    deletedProductDetailVO.setMerchantName(merchantOrgOutDTO.getMerchantName());
                    deletedProductDetailVO.setMerchantCode(merchantOrgOutDTO.getMerchantCode());
                }

                if (storeOrgInfoOutDTO != null) {
                    deletedProductDetailVO.setStoreName(storeOrgInfoOutDTO.getStoreName());
                    deletedProductDetailVO.setStoreCode(storeOrgInfoOutDTO.getStoreCode());

                    // The channel name is only filled when the store was found, so a row with an
                    // unknown store keeps no channel name even if its channel code is valid.
                    if(StringUtils.isNotBlank(deletedProductDetailVO.getChannelCode()) && channelMap.get(deletedProductDetailVO.getChannelCode()) != null){
                        deletedProductDetailVO.setChannelName(channelMap.get(deletedProductDetailVO.getChannelCode()).getChannelName());
                    }
                }

                assemblyProductApproaches(deletedProductDetailVO);
            }

        }
    }

    private Boolean getSwitch(String key) {
        return ConfigReadUtil.getBooleanValueDefaultFalse(key);
    }


    /**
     * Data type 2 is checked against the merchant ids configured under MP_AUDIT_MERCHANT, and data
     * type 3 against the store ids under SP_AUDIT_STORE. Any other or null data type, or an id
     * missing from an empty config, leaves the result false.
     */
    @Override
    public Boolean getNeedAuditFlag(ProductVO productVO) {

        // 默认不需要审核
        Boolean needAuditFlag = false;

        //判断商家商品是否需要审核开关
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productVO.getDataType())) {
            List<Long> merchantIds = getProductAuditSwitchConfig("MP_AUDIT_MERCHANT");
            if (CollectionUtils.isNotEmpty(merchantIds) && merchantIds.contains(productVO.getMerchantId())) {
                needAuditFlag = true;
            }
        }

        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productVO.getDataType())) {
            List<Long> storeIds = getProductAuditSwitchConfig("SP_AUDIT_STORE");
            if (CollectionUtils.isNotEmpty(storeIds) && storeIds.contains(productVO.getStoreId())) {
                needAuditFlag = true;
            }
        }
        return needAuditFlag;
    }

    private List<Long> getProductAuditSwitchConfig(String key) {
        return ConfigReadUtil.getLongValues(key);
    }

    /**
     * Picks handling texts from whether duplicateSku and storeId are null. The four branches cover
     * every combination, so both texts are always set. A non-null duplicateSku adds the step of
     * creating a new merchant product from the main id. A non-null storeId means store products
     * must be taken off shelf and deleted.
     */
    private void assemblyProductApproaches(DeletedProductDetailVO vo) {
        String duplicateSku = vo.getDuplicateSku();
        Long storeId = vo.getStoreId();

        if (duplicateSku == null && storeId == null) {
            vo.setMerchantProductApproaches("删除从id对应的商家商品");
            vo.setStoreProductApproaches("商家商品未分发到店铺，不需要处理店铺商品");
        } else if (duplicateSku != null && storeId == null) {
            vo.setMerchantProductApproaches("删除从id对应的商家商品，自动引用主id创建新的商家商品");
            vo.setStoreProductApproaches("商家商品未分发到店铺，不需要处理店铺商品");
        } else if (duplicateSku == null && storeId != null) {
            vo.setMerchantProductApproaches("删除从id对应的商家商品");
            vo.setStoreProductApproaches("下架并删除从id对应的店铺商品");
        } else if (duplicateSku != null && storeId != null) {
            vo.setMerchantProductApproaches("删除从id对应的商家商品，自动引用主id创建新的商家商品");
            vo.setStoreProductApproaches("下架并删除从id对应的店铺商品，自动引用主id创建新的商家商品");
        }
    }

    /**
     * Drops every product whose id appears in errorList. iterator.remove is used because removing
     * through the list inside a for-each would throw ConcurrentModificationException.
     */
    private void processErrorProductData(List<ProductResultVO> productList, List<ProductErrorMessageVO> errorList) {
        Iterator<ProductResultVO> iterator = productList.iterator();
        List<Long> errorProductIds = errorList.stream().map(ProductErrorMessageVO::getProductId).collect(Collectors.toList());
        while (iterator.hasNext()) {
            if (errorProductIds.contains(iterator.next().getId())) {
                iterator.remove();
            }
        }
    }

    /**
     * For every merchant id and code pair with no matching row in productList, adds a "merchant
     * product does not exist" error with productId -1. If none of the codes has an undeleted
     * product info row, this returns before checking, so no such errors are added.
     */
    private void assemblyMpNotExistList(List<ProductResultVO> productList, List<ProductErrorMessageVO> errorList,List<Long> merchantIds ,List<String> codeIds,Map<Long, String> merchantMap) {
        List<ProductInfoPO> productInfoPOS = productInfoMapper.list(new QueryParam()
                                                                                            .in("code", codeIds)
                                                                                            .eq("is_deleted", 0));
        if(CollectionUtils.isEmpty(productInfoPOS)){
            return;
        }
        // Duplicate codes keep the later name, so toMap cannot throw here.
        Map<String, String> productInfoMap = productInfoPOS.stream().collect(Collectors.toMap(ProductInfoPO::getCode, ProductInfoPO::getChineseName, (v1, v2) -> v2));

            merchantIds.stream().forEach(merchantId->{
                for (String code : codeIds) {
                    // Scans productList once per pair. For example, 3 merchants and 4 codes give
                    // 12 full scans.
                    List<ProductResultVO> resultVOS = productList.stream().filter(x -> x.getMerchantId().equals(merchantId) && x.getCode().equals(code)).collect(Collectors.toList());
                    if(!CollectionUtils.isEmpty(resultVOS)){
                        continue;
                    }
                    String chineseName = productInfoMap.get(code);
                        String merchantName = merchantMap.get(merchantId);
                        ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
                         errorVO.setStatus(-1);
                         errorVO.setCode(code);
                         errorVO.setProductId(-1L);
                        errorVO.setMerchantId(merchantId);
                        errorVO.setChineseName(chineseName);
                        errorVO.setMerchantName(merchantName);
                        errorVO.setErrorMessage("商家商品不存在");
                        errorList.add(errorVO);
                }
            });

    }

    /**
     * Any product whose status is not MERCHANT_PRODUCT_STATUS_2 gets a "not yet approved" error. A
     * null status also counts as not approved, because Objects.equals is used.
     */
    private void assemblyMpStatusErrorList(List<ProductResultVO> productList, List<ProductErrorMessageVO> errorList, Map<Long, String> merchantMap) {
        List<ProductResultVO> merchantProductResults = productList.stream().filter(x -> !Objects.equals(x.getStatus(), MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode())).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(merchantProductResults)){
            return;
        }
        for (ProductResultVO resultVO : merchantProductResults) {
            ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
            errorVO.setStatus(-1);
            errorVO.setCode(resultVO.getCode());
            errorVO.setProductId(resultVO.getId());
            errorVO.setChineseName(resultVO.getChineseName());
            // A name on the row wins. merchantMap is only the fallback for a blank name.
            errorVO.setMerchantName(StringUtils.isNotBlank(resultVO.getMerchantName()) ? resultVO.getMerchantName() : merchantMap.get(resultVO.getMerchantId()));
            errorVO.setErrorMessage("商家商品还未审核通过");
            errorList.add(errorVO);
        }
    }

    /**
     * Joins merchant products to product info on refId = id and keeps only rows whose product info
     * has canSale 0. Each such row becomes a "standard product forced off shelf" error.
     */
    private void assemblyMpInfoCanSaleErrorList(List<ProductResultVO> productList, List<ProductErrorMessageVO> errorList, Map<Long, String> merchantMap) {
        List<Long> mpIdList = productList.stream().map(ProductInfoVO::getId).collect(Collectors.toList());
        EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp");
        sp.in("id", mpIdList);
        EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
        pr.eq("canSale", 0);
        // merchantName is not among the selected columns, so the name normally comes from
        // merchantMap.
        sp.selects("id", "merchantProductId", "refId", "code", "dataType", "typeOfProduct", "merchantId", "status", "firstShelfTime");
        pr.selects("prodscopenoId", "chineseName", "canSale");
        sp.join(pr).on("refId", "id");
        sp.withResultClass(ProductResultVO.class);
        List<ProductResultVO> productInfoCansaleVOS = newMerchantProductMapper.listForEntity(sp);
        if(CollectionUtils.isEmpty(productInfoCansaleVOS)){
            return;
        }
        for (ProductResultVO resultVO : productInfoCansaleVOS) {
            ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
            errorVO.setStatus(-1);
            errorVO.setCode(resultVO.getCode());
            errorVO.setProductId(resultVO.getId());
            errorVO.setChineseName(resultVO.getChineseName());
            errorVO.setMerchantName(StringUtils.isNotBlank(resultVO.getMerchantName()) ? resultVO.getMerchantName() : merchantMap.get(resultVO.getMerchantId()));
            errorVO.setErrorMessage("标品强制下架");
            errorList.add(errorVO);
        }
    }

    /**
     * Maps merchant id to merchant name from one remote page call. Collectors.toMap throws
     * IllegalStateException on a duplicate merchant id. It throws NullPointerException on a null
     * name.
     */
    private Map<Long, String> assemblyMerchantData(List<Long> merchantIdList) {
        MerchantGetMerchantPageRequest merchantGetMerchantPageRequest = new MerchantGetMerchantPageRequest();
        merchantGetMerchantPageRequest.setMerchantIds(merchantIdList);
        PageResponse<MerchantGetMerchantPageResponse> merchantPageResponse = SoaSdk.invoke(merchantGetMerchantPageRequest);
        List<MerchantGetMerchantPageResponse> merchantList = merchantPageResponse.getData();
        return merchantList.stream().collect(Collectors.toMap(MerchantGetMerchantPageResponse::getMerchantId, MerchantGetMerchantPageResponse::getMerchantName));
    }

    /**
     * Adds a brief-code mismatch error for each product. Nothing is checked when no returned
     * merchant has briefCodeSwitch 1. productList is only read here; it is never shortened.
     */
    private void assemblyBriefCodeErrorList(List<ProductResultVO> productList, List<ProductErrorMessageVO> errorList, boolean isRetain) {

        //商家维护的经营简码
        List<Long> merchantIdList = productList.stream().map(ProductResultVO::getMerchantId).distinct().collect(Collectors.toList());
        MerchantGetMerchantPageRequest merchantGetMerchantPageRequest = new MerchantGetMerchantPageRequest();
        merchantGetMerchantPageRequest.setMerchantIds(merchantIdList);
        PageResponse<MerchantGetMerchantPageResponse> merchantPageResponse = SoaSdk.invoke(merchantGetMerchantPageRequest);
        List<MerchantGetMerchantPageResponse> merchantList = merchantPageResponse.getData();
        Map<Long, String> merchantMap = merchantList.stream().collect(Collectors.toMap(MerchantGetMerchantPageResponse::getMerchantId, MerchantGetMerchantPageResponse::getMerchantName));
        // Only merchants with briefCodeSwitch exactly 1 have their brief codes fetched.
        List<Long> filterMerchantIdList = merchantList.stream().filter(r -> r.getBriefCodeSwitch() != null && r.getBriefCodeSwitch() == 1).map(MerchantGetMerchantPageResponse::getMerchantId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(filterMerchantIdList)) {
            MerchantQueryBriefCodesByIdRequest merchantQueryBriefCodesByIdRequest = new MerchantQueryBriefCodesByIdRequest();
            merchantQueryBriefCodesByIdRequest.setMerchantIds(filterMerchantIdList);
            Map<Long, List<MerchantQueryBriefCodesByIdResponse>> briefCodeMap = SoaSdk.invoke(merchantQueryBriefCodesByIdRequest);
            Iterator<ProductResultVO> iterator = productList.iterator();
            while (iterator.hasNext()) {
                // If the brief-code lookup returns null or an empty map, isMatched starts false,
                // so every product in the list is flagged.
                boolean isMatched = briefCodeMap == null || briefCodeMap.isEmpty() ? false : true;
                ProductResultVO resultVO = iterator.next();
                if (isMatched) {
                    //商家维护的经营简码
                    List<MerchantQueryBriefCodesByIdResponse> merchantBriefCodes = briefCodeMap.get(resultVO.getMerchantId());
                    // A product whose merchant has no entry in the map gets an empty code list and
                    // is flagged as mismatched.
                    List<String> merchantBriefCodeList = merchantBriefCodes == null ? Collections.emptyList() : merchantBriefCodes.stream().map(MerchantQueryBriefCodesByIdResponse::getBriefCode).collect(Collectors.toList());
                    if (CollectionUtils.isEmpty(merchantBriefCodeList)) {
                        isMatched = false;
                    } else {
                        //标品所需的经营简码
                        if (StringUtils.isNotBlank(resultVO.getProdscopenoId())) {
                            List<String> productBriefCodeList = productBriefCodeService.getBriefCodesByCode(resultVO.getProdscopenoId());
                            //判断标品所需的经营简码是否在商家维护的经营简码中
                            long matchCount = merchantBriefCodeList.stream().filter(code -> productBriefCodeList.contains(code)).count();
                            // Passes only if all required codes are held by the merchant. Example:
                            // the product needs [A, B] and the merchant holds [A, C], so the count
                            // is 1, which is less than 2, and it is flagged. If the product needs
                            // no codes, 0 < 0 is false and it passes.
                            if (matchCount < productBriefCodeList.size()) {
                                isMatched = false;
                            }
                        }
                    }
                }

                if (!isMatched) {
                    ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
                    errorVO.setMerchantName(StringUtils.isNotBlank(resultVO.getMerchantName()) ? resultVO.getMerchantName() : merchantMap.get(resultVO.getMerchantId()));
                    errorVO.setCode(resultVO.getCode());
                    errorVO.setStatus(-1);
                    errorVO.setProductId(resultVO.getId());
                    errorVO.setChineseName(resultVO.getChineseName());
                    errorVO.setErrorMessage("商家经营简码与标品不匹配");
                    errorList.add(errorVO);
                }
            }
        }
    }

    /**
     * Returns true when every product's required brief codes are held by its merchant. It stops
     * with false at the first failure. An empty or null list, or no merchant with briefCodeSwitch
     * 1, gives true without further lookups.
     */
    private boolean checkProductBriefCodeMatched(List<ProductPO> productPOList) {
        if (CollectionUtils.isNotEmpty(productPOList)) {
            List<Long> merchantIdList = productPOList.stream().map(ProductPO::getMerchantId).distinct().collect(Collectors.toList());
            MerchantGetMerchantPageRequest merchantGetMerchantPageRequest = new MerchantGetMerchantPageRequest();
            merchantGetMerchantPageRequest.setMerchantIds(merchantIdList);
            PageResponse<MerchantGetMerchantPageResponse> merchantPageResponse = SoaSdk.invoke(merchantGetMerchantPageRequest);
            List<MerchantGetMerchantPageResponse> merchantList = merchantPageResponse.getData();
            List<Long> filterMerchantIdList = merchantList.stream().filter(r -> r.getBriefCodeSwitch() != null && r.getBriefCodeSwitch() == 1).map(MerchantGetMerchantPageResponse::getMerchantId).collect(Collectors.toList());
            //有商家设置经营简码
            if (CollectionUtils.isNotEmpty(filterMerchantIdList)) {
                //根据商家ID查询商家维护的经营简码
                MerchantQueryBriefCodesByIdRequest merchantQueryBriefCodesByIdRequest = new MerchantQueryBriefCodesByIdRequest();
                merchantQueryBriefCodesByIdRequest.setMerchantIds(filterMerchantIdList);
                Map<Long, List<MerchantQueryBriefCodesByIdResponse>> merchantBriefCodeMap = SoaSdk.invoke(merchantQueryBriefCodesByIdRequest);
                // An empty code lookup fails the whole batch, not just single products.
                if (merchantBriefCodeMap == null || merchantBriefCodeMap.isEmpty()) {
                    logger.info(" 根据商家ID查询商家经营简码 为空 {}", JSONObject.toJSONString(filterMerchantIdList));
                    return false;
                }
                List<Long> refIds = productPOList.stream().map(ProductPO::getRefId).collect(Collectors.toList());
                List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new Q().selects("id", "prodscopenoId").in("id", refIds));
                List<ProductInfoPO> hasBriefCodeList = productInfoPOList.stream().filter(po -> StringUtils.isNotBlank(po.getProdscopenoId())).collect(Collectors.toList());
                Map<Long,String> productBriefCodeMap = new HashMap<>();
                if (CollectionUtils.isNotEmpty(hasBriefCodeList)) {
                        // Keyed by product info id, which matches ProductPO.refId in the lookup
                        // below. A refId with no row or a blank prodscopenoId is absent, so that
                        // product needs no codes.
                        productBriefCodeMap = hasBriefCodeList.stream().collect(Collectors.toMap(ProductInfoPO::getId, ProductInfoPO::getProdscopenoId));
                }
                for (ProductPO productPO : productPOList) {
                    List<MerchantQueryBriefCodesByIdResponse> briefCodList = merchantBriefCodeMap.get(productPO.getMerchantId());
                    // A product whose merchant has no codes in the map fails the batch, even when
                    // the product itself needs none.
                    if (CollectionUtils.isEmpty(briefCodList)) {
                        return false;
                    }
                    String briefCode = productBriefCodeMap.get(productPO.getRefId());
                    if(StringUtils.isNotBlank(briefCode)){
                        //商家维护的经营简码
                        List<String> merchantBriefCodeList = briefCodList.stream().map(MerchantQueryBriefCodesByIdResponse::getBriefCode).collect(Collectors.toList());
                        List<String> productBriefCodeList = productBriefCodeService.getBriefCodesByCode(briefCode);
                        //判断标品所需的经营简码是否在商家维护的经营简码中
                        long matchCount = merchantBriefCodeList.stream().filter(code -> productBriefCodeList.contains(code)).count();
                        if (matchCount < productBriefCodeList.size()) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

}
