/*
 * Serves category reads for the product service by turning caller parameters into CategoryMapper
 * and CategoryAttributeMapper queries, many of them scoped to the company from SystemContext or
 * SessionHelper. Visibility arguments share one convention: null becomes 1, and 2 becomes null so
 * no visibility filter is sent. Several methods run a second query for the children of the first
 * result when treeHigh is 2, appending that level after the first in one flat list. queryCategory
 * reads a category tree from Redis under a key built from type and store, or builds it from flat
 * rows and caches it, then sorts it. getWholeCategoryTree turns level-ordered rows into a nested
 * NewCategoryDTO tree one level at a time.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.CategoryAttributeMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.business.utils.ArrayUtil;
import com.calvatro.product.model.dto.NewCategoryDTO;
import com.calvatro.product.model.dto.mp.AttributeItemDTO;
import com.calvatro.product.model.dto.mp.CategoryDTO;
import com.calvatro.product.model.dto.mp.CategoryInDTO;
import com.calvatro.product.model.dto.mp.RootCategoryVO;
import com.calvatro.product.model.po.AttributePO;
import com.calvatro.product.model.po.mp.base.CategoryAttributePO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.vo.mp.base.BatchQueryFirstCategoryVO;
import com.calvatro.product.model.vo.mp.base.Category130VO;
import com.calvatro.product.model.vo.mp.base.CategoryAttValueVO;
import com.calvatro.product.model.vo.mp.base.CategoryAttrVO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.product.model.vo.mp.base.QueryCtgAttrVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.session.SessionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import ody.soa.product.request.CategoryApplyPORequest;
import ody.soa.product.response.CategoryResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 
 * @description: 类目manage实现类
 */
@Service("categoryManage")
public class CategoryManageImpl implements CategoryManage {

	protected static final Logger logger = LoggerFactory.getLogger(CategoryManageImpl.class);

	/**
	 * Holds the category trees built by queryCategory, keyed by type and store id.
	 */
	@Autowired
	private RedisCacheProxy redisCacheProxy;
	@Autowired
	private CategoryMapper categoryMapper;
	@Autowired
	private CategoryAttributeMapper categoryAttributeMapper;
	/**
	 * Supplies the configured parent category id for type 1 and 2 requests in queryCategory.
	 */
	@Autowired
	private PageInfoManager pageInfoManager;

	/**
	 * @description 根据categoryId，companyId获取类目信息
	 * @param categoryId
	 * @return
	 */
	@Override
	public CategoryPO getCategoryById(Long categoryId) {
		return categoryMapper.getCategoryById(categoryId, SystemContext.getCompanyId());
	}

	@Override
	public List<CategoryPO> getCategoryByIdList(List<Long> categoryIds) {
		// Unlike getCategoryById, no company id is passed; the id list goes to the mapper as
		// given.
		return categoryMapper.getCategoryByIdList(categoryIds);
	}

