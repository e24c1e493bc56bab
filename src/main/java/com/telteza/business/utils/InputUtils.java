/*
 * Stateless validators for form input, plus one masking helper. Most checks are regular
 * expressions; isIdCard adds a checksum step for 18-character numbers, and isValidPassword
 * combines a length test with three character scans. Methods that begin with TextUtils.isEmpty
 * return false for null or empty input, while isMobile, the contains methods and maskMiddle
 * dereference their argument and throw on null.
 */
package com.telteza.business.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputUtils {


	/** 手机号验证 */
	public static boolean isMobile(String phoneNum) {
		// Exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits, so 13000000000
		// matches and 12000000000 does not.
		return phoneNum.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 检查名称格式    2-5个汉字
	 *
	 */
	public static boolean isChineseName(String name) {
		if (TextUtils.isEmpty(name)) return false;
		// Two to five characters, all in the range U+4E00 to U+9FA5; the anchors make find() act
		// as a full match.
		Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]{2,5}$");
		Matcher selRegName = p.matcher(name);
		return selRegName.find();
	}

	/**
	 * 检查名称格式    2-20个汉字
	 */
	public static boolean isLongChineseName(String name) {
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		// The same check widened to 2 to 20 characters.
		Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]{2,20}$");
		Matcher selRegName = p.matcher(name);
		return selRegName.find();
	}

	/**
	 *
	 * 描  述：密码须为6-20位, 同时包含字母和数字, 且不含汉字.
	 * @param password
	 */
	public static boolean isValidPassword(String password) {
		// Character.isLetter is also true for Chinese characters, so containsChinese is the test
		// that excludes them; "abc123" passes and "abcdef" fails for lacking a digit.
		return password != null && password.length() >= 6 && password.length() <= 20 && containsLetter(password) && containsDigit(password) && !containsChinese(password);
	}

	public static boolean containsLetter(String line) {
		int i = line.length();
		// Scans from the last character back to the first and stops at the first hit; an empty
		// string returns false.
		while(--i >= 0){
			if(Character.isLetter(line.charAt(i))){
				return true;
			}
		}
		return false;
	}

	public static boolean containsDigit(String line) {
		int i = line.length();
		while(--i >= 0){
			if(Character.isDigit(line.charAt(i))){
				return true;
			}
		}
		return false;
	}

	public static boolean containsChinese(String line) {
		// Unanchored, so a single Chinese character anywhere returns true.
		String  tel = "[\u4e00-\u9fa5]";
		Pattern p = Pattern.compile(tel);
		Matcher m = p.matcher(line);
		return m.find();
	}

	/**
	 *
	 * 描  述：验证中文字符是否合法.
	 * @param text
	 */
	public static boolean isChineseText(String text) {
		if (TextUtils.isEmpty(text)) return false;
		// The same pattern and range as isLongChineseName.
		Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]{2,20}$");
		Matcher m = p.matcher(text);
		return m.find();
	}


	/**
	 * 身份证  number  15位或者18位
	 *
	 * @param number
	 *            身份证号码
	 * @return
	 */
	public static boolean isIdCard(String number) {

		if (TextUtils.isEmpty(number)) return false;
		// First branch: 18 characters, six digits not starting with 0, a year starting with 18, 19
		// or 20, month 01-12, day 01-31 regardless of month, three digits and a digit or X. Second
		// branch: the 15-digit form with a two-digit year and no check character.
		String regularExpression =
				"(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
		boolean matches = number.matches(regularExpression);

		if (matches){
			if(number.length() == 18){
				try {
					char[] charArray = number.toCharArray();
					//前十七位加权因子
					int [] idCardWi= new int[]{ 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
					//这是除以11后，可能产生的11位余数对应的验证码
					String [] idCardY = new String[]{ "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" };
					int sum = 0;
					// Weighted sum of the first 17 digits; sum % 11 indexes idCardY for the
					// expected last character, so a remainder of 2 expects X, and the comparison
					// ignores case.
					for (int i = 0; i < idCardWi.length; i++) {
						int current = Integer.parseInt(String.valueOf(charArray[i]));
						int count = current * idCardWi[i];
						sum += count;
					}
					char idCardLast = charArray[17];
					int idCardMod=sum%11;
					if (idCardY[idCardMod].toUpperCase().equals(String.valueOf(idCardLast).toUpperCase()))
					{
						return true;
					} else {return false;}
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		// A 15-digit match, or any non-match, returns the regex result without a checksum.
		return matches;
	}


	/**
	 * 脱敏操作
	 * @param idCard 3-6 脱敏
	 * @return
	 */
	public static String maskMiddle(String idCard){
		StringBuilder sb = new StringBuilder();
		for(int i = 0;i<idCard.length();i++){
			char c = idCard.charAt(i) ;
			// Positions 3 through 6 become asterisks, so "1234567890" gives "123****890"; strings
			// of three or fewer characters come back unchanged.
			if(i>=3&&i<=6){
				sb.append('*');
			}else{
				sb.append(c);
			}
		}
		return sb.toString();
	}


	/**
	 * 检车字符串是否是数字
	 * @param number
	 * @return
	 */
	public static boolean isAllDigits(String number) {

		if (TextUtils.isEmpty(number)) return false;
		// Only ASCII digits, at least one; signs, spaces and decimal points fail.
		Pattern r = Pattern.compile("^[0-9]{1,}$");
		Matcher selRegName = r.matcher(number);
		return selRegName.find();
	}

	/**
	 * 验证是否符合 取消订单备注
	 * @param remark
	 * @return
	 */
	public static boolean isValidRemark(String remark) {
		// Length is counted in UTF-16 units, from 1 to 80.
		return !TextUtils.isEmpty(remark) && (remark.length() > 0 && remark.length() <= 80);
	}


}
