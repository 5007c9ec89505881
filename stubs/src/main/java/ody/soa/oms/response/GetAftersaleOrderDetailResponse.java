// Stand-in for GetAftersaleOrderDetailResponse, a client class of the order system.
package ody.soa.oms.response;

import java.math.BigDecimal;
import java.util.List;

public class GetAftersaleOrderDetailResponse {

    private Integer returnStatus;
    private Integer type;
    private List<DetailBean> itemList;

    public Integer getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(Integer returnStatus) {
        this.returnStatus = returnStatus;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<DetailBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<DetailBean> itemList) {
        this.itemList = itemList;
    }

    public static class DetailBean {

        private Long soItemId;
        private BigDecimal returnProductItemNum;

        public Long getSoItemId() {
            return soItemId;
        }

        public void setSoItemId(Long soItemId) {
            this.soItemId = soItemId;
        }

        public BigDecimal getReturnProductItemNum() {
            return returnProductItemNum;
        }

        public void setReturnProductItemNum(BigDecimal returnProductItemNum) {
            this.returnProductItemNum = returnProductItemNum;
        }
    }
}
