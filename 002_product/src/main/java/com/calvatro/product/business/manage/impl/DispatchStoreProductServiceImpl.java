/*
 * Creates store-level copies of merchant products for a batch of dispatch requests.
 * dispatchStoreProductWithTx locks each merchant product and store pair. It then loads the
 * merchant products, product info, stores, existing store products, controls, stock and prices.
 * verifyProductDataAndFillInfo rejects bad requests, fills in code, channel and default
 * strategies, and drops requests whose store product already exists. For each remaining request
 * the assembly helpers build a store product and its extension, price, purchase control, channel
 * stock and dispatch log, all keyed by the new store product ID, and productOnDispatchService
 * receives them in one call.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.alibaba.dubbo.common.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.DispatchStoreProductService;
import com.calvatro.product.business.manage.ProductOnDispatchService;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.mp.StoreProductDispatchDTO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.component.lock.ProjectUtilLock;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.constant.CommonConstant;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsCacheRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 新增店铺商品
 */
@Service("dispatchStoreProductService")
public class DispatchStoreProductServiceImpl implements DispatchStoreProductService {

    private final static Logger logger = LoggerFactory.getLogger(DispatchStoreProductServiceImpl.class);

    @Resource
    private ProductMapper productMapper;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private ProductExtMapper productExtMapper;

    @Resource
    private ThirdSkuMapper thirdSkuMapper;

    @Resource
    private MerchantProductStockMapper merchantProductStockMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private MerchantProductPricesMapper merchantProductPricesMapper;

    /**
     * Supplies the channel codes whose medical products must appear in that channel's third SKU
     * table before they can be dispatched.
     */
    @Resource
    private MpDispatchManage mpDispatchManage;

    @Resource
    private MerchantProductControlMapper merchantProductControlMapper;

    /**
     * Receives every assembled row list from dispatchStoreProductWithTx in a single
     * addStoreProductWithTx call.
     */
    @Resource
    private ProductOnDispatchService productOnDispatchService;

    /**
     * Holds the PRODUCT_MULTIPLE_DISPATCH_CHANNEL_CODE setting read by repeatDispatchChannelCodes.
     */
    @Resource
    private PageInfoManager pageInfoManager;

    /**
     * One lock helper per service instance, so under Spring's default singleton scope all calls
     * share it; dispatchStoreProductWithTx takes and releases its keys here.
     */
    private IProjectLock projectLock = new ProjectUtilLock();

