/*
 * Declares the MyBatis data access for category rows: lookups by id, code, parent, store, merchant
 * and path, tree queries, counts for paged lists, saves, deletes and sort moves. Many lookups take
 * companyId as a separately bound argument, while others take a CategoryPO, CategoryDTO,
 * CategoryVO or Map that carries the filters. The up and down sort moves mirror each other. Each
 * side has a list select from a node, an update of that node, a single-row update and a
 * CategoryDTO-based update.
 */
package com.calvatro.product.business.dao.mp.base.category;

import com.calvatro.product.model.dto.mp.CategoryDTO;
import com.calvatro.product.model.dto.mp.RootCategoryVO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.base.Category130VO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import ody.soa.product.request.CategoryApplyPORequest;
import ody.soa.product.response.CategoryResponse;

import org.apache.ibatis.annotations.Param;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.mqdto.CategoryMqDTO;
import java.util.Set;

/**
 * 类目表Mapper接口
 */
public interface CategoryMapper extends BaseJdbcMapper<CategoryPO, Long> {

	/**
	 * 查询类目
	 * @param categoryId
	 * @return
	 */
	CategoryPO getCategoryById(@Param("categoryId") Long categoryId,@Param("companyId") Long companyId);

	/**
	 * Unlike getCategoryByIds, this binds no companyId, so only the id list reaches the statement,
	 * under the name categoryIds.
	 */
	List<CategoryPO> getCategoryByIdList(@Param("categoryIds")List<Long> categoryIds);

	/**
	 * 类目树查询接口
	 * @param param
	 * @return
	 */
	List<CategoryPO> listCategoryTreeByParams(CategoryDTO param);

	/**
	 * 查询子类目
	 * @param typePath
	 * @return
	 */
	List<CategoryPO> listChildrenCategory(CategoryVO typePath);

	/**
	 * 查询所有类目
	 * @return
	 */
	List<CategoryPO> listAllCategory(@Param("firstCategoryId") Long firstCategoryId,@Param("companyId") Long companyId);

	/**
	 * 查询类目
	 * @param categoryIds
	 * @return
	 */
	List<CategoryPO> getCategoryByIds(@Param("categoryIds") List<Long> categoryIds,@Param("companyId") Long companyId);
	/**
	 * 通过店铺id获取根类目id
	 * @param companyId，storeId
	 * @return
	 */
	RootCategoryVO getRootCategoryByStoreId(@Param("companyId") Long companyId,@Param("parentId") Long parentId,@Param("type") Integer type, @Param("storeId") Long storeId);

	/**
	 * 查询前台可售类目
	 * @param merchantIds
	 * @param isVisible
	 * @return
	 */
	List<CategoryPO> listGrantCategoryByParam(@Param("merchantIds") List<Long> merchantIds,@Param("isVisible") Integer isVisible,@Param("companyId") Long companyId);

	/**
	 * 查询子类目表
	 * @param parentIds
	 * @param isVisible
	 * @return
	 */
	List<CategoryPO> querySubCtgTreeNodeByParentIds(@Param("parentIds") List<String> parentIds, @Param("isVisible") Integer isVisible,@Param("companyId") Long companyId);

    /**
     * This overloads the three-argument form without isVisible. MyBatis keys mapped statements by
     * method name, so both overloads run the same statement, and in this call isVisible is not
     * bound.
     */
    List<CategoryPO> querySubCtgTreeNodeByParentIds(@Param("parentIds") List<String> parentIds, @Param("companyId") Long companyId);

	/**
	 * Callers pass a CategoryDTO or a CategoryVO and take the rows as either.
	 */
	<T extends CategoryPO> List<T> listCategoryByParam(CategoryPO categoryPO);

	/**
	 * Callers pass a CategoryDTO or a CategoryVO and take the rows as either.
	 */
	List<CategoryDTO> listStoreCategoryByParam(CategoryDTO categoryPO);

	/**
	 * 根据parentId查询类目表
	 * @param queryParam
	 * @return
	 */
	List<Category130VO> selectCategoryByParentId(Map<String,Object> queryParam);

