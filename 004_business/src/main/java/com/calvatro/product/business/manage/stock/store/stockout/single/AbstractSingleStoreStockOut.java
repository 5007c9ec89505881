/*
 * Deducts stock from one store's virtual channel stock row for a stock-out request, with the
 * concrete strategy picked by getContext from the request's business type. Each subclass's handle
 * drives the same sequence through the protected helpers: validate the request, reject a repeated
 * message ID, look up the store product and its stock row, convert the requested amount through
 * the BOM, weighing and calculation-unit rules, then write a journal record. The conversion
 * helpers rewrite stockNum on the request object in place, so every later step, the journal record
 * included, sees the converted amount rather than the amount first sent.
 */
package com.calvatro.product.business.manage.stock.store.stockout.single;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.model.constant.stock.StockTypeConstant;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.stock.ImVirtualChannelFreezeJournalRecordPO;
import com.calvatro.product.model.vo.stock.BomStockInVO;
import com.calvatro.product.model.vo.stock.CalcUnitStockInVO;
import com.calvatro.product.model.vo.stock.ChargingStockInVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualStockOutVO;
import com.calvatro.util.spring.SpringApplicationContext;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Subclasses are Spring beans registered under the names getContext looks up; the managers
 * injected below are private, so subclasses inject their own stock manager for the final update.
 */
public abstract class AbstractSingleStoreStockOut {

    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    @Autowired
    private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;


    /**
     * Looks the strategy bean up by name: businessType "1" returns negativeSingleStoreStockOut,
     * and any other value, null included, returns defaultSingleStoreStockOut. The constant-first
     * equals keeps a null type from throwing, but the request itself must not be null.
     */
    public static AbstractSingleStoreStockOut getContext(StockVirtualStockOutVO stockVirtualStockOutVO){
        String businessType = stockVirtualStockOutVO.getBusinessType();

        if("1".equals(businessType)){
            return (AbstractSingleStoreStockOut) SpringApplicationContext.getBean("negativeSingleStoreStockOut");
        }
        return (AbstractSingleStoreStockOut) SpringApplicationContext.getBean("defaultSingleStoreStockOut");
    }


    /**
     * Runs the whole deduction for one request; implementations call the helpers below in order
     * and stop at the first business exception any of them throws.
     */
    public abstract void handle(StockVirtualStockOutVO stockVirtualStockOutVO);


