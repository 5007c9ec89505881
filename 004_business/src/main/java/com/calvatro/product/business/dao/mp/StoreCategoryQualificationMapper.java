package com.calvatro.product.business.dao.mp;

/**
 * This interface has no methods of its own.
 */
public interface StoreCategoryQualificationMapper {
}
