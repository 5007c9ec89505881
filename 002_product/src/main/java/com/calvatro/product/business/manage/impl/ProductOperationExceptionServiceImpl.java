/*
 * Thin service over ProductOperationExceptionMapper for product operation exception records. It
 * offers a filter-driven list and lookups of records by merchant and code or by store and code,
 * each passed straight to the mapper.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.product.business.dao.mp.ProductOperationExceptionMapper;
import com.calvatro.product.business.manage.ProductOperationExceptionService;
import com.calvatro.product.model.dto.product.ProductOperationExceptionDTO;
import com.calvatro.product.model.po.product.ProductOperationExceptionPO;
import com.calvatro.product.model.vo.product.ProductOperationExceptionVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductOperationExceptionServiceImpl extends OdyEntityService<ProductOperationExceptionPO,ProductOperationExceptionVO, PageQueryArgs, QueryArgs, ProductOperationExceptionMapper>
        implements ProductOperationExceptionService {

    @Resource
    private ProductOperationExceptionMapper mapper;

    @Override
    protected ProductOperationExceptionMapper getMapper() {
        return mapper;
    }

    @Override
    public List<ProductOperationExceptionVO> listByPage(PageQueryArgs args) {
        // Only the filters of the args are handed to the mapper; nothing else in args is used
        // here.
        return mapper.listByPage(args.getFilters());
    }

    @Override
    public List<ProductOperationExceptionVO> getBymerchantIdAndCode(ProductOperationExceptionDTO u){
        // The DTO is passed through whole, and the mapper query decides which of its fields are
        // matched.
        return mapper.getBymerchantIdAndCode(u);
    }

    @Override
    public List<ProductOperationExceptionVO> getBystoreIdAndCode(ProductOperationExceptionDTO u){
        return mapper.getBystoreIdAndCode(u);
    }
}
