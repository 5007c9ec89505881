/*
 * Declares MyBatis lookups of manually assigned store-product stock rows. It adds two list queries
 * to the Long-keyed base CRUD: one by a collection of third product codes and one by task keys.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.assign.fixed.ManualAssignStoreProductStockPO;
import com.calvatro.product.model.vo.stock.assign.TaskFreezeStockVO;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ManualAssignStoreProductStockMapper extends BaseJdbcMapper<ManualAssignStoreProductStockPO, Long> {

    List<ManualAssignStoreProductStockPO> listByThirdProductCode(@Param("thirdProductCodeList") Collection<String> thirdProductCodeList);

    /**
     * Each TaskFreezeStockVO.Key in taskKeyList is one lookup key, and full rows come back.
     */
    List<ManualAssignStoreProductStockPO> listManualAssignStoreProductStock(@Param("taskKeyList") List<TaskFreezeStockVO.Key> taskKeyList);

}
