/*
 * MyBatis mapper for merchant product can-sale records. listPage takes a free-form filter map,
 * which the mapped SQL reaches under the name filters.
 */
package com.calvatro.product.business.dao.cansale;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MerchantProductCansaleRecordPO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface MerchantProductCansaleRecordMapper extends BaseJdbcMapper<MerchantProductCansaleRecordPO, Long> {

    List<MerchantProductCansaleRecordPO> listPage(@Param("filters") Map<String, Object> filters);
}
