/*
 * Inserts price audit detail rows and lists those for a price audit id carried in the PO, on
 * BaseJdbcMapper with a Long key.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.price.MpPriceAuditDetailPO;
import java.util.List;

public interface MpPriceAuditDetailMapper extends BaseJdbcMapper<MpPriceAuditDetailPO, Long> {

    int insert(MpPriceAuditDetailPO auditDetail);

    List<MpPriceAuditDetailPO> listMerchantProductPriceAuditDetailByPriceAuditId(MpPriceAuditDetailPO auditDetail);
}
