/*
 * Declares two stock queries. Each takes a request in an InputDTO and answers an OutputDTO holding
 * a List of rows.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.ErpStockQueryByCodeRequest;
import ody.soa.product.request.ErpStockQueryByErpGoodsCodeRequest;
import ody.soa.product.response.ErpStockQueryByCodeResponse;
import ody.soa.product.response.ErpStockQueryByErpGoodsCodeResponse;

public interface ErpStockService {

    OutputDTO<List<ErpStockQueryByCodeResponse>> queryErpStockByCode(InputDTO<ErpStockQueryByCodeRequest> input);

    /**
     * Takes an ErpStockQueryByErpGoodsCodeRequest, and its row type differs from the one
     * queryErpStockByCode answers.
     */
    OutputDTO<List<ErpStockQueryByErpGoodsCodeResponse>> queryErpStockByCodeByErpGoodsCode(InputDTO<ErpStockQueryByErpGoodsCodeRequest> input);
}