    /**
     * 参数校验
     *
     * @param stockVirtualStockOutVO
     */
    protected void paramValidate(StockVirtualStockOutVO stockVirtualStockOutVO) {
        // Checks stop at the first failure, so each missing or bad field surfaces with its own
        // error code, and later checks may assume the earlier ones passed.
        if (stockVirtualStockOutVO.getItemId() == null) {
            throw OdyExceptionFactory.businessException("105212");
        }
        if (stockVirtualStockOutVO.getWarehouseId() == null) {
            throw OdyExceptionFactory.businessException("105128");
        }
        // The warehouse ID must be exactly -1; any other value is rejected, so the stock row
        // lookup later always runs with warehouse -1.
        if(!Objects.equals(stockVirtualStockOutVO.getWarehouseId(),-1L)){
            throw OdyExceptionFactory.businessException("105222");
        }
        // intValue truncates, so a fractional amount below 1, such as 0.5, counts as 0 and is
        // rejected along with zero and negative amounts.
        if (stockVirtualStockOutVO.getStockNum() == null || stockVirtualStockOutVO.getStockNum().intValue() <= 0) {
            throw OdyExceptionFactory.businessException("105223");
        }
        if (StringUtils.isBlank(stockVirtualStockOutVO.getMessageId())) {
            throw OdyExceptionFactory.businessException("105215");
        }
        if (StringUtils.isBlank(stockVirtualStockOutVO.getBillType())) {
            throw OdyExceptionFactory.businessException("105216");
        }
        // A blank bill type is caught above with its own code; a non-blank one must still be a
        // member of STORE_OUT_BILL_TYPE.
        if (!StockTypeConstant.STORE_OUT_BILL_TYPE.contains(stockVirtualStockOutVO.getBillType())) {
            throw OdyExceptionFactory.businessException("105188");
        }
        if (StringUtils.isBlank(stockVirtualStockOutVO.getBillCode())) {
            throw OdyExceptionFactory.businessException("105217");
        }
        //BOM转化
        if(stockVirtualStockOutVO.getBomStockInVO() != null){
            // Each conversion block is checked only when its nested object is present, and each
            // demands a conversion rate only when isStandard is 0.
            BomStockInVO bomStockInVO = stockVirtualStockOutVO.getBomStockInVO();
            if (bomStockInVO.getUnitCode() == null || "".equals(bomStockInVO.getUnitCode())) {
                throw OdyExceptionFactory.businessException("105200");
            }
            if (bomStockInVO.getBomMpNum() == null) {
                throw OdyExceptionFactory.businessException("105201");
            }
            if (bomStockInVO.getBomWastageRate() == null) {
                throw OdyExceptionFactory.businessException("105202");
            }
            if (bomStockInVO.getIsStandard() == null) {
                throw OdyExceptionFactory.businessException("105203");
            }
            if (bomStockInVO.getIsStandard().equals(0) && bomStockInVO.getConversionRate() == null) {
                throw OdyExceptionFactory.businessException("105204");
            }
        }

        //计重转化
        if(stockVirtualStockOutVO.getChargingStockInVO() != null){
            ChargingStockInVO chargingStockInVO = stockVirtualStockOutVO.getChargingStockInVO();
            if (chargingStockInVO.getUnitCode() == null || "".equals(chargingStockInVO.getUnitCode())) {
                throw OdyExceptionFactory.businessException("105200");
            }
            if (chargingStockInVO.getWastageNum() == null) {
                throw OdyExceptionFactory.businessException("105205");
            }
            if (chargingStockInVO.getIsStandard() == null) {
                throw OdyExceptionFactory.businessException("105203");
            }
            if (chargingStockInVO.getIsStandard().equals(0) && chargingStockInVO.getConversionRate() == null) {
                throw OdyExceptionFactory.businessException("105204");
            }
        }

        if(stockVirtualStockOutVO.getCalcUnitStockInVO()!=null){
            CalcUnitStockInVO calcUnitStockInVO = stockVirtualStockOutVO.getCalcUnitStockInVO();
            // isBlank also rejects a whitespace-only unit code here, while the BOM and weighing
            // checks above reject only null or empty codes.
            if(StringUtils.isBlank(calcUnitStockInVO.getUnitCode())){
                throw OdyExceptionFactory.businessException("105206");
            }
            if (calcUnitStockInVO.getIsStandard() == null) {
                throw OdyExceptionFactory.businessException("105207");
            }
            if (calcUnitStockInVO.getIsStandard().equals(0) && calcUnitStockInVO.getConversionRate() == null) {
                throw OdyExceptionFactory.businessException("105208");
            }
        }

    }


    protected void getImVirtualChannelStockByMessageIdCount(StockVirtualStockOutVO stockVirtualStockOutVO) {
        // Any existing count for this message ID and bill type, not just an exact repeat of the
        // whole request, rejects it before the product or stock row is read.
        int messageCount = imVirtualChannelStockManage.getImVirtualChannelStockByMessageIdCount(stockVirtualStockOutVO.getMessageId(), stockVirtualStockOutVO.getBillType());
        if(messageCount>0){
            throw OdyExceptionFactory.businessException("105194");
        }
    }


    protected MerchantProductBaseDTO getStoreMerchantProduct(StockVirtualStockOutVO stockVirtualStockOutVO) {
        // The store product is found by item ID alone; its store ID is what locates the stock row
        // in the next helper.
        MerchantProductBaseDTO storeMp = storeMpInfoManage.getStoreMerchantProductByItemId(stockVirtualStockOutVO.getItemId());
        if (storeMp == null) {
            throw OdyExceptionFactory.businessException("105012");
        }
        return storeMp;
    }

    protected ImVirtualChannelStockVO getImVirtualChannelStock(StockVirtualStockOutVO stockVirtualStockOutVO, MerchantProductBaseDTO storeMp) {
        // Keyed by the product's store plus the request's item and warehouse; no matching row
        // stops the flow before any stock is deducted.
        ImVirtualChannelStockVO imVirtualChannelStockVO = imVirtualChannelStockManage.getImVirtualChannelStock(storeMp.getStoreId(), stockVirtualStockOutVO.getItemId(), stockVirtualStockOutVO.getWarehouseId());
        if (imVirtualChannelStockVO == null) {
            throw OdyExceptionFactory.businessException("105218");
        }
        return imVirtualChannelStockVO;
    }


