/*
 * Scheduled per-company job that sends arrival notices to users who asked to hear when a product
 * is back in stock. doExecuteOnCompanyId reads pending notice records of type 1 in pages of 500
 * and passes each page to process. process groups the records by product and asks the stock
 * service which products now have positive virtual stock; a combination product also counts when
 * any of its sub products does. It then sends an app push and an inner message to each waiting
 * user, and marks the records whose send returned normally as sent, once per page. A failed send
 * skips only that record, and a failed page does not stop later pages.
 */
package com.calvatro.product.service.job.stock.notice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.StoreMpMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.social.SocialRpcService;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.stock.ImStockAlarmManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.ItemStockManage;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.stock.ImStockAlarmDTO;
import com.calvatro.product.model.dto.stock.StoreAvailableStockNumDTO;
import com.calvatro.product.model.enums.common.TemplateCodeEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImStockAlarmPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.listbypage.MerchantProductListByPageParamsVO;
import com.calvatro.product.model.vo.stock.ImStockAlarmVO;
import com.calvatro.product.model.vo.stock.MulStoreAvailableStockNumInVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.third.sms.service.constants.ChannelCodeEnum;
import com.calvatro.third.sms.service.model.request.SendAppPushRequest;
import com.calvatro.third.sms.service.model.request.SendAssignChannelRequest;
import com.calvatro.third.sms.service.model.request.SendBatchInnerMsgRequest;
import com.calvatro.third.sms.service.model.response.SendAssignChannelResponse;
import com.calvatro.third.sms.service.writer.message.MessageWriteService;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商品到货通知
 **/

@Component
@JobHandler(value = "stockArrivalNoticeJob")
public class StockArrivalNoticeJob extends XxlJobHandler<String> {

    @Autowired
    private ImStockAlarmManage imStockAlarmManage;

    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Autowired
    private StoreMpInfoManage storeManage;

    @Autowired
    private StoreMpMapper storeMpMapper;

    @Autowired
    private SocialRpcService socialRpcService;

    @Autowired
    private ItemStockManage itemStockManage;

    @Autowired
    private MessageWriteService messageWriteService;

    @Autowired
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Autowired
    ProductMapper productMapper;

    private static final Logger LOGGER = LogUtils.getLogger(StockArrivalNoticeJob.class);

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {

        // The loop runs until a page comes back empty or short. A full final page therefore costs
        // one extra query that returns nothing.
        boolean isRun = Boolean.TRUE;

        int currentPage = 0;

        int itemsPerPage = 500;

        while (isRun) {
            // The first argument is a row offset, not a page index: the third pass (currentPage 2)
            // passes 2 * 500 = 1000.
            List<ImStockAlarmVO> imStockAlarmVos = listArrivalNotice(currentPage * itemsPerPage, itemsPerPage);
            // A page shorter than 500 rows ends the loop after it is processed, because the check
            // happens before processing.
            if (CollectionUtils.isEmpty(imStockAlarmVos) || imStockAlarmVos.size() < itemsPerPage) {
                isRun = Boolean.FALSE;
            }

            if(CollectionUtils.isNotEmpty(imStockAlarmVos)) {
                // The exception is caught and logged so one bad page does not abort the remaining
                // pages for this company.
                try {
                    process(imStockAlarmVos);
                } catch (Exception e) {
                    OdyExceptionFactory.log(e);
                    logger.error("商品到货通知异常",e);
                }
            }

            currentPage++;
        }
    }


    @Override
    protected String parseParam(String param) {
        // The raw job parameter is passed through unchanged.
        return param;
    }


    private List<ImStockAlarmVO> listArrivalNotice(int currentPage, int itemsPerPage) {
        ImStockAlarmDTO dto = new ImStockAlarmDTO();
        dto.setCurrentPage(currentPage);
        dto.setItemsPerPage(itemsPerPage);
        // Only notice records of type 1 are fetched.
        dto.setNotificationType(1);
        return imStockAlarmManage.listArrivalNotice(dto);
    }


