/*
 * Exposes HTTP endpoints under /{type}/mp/category for managing category trees: creating,
 * updating, deleting and sorting category nodes, their attributes, links between tree nodes, and
 * the merchant products attached to nodes. It also serves paged and tree-shaped listings scoped by
 * the session's stores or merchants, and accepts Excel uploads that are handed to DataImporter,
 * which returns a task id. Most write endpoints call the matching *Manage or service method first,
 * then evict Redis keys and publish a search-index update through mpInfoUpdateNotifySearch or
 * mpInfoUpdateNotifySearchByMpIds. listBackCategoryTree chains the private tree helpers in a fixed
 * order: mark every node, re-enable applied subtrees, then prune. copyCategoryRoot uses a Redis
 * key as a 60-second guard against concurrent copies. Subclasses bind the generic parameters to
 * narrow the request-body types that Spring deserializes.
 */
package com.calvatro.product.web.action.mp.base;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.cache.CacheKeyGeneratorUtils;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.base.CategoryAttributeMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.manage.CategoryAttributeService;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.base.CategoryApplyManage;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.business.manage.mp.base.CategoryReadService;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeRelationManage;
import com.calvatro.product.business.manage.mp.base.ThirdStoreCategoryManage;
import com.calvatro.product.business.support.data.impt.handler.CategoryImportHandler;
import com.calvatro.product.business.support.data.impt.handler.CategoryMappingImportHandler;
import com.calvatro.product.business.support.data.impt.handler.MpRelationImportHandler;
import com.calvatro.product.business.support.data.impt.handler.MpRelationStoreImportHandler;
import com.calvatro.product.business.support.data.impt.handler.StoreCategoryProductImportHandler;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.BackCategoryMpInfoDTO;
import com.calvatro.product.model.dto.NewCategoryDTO;
import com.calvatro.product.model.dto.category.CategoryTreeDTO;
import com.calvatro.product.model.dto.mp.CategoryDTO;
import com.calvatro.product.model.enums.common.MoveTypeEnum;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.po.mp.base.CategoryApplyPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.vo.mp.CategoryTreeNodeProductVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;
import com.calvatro.product.model.vo.mp.base.CategoryMerchantProductInVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeRelationPO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.BeanUtils;
import com.calvatro.soa.InputDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryBasicInfoCacheByStoreIdsRequest;
import ody.soa.merchant.response.StoreBasicInfoCacheResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * @描述 后台-类目节点管理
 */
@Api(tags = "后台类目管理相关接口")
@RequestMapping("/{type}/mp/category")
@Controller
public abstract class AbstractMpCategoryAction<TreeProductVo extends CategoryTreeNodeProductVO, MoveType extends MoveTypeEnum,AttrVo extends CategoryAttributeVO,NewCategoryDto extends NewCategoryDTO,Po extends CategoryPO,Vo extends CategoryVO,RelationPo extends CategoryTreeNodeRelationPO,MerchantInVo extends CategoryMerchantProductInVO>  {

    /**
     * Main category service used by most endpoints for reads, saves, deletes, sorting, tree
     * building and store checks.
     */
    @Autowired
    private CategoryManage categoryManage;
    @Autowired
    private CategoryAttributeService categoryAttributeService;
    /**
     * Queried directly in addCategoryAttributes to find which attribute-name ids a category
     * already has before inserting.
     */
    @Autowired
    private CategoryAttributeMapper categoryAttributeMapper;
    /**
     * Persists, pages and deletes relations between tree nodes; see aggregationBatchBackGroundNode
     * and the two aggregation-node endpoints.
     */
    @Autowired
    private CategoryTreeNodeRelationManage categoryTreeNodeRelationManage;
    /**
     * Builds the relation import template and saves, pages and deletes links between tree-node
     * relations and merchant products.
     */
    @Autowired
    private CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;

    /**
     * 类目导入
     */
    @Autowired
    private CategoryImportHandler importHandler;

    /**
     * Only its import type is read, to route doCategoryMappingImport to the mapping handler.
     */
    @Autowired
    private CategoryMappingImportHandler importMappingHandler;

    /**
     * 后台类目申请manage
     */
    @Autowired
    private CategoryApplyManage categoryApplyManage;

    /**
     * Runs every upload in this controller; each call returns an ImportContext whose "task" entry
     * carries the id sent back to the client.
     */
    @Resource
    private DataImporter dataImporter;

    /**
     * Used both for evicting cached category keys after writes and as the lock store in
     * copyCategoryRoot.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;
    /**
     * Supplies the import type for batchImportMpRelation.
     */
    @Resource
    private MpRelationImportHandler mpRelationImportHandler;
    /**
     * Supplies the import type for batchStoreImportMpRelation.
     */
    @Resource
    private MpRelationStoreImportHandler mpRelationStoreImportHandler;
    /**
     * Supplies the import type for importStoreProductData.
     */
    @Resource
    private StoreCategoryProductImportHandler storeCategoryProductImportHandler;

    /**
     * Pushes products with data type 3 to the third-party sync after saveRelationMp stores the
     * links.
     */
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    /**
     * Looked up in listStoreCategory to attach store code and name to each store category row.
     */
    @Resource
    private StoreService storeService;

    /**
     * Queried directly by listCategoryTree to find a level-1 category when the request has no id.
     */
    @Resource
    private CategoryMapper categoryMapper;

    /**
     * Clears the third-party categories of a store when its type-6 category root is deleted.
     */
    @Autowired
    private ThirdStoreCategoryManage thirdStoreCategoryManage;
    /**
     * Backs the two GET read endpoints that return the backend tree and root lists.
     */
    @Autowired
    private CategoryReadService categoryReadService;


    /**
     * Bound to the abstract class, so every concrete subclass logs under this one logger name.
     */
    private final Logger logger = LoggerFactory.getLogger(AbstractMpCategoryAction.class);


    /**
     * Streams the Excel template from createExcelTemplate as an .xlsx download; when the manager
     * returns no workbook, nothing is written and the response stays empty.
     */
    @OpenApi
    @ApiOperation("获取商品关联导入模板")
    @RequestMapping("getBatchImportMpRelationTemplate")
    public void getBatchImportMpRelationTemplate(HttpServletResponse response)  throws IOException {

        // A new SimpleDateFormat per call, because that class is not thread-safe and this
        // controller instance serves concurrent requests.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        String str = sdf.format(date);
        // The download name is the template label, a hyphen and the current day as eight digits
        // (year, month, day); ".xlsx" is appended below.
        String fileName = "商品导入模板" + "-" + str;
        Workbook workbook = categoryTreeNodeMerchantProductManage.createExcelTemplate();
        if (workbook != null) {
            try {
                response.setContentType("application/vnd.ms-excel;charset=utf-8");
                // The name is URL-encoded as UTF-8 so its non-ASCII characters survive inside the
                // Content-Disposition header.
                response.setHeader("Content-Disposition",
                        "attachment; filename=" + URLEncoder.encode(fileName + ".xlsx", "UTF-8"));
                workbook.write(response.getOutputStream());
            } finally {
                // Runs even if write throws, so the workbook and the response stream are released;
                // the exception still propagates after cleanup.
                response.getOutputStream().flush();
                workbook.close();
                response.getOutputStream().close();
            }
        }
    }



