/*
 * Contract for a merchant product's default prices, where one MerchantProductPriceVO type serves
 * as both query and payload. Writes come as a save and two update variants. Reads return a single
 * price, a list of prices, or store-level price and stock entries.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.vo.price.MerchantProductPriceVO;

import java.util.List;

public interface NormalPriceManage {
    /**
     * 保存商家商品默认价格
     */
    void savePriceWithTx(MerchantProductPriceVO merchantProductPriceDTO);

    /**
     * 修改商家商品默认价格
     *
     * @param merchantProductPriceDTO
     */
    void updatePriceWithTx(MerchantProductPriceVO merchantProductPriceDTO);

    /**
     * 获取商家商品默认价格
     *
     * @param merchantProductPriceDTO
     * @return
     */
    MerchantProductPriceVO getPrice(MerchantProductPriceVO merchantProductPriceDTO);

    /**
     * 批量获取默认价格
     *
     * @param merchantProductPriceDTO
     * @return
     */
    List<MerchantProductPriceVO> getPrices(MerchantProductPriceVO merchantProductPriceDTO);

    /**
     * 查询店铺价格和库存
     * 先从店铺默认取，店铺没有则从商家取
     * 若从商家取则那价格类型为前台还是后台
     *
     * @param merchantProductPriceDTO
     * @return
     */
    List<MerchantProductPriceVO> listStoreMpPriceInfoByParam(MerchantProductPriceVO merchantProductPriceDTO);

    /**
     * 更新商家商品价格
     *
     * @param merchantProductPriceDTO
     */
    void updateMerchantProductPriceWithTx(MerchantProductPriceVO merchantProductPriceDTO);

}
