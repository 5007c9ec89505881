/*
 * Imports a spreadsheet of combined products and creates one combined product per valid row for
 * every requested store, in a single batch call to the combined-product write service. importData
 * resolves the stores, validates rows through CombineImportHelper, checks platform default
 * categories per store channel, and collects CombineProductDTOs across all stores before sending
 * them. Row failures and per-item results come back from the helper as MultiStoreCombineImportDTO
 * rows, which are split into Excel error messages and successes. The full result list is uploaded
 * as a file into a task record placed in the import parameters. Successes are then written to the
 * operation log.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.manage.mp.CombineProductThirdSkuManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.support.data.impl.ProductDataTaskImportAware;
import com.calvatro.product.business.support.data.impt.helper.CombineImportHelper;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.mp.ImportCreateMpInDTO;
import com.calvatro.product.model.dto.mp.MultiStoreCombineImportDTO;
import com.calvatro.product.model.dto.mp.OptLogCombineDTO;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.mp.DataTaskStatusEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.po.mp.ProductCombine;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.util.BeanUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.product.backend.CombineProductWriteService;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.request.ProductCombineDTO;
import ody.soa.product.backend.response.CombineProductResponse;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.CombineCreateSourceEnum;
import ody.soa.product.enums.CombineExceptionEnum;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * sku非美团零售的池商品(仅为店铺商品)组合品创建
 */
@Component("multiStoreCombineMpImportHandler")
public class MultiStoreCombineMpImportHandler implements IAsyncDataImportHandler<MultiStoreCombineImportDTO> {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Resource
    private CombineImportHelper combineImportHelper;
    @Autowired
    private CombineProductWriteService combineProductWriteService;
    @Autowired
    private OrgService orgService;
    @Autowired
    private PageInfoManager pageInfoManager;
    @Autowired
    private CategoryMapper categoryMapper;
    /**
     * Handed to the import framework by getAsyncDataImportAware; this class does not use it
     * itself.
     */
    @Resource
    private ProductDataTaskImportAware<MultiStoreCombineImportDTO> dataImportAware;
    @Resource
    private CombineProductThirdSkuManage combineProductThirdSkuManage;
    @Resource
    private OptLogManage optLogManage;
    /**
     * Used only after the batch call, to find store product ids for the operation log of
     * successful rows.
     */
    @Resource
    private ProductMapper productMapper;
    /**
     * 任务表信息
     */
    private ImportTaskInfoPo taskInfoPo;

