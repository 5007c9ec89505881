/*
 * Manages links between category-tree nodes and merchant products through
 * CategoryTreeNodeMerchantProductMapper. The paged query counts first, then lists rows and fills
 * in merchant and store names from ProductManage lookups keyed by distinct IDs. Two batch saves
 * insert only links not already stored, one for a single category and one for mixed categories.
 * The batch delete reads the affected merchant product IDs, deletes the rows, clears the product
 * cache for those IDs and triggers a third-party sync. The class also builds an empty Excel import
 * template.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeMerchantProductMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.CategoryTreeNodeProductDTO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.CategoryTreeNodeProductVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *(CategoryTreeNodeMerchantProduct)表服务实现类
 */
@Service
public class CategoryTreeNodeMerchantProductImpl implements CategoryTreeNodeMerchantProductManage {
    private static final Logger logger = LoggerFactory.getLogger(CategoryTreeNodeMerchantProductManage.class);

    @Resource
    private CategoryTreeNodeMerchantProductMapper categoryTreeNodeMerchantProductMapper;

    @Resource
    private ProductManage productManage;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Resource
    private CategoryMapper categoryMapper;


    @Override
    public PageResult<CategoryTreeNodeProductVO> listQueryAggregationMerchantProduct(CategoryTreeNodeProductVO po){
        // When the looked-up category has type 2, dataType 2 is set on the caller's query object
        // before counting, so both the count and the list see it.
        CategoryPO categoryPO = categoryMapper.getCategoryById(po.getCategoryTreeNodeRelationId(), 2915L);
        if (categoryPO != null && categoryPO.getType().equals(2)) {
            po.setDataType(2);
        }
        // Counting first skips the list query and both remote lookups when nothing matches.
        Integer total =categoryTreeNodeMerchantProductMapper.countAggregationMpByPage(po);
        if (total.intValue() > 0) {
            List<CategoryTreeNodeProductVO> result =  categoryTreeNodeMerchantProductMapper.listQueryAggregationMerchantProduct(po);
            // Sets drop repeated IDs, so each merchant and store is looked up once per page.
            Set<Long> merchantIdList = Sets.newHashSet();
            Set<Long> storeIdList = Sets.newHashSet();
            result.forEach(o -> {
                merchantIdList.add(o.getMerchantId());
                storeIdList.add(o.getStoreId());
            });
            Map<Long, MerchantOrgOutDTO> merchantMap = productManage.getMerchantInfo(new ArrayList<>(merchantIdList));
            Map<Long, StoreOrgInfoOutDTO> storeMap = productManage.getStoreInfo(new ArrayList<>(storeIdList));
            for (CategoryTreeNodeProductVO categoryTreeNodeProductVO : result) {
                // Names are filled only where a lookup entry exists; other rows keep them unset.
                if (merchantMap.get(categoryTreeNodeProductVO.getMerchantId()) != null) {
                    categoryTreeNodeProductVO.setMerchantName(merchantMap.get(categoryTreeNodeProductVO.getMerchantId()).getMerchantName());
                }
                if (storeMap.get(categoryTreeNodeProductVO.getStoreId()) != null) {
                    categoryTreeNodeProductVO.setStoreName(storeMap.get(categoryTreeNodeProductVO.getStoreId()).getStoreName());
                }
            }
            return new PageResult(result, total.intValue());
        }
        return new PageResult(Collections.emptyList(), 0);
    }

