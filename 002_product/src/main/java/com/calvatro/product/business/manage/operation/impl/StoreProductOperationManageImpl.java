/*
 * Runs batch store-product tasks and their reports. importData takes an uploaded spreadsheet: it
 * stores the file in ODFS, validates it, works out the target stores, inserts an ONGOING
 * ImportTaskInfoPo and passes the rewound stream to the DataImporter. delete records a task with
 * one GOING detail row for each matching store product. The other methods read those task and
 * detail rows to build pages, progress values and Excel files, which are uploaded to ODFS and
 * returned as URLs. Every task row keeps merchantIdList, channelList and storeIdList as JSON in
 * extInfo, and the readers parse them back from there.
 */
package com.calvatro.product.business.manage.operation.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.UploadException;
import com.calvatro.architecture.odfs.upload.client.domain.ItemResult;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.operation.ImportTaskDetailMapper;
import com.calvatro.product.business.dao.operation.ImportTaskInfoMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.common.OrgManage;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.manage.operation.ImportTaskDetailService;
import com.calvatro.product.business.manage.operation.ImportTaskInfoService;
import com.calvatro.product.business.manage.operation.StoreProductOperationManage;
import com.calvatro.product.business.support.data.impt.handler.StoreProductMultiMerchantImportHandler;
import com.calvatro.product.business.support.data.impt.handler.StoreProductOperationImportHandler;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.business.utils.ValidUtil;
import com.calvatro.product.business.utils.lock.RedisUtil;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.ProductImportTaskInfoJobReq;
import com.calvatro.product.model.dto.mp.soa.StoreProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import com.calvatro.product.model.dto.operation.FileCheckResult;
import com.calvatro.product.model.dto.operation.ImportInfoQueryParam;
import com.calvatro.product.model.dto.operation.ImportResultDetailDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.dto.operation.StoreProductImportDTO;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.enums.mp.DataTaskStatusEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.enums.operation.ImportTaskOperationTypeEnum;
import com.calvatro.product.model.po.operation.ImportTaskDetailPo;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.calvatro.product.model.vo.operation.ProgressVO;
import com.calvatro.product.model.vo.operation.StoreBatchOperationDetailVO;
import com.calvatro.product.model.vo.operation.StoreBatchOperationVO;
import com.calvatro.product.model.vo.operation.TaskDetailQueryVO;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.util.spring.SpringApplicationContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.SourceChannelEnum;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.ProductDispatchStatusEnum;
import ody.soa.product.enums.ProductProcessStatusEnum;
import ody.soa.product.enums.ProductThirdSyncStatusEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.enums.TaskDetailStatusEnum;
import ody.soa.product.enums.TaskTypeEnum;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.model.org.MerchantDTO;
import ody.soa.product.model.org.OrgDTO;
import ody.soa.product.model.org.StoreDTO;
import ody.soa.product.request.ImportTaskDetailDownloadRequest;
import ody.soa.product.request.ImportTaskDetailQueryReq;
import ody.soa.product.request.ImportTaskDetailQueryRequest;
import ody.soa.product.request.StoreProductOperationDeleteRequest;
import ody.soa.product.response.ImportTaskDetailWithThirdResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Sheet;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class StoreProductOperationManageImpl implements StoreProductOperationManage {
    protected Logger logger = LoggerFactory.getLogger(StoreProductOperationManageImpl.class);
    /**
     * Redis key for the counter that all importData callers share; each increment passes 120 as
     * the expiry argument.
     */
    private static final String dispatchLimitKey = "STORE_PRODUCT_DISPATCH_IMPORT";
    /**
     * Limit on concurrent import setups: if five calls already hold a slot, the next increment
     * returns 6, which is greater than 5, so that caller is turned away.
     */
    private static final Integer accessLimit = 5;
    private static final Integer success = 1;
    /**
     * Detail status value that downloadResultDetail treats as failed; queryDetailPage applies the
     * same 1/0 mapping with literal values.
     */
    private static final Integer fail = 0;
    @Autowired
    private RedisUtil redisUtil;
    @Resource
    private StoreProductOperationImportHandler operationImportHandler;
    @Resource
    private StoreProductMultiMerchantImportHandler multiMerchantImportHandler;
    @Resource
    private DataImporter dataImporter;
    @Resource
    private OrgManage orgManage;

    @Resource
    private StoreInfoReadService storeInfoReadService;
    @Resource
    private OrgService orgService;
    @Resource
    private ImportTaskInfoService taskInfoService;
    @Resource
    private ImportTaskInfoMapper infoMapper;
    @Resource
    private ImportTaskDetailMapper taskDetailMapper;
    @Resource
    private ImportTaskDetailService taskDetailService;
    @Resource
    private ProductSoaMapper productSoaMapper;
    /**
     * Only ever compared with compareTo, so the scale does not matter: a progress of 100 or 100.00
     * both count as finished.
     */
    private static final BigDecimal FINISHED_PROGRESS = new BigDecimal("100.00");
    /**
     * Matched against the task's taskType in queryDetailPage to decide whether detail rows set
     * showProductId.
     */
    private static final List<String> isShowProductIdChannelList = Lists.newArrayList("storeProduct_canSale");

    /**
     * Builds the merchant Excel from the merchant ids in the task's extInfo, uploads it and saves
     * the URL on the task as extendFilePath. A task without extInfo gets a -1 failure result
     * instead of a file.
     */
    @Override
    public BasicResult<String> downloadStore(Long taskId) {
        //上传文件返回url 返回
        ImportTaskInfoPo taskInfoPo = taskInfoService.queryTaskById(taskId);
        AssertUtil.notNull(taskInfoPo, "查询不到对应的导入任务");
        if (StringUtils.isNotEmpty(taskInfoPo.getExtInfo())) {
            JSONObject extInfo = JSONObject.parseObject(taskInfoPo.getExtInfo());
            // The merchantIdList key is written by importData and by saveImportTaskInfoPO.
            List<Long> merchantIdList = JSONArray.parseArray(extInfo.getString("merchantIdList"), Long.class);
            List<MerchantDTO> merchantDTOList = orgService.queryMerchantById(merchantIdList);
            String url = uploadFileAndReturnUrl(merchantDTOList, ExportFileTemplateEnum.SELECT_MERCHANT_EXCEL_TEMPLATE);
            AssertUtil.notEmpty(url, "上传文件失败");
            taskInfoPo.setExtendFilePath(url);
            // Saves the new path so later reads of the task row return the generated file.
            infoMapper.updateTaskInfo(taskInfoPo);
            return BasicResult.success(url);
        }
        return BasicResult.failWith("-1", "记录的商家信息为空", null);
    }

    /**
     * Exports only the failed detail rows, which are joined with dispatch and third-party sync
     * data. The task row supplies the task type that decides how status is merged. Tasks without
     * failed rows are rejected by the assertion.
     */
    @Override
    public BasicResult<String> downloadResult(Long taskId) {
        ImportTaskInfoPo taskInfoPo = taskInfoService.queryTaskById(taskId);
        AssertUtil.notNull(taskInfoPo, "查询不到对应的导入任务");
        List<ImportTaskDetailWithThirdResponse> responseList = taskDetailMapper.queryFailDetailWithThirdList(taskId);
        AssertUtil.notEmpty(responseList, "未查询到失败数据");
        // Both assembly steps change the response objects in place, so the upload below exports
        // the enriched rows.
        assemblyStoreInfo(responseList);
        assemblyStatusAndReason(responseList, taskInfoPo.getTaskType());
        String url = uploadFileAndReturnUrl(responseList, ExportFileTemplateEnum.STORE_PRODUCT_EXCEL_TEMPLATE_NEW);
        AssertUtil.notEmpty(url, "上传文件失败");
        return BasicResult.success(url);
    }

    /**
     * Counts a task's detail rows and uploads a file of the failed ones only when some exist. When
     * none exist, fileUrl stays null and extendFilePath is left as it was.
     */
    @Override
    public BasicResult<ImportResultDetailDTO> downloadResultDetail(Long taskId) {
        //上传文件返回url 返回
        ImportTaskInfoPo taskInfoPo = taskInfoService.queryTaskById(taskId);
        AssertUtil.notNull(taskInfoPo, "查询不到对应的导入任务");
        String url = null;
        List<ImportTaskDetailDTO> detailList = taskDetailService.listDetail(taskId, null);
        AssertUtil.notEmpty(detailList, "未查询到明细数据");
        // Status 0 (fail) marks a row as failed; any other value counts toward success.
        List<ImportTaskDetailDTO> failedList = detailList.stream().filter(importTaskDetailDTO -> importTaskDetailDTO.getStatus().equals(fail))
                .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(failedList)) {
            url = uploadFileAndReturnUrl(failedList, ExportFileTemplateEnum.STORE_PRODUCT_EXCEL_TEMPLATE);
            AssertUtil.notEmpty(url, "上传文件失败");
            taskInfoPo.setExtendFilePath(url);
            infoMapper.updateTaskInfo(taskInfoPo);
        }
        JSONObject extInfo = JSONObject.parseObject(taskInfoPo.getExtInfo());
        List<ChannelDTO> channelList = JSONArray.parseArray(extInfo.getString("channelList"), ChannelDTO.class);
        ImportResultDetailDTO result = new ImportResultDetailDTO();
        result.setFileUrl(url);
        result.setTaskId(taskId);
        result.setTotalCount(detailList.size());
        result.setFailedCount(failedList.size());
        // The success count is derived rather than queried: 10 detail rows with 3 failed give
        // successCount 7.
        result.setSuccessCount(result.getTotalCount() - result.getFailedCount());
        result.setChannelList(channelList);
        return BasicResult.success(result);
    }

    @Override
    public BasicResult<Long> importData(StoreProductImportDTO importTaskDTO) {
        // Tells whether this call still owns a slot of the Redis counter, so that exactly one
        // decrement happens on every path through finally.
        boolean limitHeld = false;
        try {
            AssertUtil.notNull(importTaskDTO.getContentStream(), "文件流不能为空");
            AssertUtil.notEmpty(importTaskDTO.getTaskType(), "任务类型不能为空");
            // 处理高并发场景
            Long incr = redisUtil.incrWithExpire(dispatchLimitKey, 120L);
            if (incr > accessLimit) {
                redisUtil.decr(dispatchLimitKey);
                return BasicResult.failWith("-1", "当前操作人数过多,请稍后尝试", null);
            }
            limitHeld = true;
            InputStream bi = importTaskDTO.getContentStream();
            // Upload, upload-URL check, parameter and content failures in fileCheck come back as
            // errorMsg rather than as exceptions, and they are reported here as a -1 result.
            FileCheckResult fileCheckResult = fileCheck(bi, importTaskDTO);
            if (StringUtils.isNotEmpty(fileCheckResult.getErrorMsg())) {
                return BasicResult.failWith("-1", fileCheckResult.getErrorMsg(), null);
            }
            // When execution reaches here, paramCheck has already replaced a null checkOnly with
            // false, so unboxing cannot fail; -1 tells the caller that validation alone passed.
            if (importTaskDTO.getCheckOnly()) {
                return BasicResult.success(-1L);
            }
            // The task type picks the StoreProductImportBaseManage bean by name; for example,
            // taskType storeProduct_canSale resolves the bean storeProduct_canSaleManageImpl.
            StoreProductImportBaseManage importManage = (StoreProductImportBaseManage) SpringApplicationContext.getBean(importTaskDTO.getTaskType() + "ManageImpl");
            List<StoreDTO> storeList;
            // Explicit store ids win; otherwise the stores are found from the merchants and the
            // channel codes of the request.
            if (!CollectionUtils.isEmpty(importTaskDTO.getStoreIdList())) {
                storeList = orgManage.validateStore(importTaskDTO.getStoreIdList());
            } else {
                List<String> channelCodeList = importTaskDTO.getChannelList().stream().map(ChannelDTO::getChannelCode).collect(Collectors.toList());
                // For multi-merchant imports, the merchant ids parsed from the file replace the
                // ones in the request before stores are queried. They also end up in extInfo and
                // in the importer parameters.
                if (importTaskDTO.getTaskType().equals(TaskTypeEnum.MULTI_MERCHANT_STORE_IMPORT.getCode())){
                    importTaskDTO.setMerchantIdList(fileCheckResult.getMerchantIdList());
                }
                List<StoreDTO> storeDTOList = orgService.queryStoreByMerchantIdAndChannel(importTaskDTO.getMerchantIdList(), channelCodeList);
                // For the mdt source, the import manage builds the store list from the queried
                // stores, the merchants in the file and the channels. Other sources re-validate
                // the queried store ids through orgManage.
                if (importTaskDTO.getSource().equals(ProductSourceEnum.mdt.getValue())){
                    storeList = importManage.initAllStore(storeDTOList,fileCheckResult.getMerchantDtoList(),importTaskDTO.getChannelList());
                }else {
                    List<Long> storeIdList = storeDTOList.stream().map(OrgDTO::getOrgId).collect(Collectors.toList());
                    storeList = orgManage.validateStore(storeIdList);
                }
            }
            AssertUtil.notEmpty(storeList, "店铺数据不能为空");
            ImportTaskInfoPo infoPo = new ImportTaskInfoPo();
            infoPo.setTaskType(importTaskDTO.getTaskType());
            infoPo.setCreateUsername(importTaskDTO.getCreateUserName());
            JSONObject extInfo = new JSONObject();
            extInfo.put("merchantIdList", importTaskDTO.getMerchantIdList());
            extInfo.put("channelList", importTaskDTO.getChannelList());
            extInfo.put("storeIdList",importTaskDTO.getStoreIdList());
            infoPo.setStartTime(new Date());
            // The task total comes from the import manage, which combines the file check result
            // with the resolved stores.
            infoPo.setTotalCount(importManage.count(fileCheckResult,storeList));
            infoPo.setFileName(importTaskDTO.getFileName());
            infoPo.setExtInfo(extInfo.toJSONString());
            infoPo.setFilePath(importTaskDTO.getFilePath());
            infoPo.setSource(importTaskDTO.getSource());
            infoPo.setCompanyId(CommonConstant.COMPANY_ID);
            infoPo.setStatus(DataTaskStatusEnum.ONGOING.getCode());
            // The task id is read back from infoPo after the insert and used by every later step.
            infoMapper.insert(infoPo);
            Long taskId = infoPo.getId();
            //计数器释放
            limitHeld = false;
            redisUtil.decr(dispatchLimitKey);
            // Handed to the importer, together with the stream and the file name, inside
            // DataImportParam.
            Map<String, Object> param = new HashMap<>();
            param.put("storeList", storeList);
            param.put("taskId", taskId);
            param.put("taskType", importTaskDTO.getTaskType());
            param.put("createUsername", importTaskDTO.getCreateUserName());
            param.put("source",importTaskDTO.getSource());
            param.put("merchantIdList",importTaskDTO.getMerchantIdList());
            // fileCheck reset bi at the end of its work, so the importer reads the file from its
            // first byte.
            DataImportParam dataImportParam = new DataImportParam(bi, importTaskDTO.getFileName(), param);
            ImportContext ctx;
            try {
                // Multi-merchant tasks go to the multi-merchant handler's import type, and every
                // other type goes to the operation handler's.
                if (importTaskDTO.getTaskType().equals(TaskTypeEnum.MULTI_MERCHANT_STORE_IMPORT.getCode())){
                    ctx = dataImporter.importData(multiMerchantImportHandler.getImportType(), dataImportParam);
                }else {
                    ctx = dataImporter.importData(operationImportHandler.getImportType(), dataImportParam);
                }
            } catch (Exception e) {
                // If submission fails, the task is marked TERMINATED so that it does not stay
                // ONGOING in showTask.
                logger.info("提交导入任务失败",e);
                taskInfoService.updateStatusWithTx(Arrays.asList(taskId), DataTaskStatusEnum.TERMINATED.getCode());
                return BasicResult.failWith("-1", "提交导入任务失败", null);
            }
            // The importer must put a DataTask with an id under the key task; without one, the
            // task row is terminated and the call fails.
            DataTask task = (DataTask) ctx.get("task");
            if (task == null || task.getId() == null) {
                logger.info("提交导入系统导入任务后获取id 失败 ， taskId : {}", taskId);
                taskInfoService.updateStatusWithTx(Arrays.asList(taskId), DataTaskStatusEnum.TERMINATED.getCode());
                return BasicResult.failWith("-1", "导入失败，任务已终止", null);
            }
            return BasicResult.success(taskId);
        } catch (Exception e) {
            // Any other exception, assertion failures included, becomes a -1 result that carries
            // the exception message.
            logger.info("批量维护店铺商品处理异常 ， exception:{}", e.getMessage(), e);
            return BasicResult.failWith("-1", "批量维护店铺商品处理异常 , msg: " + e.getMessage(), null);
        } finally {
            if (limitHeld) {
                redisUtil.decr(dispatchLimitKey);
            }
        }
    }

    /***
     * 文件校验
     * @param bi
     * @return
     */
    private FileCheckResult fileCheck(InputStream bi, StoreProductImportDTO importTaskDTO) {
        // Starts empty so that a failure before importManage.fileCheck still returns an object
        // with only errorMsg set.
        FileCheckResult fileCheckResult = new FileCheckResult();
        StoreProductImportBaseManage importManage = (StoreProductImportBaseManage) SpringApplicationContext.getBean(importTaskDTO.getTaskType() + "ManageImpl");
        try {
            OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
            // initialize InputStream
            bi.mark(bi.available());
            UploadResult uploadResult = odfsUploadClient.upload(importTaskDTO.getFileName(), "back-product", bi);
            // The first upload result's URL becomes the task's filePath, which paramCheck then
            // requires to be present.
            String url = ((ItemResult) uploadResult.getResultDetail().get(0)).getUrl();
            importTaskDTO.setFilePath(url);
            bi.reset();
            //参数校验
            paramCheck(importTaskDTO);
            // initialize InputStream
            bi.mark(bi.available());
            Sheet sheet = ExcelUtils.getFirstSheet(bi);
            fileCheckResult = importManage.fileCheck(sheet);
            // The file must contain at least one data row according to the import manage's count;
            // a count of 0 fails this assertion.
            AssertUtil.isTrue(fileCheckResult.getCount() > 0, "文件内容为空");
            // The last reset leaves the stream at its start for the DataImporter in importData.
            bi.reset();
        } catch (UploadException e) {
            logger.error("上传文件到云端异常", e);
            fileCheckResult.setErrorMsg("上传文件到云端异常");
        } catch (IOException e) {
            logger.error("重置流失败", e);
            fileCheckResult.setErrorMsg("重置流失败");
        } catch (OdyBusinessException e) {
            logger.error("数据校验失败或其他异常", e);
            fileCheckResult.setErrorMsg(e.getMessage());
        }
        return fileCheckResult;
    }


    @Override
    public BasicResult<PageResult<StoreBatchOperationVO>> showTask(ImportInfoQueryParam param) {
        // Progress is computed only for ONGOING tasks on this page, so finished or terminated
        // tasks cost no progress query.
        Page<ImportTaskInfoPo> taskPage = taskInfoService.queryTaskPageByParam(param);
        //获取处理中的任务，查询当前进度展示
        List<Long> goingTaskId = taskPage.getResult().stream().filter(item -> item.getStatus().equals(DataTaskStatusEnum.ONGOING.getCode()))
                .map(ImportTaskInfoPo::getId).collect(Collectors.toList());
        List<ProgressVO> progressVOList = taskDetailService.progress(goingTaskId);
        // Expects one ProgressVO per task id; Collectors.toMap throws IllegalStateException on a
        // duplicate key.
        Map<Long, BigDecimal> progressMap = progressVOList.stream()
                .collect(Collectors.toMap(ProgressVO::getTaskId, ProgressVO::getProgress));
        List<StoreBatchOperationVO> resultList = Lists.newArrayList();
        //进度为100的任务，标记为成功
        List<Long> finishedIdList = Lists.newArrayList();
        taskPage.getResult().forEach(item -> {
            StoreBatchOperationVO vo = new StoreBatchOperationVO();
            BeanUtils.copyProperties(item, vo);
            // A null failed count is shown as 0.
            vo.setFailedCount(Objects.isNull(vo.getFailedCount()) ? 0 : vo.getFailedCount());
            vo.setTaskId(item.getId());
            vo.setTaskTypeStr(TaskTypeEnum.get(vo.getTaskType()));
            if (StringUtils.isNotEmpty(item.getExtInfo())) {
                JSONObject extInfo = JSONObject.parseObject(item.getExtInfo());
                List<ChannelDTO> channelList = JSONArray.parseArray(extInfo.getString("channelList"), ChannelDTO.class);
                vo.setChannelList(channelList);
                if (CollectionUtils.isNotEmpty(channelList)) {
                    vo.setChannelNameStr(channelList.stream().map(ChannelDTO::getChannelName).filter(StringUtils::isNotEmpty).collect(Collectors.joining("、")));
                }
            }
            if (progressMap.containsKey(item.getId())) {
                vo.setProgress(progressMap.get(item.getId()));
                // Reaching 100 is shown as SUCCESS at once, and the id is collected so the stored
                // status can be updated after the loop; 99.99 stays ongoing.
                if (vo.getProgress().compareTo(FINISHED_PROGRESS) == 0) {
                    vo.setStatus(DataTaskStatusEnum.SUCCESS.getCode());
                    finishedIdList.add(item.getId());
                }
            }
            // The fail-data flag is shown only for tasks that were not terminated, and only when
            // the stored integer flag equals 1.
            if (!vo.getStatus().equals(DataTaskStatusEnum.TERMINATED.getCode())) {
                if (item.getFailDataFlag().equals(1)) {
                    vo.setFailDataFlag(true);
                }
            }
            vo.setStartTimeStr(DateUtil.getDateTimeStr(vo.getStartTime()));
            resultList.add(vo);
        });
        //更新完成的记录
        taskInfoService.updateStatusWithTx(finishedIdList, DataTaskStatusEnum.SUCCESS.getCode());
        PageResult<StoreBatchOperationVO> result = new PageResult<>();
        result.setListObj(resultList);
        result.setTotal(taskPage.getTotal());
        return BasicResult.success(result);
    }

    @Override
    public BasicResult<StoreBatchOperationDetailVO> detail(Long taskId) {
        ImportTaskInfoPo taskInfoPo = taskInfoService.queryTaskById(taskId);
        AssertUtil.notNull(taskInfoPo, "查询不到对应的导入任务");
        StoreBatchOperationDetailVO resultVO = new StoreBatchOperationDetailVO();
        BeanUtils.copyProperties(taskInfoPo, resultVO);
        resultVO.setTaskId(taskInfoPo.getId());
        if (StringUtils.isNotEmpty(taskInfoPo.getExtInfo())) {
            JSONObject extInfo = JSONObject.parseObject(taskInfoPo.getExtInfo());
            List<ChannelDTO> channelList = JSONArray.parseArray(extInfo.getString("channelList"), ChannelDTO.class);
            resultVO.setChannelList(channelList);
            List<Long> merchantIdList = JSONArray.parseArray(extInfo.getString("merchantIdList"), Long.class);
            List<MerchantDTO> merchantDTOList = orgService.queryMerchantById(merchantIdList);
            resultVO.setMerchantList(merchantDTOList);
        }
        return BasicResult.success(resultVO);
    }

    @Override
    public BasicResult<StoreBatchOperationDetailVO> detailForWeb(Long taskId) {
        ImportTaskInfoPo taskInfoPo = taskInfoService.queryTaskById(taskId);
        AssertUtil.notNull(taskInfoPo, "查询不到对应的导入任务");
        StoreBatchOperationDetailVO resultVO = new StoreBatchOperationDetailVO();
        BeanUtils.copyProperties(taskInfoPo, resultVO);
        resultVO.setTaskId(taskInfoPo.getId());
        if (StringUtils.isNotEmpty(taskInfoPo.getExtInfo())) {
            JSONObject extInfo = JSONObject.parseObject(taskInfoPo.getExtInfo());
            List<ChannelDTO> channelList = JSONArray.parseArray(extInfo.getString("channelList"), ChannelDTO.class);
            resultVO.setChannelList(channelList);
            TaskDetailQueryVO queryVO = new TaskDetailQueryVO();
            queryVO.setTaskId(taskId);
            // Only the first stored channel is used; detail rows for other channels have to be
            // fetched through queryDetailPage.
            queryVO.setChannelCode(channelList.get(0).getChannelCode());
            queryVO.setCurrentPage(0);
            queryVO.setItemsPerPage(20);
            BasicResult<PageResult<ImportTaskDetailDTO>> detailPage = queryDetailPage(queryVO);
            // Also copies the total from the page result, which queryDetailPage takes from a
            // separate count query.
            resultVO.setDetailDTOList(detailPage.getData().getListObj());
            resultVO.setTotal(detailPage.getData().getTotal());
        }
        return BasicResult.success(resultVO);
    }

    @Override
    public BasicResult<PageResult<ImportTaskDetailWithThirdResponse>> queryTaskDetailPage(ImportTaskDetailQueryRequest data) {
        String errorMessage = ValidUtil.fastFail(data);
        if (StringUtils.isNotBlank(errorMessage)) {
            return BasicResult.failWith("-1", errorMessage, null);
        }
        ImportTaskInfoPo taskInfoPo = taskInfoService.queryTaskById(data.getTaskId());
        AssertUtil.notNull(taskInfoPo, "查询不到对应的导入任务");
        // PageHelper applies only to the next query run on this thread, so it must come directly
        // before queryDetailWithThirdPage; the task lookup above is therefore not paged.
        PageHelper.startPage(data.getPageNum(), data.getPageSize());
        Page<ImportTaskDetailWithThirdResponse> result = taskDetailMapper.queryDetailWithThirdPage(new ImportTaskDetailQueryReq(data.getTaskId(), data.getChannelCode()));
        PageResult<ImportTaskDetailWithThirdResponse> pageResult = new PageResult<>(result.getResult(), result.getTotal());
        assemblyStoreInfo(pageResult.getListObj());
        assemblyStatusAndReason(pageResult.getListObj(), taskInfoPo.getTaskType());
        return BasicResult.success(pageResult);
    }

    @Override
    public BasicResult<String> downloadTaskDetail(ImportTaskDetailDownloadRequest data) {
        String errorMessage = ValidUtil.fastFail(data);
        if (StringUtils.isNotBlank(errorMessage)) {
            return BasicResult.failWith("-1", errorMessage);
        }
        ImportTaskInfoPo taskInfoPo = taskInfoService.queryTaskById(data.getTaskId());
        if (Objects.isNull(taskInfoPo)) {
            return BasicResult.failWith("-1", "任务不存在!");
        }
        List<ImportTaskDetailWithThirdResponse> responseList = taskDetailMapper.queryDetailWithThirdList(new ImportTaskDetailQueryReq(data.getTaskId(), data.getChannelCode()));
        if (CollectionUtils.isEmpty(responseList)) {
            return BasicResult.failWith("-1", "未查询到记录");
        }
        assemblyStoreInfo(responseList);
        assemblyStatusAndReason(responseList, taskInfoPo.getTaskType());
        ExportFileTemplateEnum fileTemplateEnum = ExportFileTemplateEnum.TASK_DETAIL_PAGE_EXCEL_TEMPLATE;
        // Requests whose source channel equals the MDT source use the MDT template; all others use
        // the default detail template.
        if (Objects.equals(SourceChannelEnum.MDT.getSource(), data.getSourceChannel())) {
            fileTemplateEnum = ExportFileTemplateEnum.TASK_DETAIL_PAGE_EXCEL_MDT_TEMPLATE;
        }
        String url = uploadFileAndReturnUrl(responseList, fileTemplateEnum);
        if (StringUtils.isEmpty(url)) {
            return BasicResult.failWith("-1", "上传文件失败");
        }
        return BasicResult.success(url);
    }

    @Override
    public void updateFailFlag(ProductImportTaskInfoJobReq jobReq) {
        List<ImportTaskInfoPo> importTaskInfoPos = infoMapper.listByCondition(jobReq);
        if (CollectionUtils.isEmpty(importTaskInfoPos)) {
            logger.info("没有需要更新的任务");
            return;
        }
        List<Long> taskIdsFail = Lists.newArrayList();
        List<Long> taskIdsSuccess = Lists.newArrayList();

        for (ImportTaskInfoPo infoPo : importTaskInfoPos) {
            List<ImportTaskDetailWithThirdResponse> responses = new ArrayList<>();

            // maxId is a cursor that carries the largest id of the previous page into the next
            // query. The pages are sorted by id ascending, so each page continues after the one
            // before.
            Long maxId = null;
            int pageSize = 1000;
            int resultPageSize = 0;
            do {
                ImportTaskDetailQueryReq importTaskDetailQueryReq = new ImportTaskDetailQueryReq();
                Optional.ofNullable(maxId).ifPresent(x -> importTaskDetailQueryReq.setMaxId(x));
                importTaskDetailQueryReq.setTaskId(infoPo.getId());
                importTaskDetailQueryReq.setSortField("id");
                importTaskDetailQueryReq.setSortOrder("asc");
                // Each page asks for up to 1000 rows and skips the count query, which keyset
                // paging does not need.
                PageHelper.startPage(1, pageSize, false);
                Page<ImportTaskDetailWithThirdResponse> detailWithThirdResponses = taskDetailMapper.queryDetailWithThirdPage(importTaskDetailQueryReq);
                resultPageSize = detailWithThirdResponses.getResult().size();
                if (CollectionUtils.isNotEmpty(detailWithThirdResponses.getResult())) {
                    maxId = detailWithThirdResponses.stream().map(ImportTaskDetailWithThirdResponse::getId).max(Comparator.comparing(Long::longValue)).get();
                    responses.addAll(detailWithThirdResponses.getResult());
                }
            } while (pageSize == resultPageSize);
            if (CollectionUtils.isEmpty(responses)) {
                // A task without detail rows sets no flag. Progress is recomputed for every
                // selected task at this point, and again after the loop.
                taskDetailService.progress(importTaskInfoPos.stream().map(ImportTaskInfoPo::getId).collect(Collectors.toList()));
                logger.info("任务{}没有满足条件的明细数据", infoPo.getId());
                continue;
            }
            assemblyStatusAndReason(responses, infoPo.getTaskType());
            // Counts rows per status after assemblyStatusAndReason has set it. A task with 4
            // successful rows and 1 row still at INIT goes into neither list.
            Map<Integer, Long> statusCountMap = responses.stream().collect(Collectors.groupingBy(ImportTaskDetailWithThirdResponse::getStatus, Collectors.counting()));
            if (statusCountMap.getOrDefault(ProductProcessStatusEnum.FAIL.getStatus(), 0L) > 0) {
                taskIdsFail.add(infoPo.getId());
            }
            if (statusCountMap.getOrDefault(ProductProcessStatusEnum.SUCCESS.getStatus(), 0L) == responses.size()) {
                taskIdsSuccess.add(infoPo.getId());
            }
        }
        if (CollectionUtils.isNotEmpty(taskIdsFail)) {
            // The stored flag values reuse the FAIL and SUCCESS codes of ProductProcessStatusEnum.
            infoMapper.updateFailFlag(taskIdsFail, ProductProcessStatusEnum.FAIL.getStatus());
        }
        if (CollectionUtils.isNotEmpty(taskIdsSuccess)) {
            infoMapper.updateFailFlag(taskIdsSuccess, ProductProcessStatusEnum.SUCCESS.getStatus());
        }
        taskDetailService.progress(importTaskInfoPos.stream().map(ImportTaskInfoPo::getId).collect(Collectors.toList()));
    }

    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public BasicResult<Long> delete(StoreProductOperationDeleteRequest request) {
        logger.info("店铺商品删除:{}", JSON.toJSONString(request));
        // The id of the root operation log is stored on the task row as pid.
        String pid = DoLogUtil.createRootOptLog(SceneEnum.storeProductOperationDelete, NodeEnum.PARAM, request.getCreateUserName(), request);

        // Stores are resolved from the merchants and channel codes of the request, and an empty
        // result is a -1 failure.
        List<String> channelCodeList = request.getChannelList().stream().map(ChannelDTO::getChannelCode).collect(Collectors.toList());
        List<StoreDTO> storeDTOList = orgService.queryStoreByMerchantIdAndChannel(request.getMerchantIdList(), channelCodeList);
        if (CollectionUtils.isEmpty(storeDTOList)) {
            return BasicResult.failWith("-1", "店铺数据不能为空", null);
        }

        List<StoreProductQueryDTO> storeProductQueryDTOList = Lists.newArrayList();
        // Builds the cross product of stores and codes: 3 stores and 4 codes give 12 query
        // entries. listByCondition then returns only the store products that match.
        storeDTOList.forEach(x ->
                request.getCodeList().forEach(e ->
                        storeProductQueryDTOList.add(StoreProductQueryDTO.build(x.getOrgId(), e))
                ));
        List<StoreProductResultDTO> productResultDTOList = productSoaMapper.listByCondition(null, storeProductQueryDTOList);
        if (CollectionUtils.isEmpty(productResultDTOList)) {
            return BasicResult.failWith("-1", "没有满足条件的店铺商品", null);
        }

        // The task total equals the number of matched store products, and each of them gets one
        // detail row below.
        ImportTaskInfoPo infoPo = saveImportTaskInfoPO(request, storeDTOList, productResultDTOList.size(), pid);

        saveImportTaskDetail(infoPo.getId(), productResultDTOList, pid);

        return BasicResult.success(infoPo.getId());
    }

    /**
     * Creates one detail row per matched store product, with status GOING and process type
     * STORE_PRODUCT_DELETE. productId takes the store product's id, and all rows are written in
     * one batch insert.
     */
    private void saveImportTaskDetail(Long taskId, List<StoreProductResultDTO> productResultDTOList, String pid) {
        List<ImportTaskDetailDTO> importTaskDetailDTOList = Lists.newArrayList();
        for (StoreProductResultDTO storeProductResultDTO : productResultDTOList) {
            ImportTaskDetailDTO detailPo = new ImportTaskDetailDTO();
            detailPo.setTaskId(taskId);
            detailPo.setCode(storeProductResultDTO.getCode());
            detailPo.setStoreId(storeProductResultDTO.getStoreId());
            detailPo.setMerchantId(storeProductResultDTO.getMerchantId());
            detailPo.setChannelCode(storeProductResultDTO.getChannelCode());
            detailPo.setProductId(storeProductResultDTO.getId());
            detailPo.setStatus(TaskDetailStatusEnum.GOING.getStatus());
            detailPo.setProcessType(ImportTaskOperationTypeEnum.STORE_PRODUCT_DELETE.getCode());
            importTaskDetailDTOList.add(detailPo);
        }
        taskDetailMapper.batchInsert(importTaskDetailDTOList);
    }

    /**
     * Inserts the ONGOING task row for a delete and returns it with its generated id. Here
     * storeIdList holds the resolved store ids, whereas importData stores the request's ids. No
     * file is involved, so filePath is empty and the file name is built from a timestamp.
     */
    private ImportTaskInfoPo saveImportTaskInfoPO(StoreProductOperationDeleteRequest request, List<StoreDTO> storeDTOList, int totalCount, String pid) {
        List<Long> storeIdList = storeDTOList.stream().map(OrgDTO::getOrgId).collect(Collectors.toList());
        ImportTaskInfoPo infoPo = new ImportTaskInfoPo();
        infoPo.setPid(pid);
        infoPo.setTaskType(request.getTaskTypeEnum().getCode());
        infoPo.setCreateUsername(request.getCreateUserName());
        JSONObject extInfo = new JSONObject();
        extInfo.put("merchantIdList", request.getMerchantIdList());
        extInfo.put("channelList", request.getChannelList());
        extInfo.put("storeIdList", storeIdList);
        infoPo.setExtInfo(extInfo.toJSONString());
        infoPo.setStartTime(new Date());
        infoPo.setTotalCount(totalCount);
        infoPo.setFileName("店铺商品删除" + DateUtil.getCurrentTime("yyyyMMddHHmmss"));
        infoPo.setFilePath("");
        infoPo.setSource(request.getSourceEnum().getSource());
        infoPo.setCompanyId(CommonConstant.COMPANY_ID);
        infoPo.setStatus(DataTaskStatusEnum.ONGOING.getCode());
        infoMapper.insert(infoPo);
        return infoPo;
    }

    /**
     * Fills store, merchant, channel and third-party org names on each row, using one batch lookup
     * keyed by store id. Rows with a null store id or no match stay unchanged, and an empty list
     * skips the lookup.
     */
    private void assemblyStoreInfo(List<ImportTaskDetailWithThirdResponse> responseList) {
        if (CollectionUtils.isNotEmpty(responseList)) {
            List<Long> storeIds = responseList.stream().map(ImportTaskDetailWithThirdResponse::getStoreId).collect(Collectors.toList());
            List<StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoBasicList = storeInfoReadService.getStoreInfoBasic(storeIds);
            if (CollectionUtils.isNotEmpty(storeInfoBasicList)) {
                // Collectors.toMap throws IllegalStateException if the lookup returns the same
                // store id twice.
                Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoMap = storeInfoBasicList.stream().collect(Collectors.toMap(StoreQueryStoreOrgPageByParamsCacheResponse::getStoreId, Function.identity()));
                responseList.forEach(e -> {
                    if (Objects.nonNull(e.getStoreId())) {
                        Optional.ofNullable(storeInfoMap.get(e.getStoreId())).ifPresent(x -> {
                            e.setStoreName(x.getStoreName());
                            e.setMerchantName(x.getMerchantName());
                            e.setChannelName(x.getChannelName());
                            e.setThirdOrgCode(x.getThirdOrgCode());
                        });
                    }
                });
            }
        }
    }

    /**
     * Sets each row's status, status name and fail reason from its raw dispatch and third-party
     * sync fields; the task type decides which rule applies. Rows are changed in place, and every
     * later count or export depends on this step.
     */
    private void assemblyStatusAndReason(List<ImportTaskDetailWithThirdResponse> responseList, String taskType) {
        if (CollectionUtils.isNotEmpty(responseList)) {
            List<String> taskTypes = TaskTypeEnum.MERGE_STATUS_LIST.stream().map(TaskTypeEnum::getCode).collect(Collectors.toList());
            for (ImportTaskDetailWithThirdResponse response : responseList) {
                int status = ProductProcessStatusEnum.INIT.getStatus();
                // Task types outside MERGE_STATUS_LIST look at dispatch status alone: dispatch
                // SUCCESS becomes SUCCESS, dispatch FAIL becomes FAIL, and anything else, null
                // included, stays INIT.
                if (!taskTypes.contains(taskType)) {
                    status = Objects.equals(response.getDispatchStatus(), ProductDispatchStatusEnum.SUCCESS.getStatus()) ? ProductProcessStatusEnum.SUCCESS.getStatus() :
                            Objects.equals(response.getDispatchStatus(), ProductDispatchStatusEnum.FAIL.getStatus()) ? ProductProcessStatusEnum.FAIL.getStatus() :
                                    status;
                    response.setStatus(status);
                    response.setStatusName(ProductProcessStatusEnum.get(response.getStatus()));
                    if (Objects.equals(response.getStatus(), ProductProcessStatusEnum.FAIL.getStatus())) {
                        response.setFailReason(response.getDispatchFailReason());
                    }
                } else {
                    //合并状态：下发失败为失败；下发成功时结合是否同步商品及三方同步状态判断
                    if (Objects.equals(response.getDispatchStatus(), ProductDispatchStatusEnum.FAIL.getStatus())) {
                        status = ProductProcessStatusEnum.FAIL.getStatus();
                    } else if (Objects.equals(response.getDispatchStatus(), ProductDispatchStatusEnum.SUCCESS.getStatus())) {
                        if (Objects.equals(response.getIsSyncProduct(), MpCommonConstant.YES)) {
                            status = ProductProcessStatusEnum.SUCCESS.getStatus();
                        } else if (Objects.equals(response.getThirdSyncStatus(), ProductThirdSyncStatusEnum.FAIL.getStatus())) {
                            status = ProductProcessStatusEnum.FAIL.getStatus();
                        }
                    }
                    response.setStatus(status);
                    response.setStatusName(ProductProcessStatusEnum.get(response.getStatus()));
                    if (Objects.equals(response.getStatus(), ProductProcessStatusEnum.FAIL.getStatus())) {
                        // The dispatch reason is preferred; the third-party sync reason is used
                        // only when the dispatch reason is blank.
                        response.setFailReason(StringUtils.isNotBlank(response.getDispatchFailReason()) ? response.getDispatchFailReason() : response.getThirdSyncFailReason());
                    }
                }
                // Display names are set only for raw statuses that are present, so null statuses
                // leave their name fields untouched.
                Optional.ofNullable(response.getDispatchStatus()).ifPresent(x -> response.setDispatchStatusName(ProductDispatchStatusEnum.get(x)));
                Optional.ofNullable(response.getThirdSyncStatus()).ifPresent(x -> response.setThirdSyncStatusName(ProductThirdSyncStatusEnum.get(x)));
            }
        }
    }


    /**
     * 查询任务进度
     *
     * @param taskIdList
     * @return
     */
    @Override
    public BasicResult<List<ProgressVO>> progress(List<Long> taskIdList) {
        // An empty id list is rejected before progress is queried.
        AssertUtil.notEmpty(taskIdList, "任务id列表不能为空");
        return BasicResult.success(taskDetailService.progress(taskIdList));
    }

    /**
     * 任务明细查询
     *
     * @param queryVO
     * @return
     */
    @Override
    public BasicResult<PageResult<ImportTaskDetailDTO>> queryDetailPage(TaskDetailQueryVO queryVO) {
        // Both assertions run before any query; the task type read next only decides whether
        // product ids are shown.
        AssertUtil.notNull(queryVO.getTaskId(), "任务id不能为空");
        AssertUtil.notNull(queryVO.getChannelCode(), "渠道不能为空");
        ImportTaskInfoPo importTaskInfoPo = taskInfoService.queryTaskById(queryVO.getTaskId());
        boolean isShowProductId = isShowProductIdChannelList.contains(importTaskInfoPo.getTaskType());
        // Paging applies only when itemsPerPage is positive, otherwise every row is returned. The
        // total always comes from the separate count query, so it counts all matching rows either
        // way.
        if (queryVO.getItemsPerPage() > 0) {
            PageHelper.startPage(queryVO.getCurrentPage(), queryVO.getItemsPerPage());
        }
        Page<ImportTaskDetailPo> page = taskDetailMapper.queryDetailPage(queryVO);
        int total = taskDetailMapper.queryDetailCount(queryVO);
        List<Long> merchantIdList = page.getResult().stream().map(ImportTaskDetailPo::getMerchantId).distinct().collect(Collectors.toList());
        // Merchant names come from one batch lookup over the distinct merchant ids on this page.
        List<MerchantDTO> merchantDTOList = orgService.queryMerchantById(merchantIdList);
        // Collectors.toMap throws IllegalStateException if two merchants share an org id.
        Map<Long, String> merchantMap = merchantDTOList.stream().collect(Collectors.toMap(OrgDTO::getOrgId, OrgDTO::getOrgName));
        List<ImportTaskDetailDTO> resultList = Lists.newArrayList();
        for (ImportTaskDetailPo po : page.getResult()) {
            ImportTaskDetailDTO dto = new ImportTaskDetailDTO();
            BeanUtils.copyProperties(po, dto);
            dto.setShowProductId(isShowProductId);
            // Rows whose merchant is not in the map keep whatever merchantName was copied from the
            // po.
            if (merchantMap.containsKey(dto.getMerchantId())) {
                dto.setMerchantName(merchantMap.getOrDefault(dto.getMerchantId(), "未知商家"));
            }
            // Status 1 is shown as success and 0 as failure; any other value leaves statusName
            // unset.
            if (dto.getStatus().equals(1)) {
                dto.setStatusName("成功");
            } else if (dto.getStatus().equals(0)) {
                dto.setStatusName("失败");
            }
            resultList.add(dto);
        }
        PageResult<ImportTaskDetailDTO> result = new PageResult<>();
        result.setListObj(resultList);
        result.setTotal(total);
        return BasicResult.success(result);
    }

    /**
     * Checks the upload path and the request fields that importData needs. A null checkOnly is
     * defaulted to false so that importData can test it safely.
     */
    private void paramCheck(StoreProductImportDTO importTaskDTO) {
        AssertUtil.notNull(importTaskDTO.getFilePath(), "保存上传文件到云端失败");
        AssertUtil.notEmpty(importTaskDTO.getFileName(), "文件名不能为空");
        AssertUtil.notEmpty(importTaskDTO.getCreateUserName(), "用户姓名不能为空");
        AssertUtil.notNull(importTaskDTO.getSource(), "来源不能为空");
        if (importTaskDTO.getCheckOnly() == null) {
            importTaskDTO.setCheckOnly(false);
        }
    }

    /**
     * Renders the rows through the Excel template into memory, uploads the bytes under a
     * timestamped name and returns the first result's URL. Any exception is logged and null is
     * returned, and callers turn that null into a failure.
     */
    private String uploadFileAndReturnUrl(List<?> data, ExportFileTemplateEnum templateEnum) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            String fileName = "批量导入" + System.currentTimeMillis() + ".xlsx";
            ExportFileUtil.exportFile(data, templateEnum.getTemplate(), os, MpCommonConstant.EXPORT_TYPE_EXCEL);
            OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
            UploadResult uploadResult = odfsUploadClient.upload(fileName, "back-product", os.toByteArray());
            return ((ItemResult) uploadResult.getResultDetail().get(0)).getUrl();
        } catch (Exception e) {
            logger.error("生成文件异常", e);
        } finally {
            // Closing is done in finally so it runs whether the export succeeds or fails.
            try {
                os.close();
            } catch (IOException e) {
                logger.error("流关闭异常");
            }
        }
        return null;
    }
}
