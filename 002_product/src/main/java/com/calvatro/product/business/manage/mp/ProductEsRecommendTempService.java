/*
 * Service contract for recommendation temp rows; ProducerKafkaMq reads through its inherited
 * listPO to build recommendation messages.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.po.mp.ProductEsRecommendTempPO;
import com.calvatro.product.model.vo.mp.ProductEsRecommendTempVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface ProductEsRecommendTempService extends IBaseService<Long, ProductEsRecommendTempPO, IEntity, ProductEsRecommendTempVO, PageQueryArgs, QueryArgs> {
	/**
	 * Has the same signature as the mapper's queryProductEsRecommendTemp, but adds a checked
	 * exception.
	 */
	List<ProductEsRecommendTempPO> queryProductEsRecommendTemp(ProductEsRecommendTempVO productEsRecommendTempVO) throws Exception;
}
