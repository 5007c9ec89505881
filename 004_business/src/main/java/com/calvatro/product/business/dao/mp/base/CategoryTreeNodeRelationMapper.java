/*
 * Declares an empty mapper interface with no queries of its own.
 */
package com.calvatro.product.business.dao.mp.base;

public interface CategoryTreeNodeRelationMapper {
}
