/*
 * Declares category reads and one batch write. The reads cover single and batch lookup by id,
 * child and root listings narrowed by status, type, company or merchant, attribute queries and
 * tree assembly. Several reads return CategoryPO objects while others take and return DTO or VO
 * types, so callers choose an overload by the shape of data they hold.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.model.dto.NewCategoryDTO;
import com.calvatro.product.model.dto.mp.CategoryDTO;
import com.calvatro.product.model.dto.mp.CategoryInDTO;
import com.calvatro.product.model.dto.mp.RootCategoryVO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.base.BatchQueryFirstCategoryVO;
import com.calvatro.product.model.vo.mp.base.Category130VO;
import com.calvatro.product.model.vo.mp.base.CategoryAttrVO;
import com.calvatro.product.model.vo.mp.base.QueryCtgAttrVO;

import java.util.List;

import ody.soa.product.request.CategoryApplyPORequest;
import ody.soa.product.response.CategoryResponse;

import org.springframework.web.bind.annotation.RequestBody;

public interface CategoryManage {

    public CategoryPO getCategoryById(Long categoryId);

    public List<CategoryPO> getCategoryByIdList(List<Long> categoryIdList);

    public List<CategoryAttrVO> listCategoryAttributeByParam(QueryCtgAttrVO ctgAttrVO);


    /**
     * Paged child listing filtered by status only; the overload below adds a type and declares
     * OdyBusinessException.
     */
    public List<CategoryPO> listChildrenCategory(Long ctgId, Integer status, Integer pageIndex, Integer pageSize);

    public List<CategoryPO> listChildrenCategory(Long ctgId, Integer type, Integer status, Integer pageIndex, Integer pageSize) throws OdyBusinessException;

    /**
     * Root categories narrowed by status, company, merchant and category type; the three-argument
     * overload further down takes merchant, level and type instead.
     */
    public List<CategoryPO> listRootCategoryByParam(Integer status, Long companyId,Long merchantId, Integer ctgType);


    List<CategoryDTO> listRootCategory(CategoryDTO categoryDTO);
    /**
     * level表示取一级还是二级
     *
     * @param merchantId
     * @param level
     * @param type
     * @return
     */
    public List<CategoryPO> listRootCategoryByParam(Long merchantId, Integer level, Integer type);

    public List<CategoryPO> listAllCategory(Long companyId,List<Long> categoryTypeList);


    /**
     * Same parameter and return types as getCategoryByIdList, yet a separate contract method, so
     * an implementer must supply both.
     */
    public List<CategoryPO> getCategoryByIds(List<Long> categoryIdList);

    public RootCategoryVO getRootCategory(Long merchantId);

    List<CategoryPO> listGrantCategoryByParam(List<Long> list,Integer ctgType);


    /**
     * DTO-based counterpart of the paged child listings above, with its criteria carried in the
     * CategoryDTO argument.
     */
    List<CategoryDTO> listChildrenCategory(CategoryDTO categoryDTO);

    List<Category130VO> queryCategory(@RequestBody CategoryInDTO categoryInDTO);

    List<CategoryPO> batchQueryStoreFirstCategory(BatchQueryFirstCategoryVO inDTO);

    NewCategoryDTO getWholeCategoryTree(CategoryPO category);

    List<CategoryResponse> listParentCategories();

    /**
     * The only method here that returns nothing; it takes a list of CategoryApplyPORequest items
     * to save as a batch.
     */
    void batchSaveCategoryApplyWithTx(List<CategoryApplyPORequest> categoryApplyPORequestList);
}
