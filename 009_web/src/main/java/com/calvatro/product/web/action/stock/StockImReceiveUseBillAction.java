/*
 * Exposes HTTP POST endpoints for stock requisition bills, under a path whose first segment is the
 * {type} variable: listing, saving, updating, reading details, submitting for audit, stocking out,
 * cancelling and red-reversing. Each handler copies its JSON request body into a fresh
 * ImReceiveUseBillDTO with Spring BeanUtils and hands it to the injected ImReceiveUseBillManage,
 * whose *WithTx methods do the work; the handlers keep no state between calls. Save and update
 * also turn each nested detail VO into an ImReceiveUseBillDetailDTO. Only the list query adds the
 * caller's session warehouse scope. Errors from the manage layer propagate; otherwise results are
 * wrapped in BasicResult.success.
 */
package com.calvatro.product.web.action.stock;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.calvatro.product.business.manage.stock.ImReceiveUseBillManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.stock.ImReceiveUseBillDTO;
import com.calvatro.product.model.dto.stock.ImReceiveUseBillDetailDTO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.ImReceiveUseBillDetailSaveVO;
import com.calvatro.product.model.vo.stock.ImReceiveUseBillDetailUpdateVO;
import com.calvatro.product.model.vo.stock.ImReceiveUseBillInVO;
import com.calvatro.product.model.vo.stock.ImReceiveUseBillSaveVO;
import com.calvatro.product.model.vo.stock.ImReceiveUseBillUpdateVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 库存领用单
 */
@Deprecated
@Api(value = "StockImReceiveUseBillAction", tags = {"库存领用单-ACTION"})
@Controller()
@RequestMapping("/{type}/stock/imReceiveUseBill")
public class StockImReceiveUseBillAction{

    // Injected by Spring; every endpoint in this controller delegates its real work to it.
    @Autowired
    private ImReceiveUseBillManage imReceiveUseBillManage;
    private static final String DATE_YMD           = "yyyy-MM-dd";

    @ApiOperation("分页查询库存领用单列表")
    @PostMapping("listReceiveUseBillByPage")
    @ResponseBody
    public BasicResult<PageResult<ImReceiveUseBillDTO>> listReceiveUseBillByPage(@ApiParam(value = "入参", required = true) @RequestBody ImReceiveUseBillInVO imReceiveUseBillInVO) {
        // Warehouses the current session may see; when there are none, an empty page with total 0
        // is returned and the manage layer is never queried.
        List<Long> warehouseIds = SessionHelper.getWarehouseIds();
        if(CollectionUtils.isEmpty(warehouseIds)) {
            return BasicResult.success(new PageResult<>(Collections.emptyList(), 0));
        }
        // A whitespace-only begin or end date is reset to null on the request object, so it
        // reaches the DTO as null rather than as blank text.
        if (StringUtils.isBlank(imReceiveUseBillInVO.getCreateBeginDate())) {
            imReceiveUseBillInVO.setCreateBeginDate(null);
        }
        if (StringUtils.isBlank(imReceiveUseBillInVO.getCreateEndDate())) {
            imReceiveUseBillInVO.setCreateEndDate(null);
        }
        ImReceiveUseBillDTO imReceiveUseBillDTO = new ImReceiveUseBillDTO();
        // The scope is set before copying, and BeanUtils.copyProperties copies every matching
        // readable property including nulls, so a same-named property on the request VO would
        // replace it.
        imReceiveUseBillDTO.setAuthWarehouseIds(warehouseIds);
        BeanUtils.copyProperties(imReceiveUseBillInVO, imReceiveUseBillDTO);
        return BasicResult.success(imReceiveUseBillManage.listReceiveUseBillByPage(imReceiveUseBillDTO));
    }

