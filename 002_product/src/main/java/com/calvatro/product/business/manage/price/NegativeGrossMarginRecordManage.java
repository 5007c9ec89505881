/*
 * Declares the negative gross margin record service: a paged query, per-status counts as
 * string-to-integer maps, and a transactional bulk mark-as-handled by id that returns an int.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginRecordVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;
import java.util.Map;

public interface NegativeGrossMarginRecordManage {
    PageVO<NegativeGrossMarginRecordVO> queryRecordPage(PageQueryArgs searchVO);

    List<Map<String,Integer>> countStatusMap(Map<String, Object> parameters);

    int batchMarkAsHandledWithTx(List<Long> ids);
}
