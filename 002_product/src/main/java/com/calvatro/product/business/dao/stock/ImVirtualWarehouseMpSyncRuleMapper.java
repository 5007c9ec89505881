/*
 * Virtual warehouse product sync rules. Lists bound as list are added and updated in batches, and
 * a key view drives both delete and lookup. A count and list pair serves filtered queries, and
 * rules can be listed per store and product.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.vo.stock.ImVirtualWarehouseMpSyncRuleVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.dto.stock.ImVirtualWarehouseMpSyncRuleDTO;

public interface ImVirtualWarehouseMpSyncRuleMapper{

    void batchAdd(@Param("list") List<ImVirtualWarehouseMpSyncRuleVO> list);

    void batchUpdate(@Param("list") List<ImVirtualWarehouseMpSyncRuleVO> vtMpSyncRuleList);

    void  deleteByKey(ImVirtualWarehouseMpSyncRuleVO vtMpSyncRuleQO);

    List<ImVirtualWarehouseMpSyncRuleVO> listByKey(ImVirtualWarehouseMpSyncRuleVO vtMpSyncRuleQO);


    /**
     * Returns a boxed Integer for the same view filter that list below takes.
     */
    Integer count(ImVirtualWarehouseMpSyncRuleVO param);

    List<ImVirtualWarehouseMpSyncRuleVO> list(ImVirtualWarehouseMpSyncRuleVO param);

    List<ImVirtualWarehouseMpSyncRuleVO> listByStoreId(@Param("storeId") Long storeId, @Param("mpId") Long mpId);


    /**
     * Returns DTOs from a DTO filter, apart from the view-based queries above.
     */
    List<ImVirtualWarehouseMpSyncRuleDTO> listVirWarehouseMpSyncRuleByParam(ImVirtualWarehouseMpSyncRuleDTO imVirtualWarehouseMpSyncRuleDTO);
}
