package ody.soa.product.backend.response;

import java.io.Serializable;

public class ModifyPriceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

}
