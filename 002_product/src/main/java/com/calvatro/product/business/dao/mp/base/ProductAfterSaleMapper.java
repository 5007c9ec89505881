package com.calvatro.product.business.dao.mp.base;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface ProductAfterSaleMapper {
}
