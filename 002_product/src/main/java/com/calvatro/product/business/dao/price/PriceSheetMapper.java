/*
 * Price-sheet storage. Insert, key lookup and selective update work on the view object, and a
 * prefix query yields the entity with the highest code and sort. A count and list pair serves
 * filtered listings.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.product.model.po.price.PriceSheetPO;
import com.calvatro.product.model.vo.price.PriceSheetVO;

import java.util.List;

public interface PriceSheetMapper {

    int insert(PriceSheetVO priceSheetPO);

    PriceSheetVO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PriceSheetVO priceSheetPO);

    /**
     * 查询符合条件的最大的价格表CODE和排序
     * @param prefix
     * @return
     */
    PriceSheetPO queryMaxPriceSheetCodeAndSort(String prefix);

    /**
     * Takes the same view filter as the list query below, so callers can pair the total with the
     * rows.
     */
    int countPriceSheetByParam(PriceSheetVO priceSheetVO);

    List<PriceSheetVO> listPriceSheetByParam(PriceSheetVO priceSheetVO);


}
