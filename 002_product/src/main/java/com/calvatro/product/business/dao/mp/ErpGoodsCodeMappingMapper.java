/*
 * Finds Erp goods code mapping rows that match a list of sync requests, on top of BaseJdbcMapper's
 * generic operations with a Long key.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.ErpGoodsCodeMappingPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ErpGoodsCodeMappingMapper extends BaseJdbcMapper<ErpGoodsCodeMappingPO, Long> {

    List<ErpGoodsCodeMappingPO> listByGoodscodeAndSkuId(@Param("list") List<ErpGoodsCodeSyncRequest> list);
}
