/*
 * Declares reads and writes of normal product prices at merchant and store level. These cover
 * single lookups, channel and store lists, saving and updating, and one update variant that also
 * writes an operation log under a parent id.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.dto.price.MerchantProductPriceChannelInputDTO;
import com.calvatro.product.model.dto.price.MerchantProductPriceDTO;
import com.calvatro.product.model.dto.price.MpPriceEptDTO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelInputVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;

import java.math.BigDecimal;
import java.util.List;

import ody.soa.product.enums.SceneEnum;

/**
 * 商品正常价格
 */
public interface NormalPriceManage {

    /**
     *  获取商家商品库某个商品的售价含税
     * @param merchantProductPriceVO 用户id companyId 商品id
     * @return
     */
    BigDecimal getStoreMpPrice(MerchantProductPriceVO merchantProductPriceVO);

    /**
     * The implementation collects the merchant product ids from the input list and reads their
     * normal prices. For each multi-spec product it attaches the child prices and copies the first
     * child's price onto the parent.
     */
    List<MerchantProductPriceChannelVO> listMpPrice(MerchantProductPriceChannelInputVO inputVO);

    /**
     * Dispatches on the input data type to a merchant-level or a store-level price read; a type
     * that matches neither gives an empty list.
     */
    List<MerchantProductPriceChannelVO> listMerchantProductPriceByChannelCode(MerchantProductPriceChannelInputDTO inDTO);

    /**
     * A price level of 2 reads by store product id; any other value, null included, reads by
     * reference id.
     */
    List<MerchantProductPriceDTO> listStoreMpPriceBySmpId(MerchantProductPriceDTO paramsVO,Integer priceLevel);

    /**
     * 更新价格并记录操作日志
     * @param merchantProductPriceVO
     * @param sceneEnum 操作类型
     */
    public void updatePriceWithTx(MerchantProductPriceVO merchantProductPriceVO, SceneEnum sceneEnum, String pid);

    /**
     * 根据多个商品Id获取商家商品库商品的售价含税
     * @param merchantProductVO 用户id companyId mpIds  storeId可选
     * @return
     */
    List<MerchantProductPriceVO> listStoreMpPriceByItemIds(MerchantProductVO merchantProductVO);

    /**
     * Requires a non-empty id list and a store id, or a business error is thrown.
     */
    List<MerchantProductPriceVO> listStoreMpPriceByMpIds(MerchantProductVO merchantProductVO);

    MpPriceEptDTO getEptStoreMpPriceByItemId(Long mpId);

    /**
     * Saving rejects a null object and writes no operation log.
     */
    void savePriceWithTx(MerchantProductPriceVO merchantProductPriceDTO);

    /**
     * This overload ignores the store id and updates both the merchant price and the store price.
     */
    void updatePriceWithTx(MerchantProductPriceVO merchantProductPriceDTO);

    MerchantProductPriceVO getPrice(MerchantProductPriceVO merchantProductPriceDTO);

    List<MerchantProductPriceVO> getPrices(MerchantProductPriceVO merchantProductPriceDTO);

    List<MerchantProductPriceVO> listStoreMpPriceInfoByParam(MerchantProductPriceVO merchantProductPriceDTO);
}
