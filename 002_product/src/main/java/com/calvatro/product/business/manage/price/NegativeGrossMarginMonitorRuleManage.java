/*
 * Contract for negative-gross-margin monitor rules: a paged rule query, plus a check and a save
 * that both take the same rule DTO and answer with a Result.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.price.NegativeGrossMarginMonitorRuleDTO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginMonitorRuleVO;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;

/**
 * 负毛利商品，规则设置
 *
 */
public interface NegativeGrossMarginMonitorRuleManage {

    PageVO<NegativeGrossMarginMonitorRuleVO> queryRulePage(PageQueryArgs queryArgs);

    Result saveRuleWithTx(NegativeGrossMarginMonitorRuleDTO dto);

    Result checkRule(NegativeGrossMarginMonitorRuleDTO dto);

}
