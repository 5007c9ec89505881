/*
 * Mapper that batch inserts WMS push log rows, binding the list under the parameter name "list".
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.po.mp.MpPushLogPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MpPushLogMapper {

    int batchInsert(@Param("list") List<MpPushLogPO> mpPushLogPoList);
}
