/*
 * Serves a back-office lookup of one dictionary's entries. The dictionary list (id, name and
 * description of rows with isDeleted 0) is read from Redis under a fixed key, or loaded from the
 * service and written back when the cache is missing or empty. The requested dictionary is matched
 * by exact name. Its non-deleted detail rows are then queried, optionally narrowed to one value,
 * and returned as a value-to-label map.
 */
package com.calvatro.product.web.action.mp.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.utils.numeric.LongUtil;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.manage.mp.SkuDictDetailService;
import com.calvatro.product.business.manage.mp.SkuDictService;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.vo.mp.SkuDictQueryVO;
import com.calvatro.product.model.vo.mp.SkuDictVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "后台品牌管理相关接口")
@RestController
@RequestMapping(value = "/back/mp/dict")
public class MpDictAndDictDetailAction {
    @Resource
    private SkuDictService skuDictService;
    @Resource
    private SkuDictDetailService skuDictDetailService;
    @Resource
    private RedisCacheProxy interceptorRedisProxy;
    private final Logger logger = LoggerFactory.getLogger(MpDictAndDictDetailAction.class);

    @ApiOperation("后台查询接口")
    @PostMapping(value = "/queryProductDict")
    public BasicResult queryProductDict(@RequestBody SkuDictQueryVO skuDictQueryVO) {
        // Every call uses this one cache key, so the cached entry holds all dictionaries, not just
        // the requested one.
        String key = "productdict";
        List<SkuDictDetailPO> skuDictDetailPOS = new ArrayList<>();
        List<SkuDictVO> existingSkus = new ArrayList<>();//所有字典的缓存
        // A null body or a blank dictName ends here with an empty list, before Redis is touched.
        if (Objects.isNull(skuDictQueryVO) || StringUtil.isBlank(skuDictQueryVO.getDictName())) {
            return BasicResult.success(skuDictDetailPOS);
        }
        //借助缓存获取全部字典，缓存为空时查库并回写
        Object skuDict = interceptorRedisProxy.get(key);
        existingSkus= JSONArray.parseArray((String)skuDict,SkuDictVO.class);
        // skuDict is tested first, so size() runs only when a cached string existed; a cached
        // empty array also triggers the reload. The TTL passed on the write is 60*60*2 = 7200.
        if (Objects.isNull(skuDict) || existingSkus.size()==0){
            existingSkus=skuDictService.list(new QueryParam().selects("id","name","description").eq("isDeleted",0));
            boolean flag = interceptorRedisProxy.putWithSecond(key ,  JSON.toJSONString(existingSkus), 60*60*2L);
            logger.info("放置到缓存的状态{}",flag);
        }
        // Matching is exact and case-sensitive. If names repeat, the first dictionary in list
        // order wins, and no match returns an empty list.
        SkuDictVO vo = existingSkus.stream().filter(x -> x.getName().equals(skuDictQueryVO.getDictName())).findFirst().orElse(null);
        if (null == vo) {
            return BasicResult.success(skuDictDetailPOS);
        }
        if (!LongUtil.isBlank(vo.getId())) {
            skuDictDetailPOS = skuDictDetailService.listPO(
                    new QueryParam().selects("id", "lable", "value").eq("dict_id", vo.getId()).eq("is_deleted", 0));
        }
        // When dictValue is set, this query replaces the one above, so the result holds only rows
        // with that value; otherwise every non-deleted row of the dictionary stays.
        if (!LongUtil.isBlank(vo.getId()) && !StringUtil.isBlank(skuDictQueryVO.getDictValue())) {
            skuDictDetailPOS = skuDictDetailService.listPO(
                    new QueryParam().selects("id", "lable", "value").eq("dict_id", vo.getId()).eq("value", skuDictQueryVO.getDictValue()).eq("is_deleted", 0));
        }
        // For a duplicate value the later row's label is kept: rows (value 1, label A) then (value
        // 1, label B) give {1=B}.
        Map<String, String> map = skuDictDetailPOS.stream().collect(Collectors.toMap(SkuDictDetailPO::getValue, SkuDictDetailPO::getLable, (v1, v2) -> v2));
        return BasicResult.success(map);
    }
}
