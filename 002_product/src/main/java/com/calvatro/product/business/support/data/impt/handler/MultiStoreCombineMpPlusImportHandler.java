/*
 * Imports combination products for several stores at once from spreadsheet rows. It loads the
 * selected stores and their categories, then validates the rows. It builds one create request per
 * store and valid row, and sends all requests in one batch call to the combine product write
 * service. Failures from validation, child-line building, the category check and the service reply
 * are gathered per store and row. They are saved as an import task record with an uploaded Excel
 * result file, and returned as row errors. A task id must already be stored in Redis under the
 * import type followed by the storeIds parameter before importData runs.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.operation.ImportTaskInfoMapper;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.manage.operation.ImportTaskInfoService;
import com.calvatro.product.business.support.data.impt.helper.CombineImportHelper;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.business.utils.lock.RedisUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.mp.ImportCreateMpInDTO;
import com.calvatro.product.model.dto.mp.MultiStoreCombineImportDTO;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.enums.mp.DataTaskStatusEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.po.mp.ProductCombine;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.util.BeanUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.product.backend.CombineProductWriteService;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.request.ProductCombineDTO;
import ody.soa.product.backend.response.CombineProductResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 多店铺渠道组合品导入
 */
@Component("multiStoreCombineMpPlusImportHandler")
public class MultiStoreCombineMpPlusImportHandler implements IAsyncDataImportHandler<MultiStoreCombineImportDTO> {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private IAsyncDataImportAware<MultiStoreCombineImportDTO> asyncDataImportAware;
    @Resource
    private CombineImportHelper combineImportHelper;
    @Autowired
    private ProductInfoMapper productInfoMapper;
    @Resource
    private ProductMapper productMapper;
    @Autowired
    private CombineProductWriteService combineProductWriteService;
    @Autowired
    private OrgService orgService;
    @Autowired
    private CategoryMapper categoryMapper;
    @Resource
    private ImportTaskInfoMapper infoMapper;
    @Resource
    private ImportTaskInfoService taskInfoService;
    @Autowired
    private RedisUtil redisUtil;
    private static final Pattern pattern = Pattern.compile("[\\/\\*\\-\\+a-zA-Z0-9]{8,25}$");

