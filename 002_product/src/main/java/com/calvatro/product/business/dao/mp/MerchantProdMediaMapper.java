/*
 * MyBatis mapper for merchant product media rows on BaseJdbcMapper with a Long key. It reads media
 * by SKU ids, product ids, item ids or type, pages item main pictures with a matching count, and
 * updates relation media or isDeleted flags in bulk. The item-id queries all take one
 * MerchantProdMediaDTO parameter type.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.dto.mp.MpMediaPicturePosDTO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import java.util.List;
import java.util.Set;
import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;

public interface MerchantProdMediaMapper extends BaseJdbcMapper<MerchantProdMediaPO, Long> {

    int updateRelationMedia(@Param("skuIdList") List<String> skuIdList);

    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);

    List<MerchantProdMediaVO> listProductMediaBySkus(@Param("skuIds") Set<String> skuIds);

    List<MerchantProdMediaPO> getMainPicByMerchantProdId(@Param("merchantProductIds") List<Long> merchantProductIds);

    List<MerchantProdMediaPO> listProductMediaByType(@Param("type") Integer type, @Param("clientType") Integer clientType, @Param("companyId") Long companyId, @Param("mpId") Long mpId);

    List<MerchantProdMediaDTO> queryProductPicture(@Param("codes") List<String> codes);

    /**
     * Pairs with listItemMainPictureByPage: both take a MerchantProdMediaDTO, so one object can
     * drive both the total and the page rows.
     */
    int countItemMainPicture(MerchantProdMediaDTO merchantProdMediaDTO);

    List<MpMediaPicturePosDTO> listItemMainPictureByPage(MerchantProdMediaDTO merchantProdMediaDTO);

    MerchantProdMediaPO queryProdMediaByMpId(@Param("merchantProductId") Long merchantProductId);

    /**
     * The four Integer slots are bound separately as type through type4, so a caller can pass up
     * to four type values in one call next to the two id lists.
     */
    List<MerchantProdMediaPO> listMerchantProductMediaByParam(@Param("refId") List<Long> refId, @Param("list") List<Long> list, @Param("type") Integer type, @Param("type2") Integer type2, @Param("type3") Integer type3, @Param("type4") Integer type4, @Param("companyId") Long companyId);

    List<MerchantProdMediaDTO> listMerchantProductMediaByItemIds(MerchantProdMediaDTO queryDTO);

    List<MerchantProdMediaDTO> listMerchantProductCustomMediaByItemIds(MerchantProdMediaDTO queryDTO);

    List<MerchantProdMediaDTO> listMerchantProductPictureByItemIds(MerchantProdMediaDTO queryDTO);

    List<MerchantProdMediaPO> getProductMedia(@Param("merchantProdId") Long merchantProdId);
}
