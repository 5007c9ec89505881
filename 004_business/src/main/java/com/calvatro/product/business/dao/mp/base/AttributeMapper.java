/*
 * Declares MyBatis access to attribute definition rows, plus three methods that run SQL text
 * supplied by the caller with separately bound values.
 */
package com.calvatro.product.business.dao.mp.base;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.AttributePO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

/**
 * 属性定义表Mapper接口
 */
public interface AttributeMapper extends BaseJdbcMapper<AttributePO, Long> {

    /**
     * Each result row comes back as a Map keyed by name, and the values come in through the query
     * map.
     */
    List<Map<String,Object>> listMapBySql(@Param("selectSql") String selectSql, @Param("query") Map<String, Object> query);

    int batchAddBySQL(@Param("insertSql") String insertSql, @Param("addedList") List<Map<String, Object>> addedList);

    int updateBySQL(@Param("updateSql") String updateSql, @Param("param") Map<String, Object> param);
}
