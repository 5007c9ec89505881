/*
 * Answers read-only product queries over the SOA interface for standard products, merchant
 * products and store products, as paged lists, plain lists, counts, single details, media lists
 * and a per-channel status view. Each entry point null-checks the InputDTO, validates or converts
 * the request into a ProductQueryDTO, and runs one main mapper query. Paged queries go through
 * PageHelper. The rows are then enriched from maps built by the assemble* helpers, each of which
 * batch-loads one kind of related data keyed by id. A ResultSwitch on the request can turn each
 * helper off, and dictionary codes are finally turned into display labels by the covert* methods.
 */
package com.calvatro.product.business.remote.mp.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.SpuServiceItemMapper;
import com.calvatro.product.business.dao.mp.SpuSpecsMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryTreeNodeProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.mp.SkuDictService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.SpuServiceItemDTO;
import com.calvatro.product.model.dto.dict.DictDetailResp;
import com.calvatro.product.model.dto.mp.MdtQueryStandardProductWithBizPropertyResponseDto;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.dto.mp.soa.MdtQueryStandardProductWithBizPropertyDto;
import com.calvatro.product.model.dto.ProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultModelDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductCombineGroupDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.BusinessTagEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ProductDictRelationEnum;
import com.calvatro.product.model.po.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.product.SpuSpecsPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.mp.MerchantProduct4LimitVO;
import com.calvatro.product.model.vo.mp.SkuDictContentVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.util.BeanUtils;
import com.calvatro.util.date.DateUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;
import ody.soa.product.backend.ProductReadService;
import ody.soa.product.backend.request.MdtQueryStandardProductWithBizPropertyRequest;
import ody.soa.product.backend.request.MdtStandardProductQueryRequest;
import ody.soa.product.backend.request.MerchantProdMediaRequest;
import ody.soa.product.backend.request.MerchantProductQueryRequest;
import ody.soa.product.backend.request.ResultSwitch;
import ody.soa.product.backend.request.StandardProductQueryRequest;
import ody.soa.product.backend.request.StoreProductCountRequest;
import ody.soa.product.backend.request.StoreProductDetailModelRequest;
import ody.soa.product.backend.request.StoreProductDetailRequest;
import ody.soa.product.backend.request.StoreProductListQueryRequest;
import ody.soa.product.backend.request.StoreProductQueryCodeRequest;
import ody.soa.product.backend.request.StoreProductQueryRequest;
import ody.soa.product.backend.response.DescribeDTO;
import ody.soa.product.backend.response.MdtQueryStandardProductWithBizPropertyResponse;
import ody.soa.product.backend.response.MerchantProdMediaResponse;
import ody.soa.product.backend.response.MerchantProductResponse;
import ody.soa.product.backend.response.ProductLimitDTO;
import ody.soa.product.backend.response.ProductMediaDTO;
import ody.soa.product.backend.response.StandardMpCombineResponse;
import ody.soa.product.backend.response.StandardProductResponse;
import ody.soa.product.backend.response.StoreProductCountResponse;
import ody.soa.product.backend.response.StoreProductDetailModelResponse;
import ody.soa.product.backend.response.StoreProductDetailResponse;
import ody.soa.product.backend.response.StoreProductListResponse;
import ody.soa.product.backend.response.StoreProductResponse;
import ody.soa.product.enums.MdtMerchantItemStatusEnum;
import ody.soa.product.enums.TypeOfProductEnum;
import ody.soa.util.PageResult;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @Description 商品中台soa服务实现
 */
@Service
@SoaServiceRegister(interfaceClass = ProductReadService.class)
public class ProductReadServiceImpl implements ProductReadService {

    private final Logger logger = LoggerFactory.getLogger(ProductReadServiceImpl.class);

    /**
     * Main query mapper. Its paged methods depend on PageHelper.startPage having been called on
     * the same thread just before them.
     */
    private final ProductSoaMapper productMapper;

    private final MerchantProdMediaMapper mediaMapper;

    private final MerchantProductPriceMapper priceMapper;

    private final MerchantProductPricesMapper pricesMapper;

    private final MerchantProductStockMapper merchantProductStockMapper;

    private final SkuDictService dictService;

    private final SpuSpecsMapper spuSpecsMapper;

    private final MpCalcUnitMapper calcUnitMapper;

    private final BrandMapper brandMapper;

    private final CategoryMapper categoryMapper;

    private final SpuServiceItemMapper spuServiceItemMapper;

    /**
     * Used here for merchant names in merchant-product enrichment and for listing store products
     * in the channel-status query.
     */
    private final ProductManage productManage;

    /**
     * Supplies store, merchant and channel names for store products, keyed by store id once
     * assembled.
     */
    private final StoreInfoReadService storeInfoReadService;

    private final MerchantProdDescribeMapper merchantProdDescribeMapper;

    private final MerchantProductMapper merchantProductMapper;

    /**
     * Link rows between merchant products and front category tree nodes. getFrontCategory reads
     * them to find a product's front categories.
     */
    private final CategoryTreeNodeProductMapper categoryTreeNodeProductMapper;

    private final ProductInfoMapper productInfoMapper;

    /**
     * Constructor injection by Spring. Every collaborator is stored in a final field and none is
     * used until a query method runs.
     */
    @Autowired
    public ProductReadServiceImpl(ProductSoaMapper productMapper, MerchantProdMediaMapper mediaMapper,
                                  MerchantProductPriceMapper priceMapper,
                                  MerchantProductPricesMapper pricesMapper,
                                  MerchantProductStockMapper merchantProductStockMapper,
                                  MerchantProdDescribeMapper merchantProdDescribeMapper,
                                  SkuDictService dictService, SpuSpecsMapper spuSpecsMapper, MpCalcUnitMapper calcUnitMapper, BrandMapper brandMapper, CategoryMapper categoryMapper, SpuServiceItemMapper spuServiceItemMapper, ProductManage productManage, StoreInfoReadService storeInfoReadService, MerchantProductMapper merchantProductMapper, CategoryTreeNodeProductMapper categoryTreeNodeProductMapper, ProductInfoMapper productInfoMapper) {
        this.productMapper = productMapper;
        this.mediaMapper = mediaMapper;
        this.pricesMapper = pricesMapper;
        this.priceMapper = priceMapper;
        this.merchantProductStockMapper = merchantProductStockMapper;
        this.merchantProdDescribeMapper = merchantProdDescribeMapper;
        this.dictService = dictService;
        this.spuSpecsMapper = spuSpecsMapper;
        this.calcUnitMapper = calcUnitMapper;
        this.brandMapper = brandMapper;
        this.categoryMapper = categoryMapper;
        this.spuServiceItemMapper = spuServiceItemMapper;
        this.productManage = productManage;
        this.storeInfoReadService = storeInfoReadService;
        this.merchantProductMapper = merchantProductMapper;
        this.categoryTreeNodeProductMapper = categoryTreeNodeProductMapper;
        this.productInfoMapper = productInfoMapper;
    }


    /**
     * Pages standard products in four steps: validate, convert to ProductQueryDTO, run one paged
     * SQL, then fill specs, calculation unit, brand, pictures, categories and business-tag text
     * from separate batch lookups. Each lookup is one query for the whole page, not one per row.
     * Dictionary labels are filled at the very end.
     */
    @Override
    public OutputDTO<PageResult<StandardProductResponse>> standardProductPage(InputDTO<StandardProductQueryRequest> inputDTO) {
        logger.info("标品分页查询入参:{}", JSON.toJSONString(inputDTO));

        //入参判空
        String check = inputCheck(inputDTO);
        if (StringUtils.isNotBlank(check)) {
            return OutputUtil.fail(check);
        }

        //查询条件判空校验
        String message = this.standardProductRequestValidator(inputDTO);
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }
        StandardProductQueryRequest request = inputDTO.getData();
        //请求SOA->DTO层->SQL层
        ProductQueryDTO query = ProductQueryDTO.covert2StandardProduct(request);
        // The request's Date bounds are formatted by DateUtils.date2Str before they go to the
        // query DTO. The validator has already rejected a start that lies after the end.
        query.setUpdateTimeEnd(DateUtils.date2Str(inputDTO.getData().getUpdateTimeEnd()));
        query.setUpdateTimeStart(DateUtils.date2Str(inputDTO.getData().getUpdateTimeStart()));

        //开启分页插件
        PageHelper.startPage(query.getPageNum().intValue(), query.getPageSize().intValue());

        // PageHelper attaches the page set just above to the first query run on this thread, which
        // is this one. Placing any other mapper call between startPage and this line would move
        // the paging onto that call. The returned Page holds the rows for this page together with
        // the total count across all pages.
        Page<ProductResultDTO> result = productMapper.productInfoPage(query);

        // The response page is built from the raw rows, the response class and the total.
        // Everything below edits the objects in pageResponse.getData(), so those are the objects
        // the caller receives.
        PageResult<StandardProductResponse> pageResponse = new PageResult(result.getResult(), StandardProductResponse.class, result.getTotal());
        List<StandardProductResponse> standardProductResponses = pageResponse.getData();
        // An empty page returns at once, before any of the lookups below run, so an empty result
        // costs only the main query.
        if (CollectionUtils.isEmpty(standardProductResponses)) {
            return OutputUtil.success(pageResponse);
        }
        // Each map comes from at most one lookup, and a map is empty when the ResultSwitch
        // disables it. A missing map entry leaves the matching response fields as the SQL row set
        // them.
        Map<Long, SpuSpecsPO> spuSpecsMap = assembleSpuSpecs(request.getResultSwitch(), result.getResult());
        Map<Long, MpCalcUnitDTO> calcUnitMap = assembleCalculationUnit(request.getResultSwitch(), result.getResult());
        Map<Long, BrandPO> brandMap = assembleBrand(request.getResultSwitch(), result.getResult());
        Map<Long, List<MerchantProdMediaPO>> mediaMap = assembleMediaMap(request.getResultSwitch(), result);
        Map<Long, CategoryPO> categoryMap = assembleCategory(request.getResultSwitch(), result.getResult());

        standardProductResponses.stream().forEach(e -> {
            // Specs are looked up by spuId. A row with no spuId, or whose spu has no spec row,
            // keeps its original dosage, packaging and usage fields.
            Optional.ofNullable(e.getSpuId()).ifPresent(spuId -> Optional.ofNullable(spuSpecsMap.get(spuId)).ifPresent(x -> {
                e.setSmallDose(x.getSmallDose());
                e.setSmallDoseUnit(x.getSmallDoseUnit());
                e.setSmallPackages(x.getSmallPackages());
                e.setSmallPackagesUnit(x.getSmallPackagesUnit());
                e.setSmallDosageForm(x.getSmallDosageForm());
                e.setSmallDosageFormUnit(x.getSmallDosageFormUnit());
                e.setTotalDose(x.getTotalDose());
                e.setTotalDoseUnit(x.getTotalDoseUnit());
                e.setTotalPackagingDose(x.getTotalPackagingDose());
                e.setTotalPackagingDoseUnit(x.getTotalPackagingDoseUnit());
                e.setConsumption(x.getConsumption());
                e.setConsumptionUnit(x.getConsumptionUnit());
                e.setSpuId(x.getSpuId());
                e.setIntervalTime(x.getIntervalTime());
                e.setDayFrequency(x.getDayFrequency());
                e.setPackingUnit(x.getPackingUnit());
                e.setFrequency(x.getFrequency());
                e.setAdministration(x.getAdministration());
            }));
            // The calculation unit is keyed by the product's own id, not by spu, because
            // assembleCalculationUnit maps results by mpId.
            Optional.ofNullable(calcUnitMap.get(e.getId())).ifPresent(x -> e.setCalculationUnitName(x.getMeasurementUnit()));
            Optional.ofNullable(brandMap.get(e.getBrandId())).ifPresent(x -> e.setBrandName(x.getName()));
            // Pictures are looked up here under the row's own id.
            Optional.ofNullable(mediaMap.get(e.getId())).ifPresent(x -> e.setPictureList(BeanUtils.copyList(x, ProductMediaDTO.class)));
            // One category map serves both front and back categories, because assembleCategory
            // collects both ids from every row.
            Optional.ofNullable(categoryMap.get(e.getCategoryId())).ifPresent(x -> {
                e.setCategoryName(x.getName());
                e.setCategoryCode(x.getCategoryCode());
                e.setCategoryFullIdPathName(x.getFullNamePath());
            });
            Optional.ofNullable(categoryMap.get(e.getBackCategoryId())).ifPresent(x -> {
                e.setBackCategoryName(x.getName());
                e.setBackCategoryCode(x.getCategoryCode());
                e.setBackCategoryFullIdPathName(x.getFullNamePath());
            });
            // Turns the comma-separated tag codes into their descriptions. Each part is trimmed
            // and only the O2O and WDLM codes are recognised; any other code maps to an empty
            // string and is filtered out. For example, "X, Y" where X equals O2O.code and Y
            // matches nothing becomes just O2O.desc. If no part matches, the tag becomes an empty
            // string.
            Optional.ofNullable(e.getBussinessTag()).ifPresent(x -> {
                String bussinessTag = Arrays.stream(e.getBussinessTag().split(",")).map(String::trim).map(s -> {
                    if(Objects.equals(s,BusinessTagEnum.O2O.code)){
                        return BusinessTagEnum.O2O.desc;
                    }
                    if(Objects.equals(s,BusinessTagEnum.WDLM.code)){
                        return BusinessTagEnum.WDLM.desc;
                    }
                    return "";
                }).filter(s -> !s.isEmpty()).collect(Collectors.joining(","));
                e.setBussinessTag(bussinessTag);
            });
        });

