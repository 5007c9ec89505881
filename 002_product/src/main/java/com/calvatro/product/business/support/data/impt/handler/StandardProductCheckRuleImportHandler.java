/*
 * Checks imported rows, each pairing a standard product code with a service channel code, and
 * builds a task record for the import. Products are looked up in batches through the product read
 * service. The rows are checked against the available channels and each channel's configured
 * check-rule ids, which select check ranges. A range's name is matched against the product's field
 * names, and a null String or List field in range adds that range's label to the row's message.
 * After the checks, every row carries a failure or success message and is written to an Excel
 * template and uploaded. An ImportTaskInfoPo holding the counts and the uploaded file URL is then
 * put into the import parameters under "taskInfoPo".
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.product.business.manage.mp.base.StandardProductCheckRangeManage;
import com.calvatro.product.business.manage.mp.base.StandardProductCheckRuleManage;
import com.calvatro.product.business.support.data.impl.ProductDataTaskImportAware;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.StandardProductCheckRuleImportDTO;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.enums.mp.DataTaskStatusEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.calvatro.product.model.vo.mp.base.StandardProductCheckRangeVO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.soa.InputDTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.product.backend.ProductReadService;
import ody.soa.product.backend.request.StandardProductQueryRequest;
import ody.soa.product.backend.response.StandardProductResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResult;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class StandardProductCheckRuleImportHandler implements IAsyncDataImportHandler<StandardProductCheckRuleImportDTO> {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Import support object handed back to the framework through getAsyncDataImportAware.
     */
    @Resource
    private ProductDataTaskImportAware<StandardProductCheckRuleImportDTO> asyncDataImportAware;

    @Resource
    private ProductReadService productReadService;

    @Resource
    private StandardProductCheckRuleManage standardProductCheckRuleManage;
    @Resource
    private StandardProductCheckRangeManage standardProductCheckRangeManage;

    /**
     * Used both as the partition size for product codes and as the page size of each lookup, so
     * one page can hold every code in its batch; 120 rows become batches of 50, 50 and 20, which
     * is three service calls.
     */
    private final int standarProductPageSize = 50;

    @Override
    public List<ExcelMsg> importData(List<StandardProductCheckRuleImportDTO> data, DataImportParam param) throws Exception {
        return validate(data, param);
    }

    /**
     * Asks the channel service for channels built with isDeleted and isAvailable set to 0. If the
     * call throws, the error is logged and an empty map is returned, and every row then gets the
     * channel-not-found message.
     */
    private Map<String, ChannelQueryChannelResponse> getChannelMap() {
        Map<String,ChannelQueryChannelResponse> responseMap= new HashMap<>();
        ChannelQueryChannelRequest  request = new ChannelQueryChannelRequest();
        request.setIsDeleted(0);
        request.setIsAvailable(0);
        try{
            responseMap = SoaSdk.invoke(request);
        }catch (Exception e){
            logger.error("获取渠道编码异常", e);
        }
        return  responseMap;
    }

    /**
     * Runs all checks on every row, and one row can collect several messages. Each row's message
     * is also stored on the row through setErrorMsg, and the task record is put into
     * dataImportParam as a side effect.
     */
    public List<ExcelMsg> validate(List<StandardProductCheckRuleImportDTO> data, DataImportParam dataImportParam) {

        List<ExcelMsg> errors = Lists.newArrayList();
        // The code lists keep duplicates and blank or null entries just as they were read from the
        // rows.
        List<String> codeList = data.stream().map(StandardProductCheckRuleImportDTO::getSkuId).collect(Collectors.toList());
        List<String> channelCodeList = data.stream().map(StandardProductCheckRuleImportDTO::getChannelCode).collect(Collectors.toList());
        Map<String, StandardProductResponse> standardProductMap=new HashMap<>();
        List<StandardProductResponse> responseList = Lists.newArrayList();
        List<List<String>> subList = Lists.partition(codeList, standarProductPageSize);
        for (int index=0; index<subList.size(); index++){
            List<String> codes = subList.get(index);
            InputDTO<StandardProductQueryRequest> inputDTO = new InputDTO();
            StandardProductQueryRequest request=new StandardProductQueryRequest();
            request.setCodeList(codes);
            request.setPageNum(1);
            request.setPageSize(standarProductPageSize);
            inputDTO.setData(request);
            // A null page or an empty page adds nothing, so a code that is not found only shows up
            // later as the product-not-found message for its row.
            PageResult<StandardProductResponse> page = productReadService.standardProductPage(inputDTO).getData();
            if (page != null && CollectionUtils.isNotEmpty(page.getData())) {
                responseList.addAll(page.getData());
            }
        }
        // If there are no rows, this returns no row errors. No error messages
        // are set on the rows and no taskInfoPo is stored.
        if(CollectionUtils.isEmpty(data)){
            return  errors;
        }
        // Keyed by product code, which is matched against each row's skuId; if a code comes back
        // twice, the later response wins.
        standardProductMap=responseList.stream().collect(Collectors.toMap(StandardProductResponse::getCode, Function.identity(), (a,b)->b));
        Map<String, ChannelQueryChannelResponse> channelMap = getChannelMap();
        // Maps a channel code to the ids of the check ranges configured for that channel.
        Map<String, List<Integer>> channelRuleMap = standardProductCheckRuleManage.getCheckRuleMapByChannelCode(channelCodeList);
        // This single list of ranges is reused for every row and filtered by that row's channel
        // rule ids.
        List<StandardProductCheckRangeVO> checkRangeVOList = standardProductCheckRangeManage.standardProductCheckRange(null);
        List<StandardProductCheckRuleImportDTO> failedData = new ArrayList<>();
        for (StandardProductCheckRuleImportDTO dto:data ) {
            StringBuilder errorsMessage = new StringBuilder();
            if (StringUtils.isBlank(dto.getSkuId())) {
                errorsMessage.append("【标品id 不能为空】");
            }
            if (StringUtils.isBlank(dto.getChannelCode())) {
                errorsMessage.append("【服务渠道编码不能为空】");
            }
            if (!channelMap.containsKey(dto.getChannelCode())) {
                errorsMessage.append("【服务渠道编码不存在】");
            }
            // An empty rule map or a channel missing from it gets the not-configured message, and
            // the product is then not checked at all.
            if (channelRuleMap.isEmpty() || (!channelRuleMap.containsKey(dto.getChannelCode()))) {  //服务渠道未配置资料检查规则
                errorsMessage.append("【此渠道服务未配置资料检查规则】");
            } else {
                if (channelRuleMap.containsKey(dto.getChannelCode())) {
                    List<Integer> checkRuleJson =  channelRuleMap.get(dto.getChannelCode());
                    if(CollectionUtils.isEmpty(checkRuleJson)){ //检查范围未配置资料检查规则
                        errorsMessage.append("【此渠道服务未配置资料检查规则】");
                    }else{
                        // Range ids are compared as int values against the rule ids; with rules
                        // [1, 3] and ranges 1, 2 and 3, only ranges 1 and 3 stay.
                        List<StandardProductCheckRangeVO> checkRangeCollect = checkRangeVOList.stream().filter(x -> checkRuleJson.contains(x.getId().intValue())).collect(Collectors.toList());
                        // Range name maps to its label; if two ranges share a name, the first
                        // label is kept.
                        Map<String, String> rangeNameMap = checkRangeCollect.stream().collect(Collectors.toMap(StandardProductCheckRangeVO::getName, StandardProductCheckRangeVO::getLabel, (a,b)->a));
                        StandardProductResponse response=standardProductMap.get(dto.getSkuId());
                        if(response==null){
                            errorsMessage.append("【标品id不存在】");
                        }else{
                            // Adds one bracketed label for each in-range field that is null on the
                            // product response.
                            handleParamDefault(response,rangeNameMap,errorsMessage );
                        }
                    }
            }

            }
            // Any appended text marks the row as failed. Failed rows are counted in failedData, and
            // their message is written to the row and to the error list.
            if(StringUtils.isNotBlank(errorsMessage.toString())){
                failedData.add(dto);
                errors.add(new ExcelMsg(dto.getRow(), errorsMessage.toString()));
                dto.setErrorMsg(errorsMessage.toString());
            }else {
                dto.setErrorMsg("处理成功");
            }

        }
        // Falls back to a fixed back-office user name when the parameters have no createUsername.
        String createUsername = Objects.isNull(dataImportParam.getParameters().get("createUsername"))? "后台管理" : dataImportParam.getParameters().get("createUsername").toString();
        // All rows, passed and failed, go into the exported file, since each row now carries its
        // own result message.
        ImportTaskInfoPo taskInfoPo = assemblyImportTaskInfo(data, data.size(),failedData.size(),  dataImportParam.getFilename(), createUsername);
        if(taskInfoPo != null){
            dataImportParam.getParameters().put("taskInfoPo",taskInfoPo);
        }
        logger.info("导入的数据共"+data.size()+"条, "+"失败数："+failedData.size());
        return errors;
    }

    /**
     * The same uploaded URL is stored as both the file path and the failed-file path, and it is
     * null if the export or upload failed. The status starts as ongoing and the task type comes
     * from getImportType.
     */
    private ImportTaskInfoPo assemblyImportTaskInfo(List<StandardProductCheckRuleImportDTO> allFailData, Integer totalCount, Integer failedCount, String fileName, String createUsername) {
        ImportTaskInfoPo infoPo = new ImportTaskInfoPo();
        infoPo.setTaskType(getImportType());
        infoPo.setCreateUsername(createUsername);
        infoPo.setStartTime(new Date());
        infoPo.setFileName(fileName);
        infoPo.setFailedCount(failedCount);
        infoPo.setTotalCount(totalCount);
        String url = uploadFileAndReturnUrl(allFailData, ExportFileTemplateEnum.STANDARD_PRODUCT_CHECK_RULE_RECORD_EXCEL_TEMPLATE, fileName);
        infoPo.setFilePath(url);
        infoPo.setFailedFilePath(url);
        infoPo.setSource(ProductSourceEnum.apicenter.getValue());
        infoPo.setCompanyId(CommonConstant.COMPANY_ID);
        infoPo.setStatus(DataTaskStatusEnum.ONGOING.getCode());
        return infoPo;
    }
    /**
     * Returns null on any failure in export or upload. The exception is logged.
     */
    private String uploadFileAndReturnUrl(List<?> data, ExportFileTemplateEnum templateEnum, String fileName) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // Renders the rows through the template into memory as Excel, uploads the bytes under
            // fileName to the "back-product" area, and takes the URL of the first upload result.
            ExportFileUtil.exportFile(data, templateEnum.getTemplate(), os, MpCommonConstant.EXPORT_TYPE_EXCEL);
            OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
            UploadResult uploadResult = odfsUploadClient.upload(fileName, "back-product", os.toByteArray());
            return uploadResult.getResultDetail().get(0).getUrl();
        } catch (Exception e) {
            logger.error("生成文件异常", e);
        }finally {
            try {
                os.close();
            } catch (IOException e) {
                logger.error("流关闭异常");
            }
        }
        return null;
    }
    /**
     * Reads only the fields declared on the object's own runtime class, not inherited ones. For
     * example, a null String field "brandName" with fieldValue {"brandName": "Brand"} appends
     * 【Brand】. Fields of other types, and null fields that are not in the map, are ignored. The
     * accessible flag is restored after each field, and a failure on one field is printed and does
     * not stop the loop.
     */
    public void handleParamDefault(Object object,Map<String, String> fieldValue, StringBuilder errorsMessage){
        Class<?> aClass = object.getClass();
        Field[] declaredFields = aClass.getDeclaredFields();
        for(Field field:declaredFields){
            try{
                boolean accessible = field.isAccessible();
                field.setAccessible(true);
                // String或List类型的字段值为null且属于检查范围时，追加对应的提示
                if ((field.getType().equals(String.class) || field.getType().equals(List.class)) && field.get(object) == null
                        && fieldValue.containsKey(field.getName())) {
                    errorsMessage.append("【").append(fieldValue.get(field.getName())).append("】");
                }
                field.setAccessible(accessible);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public IAsyncDataImportAware<StandardProductCheckRuleImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // Key that identifies this import type, and it is also recorded as the task type.
        return "standardProductCheckRuleImport";
    }
}
