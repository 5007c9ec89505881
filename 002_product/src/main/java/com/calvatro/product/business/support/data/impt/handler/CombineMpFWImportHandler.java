/*
 * Imports Excel rows that each describe a combined merchant product: a main SKU plus up to four
 * child SKUs with quantities, a sale price and a category. importData first calls addCheckParam,
 * which loads existing codes, product infos and allowed categories into the shared input DTO. It
 * then calls validate, which reads that cached data and removes failing rows from the caller's
 * list in place. For each remaining row it builds a merchant product, product info, combine group,
 * combine entries, price and calc unit. All of these are handed to CombineMpImportManage in a
 * single call.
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
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.manage.mp.CombineMpImportManage;
import com.calvatro.product.business.manage.mp.base.CategoryApplyManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.CombineImportDTO;
import com.calvatro.product.model.dto.mp.CombineImportMpExcelDTO;
import com.calvatro.product.model.dto.mp.FastImportCreateMpExcelDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpInDTO;
import com.calvatro.product.model.dto.mp.ImportFastCheckParamDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 导入组合商家商品
 * </p>
 *
 */
@Component("combineMpFWImportHandler")
public class CombineMpFWImportHandler implements IAsyncDataImportHandler<CombineImportMpExcelDTO> {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Injected collaborator of the import framework, handed back unchanged by
     * getAsyncDataImportAware.
     */
    @Resource
    private IAsyncDataImportAware<CombineImportMpExcelDTO> asyncDataImportAware;

    @Autowired
    private CategoryMapper categoryMapper;

    @Autowired
    private CategoryApplyManage categoryApplyManage;

    @Autowired
    private ProductInfoMapper productInfoMapper;


    /**
     * Used only by getAutoAuditMerchantList to read the auto-audit merchant configuration.
     */
    @Resource
    private OscRpcService oscRpcService;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    /**
     * Receives the whole batch built by importData in one creatCombineMpWithTx call.
     */
    @Resource
    private CombineMpImportManage combineMpImportManage;

    /**
     * Second logger for the same class; importData uses it only for the timing line, and every
     * other log call goes through logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CombineMpFWImportHandler.class);


    /**
     * Hutool ReUtil.isMatch tests the whole code against this, so a code must be 1 to 25
     * characters drawn only from letters, digits, "/", "*", "-" and "+". For example, "AB-12+X"
     * passes, while "AB 12" (space) and a 26-character code fail.
     */
    private static final Pattern pattern = Pattern.compile("[\\/\\*\\-\\+a-zA-Z0-9]{1,25}$");


