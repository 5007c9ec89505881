package com.calvatro.product.smart.choose.service.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Maps;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.cansale.MpPurchaseControlService;
import com.calvatro.product.business.manage.mp.base.CategoryReadService;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.dto.category.CategoryTreeDTO;
import com.calvatro.product.model.dto.CategoryRankDTO;
import com.calvatro.product.model.dto.selection.CategoryRankRequest;
import com.calvatro.product.model.dto.selection.ChannelProductSalesDTO;
import com.calvatro.product.model.dto.selection.SelfProductNumDTO;
import com.calvatro.product.model.dto.selection.SelfProductSalesDTO;
import com.calvatro.product.model.dto.selection.ThirdProductSalesDTO;
import com.calvatro.product.model.dto.selection.ThirdProductSalesDetailDTO;
import com.calvatro.product.model.po.selection.CategoryRankStatisticsPO;
import com.calvatro.product.model.po.selection.SelfProductPeriodTopSalesStatisticsPO;
import com.calvatro.product.model.request.SelfProductNumRequest;
import com.calvatro.product.model.request.SelfProductSalesRequest;
import com.calvatro.product.model.request.SelfStandardProductPageRequest;
import com.calvatro.product.model.request.ThirdProductSalesDetailRequest;
import com.calvatro.product.model.request.ThirdProductSalesRequest;
import com.calvatro.product.smart.choose.dao.CategoryRankStatisticsMapper;
import com.calvatro.product.smart.choose.dao.SelfProductPeriodSalesStatisticsMapper;
import com.calvatro.product.smart.choose.dao.SelfProductPeriodTopSalesStatisticsMapper;
import com.calvatro.product.smart.choose.dao.ThirdProductDailySalesMapper;
import com.calvatro.product.smart.choose.dao.ThirdProductDailySalesStatisticsMapper;
import com.calvatro.product.smart.choose.service.SelectionProductService;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.product.backend.ProductReadService;
import ody.soa.product.backend.request.ResultSwitch;
import ody.soa.product.backend.request.StandardProductQueryRequest;
import ody.soa.product.backend.response.StandardProductResponse;
import ody.soa.util.DeepCopier;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Collaborators are injected through the constructor and kept in final fields; per-call state
 * lives only in the request objects, which some methods modify.
 */
@Service
public class SelectionProductServiceImpl implements SelectionProductService {

    private final Logger logger = LoggerFactory.getLogger(SelectionProductServiceImpl.class);

    /**
     * Queried twice per self-product request: once for the current period and once, via a derived
     * request, for the previous period.
     */
    private final SelfProductPeriodSalesStatisticsMapper selfProductPeriodSalesStatisticsMapper;

    private final ThirdProductDailySalesStatisticsMapper thirdProductDailySalesStatisticsMapper;

    /**
     * Returns at most one top-sales record per period type and begin time, or null when none
     * exists.
     */
    private final SelfProductPeriodTopSalesStatisticsMapper periodTopSalesStatisticsMapper;

    /**
     * Supplies can-sale quantities keyed by store product id.
     */
    private final MpPurchaseControlService mpPurchaseControlService;

    private final ProductReadService productReadService;

    /**
     * Used both to resolve a category id to its full id path and to load the whole backend
     * category tree.
     */
    private final CategoryReadService categoryService;

    private final CategoryRankStatisticsMapper categoryRankStatisticsMapper;

    private final ThirdProductDailySalesMapper thirdProductDailySalesMapper;

    public SelectionProductServiceImpl(SelfProductPeriodSalesStatisticsMapper selfProductPeriodSalesStatisticsMapper,
                                       ThirdProductDailySalesStatisticsMapper thirdProductDailySalesStatisticsMapper,
                                       SelfProductPeriodTopSalesStatisticsMapper periodTopSalesStatisticsMapper,
                                       MpPurchaseControlService mpPurchaseControlService,
                                       ProductReadService productReadService,
                                       CategoryReadService categoryService,
                                       CategoryRankStatisticsMapper categoryRankStatisticsMapper,
                                       ThirdProductDailySalesMapper thirdProductDailySalesMapper) {
        this.selfProductPeriodSalesStatisticsMapper = selfProductPeriodSalesStatisticsMapper;
        this.thirdProductDailySalesStatisticsMapper = thirdProductDailySalesStatisticsMapper;
        this.periodTopSalesStatisticsMapper = periodTopSalesStatisticsMapper;
        this.mpPurchaseControlService = mpPurchaseControlService;
        this.productReadService = productReadService;
        this.categoryService = categoryService;
        this.categoryRankStatisticsMapper = categoryRankStatisticsMapper;
        this.thirdProductDailySalesMapper = thirdProductDailySalesMapper;
    }

