/*
 * Extends the price sheet strategy step record with a deletion marker and a count. ignoreUnknown
 * lets Jackson skip JSON properties with no matching field instead of failing.
 */
package com.calvatro.product.model.vo.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.price.PriceSheetStrategyStepPO;

import java.util.List;

/**
 * 价格策略梯级明细
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceSheetStrategyStepVO extends PriceSheetStrategyStepPO {

    private static final long serialVersionUID = 7544035678793401458L;

    private Long toDeleted;
    private List<PriceSheetStrategyStepVO> ladderPriceArr;
    private Integer count;
    public Long getToDeleted() {
        return toDeleted;
    }

    public void setToDeleted(Long toDeleted) {
        this.toDeleted = toDeleted;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
