// Stand-in for PatchGrouponService, a client interface of the promotion system.
package ody.soa.promotion;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.promotion.request.PatchGrouponGetPatchGroupInfoByMpIdRequset;
import ody.soa.promotion.response.PatchGrouponInfoOutputExtendResponse;

public interface PatchGrouponService {

    OutputDTO<PatchGrouponInfoOutputExtendResponse> getPatchGroupInfoByMpId(InputDTO<PatchGrouponGetPatchGroupInfoByMpIdRequset> in);
}
