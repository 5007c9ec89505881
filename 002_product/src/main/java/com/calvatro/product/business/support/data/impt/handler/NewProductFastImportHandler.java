/*
 * Imports spreadsheet rows as new products in bulk and returns one error message per failing row.
 * importData first calls addCheckParam, which looks up everything the per-row checks need
 * (existing product and SKU codes, units, categories and their attributes, brands, models,
 * security titles, barcodes, bound card products, outbound strategies) and puts it in one
 * ImportFastCheckParamDTO that every row shares. For multi-spec types, each row is first turned
 * into a one-SKU series. The inherited checkSetCategory, fastValidate and buildData then validate
 * and build each row. mergeSaleAttr joins and checks the sale attributes of all rows that share a
 * code, and afterwards the built objects with the same code are folded into one. The results are
 * saved in chunks of 1000, an auto-dispatch event may be published, and the collected row errors
 * are returned.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Functions;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductBarcodeMapper;
import com.calvatro.product.business.dao.mp.base.CalculationUnitMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandModelMapper;
import com.calvatro.product.business.dao.mp.base.brand.MerchantBrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose import type is "productFastImport". It keeps no per-import state in fields, so
 * all working data of one import lives in the local variables of importData.
 */
@Component
public class NewProductFastImportHandler extends AbstractImportCreateMp implements IAsyncDataImportHandler<ImportCreateMpExcelDTO> {

    /**
     * Returned as-is by getAsyncDataImportAware.
     */
    @Resource
    private IAsyncDataImportAware<ImportCreateMpExcelDTO> asyncDataImportAware;
    @Resource
    private ProductManage productManage;
    /**
     * Read only for the "product.platform.mp.auto.switch" flag, which decides whether saved
     * products are auto-dispatched.
     */
    @Resource
    private Switcher switcher;
    /**
     * Publishes PlatformProductAutoDispatchEvent after the batches are saved.
     */
    @Resource
    private ApplicationEventPublisher publisher;
    /**
     * Decides whether a type/typeOfProduct pair is a multi-spec series and supplies the type lists
     * that getImportItemType and getUnitInfo compare against.
     */
    @Resource
    private ProductTypeConfigService productTypeConfigService;
    /**
     * Persists the built ProductEditVO chunks and returns the new ids.
     */
    @Resource
    private BatchImportCreateMp batchImportCreateMp;

    @Autowired
    private CalculationUnitMapper calculationUnitMapper;
    @Autowired
    private CategoryMapper categoryMapper;
    @Autowired
    private CategoryApplyManage categoryApplyManage;
    @Autowired
    private BrandManage brandManage;
    @Autowired
    private MerchantBrandMapper merchantBrandMapper;
    @Autowired
    private BrandModelMapper brandModelMapper;
    @Autowired
    private MpSecurityManage mpSecurityManage;
    @Autowired
    private MerchantProductBarcodeMapper merchantProductBarcodeMapper;
    @Autowired
    private CalculationUnitManage calculationUnitManage;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private CategoryAttributeService categoryAttributeService;
    @Autowired
    private OscRpcService oscRpcService;

    private static final Logger LOGGER = LoggerFactory.getLogger(NewProductFastImportHandler.class);

