// Stand-in for the SOA framework's product picture types.
package ody.soa.constant;

/**
 * The kinds of product pictures.
 */
public enum PictureTypeEnum {

    /** The main picture: the front of the product. */
    FRONT(1, "正面图片");

    private final Integer type;

    private final String desc;

    PictureTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
