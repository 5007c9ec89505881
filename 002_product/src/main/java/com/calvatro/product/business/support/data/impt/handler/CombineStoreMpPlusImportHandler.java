/*
 * Turns spreadsheet rows into store combination products, which bundle a main SKU with up to four
 * child SKUs and their quantities. importData first calls addCheckParam to load existing products,
 * product infos and permitted categories into the input parameter. It then calls validate, which
 * reads that preloaded data, reports bad rows and removes them from the row list. Each remaining
 * row's SKU codes are resolved to product ids through getCodeOrSkuCodes and merged by
 * buildMpCombineBase. The resulting DTOs go to the remote write service in one batch, whose
 * failures are mapped back to spreadsheet rows.
 */
package com.calvatro.product.business.support.data.impt.handler;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.ProductSourceChannelCodeEnum;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.mp.CombineImportMpExcelDTO;
import com.calvatro.product.model.dto.mp.FastImportCreateMpExcelDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpInDTO;
import com.calvatro.product.model.dto.mp.ImportFastCheckParamDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.ProductCombine;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.backend.CombineProductWriteService;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.request.ProductCombineDTO;
import ody.soa.product.backend.response.CombineProductResponse;
import ody.soa.product.backend.response.FailDataDTO;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description: 创建店铺组合品导入解析
 */
@Component("combineStoreMpPlusImportHandler")
public class CombineStoreMpPlusImportHandler implements IAsyncDataImportHandler<CombineImportMpExcelDTO> {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Supplied to the import framework through getAsyncDataImportAware; this class only hands it
     * out.
     */
    @Resource
    private IAsyncDataImportAware<CombineImportMpExcelDTO> asyncDataImportAware;

    @Autowired
    private CategoryMapper categoryMapper;

    @Autowired
    private ProductInfoMapper productInfoMapper;

    /**
     * Read only by getAutoAuditMerchantList, to fetch a configuration value.
     */
    @Resource
    private OscRpcService oscRpcService;

    @Resource
    private ProductMapper productMapper;

    @Autowired
    private CombineProductWriteService combineProductWriteService;

    private static final Logger LOGGER = LoggerFactory.getLogger(CombineStoreMpPlusImportHandler.class);
    /**
     * Accepts 1 to 25 characters, each a letter, digit, '/', '*', '-' or '+'. ReUtil.isMatch needs
     * the whole code to match, so "AB-12" passes, while "AB_12" and any 26-character code fail.
     */
    private static final Pattern pattern = Pattern.compile("[\\/\\*\\-\\+a-zA-Z0-9]{1,25}$");

