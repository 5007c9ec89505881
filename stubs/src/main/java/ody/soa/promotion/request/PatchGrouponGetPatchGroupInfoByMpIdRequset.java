// Stand-in for PatchGrouponGetPatchGroupInfoByMpIdRequset, a client class of the promotion system.
package ody.soa.promotion.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import ody.soa.SoaSdkRequest;
import ody.soa.promotion.PatchGrouponService;
import ody.soa.promotion.response.PatchGrouponInfoOutputExtendResponse;

public class PatchGrouponGetPatchGroupInfoByMpIdRequset implements SoaSdkRequest<PatchGrouponService, PatchGrouponInfoOutputExtendResponse> {

    private Long mpId;
    private Long platfromId;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getPlatfromId() {
        return platfromId;
    }

    public void setPlatfromId(Long platfromId) {
        this.platfromId = platfromId;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<PatchGrouponService> getClientInterface() {
        return PatchGrouponService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "getPatchGroupInfoByMpId";
    }
}
