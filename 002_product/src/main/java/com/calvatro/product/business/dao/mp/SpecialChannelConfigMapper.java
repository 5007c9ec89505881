/*
 * Pages special channel configurations from one request object; returning Page lets the PageHelper
 * interceptor attach the total when paging was started on the calling thread.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.SpecialChannelConfigPO;
import com.calvatro.product.model.vo.mp.SpecialChannelConfigVO;
import com.github.pagehelper.Page;

public interface SpecialChannelConfigMapper extends BaseJdbcMapper<SpecialChannelConfigPO, Long> {

    Page<SpecialChannelConfigVO> page(SpecialChannelConfigVO req);
}
