/*
 * Warehouse product sync rules, mirroring the virtual-warehouse variant. Batch add and update are
 * bound as list, and there are key-based delete and lookups, a count and list pair, and a DTO
 * filter query.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.vo.stock.ImWarehouseMpSyncRuleVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.dto.stock.ImWarehouseMpSyncRuleDTO;

public interface ImWarehouseMpSyncRuleMapper {

    void batchAdd(@Param("list") List<ImWarehouseMpSyncRuleVO> list);

    void batchUpdate(@Param("list") List<ImWarehouseMpSyncRuleVO> vtMpSyncRuleList);

    void  deleteByKey(ImWarehouseMpSyncRuleVO vtMpSyncRuleQO);

    List<ImWarehouseMpSyncRuleVO> listByKey(ImWarehouseMpSyncRuleVO vtMpSyncRuleQO);

    List<ImWarehouseMpSyncRuleVO> listByKeyList(ImWarehouseMpSyncRuleVO vtMpSyncRuleQO);

    /**
     * Returns a boxed Integer for the same view that list below takes.
     */
    Integer count(ImWarehouseMpSyncRuleVO param);

    List<ImWarehouseMpSyncRuleVO> list(ImWarehouseMpSyncRuleVO param);


    List<ImWarehouseMpSyncRuleDTO> listWarehouseMpSyncRuleByParam(ImWarehouseMpSyncRuleDTO imWarehouseMpSyncRuleDTO);
}