    /**
     * Queues an asynchronous import of product relations for one tree-node relation and returns
     * the created task id instead of import results.
     */
    @OpenApi
    @ApiOperation("商品关联批量导入")
    @PostMapping("batchImportMpRelation")
    @ResponseBody
    public BasicResult batchImportMpRelation(@RequestParam("categoryTreeNodeRelationId") Long categoryTreeNodeRelationId, MultipartHttpServletRequest request) throws Exception {
        // The upload must be sent as the multipart part named "file"; any other part name fails
        // with business error 102013.
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        if(categoryTreeNodeRelationId == null){
            throw OdyExceptionFactory.anyParameterNull("categoryTreeNodeRelationId");
        }
        InputStream stream = multipartFile.getInputStream();
        //上传的文件名
        String filename = multipartFile.getOriginalFilename();
        // The parameter map travels with the stream to the handler; merchantId, platformType and
        // type are the raw request strings and are null when absent.
        Map<String, Object> param = new HashMap<>();
        param.put("importType", 14);
        param.put("merchantId", request.getParameter("merchantId"));
        param.put("platformType", request.getParameter("platformType"));
        param.put("type", request.getParameter("type"));
        param.put("categoryTreeNodeRelationId", categoryTreeNodeRelationId);

        //数据导入
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        // The handler's import type selects which registered handler processes the rows; the third
        // argument is passed as FALSE by every import in this class.
        ImportContext ctx = dataImporter.importData(mpRelationImportHandler.getImportType(), dataImportParam, Boolean.FALSE);
        // Reads the task the importer stored under "task"; the cast assumes that entry holds a
        // DataTask.
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }

    /**
     * Same steps as batchImportMpRelation, including import type 14 in the map, but routed to the
     * store relation handler through its import type.
     */
    @OpenApi
    @ApiOperation("店铺商品关联批量导入")
    @PostMapping("batchStoreImportMpRelation")
    @ResponseBody
    public BasicResult batchStoreImportMpRelation(@RequestParam("categoryTreeNodeRelationId") Long categoryTreeNodeRelationId, MultipartHttpServletRequest request) throws Exception {
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        if(categoryTreeNodeRelationId == null){
            throw OdyExceptionFactory.anyParameterNull("categoryTreeNodeRelationId");
        }
        InputStream stream = multipartFile.getInputStream();
        //上传的文件名
        String filename = multipartFile.getOriginalFilename();
        Map<String, Object> param = new HashMap<>();
        param.put("importType", 14);
        param.put("merchantId", request.getParameter("merchantId"));
        param.put("platformType", request.getParameter("platformType"));
        param.put("type", request.getParameter("type"));
        param.put("categoryTreeNodeRelationId", categoryTreeNodeRelationId);

        //数据导入
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        // The handler's import type, not the "importType" map entry, decides which handler
        // receives the file.
        ImportContext ctx = dataImporter.importData(mpRelationStoreImportHandler.getImportType(), dataImportParam, Boolean.FALSE);
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }


    /**
     * Pages root categories; the client's parentId and types are overwritten, so the query is
     * always limited to parentId 0 and types 1, 2 and CATEGORY_TYPE_8.
     */
    @OpenApi
    @ApiOperation(value = "分页查询根类目节点", notes = "后台类目管理分页查询时使用")
    @PostMapping("listRootCategoryBack")
    @ResponseBody
    public BasicResult<PageResult<CategoryPO>> listRootCategory(@ApiParam(value="入参",required=true) @RequestBody Vo categoryVO) {
        categoryVO.setParentId(0L);
        List<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(2);
        types.add(MpTypeConstant.CATEGORY_TYPE_8);
        categoryVO.setTypes(types);
        // Blank names become null so that a blank search box does not turn into a name filter.
        if (StringUtils.isBlank(categoryVO.getName())) {
            categoryVO.setName(null);
        }
        return BasicResult.success(categoryManage.listCategoryByParam(categoryVO));
    }

    @ApiOperation(value = "类目节点详情", notes = "查询类目节点详情时使用")
    @PostMapping("getCategoryDetail")
    @ResponseBody
    public BasicResult<CategoryPO>getCategoryDetail(@ApiParam(value="入参",required=true) @RequestBody Po category){
        // Only the id of the request body is used; every other field is ignored.
        return BasicResult.success(categoryManage.getCategoryById(category.getId()));
    }
    
    @ApiOperation(value = "查询后台类目节点", notes = "查询后台类目节点时使用")
    @RequestMapping(value = "getBackgroundDetailUrl", method = RequestMethod.POST)
    @ResponseBody
    public BasicResult<CategoryPO>getBackgroundDetailUrl(){
        // Takes no input; the manager alone decides which backend category to return.
        return BasicResult.success(categoryManage.getBackCategory());
    }

    
    /**
     * Creates a category node, then notifies search and evicts the cached category lists that the
     * node's type affects.
     */
    @ApiOperation(value = "新增类目节点", notes = "后台类目管理新增类目时使用")
    @PostMapping("addCategoryRoot")
    @ResponseBody
    public BasicResult addCategoryRoot(@ApiParam(value="入参",required=true) @RequestBody Po category) {
        // Name and categoryCode are both required; a missing one stops the request before anything
        // is saved.
        if (category.getName() == null) {
            throw OdyExceptionFactory.businessException("100010");
        }
        if(category.getCategoryCode() == null){
            throw OdyExceptionFactory.businessException("100246");
        }

        categoryManage.saveCategoryWithTx(category);
        // Search is notified only when the body holds an id after saving, so a save that leaves
        // the id unset sends no message.
        if (!Objects.equals(category,null)&&!Objects.equals(category.getId(),null)){
            mpInfoUpdateNotifySearch(Arrays.asList(category.getId()));
        }
        // Type CATEGORY_TYPE_6 evicts only the store-specific key, for example "category:3:15" for
        // store 15; any other type evicts the two shared keys ending in ":0".
        if(category.getType() == MpTypeConstant.CATEGORY_TYPE_6)
        {
            redisCacheProxy.remove("category:3:"+category.getStoreId());
        }else{
            redisCacheProxy.remove("category:1:0");
            redisCacheProxy.remove("category:2:0");
        }

        return BasicResult.success();
    }

    /**
     * Saves a store category that references merchant categories; unlike addCategoryRoot, it sends
     * no search message and evicts no cache.
     */
    @ApiOperation(value = "保存店铺类目引用的商家类目", notes = "后台类目管理-店铺类目保存店铺类目引用的商家类目时使用")
    @PostMapping("addCopyCategory")
    @ResponseBody
    public BasicResult addCopyCategory(@ApiParam(value="入参",required=true) @RequestBody CategoryVO category) {
        if (category.getName() == null) {
            throw OdyExceptionFactory.businessException("100010");
        }
        if(category.getCategoryCode() == null){
            throw OdyExceptionFactory.businessException("100246");
        }
        categoryManage.saveStoreCategoryWithTx(category);

        return BasicResult.success();
    }

