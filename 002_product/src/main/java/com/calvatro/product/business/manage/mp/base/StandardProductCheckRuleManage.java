/*
 * Declares check rule handling: a paged listing, a save-or-update of one
 * StandardProductCheckRuleVO, and a lookup by channel codes.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.vo.mp.base.StandardProductCheckRuleVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;
import java.util.Map;

public interface StandardProductCheckRuleManage {

    PageVO<StandardProductCheckRuleVO> listStandardProductCheckRuleForPage(PageQueryArgs queryArgs);

    void saveOrUpdateStandardProductCheckRuleWithTx(StandardProductCheckRuleVO standardProductCheckRuleVO);

    /**
     * Returns a list of Integer values for each String key, built for the given channel code list.
     */
    Map<String,List<Integer>> getCheckRuleMapByChannelCode(List<String> channelCodeList);
}
