/*
 * Validates the rows of a combined-product import file and turns them into the records and result
 * rows the import needs. validate checks each row's required fields, code format, price range,
 * quantities and delivery-code uniqueness. It moves each row into either a failure list or the
 * caller's success list. collectDeliveryCode then loads the live store products for every delivery
 * code across the given stores, keyed as storeId-code. fillCombineBaseData and buildMpCombineBase
 * build the request and the per-product combine rows for one store, the latter relying on that
 * same key format. generateFailData and generateBizResultData shape failed and processed rows for
 * reporting, copying store details onto each.
 */
package com.calvatro.product.business.support.data.impt.helper;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.model.constant.common.ProductSourceChannelCodeEnum;
import com.calvatro.product.model.dto.mp.MultiStoreCombineImportDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.ProductCombine;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.base.db.Q;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.CommonConstant;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.response.CombineProductResponse;
import ody.soa.product.backend.response.FailDataDTO;
import ody.soa.product.backend.response.SuccessDataDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

@Component
public class CombineImportHelper {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Source of the store products read in collectDeliveryCode; no method here writes through it.
     */
    @Resource
    private ProductMapper productMapper;

    /**
     * Whole-string check used by checkCode through ReUtil.isMatch: 8 to 25 characters, each an
     * uppercase ASCII letter, a digit or one of / * - +. Lowercase letters or any other character
     * fail it.
     */
    private static final Pattern pattern = Pattern.compile("[\\/\\*\\-\\+A-Z0-9]{8,25}$");

    /**
     * Each symbol found in a code counts once toward the three kinds checkCode requires, so a code
     * can reach the count with symbols alone, e.g. one holding +, - and *.
     */
    private static final List<String> specialChar = Arrays.asList("+", "-", "*", "/");

    /**
     * Matches when the string holds at least one digit anywhere; it counts as one kind in
     * checkCode.
     */
    private static final Pattern number = Pattern.compile("^.*[0-9]+.*$");

    /**
     * Matches when the string holds at least one uppercase ASCII letter; it counts as one kind in
     * checkCode.
     */
    private static final Pattern letter = Pattern.compile("^.*[A-Z].*$");

    /**
     * 收集发货码并查询对应的店铺商品
     *
     * @param data
     * @param storeIdList
     * @return
     */
    public Map<String, ProductPO> collectDeliveryCode(List<MultiStoreCombineImportDTO> data,List<Long> storeIdList) {
        // A set, so a delivery code repeated across rows or within a row is queried only once.
        Set<String> deliverySet = new HashSet<>();
        for (MultiStoreCombineImportDTO importDTO : data) {
            if (StringUtils.isNotBlank(importDTO.getMainDeliveryCode())) {
                deliverySet.add(importDTO.getMainDeliveryCode());
            }
            if (StringUtils.isNotBlank(importDTO.getChildDeliveryCode1())) {
                deliverySet.add(importDTO.getChildDeliveryCode1());
            }
            if (StringUtils.isNotBlank(importDTO.getChildDeliveryCode2())) {
                deliverySet.add(importDTO.getChildDeliveryCode2());
            }
            if (StringUtils.isNotBlank(importDTO.getChildDeliveryCode3())) {
                deliverySet.add(importDTO.getChildDeliveryCode3());
            }
            if (StringUtils.isNotBlank(importDTO.getChildDeliveryCode4())) {
                deliverySet.add(importDTO.getChildDeliveryCode4());
            }
        }
        // Returns only non-deleted products in the given stores whose third merchant product code
        // is one of the collected codes; the same code may match a product in several stores.
        List<ProductPO> productInfoPOList = productMapper.list(new Q()
                .in("third_merchant_product_code", deliverySet)
                .in("store_id",storeIdList)
                .eq("is_deleted", 0));
        if (CollectionUtils.isNotEmpty(productInfoPOList)) {
            // Keyed as storeId-code, the same format buildMpCombineBase looks up, e.g. store 12
            // and code AB12-345 give "12-AB12-345". When two products share a key, the later one
            // in the list wins instead of toMap throwing.
            return productInfoPOList.stream().collect(Collectors.toMap(item -> {
                return item.getStoreId() + "-" + item.getThirdMerchantProductCode();
            }, p -> p, (a, b) -> b));
        }
        // No match yields an empty mutable map, so buildMpCombineBase throws for any row looked up
        // against it.
        return new HashMap<>();
    }

