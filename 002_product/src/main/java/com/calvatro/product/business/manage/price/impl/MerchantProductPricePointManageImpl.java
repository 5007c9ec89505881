/*
 * Reads, saves and deletes point prices for merchant products. Reads join each point row with its
 * store sale price and, for series products, with display attributes. Saves load the stored rows,
 * keep only entries that actually changed, and pass them to the audit manager. Products that
 * switch from coefficient to point pricing, along with their parents, get a new pricingMethod and
 * a cache flush. Deletes soft-delete point and exchange rows, reset pricingMethod to normal and
 * clear the cache, and every write path rejects products of type 4.
 */
package com.calvatro.product.business.manage.price.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.point.MerchantProductPricePointMapper;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.price.MerchantProductPricePointExchangeManage;
import com.calvatro.product.business.manage.price.MerchantProductPricePointManage;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.price.MerchantProductPricePointDTO;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.po.price.MerchantProductPricePointPO;
import com.calvatro.product.model.vo.price.MerchantProductPricePointVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.ProductPointResultVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * @Description: (MpPricePoint)
 */
@Service
public class MerchantProductPricePointManageImpl extends OdyEntityService<MerchantProductPricePointPO, MerchantProductPricePointVO, PageQueryArgs, QueryArgs, MerchantProductPricePointMapper> implements MerchantProductPricePointManage {

    @Resource
    PruductCacheService pruductCacheService;
    @Resource
    private MerchantProductPricePointMapper mapper;
    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;
    @Resource
    private MpAttributeService mpAttributeService;
    @Resource
    private MpPriceAuditManage auditManage;
    @Resource
    @Lazy
    private ProductManage productManage;
    @Resource
    private MerchantProductPricePointExchangeManage merchantProductPricePointExchangeManage;


    @Override
    protected MerchantProductPricePointMapper getMapper() {
        return this.mapper;
    }