	/**
	 * @description 根据参数查询商品类目属性
	 * @param attrVO
	 * @return
	 */
	@Override
	public List<CategoryAttrVO> listCategoryAttributeByParam(QueryCtgAttrVO attrVO) {
		// Queries category-attribute rows aliased cap, always filtered by category id; the type
		// filter is added only when the caller supplies a non-empty type list.
		EQ eq = new EQ(CategoryAttributePO.class, "cap");
		eq.eq("categoryId", attrVO.getCategoryId());
		if (CollectionUtils.isNotEmpty(attrVO.getCategoryTypes())) {
			eq.in("type", attrVO.getCategoryTypes());
		}
		// Left-joins the attribute definition on cap.attNameId = ap.id, so category rows whose
		// definition is absent are still returned with the joined fields null.
		EQ joined = new EQ(AttributePO.class, "ap").selects("name", "nameLan2", "code", "itemValues", "inputType");
		eq.leftJoin(joined).on("attNameId", "id");
		eq.withResultClass(CategoryAttributeVO.class);
		// Rows come back ordered by sortValue, and the loop below keeps that order.
		eq.asc("sortValue");
		List<CategoryAttributeVO> result = categoryAttributeMapper.listForEntity(eq);
		List<CategoryAttrVO> ctgAttrNameList = Lists.newArrayList();
		for (CategoryAttributeVO vo : result) {
			CategoryAttrVO categoryAttrVO = new CategoryAttrVO();
			categoryAttrVO.setAttNameId(vo.getAttNameId());
			categoryAttrVO.setCategoryId(vo.getCategoryId());
			categoryAttrVO.setType(vo.getType());
			categoryAttrVO.setSortValue(vo.getSortValue());
			categoryAttrVO.setName(vo.getName());
			categoryAttrVO.setCode(vo.getCode());
			// The category-attribute row's own id becomes ctgAttNameId, separate from the
			// attribute definition id in attNameId.
			categoryAttrVO.setCtgAttNameId(vo.getId());
			categoryAttrVO.setCompanyId(vo.getCompanyId());
			// itemValues holds a JSON array of option objects; only value and sortValue of each
			// option are copied.
			List<AttributeItemDTO> items = JSONArray.parseArray(vo.getItemValues(), AttributeItemDTO.class);
			List<CategoryAttValueVO> oldItems = Lists.newArrayList();
			// 属性没有可选值时 parseArray 返回 null
			if (items != null) {
				for (AttributeItemDTO item : items) {
					CategoryAttValueVO old = new CategoryAttValueVO();
					old.setValue(item.getValue());
					old.setSortValue(item.getSortValue());
					oldItems.add(old);
				}
			}
			// Attributes without options still get an empty list, never null.
			categoryAttrVO.setCtgAttValues(oldItems);
			ctgAttrNameList.add(categoryAttrVO);
		}
		return ctgAttrNameList;
	}

	/**
	 * @description 根据父id获取子类目集合
	 * @param parentId 父id
	 * @param type 树类型
	 * @return
	 */
	@Override
	public List<CategoryPO> listChildrenCategory(Long parentId, Integer isVisible, Integer treeHigh, Integer type) {
		// Passes a null isVisibleParent, so the overload reads the parent row itself whenever a
		// visibility filter applies.
		return this.listChildrenCategory(parentId, isVisible, treeHigh, type, null);
	}

	@Override
	public List<CategoryPO> listChildrenCategory(Long parentId, Integer isVisible, Integer treeHigh, Integer type, Integer isVisibleParent) {
		// isVisible defaults to 1; the value 2 means any visibility and becomes null, which skips
		// the parent check and the filter.
		if (isVisible == null) {
			isVisible = 1;
		}
		if (Objects.equals(2, isVisible)) {
			isVisible = null;
		}
		// treeHigh defaults to 1; only the value 2 adds the second level, and values above 2 are
		// rejected below.
		if (treeHigh == null) {
			treeHigh = 1;
		}
		if (parentId == null) {
			throw OdyExceptionFactory.businessException("105132");
		}
		if (treeHigh > 2) {
			throw OdyExceptionFactory.businessException("105133");
		}

		// 父类目isVisible必须跟 入参保持一致
		if (null != isVisible) {
			// With no parent visibility given, it is read from the parent row; a missing parent
			// leaves it null and the children are still queried.
			if (isVisibleParent == null) {
				CategoryPO parentCategory = categoryMapper.getCategoryById(parentId, SystemContext.getCompanyId());
				if (parentCategory != null) {
					isVisibleParent = parentCategory.getIsVisible();
				}
			}
			if (isVisibleParent != null) {
				// Example: isVisible 1 with a parent whose isVisible is 0 returns an empty list
				// without querying children.
				if (!Objects.equals(isVisibleParent, isVisible)) {
					return Collections.emptyList();
				}
			}
		}

		// type is applied to this first-level query; the second-level query below sets only
		// parentIds and isVisible.
		CategoryVO param = new CategoryVO();
		param.setParentId(parentId);
		param.setIsVisible(isVisible);
		param.setType(type);
		List<CategoryPO> categoryList = categoryMapper.listChildrenCategory(param);

		// 判断是否需要根据树高度查询下级
		if (Objects.equals(treeHigh, 2) && !ArrayUtil.checkNull(categoryList)) {
			// Collects first-level ids so one query fetches all their children. Example: parent 10
			// with children 11 and 12 and treeHigh 2 returns 11, 12, then the children of 11 and
			// 12, in one flat list.
			List<Long> parentIds = new ArrayList<>();
			for (CategoryPO category : categoryList) {
				parentIds.add(category.getId());
			}
			CategoryVO childParam = new CategoryVO();
			childParam.setParentIds(parentIds);
			childParam.setIsVisible(isVisible);
			List<CategoryPO> childCategoryList = categoryMapper.listChildrenCategory(childParam);
			categoryList.addAll(childCategoryList);
		}
		return categoryList;
	}

