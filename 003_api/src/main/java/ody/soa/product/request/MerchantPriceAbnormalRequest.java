/*
 * Carries a batch of MerchantPriceAbnormalDTO records as an SOA SDK request, routed to
 * MerchantPriceMonitorAbnormalService under the method name batchCheckPriceAbnormal. dimensionType
 * is a single value sent with the whole batch. The routing getters are kept out of Jackson and
 * fastjson output.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.MerchantPriceMonitorAbnormalService;
import ody.soa.product.request.model.MerchantPriceAbnormalDTO;
import ody.soa.product.response.MerchantPriceAbnormalResponse;

public class MerchantPriceAbnormalRequest implements SoaSdkRequest<MerchantPriceMonitorAbnormalService, MerchantPriceAbnormalResponse>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is stored and returned as the caller's instance, with no copy, null check or size
     * limit.
     */
    private List<MerchantPriceAbnormalDTO> dataList;
    /**
     * dimensionType is an Integer code with no range enforced in this class.
     */
    private Integer dimensionType;

    public List<MerchantPriceAbnormalDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<MerchantPriceAbnormalDTO> dataList) {
        this.dataList = dataList;
    }

    public Integer getDimensionType() {
        return dimensionType;
    }

    public void setDimensionType(Integer dimensionType) {
        this.dimensionType = dimensionType;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<MerchantPriceMonitorAbnormalService> getClientInterface() {
        return MerchantPriceMonitorAbnormalService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        // A string literal names the remote method, and the compiler does not check it against the
        // service interface.
        return "batchCheckPriceAbnormal";
    }
}
