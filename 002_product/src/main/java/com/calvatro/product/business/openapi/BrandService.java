/*
 * Contract for writing brands in bulk and for looking up brand names by id; implementations decide
 * how brands are matched and stored.
 */
package com.calvatro.product.business.openapi;

import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.dto.mp.BrandDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface BrandService {

    BasicResult saveOrUpdateBrand(List<BrandDTO> brandDTOS);

    /**
     * 获取品牌的名称Map
     *
     * @param brandIds
     */
    Map<Long, String> getBrandNameMap(Collection<Long> brandIds);

}
