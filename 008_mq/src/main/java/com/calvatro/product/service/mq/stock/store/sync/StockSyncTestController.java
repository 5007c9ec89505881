/*
 * Exposes an HTTP POST entry that passes a tag and raw content straight into the single-message
 * sync path, without going through the message queue.
 */
package com.calvatro.product.service.mq.stock.store.sync;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("openApi/stock/test")
@RestController
public class StockSyncTestController {

    @Autowired
    private StoreStockSyncManage storeStockSyncManage;

    @PostMapping("consumer")
    public Object consumer(String tag,String content) {
        // Builds the same "TAGS" property map that queue messages carry, so the manager routes
        // this call the way it routes a consumed message.
        Map<String, String> properties = new HashMap<>();
        properties.put("TAGS",tag);
        return storeStockSyncManage.consumer(properties, content);
    }
}
