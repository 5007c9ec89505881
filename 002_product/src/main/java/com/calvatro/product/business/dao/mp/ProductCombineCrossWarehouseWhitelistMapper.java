/*
 * Queries the cross-warehouse combine whitelist, either one page at a time from a single request
 * object or for a batch of request objects.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.ProductCombineCrossWarehouseWhitelistPO;
import com.calvatro.product.model.vo.mp.ProductCombineWhiteReq;
import com.calvatro.product.model.vo.mp.ProductCombineWhiteVO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ProductCombineCrossWarehouseWhitelistMapper extends BaseJdbcMapper<ProductCombineCrossWarehouseWhitelistPO, Long> {

    /**
     * The request is passed without a name, so the mapped statement reads its properties directly.
     */
    List<ProductCombineWhiteVO> listPage(ProductCombineWhiteReq req);

    /**
     * The list is bound under productCombineWhiteList, the name the mapping must use to iterate
     * it; renaming the annotation breaks the statement.
     */
    List<ProductCombineWhiteVO> listByStoreIdAndCode(@Param("productCombineWhiteList") List<ProductCombineWhiteReq> productCombineWhiteList);
}