    @Override
    public PageVO<SelfProductSalesDTO> selfProductSalesPage(SelfProductSalesRequest request) {
        // PageHelper binds paging to the next query run on this thread, so no other query may run
        // between this call and the mapper call; the mapper then returns a Page that carries the
        // total. Page number and size are unboxed with intValue, so both must be non-null.
        PageHelper.startPage(request.getPageNum().intValue(), request.getPageSize().intValue());
        Page<SelfProductSalesDTO> selfProductSalesPage =
                (Page<SelfProductSalesDTO>) selfProductPeriodSalesStatisticsMapper.selfProductSalesStaList(request);
        // Runs after the paged query, so the previous-period lookup covers only this page's ids;
        // startPage is already consumed, so that lookup is not paged.
        assemblyLastPeriodData(request, selfProductSalesPage.getResult());

        return new PageVO(selfProductSalesPage.getTotal(), selfProductSalesPage);
    }

    @Override
    public List<SelfProductSalesDTO> selfProductSalesList(SelfProductSalesRequest request) {
        // No startPage here, so every matching row is returned and enriched, and the
        // previous-period query spans all of their ids.
        List<SelfProductSalesDTO> selfProductSalesDTOList =
                selfProductPeriodSalesStatisticsMapper.selfProductSalesStaList(request);
        assemblyLastPeriodData(request, selfProductSalesDTOList);

        return selfProductSalesDTOList;
    }

    @Override
    public PageVO<ThirdProductSalesDTO> thirdProductSalesPage(ThirdProductSalesRequest request) {
        // When a category id is given and resolves to a category, its full id path is written into
        // the request for the mapper; an id that resolves to nothing leaves the path unchanged.
        // This runs before startPage so any query made by the lookup is not the one that gets
        // paged.
        Optional.ofNullable(request.getCategoryId())
                .ifPresent(x -> Optional.ofNullable(categoryService.getById(x))
                        .ifPresent(c -> request.setFullIdPath(c.getFullIdPath())));
        PageHelper.startPage(request.getPageNum().intValue(), request.getPageSize().intValue());
        Page<ThirdProductSalesDTO> thirdProductSalesDTOPage =
                (Page<ThirdProductSalesDTO>) thirdProductDailySalesStatisticsMapper.thirdProductSalesList(request);

        List<ThirdProductSalesDTO> salesDTOPageResult = thirdProductSalesDTOPage.getResult();
        if (CollectionUtils.isNotEmpty(salesDTOPageResult)) {
            salesDTOPageResult.forEach(e -> {
                // The list returned here carries per-channel min and max costs, which the row's
                // own channel list lacks, and it is not written back to the row, so only the
                // bounds below reach the response.
                List<ChannelProductSalesDTO> channelProductSalesDTOList =
                        convertChannelProductSalesJson(e.getChannelProductSales());
                e.setAverageGrossProfitRateStr(CalcUtil.formattedPercentage(e.getAverageGrossProfitRate()));
                // The comparator has no null handling, so sale prices must be non-null whenever a
                // row has two or more channels; with no channels the result is the sale price of a
                // freshly created DTO.
                e.setMaxSalePrice(
                        channelProductSalesDTOList.stream()
                                .max(Comparator.comparing(ChannelProductSalesDTO::getSalePrice))
                                .orElse(new ChannelProductSalesDTO())
                                .getSalePrice()
                );
                e.setMinSalePrice(
                        channelProductSalesDTOList.stream()
                                .min(Comparator.comparing(ChannelProductSalesDTO::getSalePrice))
                                .orElse(new ChannelProductSalesDTO())
                                .getSalePrice()
                );
                // nullsFirst ranks a null cost lowest, so max picks a non-null cost whenever any
                // channel has one; costs [null, 3.20, 5.00] give 5.00, and all-null gives null.
                e.setMaxCostPrice(
                        channelProductSalesDTOList.stream()
                        .max(Comparator.comparing(ChannelProductSalesDTO::getMaxCostPrice,
                                Comparator.nullsFirst(Comparator.naturalOrder())))
                        .orElse(new ChannelProductSalesDTO())
                        .getMaxCostPrice()
                );

                // nullsLast ranks a null cost highest, so min picks the smallest non-null cost;
                // costs [null, 3.20, 5.00] give 3.20.
                e.setMinCostPrice(
                        channelProductSalesDTOList.stream()
                        .min(Comparator.comparing(ChannelProductSalesDTO::getMinCostPrice,
                                Comparator.nullsLast(Comparator.naturalOrder())))
                        .orElse(new ChannelProductSalesDTO())
                        .getMinCostPrice()
                );
            });
        }

        return new PageVO(thirdProductSalesDTOPage.getTotal(), thirdProductSalesDTOPage);
    }

