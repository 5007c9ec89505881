/*
 * Declares operations on special channel configuration: a paged query and a per-module-type list,
 * both returning SpecialChannelConfigVO, plus one edit and two overloaded batch updates over
 * ProductPO data.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.SpecialChannelConfigVO;

import java.util.List;
import java.util.Map;

public interface SpecialChannelConfigManage {

    PageVO<SpecialChannelConfigVO> page(SpecialChannelConfigVO queryVO);

    void editWithTx(SpecialChannelConfigVO specialChanelConfigVO);

    List<SpecialChannelConfigVO> getByModuleType(Integer moduleType);

    /**
     * One overload takes products already grouped in a map under String keys, and the other takes
     * a flat product list.
     */
    void batchUpdateDeliveryCodeLockWithTx(Map<String, List<ProductPO>> deliveryCodeLockMap);
    void batchUpdateDeliveryCodeLockWithTx(List<ProductPO> productLsit);
}
