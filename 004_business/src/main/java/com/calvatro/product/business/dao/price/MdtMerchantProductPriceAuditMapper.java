/*
 * Price audit queries driven by the change request: a count and a list of responses take the same
 * request object, so a caller can report a total alongside the rows.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import java.util.List;
import ody.soa.product.request.MdtProductPriceChangeRequest;
import ody.soa.product.response.MdtProductPriceChangeResponse;
import com.calvatro.product.model.po.price.MpPriceAuditPO;

public interface MdtMerchantProductPriceAuditMapper extends BaseJdbcMapper<MpPriceAuditPO, Long> {

    int countPriceAuditByParam(MdtProductPriceChangeRequest request);

    List<MdtProductPriceChangeResponse> listPriceAuditByParam(MdtProductPriceChangeRequest request);
}
