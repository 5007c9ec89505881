/*
 * Declares merchant brand qualification maintenance: save, paged list, status and field updates,
 * delete, and lookups by id or merchant. It also lists store-level brand and category
 * qualifications, using StoreBrandQualificationDTO as both the filter and the result type.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.StoreBrandQualificationDTO;
import com.calvatro.product.model.po.mp.MerchantBrandPO;
import com.calvatro.product.model.vo.mp.MerchantBrandVO;

import java.util.List;

/**
 * 品牌
 */
public interface BrandQualificationManage {

    /**
     * 保存商户的品牌资质
     */
    void saveMerchantBrandWithTx(MerchantBrandPO merchantBrand);


    /**
     * 查询品牌资质分页
     * @param merchantBrandVO
     */
    PageResult<MerchantBrandVO> listMerchantBrandList(MerchantBrandVO merchantBrandVO);

    /**
     * 修改品牌资质状态
     * @param merchantBrandVO
     */
    void updateMerchantBrandStatusByIdsWithTx(MerchantBrandVO  merchantBrandVO);

    /**
     * 修改品牌资质
     * @param merchantBrandVO
     */
    void updateMerchantBrandByIdWithTx(MerchantBrandVO merchantBrandVO);

    /**
     * 删除品牌资质
     * @param merchantBrandId
     */
    void deleteMerchantBrandByIdWithTx(Long merchantBrandId);


    /**
     * 根据id查询品牌资质
     * @param brandId
     */
    MerchantBrandVO getMerchantBrandById(Long brandId);

    /**
     * 根据MerchantId查询品牌资质
     * @param MerchantId
     */
    Long getMerchantBrandByMerchantId(Long MerchantId,Long brandId);

    /**
     * 根据code查询品牌资质
     * @param code ,menrchantId
     */
    Long getMerchantBrandByParam(Long code,Long merchantId);

    /**
     * Takes and returns StoreBrandQualificationDTO, the same type used by
     * listStoreCategoryQualificationByMerchantIdAndStoreId below, even though that method lists
     * category qualifications.
     */
    List<StoreBrandQualificationDTO> listStoreBrandQualificationByMerchantIdAndStoreId(StoreBrandQualificationDTO dto);

    List<StoreBrandQualificationDTO> listStoreCategoryQualificationByMerchantIdAndStoreId(StoreBrandQualificationDTO dto);

    /**
     * Returns a plain list of MerchantBrandVO, unlike listMerchantBrandList, which wraps the same
     * element type in a PageResult.
     */
    List<MerchantBrandVO> listMerchantBrandInfo(MerchantBrandVO merchantBrandVO);
}
