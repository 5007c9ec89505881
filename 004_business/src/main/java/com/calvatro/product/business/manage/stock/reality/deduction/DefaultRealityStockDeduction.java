/*
 * Deducts physical stock from a warehouse stock row once a bill ships. handle validates the
 * request and its message id through the superclass, then loads the merchant product, the stock
 * row and the bill log. It corrects the request, taking the bill log's third-party code and, for
 * real-freeze channels, capping the quantity at what the bill still has frozen. It then lowers the
 * real and frozen counts on the stock row and on any third-party mapping, writes the journal and,
 * for batch-managed products, runs a batch stock-out. The request object is changed in place, so
 * every later step sees the corrected code and quantity.
 */
package com.calvatro.product.business.manage.stock.reality.deduction;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImBatchWarehouseRealStockService;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingDetailService;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.dto.stock.BatchStockUpdateResultDTO;
import com.calvatro.product.model.dto.stock.StockUpdateResultDTO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockBillLogPO;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.StockRealityDeductionVO;
import com.calvatro.product.model.vo.stock.StockRealityStockOutVO;

import java.math.BigDecimal;
import java.util.List;

import ody.soa.constant.CommonConstant;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("defaultRealityStockDeductionService")
public class DefaultRealityStockDeduction extends AbstractRealityStockDeduction {
    private static final Logger logger = LoggerFactory.getLogger(DefaultRealityStockDeduction.class);
    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;

    @Autowired
    private ImBatchWarehouseRealStockService imBatchWarehouseRealStockService;

    @Autowired
    private SkuThirdCodeMappingDetailService skuThirdCodeMappingDetailService;

