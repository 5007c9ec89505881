/*
 * Loads price monitor channel rows for a list of rule ids in one query, so callers can attach
 * channels to many rules without one query per rule.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.price.MerchantPriceMonitorChannelPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MerchantPriceMonitorChannelMapper extends BaseJdbcMapper<MerchantPriceMonitorChannelPO, Long> {

    List<MerchantPriceMonitorChannelPO> batchSelectChannel(@Param("ruleIdList") List<Long> ruleIdList);
}
