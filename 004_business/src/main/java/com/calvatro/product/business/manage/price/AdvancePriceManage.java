package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.vo.price.PriceSheetStrategyVO;
import com.calvatro.product.model.vo.price.PriceSheetVO;

/**
 * 预售价格
 */
public interface AdvancePriceManage {
    /**
     * 功能描述： 根据店铺id和商品id查询预售商品sku的价格
     * @param priceSheetStrategyVo 查询条件
     * @return priceSheetStrategyVO 该预售商品的所有sku的最小价格和最大价格
     */
    PriceSheetStrategyVO getAdvancePriceByParam(PriceSheetStrategyVO priceSheetStrategyVo);

    /**
     * 功能描述： 根据商品id和门店id获取预约表价格详情
     * @param priceSheetVo 查询条件
     * @return 该预售商品的预约表价格详情
     */
    PriceSheetVO getPriceSheetDetailByParam(PriceSheetVO priceSheetVo);
}
