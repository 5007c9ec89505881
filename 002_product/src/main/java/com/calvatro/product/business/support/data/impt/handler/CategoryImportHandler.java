/*
 * Imports category rows from a spreadsheet for the async data-import framework, in two passes over
 * the same row objects. importData first runs validate. validate checks each row on its own and
 * groups rows by parent code. It then looks up parents and existing codes in the database and
 * writes resolved ids, parent ids and levels back onto the rows. doImport runs only when no row
 * failed: it inserts or updates rows in file order, resolving parents that are themselves in the
 * file through a code-to-id map. After that loop it sends one search-index update message with the
 * ids it collected.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeMerchantProductMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeRelationMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.manage.CategoryAttributeService;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.business.manage.mp.base.ThirdStoreCategoryManage;
import com.calvatro.product.business.support.data.impt.model.CategoryImportDTO;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.vo.mp.CategoryTreeNodeProductVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeRelationPO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.Messages;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.ValidUtils;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CategoryImportHandler implements IAsyncDataImportHandler<CategoryImportDTO> {

    /**
     * Exclusive upper bound for the integer part of both prices: 999999999.99 passes,
     * 1000000000.00 fails.
     */
    private static final int MAX_NUM = 1000000000;
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private CategoryMapper categoryMapper;
    @Resource
    private CategoryAttributeService categoryAttributeService;
    @Resource
    private CategoryManage categoryManage;
    @Resource
    private CategoryTreeNodeRelationMapper categoryTreeNodeRelationMapper;
    @Resource
    private CategoryTreeNodeMerchantProductMapper categoryTreeNodeMerchantProductMapper;
    @Resource
    private ProductInfoMapper productInfoMapper;
    /**
     * Handed to the framework by getAsyncDataImportAware.
     */
    @Resource
    private IAsyncDataImportAware<CategoryImportDTO> dataImportAware;
    @Resource
    private ThirdStoreCategoryManage thirdStoreCategoryManage;

    @Override
    public String getImportType() {
        return "categoryImport";
    }

    @Override
    public String getTaskType(DataImportParam param) {
        // The value is cast as it stands: a missing key gives null, and a value that is not a
        // String throws ClassCastException.
        return (String) param.getParameters().get("taskType");
    }

    @Override
    public IAsyncDataImportAware<CategoryImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    /**
     * Validation and import never mix: if any row fails, nothing is saved and the whole error list
     * is returned; otherwise the result comes only from doImport.
     */
    public List<ExcelMsg> importData(List<CategoryImportDTO> data, DataImportParam param) throws Exception {

        //校验错误信息
        List<ExcelMsg> errors = validate(data, param);
        if (errors.isEmpty()) {
            return doImport(data, param);
        } else {
            // Collects the rows that already have at least one error. Every other row then gets an
            // entry with an empty message, so the caller receives an entry for every row.
            Set<Integer> errorRowSet = errors.stream().map(x -> x.getRow().getRow()).collect(Collectors.toSet());
            for (CategoryImportDTO dto : data) {
                if (!errorRowSet.contains(dto.getRow())) {
                    errors.add(new ExcelMsg(dto.getRow(), ""));
                }
            }
            return errors;
        }
    }

    /**
     * 校验所有数据：长度、非法字符、重复、价格区间，以及父节点是否存在和可用
     */
    public List<ExcelMsg> validate(List<CategoryImportDTO> original, DataImportParam dataImportParam) {
        // type, importType and categoryId are read with toString and then parsed. A missing key
        // throws NullPointerException and a non-numeric value throws NumberFormatException before
        // any row is checked.
        List<ExcelMsg> errors = Lists.newArrayList();
        //分类类型
        Integer type = Integer.valueOf(dataImportParam.getParameters().get("type").toString());
        //操作类型
        Integer importType = Integer.valueOf(dataImportParam.getParameters().get("importType").toString());
        //一级分类ID
        Long categoryId = Long.valueOf(dataImportParam.getParameters().get("categoryId").toString());
        //分类编码 -> 数据
        Map<String, CategoryImportDTO> codeMap = Maps.newHashMap();
        //父分类编码 -> 子节点列表，待获取父id用
        Map<String, List<CategoryImportDTO>> parents = Maps.newHashMap();
        // Each row is checked on its own and against the rows before it. Every failed rule adds
        // its own message, so one row can carry several. type is copied onto every row for the
        // later save.
        for (CategoryImportDTO dto : original) {
            dto.setType(type);
            if (Objects.nonNull(dto.getName())){
                // name may have at most 20 characters and nameLan2 at most 40; a null name skips
                // both name checks.
                if (dto.getName().length() > 20) {
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "name") + Messages.getMsg("code.string.limit", 20)));
                }

                // Any name containing the character '>' is rejected.
                if (dto.getName().contains(">")) {
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "name") + Messages.getMsg("minus.not.allowed")));
                }
            }

            if (Objects.nonNull(dto.getNameLan2()) && dto.getNameLan2().contains(">")){
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "nameLan2") + Messages.getMsg("minus.not.allowed")));
            }

            if (Objects.nonNull(dto.getNameLan2()) && dto.getNameLan2().length() > 40){
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "nameLan2") + Messages.getMsg("code.string.limit", 40)));
            }

            //必填，code长度
            if (Objects.isNull(dto.getCategoryCode()) || dto.getCategoryCode().length() > 60) {
                // A missing code gets the same length message as one longer than 60 characters.
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "categoryCode") + Messages.getMsg("code.string.limit", 60)));
            }

            //第三方编码长度
            if(Objects.nonNull(dto.getThirdCode()) && dto.getThirdCode().length() > 60) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "thirdCode") + Messages.getMsg("code.string.limit", 60)));
            }

            //重复的数据
            if (codeMap.containsKey(dto.getCategoryCode())) {
                // Only the second and later rows with a given code are flagged. The first stays in
                // codeMap and is the one matched against the database later.
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "categoryCode") + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
            }

            // An empty enableAddAtt defaults to 1; any value other than 0 or 1 is an error.
            if (dto.getEnableAddAtt() == null){
                dto.setEnableAddAtt(1);
            } else if (dto.getEnableAddAtt()!= 0 && dto.getEnableAddAtt() != 1){
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "enableAddAtt") + Messages.getMsg("code.category.wrong.enum")));
            }

            // && binds tighter than ||, so this flags exactly the case where one of the two prices
            // is set and the other is not.
            if (dto.getHighPrice() != null && dto.getLowPrice()==null || dto.getHighPrice() == null && dto.getLowPrice()!=null){
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "price") + Messages.getMsg("code.category.range.incomplete")));
            }
            if (dto.getLowPrice() != null && dto.getHighPrice()!=null) {
                // Equal low and high prices are allowed; only low greater than high fails.
                if( dto.getLowPrice().compareTo(dto.getHighPrice())>0){
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "price") + Messages.getMsg("code.category.range.error")));
                }
                // 金额小数位不能大于2位，拦截报错
                if (dto.getLowPrice().scale()>2||dto.getHighPrice().scale()>2) {
                    // scale counts the decimal digits as written: 1.005 fails, while 1.50 and 3
                    // pass.
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "price") + Messages.getMsg("code.category.number.error")));
                }

                // 整数部分须在0到MAX_NUM之间，拦截报错
                if (BigInteger.ZERO.compareTo(dto.getLowPrice().toBigInteger()) > 0  || BigInteger.valueOf(MAX_NUM).compareTo(dto.getLowPrice().toBigInteger()) <= 0) {
                    // toBigInteger drops the fraction toward zero. So -0.5 becomes 0 and passes,
                    // while -1.2 becomes -1 and fails. Low and high are checked separately, so
                    // both can add a message.
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "price") + Messages.getMsg("code.category.number.error")));
                }

                if (BigInteger.ZERO.compareTo(dto.getHighPrice().toBigInteger()) > 0  || BigInteger.valueOf(MAX_NUM).compareTo(dto.getHighPrice().toBigInteger()) <= 0) {
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "price") + Messages.getMsg("code.category.number.error")));
                }
            }
            // Keeps the first row for each code, including a null code, since HashMap accepts a
            // null key.
            if (!codeMap.containsKey(dto.getCategoryCode())) {
                codeMap.put(dto.getCategoryCode(), dto);
            }
            // Groups rows by parent code; a null parent code is grouped like any other key.
            if (!parents.containsKey(dto.getParentCategoryCode())) {
                List<CategoryImportDTO> children = Lists.newArrayList();
                parents.put(dto.getParentCategoryCode(), children);
            }
            List<CategoryImportDTO> children = parents.get(dto.getParentCategoryCode());
            // Compares only with siblings seen earlier under the same parent code, so of two equal
            // names only the later row is flagged. nameLan2 is compared only when it is not empty.
            for (CategoryImportDTO child : children) {
                //同级相同分类名称不能重复
                if (dto.getName() != null && dto.getName().equals(child.getName())) {
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "name") + Messages.getMsg("code.repeat.data.same.level")));
                }

                if (StringUtils.isNotEmpty(dto.getNameLan2()) && dto.getNameLan2().equals(child.getNameLan2())) {
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "nameLan2") + Messages.getMsg("code.repeat.data.same.level")));
                }

            }
            // The row is added after the comparison so that it is never compared with itself.
            parents.get(dto.getParentCategoryCode()).add(dto);
        }

        // A copy, so removing found codes below leaves parents intact for repeatSetErrors.
        Set<String> checkParentCodes = Sets.newHashSet(parents.keySet());

        List<Long> existingParentIds = Lists.newArrayList();

        //存放父id和Code的关系
        Map<Long, String> mapId2Code = Maps.newHashMap();
        // Taken from the first parent the database returns; it stays null when no parent is found
        // there.
        Long firstCategoryId = null;

        //1、查询父节点
        if (checkParentCodes.size() > 0) {
            CategoryVO query = new CategoryVO();
            query.setCompanyId(SessionHelper.getCompanyId());
            // Types above 2 also restrict the lookup to the merchants authorised in the session.
            if (type > 2){
                query.setAuthMerchantIds(SessionHelper.getMerchantIds());
            }
            query.setType(type);
            query.setFirstCategoryId(categoryId);

            List<CategoryPO> parentNodes;
            query.setCategoryCodes(Lists.newArrayList(checkParentCodes));
            parentNodes = categoryMapper.listCategoryByParam(query);

            //父节点存在
            for (CategoryPO po : parentNodes) {
                String categoryCode = po.getCategoryCode();
                // Only the first parent's first category is kept and later compared in the
                // existing-code check.
                if (firstCategoryId == null) {
                    firstCategoryId = po.getFirstCategoryId();
                }
                checkParentCodes.remove(categoryCode);
                existingParentIds.add(po.getId());
                mapId2Code.put(po.getId(), categoryCode);
                // Each row under this parent code gets the database id as its parentId, which the
                // existing-code check and doImport depend on.
                List<CategoryImportDTO> children = parents.get(categoryCode);
                for (CategoryImportDTO dto : children) {
                    dto.setParentId(po.getId());
                }
            }

            //库中不存在的父节点，需要excel中能自洽，即在本次导入数据中存在
            if (CollectionUtils.isNotEmpty(checkParentCodes)) {
                // Parent codes that are neither in the database nor a code in this file are
                // unresolvable. For example, with rows A (parent P, absent everywhere) and B
                // (parent A), both A and B are flagged.
                checkParentCodes.removeAll(codeMap.keySet());
                //对于父节点不存在的，直接报错
                for (String key : checkParentCodes) {
                    repeatSetErrors(key, parents, errors, CodeEnum.NOT_EXIST_DATA.getMessage());
                }
            }
        }

        //2、父节点不能设置分类附加属性
        if (CollectionUtils.isNotEmpty(existingParentIds)) {
            // An existing parent that carries category attributes rejects its whole imported
            // subtree; the set reports each parent id once.
            List<CategoryAttributeVO> existsCategoryAttributeParents = categoryAttributeService.list(new Q().in("categoryId", existingParentIds));
            Set<Long> existsCategoryAttributeParentIds = Sets.newHashSet();
            for (CategoryAttributeVO vo : existsCategoryAttributeParents) {
                existsCategoryAttributeParentIds.add(vo.getCategoryId());
            }
            for (Long id : existsCategoryAttributeParentIds) {
                String key = mapId2Code.get(id);
                repeatSetErrors(key, parents, errors, "code.category.parent.att");
            }
        }
        //3、父节点不能关联商品
        if (CollectionUtils.isNotEmpty(existingParentIds)) {
            // importType 4 checks links in the product table; any other import type checks the
            // category tree node product relation.
            if (importType.equals(4) ) {
                //按商品表判断父节点是否关联商品
                List<Long> hasChildren = productInfoMapper.listForLong(new Q(new String[]{"categoryId"}).distinct().in("categoryId", existingParentIds));
                for (Long id : hasChildren) {
                    String key = mapId2Code.get(id);
                    repeatSetErrors(key, parents, errors, "code.category.parent.product");
                }
            }else{
                //按分类树节点商品关系判断父节点是否关联商品
                CategoryTreeNodeProductVO productVO = new CategoryTreeNodeProductVO();
                productVO.setCompanyId(SessionHelper.getCompanyId());
                productVO.setCategoryIds(existingParentIds);
                List<Long> hasProducts = categoryTreeNodeMerchantProductMapper.listExistingCategoryIds(productVO);
                for (Long id : hasProducts) {
                    String key = mapId2Code.get(id);
                    repeatSetErrors(key, parents, errors, "code.category.parent.product");
                }
            }
        }
        //4、父节点不能关联映射关系
        if (CollectionUtils.isNotEmpty(existingParentIds)) {
            CategoryTreeNodeRelationPO relationPO = new CategoryTreeNodeRelationPO();
            relationPO.setCompanyId(SessionHelper.getCompanyId());
            relationPO.setLeftTreeNodeIds(existingParentIds);
            // Existing parents with tree-node mappings on their left side also reject their
            // subtrees.
            List<Long> relations = categoryTreeNodeRelationMapper.checkExistingRelations(relationPO);
            for (Long id : relations) {
                String key = mapId2Code.get(id);
                repeatSetErrors(key, parents, errors, "code.category.parent.mapping");
            }
        }

        //再查询codes看是否存在：如果存在，设置id，需要检查第一类目ID和父ID
        if (codeMap.size() > 0) {
            // Codes are matched within the company, type and first category, with no merchant
            // filter.
            CategoryVO query = new CategoryVO();
            query.setCompanyId(SessionHelper.getCompanyId());
            query.setCategoryCodes(Lists.newArrayList(codeMap.keySet()));
            query.setFirstCategoryId(categoryId);
            query.setType(type);

            List<CategoryPO> existingNodes;
            logger.info("检查的编码：" + SessionHelper.getCompanyId() + ":" + JSON.toJSONString(query.getCategoryCodes()));
            existingNodes = categoryMapper.listCategoryByParam(query);

            for (CategoryPO po : existingNodes) {
                logger.info("检查的编码：" + po.getCategoryCode());
                //该code存在，但是第一个分类ID不一致，直接报错
                CategoryImportDTO dto = codeMap.get(po.getCategoryCode());
                // An existing code is reused only when its first category equals the one taken
                // from the found parents and its parent id equals the row's. When no parent came
                // from the database, firstCategoryId is null and every code found here is reported
                // as repeated.
                if (po.getFirstCategoryId().equals(firstCategoryId)) {
                    //判断parentId是否一致，如果不一致，报错
                    if (po.getParentId().equals(dto.getParentId())) {
                        // Copying id and level makes doImport update this row instead of inserting
                        // it.
                        dto.setId(po.getId());
                        dto.setLevel(po.getLevel());
                    } else {
                        errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "categoryCode") + Messages.getMsg("code.repeat.data")));
                    }
                } else {
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "categoryCode") + Messages.getMsg("code.repeat.data")));
                }
            }
            //对所有已知父ID的节点，校验同级下名称是否重复

            for (CategoryImportDTO dto : codeMap.values()) {
                // Only rows whose parent id is already known are checked against the database.
                // Rows whose parent is in the file rely on the in-file sibling check above.
                if(dto.getParentId() != null) {
                    CategoryVO queryNameObj = new CategoryVO();
                    // Excludes the row's own record when it is an update; for new rows the id is
                    // still null.
                    queryNameObj.setNorId(dto.getId());
                    queryNameObj.setParentId(dto.getParentId());
                    queryNameObj.setName(dto.getName());
                    queryNameObj.setType(type);
                    Long countByName = categoryMapper.checkCategoryByParam(queryNameObj);
                    // A non-null result means another category under the same parent already uses
                    // this name.
                    if (countByName != null) {
                        errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "name") + Messages.getMsg("code.repeat.data.same.level")));
                    }
                    if (StringUtils.isNotEmpty(dto.getNameLan2())){
                        // The same query object is reused with name cleared, so only nameLan2 is
                        // matched.
                        queryNameObj.setName(null);
                        queryNameObj.setNameLan2(dto.getNameLan2());
                        countByName = categoryMapper.checkCategoryByParam(queryNameObj);
                        if (countByName != null) {
                            errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "nameLan2") + Messages.getMsg("code.repeat.data.same.level")));
                        }
                    }
                }
            }
        }
        return errors;
    }

    /**
     * 递归设置错误信息
     *
     * @param target  父分类编码
     * @param parents 父分类编码 -> 子节点列表
     * @param errors  错误列表
     * @param error   错误信息编码
     */
    private void repeatSetErrors(String target, Map<String, List<CategoryImportDTO>> parents, List<ExcelMsg> errors, String error) {

        // Walks the subtree below target depth-first and flags every descendant row. Keys
        // containing "parent" after their first character, such as code.category.parent.att, get
        // no field-name prefix; other keys are prefixed with the parentCategoryCode field name.
        List<CategoryImportDTO> children = parents.get(target);
        if (CollectionUtils.isNotEmpty(children)) {
            for (CategoryImportDTO dto : children) {
                errors.add(new ExcelMsg(dto.getRow(), (error.indexOf("parent") > 0 ? "" : ValidUtils.getFieldI18n(CategoryImportDTO.class, "parentCategoryCode")) + Messages.getMsg(error)));
                // Recursing on the child's code reaches grandchildren and deeper rows. A row
                // reached through several flagged parents collects one message per path.
                repeatSetErrors(dto.getCategoryCode(), parents, errors, error);
            }
        }
    }

    /**
     * 导入
     */
    private List<ExcelMsg> doImport(List<CategoryImportDTO> data, DataImportParam dataImportParam) throws Exception {
        // Runs only after validate reported no errors, so ids, parent ids and levels it set are
        // already on the rows.
        List<ExcelMsg> errors = Lists.newArrayList();

        if (!CollectionUtils.isEmpty(data)) {

            // merchantId and storeId are cast as they stand and may be null; channelCode becomes
            // an empty string when it is absent.
            Integer type = Integer.valueOf(dataImportParam.getParameters().get("type").toString());
            Long merchantId = (Long) dataImportParam.getParameters().get("merchantId");
            Long storeId = (Long) dataImportParam.getParameters().get("storeId");
            String channelCode = dataImportParam.getParameters().get("channelCode")==null ? "" : dataImportParam.getParameters().get("channelCode").toString();

            //缓存已存在的，以： Code =》 ID ：已存在判断
            Map<String, Long> existingNode = Maps.newHashMap();
            // Receives the id of every row handled, whether or not its save or update succeeded.
            List<Long> updateIndexNodeIds = Lists.newArrayList();
            // Rows are processed in file order, so a parent defined in the file must come before
            // its children.
            for (CategoryImportDTO dto : data) {

                // Types above 2 save the merchant id; CATEGORY_TYPE_6 saves the store id as well.
                if (type > 2) {
                    dto.setMerchantId(merchantId);
                    if (type.intValue() == MpTypeConstant.CATEGORY_TYPE_6) {
                        dto.setStoreId(storeId);
                    }
                }

                //用于存放已存在的节点
                if (dto.getId() != null) {
                    //已存在，节点，直接记录id 和 code的关系
                    existingNode.put(dto.getCategoryCode(), dto.getId());
                }
                // Registers the database parent under its code so that later rows can resolve it
                // from the map.
                if (dto.getParentId() != null) {
                    existingNode.put(dto.getParentCategoryCode(), dto.getParentId());
                }

                // id 为空，直接新增
                if (dto.getId() == null) {
                    // The new id is assigned before saving and goes into the index list even if
                    // the save is then skipped or fails.
                    long id = SEQUtil.getUUID();
                    dto.setId(id);
                    updateIndexNodeIds.add(id);
                    boolean needSave = true;

                    //新增时，父id可以从已存在的本excel数据中，拿
                    if (dto.getParentId() == null) {
                        // For example, row A (parent in the database) followed by row B (parent
                        // A): A is saved and its code mapped, so B finds A's id. If B came first,
                        // B would get a not-exist error.
                        Long parentId = existingNode.get(dto.getParentCategoryCode());
                        if (parentId == null) {
                            //父节点不存在
                            errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "parentCategoryCode") + Messages.getMsg(CodeEnum.NOT_EXIST_DATA.getMessage())));
                            needSave = false;
                        }
                        // When no id is found, the parent id stays null and needSave prevents the
                        // insert.
                        dto.setParentId(parentId);
                    }
                    if (needSave) {
                        logger.info("current category is : " + JSON.toJSONString(dto));
                        try {
                            categoryManage.saveCategoryWithTx(dto);
                            // The code is mapped only after a successful save, so children of a
                            // failed row get a not-exist error.
                            existingNode.put(dto.getCategoryCode(), id);
                        }catch (Exception ex) {
                            // A failing row records the exception message and the loop moves on to
                            // the next row.
                            errors.add(new ExcelMsg(dto.getRow(), ex.getMessage()));
                        }
                        // The channel set is fetched again for each row; when channelCode is in
                        // it, each save is followed by a 200 ms pause.
                        Set<String> supportChannels = thirdStoreCategoryManage.getThirdCategorySyncChannelCode();
                        if (StringUtils.isNotBlank(channelCode) && supportChannels.contains(channelCode)) {
                            TimeUnit.MILLISECONDS.sleep(200);
                        }
                    }
                } else {
                    //更新时，父id可以从已存在的本excel数据中，拿
                    boolean needUpdate = true;
                    // Updates resolve a missing parent from the same code-to-id map as inserts.
                    if (dto.getParentId() == null) {
                        Long parentId = existingNode.get(dto.getParentCategoryCode());
                        if (parentId == null) {
                            //父节点不存在
                            errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "parentCategoryCode") + Messages.getMsg(CodeEnum.NOT_EXIST_DATA.getMessage())));
                            needUpdate = false;
                        }
                        dto.setParentId(parentId);
                    }
                    // Added before the update runs, so ids of skipped or failed updates are also
                    // sent to the index.
                    updateIndexNodeIds.add(dto.getId());
                    if (needUpdate) {
                        try{
                            categoryManage.updateCategoryWithTx(dto);
                        }catch (Exception ex) {
                            errors.add(new ExcelMsg(dto.getRow(), ex.getMessage()));
                        }
                        Set<String> supportChannels = thirdStoreCategoryManage.getThirdCategorySyncChannelCode();
                        if (StringUtils.isNotBlank(channelCode) && supportChannels.contains(channelCode)) {
                            TimeUnit.MILLISECONDS.sleep(200);
                        }
                    }
                }
            }
            // One notification covers every collected id and is sent even when some rows failed.
            MpProducerMq.mpInfoUpdateNotifySearch(updateIndexNodeIds, MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_CATEGORY_TREE_NODE_ID);
        }
        // Only rows that failed in this pass appear here; unlike the validation path, rows that
        // succeeded get no entry.
        return errors;
    }

}
