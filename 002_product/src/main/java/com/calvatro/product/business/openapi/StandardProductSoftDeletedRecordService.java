/*
 * Declares one handler that takes a message, a key and two lists of product result views, and
 * returns nothing.
 */
package com.calvatro.product.business.openapi;

import com.calvatro.product.model.vo.ProductResultVO;

import java.util.List;

/**
 * 标准库商品软删除时 对应spu下面的售卖价记录与库存记录恢复 服务
 */
public interface StandardProductSoftDeletedRecordService {

	void procSoftDeletePriceRecords(String message, String key, List<ProductResultVO> mpSetUpResultVOAfterSoftDeleted,  List<ProductResultVO> mpSetUpResultVOAfterReduction);

}
