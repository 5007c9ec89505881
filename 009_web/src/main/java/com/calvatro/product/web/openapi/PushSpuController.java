/*
 * Publishes SPU data to the SPU sync message topic on demand. pushSpu loads the SPUs that match
 * the given codes, runs dictionary-detail assembly on each with the cached dictionary map, logs
 * their ids, and sends the whole list as one message. A null or empty code list skips all of this
 * and reports success.
 */
package com.calvatro.product.web.openapi;

import com.calvatro.product.business.dao.mp.SpuSpecsMapper;
import com.calvatro.product.business.manage.mp.SkuDictDetailService;
import com.calvatro.product.business.mqsync.ProductStandardConvert;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.mqdto.SpuMqDTO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class PushSpuController extends OpenApiController {

    @Resource
    private SpuSpecsMapper mapper;
    @Resource
    private SkuDictDetailService skuDictDetailService;

    @RequestMapping("pushSpu")
    @ApiOperation("后台计量同步接口")
    public BasicResult pushSpu(@RequestBody List<String> codeList) {
        if (CollectionUtils.isNotEmpty(codeList)) {
            // The dictionary map is loaded once per request and shared by every SPU's assembly
            // step.
            Map<Integer, Map<String, String>> dict = skuDictDetailService.getDictDetailWithCache();
            List<SpuMqDTO> spus = mapper.listSpuByCode(codeList);
            // sb is used only for the log line and builds ids as a comma-prefixed run; ids 7 and 9
            // give ",7,9".
            StringBuilder sb = new StringBuilder();
            spus.forEach(spuMqDTO -> {
                sb.append(",").append(spuMqDTO.getId());
                ProductStandardConvert.spuDictDetailAssembly(spuMqDTO, dict);
            });
            logger.info("查询出来的spu的id{}", sb);
            // A send failure is logged and answered as a failure.
            try {
                ProduceUtil.sendMq(MqProduceTopicEnum.SPU_SYNC_MQ, spus);
            } catch (Exception e) {
                logger.error("推送数据失败", e);
                return BasicResult.failWith("-1", "推送数据失败", null);
            }
        }
        return BasicResult.success();
    }
}
