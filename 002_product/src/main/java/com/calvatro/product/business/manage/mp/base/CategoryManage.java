/*
 * Declares the category contract: platform back categories, merchant and store categories, trees
 * and children, attributes, granted categories, store category submissions and operation records.
 * Most reads return CategoryPO, either in lists or wrapped in the common PageResult. Every write
 * suffixed WithTx returns void except saveCategoryWithTx, which returns a CategoryPO. Two methods
 * declare OdyBusinessException.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.BackCategoryMpInfoDTO;
import com.calvatro.product.model.dto.NewCategoryDTO;
import com.calvatro.product.model.dto.StoreCategoryOperateQueryDTO;
import com.calvatro.product.model.dto.StoreCategorySubmitDTO;
import com.calvatro.product.model.dto.mp.CategoryDTO;
import com.calvatro.product.model.enums.common.MoveTypeEnum;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.StoreCategoryOperateRecordVO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;

import java.util.List;

import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import com.calvatro.product.model.vo.mp.base.CategoryAttrVO;
import com.calvatro.product.model.vo.mp.base.QueryCtgAttrVO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.dto.mp.RootCategoryVO;
import com.calvatro.product.model.dto.mp.CategoryInDTO;
import com.calvatro.product.model.vo.mp.base.BatchQueryFirstCategoryVO;
import com.calvatro.product.model.vo.mp.base.Category130VO;
import ody.soa.product.request.CategoryApplyPORequest;
import ody.soa.product.response.CategoryResponse;

public interface CategoryManage {

    PageResult<CategoryPO> listCategoryByParam(CategoryVO categoryVO);

    CategoryPO getBackedRootCategory();

    CategoryPO getCategoryById(Long id);

    CategoryPO getBackCategory();

    void updateCategoryWithTx(CategoryPO categoryPO);

    CategoryPO saveCategoryWithTx(CategoryPO categoryPO);

    List<CategoryPO> listAllCategory(Long parentId, List<Long> categoryIdList);

    List<CategoryPO> getCategoryByIds(List<Long> id);

    PageResult<CategoryPO> listStoreCategoryByPage(CategoryVO categoryVO);

    List<CategoryPO> queryGrantedCategoryListByMerchant(List<Long> ids);

    /**
     * Takes two Long ids and a MoveTypeEnum value that selects the kind of move.
     */
    void updateCategorySortNodeWithTx(Long cateoryId, Long id, MoveTypeEnum moveType);

    PageResult<CategoryPO> listMerchantCategoryByPage(CategoryVO categoryVO);

    void saveStoreCategoryWithTx(CategoryVO categoryVO);

    void appendStoreCategoryWithTx(CategoryVO oldCategory, boolean copy) ;

    void  batchDeleteCategoryWithTx(List<CategoryPO> categoryPOS);

    List<CategoryPO> getCategoryApplyTree(CategoryPO category);

    List<CategoryPO> queryGrantedCategoryListByParent(CategoryDTO categoryDTO);

    List<CategoryPO> listAllBackCategory();

    NewCategoryDTO getWholeCategoryTree(CategoryPO original);

    List<CategoryPO> getSubCategories(CategoryPO category);

    void deleteStoreCategoryNode(CategoryPO category);

    /**
     * Returns a response type from the merchant SOA package rather than a product type, for a
     * single store id.
     */
    StoreQueryStoreOrgInfoByIdResponse checkChannelAndPlatformShopId(Long storeId);

    List<CategoryPO> getCategoryList(String flag);

    PageResult<StoreCategoryOperateRecordVO> getStoreCategoryOperateList(StoreCategoryOperateQueryDTO query);

    Boolean batchSubmitStoreCategory(StoreCategorySubmitDTO dto);

    Boolean batchUpdateStoreCategory(StoreCategorySubmitDTO dto);



    /**
     * The parameter is named levelCategoryQueryDto but its type is CategoryVO, the same filter
     * type used by the other paged category queries here.
     */
    PageResult<BackCategoryMpInfoDTO> listMpByBackCategoryId(CategoryVO levelCategoryQueryDto);


    /**
     * Declares OdyBusinessException in its throws clause, so callers are told it may be raised
     * here.
     */
    void copyCategoryRootWithTx(CategoryPO copyRootCategoryPO) throws OdyBusinessException;

    /**
     * @description 根据参数查询商品类目属性
     * @param attrVO
     * @return
     */
    List<CategoryAttrVO> listCategoryAttributeByParam(QueryCtgAttrVO attrVO);

    List<CategoryAttributeVO> listCategoryAttByCategoryIdAndNameList(List<String> nameList, Long categoryId);

    List<CategoryPO> getCategoryByIdList(List<Long> categoryIdList);

    /**
     * Overloaded: this four-argument form takes no type and declares no exception, while the
     * five-argument form below adds an Integer type and declares OdyBusinessException.
     */
    List<CategoryPO> listChildrenCategory(Long ctgId, Integer status, Integer pageIndex, Integer pageSize);

    List<CategoryPO> listChildrenCategory(Long ctgId, Integer type, Integer status, Integer pageIndex, Integer pageSize) throws OdyBusinessException;

    /**
     * Overloaded with the three-argument form below that takes merchantId, level and type.
     * Argument count picks the version, and the boxed Integer arguments of both forms can be
     * passed as null.
     */
    List<CategoryPO> listRootCategoryByParam(Integer status, Long companyId,Long merchantId, Integer ctgType);

    /**
     * level表示取一级还是二级
     *
     * @param merchantId
     * @param level
     * @param type
     * @return
     */
    List<CategoryPO> listRootCategoryByParam(Long merchantId, Integer level, Integer type);

    RootCategoryVO getRootCategory(Long merchantId);

    List<CategoryDTO> listRootCategory(CategoryDTO categoryDTO);

    List<CategoryPO> listGrantCategoryByParam(List<Long> list,Integer ctgType);

    /**
     * A third listChildrenCategory overload works on CategoryDTO in and out, instead of on ids and
     * paging values.
     */
    List<CategoryDTO> listChildrenCategory(CategoryDTO categoryDTO);

    List<Category130VO> queryCategory( CategoryInDTO categoryInDTO);

    List<CategoryPO> batchQueryStoreFirstCategory(BatchQueryFirstCategoryVO inDTO);

    List<CategoryResponse> listParentCategories();

    /**
     * Has the same name as CategoryApplyManage.batchSaveCategoryApplyWithTx, but takes SOA
     * CategoryApplyPORequest objects instead of CategoryApplyPO.
     */
    void batchSaveCategoryApplyWithTx(List<CategoryApplyPORequest> categoryApplyPORequestList);
}