    @Override
    public List<ExcelMsg> importData(List<CombineImportMpExcelDTO> data, DataImportParam param) throws Exception {
        /************************************************校验数据所需数据****************************************/
        long timeStart = System.currentTimeMillis();
        // 获取传递的参数
        ImportCreateMpInDTO input = JSON.parseObject(JSON.toJSONString(param.getParameters()), ImportCreateMpInDTO.class);
        // The upload type later decides the product info combineType: 2 maps to 0, and any other
        // value maps to 2.
        Integer typeOfProduct = input.getUploadType();
        Long merchantId = input.getMerchantId();
        List<Long> uuids = new ArrayList<>();
        List<MerchantProductPO> products = Lists.newArrayList();
        List<ProductInfoPO> productInfos = Lists.newArrayList();
        List<MpCombineGroupPO> mpCombineGroups = Lists.newArrayList();
        List<MpCombinePO> mpCombines = Lists.newArrayList();
        List<MerchantProductPricePO> merchantProductPrices = Lists.newArrayList();
        List<MpCalcUnitPO> mpCalcUnits = Lists.newArrayList();

        ImportFastCheckParamDTO importFastCheckParamDTO = new ImportFastCheckParamDTO();

        // Must run before validate and the builders, since both read the lookups this stores on
        // input.getImportFastCheckParam().
        addCheckParam(importFastCheckParamDTO, data, input);
        // validate removes rejected rows from data, so the loop below builds records only for rows
        // that passed every check.
        List<ExcelMsg> errors = this.validate(data, param, input);

        for (CombineImportMpExcelDTO dto : data) {

            //商家商品、标品、价格、计量单位共用同一个uuid
            Long uuid = UuidUtils.getUuid();
            //商家商品基本信息构建
            MerchantProductPO productVO = buildProductBase(dto, merchantId, uuid);
            products.add(productVO);

            //标品基本信息构建
            ProductInfoPO productInfo = buildProductInfoBase(dto, uuid, typeOfProduct, input);
            productInfos.add(productInfo);

            //组合组信息
            Long combineGroupId = UuidUtils.getUuid();
            MpCombineGroupPO mpCombineGroup = buildMpCombineGroupBase(dto, merchantId, combineGroupId, uuid);
            mpCombineGroups.add(mpCombineGroup);

            //组合品构建
            List<MpCombinePO> mpCombineVOS = buildMpCombineBase(dto, combineGroupId, input);

            mpCombines.addAll(mpCombineVOS);

            //价格构建
            MerchantProductPricePO merchantProductPrice = buildMerchantProductPriceBase(dto, merchantId, uuid);
            merchantProductPrices.add(merchantProductPrice);

            //辅助计量单位构建
            MpCalcUnitPO mpCalcUnitPO = buildMpCalcUnitBase(dto, uuid);
            mpCalcUnits.add(mpCalcUnitPO);
        }

        // The six lists are passed in this constructor order and keep row order; each list holds
        // one record per row except mpCombines, which holds one or more per row.
        CombineImportDTO combineImportDTO = new CombineImportDTO(products, productInfos, mpCombineGroups, mpCombines, merchantProductPrices, mpCalcUnits);
        try {
            // If this throws, the exception is logged and every row still in data gets a "系统异常"
            // message. These messages are appended after any validation errors already collected.
            combineMpImportManage.creatCombineMpWithTx(combineImportDTO);
        } catch (Exception e) {
            logger.error("combineMpImportManage.creatCombineMpWithTx处理异常 ", e);
            for (CombineImportMpExcelDTO dto : data) {
                errors.add(new ExcelMsg(dto.getRow(), "系统异常"));
            }
        }

        long timeEnd = System.currentTimeMillis();
        // Integer division truncates to whole seconds, so a run of 1999 ms is logged as 1s.
        long allTime = (timeEnd - timeStart) / 1000;
        LOGGER.info("本次解析{}条数据耗费时间：{}s", data.size(), allTime);

        // Both branches return the same list; the else branch only adds logging of the row count
        // and the errors.
        if (errors.size() == 0) {
            return errors;
        } else {
            logger.info("导入的数据共" + data.size() + "条");
            logger.info("失败条数" + errors);
            return errors;
        }
    }

