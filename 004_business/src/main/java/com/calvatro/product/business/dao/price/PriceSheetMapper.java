package com.calvatro.product.business.dao.price;

import com.calvatro.product.model.vo.price.PriceSheetVO;

/**
 * <p>
 * 价格单 Mapper 接口
 * </p>
 *
 */
public interface PriceSheetMapper {

    /**
     * Null when nothing matches; more than one matching row makes MyBatis throw.
     */
    PriceSheetVO selectByPrimaryKey(Long id);
}
