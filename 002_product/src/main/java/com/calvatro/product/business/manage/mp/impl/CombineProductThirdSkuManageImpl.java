/*
 * Builds the channel view of a combined product: a show type read from the
 * COMBINE_PRODUCT_CHANNEL_CONFIG entries, plus selected fields of the matching channel SKU row.
 * Each config entry is a JSON object with a "channelCode" array and a "type" value.
 * getShowTypeConfig finds the type for one channel, and getCombineProductChannelConfigMap groups
 * every entry's channel codes by type.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.manage.mp.CombineProductThirdSkuManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.po.mp.base.ThirdSkuPO;
import com.calvatro.product.model.vo.mp.CombineProductThirdSkuVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.soa.BeanUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class CombineProductThirdSkuManageImpl implements CombineProductThirdSkuManage {
    @Resource
    private ThirdSkuMapper thirdSkuMapper;
    @Override
    public CombineProductThirdSkuVO getProductCombineChannelConfig(String channelCode,String code) {
        CombineProductThirdSkuVO combineProductThirdSkuVO = new CombineProductThirdSkuVO();
        // The show type is set even when code is blank, and it stays null when no config entry
        // lists the channel.
        Integer showType = getShowTypeConfig(channelCode);
        combineProductThirdSkuVO.setThirdSkuShowType(showType);
        if(StringUtils.isBlank(code)){
            return combineProductThirdSkuVO;
        }
        // Reads only non-deleted rows for this channel and skuId, and only the listed columns, so
        // other VO fields stay unset; if several rows match, the first one returned is used.
        List<ThirdSkuPO> mainThirdSkuList = this.thirdSkuMapper.list(new EQ<>(ThirdSkuPO.class)
                .selects("id","skuId","platformSkuId","channelCode","platformDefaultCategoryId","platformBarcode")
                .eq("isDeleted", 0)
                .eq("channelCode", channelCode)
                .eq("skuId", code));
        ThirdSkuPO thirdSkuPO = null;
        if (CollectionUtils.isNotEmpty(mainThirdSkuList)) {
            thirdSkuPO = mainThirdSkuList.get(0);
        }
        if (thirdSkuPO != null) {
            BeanUtils.copyProperties(thirdSkuPO, combineProductThirdSkuVO);
        }
        return combineProductThirdSkuVO;
    }

    private Integer getShowTypeConfig(String channelCode){
        AtomicReference<Integer> type = new AtomicReference<>();
        List<String> configList = ConfigReadUtil.getStringValues("COMBINE_PRODUCT_CHANNEL_CONFIG");
        if(CollectionUtils.isNotEmpty(configList)){
            // The first entry whose channelCode array contains the channel wins; for example,
            // entries {type 1, [A,B]} and {type 2, [B]} give channel B type 1.
            for (String config : configList) {
                JSONObject jsonObject = (JSONObject)JSONObject.parse(config);
                JSONArray jsonArray = (JSONArray) jsonObject.get("channelCode");
                if (jsonArray.contains(channelCode)) {
                    type.set(Integer.valueOf(Objects.toString(jsonObject.get("type"))) );
                    break;
                }
            }
        }
        return type.get();
    }
    @Override
    public Map<Integer, List<String>> getCombineProductChannelConfigMap(){
        Map<Integer, List<String>> channelDataMap = Maps.newHashMap();
        List<String> configList = ConfigReadUtil.getStringValues("COMBINE_PRODUCT_CHANNEL_CONFIG");
        if(CollectionUtils.isEmpty(configList)){
            return channelDataMap;
        }
        for (String data : configList) {
            JSONObject jsonObject = (JSONObject)JSONObject.parse(data);
            JSONArray jsonArray = (JSONArray) jsonObject.get("channelCode");
            // A later entry with the same type replaces the earlier entry's channel list instead
            // of merging with it.
            channelDataMap.put(Integer.valueOf(Objects.toString(jsonObject.get("type"))),  jsonArray.toJavaList(String.class));
        }
        return channelDataMap;
    }
}
