// Stand-in for GetOrderListResponse, a client class of the order system.
package ody.soa.oms.response;

import java.util.List;

public class GetOrderListResponse {

    private List<OrderBean> data;

    public List<OrderBean> getData() {
        return data;
    }

    public void setData(List<OrderBean> data) {
        this.data = data;
    }

    public static class OrderBean {

        private String orderNumber;
        private Integer orderStatus;
        private String channelCode;
        private List<OrderItemDTO> orderItemList;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public List<OrderItemDTO> getOrderItemList() {
            return orderItemList;
        }

        public void setOrderItemList(List<OrderItemDTO> orderItemList) {
            this.orderItemList = orderItemList;
        }
    }
}
