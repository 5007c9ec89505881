/*
 * Exposes one SOA call that adds categories based on a list of merchant product ids. It pins the
 * company id in the system context to a shared constant, checks the request, and hands the id list
 * to ProductManage's transactional method. A missing request or missing data raises business error
 * 100234, and an empty id list raises 150000.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import ody.soa.product.CategoryAddService;
import ody.soa.product.request.CategoryAddByProductRequest;
import ody.soa.product.response.CategoryAddByProductResponse;
import ody.soa.util.CommonConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 根据商品添加分类服务
 *
 */
@SoaServiceRegister(interfaceClass = CategoryAddService.class)
@Service
public class CategoryAddServiceImpl implements CategoryAddService {


    private static final Logger logger = LoggerFactory.getLogger(CategoryAddServiceImpl.class);

    @Autowired
    private ProductManage productManage;

    @Override
    public OutputDTO<CategoryAddByProductResponse> categoryAddByProduct(InputDTO<CategoryAddByProductRequest> requestInputDTO){
        // This is set before any check, so the company id is in the context for the rest of the
        // call, including the manage layer.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        if (requestInputDTO != null && requestInputDTO.getData() != null) {
            CategoryAddByProductRequest inputDTO = requestInputDTO.getData();
            // A null list and an empty list are both rejected.
            if(CollectionUtils.isEmpty(inputDTO.getMpIdList())){
                throw OdyExceptionFactory.businessException("150000", new Object[]{"店铺商品id列表不能为空"});
            }
            // Any exception from this call propagates, so success is returned only when it
            // finishes normally.
            productManage.addCategoryByProductWithTx(inputDTO.getMpIdList());
            return OutputUtil.success();
        } else {
            throw OdyExceptionFactory.businessException("100234",new Object[]{});
        }
    }
}
