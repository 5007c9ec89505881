/*
 * Loads negative gross margin monitor channel rows for a list of rule ids in one query.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.price.NegativeGrossMarginMonitorChannelPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface NegativeGrossMarginMonitorChannelMapper extends BaseJdbcMapper<NegativeGrossMarginMonitorChannelPO, Long> {

    List<NegativeGrossMarginMonitorChannelPO> selectChannelListByRuleIds(@Param("ruleIds") List<Long> ruleIds);
}
