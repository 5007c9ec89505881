/*
 * Exposes three audit endpoints under operation/audit: a change detail for one audit record, a
 * paged list of audit items and submission of an audit decision. Each method passes its arguments
 * unchanged to ProductAuditManage and returns that manager's BasicResult as is, so validation and
 * error reporting happen there.
 */
package com.calvatro.product.web.action.operation;

import com.calvatro.product.business.manage.operation.ProductAuditManage;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.operation.ProductAuditDetailVO;
import com.calvatro.product.model.vo.operation.ProductAuditQueryVO;
import com.calvatro.product.model.vo.operation.ProductAuditVO;
import com.calvatro.product.model.vo.operation.ProductAuditeSubmitVO;

import io.swagger.annotations.Api;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 提供查询、提交商品信息修改详情功能
 */
@Api(tags = {"商品信息审核相关接口"})
@RequestMapping("operation/audit")
@RestController
public class ProductAuditAction {
    protected Logger logger = LoggerFactory.getLogger(ProductAuditAction.class);

    @Resource
    private ProductAuditManage productAuditManage;

    /**
     * 根据审核记录id和数据类型获取修改详情
     */
    @ResponseBody
    @GetMapping("/detail")
    public BasicResult<ProductAuditDetailVO> showProductAuditDetail(@RequestParam("auditId") Long auditId,
                                                                    @RequestParam("dataType") Integer dataType) {
        // Both auditId and dataType must be present as query parameters; Spring rejects the
        // request before this line if either is missing or not numeric.
        return productAuditManage.showProductAuditDetail(auditId, dataType);
    }

    /**
     * 分页查询审核商品信息列表
     */
    @ResponseBody
    @PostMapping("/page")
    public BasicResult<PageResult<ProductAuditVO>> showProductAuditPage(@RequestBody ProductAuditQueryVO queryVO) {
        // Paging and filtering come entirely from the body; this layer adds no defaults.
        return productAuditManage.showProductAuditPage(queryVO);
    }

    /**
     * 提交审核结果
     */
    @ResponseBody
    @PostMapping("/submit")
    public BasicResult<Boolean> submit(@RequestBody ProductAuditeSubmitVO detailVO) {
        // The decision is written through submitWithTX, so any transaction handling belongs to the
        // manager, not to this controller.
        return productAuditManage.submitWithTX(detailVO);
    }


}
