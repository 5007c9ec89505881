package com.calvatro.product.business.manage;

/**
 * Mayi 标准商品通知日志
 **/
public interface MayiStandardProductNotifyLogService {
}
