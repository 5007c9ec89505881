/*
 * Service contract for the ES temp table: it queries rows and saves a SearchIndexVO into the
 * table. For very large merchants, productUpdateSave fills the temp table that
 * productUpdateNotifyES then pushes to ES. ProducerKafkaMq reads through the inherited listPO to
 * build product messages.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.po.mp.ProductEsTempPO;
import com.calvatro.product.model.vo.mp.ProductEsTempVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface ProductEsTempService extends IBaseService<Long, ProductEsTempPO, IEntity, ProductEsTempVO, PageQueryArgs, QueryArgs> {
	/**
	 * 查询ES临时仓的数据
	 *
	 * @param productEsTempVo
	 * @return
	 */
	List<ProductEsTempPO> queryProductEsTemp(ProductEsTempVO productEsTempVo) throws Exception;
	
	/**
	 * 保存商品信息到临时表
	 *
	 * @param searchIndexVO 商品信息
	 * @return
	 */
	Integer saveProductEsTemp(SearchIndexVO searchIndexVO) throws Exception;
	
	
    /**
     * 超大商家更新数据到暂存表
     * @throws Exception
     */
    void productUpdateSave() throws Exception;
	/**
	 * 超大商家通知更新暂存表数据到ES
	 * @throws Exception
	 */
	public void productUpdateNotifyES() throws Exception;
}