    /**
     * Builds the journal entry from two sources: identity and location fields come from the stock
     * row, bill, message and quantity fields from the request. Because handle calls this after the
     * conversions, the recorded stockNum is the converted amount.
     */
    protected void addStoreStockRecordInfo(StockVirtualStockOutVO stockVirtualStockOutVO,ImVirtualChannelStockVO imVirtualChannelStockVO) {
        ImVirtualChannelFreezeJournalRecordPO imVirtualChannelFreezeJournalRecord = new ImVirtualChannelFreezeJournalRecordPO();
        imVirtualChannelFreezeJournalRecord.setStoreStockId(imVirtualChannelStockVO.getId());
        imVirtualChannelFreezeJournalRecord.setItemId(imVirtualChannelStockVO.getItemId());
        imVirtualChannelFreezeJournalRecord.setStoreId(imVirtualChannelStockVO.getStoreId());
        imVirtualChannelFreezeJournalRecord.setStoreName(imVirtualChannelStockVO.getStoreName());
        imVirtualChannelFreezeJournalRecord.setStoreCode(imVirtualChannelStockVO.getStoreCode());
        imVirtualChannelFreezeJournalRecord.setWarehouseId(imVirtualChannelStockVO.getWarehouseId());
        imVirtualChannelFreezeJournalRecord.setWarehouseName(imVirtualChannelStockVO.getWarehouseName());
        imVirtualChannelFreezeJournalRecord.setWarehouseCode(imVirtualChannelStockVO.getWarehouseCode());
        imVirtualChannelFreezeJournalRecord.setProductId(imVirtualChannelStockVO.getProductId());
        imVirtualChannelFreezeJournalRecord.setMerchantId(imVirtualChannelStockVO.getMerchantId());
        imVirtualChannelFreezeJournalRecord.setMerchantProductId(imVirtualChannelStockVO.getMerchantProductId());
        imVirtualChannelFreezeJournalRecord.setChannelCode(imVirtualChannelStockVO.getChannelCode());
        imVirtualChannelFreezeJournalRecord.setBillType(stockVirtualStockOutVO.getBillType());
        imVirtualChannelFreezeJournalRecord.setBillCode(stockVirtualStockOutVO.getBillCode());
        imVirtualChannelFreezeJournalRecord.setMessageId(stockVirtualStockOutVO.getMessageId());
        imVirtualChannelFreezeJournalRecord.setStockNum(stockVirtualStockOutVO.getStockNum());
        imVirtualChannelFreezeJournalRecord.setProcessType(5);
        imVirtualChannelFreezeJournalRecord.setVirRecordStatus("1");
        imVirtualChannelFreezeJournalRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
        imVirtualChannelFreezeJournalRecord.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        imVirtualChannelFreezeJournalRecordManage.saveImVirtualChannelFreezeJournalRecordWithTx(imVirtualChannelFreezeJournalRecord);
    }

    /**
     * 计重数量换算
     * @param stockVirtualStockOutVO
     */
    protected void chargingStockCalculation(StockVirtualStockOutVO stockVirtualStockOutVO){
        // Skipped without weighing data or when isStandard is 1; otherwise stockNum becomes
        // stockNum × wastageNum × conversionRate. Example: stockNum 2, wastageNum 0.5 and
        // conversionRate 1000 give 0.5 × 1000 = 500, then 2 × 500 = 1000.
        if(stockVirtualStockOutVO.getChargingStockInVO() == null)
            return ;
        ChargingStockInVO chargingStockInVO = stockVirtualStockOutVO.getChargingStockInVO();
        if (chargingStockInVO.getIsStandard().equals(1)) {
            return ;
        }
        BigDecimal conversionRate = chargingStockInVO.getConversionRate();
        BigDecimal wastageNum = chargingStockInVO.getWastageNum();
        BigDecimal conversionWastageNum = wastageNum.multiply(conversionRate); //计重单位换算后的损耗数量
        BigDecimal totalWastageNum = stockVirtualStockOutVO.getStockNum().multiply(conversionWastageNum); //实际的损耗数量
        stockVirtualStockOutVO.setStockNum(totalWastageNum);
    }

