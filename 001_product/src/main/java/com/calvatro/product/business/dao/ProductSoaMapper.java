package com.calvatro.product.business.dao;

import com.github.pagehelper.Page;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.ProductQueryDTO;
import com.calvatro.product.model.dto.ProductResultDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;

import org.apache.ibatis.annotations.Param;

/**
 * 商品相关查询Mapper
 */
public interface ProductSoaMapper extends BaseJdbcMapper<ProductPO, Long> {

    /**
     * 分页查询商品
     */
    public Page<ProductResultDTO> productPage(@Param("query") ProductQueryDTO query);
}
