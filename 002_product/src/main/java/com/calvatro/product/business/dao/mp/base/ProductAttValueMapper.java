package com.calvatro.product.business.dao.mp.base;

/**
 * <p>
 * 商品属性值表 Mapper 接口
 * </p>
 *
 */
public interface ProductAttValueMapper{
}
