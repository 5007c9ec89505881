/*
 * Holds nine image references for one product as plain Strings, one field per picture:
 * fortyFivePic, frontPic, specificationPic, downPic, leftPic, frontPackagePic, rightPic, upPic and
 * backPic. The class only stores and returns them, so callers decide which pictures are required.
 */
package ody.soa.product.model;

import java.io.Serializable;

public class ProductPic implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each field is independent and may be null; there is no list form, so code that needs every
     * picture must read all nine getters.
     */
    private String fortyFivePic;
    private String frontPic;
    private String specificationPic;
    private String downPic;
    private String leftPic;
    private String frontPackagePic;
    private String rightPic;
    private String upPic;
    private String backPic;

    /**
     * Getters return the stored String unchanged; nothing falls back to another picture when one
     * is null.
     */
    public String getFortyFivePic() {
        return fortyFivePic;
    }

    public void setFortyFivePic(String fortyFivePic) {
        this.fortyFivePic = fortyFivePic;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getSpecificationPic() {
        return specificationPic;
    }

    public void setSpecificationPic(String specificationPic) {
        this.specificationPic = specificationPic;
    }

    public String getDownPic() {
        return downPic;
    }

    public void setDownPic(String downPic) {
        this.downPic = downPic;
    }

    public String getLeftPic() {
        return leftPic;
    }

    public void setLeftPic(String leftPic) {
        this.leftPic = leftPic;
    }

    public String getFrontPackagePic() {
        return frontPackagePic;
    }

    public void setFrontPackagePic(String frontPackagePic) {
        this.frontPackagePic = frontPackagePic;
    }

    public String getRightPic() {
        return rightPic;
    }

    public void setRightPic(String rightPic) {
        this.rightPic = rightPic;
    }

    public String getUpPic() {
        return upPic;
    }

    public void setUpPic(String upPic) {
        this.upPic = upPic;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }
}
