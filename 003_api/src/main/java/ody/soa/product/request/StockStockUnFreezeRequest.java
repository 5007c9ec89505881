/*
 * SDK request tied to StockWriteService and the method name stockUnFreeze, with response type
 * Object, carrying a value list of unfreeze entries.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.StockWriteService;
import ody.soa.product.request.model.StockStockUnFreezeDTO;

public class StockStockUnFreezeRequest implements SoaSdkRequest<StockWriteService, Object>, Serializable {

    private static final long serialVersionUID = 1L;

    private List<StockStockUnFreezeDTO> value;

    public List<StockStockUnFreezeDTO> getValue() {
        return value;
    }

    public void setValue(List<StockStockUnFreezeDTO> value) {
        this.value = value;
    }

    /**
     * Without the JsonIgnore and JSONField(serialize = false) markers, getter-based JSON writing
     * would add clientInterface and clientMethod properties next to value.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<StockWriteService> getClientInterface() {
        return StockWriteService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "stockUnFreeze";
    }
}
