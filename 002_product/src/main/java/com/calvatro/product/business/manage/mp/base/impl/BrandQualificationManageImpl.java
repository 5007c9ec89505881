/*
 * Handles merchant brand records and store qualification lookups; most methods check their input,
 * throwing numbered business exceptions, before a single mapper call. The merchant brand listing
 * counts matches first and, when some exist, also counts the records in each of three statuses and
 * stores those counts on the first row of the page. Status updates accept only the three merchant
 * brand status codes from MpStatusEnum. The store brand qualification list, the store category
 * qualification list and the merchant brand info list skip the query and return an empty list when
 * their id list is empty.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.google.common.collect.Lists;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.brand.MerchantBrandMapper;
import com.calvatro.product.business.dao.mp.base.brand.StoreBrandQualificationMapper;
import com.calvatro.product.business.dao.mp.StoreCategoryQualificationMapper;
import com.calvatro.product.business.manage.mp.base.BrandQualificationManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.StoreBrandQualificationDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.po.mp.MerchantBrandPO;
import com.calvatro.product.model.vo.mp.MerchantBrandVO;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BrandQualificationManageImpl implements BrandQualificationManage {
    private final Logger logger = LoggerFactory.getLogger(BrandQualificationManageImpl.class);

    @Autowired
    private MerchantBrandMapper merchantBrandMapper;

    @Autowired
    private StoreBrandQualificationMapper storeBrandQualificationMapper;
    
    @Autowired
    private StoreCategoryQualificationMapper storeCategoryQualificationMapper;

    @Override
    public void saveMerchantBrandWithTx(MerchantBrandPO merchantBrand) {
        // A null record throws 100000; otherwise the record is saved as given, with no field
        // checks here.
        if (merchantBrand == null) {
            throw OdyExceptionFactory.businessException("100000");
        }
        merchantBrandMapper.saveMerchantBrand(merchantBrand);
    }

    @Override
    public PageResult<MerchantBrandVO> listMerchantBrandList(MerchantBrandVO merchantBrandVO) {

        // The first count uses the caller's filter unchanged and becomes the returned total; when
        // it is zero, none of the status counts run.
        int count = merchantBrandMapper.countMerchantBrandByPage(merchantBrandVO);
        if (count > 0) {
            List<MerchantBrandVO> merchantBrandList = merchantBrandMapper.listMerchantBrandByPage(merchantBrandVO);
            // The caller's VO has its status overwritten to 1, then 2, then 3 for three more
            // counts, with its other fields unchanged, so after the call the caller's object holds
            // status 3 and its original status filter is gone.
            merchantBrandVO.setStatus(1);
            int countWaitAudit = merchantBrandMapper.countMerchantBrandByPage(merchantBrandVO);
            merchantBrandVO.setStatus(2);
            int countApplyAudit = merchantBrandMapper.countMerchantBrandByPage(merchantBrandVO);
            merchantBrandVO.setStatus(3);
            int countRefuseAudit = merchantBrandMapper.countMerchantBrandByPage(merchantBrandVO);
          
            //与status == null 的进行区别
            if (CollectionUtils.isNotEmpty(merchantBrandList)) {
                // Only the first row carries the three counts. Example: a filter matching 25
                // records, 5, 12 and 8 of them in statuses 1, 2 and 3, returns the page with total
                // 25, and its first row holds counts 5, 12 and 8.
                merchantBrandList.get(0).setCountWaitAudit(countWaitAudit);
                merchantBrandList.get(0).setCountApplyAudit(countApplyAudit);
                merchantBrandList.get(0).setCountRefuseAudit(countRefuseAudit);
            }
            return new PageResult(merchantBrandList, count);
        }

        return new PageResult(Collections.emptyList(), 0);
    }

    @Override
    public void updateMerchantBrandStatusByIdsWithTx(MerchantBrandVO merchantBrandVO) {
        // Checks run in order: a null VO throws 100000, null or empty ids throw 100040, and a
        // status outside the three codes throws 100041. Only then is the VO, with its ids and
        // status, handed to the mapper.
        if (merchantBrandVO == null) {
            throw OdyExceptionFactory.businessException("100000");
        }
        List<Long> ids = merchantBrandVO.getIds();
        Integer status = merchantBrandVO.getStatus();
        if (CollectionUtils.isEmpty(ids)) {
            throw OdyExceptionFactory.businessException("100040");
        }
        if (statusValidation(status)) {
            throw OdyExceptionFactory.businessException("100041");
        }
        merchantBrandMapper.updateMerchantBrandStatusByIds(merchantBrandVO);
    }

    private boolean statusValidation(Integer status) {
        // Returns true when the status is none of the three merchant brand codes, so true means
        // reject; a null status matches none and is rejected.
        if (!MpStatusEnum.MERCHANT_BRAND_STATUS_1.getCode().equals(status) && !MpStatusEnum.MERCHANT_BRAND_STATUS_2.getCode().equals(status) && !MpStatusEnum.MERCHANT_BRAND_STATUS_3.getCode().equals(status)) {
            return true;
        }
        return false;
    }

    @Override
    public void updateMerchantBrandByIdWithTx(MerchantBrandVO merchantBrandVO) {
        // Only the id is checked: a null id throws 100040, and the other fields go to the mapper
        // as given.
        if (merchantBrandVO.getId() == null) {
            throw OdyExceptionFactory.businessException("100040");
        }
        merchantBrandMapper.updateMerchantBrandById(merchantBrandVO);
    }

    @Override
    public void deleteMerchantBrandByIdWithTx(Long id) {
        MerchantBrandVO param = new MerchantBrandVO();
        if (id == null) {
            throw OdyExceptionFactory.businessException("100040");
        }
        param.setId(id);
        // The mapper returns the affected row count; zero, for an id that matches no row, throws
        // 100042 instead of silently succeeding.
        int updates = merchantBrandMapper.deleteMerchantBrandById(param);
        if (updates == 0) {
            throw OdyExceptionFactory.businessException("100042");
        }
    }

    @Override
    public MerchantBrandVO getMerchantBrandById(Long id) {
        MerchantBrandVO param = new MerchantBrandVO();
        // A null id throws 100040 before the query; for an id with no record, the result is
        // whatever the mapper returns.
        if (id == null) {
            throw OdyExceptionFactory.businessException("100040");
        }
        param.setId(id);
        return merchantBrandMapper.getMerchantBrandById(param);
    }

    @Override
    public Long getMerchantBrandByMerchantId(Long merchantId, Long brandId) {
        // The merchant id is checked before the brand id, so with both null the error is 100006.
        // The Long result is passed through from checkMerchantBrandByParam.
        if (merchantId == null) {
            throw OdyExceptionFactory.businessException("100006");
        }
        if (brandId == null) {
            throw OdyExceptionFactory.businessException("100043");
        }
        MerchantBrandVO param = new MerchantBrandVO();
        param.setBrandId(brandId);
        param.setMerchantId(merchantId);
        return merchantBrandMapper.checkMerchantBrandByParam(param);
      }

    @Override
    public Long getMerchantBrandByParam(Long merchantId, Long brandId) {
        // Takes the same inputs as getMerchantBrandByMerchantId but checks them in reverse order,
        // so with both null the error is 100043. It also queries checkMerchantBrandByMerchantId
        // instead.
        if (brandId == null) {
            throw OdyExceptionFactory.businessException("100043");
        }
        if (merchantId == null) {
            throw OdyExceptionFactory.businessException("100006");
        }
        MerchantBrandVO param = new MerchantBrandVO();
        param.setBrandId(brandId);
        param.setMerchantId(merchantId);
        return merchantBrandMapper.checkMerchantBrandByMerchantId(param);
    }

    @Override
    public List<StoreBrandQualificationDTO> listStoreBrandQualificationByMerchantIdAndStoreId(StoreBrandQualificationDTO brandDTO) {
        List<StoreBrandQualificationDTO> storeBrandQualificationDTOList = Lists.newArrayList();
        // A null or empty store id list returns a new empty list without querying; brandDTO itself
        // must be non-null.
        if(CollectionUtils.isNotEmpty(brandDTO.getStoreIdList())) {
        	storeBrandQualificationDTOList = storeBrandQualificationMapper.listStoreBrandQualification(brandDTO);
        }
        return storeBrandQualificationDTOList;
    }

	@Override
	public List<StoreBrandQualificationDTO> listStoreCategoryQualificationByMerchantIdAndStoreId(StoreBrandQualificationDTO brandDTO) {
		List<StoreBrandQualificationDTO> storeBrandQualificationDTOList = Lists.newArrayList();
        // Same guard as the brand qualification list, but the rows come from the store category
        // qualification mapper in the same DTO type.
        if(CollectionUtils.isNotEmpty(brandDTO.getStoreIdList())) {
        	storeBrandQualificationDTOList = storeCategoryQualificationMapper.listStoreCategoryQualification(brandDTO);
        }
        return storeBrandQualificationDTOList;
	}
	
	@Override
	public List<MerchantBrandVO> listMerchantBrandInfo(MerchantBrandVO merchantBrandVO) {
		List<MerchantBrandVO> merchantBrandVOList = Lists.newArrayList();
		// With a null or empty authMerchantIds list, no query runs and a new empty list is
		// returned.
		if(CollectionUtils.isNotEmpty(merchantBrandVO.getAuthMerchantIds())) {
			merchantBrandVOList = merchantBrandMapper.listMerchantBrandByMerchantId(merchantBrandVO);
		}
		return merchantBrandVOList;
	}

}