	/**
	 * @description 根据参数查询第一级类目集合
	 * @param type
	 * @param merchantId
	 * @param storeId
	 * @param isVisible
	 * @return
	 */
	@Override
	public List<CategoryPO> listRootCategoryByParam(Integer type, Long merchantId, Long storeId, Integer isVisible) {
		// Root categories are those with parentId 0; visibility follows the same null-to-1 and
		// 2-to-null rule as listChildrenCategory.
		Long parentId = 0L;
		if (isVisible == null) {
			isVisible = 1;
		}
		if (Objects.equals(2, isVisible)) {
			isVisible = null;
		}

		CategoryDTO param = new CategoryDTO();
		param.setIsVisible(isVisible);
		param.setParentId(parentId);
		param.setType(type);
		param.setMerchantId(merchantId);
		param.setStoreId(storeId);
		return categoryMapper.listCategoryTreeByParams(param);
	}

	/**
	 * @description 根据参数查询第一级类目集合
	 * @param categoryDTO
	 * @return
	 */
	@Override
	public List<CategoryDTO> listRootCategory(CategoryDTO categoryDTO) {
		// Type 1 and 2 both run listCategoryByParam with the DTO unchanged, type 6 runs
		// listStoreCategoryByParam, and any other type, including null, returns null rather than
		// an empty list.
		if (Objects.equals(categoryDTO.getType(), 1)) {
			return this.listBackRootCategory(categoryDTO);
		} else if (Objects.equals(categoryDTO.getType(), 2)) {
			return listFrontRootCategory(categoryDTO);
		} else if (Objects.equals(categoryDTO.getType(), 6)) {
			return this.listStoreRootCategory(categoryDTO);
		}
		return null;
	}

	/**
	 * 查询商城类目
	 * @param categoryDTO
	 * @return
	 */
	private List<CategoryDTO> listBackRootCategory(CategoryDTO categoryDTO) {
		return categoryMapper.listCategoryByParam(categoryDTO);
	}

	/**
	 * 查询前台类目
	 * @param categoryDTO
	 * @return
	 */
	private List<CategoryDTO> listFrontRootCategory(CategoryDTO categoryDTO) {
		return categoryMapper.listCategoryByParam(categoryDTO);
	}

	/**
	 * 查询店铺类目
	 * @param categoryDTO
	 * @return
	 */
	private List<CategoryDTO> listStoreRootCategory(CategoryDTO categoryDTO) {
		return categoryMapper.listStoreCategoryByParam(categoryDTO);
	}

	/**
	 * @description 根据一级类目id和层级查询类目集合
	 * @param firstCategoryId
	 * @param level
	 * @param isVisible
	 * @return
	 */
	@Override
	public List<CategoryPO> listRootCategoryByParam(Long firstCategoryId, Integer level, Integer isVisible) {
		if (isVisible == null) {
			isVisible = 1;
		}
		if (Objects.equals(2, isVisible)) {
			isVisible = null;
		}

		CategoryDTO param = new CategoryDTO();
		param.setIsVisible(isVisible);
		// Filters by first-level category and level instead of by parent, so one call can fetch a
		// whole level under one root.
		param.setFirstCategoryId(firstCategoryId);
		param.setLevel(level);
		return categoryMapper.listCategoryTreeByParams(param);
	}

