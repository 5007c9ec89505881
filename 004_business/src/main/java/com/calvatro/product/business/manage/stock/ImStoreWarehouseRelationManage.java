/*
 * Declares read-only lookups over store-to-real-warehouse relations: real warehouse ids matching a
 * relation PO, a single relation matching a VO, and all relations for a list of store ids.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImStoreWarehouseRelationPO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseRelationVO;

import java.util.List;

public interface ImStoreWarehouseRelationManage  {

    /**
     * 根据信息查询门店仓库bo列表(门店关联昨晚的仓库)
     * @param rwhPO
     * @return
     */
    List<Long> listRealWarehouseIdByParam(ImStoreWarehouseRelationPO rwhPO);

    ImStoreWarehouseRelationVO getStoreWarehouseRelationByParam(ImStoreWarehouseRelationVO imStoreWarehouseRelationVO);

    /**
     * 根据门店ID查询门店关联仓
     * @param storeIds
     * @return
     */
    List<ImStoreWarehouseRelationVO> listStoreWarehouseRelationByStoreIds(List<Long> storeIds);

}
