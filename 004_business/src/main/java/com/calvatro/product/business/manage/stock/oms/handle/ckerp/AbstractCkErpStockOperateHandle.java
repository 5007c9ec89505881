/*
 * Shared base for stock operations in the CKERP stock mode. It marks invalid items instead of
 * rejecting the whole batch, and it keys its lock on the third-party merchant product code. When
 * an operation completes, it sends two kinds of messages for the items that pass error filtering:
 * one warehouse stock sync message per item's ERP stock, and one combined store stock message
 * built from the items' bill logs. Message failures are logged and caught, so they never reach the
 * caller.
 */
package com.calvatro.product.business.manage.stock.oms.handle.ckerp;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.manage.stock.oms.handle.AbstractOmsStockOperateHandle;
import com.calvatro.product.business.manage.stock.oms.handle.OmsStockCacheHelper;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.ValidatorUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.common.StockCommonStringEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StockModeEnum;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractCkErpStockOperateHandle<T extends StockVirtualBaseVO> extends AbstractOmsStockOperateHandle<T> {

    private static final Logger log = LoggerFactory.getLogger(AbstractCkErpStockOperateHandle.class);



    @Override
    protected void batchParamValidate(List<T> stockVirtualBaseList){
        for(T stockVirtualBase : stockVirtualBaseList){
            //验证是否问题数据
            String errMsg = ValidatorUtil.validator(stockVirtualBase);
            if(StringUtils.isNotEmpty(errMsg)){
                stockVirtualBase.setErrorEnum(OmsStockErrorEnum.PARAM_EXCEPTION);
                stockVirtualBase.setErrMsg(errMsg);
            }
        }
    }

    @Override
    public String getLockKey(T item){
        return ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(item.getThirdMerchantProductCode());
    }


    @Override
    public void postCompleteHandler(List<T> list) {
        // The parent's completion step runs first; only items kept by filterErrorList are
        // announced, and items without an ERP stock get no warehouse message.
        super.postCompleteHandler(list);
        List<T> syncList = filterErrorList(list);
        sendWarehouseStockSyncMq(syncList.stream().map(StockVirtualBaseVO::getErpStock).filter(Objects::nonNull).collect(Collectors.toList()));
        sendStoreStockMq(syncList);
    }

    private void sendStoreStockMq(List<T> list) {
        if(CollectionUtils.isEmpty(list)){
            return;
        }
        // Bill logs are read again by bill code with the SIO bill type, rather than taken from the
        // items. The message therefore holds one entry per log row, and a warehouse and product
        // code pair can appear more than once.
        List<ImStoreStockBillLogPO> billLogList = storeStockBillLogMapper.listStoreStockBillList(list.stream().map(StockVirtualBaseVO::getBillCode).collect(Collectors.toList()), StockCommonStringEnum.BILL_TYPE_SIO.getCode());

        List<Map<String, Object>> storeStockList = new ArrayList<>();

        for(ImStoreStockBillLogPO t : billLogList){
            Map<String, Object> thirdProduct = new HashMap<>();
            thirdProduct.put("warehouseId", t.getWarehouseId());
            thirdProduct.put("thirdMerchantCode", t.getThirdMerchantProductCode());
            storeStockList.add(thirdProduct);
        }
        try {
            if(log.isDebugEnabled()) {
                log.debug("店铺库存操作推送三方 topic {} mqMessageId  {}", MqProduceTopicEnum.HAS_STORE_STOCK_THIRD, JSON.toJSONString(storeStockList));
            }
            // The whole list goes out as a single message; any exception is logged by its message
            // text only and swallowed.
            String msgId = ProduceUtil.sendMq(MqProduceTopicEnum.HAS_STORE_STOCK_THIRD, storeStockList);
            log.info("店铺库存操作推送三方成功 topic {} mqMessageId  {}", MqProduceTopicEnum.HAS_STORE_STOCK_THIRD, msgId);
        } catch (Exception e) {
            log.error("推送3方 异常 {}", e.getMessage());
        }
    }

    private void sendWarehouseStockSyncMq(List<StockVirtualBaseVO.ErpStock> list) {
        if(CollectionUtils.isEmpty(list)){
            return;
        }
        try {
            // The try surrounds the whole loop, so the first send that fails skips every ERP stock
            // after it.
            for (StockVirtualBaseVO.ErpStock erpStock : list) {
                String msg = JSON.toJSONString(erpStock);
                if(log.isDebugEnabled()) {
                    log.debug("有仓库存同步操作同步 topic {} msg {}", MqProduceTopicEnum.HAS_CKERP_GOODSCODE_STOCK_TOPIC, msg);
                }
                HashMap<String, String> properties = new HashMap<>();
                // sysSource travels as a message property, alongside the ERP stock sent as the
                // body.
                properties.put("sysSource", erpStock.getSysSource());
                String msgId = ProduceUtil.sendMq(MqProduceTopicEnum.HAS_CKERP_GOODSCODE_STOCK_TOPIC, properties, erpStock, null);
                log.info("有仓库存同步操作同步成功 topic {} msg mqMessageId {}  msg {}", MqProduceTopicEnum.HAS_CKERP_GOODSCODE_STOCK_TOPIC, msgId, msg);
            }
        } catch (Exception e) {
            log.error("有仓库存同步操作同步 异常 {}", e.getMessage());
        }
    }


    protected <E extends StockVirtualBaseVO> List<E> filterErrList(List<E> stockVirtualList, Map<OmsStockCacheHelper.WarehouseThirdCode, OmsStockErrorEnum> errBillCodeMap){
        // Drops each item whose product code and warehouse id pair is a key in the error map and
        // returns the result as a new list; an error for one warehouse does not remove the same
        // product at another warehouse.
        stockVirtualList = stockVirtualList.stream().filter(item -> !errBillCodeMap.containsKey(new OmsStockCacheHelper.WarehouseThirdCode(item.getThirdMerchantProductCode(), item.getWarehouseId()))).collect(Collectors.toList());
        return stockVirtualList;
    }

    @Override
    public StockModeEnum getStockMode() {
        return StockModeEnum.CKERP;
    }
}