	/**
	 * @description 根据firstCtgId查询所有类目
	 * @param firstCategoryId
	 * @return
	 */
	@Override
	public List<CategoryPO> listAllCategory(Long firstCategoryId, List<Long> merchantIds) {
		// The root row must exist for the current company; its type and the merchant list decide
		// which query runs.
		CategoryPO rootCategory = categoryMapper.getCategoryById(firstCategoryId, SystemContext.getCompanyId());
		if (null == rootCategory) {
			throw OdyExceptionFactory.businessException("105034");
		}
		List<CategoryPO> queryList;
		// 说明是商家类目授权
		if (Objects.equals(1, rootCategory.getType()) && CollectionUtils.isNotEmpty(merchantIds)) {
			// For a type 1 root with merchant ids, the merchants' granted categories are returned
			// with no visibility filter, and firstCategoryId is not passed on.
			queryList = listGrantCategoryByParam(merchantIds, null);
		} else {
			queryList = categoryMapper.listAllCategory(firstCategoryId, SystemContext.getCompanyId());
		}
		return queryList;
	}

	/**
	 * @description 根据id集合查询类目
	 * @param categoryIds
	 * @return
	 */
	@Override
	public List<CategoryPO> getCategoryByIds(List<Long> categoryIds) {
		// Lists that ArrayUtil.checkNull flags are rejected with a business exception instead of
		// being sent to the mapper.
		if (ArrayUtil.checkNull(categoryIds)) {
			throw OdyExceptionFactory.businessException("105000");
		}
		return categoryMapper.getCategoryByIds(categoryIds, SystemContext.getCompanyId());
	}

	/**
	 * 查询店铺关联的顶级类目信息
	 * @param storeId
	 * @return
	 */
	@Override
	public RootCategoryVO getRootCategory(Long storeId) {
		// Looks up the store's top-level category with parentId 0 and type 6, scoped to the
		// current company.
		Long companyId = SystemContext.getCompanyId();
		Long parentId = 0L;
		Integer type = 6;
		return categoryMapper.getRootCategoryByStoreId(companyId, parentId, type, storeId);
	}

	/**
	 * 根据参数查询商家授权类目
	 * @param merchantIds
	 * @param isVisible
	 * @return
	 */
	@Override
	public List<CategoryPO> listGrantCategoryByParam(List<Long> merchantIds, Integer isVisible) {
		// 总类目集合
		List<CategoryPO> categoryList = new ArrayList<>();
		// Each granted row's fullIdPath is a '>'-separated chain of ids, such as '1>5>9', which is
		// split below.
		List<CategoryPO> grantedList = categoryMapper.listGrantCategoryByParam(merchantIds, isVisible, SystemContext.getCompanyId());
		if (CollectionUtils.isNotEmpty(grantedList)) {
			List<Long> parentIds = new ArrayList<>();
			List<String> sonParentIds = new ArrayList<>();
			for (CategoryPO category : grantedList) {
				// 商家授权的子级类目父级id组
				sonParentIds.add(category.getFullIdPath());
				// 商家授权的类目fullIdPath
				String fullIdPath = category.getFullIdPath();
				// Every id on the path is collected, so the result includes all ancestors of each
				// grant; a segment that is not a number makes Long.parseLong throw
				// NumberFormatException.
				String[] split = fullIdPath.split(">");
				for (String aSplit : split) {
					Long s = Long.parseLong(aSplit);
					parentIds.add(s);
				}
			}
			List<CategoryPO> categoryNodes = categoryMapper.getCategoryByIds(parentIds, SystemContext.getCompanyId());
			// The full paths go to querySubCtgTreeNodeByParentIds to fetch nodes below each grant;
			// isVisible applies to that query and to the grant query, but not to the ancestor
			// lookup.
			List<CategoryPO> subCategoryNodes = categoryMapper.querySubCtgTreeNodeByParentIds(sonParentIds, isVisible, SystemContext.getCompanyId());
			categoryList.addAll(categoryNodes);
			categoryList.addAll(subCategoryNodes);
			// 去重
			List<CategoryPO> resultList = new ArrayList<>();
			// Keeps the first row per id, so ancestor rows precede descendant rows. Example:
			// grants with paths '1>5' and '1>6' collect ids 1, 5, 1, 6, and node 1 appears once in
			// the result.
			Map<Long, CategoryPO> map = new HashMap<>(16);
			for (CategoryPO po : categoryList) {
				CategoryPO category = map.get(po.getId());
				if (null == category) {
					map.put(po.getId(), po);
					resultList.add(po);
				}
			}
			return resultList;

		}
		return Collections.emptyList();
	}


