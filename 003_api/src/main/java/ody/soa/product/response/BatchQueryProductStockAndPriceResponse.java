/*
 * Wraps the result of a batch stock and price query as a list of ProductStockAndPriceVO entries,
 * each giving one mpId with its price and virtual available stock as BigDecimal. The list is
 * stored by reference from both the setter and the one-argument constructor, so later changes to
 * the caller's list show through.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class BatchQueryProductStockAndPriceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<BatchQueryProductStockAndPriceResponse.ProductStockAndPriceVO> productStockAndPriceVOList;

    public List<BatchQueryProductStockAndPriceResponse.ProductStockAndPriceVO> getProductStockAndPriceVOList() {
        return productStockAndPriceVOList;
    }

    public void setProductStockAndPriceVOList(List<BatchQueryProductStockAndPriceResponse.ProductStockAndPriceVO> productStockAndPriceVOList) {
        this.productStockAndPriceVOList = productStockAndPriceVOList;
    }

    /**
     * Kept because declaring the list constructor removes the implicit no-argument one, which
     * creation through setters needs.
     */
    public BatchQueryProductStockAndPriceResponse() {
    }

    public BatchQueryProductStockAndPriceResponse(List<ProductStockAndPriceVO> productStockAndPriceVOList) {
        this.productStockAndPriceVOList = productStockAndPriceVOList;
    }

    /**
     * Static, so entries can be created and serialized without an outer response instance.
     */
    public static class ProductStockAndPriceVO implements Serializable {

        private static final long serialVersionUID = 1L;

        private BigDecimal virtualAvailableStockNum;
        private Long mpId;
        private BigDecimal price;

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

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }
    }
}
