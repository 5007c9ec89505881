/*
 * Freezes physical stock for a bill. After the superclass validation and lookups, the freeze
 * quantity is capped at the third-party mapping's available stock and frozen on that mapping. With
 * no mapping, the quantity is set to zero. The stock row is then frozen by the resulting quantity,
 * and the journal, bill log and sync message follow. Because the capped quantity is written back
 * into the request, the stock row, journal and bill log all record the same number.
 */
package com.calvatro.product.business.manage.stock.reality.freeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.ProductThirdCodeMappingManage;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingDetailService;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.StockRealityFreezeVO;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("defaultRealityStockFreezeService")
public class DefaultRealityStockFreeze extends AbstractRealityStockFreeze {
    private static final Logger logger = LoggerFactory.getLogger(DefaultRealityStockFreeze.class);

    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;

    @Autowired
    ProductThirdCodeMappingManage productThirdCodeMappingManage;

    @Autowired
    private SkuThirdCodeMappingDetailService skuThirdCodeMappingDetailService;

    @Override
    public void handle(StockRealityFreezeVO stockRealityFreezeVO) {
        logger.info("DefaultRealityStockFreeze param {}", JSON.toJSONString(stockRealityFreezeVO));
        super.paramValidates(stockRealityFreezeVO);
        super.messageIdValidate(stockRealityFreezeVO);
        MerchantProductVO merchantProduct = super.getMerchantProductInfo(stockRealityFreezeVO);
        ImWarehouseRealStockPO warehouseRealStock = super.getImWarehouseRealStockInfo(stockRealityFreezeVO, merchantProduct);

        //有第三方码映射时冻结第三方库存，冻结数量不超过其可用库存
        SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetail = super.getSkuThirdCodeMappingDetailInfo(stockRealityFreezeVO, merchantProduct);
        if(skuThirdCodeMappingDetail != null){
            BigDecimal stockNum = stockRealityFreezeVO.getStockNum();
            // For example, with 3 available and a request for 5, both the mapping and the stock
            // row are frozen by 3.
            if(skuThirdCodeMappingDetail.getAvailableStockNum().compareTo(stockNum) < 0){
                stockNum = skuThirdCodeMappingDetail.getAvailableStockNum();
                stockRealityFreezeVO.setStockNum(stockNum);
            }
            skuThirdCodeMappingDetailService.updateByFreezeWithTx(stockNum, skuThirdCodeMappingDetail.getId());
        } else {
            //没有第三方码映射时冻结数量置为0
            stockRealityFreezeVO.setStockNum(BigDecimal.ZERO);
        }

        logger.info("DefaultRealityStockFreeze 冻结前的实体库存 {}", JSON.toJSONString(warehouseRealStock));
        // If no row is updated, a business exception is thrown and no journal, bill log or sync
        // message is written.
        int updateStockLine = imWarehouseRealStockManage.updateByFreezeWithTx(stockRealityFreezeVO.getStockNum(), warehouseRealStock.getId());
        if (updateStockLine == 0) {
            throw OdyExceptionFactory.businessException("105197");
        }
        // The journal is written before the bill log, and the sync message is sent last.
        super.saveImWarehouseStockJournalRecord(warehouseRealStock, stockRealityFreezeVO, merchantProduct);
        super.saveImWarehouseStockBillLog(warehouseRealStock, stockRealityFreezeVO);
        super.notifyWarehouseStockFreezeSync(warehouseRealStock, stockRealityFreezeVO);
    }

}
