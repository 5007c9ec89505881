/*
 * Reports stock for one mpId in one target warehouse as two counts, the available and the real
 * one, in a plain serializable bean.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockListWarehouseRealStockByParamResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long mpId;
    private Long targetWarehouseId;
    /**
     * Both counts are BigDecimal, so fractional quantities keep their exact scale. Because
     * BigDecimal is immutable, a caller cannot change these amounts through a getter, and null
     * means the count was never set.
     */
    private BigDecimal availableStockNum;
    private BigDecimal realStockNum;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getTargetWarehouseId() {
        return targetWarehouseId;
    }

    public void setTargetWarehouseId(Long targetWarehouseId) {
        this.targetWarehouseId = targetWarehouseId;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public BigDecimal getRealStockNum() {
        return realStockNum;
    }

    public void setRealStockNum(BigDecimal realStockNum) {
        this.realStockNum = realStockNum;
    }
}
