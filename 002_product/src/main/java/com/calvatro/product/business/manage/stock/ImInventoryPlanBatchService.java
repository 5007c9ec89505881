/*
 * Entity service contract for inventory plan batch rows keyed by Long. It inherits the generic
 * IBaseService operations and adds one method that saves a list of batch DTOs and returns a
 * BigDecimal total computed from them.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.dto.stock.ImInventoryPlanBatchDTO;
import com.calvatro.product.model.po.stock.ImInventoryPlanBatchPO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanBatchVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.math.BigDecimal;
import java.util.List;

public interface ImInventoryPlanBatchService extends IBaseService<Long, ImInventoryPlanBatchPO, IEntity, ImInventoryPlanBatchVO, PageQueryArgs, QueryArgs> {

    /**
     * 保存批次明细
     * @param list
     * @return
     */
    BigDecimal saveBatchInventoryWithTx(List<ImInventoryPlanBatchDTO> list);

}