    /**
     * 新增店铺商品
     *
     * @param list
     * @return
     */
    @Override
    public List<ProductPO> dispatchStoreProductWithTx(List<StoreProductDispatchDTO> list) {
        logger.info(">>>>>>>>>>>>>>>>>新增店铺商品请求参数 :{}", JSON.toJSONString(list));
        // The fixed company ID is placed in SystemContext before any query or remote call in this
        // method runs.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        String lockKey = "PRODUCT_WEB_ADD_DISPATCH";
        // One key per request, for example mpId 101 and storeId 7 give
        // PRODUCT_WEB_ADD_DISPATCH_101_7; two identical requests produce the same key twice.
        List<String> lockKeyList = new ArrayList<>();
        for (StoreProductDispatchDTO dto : list) {
            lockKeyList.add(lockKey + "_" + dto.getMpId() + "_" + dto.getStoreId());
        }
        // The finally block passes every key in lockKeyList to unlock, whether the method returns
        // or throws.
        try {
            for (String lockKeyValue : lockKeyList) {
                // Keys are tried in request order; the first one not obtained aborts the whole
                // batch with a business exception before anything is read or written.
                if (!projectLock.tryLock(lockKeyValue)) {
                    throw OdyExceptionFactory.businessException("150000", "当前正在下发商品中,请稍后重新操作" + lockKeyValue);
                }
            }
            List<ProductPO> allProductList = new ArrayList<>();

            // Null merchant product IDs are dropped here; verifyProductDataAndFillInfo later
            // rejects the requests that carry them.
            Set<Long> mpIdList = list.stream().map(StoreProductDispatchDTO::getMpId).filter(Objects::nonNull).collect(Collectors.toSet());
            if (CollectionUtils.isEmpty(mpIdList)) {
                throw OdyExceptionFactory.businessException("150000", "传入的商家商品ID有误");
            }
            // Only merchant products whose status equals 2 count as found, so an ID with any other
            // status fails the containsAll check below.
            List<MerchantProductPO> merchantProductList = newMerchantProductMapper.list(new Q().selectAll().in("id", mpIdList).eq("status", 2));
            if (CollectionUtils.isEmpty(merchantProductList)) {
                throw OdyExceptionFactory.businessException("150000", "商家商品ID不存在");
            }
            Set<Long> mpList = merchantProductList.stream().map(BaseEntity::getId).collect(Collectors.toSet());
            // Every requested ID must be among the loaded rows; the message lists the missing ones
            // joined by commas, for example 5,9.
            if (!mpList.containsAll(mpIdList)) {
                String notExistMpId = mpIdList.stream().filter(mpId -> !mpList.contains(mpId)).map(String::valueOf).collect(Collectors.joining(","));
                throw OdyExceptionFactory.businessException("150000", "传入的商家商品ID有误,包含不存在的商家商品ID" + notExistMpId);
            }
            // Product info is looked up by the merchant products' codes, the same codes
            // verifyProductDataAndFillInfo later copies onto each request.
            Set<String> codes = merchantProductList.stream().map(MerchantProductPO::getCode).collect(Collectors.toSet());
            Map<String, ProductInfoPO> codeProductInfoMap = getProductInfoMap(codes);
            // 查询店铺信息
            Set<Long> storeIdList = list.stream().map(StoreProductDispatchDTO::getStoreId).collect(Collectors.toSet());
            StoreQueryStoreOrgPageByParamsCacheRequest storeQueryStoreInfoByStoreIdsRequest = new StoreQueryStoreOrgPageByParamsCacheRequest();
            storeQueryStoreInfoByStoreIdsRequest.setStoreIds(new ArrayList<>(storeIdList));
            List<StoreQueryStoreOrgPageByParamsCacheResponse> storeResponse = SoaSdk.invoke(storeQueryStoreInfoByStoreIdsRequest);
            // The store list is fetched once for all requested stores; Collectors.toMap throws if
            // the response holds the same store ID twice.
            Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeMap = storeResponse.stream().collect(Collectors.toMap(StoreQueryStoreOrgPageByParamsCacheResponse::getStoreId, Function.identity()));

            // 查询已存在的 storeProduct
            List<ProductPO> storeProductPOList = productMapper.list(new Q().selects("id", "merchantId", "storeId", "code", "merchantProductId", "channelCode").in("storeId", storeIdList).in("merchantProductId", mpIdList));

            // 数据校验，并过滤掉已存在的店铺商品
            List<ProductPO> existStoreProductList = verifyProductDataAndFillInfo(list, merchantProductList, storeResponse, codeProductInfoMap, storeProductPOList);
            // verifyProductDataAndFillInfo removes requests whose store product already exists
            // from list, so the loop below builds only new ones; the list passed in must therefore
            // support Iterator.remove.
            allProductList.addAll(existStoreProductList);

            // 查询商品管控信息
            List<MerchantProductControlPO> controlPOList = merchantProductControlMapper.list(new Q().selectAll().in("merchantProductId", mpIdList));
            Map<Long, MerchantProductControlPO> controlPOMap = new HashMap<>();
            if (!(controlPOList == null || controlPOList.isEmpty())) {
                // If several control rows share a merchant product ID, the last one read wins.
                controlPOMap = controlPOList.stream().collect(Collectors.toMap(MerchantProductControlPO::getMerchantProductId, Function.identity(), (v1, v2) -> v2));
            }
            // 查询商家商品的虚拟库存
            List<MerchantProductStockPO> merchantStockList = merchantProductStockMapper.list(new QueryParam().in("itemId", mpIdList).eq("is_deleted", 0).eq("warehouseId", -1));
            // Only non-deleted merchant stock rows in warehouse -1 are loaded; assemblyStoreStock
            // reads their virtual and wholesale quantities.
            Map<Long, MerchantProductStockPO> stockMap = new HashMap<>();
            if (!(merchantStockList == null || merchantStockList.isEmpty())) {
                stockMap = merchantStockList.stream().collect(Collectors.toMap(MerchantProductStockPO::getItemId, Function.identity(), (v1, v2) -> v2));
            }

            // 查询商家商品的价格信息
            List<MerchantProductPricesPO> merchantPricePOList = merchantProductPricesMapper.list(new Q().in("merchantProductId", mpIdList));
            Map<Long, MerchantProductPricesPO> merchantPricePOMap = new HashMap<>();
            if (CollectionUtils.isNotEmpty(merchantPricePOList)) {
                merchantPricePOMap = merchantPricePOList.stream().collect(Collectors.toMap(MerchantProductPricesPO::getMerchantProductId, Function.identity(), (v1, v2) -> v2));
            }
            // Channel config is read once per batch; its ERP_SYNC_SCOPE entry decides per request
            // whether wholesale stock is added to the store stock.
            Map<String, List<String>> channelConfigResponseConfigMap = getStockCalculateFlagByChannelCode();

            Map<Long, MerchantProductPO> merchantProductPOMap = merchantProductList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
            // Collectors.toMap rejects null values, so a merchant product without a merchant ID
            // makes this line throw.
            Map<Long, Long> mpId2MerchantIdMap = merchantProductList.stream().collect(Collectors.toMap(BaseEntity::getId, MerchantProductPO::getMerchantId));

            // 构建参数
            List<ProductExtPO> productExtPOList = Lists.newArrayList();
            List<MerchantProductPricePO> addMpPricelList = Lists.newArrayList();
            List<MpPurchaseControlPO> addMpPurchaseControlList = Lists.newArrayList();
            List<ImVirtualChannelStockPO> addMpStockList = Lists.newArrayList();

            List<ProductPO> addProductList = Lists.newArrayList();
            List<MpMerchantDispatchLogPO> logs = new ArrayList<>();
            Date ctime = new Date();
            Integer stockCalculateFlag;
            for (StoreProductDispatchDTO dto : list) {
                // The flag is YES when the config map, the request's channel or the ERP_SYNC_SCOPE
                // list is missing or empty; otherwise it is YES only if the channel is listed, so
                // scope [A,B] with channel C gives NO.
                if (Objects.isNull(channelConfigResponseConfigMap) || Objects.isNull(dto.getChannelCode()) || CollectionUtils.isEmpty(channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE"))) {
                    stockCalculateFlag = MpCommonConstant.YES;
                } else {
                    stockCalculateFlag = channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE").contains(dto.getChannelCode()) ? MpCommonConstant.YES : MpCommonConstant.NO;
                }
                MerchantProductPO merchantProductPO = merchantProductPOMap.get(dto.getMpId());
                ProductPO storeProductPO = new ProductPO();
                // assemblyStoreProduct reads the ID left on the row by this copy as the merchant
                // product ID before replacing it with a new UUID, so the copy must run first.
                BeanUtils.copyProperties(merchantProductPO, storeProductPO);
                storeProductPO.setMerchantId(mpId2MerchantIdMap.get(dto.getMpId()));
                storeProductPO.setChannelCode(dto.getChannelCode());
                storeProductPO.setThirdMerchantProductCode(dto.getGoodsCode());
                storeProductPO.setPriceLevel(dto.getPriceStrategy());
                storeProductPO.setStockLevel(dto.getStockStrategy());
                // assemblyStoreProduct next assigns the new store product ID and the normalized
                // canSale, which every helper after it reads, so it must stay ahead of them.
                storeProductPO.setCustomMediaFlag(MpCommonConstant.NO);
                // 构建一条店铺商品
                storeProductPO = assemblyStoreProduct(storeProductPO, dto);
                // 构建productExt
                productExtPOList.add(getProductExtPO(storeProductPO, dto, codeProductInfoMap));
                // 构建merchant price
                MerchantProductPricesPO pricePO = merchantPricePOMap.get(merchantProductPO.getId());
                // The store info here is never null because verifyProductDataAndFillInfo rejected
                // unknown stores; pricePO is null when the merchant product has no price row.
                addMpPricelList.add(assemblyStorePrice(pricePO, storeProductPO, dto, storeMap.get(dto.getStoreId()), codeProductInfoMap));
                // 构建商品控制
                MpPurchaseControlPO mpPurchaseControlPO = assemblyStoreControl(controlPOMap, storeProductPO, merchantProductPO.getId());
                addMpPurchaseControlList.add(mpPurchaseControlPO);
                // 构建 merchant stock
                addMpStockList.add(assemblyStoreStock(storeProductPO, storeMap.get(dto.getStoreId()), dto, stockMap, stockCalculateFlag));
                // 日志
                MpMerchantDispatchLogPO logPO = getMpMerchantDispatchLogPO(dto, merchantProductPO, storeMap.get(dto.getStoreId()), storeProductPO.getId());
                logs.add(logPO);

                // canSale is always 0 or 1 after assemblyStoreProduct, so unboxing cannot fail;
                // only sellable rows get a first shelf time, and every row in the batch shares one
                // timestamp.
                if (storeProductPO.getCanSale() == 1) {
                    storeProductPO.setFirstShelfTime(ctime);
                }
                storeProductPO.setUpdateTime(ctime);
                // Warehouse type comes from the store, not from the merchant product copied above.
                storeProductPO.setWarehouseType(storeMap.get(dto.getStoreId()).getWarehouseType());

                addProductList.add(storeProductPO);
            }

            // Writing all six row lists, together with the merchant product IDs, store map and
            // product info, is left to productOnDispatchService; this class itself stores nothing.
            productOnDispatchService.addStoreProductWithTx(addProductList, productExtPOList, addMpPurchaseControlList, addMpPricelList, addMpStockList, logs, new ArrayList<>(mpIdList), storeMap, codeProductInfoMap);
            // The result holds the existing store products first, then the newly built ones in
            // request order.
            allProductList.addAll(addProductList);
            return allProductList;
        } finally {
            for (String unLockKey : lockKeyList) {
                projectLock.unlock(unLockKey);
            }
        }
    }

    /**
     * Builds the dispatch log row for one request: merchant and store come from the store info,
     * stock, price, code and sale flags from the request, and storeMpId links it to the new store
     * product. Price, stock and sale status are all MP_PRICE_STOCK_SALE_DEL_STATUS_2 and shelf
     * type is 1.
     */
    private MpMerchantDispatchLogPO getMpMerchantDispatchLogPO(StoreProductDispatchDTO syncProductDataDTO, MerchantProductPO productPO, StoreQueryStoreOrgPageByParamsCacheResponse storeInfo, Long storeMpId) {
        MpMerchantDispatchLogPO mpMerchantDispatchLogPO = new MpMerchantDispatchLogPO();
        mpMerchantDispatchLogPO.setMerchantId(storeInfo.getMerchantId());
        mpMerchantDispatchLogPO.setStoreId(storeInfo.getStoreId());
        mpMerchantDispatchLogPO.setMpId(productPO.getId());
        // An empty channel code leaves the log's channel unset instead of storing an empty string.
        if (StringUtils.isNotEmpty(syncProductDataDTO.getChannelCode())) {
            mpMerchantDispatchLogPO.setChannelCode(syncProductDataDTO.getChannelCode());
        }
        mpMerchantDispatchLogPO.setShelfType(1);
        mpMerchantDispatchLogPO.setVirtualStockNum(syncProductDataDTO.getStock());
        mpMerchantDispatchLogPO.setSalePriceWithTax(syncProductDataDTO.getPrice());
        mpMerchantDispatchLogPO.setCode(syncProductDataDTO.getCode());
        // Both syncSale and canSale take the request's own canSale, which may have been forced to
        // 0 for a zero price; unlike the store product, a null here stays null.
        mpMerchantDispatchLogPO.setSyncSale(syncProductDataDTO.getCanSale());
        mpMerchantDispatchLogPO.setPriceStatus(MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_2.getCode());
        mpMerchantDispatchLogPO.setStockStatus(MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_2.getCode());
        mpMerchantDispatchLogPO.setSaleStatus(MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_2.getCode());
        mpMerchantDispatchLogPO.setCanSale(syncProductDataDTO.getCanSale());
        mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode());
        mpMerchantDispatchLogPO.setStoreMpId(storeMpId);
        return mpMerchantDispatchLogPO;
    }

