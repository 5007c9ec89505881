/*
 * Abnormal price monitor queries: a list of view objects and a count, both driven by the same
 * search VO.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.price.MerchantPriceMonitorAbnormalPO;
import com.calvatro.product.model.vo.price.MerchantPriceAbnormalSearchVO;
import com.calvatro.product.model.vo.price.MerchantPriceMonitorAbnormalVO;
import java.util.List;

public interface MerchantPriceMonitorAbnormalMapper extends BaseJdbcMapper<MerchantPriceMonitorAbnormalPO, Long> {

    List<MerchantPriceMonitorAbnormalVO> listPriceAbnormal(MerchantPriceAbnormalSearchVO abnormalSearchVO);

    /**
     * Declared with a raw List, so callers must cast each element; the element type comes from the
     * mapped result.
     */
    List countPriceAbnormalMap(MerchantPriceAbnormalSearchVO abnormalSearchVO);
}