    /**
     * 校验导入数据，移除不合格的行并返回其错误信息
     */
    public List<ExcelMsg> validate(List<CombineImportMpExcelDTO> data, DataImportParam dataImportParam, ImportCreateMpInDTO input) {
        //因为excel存在多个的，将所有的错误都返回，方便用户进行修改
        List<ExcelMsg> errors = Lists.newArrayList();
        List<CombineImportMpExcelDTO> failedData = new ArrayList<>();
        // These three lookups come from addCheckParam, so validate needs that method to have run
        // on the same input first. The code lists hold codes from the file that already exist as
        // products or product infos, and the category list holds the categories allowed for this
        // merchant.
        List<String> productCodeList = input.getImportFastCheckParam().getProductInfoList().stream().map(e -> e.getCode()).collect(Collectors.toList());
        List<String> codeList = input.getImportFastCheckParam().getExCodeList().stream().map(e -> e.getCode()).collect(Collectors.toList());
        List<String> categoryList = input.getImportFastCheckParam().getCategoryList().stream().map(e -> e.getCategoryCode()).collect(Collectors.toList());
        //必填项 重复  商品分类code 和skucode 子品数量

        List<CombineImportMpExcelDTO> list = new ArrayList<>();

        for (CombineImportMpExcelDTO dto : data) {

            String errorsMessage = "";
            // Holds the codes of first occurrences seen so far. A later row with the same code is
            // flagged "重复数据", while the first such row stays valid.
            List<String> collect = list.stream().map(CombineImportMpExcelDTO::getCode).distinct().collect(Collectors.toList());
            if (!collect.contains(dto.getCode())) {
                list.add(dto);
            } else {
                errorsMessage += "重复数据";
            }
            // 必填项校验
            if ((StrUtil.isEmpty(dto.getCode()) ||
                    StrUtil.isEmpty(dto.getChineseName()) ||
                    StrUtil.isEmpty(dto.getGroupName()) ||
                    StrUtil.isEmpty(dto.getSalePrice()) || StrUtil.isEmpty(dto.getMainSkuCode()) || StrUtil.isEmpty(dto.getMainSkuCodeNum()))
                    && errorsMessage.equals("")) {
                errorsMessage += "必填项不能为空";
            }
            //code 格式校验
            if (!ReUtil.isMatch(pattern, dto.getCode())) {
                errorsMessage += "只支持输入“英文字符、数字、/、*、-、+”，长度不超过25位";
            }
            //价格
            //数字校验
            BigDecimal b = new BigDecimal("0.01");
            // These checks run only while the message is still empty, so every mandatory field is
            // known to be non-empty here, including salePrice and the main SKU code.
            if (StrUtil.isEmpty(errorsMessage)) {
                BigDecimal a = null;
                try {
                    a = new BigDecimal(dto.getSalePrice());
                } catch (NumberFormatException e) {
                    // a stays null and the row is reported below
                }
                // The price must parse, be at least 0.01, have no more than two decimals and not
                // exceed 9999999.00. For example, "12.5" passes, while "12.345" (scale 3), "0.001"
                // (below 0.01) and "abc" (a stays null) are rejected.
                if (a == null || a.compareTo(b) < 0 || a.scale() > 2 || a.compareTo(new BigDecimal("9999999.00")) > 0) {
                    errorsMessage += "请输入数字，最多2位小数";
                }
                // The else-if chain reports only the first slot whose quantity is invalid. A slot
                // with an empty SKU code is skipped whatever its quantity holds.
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
                // Each call runs its own query through getCodeOrSkuCodes, and evaluation stops at
                // the first code that is missing. Empty child slots count as found.
                if (skuNotFound(dto.getMainSkuCode(), input) || skuNotFound(dto.getChildSkuCode1(), input)
                        || skuNotFound(dto.getChildSkuCode2(), input) || skuNotFound(dto.getChildSkuCode3(), input)
                        || skuNotFound(dto.getChildSkuCode4(), input)) {
                    errorsMessage += "主品或子品编码不存在";
                }

                // The row's own code already exists among the matching products loaded in
                // addCheckParam, so the combined product would clash with it.
                if (codeList.contains(dto.getCode())) {
                    errorsMessage += "已创建对应的商家商品";
                }
                if (productCodeList.contains(dto.getCode())) {
                    errorsMessage += "已创建对应的标品";
                }
                // The category must be among those resolved by getCategoryByCodeAndMerchantId;
                // buildProductInfoBase depends on this when it takes the first match.
                if (!categoryList.contains(dto.getCategoryCode())) {
                    errorsMessage += "商品分类ID不存在或无此商品分类执行权限";
                }
            }
            if (StringUtils.isNotBlank(errorsMessage)) {
                failedData.add(dto);
                errors.add(new ExcelMsg(dto.getRow(), errorsMessage));
            }
        }

        // Removes rows from the caller's list, so importData sees only the rows that passed.
        data.removeAll(failedData);
        logger.info("导入的数据共" + data.size() + "条");
        return errors;
    }

    /**
     * A quantity of "3" passes. "0", "-1", "2.5" and "abc" all return true, which marks the slot
     * as bad.
     */
    private boolean checkSubSku(String skuCode, String skuCodeNum) {
        // True means the slot is filled but its quantity is not a positive integer.
        return StrUtil.isNotEmpty(skuCode) && (!NumberUtil.isInteger(skuCodeNum) || Integer.parseInt(skuCodeNum) <= 0);
    }

    private boolean skuNotFound(String skuCode, ImportCreateMpInDTO input) {
        // An empty code yields false, so unused child slots never count as missing.
        return StrUtil.isNotEmpty(skuCode) && CollectionUtils.isEmpty(getCodeOrSkuCodes(Lists.newArrayList(skuCode), input));
    }

