// Stand-in for DepartmentService, a client interface of the user system.
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.ouser.request.DepartmentRelDepartmentToOrgRequest;

public interface DepartmentService {

    OutputDTO<Boolean> relDepartmentToOrg(InputDTO<DepartmentRelDepartmentToOrgRequest> in);
}
