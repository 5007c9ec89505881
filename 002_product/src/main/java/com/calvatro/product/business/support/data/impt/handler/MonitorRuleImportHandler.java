/*
 * Imports price monitoring rules from spreadsheet rows, in a store dimension or a merchant
 * dimension chosen by the dimensionType parameter. importData first screens each row locally for
 * the monitor type label and the code its dimension needs. getOrgInfoRule then resolves all
 * surviving codes in one batch through remote merchant and store services. assmble turns each
 * remaining row into a rule DTO, which the rule manager checks and saves only when the check
 * returns OK. Row problems become ExcelMsg entries returned to the caller, while a failed remote
 * lookup ends the whole import.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.price.MerchantPriceMonitorRuleManage;
import com.calvatro.product.business.support.data.impt.model.MonitorRuleImportDTO;
import com.calvatro.product.model.dto.price.MerchantPriceMonitorRuleDTO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantGetOrgInfoByCodeRequest;
import ody.soa.merchant.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.merchant.response.MerchantGetOrgInfoByCodeResponse;
import ody.soa.merchant.response.StoreQueryStoreInfoByStoreIdsResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MonitorRuleImportHandler implements IAsyncDataImportHandler<MonitorRuleImportDTO> {

    @Resource
    private IAsyncDataImportAware<MonitorRuleImportDTO> asyncDataImportAware;
    @Autowired
    private MerchantPriceMonitorRuleManage merchantPriceMonitorRuleManage;

    @Override
    public String getImportType() {
        return "monitorRuleImportHandler";
    }

    @Override
    public IAsyncDataImportAware<MonitorRuleImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    /**
     * Returns every collected row error, so an empty list means every row was saved. dimensionType
     * defaults to 2 when the parameter is absent. Rows are handled independently in the second
     * loop, so one failing row does not stop the rest.
     */
    @Override
    public List<ExcelMsg> importData(List<MonitorRuleImportDTO> list, DataImportParam dataImportParam) throws Exception {
        // 2 = 店铺维度, 3 = 商家维度
        Integer dimensionType = (Integer)dataImportParam.getParameters().getOrDefault("dimensionType",2);
        List<ExcelMsg> errors = new ArrayList<>();
        List<String> orgInfoCode = new ArrayList<>();
        List<MonitorRuleImportDTO> saveData = new ArrayList<>();
        for (MonitorRuleImportDTO dto: list ){
            // Only the two listed labels pass, and null does too not, so any other value is
            // reported and the row gets no further checks.
            if(! Arrays.asList("变动绝对值","变动百分比").contains(dto.getType())){
                errors.add(new ExcelMsg(dto.getRow(), "请填写正确的监控类型"));
                continue;
            }
            // Only the value 2 reads the store code; every other value takes the merchant-code
            // branch, so 3 uses getMerchantCode.
            if(dimensionType == 2){
                if(StringUtils.isNotBlank(dto.getStoreCode())){
                    orgInfoCode.add(dto.getStoreCode());
                    saveData.add(dto);
                }else {
                    errors.add(new ExcelMsg(dto.getRow(), "店铺编码不存在"));
                }
            }else {
                if(StringUtils.isNotBlank(dto.getMerchantCode())){
                    orgInfoCode.add(dto.getMerchantCode());
                    saveData.add(dto);
                }else {
                    errors.add(new ExcelMsg(dto.getRow(), "商家编码不存在"));
                }
            }
        }
        // When no row survived screening, the remote lookups are skipped and only the screening
        // errors are returned.
        if(orgInfoCode.isEmpty()){
            return errors;
        }
        // One batch lookup for all codes, with duplicates kept; a code the services do not return
        // has no map entry, which assmble turns into a row error.
        Map<String,OrgInfoRule> orgInfoMap = getOrgInfoRule(dimensionType,orgInfoCode,errors);
        for (MonitorRuleImportDTO dto: saveData ){
            try {
                // The catch below records the message of any exception against this row, whether
                // it comes from assmble's missing-code check, checkRule or the update.
                MerchantPriceMonitorRuleDTO merchantPriceMonitorRuleDTO = assmble(dto,orgInfoMap,dimensionType);
                Result result = merchantPriceMonitorRuleManage.checkRule(merchantPriceMonitorRuleDTO);
                // The rule is written only when checkRule returns the OK code; otherwise its
                // message becomes the row error.
                if(!CodeEnum.OK.getCode().equals(result.getCode())){
                    errors.add(new ExcelMsg(dto.getRow(),result.getMessage()));
                }else {
                    merchantPriceMonitorRuleManage.updateMerchantPriceMonitorRule(merchantPriceMonitorRuleDTO);
                }
            }catch ( Exception e){
                errors.add(new ExcelMsg(dto.getRow(),e.getMessage()));
            }
        }
        return  errors;
    }

    /**
     * For dimension 3 the org-info id is used as the merchant id. Otherwise the org-info ids are
     * passed as store ids to a second store query, whose responses supply merchantId and storeId
     * keyed by the store's org code. Where several responses share a code, groupingBy with
     * i.get(0) keeps the first.
     */
    private Map<String,OrgInfoRule> getOrgInfoRule(Integer dimensionType,List<String> orgCodes,List<ExcelMsg> errors){
        if(dimensionType.equals(3)){
            MerchantGetOrgInfoByCodeRequest request = new MerchantGetOrgInfoByCodeRequest();
            request.setOrgCodes(orgCodes);
            List<MerchantGetOrgInfoByCodeResponse> orgInfoList = new ArrayList<>();
            // A failed lookup is logged and rethrown, so it ends the whole import.
            try {
                orgInfoList  = SoaSdk.invoke(request);
            }catch (Exception e){
                OdyExceptionFactory.log(e);
                throw e;
            }
            return  orgInfoList.stream().collect(Collectors.groupingBy(MerchantGetOrgInfoByCodeResponse::getOrgCode,Collectors.collectingAndThen(Collectors.toList(),i ->{
                MerchantGetOrgInfoByCodeResponse res = i.get(0);
                OrgInfoRule orgInfoRule = new OrgInfoRule();
                orgInfoRule.setMerchantId(res.getId());
                return orgInfoRule;
            })));
        }
        MerchantGetOrgInfoByCodeRequest request = new MerchantGetOrgInfoByCodeRequest();
        request.setOrgCodes(orgCodes);
        List<MerchantGetOrgInfoByCodeResponse> orgInfoList = new ArrayList<>();
        try {
            orgInfoList  = SoaSdk.invoke(request);
        }catch (Exception e){
            OdyExceptionFactory.log(e);
            throw e;
        }
        List<Long> storeIds = orgInfoList.stream().map(MerchantGetOrgInfoByCodeResponse::getId).collect(Collectors.toList());
        StoreQueryStoreInfoByStoreIdsRequest storeRequest = new StoreQueryStoreInfoByStoreIdsRequest();
        storeRequest.setStoreIds(storeIds);
        // This store call has no try block, so its failure also propagates and ends the import.
        List<StoreQueryStoreInfoByStoreIdsResponse> storeIdsResponses = SoaSdk.invoke(storeRequest);
        return  storeIdsResponses.stream().collect(Collectors.groupingBy(StoreQueryStoreInfoByStoreIdsResponse::getOrgCode,Collectors.collectingAndThen(Collectors.toList(),i ->{
            StoreQueryStoreInfoByStoreIdsResponse res = i.get(0);
            OrgInfoRule orgInfoRule = new OrgInfoRule();
            orgInfoRule.setMerchantId(res.getMerchantId());
            orgInfoRule.setStoreId(res.getStoreId());
            return orgInfoRule;
        })));
    }
    /**
     * Holds the resolved ids for one org code; storeId stays null in the merchant dimension.
     */
    class OrgInfoRule{
        private Long merchantId;
        private Long storeId;

        public Long getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
        }

        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }
    }
    /**
     * Throws RuntimeException with the missing-code message when the row's code has no map entry.
     * Status is fixed at 1 and the channel code list starts empty.
     */
    private MerchantPriceMonitorRuleDTO  assmble(MonitorRuleImportDTO dto,Map<String,OrgInfoRule> orgInfoMap,Integer dimensionType){
        MerchantPriceMonitorRuleDTO ruleDTO = new MerchantPriceMonitorRuleDTO();
        ruleDTO.setValue(dto.getValue());
        ruleDTO.setMonitorChannelCodeList(new ArrayList<>());
        ruleDTO.setDimensionType(dimensionType);
        if(dimensionType.equals(3)){
            if (!orgInfoMap.containsKey(dto.getMerchantCode())){
                throw new RuntimeException("商家编码不存在");
            }
            ruleDTO.setMerchantId(orgInfoMap.get(dto.getMerchantCode()).getMerchantId());
        }else {
            if (!orgInfoMap.containsKey(dto.getStoreCode())){
                throw new RuntimeException("店铺编码不存在");
            }
            ruleDTO.setMerchantId(orgInfoMap.get(dto.getStoreCode()).getMerchantId());
            ruleDTO.setStoreId(orgInfoMap.get(dto.getStoreCode()).getStoreId());
        }
        ruleDTO.setName(dto.getName());
        ruleDTO.setStatus(1);
        // Rows reaching here passed the label check in importData, so exactly one branch applies:
        // the absolute-change label gives type 2 and the percentage label gives type 1.
        if("变动绝对值".equals(dto.getType())){
            ruleDTO.setType(2);
        }
        if("变动百分比".equals(dto.getType())){
            ruleDTO.setType(1);
        }
        return ruleDTO;
    }
}