    /**
     * Builds the store's channel stock row. With stock level 1 the quantity is the request's
     * stock, otherwise the merchant's virtual stock, each defaulting to 0; wholesale stock is
     * added only when stockCalculateFlag equals 1. Example: request stock 5 and wholesale 3 give 8
     * with flag 1 and 5 otherwise; stock level 2 with merchant virtual 10, wholesale 3 and flag 1
     * gives 13.
     */
    private ImVirtualChannelStockPO assemblyStoreStock(ProductPO storeProductPO, StoreQueryStoreOrgPageByParamsCacheResponse storeInfo, StoreProductDispatchDTO dto, Map<Long, MerchantProductStockPO> stockMap, Integer stockCalculateFlag) {
        Long mpId = storeProductPO.getMerchantProductId();
        MerchantProductStockPO stockPO = stockMap.get(mpId);
        BigDecimal virtualStockNum = Objects.equals(storeProductPO.getStockLevel(), 1) ? (Objects.isNull(dto.getStock()) ? BigDecimal.ZERO : dto.getStock()) : (Objects.isNull(stockPO) || Objects.isNull(stockPO.getVirtualStockNum()) ? BigDecimal.ZERO : stockPO.getVirtualStockNum());
        BigDecimal wholesaleStockNum = Objects.isNull(stockPO) || Objects.isNull(stockPO.getWholesaleStockNum()) ? BigDecimal.ZERO : stockPO.getWholesaleStockNum();
        BigDecimal stockNum = Objects.equals(stockCalculateFlag, 1) ? virtualStockNum.add(wholesaleStockNum) : virtualStockNum;
        ImVirtualChannelStockPO po = new ImVirtualChannelStockPO();
        po.setId(UuidUtils.getUuid());
        po.setMerchantId(storeProductPO.getMerchantId());
        po.setStoreId(storeProductPO.getStoreId());
        po.setStoreName(storeInfo.getStoreName());
        po.setStoreCode(storeInfo.getStoreCode());
        po.setMerchantProductId(storeProductPO.getMerchantProductId());
        // itemId points at the new store product, while merchantProductId keeps the merchant
        // product it came from.
        po.setItemId(storeProductPO.getId());
        po.setChannelCode(dto.getChannelCode());
        po.setVirtualStockNum(stockNum);
        // New stock starts fully available with nothing frozen; warehouse -1 matches the merchant
        // stock rows queried in dispatchStoreProductWithTx.
        po.setVirtualAvailableStockNum(stockNum);
        po.setFreezeStockNum(BigDecimal.ZERO);
        po.setWarehouseId(-1L);
        return po;
    }

