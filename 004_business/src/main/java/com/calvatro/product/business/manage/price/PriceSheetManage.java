package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.vo.price.PriceSheetStrategyVO;

/**
 * 预约商品详情
 */
public interface PriceSheetManage {
    /**
     * 功能描述： 根据价格表values 和 预约表时间 获取 预约表详情
     * @param priceSheetStrategyVo
     * @return
     */
    public PriceSheetStrategyVO getPriceSheetStrategyByParam(PriceSheetStrategyVO priceSheetStrategyVo);
}
