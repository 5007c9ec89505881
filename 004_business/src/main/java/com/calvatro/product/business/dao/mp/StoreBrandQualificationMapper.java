package com.calvatro.product.business.dao.mp;

/**
 * Declares no methods and is used only as a type.
 */
public interface StoreBrandQualificationMapper {
}