    /**
     * BOM数量换算
     * @param stockVirtualStockOutVO
     */
    protected void bomStockCalculation(StockVirtualStockOutVO stockVirtualStockOutVO){
        if(stockVirtualStockOutVO.getBomStockInVO() == null)
            return;
        BomStockInVO bomStockInVO = stockVirtualStockOutVO.getBomStockInVO();
        // isStandard 1 takes the BOM result as the new stockNum; 0 also multiplies it by
        // conversionRate through unitConversion; any other value leaves stockNum as it was.
        // Example: a BOM result of 6.66 with conversionRate 10 becomes 66.6.
        if (bomStockInVO.getIsStandard().equals(1)) { //基础单位的
            //计算损耗数量
            BigDecimal bomWastageNum = bomConversion(bomStockInVO,stockVirtualStockOutVO);
            //计算实际减库存的数量

            stockVirtualStockOutVO.setStockNum(bomWastageNum);
        } else if (bomStockInVO.getIsStandard().equals(0)) {
            //计算损耗数量
            BigDecimal bomWastageNum = bomConversion(bomStockInVO,stockVirtualStockOutVO);
            //通过损耗数量计算转化成基础单位
            BigDecimal stockNum = unitConversion(bomStockInVO,bomWastageNum);
            stockVirtualStockOutVO.setStockNum(stockNum);
        } else {
            return;
        }
    }

    private BigDecimal unitConversion(BomStockInVO bomStockInVO,BigDecimal wastageNum){
        BigDecimal conversionRate = bomStockInVO.getConversionRate();
        return wastageNum.multiply(conversionRate);
    }


    /**
     * Returns stockNum × bomMpNum ÷ (1 − rate/100), the per-unit BOM quantity grossed up for
     * wastage and scaled by the requested amount.
     */
    private BigDecimal bomConversion(BomStockInVO bomStockInVO,StockVirtualStockOutVO stockVirtualStockOutVO){
        // The wastage rate is a whole percentage: intValue drops any fraction, and dividing by 100
        // keeps 4 decimals rounded down. Example: rate 10 gives 0.1000, so the divisor is 0.9;
        // bomMpNum 2 ÷ 0.9 rounds down to 2.22, and stockNum 3 gives 6.66.
        BigDecimal conversionWastageRate = BigDecimal.valueOf(bomStockInVO.getBomWastageRate().intValue()).divide(BigDecimal.valueOf(100), 4, BigDecimal.ROUND_DOWN);
        BigDecimal wastageRate = BigDecimal.valueOf(1).subtract(conversionWastageRate);
        BigDecimal bomMpNum = new BigDecimal(bomStockInVO.getBomMpNum().toString());
        // The quotient is cut to 2 decimals rounded down before scaling by stockNum; a rate of 100
        // makes the divisor zero and this division throws ArithmeticException.
        BigDecimal wastageNum = bomMpNum.divide(wastageRate,2,BigDecimal.ROUND_DOWN);
        //商品一次需要扣减的数量
        BigDecimal totalWastageNum = stockVirtualStockOutVO.getStockNum().multiply(wastageNum);
        return totalWastageNum ;
    }

    protected void calcStockCalculation(StockVirtualStockOutVO stockVirtualStockOutVO){
        CalcUnitStockInVO calcUnitStockInVO = stockVirtualStockOutVO.getCalcUnitStockInVO();
        if(calcUnitStockInVO == null) return;

        // Objects.equals tolerates a null isStandard here; any value other than 1 multiplies
        // stockNum by conversionRate.
        if(Objects.equals(calcUnitStockInVO.getIsStandard(),1)) return ;

        // Example: stockNum 6.66 with conversionRate 0.5 becomes 3.33.
        BigDecimal stockNum = stockVirtualStockOutVO.getStockNum().multiply(calcUnitStockInVO.getConversionRate());
        stockVirtualStockOutVO.setStockNum(stockNum);
    }
}
