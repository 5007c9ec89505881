/*
 * Declares the inventory header operations: a paged list, a batch delete driven by the DTO, and a
 * save that returns the saved DTO.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImInventoryDTO;

public interface ImInventoryManage {
    PageResult<ImInventoryDTO> listImInventoryPage(ImInventoryDTO imInventoryDTO);

    void batchDeleteImInventoryWithTx(ImInventoryDTO imInventoryDTO);

    ImInventoryDTO saveImInventory(ImInventoryDTO imInventoryDTO);
}
