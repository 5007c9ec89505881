package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.dto.stock.ImWarehouseMpSyncRuleDTO;

import java.util.List;

public interface ImWarehouseMpSyncRuleMapper {

    /**
     * The DTO is both the filter and the row type; nothing matching gives an empty list.
     */
    List<ImWarehouseMpSyncRuleDTO> listWarehouseMpSyncRuleByParam(ImWarehouseMpSyncRuleDTO imWarehouseMpSyncRuleDTO);
}
