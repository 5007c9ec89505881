/*
 * Freezes, unfreezes and deducts stock for an item's third-party product code, splitting each
 * requested quantity between the third-code mapping stock and the store's virtual stock. Each
 * public WithTx method runs a private split routine on a snapshot from
 * getStoreThirdProductCodeStock. When the request's warehouse id is -1, it then pushes the
 * third-code mapping row into channel stock and notifies store stock change for the affected
 * items. Failures set an error enum and message on the request object before throwing a business
 * exception, so the caller can read the reason from the object it passed in. hasWarehouse is a
 * separate check that combines argument checks with a product lookup and a remote channel-mode
 * query.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.dao.stock.StoreStockMapper;
import com.calvatro.product.business.manage.stock.ImStoreThirdCodeStockManage;
import com.calvatro.product.business.manage.stock.ImStoreVirtualStockService;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.ProductThirdCodeMappingManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;
import com.calvatro.product.model.vo.stock.StoreThirdProductCodeStockVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQuerySystemChannelsRequest;
import ody.soa.merchant.response.ChannelQuerySystemChannelsResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductThirdCodeMappingManageImpl implements ProductThirdCodeMappingManage {

    private final Logger logger = LoggerFactory.getLogger(ProductThirdCodeMappingManageImpl.class);

    @Autowired
    private SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;
    @Autowired
    private ProductMapper productMapper;
    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    @Autowired
    private StoreStockMapper storeStockMapper;
    /**
     * Applies freeze, unfreeze and deduction to a store virtual stock row by its id; used for the
     * share of a quantity not taken from third-code stock.
     */
    @Autowired
    private ImStoreVirtualStockService imStoreVirtualStockService;
    @Autowired
    private StockManage stockManage;
    /**
     * Called after a successful third-code freeze or unfreeze, always with the full request
     * quantity rather than the third-code share.
     */
    @Autowired
    private ImStoreThirdCodeStockManage thirdCodeStockManage;
    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    /**
     * Runs the split freeze, then re-syncs store stock only for warehouse id -1. Long.equals
     * returns false for a null warehouse id, so a null id skips the sync instead of throwing.
     */
    @Override
    public void thirdProductCodeStockFreezeWithTx(StockVirtualFreezeVO stockVirtualFreeze, Set<Long> storeMpIds) {
        boolean isUpdateThirdCodeStock = thirdProductCodeStockFreeze(stockVirtualFreeze);
        if (Long.valueOf(-1L).equals(stockVirtualFreeze.getWarehouseId())) {
            this.syncUpdateStoreStock(stockVirtualFreeze.getThirdMerchantProductCode(), stockVirtualFreeze.getCode(), isUpdateThirdCodeStock);
        }

    }

    /**
     * Returns true when some quantity was frozen on third-code stock, and false when virtual stock
     * alone covered the request. Throws when stock is missing, the total is insufficient, or the
     * third-code update changes no row.
     */
    private boolean thirdProductCodeStockFreeze(StockVirtualFreezeVO stockVirtualFreeze) {
        String thirdProductCode = stockVirtualFreeze.getThirdMerchantProductCode();
        String billCode = stockVirtualFreeze.getBillCode();
        BigDecimal stockNum = stockVirtualFreeze.getStockNum();
        Long itemId = stockVirtualFreeze.getItemId();

        StoreThirdProductCodeStockVO storeThirdProductCodeStock = getStoreThirdProductCodeStock(stockVirtualFreeze);
        // The total-availability check is skipped for business type "1", so those requests go on
        // to the split even when the store total is below the quantity.
        if (!"1".equals(stockVirtualFreeze.getBusinessType()) && storeThirdProductCodeStock.getStoreTotalAvailableStockNum().compareTo(stockNum) < 0) {
            stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
            stockVirtualFreeze.setErrMsg(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105181");
        }

        //发货码库存不足 且库存冻结的虚拟库存大于0
        boolean isFreezeVirtualStock = storeThirdProductCodeStock.getThirdProductCodeAvailableStockNum().compareTo(stockNum) < 0
                && storeThirdProductCodeStock.getStoreVirtualAvailableStockNum().compareTo(BigDecimal.ZERO) > 0
                && !Objects.isNull(storeThirdProductCodeStock.getStoreVirtualStockId());
        // By default the whole quantity is frozen on third-code stock. Virtual stock is drawn only
        // when the third code cannot cover it, virtual stock is positive and a virtual stock id
        // exists.
        BigDecimal thirdCodeFreezeStock = stockNum;//冻结发货码库存
        BigDecimal virtualFreezeStock = BigDecimal.ZERO;//冻结虚拟库存
        if (isFreezeVirtualStock) {
            if (storeThirdProductCodeStock.getThirdProductCodeAvailableStockNum().compareTo(stockNum) < 0) {
                // Negative third-code availability is clamped to zero. For example, with
                // availability -2 and a request of 10, third code takes 0 and virtual stock is
                // asked for all 10.
                thirdCodeFreezeStock = storeThirdProductCodeStock.getThirdProductCodeAvailableStockNum().compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : storeThirdProductCodeStock.getThirdProductCodeAvailableStockNum();
            }
            virtualFreezeStock = stockNum.subtract(thirdCodeFreezeStock);
            // If virtual stock cannot cover the remainder, it is capped and the excess goes back
            // onto third code. Example: request 10, third-code available 4, virtual available 3
            // gives third 4 and virtual 6, then virtual 3 and third 7.
            if (storeThirdProductCodeStock.getStoreVirtualAvailableStockNum().compareTo(virtualFreezeStock) < 0) {
                virtualFreezeStock = storeThirdProductCodeStock.getStoreVirtualAvailableStockNum();
                thirdCodeFreezeStock = stockNum.subtract(virtualFreezeStock);
            }
            logger.info("itemId:{} thirdProductCode:{} billCode:{} 库存冻结 冻结虚拟库存: 数量: {} 更新前冻结：{} 可用:{}",
                    itemId, thirdProductCode, billCode, virtualFreezeStock, storeThirdProductCodeStock.getStoreVirtualFreezeStockNum(), storeThirdProductCodeStock.getStoreVirtualAvailableStockNum());
            // The virtual freeze is issued before the third-code update, so a later throw in this
            // method happens after the virtual freeze call has already been made.
            imStoreVirtualStockService.virtualStockFreeze(storeThirdProductCodeStock.getStoreVirtualStockId(), virtualFreezeStock);
        }

        // A zero third-code share means virtual stock took the whole quantity. The method returns
        // before both the mapper update and the store third-code freeze.
        if (thirdCodeFreezeStock.compareTo(BigDecimal.ZERO) == 0) {
            return false;
        }

        logger.info("itemId:{} thirdProductCode:{} billCode:{} 库存冻结 冻结发货码库存: 数量：{} 更新前冻结：{} 可用:{}",
                itemId, thirdProductCode, billCode, thirdCodeFreezeStock, storeThirdProductCodeStock.getThirdProductCodeFreezeStockNum()
                , storeThirdProductCodeStock.getThirdProductCodeAvailableStockNum());
        // A zero row count from the mapper is treated as insufficient third-code stock and raises
        // the same error as the total-availability check.
        int count = skuThirdCodeMappingMapper.stockFreeze(thirdCodeFreezeStock, storeThirdProductCodeStock.getThirdProductCodeStockId());
        if (count == 0) {
            logger.error("itemId:{} thirdProductCode:{} billCode:{} 库存冻结 冻结发货码库存不足", itemId, thirdProductCode, billCode);
            stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
            stockVirtualFreeze.setErrMsg(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105181");
        }

        // Receives the full stockNum even when part of it was frozen on virtual stock.
        thirdCodeStockManage.storeThirdCodeStockFreeze(stockVirtualFreeze.getItemId(), stockVirtualFreeze.getThirdMerchantProductCode(), stockVirtualFreeze.getStockNum());

        return true;
    }


    /**
     * Same shape as the freeze entry: split unfreeze first, then the store stock sync only for
     * warehouse id -1.
     */
    @Override
    public void thirdProductCodeStockUnFreezeWithTx(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        boolean isUpdateThirdCodeStock = thirdProductCodeStockUnFreeze(stockVirtualUnFreeze);
        if (Long.valueOf(-1L).equals(stockVirtualUnFreeze.getWarehouseId())) {
            this.syncUpdateStoreStock(stockVirtualUnFreeze.getThirdMerchantProductCode(), stockVirtualUnFreeze.getCode(), isUpdateThirdCodeStock);
        }

    }

    /**
     * Unfreezes virtual frozen stock first and releases any remainder from third-code frozen
     * stock. Returns true only when a third-code release took place.
     */
    private boolean thirdProductCodeStockUnFreeze(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        String thirdProductCode = stockVirtualUnFreeze.getThirdMerchantProductCode();
        String billCode = stockVirtualUnFreeze.getBillCode();
        BigDecimal stockNum = stockVirtualUnFreeze.getStockNum();
        Long itemId = stockVirtualUnFreeze.getItemId();
        StoreThirdProductCodeStockVO storeThirdProductCodeStock = getStoreThirdProductCodeStock(stockVirtualUnFreeze);
        // The branch runs when virtual frozen stock covers the request, when third-code stock holds
        // a freeze for the rest, or when there is no virtual stock id.
        boolean isUnFreezeStoreStock = stockNum.compareTo(storeThirdProductCodeStock.getStoreVirtualFreezeStockNum()) <= 0
                || storeThirdProductCodeStock.getThirdProductCodeFreezeStockNum().compareTo(BigDecimal.ZERO) > 0 || Objects.isNull(storeThirdProductCodeStock.getStoreVirtualStockId());
        // Virtual stock starts with the whole quantity and third code with none. When the
        // condition above is false, the third-code share stays zero, so the method returns false
        // without touching any stock.
        BigDecimal thirdCodeUnFreezeStock = BigDecimal.ZERO;//解冻发货码库存
        BigDecimal virtualUnFreezeStock = stockNum;//解冻虚拟库存
        if (isUnFreezeStoreStock) {
            // Virtual release is capped at what is frozen there, and the rest falls to third code.
            if (virtualUnFreezeStock.compareTo(storeThirdProductCodeStock.getStoreVirtualFreezeStockNum()) > 0) {
                virtualUnFreezeStock = storeThirdProductCodeStock.getStoreVirtualFreezeStockNum();
            }
            // Example: request 10, virtual frozen 3, third-code frozen 8 gives virtual 3 and third
            // 7. With virtual frozen 12, virtual takes all 10, third takes 0 and the method
            // returns after the virtual call.
            thirdCodeUnFreezeStock = stockNum.subtract(virtualUnFreezeStock);
            logger.info("itemId:{} thirdProductCode:{} billCode:{} 库存解冻 解冻虚拟库存: 数量：{} 更新前冻结：{} 可用:{}",
                    itemId, thirdProductCode, billCode, virtualUnFreezeStock, storeThirdProductCodeStock.getStoreVirtualFreezeStockNum(), storeThirdProductCodeStock.getStoreVirtualAvailableStockNum());
            imStoreVirtualStockService.virtualStockUnFreeze(storeThirdProductCodeStock.getStoreVirtualStockId(), virtualUnFreezeStock);
        }

        if (thirdCodeUnFreezeStock.compareTo(BigDecimal.ZERO) == 0) {
            return false;
        }

        logger.info("itemId:{} thirdProductCode:{} billCode:{} 库存解冻 解冻发货码库存: 数量：{} 更新前冻结：{} 可用:{}",
                itemId, thirdProductCode, billCode, thirdCodeUnFreezeStock, storeThirdProductCodeStock.getThirdProductCodeFreezeStockNum(),
                storeThirdProductCodeStock.getThirdProductCodeAvailableStockNum());
        // A zero row count is reported as an unfreeze-insufficient error with code 105226.
        int count = skuThirdCodeMappingMapper.stockUnFreeze(thirdCodeUnFreezeStock, storeThirdProductCodeStock.getThirdProductCodeStockId());
        if (count == 0) {
            logger.info("itemId:{} thirdProductCode:{} billCode:{} 库存解冻 解冻发货码库存不足", itemId, thirdProductCode, billCode);
            stockVirtualUnFreeze.setErrorEnum(OmsStockErrorEnum.UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
            stockVirtualUnFreeze.setErrMsg(OmsStockErrorEnum.UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105226");
        }

        // As in the freeze path, the store third-code record is given the full request quantity,
        // not the third-code share.
        thirdCodeStockManage.storeThirdCodeStockUnFreeze(stockVirtualUnFreeze.getItemId(), stockVirtualUnFreeze.getThirdMerchantProductCode(), stockVirtualUnFreeze.getStockNum());

        return true;
    }


    /**
     * Split deduction followed by the store stock sync for warehouse id -1. No store third-code
     * record update happens on this path.
     */
    @Override
    public void thirdProductCodeStockDeductionWithTx(StockVirtualDeductionVO stockVirtualDeduction) {
        boolean isUpdateThirdCodeStock = thirdProductCodeStockDeduction(stockVirtualDeduction);
        if (Long.valueOf(-1L).equals(stockVirtualDeduction.getWarehouseId())) {
            this.syncUpdateStoreStock(stockVirtualDeduction.getThirdMerchantProductCode(), stockVirtualDeduction.getCode(), isUpdateThirdCodeStock);
        }

    }

    /**
     * Deducts against frozen amounts, using third-code frozen stock first and virtual frozen stock
     * for the shortfall. Returns true when third-code stock was deducted.
     */
    private boolean thirdProductCodeStockDeduction(StockVirtualDeductionVO stockVirtualDeduction) {
        String thirdProductCode = stockVirtualDeduction.getThirdMerchantProductCode();
        String billCode = stockVirtualDeduction.getBillCode();
        BigDecimal stockNum = stockVirtualDeduction.getStockNum();
        Long itemId = stockVirtualDeduction.getItemId();

        StoreThirdProductCodeStockVO thirdProductCodeStock = getStoreThirdProductCodeStock(stockVirtualDeduction);
        // Virtual stock is used only when third-code frozen stock is below the request, virtual
        // frozen stock is positive and a virtual stock id exists. Otherwise the full quantity is
        // deducted from third code.
        boolean isDeductionVirtualStock = thirdProductCodeStock.getThirdProductCodeFreezeStockNum().compareTo(stockNum) < 0
                && thirdProductCodeStock.getStoreVirtualFreezeStockNum().compareTo(BigDecimal.ZERO) > 0
                && !Objects.isNull(thirdProductCodeStock.getStoreVirtualStockId());
        BigDecimal thirdCodeDeductionStock = stockNum;//扣减发货码库存
        BigDecimal virtualDeductionStock = BigDecimal.ZERO;//扣减虚拟库存
        if (isDeductionVirtualStock) {
            // Unlike the freeze path, a negative third-code frozen amount is not clamped here.
            if (thirdCodeDeductionStock.compareTo(thirdProductCodeStock.getThirdProductCodeFreezeStockNum()) > 0) {
                thirdCodeDeductionStock = thirdProductCodeStock.getThirdProductCodeFreezeStockNum();
            }
            virtualDeductionStock = stockNum.subtract(thirdCodeDeductionStock);
            // Example: request 10, third-code frozen 6, virtual frozen 2 gives third 6 and virtual
            // 4, then virtual is capped at 2 and third becomes 8. The mapper's row count decides
            // whether 8 can be taken.
            if (virtualDeductionStock.compareTo(thirdProductCodeStock.getStoreVirtualFreezeStockNum()) > 0) {
                virtualDeductionStock = thirdProductCodeStock.getStoreVirtualFreezeStockNum();
                thirdCodeDeductionStock = stockNum.subtract(virtualDeductionStock);
            }
            logger.info("itemId:{} thirdProductCode:{} billCode:{} 库存扣减 扣减虚拟库存 数量: {} 更新前总库存：{} 可用:{}",
                    itemId, thirdProductCode, billCode, virtualDeductionStock, thirdProductCodeStock.getStoreVirtualStockNum(),
                    thirdProductCodeStock.getStoreVirtualAvailableStockNum());
            imStoreVirtualStockService.virtualStockDeduction(thirdProductCodeStock.getStoreVirtualStockId(), virtualDeductionStock);
        }

        if (thirdCodeDeductionStock.compareTo(BigDecimal.ZERO) == 0) {
            return false;
        }

        logger.info("itemId:{} thirdProductCode:{} billCode:{} 库存扣减 扣减发货码库存 数量: {} 更新前总库存：{} 可用:{}",
                itemId, thirdProductCode, billCode, thirdCodeDeductionStock, thirdProductCodeStock.getThirdProductCodeStockNum(),
                thirdProductCodeStock.getThirdProductCodeAvailableStockNum());
        // A zero row count is reported as a deduction-insufficient error with code 105220.
        int count = skuThirdCodeMappingMapper.stockDeduction(thirdCodeDeductionStock, thirdProductCodeStock.getThirdProductCodeStockId());
        if (count == 0) {
            logger.info("itemId:{} thirdProductCode:{} billCode:{} 库存扣减 扣减发货码库存不足", itemId, thirdProductCode, billCode);
            stockVirtualDeduction.setErrorEnum(OmsStockErrorEnum.DEDUCTION_STOCK_INSUFFICIENT_EXCEPTION);
            stockVirtualDeduction.setErrMsg(OmsStockErrorEnum.DEDUCTION_STOCK_INSUFFICIENT_EXCEPTION.getErrMsg());
            throw OdyExceptionFactory.businessException("105220");
        }

        // Unlike freeze and unfreeze, deduction makes no call to the store third-code stock
        // manager.
        return true;
    }


    /**
     * Reloads the mapping row for this code and third product code, copies it into channel stock,
     * and notifies a store stock change for the items it touched. Returns quietly when no row
     * matches.
     */
    private void syncUpdateStoreStock(String thirdProductCode, String code, boolean isUpdateThirdCodeStock) {
        //获取发货码库存信息
        List<SkuThirdCodeMappingPO> list = skuThirdCodeMappingMapper.list(new QueryParam()
                .in("isDeleted", Arrays.asList(0, 9954))
                .eq("warehouseType", MpTypeConstant.MP_WAREHOUSE_TYPE_1)
                .eq("code", code)
                .eq("thirdProductCode", thirdProductCode));

        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // When several rows match, only the first one returned is synced.
        SkuThirdCodeMappingPO skuThirdCodeMapping = list.get(0);
        if (skuThirdCodeMapping == null) {
            return;
        }

        // Store stock change notification is sent only when the sync returns a non-empty list.
        List<ImVirtualChannelStockVO> imVirtualChannelStockList = imVirtualChannelStockManage.syncThirdCodeStockToStoreStock(skuThirdCodeMapping, MpTypeConstant.MP_WAREHOUSE_TYPE_1);
        if (CollectionUtils.isNotEmpty(imVirtualChannelStockList)) {
            //同步发货码库存成功后，触发门店库存变更
            List<Long> mpIds = imVirtualChannelStockList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toList());
            stockManage.storeStockChangeNotify(mpIds);
        }
    }

    /**
     * Loads a combined snapshot of third-code and store virtual stock for the item and third
     * product code. Every split routine reads its available and frozen amounts from this snapshot.
     */
    private StoreThirdProductCodeStockVO getStoreThirdProductCodeStock(StockVirtualBaseVO storeVirtualStock) {
        StoreThirdProductCodeStockVO thirdProductCodeStock = storeStockMapper.getThirdProductCodeStockByItemIdAndThirdCode(storeVirtualStock.getItemId(), storeVirtualStock.getThirdMerchantProductCode());
        // A row without a third-code stock id counts as missing, the same as no row. The error is
        // written onto the request object before the throw.
        if (thirdProductCodeStock == null || thirdProductCodeStock.getThirdProductCodeStockId() == null) {
            storeVirtualStock.setErrorEnum(OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
            storeVirtualStock.setErrMsg(OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION.getErrMsg());
            logger.error("发货码库存不存在 {}", JSON.toJSONString(thirdProductCodeStock));
            throw OdyExceptionFactory.businessException("105218");
        }
        return thirdProductCodeStock;
    }

    private void updateVirtualChannelStock(SkuThirdCodeMappingPO skuThirdCodeMapping, List<ImVirtualChannelStockVO> imVirtualChannelStockList) {
        if (CollectionUtils.isNotEmpty(imVirtualChannelStockList)) {
            Date ctime = new Date();
            List<ImVirtualChannelStockPO> updateStockList = new ArrayList<>();
            for (ImVirtualChannelStockVO virtualChannelStockVO : imVirtualChannelStockList) {
                ImVirtualChannelStockPO stock = new ImVirtualChannelStockPO();
                stock.setFreezeStockNum(skuThirdCodeMapping.getFreezeStockNum());
                stock.setVirtualStockNum(skuThirdCodeMapping.getStockNum());
                stock.setVirtualAvailableStockNum(skuThirdCodeMapping.getVirtualAvailableStockNum());
                stock.setUpdateTime(ctime);
                stock.setId(virtualChannelStockVO.getId());
                updateStockList.add(stock);
            }
            logger.info("发货码库存同步店铺库存 发货码库存:{}  店铺库存:{}", JSON.toJSONString(skuThirdCodeMapping), JSON.toJSONString(imVirtualChannelStockList));
            imVirtualChannelStockMapper.batchUpdate(new BatchUpdateParam(updateStockList).
                    withUpdateFields("virtualStockNum", "freezeStockNum", "virtualAvailableStockNum"
                            , "updateTime").eqField("id"));
        }
    }

    /**
     * True only when the third product code is not blank, the warehouse id is present and the
     * product passes isB2c.
     */
    @Override
    public Boolean hasWarehouse(String thirdProductCode, Long warehouseId, Long itemId) {
        Boolean hasWarehouse = false;
        // Because && short-circuits, the product query and remote channel call run only after the
        // two cheap argument checks pass.
        if (StringUtils.isNotBlank(thirdProductCode) && null != warehouseId && isB2c(itemId)) {
            hasWarehouse = true;
        }
        return hasWarehouse;
    }

    /**
     * True only for a product whose merchant id equals 2 and whose channel code resolves to mode
     * "BBC" or "B2C". A missing product, a blank code or an empty mode gives false.
     */
    private Boolean isB2c(Long proudctId) {
        ProductPO product = productMapper.get(new QueryParam().eq("id", proudctId));
        if (product != null && Long.valueOf(2).equals(product.getMerchantId())) {
            String channelCode = product.getChannelCode();
            if (StringUtils.isNotBlank(channelCode)) {
                //获取渠道类型
                String channelMode = getSourceChannelMode(channelCode);
                if (StringUtils.isNotBlank(channelMode)) {
                    //B2C,BBC渠道
                    Set<String> channelModeSet = new HashSet<>();
                    channelModeSet.add("BBC");
                    channelModeSet.add("B2C");
                    // The match is case-sensitive, so a mode returned as "b2c" gives false.
                    if (channelModeSet.contains(channelMode)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Asks the channel service about a single channel code and returns the first channel's mode.
     * It returns "" for a blank code, a null response or an empty channel list.
     */
    private String getSourceChannelMode(String channelCode) {
        if (StringUtils.isBlank(channelCode)) {
            return "";
        }

        List<String> channelCodes = Collections.singletonList(channelCode);

        ChannelQuerySystemChannelsRequest request = new ChannelQuerySystemChannelsRequest();
        request.setChannelCodes(channelCodes);
        try {
            ChannelQuerySystemChannelsResponse response = SoaSdk.invoke(request);
            // CollectionUtil.isNotEmpty is negated, so a null or empty channel list returns "".
            if (response == null || (!CollectionUtil.isNotEmpty(response.getChannels()))) {
                return "";
            }
            // The mode may itself be null, and isB2c guards against that with isNotBlank.
            return response.getChannels().get(0).getChannelMode();

        } catch (Exception ex) {
            // Any failure of the remote call is logged and turned into "", which makes isB2c
            // return false instead of propagating the exception.
            logger.error("扣减库存获取渠道信息失败：", ex);
        }
        return "";
    }
}
