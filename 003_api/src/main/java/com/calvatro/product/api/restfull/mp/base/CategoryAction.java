/*
 * Serves category-tree lookups over HTTP under a path with a {type} segment. Each endpoint checks
 * or defaults its request body, hands the lookup to the injected CategoryManage, and for most
 * endpoints overwrites name and full name path with locale-matched text before wrapping the data
 * in a BasicResult. Invalid input is raised as a business exception with a numeric code instead of
 * being returned as an error result. The locale helpers change the returned objects in place, so
 * the list the manager returns is the list sent back.
 */
package com.calvatro.product.api.restfull.mp.base;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.NewCategoryDTO;
import com.calvatro.product.model.dto.mp.CategoryDTO;
import com.calvatro.product.model.dto.mp.CategoryInDTO;
import com.calvatro.product.model.dto.mp.CategoryOutDTO;
import com.calvatro.product.model.dto.mp.RootCategoryVO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.base.BatchQueryFirstCategoryVO;
import com.calvatro.product.model.vo.mp.base.Category130VO;
import com.calvatro.product.model.vo.mp.base.CategoryChildInVO;
import com.calvatro.product.model.vo.mp.base.CategoryRootInVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "CategoryAction", tags = {"商品类目相关接口"})
@RequestMapping(value = "/{type}/category")
@Controller
public class CategoryAction {

    // Sole data source for every endpoint here; the controller keeps no state of its own besides
    // this bean.
    @Autowired
    private CategoryManage categoryManage;

    /**
     * 查询类目根节点
     * @param categoryInputDTO
     * @return
     */
    @ApiOperation(value = "查询类目根节点")
    @ResponseBody
    @PostMapping(value = "/listRootCategoryWithNologin")
    public BasicResult<List<CategoryPO>> listRootCategoryWithNologin(@ApiParam(value = "入参", required = true) @RequestBody CategoryInDTO categoryInputDTO) {
        //参数校验
        checkListRootCategoryWithNologin(categoryInputDTO);

        // isVisible is forwarded exactly as sent, with none of the null-to-1 or 2-to-null
        // defaulting that the root and children builders below apply.
        List<CategoryPO> queryList = categoryManage.listRootCategoryByParam(categoryInputDTO.getType(), categoryInputDTO.getMerchantId(), categoryInputDTO.getStoreId(),categoryInputDTO.getIsVisible());
        // Rewrites the entries of queryList itself rather than building a new list, so the same
        // reference is returned.
        assemblyCategory(queryList);
        return BasicResult.success(queryList);
    }

    /**
     * 地区国际化
     *
     * @param queryList
     */
    private void assemblyCategory(List<CategoryPO> queryList){
        // A null or empty list is left untouched and passes through to the response as it came.
        if(CollectionUtils.isNotEmpty(queryList)){
            for(CategoryPO category : queryList){
                // The primary and NameLan2 values are handed to automatchLocale as a pair, and
                // whatever it returns replaces name; the full name path is treated the same way
                // below.
                String name = MtcLocaleUtils.automatchLocale(new String[]{category.getName(),category.getNameLan2()});
                category.setName(name);
                String fullNamePath = MtcLocaleUtils.automatchLocale(new String[]{category.getFullNamePath(),category.getFullNamePathLan2()});
                category.setFullNamePath(fullNamePath);
            }
        }
    }

    /**
     * 查询类目根节点参数校验
     * @param categoryInputDTO
     */
    private void checkListRootCategoryWithNologin(CategoryInDTO categoryInputDTO){
        //基础参数校验
        if(null == categoryInputDTO || null == categoryInputDTO.getType()) {
            // The null body check comes first so that the later getType calls are never made on a
            // null DTO.
            throw OdyExceptionFactory.businessException("105025");
        }

        // Only types contained in TYPE_NOLOGIN may be queried through this endpoint.
        if(false == MpCommonConstant.TYPE_NOLOGIN.contains(categoryInputDTO.getType())){
            throw OdyExceptionFactory.businessException("105026");//只支持无参查询门户网站和店铺门户，请重新输入
        }

        //查询店铺类型，必须传商家id
        if(Objects.equals(categoryInputDTO.getType(), 4) && null == categoryInputDTO.getMerchantId()){
            // Reached only for type 4 without a merchantId; the other accepted types pass even
            // when merchantId is null.
            throw OdyExceptionFactory.businessException("105027");//查询店铺类型,必须传商户id
        }
    }

