/*
 * Strategy step storage. Steps are inserted and updated as lists and read back by strategy id, and
 * a single step entity is found from a strategy filter.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.product.model.vo.price.PriceSheetStrategyStepVO;

import java.util.List;
import com.calvatro.product.model.po.price.PriceSheetStrategyStepPO;

public interface PriceSheetStrategyStepMapper {

    int insertList(List<PriceSheetStrategyStepVO> stepList);

    List<PriceSheetStrategyStepVO> selectByStrateygId(Long strategyId);

    int updateList(List<PriceSheetStrategyStepVO> stepList);


    PriceSheetStrategyStepPO getPriceSheetStrategyStepByStrategyParam(PriceSheetStrategyStepVO priceSheetStrategyStepParamVO);
}
