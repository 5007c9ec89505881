package ody.soa.product.backend.request;

import java.io.Serializable;

public class StoreProductQueryCodeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private ResultSwitch resultSwitch;

    public ResultSwitch getResultSwitch() {
        return resultSwitch;
    }

    public void setResultSwitch(ResultSwitch resultSwitch) {
        this.resultSwitch = resultSwitch;
    }
}
