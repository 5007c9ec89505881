/*
 * Answers category queries over the SOA interface and passes one batch save through to the manage
 * layer. Each public method checks its request, fetches category rows through CategoryManage or
 * CategoryMapper, reshapes them into output objects and wraps them in an OutputDTO. Bad input is
 * reported two ways: some methods throw business exceptions with numeric codes, others return a
 * failed OutputDTO with code "-1". Per-store category lists are cached in Redis under a key built
 * from a fixed segment and the store id. Store trees are assembled in memory by matching each
 * row's parent id to a node's category id. The three injected collaborators are the only fields.
 */
package com.calvatro.product.api.service.base.impl;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.api.common.DataTranUtil;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.dto.NewCategoryDTO;
import com.calvatro.product.model.dto.mp.CategoryInDTO;
import com.calvatro.product.model.dto.mp.CategoryOutDTO;
import com.calvatro.product.model.dto.mp.RootCategoryVO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.base.Category130VO;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import ody.soa.constant.CommonConstant;
import ody.soa.product.CategoryReadService;
import ody.soa.product.request.CategoryApplyPORequest;
import ody.soa.product.request.CategoryByIdListRequest;
import ody.soa.product.request.CategoryByStoreIdRequest;
import ody.soa.product.request.CategoryGetCategoryByIdRequest;
import ody.soa.product.request.CategoryGetRootCategoryWithNologinRequest;
import ody.soa.product.request.CategoryListAllCategoryRequest;
import ody.soa.product.request.CategoryListChildrenCategoryRequest;
import ody.soa.product.request.CategoryListGrantCategoryByParamRequest;
import ody.soa.product.request.CategoryListRootCategoryByParamRequest;
import ody.soa.product.request.CategoryListRootCategoryRequest;
import ody.soa.product.request.CategoryRequest;
import ody.soa.product.request.CategoryTreeByStoreIdRequest;
import ody.soa.product.request.StoreCategoryListByStoreIdRequest;
import ody.soa.product.response.CategoryApplyPOResponse;
import ody.soa.product.response.CategoryByStoreIdResponse;
import ody.soa.product.response.CategoryGetCategoryByIdResponse;
import ody.soa.product.response.CategoryGetRootCategoryWithNologinResponse;
import ody.soa.product.response.CategoryListAllCategoryResponse;
import ody.soa.product.response.CategoryListChildrenCategoryResponse;
import ody.soa.product.response.CategoryListGrantCategoryByParamResponse;
import ody.soa.product.response.CategoryListRootCategoryByParamResponse;
import ody.soa.product.response.CategoryListRootCategoryResponse;
import ody.soa.product.response.CategoryResponse;
import ody.soa.product.response.CategoryTreeByStoreIdResponse;
import ody.soa.product.response.ShopCategoryListByStoreIdResponse;
import ody.soa.util.DeepCopier;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered both as the SOA provider of CategoryReadService and as the Spring bean named
 * categoryReadService.
 */
@SoaServiceRegister(interfaceClass = CategoryReadService.class)
@Service("categoryReadService")
public class CategoryReadServiceImpl implements CategoryReadService {

    /**
     * Runs most of the category queries; the methods here only validate input and convert what it
     * returns.
     */
    @Autowired
    private CategoryManage categoryManage;
    /**
     * Used only by getCategoryByStoreId to cache per-store category lists.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;
    /**
     * Used directly by the store-based queries instead of going through the manage layer.
     */
    @Autowired
    private CategoryMapper categoryMapper;

    /**
     * 描述 ：查询某类目下的子目录
     * 输入：包含 父级类目+是否可见+树型 ---IsVisibleEnum
     * @param inputDTO
     * @return
	 */
	@Override
	public OutputDTO<List<CategoryListChildrenCategoryResponse>> listChildrenCategory( InputDTO<CategoryListChildrenCategoryRequest> inputDTO) {
		CategoryListChildrenCategoryRequest data = inputDTO.getData();
		// A missing body or parent id is refused with code 105072 before any query runs.
		if (null == data || null == data.getParentId()) {
			throw OdyExceptionFactory.businessException("105072");
		}
		// A zero parent id gets its own code, 105073; elsewhere in this class a parent id of 0
		// marks top-level categories.
		if (Objects.equals(data.getParentId(), 0L)) {
			throw OdyExceptionFactory.businessException("105073");
		}
		// Visibility, tree height and type are passed on unchecked, so null values reach the
		// manage layer as they are.
		List<CategoryPO> queryList = categoryManage.listChildrenCategory(data.getParentId(), data.getIsVisible(), data.getTreeHigh(), data.getType());
        // Never null: an empty list stands in when conversion yields null, so DeepCopier always
        // receives a list.
        List<CategoryOutDTO> result= assemblyCategoryOutList(queryList);
		return OutputUtil.success(DeepCopier.copy(result, CategoryListChildrenCategoryResponse.class));
	}

