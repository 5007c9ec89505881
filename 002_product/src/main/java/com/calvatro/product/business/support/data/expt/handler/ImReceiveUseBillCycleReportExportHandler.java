/*
 * Serves one page of the in/out stock cycle report export per call. listExportData returns nothing
 * unless _storeIdList is non-empty. It normalises the two creation-date bounds to yyyy-MM-dd text
 * in the parameter map, then runs the supplied select SQL through ImReceiveUseBillMapper with
 * PageHelper offset paging and wraps the rows as DataExportItem. rendering then adds merchant
 * names from one batch merchant call and bill-type labels from the STOCK_PARENT_BILL_TYPE
 * dictionary.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.stock.ImReceiveUseBillMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.util.date.DateUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * @Description 出入库报表查询导出
 **/
@Component
public class ImReceiveUseBillCycleReportExportHandler extends DataTaskExportHandler<DataExportItem> {

    @Resource
    private OscRpcService oscRpcService;

    @Resource
    private MerchantRpcService merchantRpcService;

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    /**
     * Runs whatever select SQL the export parameters carry and returns the raw column maps.
     */
    @Resource
    private ImReceiveUseBillMapper imReceiveUseBillMapper;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        List<DataExportItem> results = Lists.newArrayList();

        Map<String, Object> query = param.getParameters();

        // A missing or empty store list returns an empty page, and no query runs.
        List<Long> storeIdList = (List<Long>) query.get("_storeIdList");
        if(CollectionUtils.isEmpty(storeIdList)){
            return results;
        }

        // Dates are normalised before paging is set up, because PageHelper attaches to the next
        // query run on this thread.
        resolveDate(query, "createBeginDate");
        resolveDate(query, "createEndDate");

        // Paging is by offset: start counts rows, and false turns off the extra count query.
        PageHelper.offsetPage(start, limit, false);


        List<Map<String, Object>> list = imReceiveUseBillMapper.listMapBySql(param.getSelectSql(), query);
        if(CollectionUtils.isEmpty(list)){
            return results;
        }

        list.stream().forEach(item -> {
            results.add(DataExportItem.of(item));
        });

        // #渲染出入库单据输出
        rendering(results);
        return results;
    }

    /**
     * Reformats the value as yyyy-MM-dd after parsing it with the same pattern. A value that
     * cannot be parsed is replaced by null, so the key stays in the map with no value. lang3
     * isNotEmpty treats whitespace-only text as not empty, so such text also goes to the parser.
     */
    private void resolveDate(Map<String, Object> query, String key){
        String value = (String) query.get(key);

        if(StringUtils.isNotEmpty(value)){
            try {
                Date date = DateUtils.str2Date(value, "yyyy-MM-dd");
                query.put(key, DateUtils.date2Str(date, "yyyy-MM-dd"));
            } catch (Exception e){
                query.put(key, null);
            }
        }
    }

    /**
     * @Description 渲染出入库汇总报表
     **/
    private void rendering(List<DataExportItem> results){
        // An empty page needs no lookups.
        if(CollectionUtils.isEmpty(results)){
            return;
        }

        // One batch call resolves the merchant id of every row; ids that are not returned leave
        // merchantName null.
        List<Long> merchantIds = results.stream().map(item -> item.getLong("merchantId")).collect(Collectors.toList());
        List<MerchantOrgOutDTO> merchantInfoList = merchantRpcService.queryStoreOrgById(merchantIds);
        Map<Long, String> merchantId2Name = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(merchantInfoList)){
            merchantId2Name.putAll(merchantInfoList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName)));
        }

        // Fetched once per page; codes missing from it give a null billTypeValue.
        Map<String, String> stockParentBillTypeMap = oscRpcService.queryConfigCodeValue("STOCK_PARENT_BILL_TYPE");

        results.forEach(item -> {
            item.put("merchantName", merchantId2Name.get(item.getLong("merchantId")));
            item.put("billTypeValue", stockParentBillTypeMap.get(item.getString("billType")));
        });
    }


    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    /**
     * Key that identifies this export among the handlers.
     */
    @Override
    public String getExportType() {
        return "imReceiveUseBillCycleReportExport";
    }

}
