/*
 * Serves HTTP endpoints for batch store-product maintenance tasks: uploading import files, listing
 * tasks, viewing task details, polling progress and downloading results. Each endpoint passes its
 * work to the injected StoreProductOperationManage. The two import endpoints first read the
 * multipart request into a StoreProductImportDTO marked as a store import, then call the same
 * importData method. They differ only in whether targets arrive as merchant ids or store ids. The
 * query endpoints add at most a null check or a property copy before delegating.
 */
package com.calvatro.product.web.action.operation;

import com.alibaba.fastjson.JSONArray;
import com.calvatro.product.business.manage.operation.StoreProductOperationManage;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.operation.ImportInfoQueryParam;
import com.calvatro.product.model.dto.operation.StoreProductImportDTO;
import com.calvatro.product.model.vo.operation.ProgressQueryVO;
import com.calvatro.product.model.vo.operation.ProgressVO;
import com.calvatro.product.model.vo.operation.StoreBatchOperationDetailVO;
import com.calvatro.product.model.vo.operation.StoreBatchOperationVO;
import com.calvatro.product.model.vo.operation.StoreProductTaskQueryVO;
import com.calvatro.user.client.api.EmployeeContainer;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Valid;

import ody.soa.product.enums.TaskTypeEnum;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.request.ImportTaskDetailDownloadRequest;
import ody.soa.product.request.ImportTaskDetailQueryRequest;
import ody.soa.product.response.ImportTaskDetailWithThirdResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(tags = "商家店铺渠道相关接口")
@RequestMapping("operation/store/product")
@RestController
public class StoreProductOperationAction {

    /**
     * Only the two import endpoints use this logger, to record parsing failures before they return
     * a failure result.
     */
    protected Logger logger = LoggerFactory.getLogger(StoreProductOperationAction.class);

    @Resource
    private StoreProductOperationManage operationManage;

    @ResponseBody
    @GetMapping("/downloadStore")
    public BasicResult<String> downloadStore(@RequestParam("taskId") Long taskId){
        return operationManage.downloadStore(taskId);
    }

    @ApiOperation(value = "下载批量操作结果数据", notes = "结果下载")
    @ResponseBody
    @GetMapping("/downloadResult")
    public BasicResult<String> downloadResult(@RequestParam("taskId") Long taskId){
        return operationManage.downloadResult(taskId);
    }

    @ApiOperation(value = "新详情页", notes = "导入详情页查询")
    @ResponseBody
    @GetMapping("/detailForWeb")
    @Deprecated
    public BasicResult<StoreBatchOperationDetailVO> detailForWeb(@RequestParam("taskId") Long taskId){
        return operationManage.detailForWeb(taskId);
    }

    @ApiOperation(value = "按渠道下载导入结果", notes = "按渠道下载导入结果")
    @ResponseBody
    @PostMapping("/downloadDetailPage")
    public BasicResult<String> downloadDetailPage(@RequestBody @Valid ImportTaskDetailDownloadRequest queryVO){
        return operationManage.downloadTaskDetail(queryVO);
    }

    @ApiOperation(value = "按渠道分页查询导入结果", notes = "按渠道分页查询导入结果")
    @ResponseBody
    @PostMapping("/queryDetailPage")
    public BasicResult<PageResult<ImportTaskDetailWithThirdResponse>> queryDetailPage(@RequestBody @Valid ImportTaskDetailQueryRequest queryVO){
        // Beyond the @Valid constraints, page size is checked here with AssertUtil so the paged
        // query is never delegated without ItemsPerPage.
        AssertUtil.notNull(queryVO.getItemsPerPage(), "分页参数ItemsPerPage不能为空");
        return operationManage.queryTaskDetailPage(queryVO);
    }

    @ApiOperation(value = "批量导入店铺商品维护文件", notes = "导入")
    @ResponseBody
    @PostMapping("/importData")
    public BasicResult<Long> importData(MultipartHttpServletRequest request) {
        // paramCheck requires the file, merchantIdList and channelList but not source. A missing
        // source makes Integer.valueOf(null) throw NumberFormatException inside the try below.
        this.paramCheck(request);
        StoreProductImportDTO importTaskDTO = new StoreProductImportDTO();
        // Any exception while reading the upload or parsing parameters is caught here. It becomes
        // a failure result carrying the exception message rather than propagating.
        try {
            importTaskDTO.setTaskType(TaskTypeEnum.STORE_IMPORT.getCode());
            importTaskDTO.setFileName(request.getFile("file").getOriginalFilename());
            // The whole upload is read into a byte array, so the DTO holds an in-memory stream
            // that does not depend on the multipart file.
            importTaskDTO.setContentStream(new ByteArrayInputStream(request.getFile("file").getBytes()));
            importTaskDTO.setSource(Integer.valueOf(request.getParameter("source")));
            // getUserInfo is called twice. When no user is present, the creator name stays null
            // instead of failing.
            importTaskDTO.setCreateUserName(EmployeeContainer.getUserInfo() != null ? EmployeeContainer.getUserInfo().getUsername() : null);
            // channelList and merchantIdList arrive as JSON array text. For example, "[101,102]"
            // becomes a list of the Longs 101 and 102.
            importTaskDTO.setChannelList(JSONArray.parseArray(request.getParameter("channelList"), ChannelDTO.class));
            List<Long> merchantIdList = JSONArray.parseArray(request.getParameter("merchantIdList"), Long.class);
            importTaskDTO.setMerchantIdList(merchantIdList);
        } catch (Exception e) {
            logger.error("店铺商品批量维护导入入参解析异常", e);
            return BasicResult.failWith("店铺商品批量维护导入入参解析异常 , exceptionMsg" + e.getMessage());
        }
        return operationManage.importData(importTaskDTO);
    }

