/*
 * Declares two overloads of store product batch creation: one takes the task rows and a stock
 * calculation flag, and the other a single DTO. Both return a list of task rows.
 */
package com.calvatro.product.business.manage.operation;

import com.calvatro.product.model.dto.operation.BatchCreateStoreProductDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;

import java.util.List;

/**
 * Creates store products from the rows of an import task.
 */
public interface BatchCreateManage {

    List<ImportTaskDetailDTO> batchCreateStoreProductWithTx(List<ImportTaskDetailDTO> dispatchList, Integer stockCalculateFlag);

    List<ImportTaskDetailDTO> batchCreateStoreProductWithTx(BatchCreateStoreProductDTO batchCreateStoreProductDTO);
}
