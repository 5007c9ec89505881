/*
 * Declares a service over ProductOperationExceptionPO records keyed by Long, with
 * ProductOperationExceptionVO as the view type given to IBaseService, and adds three list queries
 * that return that view type.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.dto.product.ProductOperationExceptionDTO;
import com.calvatro.product.model.po.product.ProductOperationExceptionPO;
import com.calvatro.product.model.vo.product.ProductOperationExceptionVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface ProductOperationExceptionService extends IBaseService<Long, ProductOperationExceptionPO, IEntity, ProductOperationExceptionVO, PageQueryArgs, QueryArgs> {

    List<ProductOperationExceptionVO> listByPage(PageQueryArgs pageQueryArgs);

    /**
     * This lookup and getBystoreIdAndCode take the same ProductOperationExceptionDTO, so the
     * caller picks merchant or store matching by method.
     */
    List<ProductOperationExceptionVO> getBymerchantIdAndCode(ProductOperationExceptionDTO productOperationExceptionVO);

    List<ProductOperationExceptionVO> getBystoreIdAndCode(ProductOperationExceptionDTO productOperationExceptionVO);

}