    /**
     * 导入数据入口
     */
    @Override
    public List<ExcelMsg> importData(List<CombineImportMpExcelDTO> data, DataImportParam param) throws Exception {
        // Elapsed time is logged in whole seconds, so a 1999 ms run logs as 1s.
        long timeStart = System.currentTimeMillis();
        //解析导入参数
        ImportCreateMpInDTO input = JSON.parseObject(JSON.toJSONString(param.getParameters()), ImportCreateMpInDTO.class);

        // Maps each submitted row code to its spreadsheet row, so failures from the write service
        // can be traced back to a row.
        Map<String, Integer> excelDataMap = new HashMap<>();

        List<CombineProductDTO> combineProductDTOS = Lists.newArrayList();
        // 前置校验的数据
        ImportFastCheckParamDTO importFastCheckParamDTO = new ImportFastCheckParamDTO();
        // Must run before validate: it stores the check data on input, and validate reads
        // input.getImportFastCheckParam() without a null check.
        addCheckParam(importFastCheckParamDTO, data, input);
        // validate also removes rejected rows from data, so the loop below and the catch block
        // only see rows that passed.
        List<ExcelMsg> errors = validate(data, param, input);

        for (CombineImportMpExcelDTO dto : data) {
            // 标准品&商家原型品
            Long uuid = UuidUtils.getUuid();
            // The same uuid is the combineGroupId of every relation row built for this spreadsheet
            // row.
            List<ProductCombine> mpCombineVOS = buildMpCombineBase(dto, uuid, input);

            // validate has already rejected a row with a code that has no match, so the list is
            // empty only when no code resolves any more.
            if (CollectionUtils.isEmpty(mpCombineVOS)) {
                ExcelMsg msg = new ExcelMsg(dto.getRow(), "组合品子品id不合法，请检查");
                errors.add(msg);
                continue;
            }
            CombineProductDTO inputDTO = new CombineProductDTO();
            // This literal type code and the enum-derived source type and channel are fixed for
            // every row of this import.
            inputDTO.setType(38);
            inputDTO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
            inputDTO.setSourceChannel(ProductSourceChannelCodeEnum.SK_ERP.getValue());
            inputDTO.setCanSale(1);
            inputDTO.setCode(dto.getCode());
            inputDTO.setStoreId(input.getStoreId());
            inputDTO.setChannelCode(input.getChannelCode());
            inputDTO.setMerchantId(input.getMerchantId());
            // Safe to parse here because validate has already rejected prices that are not
            // numbers.
            inputDTO.setSalePriceWithTax(new BigDecimal(dto.getSalePrice()));
            inputDTO.setChineseName(dto.getChineseName());
            inputDTO.setShareType(input.getShareType());

            List<ProductCombineDTO> dtoList = BeanUtils.copyList(mpCombineVOS, ProductCombineDTO.class);
            inputDTO.setProductCombineDTOList(dtoList);
            combineProductDTOS.add(inputDTO);
            // Stored only after the DTO is queued, so rows skipped above never enter this map.
            excelDataMap.put(dto.getCode(), dto.getRow());
        }
        try {
            // 调用新建组合品方法
            if (CollectionUtils.isNotEmpty(combineProductDTOS)) {
                InputDTO<List<CombineProductDTO>> inputDTO = new InputDTO<>();
                inputDTO.setData(combineProductDTOS);
                // All queued rows go out in a single remote call; per-row problems come back in
                // the response's fail list and do not raise an exception.
                OutputDTO<CombineProductResponse> combineResponse = combineProductWriteService.createCombineProduct(inputDTO);
                List<FailDataDTO> failedData = combineResponse.getData().getFailDataDTOList();
                if (CollectionUtils.isNotEmpty(failedData)) {
                    failedData.stream().forEach(x -> {
                        String skuId = x.getSkuId();
                        // The failure is keyed by skuId. Its row is found only when that value
                        // equals a submitted row code; otherwise the message carries a null row.
                        ExcelMsg excelMsg = new ExcelMsg(excelDataMap.get(skuId), x.getMessage());
                        errors.add(excelMsg);
                    });
                }
            }
        } catch (Exception e) {
            logger.error("combineMpImportManage.creatCombineMpWithTx处理异常 ", e);
            // Any exception from the batch call marks every row that passed validation with a
            // generic system error, because the batch result is unknown.
            for (CombineImportMpExcelDTO dto : data) {
                errors.add(new ExcelMsg(dto.getRow(), "系统异常"));
            }
        }
        long timeEnd = System.currentTimeMillis();
        long allTime = (timeEnd - timeStart) / 1000;
        LOGGER.info("本次解析{}条数据耗费时间：{}s", data.size(), allTime);

        if (errors.size() == 0) {
            return errors;
        }
        logger.info("导入的数据共" + data.size() + "条");
        logger.info("失败条数" + errors);
        return errors;
    }


