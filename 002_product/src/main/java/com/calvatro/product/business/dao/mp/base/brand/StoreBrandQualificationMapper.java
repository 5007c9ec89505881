/*
 * Declares one lookup of store brand qualifications, which takes a StoreBrandQualificationDTO as
 * filter and returns matching DTOs, on a mapper keyed by StoreBrandQualificationPO with Long ids.
 */
package com.calvatro.product.business.dao.mp.base.brand;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.StoreBrandQualificationDTO;
import com.calvatro.product.model.po.mp.StoreBrandQualificationPO;

import java.util.List;

public interface StoreBrandQualificationMapper extends BaseJdbcMapper<StoreBrandQualificationPO,Long>{

    /**
     * 查询商户品牌资质列表
     *
     * @param req
     * @return
     */
    List<StoreBrandQualificationDTO> listStoreBrandQualification(StoreBrandQualificationDTO req);
}
