/*
 * Declares the service for product relation records on top of the generic base service keyed by
 * Long. It adds one write that takes a DTO and one read by product id.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.dto.ProductRelationDTO;
import com.calvatro.product.model.po.ProductRelationPO;
import com.calvatro.product.model.vo.ProductRelationVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
* ProductRelation服务接口
*/
public interface ProductRelationManage extends IBaseService<Long, ProductRelationPO, IEntity, ProductRelationVO, PageQueryArgs, QueryArgs> {

     /**
      * Declared to throw checked Exception, so every caller must catch it or propagate it.
      */
     void addProductRelationWithTx(ProductRelationDTO dto) throws Exception;
     ProductRelationVO getProductRelationInfo(Long productId);
}
