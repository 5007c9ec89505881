/*
 * Finds the price-sheet strategy matching a product, a merchant and optional area codes. It then
 * finds the step tier for the requested count. The tier's price is copied onto the strategy as
 * stepPrice, which AdvancePriceManageImpl uses for step pricing.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.price.PriceSheetStrategyMapper;
import com.calvatro.product.business.dao.price.PriceSheetStrategyStepMapper;
import com.calvatro.product.business.manage.price.PriceSheetManage;
import com.calvatro.product.model.po.price.PriceSheetStrategyStepPO;
import com.calvatro.product.model.vo.price.PriceSheetStrategyStepVO;
import com.calvatro.product.model.vo.price.PriceSheetStrategyVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PriceSheetManageImpl implements PriceSheetManage {

    @Autowired
    private PriceSheetStrategyMapper priceSheetStrategyMapper;

    @Autowired
    private PriceSheetStrategyStepMapper priceSheetStrategyStepMapper;

    @Override
    public PriceSheetStrategyVO getPriceSheetStrategyByParam(PriceSheetStrategyVO vo) {
        // refId and merchantId are both required, and each has its own error code.
        if (vo.getRefId() == null) {
            throw OdyExceptionFactory.businessException("105017");
        }

        if (vo.getMerchantId() == null) {
            throw OdyExceptionFactory.businessException("105063");
        }
        // An empty area list is turned into null, so the mapper gets the same value for no areas
        // whether the caller sent null or an empty list.
        if (vo.getAreaCodes() != null && vo.getAreaCodes().isEmpty()) {
            vo.setAreaCodes(null);
        }
        PriceSheetStrategyVO strategyVO = priceSheetStrategyMapper.getPriceSheetStrategyByParam(vo);
        if (strategyVO == null) {
            return null;
        }
        PriceSheetStrategyStepVO stepVO = new PriceSheetStrategyStepVO();
        stepVO.setCount(vo.getCount());
        stepVO.setPriceSheetStrategyId(strategyVO.getId());
        // The tier is chosen by the requested count within this strategy. If none matches,
        // stepPrice stays unset and the strategy is still returned.
        PriceSheetStrategyStepPO stepPrice = priceSheetStrategyStepMapper.getPriceSheetStrategyStepByStrategyParam(stepVO);
        if (stepPrice != null) {
            strategyVO.setStepPrice(stepPrice.getPrice());
        }
        return strategyVO;
    }
}
