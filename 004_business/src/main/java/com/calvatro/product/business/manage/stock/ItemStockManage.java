package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.dto.stock.StoreAvailableStockNumDTO;
import com.calvatro.product.model.vo.stock.MulStoreAvailableStockNumInVO;

import java.util.List;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface ItemStockManage {

    /**
     * 根据多个商品下单件数、预计送达时间的地址编码、商家id、仓库、商品itemid、商品数量列表信息，查询各个门店是否可用并且能满满足下的信息
     * @param  mulStoreAvailableStockNumVO
     * @return
     */
    List<StoreAvailableStockNumDTO> listStoreAvailableStockNumByItemIdAreaCode(List<MulStoreAvailableStockNumInVO> mulStoreAvailableStockNumVO);

}