    /**
     * 校验数据
     *
     * @param data
     * @param dataImportParam
     * @param input
     * @return
     */
    public List<ExcelMsg> validate(List<CombineImportMpExcelDTO> data, DataImportParam dataImportParam,
                                   ImportCreateMpInDTO input) {
        // Each rejected row contributes one ExcelMsg, whose text joins all the messages found for
        // it.
        List<ExcelMsg> errors = Lists.newArrayList();
        List<CombineImportMpExcelDTO> invalidData = new ArrayList<>();

        // These three lists come from the data addCheckParam preloaded: existing product infos,
        // existing products and permitted categories, each reduced to its code.
        List<String> productCodeList = input.getImportFastCheckParam().getProductInfoList().stream()
                .map(e -> e.getCode()).collect(Collectors.toList());

        List<String> codeList = input.getImportFastCheckParam().getExCodeList().stream()
                .map(e -> e.getCode()).collect(Collectors.toList());
        List<String> categoryList = input.getImportFastCheckParam().getCategoryList().stream()
                .map(e -> e.getCategoryCode()).collect(Collectors.toList());

        // Holds the first row seen for each code; a later row with the same code is flagged as a
        // duplicate.
        List<CombineImportMpExcelDTO> list = new ArrayList<>();

        for (CombineImportMpExcelDTO dto : data) {

            String errorsMessage = "";

            // Rebuilt for every row, so duplicate detection is quadratic in the number of rows.
            List<String> collect = list.stream().map(CombineImportMpExcelDTO::getCode)
                    .distinct().collect(Collectors.toList());
            if (!collect.contains(dto.getCode())) {
                list.add(dto);
            } else {
                errorsMessage += "重复数据";
            }


            if (StrUtil.isEmpty(dto.getCode()) || StrUtil.isEmpty(dto.getChineseName())
                    || StrUtil.isEmpty(dto.getSalePrice()) || StrUtil.isEmpty(dto.getMainSkuCode())
                    || StrUtil.isEmpty(dto.getMainSkuCodeNum())) {
                // The empty-field message is added only when the row is not already a duplicate.
                if (errorsMessage.equals("")) {
                    errorsMessage += "必填项不能为空";
                }
            }
            // The format check runs even after a duplicate or empty-field message, so its text can
            // be appended to either.
            if (!ReUtil.isMatch(pattern, dto.getCode())) {
                errorsMessage += "只支持输入“英文字符、数字、/、*、-、+”，长度不超过25位";
            }


            BigDecimal minPriceValue = new BigDecimal("0.01");

            // The remaining checks run only when no earlier check failed, so they never see an
            // empty or badly formatted code.
            if (StrUtil.isEmpty(errorsMessage)) {
                // 价格须为数字且在允许范围内
                BigDecimal salePrice;
                // A price that cannot be parsed becomes zero, which then fails the minimum-price
                // test below.
                try {
                    salePrice = new BigDecimal(dto.getSalePrice());
                } catch (NumberFormatException e) {
                    salePrice = BigDecimal.ZERO;
                }
                // Accepted prices are numbers from 0.01 to 9999999.00 with at most two decimals.
                // For example "12.34" passes, while "12.345" (scale 3), "0.001" (below 0.01) and
                // "abc" fail.
                if (!NumberUtil.isNumber(dto.getSalePrice())
                        || salePrice.compareTo(minPriceValue) < 0 || salePrice.scale() > 2 ||
                        (salePrice.compareTo(new BigDecimal("9999999.00")) > 0)) {
                    errorsMessage += "请输入数字，最多2位小数";
                }

                // The checks form an else-if chain, so only the first slot with a bad quantity is
                // reported.
                if (checkSubSku(dto.getMainSkuCode(), dto.getMainSkuCodeNum())) {
                    errorsMessage += "主品数量请输入正整数";
                } else if (checkSubSku(dto.getChildSkuCode1(), dto.getChildSkuCodeNum1())) {
                    errorsMessage += "子品数量1请输入正整数";
                } else if (checkSubSku(dto.getChildSkuCode2(), dto.getChildSkuCodeNum2())) {
                    errorsMessage += "子品数量2请输入正整数";
                } else if (checkSubSku(dto.getChildSkuCode3(), dto.getChildSkuCodeNum3())) {
                    errorsMessage += "子品数量3请输入正整数";
                } else if (checkSubSku(dto.getChildSkuCode4(), dto.getChildSkuCodeNum4())) {
                    errorsMessage += "子品数量4请输入正整数";
                }
                // Each non-empty code is checked with its own database query. An empty child slot
                // counts as found.
                if (skuNotFound(dto.getMainSkuCode(), input) || skuNotFound(dto.getChildSkuCode1(), input)
                        || skuNotFound(dto.getChildSkuCode2(), input) || skuNotFound(dto.getChildSkuCode3(), input)
                        || skuNotFound(dto.getChildSkuCode4(), input)) {
                    errorsMessage += "主品或子品编码不存在";
                }

                // A code that already exists as a product (exCodeList) or as a product info is
                // rejected, so a re-import cannot create the same code twice.
                if (codeList.contains(dto.getCode())) {
                    errorsMessage += "已创建对应的商家商品";
                }

                if (productCodeList.contains(dto.getCode())) {
                    errorsMessage += "已创建对应的标品";
                }

                // A null or unknown category code fails here, as does one outside the store's
                // permitted categories.
                if (!categoryList.contains(dto.getCategoryCode())) {
                    errorsMessage += "商品分类ID不存在或无此商品分类执行权限";
                }
            }

            // An error message of only whitespace does not reject the row; every message added
            // above is non-blank.
            if (StringUtils.isNotBlank(errorsMessage)) {
                invalidData.add(dto);
                errors.add(new ExcelMsg(dto.getRow(), errorsMessage));
            }
        }
        //去掉不合法的记录
        data.removeAll(invalidData);

        logger.info("导入的数据共" + data.size() + "条");
        return errors;
    }

