package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockBillLogPO;

import java.math.BigDecimal;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 仓库商品单据流水明细 Mapper 接口
 * </p>
 *
 */
public interface ImWarehouseStockBillLogMapper {

    /**
     * 保存单据流水
     * @param billLog
     */
    void saveImWarehouseStockBillLog(ImWarehouseStockBillLogPO billLog);

    /**
     * 释放库存，更新单据商品记录，数据库中的录未解锁的数量=实际库存变动数量
     * @param companyId
     * @param stockId
     * @param billCode
     * @param billType
     * @param stockNum
     */
    int updateImWarehouseStockBillLogByUnFreeze(@Param("companyId") Long companyId, @Param("stockId")Long stockId,
                                                @Param("billCode")String billCode, @Param("billType")String billType,
                                                @Param("stockNum")BigDecimal stockNum);

    /**
     * 扣减库存，更新数据库记录，该单据已扣库存=该单据已锁数量 - 扣减数量
     * @param companyId
     * @param stockId
     * @param billCode
     * @param billType
     * @param stockNum
     * @return
     */
    int updateImWarehouseStockBillLogByDeduction(@Param("companyId") Long companyId, @Param("stockId")Long stockId,
                                                 @Param("billCode")String billCode, @Param("billType")String billType,
                                                 @Param("stockNum")BigDecimal stockNum);

    /**
     * 根据单据编码、库存id、单据类型查询商品流水
     * @param companyId
     * @param stockId
     * @param billCode
     * @param billType
     * @param stockNum
     * @return
     */
    ImWarehouseStockBillLogPO getImWarehouseStockBillLogPO(@Param("companyId") Long companyId,
                                                           @Param("stockId")Long stockId,
                                                           @Param("billCode")String billCode,
                                                           @Param("billType")String billType,
                                                           @Param("stockNum")BigDecimal stockNum);
}
