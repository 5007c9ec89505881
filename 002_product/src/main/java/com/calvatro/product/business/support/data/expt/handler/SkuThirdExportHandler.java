/*
 * Supplies page-by-page rows for the "skuThirdExport" task. Each page of third-party SKU records
 * is queried with the export's filters, limited to the current employee's authorized channels, and
 * then given readable labels before being copied into export VOs. listExportData fetches the page
 * and passes the records to assemblingData, which makes one channel lookup per page and rewrites
 * fields on the records in place. The storage and async-export beans are injected here and handed
 * out through the overridden getters.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuQueryReq;
import com.calvatro.product.model.enums.mp.BusinessTagEnum;
import com.calvatro.product.model.vo.mp.ExportSkuThirdResultVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SkuThirdExportHandler extends DataTaskExportHandler<ExportSkuThirdResultVO> {

    private Logger logger = LoggerFactory.getLogger(getClass());
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private ThirdSkuMapper thirdSkuMapper;

    @Override
    public List<ExportSkuThirdResultVO> listExportData(int start, int limit, DataExportParam param) {
        QueryArgs args = (QueryArgs) param.getParameters().get("args");
        // PageHelper applies this offset and limit to the next MyBatis query on the current
        // thread, which is thirdSkuMapper.page; false skips the count query. The JSON round trip
        // below copies filter keys onto the same-named ThirdSkuQueryReq fields.
        PageHelper.offsetPage(start, limit, false);
        // 分页查询商品信息
        ThirdSkuQueryReq skuQueryReq = JSONObject.parseObject(JSON.toJSONString(args.getFilters()), ThirdSkuQueryReq.class);
        // Only the codes of channels the logged-in employee may access are collected; an empty
        // list adds no channel restriction, so the request filters apply as given.
        List<String> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(authChannelList)){
            skuQueryReq.setAuthChannelCodeList(authChannelList);
        }
        Page<ThirdSkuDTO> result = thirdSkuMapper.page(skuQueryReq);
        return assemblingData(result.getResult());
    }

    /**
     * Fills labels on the given records in place and copies them into VOs; null or empty input
     * returns an empty list without calling the channel service.
     */
    private List<ExportSkuThirdResultVO> assemblingData(List<ThirdSkuDTO> thirdSkuPOS) {
        List<ExportSkuThirdResultVO> voList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(thirdSkuPOS)) {
            // 渠道
            ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
            // One lookup per page, with an empty request, gives a map keyed by channel code that
            // is used to fill channelName.
            Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
            // With no channels returned, the rows are still exported, without a channel name.
            if (responseMap.isEmpty()){
                logger.warn("channel query returned no channels, exporting sku rows without channel name");
            }
            // 处方药类型填充
            thirdSkuPOS.stream().forEach(e -> {
                // A null prescription type leaves the name unset; codes 1, 2 and 3 each get their
                // own label, and any other value gets the fourth label.
                Optional.ofNullable(e.getPlatformPrescriptionType()).ifPresent(x -> {
                    if (e.getPlatformPrescriptionType() == 1) {
                        e.setPlatformPrescriptionTypeName("处方药");
                    } else if (e.getPlatformPrescriptionType() == 2) {
                        e.setPlatformPrescriptionTypeName("非药品");
                    } else if (e.getPlatformPrescriptionType() == 3) {
                        e.setPlatformPrescriptionTypeName("中饮药片");
                    } else {
                        e.setPlatformPrescriptionTypeName("非处方药");
                    }
                });
                // A record whose channel code is not in the map gets no channel name.
                Optional.ofNullable(responseMap.get(e.getChannelCode())).ifPresent(x -> e.setChannelName(x.getChannelName()));
                //特殊业务标示填充
                Optional.ofNullable(e.getBussinessTag()).ifPresent(x -> {
                    // Tag codes are split on commas, trimmed and translated through
                    // BusinessTagEnum; only the O2O and WDLM codes survive. For example, O2O's
                    // code, an unknown code and WDLM's code become the two descriptions joined by
                    // a comma, and an empty tag stays empty.
                    String str = Arrays.stream(e.getBussinessTag().split(","))
                            .map(String::trim)
                            .map(ca -> {
                                if (Objects.equals(ca, BusinessTagEnum.O2O.code)) {
                                    return BusinessTagEnum.O2O.desc;
                                } else if (Objects.equals(ca, BusinessTagEnum.WDLM.code)) {
                                    return BusinessTagEnum.WDLM.desc;
                                }
                                return "";
                            })
                            .filter(ca -> !ca.isEmpty())
                            .collect(Collectors.joining(","));
                    // From here on the field holds descriptions, not codes.
                    e.setBussinessTag(str);
                });
            });
            // The copy runs after the labels are filled, so the VOs carry the names and translated
            // tags.
            voList = BeanUtils.copyList(thirdSkuPOS, ExportSkuThirdResultVO.class);
        }
        return voList;
    }

    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    @Override
    public String getExportType() {
        return "skuThirdExport";
    }
}
