/*
 * Builds and saves barcode and price rows of a standard product, keyed by product id.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.MpTaxRateVO;

import java.util.List;

/**
 * 标准产品：商品编码和价格
 */
public interface MpBarcodePriceService {

    /**
     * Takes the product's attribute edit list and a result object alongside the product id.
     */
    List<MpBarcodePriceEditVO> listBarcodePriceByAttribute(Long productId, List<MpAttributeEditVO> mpAttributeEditVOList, ProductResultVO resultVO);

    /**
     * Declares a checked Exception and returns a list of ProductPO.
     */
    List<ProductPO> newSaveBarcodePriceWithTx(Long productId, Long categoryId, List<MpBarcodePriceEditVO> list, MpTaxRateVO mpTaxRateVO, Integer source, Integer confirmStatus) throws Exception;
}
