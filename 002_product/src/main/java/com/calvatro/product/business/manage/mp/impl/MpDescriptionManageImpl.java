/*
 * Saves, lists and clones the description rows of a merchant product. Saving stamps the current
 * company id, then updates or adds depending on whether the mapper finds existing content. As an
 * IProductClone participant, clone reuses queryListByProdId and inserts a copy of each row under
 * the new product id.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.manage.mp.MpDescriptionManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.calvatro.product.model.vo.mp.MerchantProdDescribeVO;

/**
 * 商品描述实现类
 *
 */
@Service
public class MpDescriptionManageImpl implements MpDescriptionManage, IProductClone {

	@Autowired
	private MerchantProdDescribeMapper merchantProdDescribeMapper;

	@Override
	public void saveOrUpdateProductDescriptionContent(MerchantProdDescribePO merchantProdDescribe) {
		// A missing product id is rejected before the company is stamped or any query runs.
		if (merchantProdDescribe.getMerchantProductId() == null) {
			throw OdyExceptionFactory.businessException("100136");
		}
		// The company is set before the existence check, so that check and the write both see it.
		merchantProdDescribe.setCompanyId(SystemContext.getCompanyId());
		if (isContentExist(merchantProdDescribe)) {
			this.merchantProdDescribeMapper.updateDesc(merchantProdDescribe);
		} else {
			this.merchantProdDescribeMapper.add(new InsertParam((IBaseId) merchantProdDescribe));
		}
	}

	@Override
	public List<MerchantProdDescribePO> queryListByProdId(Long prodId) {

		// clone passes the source product's id here, so a null source id fails with this
		// exception.
		if (prodId == null) {
			throw OdyExceptionFactory.businessException("100136");
		}
		return merchantProdDescribeMapper.queryListByProdId(prodId);

	}

	@Override
	public boolean isContentExist(MerchantProdDescribePO merchantProdDescribe) {
		// Existence only means the mapper returned a non-null result.
		return merchantProdDescribeMapper.isContentExist(merchantProdDescribe) != null;
	}

	@Override
	public void clone(ProductDTO product, Long newRefId) {
		List<MerchantProdDescribePO> descs = this.queryListByProdId(product.getId());
		if (CollectionUtils.isNotEmpty(descs)) {
			// The fetched rows are changed in place. Each gets a fresh id, the new product id, the
			// current company and isAvailable set to 1 whatever the source value was. Each row is
			// then inserted with its own add call.
			for (MerchantProdDescribePO merchantProdDescribePO : descs) {
				merchantProdDescribePO.setMerchantProductId(newRefId);
				merchantProdDescribePO.setCompanyId(SystemContext.getCompanyId());
				merchantProdDescribePO.setId(UuidUtils.getUuid());
				merchantProdDescribePO.setIsAvailable(1);
				this.merchantProdDescribeMapper.add(new InsertParam((IBaseId) merchantProdDescribePO));
			}
		}
	}


    @Override
    public MerchantProdDescribeVO getMerchantProductDescriptionById(Long mpId, Integer describeType) {
        // The lookup is limited to the current company, along with the product id and describe
        // type.
        Long companyId = SystemContext.getCompanyId();
        return merchantProdDescribeMapper.getMerchantProductDescriptionById(mpId, describeType, companyId);
    }
}
