package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.enums.stock.StockOperateRetryTypeEnum;
import com.calvatro.product.model.po.stock.StockOperateRetryLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface StockOperateRetryLogManage extends IBaseService<Long, StockOperateRetryLogPO, IEntity, StockOperateRetryLogPO, PageQueryArgs, QueryArgs> {
    /**
     * 批量新增或修改重试日志
     *
     * @param type
     * @param list
     * @param <E>
     */
    <E extends StockVirtualBaseVO> void batchAddOrUpdateRetryLog(StockOperateRetryTypeEnum type, List<E> list);
}
