/*
 * Serves category administration over HTTP. It handles lists and pages of categories, single-node
 * details, creating, updating and deleting category nodes and their attributes, links between tree
 * nodes and merchant products, node sorting, a back-category tree trimmed to a merchant's
 * applications, and uploads that start import tasks. Each handler checks or fills its request
 * object, hands the work to a CategoryManage or related manage/service bean, and wraps the outcome
 * in a BasicResult. Writes that change what search should show end with a message built by
 * mpInfoUpdateNotifySearch or mpInfoUpdateNotifySearchByMpIds. Category create and update handlers
 * also evict cached category entries from Redis. The private tree helpers run in a fixed order on
 * one NewCategoryDTO: mark every node, enable the applied branches, then cut.
 */
package com.calvatro.product.web.action.mp.base;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.base.CategoryAttributeMapper;
import com.calvatro.product.business.manage.CategoryAttributeService;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.mp.base.CategoryApplyManage;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeRelationManage;
import com.calvatro.product.business.manage.mp.base.ThirdStoreCategoryManage;
import com.calvatro.product.business.support.data.impt.handler.CategoryImportHandler;
import com.calvatro.product.business.support.data.impt.handler.CategoryMappingImportHandler;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.BackCategoryMpInfoDTO;
import com.calvatro.product.model.dto.NewCategoryDTO;
import com.calvatro.product.model.dto.mp.CategoryDTO;
import com.calvatro.product.model.enums.common.MoveTypeEnum;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.po.mp.base.CategoryApplyPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.vo.mp.CategoryTreeNodeProductVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;
import com.calvatro.product.model.vo.mp.base.CategoryMerchantProductInVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeRelationPO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.BeanUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Deprecated
@Api(value = "MpCategoryAction", tags = "MpCategoryAction")
@RequestMapping("/{type}/mp/category")
@Controller
public class MpCategoryAction {

	@Autowired
	private CategoryManage categoryManage;

	@Autowired
	private CategoryAttributeService categoryAttributeService;

	/**
	 * Queried directly, not through the service, to find which attribute names a category already
	 * has before a batch insert.
	 */
	@Autowired
	private CategoryAttributeMapper categoryAttributeMapper;
	@Autowired
	private CategoryTreeNodeRelationManage categoryTreeNodeRelationManage;

	@Autowired
	private CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;


	@Autowired
	private MpInfoManage mpInfoManage;

	@Autowired
	private CategoryImportHandler importHandler;
	/**
	 * Supplies the import type for mapping uploads, as importHandler does for category uploads.
	 */
	@Autowired
	private CategoryMappingImportHandler importMappingHandler;
	@Autowired
	private CategoryApplyManage categoryApplyManage;
	/**
	 * Wrapped in a fresh DataImporter builder on each upload, with column-name mapping checks
	 * turned off.
	 */
	@Resource
	private DataImporter dataImporter;

	@Autowired
	private RedisCacheProxy redisCacheProxy;

	Long storeId;

	@Autowired
	private ThirdStoreCategoryManage thirdStoreCategoryManage;

	/**
	 * 功能描述:后台类目根节点列表
	 */
	@OpenApi
	@ApiOperation(value = "后台类目根节点列表")
	@PostMapping("listRootCategoryBack")
	@ResponseBody
	public BasicResult<PageResult<CategoryPO>> listRootCategory(@ApiParam(value = "入参", required = true) @RequestBody CategoryVO categoryVO){
		// Forcing parentId to 0 and the types to 1 and 2 limits the page to top-level nodes of
		// those two types, whatever the caller sent.
		categoryVO.setParentId(0L);
		List<Integer> types = new ArrayList<>();
		types.add(1);
		types.add(2);
		categoryVO.setTypes(types);
		// Whitespace-only or empty names are replaced with null before the request object reaches
		// the manager.
		if(StringUtils.isBlank(categoryVO.getName())){
			categoryVO.setName(null);
		}
		return BasicResult.success(categoryManage.listCategoryByParam(categoryVO));
	}


	/**
	 * 功能描述: 类目节点详情
	 */
	@ApiOperation(value = "类目节点详情")
	@PostMapping("getCategoryDetail")
	@ResponseBody
	public BasicResult<CategoryPO> getCategoryDetail(@ApiParam(value = "入参",required = true) @RequestBody CategoryPO category){
		return BasicResult.success(categoryManage.getCategoryById(category.getId()));
	}


	/**
	 * 功能描述:查询后台类目节点
	 */
	@ApiOperation(value = "查询后台类目节点")
	@RequestMapping(value = "getBackgroundDetailUrl", method = RequestMethod.POST)
	@ResponseBody
	public BasicResult<CategoryPO> getBackgroundDetailUrl(){
		return BasicResult.success(categoryManage.getBackCategory());
	}