    @Override
    public List<ThirdProductSalesDTO> thirdProductSalesList(ThirdProductSalesRequest request) {
        Optional.ofNullable(request.getCategoryId())
                .ifPresent(x -> Optional.ofNullable(categoryService.getById(x))
                        .ifPresent(c -> request.setFullIdPath(c.getFullIdPath())));

        // Unpaged; unlike the page variant, only the gross profit rate string is filled here, and
        // no price or cost bounds are derived.
        List<ThirdProductSalesDTO> thirdProductSalesList =
                thirdProductDailySalesStatisticsMapper.thirdProductSalesList(request);

        thirdProductSalesList.forEach(e -> e.setAverageGrossProfitRateStr(
                CalcUtil.formattedPercentage(e.getAverageGrossProfitRate())));

        return thirdProductSalesList;
    }

    @Override
    public SelfProductNumDTO selfProductNum(SelfProductNumRequest request) {
        SelfProductPeriodTopSalesStatisticsPO salesStatisticsPO =
                periodTopSalesStatisticsMapper.periodTopSalesStatistics(
                        request.getPeriodType(), request.getPeriodBeginTime());

        SelfProductNumDTO selfProductNumDTO = new SelfProductNumDTO();
        // With no record for the period the DTO keeps its defaults. With a record, each code
        // collection must be non-null, since its size becomes the matching count.
        if (Objects.nonNull(salesStatisticsPO)) {
            selfProductNumDTO.setStoreRankProductNum(salesStatisticsPO.getStoreRankProductCodes().size());
            selfProductNumDTO.setStoreRankProductCodes(salesStatisticsPO.getStoreRankProductCodes());
            selfProductNumDTO.setCoreStoreRankProductNum(salesStatisticsPO.getCoreStoreRankProductCodes().size());
            selfProductNumDTO.setCoreStoreRankProductCodes(salesStatisticsPO.getCoreStoreRankProductCodes());
            selfProductNumDTO.setStoreRankProductTotalNum(salesStatisticsPO.getStoreRankProductTotalCodes().size());
            selfProductNumDTO.setStoreRankProductTotalCodes(salesStatisticsPO.getStoreRankProductTotalCodes());
        }

        return selfProductNumDTO;
    }