    /**
     * An empty count for a filled code fails isInteger before parseInt runs, so parseInt never
     * sees non-integer text. Counts "3" pass; "0", "-1" and "2.5" fail.
     */
    private boolean checkSubSku(String skuCode, String skuCodeNum) {
        // Returns true for an error: the code is filled in, but its count is not a positive
        // integer. An empty code means the slot is unused.
        return StrUtil.isNotEmpty(skuCode) && (!NumberUtil.isInteger(skuCodeNum) || Integer.parseInt(skuCodeNum) <= 0);
    }

    /**
     * Returns false for an empty code, so an unused slot is never reported as missing.
     */
    private boolean skuNotFound(String skuCode, ImportCreateMpInDTO input) {
        return StrUtil.isNotEmpty(skuCode) && CollectionUtils.isEmpty(getCodeOrSkuCodes(Lists.newArrayList(skuCode), input));
    }


    /**
     * 获取前置校验参数
     *
     * @param importFastCheckParamDTO
     * @param data
     * @param input
     */
    public void addCheckParam(ImportFastCheckParamDTO importFastCheckParamDTO, List<CombineImportMpExcelDTO> data, ImportCreateMpInDTO input) {
        // Codes are de-duplicated so that each one is queried once.
        List<String> codes = data.stream().map(CombineImportMpExcelDTO::getCode).distinct().collect(Collectors.toList());
        List<ProductPO> exCodeList = getCodeOrSkuCodes(codes, input);
        importFastCheckParamDTO.setExCodeList(exCodeList);

        // Only id and code are selected, since validate compares codes only.
        List<ProductInfoPO> productInfoPOS = productInfoMapper.list(new Q<ProductInfoPO>("id", "code")
                .in("code", codes));
        // A null mapper result is replaced by an empty list, so validate can stream it without a
        // null check.
        importFastCheckParamDTO.setProductInfoList(Optional.ofNullable(productInfoPOS).orElse(new ArrayList<>()));


        // The method reference compiles because CombineImportMpExcelDTO is a
        // FastImportCreateMpExcelDTO.
        List<String> categoryCodes = data.stream().map(FastImportCreateMpExcelDTO::getCategoryCode).distinct()
                .collect(Collectors.toList());
        List<CategoryPO> categoryByCodeAndMerchantId = getCategoryByCodeAndMerchantId(input, categoryCodes);

        importFastCheckParamDTO.setCategoryList(categoryByCodeAndMerchantId);
        // The preloaded lists travel on the shared input object, which is how validate receives
        // them.
        input.setImportFastCheckParam(importFastCheckParamDTO);
    }