    /**
     *  描述 ：查询授权的类目
     *输入：包含 商家id-----
     * @param inputDTO
     * @return
	 */
	@Override
	public OutputDTO<List<CategoryListGrantCategoryByParamResponse>> listGrantCategoryByParam(InputDTO<CategoryListGrantCategoryByParamRequest> inputDTO) {
		CategoryListGrantCategoryByParamRequest categoryInDTO = inputDTO.getData();
		// Only the body and the merchant id are checked; visibility is optional.
		if (categoryInDTO==null ||categoryInDTO.getMerchantId() == null) {
			throw OdyExceptionFactory.businessException("105063");
		}
		// The manage query takes a list of merchant ids, so the single id is wrapped in a
		// one-element list.
		List<Long> merchantIds = new ArrayList<>();
		merchantIds.add(categoryInDTO.getMerchantId());
		List<CategoryPO> categoryList = categoryManage.listGrantCategoryByParam(merchantIds,categoryInDTO.getIsVisible());
		DataTranUtil.assemblyCategoryOutList(categoryList);
		// The response is copied straight from the CategoryPO list rather than from converted
		// output DTOs.
		return OutputUtil.success(DeepCopier.copy(categoryList,CategoryListGrantCategoryByParamResponse.class));
	}

    /**
     *查询所有子节点（包含自己）（中台）
     *输入：类目 ---IsVisibleEnum
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<List<CategoryListRootCategoryResponse>> listRootCategory(InputDTO<CategoryListRootCategoryRequest> inputDTO) {
        // The type is mandatory; it selects which kind of root list the manage layer builds.
        if (null == inputDTO || null == inputDTO.getData() || null == inputDTO.getData().getType()) {
            throw OdyExceptionFactory.businessException("105025");
        }
        // Only types 1 to 4 are accepted, so a type of 5 fails with 105074.
        if (1 != inputDTO.getData().getType() && 2 != inputDTO.getData().getType() && 3 != inputDTO.getData().getType() && 4 != inputDTO.getData().getType()) {
            throw OdyExceptionFactory.businessException("105074");
        }
        // Types 3 and 4 also need a merchant id; types 1 and 2 may leave it null.
        if ((Objects.equals(inputDTO.getData().getType(), 4) || Objects.equals(inputDTO.getData().getType(), 3)) && null == inputDTO.getData().getMerchantId()) {
            throw OdyExceptionFactory.businessException("105075");
        }
        // Store id and visibility are optional and passed through, null or not.
        List<CategoryPO> queryList =categoryManage.listRootCategoryByParam(inputDTO.getData().getType(), inputDTO.getData().getMerchantId(), inputDTO.getData().getStoreId(),inputDTO.getData().getIsVisible());
        List<CategoryOutDTO> result= assemblyCategoryOutList(queryList);
        return OutputUtil.success(DeepCopier.copy(result,CategoryListRootCategoryResponse.class));
    }

    /**
     * 查询所有子节点（包含自己）（微服务）
     *输入：一级类目id + 层级 + 是否可见 ---IsVisibleEnum
     *条件是一级id必填,其余选填
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<List<CategoryListRootCategoryByParamResponse>> listRootCategoryByParam(InputDTO<CategoryListRootCategoryByParamRequest> inputDTO) {
        // Only the first-category id is required; level and visibility may be null.
        if (null == inputDTO || null == inputDTO.getData() || null == inputDTO.getData().getFirstCategoryId()) {
            throw OdyExceptionFactory.businessException("105076");
        }
        // Three-argument overload of the manage method, keyed on the first-category id rather than
        // on a type.
        List<CategoryPO> queryList =categoryManage.listRootCategoryByParam(inputDTO.getData().getFirstCategoryId(), inputDTO.getData().getLevel(),inputDTO.getData().getIsVisible());
        List<CategoryOutDTO> result= assemblyCategoryOutList(queryList);
        return OutputUtil.success(DeepCopier.copy(result,CategoryListRootCategoryByParamResponse.class));
    }

    /**查询所有子节点（包含自己）和授权商家列表— 所有授权商家都有子节点
     * 输入：一级类目id + 授权商家列表
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<List<CategoryListAllCategoryResponse>> listAllCategory(InputDTO<CategoryListAllCategoryRequest> inputDTO) {
        // Sets the company id in SystemContext to the shared constant before validation, so it is
        // already set even if the check below throws.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // Only the first-category id is checked; the merchant id list may be null or empty when it
        // reaches the manage layer.
        checklistAllCategoryParam(inputDTO);
        List<CategoryPO> queryList =categoryManage.listAllCategory(inputDTO.getData().getFirstCategoryId(),inputDTO.getData().getMerchantIds());
        List<CategoryOutDTO> result= assemblyCategoryOutList(queryList);
        return OutputUtil.success(DeepCopier.copy(result,CategoryListAllCategoryResponse.class));

    }

    /**
     * Expects inputDTO and its data to be present; it checks nothing but the first-category id.
     */
    private void checklistAllCategoryParam(InputDTO<CategoryListAllCategoryRequest> inputDTO) {
        if (null == inputDTO.getData().getFirstCategoryId()) {
            throw OdyExceptionFactory.businessException("105077");
        }
    }
	/**
	 * 描述：查询某一类目的信息  Long
	 * 输入：包含 类目id
	 * @param inputDTO
	 * @return
	 */
	@Override
	public OutputDTO<CategoryGetCategoryByIdResponse> getCategoryById(InputDTO<CategoryGetCategoryByIdRequest> inputDTO) {
		CategoryGetCategoryByIdRequest categoryInDTO = inputDTO.getData();
		// The id is required; the body itself is read without a null check.
		if (categoryInDTO.getId() == null) {
			throw OdyExceptionFactory.businessException("105078");
		}
		CategoryPO category = categoryManage.getCategoryById(categoryInDTO.getId());
		// An unknown id is not an error: the call succeeds with no payload.
		if (category == null) {
			return OutputUtil.success();
		}
        // Goes through the field-by-field copy below, unlike getCategoryByIdList, which copies
        // properties by name.
        CategoryOutDTO result=assemblyCategoryOutDTO(category);
		return new CategoryGetCategoryByIdResponse().copyFrom(result).toOutputDTO();

	}

