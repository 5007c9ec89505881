// Stand-in for OrderQueryListProductBoughtResponse, a client class of the order system.
package ody.soa.oms.response;

public class OrderQueryListProductBoughtResponse {

    private Long mpid;
    private Integer buyNum;

    public Long getMpid() {
        return mpid;
    }

    public void setMpid(Long mpid) {
        this.mpid = mpid;
    }

    public Integer getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(Integer buyNum) {
        this.buyNum = buyNum;
    }
}
