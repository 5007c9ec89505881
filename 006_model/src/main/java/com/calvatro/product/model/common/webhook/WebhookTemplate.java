/*
 * Mutable bean that pairs a message-type string with a WebhookText body; the no-arg constructor
 * leaves both fields null until the setters run.
 */
package com.calvatro.product.model.common.webhook;

public class WebhookTemplate {
    private String msgtype;
    private WebhookText text;

    public WebhookTemplate(String msgtype, WebhookText text) {
        this.msgtype = msgtype;
        this.text = text;
    }

    public WebhookTemplate(){

    }


    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public WebhookText getText() {
        return text;
    }

    public void setText(WebhookText text) {
        this.text = text;
    }
}
