/*
 * Contract for sending a plain mail to one recipient with a subject and body.
 */
package com.calvatro.product.business.manage;

public interface MailService {

    void sendSimpleMail(String to, String subject, String content); //发送邮件

}
