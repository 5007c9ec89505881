/*
 * MyBatis mapper for store category operation records that does not extend BaseJdbcMapper, so its
 * insert and update are declared here next to a paged query and a count by type.
 */
package com.calvatro.product.business.dao;

import com.calvatro.product.model.dto.StoreCategoryOperateQueryDTO;
import com.calvatro.product.model.po.StoreCategoryOperateRecordPO;
import com.github.pagehelper.Page;
import org.apache.ibatis.annotations.Param;

public interface StoreCategoryOperateRecordMapper {

    int update(StoreCategoryOperateRecordPO storeCategoryOperateRecordPO);

    /**
     * Returns PageHelper's Page, which carries paging totals only when PageHelper.startPage runs
     * on the same thread just before this query.
     */
    Page<StoreCategoryOperateRecordPO> queryStoreCategoryOperateList(StoreCategoryOperateQueryDTO queryDTO);

    int countStoreCategoryOperate(@Param("type") Integer type);

    int insert(StoreCategoryOperateRecordPO storeCategoryOperateRecordPO);
}
