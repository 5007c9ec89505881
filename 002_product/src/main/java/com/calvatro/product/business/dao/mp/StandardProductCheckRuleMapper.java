/*
 * Reads standard-product check rules through a filter map and writes them in batches.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.po.mp.StandardProductCheckRulePO;
import com.calvatro.product.model.vo.mp.base.StandardProductCheckRuleVO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface StandardProductCheckRuleMapper {

    List<StandardProductCheckRuleVO> queryManagerStandardProductCheckRule(@Param("filters") Map<String, Object> filters);

    /**
     * Returns the inserted row count; the list is iterated under the name insertParamPO.
     */
    int batchInsert(@Param("insertParamPO") List<StandardProductCheckRulePO> insertParamPO);

    /**
     * Updates rules by channel code from the list in one call and returns the affected row count.
     */
    int batchUpdateCheckRuleByChannelCode(@Param("updateParamPO") List<StandardProductCheckRulePO> updateParamPO);
}
