package ody.soa.product.request.model;

/** The same fields as StockStockDeductionDTO. */
public class StockStockUnFreezeDTO extends StockStockDeductionDTO {

    private static final long serialVersionUID = 1L;
}
