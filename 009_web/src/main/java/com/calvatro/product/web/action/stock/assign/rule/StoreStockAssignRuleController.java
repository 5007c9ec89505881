/*
 * REST endpoints for per-store stock assignment rules, grouped by store id plus a ship code
 * (thirdProductCode), with each row tying one product to an assign value. Add and update load the
 * products through ProductMapper and check each row against its product: merchant, channel, store
 * and third merchant product code must all match. Both also forbid repeated product ids and an
 * assign total above 100, and allow one ship code per batch; add further allows only one store.
 * Add refuses a store and code pair that already has rules, while update passes the existing rules
 * to save. Reads enrich rows from storeInfoReadService, and a product picker page requires a store
 * id.
 */
package com.calvatro.product.web.action.stock.assign.rule;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.stock.StoreStockAssignRuleService;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.ValidGroup;
import com.calvatro.product.model.common.ValidList;
import com.calvatro.product.model.dto.stock.assign.fixed.StoreProductInfoQueryDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.StoreStockAssignRuleDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.StoreStoreStockAssignRuleQueryDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.assign.fixed.StoreStockAssignRulePO;
import com.calvatro.product.model.vo.stock.assign.fixed.StoreProductQueryVO;
import com.calvatro.product.model.vo.stock.assign.fixed.StoreStockAssignRuleVO;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import io.swagger.annotations.Api;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "店铺库存分配规则", tags = "店铺库存分配规则")
@RequestMapping("store/stock/assign/rule")
@Validated
@RestController
public class StoreStockAssignRuleController {

    @Autowired
    private StoreStockAssignRuleService storeStockAssignRuleService;
    @Autowired
    private StoreInfoReadService storeInfoReadService;
    /**
     * This mapper is queried directly to check that each product row exists and belongs to the
     * stated merchant, channel, store and code.
     */
    @Autowired
    private ProductMapper productMapper;

    /**
     * 分页查询店铺库存分配规则
     *
     * @param param
     * @return
     */
    @PostMapping("page")
    public PageResult<StoreStockAssignRuleVO> storePage(@RequestBody StoreStoreStockAssignRuleQueryDTO param) {
        PageVO<StoreStockAssignRuleVO> page = storeStockAssignRuleService.page(param);

        // Distinct non-null store ids on the page are resolved in one lookup. Merchant, channel
        // and store names all come from that lookup.
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(page.getList().stream().map(StoreStockAssignRuleVO::getStoreId).filter(Objects::nonNull).collect(Collectors.toSet()));
        for (StoreStockAssignRuleVO rule : page.getList()) {
            // Rows whose store is not returned keep whatever names the service filled in.
            if(storeMap.containsKey(rule.getStoreId())){
                StoreQueryStoreBasicInfoPageResponse store = storeMap.get(rule.getStoreId());
                rule.setMerchantName(store.getMerchantName());
                rule.setChannelName(store.getChannelName());
                rule.setStoreName(store.getStoreName());
                rule.setStoreCode(store.getStoreCode());
            }
        }

        return PageResult.ok(page);
    }

