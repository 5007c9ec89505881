/*
 * Gives four POST endpoints under /kafka that start messaging and search-sync work on demand. Two
 * of them forward a posted KafkaMqDTO to ProducerKafkaMq. The other two take no body and call
 * ProductEsTempService. Every endpoint wraps its single call in the same try/catch, so a caller
 * only sees a success or failure result with a fixed message and never the exception detail.
 */
package com.calvatro.product.web.action.common;

import com.calvatro.product.business.common.mp.ProducerKafkaMq;
import com.calvatro.product.business.manage.mp.ProductEsTempService;
import com.calvatro.product.model.common.KafkaMqDTO;
import com.calvatro.product.model.common.BasicResult;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/kafka")
public class KafkaMqAction {

    /**
     * Producer used by the two endpoints that take a KafkaMqDTO body.
     */
    @Autowired
    private ProducerKafkaMq producerKafkaMq;

    /**
     * The same service type that ProductEsTempAction uses for its CRUD endpoints.
     */
    @Resource
    private ProductEsTempService productEsTempService;

    @PostMapping(value = "/sendKafkaMqProduct")
    public Object sendKafkaMqProduct(@RequestBody KafkaMqDTO kafkaMqDTO){
        // Catches Exception but not Error, so an Error still reaches Spring's own handling instead
        // of becoming a failure result.
        try {
            producerKafkaMq.sendKafkaMqProduct(kafkaMqDTO);
            return BasicResult.success("发送成功");
        } catch (Exception e) {
            return BasicResult.failWith("发送失败");
        }
    }

    @PostMapping(value = "/sendKafkaMqProductRec")
    public Object sendKafkaMqProductRec(@RequestBody KafkaMqDTO kafkaMqDTO){
        // The same wrapping as sendKafkaMqProduct, but it calls the producer's separate Rec send
        // method with the posted DTO.
        try {
            producerKafkaMq.sendKafkaMqProductRec(kafkaMqDTO);
            return BasicResult.success("发送成功");
        } catch (Exception e) {
            return BasicResult.failWith("发送失败");
        }
    }

    @PostMapping(value = "/productUpdateNotifyES")
    public Object productUpdateNotifyES(){
        // This endpoint takes no parameters, so what is pushed is decided entirely inside the
        // service call.
        try {
            productEsTempService.productUpdateNotifyES();
            return BasicResult.success("发送成功");
        } catch (Exception e) {
            return BasicResult.failWith("发送失败");
        }
    }

    @PostMapping(value = "/productUpdateSave")
    public Object productUpdateSave(){
        // The 发送 texts are reused here as well, even though this endpoint calls a save method
        // rather than a send.
        try {
            productEsTempService.productUpdateSave();
            return BasicResult.success("发送成功");
        } catch (Exception e) {
            return BasicResult.failWith("发送失败");
        }
    }

}
