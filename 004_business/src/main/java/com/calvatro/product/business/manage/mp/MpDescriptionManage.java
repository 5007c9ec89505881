/*
 * Declares merchant product description content handling: reading one by item id and type, listing
 * by product id, checking for existing content, and saving or updating.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.vo.mp.MerchantProdDescribeVO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import java.util.List;

public interface MpDescriptionManage {
    /**
     * 通过商家商品id获取对应商品说明
     * @param itemId 商家商品id
     * @param descriptionType 描述类型 0：药品 1：状态 2：适应症 3：使用方法
     * @return
     */
    MerchantProdDescribeVO getMerchantProductDescriptionById(Long itemId,Integer descriptionType); 

    void saveOrUpdateProductDescriptionContent(MerchantProdDescribePO merchantProdDescribe);

    List<MerchantProdDescribePO> queryListByProdId(Long prodId);

    /**
     * Takes the same PO type that saveOrUpdateProductDescriptionContent writes, and answers with a
     * plain boolean.
     */
    boolean isContentExist(MerchantProdDescribePO merchantProdDescribe);
}