    // Has two modes: a non-empty categoryIds list wins and returns those categories directly,
    // ignoring parentId, treeHigh and isVisible; otherwise parentId is required and its children
    // are listed.
    @ApiOperation(value = "查询类目下的子节点", notes = "前端分类页，通过根类目获取子类目数据")
    @ResponseBody
    @PostMapping(value = "/listChildrenCategoryWithNologin")
    public BasicResult<List<CategoryPO>> listChildrenCategoryWithNologin(@ApiParam(value = "入参", required = true) @RequestBody CategoryInDTO categoryInputDTO) {

        //基础参数校验
        if (null == categoryInputDTO) {
            throw OdyExceptionFactory.businessException("105028");//参数不能为空
        }

        Long parentId = categoryInputDTO.getParentId();
        List<CategoryPO> resultList;
        //根据类目id查询
        if (!CollectionUtils.isEmpty(categoryInputDTO.getCategoryIds())) {
            // This branch skips the TYPE_NOLOGIN check on a parent that the parentId branch
            // applies below.
            resultList = categoryManage.getCategoryByIds(categoryInputDTO.getCategoryIds());
            assemblyCategory(resultList);
            return BasicResult.success(resultList);
        }

        //根据parentId查询
        if (parentId == null) {
            // Reached only when categoryIds is null or empty, so parentId becomes mandatory here.
            throw OdyExceptionFactory.businessException("105000");//参数不能为空
        }

        //查询子类目时，根据入参parentId查询父类目，如果父类目不是门户类目，直接抛异常，
        Integer isVisibleParent = null;
        // If no parent is found the query still runs, with isVisibleParent left null.
        CategoryPO parentCategory = categoryManage.getCategoryById(parentId);
        if(null != parentCategory){
            //如果查找父类目存在且不是门户类目，直接抛异常，
            if(!MpCommonConstant.TYPE_NOLOGIN.contains(parentCategory.getType())){
                // Raised when the parent exists but its type is not one of the TYPE_NOLOGIN types.
                throw OdyExceptionFactory.businessException("105029");//父类目已不是查询的渠道类型
            }

            isVisibleParent = parentCategory.getIsVisible();
        }
        // The parent's isVisible is forwarded as the last argument, or null when the parent was
        // not found.
        resultList = categoryManage.listChildrenCategory(parentId, categoryInputDTO.getIsVisible(), categoryInputDTO.getTreeHigh(), null, isVisibleParent);
        assemblyCategory(resultList);
        return BasicResult.success(resultList);
    }

    /**
     * 查询类目下的子节点
     * @param categoryChildInVO
     * @return
     */
    @ApiOperation(value = "查询类目下的子节点")
    @ResponseBody
    @PostMapping(value = "/listChildrenCategory")
    public BasicResult<List<CategoryDTO>> listChildrenCategory(@ApiParam(value = "入参", required = true) @RequestBody CategoryChildInVO categoryChildInVO) {
        //验证
        validationListChildrenCategory(categoryChildInVO);
        //构建入参
        CategoryDTO categoryDTO = buildListChildrenCategory(categoryChildInVO);

        // The manager receives a DTO holding only parentId, treeHigh (1 or 2) and isVisible, which
        // may be null after the 2-to-null mapping.
        List<CategoryDTO> queryList = categoryManage.listChildrenCategory(categoryDTO);
        //返回结果拼装
        buildResponseCategoryDTO(queryList);
        return BasicResult.success(queryList);
    }

    /**
     * 返回值地区国际化
     *
     * @param categoryList
     */
    private void buildResponseCategoryDTO(List<CategoryDTO> categoryList) {
        // Same in-place locale rewrite as assemblyCategory, applied to CategoryDTO instead of
        // CategoryPO.
        if (CollectionUtils.isNotEmpty(categoryList)) {
            for (CategoryDTO categoryDTO : categoryList) {
                String name = MtcLocaleUtils.automatchLocale(new String[]{categoryDTO.getName(), categoryDTO.getNameLan2()});
                categoryDTO.setName(name);
                String fullNamePath = MtcLocaleUtils.automatchLocale(new String[]{categoryDTO.getFullNamePath(), categoryDTO.getFullNamePathLan2()});
                categoryDTO.setFullNamePath(fullNamePath);
            }
        }
    }

