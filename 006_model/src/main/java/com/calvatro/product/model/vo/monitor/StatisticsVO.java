/*
 * Holds one success/failure tally and derives its total and success ratio when built through the
 * two-argument constructor. The no-argument constructor keeps the zero defaults. The setters store
 * values as given without recomputing total or ratio, so values set one at a time can disagree
 * with each other.
 */
package com.calvatro.product.model.vo.monitor;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

@ApiModel("数量统计")
public class StatisticsVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("成功数量")
    private Long successCount = 0L;

    @ApiModelProperty("失败数量")
    private Long failCount = 0L;

    @ApiModelProperty("总数量")
    private Long total = 0L;

    @ApiModelProperty("成功数量")
    private BigDecimal successRatio = BigDecimal.ZERO;

    /**
     * Null counts become 0 before summing; for example, 3 successes and 1 failure give a total of
     * 4 and a ratio of 3/4 = 0.7500.
     */
    public StatisticsVO(Long successCount, Long failCount) {
        this.successCount = Objects.isNull(successCount) ? 0L : successCount;
        this.failCount = Objects.isNull(failCount) ? 0L : failCount;
        this.total = this.successCount + this.failCount;
        this.successRatio = divideDefaultZero(new BigDecimal(this.successCount), new BigDecimal(total));
    }

    public StatisticsVO() {
    }

    public Long getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(Long successCount) {
        this.successCount = successCount;
    }

    public Long getFailCount() {
        return failCount;
    }

    public void setFailCount(Long failCount) {
        this.failCount = failCount;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public BigDecimal getSuccessRatio() {
        return successRatio;
    }

    public void setSuccessRatio(BigDecimal successRatio) {
        this.successRatio = successRatio;
    }

    /**
     * 两个数相除, 所有的空, 除数为0的情况, 直接返回0
     */
    private BigDecimal divideDefaultZero(BigDecimal source, BigDecimal divisor) {
        // A zero numerator returns 0 early, the same result division would give. The zero-divisor
        // check avoids the ArithmeticException that BigDecimal.divide throws.
        if (Objects.isNull(source) || Objects.isNull(divisor)
                || BigDecimal.ZERO.compareTo(source) == 0 || BigDecimal.ZERO.compareTo(divisor) == 0) {
            return BigDecimal.ZERO;
        }
        // Keeps four decimal places rounded half up, so 1 of 3 gives 0.3333 and 2 of 3 gives
        // 0.6667.
        return source.divide(divisor, 4, BigDecimal.ROUND_HALF_UP);
    }
}
