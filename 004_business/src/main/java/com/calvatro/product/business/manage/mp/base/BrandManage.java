/*
 * Declares paged brand lookups, each taking a BrandDTO filter and returning matching rows with a
 * total count.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.BrandDTO;

public interface BrandManage {
    public PageResult<BrandDTO> listBrandByPage(BrandDTO brandDTO);

    public PageResult<BrandDTO> listMerchantBrandByPage(BrandDTO brandDTO);
}
