/*
 * Declares one update that takes a DataImportConfigItemVO and returns an int.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.vo.DataImportConfigItemVO;

public interface DataImportConfigItemMapper {

    int updateByTitleAndConfigId(DataImportConfigItemVO dataImportConfigItemVO);
}
