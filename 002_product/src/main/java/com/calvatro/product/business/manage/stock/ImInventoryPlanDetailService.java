/*
 * Entity service contract for inventory plan detail rows keyed by Long; it adds nothing to
 * IBaseService, so all access goes through the inherited generic operations.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImInventoryPlanDetailPO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanDetailVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface ImInventoryPlanDetailService extends IBaseService<Long, ImInventoryPlanDetailPO, IEntity, ImInventoryPlanDetailVO, PageQueryArgs, QueryArgs> {

}
