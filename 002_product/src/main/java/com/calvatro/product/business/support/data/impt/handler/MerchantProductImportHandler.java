/*
 * Imports spreadsheet rows that each ask for one platform product to be dispatched to one
 * merchant. importData runs validate first, which checks every row on its own and then checks the
 * remaining rows in batches of 200 against the merchant service and the product and dispatch-log
 * tables. Rows that pass get their merchant id, price strategy and platform product id filled in.
 * doImport then writes one dispatch-log record per passing row. Every failure, from checking or
 * from saving, goes into one shared list of row-numbered messages, and that list is returned.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.mp.product.MpPlatformDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.openapi.ProductBriefCodeService;
import com.calvatro.product.business.support.data.impt.model.MerchantCategpryIdDTO;
import com.calvatro.product.business.support.data.impt.model.MerchantProductImportDTO;
import com.calvatro.product.business.support.data.impt.model.MerchantSkuCategoryIdDTO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.MerchantService;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.MerchantQueryBriefCodesByIdRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.MerchantQueryBriefCodesByIdResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class MerchantProductImportHandler implements IAsyncDataImportHandler<MerchantProductImportDTO> {

    @Resource
    private IAsyncDataImportAware<MerchantProductImportDTO> dataImportAware;
    @Resource
    private MerchantService merchantService;

    @Resource
    ProductMapper productMapper;
    @Resource
    private MpPlatformDispatchLogMapper mpPlatformDispatchLogMapper;
    @Resource
    private ProductBriefCodeService productBriefCodeService;

    /**
     * Key under which the async import framework picks this handler; it must stay unchanged for
     * existing import requests to reach it.
     */
    @Override
    public String getImportType() {
        return "merchantProductImport";
    }

    @Override
    public IAsyncDataImportAware<MerchantProductImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    /**
     * Rows that fail validation never reach doImport, and save failures are added to the same
     * error list, so the caller gets every rejected row in one list. When nothing passes, no
     * insert is attempted.
     */
    @Override
    public List<ExcelMsg> importData(List<MerchantProductImportDTO> list, DataImportParam dataImportParam) throws Exception {
        List<MerchantProductImportDTO> sucessData = new ArrayList<>();
        List<ExcelMsg> errors = validate(list, sucessData, dataImportParam);

        if (!CollectionUtils.isEmpty(sucessData)) {
            this.doImport(sucessData, dataImportParam, errors);
        }
        return errors;
    }

    /**
     * Lists.partition returns consecutive views, so 450 rows are written as 200, 200 and 50, one
     * batch insert each. A failed batch only marks its own rows; batches already written by
     * earlier calls are not undone here.
     */
    public void doImport(List<MerchantProductImportDTO> data, DataImportParam dataImportParam, List<ExcelMsg> errors) {
        List<List<MerchantProductImportDTO>> groups = Lists.partition(data, 200);
        groups.forEach(group -> {
            doImportGroup(group,errors);
        });
    }

    /**
     * Relies on validateGroup having set merchantId, platformMpId and merchantPriceStrategy on
     * each row; rows that never passed through it would be saved with those fields null.
     */
    private void doImportGroup(List<MerchantProductImportDTO> data, List<ExcelMsg> errors){
        List<MpPlatformDispatchLogPO> logs = Lists.newArrayList();
        for (MerchantProductImportDTO dto : data) {
            MpPlatformDispatchLogPO po = new MpPlatformDispatchLogPO();
            po.setMerchantId(dto.getMerchantId());
            po.setPlatformMpId(dto.getPlatformMpId());
            po.setCanSale(1);
            // The dispatch record's code is the standard product id from the sheet.
            po.setCode(dto.getSkuId());
            po.setMerchantPriceStrategy(dto.getMerchantPriceStrategy());
            po.setSalePriceWithTax(dto.getPrice());
            // 商品履约方式
            po.setWarehouseType(null != dto.getWarehouseType() ? dto.getWarehouseType() : MpCommonConstant.WAREHOUSE_TYPE_1);
            po.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_1.getCode());
            // Only the exact string "Y" turns a flag on; "y", blank or null all give 0.
            if ("Y".equals(dto.getIsVatInvoiceStr())) {
                po.setIsVatInvoice(1);
            } else {
                po.setIsVatInvoice(0);
            }

            if ("Y".equals(dto.getIsForceInvoiceStr())) {
                po.setIsForceInvoice(1);
            } else {
                po.setIsForceInvoice(0);
            }

            // Runs after the two flags above so that a row without ordinary invoicing also loses
            // the VAT and forced-invoice flags, even when they were marked "Y".
            if ("Y".equals(dto.getIsInvoiceStr())) {
                po.setIsInvoice(1);
            } else {
                // 不支持普票则不支持增票与强制开票
                po.setIsInvoice(0);
                po.setIsVatInvoice(0);
                po.setIsForceInvoice(0);
            }
            logs.add(po);
        }
        try {
            // On any exception, every row in this batch gets the same database-save error, because
            // the batch is inserted as a whole.
            mpPlatformDispatchLogMapper.batchAdd(new BatchInsertParam(logs));
        }catch (Exception exception){
            data.forEach(x->errors.add(new ExcelMsg(x.getRow(),"【保存数据库失败】")));
        }
    }

    /**
     * Filters rows in two stages: cheap per-row checks first, then remote and database checks only
     * for survivors. Rows passing both are added to sucessData; the returned list holds the
     * errors.
     */
    private List<ExcelMsg> validate(List<MerchantProductImportDTO> data, List<MerchantProductImportDTO> sucessData, DataImportParam dataImportParam) {
        List<ExcelMsg> errors = Lists.newArrayList();
        SessionHelper.getMerchantIds();
        List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
        // With no authorised merchants, a single error on row 1 is returned and sucessData stays
        // empty, so nothing is imported.
        if (CollectionUtils.isEmpty(authMerchantList)) {
            errors.add(new ExcelMsg(1, "用户不存在操作可用商家的权限"));
            return errors;
        }
        Set<String> authMerchantCodes = authMerchantList.stream().map(AuthMerchantDTO::getMerchantCode).collect(Collectors.toSet());
        Set<String> duplicateSet = new HashSet<>();
        List<MerchantProductImportDTO> validatedData = new ArrayList<>();
        for (MerchantProductImportDTO dto : data) {
            StringBuilder builder = new StringBuilder();
            // The key is merchant code plus "-" plus standard product id, so the second and later
            // copies of a pair are rejected, even if the first copy fails later. Pairs with a
            // blank part are never recorded, so rows with missing values are not reported as
            // duplicates.
            if (duplicateSet.contains(dto.getMerchantCode() + "-" + dto.getSkuId())) {
                errors.add(new ExcelMsg(dto.getRow(), "【数据重复】"));
                continue;
            } else {
                if (StringUtils.isNotBlank(dto.getMerchantCode()) && StringUtils.isNotBlank(dto.getSkuId())) {
                    duplicateSet.add(dto.getMerchantCode() + "-" + dto.getSkuId());
                }
            }

            if (StringUtils.isBlank(dto.getSkuId())) {
                builder.append("【标品ID不能为空】");
            }
            if (StringUtils.isBlank(dto.getMerchantCode())) {
                builder.append("【商家编码不能为空】");
            }
            // 增加操作商家权限校验，是否具备该商家数据的操作权限
            if (StringUtils.isNotBlank(dto.getMerchantCode())) {
                if (!authMerchantCodes.contains(dto.getMerchantCode())) {
                    builder.append("【商家编码不存在或无此商家的操作权限】");
                }
            }
            if (dto.getPrice() == null) {
                builder.append("【零售价不能为空】");
            }
            // The default is filled in before the range check, so an empty cell is accepted and
            // later saved as the default type.
            if (dto.getWarehouseType() == null) {
                dto.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_1);
            }
            if (null != dto.getWarehouseType() && !Arrays.asList(1, 0).contains(dto.getWarehouseType())) {
                builder.append("【商品履约方式数据错误】");
            }
            // Accepts prices from 0.01 to 9999999 with at most two decimals: 12.50 passes, 12.345
            // fails on scale, 0 fails the lower bound and 10000000 fails the upper bound.
            if (dto.getPrice()!= null && (dto.getPrice().scale() > 2 || BigDecimal.valueOf(0.01).compareTo(dto.getPrice()) > 0 || BigDecimal.valueOf(9999999).compareTo(dto.getPrice()) < 0)) {
                builder.append("【请输入数字，最多2位小数】");
            }
            if (StringUtils.isNotBlank(builder.toString())) {
                errors.add(new ExcelMsg(dto.getRow(), builder.toString()));
            } else {
                validatedData.add(dto);
            }
        }
        // Caps each remote merchant query and each product query at 200 codes.
        int validatedGroupSize = 200;
        List<List<MerchantProductImportDTO>> groups = Lists.partition(validatedData, validatedGroupSize);
        for (List<MerchantProductImportDTO> group : groups) {
            validateGroup(group, sucessData, dataImportParam, errors);
        }
        return errors;
    }

    /**
     * Adds a row to sucessData only when its merchant exists and its code is a platform product.
     * When the merchant's brief-code switch is on, its brief codes must also cover the product's.
     * Finally, the merchant must have neither a dispatch record nor its own merchant product for
     * that code.
     */
    private void validateGroup(List<MerchantProductImportDTO> group, List<MerchantProductImportDTO> sucessData, DataImportParam dataImportParam, List<ExcelMsg> errors) {
        List<String> merchantCodes = group.stream().map(MerchantProductImportDTO::getMerchantCode).collect(Collectors.toList());
        List<String> skus = group.stream().map(MerchantProductImportDTO::getSkuId).collect(Collectors.toList());
        List<MerchantGetMerchantPageResponse> merchantPageResponses = getMerchantResponse(merchantCodes);
        List<Long> merchantIds = merchantPageResponses.stream().map(MerchantGetMerchantPageResponse::getMerchantId).collect(Collectors.toList());
        // The category lookup runs before -1 is appended, so only real merchant ids are sent.
        List<MerchantCategpryIdDTO> merchantCategpryIdDTOS = productMapper.listAllCategoryByMerchantIds(merchantIds);
        // From here on, the product lookup, the dispatch-log query and the brief-code query also
        // include merchant id -1.
        merchantIds.add(-1L);
        List<MerchantSkuCategoryIdDTO> collect = new ArrayList<>();
        List<MerchantSkuCategoryIdDTO> merchantSkuCategoryIdDTOS = productMapper.listProductForImportMerchantProductBySkus(skus, merchantIds);
        if (CollectionUtils.isNotEmpty(merchantSkuCategoryIdDTOS)) {
            collect.addAll(merchantSkuCategoryIdDTOS);
        }
        List<MerchantSkuCategoryIdDTO> merchantSkuInfoCategoryIdDTOS = productMapper.listProductInfoForImportMerchantProductBySkus(skus);
        if (CollectionUtils.isNotEmpty(merchantSkuInfoCategoryIdDTOS)) {
            collect.addAll(merchantSkuInfoCategoryIdDTOS);
        }
        //遍历collect，获取id，取出mpIdList，查询平台商品下发表
        List<Long> mpIdList = collect.stream().map(x -> x.getId()).collect(Collectors.toList());
        List<MpPlatformDispatchLogPO> mpPlatformDispatchLogPOS=new ArrayList<>();
        if(CollectionUtils.isNotEmpty(mpIdList) && CollectionUtils.isNotEmpty(merchantIds)){
             mpPlatformDispatchLogPOS = mpPlatformDispatchLogMapper.list(new Q(new String[]{
                    "platformMpId", "merchantId"
            }).in("platformMpId", mpIdList).in("merchantId",merchantIds));
        }

        // 已下发的商品抽离出商家id和标品id，便于后续校验
        // 商品下发表结构：平台商品id：所属商家列表
        Map<Long, Set<Long>> dispatchProductToMerchantMap = new HashMap<>();
        // 商家集合，key：商家编码，value：商家
        Map<String, MerchantGetMerchantPageResponse> merchantCodeIdMap = new HashMap<>();
        // 商家可用类目集合
        Map<Long, Set<Long>> merchanIdCategoryIdMap = new HashMap<>();
        // 标品集合，key：标品id，value：标品
        Map<String, MerchantSkuCategoryIdDTO> skuCategoryIdMap = new HashMap<>();
        // 商家标品集合，key：标品id，value：商家id集合
        Map<String, Set<Long>> skuMerchantIdMap = new HashMap<>();

        if (CollectionUtils.isNotEmpty(mpPlatformDispatchLogPOS)) {
            // 按平台商品id分组&获取所属商家集合
            dispatchProductToMerchantMap = mpPlatformDispatchLogPOS.stream().collect(Collectors.groupingBy(MpPlatformDispatchLogPO::getPlatformMpId, Collectors.mapping(MpPlatformDispatchLogPO::getMerchantId, Collectors.toSet())));
        }

        if (CollectionUtils.isNotEmpty(merchantPageResponses)) {
            // When two merchants share a code, the later one wins.
            merchantCodeIdMap = merchantPageResponses.stream().collect(Collectors.toMap(MerchantGetMerchantPageResponse::getMerchantCode, x -> x, (v1, v2) -> v2));
        }

        if (CollectionUtils.isNotEmpty(merchantCategpryIdDTOS)) {
            // 商家可用类目，按商家分组
            merchanIdCategoryIdMap = merchantCategpryIdDTOS.stream().collect(Collectors.groupingBy(MerchantCategpryIdDTO::getMerchantId, Collectors.mapping(MerchantCategpryIdDTO::getCategoryId, Collectors.toSet())));
        }

        if (CollectionUtils.isNotEmpty(collect)) {
            // 平台商品，dataType=1
            skuCategoryIdMap = collect.stream().filter(x -> MpCommonConstant.DATA_TYPE_PLATFORM.equals(x.getDataType())).collect(Collectors.toMap(MerchantSkuCategoryIdDTO::getCode, x -> x, (v1, v2) -> v2));
            // 商家商品，dataType=2
            skuMerchantIdMap = collect.stream().filter(x -> MpCommonConstant.DATA_TYPE_MERCHANT.equals(x.getDataType())).collect(Collectors.groupingBy(MerchantSkuCategoryIdDTO::getCode, Collectors.mapping(MerchantSkuCategoryIdDTO::getMerchantId, Collectors.toSet())));
        }

        // Fetched once for all merchants of the batch, including id -1; the result may be null,
        // which the loop handles.
        Map<Long, List<MerchantQueryBriefCodesByIdResponse>> briefCodesMap = getMerchantBriefCodesById(merchantIds);
        for (MerchantProductImportDTO dto : group) {
            String skuId = dto.getSkuId();
            StringBuilder builder = new StringBuilder();
            MerchantGetMerchantPageResponse merchant = merchantCodeIdMap.get(dto.getMerchantCode());

            // A missing merchant or product ends checking for that row at once, since later checks
            // need its merchant id and platform product id.
            if (merchant == null) {
                builder.append("【商家不存在】");
                errors.add(new ExcelMsg(dto.getRow(), builder.toString()));
                continue;
            }
            if (!skuCategoryIdMap.containsKey(skuId)) {
                builder.append("【标品ID不存在或已删除】");
                errors.add(new ExcelMsg(dto.getRow(), builder.toString()));
                continue;
            }
            Long merchantId = merchant.getMerchantId();
            Long platformMpId = skuCategoryIdMap.get(skuId).getId();
            // 校验商家与标品经营简码
            if(merchant.getBriefCodeSwitch() != null && merchant.getBriefCodeSwitch() == 1){
                // With the switch on, a missing or empty brief-code map, or no entry for this
                // merchant, rejects the row.
                if(briefCodesMap == null || briefCodesMap.isEmpty()){
                    builder.append("【商家经营简码与标品不匹配】");
                    errors.add(new ExcelMsg(dto.getRow(), builder.toString()));
                    continue;
                }

                List<MerchantQueryBriefCodesByIdResponse> responseList = briefCodesMap.get(merchantId);
                if(org.apache.commons.collections.CollectionUtils.isNotEmpty(responseList)){
                    List<String> merchantBriefCodeList = responseList.stream().map(MerchantQueryBriefCodesByIdResponse::getBriefCode).collect(Collectors.toList());
                    if(CollectionUtils.isEmpty(merchantBriefCodeList)){
                        builder.append("【商家经营简码与标品不匹配】");
                        errors.add(new ExcelMsg(dto.getRow(), builder.toString()));
                        continue;
                    }
                    String prodscopenoId = skuCategoryIdMap.get(skuId).getProdscopenoId();
                    // A product with a blank scope id skips the comparison and passes this check.
                    if(StringUtils.isNotBlank(prodscopenoId)){
                        List<String> productBriefCodeList = productBriefCodeService.getBriefCodesByCode(prodscopenoId);
                        // Counts how many of the merchant's codes appear in the product's list.
                        // The row passes only if that count reaches the product list size: product
                        // [A,B] with merchant [A,B,C] gives 2, which is not less than 2, so it
                        // passes; merchant [A] gives 1, so it fails.
                        long matchCount = merchantBriefCodeList.stream().filter(code -> productBriefCodeList.contains(code)).count();
                        if(matchCount < productBriefCodeList.size()){
                            builder.append("【商家经营简码与标品不匹配】");
                            errors.add(new ExcelMsg(dto.getRow(), builder.toString()));
                            continue;
                        }
                    }
                } else {
                    builder.append("【商家经营简码与标品不匹配】");
                    errors.add(new ExcelMsg(dto.getRow(), builder.toString()));
                    continue;
                }
            }

            // These two checks add to the same message, so a row can report both at once.
            if (dispatchProductToMerchantMap.containsKey(platformMpId) && dispatchProductToMerchantMap.get(platformMpId).contains(merchantId)) {
                builder.append("【商家商品下发任务已存在】");
            }
            if (skuMerchantIdMap.containsKey(skuId) && skuMerchantIdMap.get(skuId).contains(merchantId)) {
                builder.append("【商家商品已存在】");
            }
            if (StringUtils.isNotEmpty(builder.toString())) {
                errors.add(new ExcelMsg(dto.getRow(), builder.toString()));
            } else {
                // These values are what doImportGroup copies into the dispatch record.
                dto.setMerchantId(merchantId);
                // 商家的价格策略
                dto.setMerchantPriceStrategy(merchant.getPriceStrategy());
                // 补充平台商品id属性
                dto.setPlatformMpId(platformMpId);
                sucessData.add(dto);
            }
        }

        // Empties this batch's lookup lists and maps once every row of the batch is decided.
        merchantCodes.clear();
        merchantIds.clear();
        skus.clear();
        merchantPageResponses.clear();
        merchantCategpryIdDTOS.clear();
        merchantSkuCategoryIdDTOS.clear();
        merchanIdCategoryIdMap.clear();
        merchantCodeIdMap.clear();
        skuCategoryIdMap.clear();
        skuMerchantIdMap.clear();
        dispatchProductToMerchantMap.clear();
    }

    private List<MerchantGetMerchantPageResponse> getMerchantResponse(List<String> codes) {
        InputDTO<MerchantGetMerchantPageRequest> input = new InputDTO();
        MerchantGetMerchantPageRequest request = new MerchantGetMerchantPageRequest();
        // Requests one page sized to the number of codes, so all matches for the batch of up to
        // 200 come back in a single call.
        request.setItemsPerPage(codes.size());
        request.setPageNum(1);
        request.setMerchantCodes(codes);
        input.setData(request);
        OutputDTO<PageResponse<MerchantGetMerchantPageResponse>> output = merchantService.getMerchantPage(input);
        List<MerchantGetMerchantPageResponse> data = output.getData().getData();
        // Returns a fresh list instead of an empty or null result, so callers can stream over it
        // and later clear it.
        if (CollectionUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        return data;
    }

    /**
     * 根据商家ID批量查询商家经营简码
     */
    private Map<Long, List<MerchantQueryBriefCodesByIdResponse>> getMerchantBriefCodesById(List<Long> merchantIds){
        // The result map is keyed by merchant id; validateGroup reads it with the id of each row's
        // merchant.
        MerchantQueryBriefCodesByIdRequest request = new MerchantQueryBriefCodesByIdRequest();
        request.setMerchantIds(merchantIds);

        InputDTO<MerchantQueryBriefCodesByIdRequest> inputDTO = new InputDTO<>();
        inputDTO.setData(request);

        OutputDTO<Map<Long, List<MerchantQueryBriefCodesByIdResponse>>> outputDTO = merchantService.queryMerchantBriefCodesById(inputDTO);
        return outputDTO.getData();
    }
}