	/**
	 * 功能描述: 新增类目节点
	 */
	@ApiOperation(value = "新增类目节点")
	@PostMapping("addCategoryRoot")
	@ResponseBody
	public BasicResult addCategoryRoot(@ApiParam(value = "入参", required = true) @RequestBody CategoryPO category){
		// Name and category code are both required, so a missing one stops the request before
		// anything is saved.
		if (category.getName() == null) {
			throw OdyExceptionFactory.businessException("100010");
		}

		if (category.getCategoryCode() == null) {
			throw OdyExceptionFactory.businessException("100246");
		}

		// The search message and cache eviction below use the id on the request object after this
		// save, not a returned object.
		categoryManage.saveCategoryWithTx(category);
		if(!(Objects.equals(category, null)||Objects.equals(category.getId(), null))){
			mpInfoUpdateNotifySearch(Arrays.asList(category.getId()));
		}
		// CATEGORY_TYPE_6 nodes have a per-store cache entry keyed by storeId; for a store id of 8
		// the key removed is category:3:8. Other types clear the two shared entries ending in 0
		// instead.
		if(category.getType() == MpTypeConstant.CATEGORY_TYPE_6){
			redisCacheProxy.remove("category:3:"+category.getStoreId());
		}else {
			redisCacheProxy.remove("category:1:0");
			redisCacheProxy.remove("category:2:0");
		}
		return BasicResult.success();
	}

	/**
	 * 功能描述: 保存店铺类目引用的商家类目
	 */
	@ApiOperation(value = " 保存店铺类目引用的商家类目")
	@PostMapping("addCopyCategory")
	@ResponseBody
	public BasicResult addCopyCategory(@ApiParam(value = "入参", required = true) @RequestBody CategoryVO category){
		if (category.getName() == null) {
			throw OdyExceptionFactory.businessException("100010");
		}

		if (category.getCategoryCode() == null) {
			throw OdyExceptionFactory.businessException("100246");
		}

		// Unlike addCategoryRoot, this path sends no search message and evicts no cache entry.
		categoryManage.saveStoreCategoryWithTx(category);
		return BasicResult.success();
	}

	/**
	 * 功能描述: 保存店铺类目引用的商家类目
	 */
	@ApiOperation(value = " 保存店铺类目引用的商家类目")
	@PostMapping("appendCopyCategory")
	@ResponseBody
	public BasicResult appendCopyCategory(@ApiParam(value = "入参", required = true) @RequestBody CategoryVO category){
		// At least one checked node is required; the business error code thrown is the same one
		// addCopyCategory uses for a missing category code.
		if (CollectionUtils.isEmpty(category.getCheckedNodes())) {
			throw OdyExceptionFactory.businessException("100246");
		}
		categoryManage.appendStoreCategoryWithTx(category, true);
		return BasicResult.success();
	}


	/**
	 * 功能描述: 更新类目
	 */
	@ApiOperation(value = "更新类目")
	@PostMapping("updateCategory")
	@ResponseBody
	public BasicResult updateCategory(@ApiParam(value = "入参",required = true)@RequestBody CategoryPO category){
		// No field check runs before the update. Afterwards the node id goes to search and cache
		// entries are evicted exactly as in addCategoryRoot.
		categoryManage.updateCategoryWithTx(category);
		if(!(Objects.equals(category, null)||Objects.equals(category.getId(), null))){
			mpInfoUpdateNotifySearch(Arrays.asList(category.getId()));
		}
		if(category.getType() == MpTypeConstant.CATEGORY_TYPE_6){
			redisCacheProxy.remove("category:3:"+category.getStoreId());
		}else {
			redisCacheProxy.remove("category:1:0");
			redisCacheProxy.remove("category:2:0");
		}
		return BasicResult.success();
	}

	/**
	 * 功能描述: 更新子类目
	 */
	@OpenApi
	@ApiOperation(value = "更新子类目")
	@PostMapping("addCategoryChild")
	@ResponseBody
	public BasicResult addCategoryChild(@ApiParam(value = "入参",required = true)@RequestBody CategoryPO param){
		// Any type above 2 is saved with merchantId -1, overriding what the caller sent. A null
		// type or types 1 and 2 keep the given merchantId.
		if(param.getType() != null && param.getType() > 2){
			param.setMerchantId(-1L);
		}
		CategoryPO category = null;
		// Business exceptions from the save, the search message or the cache eviction become a
		// failure result that carries the exception message; other exceptions still propagate.
		try{
			category = categoryManage.saveCategoryWithTx(param);
			if(!(Objects.equals(category, null)||Objects.equals(category.getId(), null))){
				mpInfoUpdateNotifySearch(Arrays.asList(category.getId()));
			}
			if(category.getType() == MpTypeConstant.CATEGORY_TYPE_6){
				redisCacheProxy.remove("category:3:"+category.getStoreId());
			}else {
				redisCacheProxy.remove("category:1:0");
				redisCacheProxy.remove("category:2:0");
			}
		}catch (OdyBusinessException ex){
			return BasicResult.failWith(CodeEnum.ERROR.getCode(), ex.getMessage());
		}
		// Returns the node produced by saveCategoryWithTx, not the request object.
		return BasicResult.success(category);
	}

	/**
	 * 功能描述: 根据参数查类目根节点列表
	 */
	@ApiOperation(value = "根据参数查类目根节点列表")
	@PostMapping("queryCategoryListByParent")
	@ResponseBody
	public BasicResult queryCategoryListByParent(@ApiParam(value = "入参", required = true) @RequestBody CategoryVO category){
		// Only the row list of the page result is returned, and the paging totals from
		// listCategoryByParam are dropped.
		List<CategoryPO> categoryList = categoryManage.listCategoryByParam(category).getListObj();
		return BasicResult.success(categoryList);
	}

