// Stand-in for EmployeeGetEmployeeInfoResponse, a client class of the user system.
package ody.soa.ouser.response;

import java.util.List;

public class EmployeeGetEmployeeInfoResponse {

    private Long userId;
    private String mobile;
    private List<String> authFields;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public List<String> getAuthFields() {
        return authFields;
    }

    public void setAuthFields(List<String> authFields) {
        this.authFields = authFields;
    }

}