    /**
     * The result holds one ExcelMsg per unsuccessful row-store pair, an empty list when nothing
     * was recorded at all, or null when none of the requested stores could be found.
     */
    @Override
    public List<ExcelMsg> importData(List<MultiStoreCombineImportDTO> data, DataImportParam param) throws Exception {
        // The untyped parameter map is serialized to JSON and parsed back, binding it onto
        // ImportCreateMpInDTO without mapping fields by hand.
        ImportCreateMpInDTO input = JSON.parseObject(JSON.toJSONString(param.getParameters()), ImportCreateMpInDTO.class);
        // 店铺信息
        List<StoreQueryStoreBasicInfoPageResponse> storeList = orgService.queryStoreBasicInfoById(input.getStoreIds());
        // Collectors.toMap throws on a repeated key, so the store query must not return the same
        // storeId twice.
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeList.stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, b -> b));
        // Stops before any validation or creation, so no task record or file is produced in this
        // case.
        if (storeMap.isEmpty()) {
            logger.info("非美团零售渠道组合平导入未查询到店铺信息 , storeList : {}", JSONObject.toJSON(input.getStoreIds()));
            return null;
        }
        // Channels listed under config keys 1 and 5 are merged into one list; a store whose
        // channel code is in it must supply a leaf platform default category.
        Map<Integer, List<String>> channelConfigMap = combineProductThirdSkuManage.getCombineProductChannelConfigMap();
        List<String> defaultCategoryRequireChannel = channelConfigMap.getOrDefault(1,Lists.newArrayList());
        List<String> defaultCategoryRequireChannel2 = channelConfigMap.getOrDefault(5,Lists.newArrayList());
        defaultCategoryRequireChannel.addAll(defaultCategoryRequireChannel2);
        //需要设置平台默认类目 获取平台默认类目
        List<String> defaultCategoryCodeList = data.stream().map(MultiStoreCombineImportDTO::getPlatformDefaultCategoryCode).filter(StringUtils::isNotBlank).distinct().collect(Collectors.toList());
        // The default category tree is looked up with each store's own channel and cached per
        // channel code.
        Map<String, Map<String, CategoryPO>> defaultCategoryMapByChannel = Maps.newHashMap();
        // validate fills validateList with the rows that passed and returns the rows that failed;
        // the false argument is passed through unchanged.
        List<MultiStoreCombineImportDTO> validateList = Lists.newArrayList();
        List<MultiStoreCombineImportDTO> failList = combineImportHelper.validate(data, validateList, false);
        List<MultiStoreCombineImportDTO> allFailData = Lists.newArrayList();
        List<CombineProductDTO> combineProductDTOS = Lists.newArrayList();
        // Work runs per store times per valid row, so 4 valid rows and 3 stores queue up to 12
        // combined products.
        for (StoreQueryStoreBasicInfoPageResponse store : storeList) {
            // computeIfAbsent loads each channel's category map once; two stores on the same
            // channel share one lookup.
            Map<String, CategoryPO> defaultCategoryMap = defaultCategoryMapByChannel.computeIfAbsent(store.getChannelCode(), c -> getDefaultCategoryMap(c, defaultCategoryCodeList));
            for (MultiStoreCombineImportDTO dto : validateList) {
                // 组合品编码
                Long uuid = UuidUtils.getUuid();
                CombineProductDTO inputDTO = new CombineProductDTO();
                try {
                    // 查询子品池商品信息
                    Map<String, ProductPO> productPOMap = combineImportHelper.collectDeliveryCode(data,input.getStoreIds());
                    // 填充组合品列表list
                    List<ProductCombine> mpCombineVOS = combineImportHelper.buildMpCombineBase(dto, uuid,store.getStoreId(),productPOMap);
                    List<ProductCombineDTO> dtoList = BeanUtils.copyList(mpCombineVOS,ProductCombineDTO.class);
                    inputDTO.setProductCombineDTOList(dtoList);
                } catch (Exception e) {
                    // Any exception while building sub-products fails only this row for this
                    // store; the loop moves on to the next row.
                    logger.error("子品校验不通过 , " + e.getMessage());
                    // 校验不通过
                    allFailData.add(combineImportHelper.generateFailData(dto, store, CombineExceptionEnum.DELIVERY_CODE_INVALID.getErrorCode(), e.getMessage()));
                    continue;
                }
                // The checks below run in order: code present, code found in the channel's map,
                // category is a leaf; the first failure records an error and skips the row.
                if(defaultCategoryRequireChannel.contains(store.getChannelCode())) {
                    //该渠道平台默认类目必填
                    if (StringUtils.isBlank(dto.getPlatformDefaultCategoryCode())) {
                        allFailData.add(combineImportHelper.generateFailData(dto, store, CombineExceptionEnum.FILE_LINE_INVALID.getErrorCode(), "该渠道平台默认类目必填,code:" + dto.getPlatformDefaultCategoryCode()));
                        continue;
                    }
                    if (!defaultCategoryMap.containsKey(dto.getPlatformDefaultCategoryCode())) {
                        allFailData.add(combineImportHelper.generateFailData(dto, store, CombineExceptionEnum.DEFAULT_CATEGORY_NOT_EXISTS.getErrorCode(), "找不到对应的平台默认类目,code:" + dto.getPlatformDefaultCategoryCode()));
                        continue;
                    }
                    CategoryPO categoryPO = defaultCategoryMap.get(dto.getPlatformDefaultCategoryCode());
                    // A category counts as a leaf only when isLeaves equals 1; null or any other
                    // value is rejected.
                    if (!Objects.equals(1,categoryPO.getIsLeaves())) {
                        allFailData.add(combineImportHelper.generateFailData(dto, store, CombineExceptionEnum.DEFAULT_CATEGORY_NOT_LEAVES.getErrorCode(), "平台默认类目非末级类目,code:" + dto.getPlatformDefaultCategoryCode()));
                        continue;
                    }
                    inputDTO.setPlatformDefaultCategoryId(categoryPO.getId());
                }
                // Base fields are filled after the category checks and before the import-specific
                // fields set below.
                combineImportHelper.fillCombineBaseData(inputDTO, dto, store);
                // 共享
                inputDTO.setShareType(input.getShareType());
                inputDTO.setPlatformBarcode(dto.getPlatformBarcode());
                inputDTO.setPlatformSkuId(dto.getPlatformSkuId());
                inputDTO.setResultReminderType(ProductConstant.TWO);
                // 导入
                inputDTO.setCreateSource(CombineCreateSourceEnum.COMBINE_CREATE_SOURCE_2.getCode());
                // Only rows that passed every check reach the batch list; nothing is sent to the
                // service inside these loops.
                combineProductDTOS.add(inputDTO);
            }
            // 解析失败的数据
            for (MultiStoreCombineImportDTO failDto : failList) {
                allFailData.add(combineImportHelper.generateFailData(failDto, store, CombineExceptionEnum.FILE_LINE_INVALID.getErrorCode(), failDto.getErrorMsg()));
            }
        }
        // 调用组合品批量创建接口
        try {
            // The service is skipped when every row failed, leaving allFailData with only the
            // per-row failures.
            if (CollectionUtils.isNotEmpty(combineProductDTOS)) {
                InputDTO<List<CombineProductDTO>> inputDTO = new InputDTO<>();
                inputDTO.setData(combineProductDTOS);
                OutputDTO<CombineProductResponse> combineResponse = combineProductWriteService.createCombineProduct(inputDTO);
                // 给校验通过的增加resultMsg
                allFailData.addAll(combineImportHelper.generateBizResultData(combineResponse.getData(), validateList,storeMap));
            }
        } catch (Exception e) {
            // If the call or result mapping throws, every valid row is marked failed for every
            // store with the exception message.
            logger.error("非美团零售B2C, 组合品导入处理异常  ", e);
            for (StoreQueryStoreBasicInfoPageResponse store : storeList) {
                for (MultiStoreCombineImportDTO item : validateList) {
                    allFailData.add(combineImportHelper.generateFailData(item, store, "任务处理异常, " + e.getMessage()));
                }
            }
        }
        List<ExcelMsg> errors = Lists.newArrayList();
        // Returning here means no rows were recorded at all, so no task record or file is built.
        if(CollectionUtils.isEmpty(allFailData)){
            return errors;
        }
        List<MultiStoreCombineImportDTO> allProductData = Lists.newArrayList();
        List<MultiStoreCombineImportDTO> succProductData = Lists.newArrayList();
        allProductData.addAll(allFailData);
        // Rows whose message equals the IMPORT_TASK_STATUS_3 description are successes; they are
        // moved to succProductData and the rest become Excel errors.
        Iterator<MultiStoreCombineImportDTO> iterator = allProductData.iterator();
        while (iterator.hasNext()){
            MultiStoreCombineImportDTO dto = iterator.next();
            if(dto.getErrorMsg().equals(MpStatusEnum.IMPORT_TASK_STATUS_3.getDesc())){
                succProductData.add(dto);
                iterator.remove();
                continue;
            }
            ExcelMsg excelMsg = new ExcelMsg(dto.getRow(),dto.getErrorMsg());
            errors.add(excelMsg);
        }
        // Millisecond suffix keeps names distinct between imports started at different moments.
        String fileName = "批量导入" + System.currentTimeMillis() + ".xlsx";
        // Counts only rows left after successes were removed; e.g. 30 result rows with 25
        // successes gives 5.
        Integer failedCount = allProductData.size();
        // Total is rows times stores: 10 rows and 3 stores give 30, matching the per-store
        // counting of failures.
        Integer totalCount = data.size()*storeList.size();
        // allFailData still holds the success rows, so the uploaded file carries every outcome,
        // not only errors.
        ImportTaskInfoPo taskInfoPo = assemblyImportTaskInfo(input, allFailData, totalCount, failedCount,fileName );
        if(taskInfoPo != null){
            // The task record is handed back to the caller through the parameter map under
            // "taskInfoPo"; the instance field is not used here.
            param.getParameters().put("taskInfoPo",taskInfoPo);
        }
        if(CollectionUtils.isNotEmpty(succProductData)){
            // Codes and store ids are collected separately, so the query may return pairs that
            // were not imported together; the filter below matches both.
            List<String> codes = succProductData.stream().map(MultiStoreCombineImportDTO::getCode).collect(Collectors.toList());
            List<Long> storeIds = succProductData.stream().map(MultiStoreCombineImportDTO::getStoreId).collect(Collectors.toList());
            List<ProductPO> productPOList = productMapper.list(new Q().in("storeId", storeIds).in("code",codes).eq("dataType", MpCommonConstant.DATA_TYPE_STORE));
            if(CollectionUtils.isNotEmpty(productPOList)){
                //记录日志
                List<OptLogCombineDTO> optLogList = Lists.newArrayList();
                for(MultiStoreCombineImportDTO dto : succProductData){
                    OptLogCombineDTO optLog = new OptLogCombineDTO();
                    optLog.setCode(dto.getCode());
                    // Takes the first product matching both code and store; if none matches,
                    // storeProductId stays unset for that log entry.
                    productPOList.stream().filter(x->x.getCode().equals(dto.getCode()) && x.getStoreId().equals(dto.getStoreId())).limit(1L).forEach(item->{
                        optLog.setStoreProductId(item.getId());
                    });
                    optLog.setOptType(OptTypeEnum.OPT_TYPE_COMBINE_CREATE.getOptType());
                    optLog.setFunctionName(OptTypeEnum.OPT_FUNCTION_COMBINE_CREATE_BATCH.getOptName());
                    optLogList.add(optLog);
                }
                // The log is saved in its own new transaction, as the method name states.
                optLogManage.saveCombineOptLogWithNewTx(optLogList);
            }
        }
        logger.info("导入的数据共" + data.size() + "条");
        logger.info("失败条数" + errors);
        // Success rows are absent from the returned list, so only failed row-store pairs reach the
        // import framework's error report.
        return errors;
    }

    /**
     * Builds an ONGOING task record; filePath and failedFilePath share the same URL, which is null
     * when the upload failed.
     */
    private ImportTaskInfoPo assemblyImportTaskInfo(ImportCreateMpInDTO input, List<MultiStoreCombineImportDTO> allFailData, Integer totalCount, Integer failedCount,String fileName) {
        ImportTaskInfoPo infoPo = new ImportTaskInfoPo();
        // Uses the same type string this handler reports through getImportType.
        infoPo.setTaskType(getImportType());
        infoPo.setCreateUsername(input.getCreateUsername());

        infoPo.setStartTime(new Date());
        infoPo.setFileName(fileName);
        infoPo.setFailedCount(failedCount);
        infoPo.setTotalCount(totalCount);

        // The file is written from allFailData using the channel Excel template for combined
        // products.
        String url = uploadFileAndReturnUrl(allFailData, ExportFileTemplateEnum.COMBINE_PRODUCT_CHANNEL_EXCEL_TEMPLATE, fileName);
        infoPo.setFilePath(url);
        infoPo.setFailedFilePath(url);

        infoPo.setSource(ProductSourceEnum.apicenter.getValue());
        infoPo.setCompanyId(CommonConstant.COMPANY_ID);
        infoPo.setStatus(DataTaskStatusEnum.ONGOING.getCode());
        return infoPo;
    }

    /**
     * Writes the rows into memory as Excel, uploads them to the "back-product" space and returns
     * the URL of the first upload result; any failure is logged and yields null.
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
        } finally {
            try {
                // Closing a ByteArrayOutputStream releases nothing, but the close is kept in
                // finally so the stream is handled on every path.
                os.close();
            } catch (IOException e) {
                logger.error("流关闭异常");
            }
        }
        return null;
    }

    /**
     * Returns categories for the given codes within the default category tree of one channel,
     * keyed by category code, or an empty map when there are no codes or no tree is configured.
     */
    private Map<String, CategoryPO> getDefaultCategoryMap(String channelCode, List<String> defaultCategoryCodeList) {
        if (CollectionUtils.isEmpty(defaultCategoryCodeList)) {
            return Maps.newHashMap();
        }
        // The tree setting is read from the "cms" page info under the channel code plus
        // ".categorySettings.1".
        String key = channelCode + ".categorySettings.1";
        PageInfo pageInfo = pageInfoManager.getByKey("cms", key);
        if (StringUtils.isEmpty(pageInfo.getValue())) {
            logger.info("未查询到该渠道的默认类目树 , channelCode : {} , key :{}", channelCode, key);
            return Maps.newHashMap();
        }
        // The stored value is parsed as a Long, so a non-numeric setting throws
        // NumberFormatException.
        List<CategoryPO> categoryList = categoryMapper.getCategoryByChannelCodeAndCode(defaultCategoryCodeList, Long.valueOf(pageInfo.getValue()), channelCode);
        // toMap without a merge function throws if two returned categories share a code.
        return CollectionUtils.isEmpty(categoryList) ? Maps.newHashMap() : categoryList.stream().collect(Collectors.toMap(CategoryPO::getCategoryCode, item -> item));
    }

    /**
     * Looks up merchant categories of type CATEGORY_TYPE_6 for the given stores and codes, keyed
     * as storeId-categoryCode, e.g. "12-A01"; on a duplicate key the later entry wins.
     */
    private Map<String, CategoryPO> getCategoryMap(List<Long> storeIdList, List<String> categoryCode) {
        if (CollectionUtils.isEmpty(storeIdList) || CollectionUtils.isEmpty(categoryCode)) {
            return Maps.newHashMap();
        }
        CategoryVO categoryVO = new CategoryVO();
        categoryVO.setStoreIds(storeIdList);
        categoryVO.setCategoryCodes(categoryCode);
        categoryVO.setType(MpTypeConstant.CATEGORY_TYPE_6);
        List<CategoryPO> categoryPOList = categoryMapper.listMerchantCategory(categoryVO);
        return CollectionUtils.isEmpty(categoryPOList) ? Maps.newHashMap() : categoryPOList.stream().collect(Collectors.toMap(categoryPO -> categoryPO.getStoreId() + "-" + categoryPO.getCategoryCode(), b -> b, (a, b) -> b));
    }

    /**
     * Gives the import framework the aware bean injected into this handler.
     */
    @Override
    public IAsyncDataImportAware<MultiStoreCombineImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    /**
     * Identifies this handler's import type and is also stored as the task type in the task
     * record.
     */
    @Override
    public String getImportType() {
        return "multiStoreCombineMpImport";
    }

    /**
     * Accessor for the instance field; importData builds its own task record and passes it through
     * the parameters instead.
     */
    public ImportTaskInfoPo getTaskInfoPo() {
        return taskInfoPo;
    }

    public void setTaskInfoPo(ImportTaskInfoPo taskInfoPo) {
        this.taskInfoPo = taskInfoPo;
    }
}
