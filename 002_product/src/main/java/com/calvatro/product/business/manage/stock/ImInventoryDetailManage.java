/*
 * Declares the stock-inventory detail operations. These are paged listings that return a
 * PageResult of detail or POS inventory DTOs, and batch save, update and delete of detail rows. It
 * also declares an import of rows from an uploaded file into the inventory given by id, and a step
 * that takes an inventory id together with a status string.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImInventoryDetailDTO;
import com.calvatro.product.model.dto.stock.ImPosInventoryDTO;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface ImInventoryDetailManage {
    PageResult<ImInventoryDetailDTO> listImInventoryDetailPage(ImInventoryDetailDTO imInventoryDetailDTO);

    void batchUpdateImInventoryDetailWithTx(List<ImInventoryDetailDTO> imInventoryDetailList);

    PageResult<ImInventoryDetailDTO> listInventoryMerchantProductPage(ImInventoryDetailDTO imInventoryDetailVO);

    void batchSaveImInventoryDetailWithTx(List<ImInventoryDetailDTO> imInventoryDetailList);

    void batchDeleteImInventoryDetailWithTx(ImInventoryDetailDTO imInventoryDetailVO);

    void batchAddImInventoryDetailWithTx(MultipartFile file, Long inventoryId);

    void imInventoryRealityStockWithTx(Long inventoryId, String status);

    PageResult<ImPosInventoryDTO> listPosInventoryMerchantProductPage(ImPosInventoryDTO imPosInventoryDTO);
}