    @ApiOperation("提交审核库存领用单")
    @PostMapping("submitAudit")
    @ResponseBody
    public BasicResult submitAudit(@ApiParam(value = "入参", required = true) @RequestBody ImReceiveUseBillInVO imReceiveUseBillInVO) {
        // The request VO is copied field by field into a new DTO; the response carries no data, so
        // callers only learn of success or of the propagated error.
        ImReceiveUseBillDTO imReceiveUseBillDTO = new ImReceiveUseBillDTO();
        BeanUtils.copyProperties(imReceiveUseBillInVO, imReceiveUseBillDTO);
        imReceiveUseBillManage.submitAuditWithTx(imReceiveUseBillDTO);
        return BasicResult.success();
    }

    @ApiOperation("出库")
    @PostMapping("stockOut")
    @ResponseBody
    public BasicResult stockOut(@ApiParam(value = "入参", required = true) @RequestBody ImReceiveUseBillInVO imReceiveUseBillInVO) {
        // Same copy-and-delegate pattern as submitAudit; the stock-out work and its transaction
        // live in stockOutWithTx.
        ImReceiveUseBillDTO imReceiveUseBillDTO = new ImReceiveUseBillDTO();
        BeanUtils.copyProperties(imReceiveUseBillInVO, imReceiveUseBillDTO);
        imReceiveUseBillManage.stockOutWithTx(imReceiveUseBillDTO);
        return BasicResult.success();
    }

    @ApiOperation("取消(库存解冻)")
    @PostMapping("cancelReceiveUseBill")
    @ResponseBody
    public BasicResult cancelReceiveUseBill(@ApiParam(value = "入参", required = true) @RequestBody ImReceiveUseBillInVO imReceiveUseBillInVO) {
        // Same copy-and-delegate pattern; cancelling, including the stock unfreeze named in the
        // operation, is done by cancelReceiveUseBillWithTx.
        ImReceiveUseBillDTO imReceiveUseBillDTO = new ImReceiveUseBillDTO();
        BeanUtils.copyProperties(imReceiveUseBillInVO, imReceiveUseBillDTO);
        imReceiveUseBillManage.cancelReceiveUseBillWithTx(imReceiveUseBillDTO);
        return BasicResult.success();
    }

    @ApiOperation("红冲")
    @PostMapping("redRush")
    @ResponseBody
    public BasicResult redRush(@ApiParam(value = "入参", required = true) @RequestBody ImReceiveUseBillInVO imReceiveUseBillInVO) {
        // Same copy-and-delegate pattern; the red-reversal itself is done by redRushWithTx.
        ImReceiveUseBillDTO imReceiveUseBillDTO = new ImReceiveUseBillDTO();
        BeanUtils.copyProperties(imReceiveUseBillInVO, imReceiveUseBillDTO);
        imReceiveUseBillManage.redRushWithTx(imReceiveUseBillDTO);
        return BasicResult.success();
    }

    @ApiOperation("保存领用单")
    @ResponseBody
    @PostMapping("saveReceiveUseBill")
    public BasicResult<Long> saveReceiveUseBill(@ApiParam(value = "入参", required = true) @RequestBody ImReceiveUseBillSaveVO imReceiveUseBillSaveVO) {
        // The id returned is read back from this same DTO after the save, so it is whatever
        // saveReceiveUseBillWithTx leaves in that object's id field.
        ImReceiveUseBillDTO imReceiveUseBillDTO = assembleSaveReceiveUseBill(imReceiveUseBillSaveVO);
        imReceiveUseBillManage.saveReceiveUseBillWithTx(imReceiveUseBillDTO);
        return BasicResult.success(imReceiveUseBillDTO.getId());
    }

    @ApiOperation("查询领用单明细")
    @ResponseBody
    @PostMapping("getReceiveUseBillDetail")
    public BasicResult<ImReceiveUseBillDTO> getReceiveUseBillDetail(@ApiParam(value = "入参", required = true) @RequestBody ImReceiveUseBillInVO imReceiveUseBillInVO) {
        // Only the id from the request body is used; any other fields in it are ignored.
        return BasicResult.success(imReceiveUseBillManage.getReceiveUseBillDetailById(imReceiveUseBillInVO.getId()));
    }