	/**
	 * Takes the same loose Map form as selectCategoryByParentId, and the keys the caller puts into
	 * queryParam are the names the statement can read.
	 */
	List<Category130VO> selectCategoryByFirstCategoryId(Map<String,Object> queryParam);

	/**
	 * 批量查询门店对应的类目
	 * @param merchantIds
	 * @return
	 */
	List<CategoryPO> batchQueryStoreCategoryMap(@Param("storeIds") List<Long> merchantIds);

	/**
	 * Returns a list even for one storeId, so callers must handle no rows or several rows.
	 */
	List<CategoryPO> queryStoreCategoryTreeId(@Param("storeId") Long storeId);

	/**
	 * 查询整个类目树
	 * @param category
	 * @return
	 */
	List<CategoryPO> getWholeCategoryTree(CategoryPO category);

	/**
	 * 查询父级类目
	 *
	 * @return
	 */
	List<CategoryResponse> listParentCategories();

	/**
	 * The batch save returns void, so the caller gets no affected-row count. The list is bound as
	 * categoryApplyList.
	 */
	void batchSaveCategoryApplyWithTx(@Param("categoryApplyList") List<CategoryApplyPORequest> categoryApplyList);

	/**
	 * 通过id集合获取分类信息
	 *
	 * @param categoryIds 类目id集合
	 * @return List
	 */
	List<CategoryPO> getByIds(@Param("ids") Collection<Long> categoryIds);

	/**
	 * Pairs with countByStoreId on the same storeId binding: this one returns Category130VO rows
	 * and the other returns a boxed Integer count.
	 */
	List<Category130VO> getCategoryByStoreId(@Param("storeId") Long storeId);

	Integer countByStoreId(@Param("storeId") Long storeId);

    /**
     * Returns the int row count reported for the batch write of saveCategoryList.
     * batchPlatformSaveCategory takes CategoryPO items, while saveStoreCategoryWithTx takes
     * CategoryVO items.
     */
    int batchPlatformSaveCategory(@Param("saveCategoryList") List<CategoryPO> saveCategoryList);

    /**
     * The argument is bound under the exact name catogoryCodes, and the mapped statement refers to
     * it by that name, so a rename on either side breaks the binding.
     */
    List<CategoryPO> getOperationCategoryByCodes(@Param("catogoryCodes") List<String> catogoryCodes);

    List<CategoryPO> getBackendCategoryByCodes(@Param("backCategoryCodes") List<String> backCategoryCodes);

    Integer countCategoryByParam(CategoryVO categoryVO);

    /**
     * Returns a single CategoryPO, and MyBatis throws TooManyResultsException if a single-result
     * method receives several rows, so the statement must match at most one row per company.
     */
    CategoryPO getBackCategory(@Param("companyId") Long companyId);

    int updateCategory(CategoryPO parentCtg);

    int updateFullNamePath(CategoryVO updateParam);

    /**
     * Selects by refId and type within a company and returns a list, which may be empty.
     */
    List<CategoryPO> queryCategoryByRefId(@Param("refId") Long refId, @Param("type") Integer type, @Param("companyId") Long companyId);

    /**
     * Yields a boxed Long, which can be null when nothing comes back, so callers must guard before
     * unboxing. The same applies to checkCategoryUseOnProductAndMpByCategoryId.
     */
    Long checkCategoryByParam(CategoryVO queryNameObj);

    int saveCategory(CategoryPO category);

    Long checkCategoryUseOnProductAndMpByCategoryId(@Param("parentId") Long parentId, @Param("companyId") Long companyId);

    /**
     * The boxed Integer can be null, for example when no row matches, so a caller that derives a
     * new sort value from it must handle that case.
     */
    Integer getMaxListSortByParentId(CategoryPO queryObj);

    Integer countStoreCategoryByPage(CategoryVO categoryVO);

