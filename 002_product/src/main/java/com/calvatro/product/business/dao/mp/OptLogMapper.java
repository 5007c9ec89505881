/*
 * Reads operation log entries as DTOs through one filter map bound under the name filters, beside
 * the generic operations typed on OptLogPO and Long.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.OptLogDTO;
import com.calvatro.product.model.po.mp.OptLogPO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface OptLogMapper extends BaseJdbcMapper<OptLogPO, Long> {

    List<OptLogDTO> listOptLogByPage(@Param("filters") Map<String, Object> filters);
}