    @ApiOperation("领用单-添加商品分页查询")
    @ResponseBody
    @PostMapping("listReceiveUseBillMpByPage")
    public BasicResult<PageResult<MerchantProductDTO>> listReceiveUseBillMpByPage(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductVO merchantProductVO) {
        // Product search for adding products to a bill; unlike the bill list it adds no session
        // warehouse scope and passes the VO's fields through unchanged.
        MerchantProductDTO merchantProductDTO = new MerchantProductDTO();
        BeanUtils.copyProperties(merchantProductVO, merchantProductDTO);
        return BasicResult.success(imReceiveUseBillManage.listReceiveUseBillMpByPage(merchantProductDTO));
    }

    @ApiOperation("更新领用单")
    @ResponseBody
    @PostMapping("updateReceiveUseBill")
    public BasicResult updateReceiveUseBill(@ApiParam(value = "入参", required = true) @RequestBody ImReceiveUseBillUpdateVO imReceiveUseBillUpdateVO) {
        ImReceiveUseBillDTO imReceiveUseBillDTO = assembleUpdateReceiveUseBill(imReceiveUseBillUpdateVO);
        imReceiveUseBillManage.updateReceiveUseBillWithTx(imReceiveUseBillDTO);
        return BasicResult.success();
    }

    // Builds the DTO for an update: header fields are copied, then each entry of getUpdateVOList()
    // becomes one detail DTO, in the same order. The list is attached before it is filled, which
    // works because the DTO holds this same list reference. An empty update list yields an empty
    // detail list, and a null one makes the for-each throw NullPointerException.
    private ImReceiveUseBillDTO assembleUpdateReceiveUseBill(ImReceiveUseBillUpdateVO imReceiveUseBillUpdateVO) {
        ImReceiveUseBillDTO imReceiveUseBillDTO = new ImReceiveUseBillDTO();
        BeanUtils.copyProperties(imReceiveUseBillUpdateVO, imReceiveUseBillDTO);
        List<ImReceiveUseBillDetailDTO> detailList = new ArrayList<>();
        imReceiveUseBillDTO.setBillDetailDTOList(detailList);
        for(ImReceiveUseBillDetailUpdateVO updateVO : imReceiveUseBillUpdateVO.getUpdateVOList()) {
            ImReceiveUseBillDetailDTO detailDTO = new ImReceiveUseBillDetailDTO();
            BeanUtils.copyProperties(updateVO, detailDTO);
            detailList.add(detailDTO);
        }
        return imReceiveUseBillDTO;
    }


    // Counterpart of assembleUpdateReceiveUseBill for saving, reading rows from
    // getBillDetailSaveVOList(). For example, a save VO with three detail rows yields a DTO whose
    // detail list holds three copied entries, and a null list throws NullPointerException at the
    // loop.
    private ImReceiveUseBillDTO assembleSaveReceiveUseBill(ImReceiveUseBillSaveVO imReceiveUseBillSaveVO) {
        ImReceiveUseBillDTO imReceiveUseBillDTO = new ImReceiveUseBillDTO();
        BeanUtils.copyProperties(imReceiveUseBillSaveVO, imReceiveUseBillDTO);
        List<ImReceiveUseBillDetailDTO> detailList = new ArrayList<>();
        imReceiveUseBillDTO.setBillDetailDTOList(detailList);
        for(ImReceiveUseBillDetailSaveVO imReceiveUseBillDetailSaveVO : imReceiveUseBillSaveVO.getBillDetailSaveVOList()) {
            ImReceiveUseBillDetailDTO detailDTO = new ImReceiveUseBillDetailDTO();
            BeanUtils.copyProperties(imReceiveUseBillDetailSaveVO, detailDTO);
            detailList.add(detailDTO);
        }
        return imReceiveUseBillDTO;
    }
}
