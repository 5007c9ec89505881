/*
 * MyBatis mapper for special store configuration that adds one query to what BaseJdbcMapper
 * declares for SpecialStoreConfigPO.
 */
package com.calvatro.product.business.dao.base;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.SpecialStoreConfigPO;
import com.calvatro.product.model.dto.mp.SpecialStoreConfigDTO;
import com.calvatro.product.model.vo.mp.base.SpecialStoreConfigVO;
import com.github.pagehelper.Page;

public interface SpecialStoreConfigMapper extends BaseJdbcMapper<SpecialStoreConfigPO, Long> {

    /**
     * Filters by the DTO's properties and returns view objects in a PageHelper Page. The Page
     * carries totals only when PageHelper paging was started on the thread before this call.
     */
    Page<SpecialStoreConfigVO> page(SpecialStoreConfigDTO param);
}
