package com.calvatro.product.business.manage.mp.product.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.common.utils.date.DateFormat;
import com.calvatro.common.utils.date.DateUtils;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.stock.ImStoreThirdCodeStockManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.ConvertUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsCacheRequest;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 商品Manage接口实现类
 */
@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    @Resource
    private MpMediaManage mediaManage;
    @Resource
    private  MerchantRpcService merchantRpcService;

    @Autowired
    private OuserRpcService ouserRpcService;

    @Autowired
    private ImStoreThirdCodeStockManage storeThirdCodeStockManage;





    /**
     * Builds one store-level price row (dataType 3) for a single dispatch log, with a fresh UUID
     * on every call. As a side effect it also sets the price level on the passed productPO. When
     * pricePO is null, the row is built from the log alone: sale price defaults to 0, and no
     * purchase price or gross profit rate is set.
     */
    private MerchantProductPricePO assemblyStorePrice(MerchantProductPricesPO pricePO, ProductPO productPO, MpMerchantDispatchLogPO mpMerchantDispatchLogPO, Map<Long, StoreOrgInfoOutDTO> storeInfoMap) {
        if (pricePO != null) {
            MerchantProductPricePO storePricePo = new MerchantProductPricePO();
            BeanUtils.copyProperties(pricePO, storePricePo);
            storePricePo.setId(UuidUtils.getUuid());
            storePricePo.setDataType(3);
            storePricePo.setStoreId(mpMerchantDispatchLogPO.getStoreId());
            storePricePo.setMerchantProductId(productPO.getId());
            storePricePo.setMerchantId(productPO.getMerchantId());
            storePricePo.setChannelCode(mpMerchantDispatchLogPO.getChannelCode());
            //日志表有价格时直接使用，并计算毛利率
            BigDecimal importPrice = mpMerchantDispatchLogPO.getSalePriceWithTax();
            // A sale price on the log is used unchanged and marks the product as price level 2.
            // Otherwise the main price times the store coefficient is used and the level is 3.
            // Example: 20.00 × 0.9 gives 18.000, because BigDecimal.multiply adds the scales and
            // does no rounding.
            if(importPrice==null){
                //日志表没有价格时，用主价格乘以门店价格系数
                BigDecimal priceCoefficient = BigDecimal.ONE;
                StoreOrgInfoOutDTO storeOrgInfoOutDTO = storeInfoMap.get(mpMerchantDispatchLogPO.getStoreId());
                if (storeOrgInfoOutDTO != null && storeOrgInfoOutDTO.getPriceCoefficient() != null) {
                    priceCoefficient = storeOrgInfoOutDTO.getPriceCoefficient();
                }
                // If the main price also has no sale price, the sale price is not set here.
                if(pricePO.getSalePriceWithTax() != null){
                    storePricePo.setSalePriceWithTax(pricePO.getSalePriceWithTax().multiply(priceCoefficient));
                }

                productPO.setPriceLevel(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3.getCode());
            }else{
                productPO.setPriceLevel(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2.getCode());
                storePricePo.setSalePriceWithTax(importPrice);
            }
            //拼多多没有单买价的情况的兼容
            if(Objects.equals(storePricePo.getChannelCode(),"210010") && Objects.isNull(storePricePo.getSinglePrice())){
                if(storePricePo.getSalePriceWithTax()==null){
                    storePricePo.setSalePriceWithTax(BigDecimal.ZERO);
                }
                storePricePo.setSinglePrice(storePricePo.getSalePriceWithTax().add(BigDecimal.ONE));
            }

            storePricePo.setPurchasePriceWithTax(pricePO.getPurchasePriceWithTax());
            // This must stay after the sale price and channel 210010 adjustments, so the rate is
            // computed from the final sale price.
            storePricePo.setGrossProfitRate(CalcUtil.calcGrossProfileRate(storePricePo.getSalePriceWithTax(), storePricePo.getPurchasePriceWithTax()));

            return storePricePo;
        } else {
            logger.error("未查询到商家商品{}的价格信息", productPO.calcPriceId());
            MerchantProductPricePO storePricePo = new MerchantProductPricePO();
            storePricePo.setId(UuidUtils.getUuid());
            storePricePo.setDataType(3);
            storePricePo.setStoreId(mpMerchantDispatchLogPO.getStoreId());
            storePricePo.setMerchantProductId(productPO.getId());
            storePricePo.setMerchantId(productPO.getMerchantId());
            storePricePo.setChannelCode(mpMerchantDispatchLogPO.getChannelCode());
            storePricePo.setSalePriceWithTax(mpMerchantDispatchLogPO.getSalePriceWithTax() == null ? new BigDecimal(0) : mpMerchantDispatchLogPO.getSalePriceWithTax());
            // In this branch a single price from the log takes precedence over the sale price + 1
            // default.
            if(Objects.equals(storePricePo.getChannelCode(),"210010") && Objects.isNull(storePricePo.getSinglePrice())){
                if(storePricePo.getSalePriceWithTax()==null){
                    storePricePo.setSalePriceWithTax(BigDecimal.ZERO);
                }
                if(mpMerchantDispatchLogPO.getSinglePrice()==null){
                    storePricePo.setSinglePrice(storePricePo.getSalePriceWithTax().add(BigDecimal.ONE));
                }else{
                    storePricePo.setSinglePrice(mpMerchantDispatchLogPO.getSinglePrice());
                }
            }
            return storePricePo;
        }
    }

    /**
     * Appends exactly one virtual-channel stock row for the log to addMpStockList. storeInfoMap
     * must contain the log's store id, because its name and code are read without a null check.
     */
    private void assemblyStoreStock(MpMerchantDispatchLogPO log, List<ImVirtualChannelStockPO> addMpStockList, Map<Long, StoreOrgInfoOutDTO> storeInfoMap, ProductPO productPO, Map<Long,MerchantProductStockPO> stockPOMap, Map<String, Integer> stockCalculateFlagMap) {
        ImVirtualChannelStockPO po = new ImVirtualChannelStockPO();
        po.setId(UuidUtils.getUuid());
        po.setMerchantId(log.getMerchantId());
        po.setStoreId(log.getStoreId());
        StoreOrgInfoOutDTO storeOrgInfo = storeInfoMap.get(log.getStoreId());
        po.setStoreName(storeOrgInfo.getStoreName());
        po.setStoreCode(storeOrgInfo.getStoreCode());
        po.setMerchantProductId(log.getMpId());
        po.setItemId(log.getStoreMpId());
        po.setChannelCode(log.getChannelCode());
        // 直接铺货时warehouseId写-1
        po.setWarehouseId(-1L);
        // 库存级别为2且有商家商品库存时，取商家商品库存的数量
        if (null != productPO.getStockLevel() && productPO.getStockLevel().equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())
                && null != stockPOMap && stockPOMap.containsKey(productPO.getMerchantProductId()) )
        {
            // A channel with no entry counts as NO, so wholesale stock is added only for channels
            // explicitly flagged YES.
            Integer stockCalculateFlag = stockCalculateFlagMap.getOrDefault(log.getChannelCode(), MpCommonConstant.NO);
            MerchantProductStockPO stockPO = stockPOMap.get(productPO.getMerchantProductId());
            // containsKey can be true with a null value, so a null stockPO yields 0 here.
            BigDecimal wholesaleStockNum = Objects.nonNull(stockPO) && Objects.nonNull(stockPO.getWholesaleStockNum()) ?
                    stockPO.getWholesaleStockNum() : BigDecimal.ZERO;
            // 虚仓可用库存
            BigDecimal virtualAvailableStockNum = Objects.nonNull(stockPO) ? stockPO.getVirtualAvailableStockNum() : BigDecimal.ZERO;
            // Example: available 10 and wholesale 5 give 15 when the flag is YES, otherwise 10.
            po.setVirtualAvailableStockNum(Objects.equals(stockCalculateFlag, MpCommonConstant.YES) ?
                    virtualAvailableStockNum.add(wholesaleStockNum) : virtualAvailableStockNum);
            //虚仓总库存=虚仓可用库存
            po.setVirtualStockNum(po.getVirtualAvailableStockNum());
            po.setFreezeStockNum(BigDecimal.ZERO);
        }
        else
        {
            //虚仓数量设置为铺货日志中的数量
            BigDecimal stockNum = log.getVirtualStockNum()==null ? new BigDecimal(0) : log.getVirtualStockNum();
            po.setVirtualStockNum(stockNum);
            po.setVirtualAvailableStockNum(stockNum);
            po.setFreezeStockNum(new BigDecimal(0));
        }

        addMpStockList.add(po);
    }


    /**
     * 门店商品列表数据装配
     *
     * @param result
     * @return
     */
    public PageVO<ProductResultVO> changeStoreProductList(PageVO<ProductResultVO> result) {
        // Fills display fields on the page's items in place and returns the same page. A null or
        // empty list returns it untouched. A first pass collects ids, one batched lookup per
        // source follows, and a second pass copies the values onto each item.
        if (CollectionUtils.isNotEmpty(result.getList())) {
            //需要通过接口获取门店信息，商家信息
            List<Long> merchantIdList = Lists.newArrayList();
            List<Long> storeIdList = Lists.newArrayList();
            //筛选出需要查询价格的商品
            List<Long> normalMerchantProductIds = Lists.newArrayList();
            //筛选无仓商品
            List<Long> noWarehouseProductIds = Lists.newArrayList();
            //筛选仓购商品
            List<Long> warehouseProductIds = Lists.newArrayList();
            //需要获取自定义图片链接
            List<Long> customMediaProductIds = Lists.newArrayList();
            Map<String, ChannelPO> channelMap = getChannelMap();
            //获取所有的id
            List<Long> mpIds = result.getList().stream().map(ProductInfoVO::getId).collect(Collectors.toList());
            //获取商品的仓库类型
            Map<Long, Integer> warehouseTypeMap = getWarehouseTypeByMpIds(mpIds);
            result.getList().forEach((item) -> {
                merchantIdList.add(item.getMerchantId());
                storeIdList.add(item.getStoreId());

                // Only typeOfProduct 0 or 4 gets prices. For the unified price (level 4) the price
                // is keyed by the merchant product id. For channel 210010 the item's own id is
                // requested as well, so its group and single prices can be shown.
                if (Objects.equals(item.getTypeOfProduct(), 0) || Objects.equals(item.getTypeOfProduct(), 4)) {
                    if (Objects.equals(item.getPriceLevel(), MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_4.getCode())) {
                        //收集归一价商家商品
                        normalMerchantProductIds.add(item.getMerchantProductId());
                        //如果是拼多多就也要设置商品上的价格进去前端展示
                        if(isPddChannel(item.getChannelCode())){
                            normalMerchantProductIds.add(item.getId());
                        }
                    } else {
                        // 其他商品是门店商品维度
                        normalMerchantProductIds.add(item.getId());
                    }
                }
                // Absent from the map, this leaves warehouseType null, and the warehouse type
                // label below is then skipped.
                item.setWarehouseType(warehouseTypeMap.get(item.getId()));
                // Covers warehouse type 1 when the combine type is null, 0 or 2.
                if (Objects.equals(MpTypeConstant.MP_WAREHOUSE_TYPE_1, item.getWarehouseType()) && (null == item.getCombineType()
                        || Objects.equals(item.getCombineType(), MpTypeConstant.COMBINE_TYPE_0) || Objects.equals(item.getCombineType(), MpTypeConstant.COMBINE_TYPE_2))) {
                    noWarehouseProductIds.add(item.getId());
                }
                if (Objects.equals(MpTypeConstant.MP_WAREHOUSE_TYPE_0, item.getWarehouseType())) {
                    warehouseProductIds.add(item.getId());
                }
                if(Objects.equals(item.getCustomMediaFlag(),1)){
                    customMediaProductIds.add(item.getId());
                }
            });
            //获取商品价格
            Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = getNormalPriceMap(normalMerchantProductIds);
            //获取商家信息
            Map<Long, MerchantOrgOutDTO> merchantMap = getMerchantInfo(merchantIdList);
            //获取门店信息
            Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeMap = getStoreInfoNew(storeIdList);

            //根据 itemId 获取第三方编码冻结库存
            Map<Long, BigDecimal> storeThirdStockMap = storeThirdCodeStockManage.listStoreThirdCodeFreezeStockByItemId(mpIds);

            //获取商品库存信息
            List<StoreProductStockDTO.StoreProductStock> stocks = mpIds.stream().map(productId -> {
                StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
                stock.setProductId(productId);
                return stock;
            }).collect(Collectors.toList());
            StoreProductStockDTO dto = new StoreProductStockDTO();
            dto.setStoreProductStockList(stocks);
            // Turns on the warehouse total, available and freeze sums and the store product freeze
            // stock. Other results are left at the switch defaults.
            StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
            resultSwitch.setQueryWarehouseSumTotalStock(Boolean.TRUE);
            resultSwitch.setQueryWarehouseSumAvailableStock(Boolean.TRUE);
            resultSwitch.setQueryWarehouseSumFreezeStock(Boolean.TRUE);
            resultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
            dto.setStoreProductStockResultSwitch(resultSwitch);
            Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);

            Map<Long, String> customMediaMap = getCustomMediaMap(customMediaProductIds);

            for (ProductResultVO productResultVO : result.getList()) {
                //默认没开启积分商城
                productResultVO.setHasPoint(false);
                if (channelMap.get(productResultVO.getChannelCode()) != null) {
                    productResultVO.setChannelName(channelMap.get(productResultVO.getChannelCode()).getChannelName());
                }
                if (Objects.equals(productResultVO.getTypeOfProduct(), 0) || Objects.equals(productResultVO.getTypeOfProduct(), 4)) {
                    if (Objects.equals(productResultVO.getPriceLevel(), MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_4.getCode())) {
                        //归一价，设置商家商品价格；refId为商家商品id
                        if (normalMerchantProductPriceMap.get(productResultVO.getRefId()) != null) {
                            productResultVO.setSalePriceWithTax(normalMerchantProductPriceMap.get(productResultVO.getRefId()).getSalePriceWithTax());
                        }
                    } else {
                        //非归一价，设置门店商品价格
                        if (normalMerchantProductPriceMap.get(productResultVO.getId()) != null) {
                            productResultVO.setSalePriceWithTax(normalMerchantProductPriceMap.get(productResultVO.getId()).getSalePriceWithTax());
                        }
                    }
                    // Group and single prices always come from the item's own id entry. For
                    // unified-price items, that id is requested only on channel 210010.
                    if (normalMerchantProductPriceMap.get(productResultVO.getId()) != null) {
                        productResultVO.setGroupPrice(normalMerchantProductPriceMap.get(productResultVO.getId()).getGroupPrice());
                        productResultVO.setSinglePrice(normalMerchantProductPriceMap.get(productResultVO.getId()).getSinglePrice());

                    }


                }
                //给商品设置库存信息
                StoreProductStockVO storeProductStockVO = stockStockCache.get(productResultVO.getId());
                // Stock fields are copied only when the stock lookup returned the item. Otherwise
                // they keep their incoming values.
                if (stockStockCache.containsKey(productResultVO.getId())) {
                    productResultVO.setStockNum(storeProductStockVO.getStockNum());
                    productResultVO.setFreezeStockNum(storeProductStockVO.getFreezeStockNum());
                    productResultVO.setVirtualAvailableStockNum(storeProductStockVO.getVirtualAvailableStockNum());
                }

                // Overwritten with null when the item has no third-party-code freeze entry.
                productResultVO.setStoreFreezeStockNum(storeThirdStockMap.get(productResultVO.getId()));

                //设置商家名称
                if (merchantMap.get(productResultVO.getMerchantId()) != null) {
                    productResultVO.setMerchantName(merchantMap.get(productResultVO.getMerchantId()).getMerchantName());
                }
                //设置门店信息
                StoreQueryStoreOrgPageByParamsCacheResponse storeOrgResponse = storeMap.get(productResultVO.getStoreId());
                if (Objects.nonNull(storeOrgResponse)) {
                    productResultVO.setPricingMode(storeOrgResponse.getPricingMode());
                    productResultVO.setStoreName(storeOrgResponse.getStoreName());
                    productResultVO.setErpSwitchStatus(storeOrgResponse.getErpSwitchStatus());
                    productResultVO.setStoreStatus(ConvertUtil.Long2IntegerDefaultZero(storeOrgResponse.getStoreStatus()));

                }
                //更新时间展示
                if (productResultVO.getUpdateTime() != null) {
                    productResultVO.setUpdateTimeStr(DateUtils.convertDate2String(productResultVO.getUpdateTime(), DateFormat.Date));
                }
                // 价格类型
                if (null != productResultVO.getPriceLevel()) {
                    productResultVO.setPriceLevelStr(DictUtils.getName("PRICE_LEVEL", productResultVO.getPriceLevel()));
                }
                // 库存类型
                if (null != productResultVO.getStockLevel()) {
                    productResultVO.setStockLevelStr(DictUtils.getName("STOCK_LEVEL", productResultVO.getStockLevel()));
                }
                // 仓购类型
                if (null != productResultVO.getWarehouseType()) {
                    productResultVO.setWarehouseTypeStr(DictUtils.getName("WAREHOUSE_TYPE", productResultVO.getWarehouseType()));
                }
                // 商品类型
                if (null != productResultVO.getType()) {
                    productResultVO.setTypeStr(DictUtils.getName("PRODUCT_TYPE", productResultVO.getType()));
                }
                // The picture is replaced by the custom main picture, or by null when none was
                // found.
                if(Objects.equals(productResultVO.getCustomMediaFlag(),1)){
                    productResultVO.setPictureUrl(customMediaMap.get(productResultVO.getId()));
                }

            }

        }

        return result;
    }

    private Map<Long, String> getCustomMediaMap(List<Long> customMediaProductIds) {
        if(CollectionUtils.isEmpty(customMediaProductIds)){
            return new HashMap<>();
        }
        // Selects only the id and URL columns, restricted to type 0, not deleted and main picture.
        // An empty id list returns an empty map without querying.
        List<MerchantProdMediaPO> mediaList = mediaManage.listPO(new QueryParam(new String[]{"merchantProdId", "pictureUrl"}).eq("type",0)
                .eq("isDeleted",0)
                .eq("isMainPicture",1)
                .in("merchantProdId",customMediaProductIds));
        // If a product has several matching rows, the later one in query order wins.
        return mediaList.stream().collect(Collectors.toMap(MerchantProdMediaPO::getMerchantProdId, MerchantProdMediaPO::getPictureUrl,(v1, v2) -> v2));
    }

    private boolean isPddChannel(String channelCode) {
        return "210010".equals(channelCode);

    }

    /**
     * 获取门店的信息
     *
     * @param storeIdList
     * @return
     */
    @Override
    public Map<Long, StoreOrgInfoOutDTO> getStoreInfo(List<Long> storeIdList) {
        Map<Long, StoreOrgInfoOutDTO> storeMap = Maps.newHashMap();
        // A null or empty id list returns an empty map without calling the merchant service.
        if (CollectionUtils.isNotEmpty(storeIdList)) {
            //获取门店信息
            List<StoreOrgInfoOutDTO> storeOrgOutList = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
            if (CollectionUtils.isNotEmpty(storeOrgOutList)) {
                // No merge function is given, so a store id returned twice makes toMap throw
                // IllegalStateException.
                storeMap = storeOrgOutList.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity()));
            }
        }
        return storeMap;
    }

    /**
     * 根据多个门店id获取门店信息  新版SOA查询门店接口
     * @param storeIdList
     * @return
     */
    @Override
    public  Map<Long,StoreQueryStoreOrgPageByParamsCacheResponse>  getStoreInfoNew(List<Long> storeIdList) {
        Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeMap = Maps.newHashMap();
        // A null or empty id list returns an empty map without invoking SOA.
        if (CollectionUtils.isNotEmpty(storeIdList)) {
            StoreQueryStoreOrgPageByParamsCacheRequest request = new StoreQueryStoreOrgPageByParamsCacheRequest();
            request.setStoreIds(storeIdList);
            List<StoreQueryStoreOrgPageByParamsCacheResponse>   invoke= SoaSdk.invoke(request);
            if (CollectionUtils.isNotEmpty(invoke)) {
                // A store id returned twice keeps its first response.
                storeMap = invoke.stream().collect(Collectors.toMap(StoreQueryStoreOrgPageByParamsCacheResponse::getStoreId, Function.identity(),(k1,k2)->k1));
            }
        }
        return storeMap;
    }

    /**
     * 获取渠道信息
     *
     * @return
     */
    @Override
    public Map<String, ChannelPO> getChannelMap() {
        // The map is returned exactly as the remote call gives it, with no empty default.
        Map<String, ChannelPO> channelMap = ouserRpcService.queryChannelMp();
        return channelMap;
    }

}
