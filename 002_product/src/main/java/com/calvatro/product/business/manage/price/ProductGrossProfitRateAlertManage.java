/*
 * Contract for gross-profit rate alerting: one call saves monitor logs for a given rule and
 * returns an int, and another sends alerts for a set of channel codes.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorLogVO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorRuleVO;

import java.util.List;
import java.util.Set;

import org.springframework.scheduling.annotation.Async;

public interface ProductGrossProfitRateAlertManage {


    int saveMonitorLogWithNewTx(ProductGrossProfitMonitorRuleVO rule, List<ProductGrossProfitMonitorLogVO> monitorLogVOList);


    @Async
    void sendGrossProfitRateAlert(Set<String> channelCodeSet);
}
