/*
 * Serves Spring MVC endpoints for merchant category-qualification applications. The class is
 * generic over the application, view and category types, so subclasses under different "{type}"
 * path prefixes can reuse the same handlers. Handlers check the request body and hand the work to
 * CategoryApplyManage for saving, listing, auditing, deleting and counting. CategoryManage
 * supplies category data for the bucklePoint lookup and the tree view. The audit list and the
 * pending count read the merchant ids from the current session, and return an empty page or zero
 * without calling the manager when the session holds none.
 */
package com.calvatro.product.web.action.mp.base;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.base.CategoryApplyManage;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.base.CategoryApplyPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.ListResult;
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

/**
 * 后台商家类目资质审核相关接口
 */
@Api(tags = "后台商家类目资质审核相关接口")
@RequestMapping("/{type}/mp/categoryApply")
@Controller
public abstract class AbstractMpCategoryApplyAction<A extends CategoryApplyPO, V extends CategoryApplyVO, C extends CategoryPO> {

    /**
     * Resolves categories by id for the bucklePoint walk, and builds the tree shown on the
     * application detail page.
     */
    @Autowired
    private CategoryManage categoryManage;

    /**
     * Handles storage, listing, auditing, deletion and counting of applications; most endpoints
     * delegate to it.
     */
    @Autowired
    private CategoryApplyManage categoryApplyManage;

    /**
     * 批量申请类目资质
     */
    @ApiOperation(value = "批量新增类目资质申请", notes = "后台商家申请类目资质时使用")
    @PostMapping(value = "applyCategory")
    @ResponseBody
    public BasicResult applyCategory(@ApiParam(value = "入参", required = true) @RequestBody List<C> categoryList) {
        // A null or empty list is rejected before anything is built, so the batch save is never
        // called with an empty list.
        if (CollectionUtils.isEmpty(categoryList)) {
            throw OdyExceptionFactory.businessException("100062");
        }
        // Each category in the body becomes one new application, so the client must send both id
        // and merchantId on every element.
        List<CategoryApplyPO> categoryApplyList = new ArrayList<>();
        for (C po : categoryList) {
            CategoryApplyPO categoryApply = new CategoryApplyPO();
            // The bucklePoint is looked up separately for each element, which costs one category
            // query per requested category.
            categoryApply.setBucklePoint(getCategoryBucklePoint(po));
            categoryApply.setMerchantId(po.getMerchantId());
            categoryApply.setCategoryId(po.getId());
            // Every new application starts with status 1, whatever the request carries.
            categoryApply.setStatus(1);
            categoryApplyList.add(categoryApply);
        }
        // All applications built above go to the transactional batch save in a single call.
        categoryApplyManage.batchSaveCategoryApplyWithTx(categoryApplyList);
        return BasicResult.success();
    }

    /**
     * 获取当前节点扣点比例，倒序并取最先非空的值
     */
    private BigDecimal getCategoryBucklePoint(C category){
        // fullIdPath is split on ">" into category ids; any segment that is not a number makes
        // Long.parseLong throw NumberFormatException.
        String fullIdPath = category.getFullIdPath();
        List<Long> categoryIds = new ArrayList<>();
        String[] split = fullIdPath.split(">");
        for (String aSplit : split) {
            Long id = Long.parseLong(aSplit);
            categoryIds.add(id);
        }
        List<CategoryPO> categoryList = categoryManage.getCategoryByIds(categoryIds);
        // Categories are keyed by id, keeping the later entry on a duplicate id so toMap does not
        // throw; ids the manager does not return are simply absent from the map.
        Map<Long, CategoryPO> categoryPoMap = categoryList.stream().collect(Collectors.toMap(CategoryPO::getId, Function.identity(),(v1, v2)->v2));
        // Reversing the path makes the nearest node with a bucklePoint win. For example, path
        // "1>5>9" is checked as 9, 5, 1; if 9 has no point and 5 has 0.05, the result is 0.05.
        Collections.reverse(categoryIds);
        for (Long categoryId : categoryIds) {
            CategoryPO item = categoryPoMap.get(categoryId);
            if(item != null && null != item.getBucklePoint()){
                return item.getBucklePoint();
            }
            //为0L且扣点比例为空，返回
            if(item != null && Objects.equals(0L,item.getParentId())){
                return item.getBucklePoint();
            }
        }
        // Also reached when no id on the path resolves to a category that has a point.
        return null;
    }

    /**
     * 类目资质申请list
     */
    @ApiOperation(value = "类目资质申请列表", notes = "后台商家查询类目资质申请列表时使用")
    @PostMapping(value = "listCategoryApply")
    @ResponseBody
    public BasicResult<List<CategoryApplyVO>> listCategoryApply(@ApiParam(value = "入参", required = true) @RequestBody V categoryApplyVO) {
        // Both the body and its merchantId must be present, otherwise a business exception is
        // thrown before any query runs.
        if (null == categoryApplyVO || null == categoryApplyVO.getMerchantId()) {
            throw OdyExceptionFactory.businessException("100173");
        }
        List<CategoryApplyVO> resultList = categoryApplyManage.listCategoryApply(categoryApplyVO);
        // A null or empty manager result is replaced with an empty list, so the data field is not
        // null.
        if (CollectionUtils.isEmpty(resultList)) {
            return BasicResult.success(Collections.emptyList());
        }
        return BasicResult.success(resultList);
    }

