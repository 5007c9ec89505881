/*
 * Declares store product operations: a price list built from a MerchantProductVO filter, an update
 * over a list of ProductDTO that returns an Integer, and a paged channel listing.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelParamsVO;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelResultVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;

import java.util.List;

public interface StoreMpInfoManage {

    /**
     * 根据查询条件获取商品价格信息
     *
     * @param param
     * @return
     */
    List<MerchantProductPriceVO> listStoreMpInfoByParam(MerchantProductVO param);

    /**
     * 更新门店商品信息
     *
     * @param productDTOList
     * @return
     */
    Integer updateStoreProductWithTx(List<ProductDTO> productDTOList);


    /**
     * Returns the PageResult from com.calvatro.product.model.common, not the com.calvatro.project
     * PageResult used by the change log service.
     */
    PageResult<MerchantProductChannelResultVO> listMerchantProductChannelByPage(MerchantProductChannelParamsVO merchantProductChannelParamsVO);
}
