/*
 * Shared base for the store stock unfreeze handlers: it parses message content into
 * StockVirtualUnFreezeVO entries and supplies the steps a subclass runs in order, namely
 * paramValidate, getImVirtualChannelStockInfo, billValidate, one of the unfreeze updates,
 * addStoreStockRecordInfoBath and notifyVirtualStockUnFreeze. Failures write an OmsStockErrorEnum
 * and message onto the entry itself; parameter, product and stock failures then throw, while bill
 * failures return false. getImVirtualChannelStockInfo must run before billValidate, because it
 * sets the storeStockId that the bill log lookup reads. The journal records saved at the end are
 * what billValidate counts for later messages, both per messageId and per billCode.
 */
package com.calvatro.product.service.mq.stock.store.sync.unfreeze;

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
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;
import com.calvatro.product.service.mq.stock.store.sync.IStoreStockSyncManage;
import com.calvatro.product.service.mq.stock.store.sync.StoreStockBatchSyncBase;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractStoreStockBatchUnFreeze extends StoreStockBatchSyncBase<StockVirtualUnFreezeVO> implements IStoreStockSyncManage<StockVirtualUnFreezeVO> {

    private static final Logger logger = LoggerFactory.getLogger(AbstractStoreStockBatchUnFreeze.class);

    /**
     * Supplies the store merchant product, looked up by item id, whose merchant fields are copied
     * onto the entry.
     */
    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    /**
     * Used both to count earlier journal records for the same message or bill and to save the
     * record of this unfreeze.
     */
    @Autowired
    private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;

    /**
     * Holds the stock bill log that an unfreeze must match and whose unFreezeStockNum caps the
     * total released.
     */
    @Autowired
    private ImStoreStockBillLogManage imStoreStockBillLogManage;

    /**
     * Backs hasWarehouse and the third-product-code unfreeze.
     */
    @Autowired
    private ProductThirdCodeMappingManage productThirdCodeMappingManage;

    /**
     * Provides the channel stock lookup and both unfreeze updates.
     */
    @Autowired
    private StockManage stockManage;

    /**
     * Each parsed entry gets processType 2 and a snapshot equal to its requested stockNum before
     * any validation runs, so the snapshot keeps the quantity as received.
     */
    @Override
    public List<StockVirtualUnFreezeVO> parseContent(String content) {
        List<StockVirtualUnFreezeVO> stockVirtualUnFreezeList = parseContent(content, StockVirtualUnFreezeVO.class);
        //添加基础数据
        for (StockVirtualUnFreezeVO stockVirtualUnFreeze : stockVirtualUnFreezeList) {
            stockVirtualUnFreeze.setProcessType(2);
            stockVirtualUnFreeze.setSnapshotStockNum(stockVirtualUnFreeze.getStockNum());
        }
        return stockVirtualUnFreezeList;
    }

    /**
     * 入参参数校验
     *
     * @param stockVirtualUnFreeze
     */
    protected void paramValidate(StockVirtualUnFreezeVO stockVirtualUnFreeze){
        //校验参数
        String errMsg = ValidatorUtil.validator(stockVirtualUnFreeze);
        // A billType outside STORE_FREEZE_BILL_TYPE replaces any validator message, so only the
        // bill type error is reported when both fail.
        if(!StockTypeConstant.STORE_FREEZE_BILL_TYPE.contains(stockVirtualUnFreeze.getBillType())){
            errMsg = "billType: 单据类型不正确";
        }
        // The error enum and text are set on the entry before the throw, so whoever catches the
        // exception can still read why the entry failed.
        if(StringUtils.isNotEmpty(errMsg)){
            stockVirtualUnFreeze.setErrorEnum(OmsStockErrorEnum.PARAM_EXCEPTION);
            stockVirtualUnFreeze.setErrMsg(errMsg);
            throw OdyExceptionFactory.businessException("105000");
        }
    }

    /**
     * 获取 虚拟渠道商品信息 补充 对象参数
     * @param stockVirtualUnFreeze
     */
    protected ImVirtualChannelStockVO getImVirtualChannelStockInfo(StockVirtualUnFreezeVO stockVirtualUnFreeze){
        //获取商品信息
        MerchantProductBaseDTO storeMp = storeMpInfoManage.getStoreMerchantProductByItemId(stockVirtualUnFreeze.getItemId());
        // With no store product for the item, the entry is marked PRODUCT_NOT_EXISTS_EXCEPTION and
        // processing stops with a business exception.
        if(storeMp == null){
            setErrMsg(stockVirtualUnFreeze, OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION);
            throw OdyExceptionFactory.businessException("105012");
        }
        // Stock level, merchant, merchant product, company and code are copied onto the entry, so
        // the later update and the outgoing message carry them.
        stockVirtualUnFreeze.setStockLevel(storeMp.getStockLevel());
        stockVirtualUnFreeze.setMerchantId(storeMp.getMerchantId());
        stockVirtualUnFreeze.setMerchantProductId(storeMp.getMerchantProductId());
        stockVirtualUnFreeze.setCompanyId(storeMp.getCompanyId());
        stockVirtualUnFreeze.setCode(storeMp.getCode());

        //获取库存信息
        ImVirtualChannelStockVO imVirtualChannelStockVO = stockManage.getStoreStockByItemIdAndWarehouseId(new StockQueryDTO(stockVirtualUnFreeze.getItemId(), stockVirtualUnFreeze.getWarehouseId(), stockVirtualUnFreeze.getWarehouseType()));
        // The stock row is looked up by item id, warehouse id and warehouse type; if none is found
        // the entry is marked STOCK_NOT_EXISTS_EXCEPTION and a business exception is thrown.
        if(imVirtualChannelStockVO == null){
            setErrMsg(stockVirtualUnFreeze, OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
            throw OdyExceptionFactory.businessException("105218");
        }
        // storeStockId has to be set here because getStoreStockBillLog reads it when billValidate
        // builds the bill lookup.
        stockVirtualUnFreeze.setStoreStockId(imVirtualChannelStockVO.getId());
        return imVirtualChannelStockVO;
    }

    /**
     * 单据校验
     *
     * @param stockVirtualUnFreeze
     * @return
     */
    protected boolean billValidate(StockVirtualUnFreezeVO stockVirtualUnFreeze){
        //1.校验该单据消息是否已经过了
        int messageCount = imVirtualChannelFreezeJournalRecordManage.getFreezeJournalRecordCountByMessageId(stockVirtualUnFreeze.getMessageId(), stockVirtualUnFreeze.getBillType(), SystemContext.getCompanyId());
        // Any existing journal record for this messageId and billType in the current company
        // counts as already consumed, so the entry is marked IDEMPOTENT_CHECK_EXCEPTION and
        // refused without throwing.
        if(messageCount > 0){
            logger.error("messageId:{} billCode:{} 库存解冻 该消息已经消费过 storeProductId:{}", stockVirtualUnFreeze.getMessageId(), stockVirtualUnFreeze.getBillCode(), stockVirtualUnFreeze.getItemId());
            setErrMsg(stockVirtualUnFreeze, OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION);
            return false;
        }
        // The lookup key is built from storeStockId, billCode, billType and the requested
        // quantity.
        ImStoreStockBillLogPO imStoreStockBillLog =  getStoreStockBillLog(stockVirtualUnFreeze);
        ImStoreStockBillLogPO imStoreStockBill =  imStoreStockBillLogManage.getImStoreStockBillLog(imStoreStockBillLog);
        if(imStoreStockBill == null){
            logger.error("messageId:{} billCode:{} 库存解冻 库存事务单据未空 storeProductId:{}", stockVirtualUnFreeze.getMessageId(), stockVirtualUnFreeze.getBillCode(), stockVirtualUnFreeze.getItemId());
            setErrMsg(stockVirtualUnFreeze, OmsStockErrorEnum.STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION);
            return false;
        }
        //2.判断 解冻的库存数量 是否 大于 锁的数量
        BigDecimal sumNum = imVirtualChannelFreezeJournalRecordManage.getTotalReleaseNumByBillCode(stockVirtualUnFreeze.getBillCode(), stockVirtualUnFreeze.getBillType(), 2, SystemContext.getCompanyId());
        // A null total, such as when nothing was released yet for the bill, is treated as zero.
        sumNum = sumNum == null ? BigDecimal.ZERO : sumNum;
        // Earlier releases plus this request may not exceed the bill's unFreezeStockNum: with 3
        // already released and 6 on the bill, a request of 4 gives 7 and is refused, while a
        // request of 3 reaches exactly 6 and passes.
        if(sumNum.add(stockVirtualUnFreeze.getStockNum()).compareTo(imStoreStockBill.getUnFreezeStockNum()) > 0){
            logger.error("messageId:{} billCode:{} 库存解冻 解冻的库存数量大于冻结的数量 sumNum:{} storeProductId:{}", stockVirtualUnFreeze.getMessageId(), stockVirtualUnFreeze.getBillCode(),  sumNum, stockVirtualUnFreeze.getItemId());
            setErrMsg(stockVirtualUnFreeze, OmsStockErrorEnum.UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
            return false;
        }
        return true;
    }

    /**
     * 库存事务单据 po对象
     *
     * @param stockVirtualUnFreeze
     * @return
     */
    protected ImStoreStockBillLogPO getStoreStockBillLog(StockVirtualUnFreezeVO stockVirtualUnFreeze){
        ImStoreStockBillLogPO imStoreStockBillLog = new ImStoreStockBillLogPO();
        // The requested quantity is placed in unFreezeStockNum of the lookup object together with
        // the stock, bill code and bill type keys.
        imStoreStockBillLog.setStoreStockId(stockVirtualUnFreeze.getStoreStockId());
        imStoreStockBillLog.setBillCode(stockVirtualUnFreeze.getBillCode());
        imStoreStockBillLog.setBillType(stockVirtualUnFreeze.getBillType());
        imStoreStockBillLog.setUnFreezeStockNum(stockVirtualUnFreeze.getStockNum());
        return imStoreStockBillLog;
    }

    /**
     * 无仓库存 判断自由仓库 与 供货信息是否一致
     *
     * @param stockVirtualUnFreeze
     * @return
     */
    public Boolean hasWarehouse(StockVirtualUnFreezeVO stockVirtualUnFreeze){
        // The Boolean is returned unchanged from the mapping call, keyed by third merchant product
        // code, warehouse id and item id.
        return productThirdCodeMappingManage.hasWarehouse(stockVirtualUnFreeze.getThirdMerchantProductCode(),
                stockVirtualUnFreeze.getWarehouseId(), stockVirtualUnFreeze.getItemId());
    }

    /**
     * 无仓库存 解冻
     *
     * @param stockVirtualUnFreeze
     */
    public void thirdProductCodeStockUnFreezeWithTx(StockVirtualUnFreezeVO stockVirtualUnFreeze){
        // Unlike the two update helpers below, this one is public and goes through the third-code
        // mapping instead of StockManage.
        productThirdCodeMappingManage.thirdProductCodeStockUnFreezeWithTx(stockVirtualUnFreeze);
    }

    /**
     * 有仓库 解冻
     *
     * @param stockVirtualUnFreeze
     */
    protected void updateWarehouseStoreStockUnFreeze(StockVirtualUnFreezeVO stockVirtualUnFreeze){
        // The has-warehouse handler calls this update; updateStoreStockUnFreeze below is the
        // StockManage alternative.
        stockManage.batchWarehouseStoreStockUnFreezeWithTx(stockVirtualUnFreeze);
    }

    /**
     * 无仓库 解冻
     *
     * @param stockVirtualUnFreeze
     */
    protected void updateStoreStockUnFreeze(StockVirtualUnFreezeVO stockVirtualUnFreeze){
        stockManage.batchStoreStockUnFreezeWithTx(stockVirtualUnFreeze);
    }

    /**
     * 记录虚拟渠道库存解冻路径
     *
     * @param stockVirtualUnFreeze
     * @param imVirtualChannelStockVO
     */
    protected void addStoreStockRecordInfoBath(StockVirtualUnFreezeVO stockVirtualUnFreeze, ImVirtualChannelStockVO imVirtualChannelStockVO){
        //获取对象
        ImVirtualChannelFreezeJournalRecordPO virtualChannelFreezeJournalRecord = getStoreStockRecordInfo(stockVirtualUnFreeze, imVirtualChannelStockVO);
        // After saving, the record id is copied onto the entry, so the entry refers to its journal
        // row when it is sent on.
        imVirtualChannelFreezeJournalRecordManage.saveImVirtualChannelFreezeJournalRecordWithTx(virtualChannelFreezeJournalRecord);
        stockVirtualUnFreeze.setVirtualFreezeJournalRecordId(virtualChannelFreezeJournalRecord.getId());
    }

    /**
     * 生成 虚拟渠道 记录对象
     * @param stockVirtualUnFreeze
     * @param imVirtualChannelStockVO
     */
    protected ImVirtualChannelFreezeJournalRecordPO getStoreStockRecordInfo(StockVirtualUnFreezeVO stockVirtualUnFreeze, ImVirtualChannelStockVO imVirtualChannelStockVO){
        ImVirtualChannelFreezeJournalRecordPO imVirtualChannelFreezeJournalRecord = new ImVirtualChannelFreezeJournalRecordPO();
        // Store, warehouse, product, merchant and channel fields come from the channel stock row,
        // while bill, message, quantity and third merchant product code come from the entry.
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

        imVirtualChannelFreezeJournalRecord.setBillType(stockVirtualUnFreeze.getBillType());
        imVirtualChannelFreezeJournalRecord.setBillCode(stockVirtualUnFreeze.getBillCode());
        imVirtualChannelFreezeJournalRecord.setMessageId(stockVirtualUnFreeze.getMessageId());

        imVirtualChannelFreezeJournalRecord.setStockNum(stockVirtualUnFreeze.getStockNum());
        imVirtualChannelFreezeJournalRecord.setThirdMerchantProductCode(stockVirtualUnFreeze.getThirdMerchantProductCode());
        // Every unfreeze record gets processType 2 and status "1", and both timestamps are set to
        // the current time.
        imVirtualChannelFreezeJournalRecord.setProcessType(2);
        imVirtualChannelFreezeJournalRecord.setVirRecordStatus("1");
        imVirtualChannelFreezeJournalRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
        imVirtualChannelFreezeJournalRecord.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        return imVirtualChannelFreezeJournalRecord;
    }

    /**
     * 同步虚拟渠道解冻库存
     *
     * @param stockVirtualUnFreeze
     */
    protected void notifyVirtualStockUnFreeze(StockVirtualUnFreezeVO stockVirtualUnFreeze){
        // A send failure is logged and swallowed, so the unfreeze and journal already saved stay
        // in place and the handler finishes normally.
        try{
            ProduceUtil.sendMq(MqProduceTopicEnum.STOCK_INFORM_VIR_STOCK_UNFREEZE_PRO_MQ, stockVirtualUnFreeze);
        }catch (Exception e){
            OdyExceptionFactory.log(e);
            logger.error("handle().notifyVirtualStockUnFreeze() error:", e);
        }
    }

    /**
     * 设置错误信息
     *
     * @param stockVirtualUnFreeze
     * @param errEnum
     */
    private void setErrMsg(StockVirtualUnFreezeVO stockVirtualUnFreeze, OmsStockErrorEnum errEnum){
        // Stores the enum's own message text, whereas paramValidate can store a custom text such
        // as the bill type error.
        stockVirtualUnFreeze.setErrorEnum(errEnum);
        stockVirtualUnFreeze.setErrMsg(errEnum.getErrMsg());
    }

}
