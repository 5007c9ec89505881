/*
 * Declares one operation, listItemPriceByPage, which takes a MerchantProductPriceDTO query and
 * returns a StoreMpPricePosPageDTO.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.dto.price.MerchantProductPriceDTO;
import com.calvatro.product.model.dto.price.StoreMpPricePosPageDTO;

public interface PricePosManage {
    StoreMpPricePosPageDTO listItemPriceByPage(MerchantProductPriceDTO param);
}