    @Override
    public PageResult<StandardProductResponse> selfStandardProductPage(SelfStandardProductPageRequest request) {
        // Same lookup as selfProductNum; a missing record yields an empty page with total 0 before
        // any remote call.
        SelfProductPeriodTopSalesStatisticsPO salesStatisticsPO = periodTopSalesStatisticsMapper.periodTopSalesStatistics(
                request.getPeriodType(), request.getPeriodBeginTime());
        if (Objects.isNull(salesStatisticsPO)) {
            return PageResult.ok(new ArrayList<>()).withTotal(0L);
        }

        Collection<String> codeList = Lists.newArrayList();
        // Tab 1 takes the store rank codes, 2 the core store rank codes, 3 the total codes; any
        // other value, null included, keeps the empty list and so returns an empty page.
        if (Objects.equals(request.getTabType(), 1)) {
            codeList = salesStatisticsPO.getStoreRankProductCodes();
        } else if (Objects.equals(request.getTabType(), 2)) {
            codeList = salesStatisticsPO.getCoreStoreRankProductCodes();
        } else if (Objects.equals(request.getTabType(), 3)) {
            codeList = salesStatisticsPO.getStoreRankProductTotalCodes();
        }

        // A null or empty code collection also ends here, before the remote query.
        if (CollectionUtils.isEmpty(codeList)) {
            return PageResult.ok(new ArrayList<>()).withTotal(0L);
        }

        InputDTO<StandardProductQueryRequest> inputDTO = new InputDTO<>();
        StandardProductQueryRequest queryRequest = new StandardProductQueryRequest();
        // The PO holds a Collection while the query request takes a List, so the codes are copied
        // into a new ArrayList.
        queryRequest.setCodeList(new ArrayList<>(codeList));
        queryRequest.setNoLimit(true);
        queryRequest.setPageNum(request.getPageNum());
        queryRequest.setPageSize(request.getPageSize());
        ResultSwitch resultSwitch = ResultSwitch.None();
        resultSwitch.setQueryBrand(true);
        queryRequest.setResultSwitch(resultSwitch);
        inputDTO.setData(queryRequest);
        OutputDTO<ody.soa.util.PageResult<StandardProductResponse>> outputDTO =
                productReadService.standardProductPage(inputDTO);
        // A non-null response whose code is anything but "0" counts as failure: its error message
        // is passed on under CodeEnum.ERROR with no rows or total.
        if (Objects.nonNull(outputDTO) && !Objects.equals(outputDTO.getCode(), "0")) {
            PageResult<StandardProductResponse> pageResult = new PageResult<>();
            pageResult.setCode(CodeEnum.ERROR.getCode());
            pageResult.setMessage(outputDTO.getErrorMessage());
            return pageResult;
        }

        // A null response, a null page or an empty row list all give an empty page with total 0.
        if (Objects.isNull(outputDTO) || Objects.isNull(outputDTO.getData())
                || CollectionUtils.isEmpty(outputDTO.getData().getData())) {
            return PageResult.ok(new ArrayList<>()).withTotal(0L);
        }

        // Total pages are computed in floating point and rounded up: total 45 with page size 20
        // gives 2.25, then 3. Page size must be non-null and positive.
        return PageResult.ok(outputDTO.getData().getData())
                .withTotal(outputDTO.getData().getTotal())
                .withTotalPages(
                        (long) Math.ceil((double) outputDTO.getData().getTotal() / request.getPageSize()));
    }

    @Override
    public CategoryRankDTO categoryRankTree(CategoryRankRequest request) {
        // The full backend tree is loaded on every call, and the rank statistics below only
        // annotate it.
        CategoryTreeDTO categoryTreeDTO = categoryService.backendCategoryTree();
        List<CategoryRankStatisticsPO> rankStatisticsPOS = categoryRankStatisticsMapper.listByCondition(request);
        // Maps category id to quantity; if several rows share an id the first row's quantity is
        // kept. Collectors.toMap rejects null values, so every quantity must be non-null.
        Map<Long, Integer> categoryQuantityMap = rankStatisticsPOS.stream().collect(
                Collectors.toMap(CategoryRankStatisticsPO::getCategoryId, CategoryRankStatisticsPO::getQuantity, (k1, k2) -> k1)
        );

        CategoryRankDTO categoryRankDTO = new CategoryRankDTO();
        // The recursion below reads getChildren from the copied DTO, so it relies on DeepCopier
        // filling the children as CategoryRankDTO entries.
        DeepCopier.copy(categoryTreeDTO, categoryRankDTO);
        // The root is set here because assemblyCategoryTree sets only children; any category
        // missing from the statistics gets 0.
        categoryRankDTO.setQuantity(categoryQuantityMap.getOrDefault(categoryRankDTO.getId(), 0));
        assemblyCategoryTree(categoryRankDTO, categoryQuantityMap);

        return categoryRankDTO;
    }

    @Override
    public PageVO<ThirdProductSalesDetailDTO> thirdProductSalesDetailPage(ThirdProductSalesDetailRequest request) {
        // Same PageHelper rule as the other paged methods: the detail query must be the next query
        // on this thread.
        PageHelper.startPage(request.getPageNum().intValue(), request.getPageSize().intValue());
        Page<ThirdProductSalesDetailDTO> thirdProductSalesDetailPage =
                (Page<ThirdProductSalesDetailDTO>) thirdProductDailySalesMapper.thirdProductSalesDetailList(request);

        return new PageVO(thirdProductSalesDetailPage.getTotal(), thirdProductSalesDetailPage);
    }

    @Override
    public List<ThirdProductSalesDetailDTO> thirdProductSalesDetailList(ThirdProductSalesDetailRequest request) {
        // Unpaged: every matching detail row is returned.
        return thirdProductDailySalesMapper.thirdProductSalesDetailList(request);
    }