    /**
     * Uses the same merchantIds and companyId bindings as listGrantCategoryByParam but has no
     * isVisible argument.
     */
    List<CategoryPO> queryGrantedCategoryListByMerchant(@Param("merchantIds") List<Long> merchantIds, @Param("companyId") Long companyId);

    /**
     * This and the next three methods form the upward sort move: a select of nodes starting from
     * the given CategoryPO, an update of that node, a one-row update and a CategoryDTO-driven
     * update.
     */
    List<CategoryPO> selectUpCategorySortNode(CategoryPO node);

    int updateSelfUpCategory(CategoryPO node);

    int updateCategorySortUpOneNode(CategoryPO categoryList);

    int updateCategorySortUpNode(CategoryDTO categoryDTO);

    /**
     * Mirrors the upward group for the downward move, using the same argument types in the same
     * order.
     */
    List<CategoryPO> selectDownCategorySortNode(CategoryPO node);

    int updateSelfDownCategory(CategoryPO node);

    int updateCategorySortDownOneNode(CategoryPO domnList);

    int updateCategorySortDownNode(CategoryDTO categoryDTO);

    /**
     * Takes the same CategoryVO as listMerchantCategoryByPage, so one filter object can supply
     * both the total and the page rows.
     */
    Integer countMerchantCategoryByPage(CategoryVO categoryVO);

    List<CategoryPO> listMerchantCategoryByPage(CategoryVO categoryVO);

    int saveStoreCategoryWithTx(@Param("newCategorys") List<CategoryVO> newCategorys);

    /**
     * Runs a batch update over parentIds within companyId. The returned count can be lower than
     * parentIds.size() when some ids match no row.
     */
    int batchUpdateParentCategoryToNotLeaf(@Param("parentIds") List<Long> parentIds, @Param("companyId") Long companyId);

    /**
     * Its filters come from a CategoryDTO rather than an id list, and it returns the affected row
     * count.
     */
    int batchDeleteCategoryWithTx(CategoryDTO categoryDTO);

    List<CategoryPO> listCategoryByFullIdPath(@Param("fullIdPath") String fullIdPath, @Param("companyId") Long companyId);

    /**
     * The binding named parentId holds a list of ids, not a single id, and firstCategoryId and
     * companyId are bound alongside it.
     */
    List<CategoryPO> listQueryCategoryTreeNodeByParentIds(@Param("parentId") List<Long> parentId, @Param("firstCategoryId") Long firstCategoryId, @Param("companyId") Long companyId);

    List<CategoryPO> listAllBackCategory(@Param("companyId") Long companyId);

    CategoryPO getById(@Param("categoryId") Long categoryId);

    /**
     * Binds only storeIds, and no companyId is among the arguments.
     */
    int updateCategoryByStoreId(@Param("storeIds") List<Long> storeIds);

    List<CategoryMqDTO> getGroupBackendCategories(@Param("groupIndex") Integer groupIndex, @Param("type") Integer type);

    /**
     * The three code lookups differ only in their bindings: codes with one type, categoryCodes
     * with one type, and categoryCodes with several types bound as list.
     */
    List<CategoryPO> findExistCategoryByCategoryCodeAndType(@Param("codes") Set<String> codes, @Param("type") Integer type);

    List<CategoryPO> listByCategoryByCodes(@Param("categoryCodes") Set<String> categoryCodes, @Param("type") Integer type);

    List<CategoryPO> listCategoryByCodes(@Param("categoryCodes") Set<String> categoryCodes, @Param("list") List<Integer> list);

    List<CategoryPO> listMerchantCategory(CategoryVO categoryVO);

    List<CategoryPO> getCategoryByChannelCodeAndCode(@Param("defaultCategoryCodeList") List<String> defaultCategoryCodeList, @Param("id") Long id, @Param("channelCode") String channelCode);

    /**
     * All arguments travel inside one map bound as categoryMapReq, so the statement reads each
     * value as categoryMapReq followed by the key.
     */
    List<CategoryPO> getCategoryByCategoryCodeAndStoreId(@Param("categoryMapReq") Map<String, Object> categoryMapReq);
}
