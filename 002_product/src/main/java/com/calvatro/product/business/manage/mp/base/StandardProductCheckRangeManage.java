/*
 * Declares two check range queries: a paged one taking PageQueryArgs and an unpaged one taking a
 * String-keyed parameter map, both yielding StandardProductCheckRangeVO.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.vo.mp.base.StandardProductCheckRangeVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;
import java.util.Map;

public interface StandardProductCheckRangeManage {

    PageVO<StandardProductCheckRangeVO> listStandardProductCheckRangeForPage(PageQueryArgs args);
    List<StandardProductCheckRangeVO> standardProductCheckRange(Map<String,Object> params);

}
