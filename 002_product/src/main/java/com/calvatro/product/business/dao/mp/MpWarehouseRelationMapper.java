package com.calvatro.product.business.dao.mp;

/**
 * 物理仓库关联表
 */
public interface MpWarehouseRelationMapper {
}
