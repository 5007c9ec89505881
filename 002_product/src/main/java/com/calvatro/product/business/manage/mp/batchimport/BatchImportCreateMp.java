/*
 * Turns a batch of imported product edit forms into database rows across many product tables in
 * one fixed pass. batchSaveProductInfoWithTx first normalises each form's source, data type, sale
 * flag, status, channel and store. It then calls the private save steps in order: base product and
 * product info, purchase control, qualifications, calculation units, attributes, SKU rows with
 * barcodes and prices, descriptions and after-sale data. The base step must run first because it
 * assigns the product ids that every later step reads from each form's ProductVO. The unit step
 * and the attribute step each return a map that the SKU step uses for its lookups.
 */
package com.calvatro.product.business.manage.mp.batchimport;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.ProductInfoExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.base.AttributeMapper;
import com.calvatro.product.business.dao.mp.base.MpAttributeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdAfterSaleMapper;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.dao.mp.MerchantProductBarcodeMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MerchantSecurityRelationMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.business.manage.mp.batchimport.common.ProductTypeConfigService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.AttributePO;
import com.calvatro.product.model.po.MpAttributePO;
import com.calvatro.product.model.po.ProductInfoExtPO;
import com.calvatro.product.model.po.mp.MerchantProdAfterSalePO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.mp.base.CalculationUnitVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditItemVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeItemVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditBarcodeVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.MpTaxRateVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean registered under the name batchImportCreateMp. Rows of data type 2 go to the
 * merchant-product mappers and rows of data type 3 go to the plain product mappers in every split
 * below. Each private step collects all rows for the whole batch first and then writes them with
 * one batch call per table.
 */
@Service("batchImportCreateMp")
public class BatchImportCreateMp {
    private static final Logger LOGGER = LoggerFactory.getLogger(BatchImportCreateMp.class);

    @Resource
    private ProductManage productManage;

    /**
     * Receives product rows whose data type is 3; rows of data type 2 go through
     * newMerchantProductMapper as MerchantProductPO copies instead.
     */
    @Resource
    private ProductMapper productMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    @Resource
    private ProductInfoMapper productInfoMapper;
    /**
     * Supplies the lists of product type codes, compared as strings against
     * ProductInfoVO.getType(), that mark weighed goods and normal or catering goods.
     */
    @Resource
    private ProductTypeConfigService productTypeConfigService;
    /**
     * Looked up once per batch to read the merchant's price strategy for non-default merchants.
     */
    @Resource
    private MerchantRpcService merchantRpcService;
    /**
     * 分销属性
     */
    @Autowired
    private MpPurchaseControlMapper mpPurchaseControlMapper;

    /**
     * Takes purchase-control rows of data type 2 after they are copied to
     * MerchantProductControlPO; rows of data type 3 go to mpPurchaseControlMapper above.
     */
    @Autowired
    private MerchantProductControlMapper merchantProductControlMapper;
    @Autowired
    private MerchantSecurityRelationMapper merchantSecurityRelationMapper;

    @Autowired
    private MpCalcUnitMapper mpCalcUnitMapper;
    /**
     * Used only to fetch the gram unit when the batch holds weighed goods.
     */
    @Autowired
    private CalculationUnitManage calculationUnitManage;

    @Resource
    private MpAttributeMapper mpAttributeMapper;
    @Resource
    private AttributeMapper attributeMapper;

    /**
     * Receives every non-blank barcode built for the batch, in a single call.
     */
    @Resource
    private MerchantProductBarcodeMapper barcodeMapper;
    /**
     * Receives price rows of data type 3; rows of data type 2 are copied to
     * MerchantProductPricesPO and go to merchantPriceMapper.
     */
    @Resource
    private MerchantProductPriceMapper priceMapper;
    @Resource
    private MerchantProductPricesMapper merchantPriceMapper;

    @Autowired
    private MerchantProdDescribeMapper merchantProdDescribeMapper;
    @Autowired
    private MerchantProdAfterSaleMapper merchantProdAfterSaleMapper;


    @Autowired
    private ProductInfoExtMapper productInfoExtMapper;
    /**
     * Writes an extension record for every product row inserted, whatever its data type.
     */
    @Autowired
    private ProductExtManage productExtManage;

