/*
 * Implements the shared steps of a real-stock outbound (stock-out) flow as a template: getContext
 * picks a subclass bean, and that subclass's handle calls these protected helpers in a fixed
 * order. The helpers validate the request, reject a message already journaled for its bill type,
 * load the merchant product and its warehouse real-stock row, rewrite the request's stockNum in
 * place through BOM, charging-unit and calc-unit conversions, write a journal record holding the
 * pre-update stock snapshot, and send a sync message. The request object is the shared state: each
 * conversion reads the stockNum left by the one before it.
 */
package com.calvatro.product.business.manage.stock.reality.stockout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.product.business.exception.stock.StockI18nCodeKeyEnum;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseStockJournalRecordManage;
import com.calvatro.product.business.manage.stock.reality.ImWarehouseStockSyncManage;
import com.calvatro.product.model.constant.stock.StockTypeConstant;
import com.calvatro.product.model.dto.stock.StockUpdateResultDTO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.BatchStockRealityStockVO;
import com.calvatro.product.model.vo.stock.BomStockInVO;
import com.calvatro.product.model.vo.stock.CalcUnitStockInVO;
import com.calvatro.product.model.vo.stock.ChargingStockInVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.RealStockSyncVO;
import com.calvatro.product.model.vo.stock.StockRealityStockOutVO;
import com.calvatro.util.spring.SpringApplicationContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * 出库流程 模板方法 抽象模板类
 * <p> 具体的实现交给子类实现{@link AbstractRealityStockOut#handle(StockRealityStockOutVO,StockUpdateResultDTO)}
 * <p/>
 */
public abstract class AbstractRealityStockOut {

    private static final Logger logger = LoggerFactory.getLogger(AbstractRealityStockOut.class);

    /**
     * 流水Manage
     */
    @Autowired
    private ImWarehouseStockJournalRecordManage imWarehouseStockJournalRecordManage;

    /**
     * 商品信息Manage
     */
    @Autowired
    private MpInfoManage mpInfoManage;

    /**
     * 实体库存Manage
     */
    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;

    /**
     * 库存同步Manage
     */
    @Autowired
    private ImWarehouseStockSyncManage imWarehouseStockSyncManage;


    public static AbstractRealityStockOut getContext(StockRealityStockOutVO stockRealityStockOutVO) {
        String businessType = stockRealityStockOutVO.getBusinessType();
        if ("1".equals(businessType)) {
            return (AbstractRealityStockOut) SpringApplicationContext.getBean("negativeStockRealityStockOut");
        } else {
            return (AbstractRealityStockOut) SpringApplicationContext.getBean("defaultRealityStockOutService");
        }
    }

    /**
     * Runs one whole stock-out for the request. The implementations shown also add batch stock
     * results to the passed DTO when the product has a batch strategy.
     */
    public abstract void handle(StockRealityStockOutVO stockRealityStockOutVO, StockUpdateResultDTO stockUpdateResultDTO);

    /**
     * 校验初始化是否有问题
     * 1. 参数校验
     * 2. 核心参数校验
     */
    protected void paramValidate(StockRealityStockOutVO stockRealityStockOutVO) {
        // Checks run in order and the first failure throws, so the null check must come before any
        // getter; later steps in handle rely on every field checked here being present.
        if (stockRealityStockOutVO == null) {
            throw OdyExceptionFactory.businessException("105056");
        }
        if (stockRealityStockOutVO.getBillType() == null) {
            throw OdyExceptionFactory.businessException("105174");
        }
        //业务单据类型必须是实体出库允许的类型
        if (!StockTypeConstant.REALITY_OUT_BILL_TYPE.contains(stockRealityStockOutVO.getBillType())) {
            // Only bill types listed in REALITY_OUT_BILL_TYPE may go through this flow; others are
            // rejected even when all other fields are set.
            throw OdyExceptionFactory.businessException("105188");
        }

        // These fields are all read later: messageId and billType for the duplicate check,
        // merchantProductId and warehouseId for the stock lookup, and billCode for the journal.
        if (stockRealityStockOutVO.getBillCode() == null) {
            throw OdyExceptionFactory.businessException("105189");
        }

        if (stockRealityStockOutVO.getMessageId() == null) {
            throw OdyExceptionFactory.businessException("105190");
        }

        if (stockRealityStockOutVO.getMerchantProductId() == null) {
            throw OdyExceptionFactory.businessException("105191");
        }

        if (stockRealityStockOutVO.getStockNum() == null) {
            throw OdyExceptionFactory.businessException("105192");
        }

        if (stockRealityStockOutVO.getWarehouseId() == null) {
            throw OdyExceptionFactory.businessException("105064");
        }

        // Zero and negative quantities are rejected, so the journal always stores a positive
        // stockNum for the amount taken out.
        if (stockRealityStockOutVO.getStockNum().compareTo(BigDecimal.ZERO) <= 0) {
            throw OdyExceptionFactory.businessException("105193");
        }

        // Unit sub-objects are checked only when present. isStandard must be set because
        // bomStockCalculation calls equals on it without a null check, and conversionRate is
        // required only when isStandard is 0, the only branch that multiplies by it.
        if (stockRealityStockOutVO.getBomStockInVO() != null) {
            BomStockInVO bomStockInVO = stockRealityStockOutVO.getBomStockInVO();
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
            if (bomStockInVO.getIsStandard().equals(0)) {
                if (bomStockInVO.getConversionRate() == null) {
                    throw OdyExceptionFactory.businessException("105204");
                }
            }
        }
        // wastageNum and, for non-standard units, conversionRate are the factors
        // chargingStockCalculation multiplies, and isStandard is dereferenced there, so all must
        // be present when the charging object exists.
        if (stockRealityStockOutVO.getChargingStockInVO() != null) {
            ChargingStockInVO chargingStockInVO = stockRealityStockOutVO.getChargingStockInVO();
            if (chargingStockInVO.getUnitCode() == null || "".equals(chargingStockInVO.getUnitCode())) {
                throw OdyExceptionFactory.businessException("105200");
            }
            if (chargingStockInVO.getWastageNum() == null) {
                throw OdyExceptionFactory.businessException("105205");
            }
            if (chargingStockInVO.getIsStandard() == null) {
                throw OdyExceptionFactory.businessException("105203");
            }
            if (chargingStockInVO.getIsStandard().equals(0)) {
                if (chargingStockInVO.getConversionRate() == null) {
                    throw OdyExceptionFactory.businessException("105204");
                }
            }
        }

        // The calc unit uses isBlank, so a whitespace-only unit code fails here. The BOM and
        // charging checks compare only with the empty string.
        if (stockRealityStockOutVO.getCalcUnitStockInVO() != null) {
            CalcUnitStockInVO calcUnitStockInVO = stockRealityStockOutVO.getCalcUnitStockInVO();
            if (StringUtils.isBlank(calcUnitStockInVO.getUnitCode())) {
                throw OdyExceptionFactory.businessException("105206");
            }
            if (calcUnitStockInVO.getIsStandard() == null) {
                throw OdyExceptionFactory.businessException("105207");
            }
            if (calcUnitStockInVO.getIsStandard().equals(0) && calcUnitStockInVO.getConversionRate() == null) {
                throw OdyExceptionFactory.businessException("105208");
            }
        }

        // Batch checks run when either batch list has entries; null or empty lists skip them.
        if (!CollectionUtils.isEmpty(stockRealityStockOutVO.getBatchStockList()) || !CollectionUtils.isEmpty(stockRealityStockOutVO.getBatchStockInAndOutList())) {
            validateBatch(stockRealityStockOutVO);
        }
    }

    /**
     * Copies both batch lists into one new list, so the request's own lists are left unmodified.
     * Each entry needs a stockNum, which is added to a running total. An entry without batchNo
     * must carry batchAttrs.
     */
    private void validateBatch(StockRealityStockOutVO stockRealityStockOutVO) {
        BigDecimal total = BigDecimal.ZERO;
        List<BatchStockRealityStockVO> batchStockList = new ArrayList<>();
        if(stockRealityStockOutVO.getBatchStockList() != null){
            batchStockList.addAll(stockRealityStockOutVO.getBatchStockList());
        }
        if(stockRealityStockOutVO.getBatchStockInAndOutList() != null){
            batchStockList.addAll(stockRealityStockOutVO.getBatchStockInAndOutList());
        }
        for (BatchStockRealityStockVO batchStockRealityStockVO : batchStockList) {
            if (batchStockRealityStockVO.getStockNum() == null) {
                throw new ProductException(StockI18nCodeKeyEnum.BATCH_STOCK_NUM_IS_NULL);
            }
            total = total.add(batchStockRealityStockVO.getStockNum());
            if (batchStockRealityStockVO.getBatchNo() == null) {
                if (batchStockRealityStockVO.getBatchAttrs() == null) {
                    throw new ProductException(StockI18nCodeKeyEnum.BATCH_NO_ATTRS_PARAM_ERROR);
                }
                // batchAttrs must parse to a JSON array; a JSON object or a scalar is rejected.
                // Malformed text makes fastjson throw its own parse exception rather than a
                // ProductException.
                Object parse = JSON.parse(batchStockRealityStockVO.getBatchAttrs());
                if (!(parse instanceof JSONArray)) {
                    throw new ProductException(StockI18nCodeKeyEnum.BATCH_ATTRS_PARAM_ERROR);
                }

            }
        }
        if (stockRealityStockOutVO.getStockNum().compareTo(total.abs()) != 0) {
        }

    }

    /**
     * 效验流水是否存在
     * 存在则抛出异常，不再继续处理
     */
    protected void existImWarehouseStockJournalRecordByMessageId(StockRealityStockOutVO stockRealityStockOutVO) {

        // Acts as an idempotency guard. An existing journal record with the same messageId and
        // billType means the message was already processed, so the call fails before any stock is
        // touched. It must run before the update, because the journal is written only after the
        // update.
        Boolean existByMessageId = imWarehouseStockJournalRecordManage.existImWarehouseStockJournalRecordByMessageId(stockRealityStockOutVO.getMessageId(), stockRealityStockOutVO.getBillType());
        if (existByMessageId) {
            throw OdyExceptionFactory.businessException("105194");
        }
    }

    /**
     * 查询商品mp信息
     */
    protected MerchantProductVO getMerchantProductInfoById(StockRealityStockOutVO stockRealityStockOutVO) {
        // The product's merchantId is needed to locate the warehouse stock row, so a missing
        // product stops the flow here.
        MerchantProductVO merchantProduct = mpInfoManage.getMerchantProductInfoById(stockRealityStockOutVO.getMerchantProductId());
        if (merchantProduct == null) {
            throw OdyExceptionFactory.businessException("105012");
        }
        return merchantProduct;
    }

    /***
     * 获取仓库实体库存
     */
    protected ImWarehouseRealStockPO getWarehouseRealStockByParam(StockRealityStockOutVO stockRealityStockOutVO, MerchantProductVO merchantProduct) {
        // The stock row is found by warehouse, the product's merchant and the merchant product.
        // The returned PO is a snapshot read before the decrement; it later supplies the journal's
        // before values and the id in the sync message.
        ImWarehouseRealStockPO warehouseRealStock = imWarehouseRealStockManage.getWarehouseRealStockByParam(new ImWarehouseRealStockVO(stockRealityStockOutVO.getWarehouseId(), merchantProduct.getMerchantId(), stockRealityStockOutVO.getMerchantProductId()));
        if (warehouseRealStock == null) {
            throw OdyExceptionFactory.businessException("105167");
        }
        return warehouseRealStock;
    }

    /**
     * 保存实体流水
     */
    @SuppressWarnings("all")
    protected Long saveImWarehouseStockJournalRecord(ImWarehouseRealStockPO warehouseRealStock, StockRealityStockOutVO stockRealityStockOutVO) {
        ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecord = new ImWarehouseStockJournalRecordPO();
        // handle calls this after the BOM, charging and calc conversions, so the quantity
        // journaled is the converted one.
        imWarehouseStockJournalRecord.setStockNum(stockRealityStockOutVO.getStockNum());//出库的商品数量基本是正值
        imWarehouseStockJournalRecord.setBillCode(stockRealityStockOutVO.getBillCode());
        imWarehouseStockJournalRecord.setBillType(stockRealityStockOutVO.getBillType());
        imWarehouseStockJournalRecord.setImWarehouseRealStockId(warehouseRealStock.getId());
        imWarehouseStockJournalRecord.setWarehouseCode(warehouseRealStock.getWarehouseCode());
        imWarehouseStockJournalRecord.setWarehouseId(warehouseRealStock.getWarehouseId());
        imWarehouseStockJournalRecord.setWarehouseName(warehouseRealStock.getWarehouseName());
        imWarehouseStockJournalRecord.setMerchantId(warehouseRealStock.getMerchantId());
        imWarehouseStockJournalRecord.setMerchantProductId(stockRealityStockOutVO.getMerchantProductId());
        imWarehouseStockJournalRecord.setMessageId(stockRealityStockOutVO.getMessageId());
        //出入库流程固定为5
        imWarehouseStockJournalRecord.setProcessType(5);
        imWarehouseStockJournalRecord.setProductId(warehouseRealStock.getProductId());
        // beforeNum and beforeVersionNo come from the row read before the update, so they record
        // the stock as it stood before this stock-out. The returned id lets the batch stock-out
        // tie its records to this journal entry.
        imWarehouseStockJournalRecord.setBeforeNum(warehouseRealStock.getRealStockNum());
        imWarehouseStockJournalRecord.setBeforeVersionNo(warehouseRealStock.getVersionNo());
        return imWarehouseStockJournalRecordManage.saveImWarehouseStockJournalRecordWithTx(imWarehouseStockJournalRecord);

    }

    /**
     * 通知库存变更发送mq
     *
     * @param imWarehouseRealStock 实体仓库
     */
    protected void notifyWarehouseStockOutSync(ImWarehouseRealStockPO imWarehouseRealStock, StockRealityStockOutVO stockRealityStockOutVO) {
        // Any exception from building or sending the message is caught and only logged. A sync
        // failure therefore never fails a stock-out whose stock update and journal are already
        // written.
        try {
            //发送库存变更请求
            RealStockSyncVO realStockSyncVO = new RealStockSyncVO();
            realStockSyncVO.setId(imWarehouseRealStock.getId());
            realStockSyncVO.setBillType(stockRealityStockOutVO.getBillType());
            realStockSyncVO.setCompanyId(stockRealityStockOutVO.getCompanyId());
            imWarehouseStockSyncManage.sendRealMq(realStockSyncVO);

        } catch (Exception e) {
            /*发送库存变更消息失败时只记录日志，不影响出库*/
            OdyExceptionFactory.log(e);
            logger.error("handle().notifyWarehouseStockFreezeSync() error:", e);
        }
    }

    /**
     * 计费单位的计算
     */
    protected void chargingStockCalculation(StockRealityStockOutVO stockRealityStockOutVO) {
        // Returns without change when there is no charging unit or it is standard (isStandard 1).
        // Otherwise stockNum becomes stockNum × (wastageNum × conversionRate), with no rounding
        // applied. Example: stockNum 2, wastageNum 3 and conversionRate 0.5 give 2 × 1.5 = 3.
        if (stockRealityStockOutVO.getChargingStockInVO() == null) {
            return;
        }
        ChargingStockInVO chargingStockInVO = stockRealityStockOutVO.getChargingStockInVO();
        //是标准单位所以不需要换换算因子
        if (chargingStockInVO.getIsStandard().equals(1)) {
            return;
        }
        //获取换算因子
        BigDecimal conversionRate = chargingStockInVO.getConversionRate();
        //获取损耗数量
        BigDecimal wastageNum = chargingStockInVO.getWastageNum();
        //换算后的损耗数量
        BigDecimal conversionWastageNum = wastageNum.multiply(conversionRate);
        //真实数量
        BigDecimal totalWastageNum = stockRealityStockOutVO.getStockNum().multiply(conversionWastageNum);
        stockRealityStockOutVO.setStockNum(totalWastageNum);
    }

    /**
     * BOM计算
     * 写入实际出库的数量
     */
    protected void bomStockCalculation(StockRealityStockOutVO stockRealityStockOutVO) {
        //入参对象为空 则不进行处理
        if (stockRealityStockOutVO.getBomStockInVO() == null) {
            return;
        }

        // isStandard 1 uses the BOM quantity alone, isStandard 0 also multiplies it by
        // conversionRate, and any other value leaves stockNum unchanged. Example with isStandard
        // 0, stockNum 3, bomMpNum 2, bomWastageRate 20 and conversionRate 0.5: bomConversion gives
        // 7.5000, then 7.5000 × 0.5 = 3.75000.
        BomStockInVO bomStockInVO = stockRealityStockOutVO.getBomStockInVO();
        //反算后的BOM商品数量
        //标准单位 不需要单位换算
        if (bomStockInVO.getIsStandard().equals(1)) {
            //a
            BigDecimal bomWastageNum = bomConversion(bomStockInVO, stockRealityStockOutVO);
            //bom 商品进行设置
            stockRealityStockOutVO.setStockNum(bomWastageNum);
            return;
        }
        //非标准单位 进行单位换算因子的调整
        if (bomStockInVO.getIsStandard().equals(0)) {
            //a
            BigDecimal bomWastageNum = bomConversion(bomStockInVO, stockRealityStockOutVO);
            //进行单位换算 a*换算因子
            BigDecimal stockNum = unitConversion(bomStockInVO, bomWastageNum);
            //给实体提料数量
            stockRealityStockOutVO.setStockNum(stockNum);
            return;
        }

    }


    /**
     * bom 单位换算
     * suppositionNumber 反算后的bom数量
     * conversionRate 换算因子
     * trueNumber 真实提料数量
     * trueNumber = suppositionNumber * conversionRate
     */
    private BigDecimal unitConversion(BomStockInVO bomStockInVO, BigDecimal wastageNum) {
        // conversionRate is non-null here because paramValidate requires it whenever isStandard is
        // 0, the only branch that calls this.
        BigDecimal conversionRate = bomStockInVO.getConversionRate();
        //copy 相乘之后 原BigDecimal数据不发生变化
        return wastageNum.multiply(conversionRate);
    }


    /**
     * a = b * 100 / (100 - c) = b / (1 - c/100)
     * a = 反算后的数量
     * b = bomMpNum
     * c = bomWastageRate
     */
    private BigDecimal bomConversion(BomStockInVO bomStockInVO, StockRealityStockOutVO stockRealityStockOutVO) {
        //转bigdecimal类型 相除条件 小数点 小数位
        //计算百分率 除以100 例如当 bomWastageRate = 1 -> 1/100 -> 0.01
        BigDecimal conversionWastageRate = BigDecimal.valueOf(bomStockInVO.getBomWastageRate().intValue()).divide(BigDecimal.valueOf(100L), 4, BigDecimal.ROUND_DOWN);
        //(1 - c/100)
        BigDecimal wastageRate = BigDecimal.valueOf(1L).subtract(conversionWastageRate);
        // intValue drops any fractional part of bomWastageRate before it is divided by 100, and
        // that quotient is cut to 4 decimals with ROUND_DOWN. A rate of 100 leaves a zero divisor,
        // and divide then throws ArithmeticException. bomMpNum is rebuilt from its string form, so
        // its decimal digits are kept. Example: rate 20 and bomMpNum 2 give 1 - 0.2000 = 0.8000,
        // and 2 / 0.8000 = 2.5000.
        BigDecimal bomMpNum = new BigDecimal(bomStockInVO.getBomMpNum().toString());
        //bomMpNum / (1 - c/100)
        BigDecimal wastageNum = bomMpNum.divide(wastageRate, 4, BigDecimal.ROUND_DOWN);
        //允许库存小数点 4位 且：基本的运算
        // 加法(+)运算都不会发生精度的丢失,BigDecimal的减法(-)、乘法(*)运算一般也不会发生精度丢失。正所谓一般,那就有不一般的时候
        // 除法(除)BigDecimal除法运算提供了包含了四种取舍模式的除法:四舍五入，向上取整，向下取整，以及不取舍。
        // 在用BigDecimal做除法运算时一定要使用这些方法。否则刚刚我们所说的例外情况就可能发生!
        //事先设定的商品数量相乘
        BigDecimal totalWastageNum = stockRealityStockOutVO.getStockNum().multiply(wastageNum);
        // The per-unit quantity is multiplied by the requested stockNum without further rounding:
        // stockNum 3 with 2.5000 gives 7.5000.
        return totalWastageNum;
    }

    /**
     * 计算单位的计算
     */
    protected void calcStockCalculation(StockRealityStockOutVO stockRealityStockOutVO) {
        // Runs last in handle, so it multiplies whatever stockNum the BOM and charging steps left.
        // Example: stockNum 4 with conversionRate 2.5 becomes 10.0. A standard unit (isStandard 1)
        // keeps the quantity as is.
        CalcUnitStockInVO calcUnitStockInVO = stockRealityStockOutVO.getCalcUnitStockInVO();
        if (calcUnitStockInVO == null) {
            return;
        }
        //是标准单位所以不需要换算因子
        if (Objects.equals(calcUnitStockInVO.getIsStandard(), 1)) {
            return;
        }
        //实际出库数量 = cr * os
        BigDecimal stockNum = stockRealityStockOutVO.getStockNum().multiply(calcUnitStockInVO.getConversionRate());
        stockRealityStockOutVO.setStockNum(stockNum);
    }
}
