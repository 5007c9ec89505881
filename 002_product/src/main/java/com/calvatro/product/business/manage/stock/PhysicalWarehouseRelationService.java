/*
 * Declares the link between physical warehouses and stores, a Long-keyed IBaseService over
 * ImWarehouseStoreRelationPO with view ImWarehouseStoreRelationVO. It adds a list query, a store
 * type list, warehouse lookup by store and a batch field update.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStoreRelationVO;
import com.calvatro.product.model.vo.stock.ImWarehouseVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 物理仓库与门店关联表 服务类
 * </p>
 *
 */
public interface PhysicalWarehouseRelationService extends IBaseService<Long, ImWarehouseStoreRelationPO, IEntity, ImWarehouseStoreRelationVO, PageQueryArgs, QueryArgs>{

    /**
     * Returns a plain list, not a page object, though it takes page arguments.
     */
    List<ImWarehouseStoreRelationVO> listPageByParam(PageQueryArgs pageQueryArgs);

    /**
     * Each store type comes back as a string-keyed map.
     */
    List<Map<String, Object>> listStoreTypeEnum();

    /**
     * Takes a relation view object as the filter and returns warehouses.
     */
    List<ImWarehouseVO> getWareHouseInfoByStoreId(ImWarehouseStoreRelationVO imWarehouseStoreRelationVO);

    /**
     * Writes the named fields of each relation on the row of its id.
     */
    int batchUpdateFieldsWithTx(List<?> inputs, String field, String... fields);
}
