/*
 * Declares the batch strategy service on top of the generic base service, adding a filtered paged
 * listing, a validated save-or-update and a guarded batch delete.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.po.stock.BatchStrategyPO;
import com.calvatro.product.model.vo.stock.BatchStrategyVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface BatchStrategyService extends IBaseService<Long, BatchStrategyPO, IEntity, BatchStrategyVO, PageQueryArgs, QueryArgs> {
    PageVO<BatchStrategyVO> listPage2(PageQueryArgs args);
    int saveOrUpdateWithTX(BatchStrategyVO batchStrategy);

    int batchDeleteWithTx(Long[] ids);
}
