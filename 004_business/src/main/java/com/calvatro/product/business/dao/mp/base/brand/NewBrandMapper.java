package com.calvatro.product.business.dao.mp.base.brand;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.Brand;

/**
 * 品牌信息表(品牌管理)Mapper接口
 */
public interface NewBrandMapper extends BaseJdbcMapper<Brand, Long> {

}
