package com.calvatro.product.business.dao.mp.base;

/**
 * 媒体资源相关操作
 */
public interface MediaMapper {
}
