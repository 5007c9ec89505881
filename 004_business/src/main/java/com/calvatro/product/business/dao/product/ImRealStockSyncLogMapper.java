/*
 * MyBatis mapper that saves a list of stock sync log rows in one call, bound under the name
 * params.
 */
package com.calvatro.product.business.dao.product;

import com.calvatro.product.model.po.product.ImRealStockSyncLog;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ImRealStockSyncLogMapper {

    int saveImRealStockSyncLog(@Param("params") List<ImRealStockSyncLog> params);
}