	/**
	 * 功能描述: 删除类目节点
	 */
	@ApiOperation(value = "删除类目节点")
	@PostMapping("deleteStoreCategoryNode")
	@ResponseBody
	public BasicResult deleteCategoryNode(@ApiParam(value = "入参", required = true) @RequestBody CategoryPO category){
		// Only CATEGORY_TYPE_6 nodes are deleted here; any other type returns success without
		// deleting anything.
		if(Objects.equals(category.getType(),MpTypeConstant.CATEGORY_TYPE_6)){
			categoryManage.deleteStoreCategoryNode(category);
		}
		return BasicResult.success();
	}

	/**
	 * 功能描述: 删除类目节点
	 */
	@ApiOperation(value = "删除类目节点")
	@PostMapping("deleteCategoryRoot")
	@ResponseBody
	public BasicResult deleteCategoryRoot(@ApiParam(value = "入参", required = true) @RequestBody CategoryPO category){
		// A type 4 node cannot be deleted while any CATEGORY_TYPE_6 category points at its id
		// through refId. For example, if store categories have refIds 12 and 40, deleting id 40
		// throws the business exception and nothing is removed.
		if (null != category.getType() && category.getType() == 4) {
			CategoryVO categoryVO = new CategoryVO();
			categoryVO.setType(MpTypeConstant.CATEGORY_TYPE_6);
			List<CategoryPO> categoryList = categoryManage.listCategoryByParam(categoryVO).getListObj();
			ArrayList<Long> ids = new ArrayList<>();
			for(CategoryPO one : categoryList){
				ids.add(one.getRefId());
			}
			if(ids.contains(category.getId())){
				throw OdyExceptionFactory.businessException("100247");
			}
		}
		// Everything listAllCategory returns for this id is deleted in one batch. A null list
		// skips all deletion, but the search message below is still sent.
		List<CategoryPO> allCategory = categoryManage.listAllCategory(category.getId(), null);
		if(null != allCategory){
			// For CATEGORY_TYPE_6, the ThirdStoreCategoryManage entries for the node's storeId are
			// deleted first. That storeId comes from the stored node loaded by id, not from the
			// request.
			if(Objects.equals(category.getType(),MpTypeConstant.CATEGORY_TYPE_6)){
				CategoryPO root = categoryManage.getCategoryById(category.getId());
				thirdStoreCategoryManage.deleteCategoryByStoreId(root.getStoreId());
			}
			categoryManage.batchDeleteCategoryWithTx(allCategory);
		}

		if(!(Objects.equals(category, null)||Objects.equals(category.getId(), null))){
			mpInfoUpdateNotifySearch(Arrays.asList(category.getId()));
		}
		return BasicResult.success();
	}

	/**
	 * 功能描述: 添加类目属性
	 */

	@OpenApi
	@ApiOperation(value = "添加类目属性")
	@PostMapping("addCategoryAttributes")
	@ResponseBody
	public BasicResult addCategoryAttributes(@ApiParam(value = "入参", required = true) @RequestBody List<CategoryAttributeVO> attrList) throws Exception {
		// Null or empty input does nothing and still returns success.
		if(CollectionUtils.isNotEmpty(attrList)){

            // attNameIds collects every requested attribute name id, and coming maps each id to
            // its request item. A repeated attNameId therefore keeps only its last item in the
            // map.
            List<Long> attNameIds = Lists.newArrayList();
            Map<Long, CategoryAttributeVO> coming = new HashMap<>();
            for(CategoryAttributeVO attrVO : attrList){
				Long attNameId = attrVO.getAttNameId();
				attNameIds.add(attNameId);
                coming.put(attNameId, attrVO);
            }

			// The existence check uses only the first item's categoryId, so one call is expected
			// to carry attributes of a single category.
			Long categoryId = attrList.get(0).getCategoryId();

			// Selects the attNameId column for rows of this category whose attNameId is among the
			// requested ones.
			List<Long> existAttNameIds = categoryAttributeMapper.listForLong(new Q("attNameId").eq("categoryId", categoryId).in("attNameId", attNameIds));

			// Names already stored are dropped and the list is rebuilt from the map. For example,
			// requested ids 10, 20 and 30 with 20 already stored leave 10 and 30, in HashMap order
			// rather than request order. When none exist, the original list, repeats included, is
			// inserted unchanged.
			if(CollectionUtils.isNotEmpty(existAttNameIds)){
				for (Long exist : existAttNameIds) {
					coming.remove(exist);
				}
				attrList = Lists.newArrayList(coming.values());
			}

			// If every requested name already exists, nothing is inserted, but the category id is
			// still sent to search below.
			if(CollectionUtils.isNotEmpty(attrList)){
				categoryAttributeService.batchAddWithTx(attrList);
			}
			if(!(Objects.equals(attrList, null)||Objects.equals(categoryId, null))){
				mpInfoUpdateNotifySearch(Arrays.asList(categoryId));
			}
		}
		return BasicResult.success();
	}

	/**
	 * 功能描述: 更新类目属性
	 */
	@ApiOperation(value = "更新类目属性")
	@PostMapping("updateCategoryAttributes")
	@ResponseBody
	public BasicResult updateCategoryAttributes(@ApiParam(value = "入参", required = true) @RequestBody List<CategoryAttributeVO> attrList) throws Exception {
		// Only the type and sortValue columns are written, matched by each item's id. The null and
		// size check comes after this call, so it guards only the search message.
		categoryAttributeService.batchUpdateFieldsByIdWithTx(attrList,"type" , "sortValue");
		if(attrList!= null && attrList.size() >0){
			// Each item adds its categoryId, so the same id can appear several times in one
			// message.
			List<Long> ids = new ArrayList<>();
			for(CategoryAttributeVO attrVO : attrList){
				ids.add(attrVO.getCategoryId());
			}
			mpInfoUpdateNotifySearch(ids);
		}
		return BasicResult.success();
	}

