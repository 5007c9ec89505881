/*
 * A single lookup of a MerchantProdAftersalePO by mpId and companyId, with no BaseJdbcMapper base.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.po.mp.MerchantProdAftersalePO;
import org.apache.ibatis.annotations.Param;

public interface MerchantProdAftersaleMapper {

    MerchantProdAftersalePO getMerchantProductAftersalesByMpId(@Param("mpId") Long mpId, @Param("companyId") Long companyId);
}
