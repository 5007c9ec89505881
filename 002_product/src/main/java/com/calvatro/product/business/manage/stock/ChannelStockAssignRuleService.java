/*
 * Declares the service for fixed channel stock assignment rules. It is a Long-keyed IBaseService
 * over ChannelStockAssignRulePO and adds a paged query and a save that takes rule DTOs together
 * with rule entities.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignRuleDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStoreStockAssignRuleQueryDTO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignRulePO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignRuleVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * <p>
 * 渠道库存固定分配规则 服务类
 * </p>
 *
 */
public interface ChannelStockAssignRuleService extends IBaseService<Long, ChannelStockAssignRulePO, IEntity, ChannelStockAssignRulePO, PageQueryArgs, QueryArgs> {

    /**
     * Returns one page of rules for the given query DTO, as view objects.
     */
    PageVO<ChannelStockAssignRuleVO> page(ChannelStoreStockAssignRuleQueryDTO queryDTO);

    /**
     * Takes both the incoming rule DTOs and a list of rule entities in one call.
     */
    void save(List<ChannelStockAssignRuleDTO> channelInfo, List<ChannelStockAssignRulePO> channelStockAssignRulePOList);

}
