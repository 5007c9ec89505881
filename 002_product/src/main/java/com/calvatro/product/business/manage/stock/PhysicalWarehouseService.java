/*
 * Declares the physical warehouse service, a Long-keyed IBaseService over ImWarehousePO with view
 * ImWarehouseVO. It covers warehouse paging, save or update, lookup by id and store relations. It
 * also handles the relation between third-party product codes and warehouses: check, single and
 * batch save, status switch, listing, and per-relation warehouse and exclusive details.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.product.model.vo.stock.ImWarehouseStoreRelationVO;
import com.calvatro.product.model.vo.stock.ImWarehouseVO;
import com.calvatro.product.model.vo.stock.ProductCodeExclusiveResultVO;
import com.calvatro.product.model.vo.stock.ProductCodeWarehouseResultVO;
import com.calvatro.product.model.vo.stock.StoreRelationBatchAddVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationAddVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationBatchAddVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationListResultVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationListVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 物理仓库表 服务类
 * </p>
 *
 */
public interface PhysicalWarehouseService extends IBaseService<Long, ImWarehousePO, IEntity, ImWarehouseVO, PageQueryArgs, QueryArgs> {


    /**
     * Pages warehouses from generic page arguments.
     */
    PageVO<ImWarehouseVO> listPageByParam(PageQueryArgs pageQueryArgs);

    /**
     * Saves a new warehouse or updates an existing one and returns an int.
     */
    int saveOrUpdateWithTX(ImWarehouseVO imWarehouseVO);

    int saveRelations(List<ImWarehouseStoreRelationVO> imWarehouseStoreRelationVOList);

    /**
     * Batch adds third-party product code relations from one request object.
     */
    Boolean batchAddThirdProductCodeRelation(ThirdProductCodeRelationBatchAddVO vo);

    Boolean batchAddStoreRelation(StoreRelationBatchAddVO vo);

    PageResult<ThirdProductCodeRelationListResultVO> listProductCodeRelation(ThirdProductCodeRelationListVO vo);

    //校验新增商品与仓库关系
    ProductInfoPO checkAddProductCodeRelation(ThirdProductCodeRelationAddVO vo);

    /**
     * Switches a product relation on or off by id.
     */
    Boolean updateProductRelationStatus(Long id, Boolean enabled);

    Boolean saveOrUpdateProductCodeRelation(ThirdProductCodeRelationAddVO vo);

    /**
     * Saves many relations at once and returns its outcome as a string-to-string map.
     */
    Map<String,String> batchSaveProductCodeRelation(List<ThirdProductCodeRelationAddVO> vo);

    /**
     * Lists the warehouse details of one relation and code as a page result.
     */
    PageResult<ProductCodeWarehouseResultVO> listProductCodeWarehouseDetail(Long relationId, String thirdProductCode);

    /**
     * Lists the exclusive details of one relation and code as a page result.
     */
    PageResult<ProductCodeExclusiveResultVO> listProductCodeExclusiveDetail(Long relationId, String thirdProductCode);

    ImWarehouseVO getWarehouseById(Long warehouseId);

}
