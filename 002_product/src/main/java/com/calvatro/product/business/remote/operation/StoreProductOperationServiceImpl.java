/*
 * Exposes store product batch operations (download, import, task listing, detail, progress,
 * task-detail pages and delete) as an SOA service by unwrapping each InputDTO, handing its data to
 * StoreProductOperationManage and turning the manager's BasicResult into an OutputDTO. Some
 * methods pass the result through ResultConvertUtil, while others check for code "0" themselves
 * and map the payload onto the SOA response type with Spring's BeanUtils, failing with the
 * manager's message otherwise. The task-detail, download-detail and delete methods first reject
 * missing data and then run ValidUtil.fastFail on it. Only importData touches shared state,
 * setting the session company id before delegating.
 */
package com.calvatro.product.business.remote.operation;

import com.calvatro.product.business.manage.operation.StoreProductOperationManage;
import com.calvatro.product.business.utils.Log;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.business.utils.ResultConvertUtil;
import com.calvatro.product.business.utils.ValidUtil;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.operation.ImportInfoQueryParam;
import com.calvatro.product.model.dto.operation.ImportResultDetailDTO;
import com.calvatro.product.model.dto.operation.StoreProductImportDTO;
import com.calvatro.product.model.vo.operation.ProgressVO;
import com.calvatro.product.model.vo.operation.StoreBatchOperationDetailVO;
import com.calvatro.product.model.vo.operation.StoreBatchOperationVO;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.StoreProductOperationService;
import ody.soa.product.enums.TaskStatusEnum;
import ody.soa.product.enums.TaskTypeEnum;
import ody.soa.product.request.ImportResultDetailDownloadRequest;
import ody.soa.product.request.ImportResultDownloadRequest;
import ody.soa.product.request.ImportTaskDetailDownloadRequest;
import ody.soa.product.request.ImportTaskDetailQueryRequest;
import ody.soa.product.request.ImportTaskDetailRequest;
import ody.soa.product.request.ImportTaskListRequest;
import ody.soa.product.request.ProgressRequest;
import ody.soa.product.request.StoreDownloadRequest;
import ody.soa.product.request.StoreProductOperationDeleteRequest;
import ody.soa.product.request.StoreProductOperationImportRequest;
import ody.soa.product.response.ImportTaskDetailWithThirdResponse;
import ody.soa.product.response.ProgressResponse;
import ody.soa.product.response.StoreBatchOperationDetailResponse;
import ody.soa.product.response.StoreBatchOperationResponse;
import ody.soa.product.response.StoreProductImportDetailResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Registered as the SOA implementation of StoreProductOperationService and as a Spring bean; all
 * work is delegated to the injected manager.
 */
@SoaServiceRegister(interfaceClass = StoreProductOperationService.class)
@Service
public class StoreProductOperationServiceImpl implements StoreProductOperationService {

    @Resource
    private StoreProductOperationManage operationManage;

    @Override
    public OutputDTO<String> downloadStore(InputDTO<StoreDownloadRequest> param) {
        // The task id is passed straight through, and the manager's result, success or failure, is
        // converted as a whole.
        return ResultConvertUtil.convertToSoaResult(operationManage.downloadStore(param.getData().getTaskId()));
    }

    @Override
    public OutputDTO<String> downloadResult(InputDTO<ImportResultDownloadRequest> param) {
        return ResultConvertUtil.convertToSoaResult(operationManage.downloadResult(param.getData().getTaskId()));
    }

    @Override
    public OutputDTO<StoreProductImportDetailResponse> downloadResultDetail(InputDTO<ImportResultDetailDownloadRequest> param) {
        BasicResult<ImportResultDetailDTO> detailResult = operationManage.downloadResultDetail(param.getData().getTaskId());
        // Code "0" is the manager's success marker; any other code returns a failure with the
        // manager's message and no data.
        if (detailResult.getCode().equals("0")) {
            StoreProductImportDetailResponse response = new StoreProductImportDetailResponse();
            // Spring's BeanUtils copies each property whose name and type match from the DTO onto
            // the response; other properties stay at their defaults.
            BeanUtils.copyProperties(detailResult.getData(), response);
            return OutputUtil.success(response);
        }
        return OutputUtil.fail(detailResult.getMessage());
    }

    @Override
    public OutputDTO<Long> importData(InputDTO<StoreProductOperationImportRequest> param) {
        // The session company id is set to the fixed common constant before anything else, so it
        // is in place when the manager runs the import.
        SessionHelper.setCompanyId(CommonConstant.COMPANY_ID);

        //参数转换
        StoreProductOperationImportRequest request = param.getData();
        StoreProductImportDTO importTaskDTO = new StoreProductImportDTO();
        // Fields are copied before the content check, but a null or zero-length file still stops
        // the call before the manager is reached.
        BeanUtils.copyProperties(request, importTaskDTO);
        if (request.getContent() == null || request.getContent().length == 0) {
            return OutputUtil.fail("文件内容不能为空");
        }
        // The manager DTO takes the enum's code, not the enum itself, and the raw bytes are
        // wrapped in an in-memory stream for it to read.
        importTaskDTO.setTaskType(request.getTaskTypeEnum().getCode());
        importTaskDTO.setContentStream(new ByteArrayInputStream(request.getContent()));

        return ResultConvertUtil.convertToSoaResult(operationManage.importData(importTaskDTO));
    }

