/*
 * Declares four void operations for combine products: adding combine info from a CombineProductDTO
 * list, media reuse, image change by a numeric change type, and reuse-flag updates.
 */
package com.calvatro.product.business.manage.mp.combine;

import com.calvatro.product.model.dto.mp.soa.CombineProductEditDTO;
import com.calvatro.product.model.mqdto.CombineMediaReuseDTO;

import java.util.List;

import ody.soa.product.backend.request.CombineProductDTO;

public interface SingleCombineManage
{

    void addCombineInfoFromSub( List<CombineProductDTO> dtoList);

    void mediaReuse(CombineMediaReuseDTO param);

    void imageChange(CombineMediaReuseDTO param, Integer changeType);

    void updateReuseFlag(CombineProductEditDTO combineProductEditDTO);
}
