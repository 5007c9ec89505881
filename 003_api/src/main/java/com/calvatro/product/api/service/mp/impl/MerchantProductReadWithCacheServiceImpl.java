/*
 * Serves read-only store product queries over an SOA interface and reshapes mapper and manager
 * results into response DTOs. The listing path goes from listStoreMerchantProductWithCache through
 * assemblyResult2OutList, which copies and localizes fields, marks unsellable combination
 * products, calls dealCategory to split category paths, and on request overlays dismount data. The
 * spec path finds the combination products linked to one product, turns them into treatment
 * entries in buildOutputDTO and getTreatmentList, and then adds per-user purchase limits in
 * addLimitInfo. The prescription path resolves medication frequency codes against dictionary
 * entries through covertNumberDict. No state is kept between calls apart from the injected mappers
 * and services.
 */
package com.calvatro.product.api.service.mp.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.SkuDictMapper;
import com.calvatro.product.business.dao.mp.StoreMpMapper;
import com.calvatro.product.business.dao.mp.product.ProductDismountMapper;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.product.impl.ProductLimitRemoteService;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.dict.DictDetailResp;
import com.calvatro.product.model.dto.mp.MerchantProductListByPageAttributeOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProductListByPageOutDTO;
import com.calvatro.product.model.dto.mp.ProductLimitDTO;
import com.calvatro.product.model.dto.product.MpCombineInfoParamDto;
import com.calvatro.product.model.dto.product.SimpleMpCombineInfoDto;
import com.calvatro.product.model.dto.product.SimpleProductInfoDto;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ProductDictRelationEnum;
import com.calvatro.product.model.po.mp.base.ProductDismountPO;
import com.calvatro.product.model.vo.mp.MerchantProdAttributeVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.SkuDictContentVO;
import com.calvatro.product.model.vo.mp.listbypage.MerchantProductListByPageParamsVO;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.BeanUtils;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.MerchantProductReadWithCacheService;
import ody.soa.product.backend.request.ResultSwitch;
import ody.soa.product.request.MerchantProductListSpecRequest;
import ody.soa.product.request.MerchantProductListStoreMerchantProductSimpleWithCacheRequest;
import ody.soa.product.request.MerchantProductListStoreMerchantProductWithCacheRequest;
import ody.soa.product.request.MerchantProductPrescriptionListRequest;
import ody.soa.product.request.model.MerchantProductPreDTO;
import ody.soa.product.response.MerchantProductListSpecResponse;
import ody.soa.product.response.MerchantProductListStoreMerchantProductSimpleWithCacheResponse;
import ody.soa.product.response.MerchantProductListStoreMerchantProductWithCacheResponse;
import ody.soa.product.response.MerchantProductPrescriptionListResponse;
import ody.soa.util.DeepCopier;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Registered both as a Spring bean and as the SOA implementation of
 * MerchantProductReadWithCacheService, so remote callers reach these methods through the SOA
 * layer.
 */
@SoaServiceRegister(interfaceClass = MerchantProductReadWithCacheService.class)
@Service("merchantProductReadWithCacheService")
public class MerchantProductReadWithCacheServiceImpl implements MerchantProductReadWithCacheService {
    private static final Logger logger = LoggerFactory.getLogger(MerchantProductReadWithCacheServiceImpl.class);

    /**
     * Source of the store product pages and simple lists used by the two list endpoints.
     */
    @Autowired
    private StoreMpInfoManage storeMpInfoManage;
    /**
     * Used for the bulk unsellable-combination check and for the prescription query.
     */
    @Autowired
    private MerchantProductMapper merchantProductMapper;
    /**
     * Resolves a product's store row, its combination links and the sellable store products for
     * the spec endpoint.
     */
    @Autowired
    private StoreMpMapper storeMpMapper;
    /**
     * Supplies per-user remaining buy counts for single and combination products in addLimitInfo.
     */
    @Autowired
    private ProductLimitRemoteService productLimitRemoteService;

    /**
     * Read only when the caller's ResultSwitch asks for dismount data.
     */
    @Autowired
    private ProductDismountMapper productDismountMapper;

    /**
     * Dictionary entries whose JSON content holds the frequency and duration text used for
     * prescriptions.
     */
    @Resource
    private SkuDictMapper dictMapper;


