// Stand-in for OrderQueryListProductBoughtRequest, a client class of the order system.
package ody.soa.oms.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.Date;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.oms.OrderService;
import ody.soa.oms.response.OrderQueryListProductBoughtResponse;

public class OrderQueryListProductBoughtRequest implements SoaSdkRequest<OrderService, List<OrderQueryListProductBoughtResponse>> {

    private Long userId;
    private List<ProductInfo> productInfoList;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public static class ProductInfo {

        private Long mpid;
        private Date startTime;
        private Date endTime;

        public Long getMpid() {
            return mpid;
        }

        public void setMpid(Long mpid) {
            this.mpid = mpid;
        }

        public Date getStartTime() {
            return startTime;
        }

        public void setStartTime(Date startTime) {
            this.startTime = startTime;
        }

        public Date getEndTime() {
            return endTime;
        }

        public void setEndTime(Date endTime) {
            this.endTime = endTime;
        }
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<OrderService> getClientInterface() {
        return OrderService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "queryListProductBought";
    }
}
