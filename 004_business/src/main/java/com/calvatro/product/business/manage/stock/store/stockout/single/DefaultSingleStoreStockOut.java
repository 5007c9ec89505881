/*
 * Default stock-out strategy, returned by getContext for any business type other than "1": it runs
 * the shared validation, lookup and conversion steps, deducts through the manager's default
 * update, then records the journal entry and sends a channel stock sync message.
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

@Service("defaultSingleStoreStockOut")
public class DefaultSingleStoreStockOut extends AbstractSingleStoreStockOut {

    private static final Logger logger = LoggerFactory.getLogger(DefaultSingleStoreStockOut.class);

    /**
     * Injected here because the base class's field of this type is private.
     */
    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Override
    public void handle(StockVirtualStockOutVO stockVirtualStockOutVO) {
        logger.info("DefaultSingleStoreStockOut param:{}",JSON.toJSONString(stockVirtualStockOutVO));

        // Validation and the duplicate-message check run before any lookup, and each throws on
        // failure, so a rejected request deducts no stock.
        super.paramValidate(stockVirtualStockOutVO);
        super.getImVirtualChannelStockByMessageIdCount(stockVirtualStockOutVO);
        MerchantProductBaseDTO storeMp = super.getStoreMerchantProduct(stockVirtualStockOutVO);
        ImVirtualChannelStockVO imVirtualChannelStockVO = super.getImVirtualChannelStock(stockVirtualStockOutVO,storeMp);

        //BOM转化
        super.bomStockCalculation(stockVirtualStockOutVO);
        //判断商品是否计重
        super.chargingStockCalculation(stockVirtualStockOutVO);

        // Last of the three conversions, so when several blocks are present they compound: BOM,
        // then weighing, then calculation unit, each multiplying what the previous step left in
        // stockNum.
        super.calcStockCalculation(stockVirtualStockOutVO);

        logger.info("NegativeSingleStoreStockOut 扣减前的店铺库存 {}",JSON.toJSONString(imVirtualChannelStockVO));

        int count = imVirtualChannelStockManage.updateDefaultVirtualChannelStockOutWithTx(stockVirtualStockOutVO.getStockNum(), imVirtualChannelStockVO.getId(), stockVirtualStockOutVO.getItemId());
        // A count of 0 means the update changed no row, and the flow stops before the journal
        // record and sync message are produced.
        if(count == 0){
            throw OdyExceptionFactory.businessException("105224");
        }

        // The record takes the converted stockNum; the sync message is sent with the stock row as
        // read before the deduction.
        super.addStoreStockRecordInfo(stockVirtualStockOutVO,imVirtualChannelStockVO);
        StockProducerMq.notifyChannelStockSync(imVirtualChannelStockVO);
    }
}
