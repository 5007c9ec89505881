// Stand-in for MerchantService, a client interface of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import java.util.Map;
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

public interface MerchantService {

    OutputDTO<MerchantGetMerchantInfoByIdResponse> getMerchantInfoById(InputDTO<Long> in);
    OutputDTO<PageResponse<MerchantGetMerchantPageResponse>> getMerchantPage(InputDTO<MerchantGetMerchantPageRequest> in);
    OutputDTO<List<MerchantGetOrgInfoByCodeResponse>> getOrgInfoByCode(InputDTO<MerchantGetOrgInfoByCodeRequest> in);
    OutputDTO<PageResponse<MerchantInfoByChannelResponse>> queryMerchantInfoByChannel(InputDTO<MerchantInfoByChannelRequest> in);
    OutputDTO<Map<Long, List<MerchantQueryBriefCodesByIdResponse>>> queryMerchantBriefCodesById(InputDTO<MerchantQueryBriefCodesByIdRequest> in);
    OutputDTO<List<QureyMerchantOrgCertificateByIdResponse>> queryMerchantOrgCertificateById(InputDTO<QureyMerchantOrgCertificateByIdRequest> in);
    OutputDTO<PageResponse<QueryMerchantsByDepartmentIdResponse>> queryMerchantsByDepartmentId(InputDTO<QureyMerchantsByDepartmentIdRequest> in);
}