    @Override
    public OutputDTO<PageResponse<StoreBatchOperationResponse>> list(InputDTO<ImportTaskListRequest> param) {
        //参数转换
        ImportInfoQueryParam queryParam = new ImportInfoQueryParam();
        // Paging is renamed on the way in: pageNum becomes currentPage and pageSize becomes
        // itemsPerPage.
        queryParam.setSource(param.getData().getSource());
        queryParam.setCurrentPage(param.getData().getPageNum());
        queryParam.setItemsPerPage(param.getData().getPageSize());

        List<TaskTypeEnum> taskTypeEnumList = param.getData().getTaskTypeEnumList();
        // The task type filter is set only for a non-empty enum list, as their codes; a null or
        // empty list leaves it unset.
        if (CollectionUtils.isNotEmpty(taskTypeEnumList)) {
            List<String> taskTypes = taskTypeEnumList.stream().map(TaskTypeEnum::getCode).collect(Collectors.toList());
            queryParam.setTaskTypeList(taskTypes);
        }

        BasicResult<PageResult<StoreBatchOperationVO>> listResult = operationManage.showTask(queryParam);
        if (listResult.getCode().equals("0")) {
            List<StoreBatchOperationVO> sourceList = listResult.getData().getListObj();
            List<StoreBatchOperationResponse> targetList = Lists.newArrayList();
            sourceList.forEach(item -> {
                StoreBatchOperationResponse response = new StoreBatchOperationResponse();
                BeanUtils.copyProperties(item, response);
                targetList.add(response);
            });
            // The response page carries the total reported by the manager, while its list holds
            // only the copied page items.
            return new PageResponse<>(targetList, StoreBatchOperationResponse.class).withTotal(listResult.getData().getTotal()).toOutputDTO();
        }
        return OutputUtil.fail(listResult.getMessage());
    }

    @Override
    public OutputDTO<StoreBatchOperationDetailResponse> detail(InputDTO<ImportTaskDetailRequest> param) {
        // Code "0" gives a copied response, and anything else gives a failure with the manager's
        // message, as in the other detail lookups.
        BasicResult<StoreBatchOperationDetailVO> detailResult = operationManage.detail(param.getData().getTaskId());
        if (detailResult.getCode().equals("0")) {
            StoreBatchOperationDetailResponse response = new StoreBatchOperationDetailResponse();
            BeanUtils.copyProperties(detailResult.getData(), response);
            return OutputUtil.success(response);
        }
        return OutputUtil.fail(detailResult.getMessage());
    }

    @Override
    public OutputDTO<List<ProgressResponse>> progress(InputDTO<ProgressRequest> param) {
        // Progress is requested for all task ids in one call, and each VO is copied into its own
        // response in the manager's order.
        BasicResult<List<ProgressVO>> progressResult = operationManage.progress(param.getData().getTaskIdList());
        if (progressResult.getCode().equals("0")) {
            List<ProgressResponse> responseList = Lists.newArrayList();
            progressResult.getData().forEach(item -> {
                ProgressResponse response = new ProgressResponse();
                BeanUtils.copyProperties(item, response);
                // A status present on the VO is also exposed as its TaskStatusEnum via getEnum; a
                // null status skips this step.
                if (item.getStatus() != null) {
                    response.setStatusEnum(TaskStatusEnum.getEnum(item.getStatus()));
                }
                responseList.add(response);
            });
            return OutputUtil.success(responseList);
        }
        return OutputUtil.fail(progressResult.getMessage());
    }

    @Log
    @Override
    public OutputDTO<PageResponse<ImportTaskDetailWithThirdResponse>> queryTaskDetailPage(InputDTO<ImportTaskDetailQueryRequest> param) {
        //校验
        if (Objects.isNull(param.getData())) {
            return OutputUtil.fail("入参不能为空");
        }
        // ValidUtil.fastFail returns a non-blank message for invalid data, and that message
        // becomes the failure; a blank result lets the call go on.
        String message = ValidUtil.fastFail(param.getData());
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }
        BasicResult<PageResult<ImportTaskDetailWithThirdResponse>> basicResult = operationManage.queryTaskDetailPage(param.getData());
        // The manager's list and total are wrapped into a PageResponse typed to
        // ImportTaskDetailWithThirdResponse.
        return new PageResponse<>(basicResult.getData().getListObj(), ImportTaskDetailWithThirdResponse.class)
                .withTotal(basicResult.getData().getTotal())
                .toOutputDTO();
    }

    @Log
    @Override
    public OutputDTO<String> downloadTaskDetail(InputDTO<ImportTaskDetailDownloadRequest> param) {
        //校验
        if (Objects.isNull(param.getData())) {
            return OutputUtil.fail("入参不能为空");
        }
        // This repeats the null check and fastFail step of queryTaskDetailPage before the download
        // is delegated.
        String message = ValidUtil.fastFail(param.getData());
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }
        // The manager result is converted as is, so its failure code and message are kept.
        return ResultConvertUtil.convertToSoaResult(operationManage.downloadTaskDetail(param.getData()));
    }

    @Log
    @Override
    public OutputDTO<Long> delete(InputDTO<StoreProductOperationDeleteRequest> param) {
        //校验
        if (Objects.isNull(param.getData())) {
            return OutputUtil.fail("入参不能为空");
        }
        // Delete is refused with the validator's message before the manager runs, so invalid input
        // never reaches it.
        String message = ValidUtil.fastFail(param.getData());
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }
        return ResultConvertUtil.convertToSoaResult(operationManage.delete(param.getData()));
    }
}