    /**
     * Builds the store's purchase control row with dataType 3, where merchantProductId holds the
     * new store product ID. Without a merchant-level control a fresh row is made with canPurchase
     * 0 and the store product's canSale and channel; otherwise the merchant control is copied and
     * given new IDs and timestamps.
     */
    private MpPurchaseControlPO assemblyStoreControl(Map<Long, MerchantProductControlPO> controlPOMap, ProductPO productPO, Long merchantProductId) {
        MpPurchaseControlPO controlPO = new MpPurchaseControlPO();
        if (null == controlPOMap.get(merchantProductId)) {
            controlPO.setId(UuidUtils.getUuid());
            controlPO.setMerchantId(productPO.getMerchantId());
            controlPO.setMerchantProductId(productPO.getId());
            controlPO.setDataType(3);
            controlPO.setCanPurchase(0);
            controlPO.setStoreId(productPO.getStoreId());
            controlPO.setCanSale(productPO.getCanSale());
            controlPO.setChannelCode(productPO.getChannelCode());
        } else {
            MerchantProductControlPO merchantProductControl = controlPOMap.get(merchantProductId);
            // A bitwise AND of two 0/1 flags acts as a logical AND: merchant 1 and store 0 give 0,
            // 1 and 1 give 1. A null merchant flag falls back to the store product's canSale.
            Integer canSale = (Objects.isNull(merchantProductControl.getCanSale()) || Objects.isNull(productPO.getCanSale())) ? productPO.getCanSale() : merchantProductControl.getCanSale() & productPO.getCanSale();
            BeanUtils.copyProperties(merchantProductControl, controlPO);
            controlPO.setId(UuidUtils.getUuid());
            controlPO.setMerchantId(productPO.getMerchantId());
            controlPO.setStoreId(productPO.getStoreId());
            controlPO.setMerchantProductId(productPO.getId());
            controlPO.setDataType(3);
            controlPO.setCanSale(canSale);
            Date now = new Date();
            controlPO.setCreateTime(now);
            controlPO.setUpdateTime(now);
        }
        return controlPO;
    }