        // Dictionary translation runs last because it reads unit and frequency fields that the
        // spec merge above has just overwritten.
        return OutputUtil.success(covertDictStandardProduct(pageResponse));
    }

    /**
     * Follows the same flow as standardProductPage but with the mdt converter, validator and
     * mapper. The validator also accepts fuzzy-match fields and business tags as filters. It logs
     * how long the paged SQL call takes, and unlike standardProductPage it leaves business tags as
     * raw codes.
     */
    public OutputDTO<PageResult<StandardProductResponse>> mdtStandardProductPage(InputDTO<MdtStandardProductQueryRequest> inputDTO) {
        logger.info("标品分页查询入参:{}", JSON.toJSONString(inputDTO));
        //入参判空
        final String check = inputCheck(inputDTO);
        if (StringUtils.isNotBlank(check)) {
            return OutputUtil.fail(check);
        }

        //查询条件判空校验
        final String message = this.mdtStandardProductRequestValidator(inputDTO);
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }
        MdtStandardProductQueryRequest request = inputDTO.getData();
        //请求SOA->DTO层->SQL层
        ProductQueryDTO query = ProductQueryDTO.covert2MdtStandardProduct(request);
        query.setUpdateTimeEnd(DateUtils.date2Str(inputDTO.getData().getUpdateTimeEnd()));
        query.setUpdateTimeStart(DateUtils.date2Str(inputDTO.getData().getUpdateTimeStart()));

        //开启分页插件
        PageHelper.startPage(query.getPageNum().intValue(), query.getPageSize().intValue());

        // Only the paged mapper call falls inside this timing. Enrichment and dictionary work are
        // not included.
        final Long start = System.currentTimeMillis();
        final Page<ProductResultDTO> result = productMapper.mdtProductInfoPage(query);
        logger.info("sql耗时{}毫秒", System.currentTimeMillis() - start);

        final PageResult<StandardProductResponse> pageResponse = new PageResult(result.getResult(), StandardProductResponse.class, result.getTotal());
        List<StandardProductResponse> standardProductResponses = pageResponse.getData();
        if (CollectionUtils.isEmpty(standardProductResponses)) {
            return OutputUtil.success(pageResponse);
        }
        final Map<Long, SpuSpecsPO> spuSpecsMap = assembleSpuSpecs(request.getResultSwitch(), result.getResult());
        final Map<Long, MpCalcUnitDTO> calcUnitMap = assembleCalculationUnit(request.getResultSwitch(), result.getResult());
        final Map<Long, BrandPO> brandMap = assembleBrand(request.getResultSwitch(), result.getResult());
        final Map<Long, List<MerchantProdMediaPO>> mediaMap = assembleMediaMap(request.getResultSwitch(), result);
        final Map<Long, CategoryPO> categoryMap = assembleCategory(request.getResultSwitch(), result.getResult());

        standardProductResponses.stream().forEach(e -> {
            Optional.ofNullable(e.getSpuId()).ifPresent(spuId -> Optional.ofNullable(spuSpecsMap.get(spuId)).ifPresent(x -> {
                e.setSmallDose(x.getSmallDose());
                e.setSmallDoseUnit(x.getSmallDoseUnit());
                e.setSmallPackages(x.getSmallPackages());
                e.setSmallPackagesUnit(x.getSmallPackagesUnit());
                e.setSmallDosageForm(x.getSmallDosageForm());
                e.setSmallDosageFormUnit(x.getSmallDosageFormUnit());
                e.setTotalDose(x.getTotalDose());
                e.setTotalDoseUnit(x.getTotalDoseUnit());
                e.setTotalPackagingDose(x.getTotalPackagingDose());
                e.setTotalPackagingDoseUnit(x.getTotalPackagingDoseUnit());
                e.setConsumption(x.getConsumption());
                e.setConsumptionUnit(x.getConsumptionUnit());
                e.setSpuId(x.getSpuId());
                e.setIntervalTime(x.getIntervalTime());
                e.setDayFrequency(x.getDayFrequency());
                e.setPackingUnit(x.getPackingUnit());
                e.setFrequency(x.getFrequency());
                e.setAdministration(x.getAdministration());
            }));
            Optional.ofNullable(calcUnitMap.get(e.getId())).ifPresent(x -> e.setCalculationUnitName(x.getMeasurementUnit()));
            Optional.ofNullable(brandMap.get(e.getBrandId())).ifPresent(x -> e.setBrandName(x.getName()));
            Optional.ofNullable(mediaMap.get(e.getId())).ifPresent(x -> e.setPictureList(BeanUtils.copyList(x, ProductMediaDTO.class)));
            Optional.ofNullable(categoryMap.get(e.getCategoryId())).ifPresent(x -> {
                e.setCategoryName(x.getName());
                e.setCategoryCode(x.getCategoryCode());
                e.setCategoryFullIdPathName(x.getFullNamePath());
            });
            Optional.ofNullable(categoryMap.get(e.getBackCategoryId())).ifPresent(x -> {
                e.setBackCategoryName(x.getName());
                e.setBackCategoryCode(x.getCategoryCode());
                e.setBackCategoryFullIdPathName(x.getFullNamePath());
            });
        });

        return OutputUtil.success(covertDictStandardProduct(pageResponse));
    }

    /**
     * Pages merchant products. Unlike the standard-product pages, it converts first and validates
     * the converted ProductQueryDTO, so the size limits apply to the converted lists. Enrichment
     * and dictionary labels run only when the page has rows.
     */
    public OutputDTO<PageResult<MerchantProductResponse>> merchantProductPage(InputDTO<MerchantProductQueryRequest> inputDTO) {
        logger.info("soa商家商品分页查询入参:{}", JSON.toJSONString(inputDTO));
        //入参判空
        String check = inputCheck(inputDTO);
        if (StringUtils.isNotBlank(check)) {
            return OutputUtil.fail(check);
        }

        //入参转换
        ProductQueryDTO query = ProductQueryDTO.covert2MerchantProduct(inputDTO.getData());

        //查询条件判空校验
        String message = this.merchantProductRequestValidator(query);
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }

        //开启分页插件
        PageHelper.startPage(query.getPageNum().intValue(), query.getPageSize().intValue());

        Page<ProductResultDTO> result = productMapper.merchantProductPage(query);

        PageResult<MerchantProductResponse> pageResponse = new PageResult(result.getResult(), MerchantProductResponse.class, result.getTotal());
        List<MerchantProductResponse> merchantProductResponses = pageResponse.getData();
        if (CollectionUtils.isEmpty(merchantProductResponses)) {
            return OutputUtil.success(pageResponse);
        }
        // Fill runs before dictionary translation because the spec merge in
        // fillMerchantProductData sets the frequency, packing and consumption codes that are then
        // translated.
        fillMerchantProductData(pageResponse.getData(), result, inputDTO.getData().getResultSwitch());
        covertDictMerchantProduct(pageResponse.getData());
        return OutputUtil.success(pageResponse);
    }

    /**
     * Pages store products. The query is built from the request and its spuId, then the channel
     * filter is added, then the result is validated. Enrichment is shared with the list endpoints
     * through fillStoreProductData.
     */
    public OutputDTO<PageResult<StoreProductResponse>> storeProductPage(InputDTO<StoreProductQueryRequest> inputDTO) {
        logger.info("soa店铺商品分页查询入参:{}", JSON.toJSONString(inputDTO));
        //入参判空
        String check = inputCheck(inputDTO);
        if (StringUtils.isNotBlank(check)) {
            return OutputUtil.fail(check);
        }
        //入参转换
        ProductQueryDTO query = ProductQueryDTO.covert2StoreProduct(inputDTO.getData(), inputDTO.getData().getSpuId());

        // Request channel codes replace the query's channel list only when non-empty. Because the
        // replacement happens before validation, these codes count as a filter and are held to the
        // 20-channel limit.
        if (!CollectionUtils.isEmpty(inputDTO.getData().getChannelCodes())) {
            query.setChannelCodeList(inputDTO.getData().getChannelCodes());
        }

        //查询条件判空校验
        String message = this.storeProductRequestValidator(query);
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }

        //开启分页插件
        PageHelper.startPage(query.getPageNum().intValue(), query.getPageSize().intValue());

        Page<ProductResultDTO> result = productMapper.productPage(query);

        PageResult<StoreProductResponse> pageResponse = new PageResult(result.getResult(), StoreProductResponse.class, result.getTotal());
        List<StoreProductResponse> storeProductResponses = pageResponse.getData();
        if (CollectionUtils.isEmpty(storeProductResponses)) {
            return OutputUtil.success(pageResponse);
        }
        fillStoreProductData(pageResponse.getData(), result, inputDTO.getData().getResultSwitch());

        covertDictStoreProduct(pageResponse.getData());
        return OutputUtil.success(pageResponse);
    }


    /**
     * Returns every matching store product without paging. Rows are enriched as
     * StoreProductResponse and then copied to StoreProductListResponse. Validation still requires
     * at least one filter and caps the filter list sizes, which is what bounds this query.
     */
    @Override
    public OutputDTO<List<StoreProductListResponse>> listStoreProduct(InputDTO<StoreProductListQueryRequest> inputDTO) {
        logger.info("soa店铺商品列表查询入参:{}", JSON.toJSONString(inputDTO));
        //入参判空
        String check = inputCheck(inputDTO);
        if (StringUtils.isNotBlank(check)) {
            return OutputUtil.fail(check);
        }
        //入参转换
        ProductQueryDTO query = ProductQueryDTO.covert2StoreProduct(inputDTO.getData(), inputDTO.getData().getSpuId());

        //查询条件判空校验
        String message = this.storeProductRequestValidator(query);
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }

        // No PageHelper call comes before this query, so every matching row is loaded.
        List<ProductResultDTO> result = productMapper.productList(query);
        if (CollectionUtils.isEmpty(result)) {
            return OutputUtil.success(Lists.newArrayList());
        }
        List<StoreProductResponse> responseResult = BeanUtils.copyList(result, StoreProductResponse.class);
        fillStoreProductData(responseResult, result, inputDTO.getData().getResultSwitch());

        covertDictStoreProduct(responseResult);
        // This second copy drops any enriched field that StoreProductListResponse does not
        // declare, since only matching properties are copied.
        return OutputUtil.success(BeanUtils.copyList(responseResult, StoreProductListResponse.class));
    }


    /**
     * Lists store products selected by codes, using the single-argument converter and the
     * listProduct mapper. Otherwise it shares validation, enrichment and dictionary labels with
     * listStoreProduct, and it returns StoreProductResponse objects directly.
     */
    public OutputDTO<List<StoreProductResponse>> storeProductList(InputDTO<StoreProductQueryCodeRequest> inputDTO) {
        logger.info("soa店铺商品列表查询 , 入参:{}", JSON.toJSONString(inputDTO));
        //入参判空
        String check = inputCheck(inputDTO);
        if (StringUtils.isNotBlank(check)) {
            return OutputUtil.fail(check);
        }
        //入参转换
        ProductQueryDTO query = ProductQueryDTO.covert2StoreProduct(inputDTO.getData());

        //查询条件判空校验
        String message = this.storeProductRequestValidator(query);
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }

        List<ProductResultDTO> result = productMapper.listProduct(query);
        if (CollectionUtils.isEmpty(result)) {
            return OutputUtil.success(Lists.newArrayList());
        }
        List<StoreProductResponse> responseResult = BeanUtils.copyList(result, StoreProductResponse.class);
        fillStoreProductData(responseResult, result, inputDTO.getData().getResultSwitch());

        covertDictStoreProduct(responseResult);
        return OutputUtil.success(responseResult);
    }

    /**
     * 填充商家商品数据
     *
     * @param responseList          商家商品数据返回实体
     * @param productResultDTOList  商品中台商品表
     * @param resultSwitch ResultSwitch
     */
    private void fillMerchantProductData(List<MerchantProductResponse> responseList, Page<ProductResultDTO> productResultDTOList, ResultSwitch resultSwitch) {

        // All lookup maps are built before the loop so that each kind of data costs one query per
        // call. The ids are merchant product ids, and they key both price and stock.
        final Map<Long, SpuSpecsPO> spuSpecsMap = assembleSpuSpecs(resultSwitch, productResultDTOList);
        final Map<Long, List<MerchantProdMediaPO>> mediaMap = assembleMediaMap(resultSwitch, productResultDTOList);
        final Set<Long> ids = responseList.stream().map(MerchantProductResponse::getId).collect(Collectors.toSet());
        final Map<Long, MerchantProductPricesPO> merchantProductPricesPOMap = assembleMerchantProductPricesMap(resultSwitch, ids);
        final Map<Long, MerchantProductStockPO> merchantProductStockPOMap = assembleMerchantProductStockMap(resultSwitch, ids);
        final Map<Long, CategoryPO> categoryMap = assembleCategory(resultSwitch, productResultDTOList);
        // Merchant names are fetched for the distinct merchant ids whatever the ResultSwitch says,
        // so this lookup cannot be turned off.
        final Map<Long, MerchantOrgOutDTO> merchantMap = productManage.getMerchantInfo(responseList.stream()
                .map(MerchantProductResponse::getMerchantId).distinct().collect(Collectors.toList()));

        responseList.stream().forEach(e -> {
            // Rows flagged bpIsDeleted = 1 are skipped and keep only the fields copied from the
            // SQL row.
            if(e.getBpIsDeleted()==1){
                return;
            }
            Optional.ofNullable(e.getSpuId()).ifPresent(spuId -> Optional.ofNullable(spuSpecsMap.get(spuId)).ifPresent(x -> {

                e.setDayFrequency(x.getDayFrequency());
                e.setPackingUnit(x.getPackingUnit());
                e.setAdministration(x.getAdministration());
                e.setConsumption(x.getConsumption());
                e.setFrequency(x.getFrequency());
                e.setConsumptionUnit(x.getConsumptionUnit());
                e.setSpuId(x.getSpuId());
            }));


            // Merchant product pictures are stored under refId, so they are looked up by refId
            // here.
            Optional.ofNullable(mediaMap.get(e.getRefId())).ifPresent(x -> e.setPictureList(BeanUtils.copyList(x, ProductMediaDTO.class)));

            // Prices come from the merchant prices table. The tax-inclusive purchase price becomes
            // costPrice and the tax-inclusive sale price becomes price.
            Optional.ofNullable(merchantProductPricesPOMap.get(e.getId())).ifPresent(x -> {
                e.setCostPrice(x.getPurchasePriceWithTax());
                e.setPrice(x.getSalePriceWithTax());
            });

            // Stock comes from the merchant stock table keyed by item_id. Virtual available
            // becomes stock, the frozen amount becomes freezeStock, and the virtual total becomes
            // totalStock.
            Optional.ofNullable(merchantProductStockPOMap.get(e.getId())).ifPresent(x -> {
                e.setStock(x.getVirtualAvailableStockNum());
                e.setFreezeStock(x.getFreezeStockNum());
                e.setTotalStock(x.getVirtualStockNum());
            });

            Optional.ofNullable(categoryMap.get(e.getCategoryId())).ifPresent(x -> {
                e.setCategoryName(x.getName());
                e.setCategoryCode(x.getCategoryCode());
                e.setCategoryFullIdPathName(x.getFullNamePath());
            });
            Optional.ofNullable(categoryMap.get(e.getBackCategoryId())).ifPresent(x -> {
                e.setBackCategoryName(x.getName());
                e.setBackCategoryCode(x.getCategoryCode());
                e.setBackCategoryFullIdPathName(x.getFullNamePath());
            });

            Optional.ofNullable(merchantMap.get(e.getMerchantId())).ifPresent(x -> e.setMerchantName(x.getMerchantName()));
        });
    }

    /**
     * 填充店铺商品数据
     *
     * @param responseList     店铺商品数据返回实体
     * @param storeProductList 商品中台商品表
     * @param resultSwitch ResultSwitch
     */
    public void fillStoreProductData(List<StoreProductResponse> responseList, List<ProductResultDTO> storeProductList, ResultSwitch resultSwitch) {
        // Public so other services can reuse store-product enrichment. It builds every lookup map
        // first, one batch each, then fills each non-deleted row. Descriptions load only when a
        // ResultSwitch is present and asks for them, while most other lookups also run when the
        // switch is null.
        final Map<Long, SpuSpecsPO> spuSpecsMap = assembleSpuSpecs(resultSwitch, storeProductList);
        final Map<Long, List<MerchantProdMediaPO>> mediaMap = assembleMediaMap(resultSwitch, storeProductList);
        final Set<Long> ids = responseList.stream().map(StoreProductResponse::getId).collect(Collectors.toSet());
        final Map<Long, MerchantProductPricePO> priceMap = assemblePriceMap(resultSwitch, ids);
        final Map<Long, StoreProductStockVO> stockMap = assembleStockMap(resultSwitch, ids);
        final Map<Long, CategoryPO> categoryMap = assembleCategory(resultSwitch, storeProductList);
        final Map<Long, List<CategoryPO>> frontCategoryMap = getFrontCategory(ids,resultSwitch);
        final Map<Long, BrandPO> brandMap = assembleBrand(resultSwitch, storeProductList);
        final Map<Long, MpCalcUnitDTO> calcUnitMap = assembleCalculationUnit(resultSwitch, storeProductList);
        final Map<Long, StoreProductCombineGroupDTO> combineDTOMap = assembleCombine(resultSwitch, storeProductList);
        // Only non-null service item ids are passed on, so a list of products without service
        // items gives an empty id list and no query.
        final Map<Long, SpuServiceItemDTO> spuServiceItemMap = assembleSpuServiceItem(resultSwitch, storeProductList.stream().filter(p -> !Objects.isNull(p.getSpuServiceItemId())).map(ProductResultDTO::getSpuServiceItemId).collect(Collectors.toList()));

        final List<Long> storeIds = storeProductList.stream().map(ProductResultDTO::getStoreId).collect(Collectors.toList());
        final Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoMap = assemblyStoreInfo(resultSwitch, storeIds);

        final Map<Long, List<DescribeDTO>> describeMap = assembleDescription(resultSwitch, storeProductList);

        // Purchase limits are grouped by product id. A failure while loading them is logged and
        // yields an empty map, so the page is still returned.
        final Map<Long, List<MerchantProduct4LimitVO>> productLimitMap = getProductLimit(ids,resultSwitch);
        responseList.stream().forEach(e -> {
            if(e.getBpIsDeleted()==1){
                return;
            }
            Optional.ofNullable(e.getSpuId()).ifPresent(spuId -> Optional.ofNullable(spuSpecsMap.get(spuId)).ifPresent(x -> {
                e.setSmallDose(x.getSmallDose());
                e.setSmallDoseUnit(x.getSmallDoseUnit());
                e.setSmallPackages(x.getSmallPackages());
                e.setSmallPackagesUnit(x.getSmallPackagesUnit());
                e.setSmallDosageForm(x.getSmallDosageForm());
                e.setSmallDosageFormUnit(x.getSmallDosageFormUnit());
                e.setTotalDose(x.getTotalDose());
                e.setTotalDoseUnit(x.getTotalDoseUnit());
                e.setTotalPackagingDose(x.getTotalPackagingDose());
                e.setTotalPackagingDoseUnit(x.getTotalPackagingDoseUnit());
                e.setConsumption(x.getConsumption());
                e.setConsumptionUnit(x.getConsumptionUnit());
                e.setSpuId(x.getSpuId());
                e.setIntervalTime(x.getIntervalTime());
                e.setDayFrequency(x.getDayFrequency());
                e.setPackingUnit(x.getPackingUnit());
                e.setFrequency(x.getFrequency());
                e.setAdministration(x.getAdministration());
            }));
            //自定义图片的时候泽取自己的主数据id，否则取refId
            Long merchantProdId = Objects.equals(MpTypeEnum.CUSTOM_MEDIA_FLAG_YES.getCode(), e.getCustomMediaFlag()) ? e.getId() : e.getRefId();
            Optional.ofNullable(mediaMap.get(merchantProdId)).ifPresent(x -> e.setPictureList(BeanUtils.copyList(x, ProductMediaDTO.class)));

            Optional.ofNullable(priceMap.get(e.getId())).ifPresent(x -> {
                e.setCostPrice(x.getPurchasePriceWithTax());
                e.setPrice(x.getSalePriceWithTax());
            });

            Optional.ofNullable(stockMap.get(e.getId())).ifPresent(x -> {
                e.setStock(x.getVirtualAvailableStockNum());
                e.setFreezeStock(x.getFreezeStockNum());
                // Unlike the merchant path, totalStock here is the store stock number rather than
                // a virtual total.
                e.setTotalStock(x.getStockNum());
            });

            Optional.ofNullable(calcUnitMap.get(e.getId())).ifPresent(x -> e.setCalculationUnitName(x.getMeasurementUnit()));

            Optional.ofNullable(categoryMap.get(e.getCategoryId())).ifPresent(x -> {
                e.setCategoryName(x.getName());
                e.setCategoryCode(x.getCategoryCode());
                e.setCategoryFullIdPathName(x.getFullNamePath());
            });

            Optional.ofNullable(categoryMap.get(e.getBackCategoryId())).ifPresent(x -> {
                e.setBackCategoryName(x.getName());
                e.setBackCategoryCode(x.getCategoryCode());
                e.setBackCategoryFullIdPathName(x.getFullNamePath());
            });


            // Only combination products have an entry, keyed by product id, holding their
            // sub-items with brand names and, when enabled, sub prices.
            Optional.ofNullable(combineDTOMap.get(e.getId())).ifPresent(x -> e.setCombineSubMpList(x.getCombineResponses()));

            Optional.ofNullable(spuServiceItemMap.get(e.getSpuServiceItemId())).ifPresent(x -> {
                e.setServiceClass(x.getServiceClass());
                e.setServiceClassName(x.getServiceClassName());
                e.setSpuServiceName(x.getServiceName());
            });
            Optional.ofNullable(brandMap.get(e.getBrandId())).ifPresent(x -> {
                e.setBrandName(x.getName());
            });

            Optional.ofNullable(storeInfoMap.get(e.getStoreId())).ifPresent(x -> {
                e.setChannelName(x.getChannelName());
                e.setMerchantName(x.getMerchantName());
                e.setStoreName(x.getStoreName());
                e.setStoreLogoUrl(x.getLogoUrl());
                // channelMode is true for any store channel mode other than "B2C" or "BBC",
                // including null. A "B2C" store gives false.
                e.setChannelMode(!Arrays.asList("B2C", "BBC").contains(x.getChannelMode()));
            });

            // Descriptions are keyed by refId, so store products that share a refId get the same
            // list.
            if (!CollectionUtils.isEmpty(describeMap.get(e.getRefId()))) {
                e.setDescribes(describeMap.get(e.getRefId()));
            }

            // Limit and front category are set last. Both helpers catch their own exceptions, so a
            // bad entry leaves those fields unset without failing the row.
            setProductLimit(e, productLimitMap);

            //设置商品前台三级分类
            setFrontCategory(e, frontCategoryMap);
        });
    }

    /**
     * Skipped only when a switch is present and queryStoreInfo is false; a null switch loads store
     * info. Duplicate store ids in the input are sent as given, and if the service returns a store
     * twice the first record is kept.
     */
    private Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> assemblyStoreInfo(ResultSwitch resultSwitch, List<Long> storeIds) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryStoreInfo()) {
            return Maps.newHashMap();
        }
        List<StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoBasicList = storeInfoReadService.getStoreInfoBasic(storeIds);
        if (!CollectionUtils.isEmpty(storeInfoBasicList)) {
            return storeInfoBasicList.stream().collect(Collectors.toMap(StoreQueryStoreOrgPageByParamsCacheResponse::getStoreId, Function.identity(), (k1, k2) -> k1));
        }
        return Maps.newHashMap();
    }

    /**
     * Builds sub-item groups for combination products only, meaning rows whose typeOfProduct
     * equals COMBINE.getType(). It loads all groups in one query, optionally adds sub-item prices,
     * fills sub-item brand names, and keys the result by product id. Collectors.toMap has no merge
     * function here, so a product id that appears twice in the mapper result throws
     * IllegalStateException.
     */
    private Map<Long, StoreProductCombineGroupDTO> assembleCombine(ResultSwitch resultSwitch, List<ProductResultDTO> storeProductList) {
        if (CollectionUtils.isEmpty(storeProductList)) {
            return Maps.newHashMap();
        }

        Set<Long> productIds = storeProductList.stream().filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.COMBINE.getType())).map(ProductResultDTO::getId).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(productIds)) {
            return Maps.newHashMap();
        }
        List<StoreProductCombineGroupDTO> combineGroupDTOList = productMapper.listCombineByProductIds(productIds);
        if (CollectionUtils.isEmpty(combineGroupDTOList)) {
            return Maps.newHashMap();
        }

        // Sub prices need a non-null switch with querySubPrice true. assemblePriceMap then checks
        // queryPrice on the same switch, so both flags must allow it.
        if (Objects.nonNull(resultSwitch) && resultSwitch.getQuerySubPrice()) {
            List<StandardMpCombineResponse> combineResponseList = combineGroupDTOList.stream().map(StoreProductCombineGroupDTO::getCombineResponses).flatMap(Collection::stream).collect(Collectors.toList());
            List<Long> subMpIds = combineResponseList.stream().map(StandardMpCombineResponse::getSubMpId).collect(Collectors.toList());
            final Map<Long, MerchantProductPricePO> productPricePOMap = assemblePriceMap(resultSwitch, subMpIds);
            combineResponseList.forEach(e -> {
                MerchantProductPricePO productPricePO = productPricePOMap.get(e.getSubMpId());
                if (productPricePO == null) {
                    return;
                }
                e.setSubCostPrice(productPricePO.getPurchasePriceWithTax());
                e.setSubPrice(productPricePO.getSalePriceWithTax());
            });
        }

        // Collects the brand ids of every sub-item across all groups, duplicates included.
        // assemblyBrand then resolves them in one query, gated by the queryBrand flag.
        List<Long> brandId = combineGroupDTOList.stream().map(StoreProductCombineGroupDTO::getCombineResponses).flatMap(Collection::stream).map(StandardMpCombineResponse::getBrandId).collect(Collectors.toList());
        Map<Long, BrandPO> brandPOMap = assemblyBrand(resultSwitch, brandId);
        for (StoreProductCombineGroupDTO storeProductCombineGroupDTO : combineGroupDTOList) {
            List<StandardMpCombineResponse> combineResponses = storeProductCombineGroupDTO.getCombineResponses();
            if (!CollectionUtils.isEmpty(combineResponses)) {
                for (StandardMpCombineResponse combineRespons : combineResponses) {
                    Optional.ofNullable(brandPOMap.get(combineRespons.getBrandId())).ifPresent(x -> {
                        combineRespons.setBrandName(x.getName());
                    });
                }
            }
        }
        return combineGroupDTOList.stream().collect(Collectors.toMap(StoreProductCombineGroupDTO::getProductId, Function.identity()));
    }

    /**
     * 设置商品三级间一级分类
     *
     * @return java.util.Map<java.lang.Long,java.util.List<com.calvatro.product.model.po.mp.base.CategoryPO>>
     */
    private Map<Long, List<CategoryPO>> getFrontCategory(Set<Long> productIds,ResultSwitch resultSwitch) {
        // Runs when there are product ids and the switch is null or allows front categories.
        // Returns product id mapped to the CategoryPOs of its linked front category nodes, in
        // link-row order.
        if(!org.apache.commons.collections.CollectionUtils.isEmpty(productIds)&&(!Objects.nonNull(resultSwitch)||resultSwitch.getQueryFrontCategory())) {
            // Reads only non-deleted link rows. Grouping by product and relation id collapses
            // repeated pairs into one row.
            List<CategoryTreeNodeProductPO> list = categoryTreeNodeProductMapper.list(new QueryParam().in("merchantProductId",productIds).eq("isDeleted",0).groupBy("merchantProductId","categoryTreeNodeRelationId"));
            Map<Long, List<CategoryPO>> res = new HashMap<>(16);
            List<Long> resCategoryIds = Lists.newArrayList();
            Map<Long,List<Long>>  resRelations = new HashMap<>(16);
            if (!CollectionUtils.isEmpty(list)) {
                Map<Long, List<Long>> productCategoryMap = list.stream()
                        .collect(Collectors.groupingBy(CategoryTreeNodeProductPO::getMerchantProductId,
                                Collectors.collectingAndThen(Collectors.toList(),
                                        i -> i.stream().map(CategoryTreeNodeProductPO::getCategoryTreeNodeRelationId).collect(Collectors.toList()))));
                productCategoryMap.forEach((k,v)->{
                    if (org.apache.commons.collections.CollectionUtils.isNotEmpty(v)) {
                        resCategoryIds.addAll(v);
                        resRelations.put(k,v);
                    }
                });
                // All category ids are resolved in one cache call. Any id the cache does not
                // return is left out of that product's list, so a list can be empty.
                Map<Long, CategoryPO> categoryMulti = ProductCacheUtils.getCategoryMulti(resCategoryIds);
                resRelations.forEach((k,v)->{
                    if (!CollectionUtils.isEmpty(v)) {
                        List<CategoryPO> categoryPOs = Lists.newArrayList();
                        for (Long categoryId : v) {
                            if (categoryMulti.containsKey(categoryId)) {
                                categoryPOs.add(categoryMulti.get(categoryId));
                            }
                        }
                        res.put(k,categoryPOs);
                    }
                });
            }
            return res;
        }
        return Maps.newHashMap();
    }

    /**
     * 设置商品分类信息
     *
     * @param response
     * @param frontCategoryMap
     */
    private void setFrontCategory(StoreProductResponse response, Map<Long, List<CategoryPO>> frontCategoryMap) {
        // Takes the first front category as the product's third-level front category. An empty
        // list makes get(0) throw, and the catch logs it and leaves thirdFrontId and
        // thirdFrontName unset.
        try {
            if (frontCategoryMap.containsKey(response.getId())) {
                List<CategoryPO> categoryPOS = frontCategoryMap.get(response.getId());
                CategoryPO frontCategory = categoryPOS.get(0);
                response.setThirdFrontId(frontCategory.getId());
                response.setThirdFrontName(frontCategory.getName());
            }
        } catch (Exception e) {
            logger.error("获取店铺类目异常，{}", e.getStackTrace());
        }

    }

    /**
     * Counts store products with the same conversion and validation as storeProductPage. No paging
     * or enrichment is involved.
     */
    public OutputDTO<StoreProductCountResponse> storeProductCount(InputDTO<StoreProductCountRequest> inputDTO) {
        logger.info("店铺商品数量查询入参:{}", JSON.toJSONString(inputDTO));
        //入参判空
        String check = inputCheck(inputDTO);
        if (StringUtils.isNotBlank(check)) {
            return OutputUtil.fail(check);
        }
        //入参转换
        ProductQueryDTO query = ProductQueryDTO.covert2StoreProduct(inputDTO.getData(), inputDTO.getData().getSpuId());

        //查询条件判空校验
        String message = this.storeProductRequestValidator(query);
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }

        return OutputUtil.success(StoreProductCountResponse.build(productMapper.storeProductCount(query)));
    }

    /**
     * Loads one store product by id, filtered to the store data type. It fills specs, calculation
     * unit, brand, pictures, price, stock, service item, store names and front category name from
     * singleton lookups. Unlike fillStoreProductData it does no dictionary labels, combinations,
     * limits, descriptions or front-tree categories.
     */
    public OutputDTO<StoreProductDetailResponse> getStoreProductDetail(InputDTO<StoreProductDetailRequest> inputDTO) {
        logger.info("通过商品id查询商品详情入参:{}", JSON.toJSONString(inputDTO));
        //入参判空
        final String check = inputCheck(inputDTO);
        if (StringUtils.isNotBlank(check)) {
            return OutputUtil.fail(check);
        }

        final StoreProductDetailRequest data = inputDTO.getData();

        if (Objects.isNull(data.getId())) {
            return OutputUtil.fail("参数不能为空");
        }

        final ProductResultDTO result = productMapper.getStoreProductDetail(data.getId(), MpCommonConstant.DATA_TYPE_STORE);

        // An unknown id is a successful call with no data, not a failure, so callers must check
        // for a null payload.
        if (Objects.isNull(result)) {
            return OutputUtil.success();
        }

        final StoreProductDetailResponse response = new StoreProductDetailResponse();
        // The response starts as a property copy of the row. The maps below are built from that
        // row and from the copied response id.
        BeanUtils.copyProperties(result, response);

        final Map<Long, SpuSpecsPO> spuSpecsMap = assembleSpuSpecs(data.getResultSwitch(), Arrays.asList(result));
        final Map<Long, MpCalcUnitDTO> calcUnitMap = assembleCalculationUnit(data.getResultSwitch(), Arrays.asList(result));
        final Map<Long, BrandPO> brandMap = assembleBrand(data.getResultSwitch(), Arrays.asList(result));
        final Map<Long, List<MerchantProdMediaPO>> mediaMap = assembleMediaMap(data.getResultSwitch(), Arrays.asList(result));
        final Map<Long, MerchantProductPricePO> priceMap = assemblePriceMap(data.getResultSwitch(), Arrays.asList(response.getId()));
        final Map<Long, StoreProductStockVO> stockMap = assembleStockMap(data.getResultSwitch(), Arrays.asList(response.getId()));
        final Map<Long, SpuServiceItemDTO> spuServiceItemMap = assembleSpuServiceItem(data.getResultSwitch(), Arrays.asList(response.getSpuServiceItemId()));
        final Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoMap = assemblyStoreInfo(data.getResultSwitch(), Arrays.asList(result.getStoreId()));
        final Map<Long, CategoryPO> categoryMap = assembleCategory(data.getResultSwitch(), Arrays.asList(result));

        Optional.ofNullable(spuSpecsMap.get(response.getSpuId())).ifPresent(x -> {
            response.setDayFrequency(x.getDayFrequency());
            response.setPackingUnit(x.getPackingUnit());
            response.setAdministration(x.getAdministration());
            response.setConsumption(x.getConsumption());
            response.setFrequency(x.getFrequency());
            response.setConsumptionUnit(x.getConsumptionUnit());
            response.setSpuId(x.getSpuId());
        });

        Optional.ofNullable(calcUnitMap.get(response.getId())).ifPresent(x -> response.setCalculationUnitName(x.getMeasurementUnit()));

        Optional.ofNullable(brandMap.get(response.getBrandId())).ifPresent(x -> response.setBrandName(x.getName()));

        //自定义图片的时候泽取自己的主数据id，否则取refId
        final Long merchantProdId = Objects.equals(MpTypeEnum.CUSTOM_MEDIA_FLAG_YES.getCode(), response.getCustomMediaFlag()) ? response.getId() : response.getRefId();
        Optional.ofNullable(mediaMap.get(merchantProdId)).ifPresent(x -> response.setPictureList(BeanUtils.copyList(x, ProductMediaDTO.class)));

        Optional.ofNullable(priceMap.get(response.getId())).ifPresent(x -> {
            response.setCostPrice(x.getPurchasePriceWithTax());
            response.setPrice(x.getSalePriceWithTax());
        });

        Optional.ofNullable(stockMap.get(response.getId())).ifPresent(x -> {
            response.setStock(x.getVirtualAvailableStockNum());
            response.setFreezeStock(x.getFreezeStockNum());
            response.setTotalStock(x.getStockNum());
        });
        Optional.ofNullable(spuServiceItemMap.get(response.getSpuServiceItemId())).ifPresent(x -> {
            response.setServiceClass(x.getServiceClass());
            response.setServiceClassName(x.getServiceClassName());
            response.setSpuServiceName(x.getServiceName());
        });

        Optional.ofNullable(storeInfoMap.get(response.getStoreId())).ifPresent(x -> {
            response.setChannelName(x.getChannelName());
            response.setMerchantName(x.getMerchantName());
            response.setStoreName(x.getStoreName());
        });

        Optional.ofNullable(categoryMap.get(response.getCategoryId())).ifPresent(x -> {
            response.setCategoryName(x.getName());
        });

        return OutputUtil.success(response);
    }

    /**
     * Collects both front (categoryId) and back (backCategoryId) ids from every row, skipping
     * nulls, and loads them in one getByIds call. The result is keyed by category id, and when a
     * category appears twice the first copy is kept.
     */
    private Map<Long, CategoryPO> assembleCategory(ResultSwitch resultSwitch, Collection<ProductResultDTO> result) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryCategory()) {
            return Maps.newHashMap();
        }

        List<Long> categoryIds = Lists.newArrayList();
        result.stream().forEach(e -> {
            Optional.ofNullable(e.getCategoryId()).ifPresent(x -> categoryIds.add(x));
            Optional.ofNullable(e.getBackCategoryId()).ifPresent(x -> categoryIds.add(x));
        });
        if (!CollectionUtils.isEmpty(categoryIds)) {
            List<CategoryPO> categoryList = categoryMapper.getByIds(categoryIds);
            return CollectionUtils.isEmpty(categoryList) ? Maps.newHashMap() : categoryList.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(), (k1, k2) -> k1));
        }
        return Maps.newHashMap();
    }

    /**
     * 补充商品限购信息
     */
    private void setProductLimit(StoreProductResponse response, Map<Long, List<MerchantProduct4LimitVO>> limitMap) {
        // Copies the first limit record found for the product into a ProductLimitDTO. A missing or
        // empty entry leaves the response unchanged, and any exception is logged with its message
        // only.
        try {
            if (limitMap.containsKey(response.getId())) {
                List<MerchantProduct4LimitVO> limitVOS = limitMap.get(response.getId());
                if(!CollectionUtils.isEmpty(limitVOS)){
                    MerchantProduct4LimitVO merchantProduct4LimitVO = limitVOS.get(0);
                    ProductLimitDTO productLimitDTO = new ProductLimitDTO();
                    com.calvatro.soa.BeanUtils.copyProperties(merchantProduct4LimitVO, productLimitDTO);
                    response.setProductLimitDTO(productLimitDTO);
                }
            }
        } catch (Exception e) {
            logger.error("设置限购信息失败:{}", e.getMessage());
        }
    }

    /**
     * Keyed by spuServiceItemId, first row wins. An empty id list, or a switch with
     * queryServiceClass false, returns an empty map without a query.
     */
    private Map<Long, SpuServiceItemDTO> assembleSpuServiceItem(ResultSwitch resultSwitch, List<Long> spuServiceItemIds) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryServiceClass()) {
            return Maps.newHashMap();
        }
        if (!CollectionUtils.isEmpty(spuServiceItemIds)) {
            List<SpuServiceItemDTO> categoryList = spuServiceItemMapper.queryBySpuServiceItemIds(spuServiceItemIds);
            return CollectionUtils.isEmpty(categoryList) ? Maps.newHashMap() : categoryList.stream().collect(Collectors.toMap(SpuServiceItemDTO::getSpuServiceItemId, Function.<SpuServiceItemDTO>identity(), (k1, k2) -> k1));
        }
        return Maps.newHashMap();
    }

    /**
     * Brand ids are gathered into a Set, so each brand is queried once even when many rows share
     * it. The result is keyed by brand id.
     */
    private Map<Long, BrandPO> assembleBrand(ResultSwitch resultSwitch, Collection<ProductResultDTO> result) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryBrand()) {
            return Maps.newHashMap();
        }
        final Set<Long> brandIds = result.stream().map(ProductResultDTO::getBrandId).collect(Collectors.toSet());
        if (!CollectionUtils.isEmpty(brandIds)) {
            List<BrandPO> brandList = brandMapper.list(new Q().in("id", brandIds));
            return CollectionUtils.isEmpty(brandList) ? Maps.newHashMap() : brandList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (k1, k2) -> k1));
        }
        return Maps.newHashMap();
    }

    /**
     * Same lookup as assembleBrand but takes brand ids directly, so it can serve combination
     * sub-items, which are not ProductResultDTO rows.
     */
    private Map<Long, BrandPO> assemblyBrand(ResultSwitch resultSwitch, Collection<Long> brandIds) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryBrand()) {
            return Maps.newHashMap();
        }
        if (!CollectionUtils.isEmpty(brandIds)) {
            List<BrandPO> brandList = brandMapper.list(new Q().in("id", brandIds));
            return CollectionUtils.isEmpty(brandList) ? Maps.newHashMap() : brandList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (k1, k2) -> k1));
        }
        return Maps.newHashMap();
    }

    /**
     * Unlike the other helpers it does not check for an empty id list; when enabled it always
     * calls the mapper, once, with every row's id. Results are keyed by mpId, first row wins.
     */
    private Map<Long, MpCalcUnitDTO> assembleCalculationUnit(ResultSwitch resultSwitch, Collection<ProductResultDTO> result) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryCalc()) {
            return Maps.newHashMap();
        }
        MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
        mpCalcUnitDTO.setMpIds(result.stream().map(ProductResultDTO::getId).collect(Collectors.toList()));
        List<MpCalcUnitDTO> mpCalcUnitDTOS = calcUnitMapper.listMpCalcUnitByMpIds(mpCalcUnitDTO);
        return CollectionUtils.isEmpty(mpCalcUnitDTOS) ? Maps.newHashMap() : mpCalcUnitDTOS.stream().collect(Collectors.toMap(MpCalcUnitDTO::getMpId, Function.identity(), (k1, k2) -> k1));

    }

    /**
     * Keyed by spec row id, which is what product rows carry as spuId, so the callers look specs
     * up by spuId.
     */
    private Map<Long, SpuSpecsPO> assembleSpuSpecs(ResultSwitch resultSwitch, Collection<ProductResultDTO> result) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQuerySpu()) {
            return Maps.newHashMap();
        }
        final Set<Long> spuIds = result.stream().map(ProductResultDTO::getSpuId).collect(Collectors.toSet());
        if (!CollectionUtils.isEmpty(spuIds)) {
            List<SpuSpecsPO> spuSpecsPOS = spuSpecsMapper.list(new Q().in("id", spuIds));
            return CollectionUtils.isEmpty(spuSpecsPOS) ? Maps.newHashMap() : spuSpecsPOS.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (k1, k2) -> k1));
        }

        return Maps.newHashMap();
    }

    /**
     * Groups limit records by mpid, so a product may have several and setProductLimit uses the
     * first. Empty ids or a disabled switch return an empty map, and so does any exception, which
     * is logged.
     */
    private Map<Long, List<MerchantProduct4LimitVO>> getProductLimit(Set<Long> productIds, ResultSwitch resultSwitch) {
        try {
            if (org.apache.commons.collections.CollectionUtils.isEmpty(productIds) || (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryProductLimit())) {
                return Maps.newHashMap();
            }
            List<MerchantProduct4LimitVO> productLimits = merchantProductMapper.getByProductIds(productIds);
            if(org.apache.commons.collections.CollectionUtils.isNotEmpty(productLimits)){
                return productLimits.stream().collect(Collectors.groupingBy(MerchantProduct4LimitVO::getMpid));
            }
        } catch (Exception e) {
            logger.error("获取限购信息失败:{}", e.getMessage());
        }
        return Maps.newHashMap();
    }

    /**
     * Builds one stock request entry per product id with a fresh default result switch and
     * delegates to ProductStockUtil. Callers look the returned map up by product id. An empty id
     * set still produces a request with an empty list.
     */
    private Map<Long, StoreProductStockVO> assembleStockMap(ResultSwitch resultSwitch, Collection<Long> ids) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryStock()) {
            return Maps.newHashMap();
        }
        StoreProductStockDTO storeProductStockDTO = new StoreProductStockDTO();

        StoreProductStockResultSwitch rswitch = new StoreProductStockResultSwitch();
        storeProductStockDTO.setStoreProductStockResultSwitch(rswitch);
        List<StoreProductStockDTO.StoreProductStock> stockList = new ArrayList<StoreProductStockDTO.StoreProductStock>();
        ids.stream().forEach(id -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(id);
            stockList.add(stock);
        });
        storeProductStockDTO.setStoreProductStockList(stockList);
        return ProductStockUtil.getStoreProductStock(storeProductStockDTO);
    }

    /**
     * Reads merchant stock rows by item_id for the given merchant product ids. When an item has
     * several rows, the first one is used.
     */
    private Map<Long, MerchantProductStockPO> assembleMerchantProductStockMap(ResultSwitch resultSwitch, Collection<Long> ids) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryStock()) {
            return Maps.newHashMap();
        }
        List<MerchantProductStockPO> stockList = merchantProductStockMapper.list(new Q().in("item_id", ids));
        if (CollectionUtils.isEmpty(stockList)) {
            return Maps.newHashMap();
        }
        return stockList.stream().collect(Collectors.toMap(MerchantProductStockPO::getItemId, Function.identity(), (k1, k2) -> k1));
    }

    /**
     * Session filters are disabled only around this price query and re-enabled before anything
     * else runs, so the lookup is not narrowed by whatever the filters would add. Keyed by
     * merchantProductId, first row wins.
     */
    private Map<Long, MerchantProductPricePO> assemblePriceMap(ResultSwitch resultSwitch, Collection<Long> ids) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryPrice()) {
            return Maps.newHashMap();
        }
        SessionHelper.disableFilters();
        List<MerchantProductPricePO> priceList = priceMapper.list(new Q().in("merchantProductId", ids));
        SessionHelper.enableFilters();
        if (!CollectionUtils.isEmpty(priceList)) {
            return priceList.stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (k1, k2) -> k1));
        }
        return Maps.newHashMap();
    }

    /**
     * Same filter handling as assemblePriceMap, but it reads the merchant prices table used by
     * merchant-product enrichment.
     */
    private Map<Long, MerchantProductPricesPO> assembleMerchantProductPricesMap(ResultSwitch resultSwitch, Collection<Long> ids) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryPrice()) {
            return Maps.newHashMap();
        }
        SessionHelper.disableFilters();
        List<MerchantProductPricesPO> priceList = pricesMapper.list(new Q().in("merchantProductId", ids));
        SessionHelper.enableFilters();
        if (!CollectionUtils.isEmpty(priceList)) {
            return priceList.stream().collect(Collectors.toMap(MerchantProductPricesPO::getMerchantProductId, Function.identity(), (k1, k2) -> k1));
        }
        return Maps.newHashMap();
    }

    /**
     * Each product contributes either its own id (custom-media flag set) or its refId, and all
     * pictures for those ids are loaded in one query sorted by picType ascending. The merge
     * appends in stream order, so each list stays in picType order. For example, rows for id 7
     * with picType 2 and 1 give [picType 1, picType 2].
     */
    private Map<Long, List<MerchantProdMediaPO>> assembleMediaMap(ResultSwitch resultSwitch, Collection<ProductResultDTO> productList) {
        if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryMedia()) {
            return Maps.newHashMap();
        }

        List<Object> merchantProdIds = Lists.newArrayList();
        productList.forEach(e -> {

            if (Objects.equals(e.getCustomMediaFlag(), MpTypeEnum.CUSTOM_MEDIA_FLAG_YES.getCode())) {
                merchantProdIds.add(e.getId());
            } else {
                merchantProdIds.add(e.getRefId());
            }

        });

        if (CollectionUtils.isEmpty(merchantProdIds)) {
            return Maps.newHashMap();
        }
        List<MerchantProdMediaPO> medias = mediaMapper.list(new Q().in("merchantProdId", merchantProdIds).asc("picType"));
        if (!CollectionUtils.isEmpty(medias)) {
            return medias.stream().collect(Collectors.toMap(MerchantProdMediaPO::getMerchantProdId, e -> Lists.newArrayList(e), (oldList, newList) -> {
                oldList.addAll(newList);
                return oldList;
            }));
        }
        return Maps.newHashMap();
    }

    /**
     * Loads every dictionary named in ProductDictRelationEnum with one call and groups entries by
     * dictionary name. It then sets a label for each non-null code. A non-null frequency also
     * overwrites intervalTime and dayFrequency with numbers from the frequency entry's content,
     * replacing the spec values; they become null when the entry or its content is missing.
     */
    private PageResult<StandardProductResponse> covertDictStandardProduct(PageResult<StandardProductResponse> pageResult) {
        Set<String> names = Arrays.stream(ProductDictRelationEnum.values()).map(ProductDictRelationEnum::getName).collect(Collectors.toSet());
        Map<String, List<DictDetailResp>> detailMap = dictService.selectByNames(names).stream().collect(Collectors.groupingBy(DictDetailResp::getName));

        if(Objects.nonNull(pageResult) && (!CollectionUtils.isEmpty(pageResult.getData()))){
            pageResult.getData().stream().forEach(e -> {
                Optional.ofNullable(e.getMedicalType()).ifPresent(x -> e.setMedicalTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_TYPE.getName(), x)));
                Optional.ofNullable(e.getMedicalOtcType()).ifPresent(x -> e.setMedicalOtcTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_OTC_TYPE.getName(), x)));
                Optional.ofNullable(e.getMedicalProductType()).ifPresent(x -> e.setMedicalProductTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_PRODUCT_TYPE.getName(), x)));
                Optional.ofNullable(e.getSmallDoseUnit()).ifPresent(x -> e.setSmallDoseUnitDesc(covertDict(detailMap, ProductDictRelationEnum.SMALL_DOSE_UNIT.getName(), x)));
                Optional.ofNullable(e.getSmallPackagesUnit()).ifPresent(x -> e.setSmallPackagesUnitDesc(covertDict(detailMap, ProductDictRelationEnum.SMALL_PACKAGES_UNIT.getName(), x)));
                Optional.ofNullable(e.getSmallDosageFormUnit()).ifPresent(x -> e.setSmallDosageFormUnitDesc(covertDict(detailMap, ProductDictRelationEnum.SMALL_DOSAGE_FORM_UNIT.getName(), x)));
                Optional.ofNullable(e.getTotalDoseUnit()).ifPresent(x -> e.setTotalDoseUnitDesc(covertDict(detailMap, ProductDictRelationEnum.TOTAL_DOSE_UNIT.getName(), x)));
                Optional.ofNullable(e.getConsumptionUnit()).ifPresent(x -> e.setConsumptionUnitDesc(covertDict(detailMap, ProductDictRelationEnum.CONSUMPTION_UNIT.getName(), x)));
                Optional.ofNullable(e.getPackingUnit()).ifPresent(x -> e.setPackingUnitDesc(covertDict(detailMap, ProductDictRelationEnum.PACKING_UNIT.getName(), x)));
                Optional.ofNullable(e.getMedicalPotionType()).ifPresent(x -> e.setMedicalPotionTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_POTION_TYPE.getName(), x)));
                Optional.ofNullable(e.getAdministration()).ifPresent(x -> e.setAdministrationDesc(covertDict(detailMap, ProductDictRelationEnum.ADMINISTRATION.getName(), x)));
                Optional.ofNullable(e.getFrequency()).ifPresent(x -> e.setFrequencyDesc(covertDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x)));
                Optional.ofNullable(e.getFrequency()).ifPresent(x -> e.setIntervalTime(covertNumberDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x, ProductDictRelationEnum.INTERVAL_TIME.getField())));
                Optional.ofNullable(e.getFrequency()).ifPresent(x -> e.setDayFrequency(covertNumberDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x, ProductDictRelationEnum.DAY_FREQUENCY.getField())));

            });
        }

        return pageResult;
    }

    /**
     * Sets the field only when its current value is null or equals "", so a filled value is never
     * overwritten. For example, a field holding "x" stays "x", while one holding "" takes t.
     * Accessibility is switched on for the access and set back to its prior state afterwards.
     */
    public static <T> void setValue(Object object, Field field, T t) {
        //打开私有访问
        boolean access = field.isAccessible();
        field.setAccessible(true);
        try {
            //获取obj对象的该成员变量的原内容
            if (field.get(object) == null) {
                field.set(object, t);
            }
            if (field.get(object) != null) {
                if (field.get(object).equals("")) {
                    field.set(object, t);
                }
            }
            //恢复访问控制权限
            field.setAccessible(access);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Translates the same dictionaries as the standard-product version for store rows, including
     * overwriting dayFrequency and intervalTime from the frequency dictionary. The dictionaries
     * are loaded even when the list is empty.
     */
    private void covertDictStoreProduct(List<StoreProductResponse> productData) {
        Set<String> names = Arrays.stream(ProductDictRelationEnum.values()).map(ProductDictRelationEnum::getName).collect(Collectors.toSet());
        Map<String, List<DictDetailResp>> detailMap = dictService.selectByNames(names).stream().collect(Collectors.groupingBy(DictDetailResp::getName));
        if (!CollectionUtils.isEmpty(productData)) {
            productData.stream().forEach(e -> {
                Optional.ofNullable(e.getMedicalType()).ifPresent(x -> e.setMedicalTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_TYPE.getName(), x)));
                Optional.ofNullable(e.getMedicalOtcType()).ifPresent(x -> e.setMedicalOtcTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_OTC_TYPE.getName(), x)));
                Optional.ofNullable(e.getMedicalProductType()).ifPresent(x -> e.setMedicalProductTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_PRODUCT_TYPE.getName(), x)));
                Optional.ofNullable(e.getMedicalPotionType()).ifPresent(x -> e.setMedicalPotionTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_POTION_TYPE.getName(), x)));
                Optional.ofNullable(e.getPackingUnit()).ifPresent(x -> e.setPackingUnitDesc(covertDict(detailMap, ProductDictRelationEnum.PACKING_UNIT.getName(), x)));
                Optional.ofNullable(e.getAdministration()).ifPresent(x -> e.setAdministrationDesc(covertDict(detailMap, ProductDictRelationEnum.ADMINISTRATION.getName(), x)));
                Optional.ofNullable(e.getConsumptionUnit()).ifPresent(x -> e.setConsumptionUnitDesc(covertDict(detailMap, ProductDictRelationEnum.CONSUMPTION_UNIT.getName(), x)));
                Optional.ofNullable(e.getFrequency()).ifPresent(x -> e.setFrequencyDesc(covertDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x)));
                Optional.ofNullable(e.getFrequency()).ifPresent(x -> e.setDayFrequency(covertNumberDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x, ProductDictRelationEnum.DAY_FREQUENCY.getField())));

                Optional.ofNullable(e.getSmallDoseUnit()).ifPresent(x -> e.setSmallDoseUnitDesc(covertDict(detailMap, ProductDictRelationEnum.SMALL_DOSE_UNIT.getName(), x)));
                Optional.ofNullable(e.getSmallPackagesUnit()).ifPresent(x -> e.setSmallPackagesUnitDesc(covertDict(detailMap, ProductDictRelationEnum.SMALL_PACKAGES_UNIT.getName(), x)));
                Optional.ofNullable(e.getSmallDosageFormUnit()).ifPresent(x -> e.setSmallDosageFormUnitDesc(covertDict(detailMap, ProductDictRelationEnum.SMALL_DOSAGE_FORM_UNIT.getName(), x)));
                Optional.ofNullable(e.getTotalDoseUnit()).ifPresent(x -> e.setTotalDoseUnitDesc(covertDict(detailMap, ProductDictRelationEnum.TOTAL_DOSE_UNIT.getName(), x)));
                Optional.ofNullable(e.getFrequency()).ifPresent(x -> e.setIntervalTime(covertNumberDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x, ProductDictRelationEnum.INTERVAL_TIME.getField())));
            });
        }
    }

    /**
     * Translates a smaller set for merchant rows. Only dayFrequency is overwritten from the
     * frequency dictionary; intervalTime and the small-dose and total-dose unit labels are not set
     * here.
     */
    private void covertDictMerchantProduct(List<MerchantProductResponse> productData) {
        Set<String> names = Arrays.stream(ProductDictRelationEnum.values()).map(ProductDictRelationEnum::getName).collect(Collectors.toSet());
        Map<String, List<DictDetailResp>> detailMap = dictService.selectByNames(names).stream().collect(Collectors.groupingBy(DictDetailResp::getName));

        if (!CollectionUtils.isEmpty(productData)) {
            productData.stream().forEach(e -> {
                Optional.ofNullable(e.getMedicalType()).ifPresent(x -> e.setMedicalTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_TYPE.getName(), x)));
                Optional.ofNullable(e.getMedicalOtcType()).ifPresent(x -> e.setMedicalOtcTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_OTC_TYPE.getName(), x)));
                Optional.ofNullable(e.getMedicalProductType()).ifPresent(x -> e.setMedicalProductTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_PRODUCT_TYPE.getName(), x)));
                Optional.ofNullable(e.getMedicalPotionType()).ifPresent(x -> e.setMedicalPotionTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_POTION_TYPE.getName(), x)));
                Optional.ofNullable(e.getPackingUnit()).ifPresent(x -> e.setPackingUnitDesc(covertDict(detailMap, ProductDictRelationEnum.PACKING_UNIT.getName(), x)));
                Optional.ofNullable(e.getConsumptionUnit()).ifPresent(x -> e.setConsumptionUnitDesc(covertDict(detailMap, ProductDictRelationEnum.CONSUMPTION_UNIT.getName(), x)));
                Optional.ofNullable(e.getFrequency()).ifPresent(x -> e.setFrequencyDesc(covertDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x)));
                Optional.ofNullable(e.getAdministration()).ifPresent(x -> e.setAdministrationDesc(covertDict(detailMap, ProductDictRelationEnum.ADMINISTRATION.getName(), x)));
                Optional.ofNullable(e.getFrequency()).ifPresent(x -> e.setDayFrequency(covertNumberDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x, ProductDictRelationEnum.DAY_FREQUENCY.getField())));
            });
        }
    }

    /**
     * 转换字典数值
     *
     * @param detailMap 字典map
     * @param name      字典名称
     * @param value     字典值
     * @param field     取值字段
     * @return 字典数值
     */
    private Integer covertNumberDict(Map<String, List<DictDetailResp>> detailMap, String name, Object value, String field) {
        // Numbers are produced only for the FREQUENCY dictionary; any other name returns null. The
        // entry matching the value has its JSON content read as a SkuDictContentVO. The field
        // argument picks duration, for interval time, or frequency, for day frequency. Text that
        // is not an integer gives null. For example, content with duration "8" and frequency "3"
        // gives 8 for INTERVAL_TIME and 3 for DAY_FREQUENCY.
        Integer resultDict = null;
        if (MapUtils.isEmpty(detailMap)) {
            return null;
        }

        List<DictDetailResp> dictDetails = detailMap.get(name);
        if (CollectionUtils.isEmpty(dictDetails) || Objects.isNull(value)) {
            return null;
        }
        // Entries are keyed by their value text and the first entry with a given value is kept.
        // The code is matched through String.valueOf, so the Integer 2 matches the value "2".
        Map<String, DictDetailResp> valueMap = dictDetails.stream().collect(Collectors.toMap(DictDetailResp::getValue, Function.identity(), (k1, k2) -> k1));

        //频次
        if (name.equals(ProductDictRelationEnum.FREQUENCY.getName())) {
            //取间隔时间，频次转换
            DictDetailResp dictDetailResp = valueMap.get(String.valueOf(value));
            if (Objects.isNull(dictDetailResp)) {
                return resultDict;
            }
            // A frequency entry whose content parses to null yields null instead of failing the
            // whole translation.
            JSONObject jsonObject = JSONObject.parseObject(dictDetailResp.getContent());
            if (jsonObject == null) {
                return resultDict;
            }
            SkuDictContentVO contentVO = JSON.toJavaObject(jsonObject, SkuDictContentVO.class);
            //间隔时间判断
            if (field.equals(ProductDictRelationEnum.INTERVAL_TIME.getField())) {
                resultDict = NumberUtil.isInteger(contentVO.getDuration()) ? Integer.parseInt(contentVO.getDuration()) : null;
            }
            //间隔天数判断
            if (field.equals(ProductDictRelationEnum.DAY_FREQUENCY.getField())) {
                resultDict = NumberUtil.isInteger(contentVO.getFrequency()) ? Integer.parseInt(contentVO.getFrequency()) : null;
            }
        }

        return resultDict;
    }

    /**
     * 转换字典值
     *
     * @param detailMap 字典map
     * @param name      字典名称
     * @param value     字典值
     * @return 字典描述
     */
    private String covertDict(Map<String, List<DictDetailResp>> detailMap, String name, Object value) {
        // Returns the label of the entry whose value equals String.valueOf(value). When no entry
        // matches, it returns the label of a newly built DictDetailResp. It returns null when the
        // map or the named dictionary is empty or the value is null.
        if (MapUtils.isEmpty(detailMap)) {
            return null;
        }

        List<DictDetailResp> dictDetails = detailMap.get(name);
        if (CollectionUtils.isEmpty(dictDetails) || Objects.isNull(value)) {
            return null;
        }
        Map<String, DictDetailResp> valueMap = dictDetails.stream().collect(Collectors.toMap(DictDetailResp::getValue, Function.identity(), (k1, k2) -> k1));
        return Optional.ofNullable(valueMap.get(String.valueOf(value))).orElse(new DictDetailResp()).getLable();

    }

    /**
     * Requires at least one filter. The update-time range counts only when both bounds are set. A
     * code list over 50 is rejected unless noLimit is exactly true, so 51 codes with noLimit null
     * fail and 51 with noLimit true pass. A start strictly after the end is rejected. Returns null
     * when valid.
     */
    private String standardProductRequestValidator(InputDTO<StandardProductQueryRequest> inputDTO) {
        //入参:参数各字段校验
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())) {
            return "入参不能为空!";
        }

        StandardProductQueryRequest request = inputDTO.getData();
        if (CollectionUtils.isEmpty(request.getCodeList()) && StringUtils.isBlank(request.getChineseName()) && StringUtils.isBlank(request.getChineseNameDim()) && StringUtils.isBlank(request.getMedicalManufacturer()) && StringUtils.isBlank(request.getMedicalApprovalNumber()) && StringUtils.isBlank(request.getMedicalStandard()) && StringUtils.isBlank(request.getMedicalGeneralName())
                && StringUtils.isBlank(request.getMedicalGeneralNameDim()) && StringUtils.isBlank(request.getSpuId()) && StringUtils.isBlank(request.getBarcode()) && (Objects.isNull(request.getUpdateTimeEnd()) || Objects.isNull(request.getUpdateTimeStart()))) {
            return "入参[标品id,商品名称,生产厂家,批准文号,规格,通用名,SPUID,条形码,更新时间范围]至少填一个!";
        } else if (!CollectionUtils.isEmpty(request.getCodeList()) && !ObjectUtil.equal(request.getNoLimit(), true) && request.getCodeList().size() > 50) {
            return "查询标品数量不能超过限制";
        }
        if (request.getUpdateTimeStart() != null && request.getUpdateTimeEnd() != null) {
            boolean after = request.getUpdateTimeStart().after(request.getUpdateTimeEnd());
            if (after) {
                return "更新时间格式不对";
            }
        }
        return null;

    }

    /**
     * Same rules as standardProductRequestValidator, with the fuzzy "FullLike" fields, register
     * number and business tag list also accepted as the required filter.
     */
    private String mdtStandardProductRequestValidator(InputDTO<MdtStandardProductQueryRequest> inputDTO) {
        //入参:参数各字段校验
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())) {
            return "入参不能为空!";
        }
        MdtStandardProductQueryRequest request = inputDTO.getData();
        if (CollectionUtils.isEmpty(request.getCodeList()) && StringUtils.isBlank(request.getChineseName()) && StringUtils.isBlank(request.getChineseNameDim())
                && StringUtils.isBlank(request.getMedicalManufacturer()) && StringUtils.isBlank(request.getMedicalApprovalNumber()) && StringUtils.isBlank(request.getMedicalStandard())
                && StringUtils.isBlank(request.getMedicalGeneralName())
                && StringUtils.isBlank(request.getMedicalGeneralNameDim())
                && StringUtils.isBlank(request.getSpuId())
                && StringUtils.isBlank(request.getBarcode())
                && (Objects.isNull(request.getUpdateTimeEnd()) || Objects.isNull(request.getUpdateTimeStart()))
                && StringUtils.isBlank(request.getBrandNameFullLike())
                && StringUtils.isBlank(request.getMedicalManufacturerFullLike())
                && StringUtils.isBlank(request.getMedicalGeneralNameFullLike())
                && StringUtils.isBlank(request.getMedicalApprovalNumberFullLike())
                && StringUtils.isBlank(request.getMedicalStandardFullLike())
                && StringUtils.isBlank(request.getRegisterNumberFullLike())
                & CollUtil.isEmpty(request.getBussinessTagList())) {
            return "入参[标品id,商品名称,生产厂家,批准文号,规格,通用名,SPUID,条形码,更新时间范围,注册证号，业务标签]至少填一个!";
        } else if (!CollectionUtils.isEmpty(request.getCodeList()) && !ObjectUtil.equal(request.getNoLimit(), true) && request.getCodeList().size() > 50) {
            return "查询标品数量不能超过限制";
        }
        if (request.getUpdateTimeStart() != null && request.getUpdateTimeEnd() != null) {
            boolean after = request.getUpdateTimeStart().after(request.getUpdateTimeEnd());
            if (after) {
                return "更新时间格式不对";
            }
        }
        return null;

    }

    /**
     * Needs at least one of code list, merchant ids or merchant product ids. Codes and merchant
     * product ids are capped at 50 and merchant ids at 20, each through collectLimitCheck.
     */
    private String merchantProductRequestValidator(ProductQueryDTO request) {
        //入参:参数各字段校验
        if (CollectionUtils.isEmpty(request.getCodeList()) && CollectionUtils.isEmpty(request.getCodeList()) && CollectionUtils.isEmpty(request.getMerchantIds()) && CollectionUtils.isEmpty(request.getMerchantProductIdList())) {
            return "入参[标品id,商家商品id,商家id]至少填一个!";
        }
        if (collectLimitCheck(request.getCodeList(), 50)) {
            return "主数据标品数量不能超过限制";
        }
        if (collectLimitCheck(request.getMerchantProductIdList(), 50)) {
            return "商家商品ID数量不能超过限制";
        }
        if (collectLimitCheck(request.getMerchantIds(), 20)) {
            return "商家ID数量不能超过限制";
        }
        return null;
    }

    /**
     * Needs at least one list filter or a name. The names use isEmpty, so a name of only spaces
     * passes here, whereas isBlank elsewhere would reject it. The caps are 200 codes, 300 store
     * product ids, 20 store ids, 20 merchant ids, 20 channels and 100 query entries; reaching a
     * cap is allowed and only exceeding it fails.
     */
    private String storeProductRequestValidator(ProductQueryDTO request) {
        //入参:参数各字段校验
        if (CollectionUtils.isEmpty(request.getCodeList())
                && CollectionUtils.isEmpty(request.getSkuThirdCodeList())
                && CollectionUtils.isEmpty(request.getStoreProductIdList())
                && CollectionUtils.isEmpty(request.getStoreIdList())
                && CollectionUtils.isEmpty(request.getChannelCodeList())
                && CollectionUtils.isEmpty(request.getStoreProductQueryList())
                && StringUtils.isEmpty(request.getChineseName())
                && StringUtils.isEmpty(request.getChineseNameDim())
        ) {
            return "入参[标品id,店铺商品id,店铺id,渠道code,发货码,商品名称]至少填一个!";
        }
        if (!CollectionUtils.isEmpty(request.getCodeList()) && request.getCodeList().size() > 200) {
            return "主数据标品数量不能超过限制";
        }
        if (!CollectionUtils.isEmpty(request.getStoreProductIdList()) && request.getStoreProductIdList().size() > 300) {
            return "店铺商品ID数量不能超过限制";
        }
        if (!CollectionUtils.isEmpty(request.getStoreIdList()) && request.getStoreIdList().size() > 20) {
            return "店铺ID数量不能超过限制";
        }
        if (!CollectionUtils.isEmpty(request.getMerchantIds()) && request.getMerchantIds().size() > 20) {
            return "商家ID数量不能超过限制";
        }
        if (!CollectionUtils.isEmpty(request.getChannelCodeList()) && request.getChannelCodeList().size() > 20) {
            return "渠道数量不能超过限制";
        }
        if(!CollectionUtils.isEmpty(request.getStoreProductQueryList()) && request.getStoreProductQueryList().size() > 100) {
            return "店铺商品查询参数不能超过100";
        }
        return null;
    }

    /**
     * Returns a message when the wrapper or its data is null, otherwise null. Callers treat any
     * non-blank result as a failure to return.
     */
    private <T> String inputCheck(InputDTO<T> inputDTO) {
        //入参:参数各字段校验
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())) {
            return "入参不能为空";
        }
        return null;
    }

    /**
     * 集合限制
     *
     * @param collection 集合
     * @param limit      限制
     * @return 是否超限
     */
    private <T> boolean collectLimitCheck(Collection<T> collection, Integer limit) {
        // The limit is exclusive of failure: a null or empty collection is never over it, and 50
        // items against a limit of 50 pass while 51 fail.
        if (!CollectionUtils.isEmpty(collection) && collection.size() > limit) {
            return true;
        }
        return false;
    }


    /**
     * Works like getStoreProductDetail but uses the model DTO and translates frequency and
     * administration labels, day frequency and interval time from the dictionaries. That
     * translation happens only inside the spec block, so a product without a spec row gets none of
     * these values.
     */
    public OutputDTO<StoreProductDetailModelResponse> getStoreProductDetailModel(InputDTO<StoreProductDetailModelRequest> inputDTO) {
        logger.info("通过商品id查询商品详情入参:{}", JSON.toJSONString(inputDTO));
        //入参判空
        final String check = inputCheck(inputDTO);
        if (StringUtils.isNotBlank(check)) {
            return OutputUtil.fail(check);
        }

        final StoreProductDetailModelRequest data = inputDTO.getData();

        if (Objects.isNull(data.getId())) {
            return OutputUtil.fail("参数不能为空");
        }

        final ProductResultModelDTO result = productMapper.getStoreProductDetailModel(data.getId(), MpCommonConstant.DATA_TYPE_STORE);

        if (Objects.isNull(result)) {
            return OutputUtil.success();
        }

        final StoreProductDetailModelResponse response = new StoreProductDetailModelResponse();
        BeanUtils.copyProperties(result, response);

        final Map<Long, SpuSpecsPO> spuSpecsMap = assembleSpuSpecs(data.getResultSwitch(), Arrays.asList(result));
        final Map<Long, MpCalcUnitDTO> calcUnitMap = assembleCalculationUnit(data.getResultSwitch(), Arrays.asList(result));
        final Map<Long, BrandPO> brandMap = assembleBrand(data.getResultSwitch(), Arrays.asList(result));
        final Map<Long, List<MerchantProdMediaPO>> mediaMap = assembleMediaMap(data.getResultSwitch(), Arrays.asList(result));
        final Map<Long, MerchantProductPricePO> priceMap = assemblePriceMap(data.getResultSwitch(), Arrays.asList(response.getId()));
        final Map<Long, StoreProductStockVO> stockMap = assembleStockMap(data.getResultSwitch(), Arrays.asList(response.getId()));
        final Map<Long, SpuServiceItemDTO> spuServiceItemMap = assembleSpuServiceItem(data.getResultSwitch(), Arrays.asList(response.getSpuServiceItemId()));
        final Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoMap = assemblyStoreInfo(data.getResultSwitch(), Arrays.asList(result.getStoreId()));
        final Map<Long, CategoryPO> categoryMap = assembleCategory(data.getResultSwitch(), Arrays.asList(result));
        final Set<String> names = Arrays.stream(ProductDictRelationEnum.values()).map(ProductDictRelationEnum::getName).collect(Collectors.toSet());
        final Map<String, List<DictDetailResp>> detailMap = dictService.selectByNames(names).stream().collect(Collectors.groupingBy(DictDetailResp::getName));


        Optional.ofNullable(spuSpecsMap.get(response.getSpuId())).ifPresent(x -> {
            response.setPackingUnit(x.getPackingUnit());
            response.setAdministration(x.getAdministration());
            response.setConsumption(x.getConsumption());
            response.setFrequency(x.getFrequency());
            response.setConsumptionUnit(x.getConsumptionUnit());
            response.setSpuId(x.getSpuId());
            //字典转换
            Optional.ofNullable(x.getFrequency()).ifPresent(a -> response.setFrequencyDesc(covertDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x.getFrequency())));
            Optional.ofNullable(x.getAdministration()).ifPresent(a -> response.setAdministrationDesc(covertDict(detailMap, ProductDictRelationEnum.ADMINISTRATION.getName(), x.getAdministration())));
            Optional.ofNullable(x.getFrequency()).ifPresent(a -> response.setDayFrequency(covertNumberDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x.getFrequency(), ProductDictRelationEnum.DAY_FREQUENCY.getField())));
            Optional.ofNullable(x.getFrequency()).ifPresent(a -> response.setIntervalTime(covertNumberDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x.getFrequency(), ProductDictRelationEnum.INTERVAL_TIME.getField())));
        });

        Optional.ofNullable(calcUnitMap.get(response.getId())).ifPresent(x -> response.setCalculationUnitName(x.getMeasurementUnit()));

        Optional.ofNullable(brandMap.get(response.getBrandId())).ifPresent(x -> response.setBrandName(x.getName()));

        //自定义图片的时候泽取自己的主数据id，否则取refId
        final Long merchantProdId = Objects.equals(MpTypeEnum.CUSTOM_MEDIA_FLAG_YES.getCode(), response.getCustomMediaFlag()) ? response.getId() : response.getRefId();
        Optional.ofNullable(mediaMap.get(merchantProdId)).ifPresent(x -> response.setPictureList(BeanUtils.copyList(x, ProductMediaDTO.class)));

        Optional.ofNullable(priceMap.get(response.getId())).ifPresent(x -> {
            response.setCostPrice(x.getPurchasePriceWithTax());
            response.setPrice(x.getSalePriceWithTax());
        });

        Optional.ofNullable(stockMap.get(response.getId())).ifPresent(x -> {
            response.setStock(x.getVirtualAvailableStockNum());
            response.setFreezeStock(x.getFreezeStockNum());
            response.setTotalStock(x.getStockNum());
        });
        Optional.ofNullable(spuServiceItemMap.get(response.getSpuServiceItemId())).ifPresent(x -> {
            response.setServiceClass(x.getServiceClass());
            response.setServiceClassName(x.getServiceClassName());
            response.setSpuServiceName(x.getServiceName());
        });

        Optional.ofNullable(storeInfoMap.get(response.getStoreId())).ifPresent(x -> {
            response.setChannelName(x.getChannelName());
            response.setMerchantName(x.getMerchantName());
            response.setStoreName(x.getStoreName());
        });
        Optional.ofNullable(categoryMap.get(response.getCategoryId())).ifPresent(x -> {
            response.setCategoryName(x.getName());
        });

        return OutputUtil.success(response);
    }


    /**
     * 商家商品图片
     */
    public OutputDTO<List<MerchantProdMediaResponse>> getMerchantProdMedia(InputDTO<MerchantProdMediaRequest> inputDTO) {
        // optType 1 looks up pictures by standard product codes and optType 2 by store product
        // ids; any other type returns an empty list. Results hold one picture per product and
        // picture type, tagged with the code of the owning product.
        logger.info("soa查询图片列表查询入参:{}", JSON.toJSONString(inputDTO));
        if (Objects.nonNull(inputDTO) && Objects.nonNull(inputDTO.getData())) {
            MerchantProdMediaRequest data = inputDTO.getData();
            if (Objects.isNull(data.getOptType())) {
                return OutputUtil.fail("操作类型不能为空");
            }
            if (Objects.equals(data.getOptType(), 1) && CollectionUtils.isEmpty(data.getCodes())) {
                return OutputUtil.fail("标品不能为空");
            }
            if (Objects.equals(data.getOptType(), 2) && CollectionUtils.isEmpty(data.getStoreProductIds())) {
                return OutputUtil.fail("店铺商品id不能为空");
            }
            //标准商品
            if (Objects.equals(data.getOptType(), 1)) {
                // Standard products store their pictures under the product info id, so codes are
                // first turned into ids and those ids are used as merchant_prod_id.
                List<ProductInfoPO> productInfoPos = productInfoMapper.list(new Q().in("code", data.getCodes()));
                if (CollectionUtils.isEmpty(productInfoPos)) {
                    return OutputUtil.success(Lists.newArrayList());
                }
                List<Long> refIds = productInfoPos.stream().map(ProductInfoPO::getId).collect(Collectors.toList());
                // Sorted newest first so that the de-duplication below keeps the most recent
                // picture of each type.
                QueryParam queryParam = new Q().in("merchant_prod_id", refIds).desc("create_time");
                if (!CollectionUtils.isEmpty(data.getPicTypes())) {
                    queryParam.in("pic_type", data.getPicTypes());
                }
                List<MerchantProdMediaPO> merchantProdMediaPOList = mediaMapper.list(queryParam);
                if (CollectionUtils.isEmpty(merchantProdMediaPOList)) {
                    return OutputUtil.success(Lists.newArrayList());
                }

                Map<Long, String> refIdMap = productInfoPos.stream().collect(Collectors.toMap(ProductInfoPO::getId, ProductInfoPO::getCode));
                // Key is "merchantProdId-picType", and the first row, which is the newest, wins.
                // For example, two type-1 pictures on product 5 reduce to the later one. The
                // output order follows the map's values, not creation time.
                Map<String, MerchantProdMediaPO> distinctMediaMap = merchantProdMediaPOList.stream().collect(Collectors.toMap(e -> e.getMerchantProdId() + "-" + e.getPicType(), Function.identity(), (k1, k2) -> k1));
                List<MerchantProdMediaResponse> responses = BeanUtils.copyList(new ArrayList<>(distinctMediaMap.values()), MerchantProdMediaResponse.class);
                responses.forEach(e -> e.setCode(refIdMap.get(e.getMerchantProdId())));
                return OutputUtil.success(responses);
            }
            //店铺商品
            if (Objects.equals(data.getOptType(), 2)) {

                List<ProductPO> productList = productMapper.list(new Q().in("id", data.getStoreProductIds()));

                if (CollectionUtils.isEmpty(productList)) {
                    return OutputUtil.success(Lists.newArrayList());
                }
                // Uses the same custom-media rule as assembleMediaMap to choose whose pictures
                // each store product shows.
                List<Object> merchantProdIds = Lists.newArrayList();
                productList.forEach(e -> {
                    if (Objects.equals(e.getCustomMediaFlag(), MpTypeEnum.CUSTOM_MEDIA_FLAG_YES.getCode())) {
                        merchantProdIds.add(e.getId());
                    } else {
                        merchantProdIds.add(e.getRefId());
                    }
                });
                if (CollectionUtils.isEmpty(merchantProdIds)) {
                    return OutputUtil.success(Lists.newArrayList());
                }
                QueryParam queryParam = new Q().in("merchant_prod_id", merchantProdIds).desc("create_time");
                if (!CollectionUtils.isEmpty(data.getPicTypes())) {
                    queryParam.in("pic_type", data.getPicTypes());
                }
                List<MerchantProdMediaPO> merchantProdMediaPOList = mediaMapper.list(queryParam);
                if (CollectionUtils.isEmpty(merchantProdMediaPOList)) {
                    return OutputUtil.success(Lists.newArrayList());
                }
                Map<String, MerchantProdMediaPO> distinctMediaMap = merchantProdMediaPOList.stream().collect(Collectors.toMap(e -> e.getMerchantProdId() + "-" + e.getPicType(), Function.identity(), (k1, k2) -> k1));
                List<MerchantProdMediaResponse> responses = BeanUtils.copyList(new ArrayList<>(distinctMediaMap.values()), MerchantProdMediaResponse.class);
                Map<Long, String> idMap = productList.stream().collect(Collectors.toMap(ProductPO::getId, ProductPO::getCode));
                Map<Long, String> refIdMap = productList.stream().collect(Collectors.toMap(ProductPO::getRefId, ProductPO::getCode, (k1, k2) -> k1));
                // An own-id match is tried first, so a custom-media picture gets its own store
                // product's code. Otherwise the code comes from the first store product that
                // shares that refId.
                responses.forEach(e -> {
                    if (idMap.containsKey(e.getMerchantProdId())) {
                        e.setCode(idMap.get(e.getMerchantProdId()));
                    } else if (refIdMap.containsKey(e.getMerchantProdId())) {
                        e.setCode(refIdMap.get(e.getMerchantProdId()));
                    }
                });
                return OutputUtil.success(responses);
            }
            return OutputUtil.success(Lists.newArrayList());
        }
        return OutputUtil.fail("入参不能为空");
    }

    /**
     * Cursor-paged by nextId and pageSize, and total is only the size of this batch. Each row gets
     * a status: MISSING without a merchant product, FORBIDDEN when merchantItemCanSale is 0, and
     * otherwise a status from its store products across the requested channels, plus the lists of
     * channels missing or not on shelf.
     */
    public OutputDTO<PageResult<MdtQueryStandardProductWithBizPropertyResponse>> queryStandardProductWithBizProperty(InputDTO<MdtQueryStandardProductWithBizPropertyRequest> inputDTO) {
        //入参判空
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())) {
            return OutputUtil.fail("入参不能为空");
        }
        logger.info("queryStandardProductWithBizProperty invoke params: " + JSONObject.toJSONString(inputDTO));
        final MdtQueryStandardProductWithBizPropertyRequest query = inputDTO.getData();
        //校验
        if(CollUtil.isEmpty(query.getChannelCodeList())){
            return OutputUtil.fail("channelCodeList不能为空");
        }
        if(query.getMerchantId() == null){
            return OutputUtil.fail("merchantId不能为空");
        }
        //参数转化
        final MdtQueryStandardProductWithBizPropertyDto mdtQueryStandardProductWithBizPropertyDto = new MdtQueryStandardProductWithBizPropertyDto();
        BeanUtils.copyProperties(query, mdtQueryStandardProductWithBizPropertyDto);
        //数据查询
        System.currentTimeMillis();
        final List<MdtQueryStandardProductWithBizPropertyResponseDto> result = productInfoMapper.selectStandarProductWithBizProperty(mdtQueryStandardProductWithBizPropertyDto, query.getNextId(), query.getPageSize());

        // The total passed here is the number of rows in this batch, not a count over all matches.
        final PageResult<MdtQueryStandardProductWithBizPropertyResponse> pageResponse = new PageResult(result, MdtQueryStandardProductWithBizPropertyResponse.class, result.size());
        List<MdtQueryStandardProductWithBizPropertyResponse> standardProductResponses = pageResponse.getData();
        if (CollectionUtils.isEmpty(standardProductResponses)) {
            return OutputUtil.success(pageResponse);
        }
        //数据状态校验并转化
        final List<Long> merchantProductIdList = new ArrayList<>();
        for (MdtQueryStandardProductWithBizPropertyResponse response : standardProductResponses) {
            final Integer merchantItemCanSale = response.getMerchantItemCanSale();
            if (response.getMerchantProductId() == null) {
                response.setMerchantItemStatus(MdtMerchantItemStatusEnum.MISSING.code);
                continue;
            }
            if (Objects.equals(merchantItemCanSale, 0)) {
                response.setMerchantItemStatus(MdtMerchantItemStatusEnum.FORBIDDEN.code);
                continue;
            }
            merchantProductIdList.add(response.getMerchantProductId().longValue());
        }

        final Map<Long, Integer> mapStatus = new HashMap<>();
        final Map<Long, List<String>> notChannelCodeMap = new HashMap<>();
        final Map<Long, List<String>> notOnShelfChannelCodeMap = new HashMap<>();
        if (CollUtil.isNotEmpty(merchantProductIdList)) {
            // Loads only the columns needed, for non-deleted store products of the remaining
            // merchant products within the requested channels.
            final List<ProductPO> pos = productManage.listPO(new Q().selects("id", "merchantProductId", "channelCode", "canSale").eq("isDeleted", 0).in("merchantProductId", merchantProductIdList).in("channelCode", query.getChannelCodeList()));
            final Map<Long, List<ProductPO>> storeProductMap = pos.stream().collect(Collectors.groupingBy(ProductPO::getMerchantProductId));
            // Every merchant product gets an entry, even with no store rows, so it is classed
            // NOT_SYNC with every requested channel listed as missing.
            for (Long id : merchantProductIdList) {
                if (!storeProductMap.containsKey(id)) {
                    storeProductMap.put(id, new ArrayList<>());
                }
            }
            storeProductMap.forEach((k, v) -> {
                final Set<String> canSaleChannel = Sets.newHashSet();
                final Set<String> channelCodes = Sets.newHashSet();
                final Set<String> notOnShelfChannelCodes = Sets.newHashSet();
                for (ProductPO productPO : v) {
                    if (Objects.equals(productPO.getCanSale(), 1)) {
                        canSaleChannel.add(productPO.getChannelCode());
                    }
                    if (Objects.equals(productPO.getCanSale(), 0)) {
                        notOnShelfChannelCodes.add(productPO.getChannelCode());
                    }
                    channelCodes.add(productPO.getChannelCode());
                }
                final int canSaleSize = canSaleChannel.size();
                // A channel with both a sellable row and an unsellable row counts as on shelf, so
                // it is removed from the not-on-shelf list.
                notOnShelfChannelCodes.removeAll(canSaleChannel);
                // Compares distinct channel counts with the requested list size. For channels [A,
                // B]: rows only in A give NOT_SYNC with [B]; A sellable and B not give
                // NOT_ON_SHELF with [B]; both sellable give ON_SHELF.
                if (channelCodes.size() != query.getChannelCodeList().size()) {
                    mapStatus.put(k, MdtMerchantItemStatusEnum.NOT_SYNC.code);
                    notChannelCodeMap.put(k, query.getChannelCodeList().stream().filter(e -> !channelCodes.contains(e)).collect(Collectors.toList()));

                } else if (canSaleSize < query.getChannelCodeList().size()) {
                    mapStatus.put(k, MdtMerchantItemStatusEnum.NOT_ON_SHELF.code);
                    notOnShelfChannelCodeMap.put(k, new ArrayList<>(notOnShelfChannelCodes));

                } else if (canSaleSize >= query.getChannelCodeList().size()) {
                    mapStatus.put(k, MdtMerchantItemStatusEnum.ON_SHELF.code);
                } else {
                    logger.info("merchantProductId={},未预料到的场景", k);
                }
            });
            // Rows already marked MISSING or FORBIDDEN have no map entry, so their status is left
            // as set in the first loop.
            for (MdtQueryStandardProductWithBizPropertyResponse response : standardProductResponses) {
                if (response.getMerchantProductId() == null) {
                    continue;
                }
                final Long merchantProductId = response.getMerchantProductId().longValue();
                if (mapStatus.containsKey(merchantProductId)) {
                    response.setMerchantItemStatus(mapStatus.get(merchantProductId));
                }
                if (notChannelCodeMap.containsKey(merchantProductId)) {
                    response.setNotChannelCode(notChannelCodeMap.get(merchantProductId));
                }
                if (notOnShelfChannelCodeMap.containsKey(merchantProductId)) {
                    response.setNotOnShelfChannelCode(notOnShelfChannelCodeMap.get(merchantProductId));
                }
            }
        }

        return OutputUtil.success(pageResponse);
    }


    /**
     * 组装描述信息
     *
     * @param resultSwitch
     * @param storeProductList
     * @return
     */
    private Map<Long, List<DescribeDTO>> assembleDescription(ResultSwitch resultSwitch, List<ProductResultDTO> storeProductList) {
        // Unlike most helpers, a null switch skips this lookup; descriptions load only when a
        // switch is present and queryDescribeInfo is true. Results are keyed by refId, and
        // products with no description get no entry.
        if (Objects.isNull(resultSwitch) || (!resultSwitch.getQueryDescribeInfo())) {
            return Maps.newHashMap();
        }

        Map<Long, List<DescribeDTO>> describeMap = Maps.newHashMap();

        Set<Long> refIds = storeProductList.stream().map(ProductResultDTO::getRefId).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(refIds)) {
            return describeMap;
        }

        // Loads descriptions for every distinct refId in one query, then groups them by merchant
        // product id.
        List<MerchantProdDescribePO> describePOS = merchantProdDescribeMapper.queryListByProdIdList(refIds);
        Map<Long, List<MerchantProdDescribePO>> describePOSMap = describePOS.stream().collect(Collectors.groupingBy(MerchantProdDescribePO::getMerchantProductId));

        for (ProductResultDTO resultDTO : storeProductList) {
            List<MerchantProdDescribePO> describeList = describePOSMap.get(resultDTO.getRefId());
            if (CollectionUtils.isEmpty(describeList)) {
                continue;
            }
            describeMap.put(resultDTO.getRefId(), BeanUtils.copyList(describeList, DescribeDTO.class));
        }

        return describeMap;
    }
}