	/**
	 * @param categoryDTO
	 * @return 根据参数查询子类目
	 */
	@Override
	public List<CategoryDTO> listChildrenCategory(CategoryDTO categoryDTO) {
		// The parent row decides both visibility and which query runs; a missing parent, or one
		// whose isVisible differs from a non-null requested isVisible, yields an empty list.
		if (null == categoryDTO) {
			throw OdyExceptionFactory.businessException("105124");
		}
		CategoryPO parentCategory = categoryMapper.getCategoryById(categoryDTO.getParentId(), SystemContext.getCompanyId());
		if (parentCategory != null
				&& (categoryDTO.getIsVisible() == null || Objects.equals(parentCategory.getIsVisible(), categoryDTO.getIsVisible()))) {
			// Type 6 uses the store query and types 1, 2 and 4 the general query; a matching
			// parent of any other type falls through to return null.
			if (Objects.equals(parentCategory.getType(), 6)) {
				return this.listStoreChildrenCategory(categoryDTO);
			} else if (Objects.equals(parentCategory.getType(), 1)) {
				return this.listBackChildrenCategory(categoryDTO);
			} else if (Objects.equals(parentCategory.getType(), 2)) {
				return this.listFrontChildrenCategory(categoryDTO);
			} else if (Objects.equals(parentCategory.getType(), 4)) {
				return this.listMerchantChildrenCategory(categoryDTO);
			}

		} else {
			return Collections.emptyList();
		}
		return null;
	}

	/**
	 * 查询店铺类目的子类目
	 * @param categoryDTO
	 * @return
	 */
	private List<CategoryDTO> listStoreChildrenCategory(CategoryDTO categoryDTO) {
		// The first call filters with the caller's DTO; when treeHigh is 2, a second call with
		// only parentIds and isVisible fetches the next level and appends it.
		List<CategoryDTO> listStoreChildrenCategory = categoryMapper.listStoreCategoryByParam(categoryDTO);
		if (Objects.equals(categoryDTO.getTreeHigh(), 2) && CollectionUtils.isNotEmpty(listStoreChildrenCategory)) {
			List<Long> parentIds = new ArrayList<>();
			for (CategoryDTO category : listStoreChildrenCategory) {
				parentIds.add(category.getId());
			}
			CategoryDTO queryParam = new CategoryDTO();
			queryParam.setParentIds(parentIds);
			queryParam.setIsVisible(categoryDTO.getIsVisible());
			List<CategoryDTO> levelTwoCategoryList = categoryMapper.listStoreCategoryByParam(queryParam);
			if (CollectionUtils.isNotEmpty(levelTwoCategoryList)) {
				listStoreChildrenCategory.addAll(levelTwoCategoryList);
			}
		}
		return listStoreChildrenCategory;
	}

