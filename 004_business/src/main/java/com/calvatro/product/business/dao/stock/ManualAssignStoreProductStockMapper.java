/*
 * MyBatis mapper for manually assigned store product stock rows: it inherits generic CRUD keyed by
 * Long and adds one batch lookup driven by task keys.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.assign.fixed.ManualAssignStoreProductStockPO;
import com.calvatro.product.model.vo.stock.assign.TaskFreezeStockVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ManualAssignStoreProductStockMapper extends BaseJdbcMapper<ManualAssignStoreProductStockPO, Long> {

    /**
     * The whole key list is bound under the name taskKeyList, so the SQL iterates it by that name.
     */
    List<ManualAssignStoreProductStockPO> listManualAssignStoreProductStock(@Param("taskKeyList") List<TaskFreezeStockVO.Key> taskKeyList);

}
