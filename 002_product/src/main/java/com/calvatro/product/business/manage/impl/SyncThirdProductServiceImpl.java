/*
 * Collects product listing records to push to third-party channels and handles what follows the
 * push. getSyncProductDataByType merges rows whose earlier API sync failed with rows derived from
 * a full-data query, which transform filters by listing status and effective time. It then fills
 * each record's channel code through a merchant SOA lookup by store id. Other methods send a list
 * to an MQ topic, mark sync rows as pushed, or refresh update_time on price sync rows.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMapper;
import com.calvatro.product.business.dao.mp.ThirdProductSyncMapper;
import com.calvatro.product.business.manage.SyncThirdProductService;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.mqdto.SyncProductAllDataMqDTO;
import com.calvatro.product.model.mqdto.SyncProductDataMqDTO;
import com.calvatro.product.model.vo.mp.SyncThirdProductDTO;
import com.calvatro.util.BeanUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryByOrgIdRequest;
import ody.soa.merchant.response.ChannelQueryByOrgIdResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SyncThirdProductServiceImpl implements SyncThirdProductService {
    @Autowired
    private MpMerchantDispatchLogMapper mpMerchantDispatchLogMapper;
    @Resource
    private ThirdProductSyncMapper thirdProductSyncMapper;
    @Resource
    private ThirdMpSyncMapper thirdMpSyncMapper;

    @Override
    public List<SyncProductDataMqDTO> getSyncProductDataByType(Integer type) {
        // Failed rows come first, then the newly derived rows; duplicates between the two lists
        // are not removed.
        List<SyncProductDataMqDTO> dtos = new ArrayList<>();
        //获取api同步失败的数据
        List<SyncProductDataMqDTO> failDtos = thirdProductSyncMapper.getApiSyncFailProductDataByType(type);
        // 获取api同步成功的数据
        List<SyncProductDataMqDTO> successDtos = getApiSyncSuccessProductDataByType(type);
        dtos.addAll(failDtos);
        dtos.addAll(successDtos);
        // 设置渠道信息
        setChannelInfo(dtos);
        return dtos;
    }

    private List<SyncProductDataMqDTO> getApiSyncSuccessProductDataByType(Integer type) {
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        //减3分钟
        calendar.add(Calendar.MINUTE, -3);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTime = sdf.format(calendar.getTime());
        // The mapper call takes only the type; which rows qualify for the push is decided
        // afterwards in transform.
        List<SyncProductAllDataMqDTO> syncProductDataMqDTOList = thirdProductSyncMapper.getSyncProductDataByType(type);
        return transform(syncProductDataMqDTOList);
    }

    private void setChannelInfo(List<SyncProductDataMqDTO> dtos) {
        // Store ids serve as organization ids, and duplicates collapse so one SOA call covers all
        // records. The call is made even for an empty list.
        Set<Long> orgIds = dtos.stream().map(i -> i.getStoreId()).collect(Collectors.toSet());
        ChannelQueryByOrgIdRequest request = new ChannelQueryByOrgIdRequest();
        request.setOrgIds(new ArrayList<>(orgIds));
        List<ChannelQueryByOrgIdResponse> resList = SoaSdk.invoke(request);
        // If the service returns two entries for the same orgId, the merge function keeps the
        // later one.
        Map<Long, ChannelQueryByOrgIdResponse> orgMap = resList.stream().collect(Collectors.toMap(i -> i.getOrgId(), Function.identity(), (key1, key2) -> key2));
        for (SyncProductDataMqDTO dto : dtos) {
            ChannelQueryByOrgIdResponse queryOrg = orgMap.get(dto.getStoreId());
            // Records whose store has no match keep the channel code they were copied with.
            if (queryOrg != null) {
                dto.setChannelCode(queryOrg.getChannelCode());
            }
        }
    }

    @Override
    public void SendMQ(List<SyncProductDataMqDTO> data, MqProduceTopicEnum topic) throws Exception {
        // A null or empty list sends nothing.
        if (CollectionUtils.isNotEmpty(data)) {
            ProduceUtil.sendMq(topic, data);
        }
    }

    @Override
    public void updateThirdMpSyncStatus(List<Long> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        //更新发送状态
        UpdateFieldParam param = new UpdateFieldParam().update("push_status", 1).in("id", ids);
        thirdProductSyncMapper.updateField(param);
    }

    @Override
    public void updateThirdMpSyncPriceUpdateTime(List<Long> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        //更新数据库修改时间
        UpdateFieldParam param = new UpdateFieldParam().update("update_time", new Date()).eq("type", 1).in("product_id", ids);
        thirdMpSyncMapper.updateField(param);
    }

    @Override
    public List<SyncProductDataMqDTO> getSyncThirdProduct(SyncThirdProductDTO syncThirdProductDTO) {
        return getSyncProductDataByType(syncThirdProductDTO.getType());
    }

    private List<SyncProductDataMqDTO> transform(List<SyncProductAllDataMqDTO> dtos) {
        List<SyncProductDataMqDTO> data = new ArrayList<>();
        for (SyncProductAllDataMqDTO dto : dtos) {
            SyncProductDataMqDTO mq = new SyncProductDataMqDTO();
            BeanUtils.copyProperties(dto, mq);
            // For a channel type "2" row with a third-party status, that status alone decides: 0
            // drops the record, and any other value is copied with its effect time. The continue
            // skips the merchant/platform rules below. A null third-party status falls through to
            // them.
            if ("2".equals(dto.getChannelType()) && dto.getThirdDispetchStatus() != null) {
                if (!new Integer(0).equals(dto.getThirdDispetchStatus())) {
                    mq.setStatus(dto.getThirdDispetchStatus());
                    mq.setEffectTime(dto.getThirdEffectTime());
                    data.add(mq);
                }
                continue;
            }
            // 判断上下架状态
            if (dto.getMerchantDispetchStatus() == null && dto.getPlatformDispetchStatus() == null) {
                mq.setStatus(1);
                // 判断上下架时间
                if (compareTime(dto.getEffectTime(), dto.getChannelType())) {
                    data.add(mq);
                }
                continue;
            }
            if (dto.getMerchantDispetchStatus() != null || dto.getPlatformDispetchStatus() != null) {
                // Merchant values win over platform values, but status and effect time are chosen
                // separately. For example, a null merchant status with a set merchant effect time
                // pairs the platform status with the merchant time.
                Integer status = dto.getMerchantDispetchStatus() != null ? dto.getMerchantDispetchStatus() : dto.getPlatformDispetchStatus();
                Date effectTime = dto.getMerchantEffectTime() != null ? dto.getMerchantEffectTime() : dto.getPlatformEffectTime();
                mq.setEffectTime(effectTime);
                // Dispatch status 3 becomes status 2 and is always kept. Status 2 becomes status 1
                // and is kept when the row's type is 1 or compareTime passes. Any other status
                // drops the record.
                if (new Integer(3).equals(status)) {
                    mq.setStatus(2);
                    data.add(mq);
                } else if (new Integer(2).equals(status)) {
                    mq.setStatus(1);
                    if (new Integer(1).equals(dto.getType()) || compareTime(effectTime, dto.getChannelType())) {
                        data.add(mq);
                    }
                }
            }
        }
        return data;
    }

    private boolean compareTime(Date d, String channelType) {
        // Outside that channel type every effect time passes. Inside it, the time must lie more
        // than 15 seconds in the past. With now at 10:00:00, 09:59:50 is dropped and 09:59:40 is
        // kept. A null effect time throws NullPointerException at d.before.
        if (!MpCommonConstant.CHANNEL_TYPE_2.equals(channelType)) {
            return true;
        }
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        //减15秒
        calendar.add(Calendar.SECOND, -15);
        return d.before(calendar.getTime());
    }


}
