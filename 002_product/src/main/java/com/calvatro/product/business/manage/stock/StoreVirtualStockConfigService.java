/*
 * Declares the operations on store virtual stock allocation groups: a paged group listing, a
 * lookup of the configs in one group that are effective at a given time, saving a config with its
 * outcome returned as a BasicResult, a paged product query, and a detail view loaded by id. Only
 * the contract is defined here, with no storage or validation logic.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.dto.stock.QueryPageProductDTO;
import com.calvatro.product.model.dto.stock.StoreVirtualDetailDTO;
import com.calvatro.product.model.dto.stock.StoreVirtualStockConfigDTO;
import com.calvatro.product.model.vo.mp.base.QueryProductVO;
import com.calvatro.product.model.vo.stock.QueryStoreVirtualStockConfigVO;
import com.calvatro.product.model.vo.stock.StoreVirtualStockConfigVO;

import java.util.Date;
import java.util.List;

public interface StoreVirtualStockConfigService {

    /**
     * 分页查询门店虚拟库存分配组
     * @param query
     * @return
     */
    PageVO<StoreVirtualStockConfigDTO> page(QueryStoreVirtualStockConfigVO query);

    /**
     * 通过组id获取有效时间的数据
     * @param growId
     * @param effectiveTime
     * @return 该组有效时间数据
     */
    List<StoreVirtualStockConfigDTO> listConfigByEffectiveTime(Integer growId, Date effectiveTime);

    BasicResult save(StoreVirtualStockConfigVO config);

    PageVO<QueryPageProductDTO> queryProductPage(QueryProductVO query);

    StoreVirtualDetailDTO queryStoreVirtualDetail(Long id);
}
