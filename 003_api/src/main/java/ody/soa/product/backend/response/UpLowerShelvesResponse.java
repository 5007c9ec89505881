package ody.soa.product.backend.response;

import java.io.Serializable;

public class UpLowerShelvesResponse implements Serializable {

    private static final long serialVersionUID = 1L;

}
