/*
 * Mapper for price monitor abnormal detail rows, with only BaseJdbcMapper's operations for its PO.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.price.MerchantPriceMonitorAbnormalInfoPO;

public interface MerchantPriceMonitorAbnormalInfoMapper extends BaseJdbcMapper<MerchantPriceMonitorAbnormalInfoPO, Long> {
}
