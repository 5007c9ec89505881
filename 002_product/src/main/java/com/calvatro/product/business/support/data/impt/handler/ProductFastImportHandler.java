/*
 * Runs the asynchronous product fast import: it turns parsed Excel rows into product edit objects,
 * saves them in batches and returns one error message per failed row. importData first preloads
 * the reference data that rows point to into one ImportFastCheckParamDTO via addCheckParam. The
 * lookups cover existing codes, units, categories and their attributes, brands, models, security
 * items, barcodes, bound products and outbound strategies. Each row then goes through the
 * inherited checkSetCategory, fastValidate and buildData, with mergeSaleAttr rebuilding its sale
 * attributes from every row that shares its code. For general series products, built products with
 * the same code are folded into one before saving. For platform data, the saved ids feed an
 * auto-dispatch event.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Functions;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProductBarcodeMapper;
import com.calvatro.product.business.dao.mp.base.CalculationUnitMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandModelMapper;
import com.calvatro.product.business.dao.mp.base.brand.MerchantBrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.facade.ouser.dto.SupplierOutDTO;
import com.calvatro.product.business.manage.CategoryAttributeService;
import com.calvatro.product.business.manage.mp.MpSecurityManage;
import com.calvatro.product.business.manage.mp.base.BrandManage;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.business.manage.mp.base.CategoryApplyManage;
import com.calvatro.product.business.manage.mp.batchimport.BatchImportCreateMp;
import com.calvatro.product.business.manage.mp.batchimport.common.AbstractImportCreateMp;
import com.calvatro.product.business.manage.mp.batchimport.common.ProductTypeConfigService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.event.PlatformProductAutoDispatchEvent;
import com.calvatro.product.business.utils.CodeUtil;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;
import com.calvatro.product.model.dto.mp.FastImportCreateMpExcelDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpExcelDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpInDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpOutDTO;
import com.calvatro.product.model.dto.mp.ImportFastCheckParamDTO;
import com.calvatro.product.model.dto.mp.MerchantProdSecurityDTO;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.base.BrandModelPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.MerchantBrandVO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditItemVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.code.Code;
import com.calvatro.project.support.config.switcher.Switcher;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.util.value.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * 快速导入商品Handler
 */
@Component
public class ProductFastImportHandler extends AbstractImportCreateMp implements IAsyncDataImportHandler<ImportCreateMpExcelDTO> {

    /**
     * Framework companion bean, returned unchanged by getAsyncDataImportAware.
     */
    @Resource
    private IAsyncDataImportAware<ImportCreateMpExcelDTO> asyncDataImportAware;

    @Resource
    private ProductManage productManage;

    /**
     * Source of the "product.platform.mp.auto.switch" flag that gates the auto-dispatch event at
     * the end of importData.
     */
    @Resource
    private Switcher switcher;

    /**
     * Publishes PlatformProductAutoDispatchEvent once all chunks are saved.
     */
    @Resource
    private ApplicationEventPublisher publisher;

    /**
     * Decides whether a type pair counts as a general series product, and supplies the string type
     * lists used by getImportItemType and getUnitInfo.
     */
    @Resource
    private ProductTypeConfigService productTypeConfigService;

    /**
     * Saves built products through batchSaveProductInfoWithTx, one call per chunk of at most 1000,
     * and returns the new ids.
     */
    @Resource
    private BatchImportCreateMp batchImportCreateMp;

    /**
     * Resolves unit names within the current company in getUnitInfo.
     */
    @Autowired
    private CalculationUnitMapper calculationUnitMapper;

    /**
     * Category lookup used by getCategoryByCodeAndMerchantId for both platform and merchant data.
     */
    @Autowired
    private CategoryMapper categoryMapper;

    /**
     * Supplies the categories a merchant has applied for, which bound the category search for
     * merchant data.
     */
    @Autowired
    private CategoryApplyManage categoryApplyManage;

    /**
     * Looks up brands by name for the whole batch.
     */
    @Autowired
    private BrandManage brandManage;

    /**
     * Loads the brand links for the importing merchant.
     */
    @Autowired
    private MerchantBrandMapper merchantBrandMapper;

    /**
     * Looks up brand models by model name.
     */
    @Autowired
    private BrandModelMapper brandModelMapper;

    /**
     * Looks up security items by title for one merchant id.
     */
    @Autowired
    private MpSecurityManage mpSecurityManage;

    /**
     * Checks which barcodes already exist, either for a merchant or platform-wide.
     */
    @Autowired
    private MerchantProductBarcodeMapper merchantProductBarcodeMapper;

    /**
     * Loads the gram unit by its code "g".
     */
    @Autowired
    private CalculationUnitManage calculationUnitManage;

    /**
     * Reads bound products for data types other than 2 in goodsCardList.
     */
    @Autowired
    private ProductMapper productMapper;

    /**
     * Loads attribute definitions for the categories found in the batch.
     */
    @Autowired
    private CategoryAttributeService categoryAttributeService;

    /**
     * Provides the OUTBOUND_STRATEGY code list.
     */
    @Autowired
    private OscRpcService oscRpcService;

    /**
     * Merchant product table, searched for merchant data and as a second source for platform data.
     */
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    /**
     * Product info table, searched first for existing codes when the data is not merchant data.
     */
    @Autowired
    private ProductInfoMapper productInfoMapper;

    private static final Logger LOGGER = LoggerFactory.getLogger(ProductFastImportHandler.class);

