/*
 * Publishes a message when a store merchant product is added. The product id and the company id
 * from SystemContext go into a StoreMpPriceMqDTO, which ProduceUtil sends on the
 * STORE_PRICE_ADD_PRO_MQ topic. Any Exception is logged and swallowed, so the caller is not told
 * about a failed send.
 */
package com.calvatro.product.business.common.price;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.dto.price.StoreMpPriceMqDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.mp.MerchantProductVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PriceProducerMq {
    private static Logger logger = LoggerFactory.getLogger(PriceProducerMq.class);

    /**
     * 新增 门店价格商品时，价格发送门店商品已存在MQ
     *
     * @param merchantProductVO
     */
    public static void storeMpPriceAddPush(MerchantProductVO merchantProductVO) {
        try {
            StoreMpPriceMqDTO storeMpPriceMqDTO = new StoreMpPriceMqDTO();
            // A null merchantProductVO throws NullPointerException here, which the catch below
            // absorbs, so nothing is sent and only the error is logged.
            storeMpPriceMqDTO.setId(merchantProductVO.getId());
            storeMpPriceMqDTO.setCompanyId(SystemContext.getCompanyId());
            ProduceUtil.sendMq(MqProduceTopicEnum.STORE_PRICE_ADD_PRO_MQ, storeMpPriceMqDTO);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            // The exception is joined with +, so this line logs only its toString and not the
            // stack trace; OdyExceptionFactory.log gets the full exception.
            logger.error("PriceProducerMq().storeMpPriceAddPush() error:" + e);
        }
    }
}
