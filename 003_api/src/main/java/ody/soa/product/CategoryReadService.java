/*
 * Declares category reads plus one batch save. Each takes a request wrapped in an InputDTO and
 * answers an OutputDTO. Most answer a List of rows, while getCategoryById,
 * getShopCategoryListByStoreId, getRootCategoryWithNologin and batchSaveCategoryApplyWithTx each
 * answer one object. No call here answers a PageResponse.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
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

public interface CategoryReadService {

    OutputDTO<List<CategoryListChildrenCategoryResponse>> listChildrenCategory(InputDTO<CategoryListChildrenCategoryRequest> inputDTO);

    OutputDTO<List<CategoryListGrantCategoryByParamResponse>> listGrantCategoryByParam(InputDTO<CategoryListGrantCategoryByParamRequest> inputDTO);

    OutputDTO<List<CategoryListRootCategoryResponse>> listRootCategory(InputDTO<CategoryListRootCategoryRequest> inputDTO);

    OutputDTO<List<CategoryListRootCategoryByParamResponse>> listRootCategoryByParam(InputDTO<CategoryListRootCategoryByParamRequest> inputDTO);

    OutputDTO<List<CategoryListAllCategoryResponse>> listAllCategory(InputDTO<CategoryListAllCategoryRequest> inputDTO);

    OutputDTO<CategoryGetCategoryByIdResponse> getCategoryById(InputDTO<CategoryGetCategoryByIdRequest> inputDTO);

    /**
     * Takes a CategoryByIdListRequest and answers a List of the same
     * CategoryGetCategoryByIdResponse type that getCategoryById answers singly.
     */
    OutputDTO<List<CategoryGetCategoryByIdResponse>> getCategoryByIdList(InputDTO<CategoryByIdListRequest> inputDTO);

    OutputDTO<List<CategoryByStoreIdResponse>> getCategoryByStoreId(InputDTO<CategoryByStoreIdRequest> inputDTO);

    /**
     * Answers CategoryTreeByStoreIdResponse rows, which are a different type from the
     * CategoryByStoreIdResponse rows of getCategoryByStoreId, even though both request types name
     * StoreId.
     */
    OutputDTO<List<CategoryTreeByStoreIdResponse>> getCategoryTreeByStoreId(InputDTO<CategoryTreeByStoreIdRequest> inputDTO);

    /**
     * The request type is StoreCategoryListByStoreIdRequest, while the answer is a single
     * ShopCategoryListByStoreIdResponse rather than a List.
     */
    OutputDTO<ShopCategoryListByStoreIdResponse> getShopCategoryListByStoreId(InputDTO<StoreCategoryListByStoreIdRequest> inputDTO);

    OutputDTO<CategoryGetRootCategoryWithNologinResponse> getRootCategoryWithNologin(InputDTO<CategoryGetRootCategoryWithNologinRequest> inputDTO);

    /**
     * The parameter is named categoryInputDTO and wraps a plain CategoryRequest; the answer is a
     * List of CategoryResponse.
     */
    OutputDTO<List<CategoryResponse>> listParentCategories(InputDTO<CategoryRequest> categoryInputDTO);

    /**
     * This is the only call here whose input wraps a List. Many CategoryApplyPORequest entries go
     * in together, and one CategoryApplyPOResponse comes back for the whole call.
     */
    OutputDTO<CategoryApplyPOResponse> batchSaveCategoryApplyWithTx(InputDTO<List<CategoryApplyPORequest>> categoryInputDTO);
}