	/**
	 * 功能描述: 查询类目属性
	 */
	@OpenApi
	@ApiOperation(value = "查询类目属性")
	@PostMapping("queryCategoryAttribute")
	@ResponseBody
	public BasicResult queryCategoryAttribute(@ApiParam(value = "入参", required = true) @RequestBody CategoryAttributeVO attrVO){

		// attType is required; any other filters on the request go to listCategoryAttributes as
		// given.
		if (attrVO.getAttType() == null) {
			throw OdyExceptionFactory.businessException("100063");
		}

		List<CategoryAttributeVO> result = categoryAttributeService.listCategoryAttributes(attrVO);
		return BasicResult.success(result);
	}

	/**
	 * 功能描述: 删除类目属性
	 */
	@ApiOperation(value = "删除类目属性")
	@PostMapping("deleteCategoryAttribute")
	@ResponseBody
	public BasicResult deleteCategoryAttribute(@ApiParam(value = "入参", required = true) @RequestBody CategoryAttributeVO attrVO) throws Exception {
		// Only the attribute id is needed to delete. categoryId is optional, and when it is absent
		// no search message is sent.
		if (attrVO.getId() == null) {
			throw OdyExceptionFactory.businessException("100013");
		}
		categoryAttributeService.deleteWithTx(attrVO.getId());
		if(!(Objects.equals(attrVO, null)||Objects.equals(attrVO.getCategoryId(), null))){
			mpInfoUpdateNotifySearch(Arrays.asList(attrVO.getCategoryId()));
		}
		return BasicResult.success();
	}

	/**
	 * 功能描述: 根据companyId查询唯一的后台类目根节点
	 */
	@ApiOperation(value = "根据companyId查询唯一的后台类目根节点")
	@PostMapping("queryBackedRootCategory")
	@ResponseBody
	public BasicResult<CategoryPO> queryBackedRootCategory(){
		return BasicResult.success(categoryManage.getBackedRootCategory());
	}


	/**
	 * 功能描述: 平台类目聚合
	 */
	@ApiOperation(value = "平台类目聚合")
	@PostMapping("aggregationBatchBackGroundNode")
	@ResponseBody
	public BasicResult aggregationBatchBackGroundNode(@ApiParam(value = "入参", required = true) @RequestBody List<CategoryTreeNodeRelationPO> relations) throws Exception {
        // A set, so each left-tree node id is announced once even when several relations share it.
        Set<Long> existingFrontCategoryIds = Sets.newHashSet();
        for(CategoryTreeNodeRelationPO po : relations){
            existingFrontCategoryIds.add(po.getLeftTreeNodeId());
			// Each relation gets a fresh id from SEQUtil and audit fields from the current session
			// and clock, overwriting any values the caller sent.
			po.setId(SEQUtil.getUUID());
			po.setCompanyId(SessionHelper.getCompanyId());
			po.setCreateUserid(SessionHelper.getUserId());
			po.setCreateUsername(SessionHelper.getUsername());
			po.setCreateTime(new Date());
        }
        // The save comes first, so search is told only after the batch call has returned without
        // an exception.
        categoryTreeNodeRelationManage.bacthSaveCategoryTreeNodeRelationWithTx(relations);
        // Only left-tree node ids are sent; the right-tree ids of the new relations are not part
        // of this message.
        if(CollectionUtils.isNotEmpty(existingFrontCategoryIds)){
            mpInfoUpdateNotifySearch(Lists.newArrayList(existingFrontCategoryIds));
        }
		return BasicResult.success();
	}

	/**
	 * 功能描述: 查询已经聚合的前后台类目节点名
	 */
    @ApiOperation(value = "查询已经聚合的前后台类目节点名")
    @PostMapping("listQueryAggregationNode")
    @ResponseBody
    public BasicResult<PageResult<CategoryTreeNodeRelationPO>> listQueryAggregationNode(@ApiParam(value =
            "入参", required = true) @RequestBody CategoryTreeNodeRelationPO categoryTreeNodeRelation){
        PageResult<CategoryTreeNodeRelationPO> result = categoryTreeNodeRelationManage.listQueryAggregationNode(categoryTreeNodeRelation);
        return BasicResult.success(result);
    }

	/**
	 * 功能描述:  批量删除聚合的前后台类目节点
	 */
	@ApiOperation(value = "批量删除聚合的前后台类目节点")
	@PostMapping("batchDeleteAggreationNode")
	@ResponseBody
	public BasicResult listdeleteAggreationNode(@ApiParam(value = "入参", required = true) @RequestBody CategoryTreeNodeRelationPO categoryTreeNodeRelation) {
		// After deletion, the request's rightTreeNodeIds, not left ids, are sent to search; a null
		// list skips the message.
		categoryTreeNodeRelationManage.deleteAggreationNode(categoryTreeNodeRelation);
        if(!(Objects.equals(categoryTreeNodeRelation, null) || Objects.equals(categoryTreeNodeRelation.getRightTreeNodeIds(), null))){
            mpInfoUpdateNotifySearch(categoryTreeNodeRelation.getRightTreeNodeIds());
        }
		return BasicResult.success();
	}

