/*
 * Declares the warehouse inventory operations: a paged stock lookup, a batch stock change applied
 * from a list of inventory DTOs, and a paged list of inventory records.
 */
package com.calvatro.product.business.manage.stock.warehouse;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImInventoryDTO;
import com.calvatro.product.model.dto.stock.InventoryRecodeOutDTO;
import com.calvatro.product.model.dto.stock.InventoryWarehouseStockMpDTO;
import com.calvatro.product.model.dto.stock.InventoryWarehouseStockMpOutDTO;

import java.util.List;

public interface InventoryManage {
    /**
     * Returns one page of warehouse stock entries, with all filters read from the given DTO.
     */
    PageResult<InventoryWarehouseStockMpOutDTO> listWarehouseStockMpByStoreIdPage(InventoryWarehouseStockMpDTO inventoryWarehouseStockMpDTO);

    /**
     * 直接出入库或库存调整
     * @param imInventoryDTOList
     */
    void addInventoryBillAndConfirmStockWithTx(List<ImInventoryDTO> imInventoryDTOList);

    /**
     * Takes the same DTO type as the batch change, here as the query for record history.
     */
    PageResult<InventoryRecodeOutDTO> listInventoryRecodeByMpIdPage(ImInventoryDTO imInventoryDTO);
}
