/*
 * Maintains combine groups and their sub-product rows for a combined product. The work covers
 * writing them on creation, diffing them on edit, copying them to a new product, and listing them
 * with stock and third-party SKU data. Each write path follows the same steps: sort the incoming
 * rows into add, modify and delete lists, batch-insert groups before their items so generated
 * group ids can be copied into the items, then soft-delete by setting isDeleted. After an edit,
 * the code writes operation logs, sends sync and stock-change events, and re-dispatches newly
 * added sub products. A bundle's own virtual stock can also be recomputed as the smallest per-unit
 * stock among its sub products.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MpCombineGroupMapper;
import com.calvatro.product.business.dao.mp.MpCombineMapper;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.MpPlatformDispatchLogMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeMerchantProductMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.manage.ThirdMpSyncManage;
import com.calvatro.product.business.manage.mp.CombineProductThirdSkuManage;
import com.calvatro.product.business.manage.mp.MpCombineGroupManage;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.mp.MpCombineDTO;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.dto.mp.OptLogCombineDTO;
import com.calvatro.product.model.dto.mp.OptLogCombineSubDTO;
import com.calvatro.product.model.dto.mp.ProductCombineDTO;
import com.calvatro.product.model.dto.mp.ProductCombineGroupDTO;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.mp.soa.CombineProductEditDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.enums.common.OptDescTemplateEnum;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.ThirdSkuChannelCodeEnum;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.ProductCombine;
import com.calvatro.product.model.po.mp.ProductCombineGroupPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.mp.base.ThirdSkuPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.mp.CombineProductThirdSkuVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupMedicalTypeVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupVO;
import com.calvatro.product.model.vo.mp.MpCombineVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.base.AbstractService;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.ListUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import com.alibaba.fastjson.JSON;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import org.springframework.scheduling.annotation.Async;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.mp.common.IProductClone;

/**
 * Spring bean built on AbstractService, with getMapper supplying the combine-group mapper to the
 * base class; clone below serves the IProductClone contract.
 */
@Service
public class MpCombineGroupManageImpl extends AbstractService<Long, MpCombineGroupPO, MpCombineGroupVO, PageQueryArgs, QueryArgs, MpCombineGroupMapper> implements MpCombineGroupManage, IProductClone {

    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    @Autowired
    private MpCombineGroupMapper mpCombineGroupMapper;
    @Autowired
    private MpCombineMapper mpCombineMapper;
    @Autowired
    private ProductCombineGroupMapper productCombineGroupMapper;
    @Autowired
    private ProductCombineMapper productCombineMapper;
    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private ProductInfoMapper productInfoMapper;

    @Autowired
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ApplicationEventPublisher publisher;

    @Resource
    private MpPlatformDispatchLogMapper mpPlatformDispatchLogMapper;

    @Resource
    private MpMerchantDispatchLogMapper mpMerchantDispatchLogMapper;

    /**
     * Injected as a lazy proxy, so the dispatch bean is only resolved when dispatchCompensation
     * first calls it.
     */
    @Resource
    @Lazy
    private MpDispatchManage mpDispatchManage;
    @Resource
    private CombineProductThirdSkuManage combineProductThirdSkuManage;
    @Autowired
    private ThirdMpSyncManage thirdMpSyncManage;
    @Resource
    private ThirdSkuMapper thirdSkuMapper;
    @Autowired
    private CategoryMapper categoryMapper;
    @Autowired
    private CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;
    @Resource
    private CategoryTreeNodeMerchantProductMapper categoryTreeNodeMerchantProductMapper;
    @Resource
    private OptLogManage optLogManage;
    @Autowired
    private OuserRpcService ouserRpcService;

    /**
     * Hands the base class the mapper it uses for its generic CRUD methods.
     */
    @Override
    protected MpCombineGroupMapper getMapper() {
        return mpCombineGroupMapper;
    }

    /**
     * Inserts every group from the product DTO plus their sub-product rows, stamping each group
     * with the product's merchant id and id; a null group list returns at once, and an empty one
     * inserts nothing.
     */
    @Override
    public void add(ProductDTO product) {
        List<MpCombineGroupDTO> groupList = product.getCombineGroupList();
        if (groupList == null) {
            return;
        }

        List<MpCombineGroupPO> groups = Lists.newArrayList();
        List<MpCombinePO> combines = Lists.newArrayList();
        int groupIdx = 0;
        // Remembers which group each combine row came from, by its position in groups, because the
        // group ids do not exist until the batch insert runs.
        Map<MpCombinePO, Integer> mapping = Maps.newHashMap();

        for (MpCombineGroupDTO groupDTO : groupList) {
            groupDTO.setMerchantId(product.getMerchantId());
            groupDTO.setMerchantProductId(product.getId());
            MpCombineGroupPO group = BeanUtils.copyProperties(groupDTO, MpCombineGroupPO.class);
            groups.add(group);

            List<MpCombineDTO> products = groupDTO.getProducts();
            for (MpCombineDTO dto : products) {
                MpCombinePO combine = BeanUtils.copyProperties(dto, MpCombinePO.class);
                combines.add(combine);
                mapping.put(combine, groupIdx);
            }
            ++groupIdx;
        }

        if (groups.size() > 0) {
            // Groups are inserted first; the loop below relies on this insert writing generated
            // ids back into the group objects.
            mpCombineGroupMapper.batchAddByJdbc(new BatchInsertParam<>(groups));
            // Resolves each row's group through its index, e.g. a row mapped to 1 gets the id
            // generated for the second group.
            for (MpCombinePO combine : combines) {
                Integer gi = mapping.get(combine);
                combine.setCombineGroupId(groups.get(gi).getId());
            }
            mpCombineMapper.batchAddByJdbc(new BatchInsertParam<>(combines));
        }
    }

