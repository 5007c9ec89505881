/*
 * MyBatis mapper typed to MpPlatformDispatchLogPO and Long, adding one parameterless query that
 * returns a list of these log rows.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import java.util.List;

/**
 * <p>
 * 商品派发日志表 Mapper 接口
 * </p>
 *
 */
public interface MpPlatformDispatchLogMapper extends BaseJdbcMapper<MpPlatformDispatchLogPO, Long> {

    List<MpPlatformDispatchLogPO> getMpPlatformDispatchLogOne();
}
