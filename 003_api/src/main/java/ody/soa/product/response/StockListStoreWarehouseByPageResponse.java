package ody.soa.product.response;

import java.io.Serializable;

public class StockListStoreWarehouseByPageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

}
