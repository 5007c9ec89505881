/*
 * Offers stock and warehouse read operations. They cover available stock across stores, warehouse
 * lookups by store, area code or parameters, store product stock by item ids, real stock sums and
 * per-warehouse product stock. Every method wraps its input in InputDTO and its result in
 * OutputDTO. Most results are plain lists. getStoreWarehouseByStoreId returns a single object, and
 * listStoreWarehouseByPage and listMpWarehouseStockByPram return PageResponse pages.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.StockGetStoreWarehouseByStoreIdRequest;
import ody.soa.product.request.StockListMpWarehouseStockByPramRequest;
import ody.soa.product.request.StockListRealStockSumRequest;
import ody.soa.product.request.StockListRealWarehouseByAreaCodeRequest;
import ody.soa.product.request.StockListStoreMpStockByItemIdsRequest;
import ody.soa.product.request.StockListStoreWarehouseByPageRequest;
import ody.soa.product.request.StockListStoreWarehouseByParamRequest;
import ody.soa.product.request.StockListStoreWarehouseRequest;
import ody.soa.product.request.StockListWarehouseRealStockByParamRequest;
import ody.soa.product.request.model.StockListMulStoreAvailableStockNumByParamDTO;
import ody.soa.product.response.StockGetStoreWarehouseByStoreIdResponse;
import ody.soa.product.response.StockListMpWarehouseStockByPramResponse;
import ody.soa.product.response.StockListMulStoreAvailableStockNumByParamResponse;
import ody.soa.product.response.StockListRealStockSumResponse;
import ody.soa.product.response.StockListRealWarehouseByAreaCodeResponse;
import ody.soa.product.response.StockListStoreMpStockByItemIdsResponse;
import ody.soa.product.response.StockListStoreWarehouseByPageResponse;
import ody.soa.product.response.StockListStoreWarehouseByParamResponse;
import ody.soa.product.response.StockListStoreWarehouseResponse;
import ody.soa.product.response.StockListWarehouseRealStockByParamResponse;
import ody.soa.util.PageResponse;

public interface StockReadService {

    /**
     * Takes a list of request model DTOs directly rather than one request object, so a single call
     * carries several query items and gets back a list of responses.
     */
    OutputDTO<List<StockListMulStoreAvailableStockNumByParamResponse>> listMulStoreAvailableStockNumByParam(InputDTO<List<StockListMulStoreAvailableStockNumByParamDTO>> inputDTO);

    /**
     * Returns a PageResponse, so callers receive one page of store warehouses per call and must
     * request further pages themselves.
     */
    OutputDTO<PageResponse<StockListStoreWarehouseByPageResponse>> listStoreWarehouseByPage(InputDTO<StockListStoreWarehouseByPageRequest> inputDTO);

    OutputDTO<List<StockListWarehouseRealStockByParamResponse>> listWarehouseRealStockByParam(InputDTO<StockListWarehouseRealStockByParamRequest> inputDTO);

    OutputDTO<List<StockListRealWarehouseByAreaCodeResponse>> listRealWarehouseByAreaCode(InputDTO<StockListRealWarehouseByAreaCodeRequest> inputDTO);

    OutputDTO<List<StockListStoreWarehouseByParamResponse>> listStoreWarehouseByParam(InputDTO<StockListStoreWarehouseByParamRequest> inputDTO);

    /**
     * The only method here that returns a single response object instead of a list or a page.
     */
    OutputDTO<StockGetStoreWarehouseByStoreIdResponse> getStoreWarehouseByStoreId(InputDTO<StockGetStoreWarehouseByStoreIdRequest> inputDTO);

    OutputDTO<List<StockListStoreWarehouseResponse>> listStoreWarehouse(InputDTO<StockListStoreWarehouseRequest> inputDTO);

    OutputDTO<List<StockListStoreMpStockByItemIdsResponse>> listStoreMpStockByItemIds(InputDTO<StockListStoreMpStockByItemIdsRequest> inputDTO);

    OutputDTO<List<StockListRealStockSumResponse>> listRealStockSum(InputDTO<StockListRealStockSumRequest> inputDTO);

    /**
     * Also paged through PageResponse; the method name keeps the spelling Pram as declared.
     */
    OutputDTO<PageResponse<StockListMpWarehouseStockByPramResponse>> listMpWarehouseStockByPram(InputDTO<StockListMpWarehouseStockByPramRequest> inputDTO);
}
