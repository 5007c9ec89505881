/*
 * Declares MyBatis queries over warehouse–store relation rows; it extends BaseJdbcMapper typed to
 * ImWarehouseStoreRelationPO with a Long key.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStoreRelationVO;

import java.util.List;
import java.util.Map;

public interface ImWareHouseRelationMapper extends BaseJdbcMapper<ImWarehouseStoreRelationPO, Long> {

    /**
     * Filters arrive as a loose key-value map whose keys are set by the mapped SQL, and rows come
     * back as view objects.
     */
    List<ImWarehouseStoreRelationVO> listPage(Map<String, Object> condition);

}