    /**
     * Applies an edited group list to a product's existing combine data by classifying groups and
     * items into add, modify and delete sets, then writing them in a fixed order.
     */
    @Override
    public void update(ProductDTO product) {
        List<MpCombineGroupDTO> groupList = product.getCombineGroupList();
        if (groupList == null) {
            return;
        }

        // 看下组合品加的时候是否有有效组合品
        List<Long> mpGroupIds = productCombineGroupMapper.listForLong(new Q("id").eq("productId", product.getId()));
        if (CollectionUtils.isEmpty(mpGroupIds)) {
            return;
        }


        Map<Long, List<Long>> oldGroupMap = new HashMap<>();
        // 子品零售价
        Map<Long, BigDecimal> subPriceMap = new HashMap<>();
        List<ProductCombineGroupPO> preAddGroups = Lists.newArrayList();
        List<ProductCombineGroupPO> preModGroups = Lists.newArrayList();
        List<ProductCombine> preAddCombines = Lists.newArrayList();
        List<ProductCombine> preModCombines = Lists.newArrayList();
        Map<ProductCombine, Integer> preAddCombineMapping = Maps.newHashMap();

        List<ProductCombineGroupDTO> combineGroupDTOS = mpCombineGroupMapper.listMpCombineGroupDtoByStoreMpIds(Arrays.asList(product.getId()));
        combineGroupDTOS.forEach(x -> {
            EQ e = new EQ(ProductCombineDTO.class,"mc").selects("id","combineGroupId","subProductId","subNum","subAddPrice","subAddPrice","setMaster", "orderNum");
            EQ p = new EQ(ProductPO.class,"p").selects("refId", "warehouseType", "code", "thirdMerchantProductCode");
            EQ pi = new EQ(ProductInfoPO.class,"pi").selects("chineseName", "medicalProductType", "type", "spuId");
            EQ mpp = new EQ(MerchantProductPricePO.class, "mpp").selects("salePriceWithTax");
            e.leftJoin(p).on("subProductId","id");
            e.leftJoin(p,pi).on("refId","id");
            e.leftJoin(p,mpp).on("id","merchantProductId");
            List<ProductCombineDTO> list = productCombineMapper.listForEntity(e.eq("combineGroupId",x.getId()).eq("p.store_id",product.getStoreId()));
            if (CollectionUtils.isNotEmpty(list)) {
                List<Long> combineIds = list.stream().map(ProductCombineDTO::getSubProductId).collect(Collectors.toList());
                oldGroupMap.put(x.getId(), combineIds);
            }
        });

        groupList.stream().forEach(x->{
            Long groupId = x.getId();
            List<Long> subMpIds = oldGroupMap.getOrDefault(groupId, Lists.newArrayList());
            List<MpCombineDTO> addMpList = x.getProducts().stream().filter(o -> !subMpIds.contains(o.getSubMpId())).collect(Collectors.toList());
            List<ProductCombine> copyAddMpList = BeanUtils.copyList(addMpList, ProductCombine.class);

            List<MpCombineDTO> updateMpList = x.getProducts().stream().filter(o -> subMpIds.contains(o.getSubMpId())).collect(Collectors.toList());


        });

        Map<Long, List<Long>> groupCombineIdMapping = Maps.newHashMap();
        List<Long> groupIds = Lists.newArrayList();
        List<Long> subMpIds = Lists.newArrayList();
        // groupIdx only advances for new groups, so each stored index matches a position in
        // preAddGroups and not in groupList.
        int groupIdx = 0;

        // 分类
        for (MpCombineGroupDTO groupDTO : groupList) {
            Long groupId = groupDTO.getId();
            ProductCombineGroupPO group = BeanUtils.copyProperties(groupDTO, ProductCombineGroupPO.class);
            // A group with no id is new; all of its products become new rows and are later linked
            // to that group's generated id through preAddCombineMapping.
            if (groupId == null) {
                group.setMerchantId(product.getMerchantId());
                group.setProductId(product.getId());
                preAddGroups.add(group);
                for (MpCombineDTO combineDTO : groupDTO.getProducts()) {
                    ProductCombine combine = BeanUtils.copyProperties(combineDTO, ProductCombine.class);
                    preAddCombines.add(combine);
                    preAddCombineMapping.put(combine, groupIdx);
                    subMpIds.add(combineDTO.getSubMpId());
                }
                ++groupIdx;
            } else {
                // An existing group is kept and updated by id; its item ids collected below define
                // which of its current rows survive.
                groupIds.add(groupId);
                List<Long> oldCombineIds = Lists.newArrayList();
                for (MpCombineDTO combineDTO : groupDTO.getProducts()) {
                    Long id = combineDTO.getId();
                    ProductCombine combine = BeanUtils.copyProperties(combineDTO, ProductCombine.class);
                    // A new item in an existing group can take the known group id right away,
                    // which is how the post-insert loop tells it apart (its combineGroupId is
                    // already non-null).
                    if (id == null) {
                        combine.setCombineGroupId(groupId);
                        preAddCombines.add(combine);
                    } else {
                        preModCombines.add(combine);
                        oldCombineIds.add(id);
                    }
                    // Every submitted sub product id is gathered, new or kept, for the
                    // stock-change event at the end.
                    subMpIds.add(combineDTO.getSubMpId());
                }
                groupCombineIdMapping.put(groupId, oldCombineIds);
                preModGroups.add(group);
            }
        }

        List<Long> existGroupIds = productCombineGroupMapper.listForLong(new Q("id").eq("productId", product.getId()));
        // Groups stored for the product but absent from the request are dropped, e.g. stored [10,
        // 11, 12] with submitted [10, 12] gives [11].
        List<Long> preDelGroupIds = ListUtils.removeAll(existGroupIds, groupIds);
        List<Long> preDelItemIds = Lists.newArrayList();

        // Only groups that were submitted with an id are checked here; deleted groups lose all
        // their rows through the combineGroupId update below.
        Map<Long, List<Long>> existGroupCombineIdMapping = getExistGroupCombineMapping(groupIds);
        for (Map.Entry<Long, List<Long>> entry : existGroupCombineIdMapping.entrySet()) {
            Long groupId = entry.getKey();
            List<Long> itemIds = groupCombineIdMapping.get(groupId);
            if (itemIds != null) {
                // Per kept group, stored item ids minus submitted ids are soft-deleted, e.g.
                // stored [7, 8, 9] with submitted [7, 9] removes 8.
                preDelItemIds.addAll(ListUtils.removeAll(entry.getValue(), itemIds));
            }
        }

        if (preAddGroups.size() > 0) {
            productCombineGroupMapper.batchAddByJdbc(new BatchInsertParam<>(preAddGroups));
            // Fills the group id only for rows of new groups; rows of existing groups already
            // carry theirs.
            for (ProductCombine combine : preAddCombines) {
                if (combine.getCombineGroupId() == null) {
                    Integer gi = preAddCombineMapping.get(combine);
                    combine.setCombineGroupId(preAddGroups.get(gi).getId());
                }
            }
        }
        if (preAddCombines.size() > 0) {
            productCombineMapper.batchAddByJdbc(new BatchInsertParam<>(preAddCombines));
            // Only newly added sub products go through dispatch compensation; modified rows keep
            // their current dispatch state.
            dispatchCompensation(product.getId(), preAddCombines);
        }
        if (preModGroups.size() > 0) {
            productCombineGroupMapper.batchUpdateByJdbc(new BU<>(preModGroups).eqField("id"));
        }
        if (preModCombines.size() > 0) {
            productCombineMapper.batchUpdateByJdbc(new BU<>(preModCombines).eqField("id"));
        }
        if (preDelGroupIds.size() > 0) {
            // Deletion is soft: the groups and every row pointing at them get isDeleted = 1.
            productCombineGroupMapper.updateField(new UF("isDeleted", 1).in("id", preDelGroupIds));
            productCombineMapper.updateField(new UF("isDeleted", 1).in("combineGroupId", preDelGroupIds));
        }
        if (preDelItemIds.size() > 0) {
            productCombineMapper.updateField(new UF("isDeleted", 1).in("id", preDelItemIds));
        }

        // The stock-change event is published only for combine type COMBINE_TYPE_0 and carries all
        // submitted sub product ids.
        if (MpTypeConstant.COMBINE_TYPE_0.equals(product.getCombineType())) {
            //更新商品主表中的商品库存
            publisher.publishEvent(new StockChannelChangeEvent(null, subMpIds));
        }
    }

