/*
 * Works out the advance price of a store product from a price-sheet strategy, and loads a price
 * sheet with its strategies and their step tiers. getAdvancePriceByParam looks up the store
 * product and writes its merchant and ref ids into the caller's query object. It then asks
 * PriceSheetManage for the matching strategy and fetches the product's normal store price from
 * NormalPriceManage. getPrice combines the two according to the strategy's calc type.
 * getPriceSheetDetailByParam loads a sheet by id, then its strategies for one product in the
 * current company, and attaches each strategy's step rows.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.price.PriceSheetMapper;
import com.calvatro.product.business.dao.price.PriceSheetStrategyMapper;
import com.calvatro.product.business.dao.price.PriceSheetStrategyStepMapper;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.price.AdvancePriceManage;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.business.manage.price.PriceSheetManage;
import com.calvatro.product.model.enums.price.PriceTypeEnum;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.PriceRuleVO;
import com.calvatro.product.model.vo.price.PriceSheetStrategyStepVO;
import com.calvatro.product.model.vo.price.PriceSheetStrategyVO;
import com.calvatro.product.model.vo.price.PriceSheetVO;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("advancePriceManage")
public class AdvancePriceManageImpl implements AdvancePriceManage {

    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    @Autowired
    private PriceSheetManage priceSheetManage;

    @Resource
    private PriceSheetMapper priceSheetMapper;

    @Autowired
    private NormalPriceManage normalPriceManage;

    @Resource
    private PriceSheetStrategyMapper priceSheetStrategyMapper;

    @Resource
    private PriceSheetStrategyStepMapper priceSheetStrategyStepMapper;

    /**
     * Needs the sheet id and throws 105138 without it. A missing row comes back as null, which
     * getPriceSheetDetailByParam turns into error 105140.
     */
    private PriceSheetVO queryPriceSheetForEdit(PriceSheetVO priceSheetVO) {

        //校验价格单是否存在
        Long pid = priceSheetVO.getId();
        if (pid == null) {
            throw OdyExceptionFactory.businessException("105138");
        }
        return priceSheetMapper.selectByPrimaryKey(pid);

    }


    @Override
    public PriceSheetStrategyVO getAdvancePriceByParam(PriceSheetStrategyVO vo) {
        // The item id must name an existing store product, otherwise error 105045 is thrown.
        MerchantProductVO storeMpVO = storeMpInfoManage.getStoreMerchantProductById(vo.getItemId());
        if(storeMpVO == null) {
            throw OdyExceptionFactory.businessException("105045");
        }
        // These values are written into the caller's object. getPriceSheetStrategyByParam rejects
        // a query whose refId or merchantId is null, so both must be set before the lookup below.
        vo.setMerchantId(storeMpVO.getMerchantId());
        vo.setRefId(storeMpVO.getRefId());
        // When no strategy matches, the result carries only objectUnit, and its price and calc
        // type stay null.
        PriceSheetStrategyVO result = new PriceSheetStrategyVO();
        result.setObjectUnit(vo.getObjectUnit());
        PriceSheetStrategyVO strategyVO = priceSheetManage.getPriceSheetStrategyByParam(vo);
        if(strategyVO == null){
            return result;
        }
        MerchantProductPriceVO priceVO = new MerchantProductPriceVO();
        priceVO.setMerchantProductId(vo.getRefId());
        // The store price is only used by calc type 3. It may be null, and then getPrice returns
        // null for that type.
        BigDecimal mpPrice = normalPriceManage.getStoreMpPrice(priceVO);
        PriceRuleVO priceRuleVO = new PriceRuleVO();
        priceRuleVO.setCalcType(strategyVO.getCalcType());
        priceRuleVO.setMpPrice(mpPrice);
        priceRuleVO.setRuleValue(strategyVO.getPrice());
        // Stays null when PriceSheetManage found no tier for the requested count, so calc type 2
        // then yields a null price.
        priceRuleVO.setStepPrice(strategyVO.getStepPrice()); // 是命中的阶梯价
        BigDecimal price = getPrice(priceRuleVO);
        result.setPrice(price);
        result.setCalcType(strategyVO.getCalcType());
        result.setPriceSheetCode(strategyVO.getPriceSheetCode());
        result.setPriceSheetId(strategyVO.getPriceSheetId());
        return result;
    }

    /**
     * 获取价格
     */
    private BigDecimal getPrice(PriceRuleVO priceRuleVO) {
        // A null calc type and a code that matches no known type both end in error 105139.
        Integer calcType = priceRuleVO.getCalcType();
        if (null == calcType) {
            throw OdyExceptionFactory.businessException("105139");
        }
        PriceTypeEnum priceTypeEnum = getPriceTypeEnumByCalcType(calcType);
        if (null == priceTypeEnum) {
            throw OdyExceptionFactory.businessException("105139");
        }

        BigDecimal price;
        switch (priceTypeEnum) {
            // 一口价 返回一口价值
            case PRICE_SHEET_STRATEGY_CALC_TYPE_1:
                price = priceRuleVO.getRuleValue();
                break;
            // 阶梯价 返回阶梯定价值
            case PRICE_SHEET_STRATEGY_CALC_TYPE_2:
                price = priceRuleVO.getStepPrice();
                break;
            // 倍率 返回变化后的值
            case PRICE_SHEET_STRATEGY_CALC_TYPE_3:
                BigDecimal mpPrice = priceRuleVO.getMpPrice();
                if (mpPrice == null) {
                    // Returns straight away, skipping the multiplication, so the caller stores a
                    // null price.
                    return null;
                }
                // The rule value is a percentage of the store price. For example, 80.00 with a
                // rule value of 90 gives 7200.00 / 100 = 72.00. Dividing by 100 always ends in an
                // exact decimal, so divide without a scale cannot throw here.
                price = mpPrice.multiply(priceRuleVO.getRuleValue()).divide(new BigDecimal(100));
                break;
            default:
                throw OdyExceptionFactory.businessException("105139");
        }

        return price;
    }


    /**
     * Compares the code of each of the three types in turn and returns null for any other value.
     */
    private PriceTypeEnum getPriceTypeEnumByCalcType(Integer calcType) {
        if (PriceTypeEnum.PRICE_SHEET_STRATEGY_CALC_TYPE_1.getCode().equals(calcType)) {
            return PriceTypeEnum.PRICE_SHEET_STRATEGY_CALC_TYPE_1;
        }

        if (PriceTypeEnum.PRICE_SHEET_STRATEGY_CALC_TYPE_2.getCode().equals(calcType)) {
            return PriceTypeEnum.PRICE_SHEET_STRATEGY_CALC_TYPE_2;
        }

        if (PriceTypeEnum.PRICE_SHEET_STRATEGY_CALC_TYPE_3.getCode().equals(calcType)) {
            return PriceTypeEnum.PRICE_SHEET_STRATEGY_CALC_TYPE_3;
        }

        return null;
    }


    @Override
    public PriceSheetVO getPriceSheetDetailByParam(PriceSheetVO priceSheetVO) {
        // Throws 105138 when the request has no id and 105140 when no sheet has that id.
        PriceSheetVO result = queryPriceSheetForEdit(priceSheetVO);
        if (result == null) {
            throw OdyExceptionFactory.businessException("105140");
        }
        PriceSheetStrategyVO priceSheetStrategyVO = new PriceSheetStrategyVO();
        priceSheetStrategyVO.setPriceSheetId(result.getId());
        // Strategies are narrowed to the given sheet, the product id and code from the request,
        // and the company from SystemContext.
        priceSheetStrategyVO.setRefId(priceSheetVO.getMpId());
        priceSheetStrategyVO.setRefCode(priceSheetVO.getMerchantProductCode());
        priceSheetStrategyVO.setCompanyId(SystemContext.getCompanyId());
        List<PriceSheetStrategyVO> priceSheetStrategyList = priceSheetStrategyMapper.queryListByParam(priceSheetStrategyVO);
        for (PriceSheetStrategyVO vo : priceSheetStrategyList) {
            Long sVoId = vo.getId();
            // Runs one step query per strategy. A null step list leaves that strategy's
            // ladderPriceArr unset rather than empty.
            List<PriceSheetStrategyStepVO> stepList = priceSheetStrategyStepMapper.selectByStrateygId(sVoId);
            if(stepList == null){
                continue;
            }
            vo.setLadderPriceArr(stepList);
        }
        result.setStrategyVOList(priceSheetStrategyList);
        return result;
    }
}
