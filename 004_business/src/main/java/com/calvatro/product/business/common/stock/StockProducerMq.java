/*
 * Turns a virtual channel stock record into a StockInformChannelDTO and publishes it on the
 * stock-inform-channel topic so external channels resync stock. A record is sent only when its
 * channel code is non-blank and found in InitializedMpCommonConstant.CHANNEL_CODE_MAP; any other
 * record is dropped silently. Any exception is logged and swallowed, so the caller's stock update
 * never fails because of this notice.
 */
package com.calvatro.product.business.common.stock;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.dto.stock.StockInformChannelDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StockProducerMq {
    private static Logger logger = LoggerFactory.getLogger(StockProducerMq.class);

    /**
     * 库存同步 通知外部渠道库存同步
     *
     * @param imVirtualChannelStockVO 虚拟渠道库存信息
     */
    public static void notifyChannelStockSync(ImVirtualChannelStockVO imVirtualChannelStockVO) {
        try {
            // A blank channel code is rejected before the set lookup, which also keeps a null code
            // from reaching contains().
            if (imVirtualChannelStockVO == null || StringUtils.isBlank(imVirtualChannelStockVO.getChannelCode())) {
                return;
            }
            // Only channel codes present in the shared set get a sync message; stock changes on
            // other channels are ignored.
            if (!InitializedMpCommonConstant.CHANNEL_CODE_MAP.contains(imVirtualChannelStockVO.getChannelCode())) {
                return;
            }
            StockInformChannelDTO stockInformChannelDTO = new StockInformChannelDTO();
            stockInformChannelDTO.setMerchantId(imVirtualChannelStockVO.getMerchantId());
            stockInformChannelDTO.setMerchantProductId(imVirtualChannelStockVO.getMerchantProductId());
            stockInformChannelDTO.setStoreId(imVirtualChannelStockVO.getStoreId());
            stockInformChannelDTO.setChannelCode(imVirtualChannelStockVO.getChannelCode());
            stockInformChannelDTO.setItemId(imVirtualChannelStockVO.getItemId());
            // The record's own id is carried as storeStockId, so the consumer can find the store
            // stock row that changed.
            stockInformChannelDTO.setStoreStockId(imVirtualChannelStockVO.getId());
            // The company id comes from SystemContext, not from the record.
            stockInformChannelDTO.setCompanyId(SystemContext.getCompanyId());
            logger.info("handle().notifyChannelStockSync() MQ-店铺库存可用库存变化通知外部渠道库存同步-生产者, body:{}", JSON.toJSONString(stockInformChannelDTO));
            ProduceUtil.sendMq(MqProduceTopicEnum.STOCK_INFORM_CHANNEL_PRO_MQ, stockInformChannelDTO);
            logger.info("handle().notifyChannelStockSync() MQ-店铺库存可用库存变化通知外部渠道库存同步-生产者 end");
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("StockProducerMq().notifyChannelStockSync() error:", e);
        }
    }
}