    /**
     * Edits the single combine group of one store combine product from an SOA request. The steps
     * are to save third-party SKU data, match incoming sub rows to stored ones by sub product id,
     * write adds, changes and soft deletes with an operation log for each kind, then notify third
     * platforms and publish a stock change.
     */
    @Override
    public void updateCombineProduct(CombineProductEditDTO input) {
        List<ody.soa.product.backend.request.ProductCombineDTO> groupList = input.getProductCombineDTOList();
        if (groupList == null) {
            return;
        }

        // 原分类集合并 每次只有一个分类,所以取第一个
        List<Long> groupIds = Lists.newArrayList();
        List<ProductCombineGroupPO> preModGroupCombines = Lists.newArrayList();
        List<ProductCombine> preAddCombines = Lists.newArrayList();
        List<ProductCombine> preModCombines = Lists.newArrayList();
        List<ProductCombine> preDelCombines = Lists.newArrayList();
        List<ThirdSkuPO> preModThirdSkus = Lists.newArrayList();
        List<Long> groupMpIdList = Arrays.asList(input.getId());
        // If the product has no combine group, nothing is written, including the third-party SKU
        // data.
        List<ProductCombineGroupDTO> combineGroupDTOS = mpCombineGroupMapper.listMpCombineGroupDtoByStoreMpIds(groupMpIdList);
        if(CollectionUtils.isEmpty(combineGroupDTOS)) {
            return;
        }
        ProductCombineGroupDTO group = combineGroupDTOS.get(0);
        Long groupId = group.getId();

        // 赋新值入参
        if (input.getShareType() != null) {
            group.setShareType(input.getDataType());
            // When a share type is sent, every group gets it together with the request's store id;
            // the list is written later with only shareType, storeId, merchantId and
            // updateUsername.
            combineGroupDTOS.stream().forEach(x -> {
                x.setStoreId(input.getStoreId());
                x.setShareType(input.getShareType());
            });
            preModGroupCombines = BeanUtils.copyList(combineGroupDTOS, ProductCombineGroupPO.class);
        }
        // Snapshot used by the log builder, which reads only the first group's productId from it.
        List<ProductCombineGroupPO> logGroupCombines = BeanUtils.copyList(combineGroupDTOS, ProductCombineGroupPO.class);

        // 保存三方编码信息
        saveThirdSkuInfo(input, preModThirdSkus);

        // 查询原子品信息
        EQ e = new EQ(ProductCombineDTO.class,"mc").selects("id","combineGroupId","subProductId","subNum","subAddPrice", "subAddPrice","setMaster", "orderNum", "shareRate");
        EQ p = new EQ(ProductPO.class,"p").selects("refId", "warehouseType", "code", "thirdMerchantProductCode");
        EQ pi = new EQ(ProductInfoPO.class,"pi").selects("chineseName", "medicalProductType", "type", "spuId", "isGift");
        EQ mpp = new EQ(MerchantProductPricePO.class, "mpp").selects("salePriceWithTax", "purchasePriceWithTax");
        e.leftJoin(p).on("subProductId","id");
        e.leftJoin(p,pi).on("refId","id");
        e.leftJoin(p,mpp).on("id","merchantProductId");
        // Stored rows of the group, limited to sub products in the request's store and joined with
        // product, product info and price data; they provide both the matching keys and the before
        // values for the log.
        List<ProductCombineDTO> oldCombineDTOS = productCombineMapper.listForEntity(e.eq("combineGroupId",groupId).eq("p.store_id",input.getStoreId()));
        // An empty result becomes an empty list so the map and filters below need no null checks.
        if (CollectionUtils.isEmpty(oldCombineDTOS)) {
            oldCombineDTOS = Lists.newArrayList();
        }

        // 修改的商品是新数据,上面有用作日志对比
        List<ProductCombine> groupCombines = BeanUtils.copyList(groupList,ProductCombine.class);

        // 组合品和商品明细关系
        Map<Long, Long> oldCombineMap = oldCombineDTOS.stream().collect(Collectors.toMap(x -> x.getSubProductId(), y -> y.getId(), (x, y) -> y));
        List<Long> subMpIds = Lists.newArrayList();
        List<Long> oldCombineIds = Lists.newArrayList();
        Map<Long, List<Long>> groupCombineIdMapping = Maps.newHashMap();
        // A request row whose sub product is already in the group takes the stored row id and
        // becomes an update; otherwise it is inserted. Duplicate stored sub ids resolve to the
        // later row id, through the merge function above.
        groupCombines.stream().forEach(x->{
            Long subMpId = x.getSubProductId();
            x.setCombineGroupId(groupId);
            if (oldCombineMap.containsKey(subMpId)) {
                Long id = oldCombineMap.get(subMpId);
                oldCombineIds.add(id);
                x.setId(id);
                preModCombines.add(x);
            }else{
                preAddCombines.add(x);
            }
            // The same list is stored on every pass, so an empty request list leaves no entry for
            // groupId and nothing is deleted below.
            groupCombineIdMapping.put(groupId, oldCombineIds);
            subMpIds.add(subMpId);
        });

        List<Long> preDelItemIds = Lists.newArrayList();
        // Stored row ids of the group minus the ids matched above are deleted, e.g. stored [21,
        // 22, 23] with matches [21, 23] deletes 22.
        Map<Long, List<Long>> existGroupCombineIdMapping = getExistGroupCombineMapping(Arrays.asList(groupId));
        for (Map.Entry<Long, List<Long>> entry : existGroupCombineIdMapping.entrySet()) {
            Long gid = entry.getKey();
            List<Long> itemIds = groupCombineIdMapping.get(gid);
            if (itemIds != null) {
                preDelItemIds.addAll(ListUtils.removeAll(entry.getValue(), itemIds));
                // The deleted rows are taken from the joined query result so that the log can show
                // their sub product and quantity.
                List<ProductCombineDTO> oldDelCombines = oldCombineDTOS.stream().filter( x-> preDelItemIds.contains(x.getId())).collect(Collectors.toList());
                preDelCombines = BeanUtils.copyList(oldDelCombines, ProductCombine.class);
            }
        }

        List<OptLogCombineDTO> optLogCombines = Lists.newArrayList();
        // Each of the three writes adds its own log entry, using the add, quantity-change and
        // delete template types respectively.
        if (preAddCombines.size() > 0) {
            productCombineMapper.batchAddByJdbc(new BatchInsertParam<>(preAddCombines));
            assemblyOptLogCombines(logGroupCombines, preAddCombines, oldCombineDTOS,optLogCombines, OptDescTemplateEnum.STORE_SUB_COMBINE_MODIFY_ADD_TEMPLATE.getOptType());
        }
        if (preModCombines.size() > 0) {
            productCombineMapper.batchUpdateByJdbc(new BU<>(preModCombines).eqField("id"));
            assemblyOptLogCombines(logGroupCombines, preModCombines, oldCombineDTOS,optLogCombines, OptDescTemplateEnum.STORE_SUB_COMBINE_MODIFY_NUM_TEMPLATE.getOptType());
        }
        if (preDelItemIds.size() > 0) {
            productCombineMapper.updateField(new UF("isDeleted", 1).in("id", preDelItemIds));
            assemblyOptLogCombines(logGroupCombines, preDelCombines, oldCombineDTOS,optLogCombines, OptDescTemplateEnum.STORE_SUB_COMBINE_MODIFY_DEL_TEMPLATE.getOptType());
        }
        // Non-empty only when the request carried a share type.
        if (preModGroupCombines.size() > 0) {
            productCombineGroupMapper.batchUpdate(new BatchUpdateParam(preModGroupCombines, true).withUpdateFields("shareType", "storeId", "merchantId", "updateUsername").eqField("id"));
        }
        // Holds the existing third-party SKU row updated by saveThirdSkuInfo; a new SKU was
        // already inserted there.
        if (preModThirdSkus.size() > 0) {
            thirdSkuMapper.batchUpdateByJdbc(new BatchUpdateParam(preModThirdSkus).withUpdateFields("platformSkuId","platformBarcode","platformDefaultCategoryId").eqField("id"));
        }
        optLogManage.saveCombineOptLogWithNewTx(optLogCombines);
        // Failures inside this call are logged and swallowed, so they do not undo the database
        // changes above.
        notifyThirdPlatform(Arrays.asList(input.getId()));
        logger.info("更改商品库存发送消息");
        // Published on every edit, with all sub product ids from the request.
        publisher.publishEvent(new StockChannelChangeEvent(null, subMpIds));
    }