    /**
     * 根据ID查询类目列表(最多100)
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<List<CategoryGetCategoryByIdResponse>> getCategoryByIdList(InputDTO<CategoryByIdListRequest> inputDTO) {
        // Empty or missing id lists fail with "-1" instead of throwing.
        if (inputDTO == null || inputDTO.getData() == null || CollectionUtils.isEmpty(inputDTO.getData().getCategoryIds())) {
            return OutputUtil.fail("-1","入参不能为空");
        }

        // At most 100 ids per call; a list of 101 is refused before any query runs.
        if(inputDTO.getData().getCategoryIds().size() > 100){
            return OutputUtil.fail("-1","类目id数量不能大于100");
        }
        List<CategoryPO> categoryList = categoryManage.getCategoryByIdList(inputDTO.getData().getCategoryIds());
        // No matches yields a successful empty list rather than a failure.
        if(CollectionUtils.isEmpty(categoryList)){
            return OutputUtil.success(Lists.newArrayList());
        }

        List<CategoryGetCategoryByIdResponse> result = Lists.newArrayList();
        for(CategoryPO category : categoryList){
            CategoryGetCategoryByIdResponse response = new CategoryGetCategoryByIdResponse();
            // BeanUtils copies every property whose name and type match between the PO and the
            // response.
            BeanUtils.copyProperties(category, response);
            result.add(response);
        }
        return OutputUtil.success(result);
    }

    /**
     * 获取类目信息
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<List<CategoryByStoreIdResponse>> getCategoryByStoreId(InputDTO<CategoryByStoreIdRequest> inputDTO) {
        // Only the store id is required.
        if (inputDTO == null || inputDTO.getData() == null || Objects.isNull(inputDTO.getData().getStoreId())) {
            return OutputUtil.fail("-1","入参不能为空");
        }
        Long storeId = inputDTO.getData().getStoreId();
        List<Category130VO> voList =Lists.newArrayList();
        StringBuilder key = new StringBuilder();
        // The key has a fixed middle segment, so store 42 maps to "category:3:42".
        key.append("category:").append(3)
                .append(":")
                .append(storeId);
        // On a hit the cached object is cast to a list and re-sorted by listSort; on a miss the
        // mapper's order is returned unsorted.
        Object obj = redisCacheProxy.get(key.toString());
        if (null != obj) {
            voList =  categorysSort((List<Category130VO>) obj);
        } else {
            voList = categoryMapper.getCategoryByStoreId(storeId);
            // A null result is not cached, so the next call queries again; an empty list is
            // cached.
            if (null != voList) {
                redisCacheProxy.put(key.toString(), voList,
                        1440);
            }
        }
        return OutputUtil.success(DeepCopier.copy(voList,CategoryByStoreIdResponse.class));
    }

    /**
     *获取类目信息
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<List<CategoryTreeByStoreIdResponse>> getCategoryTreeByStoreId(InputDTO<CategoryTreeByStoreIdRequest> inputDTO) {
        // Both the store id and the row limit are required.
        if (inputDTO == null || inputDTO.getData() == null || Objects.isNull(inputDTO.getData().getStoreId()) ||  Objects.isNull(inputDTO.getData().getMax())) {
            return OutputUtil.fail("-1","入参不能为空");
        }
        Long storeId = inputDTO.getData().getStoreId();
        Integer max = inputDTO.getData().getMax();
        //判断下类目条数是否超过传入的max条
        Integer count = categoryMapper.countByStoreId(storeId);
        //超过
        if(count > max){
            // Only a count above max fails; with max 50, a store holding exactly 50 categories
            // still gets its tree.
            return OutputUtil.fail("-1","类目条数超过最大限制");
        }else {
            //把类目数据拿出来按照树型排列放入list里
            List<Category130VO> vos = categoryMapper.getCategoryByStoreId(storeId);
            // The flat rows are copied into response objects first, so the tree is built on the
            // response type.
            List<CategoryTreeByStoreIdResponse> responseList = DeepCopier.copy(vos,CategoryTreeByStoreIdResponse.class);

            // Top-level nodes are the rows whose parent id is 0.
            List<CategoryTreeByStoreIdResponse> firstList = responseList.stream().
                    filter(x -> Objects.equals(x.getParentId(),0L)).collect(Collectors.toList());
            //把一级从list里删除
            responseList.removeAll(firstList);
            // Only the first top-level node is expanded; any further top-level nodes are returned
            // with childs left unset.
            if (!firstList.isEmpty()) {
                buildTree(firstList.get(0),responseList);
            }
            // The list holds only top-level nodes; descendants hang under childs.
            return OutputUtil.success(firstList);
        }
    }

    /** 查询店铺分类
     * @param inputDTO
     * @return*/
    @Override
    public OutputDTO<ShopCategoryListByStoreIdResponse> getShopCategoryListByStoreId(InputDTO<StoreCategoryListByStoreIdRequest> inputDTO) {
        // Falls back to the shared company id when the session has none, before validation.
        if (SessionHelper.getCompanyId() == null) {
            SessionHelper.setCompanyId(ody.soa.util.CommonConstant.COMPANY_ID);
        }
        if (inputDTO == null || inputDTO.getData()==null|| Objects.isNull(inputDTO.getData().getStoreId())) {
            return OutputUtil.fail("-1", "入参不能为空");
        }
        // Any rows at all are enough; only the first row is used below.
        List<CategoryPO>  categoryPOS = categoryMapper.queryStoreCategoryTreeId(inputDTO.getData().getStoreId());
        if (CollectionUtils.isEmpty(categoryPOS)) {
            return OutputUtil.fail("-1", "无店铺分类");
        }
        // The first row is handed to the manage layer as the start of the whole tree.
        NewCategoryDTO response = categoryManage.getWholeCategoryTree(categoryPOS.get(0));
        return OutputUtil.success(DeepCopier.copy(response, ShopCategoryListByStoreIdResponse.class));
    }

