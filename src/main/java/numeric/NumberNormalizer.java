package numeric;

import java.math.BigDecimal;

/**
 * 数字规范化工具类 - 处理科学计数法和大数字显示问题。
 * 防止出现 "2.0E7" 这样的科学计数法显示。
 */
public class NumberNormalizer {

  /**
   * 将数字字符串转换为普通的十进制格式，避免科学计数法，并去掉末尾多余的零。
   * 例如：'2.0E7' 转换为 '20000000'
   * 
   * @param number 数字字符串
   * @return 规范化后的数字字符串
   */
  public static String toPlainNumber(String number) {
    // Throws NumberFormatException for non-numeric text and NullPointerException for null. "2.0E7"
    // strips to 2E+7 (scale -7) and prints "20000000"; "1.500" gives "1.5".
    BigDecimal decimal = new BigDecimal(number).stripTrailingZeros();
    if (decimal.scale() <= 0) {
      return decimal.toPlainString();
    } else {
      return decimal.toPlainString();
    }
  }

  /**
   * The whole-number part of an amount held as text, for prices shown without decimals: "198.00"
   * gives "198". Empty text gives "0"; text that is not a number is returned as it is.
   */
  public static String formatToIntString(String number) {
    if (number == null || number.trim().isEmpty()) {
      return "0";
    }
    try {
      return new BigDecimal(number.trim()).setScale(0, java.math.RoundingMode.DOWN).toPlainString();
    } catch (NumberFormatException e) {
      return number;
    }
  }
}
