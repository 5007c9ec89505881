/*
 * Stock-out strategy that getContext returns when the business type is "1". It follows the same
 * steps as the default strategy, differing only in the manager update it calls and the error code
 * raised when that update changes no row.
 */
package com.calvatro.product.business.manage.stock.store.stockout.single;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.stock.StockProducerMq;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualStockOutVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 负库存扣减
 */
@Service("negativeSingleStoreStockOut")
public class NegativeSingleStoreStockOut extends AbstractSingleStoreStockOut {


    private static final Logger logger = LoggerFactory.getLogger(NegativeSingleStoreStockOut.class);

    /**
     * Injected here because the base class's field of this type is private.
     */
    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Override
    public void handle(StockVirtualStockOutVO stockVirtualStockOutVO) {
        logger.info("NegativeSingleStoreStockOut param:{}",JSON.toJSONString(stockVirtualStockOutVO));

        // Each check throws on failure, so a rejected or repeated request never reaches the update
        // below.
        super.paramValidate(stockVirtualStockOutVO);
        super.getImVirtualChannelStockByMessageIdCount(stockVirtualStockOutVO);
        MerchantProductBaseDTO storeMp = super.getStoreMerchantProduct(stockVirtualStockOutVO);
        ImVirtualChannelStockVO imVirtualChannelStockVO = super.getImVirtualChannelStock(stockVirtualStockOutVO,storeMp);

        //BOM转化
        super.bomStockCalculation(stockVirtualStockOutVO);
        //判断商品是否计重
        super.chargingStockCalculation(stockVirtualStockOutVO);

        // Runs after the BOM and weighing conversions, so stockNum here may already be rewritten
        // by both; the three multiply together.
        super.calcStockCalculation(stockVirtualStockOutVO);

        logger.info("NegativeSingleStoreStockOut 扣减前的店铺库存 {}",JSON.toJSONString(imVirtualChannelStockVO));
        int count = imVirtualChannelStockManage.updateNegativeVirtualChannelStockOutWithTx(stockVirtualStockOutVO.getStockNum(), imVirtualChannelStockVO.getId(), stockVirtualStockOutVO.getItemId());
        // Zero changed rows raises this strategy's own code, and no journal record or sync message
        // follows.
        if(count == 0){
            throw OdyExceptionFactory.businessException("105225");
        }
        // The record carries the converted amount; the sync message gets the stock row as read
        // before the update.
        super.addStoreStockRecordInfo(stockVirtualStockOutVO,imVirtualChannelStockVO);
        StockProducerMq.notifyChannelStockSync(imVirtualChannelStockVO);
    }
}
