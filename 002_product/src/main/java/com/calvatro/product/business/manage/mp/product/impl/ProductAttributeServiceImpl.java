/*
 * Answers whether a list of products is prescription by building one ProductResultVO per DTO, in
 * input order, and returning whatever ProductManage.isPrescription decides for that list.
 */
package com.calvatro.product.business.manage.mp.product.impl;

import com.calvatro.product.business.manage.mp.product.ProductAttributeService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.vo.ProductResultVO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Hands the rows' id, product type, medical type and data type on to the product manager's
 * prescription check.
 */
@Service
public class ProductAttributeServiceImpl implements ProductAttributeService {

    @Resource
    private ProductManage productManage;

    @Override
    public Boolean isPrescription(List<ProductResultDTO> productList) {
        // An empty input list produces an empty VO list, which is still passed on, so the answer
        // for that case comes from ProductManage.
        List<ProductResultVO> productResultVOS = new ArrayList<>();
        for (ProductResultDTO product : productList) {
            ProductResultVO productResultVO = new ProductResultVO();
            productResultVO.setId(product.getId());
            productResultVO.setTypeOfProduct(product.getTypeOfProduct());
            productResultVO.setMedicalType(product.getMedicalType());
            productResultVO.setDataType(product.getDataType());
            productResultVOS.add(productResultVO);
        }
        // The Boolean is returned unchanged, with no extra check here.
        return productManage.isPrescription(productResultVOS);
    }
}
