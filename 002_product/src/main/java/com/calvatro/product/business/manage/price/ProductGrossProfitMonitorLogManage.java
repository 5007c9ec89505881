/*
 * Contract for gross-profit monitoring logs: paged listing and DTO-filtered export of log views,
 * rate alerts listed by a set of channel codes, an update of one alert, and a batch save of log
 * records that returns an int.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorLogDTO;
import com.calvatro.product.model.po.price.ProductGrossProfitMonitorLogPO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorLogVO;
import com.calvatro.product.model.vo.price.ProductGrossProfitRateAlertVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;
import java.util.Set;

/**
 * 商品毛利率监控日志
 */
public interface ProductGrossProfitMonitorLogManage {

    PageVO<ProductGrossProfitMonitorLogVO> listPage(PageQueryArgs queryArgs);

    void updateAlert(ProductGrossProfitRateAlertVO updateVO);

    List<ProductGrossProfitRateAlertVO> listGrossProfitRateAlert(Set<String> channelCodeSet);

    int saveMonitorLogWithNewTx(List<ProductGrossProfitMonitorLogPO> logPOList);

    List<ProductGrossProfitMonitorLogVO> export(ProductGrossProfitMonitorLogDTO queryDTO);


}
