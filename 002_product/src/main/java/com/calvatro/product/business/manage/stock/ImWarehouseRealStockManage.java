/*
 * Declares a read of warehouse physical stock for a list of product ids.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;

import java.util.List;

/**
 * 仓库实物库存
 */
public interface ImWarehouseRealStockManage {


    List<ImWarehouseRealStockVO> listImWarehouseRealStockByMpList(List<Long> productIds);

}
