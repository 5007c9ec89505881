/*
 * Mapper for product trace code rows with a Long key. Besides the base operations it inherits, it
 * batch inserts trace code VOs, binding the list under the parameter name "list".
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MpTraceCodePO;
import com.calvatro.product.model.vo.mp.MpTraceCodeInVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MpTraceCodeMapper extends BaseJdbcMapper<MpTraceCodePO, Long> {

    int batchInsert(@Param("list") List<MpTraceCodeInVO> mpTraceCodeDTOS);
}
