/*
 * Serves store-level merchant product reads and two write paths. Single-record lookups go straight
 * to mappers. Several list lookups then re-read warehouse types by id and overwrite each row's
 * non-null value. The paged listing chooses between an in-memory filter over the store product
 * cache and a database query, then fills each row from product caches, extension rows,
 * organisation data fetched through the SOA SDK, and combine-group data; rows that have no cached
 * standard info are dropped. The channel listing counts, pages, fills sale attributes, reference
 * and merchant-product data, and then virtual stock. The writes batch-update third-party codes and
 * evict their cache, or dispatch a merchant product to a store and then set its freight template
 * and operation area.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.StoreMpMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.impl.MerchantRpcServiceImpl;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.mp.common.CombineProductHelper;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.vo.StandardProductInfoCacheVO;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.dto.mp.MerchantProductCombineDTO;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MerchantProductPreCheckDTO;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.dto.price.MerchantProductPriceDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.MerchantProdDescribeVO;
import com.calvatro.product.model.vo.mp.MerchantProduct4LimitVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupOutVO;
import com.calvatro.product.model.vo.mp.MpCombineOutVO;
import com.calvatro.product.model.vo.mp.SpecVO;
import com.calvatro.product.model.vo.mp.TreatmentVO;
import com.calvatro.product.model.vo.mp.listbypage.MerchantProductListByPageParamsVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.MulStoreAvailableStockNumInVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.soa.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.OrgInfoQueryByConditionRequest;
import ody.soa.merchant.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.merchant.response.OrgPageResponse;
import ody.soa.merchant.response.StoreQueryStoreInfoByStoreIdsResponse;
import ody.soa.ouser.response.DomainGetDomainInfoListResponse;
import ody.soa.product.backend.request.ResultSwitch;
import ody.soa.product.backend.response.ProductLimitDTO;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelParamsVO;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelResultVO;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import java.util.function.Predicate;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.db.mybatis.UpdateFieldParam;
import java.util.Collections;

/**
 * Spring service bean that holds only injected collaborators plus a static logger and a static
 * predicate, so its methods carry no state from one call to the next.
 */
@Service
public class StoreMpInfoManageImpl implements StoreMpInfoManage {

    /**
     * Log lines from this class are written under the MerchantRpcServiceImpl logger name, so
     * filter on that name when looking for them.
     */
    private static final Logger logger = LoggerFactory.getLogger(MerchantRpcServiceImpl.class);
    /**
     * Source of item detail rows, pre-check rows, bar-code lookups and purchase-limit records used
     * by the single-item and listing paths.
     */
    @Autowired
    private MerchantProductMapper merchantProductMapper;
    /**
     * Reads and writes store product rows: the batch third-party code update, the
     * per-merchant-product store listing and the freight/operation-area update after dispatch.
     */
    @Resource
    private ProductMapper productMapper;
    /**
     * Evicted by product id after the batch third-party code update, so readers of the product
     * cache see the new codes.
     */
    @Resource
    private PruductCacheService pruductCacheService;
    /**
     * Main store product mapper, used for counts, single-row and list lookups, warehouse-type
     * reads, combine sub-products and the channel listing with its completion queries.
     */
    @Autowired
    private StoreMpMapper storeMpMapper;
    /**
     * Supplies combine-group rows for type-4 store products, which CombineProductHelper turns into
     * the group and member maps.
     */
    @Autowired
    private ProductCombineGroupMapper productCombineGroupMapper;
    /**
     * Price lookups by store product id; called with a numeric price type of 3 for normal rows and
     * 2 for price-level-2 rows.
     */
    @Autowired
    private NormalPriceManage normalPriceManage;
    @Autowired
    private MpMediaManage mpMediaManage;
    @Resource
    private MerchantRpcService merchantRpcService;
    /**
     * Reads the custom main pictures of store products whose custom media flag is 1.
     */
    @Autowired
    private MerchantProdMediaMapper merchantProdMediaMapper;
    /**
     * Reads platform merchant products, both as the fallback in getStoreMerchantProductById and as
     * the merchant id source for dispatch.
     */
    @Autowired
    private NewMerchantProductMapper newMerchantProductMapper;
    /**
     * Extension rows keyed by productId, giving subtitle, subtitle URL, Chinese name and days of
     * medication.
     */
    @Autowired
    private ProductExtMapper productExtMapper;
    @Autowired
    private MerchantProdDescribeMapper merchantProdDescribeMapper;
    /**
     * Builds the display text of sale attributes for the channel listing.
     */
    @Autowired
    private MpAttributeService mpAttributeService;
    /**
     * Sums virtual available stock per item for the channel listing.
     */
    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    /**
     * Creates store products from a merchant product and a store list in
     * saveMerchantChannelProductWithTx.
     */
    @Autowired
    private MpDispatchManage mpDispatchManage;

    /**
     * Returns one detail row for an item id, or for a product id plus store id, with module type
     * set from the store's organisation data and warehouse types refreshed. For rows [A flag 0, B
     * flag 1, C], A and B get module type, B's main picture becomes its custom one, the loop stops
     * before C, and B is returned; with no flag-1 row the first row is returned.
     */
    @Override
    public MerchantProductVO getMpByItemId(MerchantProductVO merchantProductVO) {

        // A null request is rejected before any query runs.
        if (null == merchantProductVO) {
            throw OdyExceptionFactory.businessException("105000");
        }
        // Either an item id, or both a product id and a store id, must be present; a product id
        // alone is rejected.
        if (null == merchantProductVO.getItemId() &&
                (null == merchantProductVO.getProductId() || null == merchantProductVO.getStoreId())) {
            throw OdyExceptionFactory.businessException("105079");
        }

        MerchantProductVO productVO = null;
        // The mapper may return several rows for one request; the loop below picks which of them
        // is returned.
        List<MerchantProductVO> productVOList = merchantProductMapper.getMpDetailsByItemId(merchantProductVO);

        // Runs before the emptiness check; getOrgMap returns an empty map for an empty list, so no
        // SOA call is made then.
        Map<Long, StoreQueryStoreInfoByStoreIdsResponse> orgMap = getOrgMap(productVOList);

        // With no rows the method falls through and returns null rather than an empty object.
        if (CollectionUtils.isNotEmpty(productVOList)) {
            // The first row is the default result, used when no row has custom media.
            productVO = productVOList.get(0);

            // Rows after the first custom-media row are not visited, so they keep whatever module
            // type the mapper gave them.
            for (MerchantProductVO vo : productVOList) {
                StoreQueryStoreInfoByStoreIdsResponse storeInfo = orgMap.get(vo.getStoreId());
                // Integer.parseInt throws NumberFormatException for a non-numeric ext field, and
                // that exception leaves this method unhandled.
                if (storeInfo != null && StringUtils.isNotEmpty(storeInfo.getExtField2())) {
                    Integer moduleType = Integer.parseInt(storeInfo.getExtField2());
                    vo.setModuleType(moduleType);
                }
                // The first row whose custom media flag equals 1 wins, and its main picture is
                // replaced by its custom main picture.
                if (Objects.equals(vo.getCustomMediaFlag(), 1)) {
                    vo.setMainPictureUrl(vo.getCustomMainPictureUrl());
                    productVO = vo;
                    break;
                }
            }
            // Warehouse types are refreshed on every row in place, so the returned row, being one
            // of them, carries the refreshed value.
            substituteWarehouseTypeByVO(productVOList);
            return productVO;
        }
        return productVO;
    }

    /**
     * Maps store id to store info from a single SOA lookup over the rows' store ids. On a
     * duplicate store id in the response the first entry is kept.
     */
    private Map<Long, StoreQueryStoreInfoByStoreIdsResponse> getOrgMap(List<MerchantProductVO> productVOList) {
        if (CollectionUtils.isEmpty(productVOList)) {
            return new HashMap<>();
        }
        // Store ids are not de-duplicated before the call; two rows from one store send that id
        // twice.
        List<Long> orgIds = productVOList.stream().map(i -> i.getStoreId()).collect(Collectors.toList());
        StoreQueryStoreInfoByStoreIdsRequest request = new StoreQueryStoreInfoByStoreIdsRequest();
        request.setStoreIds(orgIds);
        List<StoreQueryStoreInfoByStoreIdsResponse> resList = SoaSdk.invoke(request);

        return resList.stream().collect(Collectors.toMap(i -> i.getStoreId(), Function.identity(), (key1, key2) -> key1));
    }

    /**
     * Runs the pre-check query and refreshes warehouse types in place before returning the same
     * list.
     */
    @Override
    public List<MerchantProductVO> productPreCheck(MerchantProductVO skus) {
        List<MerchantProductVO> productVOList = merchantProductMapper.productPreCheck(skus);
        substituteWarehouseTypeByVO(productVOList);
        return productVOList;
    }

    /**
     * Looks up organisations by the query's third drug-store id and turns each one into a
     * pre-check DTO, with the store id used as the DTO id and the store name as its org name.
     */
    @Override
    public List<MerchantProductPreCheckDTO> listStoreByThirdDrugStore(MerchantProductVO query) {
        StoreQueryStoreInfoByStoreIdsRequest req = new StoreQueryStoreInfoByStoreIdsRequest();
        // A single call is made with page size 1000; no later page is requested.
        req.setPageSize(1000);
        req.setThirdOrgCodes(query.getThirdDrugStoreId());

        List<StoreQueryStoreInfoByStoreIdsResponse> soaResponseList = SoaSdk.invoke(req);
        List<MerchantProductPreCheckDTO> dtoList = new ArrayList<>();
        for (StoreQueryStoreInfoByStoreIdsResponse response : soaResponseList) {
            MerchantProductPreCheckDTO dto = new MerchantProductPreCheckDTO();
            dto.setId(response.getStoreId());
            dto.setOrgCode(response.getOrgCode());
            dto.setThirdOrgCode(response.getThirdOrgCode());
            dto.setOrgType(response.getOrgType());
            dto.setOrgName(response.getStoreName());
            dtoList.add(dto);
        }
        return dtoList;
    }

