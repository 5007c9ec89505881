/*
 * Freezes, unfreezes and deducts order quantities for store products. Each quantity is split
 * between a store stock row and an optional store virtual stock, and level-2 products also adjust
 * the merchant product's stock. Each stock change ends in storeStockChangeNotify, which sends a
 * stock refresh event, syncs third-party stock and clears the loading stock cache while publishing
 * a channel change event. Other paths read store stock views (combined products filled from the
 * stock cache) and recompute combined products from their sub products. They also reconcile ERP
 * delivery codes into warehouse stock rows, and apply warehouse real stock changes and spread them
 * over related stores by assign value. The freeze, unfreeze and deduction paths read the store row
 * first through getStoreStock and then write through imVirtualChannelStockManage; when a row is
 * missing or no row is updated, they set an error enum on the input and throw a business
 * exception.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseStoreRelationMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.dao.stock.StoreStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.ErpService;
import com.calvatro.product.business.manage.SyncThirdProductManage;
import com.calvatro.product.business.manage.event.StockChannelChangeEvent;
import com.calvatro.product.business.manage.stock.ErpStockSyncManage;
import com.calvatro.product.business.manage.stock.ImInventoryAdjustmentBillItemManage;
import com.calvatro.product.business.manage.stock.ImStoreVirtualStockService;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseStockJournalRecordManage;
import com.calvatro.product.business.manage.stock.StockAccountManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.manage.stock.reality.stockin.AbstractRealityStockIn;
import com.calvatro.product.business.manage.stock.reality.stockout.AbstractRealityStockOut;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.PojoFactory;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.StoreUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.stock.StockQueryDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockInBillDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockOutBillDTO;
import com.calvatro.product.model.dto.stock.StockUpdateResultDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.StockCacheEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillItemPO;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.ImStoreVirtualStockVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.StockRealityStockInVO;
import com.calvatro.product.model.vo.stock.StockRealityStockOutVO;
import com.calvatro.product.model.vo.stock.StockReilatyBaseVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.product.model.vo.stock.StoreStockRecordVO;
import com.calvatro.product.model.vo.stock.StoreStockReq;
import com.calvatro.product.model.vo.stock.StoreStockVO;
import com.calvatro.product.model.vo.stock.SubProductAvailableStockDTO;
import com.calvatro.product.model.vo.stock.WarehouseStockSumVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetRealDeliveryCodeBySkuIdListMapResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.ThirdMerchantCodeDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.WarehouseStockDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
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

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import ody.soa.product.enums.NodeEnum;

/**
 * Spring service whose only fields are injected collaborators; every call works from its
 * arguments, the database, the event publisher and the caches, and the freeze, unfreeze and
 * deduction paths also write error details back onto the VO passed in.
 */
@Service
public class StockManageImpl implements StockManage {

    private final Logger logger = LoggerFactory.getLogger(StockManageImpl.class);

    @Resource
    private ProductMapper productMapper;

    /**
     * Store stock rows keyed by itemId (the store product id); read for listings and paging and
     * written directly by updateCombineStoreStock's lookups and by realStockDistribution.
     */
    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    /**
     * Holds the store virtual stock rows identified by storeVirtualStockId; the split methods call
     * it to freeze, unfreeze or deduct the virtual share of a quantity.
     */
    @Resource
    private ImStoreVirtualStockService imStoreVirtualStockService;

    /**
     * Performs the conditional writes on store and merchant product stock; its update methods
     * return a row count that the callers turn into an insufficient-stock exception when it is
     * zero.
     */
    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    /**
     * Reads the store stock view used by getStoreStock, with store, virtual and total available
     * and frozen figures.
     */
    @Autowired
    private StoreStockMapper storeStockMapper;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    /**
     * Publishes StockChannelChangeEvent and ProductCanSaleEvent to Spring listeners.
     */
    @Resource
    private ApplicationEventPublisher publisher;

    /**
     * Called once per ERP type to fetch delivery codes for a list of product codes.
     */
    @Autowired
    private ErpService erpService;

    /**
     * Runs the code switching sync after delivery codes are saved, either after commit or at once.
     */
    @Autowired
    private ErpStockSyncManage erpStockSyncManage;

    @Autowired
    private MerchantRpcService merchantRpcService;

    @Autowired
    private OuserRpcService ouserRpcService;

    /**
     * Warehouse stock rows per sysSource, warehouse, product code and delivery code
     * (erpGoodsCode), reconciled by saveDeliveryCodeBySkuIdList.
     */
    @Autowired
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    /**
     * Maps each ERP outWarehouseCode to a warehouse id within one sysSource.
     */
    @Autowired
    private ImWarehouseMapper imWareHouseMapper;

    /**
     * Holds per-warehouse, per-delivery-code stock entries under StockCacheEnum.WARE_HOUSE_STOCK
     * keys; removed whenever such a row is deleted or actually updated.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;

    /**
     * Answers which store products have an exclusive region or a designated warehouse, for the
     * flags in the paged stock listing.
     */
    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;

    /**
     * Adds to or takes from warehouse real stock, one line at a time.
     */
    @Autowired
    private StockAccountManage stockAccountManage;

    @Autowired
    private ImWarehouseStockJournalRecordManage imWarehouseStockJournalRecordManage;

    /**
     * Warehouse real stock rows per merchant product and warehouse; their available stock feeds
     * realStockDistribution.
     */
    @Resource
    private ImWarehouseRealStockMapper imWarehouseRealStockMapper;

    /**
     * Links warehouses to stores with an assign value used as the store's fraction of the
     * warehouse stock.
     */
    @Resource
    private ImWarehouseStoreRelationMapper imWarehouseStoreRelationMapper;

    @Autowired
    private ImInventoryAdjustmentBillItemManage imInventoryAdjustmentBillItemManage;

