// Stand-in for the merchant system's supplier service: answers the suppliers of stub-data/merchant.json with the code asked for.
package ody.soa.merchant.impl;

import static ody.soa.merchant.impl.MerchantStubData.select;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.merchant.SupplierService;
import ody.soa.merchant.request.SupplierQuerySupplierListRequest;
import ody.soa.merchant.response.SupplierQuerySupplierListResponse;
import org.springframework.stereotype.Service;

@Service
public class SupplierServiceStub implements SupplierService {

    private final MerchantStubData data;

    public SupplierServiceStub(MerchantStubData data) {
        this.data = data;
    }

    @Override
    public OutputDTO<List<SupplierQuerySupplierListResponse>> querySupplierList(InputDTO<SupplierQuerySupplierListRequest> in) {
        String code = in.getData().getSupplierCode();
        return new OutputDTO<>(select(data.rows("suppliers"), s -> code == null || code.equals(s.getString("supplierCode")),
                SupplierQuerySupplierListResponse.class));
    }
}