	/**
	 * Same two-level pattern as listStoreChildrenCategory but through listCategoryByParam;
	 * listFrontChildrenCategory and listBackChildrenCategory below have the same body.
	 */
	private List<CategoryDTO> listMerchantChildrenCategory(CategoryDTO categoryDTO) {
		List<CategoryDTO> listStoreChildrenCategory = categoryMapper.listCategoryByParam(categoryDTO);
		if (Objects.equals(categoryDTO.getTreeHigh(), 2) && CollectionUtils.isNotEmpty(listStoreChildrenCategory)) {
			List<Long> parentIds = new ArrayList<>();
			for (CategoryDTO category : listStoreChildrenCategory) {
				parentIds.add(category.getId());
			}
			CategoryDTO queryParam = new CategoryDTO();
			queryParam.setParentIds(parentIds);
			queryParam.setIsVisible(categoryDTO.getIsVisible());
			List<CategoryDTO> levelTwoCategoryList = categoryMapper.listCategoryByParam(queryParam);
			if (CollectionUtils.isNotEmpty(levelTwoCategoryList)) {
				listStoreChildrenCategory.addAll(levelTwoCategoryList);
			}
		}
		return listStoreChildrenCategory;
	}

	private List<CategoryDTO> listFrontChildrenCategory(CategoryDTO categoryDTO) {
		List<CategoryDTO> listStoreChildrenCategory = categoryMapper.listCategoryByParam(categoryDTO);
		if (Objects.equals(categoryDTO.getTreeHigh(), 2) && CollectionUtils.isNotEmpty(listStoreChildrenCategory)) {
			List<Long> parentIds = new ArrayList<>();
			for (CategoryDTO category : listStoreChildrenCategory) {
				parentIds.add(category.getId());
			}
			CategoryDTO queryParam = new CategoryDTO();
			queryParam.setParentIds(parentIds);
			queryParam.setIsVisible(categoryDTO.getIsVisible());
			List<CategoryDTO> levelTwoCategoryList = categoryMapper.listCategoryByParam(queryParam);
			if (CollectionUtils.isNotEmpty(levelTwoCategoryList)) {
				listStoreChildrenCategory.addAll(levelTwoCategoryList);
			}
		}
		return listStoreChildrenCategory;
	}

	private List<CategoryDTO> listBackChildrenCategory(CategoryDTO categoryDTO) {
		List<CategoryDTO> listStoreChildrenCategory = categoryMapper.listCategoryByParam(categoryDTO);
		if (Objects.equals(categoryDTO.getTreeHigh(), 2) && CollectionUtils.isNotEmpty(listStoreChildrenCategory)) {
			List<Long> parentIds = new ArrayList<>();
			for (CategoryDTO category : listStoreChildrenCategory) {
				parentIds.add(category.getId());
			}
			CategoryDTO queryParam = new CategoryDTO();
			queryParam.setParentIds(parentIds);
			queryParam.setIsVisible(categoryDTO.getIsVisible());
			List<CategoryDTO> levelTwoCategoryList = categoryMapper.listCategoryByParam(queryParam);
			if (CollectionUtils.isNotEmpty(levelTwoCategoryList)) {
				listStoreChildrenCategory.addAll(levelTwoCategoryList);
			}
		}
		return listStoreChildrenCategory;
	}


