/*
 * Holds one parsed spreadsheet row for importing a combined product: product texts, brand and
 * price cells, a group name, one main SKU and up to four child SKUs, each paired with a quantity,
 * plus the row's position, an error message and a store id. Every cell value is kept as a String
 * with no parsing or checking, so empty or non-numeric text stays as it is. The row number read
 * back comes from rowNum when that is set and from row otherwise, and two inherited accessor pairs
 * are overridden to use this class's own fields.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

public class CombineImportMpExcelDTO extends FastImportCreateMpExcelDTO implements IEntity, IBaseId<Long>, ISheetRow {

    /**
     * Entity id exposed through the overridden getId and setId; it stays null until a caller sets
     * it.
     */
    private Long id;

    /**
     * Primitive position of the row, 0 when never set; getRowNum uses it only as the fallback when
     * rowNum is null.
     */
    private int row;

    /**
     * Explicit row number; when non-null it takes precedence over row in getRowNum.
     */
    private Integer rowNum;

    /**
     * Message for the row's failure, set directly or through the one-argument constructor; no
     * method here fills it in.
     */
    private String errorMsg;
    /**
     * 商家商品code
     */
    private String code;
    /**
     * 商品中文名称
     */
    private String chineseName;
    /**
     * 列表英文名称lan2
     */
    private String englishName;
    /**
     * 商品副标题
     */
    private String subtitle;
    /**
     * 第二语言副标题
     */
    private String subtitleLan2;
    /**
     * 品牌名称(或品牌id)
     */
    private String brandId;
    /**
     * 品牌型号
     */
    private String mpModel;
    /**
     * 货号
     */
    private String artNo;
    /**
     * 质保期
     */
    private String safeguard;
    /**
     * 建议零售价
     */
    private String salePrice;

    /**
     * 分组名
     */
    private String groupName;

    //主商品
    /**
     * 关联主商品sku
     */
    private String mainSkuCode;

    /**
     * 主商品数量
     */
    private String mainSkuCodeNum;

    //子商品

    /**
     * 关联子商品sku1
     */
    private String childSkuCode1;

    /**
     * 子商品数量1
     */
    private String childSkuCodeNum1;

    /**
     * 关联子商品sku2
     */
    private String childSkuCode2;

    /**
     * 子商品数量2
     */
    private String childSkuCodeNum2;

    /**
     * 关联子商品sku3
     */
    private String childSkuCode3;

    /**
     * 子商品数量3
     */
    private String childSkuCodeNum3;

    /**
     * 关联子商品sku4
     */
    private String childSkuCode4;

    /**
     * 子商品数量4
     */
    private String childSkuCodeNum4;

    private String storeId;

    public CombineImportMpExcelDTO() {
    }

    /**
     * Builds a row that carries only an error message, with every cell null and row at 0.
     */
    public CombineImportMpExcelDTO(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Never returns null: with rowNum null and row 7 it autoboxes row and returns 7, and once
     * rowNum is 12 it returns 12 whatever row holds.
     */
    public Integer getRowNum() {
        if (rowNum == null) {
            return row;
        }
        return rowNum;
    }

    /**
     * Changes only row, so after setRowNum(12) a later setRow(7) does not affect getRowNum until
     * rowNum is set back to null.
     */
    public void setRow(int row) {
        this.row = row;
    }

    public int getRow() {
        return row;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * The price is the raw cell text; callers must convert it, and blank or malformed text reaches
     * them unchanged.
     */
    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMainSkuCode() {
        return mainSkuCode;
    }

    public void setMainSkuCode(String mainSkuCode) {
        this.mainSkuCode = mainSkuCode;
    }

    /**
     * Quantity for mainSkuCode, kept as text like the price.
     */
    public String getMainSkuCodeNum() {
        return mainSkuCodeNum;
    }

    public void setMainSkuCodeNum(String mainSkuCodeNum) {
        this.mainSkuCodeNum = mainSkuCodeNum;
    }

    /**
     * Child slots are fixed at four; each childSkuCodeN pairs with childSkuCodeNumN by its suffix,
     * and an unused slot stays null.
     */
    public String getChildSkuCode1() {
        return childSkuCode1;
    }

    public void setChildSkuCode1(String childSkuCode1) {
        this.childSkuCode1 = childSkuCode1;
    }

    public String getChildSkuCodeNum1() {
        return childSkuCodeNum1;
    }

    public void setChildSkuCodeNum1(String childSkuCodeNum1) {
        this.childSkuCodeNum1 = childSkuCodeNum1;
    }

    public String getChildSkuCode2() {
        return childSkuCode2;
    }

    public void setChildSkuCode2(String childSkuCode2) {
        this.childSkuCode2 = childSkuCode2;
    }

    public String getChildSkuCodeNum2() {
        return childSkuCodeNum2;
    }

    public void setChildSkuCodeNum2(String childSkuCodeNum2) {
        this.childSkuCodeNum2 = childSkuCodeNum2;
    }

    public String getChildSkuCode3() {
        return childSkuCode3;
    }

    public void setChildSkuCode3(String childSkuCode3) {
        this.childSkuCode3 = childSkuCode3;
    }

    public String getChildSkuCodeNum3() {
        return childSkuCodeNum3;
    }

    public void setChildSkuCodeNum3(String childSkuCodeNum3) {
        this.childSkuCodeNum3 = childSkuCodeNum3;
    }

    public String getChildSkuCode4() {
        return childSkuCode4;
    }

    public void setChildSkuCode4(String childSkuCode4) {
        this.childSkuCode4 = childSkuCode4;
    }

    public String getChildSkuCodeNum4() {
        return childSkuCodeNum4;
    }

    public void setChildSkuCodeNum4(String childSkuCodeNum4) {
        this.childSkuCodeNum4 = childSkuCodeNum4;
    }

    /**
     * Overrides the inherited accessor so the English name is stored in and read from this class's
     * own field rather than through the parent accessor.
     */
    @Override
    public String getEnglishName() {
        return englishName;
    }

    @Override
    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Same override pattern as the English name: the second-language subtitle lives in this
     * class's field.
     */
    @Override
    public String getSubtitleLan2() {
        return subtitleLan2;
    }

    @Override
    public void setSubtitleLan2(String subtitleLan2) {
        this.subtitleLan2 = subtitleLan2;
    }

    /**
     * Stored as text with no lookup, so the value is passed on exactly as the sheet holds it.
     */
    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getMpModel() {
        return mpModel;
    }

    public void setMpModel(String mpModel) {
        this.mpModel = mpModel;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    /**
     * Store id as a String, unlike the Long store id of the charging group DTO.
     */
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