    /**
     * Writes the platform SKU id, barcode and default category for the request's channel and
     * product code, but only for channels listed in the combine-product channel configuration. An
     * existing third-party SKU row is changed in memory and added to preModThirdSkus for the
     * caller to write; a missing one is inserted here.
     */
    private void saveThirdSkuInfo(CombineProductEditDTO input, List<ThirdSkuPO> preModThirdSkus) {
        Map<Integer, List<String>> channelConfigMap = combineProductThirdSkuManage.getCombineProductChannelConfigMap();
        // An empty channel configuration stops the edit with an assertion failure.
        AssertUtil.notEmpty(channelConfigMap, "组合品创建渠道配置为空");
        // Channels of configuration codes 1, 2, 3 and 5 are merged into one list; a request
        // channel found in none of them makes this method a no-op.
        List<String> defaultRequireChannel = Lists.newArrayList();
        defaultRequireChannel.addAll(channelConfigMap.getOrDefault(ThirdSkuChannelCodeEnum.THIRD_SKU_CHANNEL_CODE_1.getValue(), Lists.newArrayList()));
        List<String> barCodeRequireChannel = channelConfigMap.get(ThirdSkuChannelCodeEnum.THIRD_SKU_CHANNEL_CODE_2.getValue());
        defaultRequireChannel.addAll(barCodeRequireChannel);
        List<String> idRequireChannel = channelConfigMap.get(ThirdSkuChannelCodeEnum.THIRD_SKU_CHANNEL_CODE_3.getValue());
        defaultRequireChannel.addAll(idRequireChannel);
        List<String> mtB2cRequireChannel = channelConfigMap.get(ThirdSkuChannelCodeEnum.THIRD_SKU_CHANNEL_CODE_5.getValue());
        defaultRequireChannel.addAll(mtB2cRequireChannel);
        if (!defaultRequireChannel.contains(input.getChannelCode())) {
            return;
        }

        // 查找主三方编码是否存在
        List<ThirdSkuPO> mainThirdSkuList = thirdSkuMapper.list(new EQ<>(ThirdSkuPO.class).selects("id","skuId","platformSkuId","channelCode","platformDefaultCategoryId","platformBarcode").eq("isDeleted",0).eq("channelCode", input.getChannelCode()).eq("skuId", input.getCode()));
        // When several live rows match channel and sku id, only the first is used.
        ThirdSkuPO thirdSkuPO = null;
        if (CollectionUtils.isNotEmpty(mainThirdSkuList)) {
            thirdSkuPO = mainThirdSkuList.get(0);
        }

        Long newCategoryId = input.getPlatformDefaultCategoryId();
        if (thirdSkuPO != null) {
            // A new default category must be backed by a store third-party SKU row and an existing
            // back-end category, or business error 105034 is thrown.
            if (newCategoryId != null) {
                List<ThirdSkuDTO> thirdSkuDTOS = thirdSkuMapper.getByStoreIdAndSkuIds(input.getStoreId(), Arrays.asList(input.getCode()));
                if (CollectionUtils.isEmpty(thirdSkuDTOS)) {
                    throw OdyExceptionFactory.businessException("105034");
                }
                CategoryPO backCategory = categoryMapper.getCategoryById(newCategoryId, SystemContext.getCompanyId());
                if(backCategory == null) {
                    throw OdyExceptionFactory.businessException("105034");
                }
                // The store category is the one of type CATEGORY_TYPE_6 in the same store sharing
                // the back-end category's code; only its first match is used.
                List<CategoryPO> storeCategory = categoryMapper.list(new QueryParam<CategoryPO>("id").eq("isDeleted", 0).eq("categoryCode", backCategory.getCategoryCode()).eq("storeId", input.getStoreId()).eq("type", MpTypeConstant.CATEGORY_TYPE_6));
                if(CollectionUtils.isNotEmpty(storeCategory)) {
                    // 清理原来的分类关系
                    CategoryTreeNodeProductPO oldPO = new CategoryTreeNodeProductPO();
                    oldPO.setDataType(3);
                    oldPO.setMerchantProductId(input.getId());
                    oldPO.setCategoryTreeNodeRelationId(thirdSkuDTOS.get(0).getCategoryId());
                    // Finds the product's tree-node relations with data type 3 under the category
                    // currently held by the store SKU row, and soft-deletes them before the new
                    // relation is saved.
                    List<CategoryTreeNodeProductPO> existCategoryTreeNodeProductList = categoryTreeNodeMerchantProductMapper.listAggProductByMpIdAndCategoryId(Arrays.asList(oldPO));
                    if (CollectionUtils.isNotEmpty(existCategoryTreeNodeProductList)) {
                        List<Long> subList = existCategoryTreeNodeProductList.stream().map(CategoryTreeNodeProductPO::getMerchantProductId).collect(Collectors.toList());
                        long updateCategoryNum = categoryTreeNodeMerchantProductMapper.updateIsDeletedByProductId(subList);
                        logger.info("更新类目数量：{}", updateCategoryNum);
                    }
                    // 重新分类
                    CategoryTreeNodeProductPO newPO = new CategoryTreeNodeProductPO();
                    newPO.setDataType(3);
                    newPO.setMerchantProductId(input.getId());
                    newPO.setCategoryTreeNodeRelationId(storeCategory.get(0).getId());
                    categoryTreeNodeMerchantProductManage.batchSaveManyRelationMpWithTx(Arrays.asList(newPO));
                    // The category id on the SKU row changes only when a matching store category
                    // exists; otherwise the old category stays and no error is raised.
                    thirdSkuPO.setPlatformDefaultCategoryId(newCategoryId);
                }
            }
            // Platform SKU id and barcode are always overwritten with the request values,
            // including nulls.
            thirdSkuPO.setPlatformSkuId(input.getPlatformSkuId());
            thirdSkuPO.setPlatformBarcode(input.getPlatformBarcode());
            preModThirdSkus.add(thirdSkuPO);
        }else {
            // No SKU row exists for this channel and code, so one is built from the request under
            // the fixed company id.
            ThirdSkuPO po = new ThirdSkuPO();
            po.setSkuId(input.getCode());
            po.setChannelCode(input.getChannelCode());
            po.setPlatformBarcode(input.getPlatformBarcode());
            po.setPlatformSkuId(input.getPlatformSkuId());
            po.setPlatformDefaultCategoryId(newCategoryId);
            po.setPlatformProductName(input.getChineseName());
            po.setCompanyId(CommonConstant.COMPANY_ID);
            // Unlike the existing-row path, this insert happens immediately, before the category
            // checks below.
            thirdSkuMapper.batchSave(Arrays.asList(po));
            if (newCategoryId != null) {
                List<ThirdSkuDTO> thirdSkuDTOS = thirdSkuMapper.getByStoreIdAndSkuIds(input.getStoreId(), Arrays.asList(input.getCode()));
                if (CollectionUtils.isEmpty(thirdSkuDTOS)) {
                    throw OdyExceptionFactory.businessException("105034");
                }
                CategoryPO backCategory = categoryMapper.getCategoryById(newCategoryId, SystemContext.getCompanyId());
                if(backCategory == null) {
                    throw OdyExceptionFactory.businessException("105034");
                }
                List<CategoryPO> storeCategory = categoryMapper.list(new QueryParam<CategoryPO>("id").eq("isDeleted", 0).eq("categoryCode", backCategory.getCategoryCode()).eq("storeId", input.getStoreId()).eq("type", MpTypeConstant.CATEGORY_TYPE_6));
                if(CollectionUtils.isNotEmpty(storeCategory)) {
                    // 重新分类
                    CategoryTreeNodeProductPO newPO = new CategoryTreeNodeProductPO();
                    newPO.setDataType(3);
                    newPO.setMerchantProductId(input.getId());
                    newPO.setCategoryTreeNodeRelationId(storeCategory.get(0).getId());
                    categoryTreeNodeMerchantProductManage.batchSaveManyRelationMpWithTx(Arrays.asList(newPO));
                }else {
                    // For a new SKU row, a missing store category is an error, whereas the
                    // existing-row path above just skips the re-categorisation.
                    throw OdyExceptionFactory.businessException("105034");
                }
            }
        }
    }

