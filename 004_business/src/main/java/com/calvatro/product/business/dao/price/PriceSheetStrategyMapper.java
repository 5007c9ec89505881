/*
 * Looks up price sheet strategies with a PriceSheetStrategyVO as the filter. One call returns a
 * single match, and the other returns all matches as a list.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.product.model.vo.price.PriceSheetStrategyVO;

import java.util.List;

/**
 * <p>
 * 价格单策略 Mapper 接口
 * </p>
 *
 */
public interface PriceSheetStrategyMapper{

    /**
     * The same VO type carries the query criteria in and the result out.
     */
    PriceSheetStrategyVO getPriceSheetStrategyByParam(PriceSheetStrategyVO priceSheetStrategyParamVO);

    List<PriceSheetStrategyVO> queryListByParam(PriceSheetStrategyVO paramVO);
}
