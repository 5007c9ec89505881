// Stand-in for EmployeeGetEmployeeInfoResponse, a client class of the user system.
package ody.soa.ouser.response;

public class EmployeeGetEmployeeInfoResponse {

    private Long userId;
    private String mobile;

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
}
