/*
 * Updates a standard product's limit rule from a DTO and returns the affected row count.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.dto.StandardProductDTO;

public interface StandardProductMapper {

    int updateLimitRule(StandardProductDTO dto);
}