	@Override
	public List<Category130VO> queryCategory(@RequestBody CategoryInDTO categoryInputDTO) {
		if (null == categoryInputDTO) {
			throw OdyExceptionFactory.businessException("105000");
		}
		Integer type_ = categoryInputDTO.getType();
		Long storeId = categoryInputDTO.getStoreId();
		logger.info("type_:{},storeId:{}", type_, storeId);

		Map<String, Object> param = new HashMap<>();
		param.put("isVisible", 1);
		Long parentId = null;
		// Types 1 and 2 take their parent id from the CMS page configuration under key
		// '<channelCode>.categorySettings.1', query type 2 categories and cache under store 0;
		// every other type needs a storeId.
		if (type_ == 1 || type_ == 2) {
			String channelCode = null;
			if (type_ == 1) {
				channelCode = "110001";
			} else {
				channelCode = "110003";
			}
			String pool = "CMS";// 渠道名称
			String key = channelCode + "." + "categorySettings" + "." + 1;
			parentId = (Long) pageInfoManager.getByKey(pool, key, Long.class);
			param.put("type", 2);
			storeId = 0L;
		} else {
			// Other types first resolve the store's root category (parentId 0, type 6); no root
			// returns null before the cache is read.
			if (null == storeId) {
				throw OdyExceptionFactory.businessException("105037");
			}
			parentId = 0L;
			param.put("type", 6);
			param.put("parentId", parentId);
			param.put("storeId", storeId);
			List<Category130VO> categorys = categoryMapper.selectCategoryByParentId(param);
			if (CollectionUtils.isEmpty(categorys)) {
				return null;
			}

			// type_ becomes 3 only for the cache key, so store trees are cached as
			// 'category:3:<storeId>' while the query map still holds type 6.
			type_ = 3;
			parentId = categorys.get(0).getCategoryId();
		}

		param.put("parentId", parentId);
		StringBuilder key = new StringBuilder();
		// Example: type 1 gives key 'category:1:0' and type 2 gives 'category:2:0', whatever
		// storeId the caller sent.
		key.append("category:").append(type_).append(":").append(storeId);
		Object obj = redisCacheProxy.get(key.toString());
		if (null != obj) {
			// A cache hit skips the database entirely; the cached list is sorted again before it
			// is returned.
			return categorysSort((List<Category130VO>) obj);
		}
		List<Category130VO> category130VOS = this.queryCategory(param);
		if (null != category130VOS) {
			// Only non-null trees are cached, so a request whose tree is empty queries the
			// database on each call.
			redisCacheProxy.put(key.toString(), category130VOS);
		}
		return this.categorysSort(category130VOS);
	}
	/**
	 * 建立类目树
	 * @param node
	 * @param nodes
	 * @return
	 */
	private Category130VO buildTree(Category130VO node, List<Category130VO> nodes) {
		// Recursively attaches every row whose parentId equals this node's categoryId, scanning
		// the whole flat list for each node it visits.
		List<Category130VO> children = new ArrayList<>();
		nodes.forEach(category -> {
			if (category.getParentId().equals(node.getCategoryId())) {
				children.add(buildTree(category, nodes));
			}});
		node.setChilds(children);
		return node;
	}

	/**
	 * 查询类目树
	 * @param param
	 * @return
	 */
	private List<Category130VO> queryCategory(Map<String, Object> param) {
		logger.info("查询类目树入参 , {}", JSONObject.toJSONString(param));
		// 通过一级类目查询所有子级类目
		List<Category130VO> categorys = categoryMapper.selectCategoryByFirstCategoryId(param);
		if (CollectionUtils.isEmpty(categorys)) {
			return null;
		}
		logger.info("查询类目树返回 , {}", JSONObject.toJSONString(categorys));
		// The first row is taken as the root, so this depends on the mapper returning the
		// requested parent row first.
		Category130VO root = categorys.get(0);
		// Each non-null level drops by one, so the returned children start one level lower.
		// Example: a row at level 2 comes back with level 1.
		categorys.forEach(category -> {
			Optional.ofNullable(category.getLevel()).ifPresent(v ->
					category.setLevel(v - 1)
			);
		});
		this.buildTree(root, categorys);
		if (CollectionUtils.isEmpty(root.getChilds())) {
			return null;
		}
		// Only the root's children are returned; the root itself is left out, and a root without
		// children yields null.
		return root.getChilds();
	}

	/**
	 * 菜单排序
	 * @param categorys
	 * @return
	 */
	private List<Category130VO> categorysSort(List<Category130VO> categorys) {
		// Null or empty lists are returned unchanged; otherwise the list is sorted in place by
		// listSort ascending.
		if (categorys == null || categorys.size() == 0) {
			return categorys;
		}
		Collections.sort(categorys, new Comparator<Category130VO>() {
			@Override
			public int compare(Category130VO o1, Category130VO o2) {
				return o1.getListSort() - o2.getListSort();
			}
		});
		return categorys;
	}