    /**
     * Builds the store's price row with dataType 3. When the price level equals PRICE_LEVEL_STORE,
     * sale and reference settlement prices come from the request; otherwise they come from the
     * merchant price row, the sale price scaled by the store's price coefficient (default 1).
     * Example: merchant price 20.00 and coefficient 1.1 give 22.000; a missing merchant price
     * gives 0.
     */
    private MerchantProductPricePO assemblyStorePrice(MerchantProductPricesPO merchantProductPricesPO, ProductPO storeProductPO, StoreProductDispatchDTO dto, StoreQueryStoreOrgPageByParamsCacheResponse storeInfo, Map<String, ProductInfoPO> infoMap) {
        BigDecimal priceCoefficient = Objects.isNull(storeInfo.getPriceCoefficient()) ? BigDecimal.ONE : storeInfo.getPriceCoefficient();
        BigDecimal salePriceWithTax = Objects.equals(storeProductPO.getPriceLevel(), MpCommonConstant.PRICE_LEVEL_STORE) ? (Objects.isNull(dto.getPrice()) ? BigDecimal.ZERO : dto.getPrice()) : (Objects.isNull(merchantProductPricesPO) || Objects.isNull(merchantProductPricesPO.getSalePriceWithTax()) ? BigDecimal.ZERO : merchantProductPricesPO.getSalePriceWithTax().multiply(priceCoefficient));
        // Without a merchant price row, the reference price is read from a newly constructed empty
        // row.
        BigDecimal referenceSettlementPrice = Objects.equals(storeProductPO.getPriceLevel(), MpCommonConstant.PRICE_LEVEL_STORE) ? dto.getReferenceSettlementPrice() :
                (Optional.ofNullable(merchantProductPricesPO).orElseGet(MerchantProductPricesPO::new)).getReferenceSettlementPrice();
        // The purchase price comes from the merchant row when present; without one it is 0 for
        // product info type 40 and null for every other type, including codes missing from
        // infoMap.
        BigDecimal purchasePriceWithTax = Objects.isNull(merchantProductPricesPO)
                ? (Objects.equals(infoMap.getOrDefault(storeProductPO.getCode(), new ProductInfoPO()).getType(), 40) ? BigDecimal.ZERO : null) :
                merchantProductPricesPO.getPurchasePriceWithTax();
        MerchantProductPricePO storePricePo = new MerchantProductPricePO();
        storePricePo.setId(UuidUtils.getUuid());
        storePricePo.setDataType(3);
        storePricePo.setStoreId(storeProductPO.getStoreId());
        storePricePo.setMerchantProductId(storeProductPO.getId());
        storePricePo.setMerchantId(storeProductPO.getMerchantId());
        storePricePo.setChannelCode(storeProductPO.getChannelCode());
        storePricePo.setSalePriceWithTax(salePriceWithTax);
        storePricePo.setReferenceSettlementPrice(referenceSettlementPrice);
        storePricePo.setPurchasePriceWithTax(purchasePriceWithTax);
        // CalcUtil derives the gross profit rate from the sale and purchase prices just set, so it
        // follows whichever sources were chosen above.
        storePricePo.setGrossProfitRate(CalcUtil.calcGrossProfileRate(storePricePo.getSalePriceWithTax(), storePricePo.getPurchasePriceWithTax()));
        Date now = new Date();
        storePricePo.setCreateTime(now);
        storePricePo.setUpdateTime(now);

        return storePricePo;
    }

