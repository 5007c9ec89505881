/*
 * Receives stock and goods-code change feeds from an external ERP over HTTP and turns them into
 * message-queue messages or mapping-service calls. warehouseStockSync parses change rows through
 * parseParam and resolves warehouse ids. It then compares each row with stored warehouse stock to
 * choose a create, delete, price-update or stock-update operation, and sends one message per
 * operation; some messages are tagged "fast" based on a Redis counter per code and a threshold
 * cached under warehouseSyncCriticalKey. The order cancel and pre-occupy endpoints share sendMq,
 * which matches order lines to frozen bill logs and sends one batch message that releases or
 * deducts the quantity still frozen. The goodsdoc endpoints build code mappings and hand them to
 * one of two mapping services, and only the two order endpoints can answer with success set to
 * false.
 */
package com.calvatro.product.web.openapi;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.JSONUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.manage.ErpGoodsCodeMappingService;
import com.calvatro.product.business.manage.HujingErpGoodsCodeMappingService;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.ImStoreStockBillLogDTO;
import com.calvatro.product.model.dto.stock.ErpOrderSyncDTO;
import com.calvatro.product.model.dto.stock.ErpStockSyncDTO;
import com.calvatro.product.model.dto.stock.ErpWarehouseStockDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.common.StockCommonStringEnum;
import com.calvatro.product.model.enums.mp.ThirdMerchantCodeSyncEnum;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillItemVO;
import com.calvatro.product.model.vo.stock.SyncRealStockRequest;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockRequest;

import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Valid;

