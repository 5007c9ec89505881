/*
 * Mapper that fetches one store product mapping record, using a PO as the query parameter.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.po.mp.MpOutMappingPO;

public interface MpOutMappingMapper {
    MpOutMappingPO getStoreMpByParam(MpOutMappingPO mpOutMappingIn);


}
