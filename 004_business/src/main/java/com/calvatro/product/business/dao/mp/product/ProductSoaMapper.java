package com.calvatro.product.business.dao.mp.product;

import com.github.pagehelper.Page;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.soa.ProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;

import org.apache.ibatis.annotations.Param;

/**
 * 商品Mapper
 *
 */
public interface ProductSoaMapper extends BaseJdbcMapper<ProductPO, Long> {


    /**
     * 平台商品 or 商家商品列表分页
     *
     * @param pageQuery
     * @return
     */
    Page<ProductResultDTO> productInfoPage(@Param(value = "query") ProductQueryDTO pageQuery);
}
