/*
 * Offers product read operations covering product info, instructions and pictures, stock and
 * stock-with-price lookups, and a stock check for order freezing. Each method takes one request
 * wrapped in InputDTO and returns an OutputDTO. Some return lists and others return a single
 * aggregate response.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.BatchQueryProductInfoMaxInventoryRequest;
import ody.soa.product.request.BatchQueryProductInfoRequest;
import ody.soa.product.request.BatchQueryProductStockAndPriceRequest;
import ody.soa.product.request.BatchQueryProductStockRequest;
import ody.soa.product.request.OrderFreezeStockVerifyRequest;
import ody.soa.product.request.ProductInstructionRequest;
import ody.soa.product.request.ProductPictureRequest;
import ody.soa.product.response.BatchQueryProductInfoResponse;
import ody.soa.product.response.BatchQueryProductStockAndPriceResponse;
import ody.soa.product.response.BatchQueryProductStockResponse;
import ody.soa.product.response.OrderFreezeStockVerifyResponse;
import ody.soa.product.response.ProductInstructionResponse;
import ody.soa.product.response.ProductPictureResponse;

public interface ReadProductService {

    OutputDTO<List<BatchQueryProductInfoResponse>> batchQueryProductInfo(InputDTO<BatchQueryProductInfoRequest> batchQueryProductInfoVO);

    /**
     * Returns the same list of BatchQueryProductInfoResponse as batchQueryProductInfo but takes a
     * distinct max-inventory request, so callers can handle both results with one code path; its
     * parameter keeps the name batchQueryProductInfoVO.
     */
    OutputDTO<List<BatchQueryProductInfoResponse>> batchQueryProductInfoMaxInventory(InputDTO<BatchQueryProductInfoMaxInventoryRequest> batchQueryProductInfoVO);

    OutputDTO<ProductInstructionResponse> queryProductInstruction(InputDTO<ProductInstructionRequest> inputDTO);

    OutputDTO<List<ProductPictureResponse>> queryProductPicture(InputDTO<ProductPictureRequest> inputDTO);

    OutputDTO<BatchQueryProductStockResponse> batchQueryProductStock(InputDTO<BatchQueryProductStockRequest> inputDTO);

    OutputDTO<BatchQueryProductStockAndPriceResponse> batchQueryProductStockAndPrice(InputDTO<BatchQueryProductStockAndPriceRequest> inputDTO);

    /**
     * Answers with one OrderFreezeStockVerifyResponse for the whole request rather than a list of
     * responses.
     */
    OutputDTO<OrderFreezeStockVerifyResponse> orderFreezeStockVerify(InputDTO<OrderFreezeStockVerifyRequest> inputDTO);
}
