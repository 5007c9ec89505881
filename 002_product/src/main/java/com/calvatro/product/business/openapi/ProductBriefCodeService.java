/*
 * Declares a bulk insert-or-update of brief code records, a full listing, and a lookup of brief
 * code strings for one code.
 */
package com.calvatro.product.business.openapi;

import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;

import java.util.List;

public interface ProductBriefCodeService {

    void insertOrUpdate(List<ProductBriefCodePO> productBriefCodeList);

    List<ProductBriefCodePO> listAll();

    List<String> getBriefCodesByCode(String code);

}
