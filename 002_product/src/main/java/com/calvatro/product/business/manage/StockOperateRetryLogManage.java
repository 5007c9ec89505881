/*
 * Declares the service for stock operation retry log records. The persistence object serves as
 * both the entity type and the view type in the generic base service.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.enums.stock.StockOperateRetryTypeEnum;
import com.calvatro.product.model.po.stock.StockOperateRetryLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * Because the PO is reused as the VO type parameter, the inherited list and page reads hand back
 * persistence objects directly.
 */
public interface StockOperateRetryLogManage extends IBaseService<Long, StockOperateRetryLogPO, IEntity, StockOperateRetryLogPO, PageQueryArgs, QueryArgs> {
    /**
     * 根据流水id批量增加或更新重试信息
     *
     * @param type
     * @param stocks 一些必要属性:id/stockNum/otherQueryCode
     */
    void batchAddOrUpdateRetryLog(StockOperateRetryTypeEnum type, List<StockVirtualBaseVO> stocks);
}
