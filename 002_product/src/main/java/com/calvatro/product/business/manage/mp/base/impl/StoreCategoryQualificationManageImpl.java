/*
 * Syncs a store's category qualifications with the category ids given in a DTO. It reads the
 * category ids already stored for the merchant and store, then works out two differences.
 * Requested ids that are missing get new rows in one batch insert. Stored ids that are no longer
 * requested are soft-deleted by setting isDeleted to 1. Reads and writes share the same merchantId
 * and storeId filter, so only that one store's rows change.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.mp.StoreCategoryQualificationMapper;
import com.calvatro.product.business.manage.mp.base.StoreCategoryQualificationManage;
import com.calvatro.product.model.dto.StoreCategoryQualificationDTO;
import com.calvatro.product.model.po.mp.StoreCategoryQualificationPO;
import com.calvatro.product.model.vo.mp.StoreCategoryQualificationVO;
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

@Service("storeCategoryQualificationManage")
public class StoreCategoryQualificationManageImpl extends OdyEntityService<StoreCategoryQualificationPO, StoreCategoryQualificationVO, PageQueryArgs, QueryArgs, StoreCategoryQualificationMapper>
        implements StoreCategoryQualificationManage{

    /**
     * Backs getMapper, which feeds the inherited base-class operations, and is called directly for
     * the query, insert and update here.
     */
    @Resource
    private StoreCategoryQualificationMapper mapper;

    @Override
    protected StoreCategoryQualificationMapper getMapper() {
        return mapper;
    }

    @Override
    public List<StoreCategoryQualificationVO> listStoreCategoryQualificationByParam(StoreCategoryQualificationDTO dto) {
        // Selects only categoryId for rows matching both merchantId and storeId, which is all the
        // sync method needs for its comparison.
        EntityQueryParam query = new EQ(StoreCategoryQualificationVO.class)
                .selects("categoryId").eq("merchantId", dto.getMerchantId()).eq("storeId", dto.getStoreId());
        return this.mapper.listForEntity(query);
    }

    @Override
    public void addOrUpdateStoreCategoryQualificationWithTx(StoreCategoryQualificationDTO dto) {
        List<StoreCategoryQualificationVO> existsStoreCategoryList = this.listStoreCategoryQualificationByParam(dto);
        List<Long> categoryIds = dto.getCategoryIds();
        List<Long> removeCategoryIds = new ArrayList<>();
        // With no stored rows, removeCategoryIds stays empty and the full requested list is
        // inserted unchanged.
        if(CollectionUtils.isNotEmpty(existsStoreCategoryList)){
            List<Long> existsCategoryIds = existsStoreCategoryList.stream().map(StoreCategoryQualificationVO::getCategoryId).collect(Collectors.toList());
            // Stored [10,20] against requested [20,30] gives removeCategoryIds [10] and
            // categoryIds [30]; the shared id 20 is neither inserted again nor deleted.
            removeCategoryIds = ListUtils.removeAll(existsCategoryIds, categoryIds);
            categoryIds = ListUtils.removeAll(categoryIds, existsCategoryIds);
        }
        // 新增
        if(CollectionUtils.isNotEmpty(categoryIds)){
            // Builds one row per new category id, copying store and merchant ids from the DTO, and
            // sends them to the database in one JDBC batch.
            List<StoreCategoryQualificationPO> addStoreCategoryList = Lists.newArrayList();
            for (Long categoryId : categoryIds) {
                StoreCategoryQualificationPO storeCategoryQualificationPO = new StoreCategoryQualificationPO();
                storeCategoryQualificationPO.setStoreId(dto.getStoreId());
                storeCategoryQualificationPO.setMerchantId(dto.getMerchantId());
                storeCategoryQualificationPO.setCategoryId(categoryId);
                addStoreCategoryList.add(storeCategoryQualificationPO);
            }
            if(CollectionUtils.isNotEmpty(addStoreCategoryList)){
                mapper.batchAddByJdbc(new BatchInsertParam(addStoreCategoryList));
            }
        }
        // 删除（作废）
        if(CollectionUtils.isNotEmpty(removeCategoryIds)){
            // Soft delete: the rows remain in the table with isDeleted set to 1. Only this
            // merchant, this store and the listed category ids are matched.
            mapper.updateField(new UF("isDeleted", 1L).eq("merchantId", dto.getMerchantId()).eq("storeId", dto.getStoreId()).in("categoryId", removeCategoryIds));
        }
    }
}
