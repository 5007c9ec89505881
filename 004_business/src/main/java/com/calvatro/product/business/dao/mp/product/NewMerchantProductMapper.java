package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;

import java.util.Collection;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface NewMerchantProductMapper extends BaseJdbcMapper<MerchantProductPO, Long> {

    /**
     * Returns void, so callers cannot learn how many rows changed; operator is bound beside ids.
     */
    void deleteMerchantProduct(@Param("ids") Collection<Long> ids, @Param("operator") String operator);
}
