// Stand-in for the merchant system's merchant service: answers from the merchants and stores of stub-data/merchant.json, filtered and paged as asked.
package ody.soa.merchant.impl;

import static ody.soa.merchant.impl.MerchantStubData.first;
import static ody.soa.merchant.impl.MerchantStubData.in;
import static ody.soa.merchant.impl.MerchantStubData.page;
import static ody.soa.merchant.impl.MerchantStubData.select;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import ody.soa.merchant.MerchantService;
import ody.soa.merchant.request.MerchantGetMerchantInfoByIdRequest;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.MerchantGetOrgInfoByCodeRequest;
import ody.soa.merchant.request.MerchantInfoByChannelRequest;
import ody.soa.merchant.request.MerchantQueryBriefCodesByIdRequest;
import ody.soa.merchant.request.QureyMerchantOrgCertificateByIdRequest;
import ody.soa.merchant.request.QureyMerchantsByDepartmentIdRequest;
import ody.soa.merchant.response.MerchantGetMerchantInfoByIdResponse;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.MerchantGetOrgInfoByCodeResponse;
import ody.soa.merchant.response.MerchantInfoByChannelResponse;
import ody.soa.merchant.response.MerchantQueryBriefCodesByIdResponse;
import ody.soa.merchant.response.QueryMerchantsByDepartmentIdResponse;
import ody.soa.merchant.response.QureyMerchantOrgCertificateByIdResponse;
import ody.soa.util.PageResponse;
import org.springframework.stereotype.Service;

@Service
public class MerchantServiceStub implements MerchantService {

    private final MerchantStubData data;

    public MerchantServiceStub(MerchantStubData data) {
        this.data = data;
    }

    /** Takes the merchant id itself, or a {@link MerchantGetMerchantInfoByIdRequest} holding it. */
    @Override
    public OutputDTO<MerchantGetMerchantInfoByIdResponse> getMerchantInfoById(InputDTO<Long> in) {
        Object value = in.getData();
        if (value instanceof MerchantGetMerchantInfoByIdRequest) {
            value = ((MerchantGetMerchantInfoByIdRequest) value).getValue();
        }
        JSONObject merchant = value == null ? null : data.merchant(Long.valueOf(String.valueOf(value)));
        return new OutputDTO<>(merchant == null ? null : merchant.toJavaObject(MerchantGetMerchantInfoByIdResponse.class));
    }

    @Override
    public OutputDTO<PageResponse<MerchantGetMerchantPageResponse>> getMerchantPage(InputDTO<MerchantGetMerchantPageRequest> in) {
        MerchantGetMerchantPageRequest r = in.getData();
        Set<Long> ofStores = r.getStoreIds() == null || r.getStoreIds().isEmpty() ? null : data.stores().stream()
                .filter(s -> in(r.getStoreIds(), s.get("storeId"))).map(s -> s.getLong("merchantId")).collect(Collectors.toSet());
        List<MerchantGetMerchantPageResponse> rows = select(data.merchants(), m -> in(r.getMerchantIds(), m.get("merchantId"))
                && in(r.getMerchantCodes(), m.get("merchantCode")) && in(r.getOrgCodes(), m.get("merchantCode"))
                && (ofStores == null || ofStores.contains(m.getLong("merchantId"))), MerchantGetMerchantPageResponse.class);
        return new OutputDTO<>(page(rows, first(r.getCurrentPage(), r.getPageNum()), first(r.getItemsPerPage(), r.getPageSize())));
    }

    /** The merchants and stores whose code is asked for. */
    @Override
    public OutputDTO<List<MerchantGetOrgInfoByCodeResponse>> getOrgInfoByCode(InputDTO<MerchantGetOrgInfoByCodeRequest> in) {
        MerchantGetOrgInfoByCodeRequest r = in.getData();
        List<JSONObject> orgs = new ArrayList<>(data.merchants());
        orgs.addAll(data.stores());
        List<MerchantGetOrgInfoByCodeResponse> rows = select(orgs, o -> r.getOrgCodes() != null && in(r.getOrgCodes(), o.get("orgCode")),
                MerchantGetOrgInfoByCodeResponse.class);
        return new OutputDTO<>(page(rows, 1, r.getItemsPerPage()).getData());
    }

    @Override
    public OutputDTO<PageResponse<MerchantInfoByChannelResponse>> queryMerchantInfoByChannel(InputDTO<MerchantInfoByChannelRequest> in) {
        MerchantInfoByChannelRequest r = in.getData();
        List<MerchantInfoByChannelResponse> rows = select(data.merchants(), m -> in(r.getMerchantIds(), m.get("merchantId"))
                && in(r.getThirdOrgCodes(), m.get("thirdOrgCode"))
                && (r.getDataSource() == null || r.getDataSource().equals(m.getString("dataSource")))
                && (r.getBusinessStatus() == null || r.getBusinessStatus().equals(m.getString("businessStatus"))), MerchantInfoByChannelResponse.class);
        return new OutputDTO<>(page(rows, 1, r.getPageSize()));
    }

    @Override
    public OutputDTO<Map<Long, List<MerchantQueryBriefCodesByIdResponse>>> queryMerchantBriefCodesById(InputDTO<MerchantQueryBriefCodesByIdRequest> in) {
        Map<Long, List<MerchantQueryBriefCodesByIdResponse>> result = new LinkedHashMap<>();
        for (JSONObject m : data.merchants()) {
            if (!in(in.getData().getMerchantIds(), m.get("merchantId"))) {
                continue;
            }
            List<MerchantQueryBriefCodesByIdResponse> codes = new ArrayList<>();
            for (String code : m.getJSONArray("briefCodes").toJavaList(String.class)) {
                MerchantQueryBriefCodesByIdResponse response = new MerchantQueryBriefCodesByIdResponse();
                response.setMerchantId(m.getLong("merchantId"));
                response.setBriefCode(code);
                codes.add(response);
            }
            result.put(m.getLong("merchantId"), codes);
        }
        return new OutputDTO<>(result);
    }

    @Override
    public OutputDTO<PageResponse<QueryMerchantsByDepartmentIdResponse>> queryMerchantsByDepartmentId(InputDTO<QureyMerchantsByDepartmentIdRequest> in) {
        List<QueryMerchantsByDepartmentIdResponse> rows = select(data.merchants(), m -> in(in.getData().getDepartmentIds(), m.get("departmentId")),
                QueryMerchantsByDepartmentIdResponse.class);
        return new OutputDTO<>(page(rows, 1, null));
    }

    @Override
    public OutputDTO<List<QureyMerchantOrgCertificateByIdResponse>> queryMerchantOrgCertificateById(InputDTO<QureyMerchantOrgCertificateByIdRequest> in) {
        QureyMerchantOrgCertificateByIdRequest r = in.getData();
        JSONObject merchant = data.merchant(r.getMerchantId());
        List<QureyMerchantOrgCertificateByIdResponse> rows = new ArrayList<>();
        if (merchant != null) {
            for (int i = 0; i < merchant.getJSONArray("certificates").size(); i++) {
                JSONObject certificate = merchant.getJSONArray("certificates").getJSONObject(i);
                if (in(r.getCertificateTypeList(), certificate.get("certificateType"))) {
                    QureyMerchantOrgCertificateByIdResponse response = certificate.toJavaObject(QureyMerchantOrgCertificateByIdResponse.class);
                    response.setMerchantId(r.getMerchantId());
                    rows.add(response);
                }
            }
        }
        return new OutputDTO<>(rows);
    }
}