    /**
     * 校验
     *
     * @param categoryChildInVO
     */
    private void validationListChildrenCategory(CategoryChildInVO categoryChildInVO) {
        if (categoryChildInVO.getParentId() == null) {
            throw OdyExceptionFactory.businessException("105030");//入参错误，父类目不能为空
        }
        // Parent id 0 is the value buildListRootCategory sets for root queries, so root categories
        // cannot be fetched through this endpoint.
        if (Objects.equals(categoryChildInVO.getParentId(), 0L)) {
            throw OdyExceptionFactory.businessException("105031");//入参错误，父类目不合法
        }
        // Defaults treeHigh on the request object itself before the range check, so an omitted
        // value counts as 1.
        if (categoryChildInVO.getTreeHigh() == null) {
            categoryChildInVO.setTreeHigh(1);
        }
        // Accepts only 1 or 2; for example treeHigh 3 or 0 is rejected here.
        if (categoryChildInVO.getTreeHigh() > 2 || categoryChildInVO.getTreeHigh() < 1) {
            throw OdyExceptionFactory.businessException("105032");//入参错误，向下追溯层级数只能是1到2
        }
    }

    /**
     * 构建入参
     * @param categoryChildInVO
     * @return
     */
    private CategoryDTO buildListChildrenCategory(CategoryChildInVO categoryChildInVO) {
        // Maps isVisible as null to 1 and 2 to null, and passes any other value such as 0 through
        // unchanged.
        if (categoryChildInVO.getIsVisible() == null) {
            //默认传可见
            categoryChildInVO.setIsVisible(1);
        }
        // Must follow the null default: in the reverse order a 2 would first become null and then
        // be turned into 1, losing the query-all meaning.
        if(Objects.equals(categoryChildInVO.getIsVisible(),2)){
            //类目传2，表示查询所有可见或不可见
            categoryChildInVO.setIsVisible(null);
        }
        // Only these three fields are carried into the DTO; any other fields of the request are
        // not forwarded.
        CategoryDTO categoryDTO = new CategoryDTO();
        categoryDTO.setParentId(categoryChildInVO.getParentId());
        categoryDTO.setTreeHigh(categoryChildInVO.getTreeHigh());
        categoryDTO.setIsVisible(categoryChildInVO.getIsVisible());
        return categoryDTO;
    }


    /**
     * 根据店铺id获取店铺类目根节点
     */
    @ApiOperation(value = "根据店铺id获取店铺类目根节点", notes = "前端分类页，获取根类目")
    @PostMapping("getRootCategoryWithNologin")
    @ResponseBody
    public BasicResult<CategoryOutDTO> getRootCategoryWithNologin(@ApiParam(value = "入参", required = true) @RequestBody CategoryInDTO categoryInDTO){

        // Only storeId is copied into a fresh DTO; a null body or a missing storeId ends in the
        // exception below.
        CategoryInDTO param = new CategoryInDTO();
        if(categoryInDTO != null && categoryInDTO.getStoreId() !=null) {
            param.setStoreId(categoryInDTO.getStoreId());
        }else{
            throw OdyExceptionFactory.businessException("105033");
        }

        CategoryOutDTO result = new CategoryOutDTO();
        RootCategoryVO rootCategory = categoryManage.getRootCategory(param.getStoreId());
        if(rootCategory == null){
            // A store without a root category is reported as an error, not as an empty result.
            throw OdyExceptionFactory.businessException("105034");
        }
        // The output is filled field by field; only fullNamePath and name go through locale
        // matching, and every other field is copied as is.
        result.setId(rootCategory.getId());
        result.setCategoryCode(rootCategory.getCategoryCode());
        result.setFirstCategoryId(rootCategory.getFirstCategoryId());
        result.setFullIdPath(rootCategory.getFullIdPath());
        String fullNamePath = MtcLocaleUtils.automatchLocale(new String[]{rootCategory.getFullNamePath(),rootCategory.getFullNamePathLan2()});
        result.setFullNamePath(fullNamePath);
        String name = MtcLocaleUtils.automatchLocale(new String[]{rootCategory.getName(),rootCategory.getNameLan2()});
        result.setName(name);
        result.setIsLeaves(rootCategory.getIsLeaves());
        result.setLevel(rootCategory.getLevel());
        result.setListSort(rootCategory.getListSort());
        result.setParentId(rootCategory.getParentId());
        result.setThirdCode(rootCategory.getThirdCode());
        result.setPictureUrl(rootCategory.getPictureUrl());

        return BasicResult.success(result);


    }