    /**
     * Runs five stages in order: preload lookups, validate and build each row, merge series
     * products by code, save in chunks, then optionally publish auto-dispatch. A row that fails is
     * skipped and its message is stored by row number. A later message for the same row replaces
     * the earlier one, because the map keeps one entry per row. The returned list is empty when no
     * row failed.
     */
    @Override
    public List<ExcelMsg> importData(List<ImportCreateMpExcelDTO> list, DataImportParam param) throws Exception {
        long timeStart = System.currentTimeMillis();
        // The parameter map is round-tripped through JSON to bind it onto ImportCreateMpInDTO.
        // merchantIds is read from the raw map because in this method it only travels to the
        // dispatch event.
        ImportCreateMpInDTO input = JSON.parseObject(JSON.toJSONString(param.getParameters()), ImportCreateMpInDTO.class);
        List<Long> merchantIds = ValueUtils.convert(param.getParameters().get("merchantIds"), List.class);
        Integer dataType = input.getDataType();
        Integer typeOfProduct = input.getTypeOfProduct();
        // A missing product type is derived from uploadType (1 gives 0, 2 gives 3; anything else
        // stays null). It is written back to input so that addCheckParam and later checks see the
        // derived value.
        if (typeOfProduct == null) {
            typeOfProduct = this.typeTransformation(input.getUploadType());
            input.setTypeOfProduct(typeOfProduct);
        }
        Long merchantId = input.getMerchantId();
        Integer type = input.getType();
        List<ExcelMsg> errors = Lists.newArrayList();
        // Row number to message. Rows rejected by the category check, by validation or by a failed
        // set all end up here, and its entries become the returned ExcelMsg list.
        Map<Integer, String> rowNum2ErrMsg = new HashMap<>();
        //存放已经添加的编码，如果后面也有相同的编码的话，则表示该编码重复，不允许添加
        Set<String> codeSet = new HashSet<>();
        // 第一条的分类
        Map<String, Long> codeCategoryMapping = new HashMap<>();
        //存放已经添加的条码
        Set<String> barCodeSet = new HashSet<>();
        //封装所有的添加数据
        List<ProductEditVO> productEditVOS = new ArrayList<>();
        // The same collection instances are passed to every row's fastValidate and buildData call.
        // Whatever those calls put in them therefore persists across all rows of this batch, so a
        // duplicate code or barcode can be caught against earlier rows.
        Map<String, SupplierOutDTO> supplierMap = new HashMap<>();
        // Filled from each save chunk. It stays empty when nothing is built, and the dispatch
        // event is still published with that empty list when enabled.
        List<Long> productIds = Lists.newArrayList();

        //基础字段校验
        ImportFastCheckParamDTO importFastCheckParamDTO = new ImportFastCheckParamDTO();
        //存放每一个套餐商品的批次策略
        Map<String, String> batchStrategyMap = new HashMap<>();

        // Must run before the row loop: every per-row input below carries the DTO this fills, so
        // lookups happen once per batch instead of once per row.
        this.addCheckParam(importFastCheckParamDTO, list, input);

        // Only for general series products: each row gets its own attribute map and a one-element
        // SKU list before validation reads it.
        if (productTypeConfigService.isGeneralSeriesMp(type, typeOfProduct)) {
            this.mergeAttrParamAndSku(list);
        }


        // Each row gets a fresh ImportCreateMpInDTO that copies the batch-level type, data type,
        // product type and merchant, is marked isFast YES and shares the preloaded check data.
        for (ImportCreateMpExcelDTO excelDTO : list) {
            ImportCreateMpInDTO importCreateMpInDTO = new ImportCreateMpInDTO();
            importCreateMpInDTO.setType(type);
            importCreateMpInDTO.setDataType(dataType);
            importCreateMpInDTO.setTypeOfProduct(typeOfProduct);
            importCreateMpInDTO.setMerchantId(merchantId);
            importCreateMpInDTO.setIsFast(MpCommonConstant.YES);
            importCreateMpInDTO.setImportFastCheckParam(importFastCheckParamDTO);

            //设置分类 校验
            String checkResult = super.checkSetCategory(importCreateMpInDTO, excelDTO);

            // An error already attached to the row can come from a failed set earlier in this loop
            // (see the catch). A category check message takes priority over it, and either one
            // records the row and skips it.
            String rowErrorMsg = excelDTO.getErrorMsg();
            String error = null;
            if (StringUtils.isNotBlank(checkResult)) {
                error = checkResult;
            } else if (StringUtils.isNotBlank(rowErrorMsg)) {
                error = rowErrorMsg;
            }
            if (StringUtils.isNotBlank(error)) {
                rowNum2ErrMsg.put(excelDTO.getRow(), error);
                continue;
            }

            // Fresh per row and handed to fastValidate.
            List<String> barCodeList = new ArrayList<>();

            MerchantProductDTO merchantProductDTO = null;
            try {
                merchantProductDTO = super.fastValidate(excelDTO, importCreateMpInDTO, codeSet, rowNum2ErrMsg, barCodeList, supplierMap, codeCategoryMapping, batchStrategyMap);

                // Sale attributes are rebuilt from all rows with this row's code, so every row of
                // one code carries the same merged list. If those rows do not form a full value
                // grid, mergeSaleAttr throws and the catch below records the row.
                List<MpAttributeEditVO> saleAttributeEditVOS = merchantProductDTO.getSaleAttributeEditVOS();
                //具体到一个item 基本属性只有 名字和值
                List<MpAttributeEditVO> mergeSaleAttr = this.mergeSaleAttr(list, excelDTO.getCode(), saleAttributeEditVOS);
                merchantProductDTO.setSaleAttributeEditVOS(mergeSaleAttr);

                if (merchantProductDTO != null) {
                    super.buildData(excelDTO, importCreateMpInDTO, merchantProductDTO, productEditVOS, barCodeSet);
                }
            } catch (Exception e) {
                // For set products (typeOfProduct 3) one bad row rejects the whole set. Already
                // built products with the same code get the message on their rows and are removed
                // from productEditVOS. Every row with that code is also marked through
                // setErrorMsg, so rows not yet reached are rejected at the top of the loop. Other
                // product types only record the failing row.
                LOGGER.error(e.getMessage(), e);
                // 套餐 校验失败
                if (typeOfProduct.equals(3)) {
                    List<ProductEditVO> errorItem = productEditVOS.stream().filter(x -> x.getProductVO().getCode().equals(excelDTO.getCode())).collect(Collectors.toList());
                    errorItem.stream().forEach(x -> {
                        Integer rowNum = x.getRowNum();
                        rowNum2ErrMsg.put(rowNum, e.getMessage());
                    });
                    rowNum2ErrMsg.put(excelDTO.getRow(), e.getMessage());
                    productEditVOS = productEditVOS.stream().filter(x -> !x.getProductVO().getCode().equals(excelDTO.getCode())).collect(Collectors.toList());
                    list.stream().filter(x -> x.getCode().equals(excelDTO.getCode())).forEach(x -> {
                        x.setErrorMsg(e.getMessage());
                    });
                } else {
                    rowNum2ErrMsg.put(excelDTO.getRow(), e.getMessage());
                }

            }
        }
        // Collects the row numbers behind each code while series products are merged below.
        Map<String, List<Integer>> codeRowMap = new HashMap<>();

        // Built products with the same code are folded into the first one seen. The later
        // product's barcode and price entries are appended. For each sale attribute with the same
        // non-null attId, an item on the kept product becomes checked when the later product has a
        // checked item with the same item code.
        if (productTypeConfigService.isGeneralSeriesMp(type, typeOfProduct)) {
            //同一个编码以及勾选SKU融合在一起
            HashMap<String, ProductEditVO> serialMap = new HashMap<>();
            for (ProductEditVO productEditVO : productEditVOS) {
                String code = productEditVO.getProductVO().getCode();
                List<Integer> codeList = codeRowMap.getOrDefault(code, new ArrayList<>());
                codeList.add(productEditVO.getRowNum());
                codeRowMap.put(productEditVO.getProductVO().getCode(), codeList);

                if (serialMap.containsKey(productEditVO.getProductVO().getCode())) {
                    ProductEditVO old = serialMap.get(productEditVO.getProductVO().getCode());
                    //合并条码
                    old.getBarcodePriceVOS().addAll(productEditVO.getBarcodePriceVOS());
                    //合并销售属性
                    List<MpAttributeEditVO> saleAttList = old.getSaleAttributeEditVOS();
                    for (MpAttributeEditVO attributeEditVO : saleAttList) {
                        for (MpAttributeEditVO mpAttributeEditVO : productEditVO.getSaleAttributeEditVOS()) {
                            if (attributeEditVO.getAttId() != null && mpAttributeEditVO.getAttId() != null) {
                                if (attributeEditVO.getAttId().equals(mpAttributeEditVO.getAttId())) {
                                    List<MpAttributeEditItemVO> itemList = attributeEditVO.getItems();
                                    for (MpAttributeEditItemVO itemVO : itemList) {
                                        for (MpAttributeEditItemVO mpItemVO : mpAttributeEditVO.getItems()) {
                                            // Unchecked or null-checked items on the later product
                                            // are skipped, so merging only ever adds checks and
                                            // never removes one.
                                            if (mpItemVO.getChecked() == null || !mpItemVO.getChecked()) {
                                                continue;
                                            }
                                            if (itemVO.getCode().equals(mpItemVO.getCode())) {
                                                if (!itemVO.getChecked()) {
                                                    itemVO.setChecked(Boolean.TRUE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    serialMap.put(productEditVO.getProductVO().getCode(), old);
                } else {
                    serialMap.put(productEditVO.getProductVO().getCode(), productEditVO);
                }
            }
            // The merged list follows HashMap iteration order, not file order.
            productEditVOS = Lists.newArrayList(serialMap.values());
        }

        long timeEnd = System.currentTimeMillis();
        // Integer division truncates to whole seconds, so a parse under one second logs 0s.
        long allTime = (timeEnd - timeStart) / 1000;
        LOGGER.info("本次解析{}条数据耗费时间：{}s", list.size(), allTime);

        //商品添加
        if (CollectionUtils.isNotEmpty(productEditVOS)) {

            // Saves in chunks of at most 1000. For 2500 products the loop saves the ranges
            // [0,1000), [1000,2000) and [2000,2500), and toIndex is clamped to size on the last
            // pass.
            int size = productEditVOS.size();
            int limit = 1000;

            for (int i = 0; i < size; i += limit) {
                int toIndex = i + limit;
                if (toIndex > size) {
                    toIndex = size;
                }
                // subList is a view over productEditVOS, passed straight to the save call.
                List<ProductEditVO> subList = productEditVOS.subList(i, toIndex);
                List<Long> batchIds = batchImportCreateMp.batchSaveProductInfoWithTx(subList);
                productIds.addAll(batchIds);
            }
        }
//商品自动派发
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(dataType)) {
            if (switcher.getBoolean("product.platform.mp.auto.switch", true)) {
                //平台商品 自动派发
                publisher.publishEvent(new PlatformProductAutoDispatchEvent(productIds, merchantIds));
            }
        }
        // No failed rows means an empty error list.
        if (rowNum2ErrMsg.size() == 0) {
            return errors;
        }
        // Each failed row becomes one ExcelMsg, in HashMap key order.
        Set<Integer> keySet = rowNum2ErrMsg.keySet();
        for (Integer row : keySet) {
            String string = rowNum2ErrMsg.get(row);
            errors.add(new ExcelMsg(row, string));
        }
        return errors;
    }

    /**
     * Hands the framework the injected aware bean.
     */
    @Override
    public IAsyncDataImportAware<ImportCreateMpExcelDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    /**
     * Fixed import type string this handler reports through IAsyncDataImportHandler.
     */
    @Override
    public String getImportType() {
        return "productFastImport";
    }


    /**
     * Converts each flat row into series shape. Up to four attribute name/value pairs become
     * seriesAtt, and a single SKU copy carries the row's SKU code, barcodes, tax-inclusive prices,
     * market price and weights, with rowNum taken from the row. Rows are not grouped here;
     * grouping by code happens only after validation.
     */
    private void mergeAttrParamAndSku(List<ImportCreateMpExcelDTO> data) {

        for (ImportCreateMpExcelDTO excelDto : data) {
            ArrayList<ImportCreateMpExcelDTO> thisItem = new ArrayList<>();
            thisItem.add(excelDto);
            // A one-element input list yields exactly one map, so get(0) is this row's attributes,
            // possibly empty.
            List<Map<String, String>> attributeInfo = getAttributeInfo(thisItem);
            excelDto.setSeriesAtt(attributeInfo.get(0));
            excelDto.setSeriesAttList(attributeInfo);
            List<ImportCreateMpExcelDTO> skuList = new ArrayList<>();
            excelDto.setSkuList(skuList);
            ImportCreateMpExcelDTO sku = new ImportCreateMpExcelDTO();
            sku.setSeriesAtt(excelDto.getSeriesAtt());
            sku.setSkuCode(excelDto.getSkuCode());
            sku.setSkuBarCode(excelDto.getSkuBarCode());
            sku.setSalePriceWithTaxString(excelDto.getSalePriceWithTaxString());
            sku.setPurchasePriceWithTaxString(excelDto.getPurchasePriceWithTaxString());
            sku.setMarketPriceString(excelDto.getMarketPriceString());
            sku.setNetWeightStartString(excelDto.getNetWeightStartString());
            sku.setNetWeightString(excelDto.getNetWeightString());

            sku.setBarCode(excelDto.getBarCode());
            sku.setRowNum(excelDto.getRow());
            skuList.add(sku);
        }
    }

    /**
     * 合并销售属性
     *
     * @param data
     * @param code
     * @param saleAttributeEditVOS
     * @return 合并后的属性
     */
    private List<MpAttributeEditVO> mergeSaleAttr(List<ImportCreateMpExcelDTO> data, String code, List<MpAttributeEditVO> saleAttributeEditVOS) {
        // 里面没有就新增 有属性名称就合并
        if (saleAttributeEditVOS == null) {
            // A null incoming list is treated as empty, so every attribute is then created from
            // the rows.
            saleAttributeEditVOS = new ArrayList<>();
        }
        // toMap throws on two incoming attributes with the same name, so each attName may appear
        // once in the input.
        Map<String, MpAttributeEditVO> maeMap = saleAttributeEditVOS.stream()
                .collect(Collectors.toMap(MpAttributeEditVO::getAttName, Functions.identity()));
        Map<String, MpAttributeEditVO> returnMap = new HashMap<>();
        // 每个属性的不同取值，用于笛卡尔积校验
        Map<String, List<String>> countMap = new HashMap<>();
        // All rows with the given code, including the current one. importData calls this once per
        // row, so the same merge is recomputed for each row of a code.
        List<ImportCreateMpExcelDTO> codeList = data.stream().filter(x -> x.getCode().equals(code)).collect(Collectors.toList());
        List<Map<String, String>> attributeInfo = getAttributeInfo(codeList);

        // On the first sight of an attribute name, the incoming attribute is reused or a new
        // checkbox series attribute is created, and the value is added if missing. Later sightings
        // add only values not yet present. Each new value is checked, flagged as added and given a
        // fresh code from CodeUtil.getSaleAttrCode.
        for (Map<String, String> one : attributeInfo) {
            for (Map.Entry<String, String> m : one.entrySet()) {
                String countKey = m.getKey();
                // Distinct values per attribute name, used for the grid check. Example: rows
                // (Color=Red,Size=S), (Red,M), (Blue,S) and (Blue,M) give Color=[Red,Blue] and
                // Size=[S,M].
                List<String> count = countMap.getOrDefault(countKey, new ArrayList<>());
                // 预防重复添加
                if (!count.contains(m.getValue())) {
                    count.add(m.getValue());
                    countMap.put(countKey, count);
                }
                // 添加新规格
                MpAttributeEditVO attributeEditVO = maeMap.get(m.getKey());
                if (returnMap.get(m.getKey()) == null) {
                    if (attributeEditVO == null) {
                        //没有添加过
                        attributeEditVO = new MpAttributeEditVO();
                        attributeEditVO.setAttName(m.getKey());
                        attributeEditVO.setEnableAdd(MpCommonConstant.YES);
                        attributeEditVO.setAttType(MpCommonConstant.ATT_TYPE_SERIES);
                        attributeEditVO.setInputType(MpCommonConstant.ATT_INPUT_TYPE_CHECKBOX);
                        MpAttributeEditItemVO mpAttributeEditItemVO = new MpAttributeEditItemVO();
                        mpAttributeEditItemVO.setChecked(Boolean.TRUE);
                        mpAttributeEditItemVO.setIsAdded(MpCommonConstant.YES);
                        mpAttributeEditItemVO.setValue(m.getValue());
                        mpAttributeEditItemVO.setCode(CodeUtil.getSaleAttrCode(null));
                        List<MpAttributeEditItemVO> items = new ArrayList<>();
                        items.add(mpAttributeEditItemVO);
                        attributeEditVO.setItems(items);
                    } else {
                        // Matching is by value, so an incoming item with the same value is kept as
                        // it is and not duplicated.
                        List<MpAttributeEditItemVO> exItem = attributeEditVO.getItems().stream().filter(x -> x.getValue().equals(m.getValue())).collect(Collectors.toList());
                        // 该值没有添加过
                        if (CollectionUtils.isEmpty(exItem)) {
                            MpAttributeEditItemVO mpAttributeEditItemVO = new MpAttributeEditItemVO();
                            mpAttributeEditItemVO.setChecked(Boolean.TRUE);
                            mpAttributeEditItemVO.setIsAdded(MpCommonConstant.YES);
                            mpAttributeEditItemVO.setValue(m.getValue());
                            mpAttributeEditItemVO.setCode(CodeUtil.getSaleAttrCode(null));
                            List<MpAttributeEditItemVO> items = new ArrayList<>();
                            items.add(mpAttributeEditItemVO);
                            List<MpAttributeEditItemVO> oldItems = attributeEditVO.getItems();
                            oldItems.addAll(items);
                            attributeEditVO.setItems(oldItems);
                        }

                    }
                    returnMap.put(m.getKey(), attributeEditVO);
                } else {
                    // 新增SKU基础属性
                    String value = one.get(m.getKey());
                    MpAttributeEditVO editAttributeEditVO = returnMap.get(m.getKey());
                    List<MpAttributeEditItemVO> exItem = editAttributeEditVO.getItems().stream().filter(x -> x.getValue().equals(value)).collect(Collectors.toList());
                    //  已经存在 则不添加
                    if (CollectionUtils.isNotEmpty(exItem)) {
                        continue;
                    }
                    MpAttributeEditItemVO mpAttributeEditItemVO = new MpAttributeEditItemVO();
                    mpAttributeEditItemVO.setChecked(Boolean.TRUE);
                    mpAttributeEditItemVO.setIsAdded(MpCommonConstant.YES);
                    mpAttributeEditItemVO.setValue(value);
                    mpAttributeEditItemVO.setCode(CodeUtil.getSaleAttrCode(null));
                    List<MpAttributeEditItemVO> items = new ArrayList<>();
                    items.add(mpAttributeEditItemVO);
                    List<MpAttributeEditItemVO> oldItems = editAttributeEditVO.getItems();
                    oldItems.addAll(items);
                    editAttributeEditVO.setItems(oldItems);
                    returnMap.put(m.getKey(), editAttributeEditVO);
                }
            }
        }
        // Checked after all values are gathered, against the number of rows with this code.
        this.checkDescartes(countMap, codeList.size());

        // Only attribute names that appear in the rows are returned; incoming attributes named in
        // no row are dropped.
        return returnMap.values().stream().collect(Collectors.toList());
    }

    // 校验值不符笛卡尔 笛卡尔积
    private void checkDescartes(Map<String, List<String>> countMap, Integer codeSize) {
        // Multiplies the distinct value counts of all attribute names and requires the result to
        // equal the row count. The four-row Color/Size example gives 2 × 2 = 4 and passes, while
        // dropping one row gives 4 against 3 and throws business error 102010. With no attributes
        // the product is 1, so such a code may appear on only one row.
        Integer defaul = 1;//初始默认为1
        for (Map.Entry<String, List<String>> outItem : countMap.entrySet()) {
            int size = outItem.getValue().size();
            defaul = defaul * size;
        }
        if (!defaul.equals(codeSize)) {
            throw OdyExceptionFactory.businessException("102010");
        }

    }

    /**
     * Builds one map per row from up to four name/value column pairs. Blank names are skipped, a
     * name repeated within a row keeps the later value, and values are stored as they are, even
     * when blank.
     */
    private List<Map<String, String>> getAttributeInfo(List<ImportCreateMpExcelDTO> list) {
        List<Map<String, String>> attList = new ArrayList<>();
        for (ImportCreateMpExcelDTO excelDTO : list) {

            HashMap<String, String> attMap = new HashMap<>();

            String attribute1 = excelDTO.getAttribute1();
            if (StringUtils.isNotBlank(attribute1)) {
                String attributeValue1 = excelDTO.getAttributeValue1();
                attMap.put(attribute1, attributeValue1);
            }
            String attribute2 = excelDTO.getAttribute2();
            if (StringUtils.isNotBlank(attribute2)) {
                String attributeValue2 = excelDTO.getAttributeValue2();
                attMap.put(attribute2, attributeValue2);
            }
            String attribute3 = excelDTO.getAttribute3();
            if (StringUtils.isNotBlank(attribute3)) {
                String attributeValue3 = excelDTO.getAttributeValue3();
                attMap.put(attribute3, attributeValue3);
            }
            String attribute4 = excelDTO.getAttribute4();
            if (StringUtils.isNotBlank(attribute4)) {
                String attributeValue4 = excelDTO.getAttributeValue4();
                attMap.put(attribute4, attributeValue4);
            }
            attList.add(attMap);
        }
        return attList;
    }

    /**
     * Checks run in order. Set products give multi or multi_medical. Otherwise type is matched
     * against the normal/catering, weigh and gift/pick-up lists (compared as strings), then
     * medical, and everything else falls back to normal. Unlike importData, the derived
     * typeOfProduct is not written back to input.
     */
    @Override
    public String getImportItemType(DataImportParam param) {
        ImportCreateMpInDTO input = JSON.parseObject(JSON.toJSONString(param.getParameters()), ImportCreateMpInDTO.class);
        //商品类型
        Integer type = input.getType();
        Integer typeOfProduct = input.getTypeOfProduct();
        if (typeOfProduct == null) {
            typeOfProduct = this.typeTransformation(input.getUploadType());
        }
        if (typeOfProduct.equals(3)) {
            //医保商品
            if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode().equals(type)) {
                return "multi_medical";
            }
            return "multi";
        }
        if (productTypeConfigService.getNormalAndCateringConfigList().contains(type.toString())) {
            return "normal";
        }
        if (productTypeConfigService.getWeighConfigList().contains(type.toString())) {
            return "weight";
        }
        if (productTypeConfigService.getGiftAndPickUpConfigList().contains(type.toString())) {
            return "card";
        }
        if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode().equals(type)) {
            return "medical";
        }
        return "normal";
    }

    /**
     * 上传商品类型转换：上传类型 1 转为商品类型 0，上传类型 2 转为商品类型 3（套餐商品）
     *
     * @param uploadType 上传类型
     * @return 商品类型，无对应时为null
     */
    private Integer typeTransformation(Integer uploadType) {

        // The map is rebuilt on each call, and any uploadType other than 1 or 2, including null,
        // yields null.
        Map<Integer, Integer> typeMap = new HashMap<>();
        typeMap.put(1, 0);
        typeMap.put(2, 3);

        return typeMap.get(uploadType);
    }

    /**
     * The inherited single-input handle yields null for this handler; rows are processed through
     * importData.
     */
    @Override
    public ImportCreateMpOutDTO handle(ImportCreateMpInDTO importCreateMpInDTO) {
        return null;
    }


    /**
     * Issues one lookup per kind of reference data over the distinct values from all rows, and
     * stores each result on the shared DTO. Order matters where one result feeds the next:
     * category ids come from the category lookup, and models are only queried when some brand was
     * found.
     */
    private void addCheckParam(ImportFastCheckParamDTO importFastCheckParamDTO, List<ImportCreateMpExcelDTO> data, ImportCreateMpInDTO input) {


        //code 是否重复
        List<String> codes = data.stream().map(ImportCreateMpExcelDTO::getCode).distinct().collect(Collectors.toList());
        List<ProductPO> exCodeList = this.getCodeOrSkuCodes(codes, input);
        importFastCheckParamDTO.setExCodeList(exCodeList);

        //skuCode 是否重复 编码是否重复
        List<String> skuCodes = data.stream().map(ImportCreateMpExcelDTO::getSkuCode).distinct().collect(Collectors.toList());
        // SKU codes go through the same lookup as product codes, so they are matched against the
        // code column of existing products.
        List<ProductPO> skuCodesProduct = this.getCodeOrSkuCodes(skuCodes, input);
        importFastCheckParamDTO.setSkuCodesProduct(skuCodesProduct);

        //单位
        List<String> unitNames = data.stream().map(ImportCreateMpExcelDTO::getCalculationUnitName).distinct().collect(Collectors.toList());
        List<CalculationUnitPO> unitInfo = this.getUnitInfo(unitNames, input);
        importFastCheckParamDTO.setUnitList(unitInfo);

        // 分类
        List<String> categoryCodes = data.stream().map(FastImportCreateMpExcelDTO::getCategoryCode).distinct().collect(Collectors.toList());
        List<CategoryPO> categoryByCodeAndMerchantId = this.getCategoryByCodeAndMerchantId(input, categoryCodes);
        importFastCheckParamDTO.setCategoryList(categoryByCodeAndMerchantId);

        // Attribute definitions are loaded only for categories that the lookup actually found.
        List<Long> categoryIds = categoryByCodeAndMerchantId.stream().map(BasePO::getId).distinct().collect(Collectors.toList());
        //分类属性
        List<CategoryAttributeVO> categoryAtts = this.getCategoryAtts(categoryIds);
        importFastCheckParamDTO.setCategoryAtts(categoryAtts);
        // 品牌
        List<String> brandNames = data.stream().map(ImportCreateMpExcelDTO::getBrandName).distinct().collect(Collectors.toList());
        // Brands are matched by name across all merchants; the merchant's own brand links are
        // loaded separately just below.
        List<BrandPO> brandList = this.getBrandList(brandNames);
        importFastCheckParamDTO.setBrandList(brandList);
        // 商家品牌关联
        List<MerchantBrandVO> merchantBrandList = this.getMerchantBrandList(input.getMerchantId());
        importFastCheckParamDTO.setMerchantBrandList(merchantBrandList);
        //品牌型号
        List<String> models = data.stream().map(ImportCreateMpExcelDTO::getMpModel).distinct().collect(Collectors.toList());
        // Model names are matched across all brands; brandList only decides whether the query
        // runs.
        List<BrandModelPO> brandModelList = this.getBrandModelList(brandList, models);
        importFastCheckParamDTO.setBrandModelList(brandModelList);
        //保障
        List<String> securityTitles = new ArrayList<>();
        // A cell may hold several titles separated by ';', so "A;B" contributes A and B, and blank
        // cells are skipped. Duplicates are removed later in getSecurityList.
        List<String> linList = data.stream().map(ImportCreateMpExcelDTO::getSecurityString).collect(Collectors.toList());
        linList.stream().forEach(x -> {
            if (StringUtils.isBlank(x)) {
                return;
            }
            List<String> st = Arrays.asList(x.split(";"));
            securityTitles.addAll(st);
        });
        List<MerchantProdSecurityDTO> securityList = this.getSecurityList(securityTitles, input);
        importFastCheckParamDTO.setSecurityList(securityList);


        // Barcode cells are split on ';' in the same way as security titles, and getBarCodes
        // removes duplicates.
        List<String> barCodes = new ArrayList<>();
        //条形码
        List<String> linBarCodes = data.stream().map(ImportCreateMpExcelDTO::getBarCode).collect(Collectors.toList());
        linBarCodes.stream().forEach(x -> {
            if (StringUtils.isBlank(x)) {
                return;
            }
            List<String> st = Arrays.asList(x.split(";"));
            barCodes.addAll(st);
        });
        List<MerchantProductBarCodePO> barCodeList = this.getBarCodes(barCodes, input);
        importFastCheckParamDTO.setBarCodeList(barCodeList);
        //单位为克的单位信息
        CalculationUnitDTO existGramCodeQueryParam = new CalculationUnitDTO();
        existGramCodeQueryParam.setCalculationUnitCode("g");
        // The gram unit is looked up by its code "g" whatever units the rows name.
        CalculationUnitPO unitGram = calculationUnitManage.getCalculationUnitByCode("g");
        importFastCheckParamDTO.setUnitGram(unitGram);
        //礼品码商品
        List<String> bindProductCodes = data.stream().map(ImportCreateMpExcelDTO::getBindProductCode).distinct().collect(Collectors.toList());
        List<ProductResultVO> goodsCardList = this.goodsCardList(bindProductCodes, input);
        importFastCheckParamDTO.setGoodsCardList(goodsCardList);

        //套餐的批次策略
        importFastCheckParamDTO.setBatchStrategyList(Lists.newArrayList());
        List<Code> outBoundStrategy = oscRpcService.queryCodeList("OUTBOUND_STRATEGY");
        importFastCheckParamDTO.setOutBoundStrategy(outBoundStrategy);

        // Also attached to the batch input, while each per-row input in importData receives the
        // same DTO separately.
        input.setImportFastCheckParam(importFastCheckParamDTO);

    }

    /**
     * 获取计量单位
     *
     * @param unitNames
     * @return
     */
    private List<CalculationUnitPO> getUnitInfo(List<String> unitNames, ImportCreateMpInDTO input) {
//        计量单位为空
        if (unitNames == null) {
            unitNames = new ArrayList<>();
        }
        List<CalculationUnitPO> listCalculationUnitListByNames = new ArrayList<>();
        // For gift and pick-up types "Pcs" is added to the names so that unit is always loaded.
        // The lookup is scoped to SystemContext's current company.
        List gitftAndPickUpConfigList = productTypeConfigService.getGiftAndPickUpConfigList();
        if (gitftAndPickUpConfigList.contains(input.getType().toString())) {
            // 礼品卡是写死的
            unitNames.add("Pcs");
        }
        if (CollectionUtils.isNotEmpty(unitNames)) {
            listCalculationUnitListByNames = calculationUnitMapper.listCalculationUnitListByNames(unitNames, SystemContext.getCompanyId());
        }
        return listCalculationUnitListByNames;
    }

    /**
     * 获取分类属性
     *
     * @param categoryIds
     * @return
     */
    private List<CategoryAttributeVO> getCategoryAtts(List<Long> categoryIds) {
        if (CollectionUtils.isEmpty(categoryIds)) {
            return new ArrayList<>();
        }
        CategoryAttributeVO categoryAttributeVO = new CategoryAttributeVO();
        categoryAttributeVO.setCategoryIds(categoryIds);
        return categoryAttributeService.listCategoryAttributes(categoryAttributeVO);
    }

    /**
     * 获取编码或者SkuCode 商品表
     *
     * @param codes
     * @param input
     * @return
     */
    private List<ProductPO> getCodeOrSkuCodes(List<String> codes, ImportCreateMpInDTO input) {
        // Returns id/code matches as ProductPO. Merchant data (DATA_TYPE_2) searches only that
        // merchant's merchant products with dataType 2. Other data searches product info first
        // and, only when that finds something, also merchant products with sourceType
        // SOURE_TYPE_2, appending those results.
        if (CollectionUtils.isEmpty(codes)) {
            return new ArrayList<>();
        }
        String dataType = "dataType";
        QueryParam q = new Q("id", "code").in("code", codes);
        List<ProductPO> productPOS = new ArrayList<>();

        if (Objects.equals(input.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())) {
            q.eq("merchantId", input.getMerchantId());
            q.eq(dataType, MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
            List<MerchantProductPO> merchantProductPOS = newMerchantProductMapper.list(q);
            if (CollectionUtils.isNotEmpty(merchantProductPOS)) {
                productPOS = merchantProductPOS.stream().map(vo -> {
                    ProductPO po = new ProductPO();
                    BeanUtils.copyProperties(vo, po);
                    return po;
                }).collect(Collectors.toList());
            }
        } else {
            List<ProductInfoPO> productInfoPOS = productInfoMapper.list(q);
            if (CollectionUtils.isNotEmpty(productInfoPOS)) {
                productPOS = productInfoPOS.stream().map(vo -> {
                    ProductPO po = new ProductPO();
                    // copyProperties runs after this default, so a matching typeOfProduct property
                    // on the source replaces the 0.
                    po.setTypeOfProduct(0);
                    BeanUtils.copyProperties(vo, po);
                    return po;
                }).collect(Collectors.toList());


                // q is reused, so this condition is added on top of the code IN filter already on
                // it.
                q.eq("sourceType", MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
                List<MerchantProductPO> merchantProductPOS = newMerchantProductMapper.list(q);
                if (CollectionUtils.isNotEmpty(merchantProductPOS)) {
                    List<ProductPO> merchantPoList = merchantProductPOS.stream().map(vo -> {
                        ProductPO po = new ProductPO();
                        BeanUtils.copyProperties(vo, po);
                        return po;
                    }).collect(Collectors.toList());
                    productPOS.addAll(merchantPoList);
                }
            }
        }
        return productPOS;
    }

    /**
     * 获取礼品卡商品
     *
     * @param bindProductCodes
     * @param input
     * @return
     */
    private List<ProductResultVO> goodsCardList(List<String> bindProductCodes, ImportCreateMpInDTO input) {
        // Needs merchantId, dataType and at least one code, otherwise returns an empty list.
        // Product rows (alias sp) are joined to product info (alias pr) on refId = id, so each
        // result carries the info's type along with id, code, refId and typeOfProduct.
        List<ProductResultVO> resultVO = new ArrayList<>();
        if (input.getMerchantId() != null && CollectionUtils.isNotEmpty(bindProductCodes)
                && input.getDataType() != null) {
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp").eq("merchantId", input.getMerchantId())
                    .in("code", bindProductCodes);
            sp.eq("dataType", input.getDataType());
            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            sp.selects("id", "code", "refId", "typeOfProduct");
            pr.selects("type");
            sp.join(pr).on("refId", "id");

            // dataType 2 reads merchant products; any other value reads through productMapper.
            if (input.getDataType() == 2) {
                resultVO = newMerchantProductMapper.listForEntity(sp);
            } else {
                resultVO = productMapper.listForEntity(sp);
            }
        }
        return resultVO;
    }

    /**
     * 获取条形码
     *
     * @param barCodes
     * @param input
     * @return
     */
    private List<MerchantProductBarCodePO> getBarCodes(List<String> barCodes, ImportCreateMpInDTO input) {

        // Duplicates are removed first. Merchant data checks barcodes within that merchant, and
        // other data types check platform-wide.
        if (CollectionUtils.isEmpty(barCodes)) {
            return new ArrayList<>();
        }
        List<String> noRepeatList = barCodes.stream().distinct().collect(Collectors.toList());
        MerchantProductBarCodeDTO queryParam = new MerchantProductBarCodeDTO();
        queryParam.setBarCodeList(noRepeatList);
        if (Objects.equals(input.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())) {
            queryParam.setMerchantId(input.getMerchantId());
            return merchantProductBarcodeMapper.existMerchantBarCodeList(queryParam);
        } else {
            return merchantProductBarcodeMapper.existPlatformBarCodeList(queryParam);
        }
    }

    /**
     * 获取保障
     *
     * @param securityTitles
     * @return
     */
    private List<MerchantProdSecurityDTO> getSecurityList(List<String> securityTitles, ImportCreateMpInDTO input) {
        // Platform data looks security items up under MpCommonConstant.DEFAULT_ID instead of the
        // importing merchant.
        if (CollectionUtils.isEmpty(securityTitles)) {
            return new ArrayList<>();
        }
        List<String> distinctList = securityTitles.stream().distinct().collect(Collectors.toList());
        MerchantProdSecurityDTO merchantProdSecurityDTO = new MerchantProdSecurityDTO();
        merchantProdSecurityDTO.setTitleList(distinctList);
        if (Objects.equals(input.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())) {
            merchantProdSecurityDTO.setMerchantId(input.getMerchantId());

        } else {
            merchantProdSecurityDTO.setMerchantId(MpCommonConstant.DEFAULT_ID);
        }
        return mpSecurityManage.listMerchantProdSecurityByTitle(merchantProdSecurityDTO);
    }

    /**
     * 获取品牌型号
     *
     * @param brandList
     * @param models
     * @return
     */
    private List<BrandModelPO> getBrandModelList(List<BrandPO> brandList, List<String> models) {
        // Both lists must be non-empty; the query filters only on model name and returns id,
        // brandId and modelName.
        if (CollectionUtils.isEmpty(brandList) || CollectionUtils.isEmpty(models)) {
            return new ArrayList<>();
        }
        QueryParam qp = new Q("id", "brandId", "modelName").in("modelName", models);
        return brandModelMapper.list(qp);
    }

    /**
     * 通过品牌名称搜索品牌
     *
     * @param brandNames 品牌名称
     * @return 品牌信息
     */
    private List<BrandPO> getBrandList(List<String> brandNames) {
        // Returns only id and name for brands whose name matches exactly one of the given names.
        if (CollectionUtils.isEmpty(brandNames)) {
            return new ArrayList<>();
        }
        QueryParam brand = new Q("id", "name").in("name", brandNames);
        return brandManage.list(brand);
    }


    /**
     * 查询商家品牌列表
     *
     * @param merchantId 商家id
     * @return
     */
    private List<MerchantBrandVO> getMerchantBrandList(Long merchantId) {
        // The single merchant id is wrapped in a list to fit the query object's authMerchantIds
        // field.
        MerchantBrandVO merchantBrandVO = new MerchantBrandVO();
        List<Long> merchantIds = new ArrayList<>();
        merchantIds.add(merchantId);
        merchantBrandVO.setAuthMerchantIds(merchantIds);
        return merchantBrandMapper.listMerchantBrandByMerchantId(merchantBrandVO);
    }


    /**
     * 商家分类列表查询
     */
    public List<CategoryPO> getCategoryByCodeAndMerchantId(ImportCreateMpInDTO importCreateMpInDTO, List<String> categoryCodes) {
        // Platform data (DATA_TYPE_1) looks the codes up directly with type 1. Merchant data
        // instead loops over each category the merchant applied for and repeats the lookup with
        // fullIdPath set to that category id, concatenating the results. An empty code list or no
        // applications gives an empty list.
        if (CollectionUtils.isEmpty(categoryCodes)) {
            return new ArrayList<>();
        }
        List<CategoryPO> returnPo = new ArrayList<>();
        Long merchantId = importCreateMpInDTO.getMerchantId();
        CategoryVO categoryVO = new CategoryVO();
        categoryVO.setCategoryCodes(categoryCodes);
        categoryVO.setType(1);
        if (importCreateMpInDTO.getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode())) {
            List<CategoryPO> listMerchantCategory = categoryMapper.listMerchantCategory(categoryVO);
            if (listMerchantCategory == null || CollectionUtils.isEmpty(listMerchantCategory)) {
                return returnPo;
            } else {
                //查询所得商家分类
                return listMerchantCategory;
            }
        } else {
            CategoryApplyVO categoryApplyVO = new CategoryApplyVO();
            categoryApplyVO.setMerchantId(merchantId);
            //查询商家自己分类申请列表
            List<CategoryApplyVO> resultList = categoryApplyManage.listCategoryApply(categoryApplyVO);
            if (CollectionUtils.isEmpty(resultList)) {
                return returnPo;
            }
            for (CategoryApplyVO citem : resultList) {
                Long categoryId = citem.getCategoryId();
                // categoryVO is shared across iterations, so each pass overwrites fullIdPath while
                // the codes and type stay the same.
                categoryVO.setFullIdPath(categoryId.toString());
                List<CategoryPO> listMerchantCategory = categoryMapper.listMerchantCategory(categoryVO);
                if (listMerchantCategory == null || CollectionUtils.isEmpty(listMerchantCategory)) {
                    continue;
                } else {
                    returnPo.addAll(listMerchantCategory);
                }
            }
        }
        return returnPo;
    }
}
