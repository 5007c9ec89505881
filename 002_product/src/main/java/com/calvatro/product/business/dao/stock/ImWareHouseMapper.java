package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImWarehouse;
import com.calvatro.product.model.vo.stock.ImWarehouseVO;

import java.util.List;
import java.util.Map;

/**
 * Typed to ImWarehouse with a Long key, but listPage returns ImWarehouseVO rather than that row
 * type.
 */
public interface ImWareHouseMapper extends BaseJdbcMapper<ImWarehouse, Long> {

    /**
     * Condition map keys bind to the MyBatis statement mapped to this method.
     */
    List<ImWarehouseVO> listPage(Map<String, Object> condition);

}
