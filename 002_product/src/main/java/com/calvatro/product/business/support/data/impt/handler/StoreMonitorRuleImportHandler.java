/*
 * Imports price monitor rules from spreadsheet rows, at store level or merchant level as chosen by
 * the dimensionType parameter. importData first screens each row for an accepted type label and a
 * non-blank code for the chosen level, and collects those codes. getOrgInfoRule then resolves all
 * the codes in one remote lookup (two for stores) into a map from code to ids. assmble builds one
 * rule DTO per screened row from that map, and each rule is saved only if checkRule returns OK.
 * Every rejected row produces an ExcelMsg carrying its row number, and the list of these is the
 * result.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantGetOrgInfoByCodeRequest;
import ody.soa.merchant.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.merchant.response.MerchantGetOrgInfoByCodeResponse;
import ody.soa.merchant.response.StoreQueryStoreInfoByStoreIdsResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StoreMonitorRuleImportHandler implements IAsyncDataImportHandler<MonitorRuleImportDTO> {

    @Resource
    private IAsyncDataImportAware<MonitorRuleImportDTO> asyncDataImportAware;

    @Autowired
    private MerchantPriceMonitorRuleManage merchantPriceMonitorRuleManage;

    @Override
    public String getImportType() {
        return "storeMonitorRuleImportHandler";
    }

    @Override
    public IAsyncDataImportAware<MonitorRuleImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public List<ExcelMsg> importData(List<MonitorRuleImportDTO> list, DataImportParam dataImportParam) throws Exception {
        // 2: 店铺维度, 3: 商家维度
        Integer dimensionType = (Integer)dataImportParam.getParameters().getOrDefault("dimensionType", 2);
        // Rows that fail a check go to errors and are skipped. orgInfoCode collects the codes to
        // resolve and saveData the rows that passed screening; both are added together, and
        // repeated codes are kept.
        List<ExcelMsg> errors = new ArrayList<>();
        List<String> orgInfoCode  = new ArrayList<>();
        List<MonitorRuleImportDTO> saveData = new ArrayList<>();
        for (MonitorRuleImportDTO dto : list){
                // Only the two exact type labels are accepted. Anything else, including a null
                // type, is rejected before any code is looked at.
                if(!Arrays.asList("变动绝对值", "变动百分比").contains(dto.getType())) {
                    errors.add(new ExcelMsg(dto.getRow(),"请填写正确的监控类型"));
                    continue;
                }
                // Any dimension other than 2 takes the merchant branch here, which reads
                // merchantCode instead of storeCode.
                if (dimensionType == 2){
                    if (StringUtils.isNotBlank(dto.getStoreCode())){
                        orgInfoCode.add(dto.getStoreCode());
                        saveData.add(dto);
                    }else {
                        errors.add(new ExcelMsg(dto.getRow(),"店铺编码不存在"));
                    }
                }else {
                    if (StringUtils.isNotBlank(dto.getMerchantCode())){
                        orgInfoCode.add(dto.getMerchantCode());
                        saveData.add(dto);
                    }else {
                        errors.add(new ExcelMsg(dto.getRow(),"商家编码不存在"));
                    }
                }
        }
        // If no row passed screening, no remote lookup is made and only the screening errors are
        // returned.
        if (orgInfoCode.isEmpty()){
            return errors;
        }
        // A code the lookup does not return is absent from the map, so its row fails later in
        // assmble and is reported there.
        Map<String,OrgInfoRule> orgInfoMap = getOrgInfoRule(dimensionType,orgInfoCode,errors);
        for (MonitorRuleImportDTO item : saveData){
            // Each row is handled on its own: an exception from assembly, the check or the update
            // becomes that row's error message, and the later rows still run.
            try {
                MerchantPriceMonitorRuleDTO dto =  assmble(item,orgInfoMap,dimensionType);
                // A rule is written only when checkRule returns the OK code; otherwise the check's
                // message is reported for the row and nothing is saved.
                Result result = merchantPriceMonitorRuleManage.checkRule(dto);
                if(!CodeEnum.OK.getCode().equals(result.getCode())){
                    errors.add(new ExcelMsg(item.getRow(), result.getMessage()));
                }else {
                    merchantPriceMonitorRuleManage.updateMerchantPriceMonitorRule(dto);
                }
            }catch (Exception e){
                errors.add(new ExcelMsg(item.getRow(), e.getMessage()));
            }
        }
    return errors;
    }

    /**
     * Resolves org codes to ids. For dimension 3, one code lookup maps each merchant code to the
     * id the response returns. For any other dimension, the ids from the same code lookup are sent
     * to a store query, whose responses supply both the merchant id and the store id, keyed by
     * their own org code.
     */
    private Map<String,OrgInfoRule> getOrgInfoRule(Integer dimensionType, List<String> orgCodes,List<ExcelMsg> errors){
        if (dimensionType.equals(3)){
            MerchantGetOrgInfoByCodeRequest request = new MerchantGetOrgInfoByCodeRequest();
            request.setOrgCodes(orgCodes);
            List<MerchantGetOrgInfoByCodeResponse> orgInfoList = new ArrayList<>();
            // A failure here is only logged, so the lookup falls back to the empty list and every
            // row later fails as an unknown merchant code.
            try {
                orgInfoList = SoaSdk.invoke(request);
            }catch (Exception e){
                OdyExceptionFactory.log(e);
            }
                // Grouping by org code and keeping the first element of each group gives one entry
                // per code even if the service returns repeats. For example, two responses for
                // code A both land in A's group, and only the first one's id is kept.
                return orgInfoList.stream().collect(Collectors.groupingBy(MerchantGetOrgInfoByCodeResponse::getOrgCode, Collectors.collectingAndThen(
                        Collectors.toList(),
                        i -> {
                            MerchantGetOrgInfoByCodeResponse res = i.get(0);
                            OrgInfoRule orgInfoRule = new OrgInfoRule();
                            orgInfoRule.setMerchantId(res.getId());
                            return orgInfoRule;
                        }
                )));
            }else {
                MerchantGetOrgInfoByCodeRequest request = new MerchantGetOrgInfoByCodeRequest();
                request.setOrgCodes(orgCodes);
                List<MerchantGetOrgInfoByCodeResponse> orgInfoList = new ArrayList<>();
                try {
                    orgInfoList = SoaSdk.invoke(request);
                }catch (Exception e){
                    OdyExceptionFactory.log(e);
                }
                // The ids returned by the code lookup are used as store ids for the follow-up
                // store query.
                List<Long> storeIds = orgInfoList.stream().map(MerchantGetOrgInfoByCodeResponse::getId).collect(Collectors.toList());
                // With no ids there is nothing to query, so an empty map is returned and every row
                // fails in assmble as a missing store code.
                if (CollectionUtils.isEmpty(storeIds)){
                    return new HashMap<>(16);
                }
                StoreQueryStoreInfoByStoreIdsRequest storeRequest = new StoreQueryStoreInfoByStoreIdsRequest();
                storeRequest.setStoreIds(storeIds);
                try {
                    List<StoreQueryStoreInfoByStoreIdsResponse> storeIdsResponses = SoaSdk.invoke(storeRequest);
                    // The map is keyed by the org code in the store response, which assmble
                    // matches against each row's storeCode; the first response per code wins, as
                    // in the merchant branch.
                    return storeIdsResponses.stream().collect(Collectors.groupingBy(StoreQueryStoreInfoByStoreIdsResponse::getOrgCode, Collectors.collectingAndThen(
                            Collectors.toList(),
                            i -> {
                                StoreQueryStoreInfoByStoreIdsResponse res = i.get(0);
                                OrgInfoRule orgInfoRule = new OrgInfoRule();
                                orgInfoRule.setMerchantId(res.getMerchantId());
                                orgInfoRule.setStoreId(res.getStoreId());
                                return orgInfoRule;
                            }
                    )));
                }catch (Exception e){
                     // If the store query fails, the failure is logged and rethrown so the import
                     // stops instead of reporting every store code as missing.
                     OdyExceptionFactory.log(e);
                     throw new RuntimeException(e);
                }
            }

    }

    /**
     * Holds the ids resolved for one org code. The merchant branch sets only merchantId, so
     * storeId stays null there.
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
     * Builds the rule for one screened row: it copies the value and name, sets an empty channel
     * list, status 1 and the dimension, then fills the ids from the map. A code missing from the
     * map throws, and importData turns that into the row's error.
     */
    private MerchantPriceMonitorRuleDTO assmble(MonitorRuleImportDTO dto,Map<String,OrgInfoRule> orgInfoMap,Integer dimensionType){
        MerchantPriceMonitorRuleDTO  ruleDTO = new MerchantPriceMonitorRuleDTO();
        ruleDTO.setValue(dto.getValue());
        ruleDTO.setMonitorChannelCodeList(new ArrayList<>());
        ruleDTO.setDimensionType(dimensionType);
        // Dimension 3 needs only the merchant id; every other dimension takes both ids from the
        // store entry.
        if (dimensionType.equals(3)){
            if (orgInfoMap.containsKey(dto.getMerchantCode())){
                ruleDTO.setMerchantId(orgInfoMap.get(dto.getMerchantCode()).getMerchantId());
            }else {
                throw new RuntimeException("商家编码不存在");
            }
        }else {
            if (orgInfoMap.containsKey(dto.getStoreCode())){
                ruleDTO.setMerchantId(orgInfoMap.get(dto.getStoreCode()).getMerchantId());
                ruleDTO.setStoreId(orgInfoMap.get(dto.getStoreCode()).getStoreId());
            }else {
                throw new RuntimeException("店铺编码不存在");
            }
        }
        ruleDTO.setName(dto.getName());
        ruleDTO.setStatus(1);
        // The absolute-change label maps to type 2 and the percentage label maps to type 1.
        // Screening in importData ensures one of the two always matches.
        if("变动绝对值".equals(dto.getType())){
            ruleDTO.setType(2);
        }
        if("变动百分比".equals(dto.getType())){
            ruleDTO.setType(1);
        }
        return ruleDTO;
    }


}
