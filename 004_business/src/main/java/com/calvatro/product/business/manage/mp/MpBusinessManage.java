package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.vo.mp.MerchantProductVO;

import java.util.List;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.common.UpdateTimeDTO;

/**
 * productPreCheck and rxProductPreCheck take the same VO type. Calling one or the other, not the
 * argument, decides between normal and prescription products.
 */
public interface MpBusinessManage {

    /**
     * 【批量】获取商家商品信息
     * 可根据 mpIds,itemIds,skuCodes,sortType 来查询
     * listMerchantProductByPage方法的简易版本
     *
     * @return
     */
    MerchantProductVO getMpDetailsByItemId(MerchantProductVO queryVO);

    /**
     * 获取普通商家商品，外部调用入口请调用这个方法
     *
     * @param merchantProductVO
     * @return MerchantProductVO
     */
    List<MerchantProductVO> productPreCheck(MerchantProductVO merchantProductVO);

    /**
     * 获取处方药商家商品,外部调用入口请用这个方法
     *
     * @param merchantProductVO
     * @return MerchantProductVO
     */
    List<MerchantProductVO> rxProductPreCheck(MerchantProductVO merchantProductVO);

    /**
     * 设置是否使物说明
     * @param merchantProductVO
     */
    void setInstructions(MerchantProductVO merchantProductVO);

    /**
     * 增加限购数量
     * @param inMpId 商品ID
     * @param inCompanyId 公司ID
     * @param mp 商品信息
     * @return
     */
    Integer addlimitSaleNum(Long inMpId,Long inCompanyId,MerchantProductVO mp);

    int existCode(MerchantProductDTO merchantProductDTO);

    /**
     * 更新时间并清除商品缓存
     */
    void updateMpUpdateTimeByIdsWithTx(UpdateTimeDTO updateTimeDTO);
}
