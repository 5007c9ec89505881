/*
 * Saves stock alarms, lists arrival notices from a DTO and updates a batch of ids as sent.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.dto.stock.ImStockAlarmDTO;
import com.calvatro.product.model.po.stock.ImStockAlarmPO;
import com.calvatro.product.model.vo.stock.ImStockAlarmVO;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ImStockAlarmMapper {

    int saveImStockAlarm(ImStockAlarmPO imStockAlarm);

    List<ImStockAlarmVO> listArrivalNotice(ImStockAlarmDTO imStockAlarmDTO);

    /**
     * Returns the affected row count for the ids given.
     */
    int updateSendSuccess(@Param("ids") List<Long> ids);
}
