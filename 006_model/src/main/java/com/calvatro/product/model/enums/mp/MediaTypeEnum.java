/*
 * Pairs each media kind with an Integer type and a Chinese description: PICTURE is 0 and VIDEO is
 * 1. MEDIA_TYPE_LIMIT is built from those constants after they are initialized, so it holds [0,
 * 1], and any attempt to change it throws UnsupportedOperationException.
 */
package com.calvatro.product.model.enums.mp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum MediaTypeEnum {
    PICTURE(0, "图片"),
    VIDEO(1, "视频");

    private final Integer type;
    private final String desc;

    MediaTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /** 商品资源可用的类型：0、图片 1、视频 */
    public static final List<Integer> MEDIA_TYPE_LIMIT = Collections.unmodifiableList(Arrays.asList(PICTURE.type, VIDEO.type));
}