    /**
     * Reads no data and returns an empty list only when every filter is absent: the three list
     * filters itemIds, merchantIds and channelCodes, the lists mpIds, storeIds and codes, the
     * strings channelCode and code, and the ids merchantId, storeId and mpId. A single filter is
     * enough to reach one of four branches that all load a page, assemble it and deep-copy it. For
     * example, a request with only storeId 5 passes the first three empty checks and takes the
     * else branch of the innermost null check.
     */
    @Override
    public OutputDTO<List<MerchantProductListStoreMerchantProductWithCacheResponse>> listStoreMerchantProductWithCache(InputDTO<MerchantProductListStoreMerchantProductWithCacheRequest> inputDTO) {
        // copyTo fills a fresh params object from the request body, and the company id is then set
        // from the envelope, which carries it instead of the body.
        MerchantProductListByPageParamsVO paramsVO = inputDTO.getData().copyTo(new MerchantProductListByPageParamsVO());
        paramsVO.setCompanyId(inputDTO.getCompanyId());
        if (CollectionUtils.isEmpty(paramsVO.getItemIds()) && CollectionUtils.isEmpty(paramsVO.getMerchantIds()) &&
                CollectionUtils.isEmpty(paramsVO.getChannelCodes())) {
            if (CollectionUtils.isEmpty(paramsVO.getMpIds()) && CollectionUtils.isEmpty(paramsVO.getStoreIds()) && CollectionUtils.isEmpty(paramsVO.getCodes())) {
                if (StringUtils.isEmpty(paramsVO.getChannelCode()) && StringUtils.isEmpty(paramsVO.getCode())) {
                    if (paramsVO.getMerchantId() == null && paramsVO.getStoreId() == null && paramsVO.getMpId() == null) {
                        // With nothing narrowing the search, no query runs at all.
                        return SoaUtil.resultSucess(new ArrayList<>(0));
                    } else {
                        // Elapsed milliseconds for loading and for assembling are printed to
                        // standard output.
                        long startTime = System.currentTimeMillis();
                        PageResult<MerchantProductVO> sourcePageResult = this.storeMpInfoManage.listSmpByPage(paramsVO);
                        System.out.println("获取数据:" + (System.currentTimeMillis() - startTime));
                        startTime = System.currentTimeMillis();
                        // Only getListObj is used, so paging totals from the PageResult are not
                        // passed back to the caller.
                        List<MerchantProductListByPageOutDTO> resultList = this.assemblyResult2OutList(sourcePageResult.getListObj(), paramsVO.getResultSwitch());
                        System.out.println("组装：" + (System.currentTimeMillis() - startTime));
                        // DeepCopier maps each assembled DTO onto the response class field by
                        // field.
                        return SoaUtil.resultSucess(DeepCopier.copy(resultList, MerchantProductListStoreMerchantProductWithCacheResponse.class));
                    }
                } else {
                    // Same steps as the innermost branch, reached when channelCode or code is set
                    // and none of the list filters are.
                    long startTime = System.currentTimeMillis();
                    PageResult<MerchantProductVO> sourcePageResult = this.storeMpInfoManage.listSmpByPage(paramsVO);
                    System.out.println("获取数据:" + (System.currentTimeMillis() - startTime));
                    startTime = System.currentTimeMillis();
                    List<MerchantProductListByPageOutDTO> resultList = this.assemblyResult2OutList(sourcePageResult.getListObj(), paramsVO.getResultSwitch());
                    System.out.println("组装：" + (System.currentTimeMillis() - startTime));
                    return SoaUtil.resultSucess(DeepCopier.copy(resultList, MerchantProductListStoreMerchantProductWithCacheResponse.class));
                }
            } else {
                // Same steps again, reached when mpIds, storeIds or codes is non-empty.
                long startTime = System.currentTimeMillis();
                PageResult<MerchantProductVO> sourcePageResult = this.storeMpInfoManage.listSmpByPage(paramsVO);
                System.out.println("获取数据:" + (System.currentTimeMillis() - startTime));
                startTime = System.currentTimeMillis();
                List<MerchantProductListByPageOutDTO> resultList = this.assemblyResult2OutList(sourcePageResult.getListObj(), paramsVO.getResultSwitch());
                System.out.println("组装：" + (System.currentTimeMillis() - startTime));
                return SoaUtil.resultSucess(DeepCopier.copy(resultList, MerchantProductListStoreMerchantProductWithCacheResponse.class));
            }
        } else {
            // Same steps again, reached when itemIds, merchantIds or channelCodes is non-empty.
            long startTime = System.currentTimeMillis();
            PageResult<MerchantProductVO> sourcePageResult = this.storeMpInfoManage.listSmpByPage(paramsVO);
            System.out.println("获取数据:" + (System.currentTimeMillis() - startTime));
            startTime = System.currentTimeMillis();
            List<MerchantProductListByPageOutDTO> resultList = this.assemblyResult2OutList(sourcePageResult.getListObj(), paramsVO.getResultSwitch());
            System.out.println("组装：" + (System.currentTimeMillis() - startTime));
            return SoaUtil.resultSucess(DeepCopier.copy(resultList, MerchantProductListStoreMerchantProductWithCacheResponse.class));
        }
    }

    @Override
    public OutputDTO<List<MerchantProductListStoreMerchantProductSimpleWithCacheResponse>> listStoreMerchantProductSimpleWithCache(InputDTO<MerchantProductListStoreMerchantProductSimpleWithCacheRequest> inputDTO) {
        // Unlike the full listing, no empty-filter check runs, no company id is copied from the
        // envelope and no assembly step is applied. The list from listSmpSimple is deep-copied to
        // the response type as it is.
        MerchantProductListByPageParamsVO paramsVO = inputDTO.getData().copyTo(new MerchantProductListByPageParamsVO());
        List<MerchantProductVO> sourcePageResult = this.storeMpInfoManage.listSmpSimple(paramsVO);
        return SoaUtil.resultSucess(DeepCopier.copy(sourcePageResult, MerchantProductListStoreMerchantProductSimpleWithCacheResponse.class));
    }

