/*
 * SKU third-party code mapping details. It extends the generic base mapper, lists detail views by
 * a DTO filter, deletes by an id list, and looks up product third codes by code and warehouse.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.SkuThirdCodeMappingDetailDTO;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.vo.ProductThirdCodeVO;
import com.calvatro.product.model.vo.stock.SkuThirdCodeMappingDetailVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SkuThirdCodeMappingDetailMapper extends BaseJdbcMapper<SkuThirdCodeMappingDetailPO, Long> {


   List<SkuThirdCodeMappingDetailVO> getSkuThirdCodeMappingDetailList(SkuThirdCodeMappingDetailDTO skuThirdCodeMappingDetailDTO);

   void deleteByIds(List<Long> ids);

   List<ProductThirdCodeVO> selectProductThirdCode(@Param("code") String code, @Param("warehouseId") Long warehouseId);
}