    /**
     * Builds one operation-log entry for a batch of sub rows and appends it to optLogCombines only
     * if at least one sub entry qualifies. Each sub entry carries the sub product id, its code,
     * and quantities before and after.
     */
    private void assemblyOptLogCombines(List<ProductCombineGroupPO> groupCombines,List<ProductCombine> subCombines,List<ProductCombineDTO> oldCombineDTOS, List<OptLogCombineDTO> optLogCombines,Integer optType) {
        // All entries are logged against the first group's productId.
        ProductCombineGroupPO combineGroup = groupCombines.get(0);
        OptLogCombineDTO optLog = new OptLogCombineDTO();
        optLog.setOptType(optType);
        optLog.setFunctionName(OptTypeEnum.OPT_FUNCTION_COMBINE_UPDATE.getOptName());
        optLog.setStoreProductId(combineGroup.getProductId());
        List<OptLogCombineSubDTO> subDTOList = Lists.newArrayList();

        List<Long> subProductIds = subCombines.stream().map(ProductCombine::getSubProductId).collect(Collectors.toList());
        // Sub product id to product code; duplicate ids keep the first code.
        Map<Long, String> subMpCodeMap = productMapper.list(new Q<ProductPO>().in( "id", subProductIds)).stream().collect(Collectors.toMap(ProductPO::getId, ProductPO::getCode, (v1, v2)->v1));
        subCombines.stream().forEach(x->{
            OptLogCombineSubDTO dto = new OptLogCombineSubDTO();
            dto.setSubProductId(x.getSubProductId());
            dto.setOptType(optType);
            if(!subMpCodeMap.isEmpty() && subMpCodeMap.get(x.getSubProductId())!= null){
                dto.setCode(subMpCodeMap.get(x.getSubProductId()));
            }
            // 查出该组合品明细的原子品列表
            Integer beforeValue=0, afterValue=0;
            if(CollectionUtils.isNotEmpty(oldCombineDTOS)){
                Map<Long,Integer> subOldMpMap = oldCombineDTOS.stream().collect(Collectors.toMap(v1->v1.getSubProductId(),v2-> v2.getSubNum(),(v1,v2)->v1));
                beforeValue = subOldMpMap.get(x.getSubProductId());
            }

            if(CollectionUtils.isNotEmpty(subCombines)){
                Map<Long, Integer> subMpNumMap = subCombines.stream().collect(Collectors.toMap(ProductCombine::getSubProductId,ProductCombine::getSubNum,(v1,v2)->v1));
                afterValue = subMpNumMap.get(x.getSubProductId());
            }

            // 修改数量要用添加日志
            if(optType.equals(OptTypeEnum.OPT_TYPE_COMBINE_UPDATE_SUB_NUM.getOptType()) && !Objects.equals(beforeValue, afterValue)) {
                // For a quantity change, an entry is logged only when the values differ: subNum 2
                // to 3 is logged, 2 to 2 is skipped, and Objects.equals also covers null.
                dto.setAfterValue(afterValue);
                dto.setBeforeValue(beforeValue);
                subDTOList.add(dto);
            }

            // Add and delete entries are always logged with the after value; for deletes the given
            // rows are the stored ones, so it equals the old quantity.
            if(optType.equals(OptTypeEnum.OPT_TYPE_COMBINE_UPDATE_SUB_ADD.getOptType()) || optType.equals(OptTypeEnum.OPT_TYPE_COMBINE_UPDATE_SUB_DEL.getOptType())){
                dto.setAfterValue(afterValue);
                subDTOList.add(dto);
            }
        });
        if (CollectionUtils.isNotEmpty(subDTOList)) {
            optLog.setSubDTOList(subDTOList);
            optLogCombines.add(optLog);
        }
    }

