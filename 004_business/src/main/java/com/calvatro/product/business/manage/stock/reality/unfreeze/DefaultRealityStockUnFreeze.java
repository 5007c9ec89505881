/*
 * Default unfreeze flow, registered under the bean name that getContext looks up. handle runs the
 * inherited steps in a fixed order: validate, reject repeats, load product, stock row and bill
 * log, update the bill log, lower the stock row's frozen amount, journal, notify. Between these
 * steps it aligns the third code with the bill log and, for listed channels, caps the quantity at
 * what the bill still holds frozen. It also lowers the frozen amount on a matching third-code
 * mapping, capped at that mapping's own frozen amount.
 */
package com.calvatro.product.business.manage.stock.reality.unfreeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingDetailService;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockBillLogPO;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.StockRealityUnFreezeVO;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("defaultRealityStockUnFreezeService")
public class DefaultRealityStockUnFreeze extends AbstractRealityStockUnFreeze {
    
    private static final Logger logger = LoggerFactory.getLogger(DefaultRealityStockUnFreeze.class);
    
    /**
     * Injected again here because the parent's fields of the same types are private and not
     * visible to this class.
     */
    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;
    
    @Autowired
    private SkuThirdCodeMappingDetailService skuThirdCodeMappingDetailService;
    

    @Override
    public void handle(StockRealityUnFreezeVO stockRealityUnFreezeVO) {
        logger.info("DefaultRealityStockUnFreeze param :{}", JSON.toJSONString(stockRealityUnFreezeVO));
        //参数校验
        super.paramValidate(stockRealityUnFreezeVO);

        //校验MessageId是否重复
        super.messageIdValidate(stockRealityUnFreezeVO);

        //获取商家商品信息
        MerchantProductVO merchantProduct = super.getMerchantProductInfo(stockRealityUnFreezeVO);

        //查询实体库小仓 仓库编码等参数
        ImWarehouseRealStockPO warehouseRealStock = super.getImWarehouseRealStockInfo(stockRealityUnFreezeVO, merchantProduct);

        logger.info("DefaultRealityStockUnFreeze DefaultRealityStockDeduction 解冻入参：{}",JSON.toJSONString(stockRealityUnFreezeVO));
        logger.info("DefaultRealityStockUnFreeze warehouseRealStock 库存信息：{}",JSON.toJSONString(warehouseRealStock));
        //查询单据记录
        ImWarehouseStockBillLogPO billLogPO = super.getImWarehouseStockBillLogPO(stockRealityUnFreezeVO, warehouseRealStock);

        // A non-empty third code that differs from the bill log's is overwritten with the bill
        // log's value; an empty one is left as it is. The mapping lookup further down therefore
        // uses the bill log's code whenever the request supplied one.
        if(StringUtils.isNotEmpty(stockRealityUnFreezeVO.getThirdMerchantProductCode()) && !StringUtils.equals(stockRealityUnFreezeVO.getThirdMerchantProductCode(),billLogPO.getThirdMerchantProductCode())){
            logger.warn("解冻实体库存 billCode:{} 订单发货码:{} 和 事务单据的发货码:{} 不一致",stockRealityUnFreezeVO.getBillCode(),stockRealityUnFreezeVO.getThirdMerchantProductCode(),billLogPO.getThirdMerchantProductCode() );
            stockRealityUnFreezeVO.setThirdMerchantProductCode(billLogPO.getThirdMerchantProductCode());
        }
        //指定渠道按单据剩余冻结数量解冻
        if(checkChannelCode(stockRealityUnFreezeVO.getChannelCode())){
            logger.info("DefaultRealityStockUnFreeze billLogPO 单据信息：{}",JSON.toJSONString(billLogPO));
            //计算剩余商品解冻数量
            BigDecimal stockNum = billLogPO.getFreezeStockNum().subtract(billLogPO.getUnFreezeStockNum()).subtract(billLogPO.getDeductionStockNum());
            if(stockRealityUnFreezeVO.getStockNum().compareTo(stockNum)>=0){
                stockRealityUnFreezeVO.setStockNum(stockNum);
            }
        }
        // The bill log is updated before the stock row, so a rejected quantity stops the flow
        // before the stock row is touched.
        super.billValidate(stockRealityUnFreezeVO, warehouseRealStock);

        //释放库存
        logger.info("DefaultRealityStockUnFreeze 解冻前的实体库存 {}",JSON.toJSONString(warehouseRealStock));
        // The quantity is passed negated, for example 5 becomes -5. Zero rows updated aborts the
        // flow before the mapping, journal or notification steps.
        int updateStockLine = imWarehouseRealStockManage.updateByFreezeWithTx(stockRealityUnFreezeVO.getStockNum().negate(), warehouseRealStock.getId());
        if (updateStockLine == 0) {
            throw OdyExceptionFactory.businessException("105211");
        }

        /**查询skuThirdCodeMapping是否存在**/
        SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetail=super.getSkuThirdCodeMappingDetailInfo(stockRealityUnFreezeVO, merchantProduct);
        /**如果关联存在，发货商品解冻**/
        if(skuThirdCodeMappingDetail!=null){
            // Starts from the possibly capped request quantity. If the mapping holds only 3 frozen
            // and the request is 5, the mapping is lowered by 3 while the stock row and journal
            // keep 5.
            BigDecimal stockNum=stockRealityUnFreezeVO.getStockNum();
            //如果系统解冻大于第三方商品冻结，则按照冻结数量解冻
            if(skuThirdCodeMappingDetail.getFreezeStockNum().compareTo(stockNum)<0){
                stockNum=skuThirdCodeMappingDetail.getFreezeStockNum();
            }
            skuThirdCodeMappingDetailService.updateByFreezeWithTx(stockNum.negate(),skuThirdCodeMappingDetail.getId());
        }
        //保存流水
        super.saveImWarehouseStockJournalRecord(warehouseRealStock, stockRealityUnFreezeVO, merchantProduct);

        //通知库存冻结
        super.notifyWarehouseStockFreezeSync(warehouseRealStock,stockRealityUnFreezeVO);
    }

    /**
     * 判断订单渠道是否需要按单据剩余数量解冻
     * @param orderChannelCode
     * @return
     */
    private Boolean checkChannelCode(String orderChannelCode) {
        // An empty or null channel never qualifies; otherwise the channel qualifies only if it is
        // contained in the configured REAL_FREEZE_STOCK collection.
        if(StringUtils.isEmpty(orderChannelCode)){
            return Boolean.FALSE;
        }
        logger.info("REAL_FREEZE_STOCK channelCode:{}",InitializedMpCommonConstant.REAL_FREEZE_STOCK);
        if (InitializedMpCommonConstant.REAL_FREEZE_STOCK.contains(orderChannelCode)){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

}
