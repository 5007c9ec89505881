/*
 * Exports real-time stock journal records, one page per call. listExportData needs a non-empty
 * _warehouseIdList, rewrites the ISO creation-time bounds in the parameter map and runs the
 * supplied select SQL with PageHelper offset paging. Each raw row gets a computed afterNum and a
 * text createTime before it is wrapped as a DataExportItem. rendering then adds merchant names and
 * process-type and bill-type labels from the STOCK_PROCESS_TYPE and STOCK_BILL_TYPE dictionaries.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.stock.ImWarehouseStockJournalRecordMapper;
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
import com.calvatro.util.date.DateUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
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
 * @Description 实时库存台账导出
 **/
@Component
public class ImWarehouseStockJournalRecordExportHandler extends DataTaskExportHandler<DataExportItem> {

    @Resource
    private OscRpcService oscRpcService;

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
    private ImWarehouseStockJournalRecordMapper imWarehouseStockJournalRecordMapper;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        List<DataExportItem> results = Lists.newArrayList();
        Map<String, Object> query = param.getParameters();

        // The warehouse id list is required: if it is null or empty, an empty page is returned
        // without a query.
        List<Long> warehouseIdList = (List<Long>) query.get("_warehouseIdList");
        if(CollectionUtils.isEmpty(warehouseIdList)){
            return results;
        }

        // The bounds are converted in the shared parameter map before the query reads them; a
        // value that cannot be parsed stays as the original text.
        resolveTimestamp(query, "createTimeStart", true);
        resolveTimestamp(query, "createTimeEnd", false);

        // Must directly precede the mapper call, since PageHelper pages the next query on this
        // thread; false skips the count query.
        PageHelper.offsetPage(start, limit, false);

        List<Map<String, Object>> list = imWarehouseStockJournalRecordMapper.listMapBySql(param.getSelectSql(), query);
        if(CollectionUtils.isEmpty(list)){
            return results;
        }

        list.stream().forEach(item -> {
            BigDecimal afterNum = null;
            // afterNum is computed from the row: a processType equal to the TYPE_4 code adds
            // stockNum to beforeNum, and any other type subtracts it. For example, beforeNum 10
            // and stockNum 3 give 13 for TYPE_4 and 7 otherwise. The casts require processType to
            // be an Integer and both quantities to be non-null BigDecimal.
            if(((Integer)item.get("processType")).intValue() == StockTypeEnum.IM_RECEIVE_USE_BILL_PROCESS_TYPE_4.getCode().intValue()){
                afterNum = ((BigDecimal) item.get("beforeNum")).add(((BigDecimal) item.get("stockNum")));
            } else {
                afterNum = ((BigDecimal) item.get("beforeNum")).subtract(((BigDecimal) item.get("stockNum")));
            }
            // createTime is overwritten in the raw map with DateUtils.date2Str text before
            // wrapping; rendering later reads this replaced value with getDate.
            Date createTime = (Date)item.get("createTime");
            String dateTimeStr = DateUtils.date2Str(createTime);
            item.put("createTime", dateTimeStr);
            item.put("afterNum", afterNum);
            results.add(DataExportItem.of(item));
        });

        // #渲染出入库单据输出
        rendering(results);

        return results;
    }

    /**
     * Parses a non-blank String in the pattern below as a UTC instant and replaces it with
     * DateUtil.getBeginTime or DateUtil.getEndTime, chosen by isBegin. Non-String values are not
     * touched. A parse failure is swallowed, so the original text stays in place.
     */
    private void resolveTimestamp(Map<String, Object> query, String key, boolean isBegin){
        String value = query.get(key) instanceof String ? (String) query.get(key) : null;
        if(StringUtils.isNotBlank(value)){
            try{
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // Z in the pattern is a quoted literal, so UTC has to be set here, or the text
                // would be read in the JVM default zone.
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

        // These dictionary codes differ from the ones the adjustment bill export uses; both
        // dictionaries are fetched once per page.
        Map<String, String> processTypeMap = oscRpcService.queryConfigCodeValue("STOCK_PROCESS_TYPE");
        Map<String, String> billTypeMap = oscRpcService.queryConfigCodeValue("STOCK_BILL_TYPE");
        // One batch call resolves every row's merchant id; rows whose merchant is not returned get
        // a null merchantName.
        List<Long> merchantIds = results.stream().map(item -> item.getLong("merchantId")).collect(Collectors.toList());
        List<MerchantOrgOutDTO> merchantInfoList = merchantRpcService.queryStoreOrgById(merchantIds);
        Map<Long, String> merchantId2Name = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(merchantInfoList)){
            merchantId2Name.putAll(merchantInfoList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName)));
        }

        results.forEach(item -> {
            // createTimeStr is added only when getDate returns a value for the createTime text set
            // in listExportData.
            if(item.getDate("createTime") != null){
                item.put("createTimeStr", DateUtil.getDateTimeStr(item.getDate("createTime")));
            }
            item.put("merchantName", merchantId2Name.get(item.getLong("merchantId")));
            // Labels come only from the dictionaries here, with no enum fallback, so an unknown
            // code gives null.
            item.put("processTypeValue", processTypeMap.get(item.getString("processType")));
            item.put("billTypeValue", billTypeMap.get(item.getString("billType")));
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
        return "imWarehouseStockJournalRecordExport";
    }

}
