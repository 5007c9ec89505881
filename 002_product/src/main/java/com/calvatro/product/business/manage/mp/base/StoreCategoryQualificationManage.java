/*
 * Mirrors the store brand qualification service for categories. It extends IBaseService for
 * StoreCategoryQualificationPO keyed by Long and adds a list query and an add-or-update that take
 * StoreCategoryQualificationDTO.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.dto.StoreCategoryQualificationDTO;
import com.calvatro.product.model.po.mp.StoreCategoryQualificationPO;
import com.calvatro.product.model.vo.mp.StoreCategoryQualificationVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 商家类目资质
 */
public interface StoreCategoryQualificationManage extends IBaseService<Long, StoreCategoryQualificationPO, IEntity, StoreCategoryQualificationVO, PageQueryArgs, QueryArgs> {
    /**
     * BrandQualificationManage lists store category qualifications with
     * StoreBrandQualificationDTO, not with this DTO type.
     */
    List<StoreCategoryQualificationVO> listStoreCategoryQualificationByParam(StoreCategoryQualificationDTO dto);

    void addOrUpdateStoreCategoryQualificationWithTx(StoreCategoryQualificationDTO dto);
}