    /**
     * Lines are handled one by one in the list's order; an exception on any line stops the loop
     * and leaves the earlier lines' writes to whatever rollback surrounds the call. storeMpIds is
     * passed whole to the refresh of every level-2 line, not only the line's own store product.
     */
    @Override
    public void batchStoreStockFreezeWithTx(List<StockVirtualFreezeVO> sortedStockVirtualFreezeList, Set<Long> storeMpIds) {
        for (StockVirtualFreezeVO stockVirtualFreeze : sortedStockVirtualFreezeList) {
            Long merchantProductId = stockVirtualFreeze.getMerchantProductId();
            //计算并冻结数量
            BigDecimal storeStockFreezeNum = storeStockFreeze(stockVirtualFreeze);
            // A zero store share means nothing landed on the store row, for example 5 ordered with
            // store available 0 and virtual available 8 (all 5 go to virtual stock), so the
            // merchant-level freeze and refresh are skipped; the store product itself was already
            // notified inside storeStockFreeze.
            if (storeStockFreezeNum.compareTo(BigDecimal.ZERO) == 0) {
                continue;
            }
            //冻结主品库存
            if (Objects.equals(stockVirtualFreeze.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                // The merchant product is frozen by the store share only, not by the virtual
                // share.
                imVirtualChannelStockManage.updateMerchantProductStockFreezeWithTx(storeStockFreezeNum, merchantProductId);
            }
            // Level-2 lines refresh the store products from the merchant stock; any other level
            // instead notifies every level-1 store product of the merchant product.
            if (Objects.equals(stockVirtualFreeze.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                // 批量刷新门店商品库存
                imVirtualChannelStockManage.updateStoreProductStockWithTx(merchantProductId, storeMpIds);
            } else {
                // Clears caches and syncs the store products of other stock levels that share this
                // merchant product.
                merchantProductStockChangeNotify(merchantProductId);
            }
        }
    }

    /**
     * Splits stockNum between the store row and the store virtual stock, store first, writes both
     * and returns the store share. Worked example: stockNum 10, store available 6, virtual
     * available 3, virtual stock present gives a store share of 6 and a virtual share of 4, which
     * exceeds 3, so virtual becomes 3 and the store share 7. The store row is then frozen by 7,
     * past its available 6, through the negative freeze write.
     */
    private BigDecimal storeStockFreeze(StockVirtualFreezeVO stockVirtualFreeze) {
        BigDecimal stockNum = stockVirtualFreeze.getStockNum();
        Long storeStockId = stockVirtualFreeze.getStoreStockId();
        Long itemId = stockVirtualFreeze.getItemId();
        Long merchantProductId = stockVirtualFreeze.getMerchantProductId();
        String billCode = stockVirtualFreeze.getBillCode();
        StoreStockVO storeStock = getStoreStock(stockVirtualFreeze);
        //业务类型为1时不校验库存
        if(!"1".equals(stockVirtualFreeze.getBusinessType())){
            //库存不足
            if(storeStock.getStoreTotalAvailableStockNum().compareTo(stockNum) < 0){
                // The reason is recorded on the input before throwing so the caller can report it
                // per line; nothing has been written yet at this point.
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
        // Virtual stock is used only when the order exceeds store available stock, virtual
        // available is above zero and a virtual stock id exists; otherwise the whole quantity is
        // frozen on the store row.
        if(isFreezeVirtualStock){
            //计算虚拟库存
            if(stockNum.compareTo(storeStock.getStoreAvailableStockNum()) > 0){
                // A negative store available counts as zero, so with store available -2, virtual
                // available 20 and stockNum 5, the store share is 0 and the virtual share 5.
                storeFreezeStock = storeStock.getStoreAvailableStockNum().compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO :  storeStock.getStoreAvailableStockNum();
            }
            // The remainder after the store share is what the virtual stock must cover.
            virtualFreezeStock = stockNum.subtract(storeFreezeStock);
            // When virtual stock cannot cover the remainder, it gives all it has and the excess is
            // pushed back onto the store share.
            if(virtualFreezeStock.compareTo(storeStock.getStoreVirtualAvailableStockNum()) > 0){
                virtualFreezeStock = storeStock.getStoreVirtualAvailableStockNum();
                storeFreezeStock = stockNum.subtract(virtualFreezeStock);
            }
            logger.info("itemId:{} merchantProductId:{} billCode:{} 库存冻结 冻结虚拟库存: 数量: {} 更新前冻结：{} 可用:{}" , itemId, merchantProductId, billCode, virtualFreezeStock, 
                    storeStock.getStoreVirtualFreezeStockNum(), storeStock.getStoreVirtualAvailableStockNum());
            // The virtual freeze is written before the store row; if the store update below fails,
            // only the thrown exception can undo this write.
            imStoreVirtualStockService.virtualStockFreeze(storeStock.getStoreVirtualStockId(), virtualFreezeStock);
        }
        logger.info("itemId:{} merchantProductId:{} billCode:{} 库存冻结 冻结店铺库存: 数量: {} 更新前冻结：{} 可用:{}" , itemId, merchantProductId, billCode, storeFreezeStock, 
                storeStock.getStoreFreezeStockNum(), storeStock.getStoreAvailableStockNum());
        //门店库存冻结
        int count = imVirtualChannelStockManage.negativeStoreStockFreezeWithTx(storeFreezeStock, storeStockId, itemId);
        // Zero updated rows means the conditional freeze on the store row was refused.
        if(count == 0){
            logger.info("itemId:{} merchantProductId:{} billCode:{}  库存冻结 冻结店铺库存不足" , itemId, merchantProductId, billCode);
            stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
            stockVirtualFreeze.setErrMsg(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105181");
        }
        //清除缓存并发送库存变动事件
        storeStockChangeNotify(itemId);
        // Returns the store share only; the virtual share is not passed up to the merchant-level
        // freeze.
        return storeFreezeStock;
    }

    /**
     * Handles a single line; unlike the batch freeze, the level-2 refresh covers only this line's
     * own store product (itemId).
     */
    @Override
    public void batchStoreStockUnFreezeWithTx(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        Long merchantProductId = stockVirtualUnFreeze.getMerchantProductId();
        // 解冻库存
        BigDecimal storeStockUnFreezeNum = storeStockUnFreeze(stockVirtualUnFreeze);
        // A zero store share, for example when the whole quantity came off virtual frozen stock,
        // skips the merchant-level unfreeze and refresh.
        if (storeStockUnFreezeNum.compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        // 解冻主品库存
        if (Objects.equals(stockVirtualUnFreeze.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
            // The merchant product is unfrozen by the store share only.
            imVirtualChannelStockManage.updateMerchantProductStockUnFreezeWithTx(storeStockUnFreezeNum, merchantProductId);
        }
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
     * Splits stockNum between virtual and store frozen stock, virtual first, which is the reverse
     * of the freeze order. Worked example: stockNum 10 with virtual frozen 4 releases 4 from
     * virtual and 6 from the store row; stockNum 3 with virtual frozen 4 releases 3 from virtual
     * and 0 from the store, and the caller then returns early.
     */
    private BigDecimal storeStockUnFreeze(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        BigDecimal stockNum = stockVirtualUnFreeze.getStockNum();
        Long storeStockId = stockVirtualUnFreeze.getStoreStockId();
        Long itemId = stockVirtualUnFreeze.getItemId();
        Long merchantProductId = stockVirtualUnFreeze.getMerchantProductId();
        String billCode = stockVirtualUnFreeze.getBillCode();

        StoreStockVO storeStock = getStoreStock(stockVirtualUnFreeze);
        //是否满足解冻虚拟库存: 虚拟库存ID不为空
        boolean isUnFreezeStoreStock = !Objects.isNull(storeStock.getStoreVirtualStockId());

        // Both start at the full quantity; without a virtual stock id the virtual value is never
        // used and everything is released on the store row.
        BigDecimal storeUnFreezeStock = stockNum;
        BigDecimal virtualUnFreezeStock = stockNum;
        if(isUnFreezeStoreStock){
            //计算虚拟库存
            if(stockNum.compareTo(storeStock.getStoreVirtualFreezeStockNum()) > 0){
                // The virtual release is capped at what the virtual stock has frozen.
                virtualUnFreezeStock = storeStock.getStoreVirtualFreezeStockNum();
            }
            // Whatever the virtual stock did not cover is released from the store row; this can be
            // zero.
            storeUnFreezeStock = stockNum.subtract(virtualUnFreezeStock);

            logger.info("itemId:{} merchantProductId:{} billCode:{} 库存解冻 解冻虚拟库存: 数量: {} 更新前冻结：{} 可用:{}" , itemId, merchantProductId, billCode, virtualUnFreezeStock,
                    storeStock.getStoreVirtualFreezeStockNum(), storeStock.getStoreVirtualAvailableStockNum());
            imStoreVirtualStockService.virtualStockUnFreeze(storeStock.getStoreVirtualStockId(), virtualUnFreezeStock);
        }
        logger.info("itemId:{} merchantProductId:{} billCode:{} 库存解冻 解冻店铺库存: 数量: {} 更新前冻结：{} 可用:{}" , itemId, merchantProductId, billCode, storeUnFreezeStock,
                storeStock.getStoreFreezeStockNum(), storeStock.getStoreAvailableStockNum());
        // The store row update runs even for a zero share, so a refused update still fails the
        // line.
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

    /**
     * Single line; level 2 deducts the merchant product by the store share, any other level
     * notifies the store products of the merchant product. No store product refresh follows a
     * level-2 deduction here.
     */
    @Override
    public void batchStoreStockDeductionWithTx(StockVirtualDeductionVO stockVirtualDeduction) {
        Long merchantProductId = stockVirtualDeduction.getMerchantProductId();
        //库存扣减
        BigDecimal storeStockDeductionNum = storeStockDeduction(stockVirtualDeduction);
        // Zero store share means the whole quantity came off virtual stock; nothing further is
        // done at merchant level.
        if (storeStockDeductionNum.compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        //扣减主品库存
        if (Objects.equals(stockVirtualDeduction.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
            imVirtualChannelStockManage.updateMerchantProductStockDeductionWithTx(storeStockDeductionNum, merchantProductId);
        } else {
            merchantProductStockChangeNotify(merchantProductId);
        }
    }

    /**
     * Splits stockNum between store frozen and virtual frozen stock, store first, writes both and
     * returns the store share. Worked example: stockNum 10, store frozen 6, virtual frozen 3 gives
     * store 6 and virtual 4, which exceeds 3, so virtual becomes 3 and the store share 7. Whether
     * deducting 7 from a row with 6 frozen is accepted is decided by the store row update.
     */
    private BigDecimal storeStockDeduction(StockVirtualDeductionVO stockVirtualDeduction) {
        BigDecimal stockNum = stockVirtualDeduction.getStockNum();
        Long storeStockId = stockVirtualDeduction.getStoreStockId();
        Long itemId = stockVirtualDeduction.getItemId();
        Long merchantProductId = stockVirtualDeduction.getMerchantProductId();
        String billCode = stockVirtualDeduction.getBillCode();
        // Reads the row before any write; a missing row fails the line with the deleted-product
        // error.
        StoreStockVO storeStock = getStoreStock(stockVirtualDeduction);
        //是否满足扣减虚拟库存: 扣减数量大于门店冻结库存 && 虚拟库存ID不为空
        boolean isDeductionVirtualStock = stockNum.compareTo(storeStock.getStoreFreezeStockNum()) > 0 && !Objects.isNull(storeStock.getStoreVirtualStockId());
        // Without a virtual stock id, or when store frozen stock covers the quantity, the whole
        // quantity is deducted from the store row.
        BigDecimal storeDeductionStock = stockNum;
        BigDecimal virtualDeductionStock = BigDecimal.ZERO;
        if(isDeductionVirtualStock){
            //计算虚拟库存
            if(stockNum.compareTo(storeStock.getStoreFreezeStockNum()) > 0){
                // The store share is capped at what the store row has frozen.
                storeDeductionStock = storeStock.getStoreFreezeStockNum();
            }
            //虚拟库存扣减数量
            virtualDeductionStock = stockNum.subtract(storeDeductionStock);
            //虚拟库存扣减不超过虚拟冻结库存
            if(virtualDeductionStock.compareTo(storeStock.getStoreVirtualFreezeStockNum()) > 0){
                // Virtual stock can give no more than its frozen amount; the excess returns to the
                // store share.
                virtualDeductionStock = storeStock.getStoreVirtualFreezeStockNum();
                storeDeductionStock = stockNum.subtract(virtualDeductionStock);
            }
            logger.info("itemId:{} merchantProductId:{} billCode:{} 库存扣减 扣减虚拟库存: 数量: {} 更新前冻结：{} 总库存:{}" , itemId, merchantProductId, billCode, virtualDeductionStock,
                    storeStock.getStoreVirtualFreezeStockNum(), storeStock.getStoreVirtualStockNum());
            // Written before the store row, as in the freeze path.
            imStoreVirtualStockService.virtualStockDeduction(storeStock.getStoreVirtualStockId(), virtualDeductionStock);
        }
        logger.info("itemId:{} merchantProductId:{} billCode:{} 库存扣减 扣减店铺库存: 数量: {} 更新前冻结：{} 总库存:{}" , itemId, merchantProductId, billCode, storeDeductionStock,
                storeStock.getStoreFreezeStockNum(), storeStock.getStoreStockNum());
        //库存扣减
        int count = imVirtualChannelStockManage.updateNegativeDeductionNumWithTx(storeDeductionStock, storeStockId, itemId);
        // A refused store update fails the line after the virtual deduction was already written.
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


    /**
     * Shared by the three split methods to load the store stock view by storeStockId; a missing
     * row or a row with no itemId is treated as a deleted product, recorded on the input and
     * thrown as a business exception.
     */
    private StoreStockVO getStoreStock(StockVirtualBaseVO storeVirtualStock) {
        StoreStockVO storeStock = storeStockMapper.getStoreStockById(storeVirtualStock.getStoreStockId());
        if (storeStock == null || storeStock.getItemId() == null) {
            storeVirtualStock.setErrorEnum(OmsStockErrorEnum.STOCK_PRODUCT_ISDELETED_NOT_EXCEPTION);
            storeVirtualStock.setErrMsg(OmsStockErrorEnum.STOCK_PRODUCT_ISDELETED_NOT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105218");
        }
        return storeStock;
    }


    /**
     * Returns an empty list without querying when no ids are given; otherwise combined products in
     * the result get their figures from the stock cache.
     */
    private List<ImVirtualChannelStockVO> listImVirtualChannelStockByStoreMpId(List<Long> storeMpIds, Integer warehouseType) {
        List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(storeMpIds)) {
            imVirtualChannelStockVOList = imVirtualChannelStockMapper.queryImVirtualChannelStockByStoreMpId(storeMpIds, warehouseType);
            fillCombineProductStockByCache(imVirtualChannelStockVOList);
        }
        return imVirtualChannelStockVOList;
    }

    /**
     * Wraps the single query as a one-element list; returns the first row, or null when none
     * matched.
     */
    @Override
    public ImVirtualChannelStockVO getStoreStockByItemIdAndWarehouseId(StockQueryDTO query) {
        List<ImVirtualChannelStockVO> virtualChannelStockList = listStoreStockByItemIdAndWarehouseId(Lists.newArrayList(query));
        if (CollectionUtils.isEmpty(virtualChannelStockList)) {
            return null;
        }
        return virtualChannelStockList.get(0);
    }


    /**
     * An empty or null query list returns an empty list without touching the database.
     */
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
        // The list is updated in place; nothing is returned.
        if(CollectionUtils.isEmpty(storeStockList)){
            return;
        }
        // Only rows whose typeOfProduct equals the combined-product code are overridden; other
        // rows keep their database values.
        List<ImVirtualChannelStockVO> combineProductList = storeStockList.stream().filter(item->ObjectUtils.equals(item.getTypeOfProduct(),MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(combineProductList)){
            List<Long> combineProducts = combineProductList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toList());
            // The cache request carries only product ids and no result switch, unlike the paged
            // listing, which sets every switch.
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
                // Rows missing from the cache keep their database figures. For cached rows,
                // virtual stock and virtual available both take the cached available value, and
                // warehouseId is set to -1.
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
        // A null warehouse type fails before the empty check, so a null type with an empty id list
        // still throws.
        if (warehouseType == null) {
            throw OdyExceptionFactory.businessException("105000");
        }
        List<ImVirtualChannelStockVO> storeStockList = new ArrayList<>();
        if (CollectionUtils.isEmpty(storeMpIds)) {
            return storeStockList;
        }
        return listImVirtualChannelStockByStoreMpId(storeMpIds, warehouseType);
    }

    /**
     * Splits the ids by the products' warehouseType, type 1 against everything else, queries each
     * group and merges both into one map keyed by itemId. Ids with no product row fall out at the
     * split. An empty input gives an empty type map, so both lookups pass null and return empty
     * maps.
     */
    @Override
    public Map<Long, ImVirtualChannelStockVO> getStoreStockMap(List<Long> storeMpIds) {
        Map<Integer, List<Long>> warehouseTypeMap = getWarehouseTypeMap(storeMpIds);
        Map<Long, ImVirtualChannelStockVO> stockMap = new HashMap<>();

        // A group that is absent from the type map comes back as null here, and the typed overload
        // returns an empty map for it.
        Map<Long, ImVirtualChannelStockVO> noWarehouseStockMap = getStoreStockMap(warehouseTypeMap.get(MpTypeConstant.MP_WAREHOUSE_TYPE_0), MpTypeConstant.MP_WAREHOUSE_TYPE_0);
        Map<Long, ImVirtualChannelStockVO> warehouseStockMap = getStoreStockMap(warehouseTypeMap.get(MpTypeConstant.MP_WAREHOUSE_TYPE_1), MpTypeConstant.MP_WAREHOUSE_TYPE_1);
        if (MapUtils.isNotEmpty(noWarehouseStockMap)) {
            stockMap.putAll(noWarehouseStockMap);
        }
        if (MapUtils.isNotEmpty(warehouseStockMap)) {
            // Type-1 rows are put last, so they would win a key clash; the split puts each id in
            // one group only.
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
            // When several rows share an itemId, the first one listed is kept.
            storeStockMap = storeStockList.stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity(), (i1, i2) -> i1));
        }
        return storeStockMap;
    }

    /**
     * Every store product that has a stock row maps to its virtual available stock, null counted
     * as zero; products without a row are absent, not zero.
     */
    @Override
    public Map<Long, BigDecimal> getStoreVirtualAvailableStockMap(List<Long> storeMpIds) {
        Map<Long, BigDecimal> virtualAvailableStockMap = new HashMap<>();
        Map<Long, ImVirtualChannelStockVO> storeStockMap = getStoreStockMap(storeMpIds);
        if (MapUtils.isNotEmpty(storeStockMap)) {
            storeStockMap.forEach((k, v) -> virtualAvailableStockMap.put(k, ObjectUtils.defaultIfNull(v.getVirtualAvailableStockNum(), BigDecimal.ZERO)));
        }
        return virtualAvailableStockMap;
    }

    /**
     * Reads only id and warehouseType. Any value other than type 1, including null, goes to the
     * type-0 list; when no product is found, the map stays empty rather than holding two empty
     * lists.
     */
    private Map<Integer, List<Long>> getWarehouseTypeMap(List<Long> storeMpIds) {
        Map<Integer, List<Long>> warehouseTypeMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(storeMpIds)) {
            List<ProductPO> productList = productMapper.list(new Q("id", "warehouseType").in("id", storeMpIds));
            if (CollectionUtils.isNotEmpty(productList)) {
                List<Long> noWarehouseProductIds = Lists.newArrayList();
                List<Long> warehouseProductIds = Lists.newArrayList();
                for (ProductPO item : productList) {
                    if (ObjectUtils.equals(item.getWarehouseType(), MpTypeConstant.MP_WAREHOUSE_TYPE_1)) {
                        warehouseProductIds.add(item.getId());
                    } else {
                        noWarehouseProductIds.add(item.getId());
                    }
                }
                warehouseTypeMap.put(MpTypeConstant.MP_WAREHOUSE_TYPE_1, warehouseProductIds);
                warehouseTypeMap.put(MpTypeConstant.MP_WAREHOUSE_TYPE_0, noWarehouseProductIds);
            }
        }
        return warehouseTypeMap;
    }

    /**
     * Finds the store products of the merchant product that are store data, stock level 1 and
     * whose isDeleted is 0 or 9954, and notifies them all at once; nothing is sent when there are
     * none.
     */
    private void merchantProductStockChangeNotify(Long merchantProductId) {
        List<ProductPO> storeProducts = productMapper.list(new Q().selects("id").eq("merchantProductId", merchantProductId)
                .eq("dataType", MpTypeEnum.STORE_MP.getCode())
                .eq("stockLevel", MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode())
                .in("isDeleted", new Long[]{0L, 9954L}));
        if(CollectionUtils.isNotEmpty(storeProducts)){
            storeStockChangeNotify(storeProducts.stream().map(BaseEntity::getId).collect(Collectors.toList()));
        }

    }

    /**
     * Three steps run in this order; only the last one catches its own exceptions, so a failure in
     * the refresh event or the third-party sync reaches the caller and fails the stock operation.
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

    /**
     * Single-id form used after each store row write in the split methods.
     */
    @Override
    public void storeStockChangeNotify(Long storeMpId) {
        storeStockChangeNotify(Lists.newArrayList(storeMpId));
    }

    /**
     * Sends a copy of the id list in a StoreProductStockEvent so that later changes to the
     * caller's list do not reach the event.
     */
    private void clearStockCache(List<Long> storeMpIds) {
        logger.info("清除店铺商品库存缓存：{}" , storeMpIds);
        //库存刷新
        EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(Lists.newArrayList(storeMpIds)));
    }


    private void sendThirdStockNotify(List<Long> storeMpIds) {
        logger.info("同步三方库存：{}" ,storeMpIds);
        // Passes the ids to the third-party sync with the fixed arguments 3 and 2.
        syncThirdProductManage.syncThirdMp(storeMpIds,3,2);
    }

    /**
     * Clears the loading stock cache for the ids and publishes a channel change event with a copy
     * of the ids and a null first argument. Any exception is logged and swallowed, so a failing
     * listener does not fail the stock change. An empty list does nothing.
     */
    private void updateCombineStockNotify(List<Long> storeMpIds) {
        try {
            logger.info("重新根据子品计算组合品库存：{}",storeMpIds);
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

    @Override
    public PageResult<StoreStockRecordVO> getStoreStock(StoreStockReq req) {
        // Builds one page of store stock records and enriches each with names, live stock figures
        // and region flags.
        PageResult<StoreStockRecordVO> pageResult = new PageResult<>();
        //渠道商品查询
        List<StoreStockRecordVO> storeStockRecordList = imVirtualChannelStockMapper.getStoreStock(req);
        // The total comes from a separate count query with the same request and is returned even
        // when the page is empty.
        Long total = imVirtualChannelStockMapper.countStoreStock(req);
        if (CollectionUtils.isEmpty(storeStockRecordList)) {
            pageResult.setTotal(total);
            pageResult.setListObj(new ArrayList<>());
            return pageResult;
        }
        // These id lists can hold duplicates; the name lookups below keep the first result per id.
        List<Long> storeIdList = new ArrayList<>();
        List<Long> merchantIdList = new ArrayList<>();
        List<String> channelCodeList = new ArrayList<>();
        List<Long> productIdList = new ArrayList<>();
        for (StoreStockRecordVO vo : storeStockRecordList) {
            storeIdList.add(vo.getStoreId());
            merchantIdList.add(vo.getMerchantId());
            channelCodeList.add(vo.getChannelCode());
            // storeProductId is held as a string; a value that is not a number makes
            // Long.parseLong throw and fails the whole page.
            productIdList.add(Long.parseLong(vo.getStoreProductId()));
        }
        //商家
        List<MerchantOrgOutDTO> merchantOrgOutDTOS = merchantRpcService.queryStoreOrgById(merchantIdList);
        // Merchant names by merchant id, keeping the first result when the service returns one id
        // twice.
        Map<Long, MerchantOrgOutDTO> merchantMap = merchantOrgOutDTOS.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, Function.identity(), (i1, i2) -> i1));
        //店铺
        List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOS = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
        // Store names by store id, duplicates resolved the same way.
        Map<Long, StoreOrgInfoOutDTO> storeMap = storeOrgInfoOutDTOS.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity(), (i1, i2) -> i1));
        //渠道
        Map<String, ChannelPO> channelMap = ouserRpcService.queryChannelMp();

        // The ids are parsed a second time here for the stock cache query and the region lookups.
        List<Long> storeProductIds = storeStockRecordList.stream().map(s -> Long.parseLong(s.getStoreProductId())).collect(Collectors.toList());
        List<StoreProductStockDTO.StoreProductStock> stocks = storeProductIds.stream().map(productId -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(productId);
            return stock;
        }).collect(Collectors.toList());
        StoreProductStockDTO dto = new StoreProductStockDTO();
        dto.setStoreProductStockList(stocks);
        // Every switch is turned on so the cache result includes both the warehouse sums and the
        // store virtual stock figures used below.
        StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
        //商品总库存
        resultSwitch.setQueryWarehouseSumTotalStock(Boolean.TRUE);
        //发货码可用库存
        resultSwitch.setQueryWarehouseSumAvailableStock(Boolean.TRUE);
        //发货码冻结数
        resultSwitch.setQueryWarehouseSumFreezeStock(Boolean.TRUE);
        //虚拟冻结数
        resultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
        //虚拟可用数
        resultSwitch.setQueryStoreProductAvailableStock(Boolean.TRUE);
        //总虚拟库存
        resultSwitch.setQueryStoreProductVirtualStock(Boolean.TRUE);
        dto.setStoreProductStockResultSwitch(resultSwitch);
        // Store product id to stock view; products missing from the result keep the stock values
        // from the query.
        Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);
        List<Long> designatedWarehouseList = new ArrayList<>();
        List<Long> exclusiveList = new ArrayList<>();
        // 查询专属区域和指定仓库
        if(CollUtil.isNotEmpty(storeProductIds)){
            // Both lists hold the ids of the store products that have an exclusive region or a
            // designated warehouse; they stay empty when there are no ids.
            exclusiveList = productCodeRelationMapper.queryStoreProductExclusive(storeProductIds);
            designatedWarehouseList = productCodeRelationMapper.queryStoreProductDesignatedWarehouse(storeProductIds);
        }

        for (StoreStockRecordVO vo : storeStockRecordList) {
            long storeProductId = Long.parseLong(vo.getStoreProductId());
            StoreProductStockVO storeProductStockVO = stockStockCache.get(storeProductId);
            // Warehouse sums fill the delivery-code columns and the virtual stock view fills the
            // virtual columns; each block is skipped on its own when its part is null.
            if(null != storeProductStockVO){
                WarehouseStockSumVO currErpWarehouseStock = storeProductStockVO.getWarehouseStockSumVO();
                ImStoreVirtualStockVO currentImStoreVirtualStockVO = storeProductStockVO.getImStoreVirtualStockVO();
                if (null != currErpWarehouseStock) {
                    vo.setGoodsCodeTotalStock(currErpWarehouseStock.getStockSum());
                    vo.setGoodsCodeFreezeStock(currErpWarehouseStock.getFreezeStocksum());
                    vo.setGoodsCodeAvailableStock(currErpWarehouseStock.getAvailableStocksum());
                }
                if (null != currentImStoreVirtualStockVO) {
                    vo.setVirtualTotalStock(currentImStoreVirtualStockVO.getVirtualStockNum());
                    vo.setVirtualFreezeStock(currentImStoreVirtualStockVO.getFreezeStockNum());
                    vo.setVirtualAvailableStock(currentImStoreVirtualStockVO.getVirtualAvailableStockNum());
                }
                //可下单数
                vo.setAvailableStock(storeProductStockVO.getVirtualAvailableStockNum());
                //冻结数
                vo.setFreezeStock(storeProductStockVO.getFreezeStockNum());
            }


            //渠道名称
            if(channelMap.containsKey(vo.getChannelCode())){
                vo.setChannelName(channelMap.get(vo.getChannelCode()).getChannelName());
            }
            //商家
            if(merchantMap.containsKey(vo.getMerchantId())){
                vo.setMerchantName(merchantMap.get(vo.getMerchantId()).getMerchantName());
            }
            //店铺
            if(storeMap.containsKey(vo.getStoreId())){
                vo.setStoreName(storeMap.get(vo.getStoreId()).getStoreName());

            }
            // 是否存在专卖区域
            vo.setIsExclusive(Boolean.FALSE);
            // Both flags default to false and become true only when the id appears in the matching
            // list.
            vo.setIsDesignatedWarehouse(Boolean.FALSE);
            if( exclusiveList.contains(Long.parseLong(vo.getStoreProductId()))){
                vo.setIsExclusive(Boolean.TRUE);
            }
            if(designatedWarehouseList.contains(Long.parseLong(vo.getStoreProductId()))){
                vo.setIsDesignatedWarehouse(Boolean.TRUE);
            }
        }
        // Records are updated in place and returned in query order.
        pageResult.setListObj(storeStockRecordList);
        pageResult.setTotal(total);
        return pageResult;
    }

    /**
     * 更新组合品店铺虚拟合库存
     */
    @Override
    public void updateCombineStoreStock(Long mpId) {
        // Recomputes the store stock of each combined product that uses the merchant product's
        // store products, per warehouse. For a group, each sub product gives floor(virtual
        // available / subNum) and the smallest value wins: sub A 10 available with subNum 3 gives
        // 3, sub B 7 with subNum 1 gives 7, so the result is 3. Null available counts as 0 and
        // null subNum as 1, while a subNum of 0 makes divide throw ArithmeticException.
        logger.info("更新组合品店铺虚拟合库存, 商家商品id:{}", mpId);
        // 根据id查询商家商品的店铺商品下面关联的组合品有哪些, 以及分别是哪些仓库
        List<SubProductAvailableStockDTO> subProductAvailableStockList = imVirtualChannelStockMapper.querySubProductAvailableStockNum(mpId);
        // Nothing is written when the merchant product has no combined products.
        if (CollectionUtils.isNotEmpty(subProductAvailableStockList)) {

            // 组合品id+仓库id
            Map<String, List<SubProductAvailableStockDTO>> map = subProductAvailableStockList.stream().filter(o -> o.getWarehouseId() != null).collect(Collectors.groupingBy(o -> o.getCombineProductId().toString() + o.getWarehouseId(), Collectors.toList()));
            // Groups are keyed by the combined product id text followed by the warehouse id text.
            // This grouping keeps rows with a null warehouse, while the one above drops them, so
            // for any non-null warehouse both give the same group.
            Map<String, List<SubProductAvailableStockDTO>> map2 = subProductAvailableStockList.stream().collect(Collectors.groupingBy(o -> o.getCombineProductId().toString() + o.getWarehouseId(), Collectors.toList()));

            // Loads the existing store stock rows of the combined products, leaving out rows whose
            // warehouseId is -1.
            List<ImVirtualChannelStockPO> imVirtualChannelStockList = imVirtualChannelStockMapper.list(new Q(new String[]{"id", "itemId", "warehouseId"}).neq("warehouseId", -1).in("itemId", subProductAvailableStockList.stream().map(SubProductAvailableStockDTO::getCombineProductId).collect(Collectors.toList())));
            if (CollectionUtils.isNotEmpty(map.entrySet())) {
                Date time = new Date();

                // Existing rows are keyed the same way as the groups; when two rows share a key,
                // the later one is kept.
                Map<String, ImVirtualChannelStockPO> imVirtualChannelStockMap = imVirtualChannelStockList.stream().collect(Collectors.toMap(o -> o.getItemId().toString() + o.getWarehouseId(), Function.identity(), (v1, v2) -> v2));
                List<ImVirtualChannelStockPO> addStoreStockList = new ArrayList<>();
                List<ImVirtualChannelStockPO> updateStoreStockList = new ArrayList<>();

                // Only groups with a warehouse are iterated, so a combined product whose sub rows
                // have no warehouse gets no row.
                for (Map.Entry<String, List<SubProductAvailableStockDTO>> entry : map.entrySet()) {
                    ImVirtualChannelStockPO storeStock = imVirtualChannelStockMap.get(entry.getKey());

                    BigDecimal stock = BigDecimal.ZERO;
                    if (CollectionUtils.isNotEmpty(map2.get(entry.getKey()))) {
                        stock = map2.get(entry.getKey()).stream()
                                .map(item -> {
                                    BigDecimal stockNum = Optional.ofNullable(item.getVirtualAvailableStockNum()).orElse(BigDecimal.ZERO);
                                    BigDecimal subNum = BigDecimal.valueOf(Optional.ofNullable(item.getSubNum()).orElse(1));
                                    return stockNum.divide(subNum, 0, RoundingMode.DOWN);
                                })
                                .min(BigDecimal::compareTo)
                                .orElse(BigDecimal.ZERO);
                    }

                    // A missing row is created with a new id, and its warehouse, merchant, channel
                    // and store come from the first sub row of the group; frozen stock starts at
                    // zero.
                    if (storeStock == null) {
                        storeStock = new ImVirtualChannelStockPO();
                        storeStock.setId(UuidUtils.getUuid());

                        storeStock.setWarehouseId(entry.getValue().get(0).getWarehouseId());
                        storeStock.setWarehouseName(entry.getValue().get(0).getWarehouseName());
                        storeStock.setWarehouseCode(entry.getValue().get(0).getWarehouseCode());

                        storeStock.setMerchantId(entry.getValue().get(0).getMerchantId());
                        storeStock.setMerchantProductId(entry.getValue().get(0).getCombineMerchantProductId());
                        storeStock.setChannelCode(entry.getValue().get(0).getChannelCode());
                        storeStock.setStoreId(entry.getValue().get(0).getStoreId());
                        storeStock.setStoreName(entry.getValue().get(0).getStoreName());
                        storeStock.setStoreCode(entry.getValue().get(0).getStoreCode());

                        storeStock.setVirtualStockNum(stock);
                        storeStock.setFreezeStockNum(MpCommonConstant.ZERO_DECIMAL);
                        storeStock.setVirtualAvailableStockNum(stock);
                        storeStock.setItemId(entry.getValue().get(0).getCombineProductId());
                        addStoreStockList.add(storeStock);
                    } else {
                        // An existing row keeps its frozen stock; only virtual stock and virtual
                        // available are overwritten with the new minimum.
                        storeStock.setVirtualAvailableStockNum(stock);
                        storeStock.setVirtualStockNum(stock);
                        storeStock.setUpdateTime(time);
                        updateStoreStockList.add(storeStock);
                    }
                }
                logger.info("更新组合品店铺虚拟合库存, 新增:{}, 更新:{}", JsonUtils.objectToJsonString(addStoreStockList), JsonUtils.objectToJsonString(updateStoreStockList));
                // New and changed rows are saved in one call.
                imVirtualChannelStockManage.saveBatchImVirtualChannelStockPOWithTx(addStoreStockList, updateStoreStockList);
            }
        }
    }

    /**
     * Returns the same result as savehasDeliveryCodeBySkuIdListMap; the call goes through this,
     * not through another bean.
     */
    @Override
    public Map<String, List<ProductPO>> savehasDeliveryCodeBySkuIdListMapWithNewTx(List<String> ids, List<ProductPO> productList, int businessType, String doLogPid) throws InterruptedException {
        return this.savehasDeliveryCodeBySkuIdListMap(ids, productList, businessType, doLogPid);
    }

    /**
     * skuIdList is only checked for emptiness; the codes actually sent to the ERP are the codes of
     * productList, grouped by the ERP type of each product's store. Products whose store has no
     * ERP type are dropped. The returned map groups products by ERP type, including types whose
     * ERP call returned null.
     */
    @Override
    public Map<String, List<ProductPO>> savehasDeliveryCodeBySkuIdListMap(List<String> skuIdList, List<ProductPO> productList, int businessType, String doLogPid) throws InterruptedException {
        Map<String, List<ProductPO>> erpTypeProductMap = new HashMap<>();
        if (CollectionUtils.isEmpty(skuIdList)) {
            //商品编码为空
            return erpTypeProductMap;
        }
        // Store ids are deduplicated before the ERP type lookup.
        List<Long> storeIds = productList.stream().map(ProductPO::getStoreId).distinct().collect(Collectors.toList());
        Map<String, List<Long>> erpTypeMap = StoreUtil.getStoreErpTypeMap(storeIds);
        // With no ERP type for any store, nothing is fetched or saved and the map is empty.
        if (MapUtil.isEmpty(erpTypeMap)) {
            return erpTypeProductMap;
        }
        erpTypeMap.forEach((erpType, ids) -> {
            for (ProductPO productPO : productList) {
                if (ids.contains(productPO.getStoreId())) {
                    // The first product of a type creates its list; later ones are appended unless
                    // the list already contains them.
                    erpTypeProductMap.merge(erpType, Lists.newArrayList(productPO), CollUtil::addAllIfNotContains);
                }
            }
        });
        //1.调用erp的接口，获取发货码
        erpTypeProductMap.forEach((erpType, products) -> {
            // Each ERP type is queried separately with the codes of its own products.
            List<String> skus = products.stream().map(ProductPO::getCode).collect(Collectors.toList());

            QueryDeliveryCodeByProductIdRequest productIdRequest = new QueryDeliveryCodeByProductIdRequest();
            productIdRequest.setSkuIdList(skus);
            GetRealDeliveryCodeBySkuIdListMapResponse response = erpService.getRealDeliveryCodeBySkuIdListMap(erpType, productIdRequest);
            // A null response is logged and that type is skipped; the other types are still
            // processed.
            if (response == null) {
                logger.error("getRealDeliveryCodeBySkuIdListMap 获取发货码异常");
            } else {
                saveDeliveryCodeBySkuIdList(erpType, skus, products, doLogPid, response);
            }
        });
        return erpTypeProductMap;
    }

    /**
     * Reconciles the stored warehouse stock rows of one sysSource and the given codes with the ERP
     * response. A matching warehouse, code and delivery code pair is updated, a new delivery code
     * in a known warehouse is added, and a stored one missing from the response is logically
     * deleted. If nothing is updated or added, the products are made unsellable. Finally the code
     * switching sync runs on the updated and added rows.
     */
    private void saveDeliveryCodeBySkuIdList(String sysSource, List<String> skuIdList, List<ProductPO> productList, String doLogPid, GetRealDeliveryCodeBySkuIdListMapResponse response) {

        // Records the raw response as a child of the caller's log entry before anything is
        // changed.
        DoLogUtil.createChild(UuidUtils.getUuid().toString(), doLogPid, NodeEnum.PULL_ERP_GOODSCODE_RESULT, JSONObject.toJSONString(response));
        logger.info("获取发货码返回信息：{}", JsonUtils.objectToJsonString(response));
        List<ErpWarehouseStockPO> updateList = new ArrayList<>();
        List<ErpWarehouseStockPO> addList = new ArrayList<>();
        List<ErpWarehouseStockPO> deletedList = new ArrayList<>();

        //仓库主键id->仓库库存信息
        Map<Long, List<ErpWarehouseStockPO>> warehouseStockMap = erpWarehouseStockMapper.list(new Q().eq("sysSource", sysSource).in("code", skuIdList)).stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getWarehouseId));
        //清理在途库
        warehouseStockMap.remove(ProductStockUtil.getInTransitWarehouseId());

        //erp 仓库出库编码->仓库主键
        Map<String, ImWarehousePO> warehouseMap = imWareHouseMapper.list(new Q().eq("sysSource", sysSource)).stream()
                .collect(Collectors.toMap(ImWarehousePO::getOutWarehouseCode, Function.identity(), (i1, i2) -> i1));

        // The response data and its warehouse list are read without a null check.
        RealStockRequest realStockRequest = response.getData();
        for (WarehouseStockDTO warehouseStockDTO : realStockRequest.getWarehouseList()) {
            List<RealStockDTO> codeInfoList = warehouseStockDTO.getCodeInfoList();
            //仓库主键id
            Long warehouseId = warehouseMap.getOrDefault(warehouseStockDTO.getWarehouseOutCode(), new ImWarehousePO()).getId();
            //该仓库下存在的库存信息
            List<ErpWarehouseStockPO> currentWarehouseStockList = warehouseStockMap.getOrDefault(warehouseId, new ArrayList<>());
            //系统商品编码 -> 发货码信息
            Map<String, List<ErpWarehouseStockPO>> currentCodeStockMap = currentWarehouseStockList.stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getCode));
            for (RealStockDTO realStock : codeInfoList) {
                List<ThirdMerchantCodeDTO> thirdMerchantCodeList = realStock.getThirdMerchantCodeList();
                // Stored rows for this product code in this warehouse; empty when the code is new
                // to the warehouse.
                List<ErpWarehouseStockPO> currentCodeStockList = currentCodeStockMap.getOrDefault(realStock.getCode(), new ArrayList<>());
                //发货码 -> 库存信息
                Map<String, ErpWarehouseStockPO> currentErpMap = currentCodeStockList.stream().collect(Collectors.toMap(ErpWarehouseStockPO::getErpGoodsCode, Function.identity(), (i1, i2) -> i1));

                for (ThirdMerchantCodeDTO dto : thirdMerchantCodeList) {
                    //更新发货码和库存
                    if (currentErpMap.containsKey(dto.getThirdMerchantCode())) {
                        // Updates stock, cost price and modify time from the ERP entry; frozen
                        // stock is kept as stored.
                        ErpWarehouseStockPO po = currentErpMap.get(dto.getThirdMerchantCode());
                        po.setStockNum(dto.getStockNum());
                        po.setCostPrice(dto.getCostPrice());
                        po.setLastModifyTime(dto.getLastModifyTime());
                        // Available stock is recomputed from the stored frozen stock: stock 50
                        // with 8 frozen gives 42.
                        po.setAvailableStockNum(po.getStockNum().subtract(po.getFreezeStockNum()));
                        po.setCode(realStock.getCode());
                        updateList.add(po);
                        // Removing the matched entry leaves only stored delivery codes that the
                        // ERP no longer lists.
                        currentErpMap.remove(dto.getThirdMerchantCode());
                        //新增发货码
                    } else {
                        // New delivery codes are added only for a warehouse that resolves to an
                        // id; they start with available stock equal to stock and nothing frozen.
                        if (warehouseId != null) {
                            ErpWarehouseStockPO po = new ErpWarehouseStockPO();
                            po.setSysSource(sysSource);
                            po.setWarehouseId(warehouseId);
                            po.setErpGoodsCode(dto.getThirdMerchantCode());
                            po.setAvailableStockNum(dto.getStockNum());
                            po.setStockNum(dto.getStockNum());
                            po.setFreezeStockNum(BigDecimal.ZERO);
                            po.setCostPrice(dto.getCostPrice());
                            po.setCreateUsername("手动同步发货吗");
                            po.setLastModifyTime(dto.getLastModifyTime());
                            po.setCode(realStock.getCode());
                            po.setId(UuidUtils.getUuid());
                            addList.add(po);
                        }
                    }
                }

                //传过来的数据没有,数据库却存在,逻辑删除
                deletedList.addAll(currentErpMap.values());
            }
            // Removing the handled warehouse means the loop below only sees warehouses the
            // response did not mention. Only product codes listed for this warehouse are
            // reconciled above; stored codes of a listed warehouse that the response leaves out
            // are neither updated nor deleted.
            warehouseStockMap.remove(warehouseId);
        }
        //传过来的数据没有这个仓库,逻辑删除,数据库却存在的数据
        warehouseStockMap.forEach((warehouseId, currentWarehouseStockList) -> {
            // All stored rows of a warehouse missing from the response are deleted; rows of the
            // in-transit warehouse were taken out earlier and are never deleted here.
            deletedList.addAll(currentWarehouseStockList);
        });
        //逻辑删除无用的发货吗
        if (CollUtil.isNotEmpty(deletedList)) {
            for (ErpWarehouseStockPO po : deletedList) {
                // Logical delete writes the row's id into isDeleted and stamps createUsername, row
                // by row.
                erpWarehouseStockMapper.updateField(new UpdateFieldParam().update("isDeleted", po.getId()).update("createUsername", "手动同步发货码").eq("id", po.getId()));
                String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());
                // The cached stock for that warehouse and delivery code is dropped so readers
                // reload it.
                redisCacheProxy.remove(cacheKey);
            }
        }

