/*
 * Service contract for finding one store product mapping from a PO filter.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.po.mp.MpOutMappingPO;

public interface MpOutMappingManage {
    MpOutMappingPO getStoreMpByParam(MpOutMappingPO mpOutMappingIn);

}
