/*
 * Contract for persisting one prepared combination-product import batch.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.CombineImportDTO;

public interface CombineMpImportManage {
    void creatCombineMpWithTx(CombineImportDTO combineImportDTO);
}