        //新增发货码
        if (CollUtil.isNotEmpty(addList)) {
            // New rows are inserted in one batch insert.
            erpWarehouseStockMapper.batchAdd(new BatchInsertParam(addList));
        }
        //更新发货码
        if (CollUtil.isNotEmpty(updateList)) {
            for (ErpWarehouseStockPO po : updateList) {
                // The update only applies when the stored lastModifyTime is not later than the
                // incoming one, so an older ERP reading cannot overwrite a newer one.
                int update = erpWarehouseStockMapper.update(new UpdateParam(po).eq("id", po.getId()).lte("lastModifyTime", po.getLastModifyTime()));
                // The cache is cleared only when a row was actually changed.
                if (update > 0) {
                    String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(po.getWarehouseId().toString(), po.getErpGoodsCode());
                    redisCacheProxy.remove(cacheKey);
                }
            }
        }

        // Added rows are merged in, so updateList now holds every delivery code the response
        // produced, including rows whose conditional update changed nothing.
        updateList.addAll(addList);
        //发货码没数据，更新商品为不可售
        if (CollUtil.isEmpty(updateList) && CollUtil.isNotEmpty(productList)) {
            // Reached when the response gave no delivery codes for these products: their
            // third-party code is cleared, the code lock is reset to 0 and canSale is set to 0 in
            // one update by id.
            List<Long> ids = productList.stream().map(ProductPO::getId).collect(Collectors.toList());
            ProductPO product = new ProductPO();
            product.setThirdMerchantProductCode("");
            product.setUpdateTime(DateUtil.date());
            product.setIsLockThirdCode(0);
            product.setCanSale(0);
            productMapper.update(new UpdateParam(product, true).in("id", ids));

            // Each product's store cache is cleaned one id at a time after the update.
            for (Long id : ids) {
                ProductCacheUtils.cleanStoreProductCache(id);
            }
            //发布商品可售状态变更事件
            Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = productList.stream().map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), 0)).collect(Collectors.toSet());
            // Listeners get every product with a sale state of 0, under the fixed type 3.
            publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
        }

        // One sync request per updated or added row, carrying warehouse, delivery code, stock,
        // cost price and product code.
        List<ErpGoodsCodeSyncRequest> requests = new ArrayList<>();
        updateList.forEach(po -> {
            ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
            request.setWarehouseId(po.getWarehouseId());
            request.setThirdMerchantCode(po.getErpGoodsCode());
            request.setStockNum(po.getStockNum());
            request.setCostPrice(po.getCostPrice());
            request.setCode(po.getCode());
            requests.add(request);
        });

        // The requests are logged as a child entry before the sync runs.
        DoLogUtil.createChild(UuidUtils.getUuid().toString(), doLogPid, NodeEnum.CHANGE_GOODSCODE, JSONObject.toJSONString(requests));

        //切码计算，有事务时在提交后执行
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            // Inside a transaction the sync waits until after completion and runs only on commit,
            // using the new-transaction variant; a rollback skips it.
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCompletion(int status) {
                    if (TransactionSynchronization.STATUS_COMMITTED == status) {
                        try {
                            // A failing sync is logged with its message only and does not reach
                            // the caller.
                            erpStockSyncManage.hasWarehouseThirdGoodsSyncWithNewTx(requests, Boolean.TRUE, "");
                        } catch (Exception e) {
                            logger.error("切码计算异常 {}", e.getMessage());
                        }
                    }
                }
            });
        } else {
            // Without an active transaction synchronization the sync runs at once in the same
            // thread.
            try {
                erpStockSyncManage.hasWarehouseThirdGoodsSyncWithTx(requests, Boolean.TRUE, "");
            } catch (Exception e) {
                logger.error("切码计算异常 {}", e.getMessage());
            }
        }
    }

    /**
     * The store's stock row in the warehouse (storeStockId) gives up the quantity from its frozen and
     * total stock; a row not updated is reported as insufficient stock.
     */
    @Override
    public void batchWarehouseStoreStockDeductionWithTx(StockVirtualDeductionVO stockVirtualDeduction) {
        // The whole quantity goes to the store row; unlike storeStockDeduction there is no virtual
        // split and no merchant-level deduction.
        int count = imVirtualChannelStockManage.updateNegativeDeductionNumWithTx(stockVirtualDeduction.getStockNum(),
                stockVirtualDeduction.getStoreStockId(), stockVirtualDeduction.getItemId());
        if (count == 0) {
            logger.info("itemId:{} billCode:{} 有仓库存扣减 扣减店铺库存不足", stockVirtualDeduction.getItemId(), stockVirtualDeduction.getBillCode());
            stockVirtualDeduction.setErrorEnum(OmsStockErrorEnum.DEDUCTION_STOCK_INSUFFICIENT_EXCEPTION);
            stockVirtualDeduction.setErrMsg(OmsStockErrorEnum.DEDUCTION_STOCK_INSUFFICIENT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105181");
        }
        // Notifies after a successful deduction; a failure throws before any notify.
        storeStockChangeNotify(stockVirtualDeduction.getItemId());
    }

    /**
     * The store's stock row in the warehouse (storeStockId) moves the quantity from frozen back to
     * available stock; a row not updated is reported as insufficient stock.
     */
    @Override
    public void batchWarehouseStoreStockUnFreezeWithTx(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        // The whole quantity is released on the store row with no virtual share and no
        // merchant-level unfreeze.
        int count = imVirtualChannelStockManage.updateNegativeStoreStockUnFreezeWithTx(stockVirtualUnFreeze.getStockNum(),
                stockVirtualUnFreeze.getStoreStockId(), stockVirtualUnFreeze.getItemId());
        if (count == 0) {
            logger.info("itemId:{} billCode:{} 有仓库存解冻 解冻库存不足", stockVirtualUnFreeze.getItemId(), stockVirtualUnFreeze.getBillCode());
            stockVirtualUnFreeze.setErrorEnum(OmsStockErrorEnum.UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
            stockVirtualUnFreeze.setErrMsg(OmsStockErrorEnum.UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105181");
        }
        storeStockChangeNotify(stockVirtualUnFreeze.getItemId());
    }

    /**
     * Each line adds its changed quantity to its warehouse's real stock (the row is created when
     * missing) and is journaled as process type 4; the stores of the warehouses then get their
     * share.
     */
    @Override
    public void batchStockInSyncWithTx(List<ImWarehouseRealStockVO> stockInList, Integer businessType) {
        // For each line the real stock is changed first and then journaled, so the journal is
        // built from the line as it stands after addRealStockWithTx.
        for (ImWarehouseRealStockVO stockIn : stockInList) {
            stockAccountManage.addRealStockWithTx(stockIn);
            saveRealStockJournalRecord(stockIn, 4);
        }
        // Distribution runs once for the whole batch after every line has been written.
        distributeRealStock(stockInList, businessType);
    }

    /**
     * Each line takes its changed quantity off its warehouse's real stock and is journaled as
     * process type 5; the stores of the warehouses then get their share.
     */
    @Override
    public void batchStockOutSyncWithTx(List<ImWarehouseRealStockVO> stockOutList, Integer businessType) {
        for (ImWarehouseRealStockVO stockOut : stockOutList) {
            // Same order as stock-in: change the real stock, then journal the line.
            stockAccountManage.minusRealStockWithTx(stockOut);
            saveRealStockJournalRecord(stockOut, 5);
        }
        distributeRealStock(stockOutList, businessType);
    }

    private void saveRealStockJournalRecord(ImWarehouseRealStockVO realStock, Integer processType) {
        // The process type is stored on the input line itself before the journal record is built
        // from it.
        realStock.setStockProcessType(processType);
        ImWarehouseStockJournalRecordPO journalRecord = PojoFactory.getWsjr(realStock);
        // The journal holds the size of the change; the process type tells its direction.
        journalRecord.setStockNum(realStock.getChangedStockNum().abs());
        // A line with no real stock figure is journaled with a before value of zero.
        journalRecord.setBeforeNum(ObjectUtils.defaultIfNull(realStock.getRealStockNum(), BigDecimal.ZERO));
        // A row created by this line had no version before it.
        journalRecord.setBeforeVersionNo(ObjectUtils.defaultIfNull(realStock.getVersionNo(), -1));
        imWarehouseStockJournalRecordManage.saveImWarehouseStockJournalRecordWithTx(journalRecord);
    }

    /**
     * Collects the merchant products and warehouses touched by the lines by re-reading each real
     * stock row by the line's id, then spreads stock to all related stores. businessType is passed
     * through, and the store filter and code mapping are null.
     */
    private void distributeRealStock(List<ImWarehouseRealStockVO> realStockList, Integer businessType) {
        Set<Long> merchantProductIds = new HashSet<>();
        Map<Long, ImStoreWarehouseVO> warehouseIdMap = new HashMap<>();
        for (ImWarehouseRealStockVO realStock : realStockList) {
            ImWarehouseRealStockPO row = imWarehouseRealStockMapper.get(new Q().eq("id", realStock.getId()));
            // Lines whose row cannot be found or has no merchant product add nothing to the
            // distribution.
            if (row == null || row.getMerchantProductId() == null) {
                continue;
            }
            merchantProductIds.add(row.getMerchantProductId());
            ImStoreWarehouseVO warehouse = new ImStoreWarehouseVO();
            warehouse.setId(row.getWarehouseId());
            warehouse.setWarehouseCode(row.getWarehouseCode());
            warehouse.setWarehouseName(row.getWarehouseName());
            // Warehouse details come from the real stock row; several lines in one warehouse leave
            // one entry.
            warehouseIdMap.put(row.getWarehouseId(), warehouse);
        }
        realStockDistribution(merchantProductIds, warehouseIdMap, businessType, null, null);
    }

    /**
     * Each store product of the merchant products, in a store related to the warehouses (only the
     * given stores when storeIds is not null), gets as available stock the sum over those warehouses
     * of the warehouse's available real stock times the relation's assign value, rounded down; its
     * total is that plus what it has frozen. Store products without a stock row are left alone.
     */
    @Override
    public void realStockDistribution(Set<Long> merchantProductIds, Map<Long, ImStoreWarehouseVO> warehouseIdMap, Integer businessType,
                                      Set<Long> storeIds, Map<String, Long> codeMappingIdMap) {
        // Nothing happens without both merchant products and warehouses.
        if (CollectionUtils.isEmpty(merchantProductIds) || MapUtils.isEmpty(warehouseIdMap)) {
            return;
        }
        logger.info("实体库存分配门店 businessType:{} merchantProductIds:{} warehouseIds:{}", businessType, merchantProductIds, warehouseIdMap.keySet());
        List<ImWarehouseStoreRelationPO> relations = imWarehouseStoreRelationMapper.list(new Q()
                .in("warehouseId", new ArrayList<>(warehouseIdMap.keySet())).eq("isDeleted", 0));
        // A non-null storeIds narrows the relations to those stores; an empty set removes all of
        // them and ends the call.
        if (storeIds != null) {
            relations = relations.stream().filter(relation -> storeIds.contains(relation.getStoreId())).collect(Collectors.toList());
        }
        if (CollectionUtils.isEmpty(relations)) {
            return;
        }
        // Loads live real stock for every merchant product in every given warehouse, not only the
        // changed lines.
        List<ImWarehouseRealStockPO> realStockList = imWarehouseRealStockMapper.list(new Q()
                .in("merchantProductId", new ArrayList<>(merchantProductIds))
                .in("warehouseId", new ArrayList<>(warehouseIdMap.keySet())).eq("isDeleted", 0));
        // merchant product id -> warehouse id -> available real stock
        Map<Long, Map<Long, BigDecimal>> realStockMap = new HashMap<>();
        for (ImWarehouseRealStockPO realStock : realStockList) {
            // Several rows for one merchant product and warehouse are summed, and a null available
            // counts as zero.
            realStockMap.computeIfAbsent(realStock.getMerchantProductId(), k -> new HashMap<>())
                    .merge(realStock.getWarehouseId(), ObjectUtils.defaultIfNull(realStock.getAvailableStockNum(), BigDecimal.ZERO), BigDecimal::add);
        }
        Map<Long, List<ImWarehouseStoreRelationPO>> storeRelationMap = relations.stream().collect(Collectors.groupingBy(ImWarehouseStoreRelationPO::getStoreId));
        Object[] isDeleted = {0, 9954};
        // Store products of the merchant products in the related stores whose isDeleted is 0 or
        // 9954.
        List<ProductPO> storeProducts = productMapper.list(new Q()
                .in("merchantProductId", new ArrayList<>(merchantProductIds))
                .in("storeId", new ArrayList<>(storeRelationMap.keySet()))
                .eq("dataType", MpTypeEnum.STORE_MP.getCode())
                .in("isDeleted", isDeleted));
        if (CollectionUtils.isEmpty(storeProducts)) {
            return;
        }
        Map<Long, BigDecimal> storeProductStockMap = new HashMap<>();
        for (ProductPO storeProduct : storeProducts) {
            // A merchant product with no real stock in these warehouses distributes zero.
            Map<Long, BigDecimal> warehouseStockMap = realStockMap.getOrDefault(storeProduct.getMerchantProductId(), new HashMap<>());
            BigDecimal stockNum = BigDecimal.ZERO;
            // The relation lookup cannot be null, because store products were queried only for
            // stores in the relation map's keys.
            for (ImWarehouseStoreRelationPO relation : storeRelationMap.get(storeProduct.getStoreId())) {
                BigDecimal warehouseStock = warehouseStockMap.getOrDefault(relation.getWarehouseId(), BigDecimal.ZERO);
                BigDecimal assignValue = ObjectUtils.defaultIfNull(relation.getAssignValue(), BigDecimal.ZERO);
                // Each warehouse's share is rounded down before summing: 100 available times 0.3
                // gives 30, 7 times 0.5 gives 3.5 and then 3, so the store gets 33; a null assign
                // value gives that warehouse nothing.
                stockNum = stockNum.add(warehouseStock.multiply(assignValue).setScale(0, RoundingMode.DOWN));
            }
            storeProductStockMap.put(storeProduct.getId(), stockNum);
        }
        // Only store products that already have a store stock row are written; no row is created
        // here.
        List<ImVirtualChannelStockPO> storeStockList = imVirtualChannelStockMapper.list(new Q()
                .in("itemId", new ArrayList<>(storeProductStockMap.keySet())).eq("isDeleted", 0));
        for (ImVirtualChannelStockPO storeStock : storeStockList) {
            // The lookup is never null here, because the rows were queried by the map's own keys.
            imVirtualChannelStockMapper.updateStoreStockByMerchantStock(storeStock.getId(), storeProductStockMap.get(storeStock.getItemId()));
        }
        // Notifies each updated store product once, even when it has several stock rows.
        List<Long> storeProductIds = storeStockList.stream().map(ImVirtualChannelStockPO::getItemId).distinct().collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(storeProductIds)) {
            storeStockChangeNotify(storeProductIds);
        }
    }

    /**
     * Saves each bill with its items as an adjustment bill, then runs each item as a reality stock-in
     * or stock-out of the bill's warehouse, the item id being its message id.
     */
    @Override
    public void batchRealityStockInAndOutBillWithTx(List<StockRealityStockInBillDTO> stockInBillList, List<StockRealityStockOutBillDTO> stockOutBillList) {
        // All bills and items are gathered first and saved in one batch before any stock handler
        // runs.
        List<ImInventoryAdjustmentBillPO> saveBillList = new ArrayList<>();
        List<ImInventoryAdjustmentBillItemPO> saveBillItemList = new ArrayList<>();
        List<StockRealityStockInVO> stockInList = new ArrayList<>();
        List<StockRealityStockOutVO> stockOutList = new ArrayList<>();
        for (StockRealityStockInBillDTO bill : stockInBillList) {
            // The items are copied into a new list; the item objects themselves are shared, so ids
            // and bill links set below are seen through the DTO too.
            List<ImInventoryAdjustmentBillItemPO> items = new ArrayList<>(bill.getStockRealityStockInBillItemDTOS());
            addRealityBill(bill, items, saveBillList, saveBillItemList);
            for (ImInventoryAdjustmentBillItemPO item : items) {
                StockRealityStockInVO stockIn = new StockRealityStockInVO();
                setRealityStock(stockIn, bill, item);
                stockInList.add(stockIn);
            }
        }
        for (StockRealityStockOutBillDTO bill : stockOutBillList) {
            List<ImInventoryAdjustmentBillItemPO> items = new ArrayList<>(bill.getStockRealityStockOutBillItemDTOS());
            addRealityBill(bill, items, saveBillList, saveBillItemList);
            for (ImInventoryAdjustmentBillItemPO item : items) {
                StockRealityStockOutVO stockOut = new StockRealityStockOutVO();
                setRealityStock(stockOut, bill, item);
                stockOutList.add(stockOut);
            }
        }
        // Saving first means the item ids used as message ids already exist as saved items when
        // the handlers run.
        imInventoryAdjustmentBillItemManage.batchSaveBillWithTx(saveBillList, saveBillItemList);
        for (StockRealityStockInVO stockIn : stockInList) {
            // All stock-in lines run before any stock-out line; each gets a fresh result object
            // that is not read afterwards.
            AbstractRealityStockIn.getContext().handle(stockIn, new StockUpdateResultDTO());
        }
        for (StockRealityStockOutVO stockOut : stockOutList) {
            // The stock-out handler is chosen per line from the line itself, while stock-in uses
            // one shared context.
            AbstractRealityStockOut.getContext(stockOut).handle(stockOut, new StockUpdateResultDTO());
        }
    }

    /**
     * Gives the bill and each item an id when missing, links items to the bill, numbers them from
     * zero in list order (three items get 0, 1 and 2) and marks all not deleted before queuing
     * them for saving.
     */
    private void addRealityBill(ImInventoryAdjustmentBillPO bill, List<ImInventoryAdjustmentBillItemPO> items,
                                List<ImInventoryAdjustmentBillPO> saveBillList, List<ImInventoryAdjustmentBillItemPO> saveBillItemList) {
        if (bill.getId() == null) {
            bill.setId(UuidUtils.getUuid());
        }
        bill.setIsDeleted(0L);
        saveBillList.add(bill);
        int sortValue = 0;
        for (ImInventoryAdjustmentBillItemPO item : items) {
            if (item.getId() == null) {
                item.setId(UuidUtils.getUuid());
            }
            item.setBillId(bill.getId());
            item.setSortValue(sortValue++);
            item.setIsDeleted(0L);
            saveBillItemList.add(item);
        }
    }

    private void setRealityStock(StockReilatyBaseVO realityStock, ImInventoryAdjustmentBillPO bill, ImInventoryAdjustmentBillItemPO item) {
        realityStock.setBillType(bill.getBillType());
        realityStock.setBillCode(bill.getBillCode());
        // The item id has been assigned by addRealityBill before this runs, so the message id is
        // that id as text.
        realityStock.setMessageId(String.valueOf(item.getId()));
        realityStock.setWarehouseId(bill.getWarehouseId());
        realityStock.setMerchantId(bill.getMerchantId());
        realityStock.setMerchantProductId(item.getMerchantProductId());
        realityStock.setStockNum(item.getStockNum());
        realityStock.setCompanyId(bill.getCompanyId());
    }
}
