package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.ProductSearchInfoBatchDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.SkuDictDetailVO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * <p>
 * 基础商品信息表（单位、品牌等数据冗余） Mapper 接口
 * </p>
 *
 */
@Repository
public interface ProductMapper extends BaseJdbcMapper<ProductPO, Long> {

    /**
     * 根据商品id列表查商品
     * @param productIds
     * @return
     */
    List<ProductSearchInfoBatchDTO> batchQueryProductInfo(@Param("productIds") List<Long> productIds);

    /**
     * 根据商品id列表查商品
     * @param productIds
     * @return
     */
    List<ProductSearchInfoBatchDTO> batchQueryProductInfoMaxInventory(@Param("productIds") List<Long> productIds);

    /**
     * skuIds are string codes, bound as skuIds next to a single storeId.
     */
    List<ProductPO> getStorePorductByStoreIdAndSkus(@Param("storeId") Long storeId, @Param("skuIds") List<String> skuIds);

    /**
     * 根据Id集合逻辑删除
     * @param ids
     * @param operator
     * @return
     */
    int deleteProductByIds(@Param("ids") List<Long> ids, @Param("operator") String operator);

    /**
     * The whole list is bound as one parameter named list, and no updated-row count is returned.
     */
    void batchUpdateStoreProductPriceLevel(@Param("list") List<ProductPO> list);

    /** 根据商家id和skuIds集合查询商家商品
     * @param param
     * @return
     */
    List<ProductPO> queryMerchantBymerchantIdAndskuId(Map<Object, Object> param);

    /**
     * 根据字典id查询字典信息
     * @param dictId
     * @param value
     * @return
     */
    List<SkuDictDetailVO> getDictBydictIdAndValue(@Param("dictId") Integer dictId, @Param("value") String value);

    /**
     * 蚂蚁库存批量修改平台品
     * @param bcodeList
     * @return
     */
    List<ProductPO> getMayiStandardProduct(@Param("codes") Collection<String> bcodeList);

    /**
     * 根据商品id查询商品表中id相同的产品
     * @param merchantProductId
     * @return
     */
    ProductPO getMerchantProduct(@Param("id") Long merchantProductId);

    /**
     * The statement sees this list as mpIds, whatever the caller's variable is named.
     */
    List<ProductPO> queryMerchantProductByIds(@Param("mpIds") List<Long> remove);

    /**
     * dataType is bound beside idList; both names must match the statement.
     */
    List<ProductPO> listProductById(@Param("idList") List<Long> productIds, @Param("dataType") Integer dataType);

}
