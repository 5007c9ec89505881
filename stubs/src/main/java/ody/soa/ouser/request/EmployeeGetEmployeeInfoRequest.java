// Stand-in for EmployeeGetEmployeeInfoRequest, a client class of the user system.
package ody.soa.ouser.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import ody.soa.SoaSdkRequest;
import ody.soa.ouser.EmployeeService;
import ody.soa.ouser.response.EmployeeGetEmployeeInfoResponse;

public class EmployeeGetEmployeeInfoRequest implements SoaSdkRequest<EmployeeService, EmployeeGetEmployeeInfoResponse> {

    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<EmployeeService> getClientInterface() {
        return EmployeeService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "getEmployeeInfo";
    }
}
