/*
 * Declares one batch save-or-update operation over a list of SPU service item views.
 */
package com.calvatro.product.business.openapi;

import com.calvatro.product.model.vo.mp.SpuServiceItemVO;

import java.util.List;

public interface SpuServiceItemService {

    void saveOrUpdateSpuServiceItem(List<SpuServiceItemVO> spuServiceItemVOList);

}