    /**
     * 后台类目-店铺类目调整节点时使用
     * @param category
     * @return
     */
    @ApiOperation(value = "保存追加店铺类目引用的商家类目", notes = "后台类目管理-店铺类目调整节点时使用")
    @PostMapping("appendCopyCategory")
    @ResponseBody
    public BasicResult appendCopyCategory(@ApiParam(value="入参",required=true) @RequestBody CategoryVO category) {
        // Needs at least one checked node; an empty or missing list fails with the same error code
        // that addCopyCategory uses for a missing category code.
        if(CollectionUtils.isEmpty(category.getCheckedNodes())){
            throw OdyExceptionFactory.businessException("100246");
        }
        categoryManage.appendStoreCategoryWithTx(category,true);

        return BasicResult.success();
    }
    
    /**
     * Updates without validating the body, then notifies search and evicts caches by the same type
     * rule as addCategoryRoot.
     */
    @ApiOperation(value = "更新类目", notes = "后台类目管理更新类目时使用")
    @PostMapping("updateCategory")
    @ResponseBody
    public BasicResult updateCategory(@ApiParam(value="入参",required=true) @RequestBody Po category) {
        categoryManage.updateCategoryWithTx(category);
        if (!Objects.equals(category,null)&&!Objects.equals(category.getId(),null)){
            mpInfoUpdateNotifySearch(Arrays.asList(category.getId()));
        }
        if(category.getType() == MpTypeConstant.CATEGORY_TYPE_6)
        {
            redisCacheProxy.remove("category:3:"+category.getStoreId());
        }else{
            redisCacheProxy.remove("category:1:0");
            redisCacheProxy.remove("category:2:0");
        }
        return BasicResult.success();
    }

    /**
     * Creates a child node and returns the stored category; notifications and cache eviction use
     * the returned object rather than the request body.
     */
    @OpenApi
    @ApiOperation(value = "新增子类目", notes = "后台类目管理新增子类目时使用")
    @PostMapping("addCategoryChild")
    @ResponseBody
    public BasicResult addCategoryChild(@ApiParam(value="入参",required=true) @RequestBody Po param) {
        // Any type above 2 has its merchantId forced to -1, whatever the client sent; a null type
        // leaves merchantId untouched.
        if(param.getType() != null && param.getType() > 2){
            param.setMerchantId(-1L);
        }
        CategoryPO category = categoryManage.saveCategoryWithTx(param);
        if (!Objects.equals(category,null)&&!Objects.equals(category.getId(),null)){
            mpInfoUpdateNotifySearch(Arrays.asList(category.getId()));
        }
        // Putting the constant first makes the comparison null-safe, so a saved category with no
        // type falls into the shared-key branch.
        if(MpTypeConstant.CATEGORY_TYPE_6.equals(category.getType()))
        {
            redisCacheProxy.remove("category:3:"+category.getStoreId());
        }
        else {
            redisCacheProxy.remove("category:1:0");
            redisCacheProxy.remove("category:2:0");
        }
        return BasicResult.success(category);
    }

    @ApiOperation(value = "根据参数查类目根节点列表", notes = "后台根据参数查类目根节点列表时使用")
    @PostMapping("queryCategoryListByParent")
    @ResponseBody
    public BasicResult queryCategoryListByParent(@ApiParam(value="入参",required=true) @RequestBody CategoryVO category) {
        // Returns only the list and drops the page total that listCategoryByParam computes.
        List<CategoryPO> categoryList = categoryManage.listCategoryByParam(category).getListObj();
        return BasicResult.success(categoryList);
    }

    
    @ApiOperation("删除类目节点")
    @PostMapping("deleteStoreCategoryNode")
    @ResponseBody
    public BasicResult deleteCategoryNode(@ApiParam(value="入参",required=true) @RequestBody CategoryPO category) {
    	categoryManage.deleteStoreCategoryNode(category);
    	return BasicResult.success();
    }
    
    /**
     * Deletes a category together with the nodes that listAllCategory returns for it, after first
     * refusing any type-4 category that a type-6 category points to.
     */
    @ApiOperation(value = "删除类目节点", notes = "后台类目管理删除类目节点时使用")
    @PostMapping("deleteCategoryRoot")
    @ResponseBody
    public BasicResult deleteCategoryRoot(@ApiParam(value="入参",required=true) @RequestBody Po category) {
        if(null != category.getType() && category.getType()==4)
        {
            // For type 4, every CATEGORY_TYPE_6 category is read and its refId collected; for
            // example, a store category with refId 42 blocks deletion of category 42 with error
            // 100247.
            CategoryVO categoryVO = new CategoryVO();
            categoryVO.setType(MpTypeConstant.CATEGORY_TYPE_6);
            List<CategoryPO> categoryList = categoryManage.listCategoryByParam(categoryVO).getListObj();
            ArrayList<Long> ids = new ArrayList<Long>();
            for(CategoryPO one:categoryList)
            {
                ids.add(one.getRefId());
            }
            if(ids.contains(category.getId())){
                throw OdyExceptionFactory.businessException("100247");
            }
        }

        // When listAllCategory returns null, nothing is deleted, but the search message below is
        // still sent for the requested id.
        List<CategoryPO> allCategory = categoryManage.listAllCategory(category.getId(),null);
        if (null != allCategory) {
            //删除该店铺对应的第三方店铺类目
            if (Objects.equals(category.getType(), MpTypeConstant.CATEGORY_TYPE_6)) {
                // The root is reloaded from storage because the request body may not carry the
                // storeId that the third-party cleanup needs.
                CategoryPO root = categoryManage.getCategoryById(category.getId());
                // Third-party store categories are removed before the batch delete, while the root
                // row still exists to supply its storeId.
                thirdStoreCategoryManage.deleteCategoryByStoreId(root.getStoreId());
            }
            categoryManage.batchDeleteCategoryWithTx(allCategory);
        }

        if (!Objects.equals(category,null)&&!Objects.equals(category.getId(),null)){
            mpInfoUpdateNotifySearch(Arrays.asList(category.getId()));
        }
        return BasicResult.success();
    }

   
    /**
     * Adds attributes to one category and skips those whose attribute-name id it already has;
     * categoryId is taken from the first element, so all elements are expected to share it.
     */
    @OpenApi
    @ApiOperation(value = "添加类目属性", notes = "后台类目管理添加类目属性时使用")
    @PostMapping("addCategoryAttributes")
    @ResponseBody
    public BasicResult addCategoryAttributes(@ApiParam(value="入参",required=true) @RequestBody List<AttrVo> attrList) throws Exception {
        if (CollectionUtils.isNotEmpty(attrList)) {
            List<Long> attNameIds = Lists.newArrayList();
            // Indexes the input by attNameId; for a repeated attNameId the later entry replaces
            // the earlier one in this map.
            Map<Long, AttrVo> coming = new HashMap<>();
            // 收集属性名id，并按属性名id索引入参
            for (AttrVo attrVO : attrList) {
                Long attNameId = attrVO.getAttNameId();
                attNameIds.add(attNameId);
                coming.put(attNameId, attrVO);
            }
            // 查询该类目下是否此属性已存在
            Long categoryId = attrList.get(0).getCategoryId();
            // For input attNameIds 1, 2 and 3 where 2 already exists, the list is rebuilt from the
            // map to hold only 1 and 3, in HashMap order.
            List<Long> existAttNameIds = categoryAttributeMapper.listForLong(
                    new Q("attNameId").eq("categoryId", categoryId)
                            .in("attNameId", attNameIds));
            // When nothing already exists, attrList is kept as sent, so repeated attNameIds in the
            // input all reach batchAddWithTx.
            if (CollectionUtils.isNotEmpty(existAttNameIds)) {
                for (Long exist : existAttNameIds) {
                    coming.remove(exist);
                }
                attrList = Lists.newArrayList(coming.values());
            }
            // 如果有一部或者全部属性都需要新增
            if (CollectionUtils.isNotEmpty(attrList)) {
                categoryAttributeService.batchAddWithTx(attrList);
            }
            // attrList is never null at this point, so search is notified whenever categoryId is
            // set, even when every attribute already existed.
            if (!Objects.equals(attrList,null)&&!Objects.equals(categoryId,null)){
                mpInfoUpdateNotifySearch(Arrays.asList(categoryId));
            }
        }

        return BasicResult.success();
    }

