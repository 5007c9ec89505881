/*
 * Backs the stocktake (inventory count) REST endpoints under a path with a {type} segment, for
 * concrete subclasses that fix the generic request-body types. Most handlers copy the request
 * object into a DTO with Spring BeanUtils, stamp the current company id from SystemContext, and
 * hand it to ImInventoryManage for stocktake headers or ImInventoryDetailManage for stocktake
 * lines. Results or bare success come back wrapped in BasicResult. The two injected managers are
 * the only instance state, and no handler depends on another being called first.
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
 * T2 binds the detail request bodies, T3 the header request bodies and T4 the POS product query
 * body; the {type} path variable is not read by any handler here.
 */
@Deprecated
@Api(hidden = true)
@Controller
@RequestMapping("/{type}/stock/imInventory")
public abstract class AbstractStockImInventoryAction<T2 extends ImInventoryDetailVO, T3 extends ImInventoryVO, T4 extends ImPosInventoryDTO> {
    /**
     * Field-injected by Spring; header operations (list, save, delete) go through this manager,
     * line-level operations through the detail manager below.
     */
    @Autowired
    private ImInventoryManage imInventoryManage;
    @Autowired
    private ImInventoryDetailManage imInventoryDetailManage;
    @ApiOperation(value = "分页查询盘点列表", hidden = true)
    @ResponseBody
    @PostMapping("listImInventoryPage")
    public BasicResult<PageResult<ImInventoryDTO>> listImInventoryPage(@ApiParam(value = "入参", required = true) @RequestBody T3 imInventoryVO) {
        // The warehouse ids in the session limit which stocktakes the user may see.
        List<Long> warehouseIds = SessionHelper.getWarehouseIds();
        // With no warehouses, an empty page with a zero count is returned at once and the manager
        // is never queried.
        if (CollectionUtils.isEmpty(warehouseIds)) {
            return BasicResult.success(new PageResult(Collections.emptyList(), 0));
        }
        ImInventoryDTO imInventoryDTO = new ImInventoryDTO();
        // Only properties with matching names and types are copied; companyId is set afterwards,
        // so a value sent by the client is overwritten by the context's company.
        BeanUtils.copyProperties(imInventoryVO, imInventoryDTO);
        imInventoryDTO.setCompanyId(SystemContext.getCompanyId());
        // The manager receives the session warehouse list so the query can be limited to those
        // warehouses.
        imInventoryDTO.setAuthWarehouseIds(warehouseIds);
        PageResult<ImInventoryDTO> out = imInventoryManage.listImInventoryPage(imInventoryDTO);
        return BasicResult.success(out);
    }

    @ApiOperation(value = "删除盘点单", hidden = true)
    @ResponseBody
    @PostMapping("batchDeleteImInventory")
    public BasicResult batchDeleteImInventory(@ApiParam(value = "入参", required = true) @RequestBody T3 imInventoryVO) {
        // The header DTO, with company id from the context, goes to a transactional batch delete;
        // which rows are removed is decided by the fields the client sent.
        ImInventoryDTO imInventoryDTO = new ImInventoryDTO();
        BeanUtils.copyProperties(imInventoryVO, imInventoryDTO);
        imInventoryDTO.setCompanyId(SystemContext.getCompanyId());
        imInventoryManage.batchDeleteImInventoryWithTx(imInventoryDTO);
        return BasicResult.success();
    }

    @ApiOperation(value = "分页查询盘点详情列表", hidden = true)
    @ResponseBody
    @PostMapping("listImInventoryDetailPage")
    public BasicResult<PageResult<ImInventoryDetailDTO>> listImInventoryDetailPage(@ApiParam(value = "入参", required = true) @RequestBody T2 imInventoryDetailVO) {
        ImInventoryDetailDTO imInventoryDetailDTO = new ImInventoryDetailDTO();
        BeanUtils.copyProperties(imInventoryDetailVO, imInventoryDetailDTO);
        // As with headers, the context company id replaces whatever the client copied in.
        imInventoryDetailDTO.setCompanyId(SystemContext.getCompanyId());
        PageResult<ImInventoryDetailDTO> imInventoryDetailList = imInventoryDetailManage.listImInventoryDetailPage(imInventoryDetailDTO);
        return BasicResult.success(imInventoryDetailList);
    }


    @ApiOperation(value = "批量修改盘点详情信息", hidden = true)
    @ResponseBody
    @PostMapping("batchUpdateImInventoryDetail")
    public BasicResult batchUpdateImInventoryDetail(@ApiParam(value = "入参", required = true) @RequestBody List<ImInventoryDetailVO> imInventoryDetailList) {
        // The body is bound as plain ImInventoryDetailVO elements, not T2, so fields added only by
        // a subclass type are not read here; modelsCopy stamps the company id on every element.
        List<ImInventoryDetailDTO> paramList = modelsCopy(imInventoryDetailList);
        imInventoryDetailManage.batchUpdateImInventoryDetailWithTx(paramList);
        return BasicResult.success();
    }

