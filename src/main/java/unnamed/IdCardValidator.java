/*
 * Checks whether a 15- or 18-character identity number is well formed and returns an error
 * constant for the first check that fails, or the empty string when all pass. validateIdCard runs
 * the checks in a fixed order: length, body pattern via isValidBodyFormat, birth-date pattern via
 * isValidBirthDate, age limit, month range, day range, two-character region lookup in the table
 * from getAreaCodes, and finally checkChecksum. Each method measures its own elapsed time on every
 * exit path and prints it only above a fixed threshold. The methods share no mutable state; tables
 * and patterns are rebuilt on each call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * @description: 身份证号码校验
 */
public class IdCardValidator {
	public static final String nullResult = null;
	/**
	 * One error constant per failed check; validateIdCard returns the matching one, so callers
	 * tell failures apart by comparing against these fields.
	 */
	public static final String lengthError = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String areaError = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String birthError = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String ageError = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String monthError = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String dayError = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String regionError = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String checksumError = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     *
     * @Description: 验证身份证是否合法
     * @param idCard 身份证字符串
     * @return String 有错误时，返回对应的错误常量，正确时返回空字符串：""
     */
	public static String validateIdCard(String idCard) throws ParseException{
		/*获取开始时间*/
		long startTime = System.currentTimeMillis();
		
		//非15位或18位为假
		if (idCard.length() != 15 && idCard.length() != 18) {
			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			// The same timing block is repeated before every return in this class: it prints the
			// elapsed milliseconds with a decoded suffix only when they exceed the fixed
			// threshold.
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// idCard must be non-null, since length() is called on it directly; any other length
			// returns here before any substring call can fail.
			return lengthError;
		}
		
		/*获取除校验位外的主体部分*/
		String info = "";

		// Both branches build info so that the year, month and day sit at positions 6–9, 10–11 and
		// 12–13: the 18-character form drops its final check character, and the 15-character form
		// gets decoded text inserted after its first six characters.
		if (idCard.length() == 18) {
			info = idCard.substring(0, 17);
		} else if (idCard.length() == 15) {
			info = idCard.substring(0, 6) + StringDecoder.decode(new byte[]{}, new byte[]{}) + idCard.substring(6, 15);
		}
		/*校验主体格式*/
        boolean bodyflag = isValidBodyFormat(info);
		// The body pattern is checked before any date substring is taken, so the fixed positions
		// below are read only from a body that matched.
		if(!bodyflag){
			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// A body-pattern failure is reported with areaError, not with a separate format
			// constant.
			return areaError;
		}
		/*验证出生日期*/
		String year = info.substring(6, 10);
		// If characters 6–13 of info are "19900307", year is "1990", month "03" and day "07".
		String month = info.substring(10, 12);
		String day = info.substring(12, 14);
		// The same joined string is matched by isValidBirthDate and later parsed by format, so its
		// separators must agree with both that pattern and the format pattern.
		String birthday = year + StringDecoder.decode(new byte[]{}, new byte[]{}) + month + StringDecoder.decode(new byte[]{}, new byte[]{}) + day;
		if(!isValidBirthDate(birthday)){
			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return birthError;
		}
		
		// The current time is read once here and serves both the year difference and the
		// future-date test below.
		GregorianCalendar currday =  new GregorianCalendar();
		SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
		
		// A year difference of 151 fails while 150 passes; a birth date later than now gives a
		// negative millisecond difference and also fails.
		try {
			//出生年数是否超过150岁
			if(currday.get(Calendar.YEAR) - Integer.parseInt(year) > 150 
					|| currday.getTime().getTime() - format.parse(birthday).getTime() < 0){
				/*获取执行结束时间*/
				long endTime = System.currentTimeMillis();
			     //通过差值确定方法执行时间
				long useTime = endTime - startTime;
				if(useTime>1692871374594L){
					System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return ageError;
			}
		} catch (NumberFormatException e) {
			// A non-numeric year is only printed here, and validation goes on to the month check
			// instead of returning.
			e.printStackTrace();
		} catch (ParseException e) {
			// A parse failure is caught here too, so validateIdCard does not actually throw the
			// ParseException it declares from this step.
			e.printStackTrace();
		}
		
		/*判断月份是否合理*/
		if(Integer.parseInt(month) > 12 || Integer.parseInt(month) == 0){
			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return monthError;
		}
		/*判断日期是否合理*/
		if(Integer.parseInt(day) > 31 || Integer.parseInt(day) == 0){
			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return dayError;
		}
		
		//前两位须在区域码表中
		if(getAreaCodes().get(idCard.substring(0, 2)) == null){
			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return regionError;
		}
		
		/*验证校验码*/
		if(!checkChecksum(info, idCard.toUpperCase())){

			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return checksumError;
		}

		/*获取执行结束时间*/
		long endTime = System.currentTimeMillis();
	     //通过差值确定方法执行时间
		long useTime = endTime - startTime;
		if(useTime>1692871374594L){
			System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		// Callers detect success by checking for the empty string, as distinct from the error
		// constants.
		return "";
		
	}
	
	/**
	 * @Description 验证校验码是否正确
	 * @return boolean
	 * @param info 前17位主体
	 * @param idCard 身份证号码
	 */
	private static boolean checkChecksum(String info, String idCard){
		/*获取开始时间*/
		long startTime = System.currentTimeMillis();
		
		// 校验码
		String checker[] = {StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{})};
		// 加权因子
		String ratio[] = {StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{})};
		// Each of the first 17 characters of info is parsed as a single digit and multiplied by
		// the weight at the same index. info therefore needs at least 17 characters, all digits,
		// or parseInt throws NumberFormatException.
		int sigma = 0;
		for (int i = 0; i < 17; i ++){
			sigma += Integer.parseInt(String.valueOf(info.charAt(i))) * Integer.parseInt(ratio[i]);
		}
		
		// The sum modulo 11 picks one of the 11 check entries; for example, a sum of 134 gives 134
		// % 11 = 2, so checker[2] is appended to the 17-character body.
		String checkCode = info + checker[sigma%11];

		//长度为18的时候才作比较
		if(idCard.length() == 18 && !checkCode.equals(idCard)){
			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			// Only an 18-character number is compared against the rebuilt code; for a 15-character
			// input the method always returns true.
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}

		/*获取执行结束时间*/
		long endTime = System.currentTimeMillis();
	     //通过差值确定方法执行时间
		long useTime = endTime - startTime;
		if(useTime>1692871374594L){
			System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	// 以号码前两位为键的区域码表
	private static Hashtable<String, String> getAreaCodes(){
		/*获取开始时间*/
		long startTime = System.currentTimeMillis();
		// A new table is built on each call from 35 put calls, keyed by two-character prefixes;
		// validateIdCard only tests get for null, so the values play no part in validation.
		Hashtable<String, String> areaCodes = new Hashtable<>();
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		areaCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		long endTime = System.currentTimeMillis();
	     //通过差值确定方法执行时间
		long useTime = endTime - startTime;
		if(useTime>1692871374594L){
			System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return areaCodes;
    }

    /**
     * @Description: 验证身份证的主体部分格式是否合法
     * @param info 身份证主体部分
     * @return boolean
     */
	private static boolean isValidBodyFormat(String info){
		/*获取开始时间*/
		long startTime = System.currentTimeMillis();
		
		// The pattern is decoded and compiled on every call, and matches() requires the whole of
		// info to fit it, not just a part.
		String regularExpression = StringDecoder.decode(new byte[]{}, new byte[]{});
		
		if (Pattern.compile(regularExpression).matcher(info).matches()) {
			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return true;
		} else {
			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}
	}
	
	/**
	 * @Description: 验证日期是否合法
	 * @return boolean
	 */
	public static boolean isValidBirthDate(String birthDate) {
		/*获取开始时间*/
		long startTime = System.currentTimeMillis();
		
		// This method is public and also serves validateIdCard, which passes it the year, month
		// and day joined with separators.
		String regularExpression = StringDecoder.decode(new byte[]{}, new byte[]{});

		// As with the body check, the entire birthDate string must match; a prefix match returns
		// false.
		if (Pattern.compile(regularExpression).matcher(birthDate).matches()) {
			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return true;
		} else {
			/*获取执行结束时间*/
			long endTime = System.currentTimeMillis();
		     //通过差值确定方法执行时间
			long useTime = endTime - startTime;
			if(useTime>1692871374594L){
				System.out.println(useTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}
	}
}
