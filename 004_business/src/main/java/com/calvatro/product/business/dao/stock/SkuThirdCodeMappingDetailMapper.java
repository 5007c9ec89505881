/*
 * Maps SKUs to third-party product codes per warehouse. It looks up detail rows by code, third
 * code and warehouse, applies freeze and deduction quantities to one row by id within a company,
 * and overwrites a row's third-party stock from a PO. It also deletes rows by id list and lists
 * detail VOs for a DTO filter, with generic operations from BaseJdbcMapper.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;
import com.calvatro.product.model.dto.stock.SkuThirdCodeMappingDetailDTO;
import com.calvatro.product.model.vo.stock.SkuThirdCodeMappingDetailVO;

/**
 * <p>
 * 第三方商品映射表 Mapper 接口
 * </p>
 *
 */
@Repository
public interface SkuThirdCodeMappingDetailMapper extends BaseJdbcMapper<SkuThirdCodeMappingDetailPO, Long> {

    /**
     * Returns a list, so a code, third code and warehouse combination may yield several rows or
     * none.
     */
    List<SkuThirdCodeMappingDetailPO> getSkuThirdCodeMappingDetailByParam(@Param("code") String code, @Param("thirdProductCode") String thirdProductCode, @Param("warehouseId") Long warehouseId);

    /**
     * MyBatis returns the affected-row count, so a result of 0 means the row was not updated.
     */
    int updateByFreeze(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id, @Param("companyId") Long companyId);

    int updateByDeduction(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id, @Param("companyId") Long companyId);

    int updateThirdStockNumById(SkuThirdCodeMappingDetailPO mappingDetailPO);


   void deleteByIds(List<Long> ids);



   List<SkuThirdCodeMappingDetailVO> getSkuThirdCodeMappingDetailList(SkuThirdCodeMappingDetailDTO skuThirdCodeMappingDetailDTO);
}
