/*
 * Lists the virtual warehouse sync rules that match the fields of an
 * ImVirtualWarehouseMpSyncRuleDTO used as the filter.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.dto.stock.ImVirtualWarehouseMpSyncRuleDTO;

import java.util.List;

public interface ImVirtualWarehouseMpSyncRuleMapper {

    List<ImVirtualWarehouseMpSyncRuleDTO> listVirWarehouseMpSyncRuleByParam(ImVirtualWarehouseMpSyncRuleDTO imVirtualWarehouseMpSyncRuleDTO);

}
