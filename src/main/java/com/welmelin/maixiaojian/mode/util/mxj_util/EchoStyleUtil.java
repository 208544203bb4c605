/*
 * Styles a TextView from a server-sent "<p style=...>text</p>" string. filterSrcText and
 * filterSrcStyle split that string into its text and its style parts. setStyle then applies bold
 * or italic, underline, alignment, size and color. Each is found by plain substring matching on
 * exact declarations such as "font-size:18px;", with no spaces and a trailing semicolon.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

public class EchoStyleUtil {

    public static void setStyle(TextView textView, String srcStyle) {
        setFontBold(textView, srcStyle);
        setFontAlign(textView, srcStyle);
        setFontSize(textView, srcStyle);
        setFontColor(textView, srcStyle);
    }

    /**
     * 处理后台返回的spannable_text字符串 利用split(">")根据标签截取出富文本的属性和内容
     */
    public static String filterSrcText(String srcText) {
        // For "<p style=\"color:#33475f;\">Hi</p>", the split gives ["<p
        // style=\"color:#33475f;\"", "Hi</p"] and this returns "Hi". Text that itself contains ">"
        // is cut at that character.
        String[] split = srcText.split(">");
        String text = split[1];
        return text.replace("</p", "");

    }

    public static String filterSrcStyle(String srcStyle) {
        // From the same input this returns "\"color:#33475f;\"" with the quotes kept. This is
        // harmless because the setters only test with contains.
        String[] split = srcStyle.split(">");
        String style = split[0];
        return style.replace("<p style=", "");

    }


    /**
     * Bold plus italic is tested first; otherwise the bold-only branch would catch it. If neither
     * is present, the typeface is left as it was, so a reused TextView keeps its earlier style.
     */
    private static void setFontBold(TextView textView, String srcStyle) {
        //处理加粗和斜体
        if (srcStyle.contains("font-weight:bold;") && srcStyle.contains("font-style:italic;")) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        } else if (srcStyle.contains("font-weight:bold;")) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (srcStyle.contains("font-style:italic;")) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }
        // 字体下划线
        if (srcStyle.contains("text-decoration:underline;")) {
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

    }

    /**
     * Any alignment other than center or right, including none, falls back to left.
     */
    private static void setFontAlign(TextView textView, String srcStyle) {
        //处理 居中 左对齐 右对齐
        if (srcStyle.contains("text-align:center;")) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (srcStyle.contains("text-align:right;")) {
            textView.setGravity(Gravity.RIGHT);
        } else {
            textView.setGravity(Gravity.LEFT);
        }
    }

    /**
     * setTextSize takes sp units. Only 18 and 14 are recognised, and anything else becomes 16.
     */
    private static void setFontSize(TextView textView, String srcStyle) {
        //处理字体大小
        if (srcStyle.contains("font-size:18px;")) {
            textView.setTextSize(18);

        } else if (srcStyle.contains("font-size:14px;")) {
            textView.setTextSize(14);

        } else {
            textView.setTextSize(16);
        }
    }

    /**
     * Each known hex color maps to the same RGB with full alpha (0xff), and unknown colors become
     * 0xff272636. Because of the substring test, a declaration like "background-color:#56abe4;"
     * also matches.
     */
    private static void setFontColor(TextView textView, String srcStyle) {
        //处理字体颜色
        if (srcStyle.contains("color:#a9b7b7;")) {
            textView.setTextColor(0xffa9b7b7);

        } else if (srcStyle.contains("color:#33475f;")) {
            textView.setTextColor(0xff33475f);

        } else if (srcStyle.contains("color:#ecf0f1;")) {
            textView.setTextColor(0xffecf0f1);

        } else if (srcStyle.contains("color:#56abe4;")) {
            textView.setTextColor(0xff56abe4);

        } else if (srcStyle.contains("color:#11cd6e;")) {
            textView.setTextColor(0xff11cd6e);

        } else if (srcStyle.contains("color:#f4c600;")) {
            textView.setTextColor(0xfff4c600);

        } else if (srcStyle.contains("color:#9d55b8;")) {
            textView.setTextColor(0xff9d55b8);

        } else if (srcStyle.contains("color:#eb4f38;")) {
            textView.setTextColor(0xffeb4f38);

        } else {
            textView.setTextColor(0xff272636);
        }
    }


}
