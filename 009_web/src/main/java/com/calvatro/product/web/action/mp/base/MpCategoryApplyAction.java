/*
 * Handles deprecated merchant category-qualification applications under /{type}/mp/categoryApply:
 * creating them in bulk, listing, viewing, deleting, auditing and counting them. Creation turns
 * each submitted category into an application. Its buckle point is found by walking the category's
 * id path from the category itself upward through CategoryManage, and the batch is then saved in
 * one call to CategoryApplyManage. Audit-side listing and counting are limited to the merchant ids
 * in the session and return empty or zero when the session has none, while the merchant-side
 * listing requires an explicit merchant id.
 */
package com.calvatro.product.web.action.mp.base;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.base.CategoryApplyManage;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.mp.base.CategoryApplyPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Deprecated
@Api(value = "MpCategoryApplyAction", tags = "MpCategoryApplyAction")
@RequestMapping("/{type}/mp/categoryApply")
@Controller
public class MpCategoryApplyAction  {

    @Autowired
    private CategoryManage categoryManage;
    @Autowired
    private CategoryApplyManage categoryApplyManage;


    @ApiOperation(value = "批量新增类目资质申请")
    @PostMapping("applyCategory")
    @ResponseBody
    public BasicResult applyCategory(@ApiParam(value = "入参", required = true) @RequestBody List<CategoryPO> categoryList) {
        // A null or empty list is rejected with business error 100062 before anything is built.
        if(CollectionUtils.isEmpty(categoryList)){
           throw OdyExceptionFactory.businessException("100062");
        }
        List<CategoryApplyPO> categoryApplyList = new ArrayList<>();
        for(CategoryPO po : categoryList) {
            CategoryApplyPO categoryApply = new CategoryApplyPO();
            // The buckle point is looked up separately for each category, so a batch of n
            // categories makes n calls to getCategoryByIds.
            categoryApply.setBucklePoint(getCategoryBucklePoint(po));
            categoryApply.setMerchantId(po.getMerchantId());
            categoryApply.setCategoryId(po.getId());
            // Every new application starts with status 1.
            categoryApply.setStatus(1);
            categoryApplyList.add(categoryApply);
        }
        // All applications are saved in one batch call after the loop, so nothing is saved if
        // building any of them throws.
        categoryApplyManage.batchSaveCategoryApplyWithTx(categoryApplyList);
        return BasicResult.success();
    }

    // 从当前类目沿路径向上查找，取第一个设置了扣点的类目，直到顶级类目为止
    private BigDecimal getCategoryBucklePoint(CategoryPO category){
        // fullIdPath must be a non-null string of numeric ids joined by >, whose last id is the
        // current category; a non-numeric segment makes Long.parseLong throw.
        String fullIdPath = category.getFullIdPath();
        List<Long> categoryIds = new ArrayList<>();
        String [] split = fullIdPath.split(">");
        for (String aSplit : split) {
            Long s = Long.parseLong(aSplit);
            categoryIds.add(s);
        }
     List<CategoryPO> categoryList = categoryManage.getCategoryByIds(categoryIds);
     // All ids on the path are fetched in one call and indexed by id, and if the same id comes
     // back twice the later entry wins.
     Map<Long, CategoryPO> categoryPoMap = categoryList.stream().collect(Collectors.toMap(CategoryPO::getId, Function.identity(), (v1, v2) -> v2));
     // Reversing puts the current category first, so the loop walks from the category toward the
     // root.
     Collections.reverse(categoryIds);
        for (Long categoryId : categoryIds) {
            // An id with no matching category in the lookup is skipped and does not end the
            // search.
            CategoryPO item = categoryPoMap.get(categoryId);
            // Example: path 1>5>12 is checked as 12, then 5, then 1; if 12 has no point and 5 has
            // one, 5's point is returned and 1 is never examined.
            if (item != null && null!=item.getBucklePoint()) {
                return item.getBucklePoint();
            }else if(item != null && Objects.equals(0L,item.getParentId())){
                return item.getBucklePoint();
            }
        }
        // Null when no category on the path has a point and none has parentId 0.
        return null;
    }
    @ApiOperation(value = "类目资质申请列表")
    @PostMapping("listCategoryApply")
    @ResponseBody
    public BasicResult<List<CategoryApplyVO>> listCategoryApply(@ApiParam(value = "入参", required = true) @RequestBody CategoryApplyVO categoryApplyVO){
        // The merchant-side list requires a merchant id and fails with business error 100173
        // without one.
        if(null == categoryApplyVO || null == categoryApplyVO.getMerchantId()){
            throw OdyExceptionFactory.businessException("100173");
        }
        List<CategoryApplyVO> resultList = categoryApplyManage.listCategoryApply(categoryApplyVO);
        // A null or empty result becomes an empty list, so the response data is never null.
        if(CollectionUtils.isEmpty(resultList)){
            return BasicResult.success(Collections.emptyList());
        }
        return BasicResult.success(resultList);
    }