    /**
     * 组装返回结果
     *
     * @param resultList
     * @param resultSwitch
     * @return
     */
    private List<MerchantProductListByPageOutDTO> assemblyResult2OutList(List<MerchantProductVO> resultList, ResultSwitch resultSwitch) {
        // Returns an empty list for null input. Otherwise each VO becomes one DTO in input order.
        // Later setters override earlier ones, so their order matters: copyProperties runs first,
        // the can-sale pair is set next, unsellable combinations then force both flags to 0, and
        // the invoice flags are finally fixed for every row.
        List<MerchantProductListByPageOutDTO> outList = new ArrayList<>();
        if (resultList != null) {
            //过滤出所有组合商品
            List<MerchantProductVO> combineProducts = resultList.stream().filter(o -> MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(o.getTypeOfProduct())).collect(Collectors.toList());
            List<Long> noCanSaleProductIdList = new ArrayList<>();
            //如果存在组合品
            if (!CollectionUtils.isEmpty(combineProducts)) {
                // The query takes BasePO ids, and each result is later matched against a DTO's
                // mpId through getMpMerchantProductId.
                List<Long> combineProductIds = combineProducts.stream().map(BasePO::getId).collect(Collectors.toList());
                //查询出不可售组合品
                Optional.ofNullable(merchantProductMapper.listNoCanSaleCombineProductBymIds(combineProductIds)).ifPresent(list -> {
                    noCanSaleProductIdList.addAll(list.stream().map(MerchantProductVO::getMpMerchantProductId).collect(Collectors.toList()));
                });
            }
            // Collects every row's mpId, duplicates included, for the optional dismount query
            // below.
            List<Long> productIds = new ArrayList<>();
            for (MerchantProductVO resultVO : resultList) {
                MerchantProductListByPageOutDTO outDTO = new MerchantProductListByPageOutDTO();
                // copyProperties fills matching fields first, and the explicit setters below then
                // overwrite them. For example, the raw Chinese name is replaced by the
                // locale-matched one.
                BeanUtils.copyProperties(resultVO, outDTO);
                outDTO.setId(resultVO.getId());
                productIds.add(resultVO.getMpId());
                outDTO.setMpId(resultVO.getMpId());
                outDTO.setProductId(resultVO.getProductId());
                outDTO.setMerchantId(resultVO.getMerchantId());
                // automatchLocale chooses between the primary and the second-language text;
                // subtitle, brand name and attribute name and value use the same pattern.
                String chineseName = MtcLocaleUtils.automatchLocale(resultVO.getChineseName(), resultVO.getEnglishName());
                outDTO.setChineseName(chineseName);
                outDTO.setParentId(resultVO.getParentId());
                outDTO.setCode(resultVO.getCode());
                outDTO.setThirdMerchantProductCode(resultVO.getThirdMerchantProductCode());
                outDTO.setType(resultVO.getType());
                outDTO.setEnglishName(resultVO.getEnglishName());
                String subtitle = MtcLocaleUtils.automatchLocale(resultVO.getSubtitle(), resultVO.getSubtitleLan2());
                outDTO.setSubtitle(subtitle);
                outDTO.setArtNo(resultVO.getArtNo());
                outDTO.setMerchantProdLength(resultVO.getMerchantProdLength());
                outDTO.setMerchantProdWidth(resultVO.getMerchantProdWidth());
                outDTO.setMerchantProdHeight(resultVO.getMerchantProdHeight());
                outDTO.setNetWeight(resultVO.getNetWeight());
                outDTO.setGrossWeight(resultVO.getGrossWeight());
                outDTO.setMerchantProdVolume(resultVO.getMerchantProdVolume());
                outDTO.setShelflifeDays(resultVO.getShelflifeDays());
                outDTO.setPlatformMpId(resultVO.getPlatformMpId());
                outDTO.setPlaceOriginName(resultVO.getPlaceOriginName());
                outDTO.setReplacementDays(resultVO.getReplacementDays());
                outDTO.setStatus(resultVO.getStatus());
                outDTO.setIsInvoice(resultVO.getIsInvoice());
                outDTO.setIsVatInvoice(resultVO.getIsVatInvoice());
                outDTO.setIsForceInvoice(resultVO.getIsForceInvoice());
                outDTO.setChannelCode(resultVO.getChannelCode());
                outDTO.setBrandId(resultVO.getBrandId());
                outDTO.setCategoryId(resultVO.getCategoryId());
                outDTO.setTypeOfProduct(resultVO.getTypeOfProduct());
                outDTO.setFreightTemplateId(resultVO.getFreightTemplateId());
                outDTO.setVersionNo(resultVO.getVersionNo());
                outDTO.setGuaranteeDays(resultVO.getGuaranteeDays());
                outDTO.setReturnDays(resultVO.getReturnDays());
                outDTO.setCanTrace(resultVO.getCanTrace());
                outDTO.setCategoryName(resultVO.getCategoryName());
                outDTO.setCategoryCode(resultVO.getCategoryCode());
                outDTO.setFullIdPath(resultVO.getFullIdPath());
                outDTO.setFullNamePath(resultVO.getFullNamePath());

                String brandName = MtcLocaleUtils.automatchLocale(resultVO.getBrandName(), resultVO.getBrandEnglishName());
                outDTO.setBrandName(brandName);
                outDTO.setMainPictureUrl(resultVO.getMainPictureUrl());
                outDTO.setRefId(resultVO.getRefId());
                outDTO.setStoreId(resultVO.getStoreId());
                outDTO.setMainUnitName(resultVO.getMainUnitName());
                outDTO.setBarCode(resultVO.getBarCode());
                outDTO.setWarehouseType(resultVO.getWarehouseType());
                outDTO.setOrderStartNum(resultVO.getOrderStartNum());
                outDTO.setOrderMultipleNum(resultVO.getOrderMultipleNum());

                // A store-level mpCanSale of 0 overrides both flags, so mpCanSale 0 with canSale 1
                // gives canSale 0 and frontCanSale 0. A null or non-zero mpCanSale keeps the VO's
                // own canSale and frontCanSale.
                if (null != resultVO.getMpCanSale() && 0 == resultVO.getMpCanSale().intValue()) {
                    outDTO.setFrontCanSale(resultVO.getMpCanSale());
                    outDTO.setCanSale(resultVO.getMpCanSale());
                } else {
                    //可售
                    outDTO.setCanSale(resultVO.getCanSale());
                    //前台可售
                    outDTO.setFrontCanSale(resultVO.getFrontCanSale());
                }

                outDTO.setSpecList(resultVO.getSpecList());
                // A null attribute list leaves whatever copyProperties set, and an empty list
                // gives an empty DTO list.
                if (resultVO.getAttributeList() != null) {
                    List<MerchantProductListByPageAttributeOutDTO> attributeOutList = new ArrayList<>();
                    for (MerchantProdAttributeVO attributeVO : resultVO.getAttributeList()) {
                        MerchantProductListByPageAttributeOutDTO attributeOutDTO = new MerchantProductListByPageAttributeOutDTO();
                        attributeOutDTO.setAttNameId(attributeVO.getAttNameId());
                        attributeOutDTO.setAttValueId(attributeVO.getAttValueId());

                        String attName = MtcLocaleUtils.automatchLocale(attributeVO.getAttName(), attributeVO.getAttNameLan2());
                        attributeOutDTO.setAttName(attName);
                        String attValue = MtcLocaleUtils.automatchLocale(attributeVO.getAttValue(), attributeVO.getAttValueLan2());
                        attributeOutDTO.setAttValue(attValue);
                        attributeOutList.add(attributeOutDTO);
                    }
                    outDTO.setAttributeList(attributeOutList);
                }

                outDTO.setUseType(resultVO.getUseType());
                outDTO.setMachiningType(resultVO.getMachiningType());
                outDTO.setCombineType(resultVO.getCombineType());
                outDTO.setOperationAreaCode(resultVO.getOperationAreaCode());
                outDTO.setMpChargingGroupList(resultVO.getMpChargingGroupList());
                outDTO.setMpCombineGroupList(resultVO.getMpCombineGroupList());
                outDTO.setExpiryDateType(resultVO.getExpiryDateType());
                outDTO.setExpiryDateValue(resultVO.getExpiryDateValue());
                outDTO.setExpiryDateUnit(resultVO.getExpiryDateUnit());
                outDTO.setFaceValue(resultVO.getFaceValue());
                outDTO.setBindProductId(resultVO.getBindProductId());
                outDTO.setBindProductCode(resultVO.getBindProductCode());
                outDTO.setBindProductName(resultVO.getBindProductName());

                outDTO.setIsInnerSupplier(resultVO.getIsInnerSupplier());
                outDTO.setSupplierCode(resultVO.getSupplierCode());
                outDTO.setSupplierName(resultVO.getSupplierName());
                outDTO.setSupplierId(resultVO.getSupplierId());
                outDTO.setTaxCode(resultVO.getTaxCode());

                outDTO.setExtField1(resultVO.getExtField1());
                outDTO.setExtField2(resultVO.getExtField2());
                outDTO.setExtField3(resultVO.getExtField3());
                outDTO.setExtField4(resultVO.getExtField4());
                outDTO.setExtField5(resultVO.getExtField5());
                outDTO.setSourceChannel(resultVO.getSourceChannel());
                // Must run after fullIdPath and fullNamePath are set above, because dealCategory
                // reads them back from the DTO. The cfda paths it also reads are not set
                // explicitly, so they hold whatever copyProperties copied.
                dealCategory(outDTO);
                outDTO.setSpecification(resultVO.getMedicalStandard());
                outDTO.setGoodsType(resultVO.getGoodsType());
                outDTO.setType(resultVO.getType());
                outDTO.setModuleType(resultVO.getModuleType());
                outDTO.setSpuId(resultVO.getSpuId());

                //设置是否处方药
                outDTO.setMedicalProductType(resultVO.getMedicalProductType());

                //若是不可售组合品，商品的可售标示需设置为0
                if (noCanSaleProductIdList.contains(outDTO.getMpId())) {
                    // Placed after the mpCanSale logic, so an unsellable combination ends with
                    // both flags at 0 whatever its row said.
                    outDTO.setFrontCanSale(0);
                    outDTO.setCanSale(0);
                }
                // These fixed values, 1, 1 and 0, replace the invoice flags copied from the VO
                // above for every row.
                outDTO.setIsInvoice(1);
                outDTO.setIsForceInvoice(1);
                outDTO.setIsVatInvoice(0);
                //药品拆零
                outDTO.setDismountFlag(resultVO.getDismountFlag());
                // Defaults for rows without a dismount record are a system count of 1 and a null
                // manual count; the overlay below replaces both when a record matches.
                outDTO.setSystemDismountNum(BigDecimal.ONE);
                outDTO.setManualDismountNum(null);
                outDTO.setIsShow(resultVO.getIsShow());

                //商品含税价格
                outDTO.setSalePriceWithTax(resultVO.getSalePriceWithTax());
                outDTO.setPurchasePriceWithTax(resultVO.getPurchasePriceWithTax());
                //副标题，副标题URL，描述
                outDTO.setProductSubtitle(resultVO.getProductSubtitle());
                outDTO.setProductSubtitleUrl(resultVO.getProductSubtitleUrl());
                outDTO.setDescribeVOList(resultVO.getDescribeVOList());

                outList.add(outDTO);
            }
            //按需查询商品拆零信息
            if (CollectionUtil.isNotEmpty(productIds) && resultSwitch != null && resultSwitch.getQueryDismount()) {
                // Soft-deleted records are excluded through is_deleted 0, and records are matched
                // by productId against the rows' mpIds. If two records share a productId, the
                // first one returned is kept.
                Map<Long, ProductDismountPO> productMaps = productDismountMapper.list(new QueryParam()
                        .eq("is_deleted", 0)
                        .in("productId", productIds))
                        .stream().collect(Collectors.toMap(ProductDismountPO::getProductId, Function.identity(), (v1, v2) -> v1));
                if (!productMaps.isEmpty()) {
                    // peek changes the existing DTOs in place, and collect makes the stream run
                    // and rebuilds a list of the same elements. A DTO with no matching record
                    // keeps the defaults set in the loop.
                    outList = outList.stream().peek(item -> {
                        if (productMaps.containsKey(item.getMpId())) {
                            ProductDismountPO po = productMaps.get(item.getMpId());
                            item.setSystemDismountNum(po.getSystemDismountNum());
                            item.setManualDismountNum(po.getManualDismountNum());
                            item.setBeforeDismountPrice(po.getBeforeDismountPrice());
                            item.setBeforeDismountCostPrice(po.getBeforeDismountCostPrice());
                            item.setBeforeReferenceSettlementPrice(po.getBeforeDismountReferenceSettlementPrice());
                            item.setBeforeDismountStock(po.getBeforeDismountStock());
                            item.setBeforeWholesaleStock(po.getBeforeDismountWholesaleStock());
                        }
                    }).collect(Collectors.toList());
                }
            }

        }
        return outList;
    }

