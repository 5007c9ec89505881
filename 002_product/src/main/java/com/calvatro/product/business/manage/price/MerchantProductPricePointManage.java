/*
 * Declares the point-pricing service for merchant products on top of the generic IBaseService with
 * a Long key. It adds batch and single lookups of trade points and point-exchange data, plus
 * transactional save-or-update and delete.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.dto.price.MerchantProductPricePointDTO;
import com.calvatro.product.model.po.price.MerchantProductPricePointPO;
import com.calvatro.product.model.vo.price.MerchantProductPricePointVO;
import com.calvatro.product.model.vo.price.ProductPointResultVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;
import java.util.Set;

/**
 * Both write methods return a Set of Long ids rather than a count, so callers receive the ids as a
 * collection without duplicates.
 */
public interface MerchantProductPricePointManage extends IBaseService<Long, MerchantProductPricePointPO, IEntity, MerchantProductPricePointVO, PageQueryArgs, QueryArgs> {
    /**
     * 根据SPU_IDs查询SPU交易积分和商家商品交易积分换物品数据
     * @param dto
     * @return
     */
    List<MerchantProductPricePointVO> listProductPointByMpIdList(MerchantProductPricePointDTO dto);


    /**
     * 根据商家商品ID查询SPU售卖模式 交易积分 和积分换物品数据
     * @param dto
     * @return
     */
    ProductPointResultVO getProductPointByMpId(MerchantProductPricePointDTO dto);

    /**
     * 保存或更新SPU售卖模式和积分换物品数据
     * @param result
     */

    Set<Long> saveOrUpdateProductPointWithTx(ProductPointResultVO result);

    /**
     * 删除SPU售卖模式和积分换物品数据
     * @param dto
     */
    Set<Long>  deleteProductPointWithTx(MerchantProductPricePointDTO dto);


}
