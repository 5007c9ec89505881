/*
 * Status codes with descriptions for the soft deletion of standard products and for the email sent
 * about it.
 */
package com.calvatro.product.model.enums.mp;

public enum StandardProductSoftDeleteEnum{

        /**
         * PROCESSING and SEND_EMAIL_SUCC both use status 0, so the status alone cannot tell them
         * apart.
         */
        PROCESSING(0,"进行中"),SUCCESS(1,"处理成功"),FAILED(2,"处理失败"),
        SEND_EMAIL_SUCC(0,"发送成功"),SEND_EMAIL_FAIL(-1,"发送失败"),SEND_EMAIL_RETURN_SUCC(200,"发送邮件返回成功");

        private Integer status;
        private String desc;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        StandardProductSoftDeleteEnum(Integer status, String desc){
                this.status = status ;
                this.desc = desc ;
        }

}
