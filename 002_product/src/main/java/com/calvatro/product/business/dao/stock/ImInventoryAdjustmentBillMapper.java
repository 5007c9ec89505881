/*
 * Inventory adjustment bill headers. It extends the generic base mapper for the bill entity.
 * Entities are saved and inserted, while updates, listings and counts go through the bill view.
 * One bill can be fetched by id within a company, and caller-supplied select text runs with named
 * query values.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillPO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import java.util.Map;

/**
 * <p>
 * 库存调整基本表 Mapper 接口
 * </p>
 *
 */
public interface ImInventoryAdjustmentBillMapper extends BaseJdbcMapper<ImInventoryAdjustmentBillPO, Long> {

    void saveAndBill(ImInventoryAdjustmentBillPO imInventoryAdjustmentBillPO);

    List<ImInventoryAdjustmentBillVO> listAndBillByPage(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO);

    /**
     * Returns a list of Long values rather than a single int, unlike countIaBillByBillCode below.
     */
    List<Long> countIaBillByParam(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO);

    ImInventoryAdjustmentBillVO getIaBillById(@Param("id") Long id, @Param("companyId") Long companyId);

    int countIaBillByBillCode(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO);

    void updateImInventoryAdjustmentBill(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO);


    /**
     * 插入
     * @param imInventoryAdjustmentBillPO
     */
    void insert(ImInventoryAdjustmentBillPO imInventoryAdjustmentBillPO);

    /**
     * The select text binds as selectSql and its values bind as query. Each row comes back as a
     * map from column to value.
     */
    List<Map<String,Object>> listMapBySql(@Param("selectSql") String selectSql, @Param("query") Map<String, Object> query);
}
