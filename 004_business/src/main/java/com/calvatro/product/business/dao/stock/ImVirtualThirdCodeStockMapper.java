package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;

import java.math.BigDecimal;

import org.apache.ibatis.annotations.Param;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * Freeze, release and deduction each have a separate negative-stock variant. All return the rows
 * matched, so 0 means no row with that id and companyId.
 */
public interface ImVirtualThirdCodeStockMapper extends BaseJdbcMapper<ImVirtualThirdCodeStockPO, Long>{

    /**
     * One row by warehouse, merchant product, third code and company; null when absent, and an
     * exception if several match.
     */
    ImVirtualThirdCodeStockPO getByParam(@Param("warehouseId") Long warehouseId, @Param("merchantProductId") Long merchantProductId,@Param("thirdProductCode") String thirdProductCode, @Param("companyId") Long companyId);

    /**
     * Keyed by id and companyId together; null when absent.
     */
    default ImVirtualThirdCodeStockPO get(@Param("id") Long id,  @Param("companyId") Long companyId) {
        return get(new com.calvatro.db.mybatis.QueryParam<ImVirtualThirdCodeStockPO>().eq("id", id).eq("companyId", companyId));
    }

    /**
     * 冻结库存
     * @param freezeStockNum 冻结数量
     * @param companyId
     * @param id
     * @return
     */
    int updateFreezeStockNum(@Param("freezeStockNum") BigDecimal freezeStockNum, @Param("companyId") Long companyId, @Param("id") Long id);


    /**
     * 冻结负库存
     * @param freezeStockNum 冻结数量
     * @param companyId
     * @param id
     * @return
     */
    int updateNegativeFreezeStockNum(@Param("freezeStockNum") BigDecimal freezeStockNum, @Param("companyId") Long companyId, @Param("id") Long id);

    /**
     * 释放库存
     * @param stockNum
     * @param id
     * @param companyId
     * @return
     */
    int updateUnFreezeNum(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id, @Param("companyId") Long companyId);

    /**
     * 释放负库存
     * @param stockNum
     * @param id
     * @param companyId
     * @return
     */
    int updateNegativeUnFreezeNum(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id, @Param("companyId") Long companyId);


    /**
     * 扣减库存
     * @param stockNum
     * @param id
     * @param companyId
     * @return
     */
    int updateDeductionNum(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id, @Param("companyId") Long companyId);

    /**
     * 扣减负库存
     * @param stockNum
     * @param id
     * @param companyId
     * @return
     */
    int updateNegativeDeductionNum(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id, @Param("companyId") Long companyId);
}