    /**
     * Builds one message tagged with the category-tree-node update type and hands it to
     * MpProducerMq. Every search notification in this class goes through here except the one in
     * batchDelAggregationProduct.
     */
    private void mpInfoUpdateNotifySearch(List<Long> ids){
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_CATEGORY_TREE_NODE_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

	/**
	 * 功能描述: 新增商家类目聚合
	 */
	@ApiOperation(value = "新增商家类目聚合")
	@PostMapping("saveAggreationMp")
	@ResponseBody
	public BasicResult saveRelationMp(@ApiParam(value = "入参", required = true) @RequestBody List<CategoryTreeNodeProductPO> categoryTreeNodeProductList) {
		// A null or empty list is rejected before anything is saved.
		if (CollectionUtils.isEmpty(categoryTreeNodeProductList)) {
			throw OdyExceptionFactory.businessException("100248");
		}
		categoryTreeNodeMerchantProductManage.batchSaveRelationMpWithTx(categoryTreeNodeProductList);
		// Only the first item's categoryTreeNodeRelationId is sent, under the category-tree-node
		// update type, so the list is expected to share one relation.
		mpInfoUpdateNotifySearch(Arrays.asList(categoryTreeNodeProductList.get(0).getCategoryTreeNodeRelationId()));
		return BasicResult.success();
    }

	/**
	 * 功能描述: 分页查询已经类目聚合的商品
	 */
    @ApiOperation(value = "分页查询已经类目聚合的商品")
    @PostMapping("listQueryAggregationMerchantProduct")
    @ResponseBody
    public BasicResult<PageResult<CategoryTreeNodeProductVO>> listQueryAggregationMerchantProduct(@ApiParam(value =
            "入参", required = true) @RequestBody CategoryTreeNodeProductVO po){
        PageResult<CategoryTreeNodeProductVO> result = categoryTreeNodeMerchantProductManage.listQueryAggregationMerchantProduct(po);
        return BasicResult.success(result);
    }

	/**
	 * 功能描述: 批量删除类目聚合的商品
	 */
	@ApiOperation(value = "批量删除类目聚合的商品")
	@ResponseBody
	@PostMapping("batchDelAggregationProduct")
	public BasicResult batchDelAggregationProduct(@ApiParam(value = "入参", required = true) @RequestBody CategoryMerchantProductInVO categoryMerchantProductInVO) {
		// With no ids the call does nothing and still returns success.
		if(CollectionUtils.isNotEmpty(categoryMerchantProductInVO.getCategoryTreeNodeProductIds())){
            // The manager returns the merchant product ids it affected. These go to search under
            // the merchant-product update type rather than as category ids.
            List<Long> merchantProductIds =
                    categoryTreeNodeMerchantProductManage.batchDelAggregationProduct(categoryMerchantProductInVO.getCategoryTreeNodeProductIds());
            mpInfoUpdateNotifySearchByMpIds(merchantProductIds);
        }
		return BasicResult.success();
	}

    /**
     * Same as mpInfoUpdateNotifySearch except for the merchant-product update type, so the ids are
     * read as merchant product ids.
     */
    private void mpInfoUpdateNotifySearchByMpIds(List<Long> merchantProductIds){
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(merchantProductIds);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

	/**
	 * 功能描述:分页查询店铺类目
	 */
	@ApiOperation(value = "分页查询店铺类目")
	@PostMapping("listStoreCategory")
	@ResponseBody
	public BasicResult<PageResult<CategoryPO>> listStoreCategory(@ApiParam(value = "入参", required = true)@RequestBody CategoryVO categoryVO){

		// Store ids come from the session, not the request. A user with none gets an empty page
		// with a total of 0 instead of an unfiltered query.
		List<Long> storeIds = SessionHelper.getStoreIds();
		if(CollectionUtils.isEmpty(storeIds)){
			return BasicResult.success(new PageResult(Collections.emptyList(),0));
		}

		// parentId 0, CATEGORY_TYPE_6 and the session store ids overwrite any values the caller
		// sent.
		categoryVO.setParentId(0L);
		categoryVO.setType(MpTypeConstant.CATEGORY_TYPE_6);
		categoryVO.setStoreIds(storeIds);
		if(StringUtils.isBlank(categoryVO.getName())){
			categoryVO.setName(null);
		}
		return BasicResult.success(categoryManage.listStoreCategoryByPage(categoryVO));
	}


	/**
	 * 功能描述: 分页查询商品类目
	 */
	@ApiOperation(value = "分页查询商品类目")
	@PostMapping("listMerchantCategory")
	@ResponseBody
	public BasicResult<PageResult<CategoryPO>> listMerchantCategory(@ApiParam(value = "入参", required = true)@RequestBody CategoryVO categoryVO){
		// Mirrors listStoreCategory with merchant ids. No session merchants gives an empty page;
		// otherwise the result holds top-level type 4 nodes limited to those merchants.
		List<Long> merchantIds = SessionHelper.getMerchantIds();
		if(CollectionUtils.isEmpty(merchantIds)){
			return BasicResult.success(new PageResult(Collections.emptyList(),0));
		}

		categoryVO.setAuthMerchantIds(merchantIds);
		categoryVO.setParentId(0L);
		categoryVO.setType(4);
		if(StringUtils.isBlank(categoryVO.getName())){
			categoryVO.setName(null);
		}
		return BasicResult.success(categoryManage.listMerchantCategoryByPage(categoryVO));
	}
	/**
	 * 功能描述: 根据商家id查询该商家下已经授权的类目
	 */
	@ApiOperation(value = "根据商家id查询该商家下已经授权的类目")
	@PostMapping("queryGrantedCategoryListByMerchant")
	@ResponseBody
	public BasicResult<List<CategoryPO>> queryGrantedCategoryListByMerchant(@ApiParam(value = "入参", required = true) @RequestBody CategoryPO category){
		// The merchant id is required and is wrapped as a one-item list, because the manager takes
		// a list.
		if(null == category || null == category.getMerchantId()){
			throw OdyExceptionFactory.businessException("100249");
		}
		List<Long> merchantIds = new ArrayList<>();
		merchantIds.add(category.getMerchantId());
		return BasicResult.success(categoryManage.queryGrantedCategoryListByMerchant(merchantIds));
	}

	/**
	 * 功能描述: 根据parent_id查询商家有权限的类目
	 */
	@ApiOperation(value = "根据parent_id查询商家有权限的类目")
	@PostMapping("queryGrantedCategoryListByParent")
	@ResponseBody
	public BasicResult<List<CategoryPO>> queryGrantedCategoryListByParent(@ApiParam(value = "入参", required = true) @RequestBody CategoryVO categoryVO){
		// merchantId and parentId are both required. The VO is copied into a CategoryDTO because
		// the manager takes that type.
		if (null == categoryVO || null == categoryVO.getMerchantId() || null == categoryVO.getParentId()) {
			throw OdyExceptionFactory.businessException("100007");
		}
		CategoryDTO categoryDTO = new CategoryDTO();
		BeanUtils.copyProperties(categoryVO, categoryDTO);
		return BasicResult.success(categoryManage.queryGrantedCategoryListByParent(categoryDTO));
	}


	/**
	 * 功能描述: 查询后台类目
	 */
	@ApiOperation(value = "查询后台类目")
	@PostMapping("listBackCategory")
	@ResponseBody
	public BasicResult<List<CategoryPO>> listBackCategory(){
		return BasicResult.success(categoryManage.listAllBackCategory());
	}

	/**
	 * 功能描述: 更新类目排序
	 */
	@ApiOperation(value = "更新类目排序")
	@PostMapping("updateCategorySortNode/{id}/{moveType}")
	@ResponseBody
	public BasicResult updateCategorySortNode(@ApiParam(value = "入参", required = true) @RequestBody Long firstCategoryId,@PathVariable("id") Long moveId, @PathVariable("moveType") MoveTypeEnum moveType){
		// The body is a bare Long, and Spring converts the moveType path segment to MoveTypeEnum
		// by constant name.
		categoryManage.updateCategorySortNodeWithTx(firstCategoryId,moveId,moveType);
		return BasicResult.success();
	}

	/**
	 * 功能描述: 更新类目排序
	 */
	@ApiOperation(value = "更新类目排序")
	@PostMapping("updateCategorySort")
	@ResponseBody
	public BasicResult updateCategorySort(@ApiParam(value = "入参", required = true) @RequestBody HashMap<String,Object> params) throws Exception {
		// The keys firstCategoryId, moveType and id must all be present. A missing key fails with
		// NullPointerException on toString, a non-numeric id with NumberFormatException, and an
		// unknown move type name with IllegalArgumentException from valueOf.
		Long firstCategoryId = Long.valueOf(params.get("firstCategoryId").toString());
		MoveTypeEnum moveType = MoveTypeEnum.valueOf(params.get("moveType").toString());
		Long moveId = Long.valueOf(params.get("id").toString());
		categoryManage.updateCategorySortNodeWithTx(firstCategoryId,moveId, moveType);
		return BasicResult.success();
	}

	/**
	 * 功能描述: 查询类目树
	 */
	@OpenApi
	@ApiOperation(value = "查询类目树")
	@PostMapping("listCategoryTree")
	@ResponseBody
	public BasicResult<NewCategoryDTO> listCategoryTree(@ApiParam(value = "入参", required = true) @RequestBody CategoryPO categoryPO){
		// Both the body and its id are required; getWholeCategoryTree receives the request object
		// itself.
		if (null == categoryPO || null == categoryPO.getId()) {
			throw OdyExceptionFactory.businessException("100007");
		}
		return BasicResult.success(categoryManage.getWholeCategoryTree(categoryPO));
	}

	/**
	 * 功能描述: 查询后台类目
	 * @return
	 */
	@ApiOperation(value = "查询后台类目")
	@PostMapping("listBackCategoryTree")
	@ResponseBody
	public BasicResult<NewCategoryDTO> listBackCategoryTree(@ApiParam("入参") @RequestBody CategoryPO query){
		// The tree is built from the first top-level node of type 1, and if there is none a
		// business exception is thrown.
		CategoryVO categoryVO = new CategoryVO();
		categoryVO.setParentId(0L);
		categoryVO.setType(1);
		List<CategoryPO> backList = categoryManage.listCategoryByParam(categoryVO).getListObj();
		if(CollectionUtils.isEmpty(backList)){
			throw OdyExceptionFactory.businessException("100049");
		}
		NewCategoryDTO tree = categoryManage.getWholeCategoryTree(backList.get(0));
		// Without a merchantId, the whole tree is returned with availability as the manager set
		// it.
		if(query == null || query.getMerchantId() == null){
			return BasicResult.success(tree);
		}
		// Every node is first marked NO so that only applied branches can end up as YES.
		changeNodeAndChildren(tree, MpCommonConstant.NO);
		CategoryApplyVO q = new CategoryApplyVO();
		q.setMerchantId(query.getMerchantId());
		// Only applications with status 2 for this merchant within the session's company are used.
		q.setStatus(2);
		q.setCompanyId(SessionHelper.getCompanyId());
		List<CategoryApplyVO> appliedList = categoryApplyManage.listCategoryApply(q);
		// With no such applications, the tree is returned fully marked NO, root included, and
		// nothing is cut.
		if(CollectionUtils.isEmpty(appliedList)){
			return BasicResult.success(tree);
		}
		List<Long> appliedIds = appliedList.stream().map(CategoryApplyPO::getCategoryId).collect(Collectors.toList());
		// 根节点设为可用，已申请的节点及其子节点均设置为可用状态
		tree.setIsAvailable(MpCommonConstant.YES);
		// Example: root R has children A (with A1 and A2) and B, and only A1 is applied. After
		// this call R and A1 are YES. cutTree then keeps A because checkSelect finds A1, drops B,
		// and leaves A2 in place marked NO, since only the root's direct children are pruned.
		enableNodeAndChildren(tree, appliedIds);
		// 从后台类目中剪掉未申请权限的节点
		cutTree(tree);
		return BasicResult.success(tree);
	}

	/**
	 * Sets the status on the node and then recursively on every descendant, depth first.
	 */
	private void changeNodeAndChildren(NewCategoryDTO tree, Integer status){
		tree.setIsAvailable(status);
		List<NewCategoryDTO> children = tree.getChildren();
		if(CollectionUtils.isEmpty(children)){
			return;
		}
		for(NewCategoryDTO child : children){
			changeNodeAndChildren(child, status);
		}
	}

	/**
	 * Once a node's id is in the list, its whole subtree is set YES and the search goes no deeper;
	 * otherwise each child is searched in turn.
	 */
	private void enableNodeAndChildren(NewCategoryDTO tree, List<Long> categoryIds){
		if(categoryIds.contains(tree.getId())){
			changeNodeAndChildren(tree, MpCommonConstant.YES);
			return;
		}
		List<NewCategoryDTO> children = tree.getChildren();
		if(CollectionUtils.isEmpty(children)){
			return;
		}
		for(NewCategoryDTO child : children){
			enableNodeAndChildren(child, categoryIds);
		}
	}

	/**
	 * Removes only those direct children of the given node whose subtree holds no YES node, and
	 * deeper NO nodes stay. The iterator's remove lets the list change while it is walked, which
	 * needs a modifiable children list.
	 */
	private void cutTree(NewCategoryDTO tree){
		List<NewCategoryDTO> children = tree.getChildren();
		if(CollectionUtils.isEmpty(children)){
			return;
		}
		Iterator<NewCategoryDTO> iterable = children.iterator();
		while (iterable.hasNext()){
			NewCategoryDTO child = iterable.next();
			boolean isSelected = checkSelect(child);
			if(!isSelected){
				iterable.remove();
			}
		}
	}

	private boolean checkSelect(NewCategoryDTO tree){
		// getIsAvailable is non-null here because changeNodeAndChildren set every node before this
		// runs.
		if(tree.getIsAvailable().intValue() == MpCommonConstant.YES.intValue()){
			return true;
		}
		List<NewCategoryDTO> children = tree.getChildren();
		if(CollectionUtils.isEmpty(children)){
			return false;
		}
		// Stops at the first child whose subtree holds a YES node and marks that child YES; the
		// node passed in keeps its own value and later siblings are not visited. Example: in the
		// chain A, A1, A11 with only A11 YES, checking A marks A11 and A1 YES while A stays NO.
		for(NewCategoryDTO child : children){
			boolean isSelected = checkSelect(child);
			if(isSelected){
				child.setIsAvailable(MpCommonConstant.YES);
				return true;
			}
		}
		return false;
	}

	@ApiOperation(value = "查询后台类目关联商品", notes ="查询后台类目")
	@PostMapping("listMpByBackCategoryId")
	@ResponseBody
	public BasicResult<PageResult<BackCategoryMpInfoDTO>> listMpByBackCategoryId(@ApiParam("入参") @RequestBody CategoryVO query){
		// A missing id returns a failure result with code -1 instead of throwing, unlike most
		// handlers here.
		if(query.getId() == null){
			return BasicResult.failWith("-1","类目ID数据为空",null);
		}
		return BasicResult.success(categoryManage.listMpByBackCategoryId(query));
	}

	@ResponseBody
	@PostMapping("importCategory")
	public BasicResult<Long> importData(MultipartHttpServletRequest request) throws Exception {
		// The four category imports differ only in the importType and category type they pass: 4
		// and 1 here, 5 and 2 for front, 6 and 4 for merchant, 7 and CATEGORY_TYPE_6 for store.
		Long taskId = doCategoryImport(request,4,SessionHelper.getPlatformId(),1);
		return BasicResult.success(taskId);
	}

	@ResponseBody
	@PostMapping("importFrontCategory")
	public BasicResult<Long> importFrontData(MultipartHttpServletRequest request) throws Exception {
		Long taskId = doCategoryImport(request,5,SessionHelper.getPlatformId(),2);
		return BasicResult.success(taskId);
	}

	@ResponseBody
	@PostMapping("importMerchantCategory")
	public BasicResult<Long> importMerchantData(MultipartHttpServletRequest request) throws Exception {
		Long taskId = doCategoryImport(request,6,SessionHelper.getPlatformId(),4);
		return BasicResult.success(taskId);
	}

	@ResponseBody
	@PostMapping("importStoreCategory")
	public BasicResult<Long> importStoreData(MultipartHttpServletRequest request) throws Exception {
		Long taskId = doCategoryImport(request,7, SessionHelper.getPlatformId(), MpTypeConstant.CATEGORY_TYPE_6);
		return BasicResult.success(taskId);
	}
	/**
	 * Reads the upload part named file and the categoryId form parameter, then loads that
	 * category. It starts an import whose parameters carry the category's merchant, store and id.
	 * It returns the id of the DataTask found under the key task in the import context.
	 */
	private Long doCategoryImport(MultipartHttpServletRequest request,Integer importType,Integer platformType,Integer categoryType) throws Exception{
		MultipartFile multipartFile = request.getFile("file");
		if (multipartFile == null) {
			throw OdyExceptionFactory.businessException("102013");
		}

		String filename = multipartFile.getOriginalFilename();
		//获取当前选中的类目id
		String category = request.getParameter("categoryId");
		if(StringUtils.isBlank(category)){
			throw OdyExceptionFactory.businessException("100050");
		}
		CategoryPO po = categoryManage.getCategoryById(Long.valueOf(category));

		//标志是否是左右树类目导入
		String taskType = request.getParameter("taskType");

		List<Long> authMerchantIds = SessionHelper.getMerchantIds();

		Map<String, Object> param = new HashMap<>();

		param.put("importType", importType);
		param.put("platformType", platformType);
		param.put("type", categoryType);
		param.put("taskType",taskType);
		// merchantId is the category's own merchant if set, otherwise the first merchant id in the
		// session, otherwise -1. Example: a category with a null merchantId and session merchants
		// 7 and 9 gives 7.
		param.put("merchantId", po.getMerchantId() == null ? (CollectionUtils.isEmpty(authMerchantIds) ? -1L : authMerchantIds.get(0).longValue()) : po.getMerchantId());
		param.put("storeId", po.getStoreId());
		param.put("categoryId", po.getId());
		InputStream stream = multipartFile.getInputStream();
		DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
		// importHandler.getImportType() picks the import type for all four endpoints; the numeric
		// importType reaches the import only inside param.
		ImportContext ctx = DataImporter.Builder.create(dataImporter).checkColNameMapping(false).build().importData(importHandler.getImportType(), dataImportParam);
		// The DataTask stored under task in the context supplies the id returned to the caller.
		DataTask t = (DataTask) ctx.get("task");
		return t.getId();
	}

	@ResponseBody
	@PostMapping("importCategoryMapping")
	public BasicResult<Long> importCategoryMapping(MultipartHttpServletRequest request) throws Exception {
		// The two mapping imports differ only in taskType, either categoryMapping or
		// storeRelCategoryMapping.
		Long taskId = doCategoryMappingImport(request,"categoryMapping", SessionHelper.getPlatformId());
		return BasicResult.success(taskId);
	}

	@ResponseBody
	@PostMapping("importMerchantCategoryMapping")
	public BasicResult<Long> importMerchantCategoryMapping(MultipartHttpServletRequest request) throws Exception {
		Long taskId = doCategoryMappingImport(request,"storeRelCategoryMapping", SessionHelper.getPlatformId());
		return BasicResult.success(taskId);
	}

	/**
	 * Unlike doCategoryImport, no category is loaded. storeId is passed as the raw request string,
	 * possibly null, and both the chosen merchant id and the full session merchant list go into
	 * param.
	 */
	private Long doCategoryMappingImport(MultipartHttpServletRequest request,String taskType,Integer platformType) throws Exception{
		MultipartFile multipartFile = request.getFile("file");
		if (multipartFile == null) {
			throw OdyExceptionFactory.businessException("102013");
		}

		InputStream stream = multipartFile.getInputStream();
		String filename = multipartFile.getOriginalFilename();

		List<Long> authMerchantIds = SessionHelper.getMerchantIds();
		Map<String, Object> param = new HashMap<>();
		param.put("storeId",request.getParameter("storeId"));
		param.put("taskType",taskType);
		param.put("platformType", platformType);
		// Same fallback as doCategoryImport without the category step: the first session merchant
		// id, or -1 when the session has none.
		param.put("merchantId",CollectionUtils.isEmpty(authMerchantIds) ? -1L : authMerchantIds.get(0).longValue());
		param.put("authMerchantIds",authMerchantIds);
		DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
		ImportContext ctx = DataImporter.Builder.create(dataImporter).checkColNameMapping(false).build().importData(importMappingHandler.getImportType(), dataImportParam);
		DataTask t = (DataTask) ctx.get("task");
		return t.getId();
	}
}
