/*
 * Pages channel stock assign rules from a query DTO on top of the generic mapper typed on
 * ChannelStockAssignRulePO and Long; the Page return lets PageHelper add totals.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStoreStockAssignRuleQueryDTO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignRulePO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignRuleVO;
import com.github.pagehelper.Page;

public interface ChannelStockAssignRuleMapper extends BaseJdbcMapper<ChannelStockAssignRulePO, Long> {

    Page<ChannelStockAssignRuleVO> page(ChannelStoreStockAssignRuleQueryDTO param);
}
