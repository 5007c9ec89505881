/*
 * Validates the rows of a merchant product import spreadsheet and turns each accepted row into the
 * edit objects used to create products. buildSpuSku groups flat rows into parent products, each
 * with its SKU rows. validate or fastValidate then check one parent in a fixed order and return a
 * MerchantProductDTO holding the ids and objects resolved along the way; buildData combines that
 * DTO with the row into a ProductEditVO. The non-fast path queries managers, mappers and remote
 * services per row, while fastValidate reads most reference data from lists preloaded in
 * ImportFastCheckParamDTO. Collections passed in by the caller (codeSet, barCodeSet, supplierMap,
 * codeCategoryMapping, batchStrategyMap, rowNum2ErrMsg) carry state from row to row, and
 * buildReturnData turns the recorded row errors into the task result.
 */
package com.calvatro.product.business.manage.mp.batchimport.common;

import com.alibaba.fastjson.JSONArray;
import com.google.common.base.Functions;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.brand.BrandModelMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.facade.ouser.dto.SupplierOutDTO;
import com.calvatro.product.business.manage.CategoryAttributeService;
import com.calvatro.product.business.manage.mp.MpBarcodeManage;
import com.calvatro.product.business.manage.mp.MpBusinessManage;
import com.calvatro.product.business.manage.mp.MpSecurityManage;
import com.calvatro.product.business.manage.mp.base.BrandManage;
import com.calvatro.product.business.manage.mp.base.BrandQualificationManage;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.business.manage.mp.base.CategoryApplyManage;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.AttributeItemDTO;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpExcelDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpInDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpOutDTO;
import com.calvatro.product.model.dto.mp.ImportFastCheckParamDTO;
import com.calvatro.product.model.dto.mp.ImportTaskContentDTO;
import com.calvatro.product.model.dto.mp.MerchantProdSecurityDTO;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.enums.mp.ImportCreateMpEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.price.PriceTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;
import com.calvatro.product.model.po.mp.base.BrandModelPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.MerchantBrandVO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditItemVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeItemVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditBarcodeVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.MpTaxRateVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.product.model.vo.stock.BatchStrategyVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.config.code.Code;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.util.Validator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.SoaSdkException;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.SupplierQuerySupplierListRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.SupplierQuerySupplierListResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @description 抽象类-校验属性，构造数据
 */
public abstract class AbstractImportCreateMp implements ImportCreateMp {

