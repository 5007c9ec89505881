/*
 * Binds ServiceShopInfoPO to BaseJdbcMapper with a Long key and adds nothing else.
 */
package com.calvatro.product.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.ServiceShopInfoPO;

public interface ServiceShopInfoMapper extends BaseJdbcMapper<ServiceShopInfoPO, Long> {
}
