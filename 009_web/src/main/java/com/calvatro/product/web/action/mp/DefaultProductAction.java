package com.calvatro.product.web.action.mp;

import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.ProductInfoDTO;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceQueryVO;

import org.springframework.web.bind.annotation.RestController;

/**
 * The program's own {@link AbstractProductAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@RestController
public class DefaultProductAction extends AbstractProductAction<MpAttributeEditVO, ProductInfoDTO, MpBarcodePriceQueryVO, ProductEditVO,
        ProductDTO, DispatchProductDTO, ProductResultVO> {
}
