package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.vo.stock.ProductNegativeVO;

import java.util.List;

/**
 * 毛利率监控
 */
public interface GrossMarginMonitorManage {

    /**
     * 负毛利商品记录入库并发送邮件
     * @param productNegativeList
     */
    void thirdNegative(List<ProductNegativeVO> productNegativeList);

}