    public void addCheckParam(ImportFastCheckParamDTO importFastCheckParamDTO, List<CombineImportMpExcelDTO> data, ImportCreateMpInDTO input) {

        // Codes are de-duplicated before querying, so repeated rows cost one lookup.
        List<String> codes = data.stream().map(CombineImportMpExcelDTO::getCode).distinct().collect(Collectors.toList());
        List<ProductPO> exCodeList = getCodeOrSkuCodes(codes, input);
        importFastCheckParamDTO.setExCodeList(exCodeList);
        // SKUcode为标品skucode
        List<ProductInfoPO> productInfoPOS = productInfoMapper.list(new Q("id", "code").in("code", codes));
        // A null mapper result is replaced by an empty list, so validate can stream it without a
        // null check.
        importFastCheckParamDTO.setProductInfoList(Optional.ofNullable(productInfoPOS).orElse(new ArrayList<>()));

        //所有商品分类code
        List<String> categoryCodes = data.stream().map(FastImportCreateMpExcelDTO::getCategoryCode).distinct().collect(Collectors.toList());
        // Category codes are collected from the rows, de-duplicated and resolved against the
        // merchant's permissions.
        List<CategoryPO> categoryByCodeAndMerchantId = getCategoryByCodeAndMerchantId(input, categoryCodes);
        importFastCheckParamDTO.setCategoryList(categoryByCodeAndMerchantId);
        // Stores the lookups on the input DTO, which validate and buildProductInfoBase read later.
        input.setImportFastCheckParam(importFastCheckParamDTO);
    }

    private List<ProductPO> getCodeOrSkuCodes(List<String> codes, ImportCreateMpInDTO input) {
        // An empty code list returns at once without querying.
        if (CollectionUtils.isEmpty(codes)) {
            return new ArrayList<>();
        }
        String dataType = "dataType";
        // The query selects only id and code and matches any of the given codes. The extra filters
        // below are added to this same object.
        QueryParam q = new Q("id", "code").in("code", codes);
        List<ProductPO> productPOS = new ArrayList<>();
        // 商家档案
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
            // 标品数据
            List<ProductInfoPO> productInfoPOS = productInfoMapper.list(q);
            if (CollectionUtils.isNotEmpty(productInfoPOS)) {
                productPOS = productInfoPOS.stream().map(vo -> {
                    ProductPO po = new ProductPO();
                    // Set to 0 before copyProperties, so a same-named property on the source would
                    // overwrite it.
                    po.setTypeOfProduct(0);
                    BeanUtils.copyProperties(vo, po);
                    return po;
                }).collect(Collectors.toList());
            }
            // 商家商品
            q.eq("sourceType", MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
            List<MerchantProductPO> merchantProductPOS = newMerchantProductMapper.list(q);
            if (CollectionUtils.isNotEmpty(merchantProductPOS)) {
                List<ProductPO> merchantPoList = merchantProductPOS.stream().map(vo -> {
                    ProductPO po = new ProductPO();
                    BeanUtils.copyProperties(vo, po);
                    return po;
                }).collect(Collectors.toList());
                // Merchant products are appended after product infos. When both match, callers
                // that take get(0) receive the product info id.
                productPOS.addAll(merchantPoList);
            }
        }
        return productPOS;
    }

