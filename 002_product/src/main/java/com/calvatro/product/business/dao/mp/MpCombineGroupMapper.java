/*
 * Lists combine group DTOs for store product ids, bound under the singular name id, on
 * BaseJdbcMapper with a Long key.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.ProductCombineGroupDTO;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MpCombineGroupMapper extends BaseJdbcMapper<MpCombineGroupPO, Long> {

    List<ProductCombineGroupDTO> listMpCombineGroupDtoByStoreMpIds(@Param("id") List<Long> id);
}
