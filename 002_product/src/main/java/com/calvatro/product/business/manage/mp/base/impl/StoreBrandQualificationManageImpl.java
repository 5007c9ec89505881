/*
 * Keeps a store's brand qualifications in step with a requested brand list. The read method loads
 * the brand ids already recorded for the DTO's merchant and store. The sync method compares those
 * ids with the DTO's brandIds, batch-inserts a row for each id not yet recorded, and marks rows
 * whose brand is no longer requested by setting isDeleted to 1. Both steps match rows on the same
 * merchantId and storeId pair, so they act on one store at a time.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.mp.base.brand.StoreBrandQualificationMapper;
import com.calvatro.product.business.manage.mp.base.StoreBrandQualificationManage;
import com.calvatro.product.model.dto.StoreBrandQualificationDTO;
import com.calvatro.product.model.po.mp.StoreBrandQualificationPO;
import com.calvatro.product.model.vo.mp.StoreBrandQualificationVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.assertj.core.util.Lists;
import org.springframework.stereotype.Service;

@Service("storeBrandQualificationManage")
public class StoreBrandQualificationManageImpl extends OdyEntityService<StoreBrandQualificationPO, StoreBrandQualificationVO, PageQueryArgs, QueryArgs, StoreBrandQualificationMapper>
        implements StoreBrandQualificationManage{

    /**
     * Returned by getMapper for the inherited OdyEntityService operations and also used directly
     * by the methods below.
     */
    @Resource
    private StoreBrandQualificationMapper mapper;

    @Override
    protected StoreBrandQualificationMapper getMapper() {
        return mapper;
    }

    @Override
    public List<StoreBrandQualificationVO> listStoreBrandQualificationByParam(StoreBrandQualificationDTO dto) {
        // Only brandId is selected, so each returned VO carries just the brand id. Rows must match
        // both merchantId and storeId from the DTO.
        EntityQueryParam query = new EQ(StoreBrandQualificationVO.class)
                .selects("brandId").eq("merchantId", dto.getMerchantId()).eq("storeId", dto.getStoreId());
        return this.mapper.listForEntity(query);
    }

    @Override
    public void addOrUpdateStoreBrandQualificationWithTx(StoreBrandQualificationDTO dto) {
        List<StoreBrandQualificationVO> existsStoreBrandList = this.listStoreBrandQualificationByParam(dto);
        List<Long> brandIds = dto.getBrandIds();
        List<Long> removeBrandIds = new ArrayList<>();
        // When the store has no rows yet, removeBrandIds stays empty and every requested id goes
        // on to be inserted.
        if(CollectionUtils.isNotEmpty(existsStoreBrandList)){
            List<Long> existsBrandIds = existsStoreBrandList.stream().map(StoreBrandQualificationVO::getBrandId).collect(Collectors.toList());
            // Set differences in both directions. Existing [1,2,3] and requested [2,3,4] give
            // removeBrandIds [1] and brandIds [4]; ids 2 and 3 are left as they are.
            removeBrandIds = ListUtils.removeAll(existsBrandIds, brandIds);
            brandIds = ListUtils.removeAll(brandIds, existsBrandIds);
        }
        // 新增
        if(CollectionUtils.isNotEmpty(brandIds)){
            // Each new row takes the DTO's store and merchant ids, and all of them are written in
            // one batch insert.
            List<StoreBrandQualificationPO> addStoreBrandList = Lists.newArrayList();
            for (Long brandId : brandIds) {
                StoreBrandQualificationPO storeBrandQualificationPO = new StoreBrandQualificationPO();
                storeBrandQualificationPO.setStoreId(dto.getStoreId());
                storeBrandQualificationPO.setMerchantId(dto.getMerchantId());
                storeBrandQualificationPO.setBrandId(brandId);
                addStoreBrandList.add(storeBrandQualificationPO);
            }
            if(CollectionUtils.isNotEmpty(addStoreBrandList)){
                mapper.batchAddByJdbc(new BatchInsertParam(addStoreBrandList));
            }
        }
        // 删除（作废）
        if(CollectionUtils.isNotEmpty(removeBrandIds)){
            // Rows are kept but flagged isDeleted = 1. The update is limited to this merchant,
            // this store and the removed brand ids.
            mapper.updateField(new UF("isDeleted", 1L).eq("merchantId", dto.getMerchantId()).eq("storeId", dto.getStoreId()).in("brandId", removeBrandIds));
        }
    }
}