    /**
     * Builds a map from store product id to warehouse type, always scoped to the constant company
     * id, not to the caller's context. Empty or null input gives an empty map without a query.
     */
    @Override
    public Map<Long, Integer> getWarehouseTypeByMpIds(List<Long> mpIds) {
        Map<Long, Integer> warehouseTypeMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(mpIds)) {
            List<MerchantProductBaseDTO> productByMpIds = storeMpMapper.getMerchantProductByMpIds(mpIds, CommonConstant.COMPANY_ID);
            // Null rows and rows without a warehouse type are left out, so a missing key means
            // "keep the current value" to the substitution helpers. A repeated id in the mapper
            // result makes Collectors.toMap throw IllegalStateException.
            warehouseTypeMap = productByMpIds.stream()
                    .filter(Objects::nonNull)
                    .filter(merchantProductPO -> merchantProductPO.getWarehouseType() != null)
                    .collect(Collectors.toMap(BasePO::getId, MerchantProductBaseDTO::getWarehouseType));
        }
        return warehouseTypeMap;
    }

    @Override
    public Long merchantCountStoreProduct(MerchantProductListByPageParamsVO vo) {
        return storeMpMapper.merchantCountStoreProduct(vo);
    }

    /**
     * Looks the id up as a store product first and, only if that finds nothing, as a platform
     * merchant product with the same id; returns null when neither exists.
     */
    @Override
    public MerchantProductVO getStoreMerchantProductById(Long itemId) {
        if (null == itemId) {
            throw OdyExceptionFactory.businessException("105079");
        }
        //先查询门店商品
        MerchantProductVO param = new MerchantProductVO();
        param.setId(itemId);
        // A non-null store product is returned as the mapper built it, without the property copy
        // used in the fallback.
        MerchantProductVO storeProductVO = storeMpMapper.getStoreMerchantProductByParam(param);
        if (storeProductVO != null) {
            return storeProductVO;
        } else {
            //如果不存在再查询平台商品
            MerchantProductPO po = newMerchantProductMapper.get(new Q().eq("id", itemId));
            if (po != null) {
                MerchantProductVO result = new MerchantProductVO();
                BeanUtils.copyProperties(po,result);
                return result;
            }else{
                return null;
            }

        }
    }

    /**
     * Finds the merchant product of a store by bar code; both arguments are required.
     */
    @Override
    public MerchantProductVO getMerchantProductByStoreIdAndBarCode( String barCode, Long storeId) {
        // Only null is rejected; an empty or blank bar code still reaches the mapper.
        if (null == barCode) {
            throw OdyExceptionFactory.businessException("105137");
        }
        if (storeId == null) {
            throw OdyExceptionFactory.businessException("105065");
        }

        MerchantProductVO param =  new MerchantProductVO();
        param.setBarCode(barCode);
        param.setStoreId(storeId);
        return merchantProductMapper.getMerchantProductByStoreIdAndBarCode(param);
    }

    /**
     * Requires a non-null item id and returns whatever the mapper finds, possibly null.
     */
    @Override
    public MerchantProductBaseDTO getStoreMerchantProductByItemId(Long itemId) {
        if (null == itemId) {
            throw OdyExceptionFactory.businessException("105079");
        }

        return storeMpMapper.getStoreMerchantProductByItemId(itemId);
    }

    /**
     * Empty or null input gives a new empty list without querying. The company comes from the
     * request context when set, else from the constant company id.
     */
    @Override
    public List<MerchantProductBaseDTO> getStoreMerchantProductByItemIds(List<Long> itemIds) {
        if (CollectionUtils.isEmpty(itemIds)) {
            return new ArrayList<>();
        }
        return storeMpMapper.getStoreMerchantProductByItemIds(itemIds, null != SystemContext.getCompanyId() ? SystemContext.getCompanyId() : CommonConstant.COMPANY_ID);
    }

    /**
     * Returns the store product list for the given filters, enriched for display. Total is set to
     * the size of the list after enrichment, not to a database count, and both list and total stay
     * unset when nothing is left.
     */
    @Override
    public PageResult<MerchantProductVO> listSmpByPage(MerchantProductListByPageParamsVO paramsVO) {
        // isCache picks the in-memory cache filter only for item-id lookups that carry none of the
        // search filters it cannot evaluate; otherwise the database query runs.
        List<MerchantProductVO> queryList;
        if (isCache(paramsVO)) {
            queryList = listStoreByCache(paramsVO);
        } else {
            queryList = storeMpMapper.listSmpByPageNew(paramsVO);
        }
        PageResult<MerchantProductVO> result = new PageResult<>();
        //  控制返回数据字段
        if (paramsVO.getResultSwitch() != null) {
            // A present result switch selects the field-by-field loaders; without one every
            // enrichment below runs unconditionally.
            fillProductData(queryList, paramsVO);
        } else {
            // Times the cache enrichment; the elapsed milliseconds go to the info log.
            long l = System.currentTimeMillis();
            // Rows whose code has no standard info in the cache are removed here, so queryList may
            // shrink before the steps that follow.
            setStoreProductInfoByCache(queryList, paramsVO);
            logger.info("缓存时间:" + (System.currentTimeMillis() - l));
            // Runs even for an empty list, in which case the SOA request carries no org ids.
            setOrgInfo(queryList);
            if (CollectionUtils.isNotEmpty(queryList)) {
                // Only rows with custom media flag 1 take part; the others keep the main picture
                // from the cache enrichment.
                List<Long> customMediaMpIds = queryList.stream().filter(item -> Objects.equals(item.getCustomMediaFlag(), 1)).map(MerchantProductVO::getId).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(customMediaMpIds)) {
                    List<MerchantProdMediaPO> customMediaInfos = merchantProdMediaMapper.getMainPicByMerchantProdId(customMediaMpIds);
                    Map<Long, List<MerchantProdMediaPO>> customMediaMap = customMediaInfos.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));

                    queryList.stream().forEach(item -> {
                        List<MerchantProdMediaPO> merchantProdMediaPOS = customMediaMap.get(item.getId());
                        if (CollectionUtils.isNotEmpty(merchantProdMediaPOS)) {
                            // Sorting by media id descending makes the highest-id picture the main
                            // one; for media ids 5 and 9 the picture of id 9 is used.
                            merchantProdMediaPOS = merchantProdMediaPOS.stream().sorted(Comparator.comparing(BaseEntity::getId).reversed()).collect(Collectors.toList());
                            item.setCustomMainPictureUrl(merchantProdMediaPOS.get(0).getPictureUrl());
                            item.setMainPictureUrl(merchantProdMediaPOS.get(0).getPictureUrl());
                        }

                    });

                }
            }
            if (CollectionUtils.isNotEmpty(queryList)) {
                assembleCombineGroupInfo(queryList);
            }
        }
        // Total counts rows actually returned, so a query of 20 ids with 3 lacking standard info
        // reports 17.
        if (CollectionUtils.isNotEmpty(queryList)) {
            result.setListObj(queryList);
            result.setTotal(queryList.size());
        }
        return result;
    }

    /**
     * 封装并返回商详数据
     *
     * @param queryList
     * @param paramsVO
     */
    private void fillProductData(List<MerchantProductVO> queryList, MerchantProductListByPageParamsVO paramsVO) {
        // Fills rows from caches and tables, each loader gated by its result-switch flag, and
        // removes rows whose code has no cached product info. The loaders return empty maps when
        // their flag is off, so the matching fields are set to null rather than left alone. Store
        // info, custom media and combine groups are added last, again only when switched on.
        if (CollectionUtils.isEmpty(queryList)) {
            return;
        }
        // Three parallel id lists are built: product codes, merchant product ids (mpId) and store
        // product ids (id).
        List<String> codes = new ArrayList<>();
        List<Long> merchantIds = new ArrayList<>();
        List<Long> storeMpIds = new ArrayList<>();
        //封装数据
        for (MerchantProductVO vo : queryList) {
            codes.add(vo.getCode());
            merchantIds.add(vo.getMpId());
            storeMpIds.add(vo.getId());
        }

        // The extension lookup gets both merchant product and store product ids, but the loop
        // below reads the resulting map only by store product id.
        ArrayList<Long> ids = new ArrayList<>(merchantIds);
        ids.addAll(storeMpIds);

        if (CollectionUtils.isEmpty(ids)) {
            return;
        }

        //==================商品基础信息===============
        //标准信息
        Map<String, ProductInfoPO> allMulti = ProductCacheUtils.getProductInfoMulti(codes);
        // Brand, category and reference ids come from the cached product info, not from the rows,
        // and may include repeats when rows share a code.
        List<Long> brandIs = Lists.newArrayList();
        List<Long> categoryIds = Lists.newArrayList();
        List<Long> refIds = Lists.newArrayList();
        allMulti.forEach((k, productInfoPO) -> {
            brandIs.add(productInfoPO.getBrandId());
            categoryIds.add(productInfoPO.getCategoryId());
            refIds.add(productInfoPO.getId());
        });

        // Each loader below tests the switch first, before any cache or database call.
        ResultSwitch resultSwitch = paramsVO.getResultSwitch();
        //商品图片
        Map<String, List<MerchantProdMediaPO>> imagesMultiMap = getProductInfoMedia(codes, resultSwitch);
        //品牌
        Map<Long, BrandPO> brandMulti = getBrand(brandIs, resultSwitch);
        //分类
        Map<Long, CategoryPO> categoryMulti = getCategory(categoryIds, resultSwitch);
        //计量单位
        Map<Long, CalculationUnitPO> calculationUnitMulti = getcalculationUnit(refIds, resultSwitch);
        //拆零信息
        Map<Long, MerchantProductPO> merchantProductMultiCache = getDismount(merchantIds, resultSwitch);

        //销售价
        Map<Long, BigDecimal> salePriceMultiCache = getSalePrice(storeMpIds, resultSwitch);
        //采购价
        Map<Long, BigDecimal> constPriceMultiCache = getConstPrice(storeMpIds, resultSwitch);
        //是否可售
        Map<Long, Integer> canSaleMultiCache = getCanSale(storeMpIds, resultSwitch);
        // Extension rows are keyed by productId; a missing entry becomes an empty ProductExtPO in
        // the loop.
        Map<Long, ProductExtPO> productExtMap = getExtInfo(ids, resultSwitch);
        //描述内容
        Map<Long, List<MerchantProdDescribeVO>> describeMap = getDescribe(refIds, resultSwitch);
        //结算价
        Map<Long, BigDecimal> referenceSettlementPriceMultiCache = getReferenceSettlementPrice(storeMpIds, resultSwitch);
        //库存
        Map<Long, StoreProductStockVO> stockCache = getStock(storeMpIds, resultSwitch);
        //前台分类
        Map<Long, List<CategoryPO>> frontCategoryCache = getFrontCategory(storeMpIds, resultSwitch);

        // Purchase limits are loaded when the switch's limit flag is true; errors are logged and
        // give an empty map.
        Map<Long, List<MerchantProduct4LimitVO>> productLimitMap = getProductLimit(storeMpIds,resultSwitch);

        // An explicit iterator is used so rows can be removed while walking the list.
        Iterator<MerchantProductVO> iterator = queryList.iterator();
        while (iterator.hasNext()) {
            MerchantProductVO vo = iterator.next();

            // A row whose code has no cached product info is dropped from the caller's list, not
            // just skipped.
            ProductInfoPO productCacheAll = allMulti.get(vo.getCode());
            if (productCacheAll == null) {
                iterator.remove();
                continue;
            }
            Long refId = productCacheAll.getId();
            // Spring's copyProperties also copies null values, so every same-named property of the
            // cached info overwrites the row, except the three named ones, which keep the row's
            // own id, warehouse type and product type.
            org.springframework.beans.BeanUtils.copyProperties(productCacheAll, vo, "warehouseType", "id", "typeOfProduct");

            CategoryPO category = categoryMulti.get(productCacheAll.getCategoryId());
            if (category != null) {
                vo.setCategoryName(category.getName());
                vo.setCfdaFullIdPath(category.getFullIdPath());
                vo.setCfdaFullNamePath(category.getFullNamePath());
                vo.setCategoryCode(category.getCategoryCode());
            }

            // The dismount flag is read from the merchant product cache by mpId, not by store
            // product id.
            MerchantProductPO merchantProductCache = merchantProductMultiCache.get(vo.getMpId());
            if (merchantProductCache != null) {
                vo.setDismountFlag(merchantProductCache.getDismountFlag());
            }

            // The same can-sale value goes to three fields; a null from a switched-off loader
            // clears all three.
            Integer canSaleCache = canSaleMultiCache.get(vo.getId());
            vo.setCanSale(canSaleCache);
            vo.setMpCanSale(canSaleCache);
            vo.setFrontCanSale(canSaleCache);

            vo.setSalePriceWithTax(salePriceMultiCache.get(vo.getId()));
            vo.setPurchasePriceWithTax(constPriceMultiCache.get(vo.getId()));

            // Only media with isMainPicture equal to 1 count; the first such entry in cache order
            // sets both picture fields.
            List<MerchantProdMediaPO> mediaList = imagesMultiMap.get(vo.getCode());
            if (CollectionUtils.isNotEmpty(mediaList)) {
                List<MerchantProdMediaPO> collect = mediaList.stream().filter(item -> Objects.equals(item.getIsMainPicture(), 1)).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(collect)) {
                    vo.setPictureUrl(collect.get(0).getPictureUrl());
                    vo.setMainPictureUrl(collect.get(0).getPictureUrl());

                }
            }
            // The brand id was just copied from the cached product info, so the brand matches the
            // standard product, not the store row.
            BrandPO brand = brandMulti.get(vo.getBrandId());
            if (brand != null) {
                vo.setBrandName(brand.getName());
            }
            // Units and descriptions are keyed by the cached product info id (refId), not by any
            // id of the row.
            CalculationUnitPO calculationUnit = calculationUnitMulti.get(refId);
            if (calculationUnit != null) {
                vo.setMainUnitName(calculationUnit.getCalculationUnitName());
            }

            //药品描述
            vo.setDescribeVOList(describeMap.get(refId));
            // With no extension row the empty default sets subtitle, subtitle URL, Chinese name
            // and days of medication to null.
            ProductExtPO storeExt = productExtMap.getOrDefault(vo.getId(), new ProductExtPO());
            //商品副标题
            vo.setProductSubtitle(storeExt.getSubtitle());
            vo.setProductSubtitleUrl(storeExt.getSubtitleUrl());
            vo.setChineseName(storeExt.getChineseName());
            vo.setDaysOfMedication(storeExt.getDaysOfMedication());
            // The extension's Chinese name wins; only when it is empty does the standard product's
            // Chinese name come back.
            if (StringUtils.isEmpty(vo.getChineseName())) {
                vo.setChineseName(productCacheAll.getChineseName());
            }
            //结算价
            vo.setReferenceSettlementPrice(referenceSettlementPriceMultiCache.get(vo.getId()));

            //前台分类
            setFrontCategory(paramsVO, vo, frontCategoryCache);

            //库存
            if (stockCache.containsKey(vo.getId())) {
                // Stock shown is the virtual available stock number of the store product.
                StoreProductStockVO storeProductStockVO = stockCache.get(vo.getId());
                vo.setStock(storeProductStockVO.getVirtualAvailableStockNum());
            }

            //限购
            setProductLimit(vo,productLimitMap);
        }

        // Every row may have been removed above, and then no organisation, media or combine
        // lookups run.
        if (CollectionUtils.isEmpty(queryList)) {
            return;
        }
        // These three flags are checked only here, after the loop, because each step works on the
        // whole remaining list in one batch.
        if (resultSwitch.getQueryStoreInfo()) {
            setOrgInfo(queryList);
        }
        if (resultSwitch.getQueryCustomMedia()) {
            assembleCustomMedia(queryList);
        }
        if (resultSwitch.getQueryCombineInfo()) {
            assembleCombineGroupInfo(queryList);
        }
    }

    /**
     * Sets the first limit record found for the store product id as its ProductLimitDTO. Any
     * exception is logged with its message only and the row is left without a limit.
     */
    private void setProductLimit(MerchantProductVO vo,Map<Long, List<MerchantProduct4LimitVO>> limitMap) {
        try {
            if (limitMap.containsKey(vo.getId())){
                List<MerchantProduct4LimitVO> limitVOS = limitMap.get(vo.getId());
                if (CollectionUtils.isNotEmpty(limitVOS)){
                    // When several limit records share a store product id, only the first one is
                    // used.
                    MerchantProduct4LimitVO merchantProduct4LimitVO = limitVOS.get(0);
                    ProductLimitDTO productLimitVO = new ProductLimitDTO();
                    BeanUtils.copyProperties(merchantProduct4LimitVO,productLimitVO);
                    vo.setProductLimitDTO(productLimitVO);
                }
            }
        }catch (Exception e){
            logger.error("设置限购信息异常:{}",e.getMessage());
        }
    }

    /**
     * Loads descriptions for the given reference ids when the describe flag is on, dropping
     * entries whose content is empty, and groups them by merchant product id. Empty input or a
     * switched-off flag gives an empty map.
     */
    private Map<Long, List<MerchantProdDescribeVO>> getDescribe(List<Long> refIds, ResultSwitch resultSwitch) {
        if (!CollectionUtils.isEmpty(refIds)) {
            if (resultSwitch.getQueryDescribeInfo()) {
                //访问数据库
                List<MerchantProdDescribeVO> describePOList = merchantProdDescribeMapper.batchGetDescribe(refIds);
                return describePOList.stream().filter(item -> StringUtils.isNotEmpty(item.getContent())).collect(Collectors.groupingBy(MerchantProdDescribeVO::getMerchantProductId));
            }
        }
        return Maps.newHashMap();
    }

    /**
     * Loads cached images keyed by product code when the media flag is on; otherwise an empty map,
     * which leaves picture fields untouched in fillProductData.
     */
    private Map<String, List<MerchantProdMediaPO>> getProductInfoMedia(List<String> codes, ResultSwitch resultSwitch) {
        if (!CollectionUtils.isEmpty(codes)) {
            if (resultSwitch.getQueryMedia()) {
                return ProductCacheUtils.getImagesMulti(codes);
            }
        }
        return Maps.newHashMap();

    }

    /**
     * Returns cached brands by id when the brand flag is on, else an empty map.
     */
    private Map<Long, BrandPO> getBrand(List<Long> brandIds, ResultSwitch resultSwitch) {
        if (!CollectionUtils.isEmpty(brandIds)) {
            if (resultSwitch.getQueryBrand()) {
                return ProductCacheUtils.getBrandMulti(brandIds);
            }
        }
        return Maps.newHashMap();
    }

    /**
     * Returns cached categories by id when the category flag is on, else an empty map, which
     * leaves the category fields as the copied values.
     */
    private Map<Long, CategoryPO> getCategory(List<Long> categoryIds, ResultSwitch resultSwitch) {
        if (!CollectionUtils.isEmpty(categoryIds)) {
            if (resultSwitch.getQueryCategory()) {
                return ProductCacheUtils.getCategoryMulti(categoryIds);
            }
        }
        return Maps.newHashMap();
    }

    /**
     * 计量单位
     *
     * @param productIds
     * @param resultSwitch
     * @return
     */
    private Map<Long, CalculationUnitPO> getcalculationUnit(List<Long> productIds, ResultSwitch resultSwitch) {
        // Resolves a unit in two hops, product id to its calc-unit record and then that record's
        // unit id to the unit itself. For product 7 whose calc-unit record has unit id 3, key 7
        // maps to the cached unit of id 3.
        if (!CollectionUtils.isEmpty(productIds)) {
            if (resultSwitch.getQueryCalc()) {
                //<mp,计量单位Id>
                Map<Long, MpCalcUnitPO> platformMpCalcUnitMulti = ProductCacheUtils.getPlatformMpCalcUnitMulti(productIds);
                // Unit ids are de-duplicated so each unit is fetched once even when many products
                // share it.
                Set<Long> unitIds = platformMpCalcUnitMulti.values().stream().map(MpCalcUnitPO::getUnitId).collect(Collectors.toSet());
                Map<Long, CalculationUnitPO> calculationUnitMulti = ProductCacheUtils.getCalculationUnitMulti(new ArrayList<>(unitIds));
                Map<Long, CalculationUnitPO> unitMap = new HashMap<>();
                // Products without a calc-unit record get no key; one whose unit is missing from
                // the cache maps to null, which the caller checks.
                for (Long productId : productIds) {
                    MpCalcUnitPO platformMpCalcUnit = platformMpCalcUnitMulti.get(productId);
                    if (platformMpCalcUnit != null) {
                        unitMap.put(productId, calculationUnitMulti.get(platformMpCalcUnit.getUnitId()));
                    }
                }
                return unitMap;
            }
        }
        return Maps.newHashMap();
    }

    /**
     * 拆零信息
     *
     * @param merchantIds
     * @param resultSwitch
     * @return
     */
    private Map<Long, MerchantProductPO> getDismount(List<Long> merchantIds, ResultSwitch resultSwitch) {
        // Returns the cached merchant products by id when the dismount flag is on, else an empty
        // map.
        if (!CollectionUtils.isEmpty(merchantIds)) {
            if (resultSwitch.getQueryDismount()) {
                //拆零信息
                return ProductCacheUtils.getMerchantProductMultiCache(merchantIds);
            }
        }
        return Maps.newHashMap();
    }

    /**
     * 销售价
     *
     * @param productIds
     * @param resultSwitch
     * @return
     */
    private Map<Long, BigDecimal> getSalePrice(List<Long> productIds, ResultSwitch resultSwitch) {
        // Sale prices come from the cache by store product id, gated by the same price flag as
        // purchase prices.
        if (!CollectionUtils.isEmpty(productIds) && resultSwitch.getQueryPrice()) {
            //销售价
            return ProductCacheUtils.getSalePriceMultiCache(productIds);
        }
        return Maps.newHashMap();
    }

    /**
     * 结算价
     *
     * @param productIds
     * @param resultSwitch
     * @return
     */
    private Map<Long, BigDecimal> getReferenceSettlementPrice(List<Long> productIds, ResultSwitch resultSwitch) {
        // Settlement prices are gated by their own flag, separate from the sale and purchase price
        // flag.
        if (!CollectionUtils.isEmpty(productIds) && resultSwitch.getQueryReferenceSettlementPrice()) {
            //结算价
            return ProductCacheUtils.getReferenceSettlementPriceMultiCache(productIds);
        }
        return Maps.newHashMap();
    }

    /**
     * 前台分类
     *
     * @param productIds
     * @param resultSwitch
     * @return
     */
    private Map<Long, List<CategoryPO>> getFrontCategory(List<Long> productIds, ResultSwitch resultSwitch) {
        if (!CollectionUtils.isEmpty(productIds)) {
            // Loads when the switch is null or its front-category flag is true; a non-null switch
            // with the flag false gives an empty map.
            if (!Objects.nonNull(resultSwitch) || resultSwitch.getQueryFrontCategory()) {
                //前台分类
                return ProductCacheUtils.getFrontCategory(productIds);
            }
        }
        return Maps.newHashMap();
    }

    /**
     * 限购
     *
     * @param productIds
     * @param resultSwitch
     * @return
     */
    private Map<Long, List<MerchantProduct4LimitVO>> getProductLimit(List<Long> productIds, ResultSwitch resultSwitch) {
        // Loads purchase-limit records for the store product ids and groups them by their mpid
        // field. Empty ids or a switch with the limit flag false give an empty map; a null switch
        // still loads. Any exception is logged with its message and an empty map returned.
        try {
            if (CollectionUtils.isEmpty(productIds) || (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryProductLimit())) {
                return Maps.newHashMap();
            }
            //限购
            List<MerchantProduct4LimitVO> productLimits = merchantProductMapper.getProductIds(productIds);
            if (CollectionUtils.isNotEmpty(productLimits)){
                return productLimits.stream().collect(Collectors.groupingBy(MerchantProduct4LimitVO::getMpid));
            }
        }catch (Exception e){
            // Only the exception message is logged, not the stack trace.
            logger.error("查询限购信息异常:{}",e.getMessage());
        }
        return Maps.newHashMap();
    }

    /**
     * Builds one stock request entry per store product id, with only the product id and a default
     * result switch set, and returns the stock utility's map keyed by product id.
     */
    private Map<Long, StoreProductStockVO> getStock(List<Long> productIds, ResultSwitch resultSwitch) {
        if (CollectionUtils.isEmpty(productIds) || !resultSwitch.getQueryStock()) {
            return Maps.newHashMap();
        }
        StoreProductStockDTO storeProductStockDTO = new StoreProductStockDTO();
        storeProductStockDTO.setStoreProductStockResultSwitch(new StoreProductStockResultSwitch());
        List<StoreProductStockDTO.StoreProductStock> stocks = Lists.newArrayList();
        for (Long productId : productIds) {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(productId);
            stocks.add(stock);
        }
        storeProductStockDTO.setStoreProductStockList(stocks);
        return ProductStockUtil.getStoreProductStock(storeProductStockDTO);
    }

    /**
     * Purchase prices share the price flag with sale prices, so both are loaded or neither is.
     */
    private Map<Long, BigDecimal> getConstPrice(List<Long> productIds, ResultSwitch resultSwitch) {
        if (!CollectionUtils.isEmpty(productIds) && resultSwitch.getQueryPrice()) {
            //采购价
            return ProductCacheUtils.getConstPriceMultiCache(productIds);
        }
        return Maps.newHashMap();
    }

    /**
     * Returns cached can-sale values by store product id when the can-sale flag is on, else an
     * empty map.
     */
    private Map<Long, Integer> getCanSale(List<Long> productIds, ResultSwitch resultSwitch) {
        if (!CollectionUtils.isEmpty(productIds) && resultSwitch.getQueryCanSale()) {
            //是否可销售
            return ProductCacheUtils.getCanSaleMultiCache(productIds);
        }
        return Maps.newHashMap();
    }

    private Map<Long, ProductExtPO> getExtInfo(List<Long> productIds, ResultSwitch resultSwitch) {
        if (!CollectionUtils.isEmpty(productIds) && resultSwitch.getQueryExtInfo()) {
            // Keeps only rows whose isDeleted is 0 or 9954, groups by productId in the query, and
            // keeps the first row for any productId still repeated.
            return productExtMapper.list(new QueryParam().in("productId", productIds)
                    .in("isDeleted", Arrays.asList(0, 9954)).groupBy("productId"))
                    .stream().collect(Collectors.toMap(ProductExtPO::getProductId, Function.identity(), (i1, i2) -> i1));
        }
        return Maps.newHashMap();
    }

    /**
     * 如果有自定义媒资 需要加主图
     *
     * @param queryList
     */
    private void assembleCustomMedia(List<MerchantProductVO> queryList) {
        // Same custom main-picture step as in listSmpByPage: rows with custom media flag 1 take
        // the picture of their highest-id media row.
        List<Long> customMediaMpIds = queryList.stream().filter(item -> Objects.equals(item.getCustomMediaFlag(), 1)).map(MerchantProductVO::getId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(customMediaMpIds)) {
            List<MerchantProdMediaPO> customMediaInfos = merchantProdMediaMapper.getMainPicByMerchantProdId(customMediaMpIds);
            Map<Long, List<MerchantProdMediaPO>> customMediaMap = customMediaInfos.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));

            queryList.stream().forEach(item -> {
                List<MerchantProdMediaPO> merchantProdMediaPOS = customMediaMap.get(item.getId());
                if (CollectionUtils.isNotEmpty(merchantProdMediaPOS)) {
                    // Descending id order makes the most recently inserted media row win.
                    merchantProdMediaPOS = merchantProdMediaPOS.stream().sorted(Comparator.comparing(BaseEntity::getId).reversed()).collect(Collectors.toList());
                    item.setCustomMainPictureUrl(merchantProdMediaPOS.get(0).getPictureUrl());
                    item.setMainPictureUrl(merchantProdMediaPOS.get(0).getPictureUrl());
                }

            });

        }
    }

    /**
     * 是否可以缓存
     *
     * @param paramsVO
     * @return
     */
    private Boolean isCache(MerchantProductListByPageParamsVO paramsVO) {
        // Without item ids there is nothing to fetch from the store product cache, so the database
        // query is used.
        if (CollectionUtils.isEmpty(paramsVO.getItemIds())) {
            return false;
        }
        // listStoreByCache has no test for any of these fields, so a request carrying one of them
        // must go to the database to be filtered correctly.
        if (StringUtils.isNotBlank(paramsVO.getThirdProductCode())
                || StringUtils.isNotBlank(paramsVO.getChineseName())
                || CollectionUtils.isNotEmpty(paramsVO.getBrandIds())
                || CollectionUtils.isNotEmpty(paramsVO.getCategoryIds())
                || CollectionUtils.isNotEmpty(paramsVO.getTypeList())
                || paramsVO.getUseType() != null
                || paramsVO.getWarehouseType() != null
                || paramsVO.getBrandId() != null
                || paramsVO.getType() != null
                || paramsVO.getFrontCategoryId() != null
                || paramsVO.getPrescriptionType() != null) {
            return false;
        }
        return true;
    }

    private List<MerchantProductVO> listStoreByCache(MerchantProductListByPageParamsVO paramsVO) {
        // Fetches cached store products by item id; ids absent from the cache simply yield no row.
        // No page offset or size is applied on this path, and rows come out in the order of the
        // map's values.
        Map<Long, ProductPO> storeProductMultiCache = ProductCacheUtils.getStoreProductMultiCache(paramsVO.getItemIds());


        //需要根据参数进行顾虑数据
        return storeProductMultiCache.values().stream()
                .filter(item -> {

                    // Each filter applies only when its parameter is set; a set parameter that
                    // does not equal the cached value drops the item.
                    if (StringUtils.isNotBlank(paramsVO.getChannelCode())) {
                        if (!Objects.equals(paramsVO.getChannelCode(), item.getChannelCode())) {
                            return false;
                        }
                    }
                    if (paramsVO.getCanSale() != null) {
                        if (!Objects.equals(paramsVO.getCanSale(), item.getCanSale())) {
                            return false;
                        }
                    }
                    if (paramsVO.getStatus() != null) {
                        if (!Objects.equals(paramsVO.getStatus(), item.getStatus())) {
                            return false;
                        }
                    }

                    if (paramsVO.getMpId() != null) {
                        if (!Objects.equals(paramsVO.getMpId(), item.getMerchantProductId())) {
                            return false;
                        }
                    }


                    if (paramsVO.getParentId() != null) {
                        if (!Objects.equals(paramsVO.getParentId(), item.getParentId())) {
                            return false;
                        }
                    }
                    if (paramsVO.getTypeOfProduct() != null) {
                        if (!Objects.equals(paramsVO.getTypeOfProduct(), item.getTypeOfProduct())) {
                            return false;
                        }
                    }
                    if (paramsVO.getMerchantId() != null) {
                        if (!Objects.equals(paramsVO.getMerchantId(), item.getMerchantId())) {
                            return false;
                        }
                    }
                    if (paramsVO.getStoreId() != null) {
                        if (!Objects.equals(paramsVO.getStoreId(), item.getStoreId())) {
                            return false;
                        }
                    }
                    if (StringUtils.isNotBlank(paramsVO.getCode())) {
                        if (!Objects.equals(paramsVO.getCode(), item.getCode())) {
                            return false;
                        }
                    }
                    // List filters require membership; an empty or null list means no restriction.
                    if (CollectionUtils.isNotEmpty(paramsVO.getParentIds())) {
                        if (!paramsVO.getParentIds().contains(item.getParentId())) {
                            return false;
                        }
                    }
                    if (CollectionUtils.isNotEmpty(paramsVO.getMerchantIds())) {
                        if (!paramsVO.getMerchantIds().contains(item.getMerchantId())) {
                            return false;
                        }
                    }
                    if (CollectionUtils.isNotEmpty(paramsVO.getMpIds())) {
                        if (!paramsVO.getMpIds().contains(item.getMerchantProductId())) {
                            return false;
                        }
                    }
                    if (CollectionUtils.isNotEmpty(paramsVO.getTypeOfProducts())) {
                        if (!paramsVO.getTypeOfProducts().contains(item.getTypeOfProduct())) {
                            return false;
                        }
                    }
                    if (CollectionUtils.isNotEmpty(paramsVO.getStoreIds())) {
                        if (!paramsVO.getStoreIds().contains(item.getStoreId())) {
                            return false;
                        }
                    }
                    if (CollectionUtils.isNotEmpty(paramsVO.getChannelCodes())) {
                        if (!paramsVO.getChannelCodes().contains(item.getChannelCode())) {
                            return false;
                        }
                    }
                    if (CollectionUtils.isNotEmpty(paramsVO.getCodes())) {
                        if (!paramsVO.getCodes().contains(item.getCode())) {
                            return false;
                        }
                    }
                    // An item that passes every set filter is kept.
                    return true;
                }).map(productPO -> {
                    // Only identity, channel, status and code fields are copied; names, prices and
                    // pictures are filled later by the enrichment step.
                    MerchantProductVO merchantProduct = new MerchantProductVO();
                    merchantProduct.setId(productPO.getId());
                    merchantProduct.setCustomMediaFlag(productPO.getCustomMediaFlag());
                    merchantProduct.setChannelCode(productPO.getChannelCode());
                    merchantProduct.setStoreId(productPO.getStoreId());
                    merchantProduct.setMerchantId(productPO.getMerchantId());
                    merchantProduct.setParentId(productPO.getParentId());
                    merchantProduct.setRefId(productPO.getRefId());
                    merchantProduct.setMpId(productPO.getMerchantProductId());
                    merchantProduct.setCanSale(productPO.getCanSale());
                    merchantProduct.setCanTrace(productPO.getCanTrace());
                    merchantProduct.setCode(productPO.getCode());
                    merchantProduct.setThirdMerchantProductCode(productPO.getThirdMerchantProductCode());
                    merchantProduct.setIsShow(productPO.getIsShow());
                    merchantProduct.setStatus(productPO.getStatus());
                    merchantProduct.setTypeOfProduct(productPO.getTypeOfProduct());
                    merchantProduct.setCompanyId(productPO.getCompanyId());
                    merchantProduct.setDrugStandardCode(productPO.getDrugStandardCode());
                    merchantProduct.setChainCode(productPO.getChainCode());
                    merchantProduct.setVersionNo(productPO.getVersionNo());
                    // The customer code is filled from the drug standard code, the same value set
                    // two lines above.
                    merchantProduct.setCustCode(productPO.getDrugStandardCode());
                    merchantProduct.setSourceChannel(productPO.getSourceChannel());
                    merchantProduct.setWarehouseType(productPO.getWarehouseType());
                    merchantProduct.setLsErpcode(productPO.getLsErpCode());
                    return merchantProduct;
                }).collect(Collectors.toList());
    }

    private void setStoreProductInfoByCache(List<MerchantProductVO> queryList, MerchantProductListByPageParamsVO paramsVO) {
        // Fills rows from the full cached standard info plus price, can-sale, dismount,
        // front-category and extension data, with no result-switch gating, and removes rows whose
        // code has no cached standard info.
        List<String> codes = new ArrayList<>();
        List<Long> merchantIds = new ArrayList<>();
        List<Long> storeMpIds = new ArrayList<>();
        //封装数据
        for (MerchantProductVO vo : queryList) {
            codes.add(vo.getCode());
            merchantIds.add(vo.getMpId());
            storeMpIds.add(vo.getId());
        }

        ArrayList<Long> ids = new ArrayList<>(merchantIds);
        ids.addAll(storeMpIds);
        // The id list is empty only when queryList is empty; then nothing is queried.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        // Same extension query as getExtInfo, run unconditionally, and read below by store product
        // id only.
        Map<Long, ProductExtPO> productExtMap = productExtMapper.list(new QueryParam().in("productId", ids)
                .in("isDeleted", Arrays.asList(0, 9954)).groupBy("productId"))
                .stream().collect(Collectors.toMap(ProductExtPO::getProductId, Function.identity(), (i1, i2) -> i1));

        //标准信息
        Map<String, StandardProductInfoCacheVO> allMulti = ProductCacheUtils.getAllMulti(codes);
        //拆零信息
        Map<Long, MerchantProductPO> merchantProductMultiCache = ProductCacheUtils.getMerchantProductMultiCache(merchantIds);
        //销售价
        Map<Long, BigDecimal> salePriceMultiCache = ProductCacheUtils.getSalePriceMultiCache(storeMpIds);
        //采购价
        Map<Long, BigDecimal> constPriceMultiCache = ProductCacheUtils.getConstPriceMultiCache(storeMpIds);
        //结算价
        Map<Long, BigDecimal> referenceSettlementPriceMultiCache = ProductCacheUtils.getReferenceSettlementPriceMultiCache(storeMpIds);
        //是否可售
        Map<Long, Integer> canSaleMultiCache = ProductCacheUtils.getCanSaleMultiCache(storeMpIds);
        // Front categories are keyed by store product id and applied through setFrontCategory.
        Map<Long, List<CategoryPO>> frontCategory = ProductCacheUtils.getFrontCategory(storeMpIds);

        Iterator<MerchantProductVO> iterator = queryList.iterator();
        while (iterator.hasNext()) {
            MerchantProductVO vo = iterator.next();
            // The row's product type is saved here and restored after the property copy below.
            Integer typeOfProduct = vo.getTypeOfProduct();
            StandardProductInfoCacheVO productCacheAll = allMulti.get(vo.getCode());
            if (productCacheAll == null) {
                iterator.remove();
                continue;
            }
            Long id = vo.getId();
            // The copy copies nulls too, and it skips id, warehouse type and product type so the
            // row keeps them.
            org.springframework.beans.BeanUtils.copyProperties(productCacheAll, vo, "warehouseType", "id", "typeOfProduct");
            vo.setTypeOfProduct(typeOfProduct);

            vo.setChineseName(productCacheAll.getChineseName());
            // The cache names this field barcode, so it is set by hand; the copy matches names
            // exactly.
            vo.setBarCode(productCacheAll.getBarcode());
            vo.setDrugStandardCode(productCacheAll.getDrugStandardCode());

            // Restores the id saved before the copy, so the row keeps its own id.
            vo.setId(id);

            CategoryPO category = productCacheAll.getCategoryInfo();
            if (category != null) {
                vo.setCategoryName(category.getName());
                vo.setCfdaFullIdPath(category.getFullIdPath());
                vo.setCfdaFullNamePath(category.getFullNamePath());
                vo.setCategoryCode(category.getCategoryCode());
            }

            setFrontCategory(paramsVO, vo, frontCategory);

            MerchantProductPO merchantProductCache = merchantProductMultiCache.get(vo.getMpId());

            if (merchantProductCache != null) {
                vo.setDismountFlag(merchantProductCache.getDismountFlag());
            }


            // Can-sale, prices and settlement price are all looked up by store product id.
            Integer canSaleCache = canSaleMultiCache.get(vo.getId());
            vo.setCanSale(canSaleCache);
            vo.setMpCanSale(canSaleCache);
            vo.setFrontCanSale(canSaleCache);

            BigDecimal salePriceCache = salePriceMultiCache.get(vo.getId());
            vo.setSalePriceWithTax(salePriceCache);

            vo.setPurchasePriceWithTax(constPriceMultiCache.get(vo.getId()));
            vo.setReferenceSettlementPrice(referenceSettlementPriceMultiCache.get(vo.getId()));

            // Unit, media and brand are embedded in the cached standard info, so no separate cache
            // calls are needed here.
            CalculationUnitPO calculationUnit = productCacheAll.getUnit();
            if (calculationUnit != null) {
                vo.setMainUnitName(calculationUnit.getCalculationUnitName());
            }

            List<MerchantProdMediaPO> mediaList = productCacheAll.getMediaList();
            if (CollectionUtils.isNotEmpty(mediaList)) {
                List<MerchantProdMediaPO> collect = mediaList.stream().filter(item -> Objects.equals(item.getIsMainPicture(), 1)).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(collect)) {
                    vo.setPictureUrl(collect.get(0).getPictureUrl());
                    vo.setMainPictureUrl(collect.get(0).getPictureUrl());

                }
            }
            BrandPO brand = productCacheAll.getBrand();
            if (brand != null) {
                vo.setBrandName(brand.getName());
            }
            // With no extension row the empty default clears subtitle, subtitle URL and days of
            // medication, and the standard name is restored just below.
            ProductExtPO storeExt = productExtMap.getOrDefault(id, new ProductExtPO());
            //商品副标题
            vo.setProductSubtitle(storeExt.getSubtitle());
            vo.setProductSubtitleUrl(storeExt.getSubtitleUrl());
            // This overwrites the Chinese name set from the standard info above; the standard name
            // returns only when the extension's name is empty.
            vo.setChineseName(storeExt.getChineseName());
            vo.setDaysOfMedication(storeExt.getDaysOfMedication());
            if (StringUtils.isEmpty(vo.getChineseName())) {
                vo.setChineseName(productCacheAll.getChineseName());
            }
        }
    }

    private void setFrontCategory(MerchantProductListByPageParamsVO paramsVO, MerchantProductVO vo, Map<Long, List<CategoryPO>> frontCategoryCache) {
        // Picks the row's front category: the one whose id equals the requested front category id,
        // else the first category listed for the row. For categories [12, 40], a request for 40
        // yields 40 and any other request yields 12. Exceptions, for example from an empty list,
        // are logged and the row is left unchanged.
        try {
            if (frontCategoryCache.containsKey(vo.getId())) {
                List<CategoryPO> categoryPOS = frontCategoryCache.get(vo.getId());
                //前台分类
                Map<Long, CategoryPO> categoryPOMap = categoryPOS.stream().collect(Collectors.toMap(CategoryPO::getId, Function.identity(), (v1, v2) -> v1));
                // The map is keyed by category id; when two categories share an id the first one
                // is kept.
                if (categoryPOMap.containsKey(paramsVO.getFrontCategoryId())) {
                    CategoryPO frontCategory = categoryPOMap.get(paramsVO.getFrontCategoryId());
                    vo.setThirdFrontId(String.valueOf(frontCategory.getId()));
                    vo.setThirdFrontName(frontCategory.getName());
                } else {
                    CategoryPO frontCategory = categoryPOS.get(0);
                    vo.setThirdFrontId(String.valueOf(frontCategory.getId()));
                    vo.setThirdFrontName(frontCategory.getName());
                }
            }
        } catch (Exception e) {
            // The full stack trace is logged, unlike the limit loaders.
            logger.error("获取店铺类目异常", e);
        }
    }

    /**
     * Sets codes from each row's organisation: type 1 gives the customer code, type 2 gives the
     * drug store id and, when the ext field is not empty, the module type. Rows whose store is not
     * returned are left unchanged.
     */
    @Override
    public void setOrgInfo(List<MerchantProductVO> queryList) {
        // Store ids are sent as they are, with repeats and any nulls.
        List<Long> storeIds = queryList.stream().map(i -> i.getStoreId()).collect(Collectors.toList());
        OrgInfoQueryByConditionRequest req = new OrgInfoQueryByConditionRequest();
        req.setOrgIds(storeIds);

        List<OrgPageResponse> resList = SoaSdk.invoke(req);

        // On a duplicate org id the last response wins, unlike getOrgMap, which keeps the first.
        Map<Long, OrgPageResponse> orgMap = resList.stream().collect(Collectors.toMap(i -> i.getOrgId(), Function.identity(), (key1, key2) -> key2));
        for (MerchantProductVO vo : queryList) {
            OrgPageResponse soaOrg = orgMap.get(vo.getStoreId());
            if (soaOrg != null) {
                // Both branches compare against the int values 1 and 2; a type matching neither
                // leaves the row unchanged.
                if (soaOrg.getOrgType().equals(Integer.parseInt("1"))) {
                    vo.setCustCode(soaOrg.getThirdOrgCode());
                }
                // Module type is parsed with Integer.parseInt, so a non-numeric ext field throws
                // NumberFormatException.
                if (soaOrg.getOrgType().equals(Integer.parseInt("2"))) {
                    vo.setDrugStoreId(soaOrg.getThirdOrgCode());
                    if (StringUtils.isNotEmpty(soaOrg.getExtField2())) {
                        vo.setModuleType(Integer.parseInt(soaOrg.getExtField2()));
                    }
                }
            }
        }
    }

    private void assembleCombineGroupInfo(List<MerchantProductVO> queryList) {
        // Only rows whose product type equals the type-4 code get combine data; with none, no
        // query runs.
        List<MerchantProductVO> combineProducts = queryList.stream().filter(o -> MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(o.getTypeOfProduct())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(combineProducts)) {
            return;
        }

        MerchantProductCombineDTO queryParam = new MerchantProductCombineDTO();
        queryParam.setMpIds(combineProducts.stream().map(MerchantProductVO::getId).collect(Collectors.toList()));
        // The data type marks the query as one over store products, matching the store product ids
        // passed.
        queryParam.setDataType(MpTypeEnum.STORE_MP.getCode());

        List<MpCombineGroupDTO> mpCombineGroupList = productCombineGroupMapper.listStoreMpCombineGroupInfoByMpIdList(queryParam);
        // With no group rows the method returns and the rows keep their existing combine fields.
        if (mpCombineGroupList.isEmpty()) return;

        Map<Long, List<MpCombineGroupOutVO>> mp2GroupListMap = new HashMap<>();
        Map<String, List<MpCombineOutVO>> group2GroupMpListMap = new HashMap<>();
        Map<MpCombineGroupOutVO, String> groupListKeyMap = new HashMap<>();
        // The helper fills the three maps: store product id to its groups, "groupId_mpId" to group
        // members, and group to key. The member lookup below depends on that key format.
        CombineProductHelper.assembleCombineGroupProducts(mpCombineGroupList, mp2GroupListMap, group2GroupMpListMap, groupListKeyMap, null);

        for (Map.Entry<Long, List<MpCombineGroupOutVO>> entry : mp2GroupListMap.entrySet()) {
            Long entryId = entry.getKey();

            for (MpCombineGroupOutVO group : entry.getValue()) {
                // For group 15 of store product 300 the member list is looked up under "15_300".
                String key = group.getId() + "_" + entryId;
                List<MpCombineOutVO> mpCombineOutVOS = group2GroupMpListMap.get(key);
                group.setMpCombineList(mpCombineOutVOS);

                // A group gets prescription type 1 when any member's medical type equals 1, else
                // 0.
                boolean match = mpCombineOutVOS.stream().anyMatch(i -> Objects.equals(1, i.getMedicalType()));
                group.setPrescriptionType(match ? 1 : 0);
            }
        }

        for (MerchantProductVO productVO : queryList) {
            List<MpCombineGroupOutVO> mpCombineGroupList1 = mp2GroupListMap.get(productVO.getId());
            if (CollectionUtils.isEmpty(mpCombineGroupList1)) continue;
            // Rows without groups, or whose first group has no members, get neither group list nor
            // spec list.
            if (CollectionUtils.isEmpty(mpCombineGroupList1.get(0).getMpCombineList())) continue;

            productVO.setMpCombineGroupList(mpCombineGroupList1);
            // The spec list holds one SpecVO built from the first group's members only; later
            // groups appear in the group list but not in the spec.
            List<TreatmentVO> treatmentList = mpCombineGroupList1.get(0).getMpCombineList().stream()
                    .filter(Objects::nonNull)
                    .map(merchantProductVO -> {
                        TreatmentVO treatment = new TreatmentVO();
                        treatment.setMpId(merchantProductVO.getId());
                        treatment.setChineseName(merchantProductVO.getChineseName());
                        treatment.setPictureUrl(merchantProductVO.getMainPictureUrl());
                        treatment.setTreatmentName(merchantProductVO.getCombineGroupName());
                        return treatment;
                    }).collect(Collectors.toList());

            SpecVO specVO = new SpecVO();
            specVO.setTreatmentList(treatmentList);
            List<SpecVO> specList = new ArrayList<>();
            specList.add(specVO);
            productVO.setSpecList(specList);
        }

    }

    /**
     * Rejects a null request, queries basic store product info, and refreshes warehouse types in
     * place.
     */
    @Override
    public List<MerchantProductVO> listStoreMpByIdsOrMpIdsStoreId(ImVirtualChannelStockVO imVirtualChannelStockVO) {
        if (null == imVirtualChannelStockVO) {
            throw OdyExceptionFactory.businessException("105000");
        }

        List<MerchantProductVO> merchantProductVOList = storeMpMapper.listSmpBasicInfoByParam(imVirtualChannelStockVO);
        substituteWarehouseTypeByVO(merchantProductVOList);
        return merchantProductVOList;
    }

    /**
     * Requires a non-empty list in which every entry has an item id; the first entry without one
     * raises the exception.
     */
    @Override
    public List<MerchantProductBaseDTO> listStoreMerchantProductByItemId(List<MulStoreAvailableStockNumInVO> itemIds) {
        if (null == itemIds || itemIds.isEmpty()) {
            throw OdyExceptionFactory.businessException("105000");
        }
        for (MulStoreAvailableStockNumInVO mulStoreAvailableStockNumInVO : itemIds) {
            if (null == mulStoreAvailableStockNumInVO.getItemId()) {
                throw OdyExceptionFactory.businessException("105079");
            }
        }
        // Scoped to the request context's company id.
        List<MerchantProductBaseDTO> productPOS = storeMpMapper.listStoreMerchantProductByItemId(itemIds, SystemContext.getCompanyId());

        return substituteWarehouseTypeByPO(productPOS);
    }

    /**
     * Overwrites each row's warehouse type with the value read by id when that value is non-null.
     * Returns the same list mutated in place, or null, not an empty list, for null or empty input.
     */
    private List<MerchantProductBaseDTO> substituteWarehouseTypeByPO(List<MerchantProductBaseDTO> queryList) {
        if (CollectionUtils.isNotEmpty(queryList)) {
            List<Long> mqIds = queryList.stream().map(BasePO::getId).collect(Collectors.toList());
            Map<Long, Integer> map = getWarehouseTypeByMpIds(mqIds);
            // An empty map means no row had a readable warehouse type, so every row is left as it
            // is.
            if (map != null && map.size() > 0) {
                for (MerchantProductBaseDTO po : queryList) {
                    Integer warehouseType = map.get(po.getId());
                    if (warehouseType != null) {
                        po.setWarehouseType(warehouseType);
                    }
                }
            }
            return queryList;
        }
        return null;
    }

    /**
     * Same in-place substitution for VO rows, keyed by row id. Callers ignore the return value and
     * rely on the rows being changed in place.
     */
    private List<MerchantProductVO> substituteWarehouseTypeByVO(List<MerchantProductVO> queryList) {
        if (CollectionUtils.isNotEmpty(queryList)) {
            List<Long> mqIds = queryList.stream().map(MerchantProductVO::getId).collect(Collectors.toList());
            Map<Long, Integer> map = getWarehouseTypeByMpIds(mqIds);
            if (map != null && map.size() > 0) {
                for (MerchantProductVO po : queryList) {
                    Integer warehouseType = map.get(po.getId());
                    if (warehouseType != null) {
                        po.setWarehouseType(warehouseType);
                    }
                }
            }
            return queryList;
        }
        return null;
    }

    /**
     * Lists the store products under an item parent id, scoped to the context company, with
     * warehouse types refreshed; null when none are found.
     */
    @Override
    public List<MerchantProductBaseDTO> listSerialStoreMerchantProductByItemParentId(Long itemParentId) {
        if (null == itemParentId) {
            throw OdyExceptionFactory.businessException("105000");
        }

        List<MerchantProductBaseDTO> productPOS = storeMpMapper.listSerialStoreMerchantProductByItemId(itemParentId, SystemContext.getCompanyId());
        return substituteWarehouseTypeByPO(productPOS);
    }

    /**
     * Rejects a null request and returns the mapper's combine-type row as is.
     */
    @Override
    public MerchantProductVO getStoreMpCombineType(MerchantProductVO merchantProductVO) {
        if (null == merchantProductVO) {
            throw OdyExceptionFactory.businessException("105000");
        }
        return storeMpMapper.getStoreMpCombineType(merchantProductVO);
    }

    /**
     * Lists the sub-products of one combine store product. The result may be null rather than
     * empty when there are none.
     */
    @Override
    public List<MerchantProductDTO> listCombineStoreSubMpByParam(Long id) {
        if (null == id) {
            throw OdyExceptionFactory.businessException("105079");
        }
        MerchantProductDTO merchantProductDTO = new MerchantProductDTO();
        merchantProductDTO.setIds(Arrays.asList(id));
        // The single id is wrapped in a list and the company is taken from the request context.
        merchantProductDTO.setCompanyId(SystemContext.getCompanyId());

        List<MerchantProductDTO> productDTOS = storeMpMapper.listCombineStoreSubMpByParam(merchantProductDTO);
        return substituteWarehouseTypeByDTO(productDTOS);
    }

    /**
     * Same substitution keyed by combine mp id rather than by row id, so each sub-product row
     * takes the warehouse type of its combine product id.
     */
    private List<MerchantProductDTO> substituteWarehouseTypeByDTO(List<MerchantProductDTO> queryList) {
        if (CollectionUtils.isNotEmpty(queryList)) {
            // Rows sharing a combine mp id send the same id more than once.
            List<Long> mqIds = queryList.stream().map(MerchantProductDTO::getCombineMpId).collect(Collectors.toList());
            Map<Long, Integer> map = getWarehouseTypeByMpIds(mqIds);
            if (map != null && map.size() > 0) {
                for (MerchantProductDTO po : queryList) {
                    Integer warehouseType = map.get(po.getCombineMpId());
                    if (warehouseType != null) {
                        po.setWarehouseType(warehouseType);
                    }
                }
            }
            return queryList;
        }
        return null;
    }

    /**
     * 服务化提供接口查询门店商品信息
     */
    @Override
    public List<MerchantProductDTO> listStoreMpByParam(MerchantProductListByPageParamsVO merchantProductListByPageParamsVO) {
        // Restricts the query to channels that have an h5 domain for the context company, then
        // fills each row's sale price, main picture and detail page URL. With no domains an empty
        // list comes back without querying. The caller's parameter object is changed: its channel
        // codes are replaced.
        List<MerchantProductDTO> storeMpList = Lists.newArrayList();
        List<DomainGetDomainInfoListResponse> domainInfoList = merchantRpcService.getDomainInfoList(SystemContext.getCompanyId());
        if (CollectionUtils.isEmpty(domainInfoList)) {
            return storeMpList;
        }
        // Maps business channel code to access domain; for a channel listed twice the later domain
        // wins.
        Map<String, String> domainMap = Maps.newHashMap();
        for (DomainGetDomainInfoListResponse domainInfoOutDTO : domainInfoList) {
            // Only domains whose label equals "h5" and whose channel code is not blank are kept.
            if (StringUtils.isNotBlank(domainInfoOutDTO.getBusinessChannelCode())
                    && Objects.equals("h5", domainInfoOutDTO.getLable())) {
                domainMap.put(domainInfoOutDTO.getBusinessChannelCode(), domainInfoOutDTO.getAccessDomainUrl());
            }
        }
        // An empty key set is passed as an empty list when no domain passed the filter.
        merchantProductListByPageParamsVO.setChannelCodes(new ArrayList<>(domainMap.keySet()));
        storeMpList = storeMpMapper.listSmpByParam(merchantProductListByPageParamsVO);
        if (CollectionUtils.isNotEmpty(storeMpList)) {
            List<Long> storeControlmpIdList = Lists.newArrayList();
            List<Long> nomramlmpIdList = Lists.newArrayList();
            List<Long> idList = Lists.newArrayList();
            for (MerchantProductDTO merchantProductDTO : storeMpList) {
                // Price level 2 rows are priced by the price-type-2 lookup; all other rows,
                // including a null level, by the price-type-3 lookup.
                if (Objects.equals(2, merchantProductDTO.getPriceLevel())) {
                    storeControlmpIdList.add(merchantProductDTO.getId());
                } else {
                    nomramlmpIdList.add(merchantProductDTO.getId());
                }
                idList.add(merchantProductDTO.getId());
            }
            // Rows with no price in their map keep the sale price the mapper gave them.
            Map<Long, BigDecimal> normalStoreMpPriceMap = getNormalPriceMap(nomramlmpIdList, merchantProductListByPageParamsVO);
            Map<Long, BigDecimal> storeControlMpPriceMap = getStoreControlPriceMap(storeControlmpIdList, merchantProductListByPageParamsVO);
            // Main pictures are fetched for all rows at once, keyed by item id.
            Map<Long, String> pictureMap = getPictureMap(idList);

            for (MerchantProductDTO merchantProductDTO : storeMpList) {
                if (Objects.equals(2, merchantProductDTO.getPriceLevel())) {
                    if (storeControlMpPriceMap.get(merchantProductDTO.getId()) != null) {
                        merchantProductDTO.setSalePriceWithTax(storeControlMpPriceMap.get(merchantProductDTO.getId()));
                    }
                } else {
                    if (normalStoreMpPriceMap.get(merchantProductDTO.getId()) != null) {
                        merchantProductDTO.setSalePriceWithTax(normalStoreMpPriceMap.get(merchantProductDTO.getId()));
                    }
                }
                if (pictureMap.get(merchantProductDTO.getId()) != null) {
                    merchantProductDTO.setMainPictureUrl(pictureMap.get(merchantProductDTO.getId()));
                }
                // For domain D and row id 42 the URL is D/detail.html?itemId=42.
                merchantProductDTO.setProductDeatailUrl(domainMap.get(merchantProductDTO.getChannelCode()) + "/detail.html?itemId=" + merchantProductDTO.getId());
            }
        }
        return storeMpList;
    }

    /**
     * Delegates straight to the mapper with no validation or enrichment.
     */
    @Override
    public List<MerchantProductVO> listSmpSimple(MerchantProductListByPageParamsVO paramsVO) {
        return storeMpMapper.listSmpSimple(paramsVO);
    }


    /**
     * Maps merchant product id to sale price for the given store product ids under the parameter's
     * company; an empty id list gives an empty map without calling the price manager.
     */
    private Map<Long, BigDecimal> getNormalPriceMap(List<Long> nomramlmpIdList, MerchantProductListByPageParamsVO merchantProductListByPageParamsVO) {
        Map<Long, BigDecimal> normalStoreMpPriceMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(nomramlmpIdList)) {
            MerchantProductPriceDTO merchantProductPriceDTO = new MerchantProductPriceDTO();
            merchantProductPriceDTO.setCompanyId(merchantProductListByPageParamsVO.getCompanyId());
            merchantProductPriceDTO.setStoreMpIds(nomramlmpIdList);
            // The second argument selects the price type; this lookup uses 3.
            List<MerchantProductPriceDTO> merchantProductPriceDTOList = normalPriceManage.listStoreMpPriceBySmpId(merchantProductPriceDTO, 3);
            if (CollectionUtils.isNotEmpty(merchantProductPriceDTOList)) {
                for (MerchantProductPriceDTO mpPrice : merchantProductPriceDTOList) {
                    normalStoreMpPriceMap.put(mpPrice.getMerchantProductId(), mpPrice.getSalePriceWithTax());
                }
            }
        }
        return normalStoreMpPriceMap;
    }

    /**
     * Same as the normal price map but with price type 2, used for rows whose price level is 2.
     */
    private Map<Long, BigDecimal> getStoreControlPriceMap(List<Long> storeControlmpIdList, MerchantProductListByPageParamsVO merchantProductListByPageParamsVO) {
        Map<Long, BigDecimal> storeControlMpPriceMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(storeControlmpIdList)) {
            MerchantProductPriceDTO merchantProductPriceDTO = new MerchantProductPriceDTO();
            merchantProductPriceDTO.setCompanyId(merchantProductListByPageParamsVO.getCompanyId());
            merchantProductPriceDTO.setStoreMpIds(storeControlmpIdList);
            List<MerchantProductPriceDTO> merchantProductPriceDTOList = normalPriceManage.listStoreMpPriceBySmpId(merchantProductPriceDTO, 2);
            if (CollectionUtils.isNotEmpty(merchantProductPriceDTOList)) {
                for (MerchantProductPriceDTO mpPrice : merchantProductPriceDTOList) {
                    storeControlMpPriceMap.put(mpPrice.getMerchantProductId(), mpPrice.getSalePriceWithTax());
                }
            }
        }
        return storeControlMpPriceMap;
    }

    /**
     * Maps item id to main-picture URL for the given store product ids; empty input gives an empty
     * map.
     */
    private Map<Long, String> getPictureMap(List<Long> idList) {
        Map<Long, String> pictureMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(idList)) {
            MerchantProdMediaDTO merchantProdMediaInDTO = new MerchantProdMediaDTO();
            merchantProdMediaInDTO.setIsMainPicture(1);
            merchantProdMediaInDTO.setMpIds(idList);
            List<MerchantProdMediaDTO> merchantProdMediaList = mpMediaManage.listMerchantProductMedia(merchantProdMediaInDTO);
            if (CollectionUtils.isNotEmpty(merchantProdMediaList)) {
                for (MerchantProdMediaDTO merchantProdMediaDTO : merchantProdMediaList) {
                    // When an item has several main pictures, the last one in the returned list
                    // wins.
                    pictureMap.put(merchantProdMediaDTO.getItemId(), merchantProdMediaDTO.getPictureUrl());
                }
            }
        }
        return pictureMap;
    }



    /**
     * Rejects a null request and returns the mapper's price rows as is.
     */
    @Override
    public List<MerchantProductPriceVO> listStoreMpInfoByParam(MerchantProductVO merchantProductVO) {
        if (null == merchantProductVO) {
            throw OdyExceptionFactory.businessException("100007");
        }
        return storeMpMapper.listStoreMpInfoByParam(merchantProductVO);
    }

    /**
     * 批量修改商城商品副表（product）三方商品编码
     */
    @Override
    public Integer updateStoreProductWithTx(List<ProductDTO> products) {
        // Every entry needs a non-blank code and a non-null third-party code; the first bad entry
        // aborts before anything is written.
        if (CollectionUtils.isEmpty(products)) {
            throw OdyExceptionFactory.businessException("100062");
        }
        List<String> productCodes = Lists.newArrayList();
        // The collected codes are used only for the existence check below, not to filter the
        // update.
        for (ProductDTO productDTO : products) {
            String productCode = productDTO.getCode();
            if (StringUtils.isBlank(productCode)) {
                throw OdyExceptionFactory.businessException("100147");
            }
            if (productDTO.getThirdMerchantProductCode() == null) {
                throw OdyExceptionFactory.businessException("100151");
            }
            productCodes.add(productCode);
        }

        //数据校验
        //查询数据库是否有相关数据
        Integer count = productMapper.count(new Q().in("code", productCodes));
        // Only a total of zero matching codes is rejected; if some codes exist and others do not,
        // the update still runs for all entries.
        if (count == 0) {
            throw OdyExceptionFactory.businessException("100019");
        }
        //批量修改副表,只修改三方商品编码
        int i = productMapper.batchUpdate(new BatchUpdateParam(products).withUpdateFields("thirdMerchantProductCode").eqField("code"));
        // Cache eviction uses each entry's id, so callers must set ids that match the updated
        // codes for the cache to be cleared.
        List<Long> clearIds = products.stream().map(ProductDTO::getId).collect(Collectors.toList());
        pruductCacheService.clearProductCacheProductIds(clearIds);
        return i;
    }

    /**
     * The store product matching the given merchant, merchant product, data type, channel and store.
     */
    @Override
    public MerchantProductVO getStoreMpByParam(MerchantProductVO param) {
        // Uses the same mapper query that getStoreMerchantProductById runs first, with no null
        // check on the parameter.
        return storeMpMapper.getStoreMerchantProductByParam(param);
    }



    /**
     * 分页查询商家商品渠道列表，并补全引用商品相关信息
     */
    @Override
    public PageResult<MerchantProductChannelResultVO> listMerchantProductChannelByPage(MerchantProductChannelParamsVO paramsVO) {

        // Falls back to the request context's company when the parameter carries none; that
        // company also scopes the stock sums at the end.
        if(null == paramsVO.getCompanyId()){
            paramsVO.setCompanyId(SystemContext.getCompanyId());
        }

        PageResult<MerchantProductChannelResultVO> pageResult = new PageResult<>();

        // The count is taken before the page query and becomes the total, so total reflects all
        // matches and the list only the current page.
        int totalCount = storeMpMapper.countMerchantProductChannelByPage(paramsVO);

        List<MerchantProductChannelResultVO> resultList = new ArrayList<>();

        // With a zero count no page or enrichment queries run and an empty list is returned.
        if (totalCount > 0) {
            resultList = storeMpMapper.listMerchantProductChannelByPage(paramsVO);
            if(!resultList.isEmpty()){
                // Sale attributes are requested only for rows whose merchant product type is not
                // 3.
                List<Long> ids = resultList.stream().filter(i->i.getMpTypeOfProduct().intValue()!=3).map(MerchantProductChannelResultVO::getId).collect(Collectors.toList());
                if(CollectionUtils.isNotEmpty(ids)){
                    Map<Long, String> listMpAttributesForDisplay = mpAttributeService.listMpAttributesForDisplay(MpCommonConstant.ATT_TYPE_SERIES, ids);
                    // Every row, including the type-3 rows left out of the request, is given the
                    // map's value for its id.
                    resultList.forEach(i->i.setSaleAttribute(listMpAttributesForDisplay.get(i.getId())));
                }
                // The first row's Chinese name decides for the whole page whether reference data
                // must be filled.
                if(StringUtils.isBlank(resultList.get(0).getMpChineseName())){
                    // The completion query returns rows keyed by mpId, and those are matched
                    // against each row's refId; on a duplicate mpId the last wins.
                    Map<Long, MerchantProductChannelResultVO> map = storeMpMapper.completeRefListMerchantProductChannelByPage(resultList.stream().map(MerchantProductChannelResultVO::getRefId).collect(Collectors.toList()))
                            .stream().collect(Collectors.toMap(MerchantProductChannelResultVO::getMpId, Function.identity(), (a, b) -> b));
                    for(MerchantProductChannelResultVO smp : resultList){
                        // Rows whose reference was not found keep their own values.
                        MerchantProductChannelResultVO refMp = map.get(smp.getRefId());
                        if(refMp != null){
                            smp.setMpId(refMp.getMpId());
                            smp.setMpCode(refMp.getMpCode());
                            smp.setMpChineseName(refMp.getMpChineseName());
                            smp.setBrandId(refMp.getBrandId());
                            smp.setMpCategoryId(refMp.getMpCategoryId());
                            smp.setMpType(refMp.getMpType());
                            smp.setMpBrandName(refMp.getMpBrandName());
                            smp.setMpCategoryFullNamePath(refMp.getMpCategoryFullNamePath());
                        }
                    }
                }
                // Warehouse type is taken from the merchant product of each row, matched by
                // merchant product id, and is needed before the stock step reads it.
                Map<Long, MerchantProductChannelResultVO> map = storeMpMapper.completeMpListMerchantProductChannelByPage(resultList.stream()
                        .map(MerchantProductChannelResultVO::getMerchantProductId).collect(Collectors.toList()))
                         .stream().collect(Collectors.toMap(MerchantProductChannelResultVO::getMerchantProductId, Function.identity(), (a, b) -> b));
                for(MerchantProductChannelResultVO smp : resultList){
                    MerchantProductChannelResultVO mp = map.get(smp.getMerchantProductId());
                    if(mp != null){
                        smp.setWarehouseType(mp.getWarehouseType());
                    }
                }
            }
            // Runs after warehouse types are set, since the real-stock test reads them.
            getMpRealStockNumForMpChanne(resultList, paramsVO.getCompanyId());
        }

        pageResult.setTotal(totalCount);
        pageResult.setListObj(resultList);

        return pageResult;
    }


    /**
     * True for rows of merchant product type 3 or warehouse type 1; these are skipped by the
     * virtual stock fill and keep their virtual stock as it was.
     */
    private static Predicate<MerchantProductChannelResultVO> REAL_STOCK = vo -> Objects.equals(vo.getMpTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_3.getCode())
            || Objects.equals(vo.getWarehouseType(), MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode());


    /**
     * Sets virtual stock on every row that fails REAL_STOCK from summed channel stock, using zero
     * when no sum is found.
     */
    private void getMpRealStockNumForMpChanne(List<MerchantProductChannelResultVO> resultList, Long companyId) {
        if (CollectionUtils.isNotEmpty(resultList)) {
            // Only rows that fail the REAL_STOCK test are sent to the stock query.
            List<Long> itemIds = resultList.stream()
                    .filter(REAL_STOCK.negate())
                    .map(MerchantProductChannelResultVO::getId).collect(Collectors.toList());
            if (!itemIds.isEmpty()) {
                // Stock is summed for warehouse type 0 under the same company as the listed rows.
                // Null sums are dropped, and on a duplicate item id the last one wins.
                Map<Long, BigDecimal> map = imVirtualChannelStockMapper
                        .listSumStockByParam(itemIds, MpTypeConstant.MP_WAREHOUSE_TYPE_0, companyId)
                        .stream()
                        .filter(s -> s.getVirtualAvailableStockNum() != null)
                        .collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, ImVirtualChannelStockPO::getVirtualAvailableStockNum, (a, b) -> b));
                // The same test is applied again so rows skipped above are not given a zero value.
                for (MerchantProductChannelResultVO vo : resultList) {
                    if(REAL_STOCK.test(vo)){
                        continue;
                    }
                    BigDecimal stockNum = map.get(vo.getId());
                    // An item with no row or a null sum is shown with the zero decimal constant
                    // rather than null.
                    if (stockNum == null) {
                        vo.setVirtualStockNum(MpCommonConstant.ZERO_DECIMAL);
                    } else {
                        vo.setVirtualStockNum(stockNum);
                    }
                }
            }
        }
    }

    /**
     * The store products of a merchant product, with their store, channel, operation area and
     * freight template.
     */
    @Override
    public List<MerchantProductVO> listSmpByMpId(Long mpId) {
        // Only non-deleted rows are returned, and only the eight selected columns are filled;
        // every other field of the returned VOs is null.
        return productMapper.listForEntity(new EQ(ProductPO.class)
                .selects("id", "merchantId", "merchantProductId", "refId", "storeId", "channelCode", "operationAreaCode", "freightTemplateId")
                .eq("merchantProductId", mpId).eq("isDeleted", 0).withResultClass(MerchantProductVO.class));
    }

    /**
     * Creates the store product of the merchant product refId in the store through the merchant
     * dispatch, at the given sale price, then gives it the freight template and operation area.
     * A store that already has it is left as it is.
     */
    @Override
    public void saveMerchantChannelProductWithTx(MerchantProductVO storeProductVO) {
        // The refId is read as a merchant product id; only its id and merchant id are loaded.
        List<MerchantProductPO> merchantProducts = newMerchantProductMapper.list(new Q("id", "merchantId").eq("id", storeProductVO.getRefId()));
        // An unknown merchant product ends the call silently, with no dispatch and no update.
        if (merchantProducts.isEmpty()) {
            return;
        }
        Long mpId = storeProductVO.getRefId();
        Long storeId = storeProductVO.getStoreId();
        AuthStoreDTO store = new AuthStoreDTO();
        store.setStoreId(storeId);
        // The store is dispatched under the merchant that owns the merchant product, for the
        // single channel of the request.
        store.setMerchantId(merchantProducts.get(0).getMerchantId());
        store.setChannelCodes(Collections.singletonList(storeProductVO.getChannelCode()));
        MerchantProductDispatchDTO dispatchDTO = new MerchantProductDispatchDTO();
        dispatchDTO.setStoreList(Collections.singletonList(store));
        dispatchDTO.setMpIdList(Collections.singletonList(mpId));
        // Without a sale price no price map is set on the dispatch.
        if (storeProductVO.getSalePriceWithTax() != null) {
            Map<String, BigDecimal> storePriceMap = new HashMap<>();
            // Price keys join store id and merchant product id with an underscore; store 10 and
            // merchant product 200 give "10_200".
            storePriceMap.put(storeId + "_" + mpId, storeProductVO.getSalePriceWithTax());
            dispatchDTO.setStorePricePriceMap(storePriceMap);
        }
        // The dispatch must run first so that the product row exists for the update below to find.
        mpDispatchManage.logDispatchProductsWithTx(dispatchDTO, 1, true);
        // Updates every non-deleted product row of this merchant product in this store, whatever
        // its channel, setting both values even when they are null.
        productMapper.updateField(new UpdateFieldParam("freightTemplateId", storeProductVO.getFreightTemplateId())
                .update("operationAreaCode", storeProductVO.getOperationAreaCode())
                .eq("merchantProductId", mpId).eq("storeId", storeId).eq("isDeleted", 0));
    }
}
