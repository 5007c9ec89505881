/*
 * Reads the standard-product check range for management through one filter map bound under the
 * name filters, without the generic mapper.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.vo.mp.base.StandardProductCheckRangeVO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface StandardProductCheckRangeMapper {

    List<StandardProductCheckRangeVO> queryManagerStandardProductCheckRange(@Param("filters") Map<String, Object> filters);
}