import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.skywalking.apm.toolkit.trace.TraceContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ImWarehouseRealStockController extends OpenApiController {

    private final Logger logger = LoggerFactory.getLogger(ImWarehouseRealStockController.class);

    /**
     * Source of the frozen bill log rows that sendMq checks incoming order lines against.
     */
    @Resource
    private ImStoreStockBillLogMapper storeStockBillLogMapper;

    @Resource
    private RedisCacheProxy redisCacheProxy;

    /**
     * Supplies the stored stock per warehouse and goods code that warehouseStockSync compares
     * incoming rows with.
     */
    @Resource
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    /**
     * Resolves external warehouse codes to internal ids, always filtered by the source path
     * variable.
     */
    @Autowired
    private ImWarehouseMapper warehouseMapper;

    /**
     * Receives the goods-code mappings built by the /goodsdoc sync and delete endpoints.
     */
    @Resource
    private ErpGoodsCodeMappingService erpGoodsCodeMappingService;

    /**
     * Receives the goods-code mappings built by the /hujing/goodsdoc sync and delete endpoints.
     */
    @Resource
    private HujingErpGoodsCodeMappingService hujingErpGoodsCodeMappingService;

    /**
     * Redis key holding the counter threshold for the fast tag; when the key is absent both
     * warehouse sync endpoints use 100.
     */
    private final String warehouseSyncCriticalKey = "product:warehouse:critical:cache";

    /**
     * 电商库存同步
     */
    @ApiOperation("电商erp库存同步")
    @PostMapping("/stock/stockSync")
    @ResponseBody
    public BasicResult saveOrUpdateImWarehouseRealStock(@RequestBody List<ImInventoryAdjustmentBillItemVO> params){
        // Returns success without reading params; nothing is stored or sent.
        return BasicResult.success();
    }

    /**
     * 电商实体库存同步
     */
    @ApiOperation("电商erp实体库存同步")
    @PostMapping("/stock/realStockSync")
    @ResponseBody
    public BasicResult realStockSync(@RequestBody SyncRealStockRequest request){
        // Returns success without reading the request; nothing is stored or sent.
        return BasicResult.success();
    }

    /**
     * 电商实体库存同步(多仓)
     */
    @ApiOperation("电商erp实体库存同步(多仓)")
    @PostMapping("/stock/thirdProductCodeStockSync")
    @ResponseBody
    public BasicResult thirdProductCodeStockSync(@RequestBody RealStockRequest request){
        // Returns success without reading the request; nothing is stored or sent.
        return BasicResult.success();
    }



    /**
     * 解析参数，解析失败时返回null
     */
    private List<ErpGoodsCodeSyncRequest> parseParam(Map<String, Object> param) {
        try {
            JSONObject dataObj = new JSONObject(param);
            // Change rows come from data.data, while their table name and DML operation come only
            // from the matching row under raw_data.data, read on the next line.
            List<ErpStockSyncDTO.Data> dataList = JSONUtil.toList(dataObj.getJSONObject("data").getJSONArray("data"), ErpStockSyncDTO.Data.class);
            List<ErpStockSyncDTO.RowData> rowDataList = JSONUtil.toList(dataObj.getJSONObject("raw_data").getJSONArray("data"), ErpStockSyncDTO.RowData.class);
            // Raw rows are keyed by GOODSID, or by GOODSCODE when GOODSID is null, and on a
            // duplicate key the later row wins. Data rows are looked up with the same fallback, so
            // each gets the metadata of the last raw row sharing its key.
            final Map<String, ErpStockSyncDTO.RowData> rowDataMap =
                    rowDataList.stream().collect(Collectors.toMap(item -> item.getGOODSID() != null ? item.getGOODSID() : item.getGOODSCODE(), Function.identity(), (v1, v2) -> v2));
            List<ErpGoodsCodeSyncRequest> requests = new ArrayList<>();
            for (ErpStockSyncDTO.Data obj : dataList) {
                ErpStockSyncDTO.RowData rowData = rowDataMap.get(obj.getGOODSID() != null ? obj.getGOODSID() : obj.getGOODSCODE());
                // The metadata is copied before the check below because an empty table or
                // operation rejects the row.
                obj.setHermes_table(rowData.getHermes_table());
                obj.setHermes_dml_operation(rowData.getHermes_dml_operation());
                //修改时间、成本价、SKUID及变更信息不能为空
                if (ObjectUtil.isNull(obj.getLASTMODIFYTIME()) || ObjectUtil.isNull(obj.getCOST())
                        || StringUtils.isEmpty(obj.getSKUID())
                        || StringUtils.isEmpty(obj.getHermes_table())
                        || StringUtils.isEmpty(obj.getHermes_dml_operation())) {
                    logger.info("【CKERP参数异常】 {}", JSONObject.toJSONString(obj));
                    // Records a failure node under a fresh id and the current trace id, so
                    // rejected rows show up in the trace log and not only in the application log.
                    DoLogUtil.createFailChild(UUID.randomUUID().toString(), TraceContext.traceId(), NodeEnum.PARAM_EXCEPTION, JSONObject.toJSONString(obj),"CKERP参数异常");
                    continue;
                }
                ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
                //GOODSID和库存不能为空
                if (StringUtils.isNotEmpty(obj.getGOODSID()) && !ObjectUtil.isNull(obj.getNUM())){
                    request.setRealStockNum(obj.getSHIJ_NUM());
                    request.setStockNum(obj.getNUM());
                    request.setCode(obj.getSKUID());
                    request.setCostPrice(obj.getCOST());
                    request.setThirdMerchantCode(obj.getGOODSCODE());
                    request.setLastModifyTime(obj.getLASTMODIFYTIME());
                    request.setWarehouseCode(obj.getWHID());
                    // Only DELETE and INSERT set an operation; any other value leaves optType
                    // null, and warehouseStockSync then picks the operation by comparing with
                    // stored stock.
                    if(Objects.equals(obj.getHermes_dml_operation(), "DELETE")) {
                        request.setOptType(ThirdMerchantCodeSyncEnum.DELETED_OPT);
                    }
                    if(Objects.equals(obj.getHermes_dml_operation(), "INSERT")) {
                        request.setOptType(ThirdMerchantCodeSyncEnum.CREATE_OPT);
                    }
                    requests.add(request);
                } else {
                    logger.info("【CKERP 有仓库存异常】 {}", JSONObject.toJSONString(obj));
                }
            }
            return requests;
        } catch (Exception e) {
            logger.error("参数解析异常", e);
            return null;
        }
    }


    /**
     * datax有仓仓同步
     */
    @OpenApi
    @ResponseBody
    @ApiOperation(value = "datax有仓仓同步", notes = "datax有仓仓同步")
    @PostMapping(value = "/stock/warehouseStockSync/{source}")
    public Object warehouseStockSync(@PathVariable String source,@Valid @RequestBody Map<String,Object> param) {
        logger.info("datax有仓库存新增修改同步 {}", JSONObject.toJSONString(param));
        // Starts a trace root under the current trace id and records the raw payload as the
        // parameter node.
        DoLogUtil.createRoot(TraceContext.traceId(), SceneEnum.DATAX_INCR_SYNC_GOODSCODE, NodeEnum.PARAM, JSONObject.toJSONString(param));
        Map<String,Boolean> data = new HashMap<>();
        data.put("success",Boolean.TRUE);
        //1、参数为空时直接返回成功
        if(MapUtil.isEmpty(param)){
            return data;
        }
        //2、解析参数
        List<ErpGoodsCodeSyncRequest> erpGoodsCodeSyncRequestList = parseParam(param);
        if(CollectionUtils.isEmpty(erpGoodsCodeSyncRequestList)){
            return data;
        }
        //3、读取快车道阈值，查询仓库及有仓库存，判断需要同步的操作
        Long maxSize = 100L;
        if(redisCacheProxy.exists(warehouseSyncCriticalKey)){
            try{
                maxSize = (Long) redisCacheProxy.get(warehouseSyncCriticalKey);
            }catch (Exception e){
                logger.error(e.getMessage(),e);
            }
        }
        List<String> warehouseCodeList =  erpGoodsCodeSyncRequestList.stream().map(ErpGoodsCodeSyncRequest::getWarehouseCode).collect(Collectors.toList());
        // Only warehouses whose sysSource equals the path source are matched, and if two share an
        // outWarehouseCode the first one listed wins.
        List<ImWarehousePO> list = warehouseMapper.list(new QueryParam(new String[]{"id", "warehouseCode", "outWarehouseCode"}).in("outWarehouseCode", warehouseCodeList).eq("sysSource",source));
        Map<String, Long> warehouseIdMap = new HashMap<>();
        if(CollectionUtils.isNotEmpty(list)){
            warehouseIdMap = list.stream().collect(Collectors.toMap(ImWarehousePO::getOutWarehouseCode, ImWarehousePO::getId, (v1, v2) -> v1));
        }
        // Requests whose warehouse code found no match keep a null warehouseId and are still
        // processed.
        for(ErpGoodsCodeSyncRequest request : erpGoodsCodeSyncRequestList){
            if(warehouseIdMap.containsKey(request.getWarehouseCode())){
                request.setWarehouseId(warehouseIdMap.get(request.getWarehouseCode()));
            }
        }
        // The whole request list goes to the stock query; results are keyed as
        // warehouseCode_erpGoodsCode, the same shape built from each request's warehouseCode and
        // thirdMerchantCode, keeping the first row on duplicates.
        List<ErpWarehouseStockDTO> warehouseStockList = erpWarehouseStockMapper.listPageByWarehouseAndGoodsCode(erpGoodsCodeSyncRequestList);
        //组装用于有仓库存判断的数据（warehouseCode+标编）
        Map<String, ErpWarehouseStockDTO> warehouseStockMap = warehouseStockList.stream().collect(Collectors.toMap(item -> item.getWarehouseCode() + "_" + item.getErpGoodsCode(), Function.identity(), (i1, i2) -> i1));
        List<ErpGoodsCodeSyncRequest> sendRequestList = new ArrayList<>();
        for(ErpGoodsCodeSyncRequest request : erpGoodsCodeSyncRequestList){
            // sysSource is set before branching so the copies made with BeanUtil below carry it as
            // well.
            request.setSysSource(source);
            // Requests whose operation parseParam already set from INSERT or DELETE skip the
            // comparison and are sent unchanged.
            if(request.getOptType() == null){
                if(warehouseStockMap.containsKey(request.getWarehouseCode() + "_" + request.getThirdMerchantCode())){
                    ErpWarehouseStockDTO warehouseStockDTO = warehouseStockMap.get(request.getWarehouseCode() + "_" + request.getThirdMerchantCode());
                    //仓库存货品ID和新进入的不一致时，新建当前的并删除原有的
                    if(!warehouseStockDTO.getCode().equals(request.getCode())){
                        request.setOptType(ThirdMerchantCodeSyncEnum.CREATE_OPT);
                        sendRequestList.add(request);
                        ErpGoodsCodeSyncRequest deleted = new ErpGoodsCodeSyncRequest();
                        BeanUtil.copyProperties(request,deleted);
                        deleted.setOptType(ThirdMerchantCodeSyncEnum.DELETED_OPT);
                        deleted.setCode(warehouseStockDTO.getCode());
                        sendRequestList.add(deleted);
                        continue;
                    }
                    //再判断标编的价格是否有变化
                    if(warehouseStockDTO.getCostPrice().compareTo(request.getCostPrice()) != 0){
                        ErpGoodsCodeSyncRequest update = new ErpGoodsCodeSyncRequest();
                        BeanUtil.copyProperties(request,update);
                        update.setOptType(ThirdMerchantCodeSyncEnum.UPDATE_PRICE_OPT);
                        sendRequestList.add(update);
                    }else{
                        //价格一样时不同步
                        logger.info("datax 有仓同步价格相同不同步 {}", JSONObject.toJSONString(request));
                        // The pid has the same shape as in the send loop,
                        // warehouseCode_thirdMerchantCode_modifyTimeMillis. Example: warehouse W1,
                        // goods code G7 and a modify time of 1000 ms give W1_G7_1000.
                        String pid = request.getWarehouseCode() + "_" + request.getThirdMerchantCode() + "_" + request.getLastModifyTime().getTime();
                        DoLogUtil.createChild(UUID.randomUUID().toString(), pid, NodeEnum.STOCK_NO_CHANGE, JSONObject.toJSONString(request));
                    }
                    //再判断库存是否一致
                    if(warehouseStockDTO.getStockNum().compareTo(request.getStockNum()) != 0 || warehouseStockDTO.getRealStockNum() == null || request.getRealStockNum() == null || warehouseStockDTO.getRealStockNum().compareTo(request.getRealStockNum()) != 0){
                        ErpGoodsCodeSyncRequest update = new ErpGoodsCodeSyncRequest();
                        BeanUtil.copyProperties(request,update);
                        update.setOptType(ThirdMerchantCodeSyncEnum.UPDATE_STOCK_OPT);
                        sendRequestList.add(update);
                    }else{
                        //库存相同不同步
                        logger.info("datax 有仓同步库存相同不同步 {}", JSONObject.toJSONString(request));
                        String pid = request.getWarehouseCode() + "_" + request.getThirdMerchantCode() + "_" + request.getLastModifyTime().getTime();
                        DoLogUtil.createChild(UUID.randomUUID().toString(), pid, NodeEnum.STOCK_NO_CHANGE, JSONObject.toJSONString(request));
                    }
                }else{
                    // No stored stock exists for this warehouse and goods code, so the row becomes
                    // a create.
                    request.setOptType(ThirdMerchantCodeSyncEnum.CREATE_OPT);
                    sendRequestList.add(request);
                }
            } else{
                sendRequestList.add(request);
            }
        }
        if(CollectionUtils.isNotEmpty(sendRequestList)){
            logger.info("datax 有仓同步实际对象 {}", JSONObject.toJSONString(sendRequestList));
            for(ErpGoodsCodeSyncRequest request : sendRequestList){
                // The counter is kept per SKU code and operation and is shared across requests
                // through Redis. When it equals maxSize exactly, the message is tagged fast and
                // decr is called on the key with maxSize; with the default 100, the 100th message
                // for one code and operation carries the fast tag.
                String incrKey = "product:incr:" + request.getCode() + ":" + "has_" + request.getOptType();
                Long size = redisCacheProxy.incr(incrKey);
                String tag = "";
                if(Objects.equals(size, maxSize)){
                    //达到最大即快车道
                    tag = "fast";
                    redisCacheProxy.decr(incrKey, maxSize);
                }
                Map<String, String> properties = new HashMap<>();
                properties.put("sysSource",source);
                // The topic is the consumer topic code followed by "has_" and the operation, so
                // each operation goes to its own topic; sysSource travels as a message property.
                String eid = ProduceUtil.sendMq(MqProduceTopicEnum.CKERP_GOODSCODE_COMSUMER.getCode() + "has_" + request.getOptType(), properties, request,tag);
                String pid = request.getWarehouseCode() + "_" + request.getThirdMerchantCode() + "_" + request.getLastModifyTime().getTime();
                // UPDATE_PRICE_OPT maps to no scene, so price updates are sent but get no
                // MQ_PRODUCT log node.
                SceneEnum scene = null;
                if(request.getOptType().equals(ThirdMerchantCodeSyncEnum.CREATE_OPT)){
                    scene = SceneEnum.GOODSCODE_CREATE;
                }else if(request.getOptType().equals(ThirdMerchantCodeSyncEnum.UPDATE_STOCK_OPT)){
                    scene = SceneEnum.GOODSCODE_UPDATE;
                }else if(request.getOptType().equals(ThirdMerchantCodeSyncEnum.DELETED_OPT)){
                    scene = SceneEnum.GOODSCODE_DELETE;
                }
                if(scene != null){
                    DoLogUtil.createChild(eid, pid, scene, NodeEnum.MQ_PRODUCT, JSONObject.toJSONString(request));
                }
            }
        }
        return data;
    }


    /**
     * datax有仓库存删除同步
     */
    @OpenApi
    @ResponseBody
    @ApiOperation(value = "datax有仓同步", notes = "datax有仓同步")
    @PostMapping(value = "/stock/warehouseStockSyncDel/{source}")
    public Object warehouseStockSyncDel(@PathVariable String source,@Valid @RequestBody List<Map<String,Object>> param) {
        // Starts a trace root under the current trace id with the delete scene and records the raw
        // payload.
        DoLogUtil.createRoot(TraceContext.traceId(), SceneEnum.DATAX_DEL_SYNC_GOODSCODE, NodeEnum.PARAM, JSONObject.toJSONString(param));
        logger.info("datax有仓库存删除同步 {}", JSONObject.toJSONString(param));
        Map<String,Boolean> data = new HashMap<>();
        data.put("success",Boolean.TRUE);
        //1、参数为空时直接返回成功
        if(CollectionUtils.isEmpty(param)){
            return data;
        }
        // Same threshold read as in warehouseStockSync, except that a failed read here is dropped
        // without logging.
        Long maxSize = 100L;
        if(redisCacheProxy.exists(warehouseSyncCriticalKey)){
            try{
                maxSize = (Long) redisCacheProxy.get(warehouseSyncCriticalKey);
            }catch (Exception e){

            }
        }
        List<ErpGoodsCodeSyncRequest> sendRequestList = new ArrayList<>();
        for(Map<String, Object> map : param){
            // Entries lacking any of the three keys are skipped silently; a key present with a
            // null value becomes the text "null" through String.valueOf.
            if(map.containsKey("GOODSCODE") && map.containsKey("SKUID") && map.containsKey("WHID")){
                ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
                request.setCode(String.valueOf(map.get("SKUID")));
                request.setThirdMerchantCode(String.valueOf(map.get("GOODSCODE")));
                request.setWarehouseCode(String.valueOf(map.get("WHID")));
                // No modify time arrives with a delete, so the current time is used; it becomes
                // part of the pid built below.
                request.setLastModifyTime(new Date());
                request.setOptType(ThirdMerchantCodeSyncEnum.DELETED_OPT);
                request.setSysSource(source);
                sendRequestList.add(request);
            }
        }
        if(CollectionUtils.isNotEmpty(sendRequestList)){
            for(ErpGoodsCodeSyncRequest request : sendRequestList){
                // Uses the same counter key and topic scheme as warehouseStockSync, so deletes
                // from both endpoints for one SKU code advance the same DELETED_OPT counter.
                String incrKey = "product:incr:" + request.getCode() + ":" + "has_" + request.getOptType();
                Long size = redisCacheProxy.incr(incrKey);
                String tag = "";
                if(Objects.equals(size, maxSize)){
                    //达到最大即快车道
                    tag = "fast";
                    redisCacheProxy.decr(incrKey, maxSize);
                }
                Map<String, String> properties = new HashMap<>();
                properties.put("sysSource",source);
                String eid = ProduceUtil.sendMq(MqProduceTopicEnum.CKERP_GOODSCODE_COMSUMER.getCode() + "has_" + request.getOptType(), properties, request,tag);
                String pid = request.getWarehouseCode() + "_" + request.getThirdMerchantCode() + "_" + request.getLastModifyTime().getTime();
                // Every message here is logged under the delete scene, since all requests carry
                // DELETED_OPT.
                DoLogUtil.createChild(eid, pid, SceneEnum.GOODSCODE_DELETE, NodeEnum.MQ_PRODUCT, JSONObject.toJSONString(request));
            }
        }
        return data;
    }

    /**
     * 有仓库存订单取消
     */
    @OpenApi
    @ResponseBody
    @ApiOperation(value = "有仓库存订单取消", notes = "datax有仓库存订单取消")
    @PostMapping(value = "/stock/warehouseStockOrderCancel/{source}")
    public Map<String,Object> warehouseStockOrderCancel(@PathVariable String source,@Valid @RequestBody List<ErpOrderSyncDTO> params) {
        logger.info("datax有仓库存订单取消 {}", JSONObject.toJSONString(params));
        Map<String,Object> data = new HashMap<>();
        data.put("success",Boolean.TRUE);
        //1、参数为空时直接返回成功
        if(CollectionUtils.isEmpty(params)){
            return data;
        }
        // processType 2 selects the virtualUnFreeze tag in sendMq. A non-empty message sets
        // success to false, although sendMq may already have sent a message for the lines it could
        // match.
        String errMsg = sendMq(params, 2, source);
        if(StrUtil.isNotEmpty(errMsg)){
            data.put("success",Boolean.FALSE);
            data.put("errMsg",errMsg);
        }
        return data;
    }

    /**
     * 有仓库存订单预占
     */
    @OpenApi
    @ResponseBody
    @ApiOperation(value = "有仓订单预占库存", notes = "datax有仓库存订单预占")
    @PostMapping(value = "/stock/warehouseStockOrderCampOn/{source}")
    public Map<String,Object> warehouseStockOrderCampOn(@PathVariable String source,@Valid @RequestBody List<ErpOrderSyncDTO> params) {
        logger.info("datax有仓库存订单预占 {}", JSONObject.toJSONString(params));
        Map<String,Object> data = new HashMap<>();
        data.put("success",Boolean.TRUE);
        //1、参数为空时直接返回成功
        if(CollectionUtils.isEmpty(params)){
            return data;
        }
        // processType 3 selects the virtualDeduct tag in sendMq; error handling is the same as for
        // order cancel.
        String errMsg = sendMq(params, 3, source);
        if(StrUtil.isNotEmpty(errMsg)){
            data.put("success",Boolean.FALSE);
            data.put("errMsg",errMsg);
        }
        return data;
    }

    /**
     * Validates order lines, attaches any reported warehouse stock, matches the lines to frozen
     * bill logs and sends one batch message that releases or deducts, per bill, the quantity still
     * frozen. It returns an empty string, or an error text listing the orderNumber_goodsCode keys
     * that lack freeze records.
     */
    private String sendMq(List<ErpOrderSyncDTO> erpSyncList, Integer processType, String source){
        //声明返回的错误提示
        String errMsg = "";
        //參數解析
        List<ErpOrderSyncDTO> syncList = new ArrayList<>();
        //解析warehouseId
        List<String> outWarehouseCodeList = erpSyncList.stream().map(ErpOrderSyncDTO::getWHID).collect(Collectors.toList());
        // Warehouse ids resolved here only fill ErpStock.warehouseId, and an unmatched code leaves
        // it null.
        Map<String,Long> warehouseIdMap = new HashMap<>();
        if(CollectionUtils.isNotEmpty(outWarehouseCodeList)){
            List<ImWarehousePO> list = warehouseMapper.list(new QueryParam(new String[]{"id", "outWarehouseCode"}).in("outWarehouseCode", outWarehouseCodeList).eq("sysSource",source));
            if(CollectionUtils.isNotEmpty(list)){
                warehouseIdMap = list.stream().collect(Collectors.toMap(ImWarehousePO::getOutWarehouseCode, ImWarehousePO::getId, (v1, v2) -> v1));
            }
        }
        for(ErpOrderSyncDTO param : erpSyncList){
            // Lines missing the goods code or order number, or whose quantity is null, zero or
            // negative, are logged and dropped without adding to the error text.
            if(StringUtils.isEmpty(param.getGOODSCODE()) || StringUtils.isEmpty(param.getHYS_ORDER_NUMBER())
                    || Objects.isNull(param.getNUM()) || param.getNUM().compareTo(BigDecimal.ZERO) <= 0){
                logger.error("参数异常 {}", JSONObject.toJSONString(param));
            } else{
                //仓库、总库存和修改时间都不为空时解析传递过来的实体库存
                if(StringUtils.isNotEmpty(param.getWHID()) && Objects.nonNull(param.getTOTAL_NUM()) && Objects.nonNull(param.getLASTMODIFYTIME())){
                    ErpOrderSyncDTO.ErpStock erpStock = new ErpOrderSyncDTO.ErpStock();
                    erpStock.setWarehouseCode(param.getWHID());
                    erpStock.setThirdMerchantCode(param.getGOODSCODE());
                    erpStock.setCode(param.getSKUID());
                    erpStock.setLastModifyTime(param.getLASTMODIFYTIME().getTime());
                    erpStock.setStockNum(param.getTOTAL_NUM());
                    erpStock.setWarehouseId(warehouseIdMap.get(erpStock.getWarehouseCode()));
                    erpStock.setSysSource(source);
                    param.setErpStock(erpStock);
                }
                syncList.add(param);
            }
        }
        //解析参入后的数据为空，直接返回
        if(CollectionUtils.isEmpty(syncList)){
            return errMsg;
        }
        // Lines are keyed by orderNumber_goodsCode, with the first line winning on duplicates;
        // this key shape has to match the one built from bill logs below.
        Map<String, ErpOrderSyncDTO> erpTotalStockMap = syncList.stream().collect(Collectors.toMap(item -> item.getHYS_ORDER_NUMBER() + "_" + item.getGOODSCODE(), Function.identity(), (v1, v2) -> v1));
        List<ImStoreStockBillLogDTO> list = storeStockBillLogMapper.listBillLogByOrderCodeAndThirdProductCode(syncList);
        // With no bill logs at all, the error lists every requested key and nothing is sent.
        if(CollectionUtils.isEmpty(list)){
            logger.warn("冻结明细不存在 {}" , JSONObject.toJSONString(syncList));
            errMsg = "冻结明细不存在" + JSONObject.toJSONString(erpTotalStockMap.keySet());
            return errMsg;
        }
        //解释冻结存在的唯一值
        Set<String> freezeSet = list.stream().map(item -> item.getOrderCode() + "_" + item.getThirdMerchantProductCode()).collect(Collectors.toSet());
        //table里面的数据只要未包含在冻结数据那就是不满足
        List<String> noFreezeList = erpTotalStockMap.keySet().stream().filter(k -> !freezeSet.contains(k)).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(noFreezeList)){
            logger.warn("冻结明细不存在 {}" , JSONObject.toJSONString(noFreezeList));
            errMsg = "冻结明细不存在" + JSONObject.toJSONString(noFreezeList);
        }
        // Logs with freezeFlag 1 are removed before any quantity is summed.
        List<ImStoreStockBillLogDTO> releasedList = list.stream().filter(item -> Objects.equals(item.getFreezeFlag(), 1)).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(releasedList)){
            list.removeAll(releasedList);
            logger.warn("库存均已释放 {}" , JSONObject.toJSONString(syncList));
        }
        //按照明细进行归属
        Map<String, List<ImStoreStockBillLogDTO>> billCodeMap = list.stream().collect(Collectors.groupingBy(ImStoreStockBillLogDTO::getBillCode));
        List<Map<String,Object>> releaseList = new ArrayList<>();
        billCodeMap.forEach((billCode,billList) -> {
            ImStoreStockBillLogDTO billLog = billList.get(0);
            // The remaining quantity is freeze minus unfreeze minus deduction, summed over the
            // bill. Example: logs (5,2,1) and (3,0,0) give 2 + 3 = 5; a bill whose total is zero
            // or less is only logged.
            BigDecimal releaseStockNum = billList.stream().map(item ->item.getFreezeStockNum().subtract(item.getUnFreezeStockNum()).subtract(item.getDeductionStockNum())).reduce(BigDecimal.ZERO, BigDecimal::add);
            if(releaseStockNum.compareTo(BigDecimal.ZERO) > 0){
                Map<String,Object> map = new HashMap<>();
                map.put("processType", processType);
                //单据类型
                map.put("billType", StockCommonStringEnum.BILL_TYPE_SIO.getCode());
                //单据code
                map.put("billCode", billLog.getBillCode());
                //订单code
                map.put("orderCode", billLog.getOrderCode());
                //订单itemCode
                map.put("itemId", billLog.getItemId());
                //上架编码
                map.put("thirdMerchantProductCode", billLog.getThirdMerchantProductCode());
                map.put("messageId", UuidUtils.getUuid().toString());
                // erpStock comes from the request line with the same orderCode_productCode key and
                // is null when that line lacked full stock data.
                map.put("erpStock", erpTotalStockMap.get(billLog.getOrderCode() + "_" + billLog.getThirdMerchantProductCode()).getErpStock());
                map.put("stockNum", releaseStockNum);
                map.put("sysSource",source);
                releaseList.add(map);
            } else{
                logger.error("库存均已释放 {}", JSONObject.toJSONString(billLog));
            }
        });
        // All bills go out in one message. The tag is virtualUnFreeze for 2, virtualDeduct for 3
        // and stays null for any other processType, and it is also set as the TAGS property.
        if(CollectionUtils.isNotEmpty(releaseList)){
            logger.info("erp订单库存变化MQ {}", JSONObject.toJSONString(releaseList));
            String tag = null;
            if(processType == 2){
                tag = "virtualUnFreeze";
            }else if(processType == 3){
                tag = "virtualDeduct";
            }
            HashMap<String, String> properties = new HashMap<>();
            properties.put("TAGS",tag);
            properties.put("msgSource", "CKERP");
            properties.put("sysSource",source);
            String msgId = ProduceUtil.sendMq(MqProduceTopicEnum.OMS_STOCK_OPERATE.getCode(), properties, releaseList,tag);
            logger.info("erp订单库存变化MQ成功 msgId {} {}",msgId, JSONObject.toJSONString(releaseList));
        }
        // errMsg still holds the missing-freeze text when some keys lacked records, even after a
        // message was sent.
        return errMsg;
    }

    /**
     * goodsdoc同步
     */
    @OpenApi
    @ResponseBody
    @ApiOperation(value = "goodsdoc同步", notes = "goodsdoc同步")
    @PostMapping(value = "/goodsdoc/sync")
    public Object goodsdocSync(@Valid @RequestBody Map<String, Object> param) {
        logger.info("datax goodsdoc 同步 {}", JSONObject.toJSONString(param));
        Map<String,Boolean> data = new HashMap<>();
        data.put("success",Boolean.TRUE);
        // Any failure, including a missing data object or a service error, is logged here and the
        // endpoint still answers success.
        try {
            JSONObject dataObj = new JSONObject(param);
            List<ErpStockSyncDTO.Data> dataList = JSONUtil.toList(dataObj.getJSONObject("data").getJSONArray("data"), ErpStockSyncDTO.Data.class);
            List<ErpGoodsCodeSyncRequest> requests = new ArrayList<>();
            //发货码和商品id不能为空
            for (ErpStockSyncDTO.Data obj : dataList) {
                // A row must have SKUID and GOODSCODE, then GOODSID as well; only such rows reach
                // the service, with OLDCODE passed along as oldCode.
                if(StringUtils.isEmpty(obj.getSKUID()) || StringUtils.isEmpty(obj.getGOODSCODE())) {
                    logger.info("【参数异常】 {}", JSONObject.toJSONString(obj));
                    continue;
                }
                ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
                //GOODSID和SKUID不能为空
                if (StringUtils.isNotEmpty(obj.getGOODSID()) && !ObjectUtil.isNull(obj.getSKUID())){
                    request.setCode(obj.getSKUID());
                    request.setThirdMerchantCode(obj.getGOODSCODE());
                    request.setGoodsid(obj.getGOODSID());
                    request.setOldCode(obj.getOLDCODE());
                    requests.add(request);
                } else {
                    logger.info("【发货码和标品ID不能为空】 {}", JSONObject.toJSONString(obj));
                }
            }
            // Called even when no row qualified, with an empty list.
            erpGoodsCodeMappingService.saveOrUpdateGoodsCode(requests);
        } catch (Exception e) {
            logger.error("参数解析异常", e);
        }
        return data;
    }

    /**
     * hujing goodsdoc同步
     */
    @OpenApi
    @ResponseBody
    @ApiOperation(value = "hujingGoodsdoc同步", notes = "hujingGoodsdoc同步")
    @PostMapping(value = "/hujing/goodsdoc/sync")
    public Object hujingGoodsdocSync(@Valid @RequestBody Map<String, Object> param) {
        logger.info("datax hujingGoodsdocSync 同步 {}", JSONObject.toJSONString(param));
        Map<String,Boolean> data = new HashMap<>();
        data.put("success",Boolean.TRUE);
        // Same parsing and row rules as goodsdocSync; only the receiving service differs.
        try {
            JSONObject dataObj = new JSONObject(param);
            List<ErpStockSyncDTO.Data> dataList = JSONUtil.toList(dataObj.getJSONObject("data").getJSONArray("data"), ErpStockSyncDTO.Data.class);
            List<ErpGoodsCodeSyncRequest> requests = new ArrayList<>();
            //发货码和商品id不能为空
            for (ErpStockSyncDTO.Data obj : dataList) {
                if(StringUtils.isEmpty(obj.getSKUID()) || StringUtils.isEmpty(obj.getGOODSCODE())) {
                    logger.info("【参数异常】 {}", JSONObject.toJSONString(obj));
                    continue;
                }
                ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
                //GOODSID和SKUID不能为空
                if (StringUtils.isNotEmpty(obj.getGOODSID()) && !ObjectUtil.isNull(obj.getSKUID())){
                    request.setCode(obj.getSKUID());
                    request.setThirdMerchantCode(obj.getGOODSCODE());
                    request.setGoodsid(obj.getGOODSID());
                    request.setOldCode(obj.getOLDCODE());
                    requests.add(request);
                } else {
                    logger.info("【发货码和标品ID不能为空】 {}", JSONObject.toJSONString(obj));
                }
            }
            // Called even when no row qualified, with an empty list.
            hujingErpGoodsCodeMappingService.saveOrUpdateGoodsCode(requests);
        } catch (Exception e) {
            logger.error("参数解析异常", e);
        }
        return data;
    }

    /**
     * goodsdoc删除
     */
    @OpenApi
    @ResponseBody
    @ApiOperation(value = "goodsdoc删除", notes = "goodsdoc删除")
    @PostMapping(value = "/goodsdoc/delete")
    public Object goodsdocDelete(@Valid @RequestBody List<Map<String, Object>> param) {
        logger.info("datax goodsdoc 删除 {}", JSONObject.toJSONString(param));
        Map<String,Boolean> data = new HashMap<>();
        data.put("success",Boolean.TRUE);
        List<ErpGoodsCodeSyncRequest> list = new ArrayList<>();
        // Entries need both the GOODSCODE and SKUID keys; a key present with a null value still
        // becomes the text "null".
        for(Map<String, Object> map :  param){
            if(map.containsKey("GOODSCODE") && map.containsKey("SKUID")) {
                ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
                request.setCode(String.valueOf(map.get("SKUID")));
                request.setThirdMerchantCode(String.valueOf(map.get("GOODSCODE")));
                list.add(request);
            }
        }
        // Called even with an empty list, and unlike the sync endpoints, an exception thrown here
        // is not caught.
        erpGoodsCodeMappingService.delete(list);
        return data;
    }


    /**
     * hujing goodsdoc删除
     */
    @OpenApi
    @ResponseBody
    @ApiOperation(value = "hujingGoodsdoc删除", notes = "hujingGoodsdoc删除")
    @PostMapping(value = "/hujing/goodsdoc/delete")
    public Object hujingGoodsdocDelete(@Valid @RequestBody List<Map<String, Object>> param) {
        logger.info("datax hujingGoodsdoc 删除 {}", JSONObject.toJSONString(param));
        Map<String,Boolean> data = new HashMap<>();
        data.put("success",Boolean.TRUE);
        List<ErpGoodsCodeSyncRequest> list = new ArrayList<>();
        // Same entry rules as goodsdocDelete; only the receiving service differs.
        for(Map<String, Object> map :  param){
            if(map.containsKey("GOODSCODE") && map.containsKey("SKUID")) {
                ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
                request.setCode(String.valueOf(map.get("SKUID")));
                request.setThirdMerchantCode(String.valueOf(map.get("GOODSCODE")));
                list.add(request);
            }
        }
        // Called even with an empty list, and an exception thrown here is not caught.
        hujingErpGoodsCodeMappingService.delete(list);
        return data;
    }

}