    //建树
    private CategoryTreeByStoreIdResponse buildTree(CategoryTreeByStoreIdResponse node,List<CategoryTreeByStoreIdResponse> nodes){

        // Scans the whole flat list for each node, so n rows cost about n squared comparisons; it
        // relies on the data having no parent cycles.
        List<CategoryTreeByStoreIdResponse> children = new ArrayList<>();
        nodes.forEach(category -> {
            // Each row's parent id must be non-null here. With root 1 and rows 2 (parent 1) and 3
            // (parent 2), node 1 gets [2] and node 2 gets [3].
            if (category.getParentId().equals(node.getCategoryId())){
                children.add(buildTree(category,nodes));
            }
        });
        // Leaves get an empty list, never null.
        node.setChilds(children);
        return node;
    }

    /**
     * Copies fourteen fields one by one; any other PO field is dropped from the output.
     */
    private CategoryOutDTO assemblyCategoryOutDTO(CategoryPO category) {
        CategoryOutDTO categoryOutDTO=new CategoryOutDTO();

        categoryOutDTO.setId(category.getId());
        categoryOutDTO.setCategoryCode(category.getCategoryCode());
        categoryOutDTO.setFirstCategoryId(category.getFirstCategoryId());
        categoryOutDTO.setFullIdPath(category.getFullIdPath());
        categoryOutDTO.setFullNamePath(category.getFullNamePath());
        categoryOutDTO.setName(category.getName());
        categoryOutDTO.setIsLeaves(category.getIsLeaves());
        categoryOutDTO.setIsVisible(category.getIsVisible());
        categoryOutDTO.setLevel(category.getLevel());
        categoryOutDTO.setListSort(category.getListSort());
        categoryOutDTO.setParentId(category.getParentId());
        categoryOutDTO.setThirdCode(category.getThirdCode());
        categoryOutDTO.setPictureUrl(category.getPictureUrl());
        categoryOutDTO.setIsHighlight(category.getIsHighlight());
        return categoryOutDTO;
    }

