/*
 * Price-sheet strategy storage. Lists of strategies are inserted and updated in batches. One view
 * type acts as both filter and row for paged and plain queries. A lookup returns the strategies of
 * one sheet whose ref codes appear in a supplied list.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.product.model.vo.price.PriceSheetStrategyVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PriceSheetStrategyMapper {

    void insertList(List<PriceSheetStrategyVO> strategyList);

    int queryCountForPage(PriceSheetStrategyVO priceSheetStrategyVO);

    List<PriceSheetStrategyVO> queryListForPage(PriceSheetStrategyVO priceSheetStrategyVO);

    int updateList(List<PriceSheetStrategyVO> strategyList);

    List<PriceSheetStrategyVO> selectExistRefCodeList(@Param("priceSheetId") Long priceSheetId, @Param("refCodeList") List<String> refCodeList);


    List<PriceSheetStrategyVO> queryListByParam(PriceSheetStrategyVO paramVO);


    PriceSheetStrategyVO getPriceSheetStrategyByParam(PriceSheetStrategyVO priceSheetStrategyParamVO);
}
