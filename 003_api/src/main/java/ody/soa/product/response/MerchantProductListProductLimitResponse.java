/*
 * Serializable bean for one limit entry: Integer quantities, a day count and a type code, a
 * startTime/endTime pair of Dates, mpid and refId, and a list of nested ProductInfo entries, each
 * with its own mpid and limit values. All accessors are plain getters and setters with no checks.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MerchantProductListProductLimitResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer limitOrderQuantity;
    /**
     * endTime and startTime are mutable Date objects held by reference, and nothing checks that
     * startTime comes before endTime or that either one is set.
     */
    private Date endTime;
    private Integer limitQuantity;
    private Long mpid;
    private Date startTime;
    /**
     * The list holds ProductInfo objects, not bare ids. The setter keeps the caller's list and the
     * getter hands the same list back, so later changes to that list show up here.
     */
    private List<MerchantProductListProductLimitResponse.ProductInfo> relationMpidList;
    private Integer limitDay;
    /**
     * limitType, limitDay, limitQuantity and limitOrderQuantity are independent Integers; null or
     * zero in one says nothing about the others.
     */
    private Integer limitType;
    private Long refId;

    public Integer getLimitOrderQuantity() {
        return limitOrderQuantity;
    }

    public void setLimitOrderQuantity(Integer limitOrderQuantity) {
        this.limitOrderQuantity = limitOrderQuantity;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Integer limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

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

    public List<MerchantProductListProductLimitResponse.ProductInfo> getRelationMpidList() {
        return relationMpidList;
    }

    public void setRelationMpidList(List<MerchantProductListProductLimitResponse.ProductInfo> relationMpidList) {
        this.relationMpidList = relationMpidList;
    }

    public Integer getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(Integer limitDay) {
        this.limitDay = limitDay;
    }

    public Integer getLimitType() {
        return limitType;
    }

    public void setLimitType(Integer limitType) {
        this.limitType = limitType;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    /**
     * As a static nested type, its instances exist apart from any outer instance and serialize on
     * their own. Its limitQuantity is a String while the outer class's is an Integer, so moving
     * values between the two needs an explicit conversion, for example Integer.valueOf on a string
     * such as "3".
     */
    public static class ProductInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long mpid;
        private Integer limitDay;
        private Integer limitOrderQuantity;
        /**
         * Because this limitQuantity is a String, any text is accepted, including values that are
         * not numbers.
         */
        private String limitQuantity;
        private Integer limitType;
        private Long refId;

        public Long getMpid() {
            return mpid;
        }

        public void setMpid(Long mpid) {
            this.mpid = mpid;
        }

        public Integer getLimitDay() {
            return limitDay;
        }

        public void setLimitDay(Integer limitDay) {
            this.limitDay = limitDay;
        }

        public Integer getLimitOrderQuantity() {
            return limitOrderQuantity;
        }

        public void setLimitOrderQuantity(Integer limitOrderQuantity) {
            this.limitOrderQuantity = limitOrderQuantity;
        }

        public String getLimitQuantity() {
            return limitQuantity;
        }

        public void setLimitQuantity(String limitQuantity) {
            this.limitQuantity = limitQuantity;
        }

        public Integer getLimitType() {
            return limitType;
        }

        public void setLimitType(Integer limitType) {
            this.limitType = limitType;
        }

        public Long getRefId() {
            return refId;
        }

        public void setRefId(Long refId) {
            this.refId = refId;
        }
    }
}
