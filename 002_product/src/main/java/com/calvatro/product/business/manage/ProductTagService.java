/*
 * Declares two tag queries returning ProductTagVO: an unpaged search filtered by a ProductTagVO,
 * and a PageVO result driven by PageQueryArgs.
 */
package com.calvatro.product.business.manage;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.vo.mp.ProductTagVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;

/**
 * 商品标签配置表
 */
public interface ProductTagService {

    List<ProductTagVO> search(ProductTagVO productTagVo);

    PageVO<ProductTagVO> searchPage(PageQueryArgs pageQueryArgs);
}