    /**
     * 删除类目资质申请
     */
    @ApiOperation(value = "删除类目资质申请", notes = "后台删除商家类目资质申请")
    @PostMapping(value = "deleteCategoryApply")
    @ResponseBody
    public BasicResult deleteCategoryApply(@ApiParam(value = "入参", required = true) @RequestBody A categoryApply) {
        // Only the id is read from the body; every other field is ignored.
        categoryApplyManage.deleteCategoryApply(categoryApply.getId());
        return BasicResult.success();
    }

    /**
     * 类目审核list
     */
    @ApiOperation(value = "类目资质审核列表", notes = "后台分页查询商家类目资质审核时使用")
    @PostMapping(value = "listCategoryAudit")
    @ResponseBody
    public BasicResult<PageResult<CategoryApplyVO>> listCategoryAudit(@ApiParam(value = "入参", required = true) @RequestBody V categoryApplyVO) {
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        // With no merchants in the session, an empty page with total 0 is returned and the manager
        // is not called.
        if(CollectionUtils.isEmpty(merchantIds)){
            return BasicResult.success(new PageResult<>(Collections.emptyList(), 0));
        }
        // The session's merchant ids replace any authMerchantIds sent by the client, so the filter
        // comes from the session and not from the request.
        categoryApplyVO.setAuthMerchantIds(merchantIds);
        PageResult<CategoryApplyVO> resultList = categoryApplyManage.listCategoryApplyByPage(categoryApplyVO);
        return BasicResult.success(resultList);
    }

    @ApiOperation(value = "类目资质审核tab数据页统计")
    @PostMapping("/countCategoryAuditByStatus")
    @ResponseBody
    public ListResult<Map<Integer, Integer>> countMerchantProductStatusList(@RequestBody V categoryApplyVO) throws Exception {
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        categoryApplyVO.setAuthMerchantIds(merchantIds);
        return ListResult.ok(new ArrayList<>());
    }

    /**
     * 审核类目资质
     */
    @ApiOperation(value = "审核类目资质", notes = "后台商家类目资质审核时使用")
    @PostMapping(value = "auditCategoryApply")
    @ResponseBody
    public BasicResult auditCategoryApply(@ApiParam(value = "入参", required = true) @RequestBody V categoryApplyVO) {
        // At least one application id is required. The whole view, including any audit fields it
        // carries, goes to the transactional batch audit.
        if (null == categoryApplyVO || CollectionUtils.isEmpty(categoryApplyVO.getCategoryApplyIds())) {
            throw OdyExceptionFactory.businessException("100062");
        }
        categoryApplyManage.batchAuditApplyWithTx(categoryApplyVO);
        return BasicResult.success();
    }

    /**
     * 类目资质申请详情页
     */
    @ApiOperation(value = "类目资质申请详情页", notes = "后台商家类目资质查看详情时使用")
    @PostMapping(value = "getCategoryApplyInfoById")
    @ResponseBody
    public BasicResult<CategoryApplyVO> getCategoryApplyInfoById(@ApiParam(value = "入参", required = true) @RequestBody V categoryApplyVO) {
        // Only the id is checked and used to load the detail.
        if (null == categoryApplyVO || null == categoryApplyVO.getId()) {
            throw OdyExceptionFactory.businessException("100062");
        }
        return BasicResult.success(categoryApplyManage.getCategoryApplyInfoById(categoryApplyVO.getId()));
    }

    /**
     * 类目资质申请详情页-申请类目树展示
     */
    @ApiOperation(value = "类目资质申请详情页-申请类目树展示", notes = "类目资质申请详情页-申请类目树展示")
    @PostMapping(value = "getCategoryApplyTree")
    @ResponseBody
    public BasicResult<List<CategoryPO>> getCategoryApplyTree(@ApiParam(value = "入参", required = true) @RequestBody C category) {
        // Only the id is checked, but the whole category object is passed to the tree builder.
        if (null == category || null == category.getId()) {
            throw OdyExceptionFactory.businessException("100062");
        }
        return BasicResult.success(categoryManage.getCategoryApplyTree(category));
    }

    /**
     * 查询待审核的商家类目资质数量
     */
    @ApiOperation(value = "查询待审核的商家类目资质数量", notes = "查询待审核的商家类目资质数量")
    @PostMapping(value = "countCategoryApplyByStatus")
    @ResponseBody
    public BasicResult<Integer> countCategoryApplyByStatus(@ApiParam(value = "入参", required = true) @RequestBody V categoryApplyVO) {
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        // Same session scoping as the audit list: zero when the session has no merchants,
        // otherwise a count filtered by the session's merchant ids, which override the request's
        // own.
        if(CollectionUtils.isEmpty(merchantIds)){
            return BasicResult.success(0);
        }
        categoryApplyVO.setAuthMerchantIds(merchantIds);
        return BasicResult.success(categoryApplyManage.countCategoryApplyByStatus(categoryApplyVO));
    }
}
