/*
 * Synchronizes platform medical products from incoming PlatformProductSyncVO items into the
 * product tables, then notifies other systems about them. Validation reads only the maps held in
 * an AllProductUseDataVO, so getAllMapValidData and addProductInfoCache are expected to fill that
 * object before batchValidProductCorrect converts each item into a ProductEditVO.
 * buildProductSycnAllVO then sorts the accepted items into insert and update lists in a
 * ProductSycnAllVO, and saveOrUpdatePlatformWithTx writes those lists. Item failures are not
 * thrown but collected as SyncErrorResponse entries and as error flags on each item. Other methods
 * publish product data to a message topic, record notify entries for updated items, and cascade
 * soft deletion from a list of codes across the related tables.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.routing.annotation.DbWrite;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdAfterSaleMapper;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductBarcodeMapper;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MerchantSecurityRelationMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.MpMerchantLowerHairProductLogWebMapper;
import com.calvatro.product.business.dao.mp.MpPlatformLowerHairProductLogWebMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.base.CalculationUnitMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeMerchantProductMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.business.manage.PlatformProductSyncManage;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.manage.ProductSyncMonitorLogService;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.SkuDictDetailService;
import com.calvatro.product.business.manage.mp.control.NewProductManage;
import com.calvatro.product.business.mqsync.ProductStandardConvert;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.PlatformInfoChangeEvent;
import com.calvatro.product.business.newCache.event.PlatformProductCalcEvent;
import com.calvatro.product.business.openapi.StandardProductSoftDeletedRecordService;
import com.calvatro.product.business.utils.ObjectUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.StrUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MayiStandardProductNotifyEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.product.model.mqdto.PlatformProductAllInfoDTO;
import com.calvatro.product.model.mqdto.ProductMqDTO;
import com.calvatro.product.model.po.CdssSymptomsPO;
import com.calvatro.product.model.po.DiseasePO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.AllProductUseDataVO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.ProductSycnAllVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditBarcodeVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.soa.InputDTO;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.odts.ThirdProductSyncService;
import ody.soa.odts.response.OdtsThirdProductSyncResponse;
import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Spring service whose own fields are the injected mappers and services plus a logger and a
 * constant. The data of each batch is carried by the AllProductUseDataVO and ProductSycnAllVO
 * objects that callers pass in, not by this bean.
 */
@Service
public class PlatformProductSyncManageImpl implements PlatformProductSyncManage {

    /**
     * Used for the code lookups that decide insert versus update, for reading full product data
     * before publishing, for batch inserts, and for soft-deleting products and their group
     * products.
     */
    @Resource
    ProductMapper productMapper;

    @Resource
    ProductInfoMapper productInfoMapper;

    @Resource
    CalculationUnitMapper calculationUnitMapper;

    @Resource
    CategoryMapper categoryMapper;

    @Resource
    BrandMapper brandMapper;
    @Resource
    MpCalcUnitMapper mpCalcUnitMapper;

    /**
     * Reads the stored barcodes of edited SKUs during validation, and marks barcode rows deleted
     * during the cascade.
     */
    @Resource
    MerchantProductBarcodeMapper barcodeMapper;

    @Resource
    MpPurchaseControlMapper mpPurchaseControlMapper;

    @Resource
    MerchantProductPriceMapper merchantProductPriceMapper;

    @Resource
    ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Resource
    MerchantProductControlMapper merchantControlMapper;

    @Resource
    MerchantProductPricesMapper merchantProductPricesMapper;

    @Resource
    MerchantProductStockMapper merchantProductStockMapper;

    @Resource
    MerchantProdDescribeMapper merchantProdDescribeMapper;

    @Resource
    MerchantProdMediaMapper merchantProdMediaMapper;

    @Resource
    MerchantSecurityRelationMapper merchantSecurityRelationMapper;

    @Resource
    CategoryTreeNodeMerchantProductMapper categoryTreeNodeMerchantProductMapper;

    @Resource
    MerchantProdAfterSaleMapper merchantProdAfterSaleMapper;

    /**
     * Loads the new-product records that synced items point to, updates their audit fields, and
     * supplies source ids when publishing.
     */
    @Resource
    NewProductMapper newProductMapper;

    @Resource
    NewProductManage newProductManage;

    @Resource
    private SkuDictDetailService skuDictDetailService;

    @Resource
    private ProductSyncMonitorLogService productSyncMonitorLogService;

    @Resource
    private MerchantProductMapper merchantProductMapper;

    @Resource
    private MayiStandardProductNotifyService mayiStandardProductNotifyService;

    @Resource
    private StandardProductSoftDeletedRecordService standardProductSoftDeletedRecordService;

    /**
     * Remote service that deletedStoreProduct uses to push product deletions to the third-party
     * product sync.
     */
    @Resource
    private ThirdProductSyncService thirdProductSyncService;

    @Resource
    private MpMerchantLowerHairProductLogWebMapper mpMerchantLowerHairProductLogMapper;

    @Resource
    private MpPlatformLowerHairProductLogWebMapper mpPlatformLowerHairProductLogWebMapper;

    @Resource
    private ProductExtManage productExtManage;

    @Resource
    private PopStoreProductNotifyService popStoreProductNotifyService;

    @Resource
    private ProductCombineMapper productCombineMapper;

    @Resource
    private ProductCombineGroupMapper productCombineGroupMapper;

    private final Logger logger = LoggerFactory.getLogger(PlatformProductSyncManageImpl.class);

    private static final long UPDATE_LIMIT_NUM = 1000L;

    /**
     * Checks that each item has all seven required fields present and non-blank. The hasErrors
     * flag of every item is reset first. An item missing any of these fields gets hasErrors true,
     * its error list, and one SyncErrorResponse appended to the caller's list. For example, an
     * item with a blank medicalName and a blank mainUnitCode produces one response whose single
     * message names both fields. Failing items are not removed, so later steps must check
     * hasErrors themselves. The returned list is the same errorResponses object that was passed
     * in.
     */
    @Override
    public List<SyncErrorResponse> validProductSyncRequire(List<PlatformProductSyncVO> vos, List<SyncErrorResponse> errorResponses) {
        for(PlatformProductSyncVO vo : vos) {
            vo.setHasErrors(false);
            SyncErrorResponse response = new SyncErrorResponse();
            List<String> errors = new ArrayList<>(1);
            String[] notNullProperties = new String[]{"code", "medicalName", "medicalProductType", "medicalGeneralName", "medicalManufacturer", "mainUnitCode", "medicalStandard"};
            // The utility reports every null or blank property of the item. Keeping only the names
            // that are also in the required list means blank optional fields produce no error.
            Set<String> nullProperties = ObjectUtil.getNullOrBlankPropertyNames(vo);
            Set<String> medicalNullProperties = Arrays.stream(notNullProperties).filter(x -> nullProperties.contains(x)).collect(Collectors.toSet());
            if (CollectionUtils.isNotEmpty(medicalNullProperties)) {
                String message = String.join(",", medicalNullProperties);
                errors.add("字段：[" + message + "] 不能为空");
                response.setSkuId(vo.getCode());
                response.setMsg(errors);
                errorResponses.add(response);
                vo.setHasErrors(true);
                vo.setErrors(errors);
            }
        }
        return errorResponses;
    }

