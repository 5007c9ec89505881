/*
 * Manages which brands a merchant is linked to and the review state of those links.
 * MerchantBrandVO serves as both filter and update carrier. Listing screens pair a count with a
 * list over the same argument: countMerchantBrandByPage with listMerchantBrandByPage, and
 * countMerchantBrandHasPassByPage with listMerchantBrandHasPassByPage. The two check methods
 * return a Long rather than a boolean, and the mapper extends no base mapper.
 */
package com.calvatro.product.business.dao.mp.base.brand;

import com.calvatro.product.model.po.mp.MerchantBrandPO;
import com.calvatro.product.model.vo.mp.MerchantBrandVO;

import java.util.List;
import com.calvatro.product.model.dto.mp.BrandDTO;

public interface MerchantBrandMapper  {

    /**
     * 保存商户品牌关联信息
     *
     * @param merchantBrand
     */
    void saveMerchantBrand(MerchantBrandPO merchantBrand);


    /**
     * 分页查询商户品牌信息
     *
     *
     */
    List<MerchantBrandVO> listMerchantBrandByPage(MerchantBrandVO merchantBrand);

    /**
     * 分页查询商户已关联的品牌总数
     *
     *
     */
    int countMerchantBrandByPage(MerchantBrandVO merchantBrand);

    /**
     * 根据id列表修改商户品牌状态
     *
     *
     */
    void updateMerchantBrandStatusByIds(MerchantBrandVO merchantBrand);

    /**
     * 根据商户品牌关联id更新商户品牌状态
     *
     * @param merchantBrandVO
     */
    void updateMerchantBrandById(MerchantBrandVO merchantBrandVO);

    /**
     * 根据商户品牌关联id删除商户品牌关联信息
     *
     * @param merchantBrand
     * @return
     */
    int deleteMerchantBrandById(MerchantBrandVO merchantBrand);

    /**
     * 根据id查询待审核/驳回的商户品牌
     *
     *
     */
    MerchantBrandVO getMerchantBrandById(MerchantBrandVO merchantBrand);

    /**
     * 检验商户品牌搜索商品是否可以新增
     *
     * @param merchantBrandVO
     * @return
     */
    Long checkMerchantBrandByParam(MerchantBrandVO merchantBrandVO);

    /**
     * 检查商户品牌搜索商品是否可以新增
     *
     *
     */
    Long checkMerchantBrandByMerchantId(MerchantBrandVO merchantBrandVO);

    /**
     * 商户购物选品时用 查询商户下已关联品牌信息
     *
     *
     */
    List<MerchantBrandVO> listMerchantBrandByMerchantId(MerchantBrandVO merchantBrand);


	/**
	 * Pairs with listMerchantBrandHasPassByPage. Pass both the same BrandDTO so the total matches
	 * the listed page.
	 */
	int countMerchantBrandHasPassByPage(BrandDTO brandDTO);

	
	/**
	 * 查询店铺品牌
	 */
	List<BrandDTO> listMerchantBrandHasPassByPage(BrandDTO brandDTO);
}