    /**
     * Walks the tree depth first and sets every descendant's quantity, defaulting to 0. Example:
     * root 1 with child 2 (quantity 5 in the map) and grandchild 3 (absent) sets 2 to 5 and 3 to
     * 0.
     */
    private void assemblyCategoryTree(CategoryRankDTO categoryRankDTO, Map<Long, Integer> categoryQuantityMap) {
        List<CategoryRankDTO> children = categoryRankDTO.getChildren();
        if (CollectionUtils.isNotEmpty(children)) {
            children.forEach(e -> {
                e.setQuantity(categoryQuantityMap.getOrDefault(e.getId(), 0));
                if (CollectionUtils.isNotEmpty(e.getChildren())) {
                    assemblyCategoryTree(e, categoryQuantityMap);
                }
            });
        }
    }

    /**
     * A null or empty result list does nothing and issues no extra queries.
     */
    private void assemblyLastPeriodData(SelfProductSalesRequest request, List<SelfProductSalesDTO> resultList) {
        if (CollectionUtils.isNotEmpty(resultList)) {
            // The previous-period request keeps the current filters but is restricted to these
            // rows' store product ids and shifted to the prior period's begin time.
            SelfProductSalesRequest lastPeriodRequest = assemblyLastPeriodRequest(request, resultList);
            // 获取上期数据信息
            List<SelfProductSalesDTO> lastProductSalesDTOList =
                    selfProductPeriodSalesStatisticsMapper.selfProductSalesStaList(lastPeriodRequest);
            // Keyed by store product id, keeping the first row on duplicates; an empty prior
            // result gives an empty map, so every row gets zero prior figures.
            Map<Long, SelfProductSalesDTO> lastProductSalesDTOMap = CollectionUtils.isEmpty(lastProductSalesDTOList) ?
                    Maps.newHashMap() :
                    lastProductSalesDTOList.stream().collect(
                            Collectors.toMap(SelfProductSalesDTO::getStoreProductId, Function.identity(), (k1, k2) -> k1)
                    );

            // 获取可售数量
            List<Long> storeProductIds = resultList.stream()
                    .map(SelfProductSalesDTO::getStoreProductId)
                    .collect(Collectors.toList());
            // Fetched once for all ids on the page; ids absent from the returned map get a
            // can-sale value of 0.
            Map<Long, Integer> canSaleMap = mpPurchaseControlService.queryStoreProductCanSale(storeProductIds);
            resultList.forEach(e -> {
                SelfProductSalesDTO selfProductSalesDTO = lastProductSalesDTOMap.get(e.getStoreProductId());
                // A product with no prior-period row gets 0 units and BigDecimal.ZERO; one that
                // has a row must have a non-null current sales count, since intValue is called on
                // it.
                e.setLastPeriodSalesNum(Objects.isNull(selfProductSalesDTO) ? 0
                        : selfProductSalesDTO.getCurrentPeriodSalesNum().intValue());
                e.setLastPeriodSalesAmount(Objects.isNull(selfProductSalesDTO) ? BigDecimal.ZERO
                        : selfProductSalesDTO.getCurrentPeriodSalesAmount());
                // Must follow the two last-period setters, because CalcUtil reads back the values
                // they just set; each change is then formatted as a percentage string.
                e.setMonthOnMonthSalesNum(CalcUtil.calcMonthOnMonthSalesNum(e.getCurrentPeriodSalesNum(), e.getLastPeriodSalesNum()));
                e.setMonthOnMonthSalesNumStr(CalcUtil.formattedPercentage(e.getMonthOnMonthSalesNum()));
                e.setMonthOnMonthSalesAmount(CalcUtil.calcMonthOnMonthSalesAmount(
                        e.getCurrentPeriodSalesAmount(), e.getLastPeriodSalesAmount()));
                e.setMonthOnMonthSalesAmountStr(CalcUtil.formattedPercentage(e.getMonthOnMonthSalesAmount()));
                e.setCanSale(canSaleMap.getOrDefault(e.getStoreProductId(), 0));
            });
        }
    }