    /**
     * 新增店铺库存分配规则
     *
     * @param param
     * @return com.calvatro.product.model.common.BasicResult<java.lang.String>
     */
    @PostMapping("add")
    public BasicResult<String> add(@Validated(ValidGroup.Add.class) @RequestBody ValidList<StoreStockAssignRuleDTO> param) {
        Set<Long> productIdSet = param.stream().map(StoreStockAssignRuleDTO::getProductId).collect(Collectors.toSet());
        Set<String> thirdProductSet = param.stream().map(StoreStockAssignRuleDTO::getThirdProductCode).collect(Collectors.toSet());
        Set<Long> storeIdSet = param.stream().map(StoreStockAssignRuleDTO::getStoreId).collect(Collectors.toSet());
        // A batch whose ship codes are A, A and B gives a set of 2 and is rejected. A null code
        // counts as one distinct value, so a mix of null and A is also refused. These two checks
        // make every row share one store and one code.
        if (CollectionUtil.size(thirdProductSet)>1 || CollectionUtil.size(storeIdSet)>1) {
            return BasicResult.failWith("-1", "只能保存同一店铺同一个发货码对应的店铺商品！", null);
        }
        // 1.店铺商品不能重复
        if (CollectionUtil.size(storeIdSet)>1) {
            return BasicResult.failWith("-1", "", null);
        }
        // The same product id twice makes the list longer than the id set, for example 3 rows
        // against 2 ids.
        if (CollectionUtil.size(param) > CollectionUtil.size(productIdSet)) {
            return BasicResult.failWith("-1", "店铺商品不能重复！", null);
        }
        // 2.校验商家、渠道、店铺、店铺商品合法性
        List<ProductPO> productList = productMapper.list(new Q().in("id", productIdSet));
        // An empty result means none of the requested ids exist. If only some are found, the
        // missing ones are caught in the loop below.
        if(CollUtil.isEmpty(productList)) {
            return BasicResult.failWith("-1", "店铺商品不存在", null);
        }
        Map<Long, ProductPO> productMap = productList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
        BigDecimal assignRatio = BigDecimal.ZERO;
        for (StoreStockAssignRuleDTO rule : param) {
            if (!productMap.containsKey(rule.getProductId())) {
                return BasicResult.failWith("-1", "店铺商品不存在", null);
            }
            ProductPO product = productMap.get(rule.getProductId());
            // The product's thirdMerchantProductCode must equal the row's thirdProductCode. All
            // four comparisons are null-safe, so null against a value is a mismatch and two nulls
            // count as equal.
            if (ObjectUtil.notEqual(product.getMerchantId(), rule.getMerchantId())
                    || ObjectUtil.notEqual(product.getChannelCode(), rule.getChannelCode())
                    || ObjectUtil.notEqual(product.getStoreId(), rule.getStoreId())
                    || ObjectUtil.notEqual(product.getThirdMerchantProductCode(), rule.getThirdProductCode())) {
                return BasicResult.failWith("-1", "商家、渠道、店铺、店铺商品不匹配", null);
            }
            // 3.分配比例总和最大100%
            assignRatio = assignRatio.add(rule.getAssignValue());
        }
        // A total strictly above 100 is rejected, and compareTo treats 100.00 as equal to 100.
        if (assignRatio.compareTo(BigDecimal.valueOf(100L)) > 0) {
            return BasicResult.failWith("-1", "分配比例不能超过100%！", null);
        }

        // 4.同一店铺同一发货码仅支持配置一个规则
        Long storeId = param.get(0).getStoreId();
        String thirdProductCode = param.get(0).getThirdProductCode();
        // Because the checks above force a single store and a single code, the first row stands
        // for the whole batch in this lookup.
        List<StoreStockAssignRulePO> list = storeStockAssignRuleService.list(new Q().eq("storeId", storeId).eq("thirdProductCode", thirdProductCode));
        // Any existing rule blocks add, so the list reaching save below is always empty.
        if (CollectionUtil.isNotEmpty(list)) {
            return BasicResult.failWith("-1", "该发货码已经新增过配置", null);
        }

        // 5.保存
        storeStockAssignRuleService.save(param, list);
        return BasicResult.success();
    }