    /**
     * Spring-injected collaborators used by the non-fast checks for database and remote lookups.
     * The fast variants read the same kinds of reference data from ImportFastCheckParamDTO
     * instead, so they make fewer calls per row.
     */
    @Autowired
    private MpBusinessManage mpBusinessManage;
    @Autowired
    private BrandManage brandManage;
    @Autowired
    private BrandQualificationManage brandQualificationManage;
    @Autowired
    private CalculationUnitManage calculationUnitManage;
    @Autowired
    private MpSecurityManage mpSecurityManage;
    @Autowired
    private CategoryManage categoryManage;
    @Autowired
    private MpBarcodeManage mpBarcodeManage;
    @Autowired
    private CategoryMapper categoryMapper;
    @Autowired
    private CategoryAttributeService categoryAttributeService;
    @Autowired
    private BrandModelMapper brandModelMapper;
    @Resource
    private PageInfoManager pageInfoManager;
    @Autowired
    private OscRpcService oscRpcService;
    @Resource
    private ProductManage productManage;
    @Resource
    private OuserRpcService ouserRpcService;
    @Resource
    private ConfigManager configManager;
    /**
     * Supplies the lists of product type codes, compared as strings against getType().toString(),
     * that decide which type-specific checks run. It also provides isGeneralSeriesMp, which
     * switches validation and building between single-product handling and series handling with
     * SKUs.
     */
    @Resource
    private ProductTypeConfigService productTypeConfigService;
    @Autowired
    private CategoryApplyManage categoryApplyManage;
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractImportCreateMp.class);

    /**
     * @description 校验中文名字
     */
    protected void validateChineseName(String chineseName) throws ProductException {
        // A blank name is rejected before the length rule so that the two cases report different
        // error codes.
        if (StringUtils.isBlank(chineseName)) {
            throw OdyExceptionFactory.businessException("100064");
        }
        // The pattern accepts 1 to 60 characters on a single line. '.' does not match line
        // terminators, so a short name containing a line break fails, and so does a 61-character
        // name.
        String pattern = "^.{1,60}$";
        if (!Pattern.matches(pattern, chineseName)) {
            throw OdyExceptionFactory.businessException("100065");
        }
    }

    /**
     * @description 校验外文名字
     */
    protected void validateEnglishNameName(String englishName) throws ProductException {
        // Unlike the Chinese name, the foreign name is optional. Blank input returns at once, and
        // only a non-blank value is held to the same 1 to 60 character single-line rule.
        if (StringUtils.isBlank(englishName)) {
            return;
        }
        String pattern = "^.{1,60}$";
        if (!Pattern.matches(pattern, englishName)) {
            throw OdyExceptionFactory.businessException("102004");
        }
    }

    /**
     * @description 校验商品编码
     */
    protected void validateCode(String code, Set<String> codeSet, ImportCreateMpInDTO importCreateMpInDTO, Boolean isChildren) {
        // Checks run from cheapest to most costly: presence, at most 20 characters, the character
        // pattern, a duplicate within the current import via codeSet, and finally an existence
        // query against stored products.
        if (StringUtils.isBlank(code)) {
            throw OdyExceptionFactory.businessException("100066");
        }
        if (code.length() > 20) {
            throw OdyExceptionFactory.businessException("100067");
        }
        String pattern = "[^0-9a-zA-Z]";
        if (Pattern.matches(pattern, code)) {
            throw OdyExceptionFactory.businessException("100068");
        }
        // codeSet holds codes already accepted earlier in this import. For general series products
        // this in-file duplicate check is skipped, so a repeated code there is only caught by the
        // stored-product query below.
        if (codeSet.contains(code)&&!productTypeConfigService.isGeneralSeriesMp(importCreateMpInDTO.getType(),importCreateMpInDTO.getTypeOfProduct())) {
            throw OdyExceptionFactory.businessException("102006");
        }
        // The probe passes the code, the importing merchant id and the data type to existCode. Any
        // positive count means the code is already taken.
        MerchantProductDTO merchantProductDTO = new MerchantProductDTO();
        merchantProductDTO.setCode(code);
        merchantProductDTO.setMerchantId(importCreateMpInDTO.getMerchantId());
        merchantProductDTO.setDataType(importCreateMpInDTO.getDataType());
        int count = mpBusinessManage.existCode(merchantProductDTO);
        if (count > 0) {
            // SKU codes and parent codes report different error codes. Only the SKU error carries
            // the offending code as a message argument, so the message can name which SKU
            // collided.
            if (isChildren) {
                throw OdyExceptionFactory.businessException("100028", new Object[] {code});
            } else {
                throw OdyExceptionFactory.businessException("100069");
            }

        }
    }

    /**
     * @description 同主商品编码下主商品、sku类目相同
     */
    protected void validateCodeAndCategoryId(String code, Long categoryId, Map<String, Long> codeCategoryMapping) {
        // computeIfAbsent with a function that returns null leaves the map unchanged, so this line
        // only reads the category already stored for the code.
        Long cateId = codeCategoryMapping.computeIfAbsent(code, k -> null);
        // The first sighting of a code records its category, and later rows with the same code
        // must carry the same category id. Example: code A seen with category 5 and then again
        // with category 7 fails with 102002.
        if (cateId == null) {
            codeCategoryMapping.put(code, categoryId);
            return;
        }
        if (!cateId.equals(categoryId)) {
            throw OdyExceptionFactory.businessException("102002");
        }
    }

    /**
     * @description 校验供应商编码
     */
    protected void validateSupplier(ImportCreateMpExcelDTO excelDTO, Map<String, SupplierOutDTO> supplierMap) {
        // The supplier column is optional. An empty code leaves the row's supplier id, name and
        // inner flag untouched.
        if (StringUtils.isEmpty(excelDTO.getSupplierCode())) {
            return;
        }
        // supplierMap caches lookups across the rows of one import, so each distinct supplier code
        // found once is not queried again. A code that found nothing throws before it is cached,
        // so a later row with the same code queries again.
        SupplierOutDTO supplierOutDTO = supplierMap.get(excelDTO.getSupplierCode());
        if (supplierOutDTO == null) {
            SupplierQuerySupplierListRequest supplierInDTO = new SupplierQuerySupplierListRequest();
            supplierInDTO.setSupplierCode(excelDTO.getSupplierCode());
            List<SupplierQuerySupplierListResponse> querySupplierList = ouserRpcService.querySupplierList(supplierInDTO);
            if (querySupplierList == null || CollectionUtils.isEmpty(querySupplierList)) {
                throw OdyExceptionFactory.businessException("100070");
            }
            // When the query returns several suppliers, only the first one is used.
            supplierOutDTO = querySupplierList.get(0).copyTo(new SupplierOutDTO());
            supplierMap.put(excelDTO.getSupplierCode(), supplierOutDTO);
        }
        // The resolved supplier id, name and inner-merchant flag are written back into the Excel
        // row. validateSkuSupplier later copies the id and name to SKUs, and buildProductInfo
        // reads all three.
        excelDTO.setSupplierId(supplierOutDTO.getId());
        excelDTO.setSupplierName(supplierOutDTO.getSupplierName());
        excelDTO.setIsInnerSupplier(supplierOutDTO.getIsInnerMerchant());
    }

    /**
     * @description 校验描述
     */
    protected void validateSubtitle(String subtitle) {
        // Optional. Only a non-blank subtitle is limited to 100 characters.
        if (StringUtils.isBlank(subtitle)) {
            return;
        }
        if (subtitle.length() > 100) {
            throw OdyExceptionFactory.businessException("100071");
        }
    }

    /**
     * @description 校验描述
     */
    protected void validateSubtitle2(String subtitle2) {
        // The same 100-character rule as validateSubtitle, applied to the second-language subtitle
        // with its own error code.
        if (StringUtils.isBlank(subtitle2)) {
            return;
        }
        if (subtitle2.length() > 100) {
            throw OdyExceptionFactory.businessException("102005");
        }
    }

    /**
     * @description 校验品牌
     */
    protected Long validateBrand(String brandName, ImportCreateMpInDTO importCreateMpInDTO) {
        // Brand is optional and yields a null id when blank. A null brand id in turn makes
        // validateBrandModel return null without looking at the model column.
        if (StringUtils.isBlank(brandName)) {
            return null;
        }
        if (brandName.length() > 100) {
            throw OdyExceptionFactory.businessException("100072");
        }
        // The lookup is by exact brand name; an unknown name fails with 100073.
        BrandDTO brandDTO = brandManage.getBrandByName(brandName);
        if (brandDTO == null) {
            throw OdyExceptionFactory.businessException("100073");
        }
        // For data type MERCHANT_PRODUCT_DATA_TYPE_2, the merchant must also hold a brand
        // qualification record for this brand. Other data types skip this check and accept any
        // existing brand.
        if (Objects.equals(importCreateMpInDTO.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())) {
            Long id = brandQualificationManage.getMerchantBrandByMerchantId(importCreateMpInDTO.getMerchantId(), brandDTO.getId());
            if (id == null) {
                throw OdyExceptionFactory.businessException("100074");
            }
        }
        return brandDTO.getId();
    }

    /**
     * @description 校验品牌
     */
    protected Long fastValidateBrand(ImportFastCheckParamDTO importFastCheckParamDTO,String brandName, ImportCreateMpInDTO importCreateMpInDTO) {
        // Same rules as validateBrand, but the name is matched against the brand list preloaded in
        // ImportFastCheckParamDTO, so no per-row query is made.
        if (StringUtils.isBlank(brandName)) {
            return null;
        }
        if (brandName.length() > 100) {
            throw OdyExceptionFactory.businessException("100072");
        }
        List<BrandPO> brandList = importFastCheckParamDTO.getBrandList();

        // Matching uses String.equals, so case and spacing must agree with the stored name. If
        // several brands share a name, the first one in the list wins.
        Optional<BrandPO> findFirst = brandList.stream().filter(x -> x.getName().equals(brandName)).findFirst();
        if (!findFirst.isPresent()) {
            throw OdyExceptionFactory.businessException("100073");
        }
        BrandPO brandPO = findFirst.get();
        // For merchant data, the preloaded merchant brand list must contain at least one entry
        // with this brand id; otherwise the row fails with 100074.
        if (Objects.equals(importCreateMpInDTO.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())) {
            List<MerchantBrandVO> merchantBrandList = importFastCheckParamDTO.getMerchantBrandList();
            long count = merchantBrandList.stream().filter(x -> x.getBrandId().equals(brandPO.getId())).count();
            if (count <= 0) {
                throw OdyExceptionFactory.businessException("100074");
            }
        }
        return brandPO.getId();
    }

    /**
     * @description 校验品牌型号
     */
    protected Long validateBrandModel(ImportCreateMpExcelDTO excelDto, Long brandId) {
        // A model is checked only when both a model name and a resolved brand exist. A model
        // entered without a brand returns null, so it is dropped without an error.
        String mpModelName = excelDto.getMpModel();
        if (StringUtils.isBlank(mpModelName) || brandId == null) {
            return null;
        }
        if (mpModelName.length() > 100) {
            throw OdyExceptionFactory.businessException("100075");
        }
        //  获取对应品牌下的所有型号
        List<String> modelNames = brandModelMapper.listForString(new Q().select("modelName").eq("brandId", brandId));
        // The model must be one of the brand's model names. Only then does a second query fetch
        // the id by brand id and exact model name.
        if (!CollectionUtils.isEmpty(modelNames)&&modelNames.contains(mpModelName)) {
            BrandModelPO modelDTO = brandModelMapper.get(new Q(new String[] {"id"}).eq("brandId", brandId).eq("modelName", mpModelName));
            return modelDTO.getId();
        }
        // Any other case, including a brand with no models at all, fails with 100076 and quotes
        // the brand name from the row.
        throw OdyExceptionFactory.businessException("100076", new Object[] {excelDto.getBrandName()});
    }

    /**
     * @description 校验品牌型号
     */
    protected Long fastValidateBrandModel(ImportFastCheckParamDTO importFastCheckParamDTO, ImportCreateMpExcelDTO excelDto, Long brandId) {
        // Mirrors validateBrandModel using the preloaded model list. A model matches only when
        // both its brand id and its name equal the inputs, so the same model name under another
        // brand does not count.
        String mpModelName = excelDto.getMpModel();
        if (StringUtils.isBlank(mpModelName) || brandId == null) {
            return null;
        }
        if (mpModelName.length() > 100) {
            throw OdyExceptionFactory.businessException("100075");
        }
        List<BrandModelPO> brandModelList = importFastCheckParamDTO.getBrandModelList();

        Optional<BrandModelPO> findFirst = brandModelList.stream().filter(x -> x.getBrandId().equals(brandId) && x.getModelName().equals(mpModelName)).findFirst();
        if (!findFirst.isPresent()) {
            throw OdyExceptionFactory.businessException("100076", new Object[] {excelDto.getBrandName()});
        }
        BrandModelPO brandModelPO = findFirst.get();
        return brandModelPO.getId();
    }

    /**
     * @description 校验计量单位
     */
    protected CalculationUnitDTO validateMainUnit(String calculationUnitName) {
        // The unit is mandatory. The name is resolved to its unit record, whose id and code later
        // become the main unit in buildProductInfo.
        if (StringUtils.isBlank(calculationUnitName)) {
            throw OdyExceptionFactory.businessException("100077");
        }
        CalculationUnitDTO calculationUnitDTO = calculationUnitManage.getUnitByName(calculationUnitName);
        if (calculationUnitDTO == null) {
            throw OdyExceptionFactory.businessException("100078");
        }
        return calculationUnitDTO;
    }



    /**
     * @description 校验条形码
     */
    protected List<MpBarcodePriceEditBarcodeVO> validateBarCodes(String barCodeStr, ImportCreateMpInDTO importCreateMpInDTO, Set<String> barCodeSet) {
        // A blank cell returns an empty list, not null, so the price builder can always set the
        // result.
        List<MpBarcodePriceEditBarcodeVO> barcodeVOS = new ArrayList<>();
        if (StringUtils.isBlank(barCodeStr)) {
            return barcodeVOS;
        }
        // split(";") drops trailing empty strings, so "A;B;" yields two barcodes. The size limit
        // is applied after splitting.
        List<String> barcodeList = Arrays.asList(barCodeStr.split(";"));
        // 至多支持输入10个条码
        if (barcodeList.size() > 10) {
            throw OdyExceptionFactory.businessException("100079");
        }
        // For each barcode: at most 20 characters, not already used earlier in this import via
        // barCodeSet, and not already stored for the merchant. Any failure throws and ends the
        // whole row.
        barcodeList.forEach(x -> {
            if (x.length() > 20) {
                throw OdyExceptionFactory.businessException("100080");
            }
            if (barCodeSet.contains(x)) {
                throw OdyExceptionFactory.businessException("100081", new Object[] {x});
            }
            long count=0;
            Integer isFast = importCreateMpInDTO.getIsFast();
            // Fast mode counts matches in the preloaded barcode list. Otherwise existBarCode is
            // asked with the barcode, data type and merchant id.
            if (MpCommonConstant.YES.equals(isFast)) {

                ImportFastCheckParamDTO importFastCheckParam = importCreateMpInDTO.getImportFastCheckParam();
                List<MerchantProductBarCodePO> allBarCodes = importFastCheckParam.getBarCodeList();
                count = allBarCodes.stream().filter(b -> b.getBarCode().equals(x)).count();
            } else {
                 MerchantProductBarCodeDTO barCodeDTO = new MerchantProductBarCodeDTO();
                barCodeDTO.setBarCode(x);
                barCodeDTO.setDataType(importCreateMpInDTO.getDataType());
                barCodeDTO.setMerchantId(importCreateMpInDTO.getMerchantId());

                count = mpBarcodeManage.existBarCode(barCodeDTO);
            }
            if (count > 0) {
                throw OdyExceptionFactory.businessException("100081", new Object[] {x});
            }
            MpBarcodePriceEditBarcodeVO barcodeVO = new MpBarcodePriceEditBarcodeVO();
            barcodeVO.setBarcode(x);
            // The barcode whose first position in the list equals BARCODE_TYPE_MAIN is marked
            // main, and all others are marked sub. indexOf returns the first occurrence, so a
            // barcode's position is where it first appears in the cell.
            barcodeVO.setType(barcodeList.indexOf(x) == MpCommonConstant.BARCODE_TYPE_MAIN ? MpCommonConstant.BARCODE_TYPE_MAIN : MpCommonConstant.BARCODE_TYPE_SUB);
            barcodeVOS.add(barcodeVO);
        });
        return barcodeVOS;

    }

    /**
     * @description 校验税率
     */
    protected MpTaxRateVO validateTaxRate(String prodName, String saleTaxRateString, Integer isFast) {
        //  输入的销售税率
        if (StringUtils.isBlank(saleTaxRateString)) {
            throw OdyExceptionFactory.businessException("100082", new Object[] {prodName});
        }
        // Fast imports supply the rate as a fraction and others as a percent. Non-fast "13" is
        // divided by 100 to give "0.13"; fast "0.13" is divided by 1 and stays "0.13".
        BigDecimal bigDecimal = new BigDecimal(1);
        if (!MpCommonConstant.YES.equals(isFast)) {
            bigDecimal = new BigDecimal(100);
        }
        // Dividing by 1 or 100 always gives a terminating result, so divide without a scale
        // returns normally here. A non-numeric cell throws NumberFormatException from the
        // BigDecimal constructor instead of a business error.
        String saleTaxRate = new BigDecimal(saleTaxRateString).divide(bigDecimal).toString();
        //  查询当前可用的销售税率
        Map<String, String> taxRateConfig = pageInfoManager.getMapByKey("saleTaxRateConfig");
        // The result is compared as a string with the configured values, so scale matters. "13"
        // becomes "0.13", but "13.0" becomes "0.130" and would not equal a value stored as "0.13".
        List<String> values = taxRateConfig.values().stream().collect(Collectors.toList());
        MpTaxRateVO taxRateVO = new MpTaxRateVO();
        if (!values.contains(saleTaxRate)) {
            throw OdyExceptionFactory.businessException("100083", new Object[] {prodName});
        }
        // Keys of the config map are rate ids. If several keys carry the same value, the last one
        // visited sets the id.
        taxRateConfig.keySet().forEach(x -> {
            if (taxRateConfig.get(x).equals(saleTaxRate)) {
                taxRateVO.setSaleTaxRateId(Long.valueOf(x));
                taxRateVO.setSaleTaxRate(new BigDecimal(saleTaxRate));
            }
        });
        return taxRateVO;
    }

    /**
     * @description 校验ARTno
     */
    protected void validateArtNo(String artNo) {
        // Optional. Only a non-blank art number is limited to 50 characters.
        if (StringUtils.isBlank(artNo)) {
            return;
        }
        if (artNo.length() > 50) {
            throw OdyExceptionFactory.businessException("100084");
        }
    }

    /**
     * @description 校验原产地
     */
    protected void validatePlaceOriginName(String placeOriginName) {
        // Optional. Only a non-blank place of origin is limited to 20 characters.
        if (StringUtils.isBlank(placeOriginName)) {
            return;
        }
        if (placeOriginName.length() > 20) {
            throw OdyExceptionFactory.businessException("100085");
        }
    }

    /**
     * @description 校验净重
     */
    protected void validateNetWeight(String netWeightStart, String netWeightEnd) {
        // Both bounds blank is accepted, and a lone start bound is accepted. A lone end bound is
        // rejected. When both are given, each must match the pattern and the start must be
        // strictly below the end.
        if (StringUtils.isBlank(netWeightStart) && StringUtils.isBlank(netWeightEnd)) {
            return;
        }
        if (StringUtils.isNotBlank(netWeightStart)) {
            // Accepted forms are "0.d" with d from 1 to 9, an integer of 1 to 9 digits with no
            // leading zero, or 1 to 8 integer digits plus one non-zero decimal. Example: "0.5",
            // "120" and "12.5" pass; "0.0", "12.50" and "012" fail.
            if (!Pattern.matches("^0\\.([1-9])$|^[1-9]\\d{0,7}\\.[1-9]$|^[1-9]\\d{0,8}$", netWeightStart)) {
                throw OdyExceptionFactory.businessException("100086");
            }
            if (StringUtils.isNotBlank(netWeightEnd)) {
                if (!Pattern.matches("^0\\.([1-9])$|^[1-9]\\d{0,7}\\.[1-9]$|^[1-9]\\d{0,8}$", netWeightEnd)) {
                    throw OdyExceptionFactory.businessException("100087");
                }
                // The values are parsed as doubles only to compare them. Example: start "10" and
                // end "10" fail with 100088, because equal bounds do not form a range.
                Double start = Double.parseDouble(netWeightStart);
                Double end = Double.parseDouble(netWeightEnd);
                if (start >= end) {
                    throw OdyExceptionFactory.businessException("100088");
                }
            }
        } else {
            // Reached only when the start is blank and the end is filled. The message argument
            // names the start column, because the ternary sees a blank start here.
            String err = ((StringUtils.isBlank(netWeightStart)) ? "净重g（起）" : "净重g（止）");
            throw OdyExceptionFactory.businessException("100089", new Object[] {err});
        }
    }

    /**
     * @description 校验发票属性
     */
    protected void validateVoice(String isInvoiceString, String isVatInvoiceString, String isForceInvoiceString) {
        // A blank or N invoicing value ends the check and leaves the VAT and forced-invoice
        // columns unvalidated. Y requires each of those to be blank, Y or N. Any other invoicing
        // value fails with 100092.
        if (StringUtils.isBlank(isInvoiceString)) {
            return;
        }
        if (Objects.equals(ImportCreateMpEnum.N.name(), isInvoiceString)) {
            return;
        }
        if (Objects.equals(ImportCreateMpEnum.Y.name(), isInvoiceString)) {
            if (StringUtils.isNotBlank(isVatInvoiceString) && isNotOrYes(isVatInvoiceString)) {
                throw OdyExceptionFactory.businessException("100090");
            }
            if (StringUtils.isNotBlank(isForceInvoiceString) && isNotOrYes(isForceInvoiceString)) {
                throw OdyExceptionFactory.businessException("100091");
            }
        } else {
            throw OdyExceptionFactory.businessException("100092");
        }
    }

    /**
     * @description 既不是Y也不是N
     */
    private boolean isNotOrYes(String s) {
        // True for anything other than the exact enum names Y and N, including null and lower-case
        // "y".
        return !ImportCreateMpEnum.Y.name().equals(s) && !ImportCreateMpEnum.N.name().equals(s);
    }

    private boolean isNotOneTwo(String s) {
        // True unless the value equals the string form of MpCommonConstant.YES or NO. Only the
        // fast warehouse check uses it, because fast files carry numeric codes instead of Y/N.
        return !MpCommonConstant.YES.toString().equals(s) && !MpCommonConstant.NO.toString().equals(s);
    }

    /**
     * @description 校验安全属性
     */
    protected List<Long> validateSecurity(String securityString, ImportCreateMpInDTO importCreateMpInDTO) {

        // Blank means no security attributes and yields null, which buildSecurityRelations turns
        // into an empty relation list.
        if (StringUtils.isBlank(securityString)) {
            return null;
        }

        // 安全属性是否合格校验
        List<String> securityTitles = Arrays.asList(securityString.split(";"));
        // A pairwise scan rejects blank entries and duplicates. Example: "A;;B" fails with 100093
        // on the empty middle entry, "A;B;A" fails with 100094 naming A, and "A;B;" passes because
        // split drops the trailing empty entry.
        for (int i = 0; i < securityTitles.size(); i++) {
            String s1 = securityTitles.get(i);
            if (StringUtils.isBlank(s1)) {
                throw OdyExceptionFactory.businessException("100093");
            }
            for (int j = i + 1; j < securityTitles.size(); j++) {
                String s2 = securityTitles.get(j);
                if (StringUtils.isBlank(s2)) {
                    throw OdyExceptionFactory.businessException("100093");
                }
                if (Objects.equals(s1, s2)) {
                    throw OdyExceptionFactory.businessException("100094", new Object[] {s1});
                }
            }
        }

        // 判断输入的安全属性是否都存在
        MerchantProdSecurityDTO merchantProdSecurityDTO = new MerchantProdSecurityDTO();
        merchantProdSecurityDTO.setTitleList(securityTitles);
        // Merchant data (DATA_TYPE_2) looks the titles up under the merchant's own id; other data
        // types use MpCommonConstant.DEFAULT_ID.
        if (Objects.equals(importCreateMpInDTO.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())) {
            merchantProdSecurityDTO.setMerchantId(importCreateMpInDTO.getMerchantId());
        } else {
            merchantProdSecurityDTO.setMerchantId(MpCommonConstant.DEFAULT_ID);
        }
        List<MerchantProdSecurityDTO> merchantProdSecurityList = mpSecurityManage.listMerchantProdSecurityByTitle(merchantProdSecurityDTO);
        // Titles are indexed by id so that each requested title can be checked for presence. The
        // returned ids are this map's keys, in the map's iteration order rather than the order
        // given in the cell.
        Map<Long, String> id2Title = new HashMap<>();
        for (MerchantProdSecurityDTO dto : merchantProdSecurityList) {
            id2Title.put(dto.getId(), dto.getTitle());
        }
        for (String title : securityTitles) {
            if (!id2Title.values().contains(title)) {
                throw OdyExceptionFactory.businessException("100095", new Object[] {title});
            }
        }
        return new ArrayList<>(id2Title.keySet());
    }

    /**
     * @description 校验安全属性
     */
    protected List<Long> fastValidateSecurity(ImportFastCheckParamDTO importFastCheckParamDTO, String securityString, ImportCreateMpInDTO importCreateMpInDTO) {

        // Same parsing and duplicate rules as validateSecurity, but presence is checked against
        // the security list preloaded in ImportFastCheckParamDTO instead of a per-row query, and
        // the result is built from that preloaded map.
        if (StringUtils.isBlank(securityString)) {
            return null;
        }

        // 安全属性是否合格校验
        List<String> securityTitles = Arrays.asList(securityString.split(";"));
        for (int i = 0; i < securityTitles.size(); i++) {
            String s1 = securityTitles.get(i);
            if (StringUtils.isBlank(s1)) {
                throw OdyExceptionFactory.businessException("100093");
            }
            for (int j = i + 1; j < securityTitles.size(); j++) {
                String s2 = securityTitles.get(j);
                if (StringUtils.isBlank(s2)) {
                    throw OdyExceptionFactory.businessException("100093");
                }
                if (Objects.equals(s1, s2)) {
                    throw OdyExceptionFactory.businessException("100094", new Object[] {s1});
                }
            }
        }

        // 判断输入的安全属性是否都存在
        List<MerchantProdSecurityDTO> merchantProdSecurityList = importFastCheckParamDTO.getSecurityList();
        Map<Long, String> id2Title = new HashMap<>();
        for (MerchantProdSecurityDTO dto : merchantProdSecurityList) {
            id2Title.put(dto.getId(), dto.getTitle());
        }
        for (String title : securityTitles) {
            if (!id2Title.values().contains(title)) {
                throw OdyExceptionFactory.businessException("100095", new Object[] {title});
            }
        }
        return new ArrayList<>(id2Title.keySet());
    }

    /**
     * @description 校验商品属性
     */
    protected List<MpAttributeEditVO> validateAttributes(ImportCreateMpExcelDTO excelDTO, ImportCreateMpInDTO mpInDTO, Integer attType) {
        // att maps each attribute name to a ";"-joined value string, and nameList holds the names
        // to look up in the category. The series and regular branches below fill both differently.
        Map<String, String> att = new HashMap<>();
        List<String> nameList = new ArrayList<>();
        // 属性拼装
        if (MpCommonConstant.ATT_TYPE_SERIES.equals(attType)){
            // The series branch needs at least one SKU attribute map; an empty list fails with
            // 100096.
            if (CollectionUtils.isEmpty(excelDTO.getSeriesAttList())){
                throw OdyExceptionFactory.businessException("100096");
            }
            // nameList receives every key of every SKU map, so a name shared by three SKUs appears
            // three times.
            for (Map map :excelDTO.getSeriesAttList()) {
                nameList.addAll(new ArrayList(map.keySet()));
            }
            // Values for the same name are merged across SKUs. The first value is stored, and a
            // later different value is appended after ";" unless the stored string already
            // contains it. Example: colour red, blue, red across three SKUs gives "red;blue".
            for(Map<String, String> map: excelDTO.getSeriesAttList()) {
                for (String key : map.keySet()){
                    if (!att.containsKey(key)){
                        att.put(key,map.get(key));
                    }else {
                        if(!att.get(key).equals(map.get(key)) && !att.get(key).contains(map.get(key))){
                            att.put(key,att.get(key) + ";" + map.get(key));
                        }
                    }
                }
            }
        }else{
            // Regular attributes come straight from the row's att map. A null or empty map leaves
            // nameList empty and leads to the null return below.
            att = excelDTO.getAtt();
            if (att!=null&&att.size()>0){
                nameList = new ArrayList<>(att.keySet());
            }
        }



        // No attributes at all returns null rather than an empty list; buildData passes that null
        // on unchanged.
        if (att==null || att.size()==0){
            return null;
        }
        List<CategoryAttributeVO> attributeNameList=null;
        // Fast mode filters the preloaded category attributes by the current category id and the
        // requested names. Otherwise the category manager queries the attributes for the names and
        // category.
        if (MpCommonConstant.YES.equals(mpInDTO.getIsFast())) {
            ImportFastCheckParamDTO importFastCheckParam = mpInDTO.getImportFastCheckParam();
            List<CategoryAttributeVO> categoryAtts = importFastCheckParam.getCategoryAtts();
            List<String> attNames = nameList;
            attributeNameList = categoryAtts.stream().filter(x -> x.getCategoryId().equals(mpInDTO.getCategoryId()) && attNames.contains(x.getName())).collect(Collectors.toList());
        }else{
            attributeNameList = categoryManage.listCategoryAttByCategoryIdAndNameList(nameList, mpInDTO.getCategoryId());
        }


        List<MpAttributeEditVO> result = new ArrayList<>();
        List<String> nameListFromDatabase = new ArrayList<>();
        // Each attribute the category returned becomes one edit object. Adding values is switched
        // off on the edit object itself, and required follows the category's isMust flag.
        for (CategoryAttributeVO attributeVO : attributeNameList) {
            MpAttributeEditVO attributeEditVO = new MpAttributeEditVO();
            attributeEditVO.setAttId(attributeVO.getAttNameId());
            attributeEditVO.setAttName(attributeVO.getName());
            attributeEditVO.setAttName2(attributeVO.getNameLan2());
            attributeEditVO.setAttType(attributeVO.getAttType());
            attributeEditVO.setEnableAdd(MpCommonConstant.NO);
            attributeEditVO.setRequired(MpCommonConstant.YES.equals(attributeVO.getIsMust()));
            attributeEditVO.setInputType(attributeVO.getInputType());
            // Manual-input attributes take the raw value, which must be at most 20 characters.
            // Every other input type is built as a list of option items.
            if (MpCommonConstant.ATT_INPUT_TYPE_MANUAL.equals(attributeEditVO.getInputType())) {
                if (StringUtils.isNotBlank(att.get(attributeVO.getName())) && att.get(attributeVO.getName()).length() > 20) {
                    throw OdyExceptionFactory.businessException("100098",new Object[]{attributeVO.getName()});
                }
                attributeEditVO.setValue(att.get(attributeVO.getName()));
            }else {
                List<MpAttributeEditItemVO> itemVOS = new ArrayList<>();
                // Options come from the attribute's JSON itemValues. A required option attribute
                // must have a value; checkAttributeValue then validates the chosen values and may
                // return added items.
                List<AttributeItemDTO> attValues = JSONArray.parseArray(attributeVO.getItemValues(), AttributeItemDTO.class);
                if (attributeEditVO.isRequired() && StringUtils.isBlank(att.get(attributeVO.getName()))){
                    throw OdyExceptionFactory.businessException("100097",new Object[]{att.get(attributeVO.getName())});
                }
                List<MpAttributeEditItemVO> addItemVOS = checkAttributeValue(attValues, att.get(attributeVO.getName()),attributeVO.getEnableAdd());
                // Every configured option is emitted unchecked and then marked checked when it
                // equals one of the ";"-separated values. Example: options red, blue and green
                // with value "red;green" give red and green checked, blue unchecked.
                for (AttributeItemDTO itemDTO : attValues) {
                    MpAttributeEditItemVO itemVO = new MpAttributeEditItemVO();
                    itemVO.setCode(itemDTO.getCode());
                    itemVO.setValue(itemDTO.getValue());
                    itemVO.setIsAdded(MpCommonConstant.NO);
                    itemVO.setChecked(false);
                    if (StringUtils.isNotBlank(att.get(attributeVO.getName()))) {
                        for (String value : Arrays.asList(att.get(attributeVO.getName()).split(";"))) {
                            if (Objects.equals(itemDTO.getValue(),value)){
                                itemVO.setChecked(true);
                                break;
                            }
                        }
                    }
                    itemVOS.add(itemVO);
                }
                // Values accepted as additions are appended after the configured options and
                // arrive already checked.
                if (CollectionUtils.isNotEmpty(addItemVOS)) {
                    itemVOS.addAll(addItemVOS);
                }
                attributeEditVO.setItems(itemVOS);
            }
            result.add(attributeEditVO);
            nameListFromDatabase.add(attributeVO.getName());
        }
        // Names the category did not return are rejected with 100099 unless the category's
        // enableAddAtt is YES. The size comparison only decides whether the loop runs; inside it,
        // only names missing from nameListFromDatabase throw, so repeated series names that were
        // all found pass.
        if (attributeNameList.size()!=nameList.size()&&!MpCommonConstant.YES.equals(mpInDTO.getEnableAddAtt())){
            for (String name : nameList) {
                if(!nameListFromDatabase.contains(name)  && (!MpCommonConstant.ATT_TYPE_SERIES.equals(attType) || !MpCommonConstant.YES.equals(mpInDTO.getEnableAddAtt()))){
                    throw OdyExceptionFactory.businessException("100099",new Object[]{name});
                }
            }
        }
        return result;
    }

    /**
     * @description 判断当前属性值是否在可选项中，允许新增时返回新增的属性值项
     */
    private List<MpAttributeEditItemVO> checkAttributeValue(List<AttributeItemDTO> attValues,String values,Integer enableAdd) {
        // Returns null when the attribute has no options or the cell is blank. The caller's
        // isNotEmpty check treats that as nothing to add.
        if (CollectionUtils.isEmpty(attValues) || StringUtils.isBlank(values)) {
            return null;
        }
        List<String> allValueList = attValues.stream().map(x -> x.getValue()).collect(Collectors.toList());
        List<String> valueList = Arrays.asList(values.split(";"));
        List<MpAttributeEditItemVO> itemVOS = new ArrayList<>();
        // When enableAdd is NO, every value must be an existing option, and 100100 names the first
        // one that is not. Any other enableAdd value, including null, turns unknown values into
        // new items marked added and checked. Example: options red and blue with value "red;pink"
        // and adding allowed return one item, pink.
        if (MpCommonConstant.NO.equals(enableAdd)){
            valueList.forEach(x -> {
                if (!allValueList.contains(x)) {
                    throw OdyExceptionFactory.businessException("100100", new Object[]{x});
                }
            });
        } else {
            // 不在可选项中的值作为新增项
            valueList.forEach(x -> {
                if (!allValueList.contains(x)) {
                    MpAttributeEditItemVO itemVO = new MpAttributeEditItemVO();
                    itemVO.setValue(x);
                    itemVO.setIsAdded(MpCommonConstant.YES);
                    itemVO.setChecked(true);
                    itemVOS.add(itemVO);
                }
            });
        }
        return itemVOS;
    }

    /**
     * @description 校验含税售价
     */
    protected void validateSalePriceWithTax(String salePriceWithTaxString) {
        // The sale price is mandatory and must both match the money pattern and be above zero;
        // either failure reports 100102.
        if (StringUtils.isBlank(salePriceWithTaxString)) {
            throw OdyExceptionFactory.businessException("100101");
        }
        boolean validate = true;
        // The pattern requires an integer part of "0" or 1 to 10 digits without a leading zero,
        // then nothing, a bare ".", or "." with one or two digits. Example: "12", "12.", "12.5"
        // and "0.99" pass; "012", "1.234" and "-1" fail; "0.00" passes the pattern but fails the
        // positive check.
        if (!Pattern.matches("^([1-9]\\d{0,9}|0)([.]?|(\\.\\d{1,2})?)$", salePriceWithTaxString)) {
            validate = false;
        } else if (new BigDecimal(salePriceWithTaxString).compareTo(BigDecimal.ZERO) <= 0) {
            validate = false;
        }
        if (!validate) {
            throw OdyExceptionFactory.businessException("100102");
        }
    }

    /**
     * @description 校验标准价/市场价
     */
    protected void validateMarketPrice(String marketPriceString) {
        // Optional. Uses the same money pattern as the sale price, but zero is allowed because no
        // positive check follows.
        if (StringUtils.isBlank(marketPriceString)) {
            return;
        }
        if (!Pattern.matches("^([1-9]\\d{0,9}|0)([.]?|(\\.\\d{1,2})?)$", marketPriceString)) {
            throw OdyExceptionFactory.businessException("100103");
        }
    }

    /**
     * @description 校验商家含税进价
     */
    protected void validatePurchasePriceWithTax(String purchasePriceWithTaxString) {
        // Optional. Uses the same money pattern as the market price, with zero allowed and its own
        // error code.
        if (StringUtils.isBlank(purchasePriceWithTaxString)) {
            return;
        }
        if (!Pattern.matches("^([1-9]\\d{0,9}|0)([.]?|(\\.\\d{1,2})?)$", purchasePriceWithTaxString)) {
            throw OdyExceptionFactory.businessException("100104");
        }
    }

    /**
     * @description 校验子SKU供应商与主品一致，并将供应商相关信息拷到子SKU
     */
    protected void validateSkuSupplier(ImportCreateMpExcelDTO father, ImportCreateMpExcelDTO son) {
        // A SKU may leave the supplier blank only together with the parent, or must repeat the
        // parent's code. After the equality check, the parent's code and the id and name resolved
        // by validateSupplier are copied onto the SKU.
        if (StringUtils.isBlank(father.getSupplierCode()) && StringUtils.isBlank(son.getSupplierCode())) {
            return;
        }
        if (!father.getSupplierCode().equals(son.getSupplierCode())) {
            throw OdyExceptionFactory.businessException("100105");
        }
        son.setSupplierCode(father.getSupplierCode());
        son.setSupplierId(father.getSupplierId());
        son.setSupplierName(father.getSupplierName());
    }

    /**
     * @description 校验子SKU税号与主品一致，并将税号拷到子SKU
     */
    protected void validateSkuTaxCode(ImportCreateMpExcelDTO father, ImportCreateMpExcelDTO son) {
        // The SKU tax code must equal the parent's unless both are blank. The parent's value is
        // then written onto the SKU, which buildProductInfo does not read but SKU consumers may.
        if (StringUtils.isBlank(father.getTaxCode()) && StringUtils.isBlank(son.getTaxCode())) {
            return;
        }
        if (!father.getTaxCode().equals(son.getTaxCode())) {
            throw OdyExceptionFactory.businessException("100106");
        }
        son.setTaxCode(father.getTaxCode());
    }

    /**
     * @description 校验面值
     */
    protected BigDecimal validateFaceValue(String faceValueString) {
        // The face value is mandatory and uses the money pattern. Zero passes here because, unlike
        // the sale price, no positive check follows, and a format error reuses code 100102.
        BigDecimal faceValue = null;
        if (StringUtils.isBlank(faceValueString)) {
            throw OdyExceptionFactory.businessException("100107");
        }
        if (!Pattern.matches("^([1-9]\\d{0,9}|0)([.]?|(\\.\\d{1,2})?)$", faceValueString)) {
            throw OdyExceptionFactory.businessException("100102");
        }
        faceValue = new BigDecimal(faceValueString);
        return faceValue;
    }

    /**
     * @description 校验礼品卡有效期
     */
    protected MerchantProductDTO validateExpiryDateType(MerchantProductDTO merchantProductDTO, String expiryDateValueString, String expiryDateUnitString) {
        // Filling either the value column or the unit column makes both mandatory and switches the
        // product to EXPIRY_DATE_TYPE_2. Leaving both blank selects EXPIRY_DATE_TYPE_1 and touches
        // nothing else.
        if (StringUtils.isNotBlank(expiryDateValueString) || StringUtils.isNotBlank(expiryDateUnitString)) {
            // Unit names from the EXPIRY_DATE_UNIT code list are mapped to their codes. This
            // remote call happens before the blank checks, once for every row that fills either
            // column.
            List<Code> codeList = oscRpcService.queryCodeList("EXPIRY_DATE_UNIT");
            // <名称, 编码>
            Map<String, String> expiryDateUnitMap = Maps.newHashMap();
            if (CollectionUtils.isNotEmpty(codeList)) {
                for (Code code : codeList) {
                    expiryDateUnitMap.put(code.getName(), code.getCode());
                }
            }
            if (StringUtils.isBlank(expiryDateValueString)) {
                throw OdyExceptionFactory.businessException("100108");
            }
            if (StringUtils.isBlank(expiryDateUnitString)) {
                throw OdyExceptionFactory.businessException("100109");
            }
            // The value must be digits only, at most four of them, and not zero. "30" passes; "0",
            // "0000", "-1", "1.5" and "10000" all fail with 100110.
            if (!StringUtils.isNumeric(expiryDateValueString)) {
                throw OdyExceptionFactory.businessException("100110");
            }
            if (expiryDateValueString.length() > 4) {
                throw OdyExceptionFactory.businessException("100110");
            }
            Integer expiryDateValue = Integer.parseInt(expiryDateValueString);
            if (expiryDateValue == 0 || expiryDateValue > 9999) {
                throw OdyExceptionFactory.businessException("100110");
            }
            if (!expiryDateUnitMap.keySet().contains(expiryDateUnitString)) {
                throw OdyExceptionFactory.businessException("100111");
            }
            // The unit code taken from the code list is parsed as an integer, so the stored codes
            // must be numeric strings.
            merchantProductDTO.setExpiryDateType(MpCommonConstant.EXPIRY_DATE_TYPE_2);
            merchantProductDTO.setExpiryDateValue(Integer.parseInt(expiryDateValueString));
            merchantProductDTO.setExpiryDateUnit(Integer.parseInt(expiryDateUnitMap.get(expiryDateUnitString)));
        } else {
            merchantProductDTO.setExpiryDateType(MpCommonConstant.EXPIRY_DATE_TYPE_1);
        }
        return merchantProductDTO;
    }

    /**
     * @description 校验绑定商品
     */
    protected Long validateBindProduct(String bindProductCode, ImportCreateMpInDTO importCreateMpInDTO) {
        // A pick-up card must name a bound product code of at most 50 characters. The code must
        // exist either in the preloaded goods card list (fast mode) or through productManage for
        // the merchant and data type.
        Long relationProductId = null;
        if (StringUtils.isBlank(bindProductCode)) {
            throw OdyExceptionFactory.businessException("100112");
        }
        if (bindProductCode.length() > 50) {
            throw OdyExceptionFactory.businessException("100113");
        }
        ProductResultVO bindProduct = null;
        if (MpCommonConstant.YES.equals(importCreateMpInDTO.getIsFast())) {
            ImportFastCheckParamDTO importFastCheckParam = importCreateMpInDTO.getImportFastCheckParam();
            List<ProductResultVO> goodsCardList = importFastCheckParam.getGoodsCardList();
            Optional<ProductResultVO> findFirst = goodsCardList.stream().filter(x -> x.getCode().equals(bindProductCode)).findFirst();
            if (!findFirst.isPresent()) {
                throw OdyExceptionFactory.businessException("100114");
            }
            bindProduct = findFirst.get();
        } else {
            ProductResultVO productResultVO = new ProductResultVO();
            productResultVO.setCode(bindProductCode);
            productResultVO.setMerchantId(importCreateMpInDTO.getMerchantId());
            productResultVO.setDataType(importCreateMpInDTO.getDataType());
            bindProduct = productManage.getProductByParameter(productResultVO);
            if (bindProduct == null) {
                throw OdyExceptionFactory.businessException("100114");
            }
        }


        // The bound product must have typeOfProduct 0 or 2 and a type listed in the bind-product
        // type config. The method returns that product's refId, not the id of the lookup record.
        List<Integer> typeOfProductList = Arrays.asList(0, 2);
        if (!typeOfProductList.contains(bindProduct.getTypeOfProduct())) {
            throw OdyExceptionFactory.businessException("100115");
        }
        List configList = productTypeConfigService.getBindProductTypeList();
        if (!configList.contains(bindProduct.getType().toString())) {
            throw OdyExceptionFactory.businessException("100116");
        }
        relationProductId = bindProduct.getRefId();

        return relationProductId;
    }
    /**
     * @description 校验礼品卡、自提卡条形码
     */
    protected void validateGiftAndPickUpCardBarcode(String barCode) {
        // For electronic card types the barcode must be left empty; any non-blank value fails with
        // 100117.
        if (StringUtils.isNotBlank(barCode)) {
            throw OdyExceptionFactory.businessException("100117");
        }
    }

    /**
     * @description 构建商品控制列表
     */
    protected void buildMpPurchaseControl(ImportCreateMpExcelDTO excelDTO, MerchantProductDTO merchantProductDTO, List<Object[]> mpPurchaseControlList) {
        // Builds one positional parameter row of 20 values and appends it to the list, so element
        // order is the contract with whatever reads mpPurchaseControlList. The fixed values 1, 0,
        // 0 follow the channel code, the three invoice flags go through transformYn, the create
        // user and time appear twice, and the company id comes last.
        Object[] params = new Object[] {UuidUtils.getUuid(), merchantProductDTO.getDataType(), merchantProductDTO.getId(), merchantProductDTO
                .getMerchantId(), merchantProductDTO.getStoreId(), merchantProductDTO.getProductId(),
                merchantProductDTO.getChannelCode(), 1, 0, 0, transformYn(excelDTO.getIsInvoiceString()),
                transformYn(excelDTO.getIsVatInvoiceString()), transformYn(excelDTO.getIsForceInvoiceString()),
                merchantProductDTO.getCreateUserid(), merchantProductDTO.getCreateUsername(), merchantProductDTO
                .getCreateTime(), merchantProductDTO.getCreateUserid(), merchantProductDTO.getCreateUsername(), merchantProductDTO
                .getCreateTime(), SystemContext.getCompanyId()};
        mpPurchaseControlList.add(params);
    }

    protected Integer transformYn(String s) {
        // Only the exact string Y maps to 1. N, blank, null or anything else map to 0.
        if (Objects.equals(ImportCreateMpEnum.Y.name(), s)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * @description 校验主单位和克的转化关系
     * @param mainToGramString 换算关系
     */
    protected CalculationUnitPO validateMainUnitToGram(ImportCreateMpInDTO importCreateMpInDTO, CalculationUnitDTO unitDTO, String mainToGramString) {
        // A main unit whose code is g needs no conversion and returns null, so the gram unit is
        // not looked up at all.
        if (Objects.equals(unitDTO.getCalculationUnitCode(), "g")) {
            return null;
        }
        // For any other unit, the grams-per-unit value is mandatory.
        if (StringUtils.isBlank(mainToGramString)) {
            throw OdyExceptionFactory.businessException("100118");
        }
        // Accepted forms are "0.d" or "0.dd" ending in a non-zero digit, up to five integer digits
        // with one non-zero decimal, up to four integer digits with two decimals ending non-zero,
        // or an integer of up to seven digits. Example: "500", "0.05" and "12.5" pass; "0.10",
        // "1.50" and "12345678" fail.
        if (!Pattern.matches("^0\\.([1-9]|\\d[1-9])$|^[1-9]\\d{0,4}\\.[1-9]$|^[1-9]\\d{0,3}\\.\\d[1-9]$|^[1-9]\\d{0,6}$", mainToGramString)) {
            throw OdyExceptionFactory.businessException("100119");
        }
        CalculationUnitPO unitGram =null;
        // The gram unit record comes from the preloaded param in fast mode and otherwise by code
        // g; in both cases its absence fails with 100120. The returned unit becomes unitG on the
        // DTO, while buildProductInfo reads the conversion string from the row itself.
        if (MpCommonConstant.YES.equals(importCreateMpInDTO.getIsFast())) {

             ImportFastCheckParamDTO importFastCheckParam = importCreateMpInDTO.getImportFastCheckParam();
             unitGram = importFastCheckParam.getUnitGram();
        }else{
            CalculationUnitDTO existGramCodeQueryParam = new CalculationUnitDTO();
            existGramCodeQueryParam.setCalculationUnitCode("g");
             unitGram = calculationUnitManage.getCalculationUnitByCode("g");

        }
        if (unitGram == null) {
            throw OdyExceptionFactory.businessException("100120");
        }
        return unitGram;
    }

    /**
     * @description 校验售价计价单位
     */
    protected void validateSalePriceUnitType(ImportCreateMpExcelDTO excelDto, Integer isFast) {
        // Mandatory for weighed types. Fast imports give the quantity "500" or "1000", which is
        // replaced in the row by the matching sale price unit type code; buildMpBarcodePriceEditVO
        // later parses that code as an integer. Non-fast imports are compared against the two
        // codes directly.
        String salePriceUnitTypeString = excelDto.getSalePriceUnitTypeString();
        if (StringUtils.isBlank(salePriceUnitTypeString)) {
            throw OdyExceptionFactory.businessException("100121");
        }
        if (MpCommonConstant.YES.equals(isFast)) {
            if (!Objects.equals(salePriceUnitTypeString, "500")
                    && !Objects.equals(salePriceUnitTypeString, "1000")) {
                throw OdyExceptionFactory.businessException("100122");
            }
            Map<String,Integer> keyMap = new HashMap<>();
            keyMap.put("500",PriceTypeEnum.MERCHANT_PRODUCT_PRICE_SALE_PRICE_UNIT_TYPE_1.getCode());
            keyMap.put("1000",PriceTypeEnum.MERCHANT_PRODUCT_PRICE_SALE_PRICE_UNIT_TYPE_2.getCode());
            excelDto.setSalePriceUnitTypeString(keyMap.get(salePriceUnitTypeString).toString());
        }else{
            if (!Objects.equals(salePriceUnitTypeString, PriceTypeEnum.MERCHANT_PRODUCT_PRICE_SALE_PRICE_UNIT_TYPE_1.getCode())
                    && !Objects.equals(salePriceUnitTypeString, PriceTypeEnum.MERCHANT_PRODUCT_PRICE_SALE_PRICE_UNIT_TYPE_2.getCode())) {
                throw OdyExceptionFactory.businessException("100122");
            }
        }
    }

    /**
     * @description 校验进价计价单位
     */
    protected void validatePurchasePriceUnitType(ImportCreateMpExcelDTO excelDto, Integer isFast) {
        // Optional. Follows the same mapping as the sale price unit type, but to the purchase
        // codes. A value left blank later defaults to PURCHASE_PRICE_UNIT_TYPE_2 in
        // buildMpBarcodePriceEditVO.
        String purchasePriceUnitTypeString = excelDto.getPurchasePriceUnitTypeString();
        if (StringUtils.isBlank(purchasePriceUnitTypeString)) {
            return;
        }
        if (MpCommonConstant.YES.equals(isFast)) {
            if (!Objects.equals(purchasePriceUnitTypeString, "500")
                    && !Objects.equals(purchasePriceUnitTypeString, "1000")) {
                throw OdyExceptionFactory.businessException("100123");
            }
            Map<String,Integer> keyMap = new HashMap<>();
            keyMap.put("500",PriceTypeEnum.MERCHANT_PRODUCT_PRICE_PURCHASE_PRICE_UNIT_TYPE_1.getCode());
            keyMap.put("1000",PriceTypeEnum.MERCHANT_PRODUCT_PRICE_PURCHASE_PRICE_UNIT_TYPE_2.getCode());
            excelDto.setPurchasePriceUnitTypeString(keyMap.get(purchasePriceUnitTypeString).toString());
        }else{
            if (!Objects.equals(purchasePriceUnitTypeString, PriceTypeEnum.MERCHANT_PRODUCT_PRICE_PURCHASE_PRICE_UNIT_TYPE_1.getCode())
                    && !Objects.equals(purchasePriceUnitTypeString, PriceTypeEnum.MERCHANT_PRODUCT_PRICE_PURCHASE_PRICE_UNIT_TYPE_2.getCode())) {
                throw OdyExceptionFactory.businessException("100123");
            }
        }
    }


    /**
     * @description 校验系列属性，返回首个空属性的下标，全部非空时返回-1
     */
    protected Integer validateSeriesAttribute(List<Map<String, String>> seriesAttList) {
        // Compares the SKU attribute maps pairwise. The first null or empty map met stops the scan
        // and its index is returned. Every pair must have identical key sets (else 100124) and
        // must differ in at least one value (else 100125). Example:
        // [{colour:red,size:M},{colour:red,size:L}] returns -1, [{colour:red},{size:M}] fails on
        // keys, and an empty list returns -1.
        for (int i = 0; i < seriesAttList.size(); i++) {
            Map<String, String> seriesAtt1 = seriesAttList.get(i);
            if (seriesAtt1 == null || seriesAtt1.size() == 0) {
                return i;
            } else {
                for (int j = i + 1; j < seriesAttList.size(); j++) {
                    Map<String, String> seriesAtt2 = seriesAttList.get(j);
                    if (seriesAtt2 == null || seriesAtt2.size() == 0){
                        return j;
                    }
                    if(!seriesAtt1.keySet().equals(seriesAtt2.keySet())){
                        throw OdyExceptionFactory.businessException("100124");
                    }
                    String repeatValue = mapEquals(seriesAtt1, seriesAtt2);
                    if (repeatValue !=null){
                        throw OdyExceptionFactory.businessException("100125",new Object[]{repeatValue});
                    }
                }
            }
        }
        return -1;
    }

    /**
     * @description 判断两个map中值是否相等，相等时返回重复的值，否则返回null
     */
    private static String mapEquals(Map<String,String> map1,Map<String,String> map2){
        // Returns null when the sizes differ or at the first key whose values differ. If every
        // entry matches, it returns the value of the last entry visited, which
        // validateSeriesAttribute reports as the duplicate. Example: two copies of
        // {colour:red,size:M} return red or M depending on iteration order.
        if (map1.size() != map2.size()) {
            return null;
        }
        String repeatValue = null;
        for(Map.Entry<String, String> e:map1.entrySet()){
            String key = e.getKey();
            String value = e.getValue();
            repeatValue = e.getValue();
            // A null value counts as equal only when the other map also holds the key and maps it
            // to null.
            if(value==null){
                if(map2.get(key)!=null || map2.containsKey(key) == false){
                    return null;
                }
            }else{
                if(!value.equals(map2.get(key))){
                    return null;
                }
            }
        }
        return repeatValue;
    }

    /**
     * @description 校验默认仓类型
     */
    protected void validateWarehouseType(ImportCreateMpExcelDTO excelDto, Integer isFast) {
        // The warehouse type is mandatory. Fast imports must give the string form of YES or NO and
        // are rewritten through keyMap, "0" to Y and "1" to N, so validateBatchStrategy and
        // buildProductInfo see Y/N in both modes. Non-fast imports must already be Y or N. Round
        // trip example: fast "0" becomes Y here and 0 in buildProductInfo.
        String warehouseTypeString = excelDto.getWarehouseTypeString();
        if (StringUtils.isBlank(warehouseTypeString)) {
            throw OdyExceptionFactory.businessException("100126");
        }
        if(MpCommonConstant.YES.equals(isFast)){
            if (isNotOneTwo(warehouseTypeString)){
                throw OdyExceptionFactory.businessException("102007");
            }
            Map<String,String> keyMap = new HashMap<>();
            keyMap.put("0",ImportCreateMpEnum.Y.name());
            keyMap.put("1",ImportCreateMpEnum.N.name());
            excelDto.setWarehouseTypeString(keyMap.get(warehouseTypeString));
        }else{
            if (isNotOrYes(warehouseTypeString)) {
                throw OdyExceptionFactory.businessException("100127");
            }
        }
    }

    /**
     * @description 校验是否为加工品
     */
    protected void validateMachiningType(String machiningTypeString) {
        // Optional. When given, the value must be exactly Y or N.
        if (StringUtils.isBlank(machiningTypeString)) {
            return;
        }
        if (isNotOrYes(machiningTypeString)) {
            throw OdyExceptionFactory.businessException("102000");
        }
    }

    /**
     * @description 校验是否可追溯
     */
    protected void validateCanTrace(String canTraceString) {
        // Optional. When given, the value must be exactly Y or N.
        if (StringUtils.isBlank(canTraceString)) {
            return;
        }
        if (isNotOrYes(canTraceString)) {
            throw OdyExceptionFactory.businessException("102001");
        }
    }

    /**
     * @description 校验类目
     */
    protected void validateCategory(Long categoryId) {
        // Reads the category within the current company taken from SystemContext. A category whose
        // isLeaves is 2 is rejected with 100128; any other value passes.
        CategoryPO category = categoryMapper.getCategoryById(categoryId, SystemContext.getCompanyId());
        if (Objects.equals(category.getIsLeaves(), 2)) {
            throw OdyExceptionFactory.businessException("100128");
        }
    }

    /**
     * @description 导入的属性名须都存在于类目属性中
     */
    protected void validateAttNameList(Long categoryId, List<String> attNameListBefore) {
        // A category with no attributes accepts any names, because the method returns before
        // checking. Otherwise every imported name must be one of the category's attribute names,
        // and the first missing name is reported with 100129.
        CategoryAttributeVO attributeVO = new CategoryAttributeVO();
        attributeVO.setCategoryId(categoryId);
        List<CategoryAttributeVO> attributeVOS = categoryAttributeService.listCategoryAttributes(attributeVO);
        List<String> attNameListAfter = new ArrayList<>();
        if (CollectionUtils.isEmpty(attributeVOS)) {
            return;
        }
        attributeVOS.forEach(x -> attNameListAfter.add(x.getName()));
        if (CollectionUtils.isNotEmpty(attNameListBefore)) {
            for (String nameBefore : attNameListBefore) {
                if (!attNameListAfter.contains(nameBefore)) {
                    throw OdyExceptionFactory.businessException("100129",new Object[]{nameBefore});
                }
            }
        }

    }

    /**
     * @description 导入的普通属性名和系列属性名须都存在于类目属性中
     */
    protected void validateSeriesAttNameList(ImportTaskContentDTO contentDTO) {
        // Category attributes are split by attType: ATT_TYPE_PRODUCT goes to the regular list and
        // every other type to the series list. Task names must appear in the matching list (100129
        // for regular, 100130 for series). A category with no attributes skips both checks.
        List<String> attNameListAfter = new ArrayList<>();
        List<String> attNameSeriesListAfter = new ArrayList<>();
        CategoryAttributeVO attributeVO = new CategoryAttributeVO();
        attributeVO.setCategoryId(contentDTO.getCategoryId());
        List<CategoryAttributeVO> attributeVOS = categoryAttributeService.listCategoryAttributes(attributeVO);
        if (CollectionUtils.isEmpty(attributeVOS)) {
            return;
        }
        attributeVOS.forEach(x -> {
            if (MpCommonConstant.ATT_TYPE_PRODUCT.equals(x.getAttType())) {
                attNameListAfter.add(x.getName());
            } else {
                attNameSeriesListAfter.add(x.getName());
            }
        } );
        for (String attNameBefore : contentDTO.getAttNameList()) {
            if (!attNameListAfter.contains(attNameBefore)) {
                throw OdyExceptionFactory.businessException("100129",new Object[]{attNameBefore});
            }
        }
        for (String seriesAttNameBefore : contentDTO.getAttNameSeriesList()) {
            if (!attNameSeriesListAfter.contains(seriesAttNameBefore)) {
                throw OdyExceptionFactory.businessException("100130",new Object[]{seriesAttNameBefore});
            }
        }

    }

    /**
     * @description 构建返回数据
     */
    protected ImportCreateMpOutDTO buildReturnData(ImportCreateMpInDTO importCreateMpInDTO, Map<Integer, String> rowNum2ErrMsg) {
        // Any recorded row error makes the whole task IMPORT_TASK_STATUS_4 and produces an
        // annotated copy of the workbook, with its URL and a generated file name. Otherwise the
        // status is IMPORT_TASK_STATUS_3.
        ImportCreateMpOutDTO importCreateMpOutDTO = new ImportCreateMpOutDTO();
        // 处理错误消息
        if (rowNum2ErrMsg.size() > 0) {
            String errorUrl = ExcelUtils.updateWorkBookWithErrorMsg(importCreateMpInDTO.getWorkbook(), rowNum2ErrMsg, importCreateMpInDTO.getTotalNum(), importCreateMpInDTO
                    .getImportFileSuffix());
            importCreateMpOutDTO.setFailFilePath(errorUrl);
            importCreateMpOutDTO.setFailFileName(generateFailFileName(importCreateMpInDTO));
            importCreateMpOutDTO.setStatus(MpStatusEnum.IMPORT_TASK_STATUS_4.getCode());
        } else {
            importCreateMpOutDTO.setStatus(MpStatusEnum.IMPORT_TASK_STATUS_3.getCode());
        }
        // Counts are per row number, because rowNum2ErrMsg holds one message per row. Example: 10
        // rows with errors on rows 2, 5 and 9 give 7 successes and 3 failures, and a second error
        // stored for row 5 would not change either count.
        importCreateMpOutDTO.setSuccessNum(importCreateMpInDTO.getTotalNum() - rowNum2ErrMsg.size());
        importCreateMpOutDTO.setFailNum(rowNum2ErrMsg.size());
        return importCreateMpOutDTO;
    }

    private String generateFailFileName(ImportCreateMpInDTO importCreateMpInDTO) {
        // The name is built from a fixed prefix, the product type's configured name or a default
        // when PRODUCT_TYPE has no entry, "-", the type-of-product name followed by "-" when
        // configured, the category name, "-", the current day as yyyyMMdd, and the import file
        // suffix.
        String[] categories={"PRODUCT_TYPE","TYPE_OF_PRODUCT"};
        Map<String, Map<String, Object>> codeMap = configManager.selectMulti(categories);
        ImportTaskContentDTO contentDTO = importCreateMpInDTO.getImportTaskContentDTO();
        Integer type = contentDTO.getType();
        Integer typeOfProduct = contentDTO.getTypeOfProduct();
        String categoryName = contentDTO.getCategoryName();
        StringBuilder sb=new StringBuilder();
        sb.append("失败数据");
        String typeCode=String.valueOf(type);
        String name="商品";
        Map<String, Object> productTypeMap = codeMap.getOrDefault("PRODUCT_TYPE", Collections.emptyMap());
        if (productTypeMap.get(typeCode)!=null){
            name=productTypeMap.get(typeCode).toString();
        }
        sb.append(name);
        sb.append("-");
        Map<String, Object> typeOfProductMap = codeMap.getOrDefault("TYPE_OF_PRODUCT", Collections.emptyMap());
        if (typeOfProductMap.get(typeOfProduct.toString())!=null){
            sb.append(typeOfProductMap.get(typeOfProduct.toString()).toString());
            sb.append("-");
        }
        sb.append(categoryName);
        sb.append("-");
        sb.append(DateUtil.getCurrentTime("yyyyMMdd"));
        sb.append(importCreateMpInDTO.getImportFileSuffix());
        return sb.toString();
    }

    /**
     * @description 公共校验，返回校验后组装的商品数据
     */
    public MerchantProductDTO validate(ImportCreateMpExcelDTO excelDTO, ImportCreateMpInDTO importCreateMpInDTO, Set<String> codeSet,
                                       Map<Integer, String> rowNum2ErrMsg, List<String> barCodeList, Map<String, SupplierOutDTO> supplierMap, Map<String, Long> codeCategoryMapping) {
        // Runs the per-row checks in a fixed order and stops at the first failure by letting the
        // business exception propagate. Only the series checks below also record a message in
        // rowNum2ErrMsg. The returned DTO collects the ids and objects that buildData needs.
        MerchantProductDTO merchantProductDTO = new MerchantProductDTO();
        merchantProductDTO.setDataType(importCreateMpInDTO.getDataType());
        // 快速编码
        validateFastCode(excelDTO.getFastCode());
        // 自定义属性 ATTRIBUTE1-4,ATTRIBUTE_VALUE1-4
        validateFastAtt(excelDTO,importCreateMpInDTO);

        // 中文名字
        validateChineseName(excelDTO.getChineseName());
        // 外文名字
        validateEnglishNameName(excelDTO.getEnglishName());
        // 商品编码
        validateCode(excelDTO.getCode(), codeSet, importCreateMpInDTO, Boolean.FALSE);
        // The code is added only after validateCode, so a row does not collide with its own code.
        // For series products the same set later receives the SKU codes too.
        codeSet.add(excelDTO.getCode());
        // 主商品sku类目相同
        validateCodeAndCategoryId(excelDTO.getCode(), importCreateMpInDTO.getCategoryId(),codeCategoryMapping);
        codeCategoryMapping.put(excelDTO.getCode(), importCreateMpInDTO.getCategoryId());
        // 供应商
        validateSupplier(excelDTO, supplierMap);
        // 商品描述
        validateSubtitle(excelDTO.getSubtitle());
        // 商品描述2
        validateSubtitle2(excelDTO.getSubtitleLan2());
        // 品牌
        Long brandId = validateBrand(excelDTO.getBrandName(), importCreateMpInDTO);
        merchantProductDTO.setBrandId(brandId);
        // 品牌型号
        merchantProductDTO.setMpModel(validateBrandModel(excelDTO, brandId));
        // 礼品卡校验有效期
        List gitftAndPickUpConfigList = productTypeConfigService.getGiftAndPickUpConfigList();
        // Gift and pick-up card types force the unit name to Pcs before the unit check, overriding
        // the column, and validate the expiry columns. validateExpiryDateType fills and returns
        // the same DTO it is given.
        if (gitftAndPickUpConfigList.contains(importCreateMpInDTO.getType().toString())) {
            excelDTO.setCalculationUnitName("Pcs");
            merchantProductDTO = validateExpiryDateType(merchantProductDTO, excelDTO.getExpiryDateValueString(), excelDTO.getExpiryDateUnitString());
        }
        // 计量单位
        CalculationUnitDTO unitDTO = validateMainUnit(excelDTO.getCalculationUnitName());
        merchantProductDTO.setUnitDTO(unitDTO);
        //  校验主单位和克的转化关系 和 校验售价计价单位 和 进价计价单位
        List weighConfigList = productTypeConfigService.getWeighConfigList();
        // Weighed types also need the gram conversion and both price unit types. The isFast
        // branches inside those checks apply whenever the input says fast, even on this path.
        if (weighConfigList.contains(importCreateMpInDTO.getType().toString())) {
            merchantProductDTO.setUnitG(validateMainUnitToGram(importCreateMpInDTO, unitDTO, excelDTO.getMainToGString()));
            validateSalePriceUnitType(excelDTO, importCreateMpInDTO.getIsFast());
            validatePurchasePriceUnitType(excelDTO, importCreateMpInDTO.getIsFast());
        }
        // artno
        validateArtNo(excelDTO.getArtNo());
        // 原产地
        validatePlaceOriginName(excelDTO.getPlaceOriginName());
        // 净重区间
        validateNetWeight(excelDTO.getNetWeightStartString(), excelDTO.getNetWeightString());
        // 发票属性
        validateVoice(excelDTO.getIsInvoiceString(), excelDTO.getIsVatInvoiceString(), excelDTO.getIsForceInvoiceString());
        // 安全属性
        merchantProductDTO.setSecurityIds(validateSecurity(excelDTO.getSecurityString(), importCreateMpInDTO));
        // 校验默认仓类型
        validateWarehouseType(excelDTO, importCreateMpInDTO.getIsFast());
        // 加工品
        validateMachiningType(excelDTO.getMachiningTypeString());
        // 可追溯商品
        validateCanTrace(excelDTO.getCanTraceString());
        // General series products price each SKU instead of the parent, so the parent's sale price
        // is required only for other types.
        if(!productTypeConfigService.isGeneralSeriesMp(importCreateMpInDTO.getType(),importCreateMpInDTO.getTypeOfProduct())){
            // 校验含税售价
            validateSalePriceWithTax(excelDTO.getSalePriceWithTaxString());
        }
        // 校验标准价/市场价
        validateMarketPrice(excelDTO.getMarketPriceString());
        // 校验商家含税进价
        validatePurchasePriceWithTax(excelDTO.getPurchasePriceWithTaxString());
        // 校验税率
        merchantProductDTO.setMpTaxRateVO(validateTaxRate(excelDTO.getChineseName(), excelDTO.getSaleTaxRateString(), importCreateMpInDTO.getIsFast()));
        // 礼品卡特有属性
        List giftCardConfigList = productTypeConfigService.getGiftConfigList();
        // 电子卡特有属性
        List electronicGiftAndPickUpConfigList = productTypeConfigService.getElectronicGiftAndPickUpConfigList();
        // 自提卡特有属性
        List pickUpConfigList = productTypeConfigService.getPickUpConfigList();
        // Type-specific checks: gift card types need a face value, electronic card types must
        // leave the barcode empty, and pick-up card types must bind an existing product, whose id
        // is stored as the relation product id.
        if (giftCardConfigList.contains(importCreateMpInDTO.getType().toString())) {
            BigDecimal faceValue = validateFaceValue(excelDTO.getFaceValueString());
            merchantProductDTO.setFaceValue(faceValue);
        }
        if (electronicGiftAndPickUpConfigList.contains(importCreateMpInDTO.getType().toString())) {
            validateGiftAndPickUpCardBarcode(excelDTO.getBarCode());
        }
        if (pickUpConfigList.contains(importCreateMpInDTO.getType().toString())) {
            Long relationProductId = validateBindProduct(excelDTO.getBindProductCode(), importCreateMpInDTO);
            merchantProductDTO.setRelationProductId(relationProductId);
        }
        // For series products the SKU attribute maps must be complete and distinct. Any failure,
        // including an empty map reported as 100131, is logged, stored against the parent row, and
        // rethrown wrapped as 100004.
        if(productTypeConfigService.isGeneralSeriesMp(importCreateMpInDTO.getType(),importCreateMpInDTO.getTypeOfProduct())){
            try {
                Integer index = validateSeriesAttribute(excelDTO.getSeriesAttList());
                if (index !=-1){
                    throw OdyExceptionFactory.businessException("100131");
                }
            } catch (Exception e){
                OdyExceptionFactory.log(e);
                LOGGER.error("系列属性校验出错:{}", e.getMessage(), e);
                rowNum2ErrMsg.put(excelDTO.getRowNum(), e.getMessage());
                throw OdyExceptionFactory.businessException(e,"100004");
            }
            // 系列属性
            List<MpAttributeEditVO> saleAttributeEditVOS = buildSeriesAttributes(excelDTO, importCreateMpInDTO);
            merchantProductDTO.setSaleAttributeEditVOS(saleAttributeEditVOS);
            // SKUs are checked in order. A message preset while reading the row fails with 100132,
            // the SKU code must be new (isChildren true), and prices, supplier and tax code are
            // checked against the parent. The first failing SKU records its own row number and
            // stops the loop.
            for (ImportCreateMpExcelDTO sku : excelDTO.getSkuList()) {
                try {
                    if (sku.getErrorMsg() != null){
                        throw OdyExceptionFactory.businessException("100132",new Object[]{sku.getErrorMsg()});
                    }
                    // 商品编码
                    validateCode(sku.getSkuCode(), codeSet,importCreateMpInDTO,Boolean.TRUE);
                    codeSet.add(sku.getSkuCode());
                    // 校验含税售价
                    validateSalePriceWithTax(sku.getSalePriceWithTaxString());
                    // 校验标准价/市场价
                    validateMarketPrice(sku.getMarketPriceString());
                    // 校验商家含税进价
                    validatePurchasePriceWithTax(sku.getPurchasePriceWithTaxString());
                    // 子品信息继承供应商信息
                    validateSkuSupplier(excelDTO,sku);
                    // 子品继承税号
                    validateSkuTaxCode(excelDTO,sku);
                }catch (Exception e){
                    OdyExceptionFactory.log(e);
                    LOGGER.error("子品信息校验出错:" + e.getMessage(), e);
                    rowNum2ErrMsg.put(sku.getRowNum(), e.getMessage());
                    throw OdyExceptionFactory.businessException(e,"100004");
                }
            }
        }
        return merchantProductDTO;
    }

    /**
     * @description 快速编码格式校验
     */
    private void validateFastCode(String fastCode) {
        // Optional. Only a non-blank fast code is limited to 16 characters.
        if(StringUtils.isBlank(fastCode)){
            return;
        }
        if (fastCode.length()>16){
            throw OdyExceptionFactory.businessException("102009");
        }
    }

    /**
     * @description 自定义属性校验
     * 自定义属性与自定义属性值须成对出现
     */
    private void validateFastAtt(ImportCreateMpExcelDTO excelDTO, ImportCreateMpInDTO importCreateMpInDTO) {
        // Each of the four custom attribute pairs must be filled on both sides or left blank on
        // both. Example: attribute2 "colour" with a blank value fails with 102008, as does a value
        // without a name.
        String attribute1 = excelDTO.getAttribute1();
        String attribute2 = excelDTO.getAttribute2();
        String attribute3 = excelDTO.getAttribute3();
        String attribute4 = excelDTO.getAttribute4();
        String attributeValue1 = excelDTO.getAttributeValue1();
        String attributeValue2 = excelDTO.getAttributeValue2();
        String attributeValue3 = excelDTO.getAttributeValue3();
        String attributeValue4 = excelDTO.getAttributeValue4();
        String errorCode ="102008";
        // 属性名与属性值只填了其中一个
        if (StringUtils.isNotBlank(attribute1) && StringUtils.isBlank(attributeValue1) || StringUtils.isBlank(attribute1) && StringUtils.isNotBlank(attributeValue1) ){
            throw OdyExceptionFactory.businessException(errorCode);
        }
        if (StringUtils.isNotBlank(attribute2) && StringUtils.isBlank(attributeValue2) || StringUtils.isBlank(attribute2) && StringUtils.isNotBlank(attributeValue2) ){
            throw OdyExceptionFactory.businessException(errorCode);
        }
        if (StringUtils.isNotBlank(attribute3) && StringUtils.isBlank(attributeValue3) || StringUtils.isBlank(attribute3) && StringUtils.isNotBlank(attributeValue3) ){
            throw OdyExceptionFactory.businessException(errorCode);
        }
        if (StringUtils.isNotBlank(attribute4) && StringUtils.isBlank(attributeValue4) || StringUtils.isBlank(attribute4) && StringUtils.isNotBlank(attributeValue4) ){
            throw OdyExceptionFactory.businessException(errorCode);
        }
    }

    /**
     * @description 导入商品公共构建数据
     */
    public void buildData(ImportCreateMpExcelDTO excelDTO, ImportCreateMpInDTO mpInDTO, MerchantProductDTO merchantProductDTO, List<ProductEditVO> productEditVOS, Set<String> barCodeSet) {
        // Assembles one ProductEditVO for a validated row and appends it to productEditVOS. It
        // reads the brand, unit, security ids, tax rate, sale attributes and relation id from
        // merchantProductDTO, which validate and fastValidate fill.
        ProductEditVO productEditVO = new ProductEditVO();
        productEditVO.setRowNum(excelDTO.getRowNum());
        // 新增商品
        productEditVO.setIsAdd(Boolean.TRUE);
        productEditVO.setIsImport(Boolean.TRUE);
        // 商品所属类型(商家 | Pop)
        productEditVO.setDataType(merchantProductDTO.getDataType());

        productEditVO.setMediaList(Collections.emptyList());
        productEditVO.setDescribePOS(Collections.emptyList());
        ProductVO productVo = buildProductVO(mpInDTO, merchantProductDTO);
        // buildProductVO copies the code from merchantProductDTO, which validate and fastValidate
        // do not set, so the row's code is written here.
        productVo.setCode(excelDTO.getCode());
        productVo.setCanTrace(Objects.equals(excelDTO.getCanTraceString(),ImportCreateMpEnum.Y.name()) ? MpCommonConstant.YES : MpCommonConstant.NO);
        ProductInfoVO productInfoVO = buildProductInfo(excelDTO, mpInDTO, merchantProductDTO);
        // 采购属性
        MpPurchaseControlVO purchaseControlVO = buildPurchaseControlVO(excelDTO);
        // 安全属性
        List<MerchantSecurityRelationPO> relationPOS = buildSecurityRelations(merchantProductDTO);
        // 普通属性
        List<MpAttributeEditVO> attributeEditVOS = buildAttributes(excelDTO, mpInDTO);
        // 商家定价信息
        List<MpBarcodePriceEditVO> barcodePriceEditVOS ;
        // Building still validates: buildAttributes runs validateAttributes and both price
        // builders run validateBarCodes, so buildData can also throw business exceptions. Series
        // products get one price entry per SKU; other types get a single entry from the row.
        if(productTypeConfigService.isGeneralSeriesMp(mpInDTO.getType(),mpInDTO.getTypeOfProduct())){
            // 如果为系列商品，系列销售属性sku属性的拼接
            barcodePriceEditVOS = buildSeriesBarcodePrices(excelDTO, mpInDTO, barCodeSet);
        }else{
            barcodePriceEditVOS = buildBarcodePrices(excelDTO, mpInDTO, barCodeSet);
        }
        //关联商品商品主键id
        if (merchantProductDTO.getRelationProductId() != null){
            productEditVO.setRelationProductId(merchantProductDTO.getRelationProductId());
        }
        productEditVO.setProductVO(productVo);
        productEditVO.setProductInfoVO(productInfoVO);
        productEditVO.setControlPO(purchaseControlVO);
        productEditVO.setRelationPOS(relationPOS);
        productEditVO.setAttributeEditVOS(attributeEditVOS);
        productEditVO.setSaleAttributeEditVOS(merchantProductDTO.getSaleAttributeEditVOS());
        productEditVO.setBarcodePriceVOS(barcodePriceEditVOS);
        productEditVO.setTaxRateVO(merchantProductDTO.getMpTaxRateVO());
        productEditVOS.add(productEditVO);
    }

    /**
     * @description 普通商品组装ProductVO
     */
    ProductVO buildProductVO(ImportCreateMpInDTO mpInDTO, MerchantProductDTO merchantProductDTO) {
        // Holds only the product header fields: merchant, code, data type and type of product. All
        // descriptive fields go into ProductInfoVO.
        ProductVO productVo = new ProductVO();
        // 商家ID
        productVo.setMerchantId(mpInDTO.getMerchantId());
        productVo.setCode(merchantProductDTO.getCode());
        productVo.setDataType(merchantProductDTO.getDataType());
        productVo.setTypeOfProduct(mpInDTO.getTypeOfProduct());
        return productVo;
    }

    /**
     * 药品导入行字段校验
     */
    private static final Validator MEDICAL_EXCEL_ROW_VALIDATOR = Validator.byAnd(
            // 通用名称
            Validator.stringLengthBetween(1, 100, "medicalGeneralName"),
            // 剂型
            Validator.stringLengthBetween(1, 30, "medicalPotionType"),
            // 中心编码
            Validator.stringLengthBetween(1, 50, "medicalCenteredCode"),
            // 药品类型
            Validator.stringNotBlank("medicalTypeStr"),
            // 处方药类型
            Validator.byOr(
                    Validator.fieldNull("medicalOtcTypeStr"),
                    Validator.stringNotBlank("medicalOtcTypeStr")
            ),
            // 生产企业
            Validator.stringLengthBetween(1, 100, "medicalManufacturer"),
            // 生产企业简称
            Validator.byOr(
                    Validator.fieldNull("medicalManufacturerAbbv"),
                    Validator.stringLengthBetween(1, 30, "medicalManufacturerAbbv")
            ),
            // 小包装条码
            Validator.byOr(
                    Validator.fieldNull("medicalPackageBarcode"),
                    Validator.stringLengthBetween(1, 50, "medicalPackageBarcode")
            ),
            // 箱条码
            Validator.byOr(
                    Validator.fieldNull("medicalCartonBarcode"),
                    Validator.stringLengthBetween(1, 50, "medicalCartonBarcode")
            ),
            // 批准文号
            Validator.byOr(
                    Validator.fieldNull("medicalApprovalNumber"),
                    Validator.stringLengthBetween(1, 30, "medicalApprovalNumber")
            ),
            // 批准文号有效期
            Validator.byOr(
                    Validator.fieldNull("medicalApprovalExpirationStr"),
                    Validator.fieldMatchPattern("2\\d{3}-[01]\\d-[0-3]\\d [012]\\d(:[0-5]\\d){2}", "medicalApprovalExpiration")
            ),
            // 药品有效期
            Validator.stringLengthBetween(1, 30, "medicalExpiration"),
            // 靶向疾病
            Validator.stringLengthBetween(1, 100, "medicalTargetDisease"),
            // 成分
            Validator.byOr(
                    Validator.fieldNull("medicalComponents"),
                    Validator.stringLengthBetween(1, 200, "medicalComponents")
            ),
            // 储藏
            Validator.byOr(
                    Validator.fieldNull("medicalStorage"),
                    Validator.stringLengthBetween(1, 100, "medicalStorage")
            ),
            // 性状
            Validator.byOr(
                    Validator.fieldNull("medicalTraits"),
                    Validator.stringLengthBetween(1, 50, "medicalTraits")
            ),
            // 包装
            Validator.byOr(
                    Validator.fieldNull("medicalPackage"),
                    Validator.stringLengthBetween(1, 30, "medicalPackage")
            ),
            // 执行标准
            Validator.byOr(
                    Validator.fieldNull("medicalStandard"),
                    Validator.stringLengthBetween(1, 30, "medicalStandard")
            ),
            // 孕妇
            Validator.byOr(
                    Validator.fieldNull("medicalPregnant"),
                    Validator.stringLengthBetween(1, 30, "medicalPregnant")
            ),
            // 儿童
            Validator.byOr(
                    Validator.fieldNull("medicalChild"),
                    Validator.stringLengthBetween(1, 30, "medicalChild")
            ),
            // 适应症、用法用量
            Validator.byOr(
                    Validator.fieldNull("medicalUsageNote"),
                    Validator.stringLengthBetween(1, 50, "medicalUsageNote")
            ),
            // 老年
            Validator.byOr(
                    Validator.fieldNull("medicalOldAge"),
                    Validator.stringLengthBetween(1, 30, "medicalOldAge")
            ),
            // 副作用
            Validator.byOr(
                    Validator.fieldNull("medicalSideEffects"),
                    Validator.stringLengthBetween(1, 100, "medicalSideEffects")
            ),
            // 临床试验
            Validator.byOr(
                    Validator.fieldNull("medicalClinicalTrials"),
                    Validator.stringLengthBetween(1, 50, "medicalClinicalTrials")
            ),
            // 禁忌
            Validator.byOr(
                    Validator.fieldNull("medicalTaboos"),
                    Validator.stringLengthBetween(1, 100, "medicalTaboos")
            ),
            // 超过服用量
            Validator.byOr(
                    Validator.fieldNull("medicalExcessiveAmount"),
                    Validator.stringLengthBetween(1, 30, "medicalExcessiveAmount")
            ),
            // 注意
            Validator.byOr(
                    Validator.fieldNull("medicalNotes"),
                    Validator.stringLengthBetween(1, 100, "medicalNotes")
            ),
            // 毒理
            Validator.byOr(
                    Validator.fieldNull("medicalToxicology"),
                    Validator.stringLengthBetween(1, 50, "medicalToxicology")
            ),
            // 适宜人群
            Validator.byOr(
                    Validator.fieldNull("medicalSuitPopulation"),
                    Validator.stringLengthBetween(1, 50, "medicalSuitPopulation")
            ),
            // 动态
            Validator.byOr(
                    Validator.fieldNull("medicalDynamics"),
                    Validator.stringLengthBetween(1, 50, "medicalDynamics")
            ),
            // 不适宜人群
            Validator.byOr(
                    Validator.fieldNull("medicalUnsuitPopulation"),
                    Validator.stringLengthBetween(1, 50, "medicalUnsuitPopulation")
            ),
            // 例外人群
            Validator.byOr(
                    Validator.fieldNull("medicalExceptionalPopulation"),
                    Validator.stringLengthBetween(1, 50, "medicalExceptionalPopulation")
            ),
            // 执行标准
            Validator.byOr(
                    Validator.fieldNull("medicalExecutionStandard"),
                    Validator.stringLengthBetween(1, 30, "medicalExecutionStandard")
            ),
            // 相互作用
            Validator.byOr(
                    Validator.fieldNull("medicalMutualEffects"),
                    Validator.stringLengthBetween(1, 100, "medicalMutualEffects")
            ),
            // 批准时间
            Validator.byOr(
                    Validator.fieldNull("medicalApproveDateStr"),
                    Validator.fieldMatchPattern("2\\d{3}-[01]\\d-[0-3]\\d [012]\\d(:[0-5]\\d){2}", "medicalApproveDateStr")
            ),
            // 效果
            Validator.byOr(
                    Validator.fieldNull("medicalEffects"),
                    Validator.stringLengthBetween(1, 100, "medicalEffects")
            ),
            // 更新时间
            Validator.byOr(
                    Validator.fieldNull("medicalUpdateDateStr"),
                    Validator.fieldMatchPattern("2\\d{3}-[01]\\d-[0-3]\\d [012]\\d(:[0-5]\\d){2}", "medicalUpdateDateStr")
            ),
            // 麻黄碱
            Validator.byOr(
                    Validator.fieldNull("medicalEphedrine"),
                    Validator.fieldMatchPattern("Y|N", "medicalEphedrineStr")
            ),
            // 含抗生素
            Validator.byOr(
                    Validator.fieldNull("medicalAntibiotics"),
                    Validator.fieldMatchPattern("Y|N", "medicalAntibioticsStr")
            ),
            // 含妊娠类药品
            Validator.byOr(
                    Validator.fieldNull("medicalAbortion"),
                    Validator.fieldMatchPattern("Y|N", "medicalAbortionStr")
            ),
            // 医保
            Validator.byOr(
                    Validator.fieldNull("medicalMedicare"),
                    Validator.fieldMatchPattern("Y|N", "medicalMedicareStr")
            )
    );
    /**
     * @description 普通商品excel转换ProductInfoVO
     */
    ProductInfoVO buildProductInfo(ImportCreateMpExcelDTO excelDTO, ImportCreateMpInDTO mpInDTO, MerchantProductDTO merchantProductDTO) {
        // Copies the row's text fields and the resolved ids into ProductInfoVO. Numeric columns
        // validated earlier are converted here, so blank weights become null rather than zero.
        ProductInfoVO productInfoVO = new ProductInfoVO();
        productInfoVO.setChineseName(excelDTO.getChineseName());
        productInfoVO.setEnglishName(excelDTO.getEnglishName());
        productInfoVO.setArtNo(excelDTO.getArtNo());
        productInfoVO.setSubtitle(excelDTO.getSubtitle());
        productInfoVO.setSubtitleLan2(excelDTO.getSubtitleLan2());
        productInfoVO.setType(mpInDTO.getType());
        productInfoVO.setCategoryId(mpInDTO.getCategoryId());
        productInfoVO.setBrandId(merchantProductDTO.getBrandId());
        productInfoVO.setCategoryFullIdPath(mpInDTO.getCategoryFullIdPath());
        productInfoVO.setNetWeightStart(StringUtils.isBlank(excelDTO.getNetWeightStartString()) ? null : new BigDecimal(excelDTO.getNetWeightStartString()));
        productInfoVO.setNetWeight(StringUtils.isBlank(excelDTO.getNetWeightString()) ? null : new BigDecimal(excelDTO.getNetWeightString()));
        // A machining value of Y maps to MACHINING_TYPE_2; anything else, including blank, maps to
        // NO.
        productInfoVO.setMachiningType(Objects.equals(excelDTO.getMachiningTypeString(), ImportCreateMpEnum.Y.name()) ? MpCommonConstant.MACHINING_TYPE_2 : MpCommonConstant.NO);
        productInfoVO.setPlaceOriginName(excelDTO.getPlaceOriginName());
        productInfoVO.setBrandId(merchantProductDTO.getBrandId());
        productInfoVO.setMpModel(merchantProductDTO.getMpModel());
        productInfoVO.setFastCode(excelDTO.getFastCode());
        // Batch and outbound strategy are set only when both are present. In fast mode
        // validateBatchStrategy has already replaced the names with an id and a code, which are
        // parsed here as Long and Integer.
        if (StringUtils.isNotBlank(excelDTO.getBatchStrategyIdString()) && StringUtils.isNotBlank(excelDTO.getOutboundStrategyString())){
        productInfoVO.setBatchStrategyId(Long.valueOf(excelDTO.getBatchStrategyIdString()));
        productInfoVO.setOutboundStrategy(Integer.valueOf(excelDTO.getOutboundStrategyString()));
        }
        productInfoVO.setIsInnerSupplier(excelDTO.getIsInnerSupplier());
        productInfoVO.setTaxCode(excelDTO.getTaxCode());
        productInfoVO.setSupplierCode(excelDTO.getSupplierCode());
        productInfoVO.setSupplierId(excelDTO.getSupplierId());
        productInfoVO.setSupplierName(excelDTO.getSupplierName());
        // 商家换算关系
        if (Objects.equals(mpInDTO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_31.getCode())) {
            List configList = productTypeConfigService.getWeighConfigList();
            if (configList.contains(mpInDTO.getType().toString())) {
                productInfoVO.setConversionRate(new BigDecimal(excelDTO.getMainToGString()));
            }
        }
        // The warehouse type starts from the DTO's default. Electronic card types keep that
        // default; other types with a filled column override it, with Y giving 0 and anything else
        // giving 1.
        Integer warehouseType = merchantProductDTO.getDefaultWarehouseType();
        // 电子卡特有属性
        List electronicConfigList = productTypeConfigService.getElectronicGiftAndPickUpConfigList();
        // 电子卡不取导入的仓库类型
        if (!electronicConfigList.contains(mpInDTO.getType().toString()) && StringUtils
                .isNotBlank(excelDTO.getWarehouseTypeString())) {
            warehouseType = Objects.equals(excelDTO.getWarehouseTypeString(), ImportCreateMpEnum.Y.name()) ? 0 : 1;
        }
        productInfoVO.setWarehouseType(warehouseType);
        productInfoVO.setPlaceOriginName(excelDTO.getPlaceOriginName());
        productInfoVO.setUseType(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_0.getCode()); //主商品
        productInfoVO.setIsInvoice(transformYn(excelDTO.getIsInvoiceString()));
        productInfoVO.setIsForceInvoice(transformYn(excelDTO.getIsForceInvoiceString()));
        productInfoVO.setIsVatInvoice(transformYn(excelDTO.getIsVatInvoiceString()));
        // Unit id and code come from the unit resolved during validation. Expiry and face value
        // fields are copied only when validation set them, so other types keep the VO's own
        // defaults.
        CalculationUnitDTO calculationUnitDTO = merchantProductDTO.getUnitDTO();
        if (calculationUnitDTO != null) {
            productInfoVO.setMainUnitId(calculationUnitDTO.getId());
            productInfoVO.setMainUnitCode(calculationUnitDTO.getCalculationUnitCode());
        }
        // 礼品卡有效期
        if (merchantProductDTO.getExpiryDateType() != null) {
            productInfoVO.setExpiryDateType(merchantProductDTO.getExpiryDateType());
        }
        if (merchantProductDTO.getExpiryDateUnit() != null) {
            productInfoVO.setExpiryDateUnit(merchantProductDTO.getExpiryDateUnit());
        }
        if (merchantProductDTO.getExpiryDateValue() != null) {
            productInfoVO.setExpiryDateValue(merchantProductDTO.getExpiryDateValue());
        }
        //自提卡面值
        if (merchantProductDTO.getFaceValue() != null) {
            productInfoVO.setFaceValue(merchantProductDTO.getFaceValue());
        }



        // Medical products run MEDICAL_EXCEL_ROW_VALIDATOR on the whole row. It combines
        // stringLengthBetween rules for mandatory fields with byOr(fieldNull, rule) pairs for
        // optional ones. The date-time pattern checks each digit's range only, so a month of 19 or
        // an hour of 29 would match.
        if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode().equals(productInfoVO.getType())) {
            //抛出校验异常
            MEDICAL_EXCEL_ROW_VALIDATOR.accept(excelDTO);

            //药品类型字典校验
            String medicalType = DictUtils.getCode("MEDICAL_TYPE", excelDTO.getMedicalTypeStr());
            // The medical type text must translate through the MEDICAL_TYPE dictionary to a code,
            // which is then parsed as an integer. The OTC type is optional, but when given it must
            // translate through MEDICAL_OTC_TYPE.
            if (StringUtils.isBlank(medicalType)) {
                throw OdyExceptionFactory.businessException("药品类型格式错误");
            }
            //处方药类型
            String medicalOtcType = null;
            if (StringUtils.isNotBlank(excelDTO.getMedicalOtcTypeStr())) {
                medicalOtcType = DictUtils.getCode("MEDICAL_OTC_TYPE", excelDTO.getMedicalOtcTypeStr());
                if (StringUtils.isBlank(medicalOtcType)) {
                    throw OdyExceptionFactory.businessException("处方药类型格式错误");
                }
            }

            productInfoVO.setMedicalGeneralName(excelDTO.getMedicalGeneralName());
            productInfoVO.setMedicalPotionType(excelDTO.getMedicalPotionType());
            productInfoVO.setMedicalCenteredCode(excelDTO.getMedicalCenteredCode());
            productInfoVO.setMedicalType(Integer.valueOf(medicalType));
            productInfoVO.setMedicalOtcType(medicalOtcType == null ? null : Integer.valueOf(medicalOtcType));
            productInfoVO.setMedicalManufacturer(excelDTO.getMedicalManufacturer());
            productInfoVO.setMedicalManufacturerAbbv(excelDTO.getMedicalManufacturerAbbv());
            productInfoVO.setMedicalPackageBarcode(excelDTO.getMedicalPackageBarcode());
            productInfoVO.setMedicalCartonBarcode(excelDTO.getMedicalCartonBarcode());
            productInfoVO.setMedicalApprovalNumber(excelDTO.getMedicalApprovalNumber());
            productInfoVO.setMedicalApprovalExpirationStr(excelDTO.getMedicalApprovalExpirationStr());
            productInfoVO.setMedicalExpiration(excelDTO.getMedicalExpiration());
            productInfoVO.setMedicalTargetDisease(excelDTO.getMedicalTargetDisease());
            productInfoVO.setMedicalComponents(excelDTO.getMedicalComponents());
            productInfoVO.setMedicalStorage(excelDTO.getMedicalStorage());
            productInfoVO.setMedicalTraits(excelDTO.getMedicalTraits());
            productInfoVO.setMedicalPackage(excelDTO.getMedicalPackage());
            productInfoVO.setMedicalStandard(excelDTO.getMedicalStandard());
            productInfoVO.setMedicalPregnant(excelDTO.getMedicalPregnant());
            productInfoVO.setMedicalChild(excelDTO.getMedicalChild());
            productInfoVO.setMedicalUsageNote(excelDTO.getMedicalUsageNote());
            productInfoVO.setMedicalOldAge(excelDTO.getMedicalOldAge());
            productInfoVO.setMedicalSideEffects(excelDTO.getMedicalSideEffects());
            productInfoVO.setMedicalClinicalTrials(excelDTO.getMedicalClinicalTrials());
            productInfoVO.setMedicalTaboos(excelDTO.getMedicalTaboos());
            productInfoVO.setMedicalExcessiveAmount(excelDTO.getMedicalExcessiveAmount());
            productInfoVO.setMedicalNotes(excelDTO.getMedicalNotes());
            productInfoVO.setMedicalToxicology(excelDTO.getMedicalToxicology());
            productInfoVO.setMedicalSuitPopulation(excelDTO.getMedicalSuitPopulation());
            productInfoVO.setMedicalDynamics(excelDTO.getMedicalDynamics());
            productInfoVO.setMedicalUnsuitPopulation(excelDTO.getMedicalUnsuitPopulation());
            productInfoVO.setMedicalExceptionalPopulation(excelDTO.getMedicalExceptionalPopulation());
            productInfoVO.setMedicalExecutionStandard(excelDTO.getMedicalExecutionStandard());
            productInfoVO.setMedicalMutualEffects(excelDTO.getMedicalMutualEffects());
            productInfoVO.setMedicalApproveDateStr(excelDTO.getMedicalApproveDateStr());
            productInfoVO.setMedicalEffects(excelDTO.getMedicalEffects());
            productInfoVO.setMedicalUpdateDateStr(excelDTO.getMedicalUpdateDateStr());
            // Each Y/N flag becomes 1 for exactly "Y" and 0 otherwise, including blank.
            productInfoVO.setMedicalEphedrine("Y".equals(excelDTO.getMedicalEphedrineStr()) ? 1 : 0);
            productInfoVO.setMedicalAntibiotics("Y".equals(excelDTO.getMedicalAntibioticsStr()) ? 1 : 0);
            productInfoVO.setMedicalAbortion("Y".equals(excelDTO.getMedicalAbortionStr()) ? 1 : 0);
            productInfoVO.setMedicalMedicare("Y".equals(excelDTO.getMedicalMedicareStr()) ? 1 : 0);
        }

        // Extension fields are copied for every product type, medical or not.
        productInfoVO.setExtField1(excelDTO.getExtField1());
        productInfoVO.setExtField2(excelDTO.getExtField2());
        productInfoVO.setExtField3(excelDTO.getExtField3());
        productInfoVO.setExtField4(excelDTO.getExtField4());
        productInfoVO.setExtField5(excelDTO.getExtField5());

        return productInfoVO;
    }


    /**
     * @description 构建商品采购属性
     */
    MpPurchaseControlVO buildPurchaseControlVO(ImportCreateMpExcelDTO excelDTO) {
        // Returns a new control object with no fields set; the Excel row is not read.
        MpPurchaseControlVO controlVO = new MpPurchaseControlVO();
        return controlVO;
    }

    /**
     * @description 构建商品安全属性
     */
    List<MerchantSecurityRelationPO> buildSecurityRelations(MerchantProductDTO merchantProductDTO) {
        // Creates one relation per security id, holding only that id. Null or empty ids from a
        // blank security column give an empty list.
        List<MerchantSecurityRelationPO> relationPOS = new ArrayList<>();
        List<Long> securityIds = merchantProductDTO.getSecurityIds();
        if (CollectionUtils.isNotEmpty(securityIds)) {
            securityIds.forEach(x -> {
                MerchantSecurityRelationPO relationPO = new MerchantSecurityRelationPO();
                relationPO.setSecurityId(x);
                relationPOS.add(relationPO);
            });
        }
        return relationPOS;
    }

    /**
     * @description 构建一般属性（非系列附加属性）
     */
    List<MpAttributeEditVO> buildAttributes(ImportCreateMpExcelDTO excelDTO, ImportCreateMpInDTO mpInDTO) {
        // A null attType selects the regular-attribute branch of validateAttributes, which reads
        // the row's att map.
        return validateAttributes(excelDTO, mpInDTO,null);
    }

    /**
     * @description 构建系列商品附加属性
     */
    List<MpAttributeEditVO> buildSeriesAttributes(ImportCreateMpExcelDTO excelDTO, ImportCreateMpInDTO mpInDTO) {
        // Passing ATT_TYPE_SERIES makes validateAttributes merge values across the SKU attribute
        // maps collected by buildSpuSku.
        return validateAttributes(excelDTO, mpInDTO, MpCommonConstant.ATT_TYPE_SERIES);
    }

    /**
     * @description 构建商家定价（非系列）
     */
    List<MpBarcodePriceEditVO> buildBarcodePrices(ImportCreateMpExcelDTO excelDTO, ImportCreateMpInDTO mpInDTO, Set<String> barCodeSet) {
        // A non-series product has exactly one price entry, built from the row itself.
        List<MpBarcodePriceEditVO> barcodePriceEditVOS = new ArrayList<>();
        MpBarcodePriceEditVO priceEditVO = buildMpBarcodePriceEditVO(excelDTO, mpInDTO, barCodeSet);
        barcodePriceEditVOS.add(priceEditVO);
        return barcodePriceEditVOS;
    }

    /**
     * @description 构建商家定价（系列商品）
     */
    List<MpBarcodePriceEditVO> buildSeriesBarcodePrices(ImportCreateMpExcelDTO excelDTO, ImportCreateMpInDTO mpInDTO,Set<String> barCodeSet) {
        List<MpBarcodePriceEditVO> barcodePriceEditVOS = new ArrayList<>();
        // Adds one entry per SKU in skuList order, each built from the SKU object whose prices and
        // series attributes buildSpuSku set.
        excelDTO.getSkuList().forEach( x -> {
            MpBarcodePriceEditVO priceEditVO = buildMpBarcodePriceEditVO(x, mpInDTO, barCodeSet);
            barcodePriceEditVOS.add(priceEditVO);
        });
        return barcodePriceEditVOS;
    }

    /**
     * @description 构建商品销售定价
     */
    MpBarcodePriceEditVO buildMpBarcodePriceEditVO(ImportCreateMpExcelDTO excelDTO, ImportCreateMpInDTO mpInDTO, Set<String> barCodeSet) {
        MpBarcodePriceEditVO priceEditVO = new MpBarcodePriceEditVO();
        // Barcodes are validated against barCodeSet before this row's barcode cell is added to it,
        // so the check sees only earlier rows.
        List<MpBarcodePriceEditBarcodeVO> barcodeVOS = validateBarCodes(excelDTO.getBarCode(), mpInDTO, barCodeSet);
        priceEditVO.setBarcodes(barcodeVOS);
        // The sale price is parsed without a blank check. For non-series products validate
        // requires it, and for series SKUs the SKU loop checks it.
        priceEditVO.setSalePrice(new BigDecimal(excelDTO.getSalePriceWithTaxString()));
        priceEditVO.setMarketPrice(StringUtils.isBlank(excelDTO.getMarketPriceString()) ? null : new BigDecimal(excelDTO.getMarketPriceString()));
        priceEditVO.setPurchasePrice(StringUtils.isBlank(excelDTO.getPurchasePriceWithTaxString()) ? null : new BigDecimal(excelDTO.getPurchasePriceWithTaxString()));
        priceEditVO.setWeightFloor(StringUtils.isBlank(excelDTO.getNetWeightStartString()) ? null : new BigDecimal(excelDTO.getNetWeightStartString()));
        priceEditVO.setWeightCeiling(StringUtils.isBlank(excelDTO.getNetWeightString()) ? null : new BigDecimal(excelDTO.getNetWeightString()));
        priceEditVO.setSkuCode(excelDTO.getSkuCode());
        List configList = productTypeConfigService.getWeighConfigList();
        // Weighed types carry price unit types. The sale unit type was already mapped to a code by
        // validateSalePriceUnitType, and a blank purchase unit type defaults to
        // PURCHASE_PRICE_UNIT_TYPE_2.
        if (configList.contains(mpInDTO.getType().toString())){
            priceEditVO.setSalePriceUnitType(Integer.parseInt(excelDTO.getSalePriceUnitTypeString()));
            priceEditVO.setPurchasePriceUnitType(StringUtils.isBlank(excelDTO.getPurchasePriceUnitTypeString()) ? PriceTypeEnum.MERCHANT_PRODUCT_PRICE_PURCHASE_PRICE_UNIT_TYPE_2.getCode() : Integer.parseInt(excelDTO.getPurchasePriceUnitTypeString()));
        }
        if(StringUtils.isNotBlank(excelDTO.getBarCode())){
            barCodeSet.add(excelDTO.getBarCode());
        }
        // Each series SKU turns its own attribute map into name/value sale attributes, one per map
        // entry.
        if (productTypeConfigService.isGeneralSeriesMp(mpInDTO.getType(),mpInDTO.getTypeOfProduct())){
            List<MpAttributeItemVO> saleAttrs=new ArrayList<>();
            Map<String, String> seriesMap = excelDTO.getSeriesAtt();
            seriesMap.forEach((key,value)->{
                MpAttributeItemVO itemVO = new MpAttributeItemVO();
                itemVO.setAttrName(key);
                itemVO.setItemValue(value);
                saleAttrs.add(itemVO);
            });
            priceEditVO.setSaleAttrs(saleAttrs);
        }
        return priceEditVO;
    }

    public Map<String, MerchantGetMerchantPageResponse> getMerchantIdByCodes(List<String> merchantCodes) {
        // Codes are de-duplicated and requested as a single page sized to their count, so the
        // whole set is fetched in one call.
        List<String> queryCodes = merchantCodes.stream().distinct().collect(Collectors.toList());
        Map<String, MerchantGetMerchantPageResponse> returnList = new HashMap<>();
        MerchantGetMerchantPageRequest merchantGetMerchantPageRequest = new MerchantGetMerchantPageRequest();
        merchantGetMerchantPageRequest.setCurrentPage(1);
        merchantGetMerchantPageRequest.setItemsPerPage(queryCodes.size());
        merchantGetMerchantPageRequest.setMerchantCodes(queryCodes);
        // A SoaSdkException is logged and yields an empty map. A missing key in the result
        // therefore means either no matching merchant or a failed call.
        try {
            PageResponse<MerchantGetMerchantPageResponse> invoke = SoaSdk
                    .invoke(new MerchantGetMerchantPageRequest()
                            .copyFrom(merchantGetMerchantPageRequest));
            if (invoke != null && CollectionUtils.isNotEmpty(invoke.getListObj())) {
                List<MerchantGetMerchantPageResponse> listObj = invoke.getListObj();
                // Results are keyed by merchant code, with the response object itself as the
                // value.
                Map<String, MerchantGetMerchantPageResponse> collect = listObj.stream().collect(Collectors.toMap(MerchantGetMerchantPageResponse::getMerchantCode, Functions.identity()));
                returnList = collect;
            }
        } catch (SoaSdkException e) {
            OdyExceptionFactory.log(e);
            LOGGER.error("调用MerchantGetMerchantPageRequest失败", e);
        }
        return returnList;
    }

    /**
     * @description 检查类目相关信息
     */
    public String checkSetCategory(ImportCreateMpInDTO importCreateMpInDTO ,ImportCreateMpExcelDTO excelDTO){
        // Looks the row's category code up in the preloaded category list and takes the first
        // match, whatever isFast says.
        String categoryCode = excelDTO.getCategoryCode();
        //  商家分类信息
        CategoryPO categoryByCodeAndMerchantId=null;
            ImportFastCheckParamDTO importFastCheckParam = importCreateMpInDTO.getImportFastCheckParam();
            List<CategoryPO> categoryList = importFastCheckParam.getCategoryList();
            List<CategoryPO> collect = categoryList.stream().filter(x -> x.getCategoryCode().equals(categoryCode)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(collect)){
                categoryByCodeAndMerchantId = collect.get(0);
            }
        // An unknown code returns an error message instead of throwing; success returns null.
        if (categoryByCodeAndMerchantId == null) {
            return "类目信息不存在";
        }
        // On success, the shared input DTO receives the category id, full id path and
        // enableAddAtt. Category-dependent steps such as validateCodeAndCategoryId,
        // validateAttributes and buildProductInfo read these values.
        importCreateMpInDTO.setCategoryId(categoryByCodeAndMerchantId.getId());
        importCreateMpInDTO.setCategoryFullIdPath(categoryByCodeAndMerchantId.getFullIdPath());
        importCreateMpInDTO.setEnableAddAtt(categoryByCodeAndMerchantId.getEnableAddAtt());
        return null;
    }

    /**
     * @description 排上父子品商品信息
     */
    public List<ImportCreateMpExcelDTO> buildSpuSku(List<ImportCreateMpExcelDTO> mpExcelList) {
        // A row with a Chinese name opens a parent, and the following rows with a blank name
        // become its SKUs. Example: rows A, blank, blank, B give parent A with three SKUs (its own
        // copy plus two rows, row numbers 1 to 3) and parent B with one SKU at row 4.
        List<ImportCreateMpExcelDTO> mpExcelListWithSku = new ArrayList<>();
        // fatherIndex points into mpExcelList at the latest named parent. It stays -1 until the
        // first named row.
        int fatherIndex = -1;
        for (int i = 0; i < mpExcelList.size(); i++) {
            ImportCreateMpExcelDTO excelDTO = mpExcelList.get(i);
            // Row numbers are 1-based positions in the given list, and rowNum2ErrMsg and the error
            // workbook are keyed by them.
            excelDTO.setRowNum(i + 1);
            // 中文名为空的行视为子品
            if (StringUtils.isBlank(excelDTO.getChineseName())) {
                // 尚无父品时，当作父品处理
                if(fatherIndex==-1) {
                    // 父品信息
                    mpExcelListWithSku.add(excelDTO);
                    // 子品信息
                    List<ImportCreateMpExcelDTO> skuList = new ArrayList<>();
                    // A blank-name row before any named row becomes a parent itself. Because
                    // fatherIndex stays -1, each such leading row is its own parent with a single
                    // SKU.
                    excelDTO.setSkuList(skuList);
                    ImportCreateMpExcelDTO sku = new ImportCreateMpExcelDTO();
                   //系列属性
                    sku.setSeriesAtt(excelDTO.getSeriesAtt());
                    sku.setSkuCode(excelDTO.getSkuCode());
                    sku.setSkuBarCode(excelDTO.getSkuBarCode());
                    sku.setSalePriceWithTaxString(excelDTO.getSalePriceWithTaxString());
                    sku.setPurchasePriceWithTaxString(excelDTO.getPurchasePriceWithTaxString());
                    sku.setMarketPriceString(excelDTO.getMarketPriceString());
                    sku.setErrorMsg(excelDTO.getErrorMsg());
                    sku.setRowNum(i + 1);
                    skuList.add(sku);
                    List<Map<String,String>> seriesAttList = new ArrayList<>();
                    seriesAttList.add(excelDTO.getSeriesAtt());
                    excelDTO.setSeriesAttList(seriesAttList);
                }else{
                    // Later blank-name rows are appended as themselves, not as copies. Their
                    // series map joins the parent's list for validateSeriesAttribute and
                    // validateAttributes.
                    ImportCreateMpExcelDTO importCreateMpExcelDTO = mpExcelList.get(fatherIndex);
                    importCreateMpExcelDTO.getSkuList().add(excelDTO);
                    importCreateMpExcelDTO.getSeriesAttList().add(excelDTO.getSeriesAtt());
                }
            }else {
                fatherIndex=i;
                // 父品信息
                mpExcelListWithSku.add(excelDTO);
                // 子品信息
                List<ImportCreateMpExcelDTO> skuList = new ArrayList<>();
                excelDTO.setSkuList(skuList);
                // The first SKU of every parent is a copy of the parent row's SKU-level fields, so
                // the parent row also counts as a SKU with its own row number.
                ImportCreateMpExcelDTO sku = new ImportCreateMpExcelDTO();
                //系列属性
                sku.setSeriesAtt(excelDTO.getSeriesAtt());
                sku.setSkuCode(excelDTO.getSkuCode());
                sku.setSkuBarCode(excelDTO.getSkuBarCode());
                sku.setSalePriceWithTaxString(excelDTO.getSalePriceWithTaxString());
                sku.setPurchasePriceWithTaxString(excelDTO.getPurchasePriceWithTaxString());
                sku.setMarketPriceString(excelDTO.getMarketPriceString());
                sku.setNetWeightStartString(excelDTO.getNetWeightStartString());
                sku.setNetWeightString(excelDTO.getNetWeightString());
                sku.setBarCode(excelDTO.getBarCode());
                sku.setErrorMsg(excelDTO.getErrorMsg());
                sku.setRowNum(i + 1);
                skuList.add(sku);
                List<Map<String,String>> seriesAttList = new ArrayList<>();
                seriesAttList.add(excelDTO.getSeriesAtt());
                excelDTO.setSeriesAttList(seriesAttList);
            }
        }
        return mpExcelListWithSku;
    }


    /**
     * @description fast模式下，根据预先查出的信息判断
     */
    public MerchantProductDTO fastValidate(ImportCreateMpExcelDTO excelDTO, ImportCreateMpInDTO importCreateMpInDTO, Set<String> codeSet,
                                       Map<Integer, String> rowNum2ErrMsg, List<String> barCodeList, Map<String, SupplierOutDTO> supplierMap, Map<String, Long> codeCategoryMapping,  Map<String, String> batchStrategyMap) {
        // Follows validate step by step, but resolves code, brand, model, unit and security
        // against ImportFastCheckParamDTO and adds the batch strategy check. Supplier, expiry
        // units and tax rate still use their usual remote or config lookups.
        MerchantProductDTO merchantProductDTO = new MerchantProductDTO();
        merchantProductDTO.setDataType(importCreateMpInDTO.getDataType());
        ImportFastCheckParamDTO importFastCheckParamDTO = importCreateMpInDTO.getImportFastCheckParam();
        // 快速编码
        validateFastCode(excelDTO.getFastCode());
        //属性
        validateFastAtt(excelDTO,importCreateMpInDTO);

        // 中文名字
        validateChineseName(excelDTO.getChineseName());
        // 外文名字
        validateEnglishNameName(excelDTO.getEnglishName());
        // 商品编码
        fastValidateCode(excelDTO.getCode(), codeSet, importCreateMpInDTO, Boolean.FALSE);
        codeSet.add(excelDTO.getCode());
        // 主商品sku类目相同
        validateCodeAndCategoryId(excelDTO.getCode(), importCreateMpInDTO.getCategoryId(),codeCategoryMapping);
        codeCategoryMapping.put(excelDTO.getCode(), importCreateMpInDTO.getCategoryId());
        // 供应商
        validateSupplier(excelDTO, supplierMap);
        // 商品描述
        validateSubtitle(excelDTO.getSubtitle());
        // 商品描述2
        validateSubtitle2(excelDTO.getSubtitleLan2());
        // 品牌
        Long brandId = fastValidateBrand(importFastCheckParamDTO,excelDTO.getBrandName(), importCreateMpInDTO);
        merchantProductDTO.setBrandId(brandId);
        // 品牌型号
        merchantProductDTO.setMpModel(fastValidateBrandModel(importFastCheckParamDTO,excelDTO, brandId));
        // 礼品卡校验有效期
        List gitftAndPickUpConfigList = productTypeConfigService.getGiftAndPickUpConfigList();
        if (gitftAndPickUpConfigList.contains(importCreateMpInDTO.getType().toString())) {
            excelDTO.setCalculationUnitName("Pcs");
            merchantProductDTO = validateExpiryDateType(merchantProductDTO, excelDTO.getExpiryDateValueString(), excelDTO.getExpiryDateUnitString());
        }
        // 计量单位
        CalculationUnitDTO unitDTO = fastValidateMainUnit(importFastCheckParamDTO,excelDTO.getCalculationUnitName());
        merchantProductDTO.setUnitDTO(unitDTO);
        //  校验主单位和克的转化关系 和 校验售价计价单位 和 进价计价单位
        List weighConfigList = productTypeConfigService.getWeighConfigList();
        if (weighConfigList.contains(importCreateMpInDTO.getType().toString())) {
            merchantProductDTO.setUnitG(validateMainUnitToGram(importCreateMpInDTO, unitDTO, excelDTO.getMainToGString()));
            validateSalePriceUnitType(excelDTO, importCreateMpInDTO.getIsFast());
            validatePurchasePriceUnitType(excelDTO, importCreateMpInDTO.getIsFast());
        }
        // artno
        validateArtNo(excelDTO.getArtNo());
        // 原产地
        validatePlaceOriginName(excelDTO.getPlaceOriginName());
        // 净重区间
        validateNetWeight(excelDTO.getNetWeightStartString(), excelDTO.getNetWeightString());
        // 发票属性
        validateVoice(excelDTO.getIsInvoiceString(), excelDTO.getIsVatInvoiceString(), excelDTO.getIsForceInvoiceString());
        // 安全属性
        merchantProductDTO.setSecurityIds(fastValidateSecurity(importFastCheckParamDTO,excelDTO.getSecurityString(), importCreateMpInDTO));
        // 校验默认仓类型
        validateWarehouseType(excelDTO, importCreateMpInDTO.getIsFast());
        // 如果使用快速模式，需要单独校验出库策略，以方便后期使用
        validateBatchStrategy(importCreateMpInDTO,excelDTO,batchStrategyMap);
        // The converted strategy pair for this code is remembered as id followed by code, or as ""
        // when both are blank. validateBatchStrategy compares later rows with the same code
        // against it. Example: a first row with no strategy stores "", so a later row with the
        // same code that names a strategy fails with 105252.
        String bsiStr = excelDTO.getBatchStrategyIdString() == null ? "" : excelDTO.getBatchStrategyIdString();
        String osStr = excelDTO.getOutboundStrategyString() == null ? "" :excelDTO.getOutboundStrategyString();
        batchStrategyMap.put(excelDTO.getCode(), bsiStr+osStr);
        // 加工品
        validateMachiningType(excelDTO.getMachiningTypeString());
        // 可追溯商品
        validateCanTrace(excelDTO.getCanTraceString());
        if(!productTypeConfigService.isGeneralSeriesMp(importCreateMpInDTO.getType(),importCreateMpInDTO.getTypeOfProduct())){
            // 校验含税售价
            validateSalePriceWithTax(excelDTO.getSalePriceWithTaxString());
        }
        // 校验标准价/市场价
        validateMarketPrice(excelDTO.getMarketPriceString());
        // 校验商家含税进价
        validatePurchasePriceWithTax(excelDTO.getPurchasePriceWithTaxString());
        // 校验税率
        merchantProductDTO.setMpTaxRateVO(validateTaxRate(excelDTO.getChineseName(), excelDTO.getSaleTaxRateString(), importCreateMpInDTO.getIsFast()));
        // 礼品卡特有属性
        List giftCardConfigList = productTypeConfigService.getGiftConfigList();
        // 电子卡特有属性
        List electronicGiftAndPickUpConfigList = productTypeConfigService.getElectronicGiftAndPickUpConfigList();
        // 自提卡特有属性
        List pickUpConfigList = productTypeConfigService.getPickUpConfigList();
        if (giftCardConfigList.contains(importCreateMpInDTO.getType().toString())) {
            BigDecimal faceValue = validateFaceValue(excelDTO.getFaceValueString());
            merchantProductDTO.setFaceValue(faceValue);
        }
        if (electronicGiftAndPickUpConfigList.contains(importCreateMpInDTO.getType().toString())) {
            validateGiftAndPickUpCardBarcode(excelDTO.getBarCode());
        }
        if (pickUpConfigList.contains(importCreateMpInDTO.getType().toString())) {
            Long relationProductId = validateBindProduct(excelDTO.getBindProductCode(), importCreateMpInDTO);
            merchantProductDTO.setRelationProductId(relationProductId);
        }
        // Series handling matches validate, except that SKU codes are checked with
        // fastValidateCode against the preloaded SKU code list.
        if(productTypeConfigService.isGeneralSeriesMp(importCreateMpInDTO.getType(),importCreateMpInDTO.getTypeOfProduct())){
            try {
                Integer index = validateSeriesAttribute(excelDTO.getSeriesAttList());
                if (index !=-1){
                    throw OdyExceptionFactory.businessException("100131");
                }
            } catch (Exception e){
                OdyExceptionFactory.log(e);
                LOGGER.error("系列属性校验出错:{}", e.getMessage(), e);
                rowNum2ErrMsg.put(excelDTO.getRowNum(), e.getMessage());
                throw OdyExceptionFactory.businessException(e,"100004");
            }
            // 系列属性
            List<MpAttributeEditVO> saleAttributeEditVOS = buildSeriesAttributes(excelDTO, importCreateMpInDTO);
            merchantProductDTO.setSaleAttributeEditVOS(saleAttributeEditVOS);
            for (ImportCreateMpExcelDTO sku : excelDTO.getSkuList()) {
                try {
                    if (sku.getErrorMsg() != null){
                        throw OdyExceptionFactory.businessException("100132",new Object[]{sku.getErrorMsg()});
                    }
                    // 商品编码
                    fastValidateCode(sku.getSkuCode(), codeSet,importCreateMpInDTO,Boolean.TRUE);
                    codeSet.add(sku.getSkuCode());
                    // 校验含税售价
                    validateSalePriceWithTax(sku.getSalePriceWithTaxString());
                    // 校验标准价/市场价
                    validateMarketPrice(sku.getMarketPriceString());
                    // 校验商家含税进价
                    validatePurchasePriceWithTax(sku.getPurchasePriceWithTaxString());
                    // 子品信息继承供应商信息
                    validateSkuSupplier(excelDTO,sku);
                    // 子品继承税号
                    validateSkuTaxCode(excelDTO,sku);
                }catch (Exception e){
                    OdyExceptionFactory.log(e);
                    LOGGER.error("子品信息校验出错:" + e.getMessage(), e);
                    rowNum2ErrMsg.put(sku.getRowNum(), e.getMessage());
                    throw OdyExceptionFactory.businessException(e,"100004");
                }
            }
        }
        return merchantProductDTO;
    }

    /**
     * @description 校验出库策略和批次策略，同一商品编码下须一致
     */
    private void validateBatchStrategy(ImportCreateMpInDTO importCreateMpInDTO, ImportCreateMpExcelDTO excelDto,Map<String,String> batchStrategyMap) {
        // Batch strategy names resolve against the preloaded batch strategy list, and outbound
        // strategy names against the preloaded outbound code list.
        ImportFastCheckParamDTO importFastCheckParam = importCreateMpInDTO.getImportFastCheckParam();
        // 批次策略
        List<BatchStrategyVO> batchStrategyList = importFastCheckParam.getBatchStrategyList();
        // 出库策略code
        List<Code> outBoundStrategy = importFastCheckParam.getOutBoundStrategy();


        // The warehouse type read here is already Y or N, because fastValidate runs
        // validateWarehouseType before this method and that step rewrites fast codes.
        String warehouseTypeString = excelDto.getWarehouseTypeString();
        String batchStrategyIdString = excelDto.getBatchStrategyIdString();
        String outboundStrategyString = excelDto.getOutboundStrategyString();
        // 电子卡不允许使用批次和出库策略
        if (productTypeConfigService.getElectronicGiftAndPickUpConfigList().contains(importCreateMpInDTO.getType().toString()) && (StringUtils.isNotBlank(batchStrategyIdString) || StringUtils.isNotBlank(outboundStrategyString))) {
            // Electronic card types may not name either strategy, even when the other column is
            // blank.
            throw OdyExceptionFactory.businessException("105251");
        }
        String bstr = batchStrategyMap.get(excelDto.getCode());

        // There is nothing to check when neither this row nor an earlier row with the same code
        // carries a strategy.
        if (StringUtils.isBlank(batchStrategyIdString) && StringUtils.isBlank(outboundStrategyString)&&StringUtils.isBlank(bstr)) {
            return;
        }
        // Strategies require warehouse type Y (105251 otherwise) and both columns filled (105238
        // otherwise). A row left blank after an earlier row with the same code set a strategy
        // therefore fails with 105238.
        if (warehouseTypeString.equals(ImportCreateMpEnum.Y.name())) {
            if (!StringUtils.isBlank(batchStrategyIdString) && !StringUtils.isBlank(outboundStrategyString)) {
                Optional<BatchStrategyVO> findFirst = batchStrategyList.stream().filter(x -> x.getBatchStrategyName().equals(batchStrategyIdString)).findFirst();
                if (!findFirst.isPresent()) {
                    throw OdyExceptionFactory.businessException("105239");
                }
                Optional<Code> outBoundObj = outBoundStrategy.stream().filter(x -> x.getName().equals(outboundStrategyString)).findFirst();
                if (!outBoundObj.isPresent()) {
                    throw OdyExceptionFactory.businessException("105250");
                }
                // The row's strings are replaced by the strategy id and outbound code, which
                // buildProductInfo parses and fastValidate stores. A pair that differs from the
                // one stored for an earlier row with the same code fails with 105252; for example,
                // id 3 and code 1 are compared as "31".
                excelDto.setBatchStrategyIdString(findFirst.get().getId().toString());
                excelDto.setOutboundStrategyString(outBoundObj.get().getCode());
                if (bstr != null && !bstr.equals(excelDto.getBatchStrategyIdString() +excelDto.getOutboundStrategyString() ) ){
                    throw OdyExceptionFactory.businessException("105252");
                }
            } else {
                throw OdyExceptionFactory.businessException("105238");
            }
        } else {
            throw OdyExceptionFactory.businessException("105251");
        }
    }

    /**
     * @description 校验FAST模式的商品编码
     */
    protected void fastValidateCode(String code, Set<String> codeSet, ImportCreateMpInDTO importCreateMpInDTO, Boolean isChildren) {
        // Applies the same presence, length, pattern and in-file duplicate rules as validateCode.
        // Existence is checked against preloaded lists instead: the SKU code list for children and
        // the existing code list for parents, with the same two error codes.
        ImportFastCheckParamDTO importFastCheckParamDTO = importCreateMpInDTO.getImportFastCheckParam();
        if (StringUtils.isBlank(code)) {
            throw OdyExceptionFactory.businessException("100066");
        }
        if (code.length() > 20) {
            throw OdyExceptionFactory.businessException("100067");
        }
        String pattern = "[^0-9a-zA-Z]";
        if (Pattern.matches(pattern, code)) {
            throw OdyExceptionFactory.businessException("100068");
        }
        if (codeSet.contains(code)&&!productTypeConfigService.isGeneralSeriesMp(importCreateMpInDTO.getType(),importCreateMpInDTO.getTypeOfProduct())) {
            throw OdyExceptionFactory.businessException("102006");
        }
        List<ProductPO> exCodeList = null;
        if (Boolean.TRUE.equals(isChildren)){
            exCodeList =importFastCheckParamDTO.getSkuCodesProduct();
        }else{
            exCodeList =importFastCheckParamDTO.getExCodeList();
        }
        long count = exCodeList.stream().filter(x -> x.getCode().equals(code)).count();
        if (count > 0) {
            if (Boolean.TRUE.equals(isChildren)) {
                throw OdyExceptionFactory.businessException("100028", new Object[] {code});
            } else {
                throw OdyExceptionFactory.businessException("100069");
            }

        }
    }

    /**
     * @description 根据预先查出的计量单位列表校验计量单位
     */
    protected CalculationUnitDTO fastValidateMainUnit(ImportFastCheckParamDTO importFastCheckParamDTO, String calculationUnitName) {
        // Resolves the unit by exact name in the preloaded unit list and copies its id, code and
        // name into a new DTO, so callers get the same shape that validateMainUnit returns.
        if (StringUtils.isBlank(calculationUnitName)) {
            throw OdyExceptionFactory.businessException("100077");
        }
        List<CalculationUnitPO> unitList = importFastCheckParamDTO.getUnitList();
        Optional<CalculationUnitPO> findFirst = unitList.stream().filter(x -> x.getCalculationUnitName().equals(calculationUnitName)).findFirst();
        if (!findFirst.isPresent()) {
            throw OdyExceptionFactory.businessException("100078");
        }
        CalculationUnitDTO calculationUnitDTO = new CalculationUnitDTO();
        CalculationUnitPO po = findFirst.get();
        calculationUnitDTO.setId(po.getId());
        calculationUnitDTO.setCalculationUnitCode(po.getCalculationUnitCode());
        calculationUnitDTO.setCalculationUnitName(po.getCalculationUnitName());
        return calculationUnitDTO;
    }

}
