// Stand-in for the user system's services (domains, employees, stores, departments): answers from stub-data/ouser.json and records the links it is sent.
package ody.soa.ouser.impl;

import static ody.soa.merchant.impl.MerchantStubData.in;
import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;
import static ody.soa.merchant.impl.MerchantStubData.select;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import ody.soa.ouser.DepartmentService;
import ody.soa.ouser.DomainService;
import ody.soa.ouser.EmployeeService;
import ody.soa.ouser.StoreService;
import ody.soa.ouser.request.DepartmentRelDepartmentToOrgRequest;
import ody.soa.ouser.request.DomainGetDomainInfoListRequest;
import ody.soa.ouser.request.EmployeeGetEmployeeInfoRequest;
import ody.soa.ouser.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.ouser.response.DomainGetDomainInfoListResponse;
import ody.soa.ouser.response.EmployeeGetEmployeeInfoResponse;
import ody.soa.ouser.response.StoreQueryStoreInfoByStoreIdsResponse;
import org.springframework.stereotype.Service;

@Service
public class OuserServiceStub implements DomainService, EmployeeService, StoreService, DepartmentService {

    private final JSONObject data = read("stub-data/ouser.json");

    private final List<DepartmentRelDepartmentToOrgRequest> departmentLinks = new CopyOnWriteArrayList<>();

    /** The domains of the company asked for. */
    @Override
    public OutputDTO<List<DomainGetDomainInfoListResponse>> getDomainInfoList(InputDTO<DomainGetDomainInfoListRequest> in) {
        Long companyId = in.getData().getValue();
        return new OutputDTO<>(select(rows(data, "domains"), d -> Objects.equals(companyId, d.getLong("companyId")),
                DomainGetDomainInfoListResponse.class));
    }

    @Override
    public OutputDTO<EmployeeGetEmployeeInfoResponse> getEmployeeInfo(InputDTO<EmployeeGetEmployeeInfoRequest> in) {
        Long userId = in.getData().getUserId();
        List<EmployeeGetEmployeeInfoResponse> found = select(rows(data, "employees"), e -> Objects.equals(userId, e.getLong("userId")),
                EmployeeGetEmployeeInfoResponse.class);
        return new OutputDTO<>(found.isEmpty() ? null : found.get(0));
    }

    @Override
    public OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> queryStoreInfoByStoreIds(InputDTO<StoreQueryStoreInfoByStoreIdsRequest> in) {
        List<Long> storeIds = in.getData().getStoreIds();
        return new OutputDTO<>(select(rows(data, "stores"), s -> storeIds != null && in(storeIds, s.get("storeId")),
                StoreQueryStoreInfoByStoreIdsResponse.class));
    }

    /** Records the link of the entity to the department; answers false for a department it does not know. */
    @Override
    public OutputDTO<Boolean> relDepartmentToOrg(InputDTO<DepartmentRelDepartmentToOrgRequest> in) {
        DepartmentRelDepartmentToOrgRequest r = in.getData();
        boolean known = rows(data, "departments").stream().anyMatch(d -> Objects.equals(r.getId(), d.getLong("id")));
        if (known) {
            departmentLinks.add(r);
        }
        return new OutputDTO<>(known);
    }

    /** The department links received so far, for a run to read back. */
    public List<DepartmentRelDepartmentToOrgRequest> getDepartmentLinks() {
        return new ArrayList<>(departmentLinks);
    }
}
