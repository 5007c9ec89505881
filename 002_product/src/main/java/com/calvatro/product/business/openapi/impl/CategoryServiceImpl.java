/*
 * Synchronizes platform category trees in two ways: it pushes stored backend categories to a
 * message queue page by page, and it imports batches from callers, updating rows whose
 * categoryCode already exists for the type and inserting the rest. An import runs in a fixed
 * order: required-field validation, which also shifts incoming 0-based levels to 1-based; dedup by
 * categoryCode; grouping by type; update of existing rows, with renamed name paths cascaded to
 * stored descendants; a parent-existence check; then level-by-level insertion. At each level of
 * insertion, parents come from the level saved just before it or from the database. Each new row's
 * fullIdPath and fullNamePath extend its parent's, with ">" between segments, and both the update
 * and the insert paths publish a PlatformCategoryChangeEvent.
 */
package com.calvatro.product.business.openapi.impl;

import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.PlatformCategoryChangeEvent;
import com.calvatro.product.business.openapi.CategoryService;
import com.calvatro.product.business.utils.ObjectUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.mqdto.CategoryMqDTO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.project.support.base.db.Q;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CategoryServiceImpl implements CategoryService {
    @Resource
    private CategoryMapper categoryMapper;

    @Resource
    private ProductSyncLogServiceImpl productSyncLogServiceImpl;

    private final Logger logger = LoggerFactory.getLogger(CategoryServiceImpl.class);
    /**
     * Page size passed with the group index to getGroupBackendCategories.
     */
    private final static Integer GROUP_SIZE = 500;

    @Override
    public void backendCategorySyncNotify() {
        // groupIndex starts at 0 and grows by one per call, and the loop ends on the first empty
        // page; for example, if pages of 500, 500 and 200 rows come back, a fourth call returning
        // none stops it.
        Integer groupIndex = 0;
        Integer count = 0;
        do {
            List<CategoryMqDTO> categories = categoryMapper.getGroupBackendCategories(groupIndex,GROUP_SIZE);
            if (CollectionUtils.isNotEmpty(categories)){
                try{
                    // A failed send is only logged and the loop moves on to the next page, so that
                    // page is not sent again.
                    ProduceUtil.sendMq(MqProduceTopicEnum.CATEGORY_SYNC_MQ,categories);
                }catch (Exception e){
                    logger.error("推送数据失败",e);
                }
            }
            count = categories.size();
            groupIndex++;
        }
        while (count>0);
    }

    @Override
    public List<SyncErrorResponse> batchPlatformSaveCategory(List<CategoryPO> categoryPOS) {
        // Validation also adds 1 to the level of every valid entry. Any error makes the method
        // return before anything is written, so one bad entry blocks the whole batch.
        List<SyncErrorResponse> responses = validCategoryRequire(categoryPOS);
        if (responses.size()>0){
            return responses;
        }
        // Failures below are logged and reported to the caller as an error response.
        // The dedup keeps the first entry for each categoryCode and orders the result by that
        // code.
        try {
            //按categoryCode去重，只保留一条数据
            List<CategoryPO> resultList = categoryPOS.stream().collect(
                    Collectors.collectingAndThen(
                            Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(CategoryPO::getCategoryCode))), ArrayList::new)
            );
            //分割不同类别的
            Map<Integer,List<CategoryPO>> categoryMap = resultList.stream().collect(Collectors.groupingBy(CategoryPO::getType));
            // Each type is handled on its own: the existence checks and parent lookups below are
            // all limited to that type.
            for (Map.Entry<Integer, List<CategoryPO>> entry : categoryMap.entrySet()) {
                Integer type = entry.getKey();
                List<CategoryPO> categoryList  = entry.getValue();
                //区分更新和新增
                Set<String> codes = categoryList.stream().map(CategoryPO::getCategoryCode).collect(Collectors.toSet());
                List<CategoryPO> existCategories = categoryMapper.findExistCategoryByCategoryCodeAndType(codes, type);
                //更新已经存在的类目
                if (CollectionUtil.isNotEmpty(existCategories)) {
                    // The incoming objects for stored codes get their id, level, parent and paths
                    // overwritten from the stored rows.
                    batchUpdateCategory(categoryList, existCategories);
                }
                List<String> existCategoryCodes = existCategories.stream().map(CategoryPO::getCategoryCode).collect(Collectors.toList());
                List<CategoryPO> addResultList = categoryList;
                if (CollectionUtil.isNotEmpty(existCategoryCodes)) {
                    //新增
                    addResultList = categoryList.stream().filter(x -> !existCategoryCodes.contains(x.getCategoryCode())).collect(Collectors.toList());
                }
                //校验上级节点，去除父级不存在的节点
                if (CollectionUtil.isNotEmpty(addResultList)) {
                    // validCategoryCorrect removes rejected entries from addResultList in place,
                    // which is why the list is checked for emptiness again before saving.
                    responses.addAll(validCategoryCorrect(type, addResultList));
                }
                if (CollectionUtil.isNotEmpty(addResultList)) {
                    // Keys are the 1-based levels set during validation.
                    Map<Integer, List<CategoryPO>> map = getMapBylevel(addResultList);
                    // Recursion starts at level 1 (input level 0) and only climbs.
                    Integer minLevel = 1;
                    // Save uses the level only to tell roots from the rest; a deeper entry's
                    // stored level comes from the parent it is attached to.
                    recursiveSave(map, minLevel, type, new ArrayList<CategoryPO>());
                    // The event carries addResultList after rejected entries were removed; entries
                    // whose parent Save found now hold their new ids and paths.
                    EventUtil.sendEvent(new PlatformCategoryChangeEvent().setCategoryList(addResultList));
                }
            }
        }catch (Exception ex){
            logger.error("同步后台类目导入",ex);
            // The response carries no category, so the caller cannot tell which entry failed.
            responses.add(new SyncErrorResponse(null, "同步后台类目导入失败"));
        }
        return responses;
    }

    private void batchUpdateCategory(List<CategoryPO> resultList,List<CategoryPO> existCategories){
        // Collectors.toMap throws IllegalStateException if two stored rows share a categoryCode.
        Map<String,CategoryPO> map = existCategories.stream().collect(Collectors.toMap(CategoryPO::getCategoryCode,a->a));
        List<String> existCodes =  existCategories.stream().map(CategoryPO::getCategoryCode).collect(Collectors.toList());
        List<CategoryPO> preUpdateCategories = resultList.stream().filter(x->existCodes.contains(x.getCategoryCode())).collect(Collectors.toList());
        List<CategoryPO> updateCategories = preUpdateCategories.stream().map(x->{
            CategoryPO po = map.get(x.getCategoryCode());
            // Tree-position fields are copied from the stored row, so an update cannot change a
            // node's id, parent or level. Only the fields listed in the BatchUpdateParam below are
            // written, and rows are matched by id.
            x.setLevel(po.getLevel());
            x.setFirstCategoryId(po.getFirstCategoryId());
            x.setParentId(po.getParentId());
            x.setCode(po.getCode());
            x.setIsLeaves(po.getIsLeaves());
            x.setId(po.getId());
            x.setFullNamePath(po.getFullNamePath());
            x.setUpdateTime(new Date());
            // 这里如果name没变，更新信息时只更新其他值，其他不变
            if (!po.getName().equals(x.getName())){
                StringBuilder b = new StringBuilder(po.getFullNamePath());
                // 名称变化时，用新名称替换名称路径的最后一段
                b.replace(po.getFullNamePath().lastIndexOf(">")+1,po.getFullNamePath().length(),"");
                b.append(x.getName());
                String newFullNamepath = b.toString();
                x.setFullNamePath(newFullNamepath);
            }
            return x;
        }).collect(Collectors.toList());
        BatchUpdateParam param = new BatchUpdateParam(updateCategories,false).withUpdateFields(new String[]{
                "fullNamePath"
                ,"description"
                ,"isHighlight"
                ,"listSort"
                ,"name"
                ,"pictureUrl"
                ,"enableAddAtt"
                ,"highPrice"
                ,"lowPrice"
                ,"updateTime"
        }).eqField("id");

        categoryMapper.batchUpdate(param);
        // 名称变化时，由深到浅同步修改子类目名称路径中的这一段
        updateCategories.stream().filter(x -> !map.get(x.getCategoryCode()).getName().equals(x.getName()))
                .sorted(Comparator.comparing(CategoryPO::getLevel).reversed()).forEach(x -> {
            // Deepest renames run first, so a renamed ancestor rewrites its prefix last. Example:
            // B at "A>B" is renamed C and its child D is renamed E. D is handled first and gives
            // its descendants "A>B>E>..."; then B swaps "A>B" for "A>C" in every row under it, D's
            // subtree included.
            CategoryPO po = map.get(x.getCategoryCode());
            // Descendants are matched by the stored fullIdPath plus ">", which leaves out the node
            // itself. Each keeps the part after the old name path's length; for example, with old
            // "A>B" and new "A>C", child "A>B>D" becomes "A>C>D".
            List<CategoryPO> children = categoryMapper.list(new Q("id", "fullNamePath").likePrefix("fullIdPath", po.getFullIdPath() + ">"));
            children.forEach(c -> c.setFullNamePath(x.getFullNamePath() + c.getFullNamePath().substring(po.getFullNamePath().length())));
            categoryMapper.batchUpdate(new BatchUpdateParam(children, false).withUpdateFields("fullNamePath").eqField("id"));
        });
        //更新后发送类目变更事件
        EventUtil.sendEvent(new PlatformCategoryChangeEvent().setCategoryList(updateCategories));

    }
    /**
     * 通过层级分组
     * @param categoryPOS
     * @return
     */
    private  Map<Integer, List<CategoryPO>> getMapBylevel(List<CategoryPO> categoryPOS){
        return categoryPOS.stream().collect(Collectors.groupingBy(CategoryPO::getLevel));
    }

    /**
     * 保存记录
     * @param list
     * @param level
     * @param type
     * @param plist
     * @return
     */
    private  List<CategoryPO> Save(List<CategoryPO> list,Integer level,Integer type,List<CategoryPO> plist){
        // A null or empty level yields an empty list, which becomes the next level's plist.
        if ( CollectionUtils.isEmpty(list)){
            return new ArrayList<CategoryPO>();
        }
        if ( level.equals(1)){
            list.forEach(x->{
                // A root gets a fresh id, and its paths contain only itself.
                Long id = UuidUtils.getUuid();
                x.setId(id);
                x.setType(type);
                x.setLevel(1);
                x.setIsLeaves(0);
                x.setFullNamePath(x.getName());
                x.setFullIdPath(Long.toString(id));
            });
            categoryMapper.batchPlatformSaveCategory(list);
            return list;
        }

        /*------------------开始级联供参数值--------------------*/
        //查询父级
        Set<String> listPcodes = list.stream().map(CategoryPO::getCode).collect(Collectors.toSet());
        // An entry's code holds its parent's categoryCode, so this loads the stored parents of the
        // same type.
        List<CategoryPO> dbPList = categoryMapper.findExistCategoryByCategoryCodeAndType(listPcodes,type);
        // 合并上一级保存的父级和库中查到的父级，并按categoryCode去重
        plist.addAll(dbPList);
        plist=plist.stream().collect(
                Collectors.collectingAndThen(
                Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(CategoryPO::getCategoryCode))), ArrayList::new)
        );
        // code只有一个
        List<String> pcodes =   plist.stream().map(CategoryPO::getCategoryCode).distinct().collect(Collectors.toList());
        // Entries whose parent is in neither source are not inserted and are left out of the
        // returned list, so at the next level their children can find parents only in the
        // database.
        List<CategoryPO> correctList = list.stream().filter(x->pcodes.contains(x.getCode())).collect(Collectors.toList());
        // 父级分类的集合
        Map<String,CategoryPO> pmap = plist.stream().collect(Collectors.toMap(CategoryPO::getCategoryCode, x->x));

         /*------------------结束级联供参数值--------------------*/
        if (CollectionUtil.isEmpty(correctList)){
            return new ArrayList<CategoryPO>();
        }
        correctList.forEach(x->{
            // 上级分类
            CategoryPO parent = pmap.get(x.getCode());
            // 当前分类生成一个ID
            Long id = UuidUtils.getUuid();
            // 上级分类的ID
            Long parentId = parent.getId();
            x.setId(id);
            x.setType(type);
            // For example, a parent at level 2 gives level 3, whatever level the input gave.
            x.setLevel(parent.getLevel()+1);
            // Only exactly CATEGORY_LEVEL_4 is marked as a leaf. Deeper entries get isLeaves 0 and
            // isDeleted 2.
            if (MpTypeConstant.CATEGORY_LEVEL_4.equals(x.getLevel())){
                x.setIsLeaves(1);
            }else {
                x.setIsLeaves(0);
            }
            if (x.getListSort() == null){
                x.setListSort(1);
            }
            // 超过四级的分类标记为删除状态2
            if (x.getLevel() > MpTypeConstant.CATEGORY_LEVEL_4){
                x.setIsDeleted(2L);
            }else {
                x.setIsDeleted(0L);
            }
            x.setIsAvailable(1);
            x.setEnableAddAtt(1);
            x.setCreateTime(new Date());
            x.setRefId(-1L);
            x.setIsVisible(1);
            // 上级分类的ID
            x.setParentId(parentId);
            // 上级分类的名称然后加上当前分类
            x.setFullNamePath(parent.getFullNamePath()+">"+x.getName());
            // For example, parent fullIdPath "11>22" and new id 33 give "11>22>33"; fullNamePath
            // is built the same way from names.
            x.setFullIdPath(parent.getFullIdPath()+">"+Long.toString(id));
            x.setFirstCategoryId(parent.getFirstCategoryId());
        });

        categoryMapper.batchPlatformSaveCategory(correctList);
        return correctList;
    }
    /**
     * 递归调用
     * @param dictionary
     * @param level 当前分类级别
     * @param type 分类类型
     * @param plist 上级分类
     */
    public  void recursiveSave(Map<Integer, List<CategoryPO>> dictionary,Integer level,Integer type,List<CategoryPO> plist){
        // 只需要10级，当前分类大于多少
        if ( level > MpTypeConstant.CATEGORY_LEVEL_10){
            return;
        }
        try {
            // A missing level passes an empty plist, so the next level's parents come only from
            // the database.
            if (!dictionary.containsKey( level))
            {
                level++;
                recursiveSave(dictionary,  level,type, new ArrayList<CategoryPO>());

            }else{
                if (level == 1){
                    List<CategoryPO> list = Save(dictionary.get(1), level,type,new ArrayList<CategoryPO>());
                    // The saved roots become the candidate parents for level 2.
                    recursiveSave(dictionary, 2,type, list);
                }else{
                    List<CategoryPO> list = Save(dictionary.get(level), level, type,plist);
                    level++;
                    recursiveSave(dictionary, level, type, list);
                }
            }
        }catch (Exception ex){
            // The exception is rethrown unchanged, so it reaches the catch in
            // batchPlatformSaveCategory.
            throw ex;
        }
    }

    /**
     * 验证参数
     *
     * @param categoryPOS
     * @return
     */
    private List<SyncErrorResponse> validCategoryRequire(List<CategoryPO> categoryPOS) {
        // Gives one error for null or empty input, otherwise one error for each invalid entry.
        List<SyncErrorResponse> responses = new ArrayList<>();
        //同步数据为空的处理
        if (CollectionUtils.isEmpty(categoryPOS)) {
            responses.add(new SyncErrorResponse(null, "数据不能为空"));
        } else {
            categoryPOS.forEach(x -> {
                SyncErrorResponse response = checkParamBatchPlatformSaveCategory(x);
                if(response!=null){
                    responses.add(response);
                }else{
                    //传入的级别从0起计，所以需要+1
                    Integer level = x.getLevel();
                    // Runs only for entries that passed the check, and level is one of the
                    // required fields, so level is not null here.
                    x.setLevel(level+1);
                }
            });
        }
        return responses;
    }

    /**
     * 验证上级节点
     *
     * @param type
     * @param categoryPOS
     * @return
     */
    private List<SyncErrorResponse> validCategoryCorrect(Integer type,List<CategoryPO> categoryPOS){
        List<SyncErrorResponse> responses = new ArrayList<>();
        List<CategoryPO> errPos = new ArrayList<>();
        Set<String> codes = categoryPOS.stream().map(CategoryPO::getCode).collect(Collectors.toSet());
        // Parent codes found in the database for this type; a parent present in the batch is
        // checked separately below.
        List<String> existCodes = categoryMapper.findExistCategoryByCategoryCodeAndType(codes, type).stream().map(x -> x.getCategoryCode()).collect(Collectors.toList());
        Set<String> batchCodes = categoryPOS.stream().map(CategoryPO::getCategoryCode).collect(Collectors.toSet());
        //上级不在库中也不在本批中的节点
        List<CategoryPO> missPos = categoryPOS.stream().filter(x->x.getLevel()>1 && !existCodes.contains(x.getCode()) && !batchCodes.contains(x.getCode())).collect(Collectors.toList());
        // Level-1 entries are never rejected. For example, with A at level 1 and B whose parent
        // code X is neither stored nor in the batch, only B lands in missPos.
        for (CategoryPO item : missPos) {
            findChildren(item,categoryPOS,errPos);
            errPos.add(item);
        }
        responses = SyncErrorResponse.buildSyncErrorResponses(errPos, "由于父级类目不存在，该节点无法添加到后台类目树");
        // Removes in place, so the caller's list shrinks. errPos holds the orphaned entries and
        // their in-batch descendants.
        categoryPOS.removeAll(errPos);
        return responses;
    }

    /**
     * Returns at once when po is already in errorPos, or when no entry in categoryPOS has po's
     * categoryCode as its code.
     */
    private static void findChildren(CategoryPO po,List<CategoryPO> categoryPOS,List<CategoryPO> errorPos){
        //已经找过了，不用找了。此类存在断层问题，使用此方法来找下级。
        if(errorPos.contains(po) || categoryPOS.stream().noneMatch(x->x.getCode().equals(po.getCategoryCode())))return;
        //不包含自己
        List<CategoryPO> filterCategoryPOS = categoryPOS.stream().filter(x->!x.getCode().equals(po.getCategoryCode())).collect(Collectors.toList());
        for (CategoryPO item : filterCategoryPOS) {
            //item为po的子类时，先递归查找其下级，再加入错误列表
            if(po.getCategoryCode().equals(item.getCode())){
                findChildren(item,categoryPOS,errorPos);
                errorPos.add(item);
            }
        }
    }

    private SyncErrorResponse checkParamBatchPlatformSaveCategory(CategoryPO categoryPO){
        // listSort defaults to 1 even for entries that then fail the check.
        if(categoryPO.getListSort()==null){
            categoryPO.setListSort(1);
        }
        List<String> msg = new ArrayList<>();
        String[]  notNullProperties = new String[]{"categoryCode","name","code","level","type"};
        Set<String> nullProperties = ObjectUtil.getNullOrBlankPropertyNames(categoryPO);
        // Only these five properties are checked. For example, if name and type are empty, one
        // response lists both, joined by "," in the set's order, which is not fixed.
        Set<String> categoryNullProperties = Arrays.stream(notNullProperties).filter(x->nullProperties.contains(x)).collect(Collectors.toSet());
        if(CollectionUtils.isNotEmpty(categoryNullProperties)){
            String message = String.join(",", categoryNullProperties);
            msg.add("字段：[" + message + "] 不能为空");
            return new SyncErrorResponse(categoryPO, msg);
        }
        // A null return means the entry is valid, and validCategoryRequire then adjusts its level.
        return null;
    }
}
