/*
 * Manages category applications through CategoryApplyMapper: it stores them in batches, lists and
 * counts them with day-bounded create-time filters, loads one by ID within the current company,
 * deletes them and batch-audits them. Read paths enrich each row with a dictionary label for its
 * audit status, formatted time strings, and a merchant name and code. The merchant data comes from
 * one remote call to MerchantRpcService via getMerchantInfo, which turns the reply into a map
 * keyed by merchant ID. Listing and counting share the same count query, and both rewrite the
 * caller's date bounds in place before querying.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.CategoryApplyMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.mp.base.CategoryApplyManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.base.CategoryApplyPO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;
import com.calvatro.project.support.cache.DictUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *⾃营系统⼊⼝管理的类⽬申请表(CategoryApply);业务逻辑实现
 */
@Service
public class CategoryApplyManageImpl implements CategoryApplyManage {

    @Autowired
    private CategoryApplyMapper categoryApplyMapper;

    @Autowired
    private MerchantRpcService merchantRpcService;



    @Override
    public void batchSaveCategoryApplyWithTx(List<CategoryApplyPO> categoryApplyList) {
        // The whole list goes to one mapper batch insert, with no per-item checks here.
        categoryApplyMapper.batchSaveCategoryApply(categoryApplyList);
    }

    @Override
    public PageResult<CategoryApplyVO> listCategoryApplyByPage(CategoryApplyVO categoryApplyVO) {
        // The start and end bounds are rewritten on the caller's object through
        // DateUtil.dayStartStr and dayEndStr, so the same VO carries the adjusted strings into
        // both the count query and the list query.
        if(categoryApplyVO.getCreateTimeStart() != null){
            categoryApplyVO.setCreateTimeStart(DateUtil.dayStartStr(categoryApplyVO.getCreateTimeStart()));
        }
        if(categoryApplyVO.getCreateTimeEnd() != null){
            categoryApplyVO.setCreateTimeEnd(DateUtil.dayEndStr(categoryApplyVO.getCreateTimeEnd()));
        }
        // Counting first lets an empty result return without running the list query or the
        // merchant lookup; a total of 0 gives an empty page with total 0.
        int total = categoryApplyMapper.countCategoryApplyByPage(categoryApplyVO);
        if(total > 0){
            List<CategoryApplyVO> resultList = categoryApplyMapper.listCategoryApplyByPage(categoryApplyVO);
            if(CollectionUtils.isNotEmpty(resultList)){
                // Merchant IDs are gathered from every row, repeats included, so the whole page
                // needs one remote call rather than one per row.
                List<Long> merchantIds = resultList.stream().map(i -> i.getMerchantId()).collect(Collectors.toList());
                Map<Long, MerchantOrgOutDTO> merchantMap = getMerchantInfo(merchantIds);
                for(CategoryApplyVO categoryApplyResultVO : resultList){
                    // Each row gets its status label from the AUDIT_STATUS dictionary and its
                    // create and update times as strings when they are present.
                    categoryApplyResultVO.setAuditStatusText(DictUtils.getName("AUDIT_STATUS",categoryApplyResultVO.getStatus()));
                    if(categoryApplyResultVO.getCreateTime() != null){
                        categoryApplyResultVO.setCreateTimeStr(DateUtil.getDateTimeStr(categoryApplyResultVO.getCreateTime()));
                    }
                    if(categoryApplyResultVO.getUpdateTime() != null){
                        categoryApplyResultVO.setUpdateTimeStr(DateUtil.getDateTimeStr(categoryApplyResultVO.getUpdateTime()));
                    }
                    // A row with no merchant ID, or whose merchant is missing from the reply,
                    // keeps its merchant name and code unset.
                    if(categoryApplyResultVO.getMerchantId() != null){
                        MerchantOrgOutDTO merchantInfo = merchantMap.get(categoryApplyResultVO.getMerchantId());
                        if(merchantInfo != null){
                            categoryApplyResultVO.setMerchantName(merchantInfo.getMerchantName());
                            categoryApplyResultVO.setMerchantCode(merchantInfo.getMerchantCode());
                        }
                    }
                }
            }
            // total comes from the count query, not from the size of resultList, so it reflects
            // all matching rows rather than just this page.
            return new PageResult(resultList, total);
        }
        return new PageResult(Collections.emptyList(), 0);

    }