    /**
     * 修改店铺库存分配规则
     * @param param
     * @return com.calvatro.product.model.common.BasicResult<java.lang.String>
     */
    @PostMapping("update")
    public BasicResult<String> update(@Validated(ValidGroup.Edit.class) @RequestBody ValidList<StoreStockAssignRuleDTO> param) {
        Set<Long> productIdSet = param.stream().map(StoreStockAssignRuleDTO::getProductId).collect(Collectors.toSet());
        Set<String> thirdProductSet = param.stream().map(StoreStockAssignRuleDTO::getThirdProductCode).collect(Collectors.toSet());
        // Update checks only that the ship code is unique. It does not test the store id set as
        // add does.
        if (CollectionUtil.size(thirdProductSet)>1) {
            return BasicResult.failWith("-1", "同一批次只能保存一个发货码对应的店铺商品！", null);
        }
        // 1.店铺商品不能重复
        if (CollectionUtil.size(param) > CollectionUtil.size(productIdSet)) {
            return BasicResult.failWith("-1", "店铺商品不能重复！", null);
        }
        // 2.校验商家、渠道、店铺、店铺商品合法性
        List<ProductPO> productList = productMapper.list(new Q().in("id", productIdSet));
        // There is no empty check here: if no product is found, the map is empty and the first row
        // fails at the containsKey test with the same message.
        Map<Long, ProductPO> productMap = productList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
        BigDecimal assignRatio = BigDecimal.ZERO;
        for (StoreStockAssignRuleDTO rule : param) {
            if (!productMap.containsKey(rule.getProductId())) {
                return BasicResult.failWith("-1", "店铺商品不存在", null);
            }
            ProductPO product = productMap.get(rule.getProductId());
            if (ObjectUtil.notEqual(product.getMerchantId(), rule.getMerchantId()) || ObjectUtil.notEqual(product.getChannelCode(), rule.getChannelCode())
                    || ObjectUtil.notEqual(product.getStoreId(), rule.getStoreId())  || ObjectUtil.notEqual(product.getThirdMerchantProductCode(), rule.getThirdProductCode())) {
                return BasicResult.failWith("-1", "商家、渠道、店铺、店铺商品不匹配", null);
            }
            // 3.分配比例总和最大100%
            assignRatio = assignRatio.add(rule.getAssignValue());
        }
        if (assignRatio.compareTo(BigDecimal.valueOf(100L)) > 0) {
            return BasicResult.failWith("-1", "分配比例不能超过100%！", null);
        }

        // 4.查询该店铺发货码已有的规则
        Long storeId = param.get(0).getStoreId();
        String thirdProductCode = param.get(0).getThirdProductCode();
        // The current rules for the first row's store and ship code are loaded and passed to save
        // with the new batch.
        List<StoreStockAssignRulePO> list = storeStockAssignRuleService.list(new Q().eq("storeId", storeId).eq("thirdProductCode", thirdProductCode));
        // 5.保存
        storeStockAssignRuleService.save(param, list);
        return BasicResult.success();
    }

    /**
     * 根据店铺ID获取店铺库存分配规则
     *
     * @param storeId
     * @return
     */
    @PostMapping("get")
    public BasicResult<List<StoreStockAssignRuleVO>> get(@RequestParam("storeId") Long storeId, @RequestParam("thirdProductCode") String thirdProductCode) {
        // 1.查询店铺发货码对应的规则配置
        List<StoreStockAssignRuleVO> list = storeStockAssignRuleService.list(storeId, thirdProductCode);

        // 2.补齐商家渠道名称、店铺名称
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(list.stream().map(StoreStockAssignRuleVO::getStoreId).filter(Objects::nonNull).collect(Collectors.toSet()));
        List<StoreStockAssignRuleVO> resultList = new ArrayList<>();
        // The VOs from the service are edited in place, and that same list is what the method
        // returns.
        for (StoreStockAssignRuleVO rule : list) {
            if(storeMap.containsKey(rule.getStoreId())){
                StoreQueryStoreBasicInfoPageResponse store = storeMap.get(rule.getStoreId());
                rule.setMerchantName(store.getMerchantName());
                rule.setChannelName(store.getChannelName());
                rule.setStoreName(store.getStoreName());
                // Only for rows whose store is found, null ship code, third SKU id and Chinese
                // name become empty strings.
                rule.setThirdProductCode(ObjectUtil.defaultIfNull(rule.getThirdProductCode(), ""));
                rule.setThirdSkuId(ObjectUtil.defaultIfNull(rule.getThirdSkuId(), ""));
                rule.setChineseName(ObjectUtil.defaultIfNull(rule.getChineseName(), ""));
            }
        }
        return BasicResult.success(list);
    }


    /**
     * 根据店铺ID获取同一个发货码下的要货商品分页数据
     *
     * @param param
     * @return
     */
    @PostMapping("select/product/page")
    public PageResult<StoreProductQueryVO> selectProductPage(@RequestBody StoreProductInfoQueryDTO param) {
        // A null store id is answered at once with a "-1" result, and the service is not called.
        if(ObjectUtil.isNull(param.getStoreId())){
            return new PageResult<>("-1", "店铺ID不能为空", null);
        }

        PageVO<StoreProductQueryVO> result = storeStockAssignRuleService.selectProductPage(param);
        return PageResult.ok(result);
    }
}
