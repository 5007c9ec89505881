// Stand-in for EmployeeService, a client interface of the user system.
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.ouser.request.EmployeeGetEmployeeInfoRequest;
import ody.soa.ouser.response.EmployeeGetEmployeeInfoResponse;

public interface EmployeeService {

    OutputDTO<EmployeeGetEmployeeInfoResponse> getEmployeeInfo(InputDTO<EmployeeGetEmployeeInfoRequest> in);
}
