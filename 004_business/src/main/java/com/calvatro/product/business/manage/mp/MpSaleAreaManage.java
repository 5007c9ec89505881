/*
 * Manages product sale areas. It saves a list of them, lists them by a condition map, and updates
 * the areas of given products, returning a list of Long ids.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.vo.mp.MerchantProductSaleAreaVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import java.util.List;
import java.util.Map;

public interface MpSaleAreaManage {

    /**
     * 保存销售区域信息
     */
    void saveMerchantProductSaleAreaWithTx(List<MerchantProductSaleAreaVO> merchantProductSaleAreaList);

    List<MerchantProductSaleAreaVO> listSaleAreaListByCondition(Map<String, Object> condition);

    List<Long> updateSaleArea(List<ProductVO> productVoList, List<Long> areaIdList);
}