    /**
     * Returns the products whose code is in codes, or an empty list for empty input. Which tables
     * it searches depends on input.getDataType().
     */
    private List<ProductPO> getCodeOrSkuCodes(List<String> codes, ImportCreateMpInDTO input) {
        if (CollectionUtils.isEmpty(codes)) {
            return new ArrayList<>();
        }
        // Reused as the column name in the query condition below.
        String dataType = "dataType";
        QueryParam q = new Q<ProductPO>("id", "code")
                .in("code", codes);
        List<ProductPO> productPOS = new ArrayList<>();
        // For this data type the search is the product table only, limited to the input's store.
        if (Objects.equals(input.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode())) {
            q.eq("storeId", input.getStoreId());
            q.eq(dataType, MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
            List<ProductPO> merchantProductPOS = productMapper.list(q);
            if (CollectionUtils.isNotEmpty(merchantProductPOS)) {
                productPOS = merchantProductPOS.stream().map(vo -> {
                    ProductPO po = new ProductPO();
                    org.springframework.beans.BeanUtils.copyProperties(vo, po);
                    return po;
                }).collect(Collectors.toList());
            }
        } else {
            // For any other data type, product infos are searched first; they are matched by code
            // only, with no store filter.
            List<ProductInfoPO> productInfoPOS = productInfoMapper.list(q);
            if (CollectionUtils.isNotEmpty(productInfoPOS)) {
                productPOS = productInfoPOS.stream().map(vo -> {
                    ProductPO po = new ProductPO();
                    // Set before copyProperties, so a same-named property on the source overwrites
                    // it.
                    po.setTypeOfProduct(0);
                    org.springframework.beans.BeanUtils.copyProperties(vo, po);
                    return po;
                }).collect(Collectors.toList());
            }
            // This condition is added to the same query object after the product-info search, so
            // it narrows only the following product search.
            q.eq("sourceType", MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
            List<ProductPO> merchantProductPOS = productMapper.list(q);
            if (CollectionUtils.isNotEmpty(merchantProductPOS)) {
                List<ProductPO> merchantPoList = merchantProductPOS.stream().map(vo -> {
                    ProductPO po = new ProductPO();
                    org.springframework.beans.BeanUtils.copyProperties(vo, po);
                    return po;
                }).collect(Collectors.toList());
                // The result is product infos first, then products with this source type; callers
                // that take get(0) therefore prefer a product info.
                productPOS.addAll(merchantPoList);
            }
        }
        return productPOS;
    }

    /**
     * 标品&商家原型品 组合品关系
     *
     * @param dto
     * @param combineGroupId
     * @param input
     * @return
     */
    private List<ProductCombine> buildMpCombineBase(CombineImportMpExcelDTO dto, Long combineGroupId, ImportCreateMpInDTO input) {
        // Holds one relation per filled slot: the main SKU first, then child slots 1 to 4 in
        // order.
        List<ProductCombine> mpCombines = Lists.newArrayList();
        // 主品
        ProductCombine mpCombine = new ProductCombine();
        mpCombine.setCombineGroupId(combineGroupId);
        List<String> codes = new ArrayList<>();
        codes.add(dto.getMainSkuCode());
        // Each code is looked up on its own, and the first match's id is used. validate has
        // already rejected a row with a code that has no match.
        List<ProductPO> exCodeList = getCodeOrSkuCodes(codes, input);

        // A code with no match adds no relation. importData rejects the row only when the list is
        // empty, so a row whose codes stop resolving after validation can lose slots without
        // notice.
        if (exCodeList.size() != 0) {
            mpCombine.setSubProductId(exCodeList.get(0).getId());
            // The quantity text was checked as a positive integer in validate, so valueOf does not
            // throw here for a row that passed.
            mpCombine.setSubNum(Integer.valueOf(dto.getMainSkuCodeNum()));
            mpCombine.setIsDeleted(0);
            mpCombine.setVersionNo(1);
            mpCombine.setCompanyId(CommonConstant.COMPANY_ID);
            mpCombine.setSetMaster(0);
            // The second call wins, so the main SKU's relation ends with master flag 1, while
            // child relations keep 0.
            mpCombine.setSetMaster(1);
            mpCombines.add(mpCombine);
        }
        // 子品1
        if (StrUtil.isNotEmpty(dto.getChildSkuCode1())) {
            List<String> codes1 = new ArrayList<>();
            codes1.add(dto.getChildSkuCode1());
            List<ProductPO> exCodeList1 = getCodeOrSkuCodes(codes1, input);

            if (exCodeList1.size() != 0) {
                ProductCombine mpCombine1 = new ProductCombine();
                mpCombine1.setCombineGroupId(combineGroupId);
                mpCombine1.setSubProductId(exCodeList1.get(0).getId());
                mpCombine1.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum1()));
                mpCombine1.setIsDeleted(0);
                mpCombine1.setVersionNo(1);
                mpCombine1.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine1.setSetMaster(0);
                mpCombines.add(mpCombine1);
            }
        }

        // 子品2
        if (StrUtil.isNotEmpty(dto.getChildSkuCode2())) {
            List<String> codes2 = new ArrayList<>();
            codes2.add(dto.getChildSkuCode2());
            List<ProductPO> exCodeList2 = getCodeOrSkuCodes(codes2, input);
            if (exCodeList2.size() != 0) {
                ProductCombine mpCombine2 = new ProductCombine();
                mpCombine2.setCombineGroupId(combineGroupId);
                mpCombine2.setSubProductId(exCodeList2.get(0).getId());
                mpCombine2.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum2()));
                mpCombine2.setIsDeleted(0);
                mpCombine2.setVersionNo(1);
                mpCombine2.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine2.setSetMaster(0);
                mpCombines.add(mpCombine2);
            }
        }

        // 子品3
        if (StrUtil.isNotEmpty(dto.getChildSkuCode3())) {
            List<String> codes3 = new ArrayList<>();
            codes3.add(dto.getChildSkuCode3());
            List<ProductPO> exCodeList3 = getCodeOrSkuCodes(codes3, input);
            if (exCodeList3.size() != 0) {
                ProductCombine mpCombine3 = new ProductCombine();
                mpCombine3.setCombineGroupId(combineGroupId);
                mpCombine3.setSubProductId(exCodeList3.get(0).getId());
                mpCombine3.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum3()));
                mpCombine3.setIsDeleted(0);
                mpCombine3.setVersionNo(1);
                mpCombine3.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine3.setSetMaster(0);
                mpCombines.add(mpCombine3);
            }
        }

        // 子品4
        if (StrUtil.isNotEmpty(dto.getChildSkuCode4())) {
            List<String> codes4 = new ArrayList<>();
            codes4.add(dto.getChildSkuCode4());
            List<ProductPO> exCodeList4 = getCodeOrSkuCodes(codes4, input);

            if (exCodeList4.size() != 0) {
                ProductCombine mpCombine4 = new ProductCombine();
                mpCombine4.setCombineGroupId(combineGroupId);
                mpCombine4.setSubProductId(exCodeList4.get(0).getId());
                mpCombine4.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum4()));
                mpCombine4.setIsDeleted(0);
                mpCombine4.setVersionNo(1);
                mpCombine4.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine4.setSetMaster(0);
                mpCombines.add(mpCombine4);
            }
        }

        //验证重复的标品   商家品
        List<ProductCombine> newMpCombines = new ArrayList<>();

        // Relations pointing to the same product are merged into the first, with their quantities
        // added up. For example, main A×2 and child1 A×3 become one relation for A×5 that keeps
        // the main SKU's master flag.
        for (ProductCombine po : mpCombines) {
            List<Long> collect = newMpCombines.stream().map(ProductCombine::getSubProductId)
                    .distinct().collect(Collectors.toList());
            if (!collect.contains(po.getSubProductId())) {
                newMpCombines.add(po);
            } else {
                ProductCombine first = newMpCombines.stream()
                        .filter(item -> item.getSubProductId().equals(po.getSubProductId()))
                        .findFirst().get();
                first.setSubNum(first.getSubNum() + po.getSubNum());
            }
        }

        return newMpCombines;
    }


    /**
     * 查询店铺有权限的商品分类
     *
     * @param importCreateMpInDTO
     * @param categoryCodes
     * @return
     */
    public List<CategoryPO> getCategoryByCodeAndMerchantId(ImportCreateMpInDTO importCreateMpInDTO, List<String> categoryCodes) {

        // Empty input returns an empty list without a query.
        if (CollectionUtils.isEmpty(categoryCodes)) {
            return new ArrayList<>();
        }
        List<CategoryPO> returnPo = new ArrayList<>();
        CategoryVO categoryVO = new CategoryVO();
        categoryVO.setStoreId(importCreateMpInDTO.getStoreId());
        categoryVO.setCategoryCodes(categoryCodes);
        // Restricts the search to the store named in the input, with this category type constant,
        // so only categories that store may use are returned.
        categoryVO.setType(MpTypeConstant.CATEGORY_TYPE_6);
        List<CategoryPO> listMerchantCategory = categoryMapper.listMerchantCategory(categoryVO);
        // A null or empty query result becomes an empty list, so validate can call contains on it.
        if (!CollectionUtils.isEmpty(listMerchantCategory)) {
            returnPo = listMerchantCategory;
        }
        return returnPo;
    }

    /**
     * 注入下载文件所需要的对象
     *
     * @return
     */
    @Override
    public IAsyncDataImportAware<CombineImportMpExcelDTO> getAsyncDataImportAware() {
        // Returns the injected bean that the import framework uses as this handler's aware object.
        return asyncDataImportAware;
    }

    /**
     * 导入类型
     *
     * @return
     */
    @Override
    public String getImportType() {
        // The type key the import framework matches against this handler.
        return "combineStoreMpPlusImport";
    }

    /**
     * Reads a configuration entry through OscRpcService. The entry's value is parsed as a JSON
     * array of Long merchant ids. A missing entry or a blank value gives an empty list.
     */
    private List<Long> getAutoAuditMerchantList() {
        List<Long> result = Lists.newArrayList();
        PageInfo pageInfo = oscRpcService.getPageInfo("MERCHANT_PRODUCT_AUTO_AUDIT_MERCHANT_LIST");
        if (Objects.nonNull(pageInfo) && StringUtils.isNotBlank(pageInfo.getValue())) {
            result = JSONArray.parseArray(pageInfo.getValue(), Long.class);
        }
        return result;
    }
}
