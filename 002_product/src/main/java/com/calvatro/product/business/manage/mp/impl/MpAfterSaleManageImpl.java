/*
 * Stores, reads and clones the after-sale record of a merchant product. Saving counts the existing
 * rows for the product and then updates or inserts. Reading is scoped to the company id held in
 * SystemContext. As an IProductClone participant, clone reuses that read and inserts a copy that
 * points at the new product id.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProdAfterSaleMapper;
import com.calvatro.product.business.manage.mp.MpAfterSaleManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.po.mp.MerchantProdAfterSalePO;
import com.calvatro.util.BeanUtils;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpAfterSaleManageImpl implements MpAfterSaleManage, IProductClone {

	@Autowired
	private MerchantProdAfterSaleMapper merchantProdAfterSaleMapper;

	@Override
	public void saveOrUpdateMerchantProductAfterSaleWithContent(MerchantProdAfterSalePO merchantProdAfterSale) {
		// A missing product id is rejected before any query, because both the count and the write
		// depend on it.
		if (merchantProdAfterSale.getMerchantProductId() == null) {
			throw OdyExceptionFactory.businessException("100136");
		}

		Integer count = merchantProdAfterSaleMapper.countMerchantProdAfterSaleByProductId(merchantProdAfterSale);
		// Objects.equals also covers a null count: null does not equal 0, so it goes to the update
		// branch. A count of 1 updates, and 0 inserts.
		if (!Objects.equals(count, 0)) {
			merchantProdAfterSaleMapper.updateByPO(merchantProdAfterSale);
		} else {
			merchantProdAfterSaleMapper.insert(merchantProdAfterSale);
		}
	}

	@Override
	public MerchantProdAfterSalePO getMerchantProductAfterSalesByMpId(Long mpId) {
		// The lookup adds the current company id, so the same mpId under another company can
		// return a different row or null.
		Long companyId = SystemContext.getCompanyId();
		return merchantProdAfterSaleMapper.getMerchantProductAfterSalesByMpId(mpId, companyId);
	}

	@Override
	public void clone(ProductDTO product, Long newRefId) {
		MerchantProdAfterSalePO afterSale = getMerchantProductAfterSalesByMpId(product.getId());
		// A source without an after-sale record is skipped, and nothing is inserted.
		if (afterSale != null) {
			// The copy gets a new id, product id and company, so the insert creates a separate row
			// for newRefId.
			MerchantProdAfterSalePO clone = BeanUtils.copyProperties(afterSale, MerchantProdAfterSalePO.class);
			clone.setMerchantProductId(newRefId);
			clone.setCompanyId(SystemContext.getCompanyId());
			clone.setId(UuidUtils.getUuid());
			merchantProdAfterSaleMapper.insert(clone);
		}
	}

}
