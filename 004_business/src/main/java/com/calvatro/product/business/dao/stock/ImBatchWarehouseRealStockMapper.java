package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImBatchWarehouseRealStockPO;

import java.math.BigDecimal;

import org.apache.ibatis.annotations.Param;

/**
 * 批次仓库真实库存 Mapper
 *
 */
public interface ImBatchWarehouseRealStockMapper extends BaseJdbcMapper<ImBatchWarehouseRealStockPO, Long> {

    /**
     * 库存加
     *
     * @param id
     * @param stockNum
     * @param companyId
     * @return
     */
    int updateByIn(@Param("id") Long id, @Param("stockNum") BigDecimal stockNum, @Param("companyId") Long companyId);

    /**
     * 库存减
     *
     * @param id
     * @param stockNum
     * @param companyId
     * @return
     */
    int updateByOut(@Param("id") Long id, @Param("stockNum") BigDecimal stockNum, @Param("companyId") Long companyId);

    /**
     * 扣减负库存，库存允许为负
     *
     * @param id
     * @param stockNum
     * @param companyId
     * @return
     */
    int updateNegativeByOut(@Param("id") Long id, @Param("stockNum") BigDecimal stockNum, @Param("companyId") Long companyId);
}
