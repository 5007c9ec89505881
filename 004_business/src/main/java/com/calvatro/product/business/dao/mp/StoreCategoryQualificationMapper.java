/*
 * Extends the base mapper whose entity is StoreCategoryQualificationPO with one list query.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.StoreBrandQualificationDTO;
import com.calvatro.product.model.po.mp.StoreCategoryQualificationPO;
import java.util.List;

/**
 * Store category qualifications: the shared statements, and the qualification list.
 */
public interface StoreCategoryQualificationMapper extends BaseJdbcMapper<StoreCategoryQualificationPO, Long> {

    /**
     * Filter and result are both StoreBrandQualificationDTO, not the category PO the base mapper
     * uses.
     */
    List<StoreBrandQualificationDTO> listStoreCategoryQualification(StoreBrandQualificationDTO brandDTO);
}
