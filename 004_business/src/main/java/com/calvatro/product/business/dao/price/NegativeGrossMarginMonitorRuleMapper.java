/*
 * Negative gross margin monitor rule queries: every rule, rules for a filter map, and the ids of
 * rules matching a channel condition.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.price.NegativeGrossMarginMonitorRulePO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginMonitorRuleVO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface NegativeGrossMarginMonitorRuleMapper extends BaseJdbcMapper<NegativeGrossMarginMonitorRulePO, Long> {

    List<NegativeGrossMarginMonitorRuleVO> queryRuleList();

    List<NegativeGrossMarginMonitorRuleVO> selectRuleList(@Param("filters") Map<String, Object> filters);

    /**
     * The Long parameter is bound under the name dto; the query returns only rule ids, not full
     * rules.
     */
    List<Long> selectChannelRuleIds(@Param("dto") Long dto, @Param("monitorType") Integer monitorType, @Param("monitorChannelCodeList") List<String> monitorChannelCodeList);
}
