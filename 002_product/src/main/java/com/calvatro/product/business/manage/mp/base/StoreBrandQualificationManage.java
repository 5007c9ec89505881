/*
 * Extends IBaseService for StoreBrandQualificationPO keyed by Long. It adds a list query and an
 * add-or-update, both taking StoreBrandQualificationDTO, the same type BrandQualificationManage
 * uses for its store qualification lists.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.dto.StoreBrandQualificationDTO;
import com.calvatro.product.model.po.mp.StoreBrandQualificationPO;
import com.calvatro.product.model.vo.mp.StoreBrandQualificationVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface StoreBrandQualificationManage extends IBaseService<Long, StoreBrandQualificationPO, IEntity, StoreBrandQualificationVO, PageQueryArgs, QueryArgs> {
    List<StoreBrandQualificationVO> listStoreBrandQualificationByParam(StoreBrandQualificationDTO dto);

    void addOrUpdateStoreBrandQualificationWithTx(StoreBrandQualificationDTO dto);
}