    /**
     * Creates the extension row from the product info's Chinese name and the new store product's
     * ID and data type, then stores the request's third product code on it; the info lookup cannot
     * miss because verifyProductDataAndFillInfo rejects codes absent from the map.
     */
    private ProductExtPO getProductExtPO(ProductPO productPO, StoreProductDispatchDTO dto, Map<String, ProductInfoPO> codeProductInfoMap) {
        ProductExtPO init = ProductExtPO.init(codeProductInfoMap.get(productPO.getCode()).getChineseName(), productPO.getId(), productPO.getDataType());
        init.setThirdProductCode(dto.getThirdProductCode());
        return init;
    }

    /**
     * Turns a copied merchant product into a store product in place: the old ID becomes
     * merchantProductId, a new UUID becomes the ID, and dataType is 3.
     */
    private ProductPO assemblyStoreProduct(ProductPO productPO, StoreProductDispatchDTO dto) {
        productPO.setMerchantProductId(productPO.getId());
        productPO.setId(UuidUtils.getUuid());
        productPO.setDataType(3);
        // parentId is read after the new UUID is assigned, so it equals the store product's own
        // ID.
        productPO.setParentId(productPO.getId());
        productPO.setStoreId(dto.getStoreId());
        // Only a canSale of exactly 1 counts as sellable; null, 0 or any other value gives 0, and
        // isShow mirrors the result.
        productPO.setCanSale(dto.getCanSale() != null && dto.getCanSale() == 1 ? 1 : 0);
        productPO.setIsShow(productPO.getCanSale());
        productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        Date now = new Date();
        productPO.setCreateTime(now);
        productPO.setUpdateTime(now);
        return productPO;
    }

    /**
     * Asks the channel service for its config map; a null response is replaced by an empty one, so
     * the map returned may still be null and the caller checks for that.
     */
    private Map<String, List<String>> getStockCalculateFlagByChannelCode() {
        ChannelQueryChannelConfigRequest channelQueryChannelConfigRequest = new ChannelQueryChannelConfigRequest();
        ChannelQueryChannelConfigResponse channelConfigResponse = Optional.ofNullable(SoaSdk.invoke(channelQueryChannelConfigRequest)).orElseGet(ChannelQueryChannelConfigResponse::new);
        Map<String, List<String>> channelConfigResponseConfigMap = channelConfigResponse.getConfigMap();
        return channelConfigResponseConfigMap;
    }

