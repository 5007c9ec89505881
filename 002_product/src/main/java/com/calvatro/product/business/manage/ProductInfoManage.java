/*
 * Declares a service over ProductInfoPO records keyed by Long, inheriting the generic IBaseService
 * operations and adding two reads that return DeletedProductMonitorVO: one paged by a query DTO,
 * one for a single product code.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.DeletedProductMonitorDTO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.DeletedProductMonitorVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface ProductInfoManage extends IBaseService<Long, ProductInfoPO, IEntity, ProductInfoPO, PageQueryArgs, QueryArgs> {

    PageResult<DeletedProductMonitorVO> listDeletedProductByPage(DeletedProductMonitorDTO productQueryReq);

    DeletedProductMonitorVO queryDeletedProductInfoByCode(String productCode);
}
