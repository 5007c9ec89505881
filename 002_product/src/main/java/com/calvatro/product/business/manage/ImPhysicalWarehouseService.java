/*
 * Physical warehouse records: generic base service operations, plus one save-or-edit entry point,
 * a paged search and a listing returned as ImPhysicalWarehouseCacheVO items.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.stock.ImPhysicalWarehousePO;
import com.calvatro.product.model.vo.ImPhysicalWarehouseReq;
import com.calvatro.product.model.vo.ImPhysicalWarehouseVO;
import com.calvatro.product.model.vo.stock.ImPhysicalWarehouseCacheVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 研发仓信息表
 */
public interface ImPhysicalWarehouseService extends IBaseService<Long, ImPhysicalWarehousePO, IEntity, ImPhysicalWarehousePO, PageQueryArgs, QueryArgs>{
    /**
     * 新增/编辑
     * @param po
     */
    void saveOrUpdate(ImPhysicalWarehousePO po);

    /**
     * Paged search driven by the request object; it returns view objects rather than stored
     * entities.
     */
    PageResult<ImPhysicalWarehouseVO> listPage(ImPhysicalWarehouseReq imWarehouseVO);

    List<ImPhysicalWarehouseCacheVO> getPhysicalWarehouseCache(Boolean vm);
}
