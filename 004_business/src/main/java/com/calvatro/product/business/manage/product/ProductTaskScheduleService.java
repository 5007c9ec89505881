/*
 * Service for product task schedule rows. It extends the generic IBaseService with Long ids,
 * ProductTaskSchedulePO entities and ProductTaskScheduleVO views. It adds batch inserts of
 * can-sale tasks and store stock tasks from an MdtProductTaskDTO, and status updates for stock
 * tasks and can-sale tasks.
 */
package com.calvatro.product.business.manage.product;

import com.calvatro.product.model.dto.product.MdtProductTaskDTO;
import com.calvatro.product.model.po.product.ProductTaskSchedulePO;
import com.calvatro.product.model.vo.product.ProductTaskScheduleVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface ProductTaskScheduleService extends IBaseService<Long, ProductTaskSchedulePO, IEntity, ProductTaskScheduleVO, PageQueryArgs, QueryArgs> {
	/**
	 * 批量插入商品可售任务列表
	 * @param mdtProductTaskDto
	 */
    void batchInsertMdtProductCanSaleTasks(MdtProductTaskDTO mdtProductTaskDto);

	/**
	 * 批量插入门店商品任务
	 * @param mdtProductTaskDTO
	 */
	void batchInsertMdtStoreProductStockTasks(MdtProductTaskDTO mdtProductTaskDTO);

	/**
	 * 更新库存任务状态
	 * @param mdtProductInfoDTOList
	 */
	void updateTaskStockStatusWithTx(List<ProductTaskSchedulePO> mdtProductInfoDTOList);

	/**
	 * 更新任务可售状态
	 * @param productTaskSchedulePOS
	 */
	void updateTaskCanSaleStatusWithTx(List<ProductTaskSchedulePO> productTaskSchedulePOS);
}