    private List<CategoryOutDTO> assemblyCategoryOutList(List<CategoryPO> categoryList) {
        // A null conversion result is replaced by an immutable empty list, so callers never copy
        // null.
        List<CategoryOutDTO> categoryOutList= DataTranUtil.getCategoryOutList(categoryList);
        if(null !=categoryOutList){
            return categoryOutList;
        }
        return Collections.emptyList();

    }

    /**
     * 微服务获取根类目信息
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<CategoryGetRootCategoryWithNologinResponse> getRootCategoryWithNologin(InputDTO<CategoryGetRootCategoryWithNologinRequest> inputDTO) {
        // Only the store id is carried in this input object.
        CategoryInDTO param = new CategoryInDTO();
        // A missing store id throws 105033, and a store without a root category throws 105034.
        if(inputDTO == null || inputDTO.getData() == null || inputDTO.getData().getStoreId() == null){
            throw OdyExceptionFactory.businessException("105033");
        }
        param.setStoreId(inputDTO.getData().getStoreId());
        CategoryOutDTO result=new CategoryOutDTO();
        RootCategoryVO rootCategory = categoryManage.getRootCategory(param.getStoreId());
        if (rootCategory==null) {
            throw OdyExceptionFactory.businessException("105034");
        }
        result.setId(rootCategory.getId());
        result.setCategoryCode(rootCategory.getCategoryCode());
        result.setFirstCategoryId(rootCategory.getFirstCategoryId());
        result.setFullIdPath(rootCategory.getFullIdPath());
        String fullNamePath = MtcLocaleUtils.automatchLocale(new String[]{rootCategory.getFullNamePath(),rootCategory.getFullNamePathLan2()});
        result.setFullNamePath(fullNamePath);
        String name = MtcLocaleUtils.automatchLocale(new String[]{rootCategory.getName(),rootCategory.getNameLan2()});
        result.setName(name);
        // Visibility and highlight are not copied here, unlike in assemblyCategoryOutDTO.
        result.setIsLeaves(rootCategory.getIsLeaves());
        result.setLevel(rootCategory.getLevel());
        result.setListSort(rootCategory.getListSort());
        result.setParentId(rootCategory.getParentId());
        result.setThirdCode(rootCategory.getThirdCode());
        result.setPictureUrl(rootCategory.getPictureUrl());
        return new CategoryGetRootCategoryWithNologinResponse().copyFrom(result).toOutputDTO();
    }


    @Override
    public OutputDTO<List<CategoryResponse>> listParentCategories(InputDTO<CategoryRequest> categoryInputDTO) {
        // The request is ignored; the manage layer's list is returned unchanged.
        List<CategoryResponse> list = categoryManage.listParentCategories();
        return SoaUtil.resultSucess(list);
    }


    @Override
    public OutputDTO<CategoryApplyPOResponse> batchSaveCategoryApplyWithTx(InputDTO<List<CategoryApplyPORequest>> categoryInputDTO) {
        // The list is passed on unchecked; the manage layer does the saving.
        List<CategoryApplyPORequest> data= categoryInputDTO.getData();
        categoryManage.batchSaveCategoryApplyWithTx(data);
        // On success the payload is an empty response object.
        return SoaUtil.resultSucess(new CategoryApplyPOResponse());
    }

    /**
     * 按listSort升序
     */
    private List<Category130VO> categorysSort(List<Category130VO> categorys){
        // Null or empty input is returned unchanged, not replaced with a new list.
        if(categorys == null || categorys.size() == 0){
            return categorys;
        }
        // Sorts in place, so on a cache hit the cached list object itself is reordered.
        Collections.sort(categorys,new Comparator<Category130VO>() {
            @Override
            public int compare(Category130VO o1, Category130VO o2) {
                // Both listSort values must be non-null; with 3 and 7 the result is -4, so 3 comes
                // first.
                return o1.getListSort()-o2.getListSort();
            }
        });
        return categorys;
    }
}
