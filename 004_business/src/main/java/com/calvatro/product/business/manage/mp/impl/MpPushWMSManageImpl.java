/*
 * Pushes merchant products due at a given push time to WMS and records each outcome as a push log
 * row, with one HTTP call per product and warehouse pair. The entry method reads the products for
 * the current company, the store warehouses of their merchants, and each merchant's WMS org code
 * from the merchant RPC service. Products whose merchant has no warehouse or no org code are
 * skipped. The private helper reads the endpoint and credentials from page config, posts the item,
 * and turns the response into a code and a trimmed message. All log rows are inserted in a single
 * batch at the end.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.MpPushLogMapper;
import com.calvatro.product.business.dao.stock.ImStoreWarehouseMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.OrgWMSMappingOutDTO;
import com.calvatro.product.business.manage.mp.MpPushWMSManage;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MpPushWMSDTO;
import com.calvatro.product.model.dto.mp.MpPushWMSResultDTO;
import com.calvatro.product.model.dto.stock.ImStoreWarehouseDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.mp.MpPushLogPO;
import com.calvatro.project.support.config.page.PageInfoManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("mpPushWMSManage")
public class MpPushWMSManageImpl implements MpPushWMSManage {
    private final static Logger logger = LoggerFactory.getLogger(MpPushWMSManageImpl.class);
    // 日志message最大长度
    private final static int MESSAGE_MAX_LENGTH = 2000;

    @Autowired
    private MpPushLogMapper mpPushLogMapper;
    @Autowired
    private MerchantRpcService merchantRpcService;
    @Autowired
    private PageInfoManager pageInfoManager;
    @Autowired
    private MerchantProductMapper merchantProductMapper;
    @Autowired
    private ImStoreWarehouseMapper imStoreWarehouseMapper;


    /**
     * A null or non-positive pushTime only logs an error. Every early exit either logs or returns
     * quietly; none of them throws.
     */
    @Override
    public void mpPushWmsWithTx(Long pushTime) {
        //参数校验
        if (pushTime != null && pushTime > 0) {
            // The company id comes from SystemContext, not from a parameter. The same params map
            // is later extended with merchantIdList for the warehouse query.
            Long companyId = SystemContext.getCompanyId();
            Map<String, Object> params = Maps.newHashMap();
            params.put("companyId", companyId);
            params.put("pushTime", pushTime);
            //获取商品
            List<MerchantProductDTO> listPushWmsMerchantProduct = merchantProductMapper.listPushWmsMerchantProduct(params);
            // With no products due there is nothing to push or log, so this exit writes no error
            // log, unlike the later empty checks.
            if (CollectionUtils.isEmpty(listPushWmsMerchantProduct)) {
                return;
            }
            //获取商户下的门店仓库
            List<Long> merchantIdList = listPushWmsMerchantProduct.stream().map(MerchantProductBaseDTO::getMerchantId).collect(Collectors.toList());
            // merchantIdList can hold a merchant once per product. The warehouse query receives
            // this list as it is, while the RPC call below turns it into a set.
            params.put("merchantIdList", merchantIdList);
            List<ImStoreWarehouseDTO> listPushWmsWarehouse = imStoreWarehouseMapper.listPushWmsWarehouse(params);
            if (CollectionUtils.isEmpty(listPushWmsWarehouse)) {
                logger.error("推送wms商品失败，仓库信息为空");
                return;
            }
            // Grouping by merchant lets each product find its warehouses by merchant id. A
            // merchant with no warehouse rows gets no key, so its products are skipped in the
            // loop.
            Map<Long, List<ImStoreWarehouseDTO>> merchantWarehouseList = listPushWmsWarehouse.stream().collect(Collectors.groupingBy(ImStoreWarehouseDTO::getMerchantId));

            //获取组织信息
            Map<Long, OrgWMSMappingOutDTO> merchantOrgList = merchantRpcService.queryOrgWmsInfoByMerchantIdList(Sets.newHashSet(merchantIdList));
            // A null or empty map ends the whole run. A map that lacks only some merchants skips
            // just their products below.
            if (merchantOrgList == null || merchantOrgList.size() == 0) {
                logger.error("推送wms商品失败，组织信息为空");
                return;
            }
            //处理商品数据---按商品+仓库填充数据
            List<MpPushLogPO> mpPushLogPoList = Lists.newArrayList();
            // Example: a product whose merchant has 3 warehouses and an org code yields 3 separate
            // push calls and 3 log rows. A product whose merchant lacks either of these yields
            // none.
            for (MerchantProductDTO mpDto : listPushWmsMerchantProduct) {
                //获取商户下的仓库， 没有仓库不用推送
                List<ImStoreWarehouseDTO> warehouseList = merchantWarehouseList.get(mpDto.getMerchantId());
                if (CollectionUtils.isEmpty(warehouseList)) {
                    continue;
                }

                //获取组织编码--没有货主编码不用推送
                OrgWMSMappingOutDTO wmsOrgInfo = merchantOrgList.get(mpDto.getMerchantId());
                if (wmsOrgInfo == null || StringUtils.isBlank(wmsOrgInfo.getWmsOrgCode())) {
                    continue;
                }
                // Each warehouse is pushed on its own with a one-item list, and the helper catches
                // its own exceptions, so one failing warehouse does not change the status of the
                // others.
                mpPushLogPoList.addAll(warehouseList.stream().map(item -> {
                    //推送wms
                    MpPushWMSDTO result = new MpPushWMSDTO();
                    result.setCode(mpDto.getCode());
                    result.setName(mpDto.getChineseName());
                    result.setCargownerCode(wmsOrgInfo.getWmsOrgCode());
                    result.setWarehouseCode(item.getWarehouseCode());
                    result.setIsDeleted(MpCommonConstant.IS_DELETED_NO);
                    result.setIsDisable(MpCommonConstant.NO);
                    MpPushWMSResultDTO pushResult = pushWmsAndProcessLog(Lists.newArrayList(result));
                    //处理日志
                    Integer pushStatus = Objects.equals(pushResult.getCode(), 0) ? MpStatusEnum.MP_PUSH_LOG_PUSH_STATUS_2.getCode() : MpStatusEnum.MP_PUSH_LOG_PUSH_STATUS_3.getCode();
                    // The status set just above is MP_PUSH_LOG_PUSH_STATUS_2 when the helper
                    // returned code 0, and MP_PUSH_LOG_PUSH_STATUS_3 otherwise. The second case
                    // also covers config failures where no request was made.
                    MpPushLogPO mpPushLog = new MpPushLogPO();
                    mpPushLog.setMpId(mpDto.getMerchantProductId());
                    mpPushLog.setMpCode(mpDto.getCode());
                    mpPushLog.setWarehouseId(item.getId());
                    mpPushLog.setWarehouseCode(item.getWarehouseCode());
                    mpPushLog.setCompanyId(companyId);
                    mpPushLog.setPushStatus(pushStatus);
                    mpPushLog.setPushMessage(pushResult.getMessage());
                    return mpPushLog;
                }).collect(Collectors.toList()));
            }
            //填充完了商品数据，执行批量插入操作
            if (CollectionUtils.isEmpty(mpPushLogPoList)) {
                // Reached when every product was skipped for lacking warehouses or an org code.
                logger.error("推送wms商品失败，推送wms数据为空");
                return;
            }
            // Happens once, after all pushes have been made; until this call the log rows exist
            // only in memory.
            mpPushLogMapper.batchInsert(mpPushLogPoList);
        } else {
            // Reached for a null, zero or negative pushTime.
            logger.error("推送wms商品失败，请求参数推送时间非法");
        }
    }

    /**
     * 推送并记录日志
     *
     * @param mpPushWmsList
     * @return
     */
    private MpPushWMSResultDTO pushWmsAndProcessLog(List<MpPushWMSDTO> mpPushWmsList) {
        // The code starts at -1 and becomes 0 only when the response parses and its code field
        // reads as "0". Any other outcome keeps -1.
        MpPushWMSResultDTO result = new MpPushWMSResultDTO();
        result.setCode(-1);
        //http请求信息组装
        Map<String, String> wmsOrgInfo = pageInfoManager.getMapByKey("ODY_WMS_INFO");
        String url = wmsOrgInfo != null ? wmsOrgInfo.get("url") : null;
        String appId = wmsOrgInfo != null ? wmsOrgInfo.get("appId") : null;
        String appSecret = wmsOrgInfo != null ? wmsOrgInfo.get("appSecret") : null;
        if (wmsOrgInfo == null || url == null || appId == null || appSecret == null) {
            logger.error("读取wms配置信息失败");
            result.setMessage("读取wms配置信息失败");
            return result;
        }
        // The payload is turned into JSON only when debug logging is on.
        if (logger.isDebugEnabled()) {
            logger.debug("推送WMS商品数据：{}", JSONObject.toJSONString(mpPushWmsList));
        }
        //请求推送wms
        String responseContent = null;
        // Exceptions from the call or from parsing are caught below, leaving the code at -1.
        try {
            // Base URLs with or without a trailing slash both end up with exactly one slash before
            // the API path.
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            responseContent = HttpUtils.callOpenApi(url + "owms-apilayer-api/api/basicData/sendItem.do", mpPushWmsList, appId, appSecret);
            logger.info("请求/owms-apilayer-api/api/basicData/sendItem.do返回:" + responseContent);
            JSONObject des = JSONObject.parseObject(responseContent);
            String code = des.getString("code");
            if (Objects.equals(code, "0")) {
                result.setCode(0);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("请求/owms-apilayer-api/api/basicData/sendItem.do失败:", e);
            // On failure the exception message stands in for the response text, so the stored
            // message may be null.
            responseContent = e.getMessage();
        }
        // Messages longer than 2000 characters are cut to their first 1999 characters (substring
        // end MESSAGE_MAX_LENGTH - 1). For example, a 2500-character response keeps characters 0
        // to 1998.
        if (responseContent != null && responseContent.length() > MESSAGE_MAX_LENGTH) {
            responseContent = responseContent.substring(0, MESSAGE_MAX_LENGTH - 1);
        }
        result.setMessage(responseContent);
        return result;
    }
}