    /**
     * Extracts a chain code from the source SKU JSON. It reads the first element of the array
     * stored under the fixed key and returns the segment after the first '#'. For an element
     * 'X#123' the result is '123', and for 'X#12#34' it is '12', because split keeps the segment
     * right after the first '#'. Blank input, a non-array value, an empty array, an element with
     * no '#', or one whose first '#' is its first or last character all yield null. Any parse
     * error also returns null, so a bad value does not fail the item.
     */
    private static String getChainCode(String sourceSkuidJson) {
        String chainCode = null;
        if (StringUtils.isEmpty(sourceSkuidJson)) {
            return null;
        }
        try {
            Object s = JSONObject.parseObject(sourceSkuidJson).get("jdb2c-z");
            if (s instanceof JSONArray) {
                JSONArray array = (JSONArray) s;
                if (CollectionUtils.isNotEmpty(array)) {
                    String hysOnline = String.valueOf(array.get(0));
                    if (hysOnline.contains("#") && hysOnline.indexOf("#") != 0 && hysOnline.indexOf("#") != hysOnline.length() - 1) {
                        chainCode = hysOnline.split("#")[1];
                    }
                }
            }
            return chainCode;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts one sync item into a ProductEditVO without touching the database. Properties with
     * matching names are copied into a new ProductVO and ProductInfoVO. Fields whose names differ
     * are then mapped by hand, barcodes are split, a display name is composed, and a fixed set of
     * platform-level defaults is applied. The brand id set here is still the third-party id.
     * validProductCorrect later replaces it and fills the category, unit and id fields from the
     * lookup maps.
     */
    private ProductEditVO transformItem(PlatformProductSyncVO vo) {
        ProductEditVO productEditVO = new ProductEditVO();
        ProductVO productVO = new ProductVO();
        ProductInfoVO productInfoVO = new ProductInfoVO();
        BeanUtils.copyProperties(vo, productVO);
        BeanUtils.copyProperties(vo, productInfoVO);
        // The cdss text is optional JSON. Each recognized array supplies its rangeName values
        // joined with '^', skipping blank names. For a disease array with names 'A', '' and 'B',
        // the stored value is 'A^B'. When both symptom keys are present, the 'symptom' array is
        // processed last, so its result is the one kept.
        if (StringUtils.isNotBlank(vo.getCdss())) {
            String cdss = vo.getCdss();
            try {
                JSONObject jsonObject = JSONObject.parseObject(cdss);
                if (jsonObject.containsKey("disease") && jsonObject.get("disease") instanceof JSONArray) {
                    List<DiseasePO> disease = jsonObject.getJSONArray("disease").toJavaList(DiseasePO.class);
                    productInfoVO.setSynMedicalDisease(disease.stream().map(DiseasePO::getRangeName).
                            filter(StringUtils::isNotBlank).collect(Collectors.joining("^")));
                }
                if (jsonObject.containsKey("cdss_symptoms") && jsonObject.get("cdss_symptoms") instanceof  JSONArray) {
                    List<CdssSymptomsPO> cdss_symptoms = jsonObject.getJSONArray("cdss_symptoms").toJavaList(CdssSymptomsPO.class);
                    productInfoVO.setSynMedicalSymptom(cdss_symptoms.stream().map(CdssSymptomsPO::getRangeName).
                            filter(StringUtils::isNotBlank).collect(Collectors.joining("^")));
                }
                if (jsonObject.containsKey("symptom") && jsonObject.get("symptom") instanceof  JSONArray) {
                    List<CdssSymptomsPO> cdss_symptoms = jsonObject.getJSONArray("symptom").toJavaList(CdssSymptomsPO.class);
                    productInfoVO.setSynMedicalSymptom(cdss_symptoms.stream().map(CdssSymptomsPO::getRangeName).
                            filter(StringUtils::isNotBlank).collect(Collectors.joining("^")));
                }
            } catch (Exception e) {
                logger.info("主数据症状属性异常 {}", cdss);
            }
        }
        // newProductId arrives as text and is converted to a Long here. The new-product relation
        // and the record lookups later match on this Long.
        productEditVO.setIsNew(vo.getIsNew());
        productEditVO.setNewProductId(StrUtils.toLongDefaultNull(vo.getNewProductId()));
        productEditVO.setSource(vo.getSource());
        productEditVO.setSourceId(vo.getSourceId());
        productInfoVO.setShelflifeDays(vo.getShelfLifeDays());
        productInfoVO.setBarcode(vo.getBarCode());
        // Missing gift and dismount flags default to 0 rather than staying null.
        productInfoVO.setIsGift(cn.hutool.core.util.ObjectUtil.defaultIfNull(vo.getPresentFlag(), 0));
        productInfoVO.setGiftOriginalId(vo.getPresentOriginalId());
        productInfoVO.setIsDismount(cn.hutool.core.util.ObjectUtil.defaultIfNull(vo.getDiscreteFlag(), 0));
        productInfoVO.setDismountOriginalId(vo.getDiscreteOriginalId());
        // extField3 keeps the raw source SKU JSON, and extField1 repeats the item code.
        productVO.setExtField3(vo.getSourceSkuIdJson());
        productVO.setExtField1(vo.getCode());
        // brandId temporarily holds the third-party brand id as a Long. A non-numeric value throws
        // here, and batchValidProductCorrect catches that and reports it as this item's error.
        if (StringUtils.isNotBlank(vo.getBrandId())) {
            productInfoVO.setBrandId(Long.valueOf(vo.getBrandId()));
        }

        String chainCode = getChainCode(vo.getSourceSkuIdJson());
        productVO.setChainCode(chainCode);

        // A comma-separated barcode string becomes a single price/barcode entry. The first code
        // gets type 0 and each following code gets type 1, so '111,222,333' gives 111/0, 222/1 and
        // 333/1. The raw string also stays on productInfoVO as the barcode.
        if (StringUtils.isNotBlank(vo.getBarCode())) {
            String barcodeStr = vo.getBarCode();
            String[] barcodes = barcodeStr.split(",");
            List<MpBarcodePriceEditBarcodeVO> barcodeVos = new ArrayList<>();
            for(int i = 0; i < barcodes.length; i++) {
                MpBarcodePriceEditBarcodeVO barcodeVO = new MpBarcodePriceEditBarcodeVO();
                barcodeVO.setBarcode(barcodes[i]);
                barcodeVO.setType(0);
                if(i > 0){
                    barcodeVO.setType(1);
                }
                barcodeVos.add(barcodeVO);
            }
            MpBarcodePriceEditVO mpBarcodePriceEditVO = new MpBarcodePriceEditVO();
            mpBarcodePriceEditVO.setBarcodes(barcodeVos);
            productEditVO.setBarcodePriceVOS(Collections.singletonList(mpBarcodePriceEditVO));
        }
        // Type 0 builds the name from the general name, and any other type from the medical name,
        // each followed by a space and the standard. For general name 'G' and standard '10mg' the
        // result is 'G 10mg'. validProductCorrect rebuilds the name with the brand name in front
        // when the brand is found.
        String chineseName = null;
        if (vo.getMedicalProductType() == 0) {
            chineseName = vo.getMedicalGeneralName() + " " + vo.getMedicalStandard();
        } else {
            chineseName = vo.getMedicalName() + " " + vo.getMedicalStandard();
        }

        if(StringUtils.isNotBlank(vo.getMedicalSymptom())){
            //商品基础表症状数据处理
            String symptom = vo.getMedicalSymptom().replace(',', '^');
            productInfoVO.setMedicalSymptom(symptom);
        }

        if(StringUtils.isNotBlank(vo.getMedicalDisease())){
            //商品基础表疾病数据处理
            String disease = vo.getMedicalDisease().replace(',', '^');
            productInfoVO.setMedicalDisease(disease);
        }

        // Every converted item is given platform-level values, whatever it carried when it
        // arrived. These are the shared merchant id, the default store id and merchant product id,
        // channel '-1', saleable, and the listed status, source, data and type codes.
        productVO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
        productVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode());
        productVO.setCanSale(1);
        productVO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        productVO.setMerchantId(MpCommonConstant.MERCHANT_ID);
        productVO.setChannelCode("-1");
        productVO.setStoreId(MpCommonConstant.DEFAULT_ID);
        productVO.setMerchantProductId(MpCommonConstant.DEFAULT_ID);
        productInfoVO.setType(MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode());
        productVO.setTypeOfProduct(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode());
        productInfoVO.setIsInvoice(0);
        productInfoVO.setIsForceInvoice(0);
        productInfoVO.setIsVatInvoice(0);
        productInfoVO.setSkuType(MpCommonConstant.MP_PRODUCTINFO_SkuType_0);
        productInfoVO.setIsLarge(MpCommonConstant.MP_PRODUCTINFO_IS_LARGE_0);
        productInfoVO.setIsInnerSupplier(MpCommonConstant.MP_PRODUCTINFO_IS_INNERSUPPLIER_0);
        productInfoVO.setUseType(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_0.getCode());
        productInfoVO.setWarehouseType(MpCommonConstant.YES);
        productInfoVO.setChineseName(chineseName);
        productInfoVO.setCanSale(1);
        productEditVO.setProductVO(productVO);
        productEditVO.setProductInfoVO(productInfoVO);
        productEditVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode());
        return productEditVO;
    }

