/*
 * Records how much stock of one product is frozen under one task, split into actual, in-transit,
 * total frozen and released amounts as BigDecimal. The nested Key carries the same three
 * identifying fields as the record and gives them value equality. Records can therefore be grouped
 * or looked up by task, product and third product code in hash-based collections, while the outer
 * class keeps identity equality. No amount here is computed from another.
 */
package com.calvatro.product.model.vo.stock.assign;

import com.calvatro.project.support.base.model.BeforeConfig;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * The annotation is given an empty excludeFieldOnInsert array, so it names no field.
 */
@BeforeConfig(excludeFieldOnInsert = {})
public class TaskFreezeStockVO implements Serializable {

    private Long taskId;

    private Long productId;

    private String thirdProductCode;

    private BigDecimal actualFreezeStockNum;

    private BigDecimal inTransitFreezeStockNum;

    private BigDecimal freezeStockNum;

    private BigDecimal releaseStockNum;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public BigDecimal getActualFreezeStockNum() {
        return actualFreezeStockNum;
    }

    public void setActualFreezeStockNum(BigDecimal actualFreezeStockNum) {
        this.actualFreezeStockNum = actualFreezeStockNum;
    }

    public BigDecimal getInTransitFreezeStockNum() {
        return inTransitFreezeStockNum;
    }

    public void setInTransitFreezeStockNum(BigDecimal inTransitFreezeStockNum) {
        this.inTransitFreezeStockNum = inTransitFreezeStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getReleaseStockNum() {
        return releaseStockNum;
    }

    public void setReleaseStockNum(BigDecimal releaseStockNum) {
        this.releaseStockNum = releaseStockNum;
    }

    // The key is mutable, so changing a field after the Key is stored in a HashMap or HashSet
    // changes its hash, and that entry can no longer be found.
    public static class Key implements Serializable {
        private Long taskId;

        private Long productId;

        private String thirdProductCode;

        public Key() {
        }

        public Key(Long taskId, Long productId, String thirdProductCode) {
            this.taskId = taskId;
            this.productId = productId;
            this.thirdProductCode = thirdProductCode;
        }

        public Long getTaskId() {
            return taskId;
        }

        public void setTaskId(Long taskId) {
            this.taskId = taskId;
        }

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public String getThirdProductCode() {
            return thirdProductCode;
        }

        public void setThirdProductCode(String thirdProductCode) {
            this.thirdProductCode = thirdProductCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Comparing getClass instead of using instanceof means an instance of a Key subclass
            // never equals a plain Key.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Key key = (Key) o;
            // Objects.equals treats two nulls as equal, so Keys whose missing fields line up still
            // match; for example, new Key(1L, 2L, null) equals another new Key(1L, 2L, null).
            return Objects.equals(taskId, key.taskId) &&
                    Objects.equals(productId, key.productId) &&
                    Objects.equals(thirdProductCode, key.thirdProductCode);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields that equals compares, so equal Keys always share a hash
            // code.
            return Objects.hash(taskId, productId, thirdProductCode);
        }
    }
}
