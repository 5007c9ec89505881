/*
 * Reads SKU dictionary detail rows, either one group at a time by index and type or by a
 * dictionary value.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface SkuDictDetailMapper extends BaseJdbcMapper<SkuDictDetailPO, Long> {

    List<SkuDictDetailPO> listPage(@Param("groupIndex") Integer groupIndex, @Param("type") Integer type);

    /**
     * The Integer argument is bound under the name code, which the mapping must use.
     */
    List<SkuDictDetailPO> listByDictId(@Param("code") Integer code);
}