    /**
     * Normalises each form and then runs the save steps in a fixed order; returns the new product
     * ids in import order. The list must not be empty, since the first element is read for the
     * weigh check and in the base step. Forms with the type-1 data type are forced to on sale with
     * the STATUS_2 status. Other forms keep the canSale and status they bring, defaulting to 0 and
     * STATUS_0 when null. Every form is then given channel "-1" and the default store and
     * merchant-product ids.
     */
    public List<Long> batchSaveProductInfoWithTx(List<ProductEditVO> importList) {
        importList.forEach(productEditVO -> {
            ProductVO productVO = productEditVO.getProductVO();
            if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())) {
                productVO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_1.getCode());
                productVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode());
                productVO.setCanSale(1);
                productVO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
            } else {
                productVO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
                productVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
                productVO.setCanSale(productVO.getCanSale() == null? 0 : productVO.getCanSale());
                productVO.setStatus(productVO.getStatus() == null? MpStatusEnum.MERCHANT_PRODUCT_STATUS_0.getCode() : productVO.getStatus());
            }
            // These defaults are also what saveProductControlWithTx falls back to when a store id
            // or channel code is null.
            productVO.setChannelCode("-1");
            productVO.setStoreId(MpCommonConstant.DEFAULT_ID);
            // The default merchant-product id set here is replaced by the product's own id in the
            // base step for data type 2.
            productVO.setMerchantProductId(MpCommonConstant.DEFAULT_ID);

        });
        // Stays null for non-weighed batches, and saveCalcUnitWithTx then builds only the standard
        // unit for each product.
        CalculationUnitVO unitGram = null;

        List configList = productTypeConfigService.getWeighConfigList();
        // The weigh decision is taken from the first form's product type only and applies to every
        // product in the batch. A match makes every product get an extra gram unit in step 4.
        if(configList.contains(importList.get(0).getProductInfoVO().getType().toString())){
            // 称重商品
            unitGram = calculationUnitManage.getCalculationUnitByCode("g");
        }
        // 1、新增商品基础
        List<Long> productIds = this.saveProductBaseWithTx(importList);
        // 2、保存商品分销属性
        this.saveProductControlWithTx(importList);
        // 3、保存商品资质
        this.saveSecurityRelationWithTx(importList);
        // 4、保存计量单位
        Map<Long, MpCalcUnitPO> saveCalcUnitMap = this.saveCalcUnitWithTx(importList, unitGram);
        // 5、保存规格，系列
        Map<String, MpAttributeEditVO> saveProductAttributeMap = this.saveProductAttributeWithTx(importList);
        // 6、保存价格条码
        this.saveBarCodeAndPriceWithTx(importList, saveCalcUnitMap, saveProductAttributeMap);
        // 7、保存详情
        this.saveProductDescribeWithTx(importList);
        // 8、保存售后
        this.saveProductAfterSaleWithTx(importList);
        return productIds;
    }

    /**
     * Builds one ProductInfoPO and one ProductPO per form and inserts them, together with the info
     * extension rows and product extension records. Both objects share one fresh uuid, which is
     * written back into the form's ProductInfoVO and ProductVO so that later steps can read it.
     * The merchant used for the price strategy is looked up from the first form only.
     */
    private List<Long> saveProductBaseWithTx(List<ProductEditVO> importList) {
        List<Long> productId = new ArrayList<>();
        List configList = productTypeConfigService.getNormalAndCateringConfigList();
        Long merchantId = importList.get(0).getProductVO().getMerchantId();
        MerchantOrgOutDTO orgOutDTO = merchantRpcService.getMerchantById(merchantId);
        // A failed lookup is only logged. The import goes on and no price level is set for any
        // product in the batch.
        if (orgOutDTO == null) {
            LOGGER.error("获取商家{}价格策越信息出错", merchantId);
        }
        List<ProductInfoPO> productInfoList = new ArrayList<>();
        List<ProductPO> productList = new ArrayList<>();
        importList.forEach(productEditVO -> {
            ProductVO productVO = productEditVO.getProductVO();
            ProductInfoVO infoVO = productEditVO.getProductInfoVO();
            infoVO.setCanSale(1);
            // The sale unit is always the main unit here; SKU rows built later take their own sale
            // unit from the barcode-price entry instead.
            infoVO.setSaleCalcUnitId(infoVO.getMainUnitId());
            infoVO.setIsInvoice(infoVO.getIsInvoice() == null ? 0 : infoVO.getIsInvoice());
            infoVO.setIsForceInvoice(infoVO.getIsForceInvoice() == null ? 0 : infoVO.getIsForceInvoice());
            infoVO.setIsVatInvoice(infoVO.getIsVatInvoice() == null ? 0 : infoVO.getIsVatInvoice());

            // True when typeOfProduct equals the TYPE_OF_PRODUCT_0 or TYPE_OF_PRODUCT_2 code.
            // Objects.equals keeps a null typeOfProduct from throwing.
            boolean typeBoolean = Objects.equals(productVO.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode()) ||
                    Objects.equals(productVO.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_2.getCode());
            // The use type is set to USE_TYPE_0 only when the product type is absent from the
            // normal and catering list and the typeOfProduct test above holds. In all other cases
            // the imported use type is kept, and saveProductAttributeWithTx later reads it to skip
            // USE_TYPE_1 products.
            if(!configList.contains(infoVO.getType().toString()) && typeBoolean){
                infoVO.setUseType(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_0.getCode());
            }

            if(infoVO.getWarehouseType() == null) {
                infoVO.setWarehouseType(MpCommonConstant.YES);
            }

            // The same id becomes the info id, the product id and the product's refId, which is
            // why later steps use getId and getRefId interchangeably for the main product.
            infoVO.setId(UuidUtils.getUuid());
            infoVO.setVersionNo(0);
            infoVO.setIsAvailable(MpCommonConstant.YES);
            infoVO.setCreateTime(new Date());
            infoVO.setCompanyId(SystemContext.getCompanyId());

            ProductInfoPO insertParam = new ProductInfoPO();
            BeanUtils.copyProperties(infoVO, insertParam);
            // These null checks are needed because copyProperties copies nulls from the VO as
            // well.
            if (insertParam.getBpIsDeleted() == null) {
                insertParam.setBpIsDeleted(0);
            }
            if (insertParam.getCanSale() == null) {
                insertParam.setCanSale(1);
            }
            productInfoList.add(insertParam);

            productVO.setRefId(infoVO.getId());
            productVO.setId(infoVO.getId());
            productVO.setVersionNo(0);
            productVO.setIsAvailable(MpCommonConstant.YES);
            // This overwrites the data type chosen in the first normalising loop with the raw
            // value from the edit form. The data-type splits below, the price rows and the control
            // rows all follow this raw value.
            productVO.setDataType(productEditVO.getDataType());
            productVO.setCreateTime(new Date());
            productVO.setCompanyId(SystemContext.getCompanyId());
            productVO.setPricingMethod(MpCommonConstant.YES);
            // Every product except those of TYPE_OF_PRODUCT_2 becomes its own parent. Those of
            // TYPE_OF_PRODUCT_2 keep whatever parent id was imported.
            if (!Objects.equals(productVO.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_2.getCode())) {
                productVO.setParentId(productVO.getId());
            }
            if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productEditVO.getDataType())) {
                productVO.setMerchantProductId(productVO.getId());
            }
            // 非自营商家设置价格策略
            if (!productVO.getMerchantId().equals(MpCommonConstant.MERCHANT_ID) && orgOutDTO != null) {
                productVO.setPriceLevel(orgOutDTO.getPriceStrategy());
            }
            ProductPO productPO = new ProductPO();
            BeanUtils.copyProperties(productVO, productPO);
            // The data type must be non-null here, since intValue() is called on it. Rows with
            // data type 2 are forced to WAREHOUSE_TYPE_1 whatever warehouse type was imported.
            if (productPO.getDataType().intValue() == 2) {
                productPO.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_1);
            }
            productList.add(productPO);
            productId.add(productPO.getId());
        });
        LOGGER.info("批量添加productInfo开始");
        if(CollectionUtils.isNotEmpty(productInfoList)) {
            productInfoMapper.batchAddByJdbc(new BatchInsertParam(productInfoList));
            // Each extension row stores the Chinese name with all spaces removed, plus the medical
            // standard and manufacturer, keyed by the info id. The Chinese name must be non-null,
            // or replaceAll throws.
            List<ProductInfoExtPO> extList = productInfoList.stream().map(item -> {
                ProductInfoExtPO extPO = new ProductInfoExtPO();
                extPO.setChineseNameExt(item.getChineseName().replaceAll(" ", ""));
                extPO.setMedicalStandardExt(item.getMedicalStandard());
                extPO.setMedicalManufacturerExt(item.getMedicalManufacturer());
                extPO.setProductInfoId(item.getId());
                return extPO;
            }).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(extList)) {
                productInfoExtMapper.batchAdd(new BatchInsertParam(extList));
            }
        }
        LOGGER.info("批量添加结束A");

        LOGGER.info("批量添加product开始");
        if(CollectionUtils.isNotEmpty(productList)) {
            // Products are split by data type. A row whose data type is neither 2 nor 3 goes into
            // neither table, but still gets an extension record and its id is still returned.
            List<ProductPO> merchantProduct = productList.stream().filter(item -> item.getDataType().equals(2)).collect(Collectors.toList());
            List<ProductPO> storeProduct = productList.stream().filter(item -> item.getDataType().equals(3)).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(merchantProduct)) {
                List<MerchantProductPO> merchantProductPOList = com.calvatro.util.BeanUtils.copyList(merchantProduct, MerchantProductPO.class);
                newMerchantProductMapper.batchAddByJdbc(new BatchInsertParam(merchantProductPOList));
            }
            if(CollectionUtils.isNotEmpty(storeProduct)) {
                productMapper.batchAddByJdbc(new BatchInsertParam(storeProduct));
            }
            productExtManage.batchAddMpExtRecord(productList);
        }
        LOGGER.info("批量添加结束B");


        LOGGER.info("批量添加productRelation开始");
        LOGGER.info("批量添加结束C");
        return productId;
    }

    /**
     * Creates one purchase-control row for each form that carries a control object. Only the
     * presence of that object matters: every field is taken from the ProductVO and the edit form.
     * Forms without one get no control row.
     */
    private void saveProductControlWithTx(List<ProductEditVO> importList) {
        List<MpPurchaseControlPO> mpPurchaseControlList = new ArrayList<>();
        importList.forEach(productEditVO -> {
            if (productEditVO.getControlPO() == null) {
                return;
            }
            MpPurchaseControlPO controlPO = new MpPurchaseControlPO();
            ProductVO productVO = productEditVO.getProductVO();
            controlPO.setId(UuidUtils.getUuid());
            controlPO.setMerchantId(productVO.getMerchantId());
            // The store and channel fall back to the same defaults the first loop already sets.
            controlPO.setStoreId(productVO.getStoreId() == null ? MpCommonConstant.DEFAULT_ID : productVO.getStoreId());
            controlPO.setChannelCode(productVO.getChannelCode() == null ? "-1" : productVO.getChannelCode());
            controlPO.setMerchantProductId(productVO.getId());
            controlPO.setDataType(productEditVO.getDataType());
            controlPO.setCanPurchase(0); //分销属性
            // Takes the sale flag set by the first normalising loop, so type-1 forms always get 1
            // here.
            controlPO.setCanSale(productVO.getCanSale());
            mpPurchaseControlList.add(controlPO);
        });
        LOGGER.info("批量添加mpPurchaseControl开始");
        if(CollectionUtils.isNotEmpty(mpPurchaseControlList)) {
            List<MpPurchaseControlPO> merchantProductControl = mpPurchaseControlList.stream().filter(item -> item.getDataType().equals(2)).collect(Collectors.toList());
            List<MpPurchaseControlPO> storeProductControl = mpPurchaseControlList.stream().filter(item -> item.getDataType().equals(3)).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(merchantProductControl)) {
                List<MerchantProductControlPO> controlList = com.calvatro.util.BeanUtils.copyList(merchantProductControl, MerchantProductControlPO.class);
                merchantProductControlMapper.batchAddByJdbc(new BatchInsertParam(controlList));
            }
            if(CollectionUtils.isNotEmpty(storeProductControl)) {
                mpPurchaseControlMapper.batchAddByJdbc(new BatchInsertParam(storeProductControl));
            }
        }
        LOGGER.info("批量添加结束D");
    }

    /**
     * Gives each imported qualification relation a fresh id, links it to its product id and
     * inserts all of them in one call. The relation objects in the forms are changed in place.
     * Forms without relations are skipped.
     */
    private void saveSecurityRelationWithTx(List<ProductEditVO> importList) {
        List<MerchantSecurityRelationPO> addList = new ArrayList<>();
        importList.forEach(productEditVO -> {
            if (CollectionUtils.isNotEmpty(productEditVO.getRelationPOS())) {
                List<MerchantSecurityRelationPO> relationPOS = productEditVO.getRelationPOS();
                Long productId = productEditVO.getProductVO().getId();

                if (CollectionUtils.isNotEmpty(relationPOS)) {
                    relationPOS.forEach(x -> {
                        x.setId(UuidUtils.getUuid());
                        x.setMerchantProdId(productId);
                    });
                    addList.addAll(relationPOS);
                }
            }
        });
        LOGGER.info("批量添加merchantSecurityRelation开始");
        if (CollectionUtils.isNotEmpty(addList)) {
            merchantSecurityRelationMapper.insert(addList);
        }
        LOGGER.info("批量添加结束E");
    }

    /**
     * Builds a standard unit with rate 1 for every product from its main unit, and returns these
     * units keyed by product id. calcUnitCreate later copies them for SKU rows. When a gram unit
     * is passed in, each product also gets a non-standard gram unit. Its conversion value is the
     * product's conversion rate, and its rate is the inverse truncated to 8 decimals.
     */
    private Map<Long, MpCalcUnitPO> saveCalcUnitWithTx(List<ProductEditVO> importList, CalculationUnitVO unitPO) {
        List<MpCalcUnitPO> addList = new ArrayList<>();
        Map<Long, MpCalcUnitPO> mcuMap = new HashMap<>();
        importList.forEach(productEditVO -> {
            ProductInfoVO productInfoVO = productEditVO.getProductInfoVO();
            // 批量添加基础单位
            MpCalcUnitPO mpCalcUnitPO = new MpCalcUnitPO();
            mpCalcUnitPO.setId(UuidUtils.getUuid());
            mpCalcUnitPO.setMpId(productEditVO.getProductVO().getId());
            mpCalcUnitPO.setUnitId(productInfoVO.getMainUnitId());
            mpCalcUnitPO.setUnitCode(productInfoVO.getMainUnitCode());
            mpCalcUnitPO.setIsStandard(1);
            mpCalcUnitPO.setConversionRate(new BigDecimal(1));
            addList.add(mpCalcUnitPO);
            mcuMap.put(productEditVO.getProductVO().getId(), mpCalcUnitPO);

            if(unitPO != null) {
                MpCalcUnitPO unitItemPO = new MpCalcUnitPO();
                unitItemPO.setId(UuidUtils.getUuid());
                unitItemPO.setMpId(productEditVO.getProductVO().getId());
                unitItemPO.setUnitId(unitPO.getId());
                unitItemPO.setUnitCode(unitPO.getCalculationUnitCode());
                unitItemPO.setIsStandard(0);
                unitItemPO.setConversionValue(productInfoVO.getConversionRate());
                // The product's conversion rate must be non-null and non-zero, or divide throws.
                // Example: a rate of 3 gives 1/3 rounded down to 0.33333333, and a rate of 500
                // gives 0.002.
                unitItemPO.setConversionRate(BigDecimal.ONE.divide(productInfoVO.getConversionRate(),8, RoundingMode.DOWN));
                addList.add(unitItemPO);
            }
        });
        LOGGER.info("批量添加mpCalcUnit开始");
        if(CollectionUtils.isNotEmpty(addList)) {
            mpCalcUnitMapper.batchAddByJdbc(new BatchInsertParam(addList));
        }
        LOGGER.info("批量添加结束F");

        return mcuMap;
    }

    /**
     * Collects the sale attributes of every form and stamps each with the product's refId, then
     * saves them all through saveMpAttributesWithTx. Products of the USE_TYPE_1 use type or the
     * TYPE_OF_PRODUCT_4 product type are skipped. Returns a map from attribute name to edit VO,
     * which is empty when no attributes were collected.
     */
    private Map<String, MpAttributeEditVO> saveProductAttributeWithTx(List<ProductEditVO> importList) {
        List<MpAttributeEditVO> addList = new ArrayList<>();
        Map<String, MpAttributeEditVO> saveMpAttributesWithTx = new HashMap<>();
        importList.forEach(productEditVO -> {
            if(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(productEditVO.getProductInfoVO().getUseType())
                    || MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(productEditVO.getProductVO().getTypeOfProduct())){
                return;
            }
            List<MpAttributeEditVO> saleAttributeEditVOS = productEditVO.getSaleAttributeEditVOS();
            if (CollectionUtils.isNotEmpty(saleAttributeEditVOS)) {
                saleAttributeEditVOS.forEach(x -> {
                    x.setMpId(productEditVO.getProductVO().getRefId());
                });
                addList.addAll(saleAttributeEditVOS);
            }
        });
        if(CollectionUtils.isNotEmpty(addList)) {
            saveMpAttributesWithTx = saveMpAttributesWithTx(addList);
        }
        return saveMpAttributesWithTx;
    }

    /**
     * Saves attribute definitions and product attribute rows for the batch, and returns the saved
     * edit VOs keyed by attribute name. If two products use the same attribute name, the later one
     * overwrites the earlier entry in the map.
     */
    private Map<String, MpAttributeEditVO> saveMpAttributesWithTx(List<MpAttributeEditVO> attributes) {
        // Every item without a code gets "C" plus a uuid before anything is serialised or
        // converted, so all stored item values carry a code.
        attributes.stream()
                .map(MpAttributeEditVO::getItems)
                .filter(Objects::nonNull)
                .flatMap(Collection::stream)
                .filter(i -> StringUtils.isBlank(i.getCode()))
                .forEach(i -> i.setCode("C" + UuidUtils.getUuid()));
        List<MpAttributePO> insertAttrs = new ArrayList<>();
        List<AttributePO> attAddList = new ArrayList<>();
        Map<String, MpAttributeEditVO> mpAttMap = new HashMap<>();
        for (MpAttributeEditVO vo : attributes) {
            MpAttributePO po = new MpAttributePO();
            // An attribute without an id gets a new product-level definition: not mandatory,
            // checkbox input, extensible and tied to the product. Its id is written back into the
            // VO before vo.to runs. The definition is queued even when the row built from it is
            // skipped below.
            if (vo.getAttId() == null) {
                // 商品属性定义
                AttributePO apo = new AttributePO();
                apo.setId(UuidUtils.getUuid());
                apo.setName(vo.getAttName());
                apo.setNameLan2(vo.getAttName2());
                apo.setCode("A" + UuidUtils.getUuid());
                apo.setAttType(vo.getAttType());
                apo.setIsMust(MpCommonConstant.NO);
                apo.setInputType(MpCommonConstant.ATT_INPUT_TYPE_CHECKBOX);
                apo.setEnableAdd(MpCommonConstant.YES);
                apo.setLevel(MpCommonConstant.ATT_LEVEL_PRODUCT);
                apo.setMpId(vo.getMpId());
                apo.setItemValues(MpAttributeEditItemVO.serializeItems(vo.getItems(), MpCommonConstant.NO));
                vo.setAttId(apo.getId());
                attAddList.add(apo);
            }
            vo.to(po, null);
            po.setId(UuidUtils.getUuid());
            // A series attribute whose converted row has blank values is skipped. It is neither
            // inserted nor put into the returned map.
            if(MpCommonConstant.ATT_TYPE_SERIES.equals(po.getAttType()) && !StringUtils.isNotBlank(po.getAttValues())){
                continue;
            }
            insertAttrs.add(po);
            mpAttMap.put(vo.getAttName(), vo);
        }
        LOGGER.info("批量添加attribute开始");
        if(CollectionUtils.isNotEmpty(attAddList)) {
            attributeMapper.batchAddByJdbc(new BatchInsertParam(attAddList));
        }
        LOGGER.info("批量添加结束G");
        LOGGER.info("批量添加mpAttribute开始");
        if (!insertAttrs.isEmpty()) {
            mpAttributeMapper.batchAddByJdbc(new BatchInsertParam(insertAttrs));
        }
        LOGGER.info("批量添加结束H");
        return mpAttMap;
    }

    /**
     * Builds the SKU-level rows of each product, one pass per barcode-price entry. Only products
     * whose typeOfProduct is 3 get their own sub product, product info, unit and sale-attribute
     * rows. Every entry gets barcode and price rows. Each new row is paired with its sub product
     * so that its owner id can be set from that sub product after the loop, and then all rows for
     * the batch are inserted at once.
     */
    private void saveBarCodeAndPriceWithTx(List<ProductEditVO> importList,
                                           Map<Long, MpCalcUnitPO> saveCalcUnitMap,
                                           Map<String, MpAttributeEditVO> saveProductAttributeMap) {
        List<ProductPO> addProductList = new ArrayList<>();
        List<ProductInfoPO> addProductInfoList = new ArrayList<>();
        List<MpCalcUnitPO> addMpCalcUnitList = new ArrayList<>();
        List<MpAttributePO> addMpAttList = new ArrayList<>();
        List<MerchantProductBarCodePO> addBarCodeList = new ArrayList<>();
        List<MerchantProductPricePO> addPriceList = new ArrayList<>();
        importList.forEach(productEditVO -> {
            Long mpId = productEditVO.getProductVO().getId();
            List<MpBarcodePriceEditVO> list = productEditVO.getBarcodePriceVOS();
            ProductVO productVO = productEditVO.getProductVO();
            ProductInfoVO productInfoVO = productEditVO.getProductInfoVO();
            MpTaxRateVO taxRate  = productEditVO.getTaxRateVO();
            Integer typeOfProduct = productVO.getTypeOfProduct();
            List<Pair<ProductPO,ProductInfoPO>> insertProducts = new ArrayList<>();
            List<Pair<ProductPO,MpCalcUnitPO>> insertUnits = new ArrayList<>();
            List<Pair<ProductPO,List<MpAttributePO>>> productSaleAttrs = new ArrayList<>();
            List<Pair<ProductPO,List<MerchantProductBarCodePO>>> insertBarcodes = new ArrayList<>();
            List<Pair<ProductPO,MerchantProductPricePO>> insertPrices = new ArrayList<>();
            // Every form must carry a non-null barcode-price list, or this loop throws.
            for (MpBarcodePriceEditVO bp : list) {
                ProductPO sub = new ProductPO();
                // For non-combo products the sub is only a copy of the main product. It keeps the
                // main product's id and refId, so the barcodes and prices attach to the main
                // product.
                BeanUtils.copyProperties(productVO, sub);
                if (typeOfProduct.equals(3)) {
                    //针对组品数据添加sub数据
                    Long productInfoId = UuidUtils.getUuid();
                    // A combo SKU gets a fresh uuid as both its id and refId, with the main
                    // product as its parent. Its code is the SKU code, or "P" plus a uuid when the
                    // SKU code is blank.
                    sub.setId(productInfoId);
                    sub.setRefId(productInfoId);
                    sub.setParentId(mpId);
                    sub.setMerchantProductId(-1L);
                    sub.setCode(StringUtils.isNotBlank(bp.getSkuCode()) ? bp.getSkuCode() : "P" + UuidUtils.getUuid());
                    sub.setTypeOfProduct(MpCommonConstant.TYPE_SERIALS);
                    sub.setSubTypeOfProduct(1);
                    sub.setCanSale(null);

                    ProductInfoPO info = subInfoCreate(bp, productInfoVO, productInfoId);
                    insertProducts.add(Pair.of(sub,info));

                    // The product's standard unit from saveCalcUnitWithTx must be in the map under
                    // its id, since copyProperties is handed the looked-up value directly.
                    MpCalcUnitPO  unit = calcUnitCreate(saveCalcUnitMap, productVO);
                    insertUnits.add(Pair.of(sub,unit));

                    List<MpAttributePO> mpaList = saleAttrsCreate(bp, saveProductAttributeMap);
                    productSaleAttrs.add(Pair.of(sub,mpaList));
                }

                //条形码主码
                if(CollectionUtils.isNotEmpty(bp.getBarcodes())){
                    List<MerchantProductBarCodePO> subInserts = barCodeCreate(bp, productVO);
                    if(!subInserts.isEmpty()){
                        insertBarcodes.add(Pair.of(sub,subInserts));
                    }
                }

                //价格
                MerchantProductPricePO price = priceCreate(bp, productVO,taxRate);
                insertPrices.add(Pair.of(sub,price));
            }
            if(!insertProducts.isEmpty()){
                addProductList.addAll(insertProducts.stream().map(Pair::getKey).collect(Collectors.toList()));
                addProductInfoList.addAll(insertProducts.stream().map(Pair::getValue).collect(Collectors.toList()));
            }
            if(!insertUnits.isEmpty()){
                for(Pair<ProductPO,MpCalcUnitPO> pair:insertUnits){
                    // Owner ids are set only now, after the sub's refId is final. For combo SKUs
                    // this is the new SKU id. The unit row's own id stays null, as calcUnitCreate
                    // cleared it.
                    pair.getValue().setMpId(pair.getKey().getRefId());
                }

                addMpCalcUnitList.addAll(insertUnits.stream().map(Pair::getValue).collect(Collectors.toList()));
            }

            if(!productSaleAttrs.isEmpty()){
                for(Pair<ProductPO,List<MpAttributePO>> pair:productSaleAttrs){
                    pair.getValue().forEach(p-> p.setMpId(pair.getKey().getRefId()));
                }
                addMpAttList.addAll(productSaleAttrs.stream().map(Pair::getValue).flatMap(Collection::stream).collect(Collectors.toList()));
            }

            if(!insertBarcodes.isEmpty()){
                for(Pair<ProductPO,List<MerchantProductBarCodePO>> pair:insertBarcodes){
                    pair.getValue().forEach(p-> p.setMerchantProductId(pair.getKey().getRefId()));
                }
                addBarCodeList.addAll(insertBarcodes.stream().map(Pair::getValue).flatMap(Collection::stream).collect(Collectors.toList()));
            }

            if(!insertPrices.isEmpty()){
                for(Pair<ProductPO,MerchantProductPricePO> pair:insertPrices){
                    // Price rows are linked through the sub product's calcPriceId rather than its
                    // refId, unlike the other rows.
                    pair.getValue().setMerchantProductId(pair.getKey().calcPriceId());
                }
                addPriceList.addAll(insertPrices.stream().map(Pair::getValue).collect(Collectors.toList()));
            }
        });
        this.batchAddBarCodeAndPriceWithTx(addProductList,addProductInfoList,addMpCalcUnitList,addMpAttList,addBarCodeList,addPriceList);
    }

    /**
     * Writes the SKU-level rows in a fixed order: products, product info, units, attributes,
     * barcodes, then prices. Products and prices are split by data type 2 and 3 like the main
     * product rows. Empty lists cause no call.
     */
    private void batchAddBarCodeAndPriceWithTx(List<ProductPO> addProductList,
                                               List<ProductInfoPO> addProductInfoList,
                                               List<MpCalcUnitPO> addMpCalcUnitList,
                                               List<MpAttributePO> addMpAttList,
                                               List<MerchantProductBarCodePO> addBarCodeList,
                                               List<MerchantProductPricePO> addPriceList) {
        LOGGER.info("批量添加productMapper开始");
        if(CollectionUtils.isNotEmpty(addProductList)) {
            List<ProductPO> merchantProduct = addProductList.stream().filter(item -> item.getDataType().equals(2)).collect(Collectors.toList());
            List<ProductPO> storeProduct = addProductList.stream().filter(item -> item.getDataType().equals(3)).collect(Collectors.toList());

            if(CollectionUtils.isNotEmpty(merchantProduct)) {
                List<MerchantProductPO> merchantProductPOList = com.calvatro.util.BeanUtils.copyList(merchantProduct, MerchantProductPO.class);
                newMerchantProductMapper.batchAddByJdbc(new BatchInsertParam(merchantProductPOList));
            }
            if(CollectionUtils.isNotEmpty(storeProduct)) {
                productMapper.batchAddByJdbc(new BatchInsertParam(storeProduct));
            }
            productExtManage.batchAddMpExtRecord(addProductList);
        }
        LOGGER.info("批量添加结束W");

        LOGGER.info("批量添加productInfoMapper开始");
        if(CollectionUtils.isNotEmpty(addProductInfoList)) {
            productInfoMapper.batchAddByJdbc(new BatchInsertParam(addProductInfoList));
        }
        LOGGER.info("批量添加结束E");

        LOGGER.info("批量添加mpCalcUnitMapper开始");
        if(CollectionUtils.isNotEmpty(addMpCalcUnitList)) {
            mpCalcUnitMapper.batchAddByJdbc(new BatchInsertParam(addMpCalcUnitList));
        }
        LOGGER.info("批量添加结束R");

        LOGGER.info("批量添加mpAttributeMapper开始");
        if (CollectionUtils.isNotEmpty(addMpAttList)) {
            mpAttributeMapper.batchAddByJdbc(new BatchInsertParam(addMpAttList));
        }
        LOGGER.info("批量添加结束T");

        LOGGER.info("批量添加barcodeMapper开始");
        if (CollectionUtils.isNotEmpty(addBarCodeList)) {
            barcodeMapper.batchAddByJdbc(new BatchInsertParam(addBarCodeList));
        }
        LOGGER.info("批量添加结束Y");

        LOGGER.info("批量添加priceMapper开始");
        if(CollectionUtils.isNotEmpty(addPriceList)) {
            List<MerchantProductPricePO> merchantProduct = addPriceList.stream().filter(item -> item.getDataType().equals(2)).collect(Collectors.toList());
            List<MerchantProductPricePO> storeProduct = addPriceList.stream().filter(item -> item.getDataType().equals(3)).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(merchantProduct)) {
                List<MerchantProductPricesPO> merchantProductPOList = com.calvatro.util.BeanUtils.copyList(merchantProduct, MerchantProductPricesPO.class);
                merchantPriceMapper.batchAddByJdbc(new BatchInsertParam(merchantProductPOList));
            }
            if(CollectionUtils.isNotEmpty(storeProduct)) {
                priceMapper.batchAddByJdbc(new BatchInsertParam(storeProduct));
            }
        }
        LOGGER.info("批量添加结束U");
    }

    /**
     * Copies every field of the main product info and then gives it the SKU's id and sale unit.
     * The SKU's info id therefore equals its product id and refId.
     */
    private ProductInfoPO subInfoCreate(MpBarcodePriceEditVO bp,
                                        ProductInfoVO productInfoVO,
                                        Long productInfoId){
        ProductInfoPO info = new ProductInfoPO();
        BeanUtils.copyProperties(productInfoVO, info);
        info.setId(productInfoId);
        info.setSaleCalcUnitId(bp.getSaleCalcUnitId());
        info.setCanSale(1);
        return info;
    }

    /**
     * Copies the product's standard unit and clears its id and mpId. The caller then sets mpId to
     * the SKU's refId.
     */
    private MpCalcUnitPO calcUnitCreate(Map<Long, MpCalcUnitPO> saveCalcUnitMap, ProductVO productVO){
        MpCalcUnitPO unit = new MpCalcUnitPO();
        MpCalcUnitPO mainUnit = saveCalcUnitMap.get(productVO.getId());
        BeanUtils.copyProperties(mainUnit, unit);
        unit.setId(null);
        unit.setMpId(null);
        return unit;
    }

    /**
     * Builds one attribute row for each sale attribute of the SKU, by looking up the saved
     * attribute under the same name and converting it with the SKU's item value. The lookup must
     * find a match, because ae is used without a null check.
     */
    private List<MpAttributePO> saleAttrsCreate(MpBarcodePriceEditVO bp,
                                                Map<String, MpAttributeEditVO> saveProductAttributeMap){
        List<MpAttributePO> mpaList = new ArrayList<>();
        for (MpAttributeItemVO sa : bp.getSaleAttrs()) {
            MpAttributeEditVO ae = saveProductAttributeMap.get(sa.getAttrName());
            MpAttributePO mpa = new MpAttributePO();
            ae.to(mpa, sa.getItemValue());
            mpaList.add(mpa);
        }
        return mpaList;
    }

    /**
     * Marks the first non-blank barcode of the entry as the main barcode, then turns every
     * non-blank barcode into a row that carries the merchant id. Example: for barcodes "", "A" and
     * "B", "A" becomes main, "B" keeps its imported type, and two rows are returned. Blank
     * barcodes give no row, so a list of only blanks returns an empty list, which the caller
     * drops.
     */
    private List<MerchantProductBarCodePO> barCodeCreate(MpBarcodePriceEditVO bp,ProductVO productVO){
        bp.getBarcodes().stream().filter(b -> StringUtils.isNotBlank(b.getBarcode())).limit(1)
                .forEach(b -> b.setType(MpCommonConstant.BARCODE_TYPE_MAIN));
        List<MerchantProductBarCodePO> subInserts = new ArrayList<>();
        for (MpBarcodePriceEditBarcodeVO b : bp.getBarcodes()) {
            if(StringUtils.isNotBlank(b.getBarcode())){
                MerchantProductBarCodePO i = new MerchantProductBarCodePO();
                i.setBarCode(b.getBarcode());
                i.setType(b.getType());
                i.setMerchantId(productVO.getMerchantId());
                subInserts.add(i);
            }
        }
        return subInserts;
    }

    /**
     * Copies the entry's fields, then sets the id and the tax-inclusive sale and purchase prices.
     * The gross profit rate is computed from those two prices by CalcUtil. The sale tax rate is
     * set only when the form has one. Merchant, channel, data type and store always come from the
     * product, so the data type follows the raw form value set in the base step.
     */
    private MerchantProductPricePO priceCreate(MpBarcodePriceEditVO bp,ProductVO productVO,MpTaxRateVO taxRate){
        MerchantProductPricePO price = new MerchantProductPricePO();
        com.calvatro.util.BeanUtils.copyProperties(bp,price);
        price.setId(bp.getPriceId());
        price.setSalePriceWithTax(bp.getSalePrice());
        price.setPurchasePriceWithTax(bp.getPurchasePrice());
        price.setGrossProfitRate(CalcUtil.calcGrossProfileRate(price.getSalePriceWithTax(),price.getPurchasePriceWithTax()));
        if (taxRate != null) {
            price.setSaleTaxRateId(taxRate.getSaleTaxRateId());
            price.setSaleTaxRate(taxRate.getSaleTaxRate());
        }
        price.setMerchantId(productVO.getMerchantId());
        price.setChannelCode(productVO.getChannelCode());
        price.setDataType(productVO.getDataType());
        price.setStoreId(productVO.getStoreId());
        return price;
    }
    /**
     * Inserts each product's description rows with fresh ids, linked to the product's refId and
     * stamped with the current company. When exactly one description is imported, a copy with type
     * 0 is appended to the form's own list first. One entry therefore becomes two rows, and that
     * list must be modifiable.
     */
    private void saveProductDescribeWithTx(List<ProductEditVO> importList) {
        List<MerchantProdDescribePO> addList = new ArrayList<>();
        importList.forEach(productEditVO -> {
            List<MerchantProdDescribePO> describePOS = productEditVO.getDescribePOS();
            if(CollectionUtils.isNotEmpty(describePOS)) {
                if (describePOS.size() == 1) {
                    //复制一份h5 详情
                    MerchantProdDescribePO h5 = new MerchantProdDescribePO();
                    BeanUtils.copyProperties(describePOS.get(0),h5);
                    // This id is replaced in the loop below, which gives every description, the
                    // copy included, a fresh id.
                    h5.setId(UuidUtils.getUuid());
                    h5.setType(0);
                    describePOS.add(h5);
                }
                describePOS.forEach(x -> {
                    x.setId(UuidUtils.getUuid());
                    x.setMerchantProductId(productEditVO.getProductVO().getRefId());
                    x.setCompanyId(SystemContext.getCompanyId());
                    addList.add(x);
                });
            }
        });
        LOGGER.info("批量添加merchantProdDescribeMapper开始");
        if (CollectionUtils.isNotEmpty(addList)) {
            merchantProdDescribeMapper.batchAddByJdbc(new BatchInsertParam(addList));
        }
        LOGGER.info("批量添加结束");
    }

    /**
     * Inserts at most one after-sale row per product, with a fresh id and linked to the product
     * id, which is equal to the refId used for descriptions. Forms without after-sale data get no
     * row.
     */
    private void saveProductAfterSaleWithTx(List<ProductEditVO> importList) {
        List<MerchantProdAfterSalePO> addList = new ArrayList<>();
        importList.forEach(productEditVO -> {
            MerchantProdAfterSalePO afterSalePO = productEditVO.getAfterSalePO();
            if (productEditVO.getAfterSalePO() != null) {
                afterSalePO.setId(UuidUtils.getUuid());
                afterSalePO.setMerchantProductId(productEditVO.getProductVO().getId());
                addList.add(afterSalePO);
            }
        });
        LOGGER.info("批量添加merchantProdAfterSaleMapper开始");
        if (CollectionUtils.isNotEmpty(addList)) {
            merchantProdAfterSaleMapper.batchInsert(addList);
        }
        LOGGER.info("批量添加结束");
    }

}
