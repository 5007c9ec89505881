/*
 * Turns raw third-party daily sales rows into one statistics row per product and day, and counts
 * the distinct products per category and day. thirdProductDailySalesStatistics loads the raw rows
 * for a request and enriches them with product, picture, channel, stock and brand lookups. It
 * groups normal products by code and combined products by code plus combine spec, then inserts new
 * statistics rows or updates those already stored for the date. categoryRankStatistics reads those
 * statistics rows back by category path and date, so it finds nothing until the daily statistics
 * exist. Both write methods run in their own new transaction on smartChooseTransactionManager and
 * roll back on any exception.
 */
package com.calvatro.product.smart.choose.service.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.mp.base.CategoryReadService;
import com.calvatro.product.business.manage.mp.media.MerchantProdMediaService;
import com.calvatro.product.business.manage.stock.ErpWarehouseStockService;
import com.calvatro.product.business.openapi.BrandService;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.StrUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.selection.CategoryProductDTO;
import com.calvatro.product.model.dto.selection.ChannelProductSalesDTO;
import com.calvatro.product.model.dto.selection.ThirdProductDailySalesDTO;
import com.calvatro.product.model.dto.selection.ThirdProductDailySalesStatisticsJobReq;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.selection.CategoryRankStatisticsPO;
import com.calvatro.product.model.po.selection.ThirdProductDailySalesPO;
import com.calvatro.product.model.po.selection.ThirdProductDailySalesStatisticsPO;
import com.calvatro.product.smart.choose.dao.CategoryRankStatisticsMapper;
import com.calvatro.product.smart.choose.dao.ThirdProductDailySalesMapper;
import com.calvatro.product.smart.choose.dao.ThirdProductDailySalesStatisticsMapper;
import com.calvatro.product.smart.choose.service.ThirdProductDailySalesService;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.base.db.Q;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.product.enums.TypeOfProductEnum;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Holds no mutable state of its own; each call builds its lookup maps locally and passes them down
 * to the assembly helpers.
 */
@Service
public class ThirdProductDailySalesServiceImpl implements ThirdProductDailySalesService {

    private final Logger logger = LoggerFactory.getLogger(ThirdProductDailySalesServiceImpl.class);

    /**
     * Source of the raw per-channel daily sales rows and of the code list for the job request.
     */
    private final ThirdProductDailySalesMapper thirdProductDailySalesMapper;

    /**
     * Reads and writes the per-day statistics rows that both write methods work on.
     */
    private final ThirdProductDailySalesStatisticsMapper dailySalesStatisticsMapper;

    private final ProductInfoMapper productInfoMapper;

    private final MerchantProdMediaService merchantProdMediaService;

    private final BrandService brandService;

    private final StoreInfoReadService storeInfoReadService;

    private final ErpWarehouseStockService erpWarehouseStockService;

    private final CategoryReadService categoryReadService;

    /**
     * Holds the quantity rows per category and statistics date that categoryRankStatistics inserts
     * or overwrites.
     */
    private final CategoryRankStatisticsMapper categoryRankStatisticsMapper;

    /**
     * Constructor injection; every collaborator is final and set once here.
     */
    @Autowired
    public ThirdProductDailySalesServiceImpl(ThirdProductDailySalesMapper thirdProductDailySalesMapper, ThirdProductDailySalesStatisticsMapper dailySalesStatisticsMapper, ProductInfoMapper productInfoMapper, MerchantProdMediaService merchantProdMediaService, BrandService brandService, StoreInfoReadService storeInfoReadService, ErpWarehouseStockService erpWarehouseStockService, CategoryReadService categoryReadService, CategoryRankStatisticsMapper categoryRankStatisticsMapper) {
        this.thirdProductDailySalesMapper = thirdProductDailySalesMapper;
        this.dailySalesStatisticsMapper = dailySalesStatisticsMapper;
        this.productInfoMapper = productInfoMapper;
        this.merchantProdMediaService = merchantProdMediaService;
        this.brandService = brandService;
        this.storeInfoReadService = storeInfoReadService;
        this.erpWarehouseStockService = erpWarehouseStockService;
        this.categoryReadService = categoryReadService;
        this.categoryRankStatisticsMapper = categoryRankStatisticsMapper;
    }

    @Override
    public List<String> getCodeList(ThirdProductDailySalesStatisticsJobReq req) {
        // Passes the job request straight to the raw sales mapper with no filtering of its own.
        return thirdProductDailySalesMapper.getCodeList(req);
    }

