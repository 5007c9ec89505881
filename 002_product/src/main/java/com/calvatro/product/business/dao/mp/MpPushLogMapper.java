package com.calvatro.product.business.dao.mp;

/**
 * oms单品推送日志
 */
public interface MpPushLogMapper {
}
