/*
 * Declares MyBatis access to store virtual stock configs: a PageHelper-paged search and a list
 * filtered by effective flag and effective time, over the Long-keyed base CRUD.
 */
package com.calvatro.product.business.dao.stock;

import com.github.pagehelper.Page;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.StoreVirtualStockConfigDTO;
import com.calvatro.product.model.po.stock.StoreVirtualStockConfigPO;
import com.calvatro.product.model.vo.stock.QueryStoreVirtualStockConfigVO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StoreVirtualStockConfigMapper extends BaseJdbcMapper<StoreVirtualStockConfigPO, Long> {

    Page<StoreVirtualStockConfigDTO> page(@Param("params") QueryStoreVirtualStockConfigVO params);

    /**
     * effectiveTime is a java.util.Date, so it carries both the date and the time of day into the
     * statement.
     */
    List<StoreVirtualStockConfigDTO> listConfigByEffectiveTime(@Param("isEffective") Integer isEffective,
                                                               @Param("effectiveTime") Date effectiveTime);

}
