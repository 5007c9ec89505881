/*
 * Rolls daily sales rows of products into per-period sales totals and per-period "top sales" code
 * sets, once for each period type in periodTypes. statisticsDailySales loads the daily rows
 * matched by a DTO and fetches product info and main pictures once for all their codes. For each
 * row and period type it then either builds a new period row or adds the day to the existing one.
 * It writes the results in two batch calls and flags the daily rows. statisticsTopDailySales
 * reloads each period's rows through topSales and passes them to statisticsPeriodTopSales, which
 * inserts or overwrites that period's single top-sales row. Both jobs run in one transaction on
 * smartChooseTransactionManager that rolls back on any Exception, so the flag updates are undone
 * together with the statistics writes.
 */
package com.calvatro.product.smart.choose.service.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.manage.mp.media.MerchantProdMediaService;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.selection.SelfProductDailySalesDTO;
import com.calvatro.product.model.dto.selection.SelfProductPeriodTopSalesDTO;
import com.calvatro.product.model.dto.selection.SelfProductSalesDTO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.selection.SelfProductDailySalesPO;
import com.calvatro.product.model.po.selection.SelfProductPeriodSalesStatisticsPO;
import com.calvatro.product.model.po.selection.SelfProductPeriodTopSalesStatisticsPO;
import com.calvatro.product.model.request.SelfProductSalesRequest;
import com.calvatro.product.smart.choose.dao.SelfProductDailySalesMapper;
import com.calvatro.product.smart.choose.dao.SelfProductPeriodSalesStatisticsMapper;
import com.calvatro.product.smart.choose.dao.SelfProductPeriodTopSalesStatisticsMapper;
import com.calvatro.product.smart.choose.service.SelfProductDailySalesService;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 自采日销
 */
@Service
public class SelfProductDailySalesServiceImpl implements SelfProductDailySalesService {

    private final Logger logger = LoggerFactory.getLogger(SelfProductDailySalesServiceImpl.class);

    /**
     * 周期类型
     */
    private static final List<Integer> periodTypes = Lists.newArrayList(1, 2, 3, 4, 6);

    /**
     * Mappers for the daily rows, the per-period totals and the per-period top-sales rows, plus
     * the product lookups used to fill in names and pictures on new period rows; all are set once
     * through the constructor.
     */
    private final SelfProductDailySalesMapper selfProductDailySalesMapper;
    private final SelfProductPeriodSalesStatisticsMapper selfProductPeriodSalesStatisticsMapper;
    private final ProductInfoMapper productInfoMapper;
    private final MerchantProdMediaService merchantProdMediaService;
    private final SelfProductPeriodTopSalesStatisticsMapper periodTopSalesStatisticsMapper;

    @Autowired
    public SelfProductDailySalesServiceImpl(SelfProductDailySalesMapper selfProductDailySalesMapper,
                                            SelfProductPeriodSalesStatisticsMapper selfProductPeriodSalesStatisticsMapper,
                                            ProductInfoMapper productInfoMapper, MerchantProdMediaService merchantProdMediaService,
                                            SelfProductPeriodTopSalesStatisticsMapper periodTopSalesStatisticsMapper) {
        this.selfProductDailySalesMapper = selfProductDailySalesMapper;
        this.selfProductPeriodSalesStatisticsMapper = selfProductPeriodSalesStatisticsMapper;
        this.productInfoMapper = productInfoMapper;
        this.merchantProdMediaService = merchantProdMediaService;
        this.periodTopSalesStatisticsMapper = periodTopSalesStatisticsMapper;
    }

    @Override
    public List<Long> getStoreIdList(SelfProductDailySalesDTO dailySalesDTO) {
        return selfProductDailySalesMapper.getStoreIdList(dailySalesDTO);
    }

