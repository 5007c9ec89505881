/*
 * Mapper for ImWarehouseMerchantPO rows keyed by Long ids, adding to BaseJdbcMapper one delete
 * whose argument is bound as "id".
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImWarehouseMerchantPO;
import org.apache.ibatis.annotations.Param;

public interface ImWarehouseMerchantMapper extends BaseJdbcMapper<ImWarehouseMerchantPO, Long> {

    int deleteByWarehouseId(@Param("id") Long id);
}
