/*
 * Declares the batch-strategy service: the generic entity operations of IBaseService keyed by
 * Long, plus one filtered list query.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.BatchStrategyPO;
import com.calvatro.product.model.vo.stock.BatchStrategyVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface BatchStrategyService extends IBaseService<Long, BatchStrategyPO, IEntity, BatchStrategyVO, PageQueryArgs, QueryArgs> {

    /**
     * Filters on whichever of the given fields are non-null, and the argument itself must be
     * non-null.
     */
    List<BatchStrategyVO> listBatchStrategy(BatchStrategyVO batchStrategyVO);

}
