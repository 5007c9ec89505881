/*
 * Carries the result of a batch stock query as a list of records, each pairing an mpId with a
 * BigDecimal stock figure. The outer object and its nested record both implement Serializable, so
 * the whole graph can be serialized.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class BatchQueryProductStockResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until a setter or the list constructor assigns it, because the no-argument constructor
     * leaves it unset.
     */
    private List<BatchQueryProductStockResponse.ProductStockVO> productStockVOList;

    public List<BatchQueryProductStockResponse.ProductStockVO> getProductStockVOList() {
        return productStockVOList;
    }

    public void setProductStockVOList(List<BatchQueryProductStockResponse.ProductStockVO> productStockVOList) {
        this.productStockVOList = productStockVOList;
    }

    public BatchQueryProductStockResponse() {
    }

    public BatchQueryProductStockResponse(List<ProductStockVO> productStockVOList) {
        this.productStockVOList = productStockVOList;
    }

    /**
     * Static nested, so instances can be created and serialized without an outer object.
     */
    public static class ProductStockVO implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * BigDecimal holds a fractional stock figure such as 0.1 exactly, which a double cannot.
         */
        private BigDecimal virtualAvailableStockNum;
        private Long mpId;

        public BigDecimal getVirtualAvailableStockNum() {
            return virtualAvailableStockNum;
        }

        public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
            this.virtualAvailableStockNum = virtualAvailableStockNum;
        }

        public Long getMpId() {
            return mpId;
        }

        public void setMpId(Long mpId) {
            this.mpId = mpId;
        }
    }
}
