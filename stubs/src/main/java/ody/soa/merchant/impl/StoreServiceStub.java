// Stand-in for the merchant system's store service: answers from the stores of stub-data/merchant.json, filtered and paged as asked.
package ody.soa.merchant.impl;

import static ody.soa.merchant.impl.MerchantStubData.first;
import static ody.soa.merchant.impl.MerchantStubData.in;
import static ody.soa.merchant.impl.MerchantStubData.page;
import static ody.soa.merchant.impl.MerchantStubData.select;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.QureyStoresByDepartmentIdRequest;
import ody.soa.merchant.request.StoreBriefCodesByStoreIdsRequest;
import ody.soa.merchant.request.StoreOrgInfoByCodeOrIdRequest;
import ody.soa.merchant.request.StoreQueryBasicInfoCacheByStoreIdsRequest;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.request.StoreQueryConditionListRequest;
import ody.soa.merchant.request.StoreQueryStoreChannelRequest;
import ody.soa.merchant.request.StoreQueryStoreInfoByMerchantIdRequest;
import ody.soa.merchant.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgInfoByIdRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsCacheRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgSimplePageRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusInfoByStoreIdsRequest;
import ody.soa.merchant.response.QueryStoresByDepartmentIdResponse;
import ody.soa.merchant.response.StoreBasicInfoCacheResponse;
import ody.soa.merchant.response.StoreBriefCodeResponse;
import ody.soa.merchant.response.StoreOrgInfoByCodeOrIdResponse;
import ody.soa.merchant.response.StoreQueryConditionListResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.merchant.response.StoreQueryStoreChannelResponse;
import ody.soa.merchant.response.StoreQueryStoreInfoByMerchantIdResponse;
import ody.soa.merchant.response.StoreQueryStoreInfoByStoreIdsResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgSimplePageResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusInfoByStoreIdsResponse;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;
import ody.soa.util.PageResponse;
import org.springframework.stereotype.Service;

@Service
public class StoreServiceStub implements StoreService {

    private final MerchantStubData data;

    public StoreServiceStub(MerchantStubData data) {
        this.data = data;
    }

    @Override
    public OutputDTO<PageResponse<QueryStoresByDepartmentIdResponse>> queryStoresByDepartmentId(InputDTO<QureyStoresByDepartmentIdRequest> in) {
        QureyStoresByDepartmentIdRequest r = in.getData();
        List<QueryStoresByDepartmentIdResponse> rows = select(data.stores(), s -> in(r.getDepartmentIds(), s.get("departmentId"))
                && (r.getChannelCode() == null || r.getChannelCode().equals(s.getString("channelCode"))), QueryStoresByDepartmentIdResponse.class);
        return new OutputDTO<>(page(rows, 1, null));
    }

    @Override
    public OutputDTO<List<StoreBriefCodeResponse>> queryStoreBriefCodesByStoreIds(InputDTO<StoreBriefCodesByStoreIdsRequest> in) {
        List<StoreBriefCodeResponse> rows = data.stores().stream().filter(s -> in(in.getData().getStoreIdList(), s.get("storeId"))).map(s -> {
            StoreBriefCodeResponse response = s.toJavaObject(StoreBriefCodeResponse.class);
            JSONObject merchant = data.merchant(s.getLong("merchantId"));
            response.setFlag(merchant != null && Objects.equals(merchant.getInteger("briefCodeSwitch"), 1));
            response.setBriefCodeList(s.getJSONArray("briefCodes").toJavaList(String.class));
            return response;
        }).collect(Collectors.toList());
        return new OutputDTO<>(rows);
    }

    @Override
    public OutputDTO<List<StoreOrgInfoByCodeOrIdResponse>> queryStoreOrgInfoByCodeOrId(InputDTO<StoreOrgInfoByCodeOrIdRequest> in) {
        StoreOrgInfoByCodeOrIdRequest r = in.getData();
        return new OutputDTO<>(select(data.stores(), s -> in(r.getOrgCodes(), s.get("storeCode")) && in(r.getStoreIds(), s.get("storeId")),
                StoreOrgInfoByCodeOrIdResponse.class));
    }

