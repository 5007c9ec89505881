/*
 * Shared base for store stock deduction handlers. It parses messages into deduction items and
 * provides the steps that subclasses combine: parameter checks, product and stock lookup, bill
 * checks, stock updates, journal writes and a follow-up notification. Parsing tags each item with
 * process type 3 and snapshots its quantity. A failed check records the error on the item through
 * errorEnum and errMsg. paramValidate and getImVirtualChannelStockInfo then throw a business
 * exception, while billValidate returns false instead. getImVirtualChannelStockInfo fills
 * storeStockId, which getStoreStockBillLog reads, so it must run before billValidate.
 */
package com.calvatro.product.service.mq.stock.store.sync.deduction;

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
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.service.mq.stock.store.sync.IStoreStockSyncManage;
import com.calvatro.product.service.mq.stock.store.sync.StoreStockBatchSyncBase;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @description 虚拟库存批量扣减销量 消费
 **/
public abstract class AbstractStoreStockBatchDeduction extends StoreStockBatchSyncBase<StockVirtualDeductionVO> implements IStoreStockSyncManage<StockVirtualDeductionVO>  {


   private static final Logger logger = LoggerFactory.getLogger(AbstractStoreStockBatchDeduction.class);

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

   @Override
   public List<StockVirtualDeductionVO> parseContent(String content) {
      // Uses the JSON parsing inherited from StoreStockBatchSyncBase.
      List<StockVirtualDeductionVO> stockVirtualDeductionList = this.parseContent(content, StockVirtualDeductionVO.class);
      for (StockVirtualDeductionVO stockVirtualDeduction : stockVirtualDeductionList) {
         //处理类型：扣减
         stockVirtualDeduction.setProcessType(3);
         // The snapshot keeps the message quantity so StoreStockSyncManage.batchConsumer can copy
         // it back into stockNum after batch handling.
         stockVirtualDeduction.setSnapshotStockNum(stockVirtualDeduction.getStockNum());
      }
      return stockVirtualDeductionList;
   }

   /**
    * Runs bean validation on the item, then checks that billType is one of STORE_FREEZE_BILL_TYPE.
    * On any failure it marks PARAM_EXCEPTION with the message and throws code 105000, so the
    * caller stops handling this item.
    */
   protected void paramValidate(StockVirtualDeductionVO stockVirtualDeduction){
      String errMsg = ValidatorUtil.validator(stockVirtualDeduction);
      // A bad billType replaces any validator message, so when both checks fail only the bill type
      // message is recorded.
      if (!StockTypeConstant.STORE_FREEZE_BILL_TYPE.contains(stockVirtualDeduction.getBillType())) {
         errMsg = "billType: 单据类型不正确";
      }
      if (StringUtils.isNotEmpty(errMsg)) {
         stockVirtualDeduction.setErrorEnum(OmsStockErrorEnum.PARAM_EXCEPTION);
         stockVirtualDeduction.setErrMsg(errMsg);
         throw OdyExceptionFactory.businessException("105000");
      }
   }

