/*
 * Reads product sync log entries, either by business type from an error query or from two separate
 * queries for waiting entries that take no input.
 */
package com.calvatro.product.business.dao.openapi;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.common.ProductSyncLog;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ProductSyncLogMapper extends BaseJdbcMapper<ProductSyncLog, Long> {

    List<ProductSyncLog> listErrorByType(@Param("bizType") Integer bizType);

    List<ProductSyncLog> queryWaitingSkuToProduct();

    List<ProductSyncLog> queryWaitingMedia();
}
