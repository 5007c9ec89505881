package com.calvatro.product.model.vo.stock.assign.fixed;

import java.io.Serializable;

public class ChannelStockAssignTaskFreezeOrderVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
