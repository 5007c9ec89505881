package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.MerchantProductStockInVO;

import java.util.List;

/**
 * 商家库存查询
 *
 */
public interface ImWarehouseRealStockManage {


    /**
     * 根据查询条件查询仓库集合
     *
     * @param list
     * @return
     */
    List<ImWarehouseRealStockVO> listByParam(List<ImWarehouseRealStockVO> list);

    /**
     * Paged listing of merchant product real stock. The filter and the paging both come from the
     * given input VO.
     */
    PageResult<ImWarehouseRealStockPO> listMerchantProductByPage(MerchantProductStockInVO merchantProductStockInVO);

}
