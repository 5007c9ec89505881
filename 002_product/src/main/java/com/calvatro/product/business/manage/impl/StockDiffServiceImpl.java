/*
 * Rebuilds freeze journal records from store stock bill logs and triggers stock calibration for
 * products listed by the diff queries. stockDiffRetry pages through the bill logs that match the
 * request, turns each page into journal rows and batch-saves them until a query comes back empty.
 * calibrationStock runs a B2C pass keyed by third product code, an O2O pass keyed by merchant
 * product id, or both, depending on which id lists the request carries. Each pass first copies a
 * product's deletion bill logs into journal rows, then calls FreezeStockCalibrateManage for that
 * product. assemblyJournalRecordPOList is the conversion that both flows share.
 */
package com.calvatro.product.business.manage.impl;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelFreezeJournalRecordMapper;
import com.calvatro.product.business.manage.StockDiffService;
import com.calvatro.product.business.manage.stock.FreezeStockCalibrateManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.ImStoreStockBillLogDTO;
import com.calvatro.product.model.dto.StockDiffJobReq;
import com.calvatro.product.model.po.stock.ImVirtualChannelFreezeJournalRecordPO;
import com.calvatro.product.model.vo.stock.DiffStockVO;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StockDiffServiceImpl implements StockDiffService {
    public static final String STOCK_CAN_MINUS = "sysSource.stock.can.minus";

    @Autowired
    private ImStoreStockBillLogMapper billLogMapper;
    @Autowired
    private ImVirtualChannelFreezeJournalRecordMapper journalRecordMapper;
    @Autowired
    private FreezeStockCalibrateManage freezeStockCalibrateManage;

    /**
     * Same mapper type as billLogMapper; the two calibration passes use this field for their
     * deletion-log lookups.
     */
    @Autowired
    private ImStoreStockBillLogMapper imStoreStockBillLogMapper;

    private final Logger logger = LoggerFactory.getLogger(StockDiffServiceImpl.class);


    /**
     * The loop ends only when listByCondition returns an empty page. The request object is changed
     * between pages, so after the call the caller's req holds the last advanced minId.
     */
    @Override
    public void stockDiffRetry(StockDiffJobReq req) {
        logger.info("流水补增:" + JSON.toJSONString(req));
        boolean flag = true;
        int count = 0;
        while (flag) {
            long start = System.currentTimeMillis();
            List<ImStoreStockBillLogDTO> billLogPOList = billLogMapper.listByCondition(req);
            if (CollectionUtils.isEmpty(billLogPOList)) {
                flag = false;
                continue;
            }
            // get() always has a value here because the empty page was handled above. Example: a
            // page with ids 101 to 150 sets minId to 150, and the next listByCondition call
            // receives 150.
            Long maxId = billLogPOList.stream().max(Comparator.comparing(ImStoreStockBillLogDTO::getId)).get().getId();
            //每次设置最大ID，防止卡在同一条数据里面
            req.setMinId(maxId);

            int addCount = 0;
            // A failure while building or saving a page is logged and counts as zero rows added.
            // minId has already moved forward, so the loop goes on to the next page instead of
            // repeating this one.
            try {
                List<ImVirtualChannelFreezeJournalRecordPO> journalRecordPOList = assemblyJournalRecordPOList(billLogPOList);
                journalRecordMapper.saveBath(journalRecordPOList);
                addCount = journalRecordPOList.size();
            } catch (Exception e) {
                logger.info("写入流水表异常:{},{}", e.getMessage(), e);
            }
            // count totals the journal rows that were saved, while the per-page log reports bill
            // logs read, so the two differ whenever a page fails.
            count += addCount;
            logger.info("流水补增处理,本次处理数量{},耗时{}ms", billLogPOList.size(), System.currentTimeMillis() - start);
        }
        logger.info("流水补增处理完成,共处理数据{}", count);
    }

    @Override
    public void calibrationStock(StockDiffJobReq req) {
        // If only third codes are given, only B2C runs; if only merchant product ids are given,
        // only O2O runs. If both lists are given, or both are empty, B2C and then O2O run with
        // whatever lists the request holds.
        if (CollUtil.isEmpty(req.getMerchantProductIdList()) && CollUtil.isNotEmpty(req.getThirdProductCodeList())) {
            this.calibationB2CStock(req);
        } else if (CollUtil.isNotEmpty(req.getMerchantProductIdList()) && CollUtil.isEmpty(req.getThirdProductCodeList())) {
            this.calibationO2OStock(req);
        } else {
            this.calibationB2CStock(req);
            this.calibationO2OStock(req);
        }
    }

    private void calibationO2OStock(StockDiffJobReq req){

        // Each returned diff row leads to one product's journal backfill and one calibrate call; a
        // null or empty result does nothing.
        List<DiffStockVO> diffList = billLogMapper.diffMerchantProductStockByBillLog(req.getMerchantProductIdList());
        if (CollUtil.isNotEmpty(diffList)) {
            for (DiffStockVO diffStock : diffList) {
                // 扫描指定商家商品是否有删除库存的流水单据
                List<ImStoreStockBillLogDTO> imStoreStockBillLogList = imStoreStockBillLogMapper.listDeletionStockJournalRecordByThirdCode(null, diffStock.getMerchantProductId(), null);
                // Deletion logs are looked up by merchant product id alone, with the third code
                // and last argument null. They are saved as journal rows before the calibrate call
                // for the same product.
                if (CollUtil.isNotEmpty(imStoreStockBillLogList)) {
                    List<ImVirtualChannelFreezeJournalRecordPO> imVirtualChannelFreezeJournalRecordList = assemblyJournalRecordPOList(imStoreStockBillLogList);
                    journalRecordMapper.saveBath(imVirtualChannelFreezeJournalRecordList);
                }

                freezeStockCalibrateManage.storeProductFreezeCalibrateByBillLogWithNewTx(diffStock.getMerchantProductId());
            }
        }
    }
    private void calibationB2CStock(StockDiffJobReq req){

        // Mirror of the O2O pass keyed by third product code: the deletion lookup gets the code
        // and a null merchant product id, and calibration is called per code.
        List<DiffStockVO> diffList = billLogMapper.diffThirdCodeStockByBillLog(req.getThirdProductCodeList());
        if (CollUtil.isNotEmpty(diffList)) {
            for (DiffStockVO diffStock : diffList) {
                // 扫描指定商家商品是否有删除库存的流水单据
                List<ImStoreStockBillLogDTO> imStoreStockBillLogList = imStoreStockBillLogMapper.listDeletionStockJournalRecordByThirdCode(diffStock.getThirdProductCode(), null, null);
                if (CollUtil.isNotEmpty(imStoreStockBillLogList)) {
                    List<ImVirtualChannelFreezeJournalRecordPO> imVirtualChannelFreezeJournalRecordList = assemblyJournalRecordPOList(imStoreStockBillLogList);
                    journalRecordMapper.saveBath(imVirtualChannelFreezeJournalRecordList);
                }

                freezeStockCalibrateManage.thirdProductCodeStockCalibrateByBillLogWithNewTx(diffStock.getThirdProductCode());
            }
        }
    }

    /**
     * 装配流水数据
     *
     * @param billLogPOList
     * @return
     */
    private List<ImVirtualChannelFreezeJournalRecordPO> assemblyJournalRecordPOList(List<ImStoreStockBillLogDTO> billLogPOList) {
        // Returns an empty list for null or empty input; otherwise one journal record per bill
        // log, in the same order.
        List<ImVirtualChannelFreezeJournalRecordPO> journalRecordPOList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(billLogPOList)) {
            for (ImStoreStockBillLogDTO billLogDTO : billLogPOList) {
                Integer processType = billLogDTO.getProcessType();
                BigDecimal stockNum = billLogDTO.getStockNum();
                // now is taken once per record, so each new row starts with equal createTime and
                // updateTime.
                Date now = new Date();
                ImVirtualChannelFreezeJournalRecordPO imVirtualChannelFreezeJournalRecord = new ImVirtualChannelFreezeJournalRecordPO();

                // The row id and the messageId are separate fresh UUIDs. The messageId is not
                // copied from the bill log, so converting the same log twice gives distinct
                // records.
                imVirtualChannelFreezeJournalRecord.setId(UuidUtils.getUuid());
                imVirtualChannelFreezeJournalRecord.setStoreStockId(billLogDTO.getStoreStockId());
                imVirtualChannelFreezeJournalRecord.setItemId(billLogDTO.getItemId());

                imVirtualChannelFreezeJournalRecord.setStoreId(billLogDTO.getStoreId());
                imVirtualChannelFreezeJournalRecord.setStoreName(billLogDTO.getStoreName());
                imVirtualChannelFreezeJournalRecord.setStoreCode(billLogDTO.getStoreCode());

                imVirtualChannelFreezeJournalRecord.setWarehouseId(billLogDTO.getWarehouseId());
                imVirtualChannelFreezeJournalRecord.setWarehouseName(billLogDTO.getWarehouseName());
                imVirtualChannelFreezeJournalRecord.setWarehouseCode(billLogDTO.getWarehouseCode());

                imVirtualChannelFreezeJournalRecord.setProductId(billLogDTO.getProductId());
                imVirtualChannelFreezeJournalRecord.setMerchantId(billLogDTO.getMerchantId());
                imVirtualChannelFreezeJournalRecord.setMerchantProductId(billLogDTO.getMerchantProductId());

                imVirtualChannelFreezeJournalRecord.setChannelCode(billLogDTO.getChannelCode());
                imVirtualChannelFreezeJournalRecord.setBillType(billLogDTO.getBillType());
                imVirtualChannelFreezeJournalRecord.setBillCode(billLogDTO.getBillCode());
                imVirtualChannelFreezeJournalRecord.setMessageId(String.valueOf(UuidUtils.getUuid()));
                imVirtualChannelFreezeJournalRecord.setStockNum(stockNum);
                imVirtualChannelFreezeJournalRecord.setThirdMerchantProductCode(billLogDTO.getThirdMerchantProductCode());
                imVirtualChannelFreezeJournalRecord.setProcessType(processType);
                // New journal rows start with virRecordStatus "0" and isAvailable 1; the other
                // fields are copied one for one from the bill log.
                imVirtualChannelFreezeJournalRecord.setVirRecordStatus("0");
                imVirtualChannelFreezeJournalRecord.setCreateTime(now);
                imVirtualChannelFreezeJournalRecord.setUpdateTime(now);
                imVirtualChannelFreezeJournalRecord.setIsAvailable(1);

                journalRecordPOList.add(imVirtualChannelFreezeJournalRecord);
            }
        }
        return journalRecordPOList;
    }
}
