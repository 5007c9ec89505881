/*
 * Declares MyBatis access to brand rows, with a list query and a count that share one BrandDTO
 * filter.
 */
package com.calvatro.product.business.dao.mp.base.brand;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.po.mp.base.BrandPO;

import java.util.List;

/**
 * 品牌信息表(品牌管理)Mapper接口
 */
public interface BrandMapper extends BaseJdbcMapper<BrandPO, Long> {
    List<BrandDTO> listBrandByParam(BrandDTO brand);

    int countBrandByParam(BrandDTO brand);

}