    @ApiOperation(value = "更新类目属性", notes = "后台类目管理更新类目属性时使用")
    @PostMapping("updateCategoryAttributes")
    @ResponseBody
    public BasicResult updateCategoryAttributes(@ApiParam(value="入参",required=true) @RequestBody List<CategoryAttributeVO> attrList) throws Exception {
        // Updates each attribute by id using the field arguments "type" and "sortValue" as given;
        // search is notified only after this call returns.
        categoryAttributeService.batchUpdateFieldsByIdWithTx(attrList, "type", new String[] { "sortValue" });
        if (attrList != null && attrList.size()>0){
            // One id is collected per attribute, so the message can repeat the same category id
            // several times or contain nulls.
            List<Long> ids = new ArrayList<>();
            for (CategoryAttributeVO attrVO:attrList){
                ids.add(attrVO.getCategoryId());
            }
            mpInfoUpdateNotifySearch(ids);
        }
        return BasicResult.success();
    }

    @OpenApi
    @ApiOperation(value = "查询类目属性", notes = "后台类目管理查询类目属性时使用")
    @PostMapping("queryCategoryAttribute")
    @ResponseBody
    public BasicResult queryCategoryAttribute(@ApiParam(value="入参",required=true) @RequestBody AttrVo attrVO) {
    	// attType is required before listing; a missing value fails with error 100063.
    	if (attrVO.getAttType() == null) {
    	    throw OdyExceptionFactory.businessException("100063");
        }
    	List<CategoryAttributeVO> result = categoryAttributeService.listCategoryAttributes(attrVO);
        return BasicResult.success(result);
    }

    @ApiOperation(value = "删除类目属性", notes = "后台类目管理删除类目属性时使用")
    @PostMapping("deleteCategoryAttribute")
    @ResponseBody
    public BasicResult deleteCategoryAttribute(@ApiParam(value="入参",required=true) @RequestBody AttrVo attrVO) throws Exception {
    	// The attribute id is required; the search message is sent only when the body also names
    	// its categoryId.
    	if (attrVO.getId() == null) {
    		throw OdyExceptionFactory.businessException("100013");
    	}
    	categoryAttributeService.deleteWithTx(attrVO.getId());
        if (!Objects.equals(attrVO,null)&&!Objects.equals(attrVO.getCategoryId(),null)){
            mpInfoUpdateNotifySearch(Arrays.asList(attrVO.getCategoryId()));
        }
        return BasicResult.success();
    }

    @ApiOperation(value = "查询唯一的后台类目根节点", notes = "查询唯一的后台类目根节点")
    @PostMapping("queryBackedRootCategory")
    @ResponseBody
    public BasicResult<CategoryPO> queryBackedRootCategory() {
        // Returns whatever the manager treats as the single backend root; this endpoint adds no
        // filtering of its own.
        return BasicResult.success(categoryManage.getBackedRootCategory());
    }

    /**
     * Saves a batch of node relations after stamping each with a fresh id, the session's company
     * and user, and the current time.
     */
    @ApiOperation(value = "平台类目聚合", notes = "后台类目管理关联后台类目时使用")
    @PostMapping("aggregationBatchBackGroundNode")
    @ResponseBody
    public BasicResult aggregationBatchBackGroundNode(@ApiParam(value="入参",required=true) @RequestBody List<CategoryTreeNodeRelationPO> relations) throws Exception {
        // A set, so a left node shared by several relations is sent to search only once.
        Set<Long> existingFrontCategoryIds = Sets.newHashSet();
        for (CategoryTreeNodeRelationPO po : relations) {
            existingFrontCategoryIds.add(po.getLeftTreeNodeId());
            po.setId(SEQUtil.getUUID());
            po.setCompanyId(SessionHelper.getCompanyId());
            po.setCreateUserid(SessionHelper.getUserId());
            po.setCreateUsername(SessionHelper.getUsername());
            po.setCreateTime(new Date());
        }
        categoryTreeNodeRelationManage.bacthSaveCategoryTreeNodeRelationWithTx(relations);
        // An empty request still reaches the batch save but sends no search message.
        if (CollectionUtils.isNotEmpty(existingFrontCategoryIds)) {
            mpInfoUpdateNotifySearch(Lists.newArrayList(existingFrontCategoryIds));
        }
        return BasicResult.success();
    }

    @ApiOperation(value = "查询已经聚合的前后台类目节点名", notes = "后台类目管理查询已经聚合的前后台类目节点名")
    @PostMapping("listQueryAggregationNode")
    @ResponseBody
    public BasicResult<PageResult<CategoryTreeNodeRelationPO>> listQueryAggregationNode(@ApiParam(value="入参",required=true) @RequestBody RelationPo categoryTreeNodeRelation) {
        // Paging and filtering are decided entirely by the manager from the request object.
        PageResult<CategoryTreeNodeRelationPO> result = categoryTreeNodeRelationManage.listQueryAggregationNode(categoryTreeNodeRelation);
        return BasicResult.success(result);
    }
    
    @ApiOperation(value = "批量删除聚合的前后台类目节点", notes = "后台类目管理批量删除聚合的前后台类目节点")
    @PostMapping("batchDeleteAggreationNode")
    @ResponseBody
    public BasicResult listdeleteAggreationNode(@ApiParam(value="入参",required=true) @RequestBody RelationPo categoryTreeNodeRelation) {
        // Deletes through the manager, then notifies search with the right-hand node ids from the
        // request, which are used as they were sent.
        categoryTreeNodeRelationManage.deleteAggreationNode(categoryTreeNodeRelation);
        if(!Objects.equals(categoryTreeNodeRelation,null)&&!Objects.equals(categoryTreeNodeRelation.getRightTreeNodeIds(),null)){
            mpInfoUpdateNotifySearch(categoryTreeNodeRelation.getRightTreeNodeIds());
        }
        return BasicResult.success();
    }