    @ApiOperation(value = "批量导入店铺商品维护文件(店铺维度导入)", notes = "导入")
    @ResponseBody
    @PostMapping("/importDataNew")
    public BasicResult<Long> importDataNew(MultipartHttpServletRequest request) {
        // This variant asserts storeIdList instead of merchantIdList and does not assert
        // channelList. Because of that, a null channelList reaches the JSON parse below.
        AssertUtil.notNull(request,"入参不能为空");
        AssertUtil.notNull(request.getFile("file"),"文件不能为空");
        AssertUtil.notNull(request.getParameter("storeIdList"),"选中的店铺不能为空");

        StoreProductImportDTO importTaskDTO = new StoreProductImportDTO();
        try {
            importTaskDTO.setTaskType(TaskTypeEnum.STORE_IMPORT.getCode());
            importTaskDTO.setFileName(request.getFile("file").getOriginalFilename());
            importTaskDTO.setContentStream(new ByteArrayInputStream(request.getFile("file").getBytes()));
            importTaskDTO.setSource(Integer.valueOf(request.getParameter("source")));
            importTaskDTO.setCreateUserName(EmployeeContainer.getUserInfo() != null ? EmployeeContainer.getUserInfo().getUsername() : null);
            importTaskDTO.setChannelList(JSONArray.parseArray(request.getParameter("channelList"), ChannelDTO.class));
            List<Long> storeIdList = JSONArray.parseArray(request.getParameter("storeIdList"), Long.class);
            // Only storeIdList is set, and merchantIdList stays unset. The DTO then goes to the
            // same importData call as the merchant-based import.
            importTaskDTO.setStoreIdList(storeIdList);
        } catch (Exception e) {
            logger.error("店铺商品批量维护导入new入参解析异常", e);
            return BasicResult.failWith("店铺商品批量维护导入入参解析异常 , exceptionMsg" + e.getMessage());
        }
        return operationManage.importData(importTaskDTO);
    }


    @ApiOperation(value = "导入列表页查询", notes = "导入列表页查询")
    @ResponseBody
    @PostMapping("/list")
    public BasicResult<PageResult<StoreBatchOperationVO>> list(@RequestBody StoreProductTaskQueryVO param) {
        ImportInfoQueryParam queryParam = new ImportInfoQueryParam();
        // Spring's BeanUtils copies properties whose names and types match from the request VO
        // into the query parameter. Any field without a match keeps its default value.
        BeanUtils.copyProperties(param,queryParam);
        return operationManage.showTask(queryParam);
    }


    @ApiOperation(value = "导入详情页查询", notes = "导入详情页查询")
    @ResponseBody
    @GetMapping("/detail")
    public BasicResult<StoreBatchOperationDetailVO> detail(@RequestParam("taskId") Long taskId){
        return operationManage.detail(taskId);
    }


    @ApiOperation(value = "导入进度查询", notes = "导入进度查询")
    @ResponseBody
    @PostMapping("/progress")
    public BasicResult<List<ProgressVO>> progress(@RequestBody ProgressQueryVO param){
        // Only the task id list from the body is forwarded. Progress for several tasks is fetched
        // in one call.
        return operationManage.progress(param.getTaskIdList());
    }


    @ApiOperation(value = "查询批量商品维护类型", notes = "查询批量商品维护类型")
    @ResponseBody
    @GetMapping("/queryTaskTypes")
    public BasicResult<Map<String,String>> queryTaskTypes() {
        // Builds a code-to-description map over every TaskTypeEnum constant. Collectors.toMap
        // throws IllegalStateException if two constants share a code, and NullPointerException if
        // a description is null.
        return BasicResult.success(Arrays.stream(TaskTypeEnum.values()).collect(Collectors.toMap(TaskTypeEnum::getCode, TaskTypeEnum::getDesc)));
    }

    /**
     * Used only by importData. Each assertion guards a part that the parsing block reads.
     */
    private void paramCheck(MultipartHttpServletRequest request){
        AssertUtil.notNull(request,"入参不能为空");
        AssertUtil.notNull(request.getFile("file"),"文件不能为空");
        AssertUtil.notNull(request.getParameter("merchantIdList"),"选中的商家不能为空");
        AssertUtil.notNull(request.getParameter("channelList"),"选中的渠道不能为空");
    }

}