    /**
     * Builds the previous-period query from the current request without modifying the caller's
     * request.
     */
    private SelfProductSalesRequest assemblyLastPeriodRequest(SelfProductSalesRequest request, List<SelfProductSalesDTO> resultList) {
        SelfProductSalesRequest lastPeriodRequest = new SelfProductSalesRequest();
        // Spring copies every property with a matching name, paging fields included, before the
        // ids and begin time are overwritten below.
        BeanUtils.copyProperties(request, lastPeriodRequest);

        List<Long> storeProductIds = resultList.stream()
                .map(SelfProductSalesDTO::getStoreProductId)
                .collect(Collectors.toList());
        lastPeriodRequest.setStoreProductIds(storeProductIds);
        // Only the begin time is shifted, by DateUtil from the period type; the period type itself
        // is copied unchanged.
        lastPeriodRequest.setPeriodBeginTime(DateUtil.getLastPeriodBeginTime(
                request.getPeriodType(), request.getPeriodBeginTime()));

        return lastPeriodRequest;
    }

    /**
     * json对象转换
     *
     * @param ChannelProductSales 第三方销售量渠道信息
     * @return 渠道销售信息列表
     */
    private List<ChannelProductSalesDTO> convertChannelProductSalesJson(List<ChannelProductSalesDTO> ChannelProductSales) {
        // Starts empty, so a null or empty channel list returns an empty list and the caller's max
        // and min fall back to a new DTO.
        List<ChannelProductSalesDTO> ChannelProductSalesJson = new CopyOnWriteArrayList<>();
        if (CollectionUtils.isNotEmpty(ChannelProductSales)) {
            ObjectMapper mapper = new ObjectMapper();
            // Jackson rebinds every element as a ChannelProductSalesDTO before the per-channel
            // costs are set.
            List<ChannelProductSalesDTO> dtoList =
                    mapper.convertValue(ChannelProductSales,  new TypeReference<List<ChannelProductSalesDTO>>() {});

            ChannelProductSalesJson = new CopyOnWriteArrayList<>(dtoList);
            ChannelProductSalesJson.forEach(e -> {
                // Each channel's min and max cost come from its two ERP cost prices, and the
                // caller compares across channels using these values.
                e.setMinCostPrice(getMinCostPrice(e));
                e.setMaxCostPrice(getMaxCostPrice(e));
            });
        }

        return ChannelProductSalesJson;
    }

    /**
     * Returns the larger of the two ERP costs, or the one present if the other is null, or null if
     * both are. Example: ck 4.50 and pf 3.80 give 4.50. compareTo ignores scale, so on a tie such
     * as 3.8 and 3.80 the pf value and its scale are returned.
     */
    private BigDecimal getMaxCostPrice(ChannelProductSalesDTO channelProductSalesDTO) {
        BigDecimal ckErpCostPrice = channelProductSalesDTO.getCkErpCostPrice();
        BigDecimal pfErpCostPrice = channelProductSalesDTO.getPfErpCostPrice();

        if (Objects.nonNull(ckErpCostPrice) && Objects.nonNull(pfErpCostPrice)) {
            return ckErpCostPrice.compareTo(pfErpCostPrice) > 0 ? ckErpCostPrice: pfErpCostPrice;
        } else if (Objects.isNull(ckErpCostPrice) && Objects.nonNull(pfErpCostPrice)) {
            return pfErpCostPrice;
        } else if (Objects.nonNull(ckErpCostPrice) && Objects.isNull(pfErpCostPrice)) {
            return ckErpCostPrice;
        }

        return null;
    }

    /**
     * Mirror of getMaxCostPrice for the smaller cost: ck 4.50 and pf 3.80 give 3.80, and on a tie
     * the ck value is returned.
     */
    private BigDecimal getMinCostPrice(ChannelProductSalesDTO channelProductSalesDTO) {
        BigDecimal ckErpCostPrice = channelProductSalesDTO.getCkErpCostPrice();
        BigDecimal pfErpCostPrice = channelProductSalesDTO.getPfErpCostPrice();

        if (Objects.nonNull(ckErpCostPrice) && Objects.nonNull(pfErpCostPrice)) {
            return ckErpCostPrice.compareTo(pfErpCostPrice) > 0 ? pfErpCostPrice: ckErpCostPrice;
        } else if (Objects.isNull(ckErpCostPrice) && Objects.nonNull(pfErpCostPrice)) {
            return pfErpCostPrice;
        } else if (Objects.nonNull(ckErpCostPrice) && Objects.isNull(pfErpCostPrice)) {
            return ckErpCostPrice;
        }

        return null;
    }

}
