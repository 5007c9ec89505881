package com.calvatro.product.business.manage.mp;

/**
 * 物流仓库管理
 */
public interface MpWarehouseRelationManage {
}