    @Override
    public OutputDTO<MerchantProductListSpecResponse> listMerchantProductSpec(InputDTO<MerchantProductListSpecRequest> inputDTO) {
        // A null input or null data throws NullPointerException with the given message. An empty
        // id list, an unknown product or a product with no combinations returns null rather than
        // an empty result.
        Objects.requireNonNull(inputDTO, "未获取到inputDTO");
        MerchantProductListSpecRequest request = inputDTO.getData();
        Objects.requireNonNull(request, "未获取到request");

        List<Long> mpIds = request.getMpIds();
        if (CollectionUtils.isEmpty(mpIds)) {
            logger.info("未获取到mpIds");
            return null;
        }
        // Only the first mpId is used, and any others in the request are ignored.
        Long mpId = mpIds.get(0);
        // The company id comes from SystemContext, not from inputDTO.
        SimpleProductInfoDto simpleProductInfoDto = storeMpMapper.getStoreMerchantProductInfoByMpId(SystemContext.getCompanyId(), mpId);
        if (Objects.isNull(simpleProductInfoDto)) {
            logger.info("未获取到products");
            return null;
        }
        Long storeId = simpleProductInfoDto.getStoreId();
        //根据商品的type_of_product区分普通商品与组合品
        if (Objects.equals(simpleProductInfoDto.getTypeOfProduct(), 0)) {
            Long storeProductId = simpleProductInfoDto.getId();
            List<SimpleMpCombineInfoDto> simpleMpCombineInfoDtoList = storeMpMapper.getMpCombine(new MpCombineInfoParamDto(null, storeProductId));
            if (simpleMpCombineInfoDtoList.isEmpty()) {
                logger.info("未获取到子品参与的组合品");
                return null;
            }
            // The product itself becomes the default id, placed first in the list built by
            // buildOutputDTO.
            return buildOutputDTO(storeId, storeProductId, simpleMpCombineInfoDtoList);
        } else if (Objects.equals(simpleProductInfoDto.getTypeOfProduct(), 4)) {
            //当前商品是组合品时，需要根据规格主品查询子品参与的组合品
            Long storeProductId = simpleProductInfoDto.getId();
            // With the id in the first position, the query returns this combination's component
            // rows.
            List<SimpleMpCombineInfoDto> simpleMpCombineInfoDtoList = storeMpMapper.getMpCombine(new MpCombineInfoParamDto(storeProductId, null));
            if (simpleMpCombineInfoDtoList.isEmpty()) {
                logger.info("未获取到商品的组合品（疗程购）");
                return null;
            }
            // Components flagged setMaster 1 are collected, and only the first one is used. It
            // becomes both the default entry and the starting point for finding its sibling
            // combinations.
            List<Long> subMpId = new ArrayList<>();
            simpleMpCombineInfoDtoList.forEach(f -> {
                if (Objects.equals(f.getSetMaster(), 1)) {
                    subMpId.add(f.getSubMpId());
                }
            });
            //查询规格主品参与的组合品
            List<SimpleMpCombineInfoDto> masterCombineInfoDtoList = storeMpMapper.getMpCombine(new MpCombineInfoParamDto(null, subMpId.get(0)));
            if (masterCombineInfoDtoList.isEmpty()) {
                logger.info("未获取到子品参与的组合品");
                return null;
            }
            // For example, combination A with master component M finds every combination
            // containing M, say A and B, so the response lists M, A and B in that order.
            return buildOutputDTO(storeId, subMpId.get(0), masterCombineInfoDtoList);
        }
        // Any other typeOfProduct gives null.
        return null;
    }

