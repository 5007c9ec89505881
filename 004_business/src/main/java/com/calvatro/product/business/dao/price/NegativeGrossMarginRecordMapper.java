/*
 * Negative gross margin record queries: a filtered list of records and per-status counts, both
 * reading the same filters map.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.price.NegativeGrossMarginRecordPO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginRecordVO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface NegativeGrossMarginRecordMapper extends BaseJdbcMapper<NegativeGrossMarginRecordPO, Long> {

    List<NegativeGrossMarginRecordVO> selectRecordList(@Param("filters") Map<String, Object> filters);

    List<Map<String,Integer>> countStatusMap(@Param("filters") Map<String, Object> filters);
}