    @ApiOperation(value = "删除类目资质申请")
    @PostMapping("deleteCategoryApply")
    @ResponseBody
    public BasicResult deleteCategoryApply(@ApiParam(value = "入参", required = true) @RequestBody CategoryApplyPO categoryApply){
        // Only the id from the body is used.
        categoryApplyManage.deleteCategoryApply(categoryApply.getId());
        return BasicResult.success();
    }

    @ApiOperation(value = "类目资质审核列表")
    @PostMapping("listCategoryAudit")
    @ResponseBody
    public BasicResult<PageResult<CategoryApplyVO>> listCategoryAudit(@ApiParam(value = "入参", required = true) @RequestBody CategoryApplyVO categoryApplyVO){
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        // Without merchant ids in the session, an empty page with total 0 is returned and the
        // manage layer is not queried.
        if(CollectionUtils.isEmpty(merchantIds)){
            return BasicResult.success(new PageResult<>(Collections.emptyList(),0));
        }
        // Overwrites authMerchantIds on the caller's body so the page is limited to the session's
        // merchants.
        categoryApplyVO.setAuthMerchantIds(merchantIds);
        PageResult<CategoryApplyVO> resultList = categoryApplyManage.listCategoryApplyByPage(categoryApplyVO);
        return BasicResult.success(resultList);
    }

    @ApiOperation(value = "类目资质审核")
    @PostMapping("auditCategoryApply")
    @ResponseBody
    public BasicResult auditCategoryApply(@ApiParam(value = "入参", required = true) @RequestBody CategoryApplyVO categoryApplyVO){
        // At least one application id is required; a null body or an empty id list gives business
        // error 100062.
        if( null == categoryApplyVO || CollectionUtils.isEmpty(categoryApplyVO.getCategoryApplyIds())){
            throw OdyExceptionFactory.businessException("100062");
        }
        categoryApplyManage.batchAuditApplyWithTx(categoryApplyVO);
        return BasicResult.success();
    }

    @ApiOperation(value = "类目资质申请详情页")
    @PostMapping("getCategoryApplyInfoById")
    @ResponseBody
    public BasicResult<CategoryApplyVO> getCategoryApplyInfoById(@ApiParam(value = "入参", required = true) @RequestBody CategoryApplyVO categoryApplyVO){
        // A null body or a missing id gives business error 100062.
        if(null == categoryApplyVO || null == categoryApplyVO.getId()){
            throw OdyExceptionFactory.businessException("100062");
        }
        return BasicResult.success(categoryApplyManage.getCategoryApplyInfoById(categoryApplyVO.getId()));
    }

    @ApiOperation(value = "类目资质申请详情页-申请类目树展示")
    @PostMapping("getCategoryApplyTree")
    @ResponseBody
    public BasicResult<List<CategoryPO>> getCategoryApplyTree(@ApiParam(value = "入参", required = true) @RequestBody CategoryPO category){
        // The tree is built from the category in the body, which must carry an id or the call
        // fails with business error 100062.
        if(null == category || null == category.getId()){
            throw OdyExceptionFactory.businessException("100062");
        }
        return BasicResult.success(categoryManage.getCategoryApplyTree(category));
    }
    @ApiOperation(value = "查询待审核的商家类目资质数量")
    @PostMapping("countCategoryApplyByStatus")
    @ResponseBody
    public BasicResult<Integer> countCategoryApplyByStatus(@ApiParam(value = "入参", required = true) @RequestBody CategoryApplyVO categoryApplyVO){
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        if(CollectionUtils.isEmpty(merchantIds)){
            // With no merchant ids in the session the count is 0 and no query runs.
            return BasicResult.success(0);
        }
        categoryApplyVO.setAuthMerchantIds(merchantIds);
        // An omitted status defaults to MpCommonConstant.YES, so a body without one counts
        // applications in that status.
        if (categoryApplyVO.getStatus() == null){
            categoryApplyVO.setStatus(MpCommonConstant.YES);
        }
        return BasicResult.success(categoryApplyManage.countCategoryApplyByStatus(categoryApplyVO));
    }

}
