/*
 * Gives the outcomes of checking whether a product may be soft-deleted: code "200" allows it, and
 * each 3000-range code carries the reason it is refused.
 */
package com.calvatro.product.model.enums.common;

public enum StandardDeleteEnum {
    SUCCESS("200","可以执行软删！"),

    FAIL3000("3000","此商品在蚂蚁渠道在售,无法执行软删！"),

    FAIL3001("3001","此商品有所属组合品,无法执行软删！"),

    FAIL3002("3002","此商品存在同店铺下价格不同的主数据，无法执行软删！");

    private String code;
    private String desc;

    private StandardDeleteEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns the constant itself whose code equals the argument; equals is called on the
     * constant's code, so a null argument does not throw, and a null or unknown code falls back to
     * SUCCESS.
     */
    public static StandardDeleteEnum getDescByCode(String code){
        for(StandardDeleteEnum statusOption:StandardDeleteEnum.values()){
            if(statusOption.getCode().equals(code)){
                return statusOption;
            }
        }
        return StandardDeleteEnum.SUCCESS;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
