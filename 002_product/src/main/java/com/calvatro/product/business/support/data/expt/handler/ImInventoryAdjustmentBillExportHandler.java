/*
 * Serves one page of the inventory adjustment bill export per call. listExportData returns an
 * empty page unless the parameters carry a non-empty _warehouseIdList. Otherwise it rewrites the
 * ISO creation-time bounds in the parameter map, pages the caller's select SQL through PageHelper
 * and wraps each row as a DataExportItem. rendering then adds display fields, using OSC
 * configuration dictionaries and merchant names fetched in one batch. The other overrides give the
 * DataTaskExportHandler base class its storage, async-export hook and type key.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.stock.ImInventoryAdjustmentBillMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.enums.stock.StockTypeEnum;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.stereotype.Component;

/**
 * @Description 出入库调整单导出
 **/
@Component
public class ImInventoryAdjustmentBillExportHandler extends DataTaskExportHandler<DataExportItem> {

    /**
     * Supplies the code-to-label dictionaries that rendering uses for process type, bill type and
     * bill status.
     */
    @Resource
    private OscRpcService oscRpcService;

    /**
     * Resolves merchant ids to names in one batch call per page.
     */
    @Resource
    private MerchantRpcService merchantRpcService;

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    /**
     * Runs the select SQL carried by the export parameters and returns the raw column maps.
     */
    @Resource
    private ImInventoryAdjustmentBillMapper imInventoryAdjustmentBillMapper;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        List<DataExportItem> results = Lists.newArrayList();
        Map<String, Object> query = param.getParameters();

        // The warehouse id list is required: if it is null or empty, an empty page is returned and
        // the database is never queried.
        List<Long> warehouseIdList = (List<Long>) query.get("_warehouseIdList");
        if(CollectionUtils.isEmpty(warehouseIdList)){
            return results;
        }

        // Both bounds are rewritten in the shared parameter map before the query so the SQL sees
        // the converted values; a value that fails to parse stays as the original text.
        resolveTimestamp(query, "createTimeStart", true);
        resolveTimestamp(query, "createTimeEnd", false);

        // PageHelper pages the next query run on this thread, so this call must sit directly
        // before the mapper call. start is a row offset, not a page number, and false skips the
        // count query; for example, start 200 and limit 100 fetch rows 201 to 300.
        PageHelper.offsetPage(start, limit, false);

        List<Map<String, Object>> list = imInventoryAdjustmentBillMapper.listMapBySql(param.getSelectSql(), query);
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
     * Parses a String of the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and replaces it with
     * DateUtil.getBeginTime or DateUtil.getEndTime of that instant, chosen by isBegin. Values that
     * are not Strings, or are blank, are not touched. A parse failure is swallowed, so the key
     * keeps its text.
     */
    private void resolveTimestamp(Map<String, Object> query, String key, boolean isBegin){
        String value = query.get(key) instanceof String ? (String) query.get(key) : null;
        if(StringUtils.isNotBlank(value)){
            try{
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // In the pattern, Z is a quoted literal and not a zone marker, so the zone has to
                // be set here; without it the text would be read in the JVM default zone and the
                // instant would shift by that zone's offset.
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Timestamp time = new Timestamp(dateFormat.parse(value).getTime());
                query.put(key, isBegin? DateUtil.getBeginTime(time):DateUtil.getEndTime(time));
            }catch (Exception e){
                // do nothing
            }
        }
    }


    /**
     * @Description 渲染出入库单据输出
     **/
    private void rendering(List<DataExportItem> results){
        // An empty page skips every remote call.
        if(CollectionUtils.isEmpty(results)){
            return;
        }

        // The three dictionaries are fetched once per page and looked up by each row's code read
        // as a string.
        Map<String, String> processTypeMap = oscRpcService.queryConfigCodeValue("STOCK_STOCK_PROCESS_TYPE");
        Map<String, String> billTypeMap = oscRpcService.queryConfigCodeValue("STOCK_PARENT_BILL_TYPE");
        Map<String, String> billStatusMap = oscRpcService.queryConfigCodeValue("STOCK_BILL_STATUS");
        // Ids from every row, duplicates included, go to the merchant service in one call; a row
        // whose merchant is not returned gets a null merchantName.
        List<Long> merchantIds = results.stream().map(item -> item.getLong("merchantId")).collect(Collectors.toList());
        List<MerchantOrgOutDTO> merchantInfoList = merchantRpcService.queryStoreOrgById(merchantIds);
        Map<Long, String> merchantId2Name = Maps.newHashMap();
        // A null or empty response leaves the name map empty instead of failing.
        if(CollectionUtils.isNotEmpty(merchantInfoList)){
            merchantId2Name.putAll(merchantInfoList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName)));
        }

        results.forEach(item -> {

            // Formatted copies are added only when the column holds a date; the raw createTime and
            // updateTime stay in the row.
            if(item.getDate("createTime") != null){
                item.put("createTimeStr", DateUtil.getDateTimeStr(item.getDate("createTime")));
            }
            if(item.getDate("updateTime") != null){
                item.put("updateTimeStr", DateUtil.getDateTimeStr(item.getDate("updateTime")));
            }

            item.put("merchantName", merchantId2Name.get(item.getLong("merchantId")));

            String processType = item.getString("stockProcessType");
            String processTypeValue = processTypeMap.get(processType);
            // When the dictionary has no label, the code is parsed as an integer and compared with
            // the TYPE_4 and TYPE_5 enum codes to use their built-in descriptions. For example, a
            // code missing from the config that equals TYPE_4's code gets TYPE_4's description;
            // any other missing code gives a null label.
            if(StringUtils.isBlank(processTypeValue)){
                if(StockTypeEnum.IM_RECEIVE_USE_BILL_PROCESS_TYPE_4.getCode().equals(Integer.parseInt(processType))){
                    processTypeValue = StockTypeEnum.IM_RECEIVE_USE_BILL_PROCESS_TYPE_4.getDesc();
                } else if(StockTypeEnum.IM_RECEIVE_USE_BILL_PROCESS_TYPE_5.getCode().equals(Integer.parseInt(processType))) {
                    processTypeValue = StockTypeEnum.IM_RECEIVE_USE_BILL_PROCESS_TYPE_5.getDesc();
                }
            }
            item.put("stockProcessTypeValue",processTypeValue);

            // Bill type and bill status labels have no fallback, so codes missing from the
            // dictionaries give null.
            item.put("parentBillTypeValue",billTypeMap.get(item.getString("billType")));
            item.put("billStatusValue",billStatusMap.get(item.getString("billStatus")));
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
     * Key that identifies this export; each handler in this package returns a different string.
     */
    @Override
    public String getExportType() {
        return "imInventoryAdjustmentBillExport";
    }

}