    /**
     * Reads the PRODUCT_MULTIPLE_DISPATCH_CHANNEL_CODE setting as a JSON array of channel codes;
     * stores on these channels may receive another store product for a merchant product they
     * already hold.
     */
    @Override
    public List<String> repeatDispatchChannelCodes() {
        PageInfo pageInfo = pageInfoManager.getByKey("PRODUCT_MULTIPLE_DISPATCH_CHANNEL_CODE");
        try {
            JSONArray objects = JSONObject.parseArray(pageInfo.getValue());
            List<String> repeatDispatchChannelCodes = objects.toJavaList(String.class);
            return repeatDispatchChannelCodes;
        } catch (Exception e) {
            // Any failure, such as a missing setting or malformed JSON, yields an empty list, so
            // no channel allows repeat dispatch.
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * 数据校验，并过滤掉已存在的店铺商品
     *
     * @param list
     * @param merchantProductList
     * @param storeResponse
     * @param codeMap
     * @param existStoreProduct
     * @return 已存在的商品
     */
    private List<ProductPO> verifyProductDataAndFillInfo(List<StoreProductDispatchDTO> list, List<MerchantProductPO> merchantProductList, List<StoreQueryStoreOrgPageByParamsCacheResponse> storeResponse, Map<String, ProductInfoPO> codeMap, List<ProductPO> existStoreProduct) {

        List<ProductPO> existStoreProductList = new ArrayList<>();
        // Store and merchant product lookups are rebuilt from the caller's data; duplicate IDs
        // make toMap throw.
        Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeMap = storeResponse.stream().collect(Collectors.toMap(StoreQueryStoreOrgPageByParamsCacheResponse::getStoreId, Function.identity()));
        Map<Long, MerchantProductPO> mpIdMap = merchantProductList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
        List<String> repeatDispatchChannelCodes = repeatDispatchChannelCodes();
        // existMpId maps each merchant product ID to the stores already holding a store product
        // for it; existProductMap keeps the rows themselves under the same key.
        Map<Long, List<Long>> existMpId = existStoreProduct.stream().collect(Collectors.groupingBy(ProductPO::getMerchantProductId, Collectors.mapping(ProductPO::getStoreId, Collectors.toList())));
        Map<Long, List<ProductPO>> existProductMap = existStoreProduct.stream().collect(Collectors.groupingBy(ProductPO::getMerchantProductId, Collectors.mapping(Function.identity(), Collectors.toList())));

        // 需要校验的处方药数据
        Collection<ProductInfoPO> values = codeMap.values();
        // Store prescription status is fetched only if at least one product info has medicalType
        // 1; prescriptionFlag records that the map was loaded.
        Set<Integer> medicalTypeSet = values.stream().map(ProductInfoPO::getMedicalType).collect(Collectors.toSet());
        Map<Long, Integer> prescriptionMap = new HashMap<>();
        Boolean prescriptionFlag = false;
        if (medicalTypeSet.contains(1)) {
            Set<Long> storeIdList = list.stream().map(StoreProductDispatchDTO::getStoreId).collect(Collectors.toSet());
            StoreQueryStoreStatusByOrgIdRequest req = new StoreQueryStoreStatusByOrgIdRequest();
            req.setOrgId(new ArrayList<>(storeIdList));
            List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(req);
            prescriptionMap = invoke.stream().collect(Collectors.toMap(StoreQueryStoreStatusByOrgIdResponse::getOrgId, StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus));
            prescriptionFlag = true;
        }

        // 第三方ID校验
        List<String> channelCodes = mpDispatchManage.getThirdSkuConfig();
        // Only if some store's channel string appears in the third SKU config are third SKUs
        // loaded for all codes, grouped as SKU code to the channels it is listed for.
        List<String> needValidThirdSkuChannelCode = storeResponse.stream().map(StoreQueryStoreOrgPageByParamsCacheResponse::getChannelCodesStr).filter(channelCode -> channelCodes.contains(channelCode)).collect(Collectors.toList());
        Boolean thirdSkuFlag = false;
        Map<String, List<String>> thirdSkuMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(needValidThirdSkuChannelCode)) {
            List<ThirdSkuDTO> thirdSkuDTOList = thirdSkuMapper.getBySkuId(new ArrayList<>(codeMap.keySet()));
            thirdSkuMap = thirdSkuDTOList.stream().collect(Collectors.groupingBy(ThirdSkuDTO::getSkuId, Collectors.mapping(ThirdSkuDTO::getChannelCode, Collectors.toList())));
            thirdSkuFlag = true;
        }

        // 第三方商品编码校验
        Map<String, List<String>> thirdProductMap = new HashMap<>();
        // Non-empty third product codes from the requests are matched against existing extension
        // rows; thirdProductMap ends up mapping each used third code to the channels of the
        // products that carry it.
        List<String> thirdProductCode = list.stream().map(StoreProductDispatchDTO::getThirdProductCode).filter(StringUtils::isNotEmpty).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(thirdProductCode)) {
            List<ProductExtPO> existThirdProductCode = productExtMapper.batchQueryByThirdProductCodes(thirdProductCode);
            if (CollectionUtils.isNotEmpty(existThirdProductCode)) {
                // 查询这些已存在的三方ID 在数据库中的渠道信息
                List<Long> existProductIdList = existThirdProductCode.stream().map(ProductExtPO::getProductId).collect(Collectors.toList());
                // toMap throws if two matching extension rows share a product ID.
                Map<Long, String> existThirdProductCodeMap = existThirdProductCode.stream().collect(Collectors.toMap(ProductExtPO::getProductId, ProductExtPO::getThirdProductCode));
                List<ProductPO> existProducts = productMapper.list(new Q(new String[]{"id", "channelCode"}).in("id", existProductIdList));
                Map<Long, String> finalExistThirdProductCodeMap = existThirdProductCodeMap;
                thirdProductMap = existProducts.stream().collect(Collectors.groupingBy(product -> finalExistThirdProductCodeMap.get(product.getId()), Collectors.mapping(ProductPO::getChannelCode, Collectors.toList())));
            }
        }

        // An explicit iterator lets existing store products be removed from the caller's list
        // while walking it.
        Iterator<StoreProductDispatchDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            StoreProductDispatchDTO dto = iterator.next();
            if (dto.getMpId() == null) {
                throw OdyExceptionFactory.businessException("150000", "商家商品ID不能为空");
            }
            MerchantProductPO mp = mpIdMap.get(dto.getMpId());
            if (mp == null) {
                throw OdyExceptionFactory.businessException("150000", "商家商品ID不存在" + dto.getMpId());
            }
            if (dto.getStoreId() == null) {
                throw OdyExceptionFactory.businessException("150000", "店铺ID不能为空");
            }

            StoreQueryStoreOrgPageByParamsCacheResponse storeInfo = storeMap.get(dto.getStoreId());
            if (storeInfo == null || StringUtils.isEmpty(storeInfo.getChannelCodesStr())) {
                throw OdyExceptionFactory.businessException("150000", "店铺不存在或渠道为空" + dto.getStoreId());
            }
            // A merchant product may only go to a store of the same merchant.
            if (!mp.getMerchantId().equals(storeInfo.getMerchantId())) {
                throw OdyExceptionFactory.businessException("150000", "商家商品ID对应的店铺ID有误" + dto.getMpId() + "_" + dto.getStoreId());
            }
            dto.setCode(mp.getCode());
            // The request's code and channel are overwritten from the merchant product and store,
            // so values sent by the caller are not used by the checks and rows that follow.
            dto.setChannelCode(storeInfo.getChannelCodesStr());
            // 同一渠道下三方商品编码不能重复
            if (StringUtils.isNotEmpty(dto.getThirdProductCode()) && thirdProductMap.containsKey(dto.getThirdProductCode()) && thirdProductMap.get(dto.getThirdProductCode()).contains(dto.getChannelCode())) {
                // Example: third code X already used by a product in channel A rejects a request
                // for a store in channel A but allows one in channel B.
                throw OdyExceptionFactory.businessException("150000", "传入的三方商品CODE已存在" + dto.getThirdProductCode() + ",渠道为" + dto.getChannelCode());
            }
            // 重复下发判定：店铺下已存在该商品时跳过
            if (!repeatDispatchChannelCodes.contains(dto.getChannelCode()) && existMpId.containsKey(dto.getMpId()) && existMpId.get(dto.getMpId()).contains(dto.getStoreId())) {
                // Reached when the store's channel is not in the repeat-dispatch list and the
                // store already has a store product for this merchant product: exactly one match
                // is returned as existing and the request removed, while two or more abort the
                // batch. Channels in the list skip this and get a new row.
                List<ProductPO> productPOS = existProductMap.get(dto.getMpId());
                List<ProductPO> existProduct = productPOS.stream().filter(productPO -> productPO.getStoreId().equals(dto.getStoreId())).collect(Collectors.toList());
                if (!CollectionUtils.isEmpty(existProduct) && existProduct.size() == 1) {
                    existStoreProductList.addAll(existProduct);
                    // 移除这些已存在的商品
                    iterator.remove();
                    continue;
                } else {
                    throw OdyExceptionFactory.businessException("150000", "已存在店铺商品,无法重复下发,并且重复的店铺商品数量不为1,商家商品ID为" + dto.getMpId() + ",店铺ID为" + dto.getStoreId());
                }
            }
            // Removed requests never get here, so the following checks and defaults apply only to
            // store products about to be created.
            if (!codeMap.containsKey(dto.getCode())) {
                throw OdyExceptionFactory.businessException("150000", "标品数据有误或不存在" + dto.getCode());
            }
            ProductInfoPO productInfoPO = codeMap.get(dto.getCode());

            // 第三方ID配置的渠道 商品必须在渠道标品库中
            if (thirdSkuFlag && channelCodes.contains(dto.getChannelCode()) && MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode().equals(productInfoPO.getType())) {
                // Only medical-type products in a configured channel need a third SKU entry for
                // that channel; thirdSkuFlag false means no store in the batch uses such a
                // channel.
                List<String> thirdSkus = thirdSkuMap.getOrDefault(dto.getCode(), Collections.EMPTY_LIST);
                if (!thirdSkus.contains(dto.getChannelCode())) {
                    throw OdyExceptionFactory.businessException("150000", "该商品不在渠道标品库中，暂不支持分发到店铺,渠道为" + dto.getChannelCode() + ",商品编码为" + dto.getCode());
                }
            }

            // 校验处方药
            if (prescriptionFlag && Objects.equals(productInfoPO.getMedicalType(), 1)) {
                // A store missing from the status response is treated the same as status 0.
                if (!prescriptionMap.containsKey(dto.getStoreId()) || Objects.equals(prescriptionMap.get(dto.getStoreId()), 0)) {
                    throw OdyExceptionFactory.businessException("150000", "该商品是处方药,店铺" + dto.getStoreId() + "无处方药权限");
                }
            }

            // 设置默认值
            dto.setPriceStrategy(dto.getPriceStrategy() == null ? 2 : dto.getPriceStrategy());
            // Price strategy defaults to 2 and stock strategy to 1; they become the store
            // product's price and stock levels.
            dto.setStockStrategy(dto.getStockStrategy() == null ? 1 : dto.getStockStrategy());
            // 非服务商品价格为0时不可售
            if (Objects.nonNull(productInfoPO)
                    && !Objects.equals(productInfoPO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode())
                    && dto.getPrice() != null && dto.getPrice().compareTo(BigDecimal.ZERO) == 0) {
                // compareTo makes 0.00 count as zero, and a null price leaves canSale as sent;
                // productInfoPO cannot be null here because of the containsKey check above.
                dto.setCanSale(0);
            }
        }
        return existStoreProductList;
    }

    /**
     * Loads product info by code; an empty code set returns an empty map without querying, and two
     * rows with the same code make toMap throw.
     */
    private Map<String, ProductInfoPO> getProductInfoMap(Collection<String> codes) {
        if (CollectionUtils.isEmpty(codes)) {
            return Maps.newHashMap();
        }
        List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new Q().in("code", codes));
        return CollectionUtils.isEmpty(productInfoPOList) ? Maps.newHashMap() : productInfoPOList.stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity()));
    }
}
