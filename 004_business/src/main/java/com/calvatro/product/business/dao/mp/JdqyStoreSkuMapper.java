package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.sync.JdqyStoreSku;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * @description JdqyStoreSku
 */
@Repository
public interface JdqyStoreSkuMapper extends  BaseJdbcMapper<JdqyStoreSku, Long>  {

    /**
    * 京东全球曾购店铺skuId
    */
    List<JdqyStoreSku> selectJdqyStoreSku(JdqyStoreSku jdqyStoreSku);

}
