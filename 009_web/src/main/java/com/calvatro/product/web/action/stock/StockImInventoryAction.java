/*
 * Exposes POST endpoints under /{type}/stock/imInventory for manual stock-count sheets and their
 * detail lines, and hands each request to ImInventoryManage for the sheet headers or
 * ImInventoryDetailManage for the lines. Most handlers copy the request VO into a new DTO with
 * Spring's BeanUtils and then set the company id from SystemContext, so the company always comes
 * from the server context. The header list is also limited to the session user's warehouse ids.
 * The two batch-detail endpoints share modelsCopy for the conversion, and every handler wraps its
 * outcome in BasicResult.success.
 */
package com.calvatro.product.web.action.stock;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.manage.stock.ImInventoryDetailManage;
import com.calvatro.product.business.manage.stock.ImInventoryManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImInventoryDTO;
import com.calvatro.product.model.dto.stock.ImInventoryDetailDTO;
import com.calvatro.product.model.dto.stock.ImPosInventoryDTO;
import com.calvatro.product.model.vo.stock.ImInventoryDetailVO;
import com.calvatro.product.model.vo.stock.ImInventoryVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.UserContainer;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * Every route contains a {type} segment, but no handler binds it as a path variable.
 */
@Deprecated
@Api(value = "StockImInventoryAction",tags = "手动盘点-ACTION")
@Controller
@RequestMapping("/{type}/stock/imInventory")
public class StockImInventoryAction {

    @Autowired
    private ImInventoryManage imInventoryManage;

    @Autowired
    private ImInventoryDetailManage imInventoryDetailManage;

    @ApiOperation(value = "分页查询盘点列表")
    @ResponseBody
    @PostMapping("listImInventoryPage")
    public BasicResult<PageResult<ImInventoryDTO>> listImInventoryPage(@ApiParam(value = "入参", required = true)@RequestBody ImInventoryVO imInventoryVO){
        // A user with no warehouses gets an empty page with total 0, and the manage layer is never
        // called.
        List<Long> warehouseIds = SessionHelper.getWarehouseIds();
        if (CollectionUtils.isEmpty(warehouseIds)) {
            return BasicResult.success(new PageResult(Collections.emptyList(), 0));
        }
        ImInventoryDTO imInventoryDTO = new ImInventoryDTO();
        // Properties are copied by matching name; setting the company id afterwards replaces any
        // value the copy brought in.
        BeanUtils.copyProperties(imInventoryVO, imInventoryDTO);
        imInventoryDTO.setCompanyId(SystemContext.getCompanyId());
        // The allowed warehouse ids travel with the paging and filter fields copied from the
        // request.
        imInventoryDTO.setAuthWarehouseIds(warehouseIds);
        PageResult<ImInventoryDTO> out = imInventoryManage.listImInventoryPage(imInventoryDTO);
        return BasicResult.success(out);
    }

    @ApiOperation(value = "删除盘点单")
    @ResponseBody
    @PostMapping("batchDeleteImInventory")
    public BasicResult batchDeleteImInventory(@ApiParam(value = "入参", required = true)@RequestBody ImInventoryVO imInventoryVO) {
        // Unlike the header list, this path does not read the session warehouse ids; only the
        // company id is stamped before deletion.
        ImInventoryDTO imInventoryDTO = new ImInventoryDTO();
        BeanUtils.copyProperties(imInventoryVO, imInventoryDTO);
        imInventoryDTO.setCompanyId(SystemContext.getCompanyId());
        imInventoryManage.batchDeleteImInventoryWithTx(imInventoryDTO);
        return BasicResult.success();
    }

    @ApiOperation(value = "分页查询盘点详情列表")
    @ResponseBody
    @PostMapping("listImInventoryDetailPage")
    public BasicResult<PageResult<ImInventoryDetailDTO>> listImInventoryDetailPage(@ApiParam(value = "入参", required = true)@RequestBody ImInventoryDetailVO imInventoryDetailVO) {
        ImInventoryDetailDTO imInventoryDetailDTO = new ImInventoryDetailDTO();
        BeanUtils.copyProperties(imInventoryDetailVO, imInventoryDetailDTO);
        imInventoryDetailDTO.setCompanyId(SystemContext.getCompanyId());
        PageResult<ImInventoryDetailDTO> imInventoryDetailList = imInventoryDetailManage.listImInventoryDetailPage(imInventoryDetailDTO);
        return BasicResult.success(imInventoryDetailList);
    }

    @ApiOperation(value = "批量修改盘点详情信息")
    @ResponseBody
    @PostMapping("batchUpdateImInventoryDetail")
    public BasicResult batchUpdateImInventoryDetail(@ApiParam(value = "入参", required = true)@RequestBody List<ImInventoryDetailVO> imInventoryDetailList) {
        // A null or empty body becomes an empty list, and the manage call still runs with no
        // items.
        List<ImInventoryDetailDTO> paramList = modelsCopy(imInventoryDetailList);
        imInventoryDetailManage.batchUpdateImInventoryDetailWithTx(paramList);
        return BasicResult.success();
    }