    @Override
    public List<MerchantProductPricePointVO> listProductPointByMpIdList(MerchantProductPricePointDTO productPointDTO) {
        List<MerchantProductPricePointVO> productPointList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(productPointDTO.getMpIds()) && productPointDTO.getTypeOfProduct() != null) {
            if (Objects.equals(productPointDTO.getTypeOfProduct(), 3)) {
                productPointList = mapper.listMultiplyProductPointByMpId(productPointDTO);
            } else {
                productPointList = mapper.listForEntity(new EQ(MerchantProductPricePointVO.class)
                        .selects("merchantProductId", "point", "amount")
                        .in("merchantProductId", productPointDTO.getMpIds())
                );
            }
        }
        return productPointList;
    }

    @Override
    public ProductPointResultVO getProductPointByMpId(MerchantProductPricePointDTO productPointDTO) {
        ProductPointResultVO productPointResultVO =new ProductPointResultVO();
        List<MerchantProductPricePointVO> pointInfoList = mapper.getProductPointByMpId(productPointDTO);
        if (CollectionUtils.isEmpty(pointInfoList)) {
            throw OdyExceptionFactory.businessException("100153", new Object[0]);
        }
        // The first row supplies the shared settings: type, date range and price level. Type,
        // dateType and the two dates are copied only when that row's type is set.
        MerchantProductPricePointVO pointVO = pointInfoList.get(0);
        // 类型为4的商品不允许设置积分价格
        if (Objects.equals(4, pointVO.getTypeOfProduct())) {
            throw OdyExceptionFactory.businessException("100182", new Object[0]);
        }
        if (pointVO.getType() != null) {
            productPointResultVO.setType(pointVO.getType());
            productPointResultVO.setDateType(pointVO.getDateType());
            productPointResultVO.setStartDate(pointVO.getStartDate());
            productPointResultVO.setEndDate(pointVO.getEndDate());
        }
        List<Long> mpIdList =Lists.newArrayList();
        List<Long> refIdList =Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(pointInfoList)) {
            for (MerchantProductPricePointVO merchantProductPricePointVO : pointInfoList) {
                if (Objects.equals(3, productPointDTO.getTypeOfProduct())) {
                    refIdList.add(merchantProductPricePointVO.getRefId());
                }
                // Under price level 2, sale prices are looked up by each row's own
                // merchantProductId. Under any other level they are looked up by refId. The lookup
                // at 374 must use the same key choice.
                mpIdList.add(Objects.equals(pointVO.getPriceLevel(), MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_2.getCode()) ?
                        merchantProductPricePointVO.getMerchantProductId() : merchantProductPricePointVO.getRefId());
            }
        }
        Map<Long, BigDecimal> priceMap = getStorePriceMap(mpIdList);
        //查主副商品属性
        Map<Long, String> productAttributeMap = Maps.newHashMap();
        // Series attributes are fetched only when the request's typeOfProduct is 3, using the
        // refIds gathered above. Rows with no attribute keep their saleAttribute unchanged.
        if (Objects.equals(3, productPointDTO.getTypeOfProduct())) {
            productAttributeMap = mpAttributeService.listMpAttributesForDisplay(MpCommonConstant.ATT_TYPE_SERIES,refIdList);
        }

        for(MerchantProductPricePointVO mppVO : pointInfoList){
            mppVO.setSalePriceWithTax(Objects.equals(pointVO.getPriceLevel(),MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_2.getCode()) ? priceMap.get(mppVO.getMerchantProductId()): priceMap.get(mppVO.getRefId()));
            if (productAttributeMap.get(mppVO.getRefId()) !=null) {
                mppVO.setSaleAttribute( productAttributeMap.get(mppVO.getRefId()));
            }
        }

        productPointResultVO.setProductPointVOList(pointInfoList);
        return productPointResultVO;
    }


    @Override
    public Set<Long> saveOrUpdateProductPointWithTx(ProductPointResultVO productPointResultVO) {
        Set<Long> updateProductIdSet = Sets.newHashSet();
        if(CollectionUtils.isEmpty(productPointResultVO.getProductPointVOList())){
            throw OdyExceptionFactory.businessException("100183", new Object[0]);
        }
        List<Long> mpIdList = Lists.newArrayList();
        for(MerchantProductPricePointVO pointVO : productPointResultVO.getProductPointVOList()){
            mpIdList.add(pointVO.getMerchantProductId());
        }
        MerchantProductPricePointDTO requestDTO = new MerchantProductPricePointDTO();
        requestDTO.setMpIds(mpIdList);
        // The stored point rows are loaded for every submitted product. If none exist, error
        // 100153 is thrown, and if any stored row is of product type 4, error 100182 is thrown.
        List<MerchantProductPricePointVO> pointInfoList = mapper.getProductPointByMpId(requestDTO);
        if(CollectionUtils.isEmpty(pointInfoList)){
            throw OdyExceptionFactory.businessException("100153", new Object[0]);
        }
        Map<Long, MerchantProductPricePointVO> existsProductPointMap = Maps.newHashMap();
        for (MerchantProductPricePointVO productPointVO : pointInfoList) {
            if (Objects.equals(4, productPointVO.getTypeOfProduct())) {
                throw OdyExceptionFactory.businessException("100182", new Object[0]);
            }
            // Stored rows are keyed by merchantProductId. If two rows share a key, the later one
            // wins.
            existsProductPointMap.put(productPointVO.getMerchantProductId(), productPointVO);
        }

        // Only changed entries come back here. The helper also fills updateProductIdSet with
        // products that are switching pricing method.
        List<MerchantProductPricePointDTO> productPointDTOList = getMerchantProductPointList(productPointResultVO, existsProductPointMap, updateProductIdSet);
        if(CollectionUtils.isNotEmpty(productPointDTOList)){
            auditManage.batchUpdateProductPointWithTx(productPointDTOList);
        }

        if(CollectionUtils.isNotEmpty(updateProductIdSet)){
            // Only products that are switching to point pricing get pricingMethod set to
            // POINT_PRICING and their cache cleared. The set of those ids is returned, and it is
            // empty when nothing switched.
            productManage.updateFieldsByParamWithTx(new UpdateFieldParam("pricingMethod",MpTypeConstant.POINT_PRICING)
                    .in("id",updateProductIdSet ));
            pruductCacheService.clearProductCacheProductIds(new ArrayList<>(updateProductIdSet));
        }
        return  updateProductIdSet;
    }

    @Override
    public Set<Long> deleteProductPointWithTx(MerchantProductPricePointDTO productPointDTO) {
        Set<Long> productIdSet = Sets.newHashSet();
        Set<Long> pointIdSet = Sets.newHashSet();
        // The requested product id is added before any lookup. It is therefore updated and
        // returned even when the mapper's rows list other products.
        productIdSet.add(productPointDTO.getMerchantProductId());
        List<MerchantProductPricePointVO> pointInfoList = mapper.getProductPointByMpId(productPointDTO);
        if (CollectionUtils.isEmpty(pointInfoList)){
            throw OdyExceptionFactory.businessException("100153", new Object[0]);
        }
        for (MerchantProductPricePointVO merchantProductPricePointVO : pointInfoList) {
            productIdSet.add(merchantProductPricePointVO.getMerchantProductId());
            pointIdSet.add(merchantProductPricePointVO.getId());
        }
        if (CollectionUtils.isNotEmpty(pointIdSet)) {
            // Point rows are soft-deleted by setting isDeleted to YES, not removed.
            this.updateFieldsByParamWithTx(new UpdateFieldParam("isDeleted", MpCommonConstant.YES)
                    .in("id", pointIdSet));
        }

        if(CollectionUtils.isNotEmpty(productIdSet)){
            // Every product involved is reset to NORMAL_PRICING, its exchange rows are
            // soft-deleted by merchantProductId, and its cache is cleared last.
            productManage.updateFieldsByParamWithTx(new UpdateFieldParam("pricingMethod", MpTypeConstant.NORMAL_PRICING)
                    .in("id",productIdSet));

            merchantProductPricePointExchangeManage.updateFieldsByParamWithTx(new UpdateFieldParam("isDeleted", MpCommonConstant.YES)
                    .in("merchantProductId",productIdSet));
            pruductCacheService.clearProductCacheProductIds(new ArrayList<>(productIdSet));
        }

        return productIdSet;
    }

    /**
     * 根据线上商品id查询商城售价
     */
    private Map<Long, BigDecimal> getStorePriceMap(List<Long> mpIdList) {
        // Sale prices are queried with typeOfProduct 0, and rows missing either the id or the
        // price are skipped. Collectors.toMap throws IllegalStateException if two remaining rows
        // share a merchantProductId. With no ids, an empty map is returned.
        Map<Long, BigDecimal> priceMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(mpIdList)) {
            MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
            merchantProductPriceVO.setMpIds(mpIdList);
            merchantProductPriceVO.setTypeOfProduct(0);
            List<MerchantProductPriceVO> priceVOList = merchantProductPriceManage.queryMerchantProductPriceByType(merchantProductPriceVO);
            if (CollectionUtils.isNotEmpty(priceVOList)) {
                priceMap = priceVOList.stream()
                        .filter(item -> Objects.nonNull(item.getMerchantProductId()) && Objects.nonNull(item.getSalePriceWithTax()))
                        .collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId, MerchantProductPriceVO::getSalePriceWithTax));
            }
        }
        return priceMap;
    }

    private List<MerchantProductPricePointDTO> getMerchantProductPointList(ProductPointResultVO productPointResultVO,Map<Long,
            MerchantProductPricePointVO> existsProductPointMap, Set<Long> updateProductIdSet) {
        List<MerchantProductPricePointDTO> productPointDTOList = Lists.newArrayList();
        // An entry is kept only if it has a stored row and checkData reports a difference. Its
        // type and date range are then overwritten with the values from the request header, not
        // the per-row values.
        if (CollectionUtils.isNotEmpty(productPointResultVO.getProductPointVOList()) && !existsProductPointMap.isEmpty()) {
            for (MerchantProductPricePointVO productPointVO : productPointResultVO.getProductPointVOList()) {
                if (existsProductPointMap.get(productPointVO.getMerchantProductId()) != null && !checkData(productPointVO, existsProductPointMap.get(productPointVO.getMerchantProductId()))) {
                    MerchantProductPricePointDTO productPointDTO = new MerchantProductPricePointDTO();
                    BeanUtils.copyProperties(productPointVO,productPointDTO);
                    productPointDTO.setType(productPointResultVO.getType());
                    productPointDTO.setDateType(productPointResultVO.getDateType());
                    productPointDTO.setStartDate(productPointResultVO.getStartDate());
                    productPointDTO.setEndDate(productPointResultVO.getEndDate());
                    // A stored type of null marks a product that had no point pricing before. Both
                    // the product and its stored parentId are queued for the pricingMethod update.
                    if (existsProductPointMap.get(productPointVO.getMerchantProductId()).getType() == null) {
                        // 系数变成积分定价时
                        updateProductIdSet.add(productPointVO.getMerchantProductId());
                        updateProductIdSet.add(existsProductPointMap.get(productPointVO.getMerchantProductId()).getParentId());
                    }
                    productPointDTOList.add(productPointDTO);
                }
            }
        }
        return productPointDTOList;
    }

    // 提交审核数据与原始数据比较
    private boolean checkData(MerchantProductPricePointVO requestParam, MerchantProductPricePointVO oldValue) {
        //判断浮点型数据数值是否相同而非精度是否相同，例如2.1==2.10
        boolean amountflag = true;
        if (requestParam.getAmount() != null && oldValue.getAmount() == null) {
            amountflag = false;
        }
        if (requestParam.getAmount() == null && oldValue.getAmount() != null) {
            amountflag = false;
        }
        if (requestParam.getAmount() != null && oldValue.getAmount() != null) {
            if (requestParam.getAmount().compareTo(oldValue.getAmount()) != 0) {
                amountflag = false;
            }
        }
        boolean result = Objects.equals(requestParam.getType(), oldValue.getType()) && Objects.equals(requestParam.getDateType(), oldValue.getDateType())
                && Objects.equals(requestParam.getStartDate(), oldValue.getStartDate()) && Objects.equals(requestParam.getEndDate(), oldValue.getEndDate())
                && Objects.equals(requestParam.getPoint(), oldValue.getPoint()) && Objects.equals(requestParam.getTotalNum(), oldValue.getTotalNum())
                && Objects.equals(requestParam.getExchangeNum(), oldValue.getExchangeNum()) && amountflag;
        return result;
    }
}
