/*
 * Declares MyBatis access to product brief code rows, plus one batch update.
 */
package com.calvatro.product.business.dao.mp.base;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;

import org.springframework.stereotype.Repository;
import java.util.List;
import org.apache.ibatis.annotations.Param;

/**
 * 商品简码Mapper接口
 */
@Repository
public interface ProductBriefCodeMapper extends BaseJdbcMapper<ProductBriefCodePO, Long> {

    /**
     * Returns the affected row count for the whole needUpdate list.
     */
    int batchUpdateByCode(@Param("needUpdate") List<ProductBriefCodePO> needUpdate);
}
