/*
 * Base class for store stock freeze handlers. Each message is parsed into freeze objects and its
 * parameters are checked. The store product and stock row are resolved, filling the freeze object
 * in place. Idempotency and the freeze ceiling are then checked against the stock bill log. The
 * freeze is applied through store stock or the third-product-code mapping, a freeze journal record
 * is saved, and an MQ notification is sent. Later steps read fields set by earlier ones, so
 * getStockMap must run before billValidate. Failures are recorded on the freeze object through
 * setErrMsg, and some also throw a business exception.
 */
package com.calvatro.product.service.mq.stock.store.sync.freeze;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.stock.ImStoreStockBillLogManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.business.manage.stock.ProductThirdCodeMappingManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.ValidatorUtil;
import com.calvatro.product.model.constant.stock.StockTypeConstant;
import com.calvatro.product.model.dto.stock.StockQueryDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelFreezeJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.service.mq.stock.store.sync.IStoreStockSyncManage;
import com.calvatro.product.service.mq.stock.store.sync.StoreStockBatchSyncBase;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractStoreStockBatchFreeze extends StoreStockBatchSyncBase<StockVirtualFreezeVO> implements IStoreStockSyncManage<StockVirtualFreezeVO> {

    private static final Logger logger =  LoggerFactory.getLogger(AbstractStoreStockBatchFreeze.class);

    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    @Autowired
    private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;

    @Autowired
    private ImStoreStockBillLogManage imStoreStockBillLogManage;

    @Autowired
    private ProductThirdCodeMappingManage productThirdCodeMappingManage;

    @Autowired
    private StockManage stockManage;

    /**
     * Every parsed entry gets processType 1, and its snapshot stock number is copied from the
     * requested stockNum before any processing can change it.
     */
    @Override
    public List<StockVirtualFreezeVO> parseContent(String content) {
        List<StockVirtualFreezeVO> stockVirtualFreezeList = parseContent(content,StockVirtualFreezeVO.class);
        for(StockVirtualFreezeVO stockVirtualFreeze : stockVirtualFreezeList) {
            stockVirtualFreeze.setProcessType(1);
            stockVirtualFreeze.setSnapshotStockNum(stockVirtualFreeze.getStockNum());
        }
        return stockVirtualFreezeList;
    }

    /**
     * Validator errors and the bill-type check share one message. When the bill type is not in
     * STORE_FREEZE_BILL_TYPE, its message replaces any validator message. PARAM_EXCEPTION is set
     * on the object before throwing, so the caller can still read the reason.
     */
    public void paramValidate(StockVirtualFreezeVO stockVirtualFreeze) {
        String errMsg = ValidatorUtil.validator(stockVirtualFreeze);
        if (!StockTypeConstant.STORE_FREEZE_BILL_TYPE.contains(stockVirtualFreeze.getBillType())) {
            errMsg = "billType: 单据类型不正确";
        }
        if (StringUtils.isNotEmpty(errMsg)) {
            stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.PARAM_EXCEPTION);
            stockVirtualFreeze.setErrMsg(errMsg);
            throw OdyExceptionFactory.businessException("105000");
        }
    }

    /**
     * This returns the single stock row, not a map. Before returning, it copies stock level,
     * merchant, company and code from the store merchant product onto the freeze object. It throws
     * 105012 when the product is missing and 105218 when no stock row matches item, warehouse id
     * and warehouse type.
     */
    protected ImVirtualChannelStockVO getStockMap(StockVirtualFreezeVO stockVirtualFreeze) {
        MerchantProductBaseDTO storeMp = storeMpInfoManage.getStoreMerchantProductByItemId(stockVirtualFreeze.getItemId());
        if (storeMp == null) {
            setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION);
            throw OdyExceptionFactory.businessException("105012");
        }
        stockVirtualFreeze.setStockLevel(storeMp.getStockLevel());
        stockVirtualFreeze.setMerchantId(storeMp.getMerchantId());
        stockVirtualFreeze.setMerchantProductId(storeMp.getMerchantProductId());
        stockVirtualFreeze.setCompanyId(storeMp.getCompanyId());
        stockVirtualFreeze.setCode(storeMp.getCode());
        ImVirtualChannelStockVO imVirtualChannelStockVO = stockManage.getStoreStockByItemIdAndWarehouseId(new StockQueryDTO(stockVirtualFreeze.getItemId(),stockVirtualFreeze.getWarehouseId(),stockVirtualFreeze.getWarehouseType()));
        if (imVirtualChannelStockVO == null) {
            setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
            throw OdyExceptionFactory.businessException("105218");
        }
        // The store stock id set here is what getStoreStockBillLog uses later to find the bill
        // log.
        stockVirtualFreeze.setStoreStockId(imVirtualChannelStockVO.getId());
        logger.info("messageId:{} billCode:{} 库存冻结 冻结前店铺库存信息：{}", stockVirtualFreeze.getMessageId(), stockVirtualFreeze.getBillCode(), JSON.toJSONString(stockVirtualFreeze));
        return imVirtualChannelStockVO;
    }

    /**
     * Runs three checks in order and returns false, never throws, after setting the matching error
     * on the freeze object.
     */
    protected boolean billValidate(StockVirtualFreezeVO stockVirtualFreeze) {
        // Any earlier journal record with the same messageId, billType and current company counts
        // as already consumed, so redelivered messages stop here.
        int messageCount = imVirtualChannelFreezeJournalRecordManage.getFreezeJournalRecordCountByMessageId(stockVirtualFreeze.getMessageId(), stockVirtualFreeze.getBillType(), SystemContext.getCompanyId());
        if (messageCount > 0) {
            logger.error("messageId:{} billCode:{} 库存冻结 该消息已经消费过 storeProductId:{}", stockVirtualFreeze.getMessageId(), stockVirtualFreeze.getBillCode(), stockVirtualFreeze.getItemId());
            setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION);
            return false;
        }
        // The lookup key is the store stock id, bill code and bill type, with the requested
        // quantity in the un-freeze field. A missing bill log rejects the message.
        ImStoreStockBillLogPO imStoreStockBillLog = getStoreStockBillLog(stockVirtualFreeze);
        ImStoreStockBillLogPO imStoreStockBill = imStoreStockBillLogManage.getImStoreStockBillLog(imStoreStockBillLog);
        if (imStoreStockBill == null) {
            logger.error("messageId:{} billCode:{} 库存冻结 库存事务单据未空 storeProductId:{}", stockVirtualFreeze.getMessageId(), stockVirtualFreeze.getBillCode(), stockVirtualFreeze.getItemId());
            setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION);
            return false;
        }
        // A null sum, meaning no earlier records, is treated as zero.
        BigDecimal sumNum = imVirtualChannelFreezeJournalRecordManage.getTotalReleaseNumByBillCode(stockVirtualFreeze.getBillCode(), stockVirtualFreeze.getBillType(), 1, SystemContext.getCompanyId());
        sumNum = sumNum == null ? BigDecimal.ZERO : sumNum;
        // Rejects only when the new total exceeds the bill's freeze number. With a bill freeze of
        // 10 and an earlier sum of 7, a request of 4 gives 11 and is rejected, while a request of
        // 3 gives exactly 10 and passes.
        if (sumNum.add(stockVirtualFreeze.getStockNum()).compareTo(imStoreStockBill.getFreezeStockNum()) > 0) {
            logger.error("messageId:{} billCode:{} 库存冻结 冻结的库存数量大于事务单据冻结的数量 sumNum:{} storeProductId:{}", stockVirtualFreeze.getMessageId(), stockVirtualFreeze.getBillCode(),sumNum, stockVirtualFreeze.getItemId());
            setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.STOCK_FREEZE_NUM_EXCEPTION);
            return false;
        }
        return true;
    }

    protected ImStoreStockBillLogPO getStoreStockBillLog(StockVirtualFreezeVO stockVirtualFreeze) {
        ImStoreStockBillLogPO imStoreStockBillLog = new ImStoreStockBillLogPO();
        imStoreStockBillLog.setStoreStockId(stockVirtualFreeze.getStoreStockId());
        imStoreStockBillLog.setBillCode(stockVirtualFreeze.getBillCode());
        imStoreStockBillLog.setBillType(stockVirtualFreeze.getBillType());
        imStoreStockBillLog.setUnFreezeStockNum(stockVirtualFreeze.getStockNum());
        return imStoreStockBillLog;
    }

    /**
     * Reuses the batch freeze with a one-element list and a one-element set of item ids.
     */
    protected void updateStockVirtualFreeze(StockVirtualFreezeVO stockVirtualFreeze) {
        stockManage.batchStoreStockFreezeWithTx(Lists.newArrayList(stockVirtualFreeze), Sets.newHashSet(stockVirtualFreeze.getItemId()));
    }

    /**
     * Chooses the freeze path from the third merchant product code, the warehouse id and the item
     * id.
     */
    public Boolean hasWarehouse(StockVirtualFreezeVO stockVirtualFreeze) {
        return productThirdCodeMappingManage.hasWarehouse(stockVirtualFreeze.getThirdMerchantProductCode(),stockVirtualFreeze.getWarehouseId(),stockVirtualFreeze.getItemId());
    }

    protected void updateThirdProductCodeStockFreezeWithTx(StockVirtualFreezeVO stockVirtualFreeze) {
        productThirdCodeMappingManage.thirdProductCodeStockFreezeWithTx(stockVirtualFreeze, Sets.newHashSet(stockVirtualFreeze.getItemId()));
    }

    /**
     * Saves a one-record list through the batch save, so single and batch freezes share one
     * persistence call.
     */
    protected void addStoreStockRecordInfoBath(StockVirtualFreezeVO stockVirtualFreeze,ImVirtualChannelStockVO imVirtualChannelStock) {
        ArrayList<ImVirtualChannelFreezeJournalRecordPO> imVirtualChannelFreezeJournalRecordPOS = new ArrayList<>();
        ImVirtualChannelFreezeJournalRecordPO imVirtualChannelFreezeJournalRecord = new ImVirtualChannelFreezeJournalRecordPO();
        setImVirtualChannelFreezeJournalRecord(stockVirtualFreeze, imVirtualChannelFreezeJournalRecord,imVirtualChannelStock);
        imVirtualChannelFreezeJournalRecordPOS.add(imVirtualChannelFreezeJournalRecord);
        imVirtualChannelFreezeJournalRecordManage.saveImVirtualChannelFreezeJournalRecordBathWithTx(imVirtualChannelFreezeJournalRecordPOS);
    }

    /**
     * Store, warehouse, merchant, product and channel fields come from the stock row. Bill,
     * message, quantity and third code come from the freeze message. processType 1 matches the
     * value set in parseContent.
     */
    private void setImVirtualChannelFreezeJournalRecord(StockVirtualFreezeVO stockVirtualFreeze,ImVirtualChannelFreezeJournalRecordPO imVirtualChannelFreezeJournalRecord,ImVirtualChannelStockVO imVirtualChannelStockVO) {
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
        imVirtualChannelFreezeJournalRecord.setBillType(stockVirtualFreeze.getBillType());
        imVirtualChannelFreezeJournalRecord.setBillCode(stockVirtualFreeze.getBillCode());
        imVirtualChannelFreezeJournalRecord.setMessageId(stockVirtualFreeze.getMessageId());
        imVirtualChannelFreezeJournalRecord.setStockNum(stockVirtualFreeze.getStockNum());
        imVirtualChannelFreezeJournalRecord.setThirdMerchantProductCode(stockVirtualFreeze.getThirdMerchantProductCode());
        imVirtualChannelFreezeJournalRecord.setProcessType(1);
        imVirtualChannelFreezeJournalRecord.setVirRecordStatus("1");
        // The create and update times are built from two separate clock reads, so they can differ
        // slightly.
        imVirtualChannelFreezeJournalRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
        imVirtualChannelFreezeJournalRecord.setUpdateTime(new Timestamp(System.currentTimeMillis()));
    }

    /**
     * The company id is overwritten with the one from SystemContext, replacing the one copied from
     * the store product. Send failures are logged and swallowed, so the caller sees no exception
     * even when the notification is not sent.
     */
    protected void notifyVirtualStockFreeze(StockVirtualFreezeVO stockVirtualFreeze) {
        stockVirtualFreeze.setCompanyId(SystemContext.getCompanyId());
        try {
            logger.info("messageId:{} billCode:{} 库存冻结 mq通知拟合仓冻结 参数 topic:{} msg:{}", stockVirtualFreeze.getMessageId(), stockVirtualFreeze.getBillCode(),MqProduceTopicEnum.STOCK_INFORM_VIR_STOCK_FREEZE_PRO_MQ,JSON.toJSONString(stockVirtualFreeze));
            String messageId = ProduceUtil.sendMq(MqProduceTopicEnum.STOCK_INFORM_VIR_STOCK_FREEZE_PRO_MQ,stockVirtualFreeze);
            logger.info("messageId:{} billCode:{} 库存冻结 mq通知拟合仓冻结 结果 topic:{} messageId:{}", stockVirtualFreeze.getMessageId(), stockVirtualFreeze.getBillCode(),MqProduceTopicEnum.STOCK_INFORM_VIR_STOCK_FREEZE_PRO_MQ,messageId);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("messageId:{} billCode:{} 库存冻结 mq通知拟合仓冻结服务 异常 topic:{} errMsg:{}", stockVirtualFreeze.getMessageId(), stockVirtualFreeze.getBillCode(), MqProduceTopicEnum.STOCK_INFORM_VIR_STOCK_FREEZE_PRO_MQ,e.getMessage());
        }
    }

    /**
     * Stores the enum together with its own message text, so the error code and the message always
     * agree.
     */
    @Override
    protected void setErrMsg(StockVirtualBaseVO stockVirtualFreeze, OmsStockErrorEnum errEnum) {
        stockVirtualFreeze.setErrorEnum(errEnum);
        stockVirtualFreeze.setErrMsg(errEnum.getErrMsg());
    }
}
