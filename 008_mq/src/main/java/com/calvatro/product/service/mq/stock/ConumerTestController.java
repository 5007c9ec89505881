/*
 * HTTP POST endpoints under /test/consumer that pass a tag and raw content straight to the OMS and
 * store stock manage consumer methods, without going through the queue. The tag is wrapped in a
 * property map under "TAGS". Each endpoint returns true whenever the call completes; exceptions
 * are not caught and reach the HTTP caller.
 */
package com.calvatro.product.service.mq.stock;

import com.calvatro.product.business.manage.stock.oms.OmsToStockOperateManage;
import com.calvatro.product.service.mq.stock.store.sync.StoreStockSyncManage;

import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/test/consumer")
@RestController
public class ConumerTestController {

    @Autowired
    private OmsToStockOperateManage omsToStockOperateManage;
    @Autowired
    private StoreStockSyncManage storeStockSyncManage;


    /**
     * Passes null as the first argument; only the properties and content come from the request.
     */
    @PostMapping("/oms")
    public Boolean testOmsConsumer(@RequestParam String tag,@RequestParam String content){
        HashMap<String,String> properties=new HashMap<>();
        properties.put("TAGS",tag);
        omsToStockOperateManage.consumer(null, properties, content);
        return true;
    }
    /**
     * Unlike the OMS endpoint, this manage method takes only the properties and the content.
     */
    @PostMapping("/store")
    public Boolean testStoreConsumer(@RequestParam String tag,@RequestParam String content){
        HashMap<String,String> properties=new HashMap<>();
        properties.put("TAGS",tag);
        storeStockSyncManage.consumer( properties, content);
        return true;
    }



}
