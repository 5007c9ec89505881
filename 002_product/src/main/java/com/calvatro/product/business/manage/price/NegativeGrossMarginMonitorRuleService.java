package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.po.price.NegativeGrossMarginMonitorRulePO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginMonitorRuleVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * 供应商商品毛利率监控规则设置表
 *
 */
public interface NegativeGrossMarginMonitorRuleService extends IBaseService<Long, NegativeGrossMarginMonitorRulePO, IEntity, NegativeGrossMarginMonitorRuleVO, PageQueryArgs, QueryArgs> {

}
