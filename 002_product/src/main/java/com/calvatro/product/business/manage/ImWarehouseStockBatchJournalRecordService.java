/*
 * Declares the service for stock batch journal records. It inherits the generic base service
 * contract, keyed by Long, and adds a paged listing over a prepared filter.
 */
package com.calvatro.product.business.manage;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.po.ImWarehouseStockBatchJournalRecordPO;
import com.calvatro.product.model.vo.ImWarehouseStockBatchJournalRecordVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * The filter is passed in already built rather than as raw query arguments, so the caller decides
 * which columns and conditions it carries before asking for a page.
 */
public interface ImWarehouseStockBatchJournalRecordService extends IBaseService<Long, ImWarehouseStockBatchJournalRecordPO, IEntity, ImWarehouseStockBatchJournalRecordVO, PageQueryArgs, QueryArgs> {

    /**
     * 分页列表，返回对应的显示值
     *
     * @param queryFilterParam
     * @param current
     * @param size
     * @return
     */
    public PageVO<ImWarehouseStockBatchJournalRecordVO> listPage(AbstractQueryFilterParam<?> queryFilterParam, int current, int size);
}
