/*
 * Asks for a sync of products to a third party, carried as a plain serializable bean: a list of
 * product ids plus Integer operation and data types.
 */
package ody.soa.product.common.request;

import java.io.Serializable;
import java.util.List;

public class StoreProductSyncThirdRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> productIds;
    private Integer opType;
    /**
     * ProductDataTypeEnum gives 1, 2 and 3 as data type values.
     */
    private Integer dataType;

    public List<Long> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Long> productIds) {
        this.productIds = productIds;
    }

    public Integer getOpType() {
        return opType;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }
}