    @Override
    public void handle(StockRealityDeductionVO stockRealityDeductionVO, StockUpdateResultDTO resultDTO) {
        logger.info("DefaultRealityStockDeduction param :{}", JSON.toJSONString(stockRealityDeductionVO));
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        super.paramValidate(stockRealityDeductionVO);
        super.messageIdValidate(stockRealityDeductionVO);
        MerchantProductVO merchantProduct = super.getMerchantProductInfo(stockRealityDeductionVO);
        ImWarehouseRealStockPO warehouseRealStock = super.getImWarehouseRealStockInfo(stockRealityDeductionVO, merchantProduct);
        logger.info("DefaultRealityStockDeduction warehouseRealStock 库存信息{}", JSON.toJSONString(warehouseRealStock));
        ImWarehouseStockBillLogPO billLogPO = super.getImWarehouseStockBillLogPO(stockRealityDeductionVO, warehouseRealStock);
        // The bill log's third-party code wins when the caller sent a different non-empty one; a
        // blank code from the caller is left as it is.
        if(StringUtils.isNotEmpty(stockRealityDeductionVO.getThirdMerchantProductCode()) &&
                !StringUtils.equals(stockRealityDeductionVO.getThirdMerchantProductCode(), billLogPO.getThirdMerchantProductCode())){
            logger.warn("扣减实体库存 billCode:{} 订单发货码:{} 和 事务单据的发货码:{} 不一致", stockRealityDeductionVO.getBillCode(), stockRealityDeductionVO.getThirdMerchantProductCode(), billLogPO.getThirdMerchantProductCode());
            stockRealityDeductionVO.setThirdMerchantProductCode(billLogPO.getThirdMerchantProductCode());
        }

        //实体冻结渠道：扣减数量不超过单据剩余的冻结数量
        if(checkChannelCode(stockRealityDeductionVO.getChannelCode())){
            logger.info("DefaultRealityStockDeduction billLogPO 单据信息：{}", JSON.toJSONString(billLogPO));
            // Quantity the bill still holds frozen: frozen minus unfrozen minus already deducted.
            // For example, 10 - 2 - 3 = 5, so a request for 7 becomes 5.
            BigDecimal stockNum = billLogPO.getFreezeStockNum().subtract(billLogPO.getUnFreezeStockNum()).subtract(billLogPO.getDeductionStockNum());
            // Because the test is >= 0, a request equal to the remainder is also set to the
            // remainder, which changes nothing.
            if(stockRealityDeductionVO.getStockNum().compareTo(stockNum) >= 0){
                stockRealityDeductionVO.setStockNum(stockNum);
            }
        }

        // Bill validation runs after the cap, so it checks the capped quantity.
        super.billValidate(stockRealityDeductionVO, warehouseRealStock);
        // Captured once after validation; every clamp below compares against this value.
        BigDecimal stockNum = stockRealityDeductionVO.getStockNum();

        BigDecimal deductionRealStockNum = stockRealityDeductionVO.getStockNum();
        BigDecimal deductionFreezeStockNum = stockRealityDeductionVO.getStockNum();
        // The journal takes its before-values from this copy of the row as loaded.
        ImWarehouseRealStockPO beforeRealStock = new ImWarehouseRealStockPO();
        BeanUtils.copyProperties(warehouseRealStock, beforeRealStock);
        // Each count is clamped on its own so neither goes below zero. For example, with real 4,
        // frozen 2 and a request for 6, real drops by 4 and frozen by 2, leaving both at 0.
        if (stockNum.compareTo(warehouseRealStock.getRealStockNum()) > 0){
            deductionRealStockNum = warehouseRealStock.getRealStockNum();
        }
        warehouseRealStock.setRealStockNum(warehouseRealStock.getRealStockNum().subtract(deductionRealStockNum));

        if (stockNum.compareTo(warehouseRealStock.getFreezeStockNum()) > 0){
            deductionFreezeStockNum = warehouseRealStock.getFreezeStockNum();
        }
        warehouseRealStock.setFreezeStockNum(warehouseRealStock.getFreezeStockNum().subtract(deductionFreezeStockNum));

        // If no row is updated, a business exception is thrown before the mapping, journal and
        // batch steps run.
        int updateStockLine = imWarehouseRealStockManage.updateRealStockById(warehouseRealStock);
        if (updateStockLine == 0) {
            throw OdyExceptionFactory.businessException("105196");
        }
        //更新第三方库存
        SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetail = super.getSkuThirdCodeMappingDetailInfo(stockRealityDeductionVO, merchantProduct);
        if(skuThirdCodeMappingDetail != null){
            // The third-party mapping's stock and frozen counts are clamped against stockNum in
            // the same way as the stock row above.
            BigDecimal deductionThirdStockNum = stockRealityDeductionVO.getStockNum();
            BigDecimal deductionThirdFreezeStockNum = stockRealityDeductionVO.getStockNum();
            if (stockNum.compareTo(skuThirdCodeMappingDetail.getStockNum()) > 0){
                deductionThirdStockNum = skuThirdCodeMappingDetail.getStockNum();
            }
            skuThirdCodeMappingDetail.setStockNum(skuThirdCodeMappingDetail.getStockNum().subtract(deductionThirdStockNum));

            if (stockNum.compareTo(skuThirdCodeMappingDetail.getFreezeStockNum()) > 0){
                deductionThirdFreezeStockNum = skuThirdCodeMappingDetail.getFreezeStockNum();
            }
            skuThirdCodeMappingDetail.setFreezeStockNum(skuThirdCodeMappingDetail.getFreezeStockNum().subtract(deductionThirdFreezeStockNum));
            skuThirdCodeMappingDetailService.updateThirdStockNumById(skuThirdCodeMappingDetail);
        }
        logger.info("DefaultRealityStockDeduction 扣减前的实体库存 {}", JSON.toJSONString(warehouseRealStock));
        // The journal is written from the row as it was before the deduction. Its id is passed on
        // to the batch stock-out.
        Long imWarehouseStockJournalRecordId = super.saveImWarehouseStockJournalRecord(beforeRealStock, stockRealityDeductionVO, merchantProduct);
        // The batch stock-out runs only when the product has a batch strategy. It receives the
        // already-reduced stock row and the journal id.
        if(merchantProduct.getBatchStrategyId() != null){
            List<BatchStockUpdateResultDTO> batchStockUpdates = imBatchWarehouseRealStockService.stockOutWithTx(convert(stockRealityDeductionVO), merchantProduct, warehouseRealStock, imWarehouseStockJournalRecordId, false);
            if(resultDTO.getBatchStockUpdateResult() == null){
                resultDTO.setBatchStockUpdateResult(batchStockUpdates);
            }else {
                resultDTO.getBatchStockUpdateResult().addAll(batchStockUpdates);
            }

        }
    }

    /**
     * Copies the same-named properties of the request into a stock-out object for the batch
     * service.
     */
    private StockRealityStockOutVO convert(StockRealityDeductionVO stockRealityDeductionVO) {
        StockRealityStockOutVO stockRealityStockOutVO = new StockRealityStockOutVO();
        BeanUtils.copyProperties(stockRealityDeductionVO, stockRealityStockOutVO);
        return stockRealityStockOutVO;
    }

    /**
     * 检查是否实体库存冻结库存渠道
     */
    private Boolean checkChannelCode(String orderChannelCode){
        if (StringUtils.isEmpty(orderChannelCode)) {
            return false;
        }
        logger.info("REAL_FREEZE_STOCK channelCode:{}", InitializedMpCommonConstant.REAL_FREEZE_STOCK);
        if (InitializedMpCommonConstant.REAL_FREEZE_STOCK.contains(orderChannelCode)) {
            return true;
        }
        return false;
    }
}
