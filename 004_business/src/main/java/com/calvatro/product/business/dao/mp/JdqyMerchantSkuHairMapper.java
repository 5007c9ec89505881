package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.sync.JdqyMerchantSkuHair;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * @description JdqyMerchantSkuHair
 */
@Repository
public interface JdqyMerchantSkuHairMapper extends  BaseJdbcMapper<JdqyMerchantSkuHair, Long>  {

    /**
    * 京东全球曾购sku
    */
    List<JdqyMerchantSkuHair> selectJdqyMerchantSkuHair(JdqyMerchantSkuHair jdqyMerchantSkuHair);

}
