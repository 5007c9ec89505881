package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.stock.ImBatchWarehouseRealStockPO;
import com.calvatro.product.model.vo.ImBatchWarehouseRealStockVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * 库存仓库表，主要用于记录库存与所属商家、仓库的关系
 */
public interface ImBatchWarehouseRealStockService extends IBaseService<Long, ImBatchWarehouseRealStockPO, IEntity, ImBatchWarehouseRealStockVO, PageQueryArgs, QueryArgs> {
}
