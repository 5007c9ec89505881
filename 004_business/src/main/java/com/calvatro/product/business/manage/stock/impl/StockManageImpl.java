package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.StoreStockMapper;
import com.calvatro.product.business.manage.SyncThirdProductManage;
import com.calvatro.product.business.manage.event.StockChannelChangeEvent;
import com.calvatro.product.business.manage.stock.ImStoreVirtualStockService;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.stock.StockQueryDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.product.model.vo.stock.StoreStockVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service
public class StockManageImpl implements StockManage {

    private final Logger logger = LoggerFactory.getLogger(StockManageImpl.class);

    @Resource
    private ProductMapper productMapper;

    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Resource
    private ImStoreVirtualStockService imStoreVirtualStockService;

    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Autowired
    private StoreStockMapper storeStockMapper;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Resource
    private ApplicationEventPublisher publisher;

    /**
     * Items are handled one by one in list order and each item's store freeze runs before its
     * merchant-product update. An exception from any item stops the loop, leaving later items
     * untouched.
     */
    @Override
    public void batchStoreStockFreezeWithTx(List<StockVirtualFreezeVO> sortedStockVirtualFreezeList, Set<Long> storeMpIds) {
        for (StockVirtualFreezeVO stockVirtualFreeze : sortedStockVirtualFreezeList) {
            Long merchantProductId = stockVirtualFreeze.getMerchantProductId();
            //计算并冻结数量
            BigDecimal storeStockFreezeNum = storeStockFreeze(stockVirtualFreeze);
            // A zero store share skips the merchant-product freeze and the refresh or notify step
            // for that item. For example, an order fully covered by virtual stock returns 0 here.
            if (storeStockFreezeNum.compareTo(BigDecimal.ZERO) == 0) {
                continue;
            }
            //冻结主品库存
            if (Objects.equals(stockVirtualFreeze.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                // Only the store share returned by storeStockFreeze reaches the merchant-product
                // freeze. Any part frozen from virtual stock is not added to it.
                imVirtualChannelStockManage.updateMerchantProductStockFreezeWithTx(storeStockFreezeNum, merchantProductId);
            }
            if (Objects.equals(stockVirtualFreeze.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                // 批量刷新门店商品库存
                imVirtualChannelStockManage.updateStoreProductStockWithTx(merchantProductId, storeMpIds);
            } else {
                // Items that are not level 2 do not touch merchant-product stock. Instead, every
                // level-1 store product under the same merchant product is notified.
                merchantProductStockChangeNotify(merchantProductId);
            }
        }
    }

    /**
     * Splits the order quantity between store stock and the store's virtual stock, freezes both
     * parts, and returns only the store part. The error fields are set on the input before each
     * throw, so the caller can read the reason from the VO.
     */
    private BigDecimal storeStockFreeze(StockVirtualFreezeVO stockVirtualFreeze) {
        BigDecimal stockNum = stockVirtualFreeze.getStockNum();
        Long storeStockId = stockVirtualFreeze.getStoreStockId();
        Long itemId = stockVirtualFreeze.getItemId();
        Long merchantProductId = stockVirtualFreeze.getMerchantProductId();
        String billCode = stockVirtualFreeze.getBillCode();
        // Throws 105218 when the store stock row is missing or has no itemId.
        StoreStockVO storeStock = getStoreStock(stockVirtualFreeze);
        //业务类型为1时不校验库存
        if(!"1".equals(stockVirtualFreeze.getBusinessType())){
            //库存不足
            if(storeStock.getStoreTotalAvailableStockNum().compareTo(stockNum) < 0){
                // When the business type is "1", this total-available check is skipped. The split
                // below still runs.
                stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
                stockVirtualFreeze.setErrMsg(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION.getErrMsg());
                throw OdyExceptionFactory.businessException("105181");
            }
        }
        //是否满足冻结虚拟库存: 下单数量大于门店可用库存 && 虚拟可用库存大于0 && 虚拟库存ID不为空
        boolean isFreezeVirtualStock = stockNum.compareTo(storeStock.getStoreAvailableStockNum()) > 0 && storeStock.getStoreVirtualAvailableStockNum().compareTo(BigDecimal.ZERO) > 0 && !Objects.isNull(storeStock.getStoreVirtualStockId());
        //门店冻结数量，默认为下单数量
        BigDecimal storeFreezeStock = stockNum;
        //实际虚拟库存冻结：下单数量 - 门店实际冻结 > 0 时才会冻结虚拟库存
        BigDecimal virtualFreezeStock = BigDecimal.ZERO;
        // Worked example: order 10, store available 6, virtual available 3. The store share is 6
        // and virtual is 10 - 6 = 4, which is capped to 3, so the store share becomes 7. If store
        // available is -2, the store share starts at 0 and virtual 10 is capped to 3, so the store
        // share is again 7.
        if(isFreezeVirtualStock){
            //计算虚拟库存
            if(stockNum.compareTo(storeStock.getStoreAvailableStockNum()) > 0){
                storeFreezeStock = storeStock.getStoreAvailableStockNum().compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO :  storeStock.getStoreAvailableStockNum();
            }
            virtualFreezeStock = stockNum.subtract(storeFreezeStock);
            if(virtualFreezeStock.compareTo(storeStock.getStoreVirtualAvailableStockNum()) > 0){
                virtualFreezeStock = storeStock.getStoreVirtualAvailableStockNum();
                // After the cap, the store share plus the virtual share always equals the order
                // quantity.
                storeFreezeStock = stockNum.subtract(virtualFreezeStock);
            }
            logger.info("itemId:{} merchantProductId:{} billCode:{} 库存冻结 冻结虚拟库存: 数量: {} 更新前冻结：{} 可用:{}" , itemId, merchantProductId, billCode, virtualFreezeStock, 
                    storeStock.getStoreVirtualFreezeStockNum(), storeStock.getStoreVirtualAvailableStockNum());
            // The virtual freeze is issued before the store freeze. If the store freeze then
            // returns 0, the exception below is what stops further work.
            imStoreVirtualStockService.virtualStockFreeze(storeStock.getStoreVirtualStockId(), virtualFreezeStock);
        }
        logger.info("itemId:{} merchantProductId:{} billCode:{} 库存冻结 冻结店铺库存: 数量: {} 更新前冻结：{} 可用:{}" , itemId, merchantProductId, billCode, storeFreezeStock, 
                storeStock.getStoreFreezeStockNum(), storeStock.getStoreAvailableStockNum());
        //门店库存冻结
        int count = imVirtualChannelStockManage.negativeStoreStockFreezeWithTx(storeFreezeStock, storeStockId, itemId);
        // A count of 0 means no store stock row was updated. The item is then reported as
        // insufficient stock and code 105181 is thrown.
        if(count == 0){
            logger.info("itemId:{} merchantProductId:{} billCode:{}  库存冻结 冻结店铺库存不足" , itemId, merchantProductId, billCode);
            stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
            stockVirtualFreeze.setErrMsg(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105181");
        }
        //清除缓存并发送库存变动事件
        storeStockChangeNotify(itemId);
        // Only the store share is returned, so the caller's merchant-product update ignores the
        // virtual part.
        return storeFreezeStock;
    }

    @Override
    public void batchStoreStockUnFreezeWithTx(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        Long merchantProductId = stockVirtualUnFreeze.getMerchantProductId();
        // 解冻库存
        BigDecimal storeStockUnFreezeNum = storeStockUnFreeze(stockVirtualUnFreeze);
        // With a zero store share, the merchant-product unfreeze and the refresh or notify step
        // are skipped.
        if (storeStockUnFreezeNum.compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        // 解冻主品库存
        if (Objects.equals(stockVirtualUnFreeze.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
            imVirtualChannelStockManage.updateMerchantProductStockUnFreezeWithTx(storeStockUnFreezeNum, merchantProductId);
        }
        // Only this item's store product is refreshed, unlike the batch freeze, which receives its
        // own id set.
        Set<Long> storeMpIds = new HashSet<>();
        storeMpIds.add(stockVirtualUnFreeze.getItemId());
        if (Objects.equals(stockVirtualUnFreeze.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
            // 刷新库存
            imVirtualChannelStockManage.updateStoreProductStockWithTx(merchantProductId, storeMpIds);
        } else {
            merchantProductStockChangeNotify(merchantProductId);
        }

    }

    /**
     * Splits the unfreeze quantity so the virtual frozen stock is released first and the rest
     * comes from store stock. Only the store share is returned.
     */
    private BigDecimal storeStockUnFreeze(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        BigDecimal stockNum = stockVirtualUnFreeze.getStockNum();
        Long storeStockId = stockVirtualUnFreeze.getStoreStockId();
        Long itemId = stockVirtualUnFreeze.getItemId();
        Long merchantProductId = stockVirtualUnFreeze.getMerchantProductId();
        String billCode = stockVirtualUnFreeze.getBillCode();

        StoreStockVO storeStock = getStoreStock(stockVirtualUnFreeze);
        //是否满足解锁门店库存: 解冻数量大于门店虚拟库存冻结 || 虚拟库存ID为空
        boolean isUnFreezeStoreStock = stockNum.compareTo(storeStock.getStoreVirtualFreezeStockNum()) > 0 || Objects.isNull(storeStock.getStoreVirtualStockId());

        BigDecimal storeUnFreezeStock = BigDecimal.ZERO;
        BigDecimal virtualUnFreezeStock = stockNum;
        // Worked example: unfreeze 10 with virtual frozen 3. Virtual releases 3 and the store
        // releases 10 - 3 = 7.
        if(isUnFreezeStoreStock){
            //计算虚拟库存
            if(stockNum.compareTo(storeStock.getStoreVirtualFreezeStockNum()) > 0){
                virtualUnFreezeStock = storeStock.getStoreVirtualFreezeStockNum();
            }
            storeUnFreezeStock = stockNum.subtract(virtualUnFreezeStock);

            logger.info("itemId:{} merchantProductId:{} billCode:{} 库存解冻 解冻虚拟库存: 数量: {} 更新前冻结：{} 可用:{}" , itemId, merchantProductId, billCode, virtualUnFreezeStock,
                    storeStock.getStoreVirtualFreezeStockNum(), storeStock.getStoreVirtualAvailableStockNum());
            imStoreVirtualStockService.virtualStockUnFreeze(storeStock.getStoreVirtualStockId(), virtualUnFreezeStock);
        }
        logger.info("itemId:{} merchantProductId:{} billCode:{} 库存解冻 解冻店铺库存: 数量: {} 更新前冻结：{} 可用:{}" , itemId, merchantProductId, billCode, storeUnFreezeStock,
                storeStock.getStoreFreezeStockNum(), storeStock.getStoreAvailableStockNum());
        // A count of 0 is reported as UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION with code 105181.
        int count = imVirtualChannelStockManage.updateNegativeStoreStockUnFreezeWithTx(storeUnFreezeStock, storeStockId, itemId);
        if (count == 0) {
            logger.info("itemId:{} merchantProductId:{} billCode:{} 库存解冻 解冻库存不足" , itemId, merchantProductId, billCode);
            stockVirtualUnFreeze.setErrorEnum(OmsStockErrorEnum.UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
            stockVirtualUnFreeze.setErrMsg(OmsStockErrorEnum.UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105181");
        }
        //清除缓存并发送库存变动事件
        storeStockChangeNotify(itemId);
        return storeUnFreezeStock;
    }

    @Override
    public void batchStoreStockDeductionWithTx(StockVirtualDeductionVO stockVirtualDeduction) {
        Long merchantProductId = stockVirtualDeduction.getMerchantProductId();
        //库存扣减
        BigDecimal storeStockDeductionNum = storeStockDeduction(stockVirtualDeduction);
        // A zero store share skips both the merchant-product deduction and the notify step.
        if (storeStockDeductionNum.compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        //扣减主品库存
        if (Objects.equals(stockVirtualDeduction.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
            // Level-2 items deduct merchant-product stock. Other levels instead notify the level-1
            // store products under that merchant product.
            imVirtualChannelStockManage.updateMerchantProductStockDeductionWithTx(storeStockDeductionNum, merchantProductId);
        } else {
            merchantProductStockChangeNotify(merchantProductId);
        }
    }

    /**
     * Deducts from store frozen stock first and takes any excess from virtual frozen stock. Only
     * the store share is returned.
     */
    private BigDecimal storeStockDeduction(StockVirtualDeductionVO stockVirtualDeduction) {
        BigDecimal stockNum = stockVirtualDeduction.getStockNum();
        Long storeStockId = stockVirtualDeduction.getStoreStockId();
        Long itemId = stockVirtualDeduction.getItemId();
        Long merchantProductId = stockVirtualDeduction.getMerchantProductId();
        String billCode = stockVirtualDeduction.getBillCode();
        StoreStockVO storeStock = getStoreStock(stockVirtualDeduction);
        //是否满足扣减虚拟库存: 扣减数量大于门店冻结库存 && 虚拟库存ID不为空
        boolean isDeductionVirtualStock = stockNum.compareTo(storeStock.getStoreFreezeStockNum()) > 0 && !Objects.isNull(storeStock.getStoreVirtualStockId());
        BigDecimal storeDeductionStock = stockNum;
        BigDecimal virtualDeductionStock = BigDecimal.ZERO;
        // Worked example: deduct 10, store frozen 4, virtual frozen 5. The store share is 4 and
        // virtual is 6, which is capped to 5, so the store share becomes 5. The two shares always
        // add up to the requested quantity.
        if(isDeductionVirtualStock){
            //计算虚拟库存
            if(stockNum.compareTo(storeStock.getStoreFreezeStockNum()) > 0){
                storeDeductionStock = storeStock.getStoreFreezeStockNum();
            }
            //虚拟库存扣减数量
            virtualDeductionStock = stockNum.subtract(storeDeductionStock);
            //虚拟库存扣减不超过虚拟冻结库存
            if(virtualDeductionStock.compareTo(storeStock.getStoreVirtualFreezeStockNum()) > 0){
                virtualDeductionStock = storeStock.getStoreVirtualFreezeStockNum();
                storeDeductionStock = stockNum.subtract(virtualDeductionStock);
            }
            logger.info("itemId:{} merchantProductId:{} billCode:{} 库存扣减 扣减虚拟库存: 数量: {} 更新前冻结：{} 总库存:{}" , itemId, merchantProductId, billCode, virtualDeductionStock,
                    storeStock.getStoreVirtualFreezeStockNum(), storeStock.getStoreVirtualStockNum());
            imStoreVirtualStockService.virtualStockDeduction(storeStock.getStoreVirtualStockId(), virtualDeductionStock);
        }
        logger.info("itemId:{} merchantProductId:{} billCode:{} 库存扣减 扣减店铺库存: 数量: {} 更新前冻结：{} 总库存:{}" , itemId, merchantProductId, billCode, storeDeductionStock,
                storeStock.getStoreFreezeStockNum(), storeStock.getStoreStockNum());
        //库存扣减
        int count = imVirtualChannelStockManage.updateNegativeDeductionNumWithTx(storeDeductionStock, storeStockId, itemId);
        // A count of 0 is reported as DEDUCTION_STOCK_INSUFFICIENT_EXCEPTION with code 105181.
        if (count == 0) {
            logger.info("itemId:{} merchantProductId:{} billCode:{} 库存扣减 扣减店铺库存不足" , itemId, merchantProductId, billCode);
            stockVirtualDeduction.setErrorEnum(OmsStockErrorEnum.DEDUCTION_STOCK_INSUFFICIENT_EXCEPTION);
            stockVirtualDeduction.setErrMsg(OmsStockErrorEnum.DEDUCTION_STOCK_INSUFFICIENT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105181");
        }
        //清除缓存并发送库存变动事件
        storeStockChangeNotify(itemId);
        return storeDeductionStock;
    }


    private StoreStockVO getStoreStock(StockVirtualBaseVO storeVirtualStock) {
        StoreStockVO storeStock = storeStockMapper.getStoreStockById(storeVirtualStock.getStoreStockId());
        // A null itemId is treated the same as a missing row. Both are reported as
        // STOCK_PRODUCT_ISDELETED_NOT_EXCEPTION.
        if (storeStock == null || storeStock.getItemId() == null) {
            storeVirtualStock.setErrorEnum(OmsStockErrorEnum.STOCK_PRODUCT_ISDELETED_NOT_EXCEPTION);
            storeVirtualStock.setErrMsg(OmsStockErrorEnum.STOCK_PRODUCT_ISDELETED_NOT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105218");
        }
        return storeStock;
    }


    /**
     * An empty or null id list returns an empty list without querying.
     */
    private List<ImVirtualChannelStockVO> listImVirtualChannelStockByStoreMpId(List<Long> storeMpIds, Integer warehouseType) {
        List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(storeMpIds)) {
            imVirtualChannelStockVOList = imVirtualChannelStockMapper.queryImVirtualChannelStockByStoreMpId(storeMpIds, warehouseType);
            fillCombineProductStockByCache(imVirtualChannelStockVOList);
        }
        return imVirtualChannelStockVOList;
    }

    @Override
    public ImVirtualChannelStockVO getStoreStockByItemIdAndWarehouseId(StockQueryDTO query) {
        List<ImVirtualChannelStockVO> virtualChannelStockList = listStoreStockByItemIdAndWarehouseId(Lists.newArrayList(query));
        if (CollectionUtils.isEmpty(virtualChannelStockList)) {
            // Returns null when nothing matches. When several rows match, the first one is used.
            return null;
        }
        return virtualChannelStockList.get(0);
    }


    @Override
    public List<ImVirtualChannelStockVO> listStoreStockByItemIdAndWarehouseId(List<StockQueryDTO> list) {
        List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(list)) {
            imVirtualChannelStockVOList = imVirtualChannelStockMapper.listStoreStockByItemIdAndWarehouseId(list);
            fillCombineProductStockByCache(imVirtualChannelStockVOList);
        }
        return imVirtualChannelStockVOList;
    }

    //组合品(typeOfProduct=4)的库存从缓存中取
    private void fillCombineProductStockByCache( List<ImVirtualChannelStockVO> storeStockList) {
        if(CollectionUtils.isEmpty(storeStockList)){
            return;
        }
        // Only rows with typeOfProduct 4 are overwritten. All other rows keep the values read from
        // the database.
        List<ImVirtualChannelStockVO> combineProductList = storeStockList.stream().filter(item->ObjectUtils.equals(item.getTypeOfProduct(),4)).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(combineProductList)){
            List<Long> combineProducts = combineProductList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toList());
            List<StoreProductStockDTO.StoreProductStock> stocks =  combineProducts.stream().map(productId->{
                StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
                stock.setProductId(productId);
                return stock;
            } ).collect(Collectors.toList());
            StoreProductStockDTO dto = new StoreProductStockDTO();
            dto.setStoreProductStockList(stocks);
            Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);
            for (ImVirtualChannelStockVO virtualChannelStock : combineProductList) {
                StoreProductStockVO redisStoreStock = stockStockCache.get(virtualChannelStock.getItemId());
                // Items with no cached entry keep their database values. For cached items, both
                // virtual stock fields take the cached virtual available number and warehouseId is
                // forced to -1.
                if(redisStoreStock != null){
                    virtualChannelStock.setFreezeStockNum(redisStoreStock.getFreezeStockNum());
                    virtualChannelStock.setVirtualStockNum(redisStoreStock.getVirtualAvailableStockNum());
                    virtualChannelStock.setVirtualAvailableStockNum(redisStoreStock.getVirtualAvailableStockNum());
                    virtualChannelStock.setWarehouseId(-1L);
                }
            }
        }
    }

    @Override
    public List<ImVirtualChannelStockVO> listStoreStock(List<Long> storeMpIds, Integer warehouseType) {
        // A null warehouseType throws 105000 even when the id list is empty, because this check
        // runs first.
        if (warehouseType == null) {
            throw OdyExceptionFactory.businessException("105000");
        }
        List<ImVirtualChannelStockVO> storeStockList = new ArrayList<>();
        if (CollectionUtils.isEmpty(storeMpIds)) {
            return storeStockList;
        }
        return listImVirtualChannelStockByStoreMpId(storeMpIds, warehouseType);
    }

    @Override
    public Map<Long, ImVirtualChannelStockVO> getStoreStockMap(List<Long> storeMpIds) {
        // Ids are grouped by the product's warehouseType. Ids missing from the product table end
        // up in neither group and are dropped from the result.
        Map<Integer, List<Long>> warehouseTypeMap = getWarehouseTypeMap(storeMpIds);
        Map<Long, ImVirtualChannelStockVO> stockMap = new HashMap<>();

        Map<Long, ImVirtualChannelStockVO> noWarehouseStockMap = getStoreStockMap(warehouseTypeMap.get(MpTypeConstant.MP_WAREHOUSE_TYPE_0), MpTypeConstant.MP_WAREHOUSE_TYPE_0);
        Map<Long, ImVirtualChannelStockVO> warehouseStockMap = getStoreStockMap(warehouseTypeMap.get(MpTypeConstant.MP_WAREHOUSE_TYPE_1), MpTypeConstant.MP_WAREHOUSE_TYPE_1);
        if (MapUtils.isNotEmpty(noWarehouseStockMap)) {
            stockMap.putAll(noWarehouseStockMap);
        }
        if (MapUtils.isNotEmpty(warehouseStockMap)) {
            // Type-1 results are added after type-0 results, so a type-1 entry wins if the same
            // itemId appears in both.
            stockMap.putAll(warehouseStockMap);
        }
        return stockMap;
    }

    @Override
    public Map<Long, ImVirtualChannelStockVO> getStoreStockMap(List<Long> storeMpIds, Integer warehouseType) {
        if (warehouseType == null) {
            throw OdyExceptionFactory.businessException("105000");
        }
        Map<Long, ImVirtualChannelStockVO> storeStockMap = Maps.newHashMap();
        if (CollectionUtils.isEmpty(storeMpIds)) {
            return storeStockMap;
        }
        List<ImVirtualChannelStockVO> storeStockList = listStoreStock(storeMpIds,warehouseType);
        if (CollectionUtils.isNotEmpty(storeStockList)) {
            // Within one warehouse type, duplicate itemIds keep the first row.
            storeStockMap = storeStockList.stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity(), (i1, i2) -> i1));
        }
        return storeStockMap;
    }

    @Override
    public Map<Long, BigDecimal> getStoreVirtualAvailableStockMap(List<Long> storeMpIds) {
        Map<Long, BigDecimal> virtualAvailableStockMap = new HashMap<>();
        Map<Long, ImVirtualChannelStockVO> storeStockMap = getStoreStockMap(storeMpIds);
        if (MapUtils.isNotEmpty(storeStockMap)) {
            // A null virtual available number is mapped to zero. Ids with no stock row get no
            // entry at all.
            storeStockMap.forEach((k, v) -> virtualAvailableStockMap.put(k, ObjectUtils.defaultIfNull(v.getVirtualAvailableStockNum(), BigDecimal.ZERO)));
        }
        return virtualAvailableStockMap;
    }

    private Map<Integer, List<Long>> getWarehouseTypeMap(List<Long> storeMpIds) {
        Map<Integer, List<Long>> warehouseTypeMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(storeMpIds)) {
            List<ProductPO> productList = productMapper.list(new Q("id", "warehouseType").in("id", storeMpIds));
            if (CollectionUtils.isNotEmpty(productList)) {
                List<Long> noWarehouseProductIds = Lists.newArrayList();
                List<Long> warehouseProductIds = Lists.newArrayList();
                for (ProductPO item : productList) {
                    // Any warehouseType other than MP_WAREHOUSE_TYPE_1, including null, is put in
                    // the type-0 group.
                    if (ObjectUtils.equals(item.getWarehouseType(), MpTypeConstant.MP_WAREHOUSE_TYPE_1)) {
                        warehouseProductIds.add(item.getId());
                    } else {
                        noWarehouseProductIds.add(item.getId());
                    }
                }
                // Both keys are present only when at least one product was found. Otherwise the
                // map is empty and both lookups return null.
                warehouseTypeMap.put(MpTypeConstant.MP_WAREHOUSE_TYPE_1, warehouseProductIds);
                warehouseTypeMap.put(MpTypeConstant.MP_WAREHOUSE_TYPE_0, noWarehouseProductIds);
            }
        }
        return warehouseTypeMap;
    }

    private void merchantProductStockChangeNotify(Long merchantProductId) {
        // Selects only the ids of level-1 store products under this merchant product whose
        // isDeleted is 0 or 9954.
        List<ProductPO> storeProducts = productMapper.list(new Q().selects("id").eq("merchantProductId", merchantProductId)
                .eq("dataType", MpTypeEnum.STORE_MP.getCode())
                .eq("stockLevel", MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode())
                .in("isDeleted", new Long[]{0L, 9954L}));
        if(CollectionUtils.isNotEmpty(storeProducts)){
            storeStockChangeNotify(storeProducts.stream().map(BaseEntity::getId).collect(Collectors.toList()));
        }

    }

    /**
     * Runs in a fixed order: cache event, then third-party sync, then combined-product recompute.
     * Only the last step catches its own exceptions, so a failure in the first two reaches the
     * caller.
     */
    @Override
    public void storeStockChangeNotify(List<Long> storeMpIdList) {
        //清除缓存
        clearStockCache(storeMpIdList);
        //商品库存同步到第三方
        sendThirdStockNotify(storeMpIdList);
        //更新组合品,将组合品库存数据清除，重新根据子品计算组合品库存
        updateCombineStockNotify(storeMpIdList);
    }

    @Override
    public void storeStockChangeNotify(Long storeMpId) {
        storeStockChangeNotify(Lists.newArrayList(storeMpId));
    }

    private void clearStockCache(List<Long> storeMpIds) {
        logger.info("清除店铺商品库存缓存：{}" , storeMpIds);
        //库存刷新
        EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(Lists.newArrayList(storeMpIds)));
    }


    private void sendThirdStockNotify(List<Long> storeMpIds) {
        logger.info("同步三方库存：{}" ,storeMpIds);
        syncThirdProductManage.syncThirdMp(storeMpIds,3,2);
    }

    private void updateCombineStockNotify(List<Long> storeMpIds) {
        try {
            logger.info("重新根据子品计算组合品库存：{}",storeMpIds);
            // A null or empty list skips the cache clear and the event. A failure here is only
            // logged, so it never undoes the stock change already made.
            if (CollectionUtils.isNotEmpty(storeMpIds)) {
                logger.info("itemsList:{} ", JSON.toJSONString(storeMpIds));
                //清除库存缓存并发布渠道库存变动事件
                LoadingProductCache.newLoadingCache().getStock().clear(storeMpIds);
                publisher.publishEvent(new StockChannelChangeEvent(null,new ArrayList<>(storeMpIds)));
            }
        } catch (Exception e) {
            logger.error("重新根据子品计算组合品库存异常",e);
        }
    }

}