    /**
     * Works on rows whose errorMsg may already hold a template check failure. It returns an empty
     * list when every row passes, otherwise one ExcelMsg per failed row. An exception thrown while
     * saving a chunk is not caught here and leaves the method.
     */
    @Override
    public List<ExcelMsg> importData(List<ImportCreateMpExcelDTO> data, DataImportParam param) throws Exception {
        long timeStart = System.currentTimeMillis();
        // Copies the untyped parameter map into ImportCreateMpInDTO by serialising it to JSON and
        // parsing it back. merchantIds is read from the raw map and used only for the dispatch
        // event.
        ImportCreateMpInDTO input = JSON.parseObject(JSON.toJSONString(param.getParameters()), ImportCreateMpInDTO.class);
        List<Long> merchantIds = (List<Long>)ValueUtils.convert(param.getParameters().get("merchantIds"), List.class);
        Integer dataType = input.getDataType();
        Integer typeOfProduct = input.getTypeOfProduct();
        // When typeOfProduct is absent, it is derived from uploadType (1 gives 0, 2 gives 3,
        // anything else gives null). It is written back to input so that addCheckParam and
        // getUnitInfo see the same value.
        if(typeOfProduct == null){
            typeOfProduct = this.typeTransformation(input.getUploadType());
            input.setTypeOfProduct(typeOfProduct);
        }
        Long merchantId = input.getMerchantId();
        Integer type = input.getType();

        List<ExcelMsg> errors = Lists.newArrayList();

        // Keyed by row number, so a later message for the same row replaces the earlier one and
        // each row yields at most one ExcelMsg.
        Map<Integer, String> rowNum2ErrMsg = new HashMap<>();

        // These collections are created once per import and passed to fastValidate and buildData
        // on every row, so what one row adds to them is visible when the later rows are checked.
        Set<String> codeSet = new HashSet<>();
        Map<String, Long> codeCategoryMapping = new HashMap<>();
        Set<String> barCodeSet = new HashSet<>();
        List<ProductEditVO> productEditVOS = new ArrayList<>();
        Map<String, SupplierOutDTO> supplierMap = new HashMap<>();
        List<Long> productIds =  Lists.newArrayList();
        ImportFastCheckParamDTO importFastCheckParamDTO = new ImportFastCheckParamDTO();
        Map<String, String> batchStrategyMap = new HashMap<>();
        // Must run before the row loop, because each row's input DTO refers to this same
        // check-parameter object, which addCheckParam fills.
        addCheckParam(importFastCheckParamDTO, data, input);

        // 特殊处理多规格属性
        if(productTypeConfigService.isGeneralSeriesMp(type,typeOfProduct)){
            // Runs before the loop so that every row already carries seriesAtt, seriesAttList and
            // its one-element skuList when fastValidate reads it.
            mergeAttrParamAndSku(data);
        }
        for (ImportCreateMpExcelDTO excelDTO : data) {
            // A fresh per-row input that carries only type, dataType, the fast flag and the shared
            // lookups. checkSetCategory then fills in the category details for this row.
            ImportCreateMpInDTO importCreateMpInDTO = new ImportCreateMpInDTO();
            importCreateMpInDTO.setType(type);
            importCreateMpInDTO.setDataType(dataType);

            importCreateMpInDTO.setIsFast(MpCommonConstant.YES);

            importCreateMpInDTO.setImportFastCheckParam(importFastCheckParamDTO);
            // 校验分类路径
            String checkResult = super.checkSetCategory(importCreateMpInDTO, excelDTO);
            // 获取模版校验结果
            String rowErrorMsg = excelDTO.getErrorMsg();
            // A category error takes priority over the template error. Either one marks the row
            // and skips validation and building for it.
            String error = null;
            if (StringUtils.isNotBlank(checkResult)) {
                error = checkResult;
            } else if (StringUtils.isNotBlank(rowErrorMsg)) {
                error = rowErrorMsg;
            }
            // 校验不通过
            if (StringUtils.isNotBlank(error)) {
                rowNum2ErrMsg.put(excelDTO.getRow(), error);
                continue;
            }
            List<String> barCodeList = new ArrayList<>();
            // 校验没有问题
            MerchantProductDTO merchantProductDTO = null;
            try {
                // After fastValidate, the sale attributes are rebuilt from every row with the same
                // code, so each row in a group carries the union of the group's values. This runs
                // for all product types: a row with no attribute columns gives an empty count map,
                // whose product is 1, so it passes only when no other row has its code. A failed
                // cartesian check in mergeSaleAttr lands in the catch below like any other
                // validation error.
                merchantProductDTO = super.fastValidate(excelDTO, importCreateMpInDTO, codeSet, rowNum2ErrMsg, barCodeList, supplierMap, codeCategoryMapping, batchStrategyMap);
                List<MpAttributeEditVO> saleAttributeEditVOS = merchantProductDTO.getSaleAttributeEditVOS();
                List<MpAttributeEditVO> mergeSaleAttr = mergeSaleAttr(data, excelDTO.getCode(), saleAttributeEditVOS);
                merchantProductDTO.setSaleAttributeEditVOS(mergeSaleAttr);
                if (merchantProductDTO != null) {
                    super.buildData(excelDTO, importCreateMpInDTO, merchantProductDTO, productEditVOS, barCodeSet);
                }
            } catch (Exception e) {
                // When typeOfProduct is 3, the whole code group fails together. For example, rows
                // 5, 6 and 7 share code A and row 6 throws. Row 5 was already built, so it gets
                // the message and its ProductEditVO is removed. Row 6 gets the message too. Row 7
                // gets the message as its errorMsg, so when the loop reaches it, it is rejected by
                // the template-error branch without being validated.
                LOGGER.error(e.getMessage(),e);
                //如果是多规格，把同code都染色
                if(typeOfProduct.equals(3)){
                    List<ProductEditVO> errorItem = productEditVOS.stream().filter(x -> x.getProductVO().getCode().equals(excelDTO.getCode())).collect(Collectors.toList());
                    errorItem.stream().forEach(
                        x -> {
                            Integer rowNum = x.getRowNum();
                            rowNum2ErrMsg.put(rowNum,e.getMessage());
                        }
                    );
                    rowNum2ErrMsg.put(excelDTO.getRow(),e.getMessage());
                    //删除同编码的错误项
                    productEditVOS = productEditVOS.stream().filter(x -> !x.getProductVO().getCode().equals(excelDTO.getCode())).collect(Collectors.toList());

                    data.stream().filter(x -> x.getCode().equals(excelDTO.getCode())).forEach(x -> x.setErrorMsg(e.getMessage()));
                } else {
                    rowNum2ErrMsg.put(excelDTO.getRow(), e.getMessage());
                }
            }
        }
        Map<String,List<Integer>> codeRowMap = new HashMap<>();
        //多规格的sku合并
        if(productTypeConfigService.isGeneralSeriesMp(type,typeOfProduct)){
            // Keeps the first ProductEditVO seen for each code as the base and folds later ones
            // into it. Their barcode prices are appended, and sale attribute items are OR-ed by
            // attribute id and item code. For example, if the base has blue unchecked and a later
            // VO has blue checked, the base's blue becomes checked. Items or attributes that exist
            // only on the later VO are not added.
            HashMap<String, ProductEditVO> serialMap = new HashMap<>();
            for (ProductEditVO productEditVO : productEditVOS){
                String code = productEditVO.getProductVO().getCode();
                List<Integer> codeList = codeRowMap.getOrDefault(code,new ArrayList<>());
                codeList.add(productEditVO.getRowNum());
                codeRowMap.put(productEditVO.getProductVO().getCode(),codeList);
                // 如果Map中存在该商品编码，合并两个ProductEditVO的属性
                if (serialMap.containsKey(productEditVO.getProductVO().getCode())) {
                    ProductEditVO old = serialMap.get(productEditVO.getProductVO().getCode());
                    old.getBarcodePriceVOS().addAll(productEditVO.getBarcodePriceVOS());
                    //特殊处理下saleAttributeEditVOS
                    List<MpAttributeEditVO> saleAttList = old.getSaleAttributeEditVOS();
                    for(MpAttributeEditVO attributeEditVO : saleAttList){
                        for(MpAttributeEditVO  mpAttributeEditVO : productEditVO.getSaleAttributeEditVOS()){
                            if(attributeEditVO.getAttId() != null && mpAttributeEditVO.getAttId() != null
                                && attributeEditVO.getAttId().equals(mpAttributeEditVO.getAttId())){
                                List<MpAttributeEditItemVO> itemList = attributeEditVO.getItems();
                                for(MpAttributeEditItemVO itemVO : itemList){
                                    for( MpAttributeEditItemVO mpItemVO : mpAttributeEditVO.getItems() ){
                                        if(mpItemVO.getChecked() != null && mpItemVO.getChecked()
                                            && itemVO.getCode().equals(mpItemVO.getCode())
                                            && !itemVO.getChecked() ){
                                            itemVO.setChecked(Boolean.TRUE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    serialMap.put(productEditVO.getProductVO().getCode(), old);
                } else {
                    // 如果Map中不存在该商品编码，将该ProductEditVO添加到Map中
                    serialMap.put(productEditVO.getProductVO().getCode(), productEditVO);
                }
            }
            // The list now holds one VO per code, in HashMap iteration order rather than row
            // order.
            productEditVOS = Lists.newArrayList(serialMap.values());
        }
        long timeEnd = System.currentTimeMillis();
        // Whole seconds, truncated, so parses shorter than one second log 0s.
        long allTime = (timeEnd - timeStart)/1000;
        LOGGER.info("本次解析{}条数据耗费时间：{}s",data.size(), allTime);
        // 批量保存数据
        if(CollectionUtils.isNotEmpty(productEditVOS)){
            // 分批保存（按1000分批保存）
            int size = productEditVOS.size();
            // Chunk bounds are clamped to the size. For example, 2500 VOs are saved as [0,1000),
            // [1000,2000) and [2000,2500), each through a separate call, and the returned ids are
            // collected in chunk order.
            int limit = 1000;
            for (int i = 0; i < size; i+= limit){
                int toIndex = i + limit;
                if(toIndex > size){
                    toIndex = size;
                }
                List<ProductEditVO> subList = productEditVOS.subList(i, toIndex);
                List<Long> batchIds = this.batchImportCreateMp.batchSaveProductInfoWithTx(subList);
                productIds.addAll(batchIds);
            }
        }
        // 自动分发
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(dataType)&&
            switcher.getBoolean("product.platform.mp.auto.switch",true)
        ) {
            publisher.publishEvent(new PlatformProductAutoDispatchEvent(productIds, merchantIds));
        }
        if (rowNum2ErrMsg.size() == 0) {
            return errors;
        }
        // One ExcelMsg per failed row, listed in HashMap key order.
        Set<Integer> keySet = rowNum2ErrMsg.keySet();
        for (Integer row : keySet) {
            String string = rowNum2ErrMsg.get(row);
            errors.add(new ExcelMsg(row, string));
        }
        return errors;
    }

    @Override
    public IAsyncDataImportAware<ImportCreateMpExcelDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // The type name this handler answers to; getImportItemType further splits it into item
        // types.
        return "productFastImport";
    }



    /**
     * 根据 大编码 合并属性参数 和 sku
     *
     * @param data
     */
    private void mergeAttrParamAndSku(List<ImportCreateMpExcelDTO> data) {
        // Turns every row into its own single-SKU series. The attribute map comes from the row's
        // four attribute columns and becomes both seriesAtt and the only entry of seriesAttList.
        // The one SKU copies the codes, the price and weight strings, the barcode and the row
        // number. Merging across rows happens later, in mergeSaleAttr and the merge loop of
        // importData.
        for (ImportCreateMpExcelDTO excelDto : data) {
            // 一条数据形成自己的属性参数与sku
            List<ImportCreateMpExcelDTO> thisItem = new ArrayList<>();
            thisItem.add(excelDto);
            List<Map<String, String>> attributeInfo = getAttributeInfo(thisItem);
            // get(0) always exists, because getAttributeInfo returns one map per input row and the
            // list here has exactly one row.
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
     * 如果是多规格，要拼接销售属性值 到之前的数据里面
     *
     * @param data
     * @param code                  当前的code
     * @param saleAttributeEditVOS
     */
    private List<MpAttributeEditVO> mergeSaleAttr(List<ImportCreateMpExcelDTO> data, String code, List<MpAttributeEditVO> saleAttributeEditVOS) {
        // Collectors.toMap throws IllegalStateException if two incoming attributes share an
        // attName.
        if (saleAttributeEditVOS == null) {
            saleAttributeEditVOS = new ArrayList<>();
        }
        Map<String, MpAttributeEditVO> maeMap = saleAttributeEditVOS.stream().collect(Collectors.toMap(MpAttributeEditVO::getAttName, Functions.identity()));
        // The result is built only from returnMap, so an incoming attribute whose name matches no
        // attribute column in this code's rows is left out of the returned list.
        Map<String, MpAttributeEditVO> returnMap = new HashMap<>();
        // Holds the distinct values seen for each attribute name, for the cartesian check at the
        // end.
        Map<String, List<String>> countMap = new HashMap<>();
        // 当前的编码相同的
        List<ImportCreateMpExcelDTO> codeList = data.stream().filter(x -> x.getCode().equals(code)).collect(Collectors.toList());
        List<Map<String, String>> attributeInfo = getAttributeInfo(codeList);
        for (Map<String, String> one : attributeInfo) {
            for (Map.Entry<String, String> m : one.entrySet()) {
                // 用于检查sku是否满足笛卡尔积的规则,剔除重复的属性值
                String countKey = m.getKey();
                List<String> count = countMap.getOrDefault(countKey, new ArrayList<>());
                if (!count.contains(m.getValue())) {
                    count.add(m.getValue());
                    countMap.put(countKey, count);
                }
                // 根据属性参数名称，找到已有的属性值（可能没有）
                MpAttributeEditVO attributeEditVO = maeMap.get(m.getKey());
                // The first time a name appears in this call, the incoming attribute of that name
                // is reused and gets the value added if it is missing. If there is no such
                // attribute, a new checkbox-type series attribute is created whose only item is
                // checked, flagged as added, and given a generated code.
                if (returnMap.get(m.getKey()) == null) {
                    if (attributeEditVO == null) {
                        // 没有已有的属性，新建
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
                        // 看看 相同的属性参数的属性值有没有，如果有跳过，没有则加入
                        List<MpAttributeEditItemVO> exItem = attributeEditVO.getItems().stream().filter(x -> x.getValue().equals(m.getValue())).collect(Collectors.toList());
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
                    // Same as m.getValue(); read back from the row map.
                    String value = one.get(m.getKey());
                    MpAttributeEditVO editAttributeEditVO = returnMap.get(m.getKey());
                    // Values already present are skipped, so every value appears at most once per
                    // attribute, whatever its row order.
                    List<MpAttributeEditItemVO> exItem = editAttributeEditVO.getItems().stream().filter(x -> x.getValue().equals(value)).collect(Collectors.toList());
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
        // The expected count is the number of rows with this code, taken from codeList.
        checkDescartes(countMap, codeList.size());
        return returnMap.values().stream().collect(Collectors.toList());
    }

    /**
     * Requires the product of the distinct value counts to equal the number of rows. For example,
     * colour {red, blue} and size {S, M, L} need exactly 6 rows: 5 rows would throw, and so would
     * two rows that repeat the same single combination (1×1 = 1, not 2). With no attributes the
     * product is 1.
     */
    private void checkDescartes(Map<String, List<String>> countMap, Integer codeSize) {
        Integer defaul = 1;
        // 判断最后sku是不是 笛卡尔乘积
        for (Map.Entry<String, List<String>> outItem : countMap.entrySet()) {
            int size = outItem.getValue().size();
            defaul = defaul * size;
        }
        // 不是笛卡尔乘积则报错
        if (!defaul.equals(codeSize)) {
            throw OdyExceptionFactory.businessException("102010");
        }
    }

    /**
     * 根据 一个list 组装成 {{颜色-红色},{尺码-S	}....}的形式
     *
     * @param list
     * @return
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

    @Override
    public String getImportItemType(DataImportParam param) {
        ImportCreateMpInDTO input = JSON.parseObject(JSON.toJSONString(param.getParameters()), ImportCreateMpInDTO.class);
        Integer type = input.getType();
        Integer typeOfProduct = input.getTypeOfProduct();
        if(typeOfProduct == null){
            typeOfProduct = this.typeTransformation(input.getUploadType());
        }
        if(typeOfProduct.equals(3)){
            if(MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode().equals(type)){
                return "multi_medical";
            }else {
                return "multi";
            }
        }else {
            if(productTypeConfigService.getNormalAndCateringConfigList().contains(type.toString())){
                return "normal";
            }
            if(productTypeConfigService.getWeighConfigList().contains(type.toString())){
                return "weight";
            }
            if(productTypeConfigService.getGiftAndPickUpConfigList().contains(type.toString())){
                return "card";
            }
            if(MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode().equals(type)){
                return "medical";
            }
            return "normal";
        }
    }


    /**
     * Builds the map on every call; any uploadType other than 1 or 2, including null, gives null.
     */
    private Integer typeTransformation(Integer uploadType){
        Map<Integer,Integer> typeMap = new HashMap<>();
        typeMap.put(1,0);
        typeMap.put(2,3);
        return typeMap.get(uploadType);
    }

    @Override
    public ImportCreateMpOutDTO handle(ImportCreateMpInDTO importCreateMpInDTO) {
        return null;
    }

    /**
     * Runs one lookup per kind of data, using the distinct values of that column across all rows,
     * and stores every result in the shared DTO. The per-row checks then read these lists instead
     * of querying per row. The DTO is also set on input at the end.
     */
    private void addCheckParam(ImportFastCheckParamDTO importFastCheckParamDTO, List<ImportCreateMpExcelDTO> data,ImportCreateMpInDTO input) {
        // 获取所有商品编码
        List<String> codes = data.stream().map(ImportCreateMpExcelDTO::getCode).distinct().collect(Collectors.toList());
        List<ProductPO> exCodeList = getCodeOrSkuCodes(codes,input);
        importFastCheckParamDTO.setExCodeList(exCodeList);
        // 获取所有sku编码
        List<String> skuCodes = data.stream().map(ImportCreateMpExcelDTO::getSkuCode).distinct().collect(Collectors.toList());
        List<ProductPO> skuCodesProduct = getCodeOrSkuCodes(skuCodes,input);
        importFastCheckParamDTO.setSkuCodesProduct(skuCodesProduct);
        // 获取所有单位名称
        List<String> unitNames = data.stream().map(ImportCreateMpExcelDTO::getCalculationUnitName).distinct().collect(Collectors.toList());
        List<CalculationUnitPO> unitInfo = getUnitInfo(unitNames,input);
        importFastCheckParamDTO.setUnitList(unitInfo);
        // 赛选出所有分类
        List<String> categoryCodes = data.stream().map(FastImportCreateMpExcelDTO::getCategoryCode).distinct().collect(Collectors.toList());
        List<CategoryPO> categoryByCodeAndMerchantId = getCategoryByCodeAndMerchantId(input,categoryCodes);
        importFastCheckParamDTO.setCategoryList(categoryByCodeAndMerchantId);

        // Attributes are loaded only for the categories that were found; unknown category codes
        // contribute nothing.
        List<Long> categoryIds = categoryByCodeAndMerchantId.stream().map(BasePO::getId).distinct().collect(Collectors.toList());
        List<CategoryAttributeVO> categoryAtts = getCategoryAtts(categoryIds);
        importFastCheckParamDTO.setCategoryAtts(categoryAtts);
        // 获取所有品牌
        List<String> brandNames = data.stream().map(ImportCreateMpExcelDTO::getBrandName).distinct().collect(Collectors.toList());
        List<BrandPO> brandList = getBrandList(brandNames);
        importFastCheckParamDTO.setBrandList(brandList);

        // Loaded for the importing merchant only, whatever the rows contain.
        List<MerchantBrandVO> merchantBrandList = getMerchantBrandList(input.getMerchantId());
        importFastCheckParamDTO.setMerchantBrandList(merchantBrandList);
        // 按型号名称查询品牌型号
        List<String> models = data.stream().map(ImportCreateMpExcelDTO::getMpModel).distinct().collect(Collectors.toList());
        List<BrandModelPO> brandModelList = getBrandModelList(brandList,models);
        importFastCheckParamDTO.setBrandModelList(brandModelList);


        // 获取索证所有名称,由于是分号拼接的，所以需要组装下
        List<String> securityTitles = new ArrayList<>();
        // Cells hold several titles separated by ";". For example, "A;B" gives A and B, and blank
        // cells are skipped. The duplicates this leaves are removed in getSecurityList.
        List<String> linList = data.stream().map(ImportCreateMpExcelDTO::getSecurityString).collect(Collectors.toList());
        linList.stream().forEach(
            x -> {
                if(StringUtils.isBlank(x)){
                    return;
                }
                List<String> st = Arrays.asList(x.split(";"));
                securityTitles.addAll(st);
            }
        );

        List<MerchantProdSecurityDTO> securityList = getSecurityList(securityTitles,input);
        importFastCheckParamDTO.setSecurityList(securityList);
        // 获取条形码，由于是分号拼接的，所以需要组装下
        List<String> barCodes = new ArrayList<>();
        // Split the same way as security titles and then de-duplicated in getBarCodes.
        List<String> linBarCodes = data.stream().map(ImportCreateMpExcelDTO::getBarCode).collect(Collectors.toList());
        linBarCodes.stream().forEach(
            x -> {
                if(StringUtils.isBlank(x)){
                    return;
                }
                List<String> st = Arrays.asList(x.split(";"));
                barCodes.addAll(st);
            }
        );

        List<MerchantProductBarCodePO> barCodeList = getBarCodes(barCodes,input);
        importFastCheckParamDTO.setBarCodeList(barCodeList);
        // 单位：克
        CalculationUnitDTO existGramCodeQueryParam = new CalculationUnitDTO();
        existGramCodeQueryParam.setCalculationUnitCode("g");
        // The gram unit is looked up by its code "g" and handed to the checks alongside the named
        // units.
        CalculationUnitPO unitGram = calculationUnitManage.getCalculationUnitByCode("g");
        importFastCheckParamDTO.setUnitGram(unitGram);
        // 礼品卡关联商品编码
        List<String> bindProductCodes = data.stream().map(ImportCreateMpExcelDTO::getBindProductCode).distinct().collect(Collectors.toList());
        List<ProductResultVO> goodsCardList = goodsCardList(bindProductCodes,input);
        importFastCheckParamDTO.setGoodsCardList(goodsCardList);
        // 批次策略默认为空
        importFastCheckParamDTO.setBatchStrategyList(Lists.newArrayList());
        // 出库策略
        List<Code> outBoundStrategy = this.oscRpcService.queryCodeList("OUTBOUND_STRATEGY");
        importFastCheckParamDTO.setOutBoundStrategy(outBoundStrategy);
        input.setImportFastCheckParam(importFastCheckParamDTO);
    }

    /**
     * For gift and pick-up types, "Pcs" is added to the names even when no row names it. The query
     * is scoped to the company taken from SystemContext, and it is skipped when there are no
     * names.
     */
    private List<CalculationUnitPO> getUnitInfo(List<String> unitNames, ImportCreateMpInDTO input) {
        if(unitNames == null){
            unitNames = new ArrayList<>();
        }
        List<CalculationUnitPO> listCalculationUnitListByNames = new ArrayList<>();
        List gitftAndPickUpConfigList = productTypeConfigService.getGiftAndPickUpConfigList();
        if(gitftAndPickUpConfigList.contains(input.getType().toString())){
            unitNames.add("Pcs");
        }
        if(CollectionUtils.isNotEmpty(unitNames)){
            listCalculationUnitListByNames = calculationUnitMapper.listCalculationUnitListByNames(unitNames, SystemContext.getCompanyId());
        }
        return listCalculationUnitListByNames;
    }

    /**
     * An empty id list returns an empty list without querying.
     */
    private List<CategoryAttributeVO> getCategoryAtts(List<Long> categoryIds) {
        if(CollectionUtils.isEmpty(categoryIds)){
            return new ArrayList<>();
        }
        CategoryAttributeVO categoryAttributeVO = new CategoryAttributeVO();
        categoryAttributeVO.setCategoryIds(categoryIds);
        return categoryAttributeService.listCategoryAttributes(categoryAttributeVO);
    }

    /**
     * Fetches only id and code for products whose code is in the list. For merchant data (type 2),
     * the match is limited to the importing merchant's type-2 products. Otherwise it runs across
     * merchants using the bracketed condition: dataType 1, or dataType 2 together with sourceType
     * 2.
     */
    private List<ProductPO> getCodeOrSkuCodes(List<String> codes,ImportCreateMpInDTO input) {
        if(CollectionUtils.isEmpty(codes)){
            return new ArrayList<>();
        }
        String dataType = "dataType";
        QueryParam q = new Q("id","code").in("code",codes);
        if(Objects.equals(input.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())){
            q.eq("merchantId",input.getMerchantId());
            q.eq(dataType,MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
        } else {
            //需要平台商品(或 商家 + 同步商品（属于  平台商品虚拟出来的商家商品))
            q.leftBracket().eq(dataType,MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode())
                .or().eq(dataType,MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())
                .and().eq("sourceType",MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode()).rightBracket();
        }
        return productManage.list(q);
    }

    /**
     * Returns empty unless merchantId, dataType and at least one bound code are present. It joins
     * product info on refId = id so that each bound product comes back with its typeOfProduct and
     * its info type.
     */
    private List<ProductResultVO> goodsCardList(List<String> bindProductCodes,ImportCreateMpInDTO input) {
        List<ProductResultVO> resultVO = new ArrayList<>();
        if(input.getMerchantId() == null || CollectionUtils.isEmpty(bindProductCodes) || input.getDataType() == null){
            return resultVO;
        }
        // 查询绑定商品及其商品类型
        EntityQueryParam sp = new EQ(ProductResultVO.class, "sp");
        sp.eq("merchantId",input.getMerchantId());
        sp.in("code",bindProductCodes);
        sp.eq("dataType",input.getDataType());
        EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
        sp.selects("id", "code","refId","typeOfProduct");
        pr.selects("type");
        sp.join(pr).on("refId", "id");
        resultVO = this.productMapper.listForEntity(sp);
        return resultVO;
    }

    /**
     * De-duplicates first. Merchant data (type 2) checks barcodes within that merchant; any other
     * data type uses the platform barcode query.
     */
    private List<MerchantProductBarCodePO> getBarCodes(List<String> barCodes,ImportCreateMpInDTO input) {
        if(CollectionUtils.isEmpty(barCodes)){
            return new ArrayList<>();
        }
        List<String> noRepeatList = barCodes.stream().distinct().collect(Collectors.toList());

        MerchantProductBarCodeDTO queryParam = new MerchantProductBarCodeDTO();
        queryParam.setBarCodeList(noRepeatList);
        if(Objects.equals(input.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())){
            queryParam.setMerchantId(input.getMerchantId());
            return merchantProductBarcodeMapper.existMerchantBarCodeList(queryParam);
        }else {
            return merchantProductBarcodeMapper.existPlatformBarCodeList(queryParam);
        }
    }

    /**
     * Titles are de-duplicated. Merchant data is looked up under its own merchant id, and all
     * other data under MpCommonConstant.DEFAULT_ID.
     */
    private List<MerchantProdSecurityDTO> getSecurityList(List<String> securityTitles, ImportCreateMpInDTO input) {

        if(CollectionUtils.isEmpty(securityTitles)){
            return new ArrayList<>();
        }
        List<String> distinctList = securityTitles.stream().distinct().collect(Collectors.toList());
        MerchantProdSecurityDTO merchantProdSecurityDTO = new MerchantProdSecurityDTO();
        merchantProdSecurityDTO.setTitleList(distinctList);
        if(Objects.equals(input.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())){
            merchantProdSecurityDTO.setMerchantId(input.getMerchantId());
        }else {
            merchantProdSecurityDTO.setMerchantId(MpCommonConstant.DEFAULT_ID);
        }
        return mpSecurityManage.listMerchantProdSecurityByTitle(merchantProdSecurityDTO);
    }

    /**
     * brandList only serves as a guard. The query filters by model name alone, so it returns
     * same-named models of any brand, each with its brandId for the caller to match.
     */
    private List<BrandModelPO> getBrandModelList(List<BrandPO> brandList, List<String> models) {
        if(CollectionUtils.isEmpty(brandList) || CollectionUtils.isEmpty(models)){
            return new ArrayList<>();
        }
        return brandModelMapper.list(new Q("id","brandId","modelName").in("modelName",models));
    }

    /**
     * 根据品牌名称查询品牌
     * @param brandNames
     * @return
     */
    private List<BrandPO> getBrandList(List<String> brandNames) {
        if(CollectionUtils.isEmpty(brandNames)){
            return new ArrayList<>();
        }
        return brandManage.list(new Q("id","name").in("name",brandNames));
    }

    /**
     * Fetches brands authorised for this single merchant id.
     */
    private List<MerchantBrandVO> getMerchantBrandList(Long merchantId) {
        MerchantBrandVO merchantBrandVO = new MerchantBrandVO();
        List<Long> merchantIds = new ArrayList<>();
        merchantIds.add(merchantId);
        merchantBrandVO.setAuthMerchantIds(merchantIds);
        return merchantBrandMapper.listMerchantBrandByMerchantId(merchantBrandVO);
    }

    /**
     * For data type 1, one query filters by the category codes and type 1. For other data types,
     * the merchant's category applications are loaded, and for each applied category id the same
     * VO is queried again with fullIdPath set to that id, so it costs one query per application.
     * All results are appended in order. No applications, or no matches, returns an empty list.
     */
    public List<CategoryPO> getCategoryByCodeAndMerchantId(ImportCreateMpInDTO importCreateMpInDTO, List<String> categoryCodes) {
        if(CollectionUtils.isEmpty(categoryCodes)){
            return new ArrayList<>();
        }
        List<CategoryPO> returnPo = new ArrayList<>();
        Long merchantId = importCreateMpInDTO.getMerchantId();
        CategoryVO categoryVO = new CategoryVO();
        categoryVO.setCategoryCodes(categoryCodes);
        categoryVO.setType(1);
        if (importCreateMpInDTO.getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode())) {
            List<CategoryPO> listMerchantCategory = this.categoryMapper.listMerchantCategory(categoryVO);
            if(listMerchantCategory!=null  && !CollectionUtils.isEmpty(listMerchantCategory)){
                return listMerchantCategory;
            }
        } else {
            CategoryApplyVO categoryApplyVO = new CategoryApplyVO();
            categoryApplyVO.setMerchantId(merchantId);
            List<CategoryApplyVO> resultList = this.categoryApplyManage.listCategoryApply(categoryApplyVO);
            if (CollectionUtils.isEmpty(resultList)) {
                return returnPo;
            } else {
                for (CategoryApplyVO citem : resultList) {
                    Long categoryId = citem.getCategoryId();
                    // Overwrites fullIdPath on the shared VO, so each query uses only the current
                    // application's category id.
                    categoryVO.setFullIdPath(categoryId.toString());
                    List<CategoryPO> listMerchantCategory = this.categoryMapper.listMerchantCategory(categoryVO);
                    if(listMerchantCategory!=null  && !CollectionUtils.isEmpty(listMerchantCategory)){
                        returnPo.addAll(listMerchantCategory);
                    }
                }
            }
        }
        return returnPo;
    }
}
