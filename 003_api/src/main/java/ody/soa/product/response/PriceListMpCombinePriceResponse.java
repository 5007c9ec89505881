/*
 * Price record for a combined merchant product: an id, a market price, a tax-inclusive sale price
 * and a list of combine groups. The nested types form a chain: each PriceMpCombineGroupOutVO lists
 * PriceMpCombineOutVO entries, each of those lists PriceMpChargingGroupOutVO groups, and each
 * group lists PriceMpChargingOutVO entries. copyFrom fills the top-level fields from any bean with
 * matching property names.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import org.springframework.beans.BeanUtils;

public class PriceListMpCombinePriceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * BigDecimal keeps scale, so equals treats 10.0 and 10.00 as different; compare prices with
     * compareTo.
     */
    private BigDecimal marketPrice;
    private BigDecimal salePriceWithTax;
    private List<PriceListMpCombinePriceResponse.PriceMpCombineGroupOutVO> priceMpCombineGroupOutVOList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public List<PriceListMpCombinePriceResponse.PriceMpCombineGroupOutVO> getPriceMpCombineGroupOutVOList() {
        return priceMpCombineGroupOutVOList;
    }

    public void setPriceMpCombineGroupOutVOList(List<PriceListMpCombinePriceResponse.PriceMpCombineGroupOutVO> priceMpCombineGroupOutVOList) {
        this.priceMpCombineGroupOutVOList = priceMpCombineGroupOutVOList;
    }

    /**
     * Copies the same-named properties of the source into this object.
     */
    public PriceListMpCombinePriceResponse copyFrom(Object source) {
        // A null source is skipped, because Spring's copyProperties rejects null with
        // IllegalArgumentException; copyFrom(null) just returns this unchanged.
        if (source != null) {
            // Copies each readable source property whose name matches a writable property here and
            // whose type is assignable. Nulls are copied too and overwrite current values: for a
            // source with id 7 and marketPrice null, id becomes 7 and marketPrice becomes null.
            // Lists are copied by reference, not deep-copied.
            BeanUtils.copyProperties(source, this);
        }
        // Returning this allows chaining, as in new
        // PriceListMpCombinePriceResponse().copyFrom(dto).
        return this;
    }

    public static class PriceMpChargingGroupOutVO implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<PriceListMpCombinePriceResponse.PriceMpChargingOutVO> priceMpChargingOutVOList;

        public List<PriceListMpCombinePriceResponse.PriceMpChargingOutVO> getPriceMpChargingOutVOList() {
            return priceMpChargingOutVOList;
        }

        public void setPriceMpChargingOutVOList(List<PriceListMpCombinePriceResponse.PriceMpChargingOutVO> priceMpChargingOutVOList) {
            this.priceMpChargingOutVOList = priceMpChargingOutVOList;
        }
    }

    /**
     * Declares no properties, so the innermost level of the chain carries nothing beyond its place
     * in its list.
     */
    public static class PriceMpChargingOutVO implements Serializable {

        private static final long serialVersionUID = 1L;

    }

    public static class PriceMpCombineGroupOutVO implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<PriceListMpCombinePriceResponse.PriceMpCombineOutVO> priceMpCombineOutVOList;

        public List<PriceListMpCombinePriceResponse.PriceMpCombineOutVO> getPriceMpCombineOutVOList() {
            return priceMpCombineOutVOList;
        }

        public void setPriceMpCombineOutVOList(List<PriceListMpCombinePriceResponse.PriceMpCombineOutVO> priceMpCombineOutVOList) {
            this.priceMpCombineOutVOList = priceMpCombineOutVOList;
        }
    }

    public static class PriceMpCombineOutVO implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<PriceListMpCombinePriceResponse.PriceMpChargingGroupOutVO> priceMpChargingGroupOutVOList;

        public List<PriceListMpCombinePriceResponse.PriceMpChargingGroupOutVO> getPriceMpChargingGroupOutVOList() {
            return priceMpChargingGroupOutVOList;
        }

        public void setPriceMpChargingGroupOutVOList(List<PriceListMpCombinePriceResponse.PriceMpChargingGroupOutVO> priceMpChargingGroupOutVOList) {
            this.priceMpChargingGroupOutVOList = priceMpChargingGroupOutVOList;
        }
    }
}
