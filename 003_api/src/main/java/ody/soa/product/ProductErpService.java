/*
 * Declares three ERP goods-code operations. getCodeByGoodsCode and syncStoreGoodsForMdt return the
 * same ErpGoodsCheckResponse type from different request types. getProductByDeliverCodes returns a
 * product response for a code query request.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.ErpGoodsCodeCheckForMdtRequest;
import ody.soa.product.request.ErpGoodsCodeCheckRequest;
import ody.soa.product.request.ErpGoodsCodeQueryRequest;
import ody.soa.product.response.ErpGoodsCheckResponse;
import ody.soa.product.response.ErpGoodsProductResponse;

public interface ProductErpService {

    OutputDTO<ErpGoodsCheckResponse> getCodeByGoodsCode(InputDTO<ErpGoodsCodeCheckRequest> inputDTO);

    OutputDTO<ErpGoodsCheckResponse> syncStoreGoodsForMdt(InputDTO<ErpGoodsCodeCheckForMdtRequest> inputDTO);

    OutputDTO<ErpGoodsProductResponse> getProductByDeliverCodes(InputDTO<ErpGoodsCodeQueryRequest> inputDTO);
}