    @Override
    public OutputDTO<MerchantProductPrescriptionListResponse> listMerchantProductPrescription(InputDTO<MerchantProductPrescriptionListRequest> inputDTO) {
        // Returns null for an empty id list or when no prescription rows come back. Otherwise
        // every row is returned, and its frequency fields are rewritten only when both codes are
        // non-blank and both dictionary lookups succeed.
        Objects.requireNonNull(inputDTO, "未获取到inputDTO");
        MerchantProductPrescriptionListRequest request = inputDTO.getData();
        Objects.requireNonNull(request, "未获取到request");
        List<Long> mpIds = request.getMpIdList();
        if (CollectionUtils.isEmpty(mpIds)) {
            logger.info("未获取到mpIds");
            return null;
        }
        MerchantProductPrescriptionListResponse resp = new MerchantProductPrescriptionListResponse();
        List<MerchantProductPreDTO> list = merchantProductMapper.listMerchantProductPrescription(mpIds);
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }

        // One dictionary query loads the entries for every name in ProductDictRelationEnum,
        // grouped by name so covertNumberDict can pick the group it needs.
        Set<String> names = Arrays.stream(ProductDictRelationEnum.values())
                .map(ProductDictRelationEnum::getName).collect(Collectors.toSet());
        Map<String, List<DictDetailResp>> detailMap = dictMapper.selectByNames(names).stream()
                .collect(Collectors.groupingBy(DictDetailResp::getName));
        for (MerchantProductPreDTO item : list) {
            // Rows with a blank dayFrequency or interval keep their values untouched.
            if (StringUtils.isNotBlank(item.getDayFrequency()) && StringUtils.isNotBlank(item.getInterval())) {
                // Both lookups use the FREQUENCY group, and the field argument picks which part of
                // the matched entry's content comes back: INTERVAL_TIME gives its duration and
                // DAY_FREQUENCY its frequency. The entry is found by the row's dayFrequency in the
                // first call and by its interval in the second.
                String interval = covertNumberDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), item.getDayFrequency(), ProductDictRelationEnum.INTERVAL_TIME.getField());
                String dayFrequency = covertNumberDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), item.getInterval(), ProductDictRelationEnum.DAY_FREQUENCY.getField());
                // If either lookup misses, the row keeps its raw codes and gets no medication
                // frequency text.
                if (interval == null || dayFrequency == null) {
                    continue;
                }
                // Resolved texts such as interval "1" and dayFrequency "3" become "1日3次", and the
                // raw codes are then replaced by the resolved texts.
                item.setMedicationFrequency(interval.concat("日").concat(dayFrequency).concat("次"));
                item.setDayFrequency(dayFrequency);
                item.setInterval(interval);
            }
        }
        resp.setPreList(list);
        return SoaUtil.resultSucess(resp);
    }

    private String covertNumberDict(Map<String, List<DictDetailResp>> detailMap, String name, Object value, String field) {
        // Returns null for an empty map, a missing group, a null value or any name other than
        // FREQUENCY's. Within the group, entries are keyed by their value, with the first kept on
        // duplicates. The lookup goes through String.valueOf, so an Integer 2 and the string "2"
        // find the same entry. No matching entry, a null JSON parse result or a field that is
        // neither INTERVAL_TIME nor DAY_FREQUENCY also gives null.
        String resultDict = null;
        if (MapUtils.isEmpty(detailMap)) {
            return null;
        }
        List<DictDetailResp> dictDetails = detailMap.get(name);
        if (CollectionUtils.isEmpty(dictDetails) || Objects.isNull(value)) {
            return null;
        }
        Map<String, DictDetailResp> valueMap = dictDetails.stream()
                .collect(Collectors.toMap(DictDetailResp::getValue, Function.identity(), (k1, k2) -> k1));
        if (name.equals(ProductDictRelationEnum.FREQUENCY.getName())) {
            DictDetailResp dictDetailResp = valueMap.get(String.valueOf(value));
            if (dictDetailResp == null) {
                return resultDict;
            }
            // The entry's content is parsed as JSON and then bound to SkuDictContentVO, which
            // holds the duration and frequency text.
            JSONObject jsonObject = JSONObject.parseObject(dictDetailResp.getContent());
            if (jsonObject == null) {
                return resultDict;
            }
            SkuDictContentVO contentVO = JSON.toJavaObject(jsonObject, SkuDictContentVO.class);
            if (field.equals(ProductDictRelationEnum.INTERVAL_TIME.getField())) {
                resultDict = contentVO.getDuration();
            }
            if (field.equals(ProductDictRelationEnum.DAY_FREQUENCY.getField())) {
                resultDict = contentVO.getFrequency();
            }
            return resultDict;
        }
        return null;
    }

    /**
     * 组装规格返回结果
     *
     * @param storeId
     * @param defaultMpId
     * @param simpleMpCombineInfoDtoList
     */
    private OutputDTO<MerchantProductListSpecResponse> buildOutputDTO(Long storeId, Long defaultMpId, List<SimpleMpCombineInfoDto> simpleMpCombineInfoDtoList) {
        // Builds the id list with defaultMpId first, then each combination's merchantProductId
        // once, in the order first seen. For example, default 7 with rows for combinations 9, 9
        // and 12 gives [7, 9, 12]. Returns null when no sellable product is found; otherwise the
        // response holds a single SpecVO containing all treatments.
        List<Long> combineProductId = new ArrayList<>();
        combineProductId.add(defaultMpId);
        simpleMpCombineInfoDtoList.forEach(p -> {
            // contains on the list keeps each id once; the linear check is fine for the short
            // combination lists involved.
            if (!combineProductId.contains(p.getMerchantProductId())) {
                combineProductId.add(p.getMerchantProductId());
            }
        });
        //组合商品
        MerchantProductListStoreMerchantProductWithCacheResponse.SpecVO specVO = new MerchantProductListStoreMerchantProductWithCacheResponse.SpecVO();
        List<MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO> treatmentList = this.getTreatmentList(storeId, combineProductId);
        if (treatmentList.isEmpty()) {
            logger.info("未获取到products");
            return null;
        }
        // Limits are added before the list is placed in the response, and the treatment entries
        // are changed in place.
        addLimitInfo(treatmentList);
        specVO.setTreatmentList(treatmentList);
        // The OutputDTO is built directly here, and only its data is set.
        OutputDTO<MerchantProductListSpecResponse> outputDTO = new OutputDTO<>();
        MerchantProductListSpecResponse response = new MerchantProductListSpecResponse();
        List<MerchantProductListStoreMerchantProductWithCacheResponse.SpecVO> specList = new ArrayList<>();
        specList.add(specVO);
        response.setSpecList(specList);
        outputDTO.setData(response);
        return outputDTO;
    }

    private List<MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO> getTreatmentList(Long storeId, List<Long> refIds) {
        // Queries the store's products among refIds under the SystemContext company, passing the
        // constant 1 as the last argument. The result order follows the mapper, not refIds.
        List<MerchantProductVO> mpList = storeMpMapper.getMerchantProductCanSale(SystemContext.getCompanyId(), storeId, refIds, 1);
        // Each product becomes a TreatmentVO whose mpId is the product's id and whose treatment
        // name repeats its Chinese name.
        List<MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO> treatmentVOList = mpList.stream().map(merchantProductVO -> {
            MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO treatment = new MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO();
            treatment.setMpId(merchantProductVO.getId());
            treatment.setChineseName(merchantProductVO.getChineseName());
            treatment.setPictureUrl(merchantProductVO.getPictureUrl());
            treatment.setTreatmentName(merchantProductVO.getChineseName());
            treatment.setTypeOfProduct(merchantProductVO.getTypeOfProduct());
            return treatment;
        }).collect(Collectors.toList());
        return treatmentVOList;
    }

    /**
     * 拆分类目路径，设置各级类目名称和ID
     */
    public void dealCategory(MerchantProductListByPageOutDTO outDTO) {
        // Paths are split on ">"; parts 1 to 3 fill the first, second and third levels, and part 0
        // is skipped. Each pair of paths needs at least four parts and equal id and name counts,
        // otherwise that pair is left unset. A failing cfda pair also returns before the front
        // pair is read. For example, ids "0>10>20>30" with names "root>A>B>C" give 10/A, 20/B and
        // 30/C.
        String cfdaFullIdPath = outDTO.getCfdaFullIdPath();
        String cfdaFullNamePath = outDTO.getCfdaFullNamePath();

        if (StringUtils.isBlank(cfdaFullIdPath) || StringUtils.isBlank(cfdaFullNamePath)) {
            return;
        }

        String[] cfdaIdPaths = cfdaFullIdPath.split(">");
        String[] cfdaNamePaths = cfdaFullNamePath.split(">");

        int cfdaIdLen = cfdaIdPaths.length;
        int cfdaNameLen = cfdaNamePaths.length;

        if (cfdaIdLen < 4 || cfdaIdLen != cfdaNameLen) {
            return;
        }

        Optional.ofNullable(cfdaNamePaths[1]).ifPresent(val -> {
            outDTO.setFirstCfdaName(val);
        });
        Optional.ofNullable(cfdaNamePaths[2]).ifPresent(val -> {
            outDTO.setSecondCfdaName(val);
        });
        Optional.ofNullable(cfdaNamePaths[3]).ifPresent(val -> {
            outDTO.setThirdCfdaName(val);
        });

        // Long.parseLong throws NumberFormatException for a non-numeric or empty part, such as "x"
        // in "0>x>20>30". The name fields set just above stay in place when that happens.
        Optional.ofNullable(cfdaIdPaths[1]).ifPresent(val -> {
            outDTO.setFirstCfdaId(Long.parseLong(val));
        });
        Optional.ofNullable(cfdaIdPaths[2]).ifPresent(val -> {
            outDTO.setSecondCfdaId(Long.parseLong(val));
        });
        Optional.ofNullable(cfdaIdPaths[3]).ifPresent(val -> {
            outDTO.setThirdCfdaId(Long.parseLong(val));
        });

        // Reached only when the cfda paths pass their checks; the front levels come from the
        // category paths set in assemblyResult2OutList.
        String fullIdPath = outDTO.getFullIdPath();
        String fullNamePath = outDTO.getFullNamePath();

        if (StringUtils.isBlank(fullIdPath) || StringUtils.isBlank(fullNamePath)) {
            return;
        }

        String[] idPaths = fullIdPath.split(">");
        String[] namePaths = fullNamePath.split(">");

        int idLen = idPaths.length;
        int nameLen = namePaths.length;

        // The same rule as for the cfda pair: at least four parts with matching counts, else no
        // front level is set.
        if (idLen < 4 || idLen != nameLen) {
            return;
        }

        Optional.ofNullable(namePaths[1]).ifPresent(val -> {
            outDTO.setFirstFrontName(val);
        });
        Optional.ofNullable(namePaths[2]).ifPresent(val -> {
            outDTO.setSecondFrontName(val);
        });
        Optional.ofNullable(namePaths[3]).ifPresent(val -> {
            outDTO.setThirdFrontName(val);
        });

        Optional.ofNullable(idPaths[1]).ifPresent(val -> {
            outDTO.setFirstFrontId(Long.parseLong(val));
        });
        Optional.ofNullable(idPaths[2]).ifPresent(val -> {
            outDTO.setSecondFrontId(Long.parseLong(val));
        });
        Optional.ofNullable(idPaths[3]).ifPresent(val -> {
            outDTO.setThirdFrontId(val);
        });
    }

    /**
     * 增加限购信息
     *
     * @param treatmentList
     */
    private void addLimitInfo(List<MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO> treatmentList) {
        // The user id comes from the session first and falls back to UserContainer. It may stay
        // null and is passed to the limit service as it is.
        Long userId = SessionHelper.getUserId();
        logger.info("userId:{}", userId);
        if (userId == null) {
            logger.info("userId == null");
            UserInfo userInfo = UserContainer.getUserInfo();
            if (userInfo != null) {
                logger.info("userInfo != null");
                userId = userInfo.getUserId();
            }
        }

        logger.info("userId:{}", userId);

        //单品限购
        List<Long> mpidList = treatmentList.stream()
                .filter(item -> !Objects.equals(item.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode()))
                .map(MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO::getMpId)
                .collect(Collectors.toList());

        // Single products, meaning every type except the type-4 code, are queried in one batch
        // only when there are any. The list starts fresh so that combination results can still be
        // appended when no single products are queried.
        List<ProductLimitDTO> limitList = new ArrayList<>();
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(mpidList)) {
            limitList = productLimitRemoteService.getBatchCanBuyNum(userId, mpidList);
        }
        //组合品限购
        List<Long> combineMpidList = treatmentList.stream()
                .filter(item -> Objects.equals(item.getTypeOfProduct(), 4))
                .map(MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO::getMpId)
                .collect(Collectors.toList());

        // Combination limits are requested even when combineMpidList is empty, and their results
        // are appended after the single-product limits.
        List<ProductLimitDTO> combineLimitList = productLimitRemoteService.getCombineBatchCanBuyNum(userId, combineMpidList);
        limitList.addAll(combineLimitList);

        // Each treatment starts at -1 and takes the canBuyNum of the first limit whose mpid equals
        // its mpId. For example, treatments 5 and 6 with a limit only for 6, with canBuyNum 2, end
        // as -1 and 2.
        for (MerchantProductListStoreMerchantProductWithCacheResponse.TreatmentVO vo : treatmentList) {
            vo.setLimitSaleNum(-1);
            for (ProductLimitDTO limit : limitList) {
                if (Objects.equals(vo.getMpId(), limit.getMpid())) {
                    vo.setLimitSaleNum(limit.getCanBuyNum());
                    break;
                }
            }
        }
    }
}
