/*
 * Gross profit monitor log persistence. It provides a filtered page list, an export by DTO and a
 * list of alert settings for a set of channel codes, and declares an alert update that returns the
 * affected row count.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorLogDTO;
import com.calvatro.product.model.po.price.ProductGrossProfitMonitorLogPO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorLogVO;
import com.calvatro.product.model.vo.price.ProductGrossProfitRateAlertVO;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.ibatis.annotations.Param;

public interface ProductGrossProfitMonitorLogMapper extends BaseJdbcMapper<ProductGrossProfitMonitorLogPO, Long> {

    List<ProductGrossProfitMonitorLogVO> pageList(@Param("filters") Map<String, Object> filters);

    int updateAlert(ProductGrossProfitRateAlertVO productGrossProfitRateAlert);

    /**
     * The set of channel codes is bound under the name channelCodeList.
     */
    List<ProductGrossProfitRateAlertVO> listGrossProfitRateAlert(@Param("channelCodeList") Set<String> channelCodeList);

    List<ProductGrossProfitMonitorLogVO> export(ProductGrossProfitMonitorLogDTO grossProfitMonitorLog);
}
