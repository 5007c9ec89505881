/*
 * Reads strategy step price records. One method lists step VOs for a single strategy id, and the
 * other returns one step PO matched by a VO of criteria.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.product.model.po.price.PriceSheetStrategyStepPO;
import com.calvatro.product.model.vo.price.PriceSheetStrategyStepVO;

import java.util.List;

/**
 * <p>
 * 策略阶梯价 Mapper 接口
 * </p>
 *
 */
public interface PriceSheetStrategyStepMapper {


    List<PriceSheetStrategyStepVO> selectByStrateygId(Long strategId);

    PriceSheetStrategyStepPO getPriceSheetStrategyStepByStrategyParam(PriceSheetStrategyStepVO priceSheetStrategyStepParamVO);


}
