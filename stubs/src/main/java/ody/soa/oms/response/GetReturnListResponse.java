// Stand-in for GetReturnListResponse, a client class of the order system.
package ody.soa.oms.response;

import java.util.List;

public class GetReturnListResponse {

    private List<GetAftersaleOrderDetailResponse> data;

    public List<GetAftersaleOrderDetailResponse> getData() {
        return data;
    }

    public void setData(List<GetAftersaleOrderDetailResponse> data) {
        this.data = data;
    }
}
