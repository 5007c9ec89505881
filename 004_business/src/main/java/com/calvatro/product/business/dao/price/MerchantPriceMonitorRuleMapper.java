/*
 * Price monitor rule queries: a list of rule DTOs for a filter map, and a channel check that
 * returns channel POs rather than rules.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.price.MerchantPriceMonitorRuleDTO;
import com.calvatro.product.model.po.price.MerchantPriceMonitorChannelPO;
import com.calvatro.product.model.po.price.MerchantPriceMonitorRulePO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface MerchantPriceMonitorRuleMapper extends BaseJdbcMapper<MerchantPriceMonitorRulePO, Long> {

    List<MerchantPriceMonitorRuleDTO> listPriceMonitorRule(@Param("filters") Map<String, Object> filters);

    List<MerchantPriceMonitorChannelPO> checkListPriceMonitorRuleChannel(@Param("id") Long id, @Param("type") Integer type, @Param("monitorChannelCodeList") List<String> monitorChannelCodeList, @Param("dimensionType") Integer dimensionType, @Param("merchantId") Long merchantId, @Param("storeId") Long storeId);
}
