/*
 * Manages product category trees of several types (the code's own comments call type 1 back-end, 2
 * aggregated, 4 merchant and 6 store) stored through CategoryMapper: creating, renaming,
 * reordering, copying, deleting and querying nodes. Each node keeps a fullIdPath and fullNamePath
 * joined by ">", a level, a listSort, an isLeaves flag (1 leaf, 2 inner node) and its root's id in
 * firstCategoryId, and writes derive these from the parent. Changes fan out: merchant category
 * edits and moves are repeated on store categories whose refId points at them, store level 2 and 3
 * changes go to ThirdStoreCategoryManage, and changed ids are sent to search over MQ and cleared
 * from the product and Redis caches. Store category distribution writes an operation record first
 * and then runs the copy on a thread pool.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.StoreCategoryOperateRecordMapper;
import com.calvatro.product.business.dao.mp.base.CategoryAttributeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeMerchantProductMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeRelationMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.manage.impl.CategoryMultiplexServiceImpl;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeRelationManage;
import com.calvatro.product.business.manage.mp.base.ThirdStoreCategoryManage;
import com.calvatro.product.business.utils.ArrayUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.BackCategoryMpInfoDTO;
import com.calvatro.product.model.dto.NewCategoryDTO;
import com.calvatro.product.model.dto.StoreCategoryOperateQueryDTO;
import com.calvatro.product.model.dto.StoreCategorySubmitDTO;
import com.calvatro.product.model.dto.mp.CategoryDTO;
import com.calvatro.product.model.enums.common.MoveTypeEnum;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.po.BackCategoryMpInfoPO;
import com.calvatro.product.model.po.StoreCategoryOperateRecordPO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.StoreCategoryOperateRecordVO;
import com.calvatro.product.model.vo.mp.CategoryTreeNodeProductVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeRelationPO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.client.api.EmployeeContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreOrgInfoByCodeOrIdRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgInfoByIdRequest;
import ody.soa.merchant.response.StoreOrgInfoByCodeOrIdResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.product.model.dto.mp.AttributeItemDTO;
import com.calvatro.product.model.po.AttributePO;
import com.calvatro.product.model.po.mp.base.CategoryAttributePO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.vo.mp.base.CategoryAttValueVO;
import com.calvatro.product.model.vo.mp.base.CategoryAttrVO;
import com.calvatro.product.model.vo.mp.base.QueryCtgAttrVO;
import com.calvatro.project.support.base.db.EQ;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.model.dto.mp.CategoryInDTO;
import com.calvatro.product.model.dto.mp.RootCategoryVO;
import com.calvatro.product.model.vo.mp.base.BatchQueryFirstCategoryVO;
import com.calvatro.product.model.vo.mp.base.Category130VO;
import java.util.Comparator;
import java.util.Optional;
import ody.soa.product.request.CategoryApplyPORequest;
import ody.soa.product.response.CategoryResponse;
import org.springframework.web.bind.annotation.RequestBody;
import com.calvatro.project.support.config.page.PageInfoManager;

@Service("categoryManage")
public class CategoryManageImpl implements CategoryManage {
	/**
	 * The logger is keyed on the CategoryManage interface rather than this class, so output
	 * appears under that name.
	 */
	private final Logger logger = LoggerFactory.getLogger(CategoryManage.class);
	/**
	 * Product cache; entries are cleared by category id after writes that change a category row or
	 * its leaf flag.
	 */
	@Resource
	PruductCacheService pruductCacheService;
	@Autowired
	private CategoryMapper categoryMapper;
	@Autowired
	private ProductInfoMapper productInfoMapper;
	@Autowired
	private CategoryTreeNodeRelationMapper categoryTreeNodeRelationMapper;
	@Autowired
	private CategoryTreeNodeMerchantProductMapper categoryTreeNodeMerchantProductMapper;
	@Autowired
	private CategoryAttributeMapper categoryAttributeMapper;
	/**
	 * Redis cache of built category trees; queryCategory stores them under
	 * "category:{type}:{storeId}" and the sort code removes the same keys.
	 */
	@Autowired
	private RedisCacheProxy redisCacheProxy;
	@Autowired
	private PageInfoManager pageInfoManager;
	@Resource
    StoreService storeService;
	@Resource
	private StoreCategoryOperateRecordMapper storeCategoryOperateRecordMapper;
	/**
	 * Performs the actual copy of a category tree into the listed stores for both distribution
	 * methods.
	 */
	@Resource
	private CategoryMultiplexServiceImpl categoryMultiplexService;
	/**
	 * Runs the distribution job after its operation record is inserted, so the request returns
	 * before the copy finishes.
	 */
	@Resource
	private ThreadPoolExecutor threadPoolExecutor;
	/**
	 * Receives create, rename and delete calls for store categories at level 2 and 3.
	 */
	@Resource
	private ThirdStoreCategoryManage thirdStoreCategoryManage;
	@Resource
	private MerchantProdMediaMapper merchantProdMediaMapper;
	@Resource
	private SyncThirdProductManage syncThirdProductManage;
	@Resource
	private CategoryTreeNodeRelationManage categoryTreeNodeRelationManage;

	@Override
	public PageResult<CategoryPO> listCategoryByParam(CategoryVO categoryVO) {
		// The list query runs only when the count is positive; a zero count returns an empty page
		// with total 0 and skips the second query.
		int count = categoryMapper.countCategoryByParam(categoryVO);
		if (count > 0) {
			List<CategoryPO> categoryPOList = categoryMapper.listCategoryByParam(categoryVO);
			return new PageResult<>(categoryPOList, count);
		}
		return new PageResult<>(Collections.emptyList(), 0);
	}

	/**
	 * 获取后台类目根节点
	 *
	 * @return 后台类目根节点
	 */
	@Override
	public CategoryPO getBackedRootCategory() {
		// The back-end root is the type 1 category with parentId 0; only the first match is
		// returned, and no match raises a business exception.
		CategoryVO categoryVO = new CategoryVO();
		categoryVO.setType(1);
		categoryVO.setParentId(0L);
		List<CategoryPO> categoryList = categoryMapper.listCategoryByParam(categoryVO);
		if (categoryList != null && !categoryList.isEmpty()) {
			return categoryList.get(0);
		}
		throw OdyExceptionFactory.businessException("100049");
	}

	@Override
	/** 根据id查询类目 */
	public CategoryPO getCategoryById(Long categoryId) {
		// Looks up by id within the session's company; updateCategoryWithTx and saveCategoryWithTx
		// treat a null result as a missing category.
		return categoryMapper.getCategoryById(categoryId, SessionHelper.getCompanyId());
	}

	@Override
	/** 获取后台类目根节点 */
	public CategoryPO getBackCategory() {
		return categoryMapper.getBackCategory(SessionHelper.getCompanyId());
	}

	@Override
	/**
	 * 更新类目
	 *
	 * @params category 修改的内容
	 */
	public void updateCategoryWithTx(CategoryPO category) {

		// 1、查询当前类目的上一次保存的内容
		Long categoryId = category.getId();
		// The stored row supplies the old names and paths, and the parent, root and type that the
		// incoming object may not carry.
		CategoryPO preCategory = getCategoryById(categoryId);
		if (preCategory == null) {
			throw OdyExceptionFactory.businessException("100050");
		}
		String categoryName = category.getName();
		String categoryNameLan2 = category.getNameLan2();
		String preCategoryName = preCategory.getName();
		String preCategoryNameLan2 = preCategory.getNameLan2();
		String fullNamePath = preCategory.getFullNamePath();
		String fullNamePathLan2 = preCategory.getFullNamePathLan2();
		String newFullNamePath = null;
		String newFullNamePathLan2 = null;

		// 2、 fullName发生变化
		if (StringUtils.isNotBlank(fullNamePath) && !Objects.equals(categoryName, preCategoryName) && categoryName != null) {
			StringBuilder sb = new StringBuilder(fullNamePath);
			// The old name is the last segment of the path, so lastIndexOf replaces that segment
			// and not an ancestor with the same text: "Food>Apple>Apple" renamed from "Apple" to
			// "Pear" becomes "Food>Apple>Pear". If the name is not found, newFullNamePath stays
			// null and no path rewrite follows.
			int start = fullNamePath.lastIndexOf(preCategoryName);
			if (start != -1) {
				sb.replace(start, start + preCategoryName.length(), categoryName);
				newFullNamePath = sb.toString();
			}
		}
		// 2、 第二语言fullName发生变化
		if (StringUtils.isNotBlank(fullNamePathLan2) && !Objects.equals(categoryNameLan2, preCategoryNameLan2) && categoryNameLan2 != null) {
			// The second-language path is rewritten the same way but also tolerates a null old
			// name; any exception is logged and the update continues without a second-language
			// path change.
			try {
				StringBuilder sb = new StringBuilder(fullNamePathLan2);
				if (preCategoryNameLan2 != null) {
					int start = fullNamePathLan2.lastIndexOf(preCategoryNameLan2);
					if (start != -1) {
						sb.replace(start, start + preCategoryNameLan2.length(), categoryNameLan2);
						newFullNamePathLan2 = sb.toString();
					}
				}
			} catch (Exception ex) {
				OdyExceptionFactory.log(ex);
				logger.info("第二语言发生错误", ex);
			}

		}
		Long rootCategoryId = preCategory.getFirstCategoryId();
		Long parentId = preCategory.getParentId();
		
		// Parent, root and type are forced to the stored values before checkForUnique, whose
		// queries scope by parent and type; a caller cannot move a node or change its type through
		// this method.
		category.setFirstCategoryId(rootCategoryId);
		category.setParentId(parentId);
		category.setType(preCategory.getType());
		// 3、 名称的唯一行校验
		checkForUnique(category);
		// 门店二、三级类目改名需同步供应链
		if (Objects.equals(category.getType(), MpTypeConstant.CATEGORY_TYPE_6)
				&& (MpTypeConstant.CATEGORY_LEVEL_2.equals(category.getLevel()) || MpTypeConstant.CATEGORY_LEVEL_3.equals(category.getLevel()))) {
			thirdStoreCategoryManage.addOrUpdateCategory(category);
		}

		// 4、正式更新
		categoryMapper.updateCategory(category);
		// Clears the product cache entry for the updated id once its row is written.
		pruductCacheService.clearProductCacheCategoryIds(Lists.newArrayList(category.getId()));

		// 6、同步修改当前类目和子类目的fullName
		if (StringUtils.isNotBlank(newFullNamePath) || StringUtils.isNotBlank(newFullNamePathLan2)) {
			CategoryVO updateParam = new CategoryVO();
			updateParam.setFirstCategoryId(rootCategoryId);
			if(StringUtils.isNotBlank(newFullNamePath)) {
				updateParam.setOldFullNamePath(fullNamePath);
				updateParam.setNewFullNamePath(newFullNamePath);
			}
			if(StringUtils.isNotBlank(newFullNamePathLan2)) {
				updateParam.setOldFullNamePathLan2(fullNamePathLan2);
				updateParam.setNewFullNamePathLan2(newFullNamePathLan2);
			}
			categoryMapper.updateFullNamePath(updateParam);
		}

		// 7、若商家分类有增改操作 需同步更新相关门店分类信息
        if (preCategory.getMerchantId() != null && Objects.equals(preCategory.getType(), 4)) {
            updateRefStoreCategory(category);
        }

	}

    /**
     * 更新商家分类信息，同步更新相关的 门店分类信息 （商家分类的name,fullPathName,position信息改变）
     *
     * @param merchantCategory 更新的商家分类信息
     */
    private void updateRefStoreCategory(CategoryPO merchantCategory) {
        // 查询关联商家分类的所有门店分类
        Long refId = merchantCategory.getId();
        // Store categories (type 6) whose refId is this merchant category are the copies to
        // update; none means nothing to do.
        List<CategoryPO> list = categoryMapper.queryCategoryByRefId(refId, MpTypeConstant.CATEGORY_TYPE_6, SessionHelper.getCompanyId());
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        // 更新信息
        CategoryPO category = new CategoryPO();
        category.setName(merchantCategory.getName());
        category.setNameLan2(merchantCategory.getNameLan2());
        category.setCode(merchantCategory.getCode());
        category.setPictureUrl(merchantCategory.getPictureUrl());
        category.setCategoryCode(merchantCategory.getCategoryCode());
        category.setThirdCode(merchantCategory.getThirdCode()); // 第三方编码
        category.setIsVisible(merchantCategory.getIsVisible()); // 是否显示，是否可用
        category.setIsLeaves(merchantCategory.getIsLeaves()); // 类目是否是叶子节点
        category.setLevel(merchantCategory.getLevel()); // 层级
        category.setListSort(merchantCategory.getListSort());
        category.setFullNamePath(merchantCategory.getFullNamePath());
        category.setFullNamePathLan2(merchantCategory.getFullNamePathLan2());

        for (CategoryPO categoryPO : list) {
            category.setId(categoryPO.getId());
            category.setType(categoryPO.getType());
            category.setStoreId(categoryPO.getStoreId());
            category.setMerchantId(categoryPO.getMerchantId());
            category.setFirstCategoryId(categoryPO.getFirstCategoryId());
            // Each copy goes through updateCategoryWithTx, so it gets its own uniqueness check,
            // supply-chain sync and path rewrite; the copies are type 6, so the recursion stops
            // after one level.
            updateCategoryWithTx(category);
        }

        // mq通知更新搜索
        mpInfoUpdateNotifySearch(list.stream().map(BasePO::getId).collect(Collectors.toList()));
    }

	/**
	 * 通过mq通知搜索更新类目索引
	 *
	 * @param ids ids
	 */
	private void mpInfoUpdateNotifySearch(List<Long> ids) {
		// Asks search to re-index the given ids; the update type marks them as category tree node
		// ids.
		SearchIndexVO searchIndexVO = new SearchIndexVO();
		searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_CATEGORY_TREE_NODE_ID.getCode());
		searchIndexVO.setIds(ids);
		MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
	}

	/*
	 * 判断类目是否重复
	 */
	private void checkForUnique(CategoryPO category) {

		// checkCategoryByParam returns a matching id or null, and any non-null result is a
		// conflict. norId excludes the category's own id so an update never clashes with its
		// stored row; on create the id may still be null.
		Long parentId = category.getParentId();
		String name = category.getName();
		Long rootCategoryId = category.getFirstCategoryId();
		String categoryCode = category.getCategoryCode();
		Long categoryId = category.getId();
		Integer type = category.getType();
		String nameLan2 = category.getNameLan2();
		// 1、当前根节点下类目编码检查
		if (categoryCode != null) {
			CategoryVO queryCtgCodeObj = new CategoryVO();
			queryCtgCodeObj.setNorId(categoryId);
			queryCtgCodeObj.setFirstCategoryId(rootCategoryId);
			queryCtgCodeObj.setCategoryCode(categoryCode);
			queryCtgCodeObj.setType(type);
			Long countByCategoryCode = categoryMapper.checkCategoryByParam(queryCtgCodeObj);
			if (countByCategoryCode != null) {
				throw OdyExceptionFactory.businessException("100051");
			}
		}
		// 2、父节点下名称名称检查
		if (name != null) {
			// ">" separates segments in fullNamePath, so a name containing it is rejected.
			if (name.contains(">")) {
				throw OdyExceptionFactory.businessException("102011");
			}
			CategoryVO queryNameObj = new CategoryVO();
			queryNameObj.setNorId(categoryId);
			queryNameObj.setParentId(parentId);
			queryNameObj.setName(name);
			queryNameObj.setType(type);
			Long countByName = categoryMapper.checkCategoryByParam(queryNameObj);
			if (countByName != null) {
				throw OdyExceptionFactory.businessException("100052");
			}
            // With a non-blank second-language name, the same query object is rerun with both
            // names set, matching a sibling that has both; the check below covers the
            // second-language name alone.
            if(StringUtils.isNotBlank(nameLan2)) {
                queryNameObj.setNameLan2(nameLan2);
                Long countByNameLan2 = categoryMapper.checkCategoryByParam(queryNameObj);
                if (countByNameLan2 != null) {
                    throw OdyExceptionFactory.businessException("100053");
                }
            }
            
		}
		
		// 3、父节点下第二语言名称检查
		if (StringUtils.isNotBlank(nameLan2)) {
			if (nameLan2.contains(">")) {
				throw OdyExceptionFactory.businessException("102012");
			}
			CategoryVO queryNameObj = new CategoryVO();
			queryNameObj.setNorId(categoryId);
			queryNameObj.setParentId(parentId);
			queryNameObj.setNameLan2(nameLan2);
			queryNameObj.setType(type);
			Long countByName = categoryMapper.checkCategoryByParam(queryNameObj);
			if (countByName != null) {
				throw OdyExceptionFactory.businessException("100053");
			}
		}
	}

	@Override
	/** 保存类目 */
	public CategoryPO saveCategoryWithTx(CategoryPO category) {
		// The id is generated up front but used only when the caller supplies none.
		Long newCategoryId = UuidUtils.getUuid();
		// 1.获取parentId
		Long parentId = category.getParentId();
		// 2.parentId为空时添加根节点类目
		if (parentId == null) {
			// At most one back-end root: any type 1 row with parentId 0 blocks the create.
			if (Objects.equals(category.getType(), 1)) {
				// 2.1、后台根节点只能有一个
				CategoryVO queryBackendCtgObj = new CategoryVO();
				queryBackendCtgObj.setType(category.getType());
				queryBackendCtgObj.setParentId(0L);
				Long backendRootId = categoryMapper.checkCategoryByParam(queryBackendCtgObj);
				if (backendRootId != null) {
					throw OdyExceptionFactory.businessException("100054");
				}

			} else if (Objects.equals(category.getType(), 2)) {
				// 2.2、聚合类目根节点，校验编码、名称唯一
				checkForUnique(category);
			} else if (Objects.equals(category.getType(), MpTypeConstant.CATEGORY_TYPE_6)) {
				// 2.3、门店
				// 门店根节点只能有一个
				CategoryVO queryVo = new CategoryVO();
				// One store root per store: any category of this type already on the store blocks
				// it, then merchant-scoped name and code checks run.
				queryVo.setStoreId(category.getStoreId());
				queryVo.setType(category.getType());
				Long id = categoryMapper.checkCategoryByParam(queryVo);
				if (id != null) {
					throw OdyExceptionFactory.businessException("100055");
				}
				hasSameGategoryForMerchant(category);
			} else if (Objects.equals(category.getType(), 4)) {
				//2.4 商家分类
				CategoryVO categoryVO = new CategoryVO();
				categoryVO.setMerchantId(category.getMerchantId());
				categoryVO.setName(category.getName());
				categoryVO.setType(category.getType());
				Long aLong = categoryMapper.checkCategoryByParam(categoryVO);
				if (aLong != null ){
					throw OdyExceptionFactory.businessException("100056");
				}
				CategoryVO checkCode = new CategoryVO();
				checkCode.setCategoryCode(category.getCategoryCode());
				checkCode.setMerchantId(category.getMerchantId());
				checkCode.setType(category.getType());
				Long existing = categoryMapper.checkCategoryByParam(checkCode);
				if (existing != null) {
					throw OdyExceptionFactory.businessException("100051");
				}
			} else {
				throw OdyExceptionFactory.businessException("100057");
			}

			// 2.5 正式添加
			category.setParentId(0L);
			if (category.getId() == null) {
				category.setId(newCategoryId);
			}
			category.setFullIdPath(category.getId().toString());
			category.setFullNamePath(category.getName());
			category.setFullNamePathLan2(category.getNameLan2());
			category.setIsLeaves(2);
			category.setIsVisible(1);
			category.setLevel(1);
			category.setListSort(0);
			category.setFirstCategoryId(category.getId());
			categoryMapper.saveCategory(category);

			return category;
		}

		// 3 parentId不为空
		CategoryPO parentCategory = getCategoryById(parentId);
		// 3.0.1、父节点可能已被删除
		if (parentCategory == null) {
			throw OdyExceptionFactory.businessException("100058");
		}
		// 3.1、父节点为后台类目，需要判定是否有挂靠的商品信息
		if (Objects.equals(1, parentCategory.getType())) {
			Long id = categoryMapper.checkCategoryUseOnProductAndMpByCategoryId(parentId, SessionHelper.getCompanyId());
			if (id != null) {
				throw OdyExceptionFactory.businessException("100059");
			}
			// 3.1.1、父节点已关联分类属性时不能添加子类目
			if (!checkHasCtgAttr(parentId)) {
				throw OdyExceptionFactory.businessException("100060");
			}

		}
		// 3.2、父节点为聚合类目或门店类目,则其下不能有商品信息或者类目信息
		if (Objects.equals(2, parentCategory.getType()) || Objects.equals(MpTypeConstant.CATEGORY_TYPE_6, parentCategory.getType())) {

			Integer backCtgCount = categoryTreeNodeRelationMapper.countAggreationCtgByCategoryId(parentId, SessionHelper.getCompanyId());
			Integer mpCount = categoryTreeNodeMerchantProductMapper.countAggreationMpByCategoryId(parentId, SessionHelper.getCompanyId());
			if (backCtgCount > 0 || mpCount > 0) {
				throw OdyExceptionFactory.businessException("100061");
			}
		}
		// 3.3 创建子节点

		if (category.getId() == null) {
			category.setId(newCategoryId);
		}
		// Paths extend the parent's: parent fullIdPath "10>20" with id 35 gives "10>20>35", and
		// the name paths grow the same way. The new node is a visible leaf one level below its
		// parent.
		category.setFullIdPath(parentCategory.getFullIdPath() + ">" + category.getId());
		category.setFullNamePath(parentCategory.getFullNamePath() + ">" + category.getName());
		category.setFullNamePathLan2(parentCategory.getFullNamePathLan2() + ">" + category.getNameLan2());
		category.setIsLeaves(1);
		category.setIsVisible(1);
		// 3.3.1、层级加一,取父节点的层级
		category.setLevel(parentCategory.getLevel() + 1);
		category.setMerchantId(parentCategory.getMerchantId());
		category.setStoreId(parentCategory.getStoreId());
		// 3.3.2、取同级最大sort值加一
		Integer maxListSort = selectMaxListSortByParentId(parentId);
		if (maxListSort == null) {
			maxListSort = 0;
		}
		category.setListSort(maxListSort + 1);
		// 3.3.3 继承父节点的根类目和类型
		category.setFirstCategoryId(parentCategory.getFirstCategoryId());
		category.setType(parentCategory.getType());
		category.setCompanyId(SessionHelper.getCompanyId());
		checkForUnique(category);
		// 3.3.4 添加门店类目信息至供应链
		if (Objects.equals(category.getType(), MpTypeConstant.CATEGORY_TYPE_6)
				&& (MpTypeConstant.CATEGORY_LEVEL_3.equals(category.getLevel()) || MpTypeConstant.CATEGORY_LEVEL_2.equals(category.getLevel()))) {
			thirdStoreCategoryManage.addOrUpdateCategory(category);
		}
		categoryMapper.saveCategory(category);
		// 3.3.5、若父节点类目是叶子节点，修改父节点的状态
		if (Objects.equals(parentCategory.getIsLeaves(), 1)) {
			CategoryPO parentCtg = new CategoryPO();
			parentCtg.setId(parentId);
			parentCtg.setIsLeaves(2);
			categoryMapper.updateCategory(parentCtg);
			// 更新缓存
			pruductCacheService.clearProductCacheCategoryIds(Lists.newArrayList(parentId));
		}
		return category;

	}

	/**
	 * Store-root checks: name, second-language name and code must each be unique among categories
	 * of the same merchant, parent and type; any match throws.
	 */
	private void hasSameGategoryForMerchant(CategoryPO category) {
		Long merchantId = category.getMerchantId();
		Long parentId = category.getParentId();
		String name = category.getName();
		Long rootCategoryId = category.getFirstCategoryId();
		String categoryCode = category.getCategoryCode();
		Long categoryId = category.getId();
		Integer type = category.getType();
		String nameLan2 = category.getNameLan2();
		// 1、父节点下名称名称检查
		if (name != null) {
			CategoryVO queryNameObj = new CategoryVO();
			queryNameObj.setMerchantId(merchantId);
			queryNameObj.setNorId(categoryId);
			queryNameObj.setParentId(parentId);
			queryNameObj.setName(name);
			queryNameObj.setType(type);
			Long countByName = categoryMapper.checkCategoryByParam(queryNameObj);
			if (countByName != null) {
				throw OdyExceptionFactory.businessException("100052");
			}
		}
		if (nameLan2 != null) {
			CategoryVO queryNameObj = new CategoryVO();
			queryNameObj.setMerchantId(merchantId);
			queryNameObj.setNorId(categoryId);
			queryNameObj.setParentId(parentId);
			queryNameObj.setNameLan2(nameLan2);
			queryNameObj.setType(type);
			Long countByName = categoryMapper.checkCategoryByParam(queryNameObj);
			if (countByName != null) {
				throw OdyExceptionFactory.businessException("100053");
			}
		}

		// 2、当前根节点下类目编码检查
		if (categoryCode != null) {
			CategoryVO queryCtgCodeObj = new CategoryVO();
			queryCtgCodeObj.setMerchantId(merchantId);
			queryCtgCodeObj.setNorId(categoryId);
			queryCtgCodeObj.setFirstCategoryId(rootCategoryId);
			queryCtgCodeObj.setCategoryCode(categoryCode);
			queryCtgCodeObj.setType(type);
			Long countByCategoryCode = categoryMapper.checkCategoryByParam(queryCtgCodeObj);
			if (countByCategoryCode != null) {
				throw OdyExceptionFactory.businessException("100051");
			}
		}

	}

	/** 类目未关联分类属性时返回true */
	private boolean checkHasCtgAttr(Long parentId) {

		// Counts category attribute rows for the id; a count of zero gives true.
		return categoryAttributeMapper.count(new Q().eq("categoryId", parentId)).intValue() == 0;
	}

	/** 当前类目下的最大sort值 */
	private Integer selectMaxListSortByParentId(Long parentId) {
		// Largest listSort among the parent's children; null when it has none, which callers turn
		// into 0.
		CategoryPO queryObj = new CategoryPO();
		queryObj.setParentId(parentId);
		return categoryMapper.getMaxListSortByParentId(queryObj);
	}

	@Override
	/**
	 * 获取带权限的全类目树
	 *
	 * @param firstCategoryId 根节点类目Id
	 * @param merchantIds 商家ids
	 */
	public List<CategoryPO> listAllCategory(Long firstCategoryId, List<Long> merchantIds) {
		// The root must exist in the session's company. A back-end root with merchant ids yields
		// only the merchant-granted part of the tree; anything else yields the whole tree under
		// the root.
		CategoryPO rootCategory = categoryMapper.getCategoryById(firstCategoryId, SessionHelper.getCompanyId());
		if (null == rootCategory) {
			throw OdyExceptionFactory.businessException("100050");
		}

		List<CategoryPO> queryList;
		if (Objects.equals(1, rootCategory.getType()) && CollectionUtils.isNotEmpty(merchantIds)) {
			queryList = queryGrantedCategoryListByMerchant(merchantIds);
		} else {
			queryList = categoryMapper.listAllCategory(firstCategoryId, SessionHelper.getCompanyId());
		}
		return queryList;
	}

	@Override
	public List<CategoryPO> getCategoryByIds(List<Long> categoryIds) {
		// ArrayUtil.checkNull guards the input; when it reports the list as null the call is
		// rejected before any query.
		if (ArrayUtil.checkNull(categoryIds)) {
			throw OdyExceptionFactory.businessException("100062");
		}
		return categoryMapper.getCategoryByIds(categoryIds, SessionHelper.getCompanyId());
	}

	@Override
	/***
	 * 分页查询门店类目
	 *
	 * @param categoryVO 查询条件
	 */
	public PageResult<CategoryPO> listStoreCategoryByPage(CategoryVO categoryVO) {
		// The count uses the store-specific query while the rows come from the general
		// listCategoryByParam with the same parameters.
		Integer count = categoryMapper.countStoreCategoryByPage(categoryVO);
		if (count > 0) {
            List<CategoryPO> categoryList = categoryMapper.listCategoryByParam(categoryVO);

            return new PageResult<>(categoryList, count);
        }
        return new PageResult<>(Collections.emptyList(), 0);

	}

	@Override
	/***
	 * 根据商家查询权限内类目树
	 *
	 * @param merchantIds 商家ids
	 * @return
	 */
	public List<CategoryPO> queryGrantedCategoryListByMerchant(List<Long> merchantIds) {

		// Builds the granted tree from each granted node's ancestors (its fullIdPath split on ">")
		// plus its whole subtree matched by path, so the result reaches from the roots down.
		List<CategoryPO> categoryList = new ArrayList<>();

		// 1、查询该权限下的顶级类目列表
		List<CategoryPO> grantedList = categoryMapper.queryGrantedCategoryListByMerchant(merchantIds, SessionHelper.getCompanyId());

		// 1.1 以grantedList为起点查询子树
		if (CollectionUtils.isNotEmpty(grantedList)) {
			// 2、list处理
			List<Long> parentIds = new ArrayList<>();
			List<String> sonParentIds = new ArrayList<>();
			for (CategoryPO category : grantedList) {
				sonParentIds.add(category.getFullIdPath());

				String fullIdPath = category.getFullIdPath();
				// Every path segment is an ancestor id, the node itself included: "1>5>9" adds 1,
				// 5 and 9. Repeats across granted nodes are removed after the merge.
				String[] split = fullIdPath.split(">");
				for (String aSplit : split) {
					Long s = Long.parseLong(aSplit);
					parentIds.add(s);
				}
			}
			// 3、查询第1层到第n层
			List<CategoryPO> categoryNodes = categoryMapper.getCategoryByIds(parentIds, SessionHelper.getCompanyId());
			// 4、查询第n+1层到叶子节点
			List<CategoryPO> subCategoryNodes = categoryMapper.querySubCtgTreeNodeByParentIds(sonParentIds, SessionHelper.getCompanyId());
			// 5、合并并按id去重
			categoryList.addAll(categoryNodes);
			categoryList.addAll(subCategoryNodes);

			List<CategoryPO> resultList = new ArrayList<>();
			// The map is only a seen-set: the first row per id wins and resultList keeps the
			// ancestors-then-subtrees order; two granted nodes under root 1 both add 1, and one
			// row 1 is kept.
			Map<Long, CategoryPO> map = new HashMap<>(16);
			for (CategoryPO po : categoryList) {
				CategoryPO category = map.get(po.getId());
				if (null == category) {
					map.put(po.getId(), po);
					resultList.add(po);
				}
			}

			return resultList;
		} else {
			// 2、无权限返回空列表
			return Collections.emptyList();
		}

	}

	/** 修改类目排序 */
	@Override
	public void updateCategorySortNodeWithTx(Long firstCategoryId, Long moveId, MoveTypeEnum moveType) {
		// Both the moved id and the move type are required.
		if (moveId == null) {
			throw OdyExceptionFactory.businessException("100013");
		}
		if (moveType == null) {
			throw OdyExceptionFactory.businessException("100063");
		}
		CategoryPO node = categoryMapper.getCategoryById(moveId, SessionHelper.getCompanyId());
		updateCategorySortNode(node, moveType);
		// Store categories invalidate the store tree that queryCategory caches under
		// "category:3:{storeId}".
		if (node.getType() == MpTypeConstant.CATEGORY_TYPE_6) {
			redisCacheProxy.remove("category:3:" + node.getStoreId());
		}
		// 聚合类目修改排序删除缓存
		if (node.getType().intValue() == 2) {
			redisCacheProxy.remove("category:1:0");
			redisCacheProxy.remove("category:2:0");
		}
		// 若商家分类有移动操作，相关门店分类同步移动
		if (node.getMerchantId() != null && Objects.equals(node.getType(), 4)) {
			List<CategoryPO> refList = categoryMapper.queryCategoryByRefId(moveId, MpTypeConstant.CATEGORY_TYPE_6, SessionHelper.getCompanyId());
			if (CollectionUtil.isNotEmpty(refList)) {
				for (CategoryPO categoryPO : refList) {
					updateCategorySortNode(categoryPO, moveType);
				}
			}
		}
	}

	/**
	 * A larger listSort counts as higher, per the top and bottom rules below. The select calls
	 * return the siblings above or below; UP and DOWN swap with the first of them, TOP and BOTTOM
	 * jump past the last.
	 */
	private void updateCategorySortNode(CategoryPO node, MoveTypeEnum moveType) {
		// 1、向上移动
		if (MoveTypeEnum.UP.equals(moveType) || MoveTypeEnum.TOP.equals(moveType)) {

			List<CategoryPO> categoryList = categoryMapper.selectUpCategorySortNode(node);
			// No siblings above means the node is already first, so UP and TOP do nothing.
			if (CollectionUtils.isEmpty(categoryList)) {
				return;
			}

			// 上移 向上交换位置
			if (moveType == MoveTypeEnum.UP) {
				categoryMapper.updateSelfUpCategory(node);
				pruductCacheService.clearProductCacheCategoryIds(Lists.newArrayList(node.getId()));
				if (CollectionUtils.isNotEmpty(categoryList)) {

					categoryMapper.updateCategorySortUpOneNode(categoryList.get(0));
					pruductCacheService.clearProductCacheCategoryIds(Lists.newArrayList(categoryList.get(0).getId()));
				}

			}

			// 置顶：移动到头部，即放在最大值的最后一个
			if (moveType == MoveTypeEnum.TOP) {
				// TOP takes the last sibling's sort plus one, so a last value of 9 gives the node
				// 10; the siblings are then updated in bulk through CategoryDTO.
				int i = categoryList.get(categoryList.size() - 1).getListSort() + 1;
				node.setListSort(i);
				categoryMapper.updateSelfUpCategory(node);

				CategoryDTO categoryDTO = new CategoryDTO();
				categoryDTO.setCategoryPOS(categoryList);
				categoryMapper.updateCategorySortUpNode(categoryDTO);
				pruductCacheService.clearProductCacheCategoryIds(Lists.newArrayList(node.getId(), categoryDTO.getId()));
			}

		}

		// 2、向下移动
		if (MoveTypeEnum.DOWN.equals(moveType) || MoveTypeEnum.BOTTOM.equals(moveType)) {

			List<CategoryPO> domnList = categoryMapper.selectDownCategorySortNode(node);

			// 2.1向下移动单节点
			if (moveType == MoveTypeEnum.DOWN) {
				categoryMapper.updateSelfDownCategory(node);
				pruductCacheService.clearProductCacheCategoryIds(Lists.newArrayList(node.getId()));

				if (CollectionUtils.isNotEmpty(domnList)) {
					categoryMapper.updateCategorySortDownOneNode(domnList.get(0));
					pruductCacheService.clearProductCacheCategoryIds(Lists.newArrayList(domnList.get(0).getId()));
				}

			}
			// 置底：即放入最小值的第一个
			if (moveType == MoveTypeEnum.BOTTOM && CollectionUtils.isNotEmpty(domnList)) {

				node.setListSort(domnList.get(domnList.size() - 1).getListSort() - 1);
				categoryMapper.updateSelfDownCategory(node);

				CategoryDTO categoryDTO = new CategoryDTO();
				categoryDTO.setCategoryPOS(domnList);
				categoryMapper.updateCategorySortDownNode(categoryDTO);
				pruductCacheService.clearProductCacheCategoryIds(Lists.newArrayList(node.getId(), categoryDTO.getId()));

			}

		}

	}

	/** 列出商家分类 */
	@Override
	public PageResult<CategoryPO> listMerchantCategoryByPage(CategoryVO categoryVO) {
		// Same count-then-list pattern as listCategoryByParam, using merchant-specific queries.
		int count = categoryMapper.countMerchantCategoryByPage(categoryVO);
		if (count > 0) {
			List<CategoryPO> categoryList = categoryMapper.listMerchantCategoryByPage(categoryVO);
			return new PageResult<>(categoryList, count);
		}
		return new PageResult<>(Collections.emptyList(), 0);

	}

	/** 门店复用类目 */
	@Override
	public void saveStoreCategoryWithTx(CategoryVO category) {
		// A store may receive a full category copy only if it has no category of this type yet;
		// the copy then runs with the whole selection and no existing tree.
		CategoryVO categoryVO = new CategoryVO();
		categoryVO.setType(category.getType());
		categoryVO.setStoreId(category.getStoreId());
		Long id = categoryMapper.checkCategoryByParam(categoryVO);
		if (id != null) {
			throw OdyExceptionFactory.businessException("100055");
		}

		appendStoreCategoryWithTx(category, false);
	}

	/** 门店导入追加类目 */
	@Override
	public void appendStoreCategoryWithTx(CategoryVO category, boolean isPartTree) {
		// Copies checked source nodes into store categories. The map goes from source id to store
		// category id, and every parent, root and path lookup goes through it, so parents must
		// come before their children in checkedNodes or those lookups yield null.
		List<CategoryVO> checkedNodes = category.getCheckedNodes();
		List<CategoryVO> newCategorys = new ArrayList<>();
		HashMap<Long, Long> longLongHashMap = new HashMap<>();
		// 追加时先记录门店已有类目：引用id -> 门店类目id
		if (isPartTree) {
			// Append mode finds the store's root and maps each existing node's refId to its id, so
			// a checked node can hang under a copy made earlier.
			CategoryVO categoryVO = new CategoryVO();
			categoryVO.setType(category.getType());
			categoryVO.setStoreId(category.getStoreId());
			Long id = categoryMapper.checkCategoryByParam(categoryVO);
			CategoryPO categoryPO = new CategoryPO();
			categoryPO.setId(id);
			categoryPO.setCompanyId(SessionHelper.getCompanyId());
			List<CategoryPO> existList = categoryMapper.getWholeCategoryTree(categoryPO);
			for (CategoryPO po : existList) {
				longLongHashMap.put(po.getRefId(), po.getId());
			}
		}

		// 按勾选节点生成门店类目
		for (CategoryVO checkedNode : checkedNodes) {
			// Each checked node gets a fresh id; in append mode a source node already mapped is
			// remapped to the new id.
			longLongHashMap.put(checkedNode.getId(), UuidUtils.getUuid());
			CategoryVO newVO = new CategoryVO();
			newVO.setStoreId(category.getStoreId());
			newVO.setMerchantId(category.getMerchantId() == null ? checkedNode.getMerchantId() : category.getMerchantId());
			newVO.setType(category.getType());
			newVO.setRefId(checkedNode.getId());
			newVO.setFirstCategoryId(longLongHashMap.get(checkedNode.getFirstCategoryId()));
			// Source roots (parentId 0) stay roots; other nodes get the mapped store id of their
			// source parent.
			newVO.setParentId(checkedNode.getParentId() == 0 ? 0 : longLongHashMap.get(checkedNode.getParentId()));
			newVO.setFullNamePath(checkedNode.getFullNamePath());
			newVO.setFullNamePathLan2(checkedNode.getFullNamePathLan2());
			newVO.setListSort(checkedNode.getListSort());
			newVO.setLevel(checkedNode.getLevel());
			newVO.setCategoryCode(checkedNode.getCategoryCode());
			newVO.setIsLeaves(checkedNode.getIsLeaves());
			newVO.setIsVisible(checkedNode.getIsVisible());
			newVO.setIsAvailable(checkedNode.getIsAvailable());
			newVO.setIsDeleted(checkedNode.getIsDeleted());
			newVO.setName(checkedNode.getName());
			newVO.setNameLan2(checkedNode.getNameLan2());
			newVO.setId(longLongHashMap.get(checkedNode.getId()));
			newVO.setBucklePoint(checkedNode.getBucklePoint());
			newVO.setPictureUrl(checkedNode.getPictureUrl());
			// The store path is rebuilt one segment at a time: source "100>200>300" with 100→A,
			// 200→B and 300→C gives "A>B>C"; the setter runs each iteration and the last one holds
			// the full path.
			String[] split = checkedNode.getFullIdPath().split(">");
			String fullIdPath = "";
			for (String s : split) {
				Long aLong = longLongHashMap.get(Long.parseLong(s));
				fullIdPath = fullIdPath + aLong + ">";
				String substring = fullIdPath.substring(0, fullIdPath.length() - 1);
				newVO.setFullIdPath(substring);

			}
			newCategorys.add(newVO);
		}
		categoryMapper.saveStoreCategoryWithTx(newCategorys);
		//更新是非叶子节点
		Set<Long> parentIds = newCategorys.stream().filter(item -> item.getIsLeaves() == 1)
				.map(CategoryPO::getParentId).filter(item -> !Objects.equals(0L, item))
				.collect(Collectors.toSet());
		if (CollectionUtils.isNotEmpty(parentIds)) {
			categoryMapper.batchUpdateParentCategoryToNotLeaf(Lists.newArrayList(parentIds), SessionHelper.getCompanyId());
		}
	}

	/** 批量级联删除 */
	@Override
	public void batchDeleteCategoryWithTx(List<CategoryPO> allCategory) {
		CategoryDTO categoryDTO = new CategoryDTO();
		categoryDTO.setCategoryPOS(allCategory);
		categoryMapper.batchDeleteCategoryWithTx(categoryDTO);
	}

	@Override
	public List<CategoryPO> getCategoryApplyTree(CategoryPO category) {
		List<CategoryPO> categoryList = new ArrayList<>();
		// 当前类目
		CategoryPO categoryById = categoryMapper.getCategoryById(category.getId(), SessionHelper.getCompanyId());

		// 后台
		CategoryPO backCategory = categoryMapper.getBackCategory(SessionHelper.getCompanyId());
		// 当前类目的下级类目
		List<CategoryPO> sons = categoryMapper.listCategoryByFullIdPath(categoryById.getFullIdPath(), SessionHelper.getCompanyId());
		categoryList.add(backCategory);
		categoryList.add(categoryById);
		categoryList.addAll(sons);
		return categoryList;
	}

	@Override
	/***
	 * 1、一级类目查询直接查询商家名下类目 2、其他层级查询父类目的子类目
	 *
	 * @param categoryDTO 前台传递的dto类
	 * @return
	 */
	public List<CategoryPO> queryGrantedCategoryListByParent(CategoryDTO categoryDTO) {
		// 1、判断参数
		if (categoryDTO == null) {
			throw OdyExceptionFactory.businessException("100007");
		}
		// At level 1 the parent is a root, so the merchant's granted top categories are returned;
		// deeper parents return their direct children within the parent's root.
		CategoryPO category = categoryMapper.getCategoryById(categoryDTO.getParentId(), SessionHelper.getCompanyId());

		if (Objects.equals(category.getLevel(), 1)) {
			// 2、 查询一级权限
			return categoryMapper.queryGrantedCategoryListByMerchant(Collections.singletonList(categoryDTO.getMerchantId()), SessionHelper.getCompanyId());
		} else {
			return categoryMapper.listQueryCategoryTreeNodeByParentIds(Collections.singletonList(categoryDTO.getParentId()), category.getFirstCategoryId(), SessionHelper
					.getCompanyId());
		}

	}

	@Override
	public List<CategoryPO> listAllBackCategory() {

		return categoryMapper.listAllBackCategory(SessionHelper.getCompanyId());
	}

	@Override
	/***
	 * 获取某节点下的全树型结构
	 *
	 * @param root 树的根节点
	 */
	public NewCategoryDTO getWholeCategoryTree(CategoryPO root) {
		// Builds the nested tree breadth-first from a flat list. It relies on the mapper returning
		// the root first and then nodes in ascending level order; currentOperNodes holds the DTOs
		// of the level above, keyed by id, and each node is attached to its parent there.
		root.setCompanyId(SessionHelper.getCompanyId());
		List<CategoryPO> allNodes = categoryMapper.getWholeCategoryTree(root);

		NewCategoryDTO result = new NewCategoryDTO();
		// The first row is the root and is copied into the result; the next level expected is the
		// root's level plus one.
		CategoryPO first = allNodes.remove(0);

		BeanUtils.copyProperties(first, result);
		int currentLevel = first.getLevel() + 1;
		HashMap<Long, NewCategoryDTO> currentOperNodes = Maps.newHashMap();
		currentOperNodes.put(first.getId(), result);
		HashMap<Long, NewCategoryDTO> nextOperNodes = new HashMap<>();
		while (allNodes.size() > 0) {
			CategoryPO currentPO = allNodes.get(0);
			// A row at the expected level is consumed and attached; a row at another level is not
			// consumed but advances the level and makes the collected inner nodes the new parent
			// set. Example: root at level 1 and rows at 2, 2, 3: both level-2 rows attach to the
			// root, then the level-3 row triggers the switch and attaches on the next pass.
			if (currentLevel == currentPO.getLevel()) {
				NewCategoryDTO currentDTO = new NewCategoryDTO();
				BeanUtils.copyProperties(currentPO, currentDTO);
				// Only non-leaf nodes become parents for the next level; a row whose parent is not
				// among them is left out of the tree.
				if (currentPO.getIsLeaves() != 1) {
					nextOperNodes.put(currentPO.getId(), currentDTO);
				}
				NewCategoryDTO tmp = currentOperNodes.get(currentPO.getParentId());
				if (tmp != null) {
					List children = tmp.getChildren();
					if (CollectionUtils.isEmpty(children)) {
						children = Lists.newLinkedList();
						tmp.setChildren(children);
					}
					children.add(currentDTO);
				}
				allNodes.remove(0);
			} else {
				currentLevel += 1;
				currentOperNodes = nextOperNodes;
				nextOperNodes = new HashMap<>();
			}
		}
		return result;
	}

	/**
	 * 删除门店类目
	 * 
	 * @param categoryPo
	 */
	@Override
	public void deleteStoreCategoryNode(CategoryPO categoryPo) {
		// Only store categories (type 6) are deleted; other types return with no change. A leaf is
		// refused when products are linked to it, an inner node when it still has direct children,
		// both with the same message.
		CategoryPO category = categoryMapper.getById(categoryPo.getId());
		if (Objects.equals(category.getType(), MpTypeConstant.CATEGORY_TYPE_6)) {
			if (Integer.valueOf(1).equals(category.getIsLeaves())) {
				// 是否已关联商品
				Integer count = categoryTreeNodeMerchantProductMapper.countAggreationMpByCategoryId(category.getId(), SystemContext.getCompanyId());
				if (count.intValue() > 0) {
					throw OdyExceptionFactory.businessException("232006", "存在子级类目或已关联商品");
				}
			} else {
				// 存在子级类目
				List<CategoryPO> subCategories = getSubCategories(category);
				if (CollectionUtils.isNotEmpty(subCategories)) {
					throw OdyExceptionFactory.businessException("232006", "存在子级类目或已关联商品");
				}
			}
			// 删除门店类目
			UpdateFieldParam param = new UpdateFieldParam().update("is_deleted", 1).eq("id", category.getId());
			categoryMapper.updateField(param);
			// 更新搜索索引
			if (!Objects.equals(category.getId(), null)) {
				mpInfoUpdateNotifySearch(Arrays.asList(category.getId()));
			}
			// 门店二、三级类目，需同步删除供应链
			if (Objects.equals(category.getType(), MpTypeConstant.CATEGORY_TYPE_6)
					&& (MpTypeConstant.CATEGORY_LEVEL_2.equals(category.getLevel()) || MpTypeConstant.CATEGORY_LEVEL_3.equals(category.getLevel()))) {
				// Store level 2 and 3 categories are also removed through ThirdStoreCategoryManage
				// by store id and category code.
				thirdStoreCategoryManage.deleteCategoryByCategoryCode(category.getStoreId(), category.getCategoryCode());
			}
		}

	}

	/**
	 * 获取子树；直接子级
	 * 
	 * @param category
	 * @return
	 */
	@Override
	public List<CategoryPO> getSubCategories(CategoryPO category) {
		// Direct children only, looked up by parent id within the same root.
		List<Long> parentIds = Collections.singletonList(category.getId());
		Long firstCategoryId = category.getFirstCategoryId();
		List<CategoryPO> subCategories = categoryMapper.listQueryCategoryTreeNodeByParentIds(parentIds, firstCategoryId, SystemContext.getCompanyId());
		return subCategories;
	}

	/**
	 * 类目同步 校验渠道编码+平台门店id合法性
	 * 
	 * @param storeId
	 * @return
	 */
	@Override
	public StoreQueryStoreOrgInfoByIdResponse checkChannelAndPlatformShopId(Long storeId) {
		// Code "0" with data returns the data; any other outcome throws with the whole response
		// attached.
		InputDTO<StoreQueryStoreOrgInfoByIdRequest> inputDTO = new InputDTO<>();
		StoreQueryStoreOrgInfoByIdRequest request = new StoreQueryStoreOrgInfoByIdRequest();
		request.setStoreId(storeId);
		inputDTO.setData(request);
		OutputDTO<StoreQueryStoreOrgInfoByIdResponse> outputDTO = storeService.queryStoreOrgInfoById(inputDTO);
		if ("0".equals(outputDTO.getCode())) {
			if (outputDTO.getData() != null) {
				return outputDTO.getData();
			}
		}
		throw OdyExceptionFactory.businessException("020073", outputDTO);
	}

	@Override
	/***
	 * 根据名称查询聚合类目根节点
	 *
	 * @param name 名称
	 * @return
	 */
	public List<CategoryPO> getCategoryList(String name) {
		List<Integer> types = new ArrayList<>();
		types.add(2);
		CategoryVO categoryVO = new CategoryVO();
		categoryVO.setTypes(types);
		categoryVO.setName(name);
		categoryVO.setParentId(0L);
		return categoryMapper.listCategoryByParam(categoryVO);
	}

	// 下发门店记录
	@Override
	public PageResult<StoreCategoryOperateRecordVO> getStoreCategoryOperateList(StoreCategoryOperateQueryDTO queryDTO) {
		PageResult<StoreCategoryOperateRecordVO> resul = new PageResult<>();
		// PageHelper paginates the next mapper query on this thread, so startPage must stay
		// directly before queryStoreCategoryOperateList; the returned Page carries the total.
		PageHelper.startPage(queryDTO.getCurrentPage(), queryDTO.getItemsPerPage());
		Page<StoreCategoryOperateRecordPO> storeCategoryOperateRecordPOS = storeCategoryOperateRecordMapper.queryStoreCategoryOperateList(queryDTO);
		resul.setTotal(storeCategoryOperateRecordPOS.getTotal());
		if (CollectionUtils.isEmpty(storeCategoryOperateRecordPOS)) {
			resul.setListObj(new ArrayList<>());
			return resul;
		}

		// 补充类目名称
		List<Long> categoryIds = storeCategoryOperateRecordPOS.stream().map(StoreCategoryOperateRecordPO::getCategoryId).collect(Collectors.toList());

		// Falls back to a fixed company id when the context has none.
		Long companyId = ObjectUtils.defaultIfNull(SystemContext.getCompanyId(), 2915L);
		List<CategoryPO> categoryByIds = categoryMapper.getCategoryByIds(categoryIds, companyId);
		// Names keyed by category id; duplicate ids keep the first name, and records whose
		// category is not found get a null name.
		Map<Long, String> categoryNameMap = categoryByIds.stream().collect(Collectors.toMap(CategoryPO::getId, CategoryPO::getName, (o1, o2) -> o1));

		List<StoreCategoryOperateRecordVO> collect = storeCategoryOperateRecordPOS.stream().map(p -> {
			StoreCategoryOperateRecordVO vo = new StoreCategoryOperateRecordVO();
			BeanUtils.copyProperties(p, vo);
			Long categoryId = p.getCategoryId();
			String categoryName = categoryNameMap.get(categoryId);
			vo.setCategoryName(categoryName);
			vo.setCreateUserName(p.getCreateUserName());
			return vo;
		}).collect(Collectors.toList());
		PageHelper.clearPage();
		resul.setListObj(collect);
		return resul;

	}

	/**
	 * 下发门店类目
	 * 
	 * @param categorySubmitDTO
	 * @return
	 */
	@Override
	public Boolean batchSubmitStoreCategory(StoreCategorySubmitDTO categorySubmitDTO) {
		// Accepts 1 to 50 store codes. The job gets the deduplicated codes but storeCount records
		// the size before deduplication, so "A", "A", "B" stores 3 and processes two stores.
		List<String> storeCodeList = categorySubmitDTO.getStoreCodeList();
		if (CollectionUtils.isEmpty(storeCodeList)) {
			throw new VisibleException("店铺编码为空");
		}
		if (storeCodeList.size() > 50) {
			throw new VisibleException("店铺数量超过50条");
		}

		Long categoryId = categorySubmitDTO.getCategoryId();
		List<String> collect = storeCodeList.stream().distinct().collect(Collectors.toList());
		// 判断参数类目信息是否存在
		Long companyId = ObjectUtils.defaultIfNull(SystemContext.getCompanyId(), 2915L);
		CategoryPO categoryPO = categoryMapper.getCategoryById(categoryId, companyId);
		if (categoryPO == null) {
			throw new VisibleException("类目信息不存在");
		}
		// 存在进行中的下发任务时不允许再创建
		int count = storeCategoryOperateRecordMapper.countStoreCategoryOperate(0);
		if (count > 0) {
			throw OdyExceptionFactory.businessException("150000", "存在正在下发类目任务，请稍后创建");
		}
		// 生成下发记录，异步进行
		StoreCategoryOperateRecordPO storeCategoryOperateRecordPO = new StoreCategoryOperateRecordPO();
		// The record is inserted before the job starts and is passed to it, so the job works on a
		// saved row; the method returns true without waiting for the copy.
		storeCategoryOperateRecordPO.setId(UuidUtils.getUuid());
		storeCategoryOperateRecordPO.setBatchNo(UuidUtils.getUuid().toString());
		storeCategoryOperateRecordPO.setCategoryId(categoryId);
		storeCategoryOperateRecordPO.setStoreCount(storeCodeList.size());
		storeCategoryOperateRecordPO.setCreateUserName(EmployeeContainer.getUserInfo().getUsername());
		storeCategoryOperateRecordMapper.insert(storeCategoryOperateRecordPO);

		threadPoolExecutor.execute(() -> categoryMultiplexService.importMultiplexStoreCategoryWithTx(collect, categoryId, storeCategoryOperateRecordPO));
		return true;
	}

	/**
	 * 下发门店类目
	 *
	 * @param categorySubmitDTO
	 * @return
	 */
	@Override
	public Boolean batchUpdateStoreCategory(StoreCategorySubmitDTO categorySubmitDTO) {
		// Same checks and job as batchSubmitStoreCategory, but the store codes are first resolved
		// to store ids that are passed to updateCategoryByStoreId.
		List<String> storeCodeList = categorySubmitDTO.getStoreCodeList();
		if (CollectionUtils.isEmpty(storeCodeList)) {
			throw new VisibleException("店铺编码为空");
		}
		if (storeCodeList.size() > 50) {
			throw new VisibleException("店铺数量超过50条");
		}

		Long categoryId = categorySubmitDTO.getCategoryId();
		List<String> collect = storeCodeList.stream().distinct().collect(Collectors.toList());
		// 判断参数类目信息是否存在
		Long companyId = ObjectUtils.defaultIfNull(SystemContext.getCompanyId(), 2915L);
		CategoryPO categoryPO = categoryMapper.getCategoryById(categoryId, companyId);
		if (categoryPO == null) {
			throw new VisibleException("类目信息不存在");
		}
		int count = storeCategoryOperateRecordMapper.countStoreCategoryOperate(0);
		if (count > 0) {
			throw OdyExceptionFactory.businessException("150000", "存在正在下发类目任务，请稍后创建");
		}

		// Any exception from the store lookup or the update is printed, and the submission still
		// goes on to the record and the job.
		try {
			StoreOrgInfoByCodeOrIdRequest request = new StoreOrgInfoByCodeOrIdRequest();
			request.setOrgCodes(storeCodeList);
			List<StoreOrgInfoByCodeOrIdResponse> storeInfoList = SoaSdk.invoke(request);
			List<Long> storeIds = storeInfoList.stream().map(item -> item.getStoreId()).collect(Collectors.toList());
			// 修改原来店铺下的原有类目 状态为失效
			CategoryPO category = new CategoryPO();
			category.setIsDeleted(1L);
			category.setUpdateUsername(EmployeeContainer.getUserInfo().getUsername());
			if (CollectionUtils.isNotEmpty(storeIds)) {
				categoryMapper.updateCategoryByStoreId(storeIds);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 生成下发记录，异步进行
		StoreCategoryOperateRecordPO storeCategoryOperateRecordPO = new StoreCategoryOperateRecordPO();
		storeCategoryOperateRecordPO.setId(UuidUtils.getUuid());
		storeCategoryOperateRecordPO.setBatchNo(UuidUtils.getUuid().toString());
		storeCategoryOperateRecordPO.setCategoryId(categoryId);
		storeCategoryOperateRecordPO.setStoreCount(storeCodeList.size());
		storeCategoryOperateRecordPO.setCreateUserName(EmployeeContainer.getUserInfo().getUsername());
		// Unlike batchSubmitStoreCategory, this record sets isDeleted to 0 explicitly.
		storeCategoryOperateRecordPO.setIsDeleted(0L);
		storeCategoryOperateRecordMapper.insert(storeCategoryOperateRecordPO);

		threadPoolExecutor.execute(() -> categoryMultiplexService.importMultiplexStoreCategoryWithTx(collect, categoryId, storeCategoryOperateRecordPO));
		return true;
	}

	/** 平台、商家类目-关联商品 */
	@Override
	public PageResult<BackCategoryMpInfoDTO> listMpByBackCategoryId(CategoryVO category) {
		// Count, then the page of product rows, copied to DTOs and given main pictures; a zero
		// count returns an empty page without the list query.
		List<BackCategoryMpInfoDTO> backCategoryList = Lists.newArrayList();
		Long count = productInfoMapper.countMpInfoByCategoryId(category);
		if (count > 0L) {
			List<BackCategoryMpInfoPO> productInfoPOS = productInfoMapper.queryMpInfoByCategoryId(category);
			backCategoryList = com.calvatro.util.BeanUtils.copyList(productInfoPOS, BackCategoryMpInfoDTO.class);
			List<Long> infoIds = productInfoPOS.stream().map(BackCategoryMpInfoPO::getId).collect(Collectors.toList());
			assembleMediaMap(infoIds, backCategoryList);
			return new PageResult<>(backCategoryList, count.longValue());
		}
		return new PageResult<>(Collections.emptyList(), 0);
	}

	/**
	 * 组装列表商品图片
	 */
	private void assembleMediaMap(List<Long> infoIds, List<BackCategoryMpInfoDTO> backCategoryList) {
		if (CollectionUtils.isEmpty(infoIds)) {
			return;
		}
		// 按图片类型升序查询商品图片
		List<MerchantProdMediaPO> medias = merchantProdMediaMapper.list(new Q().in("merchantProdId", infoIds).asc("picType"));
		if (CollectionUtils.isNotEmpty(medias)) {

			Map<String, List<MerchantProdMediaPO>> mediaMap = medias.stream()
					.collect(Collectors.toMap(MerchantProdMediaPO::getSkuId, value -> Lists.newArrayList(value), (oldList, newList) -> {
						oldList.addAll(newList);
						return oldList;
					}));

			backCategoryList.stream().forEach(item -> {
				// A product's code is matched against skuId keys; the first media with
				// isMainPicture 1 sets pictureUrl, and without one the DTO keeps the url copied
				// from the product row.
				String code = item.getCode();
				List<MerchantProdMediaPO> mediaPOS = mediaMap.get(code);
				if (CollectionUtils.isNotEmpty(mediaPOS)) {
					// 取主图
					for (MerchantProdMediaPO merchantProdMediaPO : mediaPOS) {
						if (merchantProdMediaPO.getIsMainPicture() != null && merchantProdMediaPO.getIsMainPicture() == 1) {
							item.setPictureUrl(merchantProdMediaPO.getPictureUrl());
							break;
						}

					}
				}
			});
		}
	}

    //商品中心-类目新增-复制类目 START

    /**
     * 后台-商品中心-类目-复制
     *
     * @param oldCategory
     * @throws OdyBusinessException
     */
    @Override
    public void copyCategoryRootWithTx(CategoryPO oldCategory) throws OdyBusinessException {
        // Loads the source tree, renames its root, saves a new aggregated root, recreates the
        // subtree, then copies the leaves' tree node relations and product bindings to the new
        // leaves and notifies search.
        NewCategoryDTO oldCategoryDTO = getWholeCategoryTree(oldCategory);
        if(oldCategoryDTO == null){
            throw OdyExceptionFactory.businessException("100999");
        }
        //重命名根节点
        assemblyCategoryName(oldCategoryDTO);
        // The new root gets a fresh id and the same root defaults as saveCategoryWithTx: path
        // equal to its id, inner node, visible, level 1, sort 0, its own root.
        Long newParentCategoryId = UuidUtils.getUuid();
        CategoryPO newCategory = new CategoryPO();
        newCategory.setId(newParentCategoryId);
        newCategory.setName(oldCategoryDTO.getName());
        newCategory.setNameLan2(oldCategoryDTO.getNameLan2());
        //目前仅支持复制聚合类目
        newCategory.setType(2);
        newCategory.setCategoryCode(oldCategoryDTO.getCategoryCode());
        newCategory.setPictureUrl(oldCategoryDTO.getPictureUrl());
        newCategory.setThirdCode(oldCategoryDTO.getThirdCode());
        newCategory.setParentId(0L);
        newCategory.setFullIdPath(newParentCategoryId.toString());
        newCategory.setFullNamePath(newCategory.getName());
        newCategory.setFullNamePathLan2(newCategory.getNameLan2());
        newCategory.setIsLeaves(2);
        newCategory.setIsVisible(1);
        newCategory.setLevel(1);
        newCategory.setListSort(0);
        newCategory.setFirstCategoryId(newCategory.getId());

        // The type is set to 2 just above, so this branch always runs; checkForUnique checks the
        // renamed root's code and names among aggregated roots.
        if (Objects.equals(newCategory.getType(), 2)) {
            //判断是否重复
            checkForUnique(newCategory);
            //保存新类目
            categoryMapper.saveCategory(newCategory);
            // A source root without children ends the copy once the new root is saved.
            if(CollectionUtils.isEmpty(oldCategoryDTO.getChildren())){
                return;
            }

            List<NewCategoryDTO> oldChildrenList = Lists.newArrayList();
            Map<Long, Long> newChildrenMap = Maps.newHashMap();
            // childLeaves fills both collections: the old leaf DTOs and the old-to-new leaf id map
            // that the two copy steps below use.
            childLeaves(oldCategoryDTO, newChildrenMap, oldChildrenList, newParentCategoryId);

            saveCategoryTreeNodeRelationWithTx(oldChildrenList, newChildrenMap);

            saveRelationMpWithTx(newChildrenMap);

            mpInfoUpdateNotifySearch(newChildrenMap.values().stream().collect(Collectors.toList()));

        } else {
            throw OdyExceptionFactory.businessException("100057");
        }



    }

    /**
     * Depth-first walk of the source tree: each child is saved under the new parent through
     * saveCategoryNewWithTx; inner nodes recurse with their new id as parent, leaves are recorded
     * in newChildrenMap and oldChildrenList, so only leaves carry relations and products into the
     * copy.
     */
    private void childLeaves(NewCategoryDTO oldCategoryDTO, Map<Long, Long> newChildrenMap, List<NewCategoryDTO> oldChildrenList, Long newParentCategoryId) {
        if(CollectionUtils.isEmpty(oldCategoryDTO.getChildren())){
            return ;
        }

        Iterator<NewCategoryDTO> iter = oldCategoryDTO.getChildren().iterator();
        while(iter.hasNext()){
            NewCategoryDTO oldChild = iter.next();
            CategoryPO categoryPOChild = new CategoryPO();
            BeanUtils.copyProperties(oldChild, categoryPOChild);
            categoryPOChild.setParentId(newParentCategoryId);
            if(oldChild.getIsLeaves() != 1){
                CategoryPO categoryPO = saveCategoryNewWithTx(categoryPOChild);
                childLeaves(oldChild, newChildrenMap, oldChildrenList, categoryPO.getId());
            }else{
                CategoryPO categoryPO = saveCategoryNewWithTx(categoryPOChild);
                newChildrenMap.put(oldChild.getId(), categoryPO.getId());
                oldChildrenList.add(oldChild);
            }
        }
    }

    /**
     * Child creation for copying: like the child branch of saveCategoryWithTx, but the id is
     * always new, the copied isLeaves flag is kept, and there is no uniqueness check, back-end
     * parent check or supply-chain sync. Paths, level, sort, root, type, merchant and store come
     * from the parent the same way.
     */
    private CategoryPO saveCategoryNewWithTx(CategoryPO category){
        // 1.获取parentId
        Long parentId = category.getParentId();
        Long newCategoryId = UuidUtils.getUuid();

        CategoryPO parentCategory = getCategoryById(parentId);
        // 3.2、父节点为聚合类目,则其下不能有商品信息或者类目信息
        if (Objects.equals(2, parentCategory.getType())) {
            Integer backCtgCount = categoryTreeNodeRelationMapper.countAggreationCtgByCategoryId(parentId, SessionHelper.getCompanyId());
            Integer mpCount = categoryTreeNodeMerchantProductMapper.countAggreationMpByCategoryId(parentId, SessionHelper.getCompanyId());
            if (backCtgCount > 0 || mpCount > 0) {
                throw OdyExceptionFactory.businessException("100061");
            }
        }
        // 3.3 创建子节点

        category.setId(newCategoryId);
        category.setFullIdPath(parentCategory.getFullIdPath() + ">" + category.getId());
        category.setFullNamePath(parentCategory.getFullNamePath() + ">" + category.getName());
        category.setFullNamePathLan2(parentCategory.getFullNamePathLan2() + ">" + category.getNameLan2());
        category.setIsVisible(1);
        // 3.3.1、层级加一,取父节点的层级
        category.setLevel(parentCategory.getLevel() + 1);
        category.setMerchantId(parentCategory.getMerchantId());
        category.setStoreId(parentCategory.getStoreId());
        // 3.3.2、取同级最大sort值加一
        Integer maxListSort = selectMaxListSortByParentId(parentId);
        if (maxListSort == null) {
            maxListSort = 0;
        }
        category.setListSort(maxListSort + 1);
        // 3.3.3 继承父节点的根类目和类型
        category.setFirstCategoryId(parentCategory.getFirstCategoryId());
        category.setType(parentCategory.getType());
        category.setCompanyId(SessionHelper.getCompanyId());
        categoryMapper.saveCategory(category);
        // 3.3.4、若父节点类目是叶子节点，修改父节点的状态
        if (Objects.equals(parentCategory.getIsLeaves(), 1)) {
            CategoryPO parentCtg = new CategoryPO();
            parentCtg.setId(parentId);
            parentCtg.setIsLeaves(2);
            categoryMapper.updateCategory(parentCtg);
            // 更新缓存
            pruductCacheService.clearProductCacheCategoryIds(Lists.newArrayList(parentId));
        }
        return category;
    }

    /**
     *
     * 重命名调用接口
     * @param categoryPO
     */
    public void assemblyCategoryName(CategoryPO categoryPO) {
        // Appends "-复制" to the name and counts aggregated categories already named that. With 2
        // existing, "Fruit" becomes "Fruit-复制-2" and code "C1" becomes "C1-3" because of the
        // pre-increment; with none it gives "Fruit-复制" and "C1-1". Blank second-language names and
        // codes become null, and a blank name leaves everything unchanged.
        if(StringUtils.isBlank(categoryPO.getName())){
            return ;
        }
        String categoryName = appendSuffix(categoryPO.getName());

        //判断是否需要重命名
        CategoryVO queryNameObj = new CategoryVO();
        queryNameObj.setName(categoryName);
        queryNameObj.setType(2);
        Integer countByName = categoryMapper.countCategoryByParam(queryNameObj);

        if (countByName > 0) {
            categoryPO.setName(categoryName + "-" + countByName);
            categoryPO.setNameLan2(StringUtils.isNotBlank(categoryPO.getNameLan2()) ?  appendSuffix(categoryPO.getNameLan2()) + "-" + countByName : null);
            categoryPO.setCategoryCode(StringUtils.isNotBlank(categoryPO.getCategoryCode())  ? categoryPO.getCategoryCode() + "-" + (++countByName) : null);
        }else{
            categoryPO.setName(categoryName);
            categoryPO.setNameLan2(StringUtils.isNotBlank(categoryPO.getNameLan2()) ?  appendSuffix(categoryPO.getNameLan2()) : null);
            categoryPO.setCategoryCode(StringUtils.isNotBlank(categoryPO.getCategoryCode()) ? categoryPO.getCategoryCode() + "-1" : null);
        }
    }

    private String appendSuffix(String name){
        return name + "-复制";
    }

    /**
     * 保存类目与商品绑定关系
     *
     * @param newChildrenMap
     */
    private void saveRelationMpWithTx(Map<Long, Long> newChildrenMap) {

        // For each copied leaf, reads all product bindings of the old leaf (one page of
        // Integer.MAX_VALUE rows, dataType 2) and clones them with new ids bound to the new leaf;
        // when none are found there is no insert and no notification.
        Map<Long, List<CategoryTreeNodeProductVO>> oldChildrenVOListMap = Maps.newHashMap();
        List<CategoryTreeNodeProductPO> data = Lists.newArrayList();
        newChildrenMap.forEach((oldChildId, newChildId)->{
            CategoryTreeNodeProductVO po = new CategoryTreeNodeProductVO();
            po.setItemsPerPage(Integer.MAX_VALUE);
            po.setCurrentPage(1);
            po.setDataType(2);
            po.setCategoryTreeNodeRelationId(oldChildId);
            List<CategoryTreeNodeProductVO> result = categoryTreeNodeMerchantProductMapper.listQueryAggregationMerchantProduct(po);
            if(CollectionUtils.isNotEmpty(result)) {
                //转为po保存到数据库
                List<CategoryTreeNodeProductPO> voList = com.calvatro.util.BeanUtils.copyList(result, CategoryTreeNodeProductPO.class);
                voList.stream().forEach(item->{
                    item.setId(UuidUtils.getUuid());
                    item.setDataType(2);
                    item.setCategoryTreeNodeRelationId(newChildId);
                    data.add(item);
                });
            }
        });

        if(CollectionUtils.isEmpty(data)){
            return;
        }

        categoryTreeNodeMerchantProductMapper.batchSaveRelationMp(data);
        // mq通知更新搜索
        mpInfoUpdateNotifySearch(Lists.newArrayList(newChildrenMap.values()));
        // 同步第三方商品
        try {
            List<Long> itemIds =
                    data.stream().filter(a -> 3 == a.getDataType()).map(CategoryTreeNodeProductPO::getMerchantProductId).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(itemIds)) {
                syncThirdProductManage.syncThirdMp(itemIds, 3,0);
            }
        }catch (Exception e){}
    }

    /**
     * Loads the relations of all old leaves in one query, groups them by leftTreeNodeId and clones
     * each group with new ids and the new leaf as left node; a null sortValue becomes 1. Only
     * leaves that had relations are saved and sent to search.
     */
    private void saveCategoryTreeNodeRelationWithTx(List<NewCategoryDTO> oldChildrenList,Map<Long, Long> newChildrenMap) {
        Set<Long> existingFrontCategoryIds = Sets.newHashSet();
        List<CategoryTreeNodeRelationPO> newTreeNodeRelationList = Lists.newArrayList();
        List<Long> leftTreeNodeIds = oldChildrenList.stream().map(BasePO::getId).collect(Collectors.toList());
        List<CategoryTreeNodeRelationPO> relations = categoryTreeNodeRelationMapper.batchQueryAggregationNode(leftTreeNodeIds);
        Map<Long, List<CategoryTreeNodeRelationPO>>
                oldTreeNodeRelationMap =
                relations.stream().collect(Collectors.groupingBy(CategoryTreeNodeRelationPO::getLeftTreeNodeId));

        newChildrenMap.forEach((oldChildId, newChildId)->{
            List<CategoryTreeNodeRelationPO> oldTreeNodeList = oldTreeNodeRelationMap.get(oldChildId);
            if (CollectionUtils.isNotEmpty(oldTreeNodeList)) {
                // 重新生成ID 循环拼接值
               //转为po保存到数据库
                List<CategoryTreeNodeRelationPO> newTreeNodeList = com.calvatro.util.BeanUtils.copyList(oldTreeNodeList,
                        CategoryTreeNodeRelationPO.class);
                newTreeNodeList.stream().forEach(po->{
                    po.setId(UuidUtils.getUuid());
                    po.setLeftTreeNodeId(newChildId);
                    po.setSortValue(po.getSortValue() == null ? 1 : po.getSortValue());
                });
                // 上层数据发生变化，需要更新搜索
                existingFrontCategoryIds.add(newChildId);
                newTreeNodeRelationList.addAll(newTreeNodeList);
            }
        });

       if(CollectionUtils.isNotEmpty(newTreeNodeRelationList)){
           categoryTreeNodeRelationManage.bacthSaveCategoryTreeNodeRelationWithTx(newTreeNodeRelationList);
       }

        // 手动触发搜索索引更新
        if (CollectionUtils.isNotEmpty(existingFrontCategoryIds)) {
           mpInfoUpdateNotifySearch(Lists.newArrayList(existingFrontCategoryIds));
        }

    }

    //商品中心-类目新增-复制类目 END


	/**
	 * @description 根据参数查询商品类目属性
	 * @param attrVO
	 * @return
	 */
	@Override
	public List<CategoryAttrVO> listCategoryAttributeByParam(QueryCtgAttrVO attrVO) {
		// Attributes of one category, optionally filtered by attribute type, left-joined to
		// attribute definitions for name, code, values and input type, in ascending sortValue.
		EQ eq = new EQ(CategoryAttributePO.class, "cap");
		eq.eq("categoryId", attrVO.getCategoryId());
		if (CollectionUtils.isNotEmpty(attrVO.getCategoryTypes())) {
			eq.in("type", attrVO.getCategoryTypes());
		}
		EQ joined = new EQ(AttributePO.class, "ap").selects("name", "nameLan2", "code", "itemValues", "inputType");
		eq.leftJoin(joined).on("attNameId", "id");
		eq.withResultClass(CategoryAttributeVO.class);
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
			categoryAttrVO.setCtgAttNameId(vo.getId());
			categoryAttrVO.setCompanyId(vo.getCompanyId());
			// itemValues holds a JSON array of option objects; only each option's value and
			// sortValue are kept.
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
			categoryAttrVO.setCtgAttValues(oldItems);
			ctgAttrNameList.add(categoryAttrVO);
		}
		return ctgAttrNameList;
	}

	/**
	 * The attributes of the category whose attribute name is one of the given names.
	 */
	@Override
	public List<CategoryAttributeVO> listCategoryAttByCategoryIdAndNameList(List<String> nameList, Long categoryId) {
		// An inner join, so only category attributes whose definition name is in nameList are
		// returned.
		EQ eq = new EQ(CategoryAttributePO.class, "cap");
		eq.eq("categoryId", categoryId);
		EQ joined = new EQ(AttributePO.class, "ap").selects("name", "nameLan2", "code", "itemValues", "inputType").in("name", nameList);
		eq.join(joined).on("attNameId", "id");
		eq.withResultClass(CategoryAttributeVO.class);
		return categoryAttributeMapper.listForEntity(eq);
	}


	@Override
	public List<CategoryPO> getCategoryByIdList(List<Long> categoryIds) {
		return categoryMapper.getCategoryByIdList(categoryIds);
	}

	/**
	 * @description 根据父id获取子类目集合
	 * @param parentId 父id
	 * @param type 树类型
	 * @return
	 */
	@Override
	public List<CategoryPO> listChildrenCategory(Long parentId, Integer isVisible, Integer treeHigh, Integer type) {
		return this.listChildrenCategory(parentId, isVisible, treeHigh, type, null);
	}

	@Override
	public List<CategoryPO> listChildrenCategory(Long parentId, Integer isVisible, Integer treeHigh, Integer type, Integer isVisibleParent) {
		// isVisible null defaults to 1 and 2 becomes null, which drops the visibility filter;
		// treeHigh defaults to 1 and may be only 1 or 2.
		if (isVisible == null) {
			isVisible = 1;
		}
		if (Objects.equals(2, isVisible)) {
			isVisible = null;
		}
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
			if (isVisibleParent == null) {
				CategoryPO parentCategory = categoryMapper.getCategoryById(parentId, SystemContext.getCompanyId());
				if (parentCategory != null) {
					isVisibleParent = parentCategory.getIsVisible();
				}
			}
			if (isVisibleParent != null) {
				if (!Objects.equals(isVisibleParent, isVisible)) {
					return Collections.emptyList();
				}
			}
		}

		CategoryVO param = new CategoryVO();
		param.setParentId(parentId);
		param.setIsVisible(isVisible);
		param.setType(type);
		List<CategoryPO> categoryList = categoryMapper.listChildrenCategory(param);

		// 判断是否需要根据树高度查询下级
		if (Objects.equals(treeHigh, 2) && !ArrayUtil.checkNull(categoryList)) {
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
		// Top-level categories (parentId 0) filtered by type, merchant and store, with the same
		// isVisible rule: null means 1, 2 means no filter.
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
		// Type 1 and 2 use the general query, type 6 the store query; any other type returns null.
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
		// Same isVisible rule; returns categories of one root at the given level.
		if (isVisible == null) {
			isVisible = 1;
		}
		if (Objects.equals(2, isVisible)) {
			isVisible = null;
		}

		CategoryDTO param = new CategoryDTO();
		param.setIsVisible(isVisible);
		param.setFirstCategoryId(firstCategoryId);
		param.setLevel(level);
		return categoryMapper.listCategoryTreeByParams(param);
	}

	/**
	 * 查询店铺关联的顶级类目信息
	 * @param storeId
	 * @return
	 */
	@Override
	public RootCategoryVO getRootCategory(Long storeId) {
		// A store's root is its type 6 category with parentId 0 in the context company.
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
		// Same ancestor-plus-subtree build and first-wins deduplication as
		// queryGrantedCategoryListByMerchant, with the visibility filter on the subtree query and
		// the company from SystemContext.
		List<CategoryPO> grantedList = categoryMapper.listGrantCategoryByParam(merchantIds, isVisible, SystemContext.getCompanyId());
		if (CollectionUtils.isNotEmpty(grantedList)) {
			List<Long> parentIds = new ArrayList<>();
			List<String> sonParentIds = new ArrayList<>();
			for (CategoryPO category : grantedList) {
				// 商家授权的子级类目父级id组
				sonParentIds.add(category.getFullIdPath());
				// 商家授权的类目fullIdPath
				String fullIdPath = category.getFullIdPath();
				String[] split = fullIdPath.split(">");
				for (String aSplit : split) {
					Long s = Long.parseLong(aSplit);
					parentIds.add(s);
				}
			}
			List<CategoryPO> categoryNodes = categoryMapper.getCategoryByIds(parentIds, SystemContext.getCompanyId());
			List<CategoryPO> subCategoryNodes = categoryMapper.querySubCtgTreeNodeByParentIds(sonParentIds, isVisible, SystemContext.getCompanyId());
			categoryList.addAll(categoryNodes);
			categoryList.addAll(subCategoryNodes);
			// 去重
			List<CategoryPO> resultList = new ArrayList<>();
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
		if (null == categoryDTO) {
			throw OdyExceptionFactory.businessException("105124");
		}
		// A missing parent, or one whose visibility differs from a requested isVisible, gives an
		// empty list; types 6, 1, 2 and 4 dispatch to their helpers, and any other type returns
		// null.
		CategoryPO parentCategory = categoryMapper.getCategoryById(categoryDTO.getParentId(), SystemContext.getCompanyId());
		if (parentCategory != null
				&& (categoryDTO.getIsVisible() == null || Objects.equals(parentCategory.getIsVisible(), categoryDTO.getIsVisible()))) {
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
		// treeHigh 2 adds a second level by querying with the children's ids as parentIds and the
		// same visibility; other query fields are not carried over. The three helpers below do the
		// same with the general query.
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
		// Types 1 and 2 read an aggregated tree's root id from page config pool "CMS" under
		// "{channelCode}.categorySettings.1", each type with its own channel code, and use store
		// id 0. Other types need a store id; the store's root (type 6, parentId 0) becomes the
		// parent and type_ becomes 3.
		if (type_ == 1 || type_ == 2) {
			String channelCode = null;
			if (type_ == 1) {
				channelCode = "110001";
			} else {
				channelCode = "110003";
			}
			String pool = "CMS";// 渠道名称
			String key = channelCode + "." + "categorySettings" + "." + 1;
			parentId = pageInfoManager.getByKey(pool, key, Long.class);
			param.put("type", 2);
			storeId = 0L;
		} else {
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

			type_ = 3;
			parentId = categorys.get(0).getCategoryId();
		}

		// Cache key: type 2 gives "category:2:0" and store 88 gives "category:3:88"; the move code
		// removes these keys. A hit is returned sorted; a miss builds the tree and caches it
		// unless it is null, so an empty tree is queried again on each call.
		param.put("parentId", parentId);
		StringBuilder key = new StringBuilder();
		key.append("category:").append(type_).append(":").append(storeId);
		Object obj = redisCacheProxy.get(key.toString());
		if (null != obj) {
			return categorysSort((List<Category130VO>) obj);
		}
		List<Category130VO> category130VOS = this.queryCategory(param);
		if (null != category130VOS) {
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
		// Children are all nodes whose parentId equals this node's categoryId, each built the same
		// way; the whole list is scanned for every node, so the work grows with the square of the
		// node count.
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
		Category130VO root = categorys.get(0);
		categorys.forEach(category -> {
			Optional.ofNullable(category.getLevel()).ifPresent(v ->
					category.setLevel(v - 1)
			);
		});
		this.buildTree(root, categorys);
		if (CollectionUtils.isEmpty(root.getChilds())) {
			return null;
		}
		return root.getChilds();
	}

	/**
	 * 菜单排序
	 * @param categorys
	 * @return
	 */
	private List<Category130VO> categorysSort(List<Category130VO> categorys) {
		if (categorys == null || categorys.size() == 0) {
			return categorys;
		}
		// Sorts the list in place by ascending listSort; only the top level is sorted and child
		// lists keep build order.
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
		// Empty input returns an empty list; otherwise only the first row per storeId, in mapper
		// order, is kept.
		if(batchQueryFirstCategoryVO == null || CollectionUtils.isEmpty(batchQueryFirstCategoryVO.getStoreIds())){
			return new ArrayList<>();
		}
		List<CategoryPO>  categoryPOS = categoryMapper.batchQueryStoreCategoryMap(batchQueryFirstCategoryVO.getStoreIds());
		if(CollectionUtils.isEmpty(categoryPOS)){
			return new ArrayList<>();
		}
		List<Long> storeIds = new ArrayList<>();
		List<CategoryPO> result = new ArrayList<>();
		for(CategoryPO categoryPO : categoryPOS){
			if(!storeIds.contains(categoryPO.getStoreId())){
				storeIds.add(categoryPO.getStoreId());
				result.add(categoryPO);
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
        categoryMapper.batchSaveCategoryApplyWithTx(data);
    }
}