    /**
     * 商家商品基本信息构建
     *
     * @param dto
     * @return
     */
    private MerchantProductPO buildProductBase(CombineImportMpExcelDTO dto, Long merchantId, Long uuid) throws Exception {

        MerchantProductPO product = new MerchantProductPO();
        // The same uuid fills id, merchantProductId, parentId and refId, so the combined product
        // refers to itself.
        product.setId(uuid);
        product.setMerchantId(merchantId);
        product.setMerchantProductId(uuid);
        product.setCode(dto.getCode());
        product.setParentId(uuid);
        product.setChannelCode("-1");
        product.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
        product.setStatus(0);
        product.setRefId(uuid);
        product.setStoreId(Long.valueOf("-1"));
        product.setDataType(2);
        product.setTypeOfProduct(4);
        product.setPriceLevel(2);
        product.setIsSyncStock(1);
        product.setIsSyncPrice(1);
        product.setIsShow(1);
        product.setWarehouseType(1);
        // This check passes only when the DATA_TYPE_2 code equals the 2 set just above; only then
        // is the auto-audit list consulted.
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(product.getDataType())) {
            // The configuration is fetched once per row; a merchant on the list gets STATUS_2
            // instead of the default status 0.
            List<Long> autoAuditMerchantList = getAutoAuditMerchantList();

            if (CollectionUtils.isNotEmpty(autoAuditMerchantList) && autoAuditMerchantList.contains(product.getMerchantId())) {
                product.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
            }
        }
        return product;
    }

    /**
     * 标品基本信息构建
     *
     * @param dto
     * @return
     */
    private ProductInfoPO buildProductInfoBase(CombineImportMpExcelDTO dto, Long uuid, Integer typeOfProduct, ImportCreateMpInDTO input) {
        ProductInfoPO productInfo = new ProductInfoPO();
        productInfo.setId(uuid);
        productInfo.setType(1);

        productInfo.setCode(dto.getCode());
        productInfo.setChineseName(dto.getChineseName());
        productInfo.setIsInnerSupplier(0);
        productInfo.setWarehouseType(1);
        productInfo.setUseType(0);
        productInfo.setIsDeleted(0);
        productInfo.setBpIsDeleted(0);
        productInfo.setVersionNo(1);
        productInfo.setCompanyId(CommonConstant.COMPANY_ID);


        productInfo.setWarehouseType(1);
        // Compares the unboxed upload type: 2 gives combineType 0, any other value gives 2.
        productInfo.setCombineType(typeOfProduct == 2 ? 0 : 2);

        //商品分类
        List<CategoryPO> collect = input.getImportFastCheckParam().getCategoryList().stream().filter(x -> x.getCategoryCode().equals(dto.getCategoryCode())).collect(Collectors.toList());
        productInfo.setCategoryId(collect.get(0).getId());

        // Optional text fields are copied only when present, so any defaults on the product info
        // stay in place for absent values.
        if (dto.getEnglishName() != null) {
            productInfo.setEnglishName(dto.getEnglishName());
        }
        if (dto.getSubtitle() != null) {
            productInfo.setSubtitle(dto.getSubtitle());
        }
        if (dto.getSubtitleLan2() != null) {
            productInfo.setSubtitleLan2(dto.getSubtitleLan2());
        }
        if (dto.getArtNo() != null) {
            productInfo.setArtNo(dto.getArtNo());
        }
        productInfo.setCanSale(1);

        return productInfo;
    }

    /**
     * 组合组信息构建
     *
     * @param dto
     * @return
     */
    private MpCombineGroupPO buildMpCombineGroupBase(CombineImportMpExcelDTO dto, Long merchantId, Long combineGroupId, Long uuid) {
        MpCombineGroupPO mpCombineGroup = new MpCombineGroupPO();
        mpCombineGroup.setId(combineGroupId);
        mpCombineGroup.setMerchantId(merchantId);
        // Links the group to the merchant product through the row's shared uuid.
        mpCombineGroup.setMerchantProductId(uuid);
        mpCombineGroup.setGroupName(dto.getGroupName());
        mpCombineGroup.setIsRepeatSame(0);
        mpCombineGroup.setIsDeleted(0);
        mpCombineGroup.setVersionNo(1);
        mpCombineGroup.setCompanyId(CommonConstant.COMPANY_ID);
        return mpCombineGroup;
    }

    /**
     * 组合品商信息构建
     *
     * @param dto
     * @return
     */
    private List<MpCombinePO> buildMpCombineBase(CombineImportMpExcelDTO dto, Long combineGroupId, ImportCreateMpInDTO input) {

        List<MpCombinePO> mpCombines = Lists.newArrayList();
        //主品
        MpCombinePO mpCombine = new MpCombinePO();
        mpCombine.setCombineGroupId(combineGroupId);
        List<String> codes = new ArrayList<>();
        codes.add(dto.getMainSkuCode());
        // Each slot runs its own lookup; an entry is added only when the code resolves, and
        // validate has already checked that it does.
        List<ProductPO> exCodeList = getCodeOrSkuCodes(codes, input);
        if (exCodeList.size() != 0) {
            mpCombine.setSubMpId(exCodeList.get(0).getId());
            // validate has confirmed this quantity is a positive integer, so parsing it here is
            // expected to succeed.
            mpCombine.setSubNum(Integer.valueOf(dto.getMainSkuCodeNum()));
            mpCombine.setIsDeleted(0);
            mpCombine.setVersionNo(1);
            mpCombine.setCompanyId(CommonConstant.COMPANY_ID);
            mpCombine.setSetMaster(0);
            // The final master flag for the main SKU is 1; child entries keep 0.
            mpCombine.setSetMaster(1);
            mpCombines.add(mpCombine);
        }

        //货品组合子品1
        if (StrUtil.isNotEmpty(dto.getChildSkuCode1())) {
            List<String> codes1 = new ArrayList<>();
            codes1.add(dto.getChildSkuCode1());
            List<ProductPO> exCodeList1 = getCodeOrSkuCodes(codes1, input);
            if (exCodeList1.size() != 0) {
                MpCombinePO mpCombine1 = new MpCombinePO();
                mpCombine1.setCombineGroupId(combineGroupId);
                mpCombine1.setSubMpId(exCodeList1.get(0).getId());
                mpCombine1.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum1()));
                mpCombine1.setIsDeleted(0);
                mpCombine1.setVersionNo(1);
                mpCombine1.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine1.setSetMaster(0);
                mpCombines.add(mpCombine1);
            }
        }
        //货品组合子品2
        if (StrUtil.isNotEmpty(dto.getChildSkuCode2())) {
            List<String> codes2 = new ArrayList<>();
            codes2.add(dto.getChildSkuCode2());
            List<ProductPO> exCodeList2 = getCodeOrSkuCodes(codes2, input);
            if (exCodeList2.size() != 0) {
                MpCombinePO mpCombine2 = new MpCombinePO();
                mpCombine2.setCombineGroupId(combineGroupId);
                mpCombine2.setSubMpId(exCodeList2.get(0).getId());
                mpCombine2.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum2()));
                mpCombine2.setIsDeleted(0);
                mpCombine2.setVersionNo(1);
                mpCombine2.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine2.setSetMaster(0);
                mpCombines.add(mpCombine2);
            }
        }
        //货品组合子品3
        if (StrUtil.isNotEmpty(dto.getChildSkuCode3())) {
            List<String> codes3 = new ArrayList<>();
            codes3.add(dto.getChildSkuCode3());
            List<ProductPO> exCodeList3 = getCodeOrSkuCodes(codes3, input);
            if (exCodeList3.size() != 0) {
                MpCombinePO mpCombine3 = new MpCombinePO();
                mpCombine3.setCombineGroupId(combineGroupId);
                mpCombine3.setSubMpId(exCodeList3.get(0).getId());
                mpCombine3.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum3()));
                mpCombine3.setIsDeleted(0);
                mpCombine3.setVersionNo(1);
                mpCombine3.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine3.setSetMaster(0);
                mpCombines.add(mpCombine3);
            }
        }
        //货品组合子品4
        if (StrUtil.isNotEmpty(dto.getChildSkuCode4())) {
            List<String> codes4 = new ArrayList<>();
            codes4.add(dto.getChildSkuCode4());
            List<ProductPO> exCodeList4 = getCodeOrSkuCodes(codes4, input);
            if (exCodeList4.size() != 0) {
                MpCombinePO mpCombine4 = new MpCombinePO();
                mpCombine4.setCombineGroupId(combineGroupId);
                mpCombine4.setSubMpId(exCodeList4.get(0).getId());
                mpCombine4.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum4()));
                mpCombine4.setIsDeleted(0);
                mpCombine4.setVersionNo(1);
                mpCombine4.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine4.setSetMaster(0);
                mpCombines.add(mpCombine4);
            }
        }

        //重复相加
        List<MpCombinePO> newMpCombines = new ArrayList<>();
        // Entries that share a subMpId are merged into the first one, which keeps its master flag.
        // For example, main A×2 plus child1 A×3 becomes a single entry A×5 with setMaster 1.
        for (MpCombinePO po : mpCombines) {
            List<Long> collect = newMpCombines.stream().map(MpCombinePO::getSubMpId).distinct().collect(Collectors.toList());
            if (!collect.contains(po.getSubMpId())) {
                newMpCombines.add(po);
            } else {
                MpCombinePO first = newMpCombines.stream().filter(item -> item.getSubMpId().equals(po.getSubMpId())).findFirst().get();
                first.setSubNum(first.getSubNum() + po.getSubNum());
            }
        }

        return newMpCombines;
    }

    /**
     * 商品价格信息构建
     *
     * @param dto
     * @return
     */
    private MerchantProductPricePO buildMerchantProductPriceBase(CombineImportMpExcelDTO dto, Long merchantId, Long uuid) {

        MerchantProductPricePO merchantProductPriceVO = new MerchantProductPricePO();
        // salePrice already passed validate's range and scale check, so it parses here.
        merchantProductPriceVO.setSalePriceWithTax(new BigDecimal(dto.getSalePrice()));

        merchantProductPriceVO.setMerchantProductId(uuid);
        merchantProductPriceVO.setMerchantId(merchantId);
        // Purchase and market prices start at zero, and the gross profit rate below is computed
        // from the sale price against this zero purchase price.
        merchantProductPriceVO.setPurchasePriceWithTax(BigDecimal.valueOf(0L));
        merchantProductPriceVO.setMarketPrice(BigDecimal.valueOf(0L));
        merchantProductPriceVO.setStoreId(Long.valueOf("-1"));
        merchantProductPriceVO.setUpdateTime(new Date());
        merchantProductPriceVO.setIsDeleted(0);
        merchantProductPriceVO.setVersionNo(1);
        merchantProductPriceVO.setCompanyId(CommonConstant.COMPANY_ID);

        // The price's data type comes from the current session's platform id, not from the import
        // parameters.
        merchantProductPriceVO.setDataType(SessionHelper.getPlatformId());
        merchantProductPriceVO.setGrossProfitRate(CalcUtil.calcGrossProfileRate(merchantProductPriceVO.getSalePriceWithTax(), merchantProductPriceVO.getPurchasePriceWithTax())); // 毛利率
        return merchantProductPriceVO;
    }

    /**
     * 辅助计量单位构建
     *
     * @param dto
     * @return
     */
    private MpCalcUnitPO buildMpCalcUnitBase(CombineImportMpExcelDTO dto, Long uuid) {
        MpCalcUnitPO mpCalcUnitPO = new MpCalcUnitPO();
        mpCalcUnitPO.setMpId(uuid);
        mpCalcUnitPO.setIsStandard(1);
        // A single standard unit with conversion rate 1 is created for the new product.
        mpCalcUnitPO.setConversionRate(BigDecimal.valueOf(1L));
        mpCalcUnitPO.setIsDeleted(0);
        mpCalcUnitPO.setVersionNo(1);
        mpCalcUnitPO.setCompanyId(CommonConstant.COMPANY_ID);
        return mpCalcUnitPO;
    }

    public List<CategoryPO> getCategoryByCodeAndMerchantId(ImportCreateMpInDTO importCreateMpInDTO, List<String> categoryCodes) {
        // No category codes means no query and an empty list.
        if (CollectionUtils.isEmpty(categoryCodes)) {
            return new ArrayList<>();
        }
        List<CategoryPO> returnPo = new ArrayList<>();
        Long merchantId = importCreateMpInDTO.getMerchantId();
        CategoryVO categoryVO = new CategoryVO();
        categoryVO.setCategoryCodes(categoryCodes);
        categoryVO.setType(1);
        // 运营创建
        if (importCreateMpInDTO.getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode())) {
            List<CategoryPO> listMerchantCategory = categoryMapper.listMerchantCategory(categoryVO);
            if (listMerchantCategory == null || CollectionUtils.isEmpty(listMerchantCategory)) {
                return returnPo;
            } else {
                return listMerchantCategory;
            }
            // 商家创建
        } else {
            CategoryApplyVO categoryApplyVO = new CategoryApplyVO();
            categoryApplyVO.setMerchantId(merchantId);
            // For merchant data, the merchant's category applications are loaded first; if there
            // are none, no category is allowed.
            List<CategoryApplyVO> resultList = categoryApplyManage.listCategoryApply(categoryApplyVO);
            if (CollectionUtils.isEmpty(resultList)) {
                return returnPo;
            }
            for (CategoryApplyVO citem : resultList) {
                Long categoryId = citem.getCategoryId();
                // The same categoryVO is reused, and each applied category id replaces fullIdPath
                // before its query. Results are concatenated, so a category reached through two
                // applications appears twice.
                categoryVO.setFullIdPath(categoryId.toString());
                List<CategoryPO> listMerchantCategory = categoryMapper.listMerchantCategory(categoryVO);
                if (listMerchantCategory != null && !CollectionUtils.isEmpty(listMerchantCategory)) {
                    returnPo.addAll(listMerchantCategory);
                }
            }
        }

        return returnPo;
    }

    @Override
    public IAsyncDataImportAware<CombineImportMpExcelDTO> getAsyncDataImportAware() {
        return this.asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // Key under which the import framework selects this handler.
        return "combineMpFWImport";
    }

    private List<Long> getAutoAuditMerchantList() {
        List<Long> result = Lists.newArrayList();
        // Reads a configured JSON array of merchant ids; a missing or blank value yields an empty
        // list, so no merchant is auto-audited.
        PageInfo pageInfo = oscRpcService.getPageInfo("MERCHANT_PRODUCT_AUTO_AUDIT_MERCHANT_LIST");
        if (Objects.nonNull(pageInfo) && StringUtils.isNotBlank(pageInfo.getValue())) {
            result = JSONArray.parseArray(pageInfo.getValue(), Long.class);
        }
        return result;
    }


}
