/*
 * Queues notification records for standard products and records the outcome of each notification
 * attempt. The save overloads all lead to one method. That method looks up products by code, keeps
 * only channels listed in the ANT_NOTIFY_CHANNEL config, and batch-inserts one pending record per
 * code, channel and type. listByNotifyTimesMax passes straight through to the mapper.
 * updateNotifyWithTx writes a response log row, then marks the record as succeeded or failed and
 * increments its attempt count.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.dao.mp.product.MayiStandardProductNotifyLogMapper;
import com.calvatro.product.business.dao.mp.product.MayiStandardProductNotifyMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.enums.mp.MayiStandardProductNotifyEnum;
import com.calvatro.product.model.po.mp.base.MayiStandardProductNotifyLogPO;
import com.calvatro.product.model.po.mp.base.MayiStandardProductNotifyPO;
import com.calvatro.product.model.po.mp.base.ProductPO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.response.MayiStandardProductNotifyResponse;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MayiStandardProductNotifyServiceImpl implements MayiStandardProductNotifyService{

    private final Logger logger = LoggerFactory.getLogger(MayiStandardProductNotifyServiceImpl.class);


    @Resource
    private ProductMapper productMapper;

    @Resource
    private MayiStandardProductNotifyLogMapper logMapper;

    @Resource
    private MayiStandardProductNotifyMapper mapper;


    /**
     * Wraps a single code in a list and delegates to the collection form.
     */
    @Override
    public void saveMayiStandardProductNotifyWithTx(String code, Integer type) {
        saveMayiStandardProductNotifyWithTx(Arrays.asList(code),type);
    }

    @Override
    public void saveMayiStandardProductNotifyWithTx(Collection<String> codes, Integer type) {
        // Delegates with no log id, so the created records have a null logId.
        this.saveMayiStandardProductNotifyWithTx(codes,type,null);
    }

    /**
     * Returns without writing anything when codes is empty, type is null, or no products are
     * found. Codes are iterated as given, so a duplicate code in the input produces duplicate
     * records.
     */
    @Override
    public void saveMayiStandardProductNotifyWithTx(Collection<String> codes, Integer type, Long logId) {
        logger.info("saveMayiStandardProductNotifyWithTx codes:{},type:{},logId:{}",codes,type,logId);
        if(CollectionUtils.isEmpty(codes)|| Objects.isNull(type)){
            return;
        }
        List<ProductPO> products = productMapper.getMayiStandardProduct(codes);
        if(CollectionUtils.isEmpty(products)){
            return;
        }
        List<String> supportChannels = ConfigReadUtil.getStringValues("ANT_NOTIFY_CHANNEL");
        // Groups each product code with its distinct supported channels and drops products on
        // channels not listed in the config. For example, code A on channels X, Y and Z with
        // config [X, Y] maps to A→{X, Y}, which gives two records.
        Map<String, Set<String>> channelCodeMap = products.stream().filter(e -> supportChannels.contains(e.getChannelCode()))
                .collect(Collectors.groupingBy(ProductPO::getCode,Collectors.mapping(ProductPO::getChannelCode, Collectors.toSet())));

        List<MayiStandardProductNotifyPO> list = new ArrayList<>();
        for(String code:codes){
            Set<String> channelCodes = channelCodeMap.get(code);
            if(CollectionUtils.isNotEmpty(channelCodes)){
                for(String channelCode:channelCodes){
                    // The EXT type is replaced by the PICTRUE type, and any other type is kept as
                    // is, so each channel yields exactly one record.
                    List<Integer> typeList = Objects.equals(type, MayiStandardProductNotifyEnum.EXT.getType()) ? Arrays.asList(MayiStandardProductNotifyEnum.PICTRUE.getType()) : Arrays.asList(type);

                    list.addAll(assemblyMayiNotifyPO(typeList,logId,code,channelCode));
                }
            }
        }

        // The batch insert is skipped when no record was built.
        if(CollectionUtils.isNotEmpty(list)){
            mapper.batchInsert(list);
        }

    }


    /**
     * Builds one record per type. Each starts pending (status 0) with zero attempts, and
     * lastNotifyTime is set to the creation time.
     */
    private static List<MayiStandardProductNotifyPO> assemblyMayiNotifyPO(List<Integer> typeList,Long logId,String code,String channelCode){
        List<MayiStandardProductNotifyPO> mayiStandardProductNotifyPOList = Lists.newArrayList();
        for(Integer type:typeList){
            MayiStandardProductNotifyPO mayiStandardProductNotifyPO = new MayiStandardProductNotifyPO();
            mayiStandardProductNotifyPO.setCode(code);
            mayiStandardProductNotifyPO.setLogId(logId);
            mayiStandardProductNotifyPO.setChannelCode(channelCode);
            mayiStandardProductNotifyPO.setType(type);
            // 0: 待通知
            mayiStandardProductNotifyPO.setStatus(0);
            mayiStandardProductNotifyPO.setNotifyTimes(0);
            mayiStandardProductNotifyPO.setCreateTime(new Date());
            mayiStandardProductNotifyPO.setLastNotifyTime(new Date());

            mayiStandardProductNotifyPOList.add(mayiStandardProductNotifyPO);
        }
        return mayiStandardProductNotifyPOList;
    }

    /**
     * Passes both arguments straight to the mapper query, which decides how they limit the
     * selection.
     */
    @Override
    public List<MayiStandardProductNotifyPO> listByNotifyTimesMax(Integer notifyTimesMax,Integer limit) {
        return mapper.listByNotifyTimesMax(notifyTimesMax,limit);
    }

    /**
     * Inserts the log row first, storing the raw response status and the whole response as JSON.
     * notifyTimes is incremented from the passed notify object rather than re-read from the table,
     * so that object must hold the current count, and it must not be null because it is unboxed.
     */
    @Override
    public void updateNotifyWithTx(MayiStandardProductNotifyResponse response, MayiStandardProductNotifyPO notify) {
        MayiStandardProductNotifyLogPO log = new MayiStandardProductNotifyLogPO();
        log.setStatus(response.getStatus());
        log.setNotifyId(notify.getId());
        log.setResponseData(JSONObject.toJSONString(response));
        logMapper.insertSelective(log);

        // The new PO carries only id, status and notifyTimes, so the selective update leaves all
        // other columns unchanged. A response status of 0 maps to 1; any other value, including
        // null, maps to 2.
        MayiStandardProductNotifyPO po = new MayiStandardProductNotifyPO();
        po.setId(notify.getId());
        // 1: 通知成功, 2: 通知失败
        po.setStatus(Objects.equals(response.getStatus(), 0) ? 1 : 2);
        po.setNotifyTimes(notify.getNotifyTimes()+1);

        mapper.updateByPrimaryKeySelective(po);

    }
}
