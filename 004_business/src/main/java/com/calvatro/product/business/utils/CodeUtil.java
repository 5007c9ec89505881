/*
 * Builds inventory document codes as PD, then the current time, eight random digits, one check
 * digit and the last three digits of the merchant id. A null merchant id yields an empty string.
 */
package com.calvatro.product.business.utils;

import java.security.SecureRandom;

public class CodeUtil {

	/**
	 * Synchronized on the class, so concurrent callers build codes one at a time.
	 */
	public synchronized static String getInventoryCode(Long merchantId){
        if(merchantId == null ){
            return "";
        }
        return defaultCode("PD", merchantId);
	}
	

	
	private static String defaultCode(String orderType,Long  userId){
		StringBuilder codeBr = new StringBuilder(orderType);
		String time=DateUtil.getCurrentTime();
		String random=String.valueOf(random8());
		String userId3=splitMerchantIdThreelength(userId);
		String check = getCheckCode(time,random,userId3);
		return codeBr.append(time).append(random).append(check).append(userId3).toString();
	}
	private static int random8(){
		SecureRandom random = new SecureRandom();
		// nextInt(90000000) returns 0 to 89999999, so the result always has exactly eight digits,
		// from 10000000 to 99999999.
		return 10000000+random.nextInt(90000000);
	}
	private static String splitMerchantIdThreelength(Long uidLong){
		// The sign is dropped first; longer ids keep their last three digits (12345 gives 345) and
		// shorter ones are zero-padded (7 gives 007).
		uidLong=Math.abs(uidLong);
		if((uidLong+"").length() == 3){
			return uidLong+"";
		}else if((uidLong+"").length() > 3){
			return (uidLong+"").substring((uidLong+"").length()-3,(uidLong+"").length());
		}else{
			return String.format("%03d", uidLong);
		}
	}
	private static String getCheckCode(String time,String random,String merchantId){
		int timeInt=Integer.parseInt(time);
		int merchantIdInt=Integer.parseInt(merchantId);
		int randomInt=Integer.parseInt(random);
		// The time string must parse as a non-zero int; merchant digits plus the random number are
		// divided by it, and only the last decimal digit of the quotient becomes the check
		// character, e.g. a quotient of 123 gives 3.
		int complementation=(merchantIdInt+randomInt)/timeInt;
		return getComplementation(complementation);
	}
	private static String getComplementation(int complementation){
		String str=complementation+"";
		return str.substring(str.length()-1, str.length());
	}

}
