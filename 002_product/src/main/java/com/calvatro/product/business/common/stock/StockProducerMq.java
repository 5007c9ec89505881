/*
 * Publishes stock-related messages through ProduceUtil.sendMq, one topic per method. The messages
 * are channel stock sync built from a virtual channel stock VO or PO, a warehouse record pushed to
 * WMS, a merchant warehouse notice, and a StockSyncRealStockDTO forwarded unchanged. Each method
 * returns without sending on null input, then builds or forwards a payload. The channel methods
 * swallow every Exception, while the other three catch only SendFailedException. The static logger
 * is the only shared state.
 */
package com.calvatro.product.business.common.stock;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.dto.stock.StockInformChannelDTO;
import com.calvatro.product.model.dto.stock.StockSyncRealStockDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.common.StockCommonStringEnum;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.WarehousePushVO;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StockProducerMq {
    private static Logger logger = LoggerFactory.getLogger(StockProducerMq.class);
    /**
     * 渠道库存同步
     * @param voStock
     */
    public static void notifyChannelStockSync(ImVirtualChannelStockVO voStock){
        try {
            // Returns without sending when the stock is null or when the channel code is null,
            // empty or whitespace only, e.g. "  ".
            if (voStock == null || StringUtils.isBlank(voStock.getChannelCode())) {
                return;
            }
            StockInformChannelDTO stockInformChannelDTO = new StockInformChannelDTO();
            stockInformChannelDTO.setMerchantId(voStock.getMerchantId());
            stockInformChannelDTO.setMerchantProductId(voStock.getMerchantProductId());
            stockInformChannelDTO.setStoreId(voStock.getStoreId());
            stockInformChannelDTO.setChannelCode(voStock.getChannelCode());
            stockInformChannelDTO.setItemId(voStock.getItemId());
            // The stock record's own id goes into storeStockId, while itemId is copied from its
            // own getter, so the message carries both ids.
            stockInformChannelDTO.setStoreStockId(voStock.getId());
            // The company id comes from SystemContext, not from the stock record, while the
            // warehouse methods below copy it from their argument.
            stockInformChannelDTO.setCompanyId(SystemContext.getCompanyId());
            ProduceUtil.sendMq(MqProduceTopicEnum.STOCK_INFORM_CHANNEL_PRO_MQ,stockInformChannelDTO);
        }catch (Exception e){
            OdyExceptionFactory.log(e);
            logger.error("StockProducerMq().notifyChannelStockSync() error:",e);
        }
    }
    /**
     * 渠道库存同步
     * @param voStock
     */
    public static void notifyChannelStockSync(ImVirtualChannelStockPO voStock){
        // Maps the PO exactly as the VO overload maps the VO, so change both together or consumers
        // get differently filled messages depending on the caller.
        try {
            if (voStock == null || StringUtils.isBlank(voStock.getChannelCode())) {
                return;
            }
            StockInformChannelDTO stockInformChannelDTO = new StockInformChannelDTO();
            stockInformChannelDTO.setMerchantId(voStock.getMerchantId());
            stockInformChannelDTO.setMerchantProductId(voStock.getMerchantProductId());
            stockInformChannelDTO.setStoreId(voStock.getStoreId());
            stockInformChannelDTO.setChannelCode(voStock.getChannelCode());
            stockInformChannelDTO.setItemId(voStock.getItemId());
            stockInformChannelDTO.setStoreStockId(voStock.getId());
            stockInformChannelDTO.setCompanyId(SystemContext.getCompanyId());
            ProduceUtil.sendMq(MqProduceTopicEnum.STOCK_INFORM_CHANNEL_PRO_MQ,stockInformChannelDTO);
        }catch (Exception e){
            OdyExceptionFactory.log(e);
            logger.error("StockProducerMq().notifyChannelStockSync() error:",e);
        }
    }

    /**
     * 中台仓编码，信息推送到 WMS
     * @param centerTypeVO
     */
    public static void warehouseInfoNotifyPushWms(ImStoreWarehouseVO centerTypeVO){
        try {
            if (centerTypeVO == null) {
                return;
            }
            WarehousePushVO warehousePushVO = new WarehousePushVO();
            warehousePushVO.setCompanyId(centerTypeVO.getCompanyId());
            warehousePushVO.setWarehouseCode(centerTypeVO.getWarehouseCode());
            warehousePushVO.setWarehouseId(centerTypeVO.getId());
            ProduceUtil.sendMq(MqProduceTopicEnum.STOCK_WAREHOUSE_SYNC_PRO_MQ, warehousePushVO);
        } catch (SendFailedException e) {
            OdyExceptionFactory.log(e);
            logger.error("StockProducerMq().sendWmsMq() error:",e);
        }
    }

    /**
     * 商家推送中台仓
     * @param centerTypeVO
     */
    public static void warehouseInfoNotifyMerchant(ImStoreWarehouseVO centerTypeVO){
        try {
            if (centerTypeVO == null) {
                return;
            }
            // A fresh ImStoreWarehouseVO is sent instead of the input, holding only the merchant
            // id, the company id and a fixed WMS source code, so no other input field reaches the
            // topic.
            ImStoreWarehouseVO imStoreWarehouseVO = new ImStoreWarehouseVO();
            imStoreWarehouseVO.setMerchantId(centerTypeVO.getMerchantId());
            imStoreWarehouseVO.setWmsSysSourceCode(StockCommonStringEnum.WMS_SYS_SOURCE_ODY_WMS.getCode());
            imStoreWarehouseVO.setCompanyId(centerTypeVO.getCompanyId());
            ProduceUtil.sendMq(MqProduceTopicEnum.STOCK_INFORM_MER_SYNC_PRO_MQ, imStoreWarehouseVO);
        } catch (SendFailedException e) {
            OdyExceptionFactory.log(e);
            // Uses the same sendWmsMq log label as warehouseInfoNotifyPushWms, so the stack trace
            // is what tells the two failures apart.
            logger.error("StockProducerMq().sendWmsMq() error:",e);
        }
    }

    /**
     * 同步中台仓库存-商家库存
     * @param stockSyncRealStockDTO
     */
    public static void syncThirdCodeStock(StockSyncRealStockDTO stockSyncRealStockDTO){
        try {
            if (stockSyncRealStockDTO == null) {
                return;
            }
            // The DTO is sent as given and no company id is added here, so whatever the caller set
            // is what consumers receive.
            ProduceUtil.sendMq(MqProduceTopicEnum.STOCK_INFORM_SYNC_PRODUCT_CODE_PRO_MQ, stockSyncRealStockDTO);
        } catch (SendFailedException e) {
            OdyExceptionFactory.log(e);
            logger.error("StockProducerMq().syncThirdCodeStock() error:",e);
        }
    }
}