    /**
     * 查询类目根节点
     * @param categoryRootInVO
     * @return
     */
    @ApiOperation(value = "查询类目根节点")
    @ResponseBody
    @PostMapping(value = "/listRootCategory")
    public BasicResult<List<CategoryDTO>> listRootCategory(@ApiParam(value = "入参", required = true) @RequestBody CategoryRootInVO categoryRootInVO) {
        //验证
        validationListRootCategory(categoryRootInVO);
        //构建入参
        CategoryDTO categoryDTO = buildListRootCategory(categoryRootInVO);
        List<CategoryDTO> listRootCategory = categoryManage.listRootCategory(categoryDTO);
        //返回结果拼装
        buildResponseCategoryDTO(listRootCategory);
        return BasicResult.success(listRootCategory);
    }

    /**
     * 验证
     *
     * @param categoryRootInVO
     */
    private void validationListRootCategory(CategoryRootInVO categoryRootInVO) {
        if (categoryRootInVO.getType() == null) {
            throw OdyExceptionFactory.businessException("105035");//请指定分类数据类型
        }
        // Accepts only types 1, 2 and 6.
        if (!Objects.equals(categoryRootInVO.getType(), 1) && !Objects.equals(categoryRootInVO.getType(), 2) && !Objects.equals(categoryRootInVO.getType(), 6)) {
            throw OdyExceptionFactory.businessException("105036");//不支持的类型
        }
        // Type 6 additionally requires a storeId.
        if (Objects.equals(categoryRootInVO.getType(), 6) && categoryRootInVO.getStoreId() == null) {
            throw OdyExceptionFactory.businessException("105037");//请指定店铺id
        }
    }

    /**
     * 构建入参
     * @param categoryRootInVO
     * @return
     */
    private CategoryDTO buildListRootCategory(CategoryRootInVO categoryRootInVO) {
        // Uses the same isVisible mapping, in the same order, as buildListChildrenCategory.
        if (categoryRootInVO.getIsVisible() == null) {
            //默认传可见
            categoryRootInVO.setIsVisible(1);
        }
        if(Objects.equals(categoryRootInVO.getIsVisible(),2)){
            //类目传2，表示查询所有可见或不可见
            categoryRootInVO.setIsVisible(null);
        }
        CategoryDTO categoryDTO = new CategoryDTO();
        // Copies same-named properties, then parentId is forced to 0L after the copy, overriding
        // any value copied from the request, so roots are queried as children of 0.
        BeanUtils.copyProperties(categoryRootInVO, categoryDTO);
        categoryDTO.setParentId(0L);
        return categoryDTO;
    }

    @ApiOperation(value = "根据条件查询所有类目", notes = "根据条件查询所有类目")
    @ResponseBody
    @PostMapping(value = {"/queryCategory"})
    public BasicResult<List<Category130VO>> queryCategory(@ApiParam(value = "入参", required = true) @RequestBody CategoryInDTO categoryInputDTO){
        // No validation is done here; the request body is passed to the manager as received.
        List<Category130VO> res = categoryManage.queryCategory(categoryInputDTO);
        // A null or empty result is replaced with a new empty list, so the data field is never
        // null.
        return BasicResult.successMsgAndData(CollectionUtils.isEmpty(res) ?new ArrayList<>():res);
    }


    @ApiOperation("批量查询店铺的一级分类")
    @PostMapping("batchQueryStoreFirstCategory")
    @ResponseBody
    public BasicResult<List<CategoryPO>> batchQueryStoreFirstCategory(@RequestBody BatchQueryFirstCategoryVO batchQueryFirstCategoryVO){
        // Unlike queryCategory, the manager's result is returned with neither empty-list
        // substitution nor locale matching.
        return BasicResult.successMsgAndData(categoryManage.batchQueryStoreFirstCategory(batchQueryFirstCategoryVO));
    }

    @ApiOperation(value = "查询类目树")
    @PostMapping("listCategoryTree")
    @ResponseBody
    public BasicResult<NewCategoryDTO> listCategoryTree(@ApiParam(value = "入参", required = true) @RequestBody CategoryPO categoryPO){
        // Builds the tree only when the body and its id are both present.
        if(null != categoryPO && null != categoryPO.getId()) {
            return BasicResult.success(categoryManage.getWholeCategoryTree(categoryPO));
        }
        // Thrown for a null body or a null id.
        throw OdyExceptionFactory.businessException("100007");//类目主键id不能为空

    }

}