    private void process(List<ImStockAlarmVO> imStockAlarmVos) {

        // Keys are merchant product ids. Several users waiting on the same product share one
        // entry, so the stock and name lookups run once per product.
        Map<Long, List<ImStockAlarmVO>> imStockAlarmMap = imStockAlarmVos.stream().collect(Collectors.groupingBy(ImStockAlarmPO::getMerchantProductId));

        List<Long> storeMpIds = Lists.newArrayList(imStockAlarmMap.keySet());

        //查询有货的商品
        List<ImVirtualChannelStockPO> imVirtualChannelStockList = listVirtualChannelStockByQueryType(storeMpIds);

        // When nothing is in stock, the method returns before anything is sent or marked, so these
        // records stay pending for a later run.
        if(CollectionUtils.isEmpty(imVirtualChannelStockList)){
            return;
        }

        //查询组合商品子商品,若组合商品未到货进行子商品是否有货修改
        Map<Long, List<Long>> combineMap = getCombineMap(storeMpIds);

        // toMap needs unique item ids. listVirtualChannelStockByQueryType emits each parent
        // product id at most once.
        Map<Long, ImVirtualChannelStockPO> imVirtualChannelStockMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(imVirtualChannelStockList)){
            imVirtualChannelStockMap = imVirtualChannelStockList.stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity()));
        }

        // The whole id list is fetched in one page to get a display name per product. A product
        // missing from the result gets a null name in the message.
        Map<Long, String> storeMpId2NameMap = listSmpByPage(storeMpIds)
                .stream().collect(Collectors.toMap(MerchantProductVO::getId, MerchantProductVO::getChineseName));
        // This collects only records whose send returned without throwing, so failed records are
        // left pending.
        List<Long> noticeIds= Lists.newArrayList();

        for (Map.Entry<Long, List<ImStockAlarmVO>> entry : imStockAlarmMap.entrySet()) {
            ImVirtualChannelStockPO imVirtualChannelStockPo = imVirtualChannelStockMap.get(entry.getKey());
            // Example: an alarm on combination product 10 with sub products [11, 12]. If 10 is
            // absent from the stock map but 12 is present, containsAny is true and the users are
            // notified. Non-combination products fall back to an empty list and depend only on
            // their own entry.
            if (imVirtualChannelStockPo != null || CollectionUtils.containsAny(imVirtualChannelStockMap.keySet(), combineMap.getOrDefault(entry.getKey(), Collections.EMPTY_LIST))) {
                entry.getValue().forEach(i -> {
                    try {
                        sendInnerAndSmsMessage(i.getPushUserId(), i.getMerchantProductId(), storeMpId2NameMap.get(entry.getKey()));
                        noticeIds.add(i.getId());
                    } catch (Exception e) {
                        OdyExceptionFactory.log(e);
                        logger.error("发送站内信/短信异常", e);
                    }
                });

            }
        }

        if(CollectionUtils.isNotEmpty(noticeIds)){
            // All successful records of this page are marked sent in a single call.
            imStockAlarmManage.updateSendSuccessWithTx(noticeIds);
        }
    }


    /**
     * This builds one stock query entry per product id and keeps only rows with virtual available
     * stock above zero. Rows that carry a parent product id are reported under that parent, so
     * process can match them against alarm keys.
     */
    private List<ImVirtualChannelStockPO> listVirtualChannelStockByQueryType(List<Long> storeMpIds ) {

        List<ImVirtualChannelStockPO> reusultList = Lists.newArrayList();

        List<MulStoreAvailableStockNumInVO>  mulStoreAvailableStockNumInList = Lists.newArrayList();
        for(Long storeMpId : storeMpIds){
            MulStoreAvailableStockNumInVO mulStoreAvailableStockNumInVO = new MulStoreAvailableStockNumInVO();
            mulStoreAvailableStockNumInVO.setItemId(storeMpId);
            mulStoreAvailableStockNumInList.add(mulStoreAvailableStockNumInVO);
        }
        List<StoreAvailableStockNumDTO> storeAvailableStockNumDTOList = itemStockManage.listStoreAvailableStockNumByItemIdAreaCode(mulStoreAvailableStockNumInList);

        if(CollectionUtils.isNotEmpty(storeAvailableStockNumDTOList)){
            Set<Long> parentIdSet = Sets.newHashSet();
            for(StoreAvailableStockNumDTO storeAvailableStockNumDTO : storeAvailableStockNumDTOList){
                // Example: two in-stock rows with parent id 7 and stock 3 and 5 yield one entry
                // with item id 7 and stock 3, because the first match wins. Rows without a parent
                // id are never filtered here, since the set only holds non-null ids.
                if (storeAvailableStockNumDTO.getVirtualAvailableStockNum().compareTo(BigDecimal.ZERO)>0 && !parentIdSet.contains(storeAvailableStockNumDTO.getProductId())){
                    ImVirtualChannelStockPO imVirtualChannelStockPO = new ImVirtualChannelStockPO();
                    //父商品有货需要加到返回集合中
                    if(storeAvailableStockNumDTO.getProductId() != null){
                        // The parent id is recorded so later rows of the same parent are skipped.
                        parentIdSet.add(storeAvailableStockNumDTO.getProductId());
                        imVirtualChannelStockPO.setItemId(storeAvailableStockNumDTO.getProductId());
                    }else{
                        // Without a parent, the row is reported under its own item id.
                        imVirtualChannelStockPO.setItemId(storeAvailableStockNumDTO.getItemId());
                    }
                    imVirtualChannelStockPO.setVirtualAvailableStockNum(storeAvailableStockNumDTO.getVirtualAvailableStockNum());
                    reusultList.add(imVirtualChannelStockPO);
                }
            }
        }

        return reusultList;
    }

    private List<MerchantProductVO> listSmpByPage(List<Long> storeMpIds) {
        MerchantProductListByPageParamsVO paramsVO = new MerchantProductListByPageParamsVO();
        paramsVO.setItemIds(storeMpIds);
        paramsVO.setCurrentPage(0);
        // The page size equals the number of ids, so page 0 holds every requested product.
        paramsVO.setItemsPerPage(storeMpIds.size());
        List<MerchantProductVO> list = storeMpMapper.listSmpByPage(paramsVO);
        // Organisation details are filled into the returned list in place.
        storeManage.setOrgInfo(list);
        return list;
    }

    private Map<Long, List<Long>> getCombineMap(List<Long> storeMpIds) {
        Map<Long, List<Long>> combineMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(storeMpIds)){
            MerchantProductDTO merchantProductDTO = new MerchantProductDTO();
            merchantProductDTO.setIds(storeMpIds);
            // The query is scoped to the company taken from the current system context, and only
            // combination type 1 is requested.
            merchantProductDTO.setCompanyId(SystemContext.getCompanyId());
            merchantProductDTO.setCombineType(1);
           // Each returned row is one sub product, with getCombineMpId naming its combination
           // product and getId naming itself.
           List<MerchantProductDTO> combineProductList = storeMpMapper.listCombineStoreSubMpByParam(merchantProductDTO);
           if(CollectionUtils.isNotEmpty(combineProductList)){
               //组合品ID : 组合子品ID列表
               combineMap = combineProductList.stream().collect(Collectors.groupingBy(MerchantProductDTO::getCombineMpId, Collectors.mapping(MerchantProductDTO::getId, Collectors.toList())));
           }
        }
        // An empty id list or no combination rows gives an empty map, so process then checks only
        // a product's own stock.
        return combineMap;
    }

    /**
     * Builds and sends one combined request for a single user. Any exception from the lookups or
     * the message service goes to the caller, which then leaves that record unmarked.
     */
    public void sendInnerAndSmsMessage(Long userId, Long merchantProductId, String mpName){
        HashMap<String, Object> templateParams = new HashMap<>();
        HashMap<String, Object> templateParamsApp = new HashMap<>();
        // 获取图片
        ProductPO productPO = productMapper.get(new Q().eq("id",merchantProductId).selectAll());
        MerchantProdMediaPO merchantProdMediaPO = new MerchantProdMediaPO();
        // The media is looked up by the product's own merchant product id. If no product is found,
        // the empty placeholder's picture URL is still put below.
        if(productPO !=null){
            merchantProdMediaPO = merchantProdMediaMapper.queryProdMediaByMpId(productPO.getMerchantProductId());
        }
        // If the media query returns null, the photo key is left out of the parameters.
        if (merchantProdMediaPO != null){
            templateParams.put("productPhoto", merchantProdMediaPO.getPictureUrl());
        }
        // templateParams carries photo, product id and name and is shared by the push extras and
        // the inner message. templateParamsApp carries only the name for the push template.
        templateParams.put("mpId",merchantProductId);
        templateParams.put("商品名称",mpName);
        templateParamsApp.put("商品名称",mpName);

        SendAssignChannelRequest sendAssignChannelRequest = new SendAssignChannelRequest();
        //app推送
        //站内信
        sendAssignChannelRequest.setChannelCodes(Arrays.asList(
                ChannelCodeEnum.APP_PUSH.getCode(),
                ChannelCodeEnum.INNER.getCode()));

        SendAppPushRequest sendAppPushRequest= new SendAppPushRequest();
        sendAppPushRequest.setNodeCode(TemplateCodeEnum.ARRIVAL_NOTICE.getCode());
        // The user id serves both as the push registration id and as the inner message user id.
        sendAppPushRequest.setRegisterIds(String.valueOf(userId));
        sendAppPushRequest.setExtras(templateParams);
        sendAppPushRequest.setTemplateParams(templateParamsApp);

        SendBatchInnerMsgRequest sendBatchInnerMsgRequest = new SendBatchInnerMsgRequest();
        sendBatchInnerMsgRequest.setNodeCode(TemplateCodeEnum.ARRIVAL_NOTICE.getCode());
        //会员编码
        sendBatchInnerMsgRequest.setUserId(String.valueOf(userId));
        //模板参数
        sendBatchInnerMsgRequest.setTemplateParams(templateParams);
        //会员类型
        sendBatchInnerMsgRequest.setUserType(5);

        sendAssignChannelRequest.setSendAppPushRequest(sendAppPushRequest);
        sendAssignChannelRequest.setSendSiteInnerRequest(sendBatchInnerMsgRequest);
        // DisableCircularReferenceDetect makes fastjson write the shared templateParams map in
        // full in both places, instead of a reference marker at its second occurrence.
        LOGGER.info("发送指定渠道消息START:{}", JSON.toJSONString(sendAssignChannelRequest, SerializerFeature.DisableCircularReferenceDetect));
        // The response is only logged, and its content does not change the outcome. Only a thrown
        // exception keeps the record from being marked sent.
        SendAssignChannelResponse sendAssignChannelResponse = messageWriteService.sendAssignChannel(sendAssignChannelRequest);
        LOGGER.info("发送指定渠道消息END:{}", JSON.toJSONString(sendAssignChannelResponse));
    }

}
