/*
 * Implements the stock alarm service over ImStockAlarmMapper. Saving an alarm and marking alarms
 * sent each run in a transaction on the transaction manager bean named transactionManager, while
 * the arrival-notice query runs without one.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.dao.stock.ImStockAlarmMapper;
import com.calvatro.product.business.manage.stock.ImStockAlarmManage;
import com.calvatro.product.model.dto.stock.ImStockAlarmDTO;
import com.calvatro.product.model.po.stock.ImStockAlarmPO;
import com.calvatro.product.model.vo.stock.ImStockAlarmVO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImStockAlarmManageImpl implements ImStockAlarmManage {

    @Resource
    private ImStockAlarmMapper imStockAlarmMapper;

    @Override
    @Transactional("transactionManager")
    public void saveImStockAlarmWithTx(ImStockAlarmPO imStockAlarm) {
        imStockAlarmMapper.saveImStockAlarm(imStockAlarm);
    }

    @Override
    public List<ImStockAlarmVO> listArrivalNotice(ImStockAlarmDTO imStockAlarmDTO) {
        // The DTO reaches the mapper unchanged; no company id or paging is added here.
        return imStockAlarmMapper.listArrivalNotice(imStockAlarmDTO);
    }

    @Override
    @Transactional("transactionManager")
    public void updateSendSuccessWithTx(List<Long> ids) {
        imStockAlarmMapper.updateSendSuccess(ids);
    }
}
