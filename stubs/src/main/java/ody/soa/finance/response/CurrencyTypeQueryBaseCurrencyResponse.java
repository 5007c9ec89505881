// Stand-in for CurrencyTypeQueryBaseCurrencyResponse, a client class of the finance system.
package ody.soa.finance.response;

public class CurrencyTypeQueryBaseCurrencyResponse {

    private String currencyCode;
    private String currencyName;
    private String currencySymbol;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
