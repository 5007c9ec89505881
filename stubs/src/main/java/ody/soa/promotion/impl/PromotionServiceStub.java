// Stand-in for the promotion system's services: answers group-buy offers from stub-data/promotion.json and records the products sent to it.
package ody.soa.promotion.impl;

import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;
import static ody.soa.merchant.impl.MerchantStubData.select;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import ody.soa.promotion.PatchGrouponService;
import ody.soa.promotion.PromotionBackRead;
import ody.soa.promotion.request.PatchGrouponGetPatchGroupInfoByMpIdRequset;
import ody.soa.promotion.request.PromotionSkuRequest;
import ody.soa.promotion.response.PatchGrouponInfoOutputExtendResponse;
import org.springframework.stereotype.Service;

@Service
public class PromotionServiceStub implements PatchGrouponService, PromotionBackRead {

    private final JSONObject data = read("stub-data/promotion.json");

    private final List<PromotionSkuRequest> dispatched = new CopyOnWriteArrayList<>();

    /** The group-buy offer of the product on the platform asked for, with the current time. */
    @Override
    public OutputDTO<PatchGrouponInfoOutputExtendResponse> getPatchGroupInfoByMpId(InputDTO<PatchGrouponGetPatchGroupInfoByMpIdRequset> in) {
        PatchGrouponGetPatchGroupInfoByMpIdRequset r = in.getData();
        List<PatchGrouponInfoOutputExtendResponse> found = select(rows(data, "patchGroupons"), g -> Objects.equals(r.getMpId(), g.getLong("mpId"))
                && (r.getPlatfromId() == null || r.getPlatfromId().equals(g.getLong("platfromId"))), PatchGrouponInfoOutputExtendResponse.class);
        PatchGrouponInfoOutputExtendResponse response = found.isEmpty() ? null : found.get(0);
        if (response != null) {
            response.setCurrentTime(new Date());
        }
        return new OutputDTO<>(response);
    }

    /** Records the store products dispatched, for the promotions to follow them. */
    @Override
    public OutputDTO<Boolean> mpDispatchPromotion(InputDTO<List<PromotionSkuRequest>> in) {
        if (in.getData() != null) {
            dispatched.addAll(in.getData());
        }
        return new OutputDTO<>(Boolean.TRUE);
    }

    /** The store products received so far, for a run to read back. */
    public List<PromotionSkuRequest> getDispatched() {
        return new ArrayList<>(dispatched);
    }
}
