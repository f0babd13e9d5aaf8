/*
 * Replaces full-width Chinese punctuation with its ASCII counterpart one character at a time and
 * leaves every other character untouched. Both curly double quotes become the same straight quote.
 * A null input throws NullPointerException at the first replace.
 */
package text;

public class PunctuationNormalizer {

    public static String normalizePunctuation(String input) {
        //替换中文逗号为英文逗号
        input = input.replace('，', ',');
        //替换中文句号为英文句号
        input = input.replace('。', '.');
        //替换中文方括号为英文方括号
        input = input.replace('【', '[').replace('】', ']');
        //替换中文问号为英文问号
        input = input.replace('？', '?');
        //替换中文感叹号为英文感叹号
        input = input.replace('！', '!');
        //替换中文括号为英文括号
        input = input.replace('（', '(').replace('）', ')');
        //替换中文引号为英文引号
        input = input.replace('“', '"').replace('”', '"');
        return input;
    }
}
