package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.product.MpMerchantDispatchLogPO;

/**
 * <p>
 * 商品派发日志表 Mapper 接口
 * </p>
 *
 */
public interface MpMerchantDispatchLogMapper extends BaseJdbcMapper<MpMerchantDispatchLogPO, Long> {

}
