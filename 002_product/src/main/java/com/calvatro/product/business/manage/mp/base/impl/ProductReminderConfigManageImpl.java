/*
 * Manages purchase reminder configs keyed by category and medical type: a paged listing with
 * display names, delete, lookup by id, save or update with a duplicate check, and status changes.
 * Creating a config fails with business error 160460 when its category and medical type pair
 * already has one. An edit fails the same way, but only if it changes either field. Enabling a
 * config fails with 160461 if an ancestor category has a config for the same medical type.
 * Otherwise it pushes that medical type onto the configs of the descendant categories, and then
 * writes the status.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.ProductReminderConfigMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.manage.mp.base.ProductReminderConfigManage;
import com.calvatro.product.model.enums.mp.MedicalTypeEnum;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductReminderConfigPO;
import com.calvatro.product.model.vo.mp.base.ProductReminderConfigVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class ProductReminderConfigManageImpl implements ProductReminderConfigManage {
    @Resource
    private ProductReminderConfigMapper productReminderConfigMapper;
    @Resource
    private CategoryMapper categoryMapper;
    @Override
    public Page<ProductReminderConfigVO> listProductReminderConfigPageByParam(ProductReminderConfigPO productReminderConfig) {
        // 查询列表
        PageHelper.startPage(productReminderConfig.getCurrentPage(), productReminderConfig.getItemsPerPage());
        // startPage applies to this next query, so the returned list is a PageHelper Page that
        // carries the total, and the cast on return depends on that.
        List<ProductReminderConfigVO> resultList = productReminderConfigMapper.listProductReminderConfigByParam(productReminderConfig);
        if(CollectionUtils.isNotEmpty(resultList)){
            resultList.forEach(vo -> {
                String categoryName = vo.getCategoryFullNamePath();
                if(Objects.nonNull(vo.getMedicalType())){
                    // The display name is the full category path, then two spaces, then the
                    // medical type name. Without a medical type it is the path alone.
                    categoryName = categoryName + "  " + MedicalTypeEnum.getName(vo.getMedicalType());
                }
                vo.setCategoryName(categoryName);
            });
        }
        return (Page<ProductReminderConfigVO>) resultList;
    }

    @Override
    public void deleteProductReminderConfigById(ProductReminderConfigPO productReminderConfig) {
        // The deleted flag is given the record's own id before the mapper call.
        productReminderConfig.setIsDeleted(productReminderConfig.getId());
        productReminderConfigMapper.deleteProductReminderConfigById(productReminderConfig);
    }

    @Override
    public ProductReminderConfigPO getProductReminderConfigById(Long id) {
        // Fetches one config by its id through an equality query on all columns.
        return productReminderConfigMapper.get(new Q().eq("id", id));
    }

    @Override
    public void saveOrUpdateProductReminderConfig(ProductReminderConfigPO productReminderConfig) {
        // A null id means a new record, so it goes to the insert branch.
        if (productReminderConfig.getId() == null) {
            // 判断子品类是否已经添加过购药提醒
            int count = productReminderConfigMapper.countProductReminderConfigByCategoryId(productReminderConfig.getCategoryId(), productReminderConfig.getMedicalType());
            if (count > 0) {
                throw OdyExceptionFactory.businessException("160460");
            }
            productReminderConfigMapper.saveProductReminderConfig(productReminderConfig);
        } else {
            // Only id, category and medical type are loaded, which is enough to tell whether the
            // edit moves the config to another pair.
            ProductReminderConfigPO po = productReminderConfigMapper.get(new Q().selects("id","categoryId","medicalType").eq("id", productReminderConfig.getId()));
            // The duplicate count is skipped when the pair is unchanged, because the stored record
            // would otherwise count against itself.
            if(checkCategoryChange(po, productReminderConfig)){
                // 判断子品类是否已经添加过购药提醒
                int count = productReminderConfigMapper.countProductReminderConfigByCategoryId(productReminderConfig.getCategoryId(), productReminderConfig.getMedicalType());
                if (count > 0) {
                    throw OdyExceptionFactory.businessException("160460");
                }
            }
            productReminderConfigMapper.updateProductReminderConfig(productReminderConfig);
        }
    }

    /**
     * 校验品类或就医方式是否变更
     * @param po
     * @param productReminderConfig
     * @return
     */
    private boolean checkCategoryChange(ProductReminderConfigPO po, ProductReminderConfigPO productReminderConfig){
        // 当前的品类是否改变
        if(!Objects.equals(po.getCategoryId(),productReminderConfig.getCategoryId())){
            return true;
        }

        // 就医方式是否修改
        if(!Objects.equals(po.getMedicalType(),productReminderConfig.getMedicalType())){
            return true;
        }

        // Same category and same medical type, with nulls compared by Objects.equals, so no
        // recheck is needed.
        return false;

    }

    @Override
    public void updateProductReminderConfigStatus(ProductReminderConfigPO productReminderConfig) {
        //启用时，待启用的品类，不允许其上级品类存在购药提醒
        if(productReminderConfig.getStatus() == 1){
            // The category comes from the incoming categoryId. The medical type used by both
            // checks below comes from the stored record loaded by id.
            CategoryPO categoryPO = categoryMapper.getById(productReminderConfig.getCategoryId());
            ProductReminderConfigPO po = productReminderConfigMapper.get(new Q().selects("id","categoryId","medicalType").eq("id", productReminderConfig.getId()));
            // 判断当前配置的上级品类配置是否已存在，存在则做提醒
            checkParentCategoryConfigExisted(categoryPO, po);
            // 待启用的品类，同步其下级品类的购药提醒配置
            updateSubCategoryConfigs(categoryPO, po);
        }
        // 停用购药提醒，一律允许
        productReminderConfigMapper.updateProductReminderConfigStatus(productReminderConfig);
    }

    /**
     * 判断当前配置的上级品类配置是否已存在
     * @param categoryPO
     * @param po
     */
    private void checkParentCategoryConfigExisted(CategoryPO categoryPO,ProductReminderConfigPO po){
        // 品类id
        String[] categoryArr = categoryPO.getFullIdPath().split(">");
        List<String> list = Arrays.asList(categoryArr);
        // 上级品类
        List<Long> parentCategoryIds = list.stream().filter(categoryIdStr -> !Objects.equals(Long.parseLong(categoryIdStr), categoryPO.getId())).map(Long::parseLong).collect(Collectors.toList());
        // Any config on a parent category with the stored medical type blocks enabling.
        List<ProductReminderConfigPO> parentConfigList = productReminderConfigMapper.queryProductReminderConfigListByCategoryIds(parentCategoryIds,po.getMedicalType());
        if(CollectionUtils.isNotEmpty(parentConfigList)){
            throw OdyExceptionFactory.businessException("160461");
        }
    }

    /**
     * 修改下级品类配置同当前配置
     * @param categoryPO
     * @param po
     */
    private void updateSubCategoryConfigs(CategoryPO categoryPO,ProductReminderConfigPO po){
        // 在修改状态之前，不会判断下级品类配置是否已存在，
        // 直接把当前配置同步到子品类（当前品类除外）
        List<Long> subCategoryIds = categoryMapper.listForLong(new EQ(CategoryPO.class).selects("id").like("full_id_path", categoryPO.getFullIdPath()).neq("id", categoryPO.getId()));
        if(CollectionUtils.isNotEmpty(subCategoryIds)){
            // The descendants' configs receive the medical type of the config being enabled.
            productReminderConfigMapper.updateProductReminderConfigByCategoryIds(subCategoryIds,po.getMedicalType());
        }
    }
}