	/**
	 * 批量查询店铺一级类目
	 * @param batchQueryFirstCategoryVO
	 * @return
	 */
	@Override
	public List<CategoryPO> batchQueryStoreFirstCategory(BatchQueryFirstCategoryVO batchQueryFirstCategoryVO){
		// A null request or an empty store id list returns a new empty list without querying.
		if(batchQueryFirstCategoryVO == null || CollectionUtils.isEmpty(batchQueryFirstCategoryVO.getStoreIds())){
			return new ArrayList<>();
		}
		List<CategoryPO>  categoryPOS = categoryMapper.batchQueryStoreCategoryMap(batchQueryFirstCategoryVO.getStoreIds());
		if(CollectionUtils.isEmpty(categoryPOS)){
			return new ArrayList<>();
		}
		List<Long> storeIds = new ArrayList<>();
		List<CategoryPO> result = new ArrayList<>();
		// Keeps only the first row per storeId in the mapper's order, so each store contributes
		// one category.
		for(CategoryPO categoryPO : categoryPOS){
			if(!storeIds.contains(categoryPO.getStoreId())){
				storeIds.add(categoryPO.getStoreId());
				result.add(categoryPO);
			}
		}
		return result;
	}


    /**
     * @description : 获取类目对象树，包括子节点
     */
    @Override
    public NewCategoryDTO getWholeCategoryTree(CategoryPO root) {
		// Sets company and visibility on the caller's root object itself, so the caller sees these
		// values after the call.
		root.setCompanyId(SessionHelper.getCompanyId());
		root.setIsVisible(1);
        //获取全部类目树
        List<CategoryPO> allNodes = categoryMapper.getWholeCategoryTree(root);

        NewCategoryDTO result = new NewCategoryDTO();

        // The first row becomes the tree root and is removed from the list; an empty result makes
        // remove(0) throw IndexOutOfBoundsException.
        CategoryPO first = allNodes.remove(0);
        BeanUtils.copyProperties(first,result);

        // currentLevel is the level being attached, and currentOperNodes maps ids of the level
        // above to their DTOs so each row's parent is found there.
        int currentLevel = first.getLevel() + 1;
        HashMap<Long, NewCategoryDTO> currentOperNodes = Maps.newHashMap();

        currentOperNodes.put(first.getId(),result);
        HashMap<Long, NewCategoryDTO> nextOperNodes = new HashMap<>();
        // Each pass either consumes the head row at the current level or advances one level and
        // makes the non-leaf nodes just collected the new parents. Example: root at level 1 with
        // rows A(2), B(2), C(3, under A) attaches A and B to the root, then C to A when A is not a
        // leaf.
        while(allNodes.size() > 0){
            CategoryPO currentPO = allNodes.get(0);
            if(currentLevel == currentPO.getLevel()){   //当前层级
                NewCategoryDTO currentDTO = new NewCategoryDTO();
                BeanUtils.copyProperties(currentPO, currentDTO);
                // Only rows whose isLeaves is not 1 are kept as possible parents for the next
                // level.
                if(currentPO.getIsLeaves() != 1){ //还有下级类目放入nextOperNodes
                    nextOperNodes.put(currentPO.getId(),currentDTO);
                }
                NewCategoryDTO tmp = currentOperNodes.get(currentPO.getParentId());
                // A row whose parent is not among the previous level's nodes is consumed without
                // being attached anywhere.
                if(tmp != null){
                    List<NewCategoryDTO> children  = tmp.getChildren();
                    if(CollectionUtils.isEmpty(children)){
                        children = Lists.newLinkedList();
                        tmp.setChildren(children);
                    }
                    children.add(currentDTO);
                }
                allNodes.remove(0);
            }else{
                //下一层级
                currentLevel ++;
                currentOperNodes = nextOperNodes;
				nextOperNodes = new HashMap<>();
            }
        }

        return result;
    }

    @Override
    public List<CategoryResponse> listParentCategories(){
        return categoryMapper.listParentCategories();
    }

    @Override
    public void batchSaveCategoryApplyWithTx(List<CategoryApplyPORequest> data){
        // Hands the whole list to one mapper call with no checks on its contents.
        categoryMapper.batchSaveCategoryApplyWithTx(data);
    }

}