    @Override
    public List<CategoryApplyVO> listCategoryApply(CategoryApplyVO categoryApplyVO) {
        // Reuses the paged list query with the given VO as is, with no date normalisation, no
        // count, and no status, time or merchant enrichment.
        return  categoryApplyMapper.listCategoryApplyByPage(categoryApplyVO);
    }

    @Override
    public void deleteCategoryApply(Long id) {
        // Only the ID is set on the delete parameter; if no row is affected, business exception
        // 100048 is thrown, the same code used when getCategoryApplyInfoById finds nothing.
        CategoryApplyPO deleteParam = new CategoryApplyPO();
        deleteParam.setId(id);
        int updates = categoryApplyMapper.deleteCategoryApply(deleteParam);
        if(updates == 0){
            throw OdyExceptionFactory.businessException("100048", new Object[]{});
        }
    }

    @Override
    public void batchAuditApplyWithTx(CategoryApplyVO categoryApplyVO) {
        // The whole VO goes to one batch update; the mapper decides which rows and fields change.
        categoryApplyMapper.updateCategoryApplyBatch(categoryApplyVO);
    }

    @Override
    public CategoryApplyVO getCategoryApplyInfoById(Long id) {
        // The lookup is scoped to SystemContext.getCompanyId(), so an ID belonging to another
        // company is treated like a missing one and throws 100048.
        CategoryApplyVO categoryApplyVO = categoryApplyMapper.getCategoryApplyInfoById(id, SystemContext.getCompanyId());
        if(categoryApplyVO == null){
            throw OdyExceptionFactory.businessException("100048", new Object[]{});
        }
        categoryApplyVO.setAuditStatusText(DictUtils.getName("AUDIT_STATUS",categoryApplyVO.getStatus()));
        // Only the create time is formatted on this path; updateTimeStr stays unset.
        if(categoryApplyVO.getCreateTime() != null){
            categoryApplyVO.setCreateTimeStr(DateUtil.getDateTimeStr(categoryApplyVO.getCreateTime()));
        }
        if(categoryApplyVO.getMerchantId() != null){
            // The single merchant ID is wrapped in a list so the batch lookup in getMerchantInfo
            // can be reused.
            List<Long> merchantIds = Lists.newArrayList();
            merchantIds.add(categoryApplyVO.getMerchantId());
            Map<Long, MerchantOrgOutDTO> merchantMap = getMerchantInfo(merchantIds);
            MerchantOrgOutDTO merchantInfo = merchantMap.get(categoryApplyVO.getMerchantId());
            if(merchantInfo != null){
                categoryApplyVO.setMerchantName(merchantInfo.getMerchantName());
                categoryApplyVO.setMerchantCode(merchantInfo.getMerchantCode());
            }
        }
        return categoryApplyVO;
    }

    @Override
    public int countCategoryApplyByStatus(CategoryApplyVO categoryApplyVO) {
        // Applies the same day bounds as listCategoryApplyByPage and runs the same count query, so
        // the two agree for identical filters.
        if(categoryApplyVO.getCreateTimeStart() != null){
            categoryApplyVO.setCreateTimeStart(DateUtil.dayStartStr(categoryApplyVO.getCreateTimeStart()));
        }
        if(categoryApplyVO.getCreateTimeEnd() != null){
            categoryApplyVO.setCreateTimeEnd(DateUtil.dayEndStr(categoryApplyVO.getCreateTimeEnd()));
        }
        return categoryApplyMapper.countCategoryApplyByPage(categoryApplyVO);
    }
    /**
     * 远程调用商家服务查询商家信息
     *
     * @param merchantIds 商家ID合集
     * @return
     */
    private Map<Long, MerchantOrgOutDTO> getMerchantInfo(List<Long> merchantIds){
        // Starts from an empty map so callers can call get without a null check when the ID list
        // is empty or the remote call returns nothing.
        Map<Long, MerchantOrgOutDTO> merchantMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(merchantIds)){
            List<MerchantOrgOutDTO> merchantOrgOutList = merchantRpcService.queryStoreOrgById(merchantIds);
            if (CollectionUtils.isNotEmpty(merchantOrgOutList)) {
                // Collectors.toMap needs unique merchant IDs in the reply; a repeated ID makes it
                // throw IllegalStateException.
                merchantMap = merchantOrgOutList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, Function.identity()));
            }
        }
        return merchantMap;
    }
}