    /**
     * Sends one search-index message whose ids are read as category tree node ids; the category
     * write endpoints in this class call it after they store their changes.
     */
    private void mpInfoUpdateNotifySearch(List<Long> ids) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_CATEGORY_TREE_NODE_ID.getCode());
        searchIndexVO.setIds(ids);
        //mp信息变更 通知搜索
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }


    /**
     * Stores product links for tree-node relations, notifies search, then pushes products with
     * data type 3 to the third-party sync.
     */
    @ApiOperation(value = "新增商家类目聚合", notes = "后台类目管理新增商家类目聚合")
    @PostMapping("saveAggreationMp")
    @ResponseBody
    public BasicResult saveRelationMp(@ApiParam(value="入参",required=true) @RequestBody List<CategoryTreeNodeProductPO> categoryTreeNodeProductList) {
        // An empty list is rejected with error 100248 before anything is saved.
        if(CollectionUtils.isEmpty(categoryTreeNodeProductList)){
            throw OdyExceptionFactory.businessException("100248");
        }
        categoryTreeNodeMerchantProductManage.batchSaveRelationMpWithTx(categoryTreeNodeProductList);

        // Only the first element's relation id is sent to search, so the batch is expected to
        // target a single relation.
        mpInfoUpdateNotifySearch(Arrays.asList(categoryTreeNodeProductList.get(0).getCategoryTreeNodeRelationId()));

        // 数据类型为3的商品同步至第三方，失败不影响保存结果
        try {
            List<Long> itemIds = categoryTreeNodeProductList.stream()
                    .filter(a -> 3 == a.getDataType())
                    .map(CategoryTreeNodeProductPO::getMerchantProductId)
                    .collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(itemIds)) {
                // Passes the collected product ids with the fixed arguments 3 and 0; the call runs
                // only when at least one product has data type 3.
                syncThirdProductManage.syncThirdMp(itemIds, 3, 0);
            }
        } catch (Exception e) {
        }
        return BasicResult.success();
    }

    @ApiOperation(value = "分页查询已经类目聚合的商品", notes = "后台类目管理分页查询已经类目聚合的商品")
    @PostMapping("listQueryAggregationMerchantProduct")
    @ResponseBody
    public BasicResult<PageResult<CategoryTreeNodeProductVO>> listQueryAggregationMerchantProduct(@ApiParam(value="入参",required=true) @RequestBody TreeProductVo po) {
        // Paging and filtering are decided entirely by the manager from the request body.
        PageResult<CategoryTreeNodeProductVO> result = categoryTreeNodeMerchantProductManage.listQueryAggregationMerchantProduct(po);
        return BasicResult.success(result);
    }
    
    @ApiOperation(value = "批量删除类目聚合的商品", notes = "后台类目管理批量删除类目聚合的商品")
    @ResponseBody
    @PostMapping("batchDelAggregationProduct")
    public BasicResult batchDelAggregationProduct(@ApiParam(value="入参",required=true) @RequestBody MerchantInVo categoryMerchantProductInVO) {
    	// With no ids, nothing is deleted and no message is sent; otherwise search is notified
    	// with the merchant product ids the manager returns from the deletion.
    	if (CollectionUtils.isNotEmpty(categoryMerchantProductInVO.getCategoryTreeNodeProductIds())) {
            List<Long> merchantProductIds = categoryTreeNodeMerchantProductManage.batchDelAggregationProduct(categoryMerchantProductInVO.getCategoryTreeNodeProductIds());
            mpInfoUpdateNotifySearchByMpIds(merchantProductIds);

        }
        return BasicResult.success();
    }

    /**
     * Like mpInfoUpdateNotifySearch, but the update type marks the ids as merchant product ids.
     */
    private void mpInfoUpdateNotifySearchByMpIds(List<Long> merchantProductIds) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(merchantProductIds);
        //mp信息变更 通知搜索
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

    /**
     * Pages the store-category roots of the session's stores and adds each store's code and name
     * from the store service.
     */
    @ApiOperation(value = "分页查询店铺类目", notes = "后台类目管理分页查询店铺类目")
    @PostMapping("listStoreCategory")
    @ResponseBody
    public BasicResult<PageResult<CategoryVO>> listStoreCategory(@ApiParam(value="入参",required=true) @RequestBody Vo categoryVO) {
        List<Long> storeIds = SessionHelper.getStoreIds();
        // With no stores in the session, an empty page with total 0 is returned without querying.
        if (CollectionUtils.isEmpty(storeIds)) {
            return BasicResult.success(new PageResult(Collections.emptyList(), 0));
        }
        // The client cannot widen the query: parentId 0, CATEGORY_TYPE_6 and the session's store
        // ids always override the body.
        categoryVO.setParentId(0L);
        categoryVO.setType(MpTypeConstant.CATEGORY_TYPE_6);
        categoryVO.setStoreIds(storeIds);
        if (StringUtils.isBlank(categoryVO.getName())) {
            categoryVO.setName(null);
        }
        PageResult<CategoryPO> poList = categoryManage.listStoreCategoryByPage(categoryVO);

        if (CollectionUtils.isEmpty(poList.getListObj())){
            return BasicResult.success(new PageResult(Collections.emptyList(), 0));
        }

        List<Long> storeIdList = poList.getListObj().stream().map(CategoryPO::getStoreId).collect(Collectors.toList());
        InputDTO<StoreQueryBasicInfoCacheByStoreIdsRequest> inputDTO = new InputDTO<>();
        StoreQueryBasicInfoCacheByStoreIdsRequest input = new StoreQueryBasicInfoCacheByStoreIdsRequest();
        input.setStoreIds(storeIdList);
        inputDTO.setData(input);
        // Fetches basic info for the store ids on this page only, not for all of the session's
        // stores.
        List<StoreBasicInfoCacheResponse> invoke = storeService.queryStoreBasicInfoCacheByStoreIds(inputDTO)
                .getData();

        // An empty or null answer is replaced with an empty list, so the map below is empty and
        // every row is kept without store details.
        if (CollectionUtils.isEmpty(invoke)) {
            logger.info("商家中心店铺为空！storeIds:{}", JSON.toJSONString(inputDTO.getData().getStoreIds()));
            invoke = Collections.emptyList();
        }
        // 初始化结果集
        Map<Long, StoreBasicInfoCacheResponse> ResMap = invoke.stream()
                .collect(Collectors.toMap(StoreBasicInfoCacheResponse::getStoreId, Function.identity(),(v1, v2) -> v1));

        List<CategoryVO> resultListObj = new ArrayList<>();
        // Reassigned for each matched row below; its initial empty value is never read.
        StoreBasicInfoCacheResponse storeOutDTOListResponse = new StoreBasicInfoCacheResponse();

        for (CategoryPO po:poList.getListObj()) {
            CategoryVO vo = new CategoryVO();
            BeanUtils.copyProperties(po,vo);
            // A row whose store is unknown, or whose code or name is null, is logged and still
            // added without store details.
            if(!ResMap.containsKey(vo.getStoreId())||ResMap.get(vo.getStoreId()).getStoreCode()==null||ResMap.get(vo.getStoreId()).getStoreName()==null)
                logger.info("类目中存在没店铺详情的数据：StoreId ="+vo.getStoreId());
            else
            {
                storeOutDTOListResponse=ResMap.get(vo.getStoreId());
                vo.setStoreCode(storeOutDTOListResponse.getStoreCode());
                vo.setStoreName(storeOutDTOListResponse.getStoreName());
            }
            resultListObj.add(vo);
        }
        PageResult<CategoryVO> result = new PageResult<>();
        result.setListObj(resultListObj);
        // The total comes from the category page, so rows without store details still count.
        result.setTotal(poList.getTotal());
        return BasicResult.success(result);
    }

    /**
     * Pages merchant-category roots (type 4, parentId 0) restricted to the merchants in the
     * session; an empty merchant list returns an empty page at once.
     */
    @ApiOperation(value = "分页查询商品类目", notes = "后台类目管理分页查询商品类目")
    @PostMapping("listMerchantCategory")
    @ResponseBody
    public BasicResult<PageResult<CategoryPO>> listMerchantCategory(@ApiParam(value="入参",required=true) @RequestBody Vo categoryVO) {
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        if (CollectionUtils.isEmpty(merchantIds)) {
            return BasicResult.success(new PageResult(Collections.emptyList(), 0));
        }
        categoryVO.setAuthMerchantIds(merchantIds);
        categoryVO.setParentId(0L);
        categoryVO.setType(4);
        if (StringUtils.isBlank(categoryVO.getName())) {
            categoryVO.setName(null);
        }
        return BasicResult.success(categoryManage.listMerchantCategoryByPage(categoryVO));
    }

   @ApiOperation(value = "根据商家id查询该商家下已经授权的类目", notes = "后台类目根据商家id查询该商家下已经授权的类目")
    @PostMapping("queryGrantedCategoryListByMerchant")
    @ResponseBody
    public BasicResult<List<CategoryPO>> queryGrantedCategoryListByMerchant(@ApiParam(value="入参",required=true) @RequestBody Po category) {
       // A missing body or merchantId fails with error 100249; otherwise the single merchant id is
       // wrapped in a list for the manager.
       if(null!=category&&null!=category.getMerchantId())
        {
            List<Long> merchantIds = new ArrayList<>();
            merchantIds.add(category.getMerchantId());
            return BasicResult.success(categoryManage.queryGrantedCategoryListByMerchant(merchantIds));
        }
        throw OdyExceptionFactory.businessException("100249");
    }

    @ApiOperation(value = "根据parent_id查询商家有权限的类目", notes = "后台创建商品时查询商家有权限的类目")
    @PostMapping("queryGrantedCategoryListByParent")
    @ResponseBody
    public BasicResult<List<CategoryPO>> queryGrantedCategoryListByParent(@ApiParam(value="入参",required=true) @RequestBody Vo categoryVO) {
        // merchantId and parentId are both required; the VO is copied into a CategoryDTO because
        // that is the manager's input type.
        if(null==categoryVO||null==categoryVO.getMerchantId()||null==categoryVO.getParentId())
            throw OdyExceptionFactory.businessException("100007");

        CategoryDTO categoryDTO = new CategoryDTO();
        BeanUtils.copyProperties(categoryVO,categoryDTO);

        return BasicResult.success(categoryManage.queryGrantedCategoryListByParent(categoryDTO));
    }
    
    @ApiOperation(value = "查询后台类目", notes = "后台创建商品时查询所有的后台类目")
    @PostMapping("listBackCategory")
    @ResponseBody
    public BasicResult<List<CategoryPO>> listBackCategory() {
        // Takes no input; it returns whatever listAllBackCategory yields.
        return BasicResult.success(categoryManage.listAllBackCategory());
    }
    
    /**
     * The body is a bare JSON number holding the first category id; the node id and move type come
     * from the path, and Spring converts moveType by enum name.
     */
    @ApiOperation(value = "更新类目排序", notes = "后台类目管理更新类目排序")
    @PostMapping("updateCategorySortNode/{id}/{moveType}")
    @ResponseBody
    public BasicResult updateCategorySortNode(@ApiParam(value="入参",required=true) @RequestBody Long firstCategoryId, @PathVariable("id") Long moveId,
            @PathVariable("moveType") MoveTypeEnum moveType) {
        categoryManage.updateCategorySortNodeWithTx(firstCategoryId, moveId, moveType);
        return BasicResult.success();
    }

    @ApiOperation(value = "更新类目排序", notes = "后台类目管理更新类目排序")
    @PostMapping("updateCategorySort")
    @ResponseBody
    public BasicResult updateCategorySort(@ApiParam(value="入参",required=true) @RequestBody HashMap<String, Object> params) throws Exception {
        // A missing key throws NullPointerException on toString, and a moveType that is not an
        // enum constant name makes valueOf throw IllegalArgumentException.
        Long firstCategoryId = Long.valueOf(params.get("firstCategoryId").toString());
        MoveTypeEnum moveType = MoveTypeEnum.valueOf(params.get("moveType").toString());
        Long moveId = Long.valueOf(params.get("id").toString());
        categoryManage.updateCategorySortNodeWithTx(firstCategoryId, moveId, moveType);
        return BasicResult.success();
    }

    /**
     * Returns the whole tree below a category id; for a CATEGORY_TYPE_8 request with no id, the id
     * of a level-1 category of that type is filled in first.
     */
    @OpenApi
    @ApiOperation(value = "查询类目树", notes = "查询类目树")
    @PostMapping("listCategoryTree")
    @ResponseBody
    public BasicResult<NewCategoryDTO> listCategoryTree(@ApiParam(value="入参",required=true) @RequestBody Po categoryPO) {
        if (null == categoryPO) {
            throw OdyExceptionFactory.businessException("100007");
        }
        if (categoryPO.getId() == null && categoryPO.getType() == MpTypeConstant.CATEGORY_TYPE_8) {
            // When several level-1 rows match, the first one returned is used; for example, a body
            // of only {type: 8} gets that row's id.
            List<CategoryPO> categoryList = categoryMapper.list(new QueryParam("id").eq("level", 1).eq("type",MpTypeConstant.CATEGORY_TYPE_8));
            if (CollectionUtils.isNotEmpty(categoryList)) {
                categoryPO.setId(categoryList.get(0).getId());
            }
        }
        // Still no id, because of another type or no matching row, fails with error 100007.
        if (null == categoryPO.getId()) {
            throw OdyExceptionFactory.businessException("100007");
        }
        return BasicResult.success(categoryManage.getWholeCategoryTree(categoryPO));
    }

    @OpenApi
    @ApiOperation(value = "运营后台类目树", notes = "运营后台类目树")
    @GetMapping("backendCategoryTree")
    @ResponseBody
    public BasicResult<CategoryTreeDTO> backendCategoryTree() {
        return BasicResult.success(categoryReadService.backendCategoryTree());
    }

    @OpenApi
    @ApiOperation(value = "查询类目根节点列表", notes = "查询类目根节点列表")
    @GetMapping("rootCategoryList")
    @ResponseBody
    public BasicResult<List<CategoryPO>> rootCategoryList(@RequestParam("type") Integer type) {
        // The type request parameter is required and is passed on unchanged.
        return BasicResult.success(categoryReadService.rootCategoryList(type));
    }



    /**
     * Builds the backend category tree; when a merchantId is given, it marks the nodes the
     * merchant has approved applications for and prunes top-level branches that contain none.
     */
    @ApiOperation(value = "查询后台类目", notes = "查询后台类目")
    @PostMapping("listBackCategoryTree")
    @ResponseBody
    public BasicResult<NewCategoryDTO> listBackCategoryTree(@ApiParam(value="入参") @RequestBody Vo query) {
        CategoryVO categoryVO = new CategoryVO();
        categoryVO.setParentId(0L);
        // Type CATEGORY_TYPE_8 picks that tree; any other or missing type picks type 1.
        if(query.getType() != null && query.getType() == MpTypeConstant.CATEGORY_TYPE_8){
            categoryVO.setType(MpTypeConstant.CATEGORY_TYPE_8);
        }else {
            categoryVO.setType(1);
        }
        List<CategoryPO> backList = categoryManage.listCategoryByParam(categoryVO).getListObj();
        if (CollectionUtils.isEmpty(backList)) {
            throw OdyExceptionFactory.businessException("100049");
        }
        // Only the first root the query returns is expanded.
        NewCategoryDTO tree = categoryManage.getWholeCategoryTree(backList.get(0));
        if (query != null && query.getMerchantId() != null) {
            // Every node is first set to NO, which also guarantees a non-null isAvailable for
            // checkSelect's intValue call.
            changeNodeAndChildren(tree, MpCommonConstant.NO);
            CategoryApplyVO q = new CategoryApplyVO();
            q.setMerchantId(query.getMerchantId());
            // Only applications with status 2 for this merchant and the session company count; if
            // there are none, the tree is returned with every node NO and nothing pruned.
            q.setStatus(2);
            q.setCompanyId(SessionHelper.getCompanyId());
            List<CategoryApplyVO> appliedList = categoryApplyManage.listCategoryApply(q);
            if (CollectionUtils.isNotEmpty(appliedList)) {
                List<Long> appliedIds = appliedList.stream().map(CategoryApplyPO::getCategoryId)
                        .collect(Collectors.toList());
                // The root is set to YES before enableNodeAndChildren, so it counts as available
                // whatever its own id is.
                tree.setIsAvailable(MpCommonConstant.YES);
                enableNodeAndChildren(tree, appliedIds);
                cutTree(tree);
            }
        }
        return BasicResult.success(tree);
    }

    /**
     * Sets the given status on a node and, recursively, on every descendant.
     */
    private void changeNodeAndChildren(NewCategoryDTO tree, Integer status) {
        tree.setIsAvailable(status);
        List<NewCategoryDTO> children = tree.getChildren();
        if (CollectionUtils.isNotEmpty(children)) {
            for (NewCategoryDTO child : children) {
                changeNodeAndChildren(child, status);
            }
        }
    }

    /**
     * At an applied node, it enables that whole subtree and stops; otherwise it keeps searching
     * the children, so an applied node enables its descendants but not its ancestors.
     */
    private void enableNodeAndChildren(NewCategoryDTO tree, List<Long> categoryIds) {
        if (categoryIds.contains(tree.getId())) {
            changeNodeAndChildren(tree, MpCommonConstant.YES);
        } else {
            List<NewCategoryDTO> children = tree.getChildren();
            if (CollectionUtils.isNotEmpty(children)) {
                for (NewCategoryDTO child : children) {
                    enableNodeAndChildren(child, categoryIds);
                }
            }
        }
    }

    /**
     * Prunes only the root's direct children and drops any first-level child with no available
     * node at or below it; deeper branches are left untouched.
     */
    private void cutTree(NewCategoryDTO tree) {
        List<NewCategoryDTO> children = tree.getChildren();
        if (CollectionUtils.isNotEmpty(children)) {
            // The iterator is used so that children can be removed while walking the list without
            // a ConcurrentModificationException.
            Iterator<NewCategoryDTO> iterable = children.iterator();
            while (iterable.hasNext()) {
                NewCategoryDTO child = iterable.next();
                boolean isSelected = checkSelect(child);
                if (!isSelected) {
                    iterable.remove();
                }
            }
        }
    }

    /**
     * Returns true if the node or any descendant is available. It stops at the first matching
     * child and sets that child to YES, so for A→B→C with only C applied, B becomes YES while A
     * keeps NO.
     */
    private boolean checkSelect(NewCategoryDTO tree) {
        if (tree.getIsAvailable().intValue() == MpCommonConstant.YES.intValue()) {
            return true;
        } else {
            List<NewCategoryDTO> children = tree.getChildren();
            if (CollectionUtils.isNotEmpty(children)) {
                for (NewCategoryDTO child : children) {
                    boolean isSelected = checkSelect(child);
                    if (isSelected) {
                        child.setIsAvailable(MpCommonConstant.YES);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @ApiOperation(value = "查询后台类目关联商品", notes = "查询后台类目")
    @PostMapping("listMpByBackCategoryId")
    @ResponseBody
    public BasicResult<PageResult<BackCategoryMpInfoDTO>> listMpByBackCategoryId(@ApiParam(value="入参") @RequestBody CategoryVO query) {
        // A missing id returns a failure result with code "-1" instead of throwing, unlike most
        // endpoints here.
        if (query.getId() == null) {
            return BasicResult.failWith("-1", "类目ID数据为空", null);
        }
        return BasicResult.success(categoryManage.listMpByBackCategoryId(query));
    }

    @ApiOperation(value = "导入后台类目", notes = "后台类目管理导入后台类目")
    @ResponseBody
    @PostMapping("importCategory")
    public BasicResult<Long> importData(MultipartHttpServletRequest request) throws Exception {
        // Import type 4 with category type 1; every category import below also uses the session
        // platform id.
        Long taskId = doCategoryImport(request,4, SessionHelper.getPlatformId(),  1);
        return BasicResult.success(taskId);
    }

    @ApiOperation(value = "导入前台类目", notes = "后台类目管理导入前台类目")
    @ResponseBody
    @PostMapping("importFrontCategory")
    public BasicResult<Long> importFrontData(MultipartHttpServletRequest request) throws Exception {
        // Import type 5 with category type 2.
        Long taskId = doCategoryImport(request,5, SessionHelper.getPlatformId(), 2);
        return BasicResult.success(taskId);
    }

    @ApiOperation(value = "导入商家类目", notes = "后台类目管理导入商家类目")
    @ResponseBody
    @PostMapping("importMerchantCategory")
    public BasicResult<Long> importMerchantData(MultipartHttpServletRequest request) throws Exception {
        // Import type 6 with category type 4.
        Long taskId = doCategoryImport(request,6, SessionHelper.getPlatformId(), 4);
        return BasicResult.success(taskId);
    }

    @ApiOperation(value = "导入店铺类目", notes = "后台类目管理导入店铺类目")
    @ResponseBody
    @PostMapping("importStoreCategory")
    public BasicResult<Long> importStoreData(MultipartHttpServletRequest request) throws Exception {
        // Import type 7 with category type CATEGORY_TYPE_6.
        Long taskId = doCategoryImport(request,7, SessionHelper.getPlatformId(), MpTypeConstant.CATEGORY_TYPE_6);
        return BasicResult.success(taskId);
    }

    /**
     * Queues an import of store-category product links; storeId must be given as a request
     * parameter.
     */
    @ApiOperation(value = "批量导入关联商品", notes = "后台类目管理导入店铺类目关联商品")
    @ResponseBody
    @PostMapping("importStoreProduct")
    public BasicResult importStoreProductData(@RequestParam("storeId") Long storeId, MultipartHttpServletRequest request) throws Exception {
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        if(storeId == null){
            throw OdyExceptionFactory.anyParameterNull("storeId");
        }
        InputStream stream = multipartFile.getInputStream();
        //上传的文件名
        String filename = multipartFile.getOriginalFilename();
        Map<String, Object> param = new HashMap<>();
        param.put("importType", 14);
        // The map gets the raw string from the request parameter, not the Long bound above; both
        // come from the same "storeId" parameter.
        param.put("storeId", request.getParameter("storeId"));
        param.put("platformType", request.getParameter("platformType"));
        param.put("type", request.getParameter("type"));
        //数据导入
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        // Routed to the store product handler; the importType 14 entry in the map does not change
        // the routing.
        ImportContext ctx = dataImporter.importData(storeCategoryProductImportHandler.getImportType(), dataImportParam, Boolean.FALSE);
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }
    /**
     * Shared body of the four category imports: it validates the upload, loads the target
     * category, builds the handler parameters and queues the import.
     */
    private Long doCategoryImport(MultipartHttpServletRequest request,Integer importType, Integer platformType, Integer categoryType) throws Exception {
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        //上传的文件名
        String filename = multipartFile.getOriginalFilename();
        // categoryId is required as a request parameter; a non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        String category = request.getParameter("categoryId");
        if (StringUtils.isBlank(category)) {
            throw OdyExceptionFactory.businessException("100050");
        }
        CategoryPO po = categoryManage.getCategoryById(Long.valueOf(category));

        //类目导入区分 前后台/商家类目
        String taskType = request.getParameter("taskType");
        List<Long> authMerchantIds = SessionHelper.getMerchantIds();
        Map<String, Object> param = new HashMap<>();
        param.put("importType", importType);
        param.put("platformType", platformType);
        param.put("type", categoryType);
        param.put("taskType", taskType);
        // The merchant id falls back in order: the category's own merchantId, then the first
        // session merchant, then -1; for a null category merchant and session merchants [7, 9],
        // the result is 7.
        param.put("merchantId", po.getMerchantId()==null ? (CollectionUtils.isEmpty(authMerchantIds) ? -1L : authMerchantIds.get(0)) : po.getMerchantId());
        param.put("storeId",po.getStoreId());
        param.put("categoryId", po.getId());
        // Only store-bound categories get a channelCode, taken from the manager's store check,
        // which runs before the file is read.
        if (po.getStoreId() != null) {
            StoreQueryStoreOrgInfoByIdResponse checkRespponse = categoryManage.checkChannelAndPlatformShopId(po.getStoreId());
            param.put("channelCode", checkRespponse.getChannelCode());
        }
        //数据导入
        InputStream stream = multipartFile.getInputStream();
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        // Column-name mapping checks are turned off for this import, and the category handler's
        // type always selects the handler; the caller's importType only reaches it through the
        // map.
        ImportContext ctx = DataImporter.Builder.create(dataImporter).checkColNameMapping(false).build().importData(importHandler.getImportType(), dataImportParam, Boolean.FALSE);

        DataTask t = (DataTask) ctx.get("task");
        return t.getId();
    }

    @ApiOperation(value = "导入前台类目关联", notes = "后台类目管理导入前台类目关联")
    @ResponseBody
    @PostMapping("importCategoryMapping")
    public BasicResult<Long> importCategoryMapping(MultipartHttpServletRequest request) throws Exception {
        Long taskId = doCategoryMappingImport(request, "categoryMapping", SessionHelper.getPlatformId());
        return BasicResult.success(taskId);
    }

    @ApiOperation(value = "导入店铺类目关联", notes = "后台类目管理导入店铺类目关联")
    @ResponseBody
    @PostMapping("importMerchantCategoryMapping")
    public BasicResult<Long> importMerchantCategoryMapping(MultipartHttpServletRequest request) throws Exception {
        Long taskId = doCategoryMappingImport(request, "storeRelCategoryMapping", SessionHelper.getPlatformId());
        return BasicResult.success(taskId);
    }
    /**
     * Shared body of the two mapping imports; the task type tells the handler which kind of
     * mapping the file holds.
     */
    private Long doCategoryMappingImport(MultipartHttpServletRequest request,String taskType, Integer platformType) throws Exception {
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        InputStream stream = multipartFile.getInputStream();
        //上传的文件名
        String filename = multipartFile.getOriginalFilename();
        List<Long> authMerchantIds = SessionHelper.getMerchantIds();
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", request.getParameter("storeId"));
        param.put("taskType", taskType);
        param.put("platformType", platformType);
        // Uses the first session merchant, or -1 when there is none; the full list is also passed
        // as authMerchantIds.
        param.put("merchantId",CollectionUtils.isEmpty(authMerchantIds)?-1L:authMerchantIds.get(0));
        param.put("authMerchantIds", authMerchantIds);
        // Both callers in this class pass one of these two task types, so firstCategoryId is
        // always forwarded for them.
        if ("storeRelCategoryMapping".equals(taskType) || "categoryMapping".equals(taskType)) {
            param.put("firstCategoryId", request.getParameter("firstCategoryId"));
        }

        //数据导入
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        // Like doCategoryImport, it skips column-name mapping checks; here the mapping handler's
        // import type picks the handler.
        ImportContext ctx = DataImporter.Builder.create(dataImporter).checkColNameMapping(false).build().importData(importMappingHandler.getImportType(), dataImportParam, Boolean.FALSE);

        DataTask t = (DataTask) ctx.get("task");
        return t.getId();
    }

    /**
     * Copies a category tree through the manager while a Redis key blocks a second copy of the
     * same id, and reports every failure as a result instead of throwing.
     */
    @ApiOperation(value = "一键复制前台类目节点", notes = "后台类目管理一键复制前台时使用")
    @PostMapping("copyCategoryRoot")
    @ResponseBody
    public BasicResult copyCategoryRoot(@ApiParam(value="入参",required=true) @RequestBody Po category) {
        // The key is built from the id before the null check, so it is formed even when the
        // request is about to be rejected.
        String lockKey = CacheKeyGeneratorUtils.keyBuilder("category", "copy", String.valueOf(category.getId()));
        // 只释放本次请求自己加的锁
        boolean locked = false;
        try {
            if (category.getId() == null) {
                throw OdyExceptionFactory.businessException("100010");
            }
            // Any existing value for the key means another copy of this id is running, and the
            // request returns a failure at once.
            if (Objects.nonNull(redisCacheProxy.get(lockKey))) {
                return BasicResult.failWith(CodeEnum.ERROR.getCode(), "已有前台类目复制进行中，请稍后再操作!", null);
            }
            // Only the key's presence matters; the 60-second expiry frees the lock even if this
            // request never reaches its finally block.
            redisCacheProxy.putWithSecond(lockKey, CommonConstant.COMPANY_ID, 60L);
            locked = true;
            categoryManage.copyCategoryRootWithTx(category);
        } catch (OdyBusinessException e) {
            // Business exceptions pass their message to the client; any other exception is printed
            // and replaced by a generic message.
            return BasicResult.failWith(CodeEnum.ERROR.getCode(), e.getMessage(), null);
        }catch (Exception e){
            e.printStackTrace();
            return BasicResult.failWith(CodeEnum.ERROR.getCode(), "类目复制失败，请稍后再操作!", null);
        } finally {
            if (locked) {
                redisCacheProxy.remove(lockKey);
            }
        }
        return BasicResult.success();
    }


}
