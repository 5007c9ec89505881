/*
 * Virtual warehouse stock. It extends the generic base mapper and pairs listByPage with a count on
 * the same view. It updates stock numbers, batch saves views bound as addList, and fetches
 * entities by id within a company.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 虚拟仓库库存Mapper
 *
 */
public interface ImVirtualWarehouseStockMapper extends BaseJdbcMapper<ImVirtualWarehouseStockPO, Long> {
    /**
     * 查询虚拟仓库中商品的库存
     * @param warehouseId
     * @param merchantProductId
     * @param merchantId
     * @param companyId
     * @return
     */
    ImVirtualWarehouseStockVO getByParam(@Param("warehouseId") Long warehouseId, @Param("merchantProductId") Long merchantProductId, @Param("merchantId") Long merchantId, @Param("companyId") Long companyId);
    /**
     * 分页查询虚拟仓库的虚拟仓库列表信息
     * @param vo
     * @return
     */
    List<ImVirtualWarehouseStockVO> listByPage(final ImVirtualWarehouseStockVO vo);

    /**
     * Takes the same view as listByPage, so together they give a page's total and its rows.
     */
    int countByParam(final ImVirtualWarehouseStockVO vo);

    int updateStockNum(ImVirtualWarehouseStockVO vo);

    void batchSave(@Param("addList") List<ImVirtualWarehouseStockVO> addList);

    ImVirtualWarehouseStockPO getById(@Param("id") Long id, @Param("companyId") Long companyId);
}
