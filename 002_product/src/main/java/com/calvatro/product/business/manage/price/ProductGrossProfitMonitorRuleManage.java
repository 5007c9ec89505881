/*
 * Contract for gross-profit monitoring rules. Adding, updating, changing status and deleting by id
 * list each return an Integer. Lookups go by id, channel code, id list, DTO filter or page, and a
 * separate call saves monitor logs for a set of channel codes.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorRuleDTO;
import com.calvatro.product.model.po.price.ProductGrossProfitMonitorRulePO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorRuleVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;
import java.util.Set;

/**
 * 商品毛利率监控规则
 */
public interface ProductGrossProfitMonitorRuleManage {

    Integer addWithTx(ProductGrossProfitMonitorRulePO monitorRulePO);

    Integer updateWithTx(ProductGrossProfitMonitorRulePO monitorRulePO);

    Integer updateStatusWithTx(Long id,Integer status);

    Integer deleteWithTx(List<Long> idList);


    ProductGrossProfitMonitorRuleVO getGrossProfitMonitorRuleByChannelCode(String channelCode);

    ProductGrossProfitMonitorRuleVO getGrossProfitMonitorRuleById(Long id);

    PageVO<ProductGrossProfitMonitorRuleVO> listPage(PageQueryArgs queryArgs);

    List<ProductGrossProfitMonitorRuleVO> list(ProductGrossProfitMonitorRuleDTO dto);

    void saveGrossProfitMonitorLog(Set<String> channelCodes);

    List<ProductGrossProfitMonitorRuleVO> listByIds(List<Long> ids);

}
