/*
 * Publishes every SPU to a message queue in pages of GROUP_SIZE. spuSyncNotify loads the
 * dictionary once and then asks the mapper for successive groups. It replaces dictionary keys in
 * each SPU through ProductStandardConvert and sends each whole group as one message. getMapper
 * supplies the same mapper to the inherited OdyEntityService.
 */
package com.calvatro.product.business.openapi.impl;

import com.calvatro.product.business.dao.mp.SpuSpecsMapper;
import com.calvatro.product.business.manage.mp.SkuDictDetailService;
import com.calvatro.product.business.mqsync.ProductStandardConvert;
import com.calvatro.product.business.openapi.SpuSpecsService;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.mqdto.SpuMqDTO;
import com.calvatro.product.model.po.product.SpuSpecsPO;
import com.calvatro.product.model.vo.mp.SpuSpecsVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SpuSpecsServiceImpl extends OdyEntityService<SpuSpecsPO, SpuSpecsVO, PageQueryArgs, QueryArgs, SpuSpecsMapper> implements SpuSpecsService {

    private final Logger logger = LoggerFactory.getLogger(SpuSpecsServiceImpl.class);
    @Resource
    private SpuSpecsMapper mapper;
    @Resource
    private SkuDictDetailService skuDictDetailService;

    /**
     * Maximum number of SPUs fetched and sent per message.
     */
    private static final Integer GROUP_SIZE = 500;

    @Override
    public void spuSyncNotify() {
        Integer groupIndex = 0;
        Integer count = 0;
        int sum = 0;
        // Loaded once before the loop, so all pages use the same dictionary snapshot.
        Map<Integer, Map<String, String>> dict = skuDictDetailService.getDictDetailWithCache();

        do {
            List<SpuMqDTO> spus = mapper.getGroupSpus(groupIndex, GROUP_SIZE);
            if (CollectionUtils.isNotEmpty(spus)) {
                StringBuilder sb = new StringBuilder();
                spus.forEach(spuMqDTO -> {
                    // The logged id string starts with a comma, e.g. ",11,12".
                    sb.append(",").append(spuMqDTO.getId());
                    //字典key替换的组装
                    ProductStandardConvert.spuDictDetailAssembly(spuMqDTO, dict);
                });
                logger.info("查询出来的spu的id{}", sb);
                //自增 进行分批发送mq数据
                try {
                    // A failed send is only logged; the loop still moves on to the next group, and
                    // the failed group is not resent.
                    ProduceUtil.sendMq(MqProduceTopicEnum.SPU_SYNC_MQ, spus);
                } catch (Exception e) {
                    logger.error("推送数据失败", e);
                }
            }
            // The loop stops at the first empty group; e.g. 1200 SPUs give groups 0, 1 and 2 of
            // 500, 500 and 200, then group 3 returns 0, ending with sum 1200.
            count = spus.size();
            groupIndex++;
            sum += count;
            logger.info("现在的总数据量为{}", sum);
        } while (count > 0);
    }

    @Override
    protected SpuSpecsMapper getMapper() {
        return this.mapper;
    }
}