   /**
    * Finds the store product by item id and copies merchant, product, company, stock level and
    * code onto the item. It then loads the stock row by item id, warehouse id and warehouse type.
    * A missing product throws 105012 and missing stock throws 105218, each after marking the
    * matching error on the item.
    */
   protected ImVirtualChannelStockVO getImVirtualChannelStockInfo(StockVirtualDeductionVO stockVirtualDeduction){
      //校验商品信息
      MerchantProductBaseDTO storeMp = storeMpInfoManage.getStoreMerchantProductByItemId(stockVirtualDeduction.getItemId());
      if (storeMp == null) {
         setErrMsg(stockVirtualDeduction, OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION);
         throw OdyExceptionFactory.businessException("105012");
      }
      stockVirtualDeduction.setMerchantId(storeMp.getMerchantId());
      stockVirtualDeduction.setMerchantProductId(storeMp.getMerchantProductId());
      stockVirtualDeduction.setCompanyId(storeMp.getCompanyId());
      stockVirtualDeduction.setStockLevel(storeMp.getStockLevel());
      stockVirtualDeduction.setCode(storeMp.getCode());
      //校验库存信息
      ImVirtualChannelStockVO imVirtualChannelStockVO = stockManage.getStoreStockByItemIdAndWarehouseId(new StockQueryDTO(stockVirtualDeduction.getItemId(), stockVirtualDeduction.getWarehouseId(), stockVirtualDeduction.getWarehouseType()));
      if (imVirtualChannelStockVO == null) {
         setErrMsg(stockVirtualDeduction, OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
         throw OdyExceptionFactory.businessException("105218");
      }
      // getStoreStockBillLog reads this id when it builds the bill log lookup, which is why this
      // method has to run first.
      stockVirtualDeduction.setStoreStockId(imVirtualChannelStockVO.getId());
      return imVirtualChannelStockVO;
   }

   /**
    * Runs three checks in order and stops at the first failure, recording that error and returning
    * false rather than throwing: the message is not a duplicate, a bill log exists, and the total
    * deducted stays within the frozen quantity.
    */
   protected boolean billValidate(StockVirtualDeductionVO stockVirtualDeduction){
      //幂等校验
      int messageCount = imVirtualChannelFreezeJournalRecordManage.getFreezeJournalRecordCountByMessageId(stockVirtualDeduction.getMessageId(), stockVirtualDeduction.getBillType(), SystemContext.getCompanyId());
      if (messageCount > 0) {
         setErrMsg(stockVirtualDeduction, OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION);
         logger.error("messageId:{} billCode:{} 库存解冻 该消息已经消费过 storeProductId:{}", stockVirtualDeduction.getMessageId(), stockVirtualDeduction.getBillCode(), stockVirtualDeduction.getItemId());
         return false;
      }
      //获取库存流水
      ImStoreStockBillLogPO imStoreStockBillLog = getStoreStockBillLog(stockVirtualDeduction);
      // The bill log found with the probe from getStoreStockBillLog supplies deductionStockNum,
      // the frozen quantity this deduction draws against.
      ImStoreStockBillLogPO imStoreStockBill = imStoreStockBillLogManage.getImStoreStockBillLog(imStoreStockBillLog);
      if (imStoreStockBill == null) {
         logger.error("messageId:{} billCode:{} 库存扣减 库存事务单据未空 storeProductId:{}", stockVirtualDeduction.getMessageId(), stockVirtualDeduction.getBillCode(), stockVirtualDeduction.getItemId());
         setErrMsg(stockVirtualDeduction, OmsStockErrorEnum.STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION);
         return false;
      }
      //校验扣减的库存数量（已扣减数量 + 当前扣减数量） 不能大于 冻结（预占）的数量
      BigDecimal sumNum = imVirtualChannelFreezeJournalRecordManage.getTotalReleaseNumByBillCode(stockVirtualDeduction.getBillCode(), stockVirtualDeduction.getBillType(), 3, SystemContext.getCompanyId());
      sumNum = sumNum == null ? BigDecimal.ZERO : sumNum;
      // Equal is allowed. For example, with 10 frozen and 6 already deducted, a new quantity of 4
      // gives 10 and passes, while 5 gives 11 and is rejected.
      if (sumNum.add(stockVirtualDeduction.getStockNum()).compareTo(imStoreStockBill.getDeductionStockNum()) > 0) {
         logger.error("messageId:{} billCode:{} 库存扣减 扣减的库存数量大于冻结的数量 sumNum:{} storeProductId:{}", stockVirtualDeduction.getMessageId(), stockVirtualDeduction.getBillCode(), sumNum, stockVirtualDeduction.getItemId());
         setErrMsg(stockVirtualDeduction, OmsStockErrorEnum.DEDUCTION_STOCK_INSUFFICIENT_EXCEPTION);
         return false;
      }

      return true;
   }

   /**
    * Builds the lookup object from storeStockId, billCode, billType and the current message
    * quantity; storeStockId is only set once getImVirtualChannelStockInfo has run.
    */
   protected ImStoreStockBillLogPO getStoreStockBillLog(StockVirtualDeductionVO stockVirtualDeduction){
      ImStoreStockBillLogPO imStoreStockBillLog = new ImStoreStockBillLogPO();
      imStoreStockBillLog.setStoreStockId(stockVirtualDeduction.getStoreStockId());
      imStoreStockBillLog.setBillCode(stockVirtualDeduction.getBillCode());
      imStoreStockBillLog.setBillType(stockVirtualDeduction.getBillType());
      imStoreStockBillLog.setDeductionStockNum(stockVirtualDeduction.getStockNum());
      return imStoreStockBillLog;
   }

   /**
    * Passes the third-party product code, warehouse id and item id to the mapping manager and
    * returns its answer.
    */
   public Boolean hasWarehouse(StockVirtualDeductionVO stockVirtualDeduction) {
      return productThirdCodeMappingManage.hasWarehouse(stockVirtualDeduction.getThirdMerchantProductCode(), stockVirtualDeduction.getWarehouseId(), stockVirtualDeduction.getItemId());
   }

   public void thirdProductCodeStockDeductionWithTx(StockVirtualDeductionVO stockVirtualDeduction) {
      productThirdCodeMappingManage.thirdProductCodeStockDeductionWithTx(stockVirtualDeduction);
   }

   /**
    * Warehouse-level and store-level deductions each delegate to their own StockManage method.
    */
   protected void updateWarehouseStoreStockDeduction(StockVirtualDeductionVO stockVirtualDeduction){
      stockManage.batchWarehouseStoreStockDeductionWithTx(stockVirtualDeduction);
   }

   protected void updateStoreStockDeduction(StockVirtualDeductionVO stockVirtualDeduction){
      stockManage.batchStoreStockDeductionWithTx(stockVirtualDeduction);
   }

   /**
    * Send failures are logged and swallowed, so a deduction that was already applied is not turned
    * into an item error because the notification failed.
    */
   protected void notifyVirtualStockDeduction(StockVirtualDeductionVO stockVirtualDeduction) {
      //库存扣减之后，发送虚拟库存扣减通知消息
      try {
         ProduceUtil.sendMq(MqProduceTopicEnum.STOCK_INFORM_VIR_STOCK_DEDUCTION_PRO_MQ, stockVirtualDeduction);
      } catch (Exception e) {
         OdyExceptionFactory.log(e);
         logger.error("handle().notifyVirtualStockDeduction() error:",e);
      }
   }

   /**
    * After the journal record is saved, its id is read back and stored on the item.
    */
   protected void addStoreStockRecordInfoBath(StockVirtualDeductionVO stockVirtualDeduction, ImVirtualChannelStockVO imVirtualChannelStock){
      ImVirtualChannelFreezeJournalRecordPO virtualChannelFreezeJournalRecord = getStoreStockRecordInfo(stockVirtualDeduction, imVirtualChannelStock);
      imVirtualChannelFreezeJournalRecordManage.saveImVirtualChannelFreezeJournalRecordWithTx(virtualChannelFreezeJournalRecord);
      stockVirtualDeduction.setVirtualFreezeJournalRecordId(virtualChannelFreezeJournalRecord.getId());
   }

   /**
    * Location, merchant and channel fields come from the stock row, while bill, message, quantity
    * and third-party code come from the item. The messageId and billType written here are what
    * billValidate's duplicate check counts.
    */
   protected ImVirtualChannelFreezeJournalRecordPO getStoreStockRecordInfo(StockVirtualDeductionVO stockVirtualDeduction, ImVirtualChannelStockVO imVirtualChannelStockVO){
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

      imVirtualChannelFreezeJournalRecord.setBillType(stockVirtualDeduction.getBillType());
      imVirtualChannelFreezeJournalRecord.setBillCode(stockVirtualDeduction.getBillCode());
      imVirtualChannelFreezeJournalRecord.setMessageId(stockVirtualDeduction.getMessageId());
      imVirtualChannelFreezeJournalRecord.setStockNum(stockVirtualDeduction.getStockNum());
      imVirtualChannelFreezeJournalRecord.setThirdMerchantProductCode(stockVirtualDeduction.getThirdMerchantProductCode());

      // Process type 3 matches the value set during parsing and the one billValidate sums against
      // the frozen quantity.
      imVirtualChannelFreezeJournalRecord.setProcessType(3);
      imVirtualChannelFreezeJournalRecord.setVirRecordStatus("1");
      imVirtualChannelFreezeJournalRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
      imVirtualChannelFreezeJournalRecord.setUpdateTime(new Timestamp(System.currentTimeMillis()));

      return imVirtualChannelFreezeJournalRecord;
   }

   /**
    * Unlike the setErrMsg in StoreStockSyncManage, this overwrites any error already on the item.
    */
   private void setErrMsg(StockVirtualDeductionVO stockVirtualDeduction, OmsStockErrorEnum errEnum) {
      stockVirtualDeduction.setErrorEnum(errEnum);
      stockVirtualDeduction.setErrMsg(errEnum.getErrMsg());
   }
}