    @Override
    public List<ExcelMsg> importData(List<MultiStoreCombineImportDTO> data, DataImportParam param) throws Exception {
        // The untyped parameter map is round-tripped through JSON to bind it into the typed DTO,
        // which supplies storeIds, shareType and createUsername below.
        ImportCreateMpInDTO input = JSON.parseObject(JSON.toJSONString(param.getParameters()), ImportCreateMpInDTO.class);
        // 查询店铺信息
        List<StoreQueryStoreBasicInfoPageResponse> storeList = orgService.queryStoreBasicInfoById(input.getStoreIds());
        // Collectors.toMap throws IllegalStateException if the store query returns the same store
        // id twice. The map is later used to relate service results back to stores.
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeList.stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, b -> b));
        // When no store is found nothing is imported, and null rather than an empty error list is
        // returned.
        if (storeMap.isEmpty()) {
            logger.info("非美团零售渠道组合平导入未查询到店铺信息 , storeList : {}", JSONObject.toJSON(input.getStoreIds()));
            return null;
        }
        // 批量查询类目信息
        List<String> categoryList = data.stream().map(MultiStoreCombineImportDTO::getCategoryCode)
                .filter(StringUtils::isNotBlank).distinct().collect(Collectors.toList());
        // Keys take the form storeId-categoryCode, so store 12 with code C01 becomes "12-C01", the
        // same form built for the lookup in the row loop.
        Map<String, CategoryPO> categoryPOMap = this.getDefaultCategoryMap(input.getStoreIds(), categoryList);

        // 校验组合信息

        List<MultiStoreCombineImportDTO> validateList = Lists.newArrayList();
        // Rows that pass are added to validateList as a side effect. The returned list holds
        // rejected rows, whose errorMsg is reported per store further down.
        List<MultiStoreCombineImportDTO> failList = combineImportHelper.validate(data, validateList,true);
        // 导入结果
        List<MultiStoreCombineImportDTO> allFailData = Lists.newArrayList();
        List<CombineProductDTO> combineProductDTOS = Lists.newArrayList();
        // 组装数据
        for (StoreQueryStoreBasicInfoPageResponse store : storeList) {
            for (MultiStoreCombineImportDTO dto : validateList) {
                // Each store-row pair gets its own fresh uuid, which is passed into the child-line
                // build.
                Long uuid = UuidUtils.getUuid();
                CombineProductDTO inputDTO = new CombineProductDTO();
                try {
                    // The product lookup is rebuilt from the full data and all store ids on every
                    // pair, then used to resolve this row's child lines for this store.
                    Map<String, ProductPO> productPOMap =combineImportHelper.collectDeliveryCode(data,input.getStoreIds());
                    // 校验子品
                    List<ProductCombine> mpCombineVOS = combineImportHelper.buildMpCombineBase(dto, uuid, store.getStoreId(),productPOMap);
                    List<ProductCombineDTO> dtoList = BeanUtils.copyList(mpCombineVOS, ProductCombineDTO.class);
                    inputDTO.setProductCombineDTOList(dtoList);
                } catch (Exception e) {
                    logger.error("子品校验不通过 , " + e.getMessage());
                    allFailData.add(combineImportHelper.generateFailData(dto,store, e.getMessage()));
                    continue;
                }
                // 校验分类
                if (StringUtils.isNotBlank(dto.getCategoryCode()) &&
                        !categoryPOMap.containsKey(store.getStoreId() + "-" + dto.getCategoryCode())) {
                    allFailData.add(combineImportHelper.generateFailData(dto, store ,"商品分类编码不存在 , categoryCode:" +
                            dto.getCategoryCode()));
                    continue;
                }
                // Base data is filled only after both checks pass, so only complete requests reach
                // the batch.
                combineImportHelper.fillCombineBaseData(inputDTO, dto, store);
                inputDTO.setShareType(input.getShareType());
                inputDTO.setCategoryCode(dto.getCategoryCode());
                combineProductDTOS.add(inputDTO);
            }

            // 组装请求被拦截的数据
            for (MultiStoreCombineImportDTO failDto : failList) {
                allFailData.add(combineImportHelper.generateFailData(failDto, store,failDto.getErrorMsg()));
            }
        }

        try {
            // All requests go out in a single call, and when none were built the service is not
            // called at all.
            if (CollectionUtils.isNotEmpty(combineProductDTOS)) {
                InputDTO<List<CombineProductDTO>> inputDTO = new InputDTO();
                inputDTO.setData(combineProductDTOS);
                OutputDTO<CombineProductResponse> combineResponse = combineProductWriteService.createCombineProduct(inputDTO);
                // The records generateBizResultData returns are added to the failure list. Records
                // whose message equals the IMPORT_TASK_STATUS_3 description are left out of the
                // error list and the failure count below.
                allFailData.addAll(combineImportHelper.generateBizResultData(combineResponse.getData(), validateList, storeMap));
            }
        } catch (Exception e) {
            logger.error("美团零售B2C, 组合品导入处理异常 ", e);
            for (StoreQueryStoreBasicInfoPageResponse store : storeList) {
                for (MultiStoreCombineImportDTO item : validateList) {
                    allFailData.add(combineImportHelper.generateFailData(item, store, "任务处理异常, " + e.getMessage()));
                }
            }
        }

        List<ExcelMsg> errors = Lists.newArrayList();
        // With no failure records, an empty list is returned and no task record or result file is
        // created.
        if (CollectionUtils.isEmpty(allFailData)) {
            return errors;
        }
        // The filter below works on a copy. allFailData keeps the removed entries, and the result
        // file is built from it.
        List<MultiStoreCombineImportDTO> allProductData = Lists.newArrayList();
        allProductData.addAll(allFailData);
        Iterator<MultiStoreCombineImportDTO> iterator = allProductData.iterator();
        while (iterator.hasNext()) {
            MultiStoreCombineImportDTO dto = iterator.next();
            // getErrorMsg must be non-null on every record here, or this comparison throws.
            if (dto.getErrorMsg().equals(MpStatusEnum.IMPORT_TASK_STATUS_3.getDesc())) {
                iterator.remove();
                continue;
            }
            ExcelMsg excelMsg = new ExcelMsg(dto.getRow(), dto.getErrorMsg());
            errors.add(excelMsg);
        }

        // The key is the import type followed by the string form of the storeIds parameter. The
        // stored value must already be present, because it is converted with toString and parsed
        // as a Long.
        String redisKey = getImportType() + param.getParameters().get("storeIds");
        Long taskId = Long.valueOf(redisUtil.get(redisKey).toString());
        String fileName = "批量导入" + System.currentTimeMillis() + ".xlsx";
        // failedCount counts only the filtered records. totalCount is rows times stores, so 5 rows
        // and 2 stores give 10, including rows rejected by validate.
        Integer failedCount = allProductData.size();
        Integer totalCount = data.size() *storeList.size();
        // The returned id is the one the PO holds after saveTaskInfo, and the result update uses
        // it to reload the record.
        Long taskInfoId = saveImportTaskInfo(input, totalCount, failedCount, taskId, fileName);

        // 生成导入结果文件
        this.taskInfoResultUpdate(taskInfoId, allFailData, fileName);
        logger.info("导入的数据共" + data.size() + "条");
        // This logs the error list itself, not a number.
        logger.info("失败条数" + errors);
        return errors;
    }


    /**
     * Inserts a task record with status ONGOING and an empty file path, and stores the Redis task
     * id in extInfo as JSON of the form {"taskId": id}.
     */
    private Long saveImportTaskInfo(ImportCreateMpInDTO input, Integer totalCount, Integer failedCount, Long taskId , String fileName) {

        ImportTaskInfoPo infoPo = new ImportTaskInfoPo();
        infoPo.setTaskType(this.getImportType());
        infoPo.setCreateUsername(input.getCreateUsername());
        infoPo.setStartTime(new Date());
        infoPo.setFileName(fileName);
        JSONObject extInfo = new JSONObject();
        extInfo.put("taskId",taskId);
        infoPo.setExtInfo(extInfo.toJSONString());
        infoPo.setFailedCount(failedCount);
        infoPo.setTotalCount(totalCount);
        infoPo.setFilePath("");
        infoPo.setSource(ProductSourceEnum.datacenter.getValue());
        infoPo.setCompanyId(CommonConstant.COMPANY_ID);
        infoPo.setStatus(DataTaskStatusEnum.ONGOING.getCode());
        infoMapper.saveTaskInfo(infoPo);
        Long taskInfoId = infoPo.getId();

        return taskInfoId;
    }

    /**
     * Reloads the record by id and uploads the failure rows as an Excel file. It then stores the
     * file URL and sets the fail flag to 1, both on the record and through updateFailFlag. The
     * assertions reject a missing record, an empty failure list or an upload that returned no URL.
     */
    public void taskInfoResultUpdate(Long taskId, List<MultiStoreCombineImportDTO> allFailData, String fileName) {
        ImportTaskInfoPo taskInfoPo = taskInfoService.queryTaskById(taskId);
        AssertUtil.notNull(taskInfoPo, "查询不到对应的导入任务");
        AssertUtil.notEmpty(allFailData, "未查询到明细数据");

        String url = this.uploadFileAndReturnUrl(allFailData, ExportFileTemplateEnum.COMBINE_PRODUCT_PLUS_CHANNEL_EXCEL_TEMPLATE, fileName);
        AssertUtil.notEmpty(url, "上传文件失败");
        taskInfoPo.setFailedFilePath(url);
        taskInfoPo.setFailDataFlag(1);
        infoMapper.updateTaskInfo(taskInfoPo);
        infoMapper.updateFailFlag(Arrays.asList(taskId), 1);
    }

    /**
     * Renders the rows into the given template in memory and uploads the bytes under
     * "back-product", returning the first URL in the result. Any exception is logged and null is
     * returned, which the caller's assertion then rejects.
     */
    private String uploadFileAndReturnUrl(List<?> data, ExportFileTemplateEnum templateEnum, String fileName) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ExportFileUtil.exportFile(data, templateEnum.getTemplate(), os, MpCommonConstant.EXPORT_TYPE_EXCEL);
            OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
            UploadResult uploadResult = odfsUploadClient.upload(fileName, "back-product", os.toByteArray());
            return uploadResult.getResultDetail().get(0).getUrl();
        } catch (Exception e) {
            logger.error("生成文件异常", e);
            return null;
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                logger.error("流关闭异常");
            }
        }
    }

    private Map<String, CategoryPO> getDefaultCategoryMap(List<Long> storeIdList, List<String> categoryCode) {
        // With no stores or no non-blank codes the query is skipped. An empty map means every
        // non-blank code fails the category check.
        if (CollectionUtils.isEmpty(storeIdList) || CollectionUtils.isEmpty(categoryCode)) {
            return Maps.newHashMap();
        }
        CategoryVO categoryVO = new CategoryVO();
        categoryVO.setStoreIds(storeIdList);
        categoryVO.setCategoryCodes(categoryCode);
        categoryVO.setType(MpTypeConstant.CATEGORY_TYPE_6);
        List<CategoryPO> categoryPOList = categoryMapper.listMerchantCategory(categoryVO);
        if (CollectionUtils.isEmpty(categoryPOList)) {
            return Maps.newHashMap();
        }
        // When two categories share a store and code, the merge function keeps the later one.
        return categoryPOList.stream().collect(Collectors.toMap(item -> item.getStoreId() + "-" + item.getCategoryCode(), b -> b, (a, b) -> b));
    }

    @Override
    public IAsyncDataImportAware<MultiStoreCombineImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // This string is used both as the task type on saved records and as the prefix of the
        // Redis key that holds the task id.
        return "multiStoreCombineMpPlusImport";
    }
}