    /**
     * Re-dispatches newly added sub products for the combine product's pending dispatch logs.
     * Sub-series items are replaced by their parent ids, merchant-level logs are dispatched in one
     * call, and store-level logs are dispatched one call per log.
     */
    protected void dispatchCompensation(Long groupMpId, List<ProductCombine> preAddCombines) {
        // Built from the sub product ids of the newly added combine rows.
        List<Long> mpIdList = preAddCombines.stream().map(ProductCombine::getSubProductId).collect(Collectors.toList());
        // Collects store products, their merchant products and product info rows into one list, so
        // a single loop can check each for sub-series status.
        List<ProductPO> poList = org.assertj.core.util.Lists.newArrayList();

        List<ProductInfoPO> mpInfoList = productInfoMapper.list(new EQ<>(ProductInfoPO.class,"sp").selects("id", "canSale", "code").in("id", mpIdList));
        List<ProductPO> storeProductList = productMapper.list(new Q<ProductPO>("id", "parentId", "typeOfProduct", "merchantProductId").in("id", mpIdList));
        List<Long> merchantProductIds = storeProductList.stream().map(ProductPO::getMerchantProductId).collect(Collectors.toList());
        List<MerchantProductPO> merchantProductPOList = newMerchantProductMapper.list(new Q<MerchantProductPO>("id", "parentId", "typeOfProduct").in("id", merchantProductIds));
        List<ProductPO> merchantProductList = BeanUtils.copyList(merchantProductPOList, ProductPO.class);
        if (CollectionUtils.isNotEmpty(storeProductList)) {
            poList.addAll(storeProductList);
        }
        if (CollectionUtils.isNotEmpty(merchantProductList)) {
            poList.addAll(merchantProductList);
        }
        if (CollectionUtils.isNotEmpty(mpInfoList)) {
            // Info rows are turned into ProductPO with typeOfProduct preset to 0 before their
            // fields are copied in.
            poList.addAll(mpInfoList.stream().map(vo -> {
                ProductPO po = new ProductPO();
                po.setTypeOfProduct(0);
                BeanUtils.copyProperties(vo, po);
                return po;
            }).collect(Collectors.toList()));
        }

        // A sub-series id is swapped for its parent, without duplicates: subs [5, 6] with 6 a
        // child of 9 become [5, 9]. getId returns Long, so remove(Object) is the overload called,
        // not remove by index.
        for (ProductPO p : poList) {
            if (MpTypeConstant.isSubSeries(p.getTypeOfProduct())) {
                mpIdList.remove(p.getId());
                // 不在此次派货的mpIdList中才加入
                if (!mpIdList.contains(p.getParentId())) {
                    mpIdList.add(p.getParentId());
                }
            }
        }
        //平台派货日志为待派货状态的商品数据再次派货
        List<Long> merchantIds = mpPlatformDispatchLogMapper.listForLong(new Q("merchantId")
                .eq("platformMpId", groupMpId).eq("dispatchStatus", MpStatusEnum.MP_DISPATCH_STATUS_2.getCode()));
        // Platform dispatch logs of this combine product in status MP_DISPATCH_STATUS_2 provide
        // the merchants; all of them go into one dispatch with mode 0.
        if (!merchantIds.isEmpty()) {
            //商品派货
            MerchantProductDispatchDTO dto = new MerchantProductDispatchDTO();
            dto.setMerchantIdList(merchantIds);
            dto.setMpIdList(mpIdList);
            mpDispatchManage.logDispatchProductsWithTx(dto, 0, true);
        }

        //商家派货日志为待派货状态的商品数据再次派货
        List<MpMerchantDispatchLogPO> logs = mpMerchantDispatchLogMapper.list(new Q("storeId", "merchantId", "channelCode", "shelfType", "shelfTime")
                .eq("mpId", groupMpId).eq("dispatchStatus", MpStatusEnum.MP_DISPATCH_STATUS_2.getCode()));
        if (!logs.isEmpty()) {
            // Each pending merchant log is replayed for its own store, channel and shelf settings,
            // using mode 1.
            for (MpMerchantDispatchLogPO log : logs) {
                //商品派货
                MerchantProductDispatchDTO dto = new MerchantProductDispatchDTO();
                AuthStoreDTO store = new AuthStoreDTO();
                store.setStoreId(log.getStoreId());
                store.setMerchantId(log.getMerchantId());
                store.setChannelCodes(Lists.newArrayList(log.getChannelCode()));
                dto.setStoreList(Lists.newArrayList(store));
                dto.setShelfTime(log.getShelfTime());
                dto.setShelfType(log.getShelfType());
                dto.setMpIdList(mpIdList);
                mpDispatchManage.logDispatchProductsWithTx(dto, 1, true);
            }
        }
    }