    @Override
    public void batchSaveRelationMpWithTx(List<CategoryTreeNodeProductPO> categoryTreeNodeProductList) {

        // The category is taken from the first element only, so every entry is treated as
        // belonging to it, and an empty list throws IndexOutOfBoundsException.
        Long categoryId = categoryTreeNodeProductList.get(0).getCategoryTreeNodeRelationId();
        List<Long> merchantProductIds = Lists.newArrayList();
        // The map is keyed by merchant product ID, so a repeated ID in the input keeps only its
        // last entry.
        Map<Long, CategoryTreeNodeProductPO> map = Maps.newHashMap();
        for (CategoryTreeNodeProductPO po : categoryTreeNodeProductList) {
            merchantProductIds.add(po.getMerchantProductId());
            map.put(po.getMerchantProductId(), po);
        }
        CategoryTreeNodeProductVO categoryTreeNodeProductVO = new CategoryTreeNodeProductVO();
        categoryTreeNodeProductVO.setCategoryTreeNodeRelationId(categoryId);
        categoryTreeNodeProductVO.setProductIds(merchantProductIds);
        logger.info("商品默认类目信息查询参数categoryTreeNodeProductVO:{}", categoryTreeNodeProductVO);
        // Merchant product IDs already linked to this category are removed from the map; for
        // example, input 10, 11 and 12 for category 5, with 11 already linked, leaves 10 and 12 to
        // insert.
        List<Long> mpIds = categoryTreeNodeMerchantProductMapper.listAggProductByMpIdsAndCategoryId(categoryTreeNodeProductVO);
        if (CollectionUtils.isNotEmpty(mpIds)) {
            for (Long id : mpIds) {
                map.remove(id);
            }
        }
        logger.info("商品默认类目信息查询结果mpIds:{}", mpIds);
        logger.info("商品默认类目信息查询结果map:{}", map);
        List<CategoryTreeNodeProductPO> list = Lists.newArrayList(map.values());
        // The insert and the cache clear run only if something is left to insert; the clear then
        // covers every input merchant product ID, including those already linked.
        if (CollectionUtils.isNotEmpty(list)) {
            categoryTreeNodeMerchantProductMapper.batchSaveRelationMp(list);
            // 商品聚合-清理缓存
            ProductCacheUtils.clearCategoryRelation(merchantProductIds);
        }

    }

    @Override
    public void batchSaveManyRelationMpWithTx(List<CategoryTreeNodeProductPO> categoryTreeNodeProductList) {
        logger.info("商品默认类目信息查询参数categoryTreeNodeProductList:{}", categoryTreeNodeProductList);
        List<CategoryTreeNodeProductPO> existCategoryTreeNodeProductList = categoryTreeNodeMerchantProductMapper.listAggProductByMpIdAndCategoryId(categoryTreeNodeProductList);
        // Existing links become keys made of the merchant product ID, a dash and the category ID,
        // so 10 and 5 give "10-5"; each input pair can then be checked with one set lookup.
        Set<String> existProductSet = existCategoryTreeNodeProductList.stream().map(item -> StringUtils.join(new Serializable[]{item.getMerchantProductId(),"-",item.getCategoryTreeNodeRelationId()}) ).collect(Collectors.toSet());
        logger.info("商品已存在的类目existCategoryTreeNodeProductList:{}", existCategoryTreeNodeProductList);
        // Only pairs with no matching key are kept; repeats within the input are not collapsed
        // here, and this path clears no cache.
        List<CategoryTreeNodeProductPO> saveProductList = categoryTreeNodeProductList.stream().filter(item -> !existProductSet.contains(StringUtils.join(new Serializable[]{item.getMerchantProductId(),"-",item.getCategoryTreeNodeRelationId()}))).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(saveProductList)) {
            logger.info("即将保存的商品类目saveProductList:{}", saveProductList);
            categoryTreeNodeMerchantProductMapper.batchSaveRelationMp(saveProductList);
        }
    }

    @Override
    public List<Long> batchDelAggregationProduct(List<Long> ids) {
        CategoryTreeNodeProductDTO categoryTreeNodeProductDTO = new CategoryTreeNodeProductDTO();
        // Both the ID lookup and the delete are limited to the current company through this DTO.
        categoryTreeNodeProductDTO.setCompanyId(SystemContext.getCompanyId());
        categoryTreeNodeProductDTO.setIds(ids);

        // 商品聚合-清理缓存
        List<Long> merchantProductIds = categoryTreeNodeMerchantProductMapper.listAggMerchantProductIdById(categoryTreeNodeProductDTO);
        // The merchant product IDs are read before the delete, so the rows being removed can still
        // be found; those IDs feed the cache clear, the sync and the return value.
        categoryTreeNodeMerchantProductMapper.batchDeleteAggregationProduct(categoryTreeNodeProductDTO);
        ProductCacheUtils.clearCategoryRelation(merchantProductIds);

        syncThirdProductManage.syncThirdMp(merchantProductIds, 2, 0);
        return merchantProductIds;
    }

    @Override
    public Workbook createExcelTemplate() {
        // A LinkedHashMap keeps the three headers in insertion order; the single map with empty
        // values is passed to ExcelUtils.createWorkBook as a one-element JSON array.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("*商家编码", "");
        map.put("*商品编码", "");
        map.put("商品名称", "");
        Workbook workbook = ExcelUtils.createWorkBook(JSON.toJSONString(Collections.singleton(map)), null);
        return workbook;
    }
}