    @ApiOperation(value = "新增盘点表头")
    @ResponseBody
    @PostMapping("saveImInventory")
    public BasicResult<ImInventoryDTO> saveImInventory(@ApiParam(value = "入参", required = true)@RequestBody ImInventoryVO imInventoryVO) {
        ImInventoryDTO imInventoryDTO = new ImInventoryDTO();
        BeanUtils.copyProperties(imInventoryVO, imInventoryDTO);
        imInventoryDTO.setCompanyId(SystemContext.getCompanyId());
        // The creator id and name come from the logged-in user in UserContainer, not from the
        // request body.
        imInventoryDTO.setCreateUserid(UserContainer.getUserInfo().getUserId());
        imInventoryDTO.setCreateUsername(UserContainer.getUserInfo().getUsername());
        // The DTO returned by the manage layer replaces the local one, so the response shows what
        // saveImInventory returned rather than the input.
        imInventoryDTO = imInventoryManage.saveImInventory(imInventoryDTO);
        return BasicResult.success(imInventoryDTO);
    }

    @ApiOperation(value = "查询盘点商品列表")
    @ResponseBody
    @PostMapping("listInventoryMerchantProductPage")
    public BasicResult<PageResult<ImInventoryDetailDTO>> listInventoryMerchantProductPage(@ApiParam(value = "入参", required = true)@RequestBody ImInventoryDetailVO imInventoryDetailVO) {
        ImInventoryDetailDTO imInventoryDetailDTO = new ImInventoryDetailDTO();
        BeanUtils.copyProperties(imInventoryDetailVO, imInventoryDetailDTO);
        imInventoryDetailDTO.setCompanyId(SystemContext.getCompanyId());
        PageResult<ImInventoryDetailDTO> out = imInventoryDetailManage.listInventoryMerchantProductPage(imInventoryDetailDTO);
        return BasicResult.success(out);
    }

    @ApiOperation(value = "批量新增盘点详情信息")
    @ResponseBody
    @PostMapping("batchSaveImInventoryDetail")
    public BasicResult batchSaveImInventoryDetail(@ApiParam(value = "入参", required = true)@RequestBody List<ImInventoryDetailVO> imInventoryDetailList) {
        List<ImInventoryDetailDTO> paramList = modelsCopy(imInventoryDetailList);
        imInventoryDetailManage.batchSaveImInventoryDetailWithTx(paramList);
        return BasicResult.success();
    }

    @ApiOperation(value = "批量删除盘点详情信息")
    @ResponseBody
    @PostMapping("batchDeleteImInventoryDetail")
    public BasicResult batchDeleteImInventoryDetail(@ApiParam(value = "入参", required = true)@RequestBody ImInventoryDetailVO imInventoryDetailVO) {
        ImInventoryDetailDTO imInventoryDetailDTO = new ImInventoryDetailDTO();
        BeanUtils.copyProperties(imInventoryDetailVO, imInventoryDetailDTO);
        imInventoryDetailDTO.setCompanyId(SystemContext.getCompanyId());
        imInventoryDetailManage.batchDeleteImInventoryDetailWithTx(imInventoryDetailDTO);
        return BasicResult.success();
    }

    @ApiOperation(value = "文件上传批量添加实盘数量")
    @PostMapping("importImInventoryDetailFile")
    @ResponseBody
    public BasicResult importImInventoryDetailFile(MultipartFile file, Long inventoryId) {
        imInventoryDetailManage.batchAddImInventoryDetailWithTx(file, inventoryId);
        return BasicResult.success();
    }

    @ApiOperation(value = "确认差异")
    @ResponseBody
    @PostMapping("imInventoryRealityStock")
    public BasicResult imInventoryRealityStock(@ApiParam(value = "入参", required = true)@RequestBody Long imInventoryIds) {
        // The body is a single JSON number. The session username is passed along as the operator
        // for the difference confirmation.
        String backendUserName = SessionHelper.getUsername();
        imInventoryDetailManage.imInventoryRealityStockWithTx(imInventoryIds, backendUserName);
        return BasicResult.success();
    }

    /**
     * Turns each VO into a new DTO with the company id set, keeping input order: three VOs in give
     * three DTOs in the same order. Null or empty input yields an empty ArrayList, never null.
     */
    private List<ImInventoryDetailDTO> modelsCopy(List<ImInventoryDetailVO> imInventoryDetailList) {
        List<ImInventoryDetailDTO> resultList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(imInventoryDetailList)) {
            for (ImInventoryDetailVO imInventoryDetailVO : imInventoryDetailList) {
                ImInventoryDetailDTO imInventoryDetailDTO = new ImInventoryDetailDTO();
                BeanUtils.copyProperties(imInventoryDetailVO, imInventoryDetailDTO);
                imInventoryDetailDTO.setCompanyId(SystemContext.getCompanyId());
                resultList.add(imInventoryDetailDTO);
            }
        }
        return resultList;
    }

    @ApiOperation(value = "pos查询盘点商品列表")
    @ResponseBody
    @PostMapping("listPosInventoryMerchantProductPage")
    public BasicResult<PageResult<ImPosInventoryDTO>> listPosInventoryMerchantProductPage(@ApiParam(value = "入参", required = true)@RequestBody ImPosInventoryDTO inventoryDTO) {
        // The body binds straight to the DTO with no VO copy, so the company id is set on the
        // request object itself.
        inventoryDTO.setCompanyId(SystemContext.getCompanyId());
        PageResult<ImPosInventoryDTO> out = imInventoryDetailManage.listPosInventoryMerchantProductPage(inventoryDTO);
        return BasicResult.success(out);
    }

}