    /**
     * Sends a store product info event and upserts a third-platform sync record for the given ids
     * under the session user. Any exception is logged and not rethrown.
     */
    private void notifyThirdPlatform(List<Long> storeProductId) {
        try {
            EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(storeProductId));

            // A new ArrayList is passed, so the sync DTO does not hold the caller's list.
            ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(new ArrayList<>(storeProductId), 3, 0);
            thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(), SessionHelper.getUserId(), Boolean.TRUE);

        }catch (Exception e){
            logger.error("调用upsertThirdMpSyncWithTx异常,{}",e);
        }
    }

    /**
     * Groups stored combine row ids by group id; groups with no rows get no entry, which callers
     * read as nothing to delete.
     */
    private Map<Long, List<Long>> getExistGroupCombineMapping(List<Long> groupIds) {
        List<Map<String, Object>> listMap = productCombineMapper.listForMap(new Q("id", "combineGroupId").withSelectAsAlias().in("combineGroupId", groupIds));
        Map<Long, List<Long>> existGroupCombineIdMapping = Maps.newHashMap();
        for (Map<String, Object> mapItem : listMap) {
            // The casts assume the mapper returns both id columns as Long.
            Long groupId = (Long) mapItem.get("combineGroupId");
            Long itemId = (Long) mapItem.get("id");
            List<Long> itemIds = existGroupCombineIdMapping.get(groupId);
            if (itemIds == null) {
                itemIds = Lists.newArrayList();
                existGroupCombineIdMapping.put(groupId, itemIds);
            }
            itemIds.add(itemId);
        }

        return existGroupCombineIdMapping;
    }

    /**
     * 复制组合品分组及明细
     */
    @Override
    public void clone(ProductDTO product, Long newRefId) {
        // Copies the groups of a merchant product and all their item rows to newRefId, linking
        // each copied item to the copy of its own group.
        Long mpId = product.getId();
        // Base-class fields are left out except id, which is needed to key groupIndexMap; a
        // product without groups returns here.
        List<ProductCombineGroupPO> groups = productCombineGroupMapper.list(new Q<ProductCombineGroupPO>()
                .excludeClassFieldsWithExcept(ProjectBasePO.class, "id")
                .eq("merchantId", product.getMerchantId())
                .eq("merchantProductId", mpId));
        if (groups.isEmpty()) {
            return;
        }

        List<ProductCombineGroupPO> preAddGroups = Lists.newArrayList();
        List<ProductCombine> preAddCombines = Lists.newArrayList();
        Map<Long, Integer> groupIndexMap = Maps.newHashMap();
        int groupIdx = 0;
        for (ProductCombineGroupPO group : groups) {
            ProductCombineGroupPO clone = BeanUtils.copyProperties(group, ProductCombineGroupPO.class);
            // Each old group id maps to the position of its copy in preAddGroups, e.g. groups 40
            // and 41 map to 0 and 1.
            groupIndexMap.put(group.getId(), groupIdx++);
            clone.setId(null);
            clone.setProductId(newRefId);
            preAddGroups.add(clone);
        }

        // Items are loaded for all the old groups at once, without base-class fields.
        List<ProductCombine> items = productCombineMapper.list(new Q<ProductCombine>()
                .excludeClassFields(ProjectBasePO.class)
                .in("combineGroupId", groupIndexMap.keySet()));
        // The copies must be inserted before the loop below, because it reads their generated ids.
        mpCombineGroupMapper.batchAddByJdbc(new BatchInsertParam<>(preAddGroups));
        for (ProductCombine item : items) {
            ProductCombine clone = BeanUtils.copyProperties(item, ProductCombine.class);
            // Each copied item takes the id of the copy of its group, looked up through its old
            // group id.
            Integer gi = groupIndexMap.get(item.getCombineGroupId());
            clone.setCombineGroupId(preAddGroups.get(gi).getId());
            preAddCombines.add(clone);
        }
        mpCombineMapper.batchAddByJdbc(new BatchInsertParam<>(preAddCombines));
    }

    /**
     * Sends a search-index update for the given ids, typed as merchant product ids.
     */
    protected void notifyMq(List<Long> subProductIds) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(subProductIds);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

    /**
     * Returns the combine groups of one store product with their sub products, each sub product
     * carrying its available stock and each group carrying the product's third-party SKU data when
     * configured.
     */
    @Override
    public List<MpCombineGroupDTO> listCombineGroupByMpId(Long mpId) {
        // Checked once per call; a user without the PurchasePriceWithTax_field right sees purchase
        // prices as zero, with authField set to false.
        Boolean authField = ouserRpcService.authPurchasePriceWithTaxField("PurchasePriceWithTax_field");
        ProductPO po = productMapper.get(new Q().eq("id", mpId));
        List<MpCombineGroupDTO> combineGroupVOS = new ArrayList<>();
        // 若为组合品，获取的是组合下子集信息
        List<ProductCombineGroupDTO> combineGroupDTOS = mpCombineGroupMapper.listMpCombineGroupDtoByStoreMpIds(Arrays.asList(mpId));
        combineGroupDTOS.forEach(x-> {
            List<ProductCombineDTO> list = productCombineMapper.listProductCombineDTO(x.getId());
            if (CollectionUtils.isNotEmpty(list)) {
                // Fetches stock for all sub products of a group in one call, keyed by product id.
                List<StoreProductStockDTO.StoreProductStock> stocks = list.stream().map(item -> {
                    StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
                    stock.setProductId(item.getSubProductId());
                    return stock;
                }).collect(Collectors.toList());
                StoreProductStockDTO stockDTO = new StoreProductStockDTO();
                stockDTO.setStoreProductStockList(stocks);

                StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
                stockDTO.setStoreProductStockResultSwitch(resultSwitch);
                Map<Long, StoreProductStockVO> storeProductStock = ProductStockUtil.getStoreProductStock(stockDTO);
                List<MpCombineDTO> subList = new ArrayList<>();
                list.stream().forEach(y -> {
                    MpCombineDTO dto = new MpCombineDTO();
                    BeanUtils.copyProperties(y, dto);
                    if (!authField) {
                        dto.setAuthField(false);
                        dto.setPurchasePriceWithTax(BigDecimal.ZERO);
                    }
                    // The returned DTO id is the sub product id, not the id of the combine row.
                    dto.setId(y.getSubProductId());
                    // Sub products without a stock entry are left with no available stock value.
                    if (storeProductStock.containsKey(y.getSubProductId())) {
                        dto.setAvailableStock(storeProductStock.get(y.getSubProductId()).getVirtualAvailableStockNum());
                    }
                    subList.add(dto);
                });
                x.setProducts(subList);
            }
            MpCombineGroupDTO groupDTO = new MpCombineGroupDTO();
            groupDTO.setShareType(x.getShareType());
            groupDTO.setMerchantProductId(x.getProductId());
            // Properties copied from the group after the two setters may overwrite the share type
            // and merchant product id set just above.
            BeanUtils.copyProperties(x, groupDTO);
            // The same channel and code lookup runs once per group; its data is attached only when
            // a show type is present.
            CombineProductThirdSkuVO skuVo = combineProductThirdSkuManage.getProductCombineChannelConfig(po.getChannelCode(), po.getCode());
            if(Objects.nonNull(skuVo) && skuVo.getThirdSkuShowType() != null) {
                groupDTO.setThirdSkuShowType(skuVo.getThirdSkuShowType());
                groupDTO.setPlatformSkuId(skuVo.getPlatformSkuId());
                groupDTO.setPlatformBarcode(skuVo.getPlatformBarcode());
                groupDTO.setPlatformDefaultCategoryId(skuVo.getPlatformDefaultCategoryId());
            }
            combineGroupVOS.add(groupDTO);
        });
        return combineGroupVOS;
    }

    @Override
    public List<MpCombineVO> listCombineByParameter(MpCombineVO mpCombineVO) {
        List<MpCombineVO> mpCombineVOList= Lists.newArrayList();

        // Queries only when a merchant product id list is given; otherwise an empty list is
        // returned.
        if(CollectionUtils.isNotEmpty(mpCombineVO.getMerchantProductIdList())) {
            mpCombineVOList = mpCombineMapper.listCombineInfo(mpCombineVO);
        }
        return mpCombineVOList;
    }

    @Override
    public List<MpCombineGroupMedicalTypeVO> listCombineGroupMedicalTypeByGroupId(List<Long> mpGroupProductId) {
        // A null or empty id list returns an empty list without touching the database.
        if(CollectionUtils.isEmpty(mpGroupProductId)) {
            return new ArrayList<>();
        }
        return mpCombineMapper.listCombineGroupMedicalTypeByGroupId(mpGroupProductId);
    }


    /**
     * 保存套装商品库存
     * @param storeId
     * @param productId
     * @param subProductIds
     */
    @Override
    @Async
    public void saveCombineProductStockWithTx(Long storeId, Long productId, List<Long> subProductIds) {
        // Runs asynchronously, so the caller does not wait and receives no exception. Sets the
        // bundle's virtual available stock in one store's single-store warehouse to the smallest
        // whole number of bundles its sub products can fill, inserting the bundle's stock row if
        // it has none.
        logger.info("MpCombineGroupManageImpl.saveCombineProductStockWithTx， 入参：{}：{}：{}",storeId, productId, JSON.toJSONString(subProductIds));
        // The bundle's own id is queried along with its sub products, so an existing bundle row
        // can be updated in place.
        List<Long> ids = Lists.newArrayList(productId);
        ids.addAll(subProductIds);
        List<ImVirtualChannelStockVO> stocks = imVirtualChannelStockMapper.listForEntity(new EQ<>(ImVirtualChannelStockPO.class,"ics")
                .excludeClassFieldsWithExcept(ProjectBasePO.class,"id")
                .eq("storeId", storeId)
                .in("itemId", ids)
                .eq("warehouseId", StockCommonConstant.SINGLE_STORE_STOCK_WAREHOUSE_ID)
                .withResultClass(ImVirtualChannelStockVO.class));

        // Without any stock row for the bundle or its subs in this store, nothing is written.
        if (stocks.isEmpty()) {
            return;
        }

        ProductPO combinePO = productMapper.getForEntity(new EQ<>(ProductPO.class).selects("id", "merchantProductId").eq("id", productId).eq("storeId", storeId));
        Map<Long, ImVirtualChannelStockPO> groupStoreProductMap = Maps.newHashMap();
        Map<Long, ImVirtualChannelStockPO> minStoreProductMap = Maps.newHashMap();

        for (ImVirtualChannelStockVO stock : stocks) {
            // The bundle's own row is kept aside for updating; every other row is a sub product.
            if (productId.equals(stock.getItemId())) {
                groupStoreProductMap.put(stock.getStoreId(), stock.convertTo(ImVirtualChannelStockPO.class));
            } else {
                logger.info("根据商品id查询组合品"+JSON.toJSONString(combinePO));
                MpCombineGroupVO mpCombineGroupVO=productCombineGroupMapper.queryById(combinePO.getId());

                ProductCombine productCombine=productCombineMapper.get(new QueryParam().eq("combine_group_id", mpCombineGroupVO.getId())
                        .eq("sub_product_id", stock.getItemId())
                        .eq("is_deleted", 0));
                ImVirtualChannelStockPO min = minStoreProductMap.get(stock.getStoreId());
                // Units of this sub per bundle come from its live combine row, defaulting to 1
                // when none is found.
                Integer selectNum=1;
                if (null!=productCombine){
                    selectNum =productCombine.getSubNum();
                }
                // Bundles this sub can fill, to two decimals rounded down, e.g. 10 available at 3
                // per bundle gives 3.33.
                BigDecimal stockNum =stock.getVirtualAvailableStockNum().divide(new BigDecimal(selectNum),2,BigDecimal.ROUND_DOWN);
                // Keeps the smallest value per store, stored rounded down to whole units; with sub
                // A at 10/3 = 3.33 (stored as 3) and sub B at 7/1 = 7.00, the store gets 3.
                if (min == null || min.getVirtualAvailableStockNum().compareTo(stockNum) > 0) {
                    ImVirtualChannelStockPO imVirtualChannelStockPO = stock.convertTo(ImVirtualChannelStockPO.class);
                    imVirtualChannelStockPO.setVirtualAvailableStockNum(stockNum.setScale(0,BigDecimal.ROUND_DOWN));
                    minStoreProductMap.put(stock.getStoreId(), imVirtualChannelStockPO);
                }
            }
        }

        List<ImVirtualChannelStockPO> preAdds = Lists.newArrayList();
        List<ImVirtualChannelStockPO> preMods = Lists.newArrayList();
        // Since every stock row was queried for one storeId, the map holds at most one store.
        for (Map.Entry<Long, ImVirtualChannelStockPO> entry : minStoreProductMap.entrySet()) {

            ImVirtualChannelStockPO groupStoreProduct = groupStoreProductMap.get(entry.getKey());
            // With no bundle row yet, the limiting sub's row is copied and reassigned to the
            // bundle's item and merchant product ids, with no id, zero frozen stock and total
            // equal to available.
            if (groupStoreProduct == null) {
                groupStoreProduct = BeanUtils.copyProperties(entry.getValue(), ImVirtualChannelStockPO.class);
                groupStoreProduct.setFreezeStockNum(BigDecimal.ZERO);
                groupStoreProduct.setVirtualStockNum(groupStoreProduct.getVirtualAvailableStockNum());
                groupStoreProduct.setMerchantProductId(combinePO.getMerchantProductId());
                groupStoreProduct.setItemId(combinePO.getId());
                groupStoreProduct.setId(null);
                preAdds.add(groupStoreProduct);
            } else {
                // An existing bundle row gets the new available stock and zero frozen stock, so
                // its total equals the available value.
                groupStoreProduct.setVirtualAvailableStockNum(entry.getValue().getVirtualAvailableStockNum());
                groupStoreProduct.setFreezeStockNum(BigDecimal.ZERO);
                BigDecimal virtualStockNum = groupStoreProduct.getVirtualAvailableStockNum().add(groupStoreProduct.getFreezeStockNum());
                groupStoreProduct.setVirtualStockNum(virtualStockNum);
                preMods.add(groupStoreProduct);
            }
        }
        logger.info("preAdds"+preAdds);
        if (preAdds.size() > 0) {
            imVirtualChannelStockMapper.batchAddByJdbc(new BatchInsertParam(preAdds));
        }
        if (preMods.size() > 0) {
            // Only the three stock columns are written, matched by id.
            imVirtualChannelStockMapper.batchUpdateByJdbc(new BU(preMods, "virtualStockNum", "freezeStockNum", "virtualAvailableStockNum").eqField("id"));
        }

    }
}
