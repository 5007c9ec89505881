/*
 * SDK request that names its own target: it carries mpIdList and, through SoaSdkRequest, reports
 * CategoryAddService as the client interface and categoryAddByProduct as the method name, with
 * CategoryAddByProductResponse as its response type.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.CategoryAddService;
import ody.soa.product.response.CategoryAddByProductResponse;

public class CategoryAddByProductRequest implements SoaSdkRequest<CategoryAddService, CategoryAddByProductResponse>, Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> mpIdList;

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    /**
     * JsonIgnore and JSONField(serialize = false) keep both routing getters out of the JSON
     * written by Jackson and fastjson, so only mpIdList is serialized.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<CategoryAddService> getClientInterface() {
        return CategoryAddService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "categoryAddByProduct";
    }
}