    @ApiOperation(value = "新增盘点表头", hidden = true)
    @ResponseBody
    @PostMapping("saveImInventory")
    public BasicResult<ImInventoryDTO> saveImInventory(@ApiParam(value = "入参", required = true)@RequestBody T3 imInventoryVO) {
        ImInventoryDTO imInventoryDTO = new ImInventoryDTO();
        BeanUtils.copyProperties(imInventoryVO, imInventoryDTO);
        imInventoryDTO.setCompanyId(SystemContext.getCompanyId());
        // Creator id and name come from the logged-in user and are set after the copy, so
        // client-sent creator fields are ignored.
        imInventoryDTO.setCreateUserid(UserContainer.getUserInfo().getUserId());
        imInventoryDTO.setCreateUsername(UserContainer.getUserInfo().getUsername());
        // The local reference is replaced by the DTO the manager returns, and that object is what
        // the client receives.
        imInventoryDTO = imInventoryManage.saveImInventory(imInventoryDTO);
        return BasicResult.success(imInventoryDTO);
    }

    @ApiOperation(value = "查询盘点商品列表", hidden = true)
    @ResponseBody
    @PostMapping("listInventoryMerchantProductPage")
    public BasicResult<PageResult<ImInventoryDetailDTO>> listInventoryMerchantProductPage(@ApiParam(value = "入参", required = true) @RequestBody T2 imInventoryDetailVO) {
        ImInventoryDetailDTO imInventoryDetailDTO = new ImInventoryDetailDTO();
        BeanUtils.copyProperties(imInventoryDetailVO, imInventoryDetailDTO);
        imInventoryDetailDTO.setCompanyId(SystemContext.getCompanyId());
        // Lists the products that can be counted, paged, using the filter fields copied from the
        // request.
        PageResult<ImInventoryDetailDTO> out = imInventoryDetailManage.listInventoryMerchantProductPage(imInventoryDetailDTO);
        return BasicResult.success(out);
    }

    @ApiOperation(value = "批量新增盘点详情信息", hidden = true)
    @ResponseBody
    @PostMapping("batchSaveImInventoryDetail")
    public BasicResult batchSaveImInventoryDetail(@ApiParam(value = "入参", required = true)@RequestBody List<ImInventoryDetailVO> imInventoryDetailList) {
        // Same conversion as the batch update, but the list goes to the transactional batch
        // insert.
        List<ImInventoryDetailDTO> paramList = modelsCopy(imInventoryDetailList);
        imInventoryDetailManage.batchSaveImInventoryDetailWithTx(paramList);
        return BasicResult.success();
    }

    @ApiOperation(value = "批量删除盘点详情信息", hidden = true)
    @ResponseBody
    @PostMapping("batchDeleteImInventoryDetail")
    public BasicResult batchDeleteImInventoryDetail(@ApiParam(value = "入参", required = true)@RequestBody T2 imInventoryDetailVO) {
        ImInventoryDetailDTO imInventoryDetailDTO = new ImInventoryDetailDTO();
        BeanUtils.copyProperties(imInventoryDetailVO, imInventoryDetailDTO);
        // The company id is set after the copy before the transactional detail delete.
        imInventoryDetailDTO.setCompanyId(SystemContext.getCompanyId());
        imInventoryDetailManage.batchDeleteImInventoryDetailWithTx(imInventoryDetailDTO);
        return BasicResult.success();
    }

    @ApiOperation(value = "文件上传批量添加实盘数量", hidden = true)
    @PostMapping("importImInventoryDetailFile")
    @ResponseBody
    public BasicResult importImInventoryDetailFile(MultipartFile file, Long inventoryId){
        // File and inventoryId come from request parameters (for example a multipart form), not a
        // JSON body; both are passed on unchanged, with no company id set here.
        imInventoryDetailManage.batchAddImInventoryDetailWithTx(file, inventoryId);
        return BasicResult.success();
    }

    @ApiOperation(value = "确认差异", hidden = true)
    @ResponseBody
    @PostMapping("imInventoryRealityStock")
    public BasicResult imInventoryRealityStock(@ApiParam(value = "入参", required = true)@RequestBody Long imInventoryIds){
        // The body is a single Long JSON value; the session username is passed along with it to
        // the transactional confirm-difference step.
        String backendUserName = SessionHelper.getUsername();
        imInventoryDetailManage.imInventoryRealityStockWithTx(imInventoryIds, backendUserName);
        return BasicResult.success();
    }

    /**
     * 将盘点详情VO列表逐个拷贝为DTO，并设置公司ID
     * @param imInventoryDetailList 盘点详情VO列表，可为空
     * @return DTO列表，入参为空时返回空列表
     */
    private List<ImInventoryDetailDTO> modelsCopy(List<ImInventoryDetailVO> imInventoryDetailList) {
        // A new list is always returned; for three VOs it holds three DTOs in the same order, each
        // with the same context company id, and for a null or empty input it stays empty.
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

    @ApiOperation(value = "pos查询盘点商品列表", hidden = true)
    @ResponseBody
    @PostMapping("listPosInventoryMerchantProductPage")
    public BasicResult<PageResult<ImPosInventoryDTO>> listPosInventoryMerchantProductPage(@ApiParam(value = "入参", required = true) @RequestBody T4 inventoryDTO) {
        // T4 is already a DTO, so no copy is made and the company id is written onto the request
        // object itself before the query.
        inventoryDTO.setCompanyId(SystemContext.getCompanyId());
        PageResult<ImPosInventoryDTO> out = imInventoryDetailManage.listPosInventoryMerchantProductPage(inventoryDTO);
        return BasicResult.success(out);
    }
}
