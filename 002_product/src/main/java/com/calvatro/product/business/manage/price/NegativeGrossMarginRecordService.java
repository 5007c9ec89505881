/*
 * Service for negative-gross-margin warning records. On top of the generic base-service
 * operations, it adds a paged record query, per-status counts driven by a free-form parameter map,
 * and a batch mark-as-handled by id list that returns an int.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.po.price.NegativeGrossMarginRecordPO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginRecordVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;
import java.util.Map;

/**
 * 负毛利商品预警记录表
 *
 */
public interface NegativeGrossMarginRecordService extends IBaseService<Long, NegativeGrossMarginRecordPO, IEntity, NegativeGrossMarginRecordVO, PageQueryArgs, QueryArgs> {

    PageVO<NegativeGrossMarginRecordVO> queryRecordPage(PageQueryArgs queryArgs);

    List<Map<String, Integer>> countStatusMap(Map<String, Object> paramMap);

    int batchMarkAsHandledWithTx(List<Long> ids);

}
