package com.calvatro.product.model.vo.price;

import java.io.Serializable;

public class MerchantPriceMonitorAbnormalVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