    /**
     * 统计第三方商品日销量
     *
     * @param dto 第三方日销量
     */
    @Transactional(value = "smartChooseTransactionManager", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    @Override
    public void thirdProductDailySalesStatistics(ThirdProductDailySalesDTO dto) {
        logger.info("thirdProductDailySalesStatistics input:{}", JSON.toJSONString(dto));
        //查询第三方商品日销量数据
        List<ThirdProductDailySalesPO> salesStatisticsPOList = thirdProductDailySalesMapper.listThirdProductDailySales(dto);
        // Nothing to aggregate, so the method returns before any lookup or write and no statistics
        // row is touched for this request.
        if (CollectionUtils.isEmpty(salesStatisticsPOList)) {
            logger.info("statisticsTopDailySales查无满足条件的数据");
            return;
        }
        // Distinct product codes across both product types; the product, picture and stock lookups
        // below use this set once instead of querying per group.
        Set<String> codeSet = salesStatisticsPOList.stream().map(ThirdProductDailySalesPO::getCode).collect(Collectors.toSet());
        //商品表数据
        List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new Q().in("code", codeSet));
        // If no product matches any code the whole run ends without writes; when only some codes
        // match, the unmatched groups are skipped inside the loops.
        if (CollectionUtils.isEmpty(productInfoPOList)) {
            logger.info("statisticsTopDailySales 查无满足条件的标品数据:{}", codeSet);
            return;
        }
        // Duplicate codes in the product table keep the first row returned by the query.
        Map<String, ProductInfoPO> productInfoPOMap = productInfoPOList.stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (k1, k2) -> k1));
        //主图片
        Map<String, String> mainPictureMap = merchantProdMediaService.queryMainPictureByCodes(codeSet);
        // Channel names are fetched once for every channel seen in the raw rows and shared by both
        // product types.
        Set<String> channelCodeList = salesStatisticsPOList.stream().map(ThirdProductDailySalesPO::getChannelCode).collect(Collectors.toSet());
        Map<String, ChannelQueryChannelResponse> channelCodeMap = storeInfoReadService.getChannelMap(channelCodeList);
        // Stock existence per code; the assemblers treat a missing entry as false and store
        // deletion as 0 or 1.
        Map<String, Boolean> deletionMap = erpWarehouseStockService.exists(codeSet);
        // Brand ids come only from matched product rows; a brand without a name leaves brandName
        // null.
        Set<Long> brandIds = productInfoPOList.stream().map(ProductInfoPO::getBrandId).collect(Collectors.toSet());
        Map<Long, String> brandNameMap = brandService.getBrandNameMap(brandIds);
        // Both loops fill these two shared lists, and the writes happen only after both product
        // types are processed, one batch each.
        List<ThirdProductDailySalesStatisticsPO> addList = Lists.newArrayList();
        List<ThirdProductDailySalesStatisticsPO> updateList = Lists.newArrayList();
        //根据typeOfProduct 拆分成 普通商品和组合商品集合
        List<ThirdProductDailySalesPO> singleProductList = salesStatisticsPOList.stream().filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.NORMAL.getType())).collect(Collectors.toList());
        List<ThirdProductDailySalesPO> combineProductList = salesStatisticsPOList.stream().filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.COMBINE.getType())).collect(Collectors.toList());

        if (CollectionUtils.isNotEmpty(singleProductList)) {
            //查看历史数据中是否有相同的 code 如果有相同的 code 就做更新操作
            Set<String> codeList = singleProductList.stream().map(ThirdProductDailySalesPO::getCode).collect(Collectors.toSet());
            //统计表数据
            Map<String, ThirdProductDailySalesStatisticsPO> dailySalesStatisticsPOMap = dailySalesStatisticsMapper.listDailySalesStatistics(codeList, dto.getStatisticsDate(), TypeOfProductEnum.NORMAL.getType()).stream().collect(Collectors.toMap(ThirdProductDailySalesStatisticsPO::getCode, Function.identity(), (k1, k2) -> k1));

            // Normal products form one group per code, so all channels' rows for that code merge
            // into one statistics row; groupingBy needs a non-null code on every row.
            Map<String, List<ThirdProductDailySalesPO>> ThirdProductDailySalesMap = singleProductList.stream().collect(Collectors.groupingBy(ThirdProductDailySalesPO::getCode));
            for (Map.Entry<String, List<ThirdProductDailySalesPO>> entry : ThirdProductDailySalesMap.entrySet()) {
                ProductInfoPO productInfoPO = productInfoPOMap.get(entry.getKey());
                if (Objects.isNull(productInfoPO)) {
                    logger.info("{} 查询不到对应的标品信息", entry.getKey());
                    continue;
                }
                // An existing statistics row for this code and date means update; a code seen for
                // the first time on this date gets a new row.
                ThirdProductDailySalesStatisticsPO dailySalesStatisticsPO = dailySalesStatisticsPOMap.get(entry.getKey());
                if (Objects.isNull(dailySalesStatisticsPO)) {
                    //数据不存在
                    addList.add(assemblyAddStatisticsPO(dto, mainPictureMap, channelCodeMap, deletionMap, brandNameMap, entry, productInfoPO));
                } else {
                    // The update keeps the stored row's id and recomputes every average from
                    // today's rows.
                    updateList.add(assemblyUpdateStatisticsPO(dto, mainPictureMap, channelCodeMap, deletionMap, brandNameMap, entry, productInfoPO, dailySalesStatisticsPO));
                }
            }
        }
        if (CollectionUtils.isNotEmpty(combineProductList)) {
            //查看历史数据中是否有相同的 code 如果有相同的 code 就做更新操作
            List<String> codeList = combineProductList.stream().map(ThirdProductDailySalesPO::getCode).collect(Collectors.toList());
            //统计表数据
            Map<String, ThirdProductDailySalesStatisticsPO> combineCodeMap = dailySalesStatisticsMapper.listDailySalesStatistics(codeList, dto.getStatisticsDate(), TypeOfProductEnum.COMBINE.getType()).stream().collect(Collectors.toMap(e -> StrUtils.joinWithDefault(e.getCode(), e.getCombineSpec()), Function.identity(), (k1, k2) -> k1));

            // Combined products are keyed by code joined with combine spec through
            // StrUtils.joinWithDefault, the same key built for the stored rows above, so code C
            // with specs s1 and s2 yields two separate statistics rows.
            Map<String, List<ThirdProductDailySalesPO>> combineThirdProductDailySalesMap = combineProductList.stream().collect(Collectors.groupingBy(e -> StrUtils.joinWithDefault(e.getCode(), e.getCombineSpec())));
            for (Map.Entry<String, List<ThirdProductDailySalesPO>> entry : combineThirdProductDailySalesMap.entrySet()) {
                // The group key is the joined string, so the product is looked up through the
                // first row's plain code.
                ProductInfoPO productInfoPO = productInfoPOMap.get(entry.getValue().get(0).getCode());
                if (Objects.isNull(productInfoPO)) {
                    logger.info("{} 查询不到对应的标品信息", entry.getKey());
                    continue;
                }
                // Stored combined rows are matched by the same joined key, so a new spec for a
                // known code is inserted, not merged into the other spec's row.
                ThirdProductDailySalesStatisticsPO dailySalesStatisticsPO = combineCodeMap.get(entry.getKey());
                if (Objects.isNull(dailySalesStatisticsPO)) {
                    //数据不存在
                    addList.add(assemblyAddStatisticsPO(dto, mainPictureMap, channelCodeMap, deletionMap, brandNameMap, entry, productInfoPO));
                } else {
                    updateList.add(assemblyUpdateStatisticsPO(dto, mainPictureMap, channelCodeMap, deletionMap, brandNameMap, entry, productInfoPO, dailySalesStatisticsPO));
                }
            }
        }
        // Inserts run before updates; both sit inside the REQUIRES_NEW transaction, so a failure
        // in either rolls back the whole run for this request.
        if (CollectionUtils.isNotEmpty(addList)) {
            dailySalesStatisticsMapper.batchInsert(addList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            dailySalesStatisticsMapper.updateBatchSelective(updateList);
        }
    }

    @Override
    public List<Long> distinctCategoryIds(Date statisticsDate) {
        // Delegates straight to the statistics mapper's listing for the given date.
        return dailySalesStatisticsMapper.listByStatisticsDate(statisticsDate);
    }

    /**
     * Writes the deduplicated product count for one category and date into the rank table,
     * inserting a row the first time and overwriting existing rows after that.
     */
    @Override
    @Transactional(value = "smartChooseTransactionManager", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    public void categoryRankStatistics(Long categoryId, String fullIdPath, String statisticsDate) {
        logger.info("categoryRankStatistics categoryId : {} , statisticsDate : {}", categoryId, statisticsDate);
        // Statistics rows are selected by the category's full id path, not by categoryId, so
        // fullIdPath must match the category path that assemblyAddStatisticsPO stored.
        List<ThirdProductDailySalesStatisticsPO> dailySalesPOList = dailySalesStatisticsMapper.listByCategoryId(fullIdPath, statisticsDate);
        // With no products under the category no rank row is created or changed, so a quantity
        // written by an earlier run stays as it was.
        if (CollectionUtils.isEmpty(dailySalesPOList)) {
            logger.info("类目商品数量统计 查无类目{}对应的商品数据", categoryId);
            return;
        }
        // Existing rank rows for this category and date decide between insert and update.
        List<CategoryRankStatisticsPO> rankStatisticsPOS = categoryRankStatisticsMapper.listByCategoryAndStatisticsDate(categoryId, statisticsDate);
        if (CollectionUtils.isEmpty(rankStatisticsPOS)) {
            CategoryRankStatisticsPO statisticsPO = new CategoryRankStatisticsPO();
            statisticsPO.setId(UuidUtils.getUuid());
            statisticsPO.setCategoryId(categoryId);
            // The date string must be yyyy-MM-dd for parsing, while the same raw string goes to
            // both mapper queries.
            statisticsPO.setStatisticsDate(DateUtil.parseDateStr(statisticsDate, "yyyy-MM-dd"));
            // Quantity counts distinct products, not statistics rows: three rows for normal
            // product A and one for B give 2.
            statisticsPO.setQuantity(assemblyCategoryProductJson(dailySalesPOList).size());
            statisticsPO.setServerIp(OdyHelper.getLocalIp());
            statisticsPO.setIsDeleted(0);
            categoryRankStatisticsMapper.insertSelective(statisticsPO);
        } else {
            // Every existing row for the category and date is overwritten; categoryId is not set
            // on the update object, so the stored value stays.
            for (CategoryRankStatisticsPO rankStatisticsPO : rankStatisticsPOS) {
                CategoryRankStatisticsPO statisticsPO = new CategoryRankStatisticsPO();
                statisticsPO.setId(rankStatisticsPO.getId());
                statisticsPO.setStatisticsDate(DateUtil.parseDateStr(statisticsDate, "yyyy-MM-dd"));
                // The count is recomputed from the same list on each pass, so every row receives
                // the same quantity.
                statisticsPO.setQuantity(assemblyCategoryProductJson(dailySalesPOList).size());
                statisticsPO.setServerIp(OdyHelper.getLocalIp());
                categoryRankStatisticsMapper.updateByPrimaryKeySelective(statisticsPO);
            }
        }
    }

    /**
     * Builds a deduplicated product list: normal products unique by code, combined products unique
     * by code plus spec, other types left out. For each row it rescans the list built so far, so
     * cost grows with the square of the row count. Example: normal A, A, B and combine C/s1, C/s2,
     * C/s1 give four entries, A, B, C with s1 and C with s2.
     */
    private List<CategoryProductDTO> assemblyCategoryProductJson(List<ThirdProductDailySalesStatisticsPO> dailySalesStatisticsPOList) {
        List<CategoryProductDTO> categoryProductDTOList = Lists.newArrayList();
        List<ThirdProductDailySalesStatisticsPO> singleSalesStatisticsPOS = dailySalesStatisticsPOList.stream().filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.NORMAL.getType())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(singleSalesStatisticsPOS)) {
            for (ThirdProductDailySalesStatisticsPO salesStatisticsPO : singleSalesStatisticsPOS) {
                // Only entries of the same type are compared, so a normal and a combined product
                // sharing a code are both counted.
                List<CategoryProductDTO> categoryProductDtos = categoryProductDTOList.stream().filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.NORMAL.getType())).collect(Collectors.toList());
                List<String> codeList = categoryProductDtos.stream().map(CategoryProductDTO::getCode).collect(Collectors.toList());
                if (codeList.contains(salesStatisticsPO.getCode())) {
                    continue;
                }
                CategoryProductDTO categoryProductDTO = new CategoryProductDTO();
                categoryProductDTO.setCode(salesStatisticsPO.getCode());
                categoryProductDTO.setTypeOfProduct(TypeOfProductEnum.NORMAL.getType());
                // For normal products codeAndSpec is just the code; combined entries below carry
                // the joined code and spec.
                categoryProductDTO.setCodeAndSpec(salesStatisticsPO.getCode());
                categoryProductDTOList.add(categoryProductDTO);
            }
        }

        List<ThirdProductDailySalesStatisticsPO> combineSalesStatisticsPOS = dailySalesStatisticsPOList.stream().filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.COMBINE.getType())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(combineSalesStatisticsPOS)) {
            for (ThirdProductDailySalesStatisticsPO combineSalesStatisticsPO : combineSalesStatisticsPOS) {
                List<CategoryProductDTO> categoryProductDtos = categoryProductDTOList.stream().filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.COMBINE.getType())).collect(Collectors.toList());
                List<String> codeCombineSpecList = categoryProductDtos.stream().map(e -> StrUtils.joinWithDefault(e.getCode(), e.getCombineSpec())).collect(Collectors.toList());
                // Duplicate detection uses the same joinWithDefault key as the daily grouping, so
                // it counts exactly the groups that produced statistics rows.
                if (codeCombineSpecList.contains(StrUtils.joinWithDefault(combineSalesStatisticsPO.getCode(), combineSalesStatisticsPO.getCombineSpec()))) {
                    continue;
                }
                CategoryProductDTO categoryProductDTO = new CategoryProductDTO();
                categoryProductDTO.setCode(combineSalesStatisticsPO.getCode());
                categoryProductDTO.setTypeOfProduct(TypeOfProductEnum.COMBINE.getType());
                categoryProductDTO.setCombineSpec(combineSalesStatisticsPO.getCombineSpec());
                categoryProductDTO.setCodeAndSpec(StrUtils.joinWithDefault(combineSalesStatisticsPO.getCode(), combineSalesStatisticsPO.getCombineSpec()));
                categoryProductDTOList.add(categoryProductDTO);
            }
        }

        return categoryProductDTOList;
    }

    /**
     * 更新数据
     *
     * @param dto
     * @param mainPictureMap
     * @param channelCodeMap
     * @param deletionMap
     * @param brandNameMap
     * @param entry
     * @param productInfoPO
     * @param dailySalesStatisticsPO
     */
    private ThirdProductDailySalesStatisticsPO assemblyUpdateStatisticsPO(ThirdProductDailySalesDTO dto, Map<String, String> mainPictureMap, Map<String, ChannelQueryChannelResponse> channelCodeMap, Map<String, Boolean> deletionMap, Map<Long, String> brandNameMap, Map.Entry<String, List<ThirdProductDailySalesPO>> entry, ProductInfoPO productInfoPO, ThirdProductDailySalesStatisticsPO dailySalesStatisticsPO) {
        // Builds the update object for an existing statistics row from the stored id, the current
        // product attributes and fresh averages. typeOfProduct, combineSpec, fullIdPath, companyId
        // and isDeleted are never set here, so they stay null on this object.
        ThirdProductDailySalesStatisticsPO statisticsPO = new ThirdProductDailySalesStatisticsPO();
        statisticsPO.setId(dailySalesStatisticsPO.getId());
        statisticsPO.setChineseName(productInfoPO.getChineseName());
        statisticsPO.setBarcode(productInfoPO.getBarcode());
        statisticsPO.setCode(productInfoPO.getCode());
        statisticsPO.setMedicalApprovalNumber(productInfoPO.getMedicalApprovalNumber());
        statisticsPO.setMedicalManufacturer(productInfoPO.getMedicalManufacturer());
        statisticsPO.setBrandId(productInfoPO.getBrandId());
        statisticsPO.setMedicalType(productInfoPO.getMedicalType());
        statisticsPO.setCategoryId(productInfoPO.getCategoryId());
        statisticsPO.setBrandName(brandNameMap.get(productInfoPO.getBrandId()));
        statisticsPO.setMainPictureUrl(mainPictureMap.get(productInfoPO.getCode()));
        // A code absent from deletionMap counts as false and is stored as 0; true becomes 1.
        statisticsPO.setDeletion(deletionMap.getOrDefault(productInfoPO.getCode(), false)?1:0);
        statisticsPO.setStatisticsDate(dto.getStatisticsDate());
        //门店零售均价 (当日所有只取到门店的销售价相加/总记录)
        statisticsPO.setAverageSalePrice(assemblyAverageSalePrice(entry.getValue()));
        //渠道成本均价
        statisticsPO.setAverageCostPrice(assemblyAverageCostPrice(entry.getValue()));
        //渠道毛利率 - 计算
        statisticsPO.setAverageGrossProfitRate(CalcUtil.calcGrossProfileRate(statisticsPO.getAverageSalePrice(), statisticsPO.getAverageCostPrice()));
        // Both index averages skip null and zero values and give 0.00 when nothing remains, unlike
        // the price averages, which give null.
        statisticsPO.setAverageTransactionVolumeIndex(assemblyAverageTransactionVolumeIndex(entry.getValue()));
        statisticsPO.setAverageTransactionValueIndex(assemblyAverageTransactionValueIndex(entry.getValue()));
        //各渠道商品销量情况
        statisticsPO.setChannelProductSales(assemblyChannelProductSales(entry.getValue(), channelCodeMap));
        // Records the local IP of the host that wrote the row.
        statisticsPO.setServerIp(OdyHelper.getLocalIp());
        return statisticsPO;
    }

    /**
     * 新增数据初始化
     *
     * @param dto
     * @param mainPictureMap
     * @param channelCodeMap
     * @param deletionMap
     * @param brandNameMap
     * @param entry
     * @param productInfoPO
     */
    private ThirdProductDailySalesStatisticsPO assemblyAddStatisticsPO(ThirdProductDailySalesDTO dto, Map<String, String> mainPictureMap, Map<String, ChannelQueryChannelResponse> channelCodeMap, Map<String, Boolean> deletionMap, Map<Long, String> brandNameMap, Map.Entry<String, List<ThirdProductDailySalesPO>> entry, ProductInfoPO productInfoPO) {
        // Builds a brand-new statistics row with a fresh id; unlike the update path it also sets
        // the category path, type, combine spec, company id and delete flag.
        ThirdProductDailySalesStatisticsPO statisticsPO = new ThirdProductDailySalesStatisticsPO();
        statisticsPO.setId(UuidUtils.getUuid());
        statisticsPO.setChineseName(productInfoPO.getChineseName());
        statisticsPO.setBarcode(productInfoPO.getBarcode());
        statisticsPO.setCode(productInfoPO.getCode());
        statisticsPO.setMedicalApprovalNumber(productInfoPO.getMedicalApprovalNumber());
        statisticsPO.setMedicalManufacturer(productInfoPO.getMedicalManufacturer());
        statisticsPO.setBrandId(productInfoPO.getBrandId());
        statisticsPO.setBrandName(brandNameMap.get(productInfoPO.getBrandId()));
        statisticsPO.setMedicalType(productInfoPO.getMedicalType());
        statisticsPO.setCategoryId(productInfoPO.getCategoryId());
        // This stored path is what categoryRankStatistics later filters on, and updates never
        // change it.
        statisticsPO.setFullIdPath(productInfoPO.getCategoryFullIdPath());
        statisticsPO.setMainPictureUrl(mainPictureMap.get(productInfoPO.getCode()));
        statisticsPO.setStatisticsDate(dto.getStatisticsDate());

        // Type and combine spec come from the group's first row; each loop handles a single type,
        // so the type is the same for every row in a group.
        statisticsPO.setTypeOfProduct(entry.getValue().get(0).getTypeOfProduct());
        statisticsPO.setCombineSpec(entry.getValue().get(0).getCombineSpec());

        //门店零售均价 (当日所有只取到门店的销售价相加/总记录)
        statisticsPO.setAverageSalePrice(assemblyAverageSalePrice(entry.getValue()));
        //渠道成本均价
        statisticsPO.setAverageCostPrice(assemblyAverageCostPrice(entry.getValue()));

        //渠道毛利率 - 计算
        statisticsPO.setAverageGrossProfitRate(CalcUtil.calcGrossProfileRate(statisticsPO.getAverageSalePrice(), statisticsPO.getAverageCostPrice()));
        statisticsPO.setAverageTransactionVolumeIndex(assemblyAverageTransactionVolumeIndex(entry.getValue()));
        statisticsPO.setAverageTransactionValueIndex(assemblyAverageTransactionValueIndex(entry.getValue()));
        // Missing stock entries default to false and are stored as 0.
        statisticsPO.setDeletion(deletionMap.getOrDefault(productInfoPO.getCode(), false)?1:0);
        //各渠道商品销量情况
        statisticsPO.setChannelProductSales(assemblyChannelProductSales(entry.getValue(), channelCodeMap));
        statisticsPO.setServerIp(OdyHelper.getLocalIp());
        statisticsPO.setCompanyId(CommonConstant.COMPANY_ID);
        // 0 marks the row as live.
        statisticsPO.setIsDeleted(0);
        return statisticsPO;
    }

    /**
     * 平均交易额指数
     *
     * @param dailySalesPOList
     * @return 平均交易额指数
     */
    private BigDecimal assemblyAverageTransactionValueIndex(List<ThirdProductDailySalesPO> dailySalesPOList) {
        // Parses each index string to double, drops null and zero values and averages the rest
        // through DoubleSummaryStatistics; with nothing left the average is 0.0. A non-numeric
        // string throws NumberFormatException, rolling back the calling transaction. Example:
        // "1.5", "0", null, "2.25" gives (1.5 + 2.25) / 2 = 1.875, which becomes 1.88.
        double averageTransactionValueIndex = dailySalesPOList.stream()
                .filter(e -> Objects.nonNull(e.getTransactionValueIndex()) && Double.parseDouble(e.getTransactionValueIndex()) != 0)
                .collect(Collectors.toList()).stream().mapToDouble(e -> Double.parseDouble(e.getTransactionValueIndex())).summaryStatistics().getAverage();
        // BigDecimal.valueOf goes through the double's decimal string, so 1.875 rounds HALF_UP to
        // 1.88 rather than suffering binary drift.
        return BigDecimal.valueOf(averageTransactionValueIndex).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 平均交易量指数
     *
     * @param dailySalesPOList
     * @return 平均交易量指数
     */
    private BigDecimal assemblyAverageTransactionVolumeIndex(List<ThirdProductDailySalesPO> dailySalesPOList) {
        // Same rule as the value index: null and zero are skipped, an empty set gives 0.00, and
        // "3", "0", "5" gives 4.00.
        double averageTransactionVolumeIndex = dailySalesPOList.stream()
                .filter(e -> Objects.nonNull(e.getTransactionVolumeIndex()) && Double.parseDouble(e.getTransactionVolumeIndex()) != 0)
                .collect(Collectors.toList()).stream().mapToDouble(e -> Double.parseDouble(e.getTransactionVolumeIndex())).summaryStatistics().getAverage();
        return BigDecimal.valueOf(averageTransactionVolumeIndex).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Produces one entry per channel among the group's rows; groupingBy needs a non-null channel
     * code on every row. Prices and indexes are averaged over all of the channel's rows, while the
     * ck and pf cost fields come from the channel's first row only.
     */
    private List<ChannelProductSalesDTO> assemblyChannelProductSales(List<ThirdProductDailySalesPO> dailySalesPOList, Map<String, ChannelQueryChannelResponse> channelCodeMap) {
        List<ChannelProductSalesDTO> channelProductSales = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(dailySalesPOList)) {
            Map<String, List<ThirdProductDailySalesPO>> channelCodeSalesMap = dailySalesPOList.stream().collect(Collectors.groupingBy(ThirdProductDailySalesPO::getChannelCode));
            for (Map.Entry<String, List<ThirdProductDailySalesPO>> entry : channelCodeSalesMap.entrySet()) {
                List<ThirdProductDailySalesPO> dailySalesPOS = entry.getValue();
                // Cost figures below use only this first row; other rows of the same channel do
                // not affect min, max or the channel cost basis.
                ThirdProductDailySalesPO dailySalesPO = dailySalesPOS.get(0);

                // Sale prices skip null and zero, but the two index lists below skip only null, so
                // a zero index lowers the channel average: "2", "0", "4" give 2.00 here but 3.00
                // at product level.
                List<BigDecimal> salePrices = dailySalesPOS.stream().filter(e -> Objects.nonNull(e.getSalePrice()) && e.getSalePrice().compareTo(BigDecimal.ZERO) != 0 ).map(ThirdProductDailySalesPO::getSalePrice).collect(Collectors.toList());
                // new BigDecimal(String) throws NumberFormatException for text that is not a
                // number.
                List<BigDecimal> transactionValueIndexList = dailySalesPOS.stream().filter(e -> Objects.nonNull(e.getTransactionValueIndex())).map(e -> new BigDecimal(e.getTransactionValueIndex())).collect(Collectors.toList());
                List<BigDecimal> transactionVolumeIndexList = dailySalesPOS.stream().filter(e -> Objects.nonNull(e.getTransactionVolumeIndex())).map(e -> new BigDecimal(e.getTransactionVolumeIndex())).collect(Collectors.toList());
                ChannelProductSalesDTO channelProductSalesDTO = new ChannelProductSalesDTO();
                channelProductSalesDTO.setChannelCode(entry.getKey());
                // A channel code missing from channelCodeMap leaves the channel name null instead
                // of failing.
                Optional.ofNullable(channelCodeMap.get(entry.getKey())).ifPresent(x -> channelProductSalesDTO.setChannelName(x.getChannelName()));

                // Each averaged field stays null when its list is empty, so a channel whose sale
                // prices were all zero gets no sale price.
                if (CollectionUtils.isNotEmpty(salePrices)) {
                    //销售单价
                    channelProductSalesDTO.setSalePrice(salePrices.stream().reduce(BigDecimal.ZERO, BigDecimal::add).divide(new BigDecimal(salePrices.size()), 2, BigDecimal.ROUND_HALF_UP));
                }
                if (CollectionUtils.isNotEmpty(transactionValueIndexList)) {
                    channelProductSalesDTO.setTransactionValueIndex(transactionValueIndexList.stream().reduce(BigDecimal.ZERO, BigDecimal::add).divide(new BigDecimal(transactionValueIndexList.size()), 2, BigDecimal.ROUND_HALF_UP));
                }
                if (CollectionUtils.isNotEmpty(transactionVolumeIndexList)) {
                    channelProductSalesDTO.setTransactionVolumeIndex(transactionVolumeIndexList.stream().reduce(BigDecimal.ZERO, BigDecimal::add).divide(new BigDecimal(transactionVolumeIndexList.size()), 2, BigDecimal.ROUND_HALF_UP));
                }
                //ck库存成本价
                Optional.ofNullable(dailySalesPO.getCkErpCostPrice()).ifPresent(x -> channelProductSalesDTO.setCkErpCostPrice(x.setScale(2, BigDecimal.ROUND_HALF_UP)));
                //pf库存成本价
                Optional.ofNullable(dailySalesPO.getPfErpCostPrice()).ifPresent(x -> channelProductSalesDTO.setPfErpCostPrice(x.setScale(2, BigDecimal.ROUND_HALF_UP)));
                //取最小的销售成本单价
                channelProductSalesDTO.setMinCostPrice(getMinCostPrice(dailySalesPO));
                //取最大的销售成本单价
                channelProductSalesDTO.setMaxCostPrice(getMaxCostPrice(dailySalesPO));
                //获取渠道毛利率
                channelProductSalesDTO.setGrossProfitRate(CalcUtil.calcGrossProfileRate(channelProductSalesDTO.getSalePrice(), getChannelAverageCostPrice(dailySalesPO)));
                // The formatted percentage is derived from the rate set just above, after it has
                // been computed.
                channelProductSalesDTO.setGrossProfitRateStr(CalcUtil.formattedPercentage(channelProductSalesDTO.getGrossProfitRate()));
                channelProductSales.add(channelProductSalesDTO);
            }
        }
        return channelProductSales;
    }

    /**
     * 获取渠道平均成本价
     *
     * @param dailySalesPO
     * @return
     */
    private BigDecimal getChannelAverageCostPrice(ThirdProductDailySalesPO dailySalesPO) {
        // Uses the mean of ck and pf when both exist, rounded HALF_UP to two places. When only one
        // exists it is returned unrounded, and when neither exists the result is null. Example:
        // 10.00 and 12.35 give 22.35 / 2 = 11.175, which becomes 11.18.
        if (Objects.nonNull(dailySalesPO.getCkErpCostPrice()) && Objects.nonNull(dailySalesPO.getPfErpCostPrice())) {
            return dailySalesPO.getCkErpCostPrice().add(dailySalesPO.getPfErpCostPrice()).divide(new BigDecimal(2), 2, BigDecimal.ROUND_HALF_UP);
        } else if (Objects.isNull(dailySalesPO.getCkErpCostPrice()) && Objects.nonNull(dailySalesPO.getPfErpCostPrice())) {
            return dailySalesPO.getPfErpCostPrice();
        } else if (Objects.nonNull(dailySalesPO.getCkErpCostPrice()) && Objects.isNull(dailySalesPO.getPfErpCostPrice())) {
            return dailySalesPO.getCkErpCostPrice();
        } else {
            return null;
        }
    }

    /**
     * Returns the larger of the ck and pf costs, or whichever one is present, or null when both
     * are missing. On equal values, including equal values at different scales such as 10.0 and
     * 10.00, pf is returned.
     */
    private BigDecimal getMaxCostPrice(ThirdProductDailySalesPO dailySalesPO) {
        BigDecimal ckErpCostPrice = dailySalesPO.getCkErpCostPrice();
        BigDecimal pfErpCostPrice = dailySalesPO.getPfErpCostPrice();
        if (Objects.nonNull(ckErpCostPrice) && Objects.nonNull(pfErpCostPrice)) {
            return ckErpCostPrice.compareTo(pfErpCostPrice) > 0 ? ckErpCostPrice : pfErpCostPrice;
        } else if (Objects.isNull(ckErpCostPrice) && Objects.nonNull(pfErpCostPrice)) {
            return pfErpCostPrice;
        } else if (Objects.nonNull(ckErpCostPrice) && Objects.isNull(pfErpCostPrice)) {
            return ckErpCostPrice;
        } else {
            return null;
        }
    }

    /**
     * Returns the smaller of the two costs with the same missing-value rules; on a tie ck is
     * returned.
     */
    private BigDecimal getMinCostPrice(ThirdProductDailySalesPO dailySalesPO) {
        BigDecimal ckErpCostPrice = dailySalesPO.getCkErpCostPrice();
        BigDecimal pfErpCostPrice = dailySalesPO.getPfErpCostPrice();
        if (Objects.nonNull(ckErpCostPrice) && Objects.nonNull(pfErpCostPrice)) {
            return ckErpCostPrice.compareTo(pfErpCostPrice) > 0 ? pfErpCostPrice : ckErpCostPrice;
        } else if (Objects.isNull(ckErpCostPrice) && Objects.nonNull(pfErpCostPrice)) {
            return pfErpCostPrice;
        } else if (Objects.nonNull(ckErpCostPrice) && Objects.isNull(pfErpCostPrice)) {
            return ckErpCostPrice;
        } else {
            return null;
        }
    }

    /**
     * pf和ck的平均成本价
     *
     * @param dailySalesPOList
     */
    private BigDecimal assemblyAverageCostPrice(List<ThirdProductDailySalesPO> dailySalesPOList) {
        // Only rows with both ck and pf costs count; a row with just one is ignored here, although
        // getChannelAverageCostPrice would use it.
        List<ThirdProductDailySalesPO> filterDailySalesPOList = dailySalesPOList.stream().filter(e -> Objects.nonNull(e.getCkErpCostPrice()) && Objects.nonNull(e.getPfErpCostPrice()))
                .collect(Collectors.toList());

        // Each row's midpoint is rounded to two places before summing. Example: (10, 11) gives
        // 10.50 and (8, 9.01) gives 8.51; the sum 19.01 divided by 2 is 9.505, which becomes 9.51.
        BigDecimal sum = filterDailySalesPOList.stream().map(e -> {
            BigDecimal costPriceSum = e.getCkErpCostPrice().add(e.getPfErpCostPrice());
            return costPriceSum.divide(BigDecimal.valueOf(2), 2, BigDecimal.ROUND_HALF_UP);
        }).reduce(BigDecimal.ZERO, BigDecimal::add);
        // With no qualifying row the result is null, and that null also reaches the gross profit
        // rate calculation.
        return CollectionUtils.isEmpty(filterDailySalesPOList) ? null : sum.divide(new BigDecimal(filterDailySalesPOList.size()), 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 平均零售价 (当日所有只取到门店的销售价相加/总记录)
     *
     * @param dailySalesPOList
     */
    private BigDecimal assemblyAverageSalePrice(List<ThirdProductDailySalesPO> dailySalesPOList) {
        // Null and zero sale prices are left out of both the sum and the count. Example: 12.00, 0,
        // 13.99 gives 25.99 / 2 = 12.995, which becomes 13.00; if every price is zero or null the
        // result is null.
        List<ThirdProductDailySalesPO> filterDailySalesPOList = dailySalesPOList.stream().filter(e -> Objects.nonNull(e.getSalePrice()) && e.getSalePrice().compareTo(BigDecimal.ZERO) != 0).collect(Collectors.toList());
        BigDecimal sum = filterDailySalesPOList.stream().map(ThirdProductDailySalesPO::getSalePrice).reduce(BigDecimal.ZERO, BigDecimal::add);
        return CollectionUtils.isEmpty(filterDailySalesPOList) ? null : sum.divide(new BigDecimal(filterDailySalesPOList.size()), 2, BigDecimal.ROUND_HALF_UP);
    }
}
