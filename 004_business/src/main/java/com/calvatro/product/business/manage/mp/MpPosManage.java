package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MpMediaPicturePosPageDTO;
import com.calvatro.product.model.dto.mp.StoreMpPosPageDTO;

/**
 * MP的POS使用的接口
 */
public interface MpPosManage {

    /**
     * 根据条件搜索商家商品的媒资图片
     *
     * @param merchantMediaParamsDTO
     * @return
     */
    MpMediaPicturePosPageDTO listItemMainPictureByPage(MerchantProdMediaDTO merchantMediaParamsDTO);

    /**
     * 根据条件搜索商家商品的商品信息
     *
     * @param merchantProdSearchParamDTO
     * @return
     */
    StoreMpPosPageDTO listItemInfoByPage(MerchantProductDTO merchantProdSearchParamDTO);

}
