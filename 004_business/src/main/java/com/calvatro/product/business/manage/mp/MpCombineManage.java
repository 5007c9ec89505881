/*
 * Declares combined-product reads: group lookups by a group VO, by a merchant product id with a
 * combine type, or by a DTO, plus a paged store listing. The interface also inherits whatever the
 * extended base service declares.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductCombineDTO;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.vo.mp.MpCombineGroupOutVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupVO;
import com.calvatro.project.base.IService;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * Binds the base service with Long keys, MpCombinePO as both its second and third type arguments,
 * and PageQueryArgs and QueryArgs as its query argument types.
 */
public interface MpCombineManage extends IService<Long, MpCombinePO, MpCombinePO, PageQueryArgs, QueryArgs> {

    /**
     * 获取商品组合信息
     *
     * @param mpCombineGroupVO
     * @return
     */
    MpCombineGroupVO getMpCombineGroupByParam(MpCombineGroupVO mpCombineGroupVO);

    /**
     * 批量根据商家商品id获取信息
     * @param combineDto
     * @return
     */
    PageResult<MerchantProductCombineDTO> listCombineStoreMerchantProductByMpIdsAndPage(MerchantProductCombineDTO combineDto);

    /**
     * 根据商家商品id获取商家组合商品分组
     * @param mpId  商家商品id
     * @param combineType 组合选择 0：可选组合，1：必选组合
     * @return
     */
    List<MpCombineGroupOutVO> listCombineMerchantProductByMpId(Long mpId, Integer combineType);

    /**
     * 获取组合商品分组详情
     * @param merchantProductCombineDTO
     * @return
     */
    List<MpCombineGroupDTO> listStoreMpCombineGroupInfoByMpIdList(MerchantProductCombineDTO merchantProductCombineDTO);
}
