/*
 * Reading and changing merchant product prices on top of the generic base service. It covers
 * queries by price type or by platform, store or channel, and single and batch price updates. It
 * also covers switches of price level and stock level, and id-keyed batch writes of sale and
 * third-party group prices.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.price.MerchantProductPriceSwichVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.MerchantProductStockLevelSwitchVO;
import com.calvatro.product.model.vo.price.UpdateSinglePriceReq;
import com.calvatro.product.model.vo.price.UpdateThirdProductGroupPriceReq;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.math.BigDecimal;
import java.util.List;

import ody.soa.product.enums.SceneEnum;
import ody.soa.product.response.MdtProductInfoResponse;
import ody.soa.product.response.PriceUpdateResponse;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface MerchantProductPriceManage extends IBaseService<Long, MerchantProductPricePO, IEntity, MerchantProductPricePO, PageQueryArgs, QueryArgs> {

    /**
     * Takes a view object as its filter and returns elements of the same view type.
     */
    List<MerchantProductPriceVO> queryMerchantProductPriceByType(MerchantProductPriceVO merchantProductPriceVO);

    /**
     * 根据平台或者门店或者渠道查询商品价格
     */
    List<MerchantProductPriceVO> queryMerchantProductPriceInfo(MerchantProductPriceVO merchantProductPriceVO, boolean ignoreChannel);

    /**
     * Takes a list of the same request type that updateSinglePrice takes one of.
     */
    void batchUpdateSinglePriceWithTx(List<UpdateSinglePriceReq> updateSinglePriceInfo);

    String updateSinglePrice(UpdateSinglePriceReq param);

    /**
     * Price-level and stock-level switches return different response types: a PriceUpdateResponse
     * here and an MdtProductInfoResponse in the method below.
     */
    PriceUpdateResponse switchPriceLevel(MerchantProductPriceSwichVO merchantProductPriceSwichDTO);

    MdtProductInfoResponse switchStockLevel(MerchantProductStockLevelSwitchVO merchantProductPriceSwichDTO);

    /**
     * Two-argument overload that takes a product id and a price, without the scene and pid taken
     * by the four-argument form.
     */
    void updateStoreProductPriceListWithTx(Long productId, BigDecimal floatPrices);

    /**
     * As above, with the price change written to the operation log under pid.
     */
    void updateStoreProductPriceListWithTx(Long merchantProductId, BigDecimal salePriceWithTax, SceneEnum scene, String pid);

    /**
     * Sets the sale price of the price rows named by id.
     */
    void batchUpdatePriceByIdWithTx(List<MerchantProductPriceVO> merchantProductPriceVOList);

    /**
     * Sets the third-party group price of the price rows named by id.
     */
    void batchUpdateThirdProductGroupPriceWithTx(List<UpdateThirdProductGroupPriceReq> reqList);
}