    /**
     * Writes new products and product info first, then the units, then the new-product audit
     * fields.
     */
    @Override
    public void saveOrUpdatePlatformWithTx(ProductSycnAllVO productSycnAllVO){
        // 保存productInfo数据
        this.saveProductBaseWithTx(productSycnAllVO.getInsertProductPOS(), productSycnAllVO.getInsertProductInfoPOS()
                , productSycnAllVO.getUpdateProductPOS(), productSycnAllVO.getUpdateProductInfoPOS());

        // 保存单位数据
        this.saveCalcUnitWithTx(productSycnAllVO);
        // The product step and the new-product step call size() on their lists directly, so every
        // list in productSycnAllVO must be non-null, as it is when the object comes from
        // buildProductSycnAllVO. The audit update reads only the NewProductPO list, whose
        // productId values were copied from the ids assigned while building.
        this.newProductAuditStatusWithTx(productSycnAllVO);
    }


    /**
     * Builds the code-keyed lookup maps that validation reads: front categories, backend
     * categories, brands by third-party code, and calculation units. Each map is loaded with one
     * query over the distinct non-blank codes in the batch. When two rows share a key, the later
     * one wins. A map stays null when no item supplies that kind of code, which is why
     * validProductCorrect null-checks every map before using it.
     */
    @Override
    public AllProductUseDataVO getAllMapValidData(List<PlatformProductSyncVO> vos){
        AllProductUseDataVO allValidMap = new AllProductUseDataVO();
        List<String> catogoryCodes =  vos.stream().filter(x->StringUtils.isNotBlank(x.getCategoryCode())).map(PlatformProductSyncVO::getCategoryCode).distinct().collect(Collectors.toList());
        //查询全部类目
        if(CollectionUtils.isNotEmpty(catogoryCodes)){
            allValidMap.setCategoryPOSCache(categoryMapper.getOperationCategoryByCodes(catogoryCodes).stream().collect(Collectors.toMap(k -> k.getCategoryCode(), Function.identity(),(key1,key2)->key2)));
        }
        List<String> backCategoryCodes = vos.stream().filter(x->StringUtils.isNotBlank(x.getBackCategoryCode())).map(PlatformProductSyncVO::getBackCategoryCode).distinct().collect(Collectors.toList());
        //查询全部后台类目
        if(CollectionUtils.isNotEmpty(backCategoryCodes)){
            allValidMap.setBackendCategoryPOSCache(categoryMapper.getBackendCategoryByCodes(backCategoryCodes).stream().collect(Collectors.toMap(k -> k.getCategoryCode(), Function.identity(),(key1,key2)->key2)));
        }

        //品牌第三方id
        List<String> thirdIds = vos.stream().filter(x->x.getBrandId()!=null).map(PlatformProductSyncVO::getBrandId).distinct().collect(Collectors.toList());
        //品牌第三方id对应关系
        if(CollectionUtils.isNotEmpty(thirdIds)){
            allValidMap.setBrandDTOSCache(brandMapper.getBrandByThirdIds(thirdIds).stream().collect(Collectors.toMap(k -> k.getThirdCode(), Function.identity(),(key1,key2)->key2)));
        }

        //查询全部主单位
        List<String> mainUnitCodes = vos.stream().filter(x->StringUtils.isNotBlank(x.getMainUnitCode())).map(PlatformProductSyncVO::getMainUnitCode).distinct().collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(mainUnitCodes)){
            allValidMap.setCalculationUnitVOSCache(calculationUnitMapper.listCalculationUnitListByCodes(mainUnitCodes).stream().collect(Collectors.toMap(k -> k.getCalculationUnitCode(), Function.identity(),(key1,key2)->key2)));
        }
        return allValidMap;
    }

    /**
     * Adds the maps that depend on the items' own codes: existing platform products by code, their
     * calculation-unit rows by product id, and a SKU-to-new-product-id map for items flagged isNew
     * 1 that have a newProductId. validCodeUnique uses the first two to choose between insert and
     * update and to decide whether a main unit row must be added. sendNewProductNotify uses the
     * SKU-to-new-product-id map to fill in source data.
     */
    @Override
    @DbWrite
    public void addProductInfoCache(AllProductUseDataVO allValidMap, List<PlatformProductSyncVO> vos) {
        //加入商品信息Code对应商品的Map
        List<String> codes = vos.stream().map(PlatformProductSyncVO::getCode).distinct().collect(Collectors.toList());

        if(CollectionUtils.isNotEmpty(codes)){
            allValidMap.setProductPOSCache(productMapper.getPlatformProductIdAndRefIdByCodes(codes).stream().collect(Collectors.toMap(k -> k.getCode(), Function.identity(),(key1,key2)->key2)));
        }
        //查询商品对应的计量单位Map
        if (CollectionUtils.isNotEmpty(codes)) {
            // Null rows and rows without an id are dropped, so a product counts as having a unit
            // only when its unit row carries an id.
            allValidMap.setMpCalcUnitSCache(productMapper.getPlatformProductCalcUnitByCodes(codes).stream().filter(Objects::nonNull).filter(i -> i.getId() != null).collect(Collectors.toMap(k -> k.getMpId(), Function.identity(), (key1, key2) -> key2)));
        }
        //查询新品商品关系
        List<PlatformProductSyncVO> newProductSyncVos = vos.stream().filter(x -> Integer.valueOf(1).equals(x.getIsNew()) && x.getNewProductId() != null).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(codes)) {
            allValidMap.setSkuNewProductRelationMap(newProductSyncVos.stream().collect(Collectors.toMap(e -> e.getCode(), e -> StrUtils.toLongDefaultNull(e.getNewProductId()), (key1, key2) -> key2)));
        }
    }


    /**
     * Validates and converts each item, keeping only those that pass. An exception from one item
     * does not stop the batch. That item is marked not-add, given the exception message as its
     * error, and reported. Afterwards the method loads into allValidMap the stored barcodes of
     * error-free edited items and the new-product records that the converted items point to.
     */
    @Override
    public List<ProductEditVO> batchValidProductCorrect(List<PlatformProductSyncVO> vos,AllProductUseDataVO allValidMap,List<SyncErrorResponse> errorResponses){
        List<ProductEditVO> productEditVOS = new ArrayList<>();
        //校验商品并且转换为ProductEditVo
        for(PlatformProductSyncVO vo : vos) {
            try {
                ProductEditVO productEditVO = this.validProductCorrect(vo, allValidMap,errorResponses);
                if (productEditVO != null) {
                    productEditVOS.add(productEditVO);
                }
            }catch (Exception e){
                vo.setAdd(Boolean.FALSE);
                vo.setHasErrors(true);
                vo.setErrors(Collections.singletonList(e.getMessage()));
                SyncErrorResponse errorResponse = new SyncErrorResponse(vo.getCode(), Collections.singletonList(e.getMessage()));
                errorResponses.add(errorResponse);
            }
        }

        //查询商家商品已存在的条形码 只处理条形码非空且为编辑数据的条形码
        List<String> skus = vos.stream().filter(x->!x.getAdd() && !x.getHasErrors() && StringUtils.isNotBlank(x.getBarCode())).map(PlatformProductSyncVO::getCode).distinct().collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(skus)) {
            List<MerchantProductBarCodePO> barCodePOS = barcodeMapper.existPlatformSkuBarCodes(skus);
            if(CollectionUtils.isNotEmpty(barCodePOS)){
                // Barcodes are grouped by merchantProductId, so one product id maps to all of its
                // stored barcode rows.
                allValidMap.setMerchantProductSKUBarCodePOSCache(barCodePOS.stream().collect(Collectors.groupingBy(MerchantProductBarCodePO::getMerchantProductId)));
            }

        }
        // Ids are taken only from converted items, so the new-product records of rejected items
        // are not loaded.
        List<Long> newProductIds = productEditVOS.stream().filter(x->Integer.valueOf(1).equals(x.getIsNew()) && x.getNewProductId()!=null).map(ProductEditVO::getNewProductId).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(newProductIds)){
            allValidMap.setNewProductPOMapCache(newProductMapper.selectByPrimaryKeys(newProductIds).stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(),(key1,key2)->key2)));
        }

        return productEditVOS;
    }

    /**
     * Decides between insert and update from the product found by code. For a found product, the
     * item reuses its id and refId, and the info id becomes that refId. A main unit row is then
     * added only if the unit map has no entry for the product id. A code with no product makes the
     * item an insert that always gets a main unit row. When the product map itself is null,
     * nothing is set.
     */
    private void validCodeUnique(ProductEditVO productEditVO, AllProductUseDataVO allValidMap) {
        ProductVO productVO = productEditVO.getProductVO();
        ProductInfoVO productInfoVO = productEditVO.getProductInfoVO();
        Map<String, ProductPO> productPOSCache = allValidMap.getProductPOSCache();
        Map<Long, MpCalcUnitPO> mpCalcUnitSCache = allValidMap.getMpCalcUnitSCache();
        if(null != productPOSCache) {
            ProductPO productPO = productPOSCache.get(productVO.getCode());
            productEditVO.setIsAdd(productPO==null);
            if (productPO != null) {
                productEditVO.setAddMainUnit(!mpCalcUnitSCache.containsKey(productPO.getId()));
                productVO.setId(productPO.getId());
                productVO.setRefId(productPO.getRefId());
                productInfoVO.setId(productPO.getRefId());
            }else{
                productEditVO.setAddMainUnit(Boolean.TRUE);
            }
        }
    }

    /**
     * Runs every check on one converted item and gathers all failures, so one response can list a
     * missing category, brand and unit together. Each check reads only the maps in allValidMap.
     * The method returns the ProductEditVO when no check failed. Otherwise it marks the item,
     * appends one SyncErrorResponse and returns null.
     */
    private ProductEditVO validProductCorrect(PlatformProductSyncVO vo, AllProductUseDataVO allValidMap, List<SyncErrorResponse> errorResponses) {
        List<String> errors = new ArrayList<>();
        ProductEditVO productEditVO = transformItem(vo);
        //验证编码唯一性
        this.validCodeUnique(productEditVO,allValidMap);
        // The add flag is copied back to the sync item because batchValidProductCorrect filters
        // items by it when loading barcodes.
        vo.setAdd(productEditVO.getIsAdd());


        //验证商品分类是否存在以及分类是否为最底级分类
        if(StringUtils.isNotBlank(productEditVO.getProductInfoVO().getCategoryCode())) {
            String catogoryCode = productEditVO.getProductInfoVO().getCategoryCode();
            Map<String, CategoryPO> categoryPOSCache = allValidMap.getCategoryPOSCache();
            CategoryPO category = null;
            if(null != categoryPOSCache){
                category = categoryPOSCache.get(catogoryCode);
            }
            if (category == null) {
                errors.add("类目不存在");
            } else {
                if (MpTypeConstant.CATEGORY_LEVEL_4.equals(category.getLevel())) {
                    productEditVO.getProductInfoVO().setCategoryId(category.getId());
                    productEditVO.getProductInfoVO().setCategoryFullIdPath(category.getFullIdPath());
                } else if (MpTypeConstant.CATEGORY_LEVEL_4 < category.getLevel()) {
                    String idPath = category.getFullIdPath();
                    String[] ids = idPath.split(">");
                    if (ids.length >= MpTypeConstant.CATEGORY_LEVEL_4) {
                        Long id = Long.valueOf(ids[3]);
                        String newPath = String.join(">", Arrays.stream(ids).collect(Collectors.toList()).subList(0, 4));
                        productEditVO.getProductInfoVO().setCategoryId(id);
                        productEditVO.getProductInfoVO().setCategoryFullIdPath(newPath);
                    } else {
                        errors.add("不是叶子类目该类目不能绑定商品");
                    }
                } else {
                    errors.add("不是叶子类目该类目不能绑定商品");
                }
            }
        }

        //验证后台类目是否为最底级分类
        if(StringUtils.isNotBlank(productEditVO.getProductInfoVO().getBackCategoryCode())) {
            String backCategoryCode = productEditVO.getProductInfoVO().getBackCategoryCode();
            Map<String, CategoryPO> backendCategoryPOSCache = allValidMap.getBackendCategoryPOSCache();
            CategoryPO category = null;
            if(null != backendCategoryPOSCache){
                category = backendCategoryPOSCache.get(backCategoryCode);
            }
            if (category == null) {
                errors.add("类目不存在");
            } else {
                if (MpTypeConstant.CATEGORY_LEVEL_4.equals(category.getLevel())) {
                    productEditVO.getProductInfoVO().setBackCategoryId(category.getId());
                    productEditVO.getProductInfoVO().setBackCategoryFullIdPath(category.getFullIdPath());
                } else if (MpTypeConstant.CATEGORY_LEVEL_4 < category.getLevel()) {
                    String idPath = category.getFullIdPath();
                    String[] ids = idPath.split(">");
                    if (ids.length >= MpTypeConstant.CATEGORY_LEVEL_4) {
                        Long id = Long.valueOf(ids[3]);
                        String newPath = String.join(">", Arrays.stream(ids).collect(Collectors.toList()).subList(0, 4));
                        productEditVO.getProductInfoVO().setBackCategoryId(id);
                        productEditVO.getProductInfoVO().setBackCategoryFullIdPath(newPath);
                    } else {
                        errors.add("不是叶子类目该类目不能绑定商品");
                    }
                } else {
                    errors.add("不是叶子类目该类目不能绑定商品");
                }
            }
        }

        //验证商品品牌ID
        if(productEditVO.getProductInfoVO().getBrandId()!=null){
            // The brand map is keyed by third-party code, so the Long set by transformItem is
            // turned back into text for the lookup.
            String thirdCode = productEditVO.getProductInfoVO().getBrandId().toString();
            BrandDTO dto = null;
            Map<String, BrandDTO> brandDTOSCache = allValidMap.getBrandDTOSCache();
            if(null != brandDTOSCache){
                dto = brandDTOSCache.get(thirdCode);
            }

            // When the third-party code matches, the brand name is prefixed to the Chinese name
            // and brandId becomes the internal id. When it does not match, a brand error is added
            // and the item is rejected.
            if(dto!=null){
                // With brand 'B', general name 'G' and standard '10mg', a type 0 product becomes
                // 'B G 10mg'. Other types use the medical name in the middle.
                if(productEditVO.getProductInfoVO().getMedicalProductType()==0) {
                    String chinessName = dto.getName()+" "+productEditVO.getProductInfoVO().getMedicalGeneralName()+" "+  productEditVO.getProductInfoVO().getMedicalStandard();
                    productEditVO.getProductInfoVO().setChineseName(chinessName);
                }else{
                    String chinessName = dto.getName()+" "+productEditVO.getProductInfoVO().getMedicalName()+" "+  productEditVO.getProductInfoVO().getMedicalStandard();
                    productEditVO.getProductInfoVO().setChineseName(chinessName);
                }
                productEditVO.getProductInfoVO().setBrandId(dto.getId());
            } else {
                errors.add("品牌不存在");
            }
        }
        //验证商品主计量单位
        String mainUnitCode = productEditVO.getProductInfoVO().getMainUnitCode();
        if(StringUtils.isNotBlank(mainUnitCode)){
            CalculationUnitPO calculationUnitPO = null;
            Map<String, CalculationUnitPO> calculationUnitVOSCache = allValidMap.getCalculationUnitVOSCache();
            if(null != calculationUnitVOSCache){
                calculationUnitPO = calculationUnitVOSCache.get(mainUnitCode);
            }
            if(calculationUnitPO!=null){
                productEditVO.getProductInfoVO().setMainUnitId(calculationUnitPO.getId());
                productEditVO.getProductInfoVO().setMainUnitCode(calculationUnitPO.getCalculationUnitCode());
                productEditVO.getProductInfoVO().setMainUnitName(calculationUnitPO.getCalculationUnitName());
            }else{
                errors.add("主计量单位不存在");
            }
        }
        if (errors.size() > 0) {
            vo.setHasErrors(true);
            vo.setErrors(errors);
            SyncErrorResponse errorResponse = new SyncErrorResponse(vo.getCode(), errors);
            errorResponses.add(errorResponse);
            return null;
        } else {
            return productEditVO;
        }
    }

    /**
     * Writes the insert lists with batch inserts and updates info rows matched on id, sending a
     * PlatformInfoChangeEvent after each write. Updated info rows are also passed to
     * productExtManage to refresh their extension records.
     */
    private void saveProductBaseWithTx(List<ProductPO> insertProductPOS, List<ProductInfoPO> insertProductInfoPOS,
                                 List<ProductPO> updateProductPOS, List<ProductInfoPO> updateProductInfoPOS){
        //保存平台商品
        if (insertProductPOS.size() > 0) {
            productMapper.batchAdd(new BatchInsertParam(insertProductPOS));
            productInfoMapper.batchAdd(new BatchInsertParam(insertProductInfoPOS));
            EventUtil.sendEvent(new PlatformInfoChangeEvent().setProductInfoList(insertProductInfoPOS));
        }
        if(updateProductInfoPOS.size()>0){
            productInfoMapper.batchUpdate(new BatchUpdateParam(updateProductInfoPOS,false).eqField("id"));
            EventUtil.sendEvent(new PlatformInfoChangeEvent().setProductInfoList(updateProductInfoPOS));
            productExtManage.batchUpdateInfoMpExtRecord(updateProductInfoPOS);
        }
    }

    /**
     * Inserted unit rows keep the ids assigned while building. Updates write only unitCode and
     * unitId and match rows by mpId, so each product's main unit is replaced in place. Both writes
     * announce the rows with a PlatformProductCalcEvent of type 'update'.
     */
    private void saveCalcUnitWithTx(ProductSycnAllVO productSycnAllVO){
        List<MpCalcUnitPO> insertMpCalcUnitDTOS = productSycnAllVO.getInsertMpCalcUnitDTOS();
        List<MpCalcUnitPO> updateMpCalcUnitDTOS = productSycnAllVO.getUpdateMpCalcUnitDTOS();
        if(CollectionUtils.isNotEmpty(insertMpCalcUnitDTOS)){
            BatchInsertParam param = new BatchInsertParam(insertMpCalcUnitDTOS);
            mpCalcUnitMapper.batchAdd(param);
            EventUtil.sendEvent(new PlatformProductCalcEvent().setUpdateProductCalcs(insertMpCalcUnitDTOS).setType("update"));
        }
        if(CollectionUtils.isNotEmpty(updateMpCalcUnitDTOS)){
            BatchUpdateParam param = new BatchUpdateParam(updateMpCalcUnitDTOS).withUpdateFields("unitCode", "unitId").eqField("mpId");
            mpCalcUnitMapper.batchUpdate(param);
            EventUtil.sendEvent(new PlatformProductCalcEvent().setUpdateProductCalcs(updateMpCalcUnitDTOS).setType("update"));
        }

    }

    /**
     * Writes the productId, skuId and status set by buildNewProductPOS back to each new-product
     * row, matched by id.
     */
    private void newProductAuditStatusWithTx(ProductSycnAllVO productSycnAllVO){
        List<NewProductPO> updateNewProductPOS = productSycnAllVO.getUpdateNewProductPOS();
        if (updateNewProductPOS.size() > 0) {
            BatchUpdateParam param = new BatchUpdateParam(updateNewProductPOS).withUpdateFields("productId", "skuId", "status").eqField("id");
            newProductMapper.batchUpdate(param);
        }
    }

    /**
     * Publishes the current data of the given SKU codes to the standard product sync topic. Codes
     * are de-duplicated, and the full product data plus the cached dictionary are converted into
     * message DTOs. Nothing is sent if conversion yields none. Before sending, each message gets
     * the source id from its new-product record. After sending, a monitor entry is written for
     * every sent code under two channel labels.
     */
    @Override
    public void sendPlatformProductToMQ(List<String> codes) throws Exception{
        if (CollectionUtils.isEmpty(codes)) {
            return;
        }

        List<String> skus = codes.stream().distinct().collect(Collectors.toList());
        List<PlatformProductAllInfoDTO> dtos = productMapper.getGroupPlatformProductBySkuIds(skus);
        //查询所有模型数据
        Map<Integer, Map<String, String>> dict = skuDictDetailService.getDictDetailWithCache();
        //封装MQDTO类
        List<ProductMqDTO> products = ProductStandardConvert.platformProductConvert(dtos, dict);
        if (CollectionUtils.isEmpty(products)) {
            return;
        }
        //查询新品信息，获取来源id
        List<NewProductPO> newProductPOS = newProductMapper.selectBySkuIds(skus);
        // The map is keyed by the new-product skuId as text, and a blank source id becomes '0'. A
        // SKU that has a new-product record but no source id is therefore published with zshSkuId
        // '0'. A SKU without any record keeps whatever the converter set. When skuIds repeat, the
        // last record wins.
        Map<String, String> skuSourceIdMap = newProductPOS.stream().collect(Collectors.toMap(x -> x.getSkuId().toString(), x -> StringUtils.isBlank(x.getSourceId()) ? "0" : x.getSourceId(), (x1, x2) -> x2));
        List<String> skuIdList = new ArrayList<>();
        //设置来源id并收集sku
        for (ProductMqDTO dto : products) {
            String sourceId = skuSourceIdMap.get(dto.getProduct().getCode());
            skuIdList.add(dto.getProduct().getCode());
            if (StringUtils.isNotBlank(sourceId)) {
                dto.getProduct().setZshSkuId(sourceId);
            }
        }
        ProduceUtil.sendMq(MqProduceTopicEnum.STANDARD_PRODUCT_SYNC_MQ, products, 10);
        productSyncMonitorLogService.batchAddProductSyncMonitorWithTx(skuIdList, null, 2, "hyb");
        productSyncMonitorLogService.batchAddProductSyncMonitorWithTx(skuIdList, null, 2, "zyy");
    }

    /**
     * Does the same conversion and source-id filling as sendPlatformProductToMQ, but publishes to
     * a topic chosen by name and writes no monitor entries.
     */
    @Override
    public void sendPlatformProductToMQCustom(List<String> codes, String topic) throws Exception {
        if (CollectionUtils.isEmpty(codes)) {
            return;
        }
        List<String> skus = codes.stream().distinct().collect(Collectors.toList());
        List<PlatformProductAllInfoDTO> dtos = productMapper.getGroupPlatformProductBySkuIds(skus);
        Map<Integer, Map<String, String>> dict = skuDictDetailService.getDictDetailWithCache();
        List<ProductMqDTO> products = ProductStandardConvert.platformProductConvert(dtos, dict);
        if (CollectionUtils.isEmpty(products)) {
            return;
        }
        List<NewProductPO> newProductPOS = newProductMapper.selectBySkuIds(skus);
        Map<String, String> skuSourceIdMap = newProductPOS.stream().collect(Collectors.toMap(x -> x.getSkuId().toString(), x -> StringUtils.isBlank(x.getSourceId()) ? "0" : x.getSourceId(), (x1, x2) -> x2));
        List<String> skuIdList = new ArrayList<>();
        for (ProductMqDTO dto : products) {
            String sourceId = skuSourceIdMap.get(dto.getProduct().getCode());
            skuIdList.add(dto.getProduct().getCode());
            if (StringUtils.isNotBlank(sourceId)) {
                dto.getProduct().setZshSkuId(sourceId);
            }
        }
        MqProduceTopicEnum enums = null;
        if (StringUtils.isNotBlank(topic)) {
            enums = MqProduceTopicEnum.getTopic(topic);
        }
        // A blank or unknown topic throws a business exception. This check comes after the product
        // queries, so an invalid topic still costs those reads but sends nothing.
        if(enums == null) {
            throw new OdyBusinessException("150000",new Object[]{"topic不存在"});
        }
        ProduceUtil.sendMq(enums == null ? MqProduceTopicEnum.STANDARD_PRODUCT_SYNC_MQ : enums, products, 10);
    }

    /**
     * Asks the media mapper to update the media relations of these SKU codes.
     */
    private void relationMedia(List<String> skuIdList) {
        merchantProdMediaMapper.updateRelationMedia(skuIdList);
    }

    /**
     * Publishes the items flagged isNew 1 and completes their new-product audit. It first updates
     * media relations, then reads the products back and converts them. Missing source data is
     * filled from the new-product records cached during validation, and the messages are sent.
     * Then each item with a newProductId is handed, together with its message and record, to
     * newProductManage.onMessageByAuditSuccess. The method returns early when no item is new.
     */
    @Override
    public void sendNewProductNotify(List<ProductEditVO> productEditVOS,AllProductUseDataVO allValidMap) throws Exception{
        List<String> skus = productEditVOS.stream().filter(x->Integer.valueOf(1).equals(x.getIsNew())).map(x->x.getProductVO().getCode()).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(skus)){
            return;
        }
        if(CollectionUtils.isNotEmpty(skus)){
            // This runs before the product read below, so the converted messages are built from
            // data read after the media update.
            relationMedia(skus);
        }

        List<PlatformProductAllInfoDTO> dtos = productMapper.getGroupPlatformProductBySkuIds(skus);
        logger.info(" ==== 图文信息 {}", JSONObject.toJSONString(dtos));
        //查询所有模型数据
        Map<Integer, Map<String, String>> dict = skuDictDetailService.getDictDetailWithCache();
        //封装MQDTO类
        List<ProductMqDTO> products = ProductStandardConvert.platformProductConvert(dtos, dict);
        logger.info(" ==== 处理完结果信息 {}",  JSONObject.toJSONString(products));

        // Indexed by code for the audit step below. A later message with the same code replaces an
        // earlier one.
        Map<String, ProductMqDTO> productsMqMap = products.stream().collect(Collectors.toMap(
                (x -> x.getProduct().getCode()), Function.identity(), (key1, key2) -> key2));
        if(CollectionUtils.isNotEmpty(products)){
            Map<String, Long> skuNewProductRelationMap = allValidMap.getSkuNewProductRelationMap();
            Map<Long, NewProductPO> newProductPOMapCache = allValidMap.getNewProductPOMapCache();
            for(ProductMqDTO dto:products){
                // Only messages still lacking a zshSkuId are filled. The code leads to the
                // new-product id from addProductInfoCache, and that id leads to the record loaded
                // in batchValidProductCorrect. Both the source id and the source are copied when
                // the record has a source id.
                if(StringUtils.isBlank(dto.getProduct().getZshSkuId())){
                    Long newProductId = skuNewProductRelationMap.get(dto.getProduct().getCode());
                    if(newProductId!=null){
                        NewProductPO newProductPO = newProductPOMapCache.get(newProductId);
                        if(newProductPO!=null && newProductPO.getSourceId()!=null){
                            dto.getProduct().setZshSkuId(newProductPO.getSourceId());
                            dto.getProduct().setSource(newProductPO.getSource());
                        }
                    }
                }
            }
            ProduceUtil.sendMq(MqProduceTopicEnum.STANDARD_PRODUCT_SYNC_MQ, products, 10);
            //日志记录
            try {
                List<String> skuIdList = products.stream().map(item->item.getProduct().getCode()).filter(Objects::nonNull).collect(Collectors.toList());
                productSyncMonitorLogService.batchAddProductSyncMonitorWithTx(skuIdList,null,2,"hyb");
                productSyncMonitorLogService.batchAddProductSyncMonitorWithTx(skuIdList,null,2,"zyy");
            }catch (Exception e){
                logger.error("下发日志记录失败:{}",e.getMessage());
            }
        }

        List<ProductEditVO> auditNewProducts = productEditVOS.stream().filter(x->Integer.valueOf(1).equals(x.getIsNew()) && x.getNewProductId()!=null).collect(Collectors.toList());

        if(CollectionUtils.isNotEmpty(auditNewProducts)){
            List<NewProductPO> newProductPOList = new ArrayList<>();
            for(ProductEditVO vo:auditNewProducts){
                // mq is null when conversion produced no message for this code, and newProductPO
                // is null when the cache was never built. Both are passed on as they are.
                ProductMqDTO mq = productsMqMap.get(vo.getProductVO().getCode());
                NewProductPO newProductPO = null;
                Map<Long, NewProductPO> newProductPOMapCache = allValidMap.getNewProductPOMapCache();
                if(null != newProductPOMapCache){
                    newProductPO = newProductPOMapCache.get(vo.getNewProductId());
                    newProductPOList.add(newProductPO);
                }
                newProductManage.onMessageByAuditSuccess(mq,newProductPO);
            }

        }

    }


    /**
     * Turns validated items into the write lists. For each item the three builders run in this
     * order because buildProductPOS assigns the new product and unit ids that builMpCalcUnit and
     * buildNewProductPOS then read from the same ProductEditVO.
     */
    @Override
    public ProductSycnAllVO buildProductSycnAllVO(List<ProductEditVO> productEditVOS,AllProductUseDataVO allValidMap){
        ProductSycnAllVO productSycnAllVO = new ProductSycnAllVO();
        for(ProductEditVO productEditVO: productEditVOS) {
            //构造product和productInfo数据 productInfo需要收集
            this.buildProductPOS(productSycnAllVO, productEditVO);

            // 构造单位数据
            this.builMpCalcUnit(productSycnAllVO, productEditVO);

            // 更新新品关联
            this.buildNewProductPOS(productSycnAllVO, productEditVO,allValidMap);
        }
        return productSycnAllVO;
    }


    /**
     * Soft-deletes everything tied to the given codes. The ids of matching product info, merchant
     * product and platform product rows are gathered into one list, and each of those tables is
     * marked deleted. Products in the configured channels are also reported through
     * deletedStoreProduct. The gathered ids then drive deletions in the dependent tables. Three
     * final loops clear combination products and groups whose main product is gone. A null or
     * empty list does nothing.
     */
    @Override
    public void updateAllRelatedIsDeleted(List<String> codeList){
        if(CollectionUtils.isNotEmpty(codeList)) {
            List<Long> collect = new ArrayList<>();

            // 更新商品信息表标记为已删除
            List<Long> productInfoIdList = productInfoMapper.queryDeletedProductId(codeList);
            if (CollectionUtils.isNotEmpty(productInfoIdList)) {
                collect.addAll(productInfoIdList);
                productInfoMapper.updateIsDeletedByIds(productInfoIdList);
            }

            // 更新商家商品表标记为已删除
            List<Long> merchantProductList = merchantProductMapper.queryDeletedProductId(codeList);
            if (CollectionUtils.isNotEmpty(merchantProductList)) {
                collect.addAll(merchantProductList);
                merchantProductMapper.updateIsDeletedByIds(merchantProductList);
            }

            // 更新运营商品表标记为已删除
            List<ProductPO> productList = productMapper.queryDeletedProductId(codeList);
            if (CollectionUtils.isNotEmpty(productList)) {
                List<Long> productIdList = productList.stream().map(BaseEntity::getId).collect(Collectors.toList());
                collect.addAll(productIdList);
                productMapper.updateIsDeletedByIds(productIdList);
                // Called right after the platform products are marked, and given the full rows
                // because the channel filter needs each product's channel code.
                deletedStoreProduct(productList);
            }

            // Ids from all three tables are mixed in one list and processed 1000 at a time, so
            // 2500 ids run as batches of 1000, 1000 and 500. No single dependent-table call
            // receives more than 1000 ids.
            List<List<Long>> listGroup = Lists.partition(collect, 1000);
            for (List<Long> subList : listGroup) {
                if (CollectionUtils.isEmpty(subList)) {
                    continue;
                }

                // 更新管控表标记为已删除
                long updateControlNum = mpPurchaseControlMapper.updateIsDeletedByProductId(subList);
                logger.info("更新管控数量：{}", updateControlNum);

                // 更新价格表标记为已删除
                long updatePriceNum = merchantProductPriceMapper.updateIsDeletedByProductId(subList);
                logger.info("更新价格数量：{}", updatePriceNum);

                // 更新库存表标记为已删除
                long updateStockNum = imVirtualChannelStockMapper.updateIsDeletedByProductId(subList);
                logger.info("更新库存数量：{}", updateStockNum);

                // 更新商家商品管控表标记为已删除
                long updateControlNum1 = merchantControlMapper.updateIsDeletedByProductId(subList);
                logger.info("商家商品更新管控数量：{}", updateControlNum1);

                // 更新商家商品价格标记为已删除
                long updatePriceNum1 = merchantProductPricesMapper.updateIsDeletedByProductId(subList);
                logger.info("商家商品更新价格数量：{}", updatePriceNum1);

                // 更新商家商品库存标记为已删除
                long updateStockNum1 = merchantProductStockMapper.updateIsDeletedByProductId(subList);
                logger.info("商家商品更新库存数量：{}", updateStockNum1);

                // 更新条码表标记为已删除
                long updateBarcodeNum = barcodeMapper.updateIsDeletedByProductId(subList);
                logger.info("更新条形码数量：{}", updateBarcodeNum);

                // 更新文描表标记为已删除
                long updateDescribeNum = merchantProdDescribeMapper.updateIsDeletedByProductId(subList);
                logger.info("更新文描数量：{}", updateDescribeNum);

                // 更新媒体表标记为已删除
                long updateMediaNum = merchantProdMediaMapper.updateIsDeletedByProductId(subList);
                logger.info("更新媒体数量：{}", updateMediaNum);

                // 更新保障表标记为已删除
                long updateSecurityNum = merchantSecurityRelationMapper.updateIsDeletedByProductId(subList);
                logger.info("更新保障数量：{}", updateSecurityNum);

                // 更新类目表标记为已删除
                long updateCategoryNum = categoryTreeNodeMerchantProductMapper.updateIsDeletedByProductId(subList);
                logger.info("更新类目数量：{}", updateCategoryNum);

                // 更新组合商品分组标记为已删除
                long updateCombineGroupNum = productCombineGroupMapper.updateIsDeletedByProductId(subList);
                logger.info("更新组合商品分组数量：{}", updateCombineGroupNum);

                // 更新组合商品标记为已删除
                long updateCombineNum = productCombineMapper.updateIsDeletedByProductId(subList);
                logger.info("更新组合商品数量：{}", updateCombineNum);

                // 更新售后表标记为已删除
                long updateAfterSaleNum = merchantProdAfterSaleMapper.updateIsDeletedByProductId(subList);
                logger.info("更新售后数量：{}", updateAfterSaleNum);

                // 更新商家下发店铺商品日志表标记为已删除
                long updateMerchantLowerHairProductNum = mpMerchantLowerHairProductLogMapper.updateIsDeletedByProductId(subList);
                logger.info("更新商家下发店铺商品日志表数量：{}", updateMerchantLowerHairProductNum);

                // 更新运营下发商家商品日志表标记为已删除
                long updatePlatformLowerHairProductNum = mpPlatformLowerHairProductLogWebMapper.updateIsDeletedByProductId(subList);
                logger.info("更新运营下发商家商品日志表数量：{}", updatePlatformLowerHairProductNum);
            }

            // 更新主商品已删除组合商品为已删除
            long updateCombineNum;
            // These mapper calls take no arguments. The loop repeats while a call reports 1000 or
            // more rows, so a result of 1000 starts another pass and any smaller result ends it.
            do {
                updateCombineNum = productCombineMapper.updateIsDeletedByRelatedGroupId();
                logger.info("updateIsDeletedByRelatedGroupId更新组合商品数量：{}", updateCombineNum);
            } while (updateCombineNum >= 1000);

            // 更新主商品已删除组合商品分组为已删除
            long updateCombineGroupNum;
            do {
                updateCombineGroupNum = productCombineGroupMapper.updateIsDeletedByRelatedGroupId();
                logger.info("updateIsDeletedByRelatedGroupId更新组合商品分组数量：{}", updateCombineGroupNum);
            } while (updateCombineGroupNum >= 1000);

            // 查询需要更新为是否已删除的组合商品商家商品
            List<Long> mpIds;
            // Repeats in the same way but counts the returned ids. It stops on a null or empty
            // result, or after handling a batch of fewer than 1000 ids.
            do {
                mpIds = productMapper.getDelGroupProductId();
                if (null == mpIds || mpIds.isEmpty()) {
                    break;
                }
                logger.info("查询到 updateProduct 组合商品商家商品数量：{}", mpIds.size());
                productMapper.updateIsDeletedGroupProductById(mpIds);
            } while (mpIds.size() >= 1000);
        }
    }

    /**
     * Reports deleted products to the third-party sync service, limited to products whose channel
     * code is in DELETE_STORE_PRODUCT_PUSH_POP_CHANNEL. Each entry carries only the product id.
     * Any exception is printed and swallowed, so a failed push does not stop the surrounding soft
     * deletion.
     */
    public void deletedStoreProduct(List<ProductPO> productList) {
        try {
            List<ThirdMpSyncBatchUpsertDTO.ProductInfoDTO> productInfoList = new ArrayList<>();
            for (ProductPO productPO : productList) {
                if (InitializedMpCommonConstant.DELETE_STORE_PRODUCT_PUSH_POP_CHANNEL.contains(productPO.getChannelCode())) {
                    ThirdMpSyncBatchUpsertDTO.ProductInfoDTO product = new ThirdMpSyncBatchUpsertDTO.ProductInfoDTO();
                    product.setProductId(productPO.getId());
                    productInfoList.add(product);
                }
            }
            logger.info("updateIsDeleted---productInfoList：" + JSONObject.toJSON(productInfoList).toString());
            // No remote call is made when no product qualifies.
            if (productInfoList.size() == 0) {
                return;
            }
            InputDTO<ThirdMpSyncBatchUpsertDTO>  inputDto = new InputDTO<>();
            inputDto.setData(new ThirdMpSyncBatchUpsertDTO(3, 4, productInfoList));
            OdtsThirdProductSyncResponse popRes = thirdProductSyncService.pushThirdProductSync(inputDto).getData();
            logger.info("PoP删除返回数据：" + JSONObject.toJSON(popRes).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records notify entries for updated products only; inserts are not covered. Codes are grouped
     * by bpIsDeleted 1 versus any other value, and each group is saved with its type and the sync
     * log's id. For codes A with 1, B with null and C with 0, A is saved as DOWN, and B and C are
     * saved together as EXT.
     */
    @Override
    public void saveMayiStandardProductNotifyWithTx(ProductSyncLog log, ProductSycnAllVO productSycnAllVO) {
        List<ProductInfoPO> updateProductInfoPOS = productSycnAllVO.getUpdateProductInfoPOS();
        if(CollectionUtils.isEmpty(updateProductInfoPOS)){
            return;
        }

        //一个数据包sku中的bp_is_deleted可能不一致，需要拆分
        Map<Integer, Set<String>> infoMap = updateProductInfoPOS.stream()
                .collect(Collectors.groupingBy(x -> Objects.equals(x.getBpIsDeleted(), 1) ? 1 : 0, Collectors.mapping(ProductInfoPO::getCode, Collectors.toSet())));
        for (Integer bpIsDeleted : infoMap.keySet()) {
            Set<String> codes = infoMap.get(bpIsDeleted);
            Integer type = Objects.equals(bpIsDeleted, 1) ? MayiStandardProductNotifyEnum.DOWN.getType() : MayiStandardProductNotifyEnum.EXT.getType();
            mayiStandardProductNotifyService.saveMayiStandardProductNotifyWithTx(codes, type, log.getId());
        }
    }

    /**
     * Sends store product notifications for updated products. Unlike the notify records above, it
     * needs no sync log.
     */
    @Override
    public void savePopStoreProductNotify(ProductSycnAllVO productSycnAllVO) {
        List<ProductInfoPO> updateProductInfoPOS = productSycnAllVO.getUpdateProductInfoPOS();
        if(CollectionUtils.isEmpty(updateProductInfoPOS)){
            return;
        }
        // Same split as the notify records above: bpIsDeleted 1 means DOWN, anything else EXT,
        // including a null bpIsDeleted.
        Map<Integer, Set<String>> infoMap = updateProductInfoPOS.stream()
                .collect(Collectors.groupingBy(x -> Objects.equals(x.getBpIsDeleted(), 1) ? 1 : 0, Collectors.mapping(ProductInfoPO::getCode, Collectors.toSet())));
        for (Integer bpIsDeleted : infoMap.keySet()) {
            Integer type = Objects.equals(bpIsDeleted, 1) ? PopNotifyEnum.DOWN.getType() : PopNotifyEnum.EXT.getType();
            popStoreProductNotifyService.notifyByStandardProduct(type, infoMap.get(bpIsDeleted));
        }
    }

    /**
     * Converts one ProductEditVO into a product PO and an info PO, and adds them to the insert
     * lists or the update lists as chosen by isAdd.
     */
    private void buildProductPOS(ProductSycnAllVO productSycnAllVO, ProductEditVO productEditVO){
        if(productEditVO.getIsAdd()){
            List<ProductPO> insertProductPOS = productSycnAllVO.getInsertProductPOS();
            List<ProductInfoPO> insertProductInfoPOS = productSycnAllVO.getInsertProductInfoPOS();
            ProductVO productVO = productEditVO.getProductVO();
            ProductInfoVO infoVO = productEditVO.getProductInfoVO();
            // A new product gets a fresh info id and a fresh sale unit id. The product row reuses
            // the info id as its id, refId and parentId, so the two rows of one product share a
            // key.
            infoVO.setId(UuidUtils.getUuid());
            // forbidSaleFlag 1 makes the product not saleable. Any other value, including null,
            // makes it saleable, overriding the canSale set in transformItem. The update branch
            // applies the same rule.
            infoVO.setCanSale(Objects.equals(infoVO.getForbidSaleFlag(),1) ? CanSaleEnum.DOWN.getCanSale():CanSaleEnum.UP.getCanSale());
            infoVO.setSaleCalcUnitId(UuidUtils.getUuid());
            infoVO.setVersionNo(0);
            infoVO.setIsAvailable(MpCommonConstant.YES);
            infoVO.setCreateTime(new Date());
            infoVO.setCompanyId(SystemContext.getCompanyId());
            ProductInfoPO productInfoPO = new ProductInfoPO();
            org.springframework.beans.BeanUtils.copyProperties(infoVO, productInfoPO);
            productVO.setRefId(infoVO.getId());
            productVO.setId(infoVO.getId());
            productVO.setVersionNo(0);
            productVO.setIsAvailable(MpCommonConstant.YES);
            productVO.setDataType(productEditVO.getDataType());
            productVO.setCreateTime(new Date());
            productVO.setCompanyId(SystemContext.getCompanyId());
            productVO.setPricingMethod(MpCommonConstant.YES);
            productVO.setParentId(productVO.getId());
            ProductPO productPO = new ProductPO();
            org.springframework.beans.BeanUtils.copyProperties(productVO, productPO);
            // Shelf life must be digits only: '365' is kept, while '', '365 days' or '-1' are
            // stored as null.
            if (StringUtils.isBlank(productInfoPO.getShelflifeDays()) || !productInfoPO.getShelflifeDays().matches("[0-9]+")){
                productInfoPO.setShelflifeDays(null);
            }
            productInfoPO.setTypeOfProduct(0);
            productPO.setIsSyncStock(1);
            productPO.setIsSyncPrice(1);
            productPO.setIsShow(1);
            insertProductPOS.add(productPO);
            insertProductInfoPOS.add(productInfoPO);
        }else{
            List<ProductPO> updateProductPOS = productSycnAllVO.getUpdateProductPOS();
            List<ProductInfoPO> updateProductInfoPOS = productSycnAllVO.getUpdateProductInfoPOS();
            ProductVO productVO = productEditVO.getProductVO();
            ProductInfoVO infoVO = productEditVO.getProductInfoVO();
            // For updates the POs are new copies of the VOs, whose ids came from the existing
            // product in validCodeUnique.
            ProductInfoPO productInfoPO = BeanUtils.copyProperties(infoVO, ProductInfoPO.class);
            productInfoPO.setCanSale(Objects.equals(infoVO.getForbidSaleFlag(),1)?CanSaleEnum.DOWN.getCanSale():CanSaleEnum.UP.getCanSale());
            productInfoPO.setUpdateTime(new Date());
            ProductPO productPO = BeanUtils.copyProperties(productVO, ProductPO.class);
            productPO.setUpdateTime(new Date());
            //bp_is_deleted为1时处理软删除，否则isDeleted为空时默认为0
            if (null != productInfoPO.getBpIsDeleted() && productInfoPO.getBpIsDeleted() == 1) {
                // The item's own code is passed as the slave code and duplicateSku as the master
                // code. isDeleted becomes 9954 only when the service leaves the failure list
                // empty; otherwise it becomes 0.
                String slaveCode = productInfoPO.getCode();
                String masterCode = productInfoPO.getDuplicateSku();
                List<ProductResultVO> succSoftDeletePOS = new ArrayList<>();
                List<ProductResultVO> failedSoftDeletePOS = new ArrayList<>();
                //处理软删除SKU业务
                standardProductSoftDeletedRecordService.procSoftDeletePriceRecords(masterCode, slaveCode, succSoftDeletePOS, failedSoftDeletePOS);
                if (CollectionUtils.isEmpty(failedSoftDeletePOS)) {
                    //软删除没有失败记录
                    productInfoPO.setIsDeleted(9954);
                } else {
                    productInfoPO.setIsDeleted(0);
                }
            } else if (null == productInfoPO.getIsDeleted()) {
                productInfoPO.setIsDeleted(0);
            }
            if (StringUtils.isBlank(productInfoPO.getShelflifeDays()) || !productInfoPO.getShelflifeDays().matches("[0-9]+")) {
                productInfoPO.setShelflifeDays(null);
            }
            productInfoPO.setTypeOfProduct(0);
            updateProductPOS.add(productPO);
            updateProductInfoPOS.add(productInfoPO);
        }

    }

    /**
     * Plans the main calculation unit row. Items marked addMainUnit get a new standard row with
     * conversion rate 1, using saleCalcUnitId as its id; for new products buildProductPOS has just
     * set that id on the info row too. Otherwise a non-blank unit code queues an update keyed by
     * the product id. A blank code leaves the unit unchanged.
     */
    private void builMpCalcUnit(ProductSycnAllVO productSycnAllVO, ProductEditVO productEditVO){
        List<MpCalcUnitPO> insertMpCalcUnitDTOS = productSycnAllVO.getInsertMpCalcUnitDTOS();
        List<MpCalcUnitPO> updateMpCalcUnitDTOS = productSycnAllVO.getUpdateMpCalcUnitDTOS();
        ProductInfoVO productInfoVO = productEditVO.getProductInfoVO();
        if(productEditVO.getAddMainUnit()){
            MpCalcUnitPO mpCalcUnitPO = new MpCalcUnitPO();
            mpCalcUnitPO.setId(productInfoVO.getSaleCalcUnitId());
            mpCalcUnitPO.setMpId(productEditVO.getProductVO().getId());
            mpCalcUnitPO.setUnitId(productInfoVO.getMainUnitId());
            mpCalcUnitPO.setUnitCode(productInfoVO.getMainUnitCode());
            mpCalcUnitPO.setIsStandard(1);
            mpCalcUnitPO.setConversionRate(new BigDecimal(1));
            insertMpCalcUnitDTOS.add(mpCalcUnitPO);
        }else if(StringUtils.isNotBlank(productInfoVO.getMainUnitCode())){
            MpCalcUnitPO mpCalcUnitPO = new MpCalcUnitPO();
            mpCalcUnitPO.setMpId(productEditVO.getProductVO().getId());
            mpCalcUnitPO.setUnitId(productInfoVO.getMainUnitId());
            mpCalcUnitPO.setUnitCode(productInfoVO.getMainUnitCode());
            updateMpCalcUnitDTOS.add(mpCalcUnitPO);
        }
    }

    /**
     * Queues the linked new-product record for its audit update. The record is the object cached
     * in allValidMap and is changed in place. sendNewProductNotify therefore later sees the same
     * productId, skuId and status 4 on it. Items without isNew 1, without a newProductId, or whose
     * record was not loaded are skipped.
     */
    private void buildNewProductPOS(ProductSycnAllVO productSycnAllVO, ProductEditVO productEditVO, AllProductUseDataVO allValidMap) {
        List<NewProductPO> updateNewProductPOS = productSycnAllVO.getUpdateNewProductPOS();
        if (Integer.valueOf(1).equals(productEditVO.getIsNew()) && productEditVO.getNewProductId() != null) {
            Long newProductId = productEditVO.getNewProductId();
            Long productId = productEditVO.getProductVO().getId();
            String sku = productEditVO.getProductVO().getCode();
            NewProductPO newProductPO = null;
            Map<Long, NewProductPO> newProductPOMapCache = allValidMap.getNewProductPOMapCache();
            if (null != newProductPOMapCache) {
                newProductPO = newProductPOMapCache.get(newProductId);
            }
            if(null != newProductPO) {
                newProductPO.setProductId(productId);
                try {
                    // If setSkuId rejects the code with NumberFormatException, the error is logged
                    // and the record is still queued with its productId and status.
                    newProductPO.setSkuId(sku);
                } catch (NumberFormatException e) {
                    logger.error("sku数据存在字母等特殊字符:" + sku, e);
                }
                newProductPO.setStatus(4);
                updateNewProductPOS.add(newProductPO);
            }
        }
        productSycnAllVO.setUpdateNewProductPOS(updateNewProductPOS);
    }
}