    @Override
    public OutputDTO<List<StoreBasicInfoCacheResponse>> queryStoreBasicInfoCacheByStoreIds(InputDTO<StoreQueryBasicInfoCacheByStoreIdsRequest> in) {
        return new OutputDTO<>(select(data.stores(), s -> in(in.getData().getStoreIds(), s.get("storeId")), StoreBasicInfoCacheResponse.class));
    }

    @Override
    public OutputDTO<PageResponse<StoreQueryStoreBasicInfoPageResponse>> queryStoreBasicInfoPageByParams(InputDTO<StoreQueryBasicInfoPageByRequest> in) {
        StoreQueryBasicInfoPageByRequest r = in.getData();
        List<StoreQueryStoreBasicInfoPageResponse> rows = select(data.stores(), s -> in(r.getStoreIds(), s.get("storeId"))
                && (r.getStoreId() == null || r.getStoreId().equals(s.getLong("storeId")))
                && in(r.getMerchantIds(), s.get("merchantId")) && in(r.getChannelCodeList(), s.get("channelCode"))
                && (r.getSysSource() == null || r.getSysSource().equals(s.getString("sysSource"))), StoreQueryStoreBasicInfoPageResponse.class);
        return new OutputDTO<>(page(rows, first(r.getCurrentPage(), r.getPageNum()), r.getPageSize()));
    }

    @Override
    public OutputDTO<StoreQueryConditionListResponse> queryConditionList(InputDTO<StoreQueryConditionListRequest> in) {
        StoreQueryConditionListRequest r = in.getData();
        List<StoreQueryConditionDTO> rows = select(data.stores(), s -> in(r.getStoreIds(), s.get("storeId"))
                && in(r.getMerchantIds(), s.get("merchantId")) && in(r.getChannelCodeList(), s.get("channelCode")), StoreQueryConditionDTO.class);
        StoreQueryConditionListResponse response = new StoreQueryConditionListResponse();
        response.setStoreList(page(rows, 1, first(r.getSize(), r.getPageSize())).getData());
        return new OutputDTO<>(response);
    }

    @Override
    public OutputDTO<List<StoreQueryStoreChannelResponse>> queryStoreChannel(InputDTO<StoreQueryStoreChannelRequest> in) {
        String code = in.getData().getThirdStoreCode();
        return new OutputDTO<>(select(data.stores(), s -> code == null || code.equals(s.getString("thirdStoreCode")), StoreQueryStoreChannelResponse.class));
    }

    @Override
    public OutputDTO<List<StoreQueryStoreInfoByMerchantIdResponse>> queryStoreInfoByMerchantId(InputDTO<StoreQueryStoreInfoByMerchantIdRequest> in) {
        StoreQueryStoreInfoByMerchantIdRequest r = in.getData();
        return new OutputDTO<>(select(data.stores(), s -> Objects.equals(r.getMerchantId(), s.getLong("merchantId"))
                && (r.getAutoReleaseChannel() == null || r.getAutoReleaseChannel().equals(s.getInteger("autoReleaseChannel"))),
                StoreQueryStoreInfoByMerchantIdResponse.class));
    }

    @Override
    public OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> queryStoreInfoByStoreIdsList(InputDTO<StoreQueryStoreInfoByStoreIdsRequest> in) {
        StoreQueryStoreInfoByStoreIdsRequest r = in.getData();
        List<StoreQueryStoreInfoByStoreIdsResponse> rows = select(data.stores(), s -> in(r.getStoreIds(), s.get("storeId"))
                && in(r.getThirdOrgCodes(), s.get("thirdStoreCode")), StoreQueryStoreInfoByStoreIdsResponse.class);
        return new OutputDTO<>(page(rows, 1, r.getPageSize()).getData());
    }

