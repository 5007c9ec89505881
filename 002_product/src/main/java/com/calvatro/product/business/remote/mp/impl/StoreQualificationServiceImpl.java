/*
 * Copies a merchant's store qualifications from currentStoreId to storeId. For categories and then
 * brands, it reads the source store's entries, collects their category or brand ids, and writes
 * them to the target store through the manage classes' add-or-update calls. Each part is skipped
 * when the source store has none. The method has no transaction of its own; each write goes
 * through the manage class's own call.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.manage.mp.base.StoreBrandQualificationManage;
import com.calvatro.product.business.manage.mp.base.StoreCategoryQualificationManage;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.model.dto.StoreBrandQualificationDTO;
import com.calvatro.product.model.dto.StoreCategoryQualificationDTO;
import com.calvatro.product.model.vo.mp.StoreBrandQualificationVO;
import com.calvatro.product.model.vo.mp.StoreCategoryQualificationVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import ody.soa.product.StoreQualificationService;
import ody.soa.product.request.StoreQualificationCopyRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 店铺资质服务对外接口
 *
 */
@SoaServiceRegister(interfaceClass = StoreQualificationService.class)
@Service
public class StoreQualificationServiceImpl implements StoreQualificationService {
    @Autowired
    private StoreCategoryQualificationManage storeCategoryQualificationManage;
    @Autowired
    private StoreBrandQualificationManage storeBrandQualificationManage;

    @Override
    public OutputDTO<Void> storeQualificationCopy(InputDTO<StoreQualificationCopyRequest> inputDTO) {
        // A null inputDTO throws with this message. Missing data or any missing id returns an
        // error result instead.
        Objects.requireNonNull(inputDTO, "batchUpsertThirdMpSync未获取到任何参数");
        StoreQualificationCopyRequest data = inputDTO.getData();
        if (data==null || data.getStoreId()==null || data.getMerchantId()==null || data.getCurrentStoreId()==null){
            return SoaUtil.resultError("参数不完整");
        }
        // Set only after validation, so the error path leaves SystemContext untouched.
        SystemContext.setCompanyId(2915L);
        //先复制店铺类目资质
        StoreCategoryQualificationDTO storeCategoryQualificationDTO = new StoreCategoryQualificationDTO();
        // This DTO first queries the source store, then is repointed to the target store and
        // reused for the write; merchantId stays the same.
        storeCategoryQualificationDTO.setStoreId(data.getCurrentStoreId());
        storeCategoryQualificationDTO.setMerchantId(data.getMerchantId());
        List<StoreCategoryQualificationVO> storeCategoryQualificationVOS = storeCategoryQualificationManage.listStoreCategoryQualificationByParam(storeCategoryQualificationDTO);
        if(CollectionUtils.isNotEmpty(storeCategoryQualificationVOS)){
            // Category ids are passed on as collected, including any duplicates or nulls in the
            // source rows.
            List<Long> categoryIds = storeCategoryQualificationVOS.stream().map(StoreCategoryQualificationVO::getCategoryId).collect(Collectors.toList());
            storeCategoryQualificationDTO.setStoreId(data.getStoreId());
            storeCategoryQualificationDTO.setCategoryIds(categoryIds);
            //调用新增接口
            storeCategoryQualificationManage.addOrUpdateStoreCategoryQualificationWithTx(storeCategoryQualificationDTO);
        }

        //再复制店铺品牌资质
        StoreBrandQualificationDTO storeBrandQualificationDTO = new StoreBrandQualificationDTO();
        // The same query-then-reuse pattern as the category copy, with brand ids.
        storeBrandQualificationDTO.setStoreId(data.getCurrentStoreId());
        storeBrandQualificationDTO.setMerchantId(data.getMerchantId());
        List<StoreBrandQualificationVO> storeBrandQualificationVOS = storeBrandQualificationManage.listStoreBrandQualificationByParam(storeBrandQualificationDTO);
        if (CollectionUtils.isNotEmpty(storeBrandQualificationVOS)){
            List<Long> brandIds = storeBrandQualificationVOS.stream().map(StoreBrandQualificationVO::getBrandId).collect(Collectors.toList());
            storeBrandQualificationDTO.setBrandIds(brandIds);
            storeBrandQualificationDTO.setStoreId(data.getStoreId());
            //调用新增接口
            storeBrandQualificationManage.addOrUpdateStoreBrandQualificationWithTx(storeBrandQualificationDTO);
        }
        // Success is returned even when neither part found anything to copy.
        return OutputUtil.success();
    }
}
