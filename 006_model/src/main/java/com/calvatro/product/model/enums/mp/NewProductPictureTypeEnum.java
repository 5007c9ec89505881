/*
 * Maps numeric picture slot types (eight view angles, a main video and a certificate image) to
 * display text. get resolves a code back to its constant, and listForTypes joins the texts of
 * several codes into one comma-separated string.
 */
package com.calvatro.product.model.enums.mp;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 上传图与商户图片信息类型枚举
 */
public enum NewProductPictureTypeEnum {
    /**
     * 主图数字类型枚举
     */
    FRONT(1, "正⾯图⽚"),
    OPEN_FRONT(2, "拆包正面图⽚"),
    LEAN(3, "45°角图⽚"),
    BOTTOM(4, "下底面图⽚"),
    LEFT_SIDE(5, "左侧图⽚"),
    RIGHT_SIDE(6, "右面图⽚"),
    UP_PACKAGE(7, "上底面图⽚"),
    BACK(8, "背面图⽚"),
    VIDEO(9, "主图视频"),
    APPROVE_PIC(10,"批件证照")
    ;

    private Integer type;
    private String message;

    /**
     * Holds every declared code, 1 to 10, in declaration order. Static fields are initialised
     * after the enum constants, so values() is already complete here.
     */
    public final static Collection<Integer> PIC_TYPE_LIMIT = Arrays.stream(values()).map(NewProductPictureTypeEnum::getType).collect(Collectors.toList());

    NewProductPictureTypeEnum(Integer type, String message) {
        this.type = type;
        this.message = message;
    }

    public Integer getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A linear scan over the constants. A null or undeclared code matches no constant, so it
     * returns null.
     */
    public static NewProductPictureTypeEnum get(Integer type){
        return Arrays.stream(values()).filter(e->Objects.equals(e.getType(),type)).findAny().orElse(null);
    }

    /**
     * 将图片数字类型列表转换为文字描述列表+分隔符，如正⾯图⽚,拆包正面图⽚
     * @param types 图片数字类型列表
     * @return  文字描述文案+分隔符
     */
    public static String listForTypes(Collection<Integer> types){
        // A null or empty input returns null, not an empty string.
        if(CollectionUtils.isEmpty(types)){
            return null;
        }
        StringBuilder builder=new StringBuilder();
        for (Integer type : types) {
            NewProductPictureTypeEnum typeEnum=get(type);
            // An undeclared code makes get return null, and this call then throws
            // NullPointerException, so every element must be a declared type.
            builder.append(typeEnum.getMessage()).append(",");
        }
        // Drops the trailing comma. For input [9, 1], the result is the VIDEO text, then a comma,
        // then the FRONT text, following the collection's iteration order.
        return builder.deleteCharAt(builder.lastIndexOf(",")).toString();
    }
}
