package com.calvatro.product.business.manage.mp.product.impl;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.StoreProductInfoVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    @Resource
    PruductCacheService pruductCacheService;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ProductInfoManage productInfoManage;

    @Resource
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Resource
    private MpAttributeService mpAttributeService;

    @Resource
    private ApplicationEventPublisher publisher;

    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Autowired
    private StockManage stockManage;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;


    @Override
    public List<Long> batchUpdateOperateZoneWithTx(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList) {
        List<Long> merchantProductIdList = Lists.newArrayList();
        List<Long> allStoreMpIdList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp")
                    .in("id", dispatchProductDTO.getMpIdList())
                    .eq("dataType", 3)
                    .in("storeId", authStoreIdList);
            sp.selects("id", "typeOfProduct", "status", "refId", "storeId", "merchantProductId");

            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            pr.selects("type");
            sp.join(pr).on("refId", "id");

            List<ProductResultVO> allProductList = this.productMapper.listForEntity(sp);
            // Nothing left after the authorized-store and data-type filter is an error, not an
            // empty result.
            if (CollectionUtils.isEmpty(allProductList)) {
                throw OdyExceptionFactory.businessException("100166");
            }
            Set<Long> storeIdSet = allProductList.stream().map(ProductResultVO::getStoreId).collect(Collectors.toSet());
            // 只允许操作同一店铺下的商品
            if (storeIdSet.size() > 1) {
                throw OdyExceptionFactory.businessException("100168");
            }

            List<Long> multiplyProductIdList = Lists.newArrayList();
            setStoreProductInfo(allProductList, allStoreMpIdList, merchantProductIdList, multiplyProductIdList);

            // 查询子集商品(是否存在父商品)
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                for (ProductPO childPO : childProductIdList) {
                    allStoreMpIdList.add(childPO.getId());
                    merchantProductIdList.add(childPO.getMerchantProductId());
                }
            }

            // 修改运营区域
            List<ProductPO> updateList = new ArrayList<>();
            for (Long storeMpId : allStoreMpIdList) {
                ProductPO productPO = new ProductPO();
                productPO.setId(storeMpId);
                productPO.setUpdateTime(new Date());
                productPO.setOperationAreaCode(dispatchProductDTO.getOperationAreaCode());
                updateList.add(productPO);
            }
            // Only operationAreaCode and updateTime are written, matched on id. The cache is
            // cleared afterwards so stale areas are not served.
            this.productMapper.batchUpdateByJdbc(new BU(updateList).withUpdateFields("operationAreaCode", "updateTime").eqField("id"));
            pruductCacheService.clearProductCacheProduct(updateList);
        }
        // Returns an empty list when no mpIds are given.
        return merchantProductIdList;
    }

    /**
     * Fills the three output lists from the query rows. Multi-spec rows (typeOfProduct 3) are also
     * collected for the child lookup.
     */
    private void setStoreProductInfo(List<ProductResultVO> productList, List<Long> allStoreMpIdList, List<Long> merchantProductIdList, List<Long> multiplyProductIdList) {
        for (ProductResultVO productResultVO : productList) {
            allStoreMpIdList.add(productResultVO.getId());
            if (Objects.equals(productResultVO.getTypeOfProduct(), 3)) {
                multiplyProductIdList.add(productResultVO.getId());
            }
            merchantProductIdList.add(productResultVO.getMerchantProductId());
        }
    }

    @Override
    public List<StoreProductInfoVO> listStoreProductStockById(ProductResultVO productResultVO) {
        List<StoreProductInfoVO> storeProductInfoVOList = Lists.newArrayList();
        EntityQueryParam sp = new EQ(ProductResultVO.class, "sp")
                .eq("parentId", productResultVO.getId())
                .eq("dataType", 3);

        sp.selects("id", "code", "storeId", "typeOfProduct", "parentId", "merchantProductId");
        List<ProductResultVO> storeProductList = this.productMapper.listForEntity(sp);
        if (CollectionUtils.isEmpty(storeProductList)) {
            throw OdyExceptionFactory.businessException("100166");
        }

        List<Long> mpIds = storeProductList.stream().map(ProductInfoVO::getId).collect(Collectors.toList());
        Long storeId = null;
        // This becomes 3 as soon as any returned row is multi-spec. Sale attributes and parent
        // hiding below depend on it.
        Integer typeOfProduct = 0;
        List<Long> itemIds = Lists.newArrayList();
        for (ProductResultVO product : storeProductList) {
            if (Objects.equals(product.getTypeOfProduct(), 3)) {
                typeOfProduct = product.getTypeOfProduct();
            }
            storeId = product.getStoreId();
            itemIds.add(product.getId());
        }

        Map<Long, String> productAttributeMap = Maps.newHashMap();
        if (Objects.equals(typeOfProduct, 3)) {
            productAttributeMap = mpAttributeService.listMpAttributesForDisplay(MpCommonConstant.ATT_TYPE_SERIES, itemIds);
        }

        List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = this.imVirtualChannelStockManage.listStoreProductStockByItemId(itemIds, MpCommonConstant.WAREHOUSE_TYPE_1);
        Map<Long, ImVirtualChannelStockVO> imVirtualChannelStockMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(imVirtualChannelStockVOList)) {
            // Collectors.toMap throws if two stock rows share an itemId.
            imVirtualChannelStockMap = imVirtualChannelStockVOList.stream().collect(Collectors.toMap(ImVirtualChannelStockVO::getItemId, Function.identity()));
        }
        for (ProductResultVO storeProduct : storeProductList) {
            // 多规格不显示虚拟父集商品
            if (Objects.equals(typeOfProduct, 3)
              &&  Objects.equals(storeProduct.getId(), storeProduct.getParentId())) {
                continue;
            }
            StoreProductInfoVO storeProductInfoVO = new StoreProductInfoVO();
            storeProductInfoVO.setCode(storeProduct.getCode());
            // When attributes were not loaded, the map is empty and the sale attribute stays null.
            storeProductInfoVO.setSaleAttribute(productAttributeMap.get(storeProduct.getId()));
            storeProductInfoVO.setStoreMpId(storeProduct.getId());

            // Rows without a stock record carry only code, sale attribute and store product id.
            ImVirtualChannelStockVO imVirtualChannelStock = imVirtualChannelStockMap.get(storeProduct.getId());
            if (imVirtualChannelStock != null) {
                storeProductInfoVO.setVirtualStockId(imVirtualChannelStock.getId());
                // A missing frozen quantity is shown as zero and a missing auto-update status as
                // "1".
                storeProductInfoVO.setFreezeStockNum(imVirtualChannelStock.getFreezeStockNum() == null ? BigDecimal.ZERO : imVirtualChannelStock.getFreezeStockNum());
                storeProductInfoVO.setVirtualStockNum(imVirtualChannelStock.getVirtualStockNum());
                storeProductInfoVO.setAutoUpdateId(imVirtualChannelStock.getAutoUpdateId());
                storeProductInfoVO.setAutoUpdateValidityTimeStart(imVirtualChannelStock.getAutoUpdateValidityTimeStart());
                storeProductInfoVO.setAutoUpdateValidityTimeEnd(imVirtualChannelStock.getAutoUpdateValidityTimeEnd());
                storeProductInfoVO.setAutoUpdateStatus(imVirtualChannelStock.getAutoUpdateStatus() == null ? "1" : imVirtualChannelStock.getAutoUpdateStatus());
                storeProductInfoVO.setAutoUpdateStockNum(imVirtualChannelStock.getAutoUpdateStockNum());
            }
            storeProductInfoVOList.add(storeProductInfoVO);
        }
        return storeProductInfoVOList;
    }


    @Override
    public List<Long> updateSingleStoreStockWithTx(List<StoreProductInfoVO> storeProductInfoList, List<Long> authStoreIdList) {
        logger.info("后台修改店铺商品库存 {}", JSONObject.toJSONString(storeProductInfoList));
        List<Long> merchantProductIdList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(storeProductInfoList)) {
            List<Long> storeMpIdList = storeProductInfoList.stream().map(StoreProductInfoVO::getStoreMpId).collect(Collectors.toList());

            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp")
                    .in("id", storeMpIdList)
                    .eq("dataType", 3).in("storeId", authStoreIdList);

            sp.selects("id", "code", "storeId", "merchantId", "merchantProductId", "channelCode", "typeOfProduct", "refId");
            List<ProductResultVO> productList = this.productMapper.listForEntity(sp);
            // 校验
            boolean check = checkUpdateProductStock(productList);
            if (!check) {
                throw OdyExceptionFactory.businessException("791014");
            }

            // The returned merchant product ids come from the rows found, not from the request.
            merchantProductIdList = productList.stream().map(ProductResultVO::getMerchantProductId).collect(Collectors.toList());
            Map<Long, ProductResultVO> productMap = productList.stream().collect(Collectors.toMap(ProductInfoVO::getId, Function.identity()));
            Map<Long, BigDecimal> freezeStockNumMap = this.getFreezeStockNumMap(storeMpIdList);

            List<ImVirtualChannelStockPO> imVirtualChannelStockPOList = imVirtualChannelStockMapper.list(new Q().in("itemId", storeMpIdList).eq("warehouseId", -1L));
            // Collectors.toMap throws on duplicate keys, so each item may have at most one stock
            // row with warehouseId -1. Items found here are updated by their row id; all others
            // are inserted.
            Map<Long, ImVirtualChannelStockPO> existMap = imVirtualChannelStockPOList.stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity()));
            List<ImVirtualChannelStockPO> updateChannelStockList = Lists.newArrayList();
            List<ImVirtualChannelStockPO> addChannelStockList = Lists.newArrayList();
            for (StoreProductInfoVO storeProductInfoVO : storeProductInfoList) {
                // Entries whose store product was not returned are ignored. That covers an
                // unauthorized store, a wrong data type or an unknown id.
                if (!productMap.containsKey(storeProductInfoVO.getStoreMpId())) {
                    continue;
                }
                BigDecimal virtualStockNum = BigDecimal.ZERO;
                BigDecimal virtualAvailableStockNum = storeProductInfoVO.getVirtualAvailableStockNum();
                // A store product with no stock row has no frozen quantity, so it counts as zero.
                BigDecimal freezeStockNum = ObjectUtil.defaultIfNull(freezeStockNumMap.get(storeProductInfoVO.getStoreMpId()), BigDecimal.ZERO);
                if (freezeStockNum != null) {
                    // Virtual stock is the requested available quantity plus the current frozen
                    // quantity. For example, 10 available and 3 frozen store 13 as virtual stock,
                    // so the available figure the user typed is kept.
                    virtualStockNum = virtualAvailableStockNum.add(freezeStockNum);
                }

                ImVirtualChannelStockPO imVirtualChannelStock = new ImVirtualChannelStockPO();
                imVirtualChannelStock.setItemId(storeProductInfoVO.getStoreMpId());
                imVirtualChannelStock.setVirtualAvailableStockNum(virtualAvailableStockNum);
                imVirtualChannelStock.setVirtualStockNum(virtualStockNum);
                imVirtualChannelStock.setFreezeStockNum(freezeStockNum);

                if(existMap.containsKey(storeProductInfoVO.getStoreMpId())){
                    imVirtualChannelStock.setId(existMap.get(storeProductInfoVO.getStoreMpId()).getId());
                    updateChannelStockList.add(imVirtualChannelStock);
                } else {
                    // New stock rows copy merchant, merchantProductId, channel and store from the
                    // product row and use the single-store warehouse id.
                    imVirtualChannelStock.setMerchantId(productMap.get(storeProductInfoVO.getStoreMpId()).getMerchantId());
                    imVirtualChannelStock.setMerchantProductId(productMap.get(storeProductInfoVO.getStoreMpId()).getMerchantProductId());
                    imVirtualChannelStock.setChannelCode(productMap.get(storeProductInfoVO.getStoreMpId()).getChannelCode());
                    imVirtualChannelStock.setStoreId(productMap.get(storeProductInfoVO.getStoreMpId()).getStoreId());
                    imVirtualChannelStock.setWarehouseId(StockCommonConstant.SINGLE_STORE_STOCK_WAREHOUSE_ID);
                    addChannelStockList.add(imVirtualChannelStock);
                }
            }
            if (CollectionUtils.isNotEmpty(updateChannelStockList)) {
                this.imVirtualChannelStockManage.batchUpdateSingleStoreStockWithTx(updateChannelStockList);
            }

            if (CollectionUtils.isNotEmpty(addChannelStockList)) {
                this.imVirtualChannelStockManage.batchAddSingleStoreStockWithTx(addChannelStockList);
            }
            //更新第三方库存
            syncThirdProductManage.syncThirdMp(storeMpIdList, 3, 2);
            // 业务完成发事件
            publisher.publishEvent(new StockChannelChangeEvent(storeMpIdList));
        }
        return merchantProductIdList;
    }

    private boolean checkUpdateProductStock(List<ProductResultVO> productList) {
        // An empty list skips the check and returns true. The pharmaceutical and O2O rule is
        // applied only to the first returned row, using its refId, channel and typeOfProduct.
        if(!productList.isEmpty() || productList.size()==1){
            ProductResultVO productResultVO = productList.get(0);
            //获取到主表ID
            Long refId = productResultVO.getRefId();
            // The product's refId points to its main product info row, whose type decides the
            // rule.
            ProductInfoPO productInfo = this.productInfoManage.get(new Q().eq("id", refId));
            logger.info(" checkUpdateProductStock --> productInfo : {}", JSON.toJSONString(productInfo));
            if(null!=productInfo){
                String channelCode = productResultVO.getChannelCode();
                Integer typeOfProduct = productResultVO.getTypeOfProduct();
                Integer type = productInfo.getType();
                logger.info("channelCode :{}   typeOfProduct:{}   type:{}",channelCode,typeOfProduct,type);
                // 医药类商品且属于O2O渠道时不能编辑
                if(MpCommonConstant.PRODUCT_INFO_TYPE_YIYAO.equals(type) && InitializedMpCommonConstant.O2O_CHANNEL_CODE_LIST.contains(channelCode)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Items with no stock row are absent from the map. If an item appears twice, the last row
     * wins.
     */
    private Map<Long, BigDecimal> getFreezeStockNumMap(List<Long> mpIds) {
        List<ImVirtualChannelStockVO> list = this.stockManage.listStoreStock(mpIds, MpTypeConstant.MP_WAREHOUSE_TYPE_1);
        Map<Long, BigDecimal> stockNumMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(list)) {
            for (ImVirtualChannelStockVO stock : list) {
                stockNumMap.put(stock.getItemId(), stock.getFreezeStockNum());
            }
        }
        return stockNumMap;
    }


    @Override
    public List<Long> merchantProductCancelSubmitWithTx(DispatchProductDTO dispatchProductDTO) {
        List<Long> allProductIdList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            List<Long> multiplyProductIdList = Lists.newArrayList();
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp")
                    .in("id", dispatchProductDTO.getMpIdList())
                    .eq("sourceType", 2);
            sp.selects("id", "code", "status", "typeOfProduct", "merchantId");
            List<ProductResultVO> productList = this.newMerchantProductMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100170");
            }
            for (ProductResultVO merchantProduct : productList) {
                // Every selected product must have status 1. The first one that does not aborts
                // the whole call, with its code in the error.
                if (!Objects.equals(merchantProduct.getStatus(), 1)) {
                    throw OdyExceptionFactory.businessException("100171", merchantProduct.getCode());
                }
                allProductIdList.add(merchantProduct.getId());
                if (Objects.equals(merchantProduct.getTypeOfProduct(), 3)) {
                    multiplyProductIdList.add(merchantProduct.getId());
                }
            }
            // Children of multi-spec products get the same status so they stay in step with their
            // parents.
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                for (ProductPO childPO : childProductIdList) {
                    allProductIdList.add(childPO.getId());
                }
            }
            List<ProductPO> auditList = new ArrayList<>();
            for (Long merchantProductId : allProductIdList) {
                ProductPO auditPO = new ProductPO();
                auditPO.setId(merchantProductId);
                auditPO.setStatus(dispatchProductDTO.getStatus());
                auditPO.setUpdateTime(new Date());
                auditList.add(auditPO);
            }
            // The rows are read through the merchant product mapper but written through the
            // product mapper, keyed by id. Only status and updateTime change.
            this.productMapper.batchUpdateByJdbc(new BU(auditList).withUpdateFields("status", "updateTime").eqField("id"));
            // The cache is cleared after the write so readers do not keep the old status.
            pruductCacheService.clearProductCacheProduct(auditList);
        }
        return allProductIdList;
    }

    @Override
    public List<Map<Integer, Integer>> countMerchantProductStatusList(Map<String, Object> filterMap, Integer useType) {
        boolean hasMerchantId = filterMap.containsKey("merchantIdList");
        RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
        if (rangeConfig.isCheck()) {
            List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
            // The caller's filterMap is changed in place. The authorized merchant list is added
            // under "_merchantIdList" only when range checking is on, the caller gave no
            // "merchantIdList", the list is non-empty and below the configured range, and the
            // session merchant ids do not contain -1.
            if (!hasMerchantId && CollectionUtils.isNotEmpty(authMerchantList) && authMerchantList.size() < rangeConfig.getMerchantRange() && !SessionHelper.getMerchantIds().contains(-1L)) {
                filterMap.put("_merchantIdList", authMerchantList.stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
            }
        }
        return this.productMapper.countMerchantProductStatusMap(filterMap);
    }

    /**
     * 组装主产品数据
     * @param productInfoPO 主产品信息
     * @return ProductPO
     */
    private ProductPO assemblyProduct(ProductInfoPO productInfoPO) {
        ProductPO productPO = new ProductPO();
        // The product row takes the info row's id as both its own id and its refId, with default
        // merchant, store, channel "-1" and data type 1.
        productPO.setId(productInfoPO.getId());
        productPO.setRefId(productInfoPO.getId());
        productPO.setCode(productInfoPO.getCode());
        productPO.setForbidSaleFlag(productInfoPO.getForbidSaleFlag());
        productPO.setDrugName(productInfoPO.getDrugName());
        productPO.setMerchantId(MpCommonConstant.MERCHANT_ID);
        productPO.setStoreId(MpCommonConstant.DEFAULT_ID);
        productPO.setMerchantProductId(MpCommonConstant.DEFAULT_ID);
        productPO.setChannelCode("-1");
        productPO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
        productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        productPO.setDataType(1);
        productPO.setTypeOfProduct(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode());
        productPO.setCanSale(1);
        productPO.setIsAvailable(1);
        productPO.setVersionNo(0);
        productPO.setIsDeleted(MpCommonConstant.NO);
        productPO.setCreateTime(new Date());
        return productPO;
    }

}
