// Stand-in for QuerySoItemStockFreezeResponse, a client class of the order system.
package ody.soa.oms.response;

import java.math.BigDecimal;
import java.util.List;

public class QuerySoItemStockFreezeResponse {

    private List<SoItemStockFreezeStatus> resultList;

    public List<SoItemStockFreezeStatus> getResultList() {
        return resultList;
    }

    public void setResultList(List<SoItemStockFreezeStatus> resultList) {
        this.resultList = resultList;
    }

    public static class SoItemStockFreezeStatus {

        private Long soItemId;
        private Integer status;
        private BigDecimal frozenVirtalStockNum;

        public Long getSoItemId() {
            return soItemId;
        }

        public void setSoItemId(Long soItemId) {
            this.soItemId = soItemId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public BigDecimal getFrozenVirtalStockNum() {
            return frozenVirtalStockNum;
        }

        public void setFrozenVirtalStockNum(BigDecimal frozenVirtalStockNum) {
            this.frozenVirtalStockNum = frozenVirtalStockNum;
        }
    }
}
