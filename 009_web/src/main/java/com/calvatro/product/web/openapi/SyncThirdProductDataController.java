/*
 * Takes a raw JSON request, loads the third-party product records it selects, and publishes them
 * to one message topic chosen by its type. Then it marks those records' ids as synced and returns
 * the records. A blank body stops the request before anything is loaded or sent.
 */
package com.calvatro.product.web.openapi;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.manage.SyncThirdProductService;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.mqdto.SyncProductDataMqDTO;
import com.calvatro.product.model.vo.mp.SyncThirdProductDTO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SyncThirdProductDataController  extends OpenApiController{
    private final Logger logger = LoggerFactory.getLogger(SyncThirdProductDataController.class);

    @Autowired
    private SyncThirdProductService syncProductService;

    @ApiOperation("第三方商品同步下发到门店通")
    @PostMapping(value = "/syncThirdProductSyncToMq")
    public BasicResult<List<SyncProductDataMqDTO>> syncThirdProductSyncToMq(HttpServletRequest request)throws Exception {
        // The body is read as a raw string and parsed by hand, so an empty or whitespace-only body
        // can return success with no data instead of failing binding.
        String reqData = HttpUtils.getBodyData(request);
        if (StringUtils.isBlank(reqData)) return BasicResult.success();
        SyncThirdProductDTO param = JSON.parseObject(reqData, SyncThirdProductDTO.class);
        // Records are loaded before the type is checked, so they are loaded even when the type
        // matches no topic.
        List<SyncProductDataMqDTO> dtos = syncProductService.getSyncThirdProduct(param);
        // Comparing from Integer.valueOf keeps a null type from throwing. Null, or any value
        // outside 1 to 5, sends nothing. For example, type 3 sends only to SYNC_PRICE.
        if (Integer.valueOf(1).equals(param.getType())) {
            syncProductService.SendMQ(dtos, MqProduceTopicEnum.ADD_MERCHANT_PRODUCT);
        }
        if (Integer.valueOf(2).equals(param.getType())) {
            syncProductService.SendMQ(dtos, MqProduceTopicEnum.ADD_STORE_PRODUCT);
        }
        if (Integer.valueOf(3).equals(param.getType())) {
            syncProductService.SendMQ(dtos, MqProduceTopicEnum.SYNC_PRICE);
        }
        if (Integer.valueOf(4).equals(param.getType())) {
            syncProductService.SendMQ(dtos, MqProduceTopicEnum.SYNC_STOCK);
        }
        if (Integer.valueOf(5).equals(param.getType())) {
            syncProductService.SendMQ(dtos, MqProduceTopicEnum.SYNC_ONSALE);
        }
        // The sync status update covers every loaded record for any non-blank request, whether or
        // not a topic was chosen above.
        List<Long> ids = dtos.stream().map(SyncProductDataMqDTO::getId).collect(Collectors.toList());
        syncProductService.updateThirdMpSyncStatus(ids);
        // The records just published are returned as the response data.
        return BasicResult.success(dtos);
    }

}