    @Override
    public OutputDTO<StoreQueryStoreOrgInfoByIdResponse> queryStoreOrgInfoById(InputDTO<StoreQueryStoreOrgInfoByIdRequest> in) {
        StoreQueryStoreOrgInfoByIdRequest r = in.getData();
        JSONObject store = data.store(r.getStoreId());
        boolean found = store != null && in(r.getMerchantIds(), store.get("merchantId"))
                && (r.getCompanyId() == null || r.getCompanyId().equals(store.getLong("companyId")));
        return new OutputDTO<>(found ? store.toJavaObject(StoreQueryStoreOrgInfoByIdResponse.class) : null);
    }

    @Override
    public OutputDTO<List<StoreQueryStoreOrgPageByParamsCacheResponse>> queryStoreOrgPageByParamsCache(InputDTO<StoreQueryStoreOrgPageByParamsCacheRequest> in) {
        return new OutputDTO<>(select(data.stores(), s -> in(in.getData().getStoreIds(), s.get("storeId")), StoreQueryStoreOrgPageByParamsCacheResponse.class));
    }

    @Override
    public OutputDTO<PageResponse<StoreQueryStoreOrgPageByParamsResponse>> queryStoreOrgPageByParams(InputDTO<StoreQueryStoreOrgPageByParamsRequest> in) {
        StoreQueryStoreOrgPageByParamsRequest r = in.getData();
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        List<StoreQueryStoreOrgPageByParamsResponse> rows = select(data.stores(), s -> in(r.getStoreIds(), s.get("storeId"))
                && in(r.getMerchantIds(), s.get("merchantId")) && (r.getCompanyId() == null || r.getCompanyId().equals(s.getLong("companyId"))),
                StoreQueryStoreOrgPageByParamsResponse.class);
        rows.forEach(s -> {
            s.setNowTimeStr(now);
            // the store's channel, named as the channel list names it
            data.channels().stream().filter(c -> Objects.equals(c.getString("channelCode"), s.getChannelCode())).findFirst().ifPresent(c -> {
                ChannelInfoOutDTO channel = c.toJavaObject(ChannelInfoOutDTO.class);
                s.setChannelName(channel.getChannelName());
                s.setChannelInfoList(Collections.singletonList(channel));
            });
        });
        return new OutputDTO<>(page(rows, first(r.getCurrentPage(), r.getPageNum()), first(r.getItemsPerPage(), r.getPageSize())));
    }

    @Override
    public OutputDTO<PageResponse<StoreQueryStoreOrgSimplePageResponse>> queryStoreOrgSimplePage(InputDTO<StoreQueryStoreOrgSimplePageRequest> in) {
        StoreQueryStoreOrgSimplePageRequest r = in.getData();
        List<StoreQueryStoreOrgSimplePageResponse> rows = select(data.stores(), s -> in(r.getChannelCodes(), s.get("channelCode")),
                StoreQueryStoreOrgSimplePageResponse.class);
        return new OutputDTO<>(page(rows, r.getPageNum(), r.getPageSize()));
    }

    @Override
    public OutputDTO<List<StoreQueryStoreStatusByOrgIdResponse>> queryStoreStatusByOrgId(InputDTO<StoreQueryStoreStatusByOrgIdRequest> in) {
        List<Long> orgIds = in.getData().getOrgId();
        if (orgIds == null || orgIds.isEmpty()) {
            return new OutputDTO<>(Collections.emptyList());
        }
        return new OutputDTO<>(select(data.stores(), s -> in(orgIds, s.get("storeId")), StoreQueryStoreStatusByOrgIdResponse.class));
    }

    /** Answers the stores among those asked for that are not open (status other than 1). */
    @Override
    public OutputDTO<List<StoreQueryStoreStatusInfoByStoreIdsResponse>> queryStoreStatusInfoByStoreIds(InputDTO<StoreQueryStoreStatusInfoByStoreIdsRequest> in) {
        List<Long> storeIds = in.getData().getStoreId();
        return new OutputDTO<>(select(data.stores(), s -> storeIds != null && in(storeIds, s.get("storeId"))
                && !Objects.equals(s.getInteger("storeStatus"), 1), StoreQueryStoreStatusInfoByStoreIdsResponse.class));
    }
}