    /**
     * Period rows are keyed by store product, period type and period begin time; each daily row's
     * statisticsDate decides which period of each type it falls into.
     */
    @Override
    @Transactional(value = "smartChooseTransactionManager", rollbackFor = Exception.class)
    public void statisticsDailySales(SelfProductDailySalesDTO dailySalesDTO) {
        logger.info("statisticsDailySales queryParams:{}", JSON.toJSONString(dailySalesDTO));
        List<SelfProductDailySalesPO> dailySalesPOList = selfProductDailySalesMapper.listSelfProductDailySales(dailySalesDTO);
        logger.info("statisticsDailySales 处理数量:{}", dailySalesPOList.size());
        if (CollectionUtils.isEmpty(dailySalesPOList)) {
            logger.info("statisticsDailySales查无满足条件的数据");
            return;
        }
        // Distinct codes are collected first so product info and main pictures are each loaded
        // with one query for the whole batch instead of once per row.
        Set<String> codeSet = dailySalesPOList.stream().map(SelfProductDailySalesPO::getCode).collect(Collectors.toSet());
        // The merge function keeps the first product when two share a code; without it toMap would
        // throw on the duplicate key.
        Map<String, ProductInfoPO> productInfoPOMap = productInfoMapper.list(new Q().in("code", codeSet)).stream()
                .collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (k1, k2) -> k1));

        // A code with no main picture gives null at the map lookup used for mainPictureUrl on new
        // rows.
        Map<String, String> mainPictureMap = merchantProdMediaService.queryMainPictureByCodes(codeSet);

        // Inserts and updates are gathered across the whole loop and written afterwards, one batch
        // call per list.
        List<SelfProductPeriodSalesStatisticsPO> addPOList = Lists.newArrayList();
        List<SelfProductPeriodSalesStatisticsPO> updatePOList = Lists.newArrayList();

        // Each daily row is paired with all five period types, so one row yields up to five
        // inserts or updates, for example three rows give up to fifteen.
        for (SelfProductDailySalesPO dailySalesPO : dailySalesPOList) {
            for (Integer periodType : periodTypes) {

                // The lookup is narrowed to this row's single storeProductId and to the period
                // start computed from its statistics date, so it finds the existing period row for
                // that store product, if any.
                SelfProductSalesRequest request = new SelfProductSalesRequest();
                request.setPeriodType(periodType);
                request.setPeriodBeginTime(DateUtil.getPeriodBeginTime(periodType, dailySalesPO.getStatisticsDate()));
                request.setStoreProductIds(Arrays.asList(dailySalesPO.getStoreProductId()));
                List<SelfProductSalesDTO> selfProductSalesDTOList = selfProductPeriodSalesStatisticsMapper.selfProductSalesStaList(request);
                // With no existing period row, a new one is seeded from this day alone and the
                // loop moves to the next period type.
                if (CollectionUtils.isEmpty(selfProductSalesDTOList)) {
                    addPOList.add(assemblySelfProductPeriodSalesPO(productInfoPOMap, mainPictureMap, dailySalesPO, periodType));
                    continue;
                }
                // Only the first matching period row is used.
                SelfProductSalesDTO selfProductSalesDTO = selfProductSalesDTOList.get(0);

                // A null or empty date list is swapped for a new mutable list, so the day can be
                // appended to it below.
                List<String> statisticsDateJson = CollectionUtils.isEmpty(selfProductSalesDTO.getStatisticsDateJson()) ?
                        Lists.newArrayList() : selfProductSalesDTO.getStatisticsDateJson();
                // The date list records which days are already summed into this period row, so a
                // day that is already listed is skipped and running the job again over the same
                // day does not add its sales a second time.
                if (statisticsDateJson.contains(DateUtil.getDateTimeStr(dailySalesPO.getStatisticsDate(), "yyyy-MM-dd"))) {
                    continue;
                }
                // The update object carries only the id, the latest statistics date, the new
                // totals and the extended date list.
                SelfProductPeriodSalesStatisticsPO statisticsPO = new SelfProductPeriodSalesStatisticsPO();
                statisticsPO.setId(selfProductSalesDTO.getId());
                statisticsPO.setStatisticsDate(dailySalesPO.getStatisticsDate());
                // New total is the stored total plus this day, both taken as int: with 7 already
                // counted and 3 sold today the period shows 10; the amount is summed the same way
                // with add.
                statisticsPO.setPeriodSales(selfProductSalesDTO.getCurrentPeriodSalesNum().intValue() + dailySalesPO.getSales().intValue());
                statisticsPO.setPeriodSaleAmount(selfProductSalesDTO.getCurrentPeriodSalesAmount().add(dailySalesPO.getSaleAmount()));
                // The day is appended in the same yyyy-MM-dd format that the contains check above
                // compares against.
                statisticsDateJson.add(DateUtil.getDateTimeStr(dailySalesPO.getStatisticsDate(), "yyyy-MM-dd"));
                statisticsPO.setStatisticsDateJson(statisticsDateJson);
                updatePOList.add(statisticsPO);
            }
        }

        // Empty lists are skipped so the batch mappers are never called with nothing to write.
        if (CollectionUtils.isNotEmpty(addPOList)) {
            selfProductPeriodSalesStatisticsMapper.batchInsert(addPOList);
        }
        if (CollectionUtils.isNotEmpty(updatePOList)) {
            selfProductPeriodSalesStatisticsMapper.updateBatchSelective(updatePOList);
        }
        if (CollectionUtils.isNotEmpty(dailySalesPOList)) {
            // Every fetched row is flagged, including ones skipped above as already counted.
            List<Long> ids = dailySalesPOList.stream().map(BaseEntity::getId).collect(Collectors.toList());
            selfProductDailySalesMapper.updateStatisticsFlagByPrimaryKey(ids);
        }
    }

    /**
     * Sets the single top-sales row for one period, found by period type and the begin time
     * derived from statisticsDate; the stored date list and code sets are replaced by values built
     * only from the rows passed in, not merged with what was stored.
     */
    @Override
    @Transactional(value = "smartChooseTransactionManager", rollbackFor = Exception.class)
    public void statisticsPeriodTopSales(Integer periodType, Date statisticsDate, List<SelfProductDailySalesPO> selfProductDailySalesPOList) {
        // The begin time is derived from statisticsDate and not from the rows, so the caller must
        // pass rows that belong to that same period.
        Date periodBeginTime = DateUtil.getPeriodBeginTime(periodType, statisticsDate);
        SelfProductPeriodTopSalesStatisticsPO topSalesStatisticsPO = periodTopSalesStatisticsMapper.periodTopSalesStatistics(periodType, periodBeginTime);
        List<String> statisticsDateJson = Lists.newArrayList();

        // 销售明细日期
        selfProductDailySalesPOList.stream()
                .map(SelfProductDailySalesPO::getStatisticsDate)
                .collect(Collectors.toSet())
                .stream()
                .sorted()
                .collect(Collectors.toList())
                .forEach(e -> statisticsDateJson.add(DateUtil.getDateTimeStr(e, "yyyy-MM-dd")));
        // With no stored row, a new one is inserted with its own id and period bounds; otherwise
        // the stored id is reused and only the date, date list, code sets and server IP are
        // written.
        if (Objects.isNull(topSalesStatisticsPO)) {
            SelfProductPeriodTopSalesStatisticsPO salesStatisticsPO = assemblyAddPeriodTopSalesStatistics(selfProductDailySalesPOList, periodType, statisticsDate, statisticsDateJson);
            periodTopSalesStatisticsMapper.insertSelective(salesStatisticsPO);
        } else {
            SelfProductPeriodTopSalesStatisticsPO periodTopSalesStatisticsPO = assemblyUpdatePeriodTopSalesStatistics(statisticsDate, selfProductDailySalesPOList, topSalesStatisticsPO, statisticsDateJson);
            periodTopSalesStatisticsMapper.updateByPrimaryKeySelective(periodTopSalesStatisticsPO);
        }
    }

    /**
     * A period's top sales are worked out again from all its daily rows of every store, because
     * statisticsPeriodTopSales replaces the stored code sets with those of the rows it is given.
     */
    @Override
    @Transactional(value = "smartChooseTransactionManager", rollbackFor = Exception.class)
    public void statisticsTopDailySales(SelfProductDailySalesDTO dailySalesDTO) {
        // These rows only decide whether anything runs and which ids are flagged at the end; the
        // code sets for each period come from topSales.
        List<SelfProductDailySalesPO> dailySalesPOList = selfProductDailySalesMapper.listSelfProductDailySales(dailySalesDTO);
        if (CollectionUtils.isEmpty(dailySalesPOList)) {
            logger.info("statisticsTopDailySales查无满足条件的数据");
            return;
        }
        for (Integer periodType : periodTypes) {
            SelfProductPeriodTopSalesDTO periodTopSalesDTO = new SelfProductPeriodTopSalesDTO();
            // The period window comes from the DTO's statistics date for each type in turn, so the
            // same date can open windows of different lengths.
            periodTopSalesDTO.setPeriodBeginTime(DateUtil.getPeriodBeginTime(periodType, dailySalesDTO.getStatisticsDate()));
            periodTopSalesDTO.setPeriodEndTime(DateUtil.getPeriodEndTime(periodType, dailySalesDTO.getStatisticsDate()));
            // The call runs inside this method's transaction, so a failure in any period type
            // rolls back all of them together with the flag update.
            statisticsPeriodTopSales(periodType, dailySalesDTO.getStatisticsDate(), selfProductDailySalesMapper.topSales(periodTopSalesDTO));
        }
        // Flags are set once, after all period types have been recomputed.
        selfProductDailySalesMapper.updateTopStatisticsFlagByPrimaryKey(dailySalesPOList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
    }

    /**
     * Pass-through to the mapper; the same query feeds statisticsTopDailySales for each period
     * window.
     */
    @Override
    public List<SelfProductDailySalesPO> topSales(SelfProductPeriodTopSalesDTO request) {
        return selfProductDailySalesMapper.topSales(request);
    }

    /**
     * 汇总全部自采商品CODE
     */
    private Collection<String> assemblyStoreRankProductTotalCodes(List<SelfProductDailySalesPO> selfProductDailySalesPOList) {
        // Distinct codes over all rows, with store and sales ignored; an empty list gives an empty
        // set.
        return selfProductDailySalesPOList.stream()
                .map(SelfProductDailySalesPO::getCode)
                .collect(Collectors.toSet());
    }

    /**
     * 组装核心门店共有的自采商品CODE
     */
    private Collection<String> assemblyCoreStoreRankProductCodes(List<SelfProductDailySalesPO> selfProductDailySalesPOList) {
        // Empty input gives an empty set without reading the configuration.
        if (CollectionUtils.isNotEmpty(selfProductDailySalesPOList)) {
            // Core store ids are read from configuration on each call, and rows from other stores
            // are dropped; if no row belongs to a core store the map below is empty and retain
            // returns an empty set.
            List<Long> coreStoreIdList = ConfigReadUtil.getLongValues("SELF_CORE_STORE_ID_LIST");
            List<SelfProductDailySalesPO> dailySalesPOList = selfProductDailySalesPOList.stream()
                    .filter(e -> coreStoreIdList.contains(e.getStoreId()))
                    .collect(Collectors.toList());
            // One code set per core store, then their intersection: store A selling x and y and
            // store B selling y and z leave only y.
            Map<Long, Set<String>> storeCodeMap = dailySalesPOList.stream()
                    .collect(Collectors.groupingBy(SelfProductDailySalesPO::getStoreId,
                            Collectors.collectingAndThen(
                                    Collectors.toList(),
                                    i -> i.stream().map(SelfProductDailySalesPO::getCode).collect(Collectors.toSet()))));
            return retain(storeCodeMap.values());
        }
        return Sets.newHashSet();
    }

    /**
     * 组装各门店共有的自采商品CODE
     */
    private Collection<String> assemblyStoreRankProductCodes(List<SelfProductDailySalesPO> selfProductDailySalesPOList) {
        if (CollectionUtils.isNotEmpty(selfProductDailySalesPOList)) {
            // Same intersection over every store present in the rows, so a store that sold only
            // one product limits the result to that product or to nothing.
            Map<Long, Set<String>> storeCodeMap = selfProductDailySalesPOList.stream()
                    .collect(Collectors.groupingBy(SelfProductDailySalesPO::getStoreId,
                            Collectors.collectingAndThen(
                                    Collectors.toList(),
                                    i -> i.stream().map(SelfProductDailySalesPO::getCode).collect(Collectors.toSet()))));
            return retain(storeCodeMap.values());
        }
        return Sets.newHashSet();
    }

    /**
     * 组装修改周期商品销量统计数据
     */
    private SelfProductPeriodTopSalesStatisticsPO assemblyUpdatePeriodTopSalesStatistics(Date statisticsDate, List<SelfProductDailySalesPO> selfProductDailySalesPOList,
                                                                                         SelfProductPeriodTopSalesStatisticsPO topSalesStatisticsPO, List<String> statisticsDateJson) {
        // A fresh object holds only the stored id and the fields to overwrite; period type and
        // period bounds stay as stored.
        SelfProductPeriodTopSalesStatisticsPO periodTopSalesStatisticsPO = new SelfProductPeriodTopSalesStatisticsPO();
        periodTopSalesStatisticsPO.setId(topSalesStatisticsPO.getId());
        periodTopSalesStatisticsPO.setStatisticsDate(statisticsDate);
        // 销售明细日期
        periodTopSalesStatisticsPO.setStatisticsDateJson(statisticsDateJson);
        // 各门店共有商品
        periodTopSalesStatisticsPO.setStoreRankProductCodes(assemblyStoreRankProductCodes(selfProductDailySalesPOList));
        // 核心门店共有商品
        periodTopSalesStatisticsPO.setCoreStoreRankProductCodes(assemblyCoreStoreRankProductCodes(selfProductDailySalesPOList));
        // 全部商品
        periodTopSalesStatisticsPO.setStoreRankProductTotalCodes(assemblyStoreRankProductTotalCodes(selfProductDailySalesPOList));
        // Records the IP of the server that did the computation.
        periodTopSalesStatisticsPO.setServerIp(OdyHelper.getLocalIp());
        return periodTopSalesStatisticsPO;
    }

    /**
     * 组装新增周期商品销量统计数据
     */
    private SelfProductPeriodTopSalesStatisticsPO assemblyAddPeriodTopSalesStatistics(List<SelfProductDailySalesPO> selfProductDailySalesPOList, Integer periodType,
                                                                                      Date statisticsDate, List<String> statisticsDateJson) {
        SelfProductPeriodTopSalesStatisticsPO periodTopSalesStatisticsPO = new SelfProductPeriodTopSalesStatisticsPO();
        // A new id and the period bounds are set only here, for rows inserted for the first time.
        periodTopSalesStatisticsPO.setId(UuidUtils.getUuid());
        periodTopSalesStatisticsPO.setPeriodType(periodType);
        periodTopSalesStatisticsPO.setPeriodBeginTime(DateUtil.getPeriodBeginTime(periodType, statisticsDate));
        periodTopSalesStatisticsPO.setPeriodEndTime(DateUtil.getPeriodEndTime(periodType, statisticsDate));
        periodTopSalesStatisticsPO.setStatisticsDate(statisticsDate);
        periodTopSalesStatisticsPO.setStatisticsDateJson(statisticsDateJson);
        // 各门店共有商品
        periodTopSalesStatisticsPO.setStoreRankProductCodes(assemblyStoreRankProductCodes(selfProductDailySalesPOList));
        // 核心门店共有商品
        periodTopSalesStatisticsPO.setCoreStoreRankProductCodes(assemblyCoreStoreRankProductCodes(selfProductDailySalesPOList));
        // 全部商品
        periodTopSalesStatisticsPO.setStoreRankProductTotalCodes(assemblyStoreRankProductTotalCodes(selfProductDailySalesPOList));
        periodTopSalesStatisticsPO.setServerIp(OdyHelper.getLocalIp());
        return periodTopSalesStatisticsPO;
    }


    private static SelfProductPeriodSalesStatisticsPO assemblySelfProductPeriodSalesPO(Map<String, ProductInfoPO> productInfoPOMap, Map<String, String> mainPictureMap,
                                                                                       SelfProductDailySalesPO dailySalesPO, Integer periodType) {
        // An unknown code falls back to an empty ProductInfoPO, so the name, barcode and medical
        // fields below stay null instead of throwing.
        ProductInfoPO productInfoPO = productInfoPOMap.getOrDefault(dailySalesPO.getCode(), new ProductInfoPO());

        SelfProductPeriodSalesStatisticsPO statisticsPO = new SelfProductPeriodSalesStatisticsPO();
        statisticsPO.setId(UuidUtils.getUuid());
        statisticsPO.setChannelCode(dailySalesPO.getChannelCode());
        statisticsPO.setCode(dailySalesPO.getCode());
        statisticsPO.setStoreId(dailySalesPO.getStoreId());
        statisticsPO.setStoreProductId(dailySalesPO.getStoreProductId());
        statisticsPO.setDeliveryCode(dailySalesPO.getDeliveryCode());
        statisticsPO.setPeriodType(periodType);
        // Period totals start at this day's own sales and amount; later days are added by the
        // update path in statisticsDailySales.
        statisticsPO.setPeriodSales(dailySalesPO.getSales());
        statisticsPO.setPeriodSaleAmount(dailySalesPO.getSaleAmount());
        statisticsPO.setPeriodBeginTime(DateUtil.getPeriodBeginTime(periodType, dailySalesPO.getStatisticsDate()));
        statisticsPO.setPeriodEndTime(DateUtil.getPeriodEndTime(periodType, dailySalesPO.getStatisticsDate()));
        statisticsPO.setChineseName(productInfoPO.getChineseName());
        statisticsPO.setBarcode(productInfoPO.getBarcode());
        statisticsPO.setMedicalApprovalNumber(productInfoPO.getMedicalApprovalNumber());
        statisticsPO.setMedicalManufacturer(productInfoPO.getMedicalManufacturer());
        statisticsPO.setMedicalManufacturerAbbv(productInfoPO.getMedicalManufacturerAbbv());
        statisticsPO.setTypeOfProduct(productInfoPO.getTypeOfProduct());
        statisticsPO.setMedicalType(productInfoPO.getMedicalType());
        statisticsPO.setMainPictureUrl(mainPictureMap.get(dailySalesPO.getCode()));
        statisticsPO.setStatisticsDate(dailySalesPO.getStatisticsDate());
        // The date list starts with this single day, in the format the update path checks, so the
        // same day is not added to this row again.
        statisticsPO.setStatisticsDateJson(Arrays.asList(DateUtil.getDateTimeStr(dailySalesPO.getStatisticsDate(), "yyyy-MM-dd")));
        statisticsPO.setIsDeleted(0);
        statisticsPO.setServerIp(OdyHelper.getLocalIp());
        // Company id is always the shared constant, not a value taken from the daily row.
        statisticsPO.setCompanyId(CommonConstant.COMPANY_ID);
        return statisticsPO;
    }

    /**
     * 求各集合的交集
     */
    private Set<String> retain(Collection<Set<String>> source) {
        // No sets to intersect gives an empty set.
        if (CollectionUtils.isEmpty(source)) {
            return Sets.newHashSet();
        }
        // Intersection is built by retainAll into the first set, which changes that set in place;
        // the inputs are the sets just built by groupingBy. For example {x,y}, {y,z} and {y,w}
        // reduce to {y}.
        Optional<Set<String>> result = source.parallelStream().reduce((m1, m2) -> {
            m1.retainAll(m2);
            return m1;
        });
        // Source is non-empty here, so the Optional always holds a value; with a single store its
        // set is returned unchanged.
        return result.get();
    }
}
