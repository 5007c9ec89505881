package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.dto.stock.ImStockAlarmDTO;
import com.calvatro.product.model.po.stock.ImStockAlarmPO;
import com.calvatro.product.model.vo.stock.ImStockAlarmVO;

import java.util.List;

/**
 * Stock alarm records. In the shown implementation saving runs in a transaction, while listing
 * arrival notices does not.
 */
public interface ImStockAlarmManage {

    /**
     * 保存iM库存提醒信息
     * @param imStockAlarm
     */
    void saveImStockAlarmWithTx(ImStockAlarmPO imStockAlarm);


    /**
     * 查询商品到货提醒
     * @param imStockAlarmVO
     * @return
     */
    List<ImStockAlarmVO> listArrivalNotice(ImStockAlarmDTO imStockAlarmVO);

    /**
     * Marks the alarms as sent (isSend 1).
     */
    void updateSendSuccessWithTx(List<Long> ids);
}
