/*
 * Declares MyBatis access to safety stock configs per warehouse and third product code. It offers
 * a paged search, lookup by id, lookup by warehouse list and code, deletion by ids with the acting
 * user name, and a batch lookup by keys, over the Long-keyed base CRUD.
 */
package com.calvatro.product.business.dao.stock;

import com.github.pagehelper.Page;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.ThirdProductSafetyStockConfigDTO;
import com.calvatro.product.model.po.stock.ThirdCodeSafetyStockConfigPO;
import com.calvatro.product.model.vo.stock.ThirdCodeSafetyStockConfigVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ThirdCodeSafetyStockConfigMapper extends BaseJdbcMapper<ThirdCodeSafetyStockConfigPO, Long> {

    /**
     * Page totals are filled only when PageHelper.startPage runs on the calling thread just before
     * this call.
     */
    Page<ThirdCodeSafetyStockConfigVO> page(@Param("param") ThirdProductSafetyStockConfigDTO param);

    ThirdCodeSafetyStockConfigVO getConfigById(@Param("id") Long id);

    List<ThirdCodeSafetyStockConfigVO> getConfigByThirdCode(@Param("warehouseIdList") List<Long> warehouseIdList, @Param("thirdProductCode") String thirdProductCode);

    int deleteByIds(List<Long> idList, @Param("updateUsername") String updateUsername);

    /**
     * Each ThirdProductSafetyStockConfigDTO.Key in the list is one lookup key, bound as list.
     */
    List<ThirdCodeSafetyStockConfigVO> listByWarehouseIdAndThirdProductCode(@Param("list") List<ThirdProductSafetyStockConfigDTO.Key> keyList);
}
