// Stand-in for PatchGrouponInfoOutputExtendResponse, a client class of the promotion system.
package ody.soa.promotion.response;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class PatchGrouponInfoOutputExtendResponse {

    private Long patchGrouponId;
    private BigDecimal patchGrouponPrice;
    private Integer isFreePost;
    private String shareUrl;
    private Integer customerLimit;
    private Integer joinedMembers;
    private Integer totalMembers;
    private Integer totalInstMembers;
    private Date patchGrouponStartTime;
    private Date patchGrouponEndTime;
    private Date currentTime;
    private List<Object> patchGrouponInstList;

    public Long getPatchGrouponId() {
        return patchGrouponId;
    }

    public void setPatchGrouponId(Long patchGrouponId) {
        this.patchGrouponId = patchGrouponId;
    }

    public BigDecimal getPatchGrouponPrice() {
        return patchGrouponPrice;
    }

    public void setPatchGrouponPrice(BigDecimal patchGrouponPrice) {
        this.patchGrouponPrice = patchGrouponPrice;
    }

    public Integer getIsFreePost() {
        return isFreePost;
    }

    public void setIsFreePost(Integer isFreePost) {
        this.isFreePost = isFreePost;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Integer getCustomerLimit() {
        return customerLimit;
    }

    public void setCustomerLimit(Integer customerLimit) {
        this.customerLimit = customerLimit;
    }

    public Integer getJoinedMembers() {
        return joinedMembers;
    }

    public void setJoinedMembers(Integer joinedMembers) {
        this.joinedMembers = joinedMembers;
    }

    public Integer getTotalMembers() {
        return totalMembers;
    }

    public void setTotalMembers(Integer totalMembers) {
        this.totalMembers = totalMembers;
    }

    public Integer getTotalInstMembers() {
        return totalInstMembers;
    }

    public void setTotalInstMembers(Integer totalInstMembers) {
        this.totalInstMembers = totalInstMembers;
    }

    public Date getPatchGrouponStartTime() {
        return patchGrouponStartTime;
    }

    public void setPatchGrouponStartTime(Date patchGrouponStartTime) {
        this.patchGrouponStartTime = patchGrouponStartTime;
    }

    public Date getPatchGrouponEndTime() {
        return patchGrouponEndTime;
    }

    public void setPatchGrouponEndTime(Date patchGrouponEndTime) {
        this.patchGrouponEndTime = patchGrouponEndTime;
    }

    public Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
    }

    public List<Object> getPatchGrouponInstList() {
        return patchGrouponInstList;
    }

    public void setPatchGrouponInstList(List<Object> patchGrouponInstList) {
        this.patchGrouponInstList = patchGrouponInstList;
    }
}
