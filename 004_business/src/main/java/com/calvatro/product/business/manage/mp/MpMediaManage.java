/*
 * Declares merchant product media work: media lists filtered by id lists and flags, by a DTO, or
 * by type, client type and product; adding or editing pictures and video; and a batch field
 * update. All of this sits on top of the extended base service.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;
import com.calvatro.product.model.vo.ProductEditVO;

/**
 * Its six type arguments pair Long ids with the media PO, IEntity and the media VO, followed by
 * the shared page and query argument types.
 */
public interface MpMediaManage extends IBaseService<Long, MerchantProdMediaPO, IEntity, MerchantProdMediaVO, PageQueryArgs,QueryArgs> {
    /**
     * 获取商品媒体
     *
     * @param companyId
     * @param merchantProductId
     * @param maiPic
     * @param sort
     * @param status
     * @param mediaType
     * @return
     */
    List<MerchantProdMediaPO> listMerchantProductMediaByParam(List<Long> companyId, List<Long> merchantProductId, Integer maiPic, Integer sort, Integer status, Integer mediaType);

    /**
     * 获取商家商品媒体
     */
    List<MerchantProdMediaDTO> listMerchantProductMedia(MerchantProdMediaDTO merchantMediaDTO);

    /**
     * 获取商品对应类型资源信息
     * @param type  0:图片  1:视频
     * @param clientType    来源
     * @param mpId  商品ID
     * @return
     */
    List<MerchantProdMediaPO> selectProductMediaListByType(Integer type, Integer clientType, Long mpId);

    /**
     * 新增或者编辑图片
     */
    void addOrUpdatePicturesWithTx(List<MerchantProdMediaVO> mediaList, ProductEditVO productEditVO, Boolean isAdd, Long refId, Integer dataType) throws Exception;

    /**
     * 新增或者编辑视频
     * @param mediaVO
     * @throws Exception
     */
    void addOrUpdateVideoWithTx(MerchantProdMediaVO mediaVO, Boolean isAdd, Long mpId) throws Exception;

    /**
     * The varargs after field let a caller pass one field name alone or several. Unlike the
     * picture and video methods above, it declares no checked exception.
     */
    int batchUpdateFieldsByIdWithTx(List<?> inputs, String field, String... fields);
}
