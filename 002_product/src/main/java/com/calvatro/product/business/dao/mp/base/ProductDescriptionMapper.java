package com.calvatro.product.business.dao.mp.base;

/**
 * <p>
 * 商品描述信息 Mapper 接口
 * </p>
 *
 */
public interface ProductDescriptionMapper {
}
