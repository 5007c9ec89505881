/*
 * SDK request bound to StockWriteService and the method name stockFreeze, with Object as its
 * response type; its only data is the value list of freeze entries.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.StockWriteService;
import ody.soa.product.request.model.StockStockFreezeDTO;

public class StockStockFreezeRequest implements SoaSdkRequest<StockWriteService, Object>, Serializable {

    private static final long serialVersionUID = 1L;

    private List<StockStockFreezeDTO> value;

    public List<StockStockFreezeDTO> getValue() {
        return value;
    }

    public void setValue(List<StockStockFreezeDTO> value) {
        this.value = value;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<StockWriteService> getClientInterface() {
        return StockWriteService.class;
    }

    /**
     * Ignored by both JSON libraries, as getClientInterface is, so the literal never appears in
     * the body; it is a fixed string that the compiler does not check.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "stockFreeze";
    }
}
