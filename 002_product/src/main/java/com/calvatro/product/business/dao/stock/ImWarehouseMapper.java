/*
 * Declares MyBatis queries over warehouse rows, taking filters as a map, named parameters, an id
 * list or a request object.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.vo.stock.ImWarehouseVO;

import java.util.List;
import java.util.Map;
import com.calvatro.product.model.dto.stock.ImStoreWarehouseNewDTO;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.github.pagehelper.Page;
import ody.soa.product.request.PhysicalWarehouseQueryRequest;
import org.apache.ibatis.annotations.Param;

/**
 * Typed to ImWarehousePO with a Long key, but listPage returns ImWarehouseVO rather than that row
 * type.
 */
public interface ImWarehouseMapper extends BaseJdbcMapper<ImWarehousePO, Long> {

    /**
     * The condition keys are not named here, so callers must supply whatever keys the mapped SQL
     * reads.
     */
    List<ImWarehouseVO> listPage(Map<String, Object> condition);

    List<ImStoreWarehouseNewDTO> listWarehouse(@Param("storeId") Long storeId, @Param("erpGoodsCode") String erpGoodsCode);

    /**
     * Unlike listPage, the map is bound under the name filters, so the SQL reaches its entries
     * through that name.
     */
    List<ImWarehouseVO> listData(@Param("filters") Map<String, Object> filters);

    /**
     * PageHelper's Page holds paging totals as well as the rows.
     */
    Page<ImWarehouseVO> listByIdsPage(@Param("idList") List<Long> idList);

    List<ImWarehousePO> listByCondition(PhysicalWarehouseQueryRequest data);
}
