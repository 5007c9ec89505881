package com.calvatro.product.business.dao.mp.base;

/**
 * 角标相关操作
 */
public interface SuperscriptMapper {
}
