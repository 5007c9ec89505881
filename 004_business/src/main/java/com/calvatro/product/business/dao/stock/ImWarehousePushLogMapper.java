/*
 * Lists warehouse push log entries whose push status is in a given list for one company, and
 * updates push status for a list of ids carried in a DTO.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.dto.stock.ImWarehousePushLogDTO;
import com.calvatro.product.model.dto.stock.WarehousePushLogUpdateDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ImWarehousePushLogMapper {
    List<ImWarehousePushLogDTO> listImWarehousePushLogByPushStatus(@Param("pushStatusList") List<Integer> pushStatusList,@Param("companyId") Long companyId);

    /**
     * The ids and the new status travel inside WarehousePushLogUpdateDTO rather than as separate
     * parameters.
     */
    void batchUpdatePushStatusByIdList(WarehousePushLogUpdateDTO warehousePushLogUpdateDTO);
}