    /**
     * 生成校验失败的返回信息
     *
     * @param dto
     * @param store
     * @param errorCode
     * @param errorMsg
     * @return
     */
    public MultiStoreCombineImportDTO generateFailData(MultiStoreCombineImportDTO dto, StoreQueryStoreBasicInfoPageResponse store, String errorCode, String errorMsg) {
        // Works on a copy so the source row, which may be reported once per store, keeps its own
        // store fields. The store's channel, id and name then replace whatever the row held, and
        // errorMsg is overwritten.
        MultiStoreCombineImportDTO failData = new MultiStoreCombineImportDTO();
        BeanUtils.copyProperties(dto, failData);
        failData.setChannelName(store.getChannelName());
        failData.setChannelCode(store.getChannelCode());
        failData.setStoreId(store.getStoreId());
        failData.setStoreName(store.getStoreName());
        failData.setErrorMsg(errorMsg);
        return failData;
    }

    /**
     * The failure row without an error code.
     */
    public MultiStoreCombineImportDTO generateFailData(MultiStoreCombineImportDTO dto, StoreQueryStoreBasicInfoPageResponse store, String errorMsg) {
        return generateFailData(dto, store, null, errorMsg);
    }

    /**
     * 生成业务处理结果（失败及成功）的返回信息
     *
     * @param response
     * @param validateList
     * @param storeMap
     * @return
     */
    public List<MultiStoreCombineImportDTO> generateBizResultData(CombineProductResponse response, List<MultiStoreCombineImportDTO> validateList, Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap) {
        List<MultiStoreCombineImportDTO> bizFailData = Lists.newArrayList();
        // Rows are indexed by combine code, which the response echoes as skuId. Collectors.toMap
        // throws IllegalStateException on a repeated code, so validateList must hold unique codes,
        // as rows passed by validate do.
        Map<String, MultiStoreCombineImportDTO> sourceData = validateList.stream().collect(Collectors.toMap(MultiStoreCombineImportDTO::getCode, b -> b));
        if (CollectionUtils.isNotEmpty(response.getFailDataDTOList())) {
            logger.info("创建组合品失败条数 , {}", response.getFailDataDTOList().size());
            for (FailDataDTO failDataDTO : response.getFailDataDTOList()) {
                // Entries whose skuId matches no input row are dropped without a log line.
                if (sourceData.containsKey(failDataDTO.getSkuId())) {
                    MultiStoreCombineImportDTO fileData = sourceData.get(failDataDTO.getSkuId());
                    // A fresh copy per entry, since one input row can come back once per store.
                    MultiStoreCombineImportDTO dto = new MultiStoreCombineImportDTO();
                    BeanUtils.copyProperties(fileData, dto);
                    dto.setErrorMsg(failDataDTO.getMessage());
                    dto.setStoreId(failDataDTO.getStoreId());
                    StoreQueryStoreBasicInfoPageResponse storeInfo = storeMap.get(failDataDTO.getStoreId());
                    if (storeInfo != null) {
                        dto.setStoreName(storeInfo.getStoreName());
                        dto.setChannelCode(storeInfo.getChannelCode());
                        dto.setChannelName(storeInfo.getChannelName());
                    } else {
                        logger.error("失败数据找不到对应的店铺 : {}", JSONObject.toJSONString(failDataDTO));
                    }
                    bizFailData.add(dto);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(response.getSuccessDataDTOList())) {
            for (SuccessDataDTO successDataDTO : response.getSuccessDataDTOList()) {
                if (sourceData.containsKey(successDataDTO.getSkuId())) {
                    MultiStoreCombineImportDTO fileData = sourceData.get(successDataDTO.getSkuId());
                    MultiStoreCombineImportDTO dto = new MultiStoreCombineImportDTO();
                    BeanUtils.copyProperties(fileData, dto);
                    // Successes go into the same list after all failures, marked with a fixed
                    // success message so the report shows every processed row.
                    dto.setErrorMsg("处理成功");
                    dto.setStoreId(successDataDTO.getStoreId());
                    StoreQueryStoreBasicInfoPageResponse storeInfo = storeMap.get(successDataDTO.getStoreId());
                    if (storeInfo != null) {
                        dto.setStoreName(storeInfo.getStoreName());
                        dto.setChannelCode(storeInfo.getChannelCode());
                        dto.setChannelName(storeInfo.getChannelName());
                    } else {
                        logger.error("成功数据找不到对应的店铺 : {}", JSONObject.toJSONString(successDataDTO));
                    }
                    bizFailData.add(dto);
                }
            }
        }
        return bizFailData;
    }

    /**
     * 填充数据
     *
     * @param inputDTO
     * @param dto
     * @param store
     */
    public void fillCombineBaseData(CombineProductDTO inputDTO, MultiStoreCombineImportDTO dto, StoreQueryStoreBasicInfoPageResponse store) {
        // Type, source type, channel, sale flag and third-SKU check are fixed for every imported
        // combine; only code, store, merchant, price, category and name vary per row.
        inputDTO.setType(38);
        inputDTO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
        inputDTO.setSourceChannel(ProductSourceChannelCodeEnum.SK_ERP.getValue());
        inputDTO.setCanSale(1);
        inputDTO.setCheckThirdSkuInfo(true);
        inputDTO.setCode(dto.getCode());
        inputDTO.setStoreId(store.getStoreId());
        inputDTO.setChannelCode(store.getChannelCode());
        inputDTO.setMerchantId(store.getMerchantId());
        // new BigDecimal throws NumberFormatException on a non-numeric price, so this must only
        // receive rows that passed validate's price parse.
        inputDTO.setSalePriceWithTax(new BigDecimal(dto.getSalePrice()));
        // A blank category leaves whatever category the input DTO already holds.
        if (org.apache.commons.lang.StringUtils.isNotBlank(dto.getCategoryCode())) {
            inputDTO.setCategoryCode(dto.getCategoryCode());
        }
        inputDTO.setChineseName(dto.getChineseName());
    }

    /**
     * Checks each row in order and returns the failures; passing rows are appended to the caller's
     * successList, so entries already in it are kept. Every failing row has errorMsg set in place
     * on the input object. Each failure carries a single reason, except that the price and
     * quantity messages can be joined. The category code is required only when isMeituanB2c is
     * true.
     */
    public List<MultiStoreCombineImportDTO> validate(List<MultiStoreCombineImportDTO> data, List<MultiStoreCombineImportDTO> successList, boolean isMeituanB2c) {
        List<MultiStoreCombineImportDTO> failList = new ArrayList<>();
        Set<String> codeSet = new HashSet<>();
        for (MultiStoreCombineImportDTO dto : data) {
            // Required fields are checked first, and the first missing one ends the row's checks.
            // StrUtil.isEmpty treats whitespace-only text as present.
            if (StrUtil.isEmpty(dto.getCode())) {
                dto.setErrorMsg("组合品id不能为空");
                failList.add(dto);
                continue;
            }
            if (StrUtil.isEmpty(dto.getChineseName())) {
                dto.setErrorMsg("商品标题不能为空");
                failList.add(dto);
                continue;
            }
            if (StrUtil.isEmpty(dto.getSalePrice())) {
                dto.setErrorMsg("套餐总价不能为空");
                failList.add(dto);
                continue;
            }
            if (StrUtil.isEmpty(dto.getMainDeliveryCode())) {
                dto.setErrorMsg("主品（发货码）不能为空");
                failList.add(dto);
                continue;
            }
            if (StrUtil.isEmpty(dto.getMainDeliveryCodeNum())) {
                dto.setErrorMsg("主品数量不能为空");
                failList.add(dto);
                continue;
            }
            if(isMeituanB2c){
                if (StrUtil.isEmpty(dto.getCategoryCode())) {
                    dto.setErrorMsg("商品分类");
                    failList.add(dto);
                    continue;
                }
            }
            // The code is claimed only after the required checks pass, and it stays claimed even
            // if the row fails later. The next row with that code is then reported as a duplicate.
            if (codeSet.contains(dto.getCode())) {
                dto.setErrorMsg("组合品id重复");
                failList.add(dto);
                continue;
            } else {
                codeSet.add(dto.getCode());
            }
            BigDecimal salePriceValue;
            // A parse failure, e.g. "12元", fails the row before the format checks run.
            try {
                salePriceValue = new BigDecimal(dto.getSalePrice());
            } catch (Exception e) {
                dto.setErrorMsg("套餐总价格式不正确，只能输入数字");
                failList.add(dto);
                continue;
            }
            String errorsMessage = "";
            // A bad code skips the price and quantity checks below, so only the code message is
            // reported for it.
            if (!checkCode(dto.getCode())) {
                errorsMessage = errorsMessage + "支持8-25位，必须包含“大写英文字符、数字、/、*、-、+”的任意三种";
            }
            BigDecimal minPrice = new BigDecimal("0.01");
            if (StrUtil.isEmpty(errorsMessage)) {
                // The accepted range is 0.01 to 9999999.00 inclusive, so 0 or 10000000 fail. Its
                // message is joined to a quantity message without a separator.
                if (salePriceValue.compareTo(minPrice) < 0 || new BigDecimal(dto.getSalePrice()).compareTo(new BigDecimal("9999999.00")) > 0) {
                    errorsMessage = errorsMessage + "套餐总价格式不正确";
                }
                // The else-if chain reports only the first bad quantity, checking the main product
                // and then children 1 to 4. A child with an empty code skips its quantity check.
                if (checkSubSku(dto.getMainDeliveryCode(), dto.getMainDeliveryCodeNum())) {
                    errorsMessage = errorsMessage + "主品数量请输入正整数";
                } else if (checkSubSku(dto.getChildDeliveryCode1(), dto.getChildDeliveryCodeNum1())) {
                    errorsMessage = errorsMessage + "子品数量1请输入正整数";
                } else if (checkSubSku(dto.getChildDeliveryCode2(), dto.getChildDeliveryCodeNum2())) {
                    errorsMessage = errorsMessage + "子品数量2请输入正整数";
                } else if (checkSubSku(dto.getChildDeliveryCode3(), dto.getChildDeliveryCodeNum3())) {
                    errorsMessage = errorsMessage + "子品数量3请输入正整数";
                } else if (checkSubSku(dto.getChildDeliveryCode4(), dto.getChildDeliveryCodeNum4())) {
                    errorsMessage = errorsMessage + "子品数量4请输入正整数";
                }
            }
            // Runs even when errorsMessage is already set and, on failure, replaces it, so a
            // repeated delivery code outranks the price and quantity messages.
            if (!isDeliveryCodeValid(dto)) {
                dto.setErrorMsg("主品及子品间发货码不能重复");
                failList.add(dto);
                continue;
            }
            if (StringUtils.isNotBlank(errorsMessage)) {
                dto.setErrorMsg(errorsMessage);
                failList.add(dto);
                continue;
            } else {
                successList.add(dto);
                continue;
            }
        }
        // The success count includes any entries the caller had in successList beforehand.
        logger.info("文件格式校验通过条数" + successList.size());
        logger.info("文件格式校验失败条数" + failList.size());
        return failList;
    }

    /**
     * Passes only when the whole code fits pattern and uses at least three kinds among digit,
     * uppercase letter and each of the four symbols. Example: "AB12-345" fits and counts one
     * symbol, a digit and a letter for three, so it passes; "ABCD1234" counts two and fails.
     */
    private boolean checkCode(String code) {
        boolean check1 = ReUtil.isMatch(pattern, code);
        boolean check2 = false;
        int i = (int) specialChar.stream().filter(code::contains).count();
        if (number.matcher(code).matches()) {
            i += 1;
        }
        if (letter.matcher(code).matches()) {
            i += 1;
        }
        if (i >= 3) {
            check2 = true;
        }
        return check1 && check2;
    }

    /**
     * Counts the main code plus each non-blank child code and compares the count with the size of
     * a set of the same codes, so any repeat shrinks the set and fails. Example: main A, child1 B
     * and child2 A give i = 3 but a set of size 2. Codes are compared exactly, so a difference in
     * case or surrounding spaces makes two codes differ.
     */
    private boolean isDeliveryCodeValid(MultiStoreCombineImportDTO dto) {
        Set<String> deliveryCode = new HashSet<>();
        deliveryCode.add(dto.getMainDeliveryCode());
        int i = 1;
        if (StringUtils.isNotBlank(dto.getChildDeliveryCode1())) {
            deliveryCode.add(dto.getChildDeliveryCode1());
            i++;
        }
        if (StringUtils.isNotBlank(dto.getChildDeliveryCode2())) {
            deliveryCode.add(dto.getChildDeliveryCode2());
            i++;
        }
        if (StringUtils.isNotBlank(dto.getChildDeliveryCode3())) {
            deliveryCode.add(dto.getChildDeliveryCode3());
            i++;
        }
        if (StringUtils.isNotBlank(dto.getChildDeliveryCode4())) {
            deliveryCode.add(dto.getChildDeliveryCode4());
            i++;
        }
        if (deliveryCode.size() != i) {
            return false;
        }
        return true;
    }

    /**
     * 构建基础组合品数据
     *
     * @param dto
     * @param combineGroupId
     * @param storeId
     * @param productPOMap
     * @return
     */
    public List<ProductCombine> buildMpCombineBase(MultiStoreCombineImportDTO dto, Long combineGroupId, Long storeId, Map<String, ProductPO> productPOMap) {
        // Returns one ProductCombine per filled delivery code, all sharing combineGroupId, with
        // the main product marked setMaster 1 and children 0. productPOMap must use
        // collectDeliveryCode's storeId-code keys. Any code with no product in this store throws
        // RuntimeException naming the code and store, so nothing partial is returned. Quantities
        // come from Integer.valueOf and rely on validate having accepted them.
        List<ProductCombine> mpCombines = Lists.newArrayList();
        ProductCombine mpCombine = new ProductCombine();
        mpCombine.setCombineGroupId(combineGroupId);
        String mainKey = storeId + "-" + dto.getMainDeliveryCode();
        if (productPOMap.containsKey(mainKey)) {
            mpCombine.setSubProductId(productPOMap.get(mainKey).getId());
            mpCombine.setSubNum(Integer.valueOf(dto.getMainDeliveryCodeNum()));
            mpCombine.setIsDeleted(0);
            mpCombine.setVersionNo(1);
            mpCombine.setCompanyId(CommonConstant.COMPANY_ID);
            // The main product is never marked free, whatever the file says.
            mpCombine.setIsFree(0);
            mpCombine.setSetMaster(1);
            mpCombines.add(mpCombine);
        } else {
            throw new RuntimeException("主品发货码" + dto.getMainDeliveryCode() + "找不到对应的店铺商品 , 店铺id : " + storeId);
        }
        if (StrUtil.isNotBlank(dto.getChildDeliveryCode1())) {
            String key1 = storeId + "-" + dto.getChildDeliveryCode1();
            if (productPOMap.containsKey(key1)) {
                ProductCombine mpCombine1 = new ProductCombine();
                mpCombine1.setCombineGroupId(combineGroupId);
                mpCombine1.setSubProductId(productPOMap.get(key1).getId());
                mpCombine1.setSubNum(Integer.valueOf(dto.getChildDeliveryCodeNum1()));
                mpCombine1.setIsDeleted(0);
                mpCombine1.setVersionNo(1);
                mpCombine1.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine1.setSetMaster(0);
                // A child is free only when the file holds exactly 是; any other value, blank
                // included, gives 0.
                mpCombine1.setIsFree(Objects.equals(dto.getIsFree1(), "是") ? 1 : 0);
                mpCombines.add(mpCombine1);
            } else {
                throw new RuntimeException("子品1发货码" + dto.getChildDeliveryCode1() + "找不到对应的店铺商品 , 店铺id : " + storeId);
            }
        }
        if (StrUtil.isNotBlank(dto.getChildDeliveryCode2())) {
            String key2 = storeId + "-" + dto.getChildDeliveryCode2();
            if (productPOMap.containsKey(key2)) {
                ProductCombine mpCombine2 = new ProductCombine();
                mpCombine2.setCombineGroupId(combineGroupId);
                mpCombine2.setSubProductId(productPOMap.get(key2).getId());
                mpCombine2.setSubNum(Integer.valueOf(dto.getChildDeliveryCodeNum2()));
                mpCombine2.setIsDeleted(0);
                mpCombine2.setVersionNo(1);
                mpCombine2.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine2.setSetMaster(0);
                mpCombine2.setIsFree(Objects.equals(dto.getIsFree2(), "是") ? 1 : 0);
                mpCombines.add(mpCombine2);
            } else {
                throw new RuntimeException("子品2发货码" + dto.getChildDeliveryCode2() + "找不到对应的店铺商品 , 店铺id : " + storeId);
            }
        }
        if (StrUtil.isNotBlank(dto.getChildDeliveryCode3())) {
            String key3 = storeId + "-" + dto.getChildDeliveryCode3();
            if (productPOMap.containsKey(key3)) {
                ProductCombine mpCombine3 = new ProductCombine();
                mpCombine3.setCombineGroupId(combineGroupId);
                mpCombine3.setSubProductId(productPOMap.get(key3).getId());
                mpCombine3.setSubNum(Integer.valueOf(dto.getChildDeliveryCodeNum3()));
                mpCombine3.setIsDeleted(0);
                mpCombine3.setVersionNo(1);
                mpCombine3.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine3.setSetMaster(0);
                mpCombine3.setIsFree(Objects.equals(dto.getIsFree3(), "是") ? 1 : 0);
                mpCombines.add(mpCombine3);
            } else {
                throw new RuntimeException("子品3发货码" + dto.getChildDeliveryCode3() + "找不到对应的店铺商品 , 店铺id : " + storeId);
            }
        }
        if (StrUtil.isNotBlank(dto.getChildDeliveryCode4())) {
            String key4 = storeId + "-" + dto.getChildDeliveryCode4();
            if (productPOMap.containsKey(key4)) {
                ProductCombine mpCombine4 = new ProductCombine();
                mpCombine4.setCombineGroupId(combineGroupId);
                mpCombine4.setSubProductId(productPOMap.get(key4).getId());
                mpCombine4.setSubNum(Integer.valueOf(dto.getChildDeliveryCodeNum4()));
                mpCombine4.setIsDeleted(0);
                mpCombine4.setVersionNo(1);
                mpCombine4.setCompanyId(CommonConstant.COMPANY_ID);
                mpCombine4.setSetMaster(0);
                mpCombine4.setIsFree(Objects.equals(dto.getIsFree4(), "是") ? 1 : 0);
                mpCombines.add(mpCombine4);
            } else {
                throw new RuntimeException("子品4发货码" + dto.getChildDeliveryCode4() + "找不到对应的店铺商品 , 店铺id : " + storeId);
            }
        }
        // 合并相同商品的数量
        List<ProductCombine> newMpCombines = new ArrayList<>();
        // Rows resolving to the same product id are merged: the first keeps its flags and position
        // and adds the later quantities. Example: main product 10 with 2 and child1 product 10
        // with 3 give one master row with subNum 5.
        for (ProductCombine po : mpCombines) {
            List<Long> collect = newMpCombines.stream().map(ProductCombine::getSubProductId).distinct().collect(Collectors.toList());
            if (!collect.contains(po.getSubProductId())) {
                newMpCombines.add(po);
            } else {
                // get() cannot fail here, because the id was just found among the ids collected
                // from newMpCombines.
                ProductCombine first = newMpCombines.stream().filter(item -> item.getSubProductId().equals(po.getSubProductId())).findFirst().get();
                first.setSubNum(first.getSubNum() + po.getSubNum());
            }
        }
        return newMpCombines;
    }

    /**
     * Returns true when the quantity is invalid. A quantity is accepted whenever it parses as a
     * positive integer, and a blank code is never checked.
     */
    private boolean checkSubSku(String skuCode, String skuCodeNum) {
        // The || short-circuits, so parseInt only runs on a string that isInteger accepted. For
        // example "0", "-1" and "2.5" return true, while "3" returns false.
        return StrUtil.isNotEmpty(skuCode) && (!NumberUtil.isInteger(skuCodeNum) || Integer.parseInt(skuCodeNum) <= 0);
    }
}
