package com.calvatro.product.business.manage.mp.product.impl;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantSecurityRelationMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.mp.MpAfterSaleManage;
import com.calvatro.product.business.manage.mp.MpDescriptionManage;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.control.MerchantProductControlManage;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.manage.mp.limit.ProductLimitManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProdAfterSalePO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    @Resource
    PruductCacheService pruductCacheService;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ProductInfoMapper productInfoMapper;
    @Resource
    private ProductInfoManage productInfoManage;



    @Resource
    private MpPurchaseControlManage controlManage;


    @Resource
    private MerchantSecurityRelationMapper merchantSecurityRelationMapper;


    @Resource
    private MpCalcUnitMapper mpCalcUnitMapper;


    @Resource
    private MpMediaManage mediaManage;


    @Resource
    private MpDescriptionManage descriptionManage;


    @Resource
    private MpAfterSaleManage mpAfterSaleManage;

    @Resource
    MpAttributeService attributeService;

    @Resource
    private MerchantRpcService merchantRpcService;

    @Resource
    private MerchantProductControlManage merchantProductControlManage;

    @Autowired
    private ProductExtManage productExtManage;

    @Autowired
    private ProductLimitManage productLimitManage;

    /**
     * Saves product info and the product row. On add it fills defaults and inserts; on edit it
     * updates by id. Null canSale defaults to 1, and the null invoice flags default to 0.
     */
    private void saveProductBaseWithTx(ProductEditVO productEditVO) throws Exception {
        ProductVO productVO = productEditVO.getProductVO();
        ProductInfoVO infoVO = productEditVO.getProductInfoVO();
        infoVO.setSaleCalcUnitId(infoVO.getMainUnitId());
        infoVO.setCanSale(productVO.getCanSale() == null ? 1 : productVO.getCanSale());
        productVO.setIsInvoice(productVO.getIsInvoice()==null?0:productVO.getIsInvoice());
        productVO.setIsForceInvoice(productVO.getIsForceInvoice()==null?0:productVO.getIsForceInvoice());
        productVO.setIsVatInvoice(productVO.getIsVatInvoice()==null?0:productVO.getIsVatInvoice());
        // Service-type products must carry canReturnTime, otherwise business error 100108 is
        // thrown. overIsCanReturn defaults to 1.
        if(infoVO.getType().compareTo(MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE.getCode())==0){
            if(infoVO.getCanReturnTime()==null){
                throw OdyExceptionFactory.businessException("100108");
            }
            infoVO.setOverIsCanReturn(infoVO.getOverIsCanReturn()==null?1:infoVO.getOverIsCanReturn());
        }
        infoVO.setSkuType(MpCommonConstant.MP_PRODUCTINFO_SkuType_0);
        infoVO.setIsLarge(MpCommonConstant.MP_PRODUCTINFO_IS_LARGE_0);
        infoVO.setIsInnerSupplier(MpCommonConstant.MP_PRODUCTINFO_IS_INNERSUPPLIER_0);
        if (productEditVO.getIsAdd()) {
            // 新增商品
            infoVO.setIsVirtual(MpCommonConstant.MP_PRODUCTINFO_IS_VIRTUAL_0);
            if (productEditVO.getProductInfoVO().getType().equals(MpCommonConstant.PRODUCT_INFO_TYPE_XUNI)) {
                infoVO.setIsVirtual(MpCommonConstant.MP_PRODUCTINFO_IS_VIRTUAL_1);
            }
            //处方、非处方药
            String categoryCode = infoVO.getCategoryCode();
            if(StringUtils.isNotEmpty(categoryCode)){
                // The code is upper-cased first, so lower-case codes map the same way. "R" and "P"
                // share type 4. Any other code leaves medicalProductType as the caller sent it.
                switch (categoryCode.toUpperCase()) {
                    case "Y" :
                        infoVO.setMedicalProductType(1);
                        break;
                    case "Q" :
                        infoVO.setMedicalProductType(2);
                        break;
                    case "S" :
                        infoVO.setMedicalProductType(3);
                        break;
                    case "R" :
                    case "P" :
                        infoVO.setMedicalProductType(4);
                        break;
                    case "Z" :
                        infoVO.setMedicalProductType(5);
                        break;
                    case "X" :
                        infoVO.setMedicalProductType(0);
                        break;
                    case "J":
                        infoVO.setMedicalProductType(-1);
                        break;
                    default:break;
                }
            }
            // This must run after the category switch, because for virtual products it overrides
            // whatever medical type the category code set.
            if (productEditVO.getProductInfoVO().getType().equals(MpCommonConstant.PRODUCT_INFO_TYPE_XUNI)) {
                infoVO.setMedicalProductType(null);
            }
            infoVO.setUseType(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_0.getCode());
            if(Objects.isNull(infoVO.getWarehouseType())){
                infoVO.setWarehouseType(MpCommonConstant.YES);
            }

            //新增表 ProductInfo
            infoVO.setId(UuidUtils.getUuid());
            infoVO.setVersionNo(0);
            infoVO.setIsAvailable(MpCommonConstant.YES);
            infoVO.setCreateTime(new Date());
            infoVO.setCompanyId(SystemContext.getCompanyId());

            ProductInfoPO insertParam = new ProductInfoPO();
            org.springframework.beans.BeanUtils.copyProperties(infoVO, insertParam);
            // The copy leaves bpIsDeleted null when the VO has none, so it is defaulted to 0
            // before the insert.
            if (insertParam.getBpIsDeleted() == null) {
                insertParam.setBpIsDeleted(0);
            }
            productInfoManage.addWithTx(insertParam);

            // For typeOfProduct 4, the product code is also kept as the third-party merchant
            // product code.
            if (Objects.equals(productVO.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())){
                productVO.setThirdMerchantProductCode(productVO.getCode());
            }
            productVO.setRefId(infoVO.getId());
            //新增表 product
            productVO.setId(infoVO.getId());
            productVO.setVersionNo(0);
            productVO.setIsAvailable(MpCommonConstant.YES);
            productVO.setDataType(productEditVO.getDataType());
            productVO.setCreateTime(new Date());
            productVO.setCompanyId(SystemContext.getCompanyId());
            productVO.setPricingMethod(MpCommonConstant.YES);
            productVO.setParentId(productVO.getId());
            // Only for dataType 2 the product is its own merchant product. Picture saving later
            // uses merchantProductId as refId for dataType 2.
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productEditVO.getDataType())){
                productVO.setMerchantProductId(productVO.getId());
            }
            // A null merchant lookup is only logged. The product is still saved with whatever
            // priceLevel it already had.
            if(!productVO.getDataType().equals(1)){
                //这里重新查询商家信息，加入priceStrategy
                MerchantOrgOutDTO orgOutDTO = merchantRpcService.getMerchantById(productVO.getMerchantId());
                if (orgOutDTO == null) {
                    logger.error("获取商家{}价格策越信息出错", productVO.getMerchantId());
                } else {
                    // 价格组ID
                    productVO.setPriceLevel(orgOutDTO.getPriceStrategy());
                }
            }

            // The ext and limit records are saved from productVO after priceLevel is resolved, so
            // they see the merchant's price strategy.
            productExtManage.saveOrUpdateMpExtRecordWithTx(productVO, insertParam.getChineseName(),productEditVO.getIsExistMainImage());
            productLimitManage.saveOrUpdateMpLimitRecordWithTx(productVO);


            ProductPO productPO = new ProductPO();
            org.springframework.beans.BeanUtils.copyProperties(productVO, productPO);
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType()) && productPO.getWarehouseType()==null){
                productPO.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_1);
            }
            // New products start at status 0. For dataType 2, merchants returned by
            // getAutoAuditMerchantList skip straight to status 2.
            productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_0.getCode());
            /**
             * 新增自动审核通过逻辑需求
             */
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType())){
              List<Long> autoAuditMerchantList = getAutoAuditMerchantList();
              if(CollectionUtils.isNotEmpty(autoAuditMerchantList) && autoAuditMerchantList.contains(productPO.getMerchantId())){
                productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
              }
            }
            // For dataType 3, visibility follows canSale; every other dataType is always shown.
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType())){
                productPO.setIsShow(productPO.getCanSale());
            }else{
                productPO.setIsShow(1);
            }
            productPO.setStockLevel(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode());
            productPO.setIsSyncPrice(1);
            productPO.setIsSyncStock(1);
            // dataType 2 is written to the merchant product table and dataType 3 to the product
            // table. Any other dataType stores only the product info, ext and limit records.
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType())){
                MerchantProductPO merchantproductPO = new MerchantProductPO();
                BeanUtils.copyProperties(productPO, merchantproductPO);
                newMerchantProductMapper.add(new InsertParam((IBaseId) merchantproductPO));
            }
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType())){
                addWithTx(productPO);
            }
        } else {
            //编辑
            String medicalString = getMedicalString(infoVO.getMedicalDiseases());
            infoVO.setMedicalDisease(medicalString);
            String symptomsString = getMedicalString(infoVO.getMedicalSymptoms());
            infoVO.setMedicalSymptom(symptomsString);

            ProductInfoPO productInfoPO = BeanUtils.copyProperties(infoVO, ProductInfoPO.class);
            productInfoPO.setUpdateTime(new Date());
            ProductPO productPO = BeanUtils.copyProperties(productVO, ProductPO.class);
            productPO.setUpdateTime(new Date());
            // This must stay before the nulling below, because it copies warehouseType from the
            // info PO while it still holds the submitted value.
            productPO.setWarehouseType(productInfoPO.getWarehouseType());
            // For any dataType other than 1, warehouseType and chineseName are cleared on the info
            // PO only, so the product info update below does not take these two submitted values.
            if(!MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())){
                productInfoPO.setWarehouseType(null);
                productInfoPO.setChineseName(null);
            }
            // 修改信息 商品信息MpProductInfo
            productInfoMapper.update(new UpdateParam(productInfoPO, true)
                    .eq("id", infoVO.getId()));

            productExtManage.saveOrUpdateMpExtRecordWithTx(productVO, infoVO.getChineseName(),productEditVO.getIsExistMainImage());
            productLimitManage.saveOrUpdateMpLimitRecordWithTx(productVO);


            // If either batchStrategyId or placeOriginName is null, batchStrategyId and
            // outboundStrategy are written explicitly through updateField, apart from the general
            // update above.
            if(Objects.isNull(infoVO.getBatchStrategyId()) || Objects.isNull(infoVO.getPlaceOriginName())){
                productInfoMapper.updateField(new UpdateFieldParam("batchStrategyId", infoVO.getBatchStrategyId()).
                        update("outboundStrategy",infoVO.getOutboundStrategy()).
                        eq("id",infoVO.getId()));
            }
            //根据dataType 更新不同的表
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType())){
                productPO.setIsShow(productPO.getCanSale());
                productMapper.update(new UpdateParam(productPO, true)
                        .eq("id", productPO.getId()));
            }else if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType())){
                MerchantProductPO merchantProductPO = new MerchantProductPO();
                BeanUtils.copyProperties(productPO, merchantProductPO);
                newMerchantProductMapper.update(new UpdateParam(merchantProductPO, true)
                        .eq("id", productPO.getId()));
            }
        }
    }
    
    /**
     * Joins the labels of the selected entries with '^' and skips entries whose key is "1".
     * Example: keys "2", "1", "3" with labels a, b, c give "a^c". A null or empty list, or one
     * where every key is "1", gives "".
     */
    private String getMedicalString(List<Map<String, String>> listMapString) {
        if(CollectionUtils.isEmpty(listMapString)) {
            return "";
        }
        List<String> medicalDiseaseStrs = new ArrayList<>();
        for(Map<String,String> medicalDisease : listMapString) {
            String key = medicalDisease.get("key");
            if("1".equals(key)) {
                continue;
            }
            medicalDiseaseStrs.add(medicalDisease.get("label"));
        }
        if(CollectionUtils.isEmpty(medicalDiseaseStrs)) {
            return "";
        }
        return StringUtils.join(medicalDiseaseStrs, '^');
    }
    
    /**
     * Does nothing when the request has no controlPO. Missing store and channel default to
     * DEFAULT_ID and "-1", and canPurchase is always saved as 0.
     */
    private void saveProductControlWithTx(ProductEditVO productEditVO) throws Exception {
        if(productEditVO.getControlPO() == null) {
            return;
        }
        MpPurchaseControlPO controlPO = new MpPurchaseControlPO();
        ProductVO productVO = productEditVO.getProductVO();
        controlPO.setMerchantId(productVO.getMerchantId());
        controlPO.setStoreId(
                productVO.getStoreId() == null ? MpCommonConstant.DEFAULT_ID : productVO.getStoreId()
        );
        controlPO.setChannelCode(
                productVO.getChannelCode() == null ? "-1" : productVO.getChannelCode()
        );

        controlPO.setMerchantProductId(productVO.getId());


        controlPO.setDataType(productEditVO.getDataType());
        controlPO.setCanPurchase(0);

        controlPO.setCanSale(productVO.getCanSale());
        MerchantProductControlPO mpControlPO = new MerchantProductControlPO();
        // This copy is taken before the id is set and is used only on the dataType 2 add path.
        // Updates pass controlPO itself to both managers.
        BeanUtils.copyProperties(controlPO, mpControlPO);
        if (productEditVO.getIsAdd()) {
            if(controlPO.getDataType().intValue()==2){
                merchantProductControlManage.addWithTx(mpControlPO);
            }else{
                controlManage.addWithTx(controlPO);
            }
        } else {
            // On edit, the row is identified by the id of the submitted controlPO. The rest of its
            // fields are rebuilt from productVO.
            controlPO.setId(productEditVO.getControlPO().getId());
            if(controlPO.getDataType().intValue()==2){
                merchantProductControlManage.updateWithTx(controlPO);
            }else{
                controlManage.updateWithTx(controlPO);
            }
        }
        // The cache is cleared after every add or update, so reads pick up the new canSale.
        pruductCacheService.clearProductCacheProductIds(Lists.newArrayList(controlPO.getMerchantProductId()));
    }


    /**
     * On edit, all existing relations of the product are deleted before insert. An empty list on
     * edit therefore leaves the product with no relations.
     */
    private void saveSecurityRelationWithTx(ProductEditVO productEditVO) {
        List<MerchantSecurityRelationPO> relationPOS = productEditVO.getRelationPOS();
        Long productId = productEditVO.getProductVO().getId();
        if (!productEditVO.getIsAdd()) {
            MerchantSecurityRelationPO deleteParam = new MerchantSecurityRelationPO();
            deleteParam.setMerchantProdId(productId);
            merchantSecurityRelationMapper.deleteMerchantSecurityRelation(deleteParam);
        }
        if (CollectionUtils.isNotEmpty(relationPOS)) {
            relationPOS.forEach(x -> {
                // Ids are cleared so every relation is inserted as a new row bound to this
                // product.
                x.setId(null);
                x.setMerchantProdId(productId);
            });
            merchantSecurityRelationMapper.insert(relationPOS);
        }
    }

    /**
     * Only on add: it registers the main unit as the standard unit with conversion rate 1. Edits
     * leave calc units untouched.
     */
    private void saveCalcUnitWithTx(ProductEditVO productEditVO) {
        ProductInfoVO productInfoVO = productEditVO.getProductInfoVO();
        if (productEditVO.getIsAdd()) {
                MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
                mpCalcUnitDTO.setMpId(productEditVO.getProductVO().getId());
                mpCalcUnitDTO.setUnitId(productInfoVO.getMainUnitId());
                mpCalcUnitDTO.setUnitCode(productInfoVO.getMainUnitCode());
                mpCalcUnitDTO.setIsStandard(1);
                mpCalcUnitDTO.setConversionRate(new BigDecimal(1));
                mpCalcUnitMapper.saveMpCalcUnit(mpCalcUnitDTO);
        }
    }


    private void saveProductMediaWithTx(ProductEditVO productEditVO) throws Exception {
        // Type 0 is a picture and type 1 a video. Media of any other type is ignored.
        List<MerchantProdMediaVO> pictureList = productEditVO.getMediaList().stream().filter(s -> 0 == s.getType().intValue()).collect(Collectors.toList());
        List<MerchantProdMediaVO> videoList = productEditVO.getMediaList()
                .stream()
                .filter(s -> 1 == s.getType().intValue())
                .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(pictureList)) {
            pictureList.forEach(x -> x.setMerchantProdId(productEditVO.getProductVO().getId()));
            Long refId = Objects.equals(productEditVO.getProductVO().getDataType(), 2) ? productEditVO.getProductVO().getMerchantProductId() : productEditVO.getProductVO().getId();
            mediaManage.addOrUpdatePicturesWithTx(pictureList, productEditVO, productEditVO.getIsAdd(), refId, productEditVO.getProductVO().getDataType());
        }
        if (CollectionUtils.isNotEmpty(videoList)) {
            // Only the first video is kept.
            MerchantProdMediaVO mediaPO = videoList.get(0);
            mediaPO.setMerchantProdId(productEditVO.getProductVO().getId());
            mediaManage.addOrUpdateVideoWithTx(videoList.get(0), productEditVO.getIsAdd(), productEditVO.getProductVO().getId());
        } else {
            // With no video, the call is still made with null rather than skipped.
            mediaManage.addOrUpdateVideoWithTx(null, productEditVO.getIsAdd(), productEditVO.getProductVO().getId());
        }
    }

    /**
     * A single description is duplicated as a type 0 copy, so describePOS must be a modifiable
     * list. Descriptions are keyed to refId, not to the product id.
     */
    private void saveProductDescribeWithTx(ProductEditVO productEditVO) {
        List<MerchantProdDescribePO> describePOS = productEditVO.getDescribePOS();
        if (CollectionUtils.isNotEmpty(describePOS)) {
            if (describePOS.size() == 1) {
                MerchantProdDescribePO h5 = new MerchantProdDescribePO();
                BeanUtils.copyProperties(describePOS.get(0), h5);
                h5.setType(0);
                describePOS.add(h5);
            }
            describePOS.forEach(x -> {
                x.setMerchantProductId(productEditVO.getProductVO().getRefId());
                x.setCompanyId(SystemContext.getCompanyId());
                descriptionManage.saveOrUpdateProductDescriptionContent(x);
            });
        }
    }

    /**
     * After-sale data is keyed to the product id and is saved only when present.
     */
    private void saveProductAfterSaleWithTx(ProductEditVO productEditVO) {
        MerchantProdAfterSalePO afterSalePO = productEditVO.getAfterSalePO();
        if (productEditVO.getAfterSalePO() != null) {
            afterSalePO.setMerchantProductId(productEditVO.getProductVO().getId());
            mpAfterSaleManage.saveOrUpdateMerchantProductAfterSaleWithContent(afterSalePO);
        }
    }

    /**
     * No attributes are saved for use type 1 or typeOfProduct 4. Ordinary attributes are keyed to
     * the product id.
     */
    private void saveProductAttributeWithTx(ProductEditVO productEditVO) throws Exception {
        if (MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(productEditVO.getProductInfoVO().getUseType())
                || MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(productEditVO.getProductVO().getTypeOfProduct())) {
            return;
        }
        List<MpAttributeEditVO> attributeEditVOS = productEditVO.getAttributeEditVOS();
        List<MpAttributeEditVO> saleAttributeEditVOS = productEditVO.getSaleAttributeEditVOS();
        if (CollectionUtils.isNotEmpty(attributeEditVOS)) {
            attributeEditVOS.forEach(x->x.setMpId(productEditVO.getProductVO().getId()));
            attributeService.saveMpAttributesWithTx(attributeEditVOS);
        }
        if (CollectionUtils.isNotEmpty(saleAttributeEditVOS)) {
            //销售属性是ProductinfoId级别
            saleAttributeEditVOS.forEach(x->x.setMpId(productEditVO.getProductVO().getRefId()));
            attributeService.saveMpAttributesWithTx(saleAttributeEditVOS);
        }
    }


}
