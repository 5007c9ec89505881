package com.calvatro.product.business.manage.operation;

import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;

import java.util.List;

/**
 * Changes store product prices from the rows of an import task.
 */
public interface PriceModifyManage {

    List<ImportTaskDetailDTO> modifyPriceWithTx(List<ImportTaskDetailDTO> data, String operatorName);
}
