/*
 * Gross profit monitor rule persistence. It reads one rule by channel code or by id, lists rules
 * by filter map, by a rule DTO or by ids, and computes per-store product gross profit rows with
 * explicit paging arguments.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorDTO;
import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorRuleDTO;
import com.calvatro.product.model.po.price.ProductGrossProfitMonitorRulePO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorLogVO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorRuleVO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface ProductGrossProfitMonitorRuleMapper extends BaseJdbcMapper<ProductGrossProfitMonitorRulePO, Long> {

    /**
     * Returns a single VO, so MyBatis returns null when no rule matches and throws
     * TooManyResultsException if more than one row comes back for the channel code.
     */
    ProductGrossProfitMonitorRuleVO getGrossProfitMonitorRuleByChannelCode(@Param("channelCode") String channelCode);

    ProductGrossProfitMonitorRuleVO getGrossProfitMonitorRuleById(@Param("id") Long id);

    List<ProductGrossProfitMonitorRuleVO> pageList(@Param("filters") Map<String, Object> filters);

    List<ProductGrossProfitMonitorRuleVO> listRule(ProductGrossProfitMonitorRuleDTO rule);

    List<ProductGrossProfitMonitorLogVO> listStoreProductGrossProfit(@Param("productGrossProfitMonitorDTO") ProductGrossProfitMonitorDTO productGrossProfitMonitorDTO, @Param("pageStart") Integer pageStart, @Param("pageNum") Integer pageNum);

    List<ProductGrossProfitMonitorRuleVO> listByIds(@Param("ids") List<Long> ids);
}
