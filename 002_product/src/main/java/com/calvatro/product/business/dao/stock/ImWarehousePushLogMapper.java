/*
 * Warehouse stock pull log. It saves and updates log entities and finds one log for a warehouse
 * within a company whose status is in a given list.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImWarehousePushLogPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 *  定时拉取仓库库存日志 Mapper 接口
 * </p>
 *
 */

public interface ImWarehousePushLogMapper {

    void saveImWarehousePushLog(ImWarehousePushLogPO imWarehousePushLogPO);

    void updateImWarehousePushLog(ImWarehousePushLogPO imWarehousePushLogPO);

    /**
     * The status list binds as pushStatusList and goes alongside warehouseId and companyId.
     */
    ImWarehousePushLogPO getImWarehousePushLogByWarehouseIdAndPushStatuList(@Param("warehouseId") Long warehouseId, @Param("pushStatusList") List<Integer> pushStatusList, @Param("companyId") Long companyId);
}
