/*
 * Serves the product monitoring screens with a paged detail list, per-stage success and failure
 * counts, and the error-code choices for a filter. There are four business types: standard sync,
 * merchant product creation, store dispatch and third-party sync. Each type reads its own monitor
 * table, and store or merchant filters are first turned into merchant product ids or product codes
 * from the other tables. Detail rows come back bare from the mapper. They are then enriched in
 * batches with spec, picture, category, dictionary and organisation names, so each lookup runs
 * once per page rather than once per row.
 */
package com.calvatro.product.business.manage.monitor.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.SpuSpecsMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.MerchantProductMonitorMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMonitorMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.StoreProductMonitorMapper;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.manage.monitor.MonitorQueryManage;
import com.calvatro.product.business.manage.mp.SkuDictService;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.dict.DictDetailResp;
import com.calvatro.product.model.dto.third.ThirdErrorCodeDTO;
import com.calvatro.product.model.enums.common.BizTypeEnum;
import com.calvatro.product.model.enums.mp.MerchantProductExceptionEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ProductDictRelationEnum;
import com.calvatro.product.model.enums.mp.ProductDispatchExceptionEnum;
import com.calvatro.product.model.enums.mp.ProductInfoExceptionEnum;
import com.calvatro.product.model.enums.mp.ThirdProductExceptionEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.product.SpuSpecsPO;
import com.calvatro.product.model.po.mp.ThirdMpSyncPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.MerchantProductMonitor;
import com.calvatro.product.model.po.mp.base.ProductInfoMonitor;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.mp.base.StoreProductMonitor;
import com.calvatro.product.model.vo.monitor.MonitorDetailVO;
import com.calvatro.product.model.vo.monitor.MonitorErrorCodeVO;
import com.calvatro.product.model.vo.monitor.MonitorQueryVO;
import com.calvatro.product.model.vo.monitor.ProductMonitorStatisticsVO;
import com.calvatro.product.model.vo.monitor.StatisticsVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.model.org.MerchantDTO;
import ody.soa.product.model.org.OrgDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class MonitorQueryManageImpl implements MonitorQueryManage {
    private static final Logger log = LoggerFactory.getLogger(MonitorQueryManageImpl.class);
    /**
     * Each of the four monitor mappers serves one business type in the detail query's switch, and
     * the store and merchant mappers also help filter the other types.
     */
    @Resource
    private StoreProductMonitorMapper storeProductMonitorMapper;
    @Resource
    private MerchantProductMonitorMapper merchantProductMonitorMapper;
    @Resource
    private ProductInfoMonitorMapper productInfoMonitorMapper;
    @Resource
    private SpuSpecsMapper spuSpecsMapper;
    @Resource
    private CategoryMapper categoryMapper;
    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;
    @Resource
    private OrgService orgService;

    /**
     * Read only to refresh a row's custom media flag from the store product before main pictures
     * are chosen.
     */
    @Resource
    private ProductMapper productMapper;
    @Resource
    private ThirdMpSyncMapper thirdMpSyncMapper;
    /**
     * Translates the medical product type and the packing unit into display labels, with one batch
     * fetch per page.
     */
    @Resource
    private SkuDictService dictService;

    /**
     * Builds the filter before paging starts, because PageHelper pages the next query on the
     * thread; the lookup queries in generateParam must run before startPage so that they are not
     * the ones paged.
     */
    @Override
    public PageResult<MonitorDetailVO> queryMonitorDetailPage(MonitorQueryVO queryVO) {
        // Stays null when the business type is unknown or the filter matches nothing, and the
        // empty-result branch then handles it.
        Page<MonitorDetailVO> pageResult = null;
        // Export mode means no paging and no picture lookup; it is cleared only when a real page
        // number is given.
        boolean isExport = true;
        BizTypeEnum bizTypeEnum = BizTypeEnum.valueOfType(queryVO.getBizType());
        // A null from generateParam means a store or merchant filter resolved to no rows, so no
        // query runs and the caller gets an empty page.
        queryVO = bizTypeEnum == null ? null : generateParam(queryVO, bizTypeEnum);
        if (queryVO != null) {
            // A current page of -1 means export: the mapper returns every matching row.
            if (queryVO.getCurrentPage() != -1) {
                PageHelper.startPage(queryVO.getCurrentPage(), queryVO.getItemsPerPage());
                isExport = false;
            }
            switch (bizTypeEnum) {
                case DATA_CENTER_STANDARD_SYNC:
                    pageResult = productInfoMonitorMapper.queryPage(queryVO);
                    break;
                case MERCHANT_PRODUCT_CREATE:
                    pageResult = merchantProductMonitorMapper.queryPage(queryVO);
                    break;
                case STORE_PRODUCT_DISPATCH:
                    pageResult = storeProductMonitorMapper.queryPage(queryVO);
                    break;
                case PRODUCT_THIRD_SYNC:
                    pageResult = thirdMpSyncMapper.queryPage(queryVO);
                    break;
                default:
                    break;
            }
        }
        // Catches three cases: an unknown business type, a filter that matched nothing, and a
        // query with no rows. In each case assembleData is never called with a null enum or an
        // empty page.
        if (CollectionUtils.isEmpty(pageResult)) {
            PageResult<MonitorDetailVO> result = new PageResult<>();
            result.setListObj(Lists.newArrayList());
            result.setTotal(0L);
            return result;
        } else {
            assembleData(pageResult, bizTypeEnum, isExport);
            PageResult<MonitorDetailVO> result = new PageResult<>();
            result.setListObj(pageResult);
            result.setTotal(pageResult.getTotal());
            return result;
        }
    }

    /**
     * 1、将错误码9999转换成多个错误码
     * 2、补充编码条件，无匹配数据时返回null
     */
    private MonitorQueryVO generateParam(MonitorQueryVO queryVO, BizTypeEnum bizTypeEnum) {
        // The combined code 9999 becomes three codes. For example, an error code of "9999" gives
        // ["4001", "8001", REQUIRE's code], while "4001" gives just ["4001"]. This matches the
        // catch-all entry that errorCodeList appends for the non-third-party types.
        if (queryVO.getErrorCode() != null) {
            List<String> errorCodeList = Lists.newArrayList();
            if (queryVO.getErrorCode().equals("9999")) {
                errorCodeList.add("4001");
                errorCodeList.add("8001");
                errorCodeList.add(ProductDispatchExceptionEnum.REQUIRE.getErrorCode());
            } else {
                errorCodeList.add(queryVO.getErrorCode());
            }
            queryVO.setErrorCodeList(errorCodeList);
        }
        // Store dispatch rows are filtered by their own mapper, so the store-to-merchant-product
        // step below is skipped.
        if (bizTypeEnum.equals(BizTypeEnum.STORE_PRODUCT_DISPATCH)) {
            return queryVO;
        }
        // 三方同步日志单独一个查询条件
        if (bizTypeEnum.equals(BizTypeEnum.PRODUCT_THIRD_SYNC)) {
            // 将第三方渠道的渠道编码转化成列表加入到查询条件中
            List<String> channelCodes = ConfigReadUtil.getStringValues("MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL");
            queryVO.setChannelCodeList(channelCodes);
            return queryVO;
        }
        // For merchant creation and standard sync, a store filter is turned into the merchant
        // product ids found in the store monitor rows for those stores.
        if (CollectionUtils.isNotEmpty(queryVO.getStoreIdList())) {
            List<StoreProductMonitor> storeProductMonitors = storeProductMonitorMapper.listByQueryVO(queryVO);
            List<Long> merchantProductIds = storeProductMonitors
                    .stream()
                    .map(StoreProductMonitor::getMerchantProductId)
                    .distinct()
                    .collect(Collectors.toList());
            // If no store monitor rows are found, no detail row can match, so the query is skipped
            // entirely.
            if (CollectionUtils.isEmpty(merchantProductIds)) {
                return null;
            }
            queryVO.setMerchantProductIdList(merchantProductIds);
        }
        // Standard sync rows are keyed by product code. A store or merchant filter therefore goes
        // through merchant monitor rows to reach the codes. The id list passed here is only set
        // when a store filter was given.
        if (bizTypeEnum.equals(BizTypeEnum.DATA_CENTER_STANDARD_SYNC) && (CollectionUtils.isNotEmpty(queryVO.getStoreIdList()) || CollectionUtils.isNotEmpty(queryVO.getMerchantIdList()))) {
            List<MerchantProductMonitor> merchantProductMonitors = merchantProductMonitorMapper.selectByMerchantProductIds(queryVO.getMerchantProductIdList(), queryVO);
            if (CollectionUtils.isEmpty(merchantProductMonitors)) {
                return null;
            }
            List<String> codes = merchantProductMonitors
                    .stream()
                    .map(MerchantProductMonitor::getCode)
                    .distinct()
                    .collect(Collectors.toList());
            if (CollectionUtils.isEmpty(codes)) {
                return null;
            }
            queryVO.setCodeList(codes);
        }
        return queryVO;
    }

    /**
     * Counts rows in four stages. The store and merchant filters narrow the later stages through
     * the ids and codes of the earlier ones.
     */
    @Override
    public ProductMonitorStatisticsVO statistics(MonitorQueryVO queryVO) {
        ProductMonitorStatisticsVO productMonitorStatisticsVO = new ProductMonitorStatisticsVO();
        // Store monitor rows are always read. With a store filter they also provide the merchant
        // product ids; without one, the id set stays empty for the merchant query.
        List<StoreProductMonitor> storeProductMonitors = storeProductMonitorMapper.listByQueryVO(queryVO);
        Set<Long> merchantProductIds = Sets.newHashSet();
        if (CollectionUtils.isNotEmpty(queryVO.getStoreIdList())) {
            merchantProductIds = storeProductMonitors
                    .stream()
                    .map(StoreProductMonitor::getMerchantProductId).collect(Collectors.toSet());
            if (CollectionUtils.isEmpty(merchantProductIds)) {
                // Returns a statistics object with none of its four parts set when the store
                // filter matched no rows.
                return productMonitorStatisticsVO;
            }
        }
        // The first StatisticsVO argument is the count of status 1 and the second is the count of
        // status 2. A status missing from the group counts as zero.
        Map<Integer, Long> storeProductStatusMap = storeProductMonitors
                .stream().collect(Collectors.groupingBy(StoreProductMonitor::getStatus, Collectors.counting()));
        productMonitorStatisticsVO.setStoreProduct(
                new StatisticsVO(storeProductStatusMap.getOrDefault(1, 0L),
                        storeProductStatusMap.getOrDefault(2, 0L)));
        List<MerchantProductMonitor> merchantProductMonitors = merchantProductMonitorMapper.selectByMerchantProductIds(merchantProductIds, queryVO);
        Map<Integer, Long> merchantProductStatusMap = merchantProductMonitors
                .stream().collect(Collectors.groupingBy(MerchantProductMonitor::getStatus, Collectors.counting()));
        productMonitorStatisticsVO.setMerchantProduct(
                new StatisticsVO(merchantProductStatusMap.getOrDefault(1, 0L),
                        merchantProductStatusMap.getOrDefault(2, 0L)));
        Set<String> codes = merchantProductMonitors.stream().map(MerchantProductMonitor::getCode).collect(Collectors.toSet());
        List<ProductInfoMonitor> productInfoMonitor = Lists.newArrayList();
        // The && is evaluated before the ||. Standard products are read when there is no merchant
        // or store filter, or when the filtered merchant rows gave codes. For example, a merchant
        // filter with no merchant rows leaves the standard counts at zero.
        if (CollectionUtils.isEmpty(queryVO.getMerchantIdList()) && CollectionUtils.isEmpty(queryVO.getStoreIdList()) || CollectionUtils.isNotEmpty(codes)) {
            productInfoMonitor = productInfoMonitorMapper.selectByCondition(codes, queryVO);
        }
        Map<Integer, Long> productInfoStatusMap = productInfoMonitor
                .stream().collect(Collectors.groupingBy(ProductInfoMonitor::getStatus, Collectors.counting()));
        productMonitorStatisticsVO.setStandardProduct(
                new StatisticsVO(productInfoStatusMap.getOrDefault(1, 0L),
                        productInfoStatusMap.getOrDefault(2, 0L)));

        // Third-party counts use only the configured channels and ignore the store and merchant
        // filters. Unlike the other stages, they group on isSyncProduct, with 1 as the first value
        // and 0 as the second.
        List<String> channelCodes = ConfigReadUtil.getStringValues("MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL");
        List<ThirdMpSyncPO> thirdMpSyncPOS = thirdMpSyncMapper.selectByCondition(channelCodes, queryVO);
        Map<Integer, Long> thirdMpSyncStatusMap = thirdMpSyncPOS.stream()
                .collect(Collectors.groupingBy(ThirdMpSyncPO::getIsSyncProduct, Collectors.counting()));
        productMonitorStatisticsVO.setThirdMpSync(
                new StatisticsVO(thirdMpSyncStatusMap.getOrDefault(1, 0L),
                        thirdMpSyncStatusMap.getOrDefault(0, 0L)));
        return productMonitorStatisticsVO;
    }

    /**
     * Lists the selectable error codes for one business type. For third-party sync the list comes
     * from configuration merged with enum values; for the others it comes from the exception enum.
     */
    @Override
    public List<MonitorErrorCodeVO> errorCodeList(MonitorQueryVO queryVO) {
        BizTypeEnum bizTypeEnum = BizTypeEnum.valueOfType(queryVO.getBizType());
        if (bizTypeEnum == null) {
            return Lists.newArrayList();
        }
        List<MonitorErrorCodeVO> result = Lists.newArrayList();
        switch (bizTypeEnum) {
            case DATA_CENTER_STANDARD_SYNC: {
                for (ProductInfoExceptionEnum exceptionEnum : ProductInfoExceptionEnum.values()) {
                    MonitorErrorCodeVO monitorErrorCodeVO = new MonitorErrorCodeVO();
                    monitorErrorCodeVO.setErrorCode(exceptionEnum.getErrorCode());
                    monitorErrorCodeVO.setErrorDesc(exceptionEnum.getWebErrorMsg());
                    result.add(monitorErrorCodeVO);
                }
                break;
            }
            case MERCHANT_PRODUCT_CREATE: {
                for (MerchantProductExceptionEnum exceptionEnum : MerchantProductExceptionEnum.values()) {
                    MonitorErrorCodeVO monitorErrorCodeVO = new MonitorErrorCodeVO();
                    monitorErrorCodeVO.setErrorCode(exceptionEnum.getErrorCode());
                    monitorErrorCodeVO.setErrorDesc(exceptionEnum.getWebErrorMsg());
                    result.add(monitorErrorCodeVO);
                }
                break;
            }
            case STORE_PRODUCT_DISPATCH:
                for (ProductDispatchExceptionEnum exceptionEnum : ProductDispatchExceptionEnum.values()) {
                    // 需求内状态和门店商品重复不作为异常码展示
                    if (exceptionEnum.equals(ProductDispatchExceptionEnum.REQUIRE) || exceptionEnum.equals(ProductDispatchExceptionEnum.STORE_PRODUCT_REPEAT)) {
                        continue;
                    }
                    MonitorErrorCodeVO monitorErrorCodeVO = new MonitorErrorCodeVO();
                    monitorErrorCodeVO.setErrorCode(exceptionEnum.getErrorCode());
                    monitorErrorCodeVO.setErrorDesc(exceptionEnum.getWebErrorMsg());
                    result.add(monitorErrorCodeVO);
                }
                break;
            case PRODUCT_THIRD_SYNC: {
                // The codes come from a HashMap, so their order here does not matter; the sort
                // below decides the final order.
                Map<String, String> errorCodeMap = getThirdErrorCode();
                for (Map.Entry<String, String> entry : errorCodeMap.entrySet()) {
                    MonitorErrorCodeVO monitorErrorCodeVO = new MonitorErrorCodeVO();
                    monitorErrorCodeVO.setErrorCode(entry.getKey());
                    monitorErrorCodeVO.setErrorDesc(entry.getValue());
                    result.add(monitorErrorCodeVO);
                }
                break;
            }
            default:
                break;
        }
        // 过滤掉"其它异常"描述，按错误码排序
        result = result.stream().filter(item -> !item.getErrorDesc().equals("其它异常，找商品中心产研处理")).sorted(Comparator.comparing(MonitorErrorCodeVO::getErrorCode)).collect(Collectors.toList());
        // Appended after sorting so that 9999 is always the last option for the three enum-based
        // types. The third-party list gets no catch-all entry.
        if (bizTypeEnum != BizTypeEnum.PRODUCT_THIRD_SYNC) {
            // 非三方同步业务，错误码9999表示其它异常
            MonitorErrorCodeVO bizError = new MonitorErrorCodeVO();
            bizError.setErrorCode("9999");
            bizError.setErrorDesc("其它异常，找商品中心产研处理");
            result.add(bizError);
        }
        return result;
    }

    /**
     * 合并系统配置中的三方错误码与枚举中的错误码，枚举中的描述优先
     */
    private Map<String, String> getThirdErrorCode() {
        // Starts empty so that a failed configuration read still leaves room for the enum entries
        // added after the try block.
        Map<String, String> errorMap = new HashMap<>();
        try {
            // Any exception while reading, parsing or walking the ADD_PRODUCT_ERROR_CODE entry is
            // logged. Entries already put before the failure are kept.
            List<ThirdErrorCodeDTO> errorCodeDTOList = JSONArray.parseArray(ConfigReadUtil.getStringValue("ADD_PRODUCT_ERROR_CODE"), ThirdErrorCodeDTO.class);
            for (ThirdErrorCodeDTO thirdErrorCodeDTO : errorCodeDTOList) {
                String errorCode = thirdErrorCodeDTO.getErrorCode();
                // Most configured codes show the third party's message with a prefix. The UNKNOWN
                // code uses the enum's web message instead, and APPID_NOT_MATCH uses the raw
                // message with no prefix.
                String errorMsg = "三方返回：" + thirdErrorCodeDTO.getMessage();
                if (errorCode.equals(ThirdProductExceptionEnum.UNKNOWN.getErrorCode())) {
                    errorMsg = ThirdProductExceptionEnum.UNKNOWN.getWebErrorMsg();
                } else if (errorCode.equals(ThirdProductExceptionEnum.APPID_NOT_MATCH.getErrorCode())) {
                    errorMsg = thirdErrorCodeDTO.getMessage();
                }
                errorMap.put(errorCode, errorMsg);
            }
        } catch (Exception e) {
            log.error("获取三方错误码配置异常", e);
        }
        // Every other enum code overwrites a configured entry with the same code. The two special
        // codes are skipped so that their configured handling above still applies.
        for (ThirdProductExceptionEnum exceptionEnum : ThirdProductExceptionEnum.values()) {
            if (exceptionEnum.equals(ThirdProductExceptionEnum.UNKNOWN) || exceptionEnum.equals(ThirdProductExceptionEnum.APPID_NOT_MATCH)) {
                continue;
            }
            errorMap.put(exceptionEnum.getErrorCode(), exceptionEnum.getWebErrorMsg());
        }
        return errorMap;
    }

    /**
     * Lookups are built before the loop. This matters because assembleMediaMap also writes each
     * row's custom media flag, which the loop reads to choose the picture key. Organisation names
     * are filled last, in one batch.
     */
    private void assembleData(Page<MonitorDetailVO> source, BizTypeEnum bizTypeEnum, boolean isExport) {
        //规格
        Map<Long, SpuSpecsPO> spuSpecsMap = assembleSpuSpecs(source.getResult());
        //主图
        Map<Long, String> mediaMap = new HashMap<>();
        // Skipped in export mode. The loop below only reads pictures when not exporting, so the
        // empty map is never used.
        if (!isExport) {
            mediaMap = assembleMediaMap(source.getResult(), bizTypeEnum);
        }
        //分类
        Map<Long, CategoryPO> categoryMap = assembleCategory(source.getResult());
        // 获取字典,得到字典的map
        Set<String> names = Arrays.stream(ProductDictRelationEnum.values()).map(ProductDictRelationEnum::getName).collect(Collectors.toSet());
        // Groups every dictionary entry named by ProductDictRelationEnum by dictionary name. This
        // lets covertDict resolve both the medical type and the packing unit without a query per
        // row.
        Map<String, List<DictDetailResp>> detailMap = dictService.selectByNames(names).stream().collect(Collectors.groupingBy(DictDetailResp::getName));

        for (MonitorDetailVO item : source.getResult()) {
            Long mediaProductId = item.getRefId();
            // The picture key must match the one assembleMediaMap used: the store product id for
            // custom media, otherwise the ref id.
            if (Objects.equals(item.getCustomMediaFlag(), MpTypeEnum.CUSTOM_MEDIA_FLAG_YES.getCode())) {
                mediaProductId = item.getStoreProductId();
            }
            if (!isExport && mediaProductId != null) {
                item.setPictureUrl(mediaMap.get(mediaProductId));
            }
            Optional.ofNullable(categoryMap.get(item.getCategoryId())).ifPresent(x -> {
                item.setCategoryName(x.getName());
                item.setCategoryCode(x.getCategoryCode());
                item.setCategoryFullIdPathName(x.getFullNamePath());
            });
            // Status 0 means failure for third-party sync and pending for the other types. Status
            // 1 means success, and the request body is cleared. Any other value, including null,
            // means failure.
            if (ObjectUtil.equal(item.getStatus(), 0)) {
                if (bizTypeEnum.equals(BizTypeEnum.PRODUCT_THIRD_SYNC)) {
                    item.setStatusName("失败");
                } else {
                    item.setStatusName("待处理");
                }
            } else if (ObjectUtil.equal(item.getStatus(), 1)) {
                item.setStatusName("成功");
                item.setRequestBody(null);
            } else {
                item.setStatusName("失败");
            }
            // Packing unit, medical type label and packing unit label are only set when the row's
            // SPU has a spec record. Without one, all three stay as the mapper returned them.
            if (spuSpecsMap.containsKey(item.getSpuId())) {
                item.setPackingUnit(spuSpecsMap.get(item.getSpuId()).getPackingUnit());
                // 设置类型字典翻译
                Optional.ofNullable(item.getMedicalProductType()).ifPresent(x -> item.setMedicalProductTypeStr(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_PRODUCT_TYPE.getName(), x)));
                // 设置包装单位字典翻译
                Optional.ofNullable(item.getPackingUnit()).ifPresent(x -> item.setPackingUnitDesc(covertDict(detailMap, ProductDictRelationEnum.PACKING_UNIT.getName(), x)));
            }
            // Falls back to the standard name when the row has no Chinese name.
            if (StringUtils.isEmpty(item.getChineseName())) {
                item.setChineseName(item.getStandardName());
            }
        }
        // 从中台补充信息
        fillOrgName(source.getResult(), bizTypeEnum);
    }

    /**
     * Collects distinct organisation keys from the page and resolves each kind with one call.
     * Merchants are resolved for every type except standard sync; channels and stores only for
     * store dispatch and third-party sync.
     */
    private void fillOrgName(Collection<MonitorDetailVO> result, BizTypeEnum bizTypeEnum) {
        Set<String> channelCodeSet = new HashSet<>();
        Set<Long> merchantIdSet = new HashSet<>();
        Set<Long> storeIdSet = new HashSet<>();
        for (MonitorDetailVO monitorDetailVO : result) {
            if (!bizTypeEnum.equals(BizTypeEnum.DATA_CENTER_STANDARD_SYNC) && monitorDetailVO.getMerchantId() != null) {
                merchantIdSet.add(monitorDetailVO.getMerchantId());
            }
            if (bizTypeEnum.equals(BizTypeEnum.STORE_PRODUCT_DISPATCH) || bizTypeEnum.equals(BizTypeEnum.PRODUCT_THIRD_SYNC)) {
                if (!StringUtils.isEmpty(monitorDetailVO.getChannelCode())) {
                    channelCodeSet.add(monitorDetailVO.getChannelCode());
                }
                if (monitorDetailVO.getStoreId() != null) {
                    storeIdSet.add(monitorDetailVO.getStoreId());
                }
            }
        }
        Map<String, String> channelNameMap = new HashMap<>();
        Map<Long, String> merchantNameMap = new HashMap<>();
        Map<Long, String> storeNameMap = new HashMap<>();
        if (!channelCodeSet.isEmpty()) {
            List<ChannelDTO> channelList = orgService.querySystemChannelByCode(new ArrayList<>(channelCodeSet));
            // Collectors.toMap with no merge function throws if the service returns the same
            // channel code twice. The merchant and store maps below follow the same rule.
            channelNameMap = channelList.stream().collect(Collectors.toMap(ChannelDTO::getChannelCode, ChannelDTO::getChannelName));
        }
        if (!merchantIdSet.isEmpty()) {
            List<MerchantDTO> merchantDTOList = orgService.queryMerchantById(new ArrayList<>(merchantIdSet));
            merchantNameMap = merchantDTOList.stream().collect(Collectors.toMap(OrgDTO::getOrgId, OrgDTO::getOrgName));
        }
        if (!storeIdSet.isEmpty()) {
            List<StoreQueryStoreBasicInfoPageResponse> storeList = orgService.queryStoreBasicInfoById(new ArrayList<>(storeIdSet));
            storeNameMap = storeList.stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, StoreQueryStoreBasicInfoPageResponse::getStoreName));
        }
        // Each row looks up every name. A row whose key was not collected, or was not returned by
        // the service, gets null for that name.
        for (MonitorDetailVO item : result) {
            item.setChannelName(channelNameMap.get(item.getChannelCode()));
            item.setMerchantName(merchantNameMap.get(item.getMerchantId()));
            item.setStoreName(storeNameMap.get(item.getStoreId()));
        }
    }

    /**
     * Returns spec records by SPU id, keeping the first record when an id repeats. Rows with no
     * SPU id are ignored, and an empty page gives an empty map without a query.
     */
    private Map<Long, SpuSpecsPO> assembleSpuSpecs(Collection<MonitorDetailVO> result) {
        Set<Long> spuIds = result.stream().map(MonitorDetailVO::getSpuId).filter(Objects::nonNull).collect(Collectors.toSet());
        if (!CollectionUtils.isEmpty(spuIds)) {
            List<SpuSpecsPO> spuSpecsPOS = spuSpecsMapper.list(new Q().in("id", spuIds));
            return CollectionUtils.isEmpty(spuSpecsPOS) ? Maps.newHashMap() : spuSpecsPOS.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (k1, k2) -> k1));
        }
        return Maps.newHashMap();
    }

    /**
     * Builds a map from merchant product id to main picture URL. For store dispatch and
     * third-party sync it first copies each store product's custom media flag onto the row, so
     * that the key choice below uses current data.
     */
    private Map<Long, String> assembleMediaMap(Collection<MonitorDetailVO> productList, BizTypeEnum bizTypeEnum) {
        List<Long> merchantProdIds = Lists.newArrayList();
        if (bizTypeEnum.equals(BizTypeEnum.STORE_PRODUCT_DISPATCH) || bizTypeEnum.equals(BizTypeEnum.PRODUCT_THIRD_SYNC)) {
            List<Long> storeProductIdList = productList.stream().map(MonitorDetailVO::getStoreProductId).filter(Objects::nonNull).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(storeProductIdList)) {
                // Only the id, ref id and custom media flag are selected, since the flag is the
                // only value copied back.
                List<ProductPO> productPOList = productMapper.list(new Q().selects("id", "ref_id", "customMediaFlag").in("id", storeProductIdList));
                Map<Long, ProductPO> productPOMap = productPOList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (a, b) -> b));
                for (MonitorDetailVO monitorDetailVO : productList) {
                    if (productPOMap.containsKey(monitorDetailVO.getStoreProductId())) {
                        ProductPO po = productPOMap.get(monitorDetailVO.getStoreProductId());
                        monitorDetailVO.setCustomMediaFlag(po.getCustomMediaFlag());
                    }
                }
            }
        }
        // Each row adds one key, chosen the same way as in assembleData. A row with a null key
        // still adds null to the list.
        productList.forEach(e -> {
            if (Objects.equals(e.getCustomMediaFlag(), MpTypeEnum.CUSTOM_MEDIA_FLAG_YES.getCode())) {
                merchantProdIds.add(e.getStoreProductId());
            } else {
                merchantProdIds.add(e.getRefId());
            }
        });
        if (CollectionUtils.isEmpty(merchantProdIds)) {
            return Maps.newHashMap();
        }
        // Only main pictures are read. When one product has several, the merge keeps the last one
        // returned.
        List<MerchantProdMediaPO> medias = merchantProdMediaMapper.list(new Q().in("merchantProdId", merchantProdIds).eq("isMainPicture", 1));
        if (!CollectionUtils.isEmpty(medias)) {
            return medias.stream().collect(Collectors.toMap(MerchantProdMediaPO::getMerchantProdId, MerchantProdMediaPO::getPictureUrl, (a, b) -> b));
        }
        return Maps.newHashMap();
    }


    /**
     * Collects every non-null category id, repeats included, and fetches them in one call. When
     * the result repeats an id, the first record is kept.
     */
    private Map<Long, CategoryPO> assembleCategory(Collection<MonitorDetailVO> result) {
        List<Long> categoryIds = Lists.newArrayList();
        result.stream().forEach(e -> Optional.ofNullable(e.getCategoryId()).ifPresent(x -> categoryIds.add(x)));
        if (!CollectionUtils.isEmpty(categoryIds)) {
            List<CategoryPO> categoryList = categoryMapper.getByIds(categoryIds);
            return CollectionUtils.isEmpty(categoryList) ? Maps.newHashMap() : categoryList.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(), (k1, k2) -> k1));
        }
        return Maps.newHashMap();
    }

    /**
     * Turns a raw value into its dictionary label by comparing String.valueOf(value) with each
     * entry's value. For example, an Integer 3 matches the entry whose value is "3". Within a
     * name, the first entry wins for a repeated value. It returns null when the map or the named
     * list is empty or the value is null.
     */
    private String covertDict(Map<String, List<DictDetailResp>> detailMap, String name, Object value) {
        if (MapUtils.isEmpty(detailMap)) {
            return null;
        }
        List<DictDetailResp> dictDetails = detailMap.get(name);
        if (CollectionUtils.isEmpty(dictDetails) || Objects.isNull(value)) {
            return null;
        }
        Map<String, DictDetailResp> valueMap = dictDetails.stream().collect(Collectors.toMap(DictDetailResp::getValue, Function.identity(), (k1, k2) -> k1));
        // An unmatched value reads its label from a new, empty DictDetailResp instead of throwing.
        return Optional.ofNullable(valueMap.get(String.valueOf(value))).orElse(new DictDetailResp()).getLable();
    }

}
