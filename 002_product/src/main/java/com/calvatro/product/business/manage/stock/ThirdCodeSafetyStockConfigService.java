/*
 * Declares paging, saving, deleting by a list of ids and looking up the safety stock configs tied
 * to third-party codes. Save and delete report their outcome as a boolean, and every lookup
 * returns VO views.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.stock.ThirdProductSafetyStockConfigDTO;
import com.calvatro.product.model.vo.stock.ThirdCodeSafetyStockConfigVO;

import java.util.List;

public interface ThirdCodeSafetyStockConfigService {

    PageVO<ThirdCodeSafetyStockConfigVO> page(ThirdProductSafetyStockConfigDTO query);

    boolean save(ThirdProductSafetyStockConfigDTO config);

    boolean deleteByIds(List<Long> ids);

    ThirdCodeSafetyStockConfigVO getConfigById(Long id);

    List<ThirdCodeSafetyStockConfigVO> getConfigByThirdCode(List<Long> ids, String code);
}
