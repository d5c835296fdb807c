/*
 * Maps bracketed codes to emotion characters and draws them over the code text. getEmotionContent
 * finds each bracketed run with a regex, looks it up in EMOTIONS and covers known ones with an
 * EmotionSpan. The characters underneath stay the code, so the text read back from a field is
 * still the plain code form. The span measures and draws its character at the text size taken from
 * the view when the span is made.
 */
package com.peldetia.www.top6000.view.emoji.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字（如 [微笑]）转换为表情显示
 */
public class SpanStringUtils {
    /** 表情编码 -> 显示的表情字符 */
    public static final Map<String, String> EMOTIONS = new LinkedHashMap<>();
    /**
     * Matches an opening bracket, one or more characters that are neither bracket, and a closing
     * bracket, so "[[OK]" matches only "[OK]".
     */
    private static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    static {
        String[] list = {"[微笑]", "\uD83D\uDE0A", "[大笑]", "\uD83D\uDE04", "[呲牙]", "\uD83D\uDE01", "[偷笑]", "\uD83D\uDE0F",
                "[可爱]", "\uD83D\uDE0B", "[色]", "\uD83D\uDE0D", "[亲亲]", "\uD83D\uDE18", "[酷]", "\uD83D\uDE0E",
                "[害羞]", "\u263A", "[惊讶]", "\uD83D\uDE2E", "[流泪]", "\uD83D\uDE22", "[大哭]", "\uD83D\uDE2D",
                "[发怒]", "\uD83D\uDE21", "[睡]", "\uD83D\uDE34", "[疑问]", "\uD83E\uDD14", "[尴尬]", "\uD83D\uDE05",
                "[难过]", "\uD83D\uDE1E", "[吐舌]", "\uD83D\uDE1B", "[再见]", "\uD83D\uDC4B", "[强]", "\uD83D\uDC4D",
                "[握手]", "\uD83E\uDD1D", "[鼓掌]", "\uD83D\uDC4F", "[OK]", "\uD83D\uDC4C", "[爱心]", "\u2764",
                "[心碎]", "\uD83D\uDC94", "[玫瑰]", "\uD83C\uDF39", "[礼物]", "\uD83C\uDF81", "[相机]", "\uD83D\uDCF7",
                "[太阳]", "\u2600", "[月亮]", "\uD83C\uDF19", "[蛋糕]", "\uD83C\uDF82"};
        // The array alternates code and character, so entries are read in pairs into the map.
        for (int i = 0; i < list.length; i += 2) EMOTIONS.put(list[i], list[i + 1]);
    }

    /**
     * 把文字中的表情编码换成表情，大小与 textView 的文字一致
     */
    public static SpannableString getEmotionContent(Context context, TextView textView, String source) {
        // A null source becomes an empty span instead of failing.
        SpannableString span = new SpannableString(source == null ? "" : source);
        Matcher matcher = PATTERN.matcher(span);
        while (matcher.find()) {
            String emotion = EMOTIONS.get(matcher.group());
            // Bracketed runs that are not known codes stay as plain text.
            if (emotion != null)
                span.setSpan(new EmotionSpan(emotion, textView.getTextSize()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Replaces its covered code with one emotion string; the size is fixed at creation, so a later
     * change to the view's text size does not affect existing spans.
     */
    private static class EmotionSpan extends ReplacementSpan {
        private final String emotion;
        private final float size;

        EmotionSpan(String emotion, float size) {
            this.emotion = emotion;
            this.size = size;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The paint is shared with the rest of the line, so the span's size is swapped in only
            // for measuring and put back before returning.
            float old = paint.getTextSize();
            paint.setTextSize(size);
            // Filling fm with the font metrics at this size lets the line grow tall enough for the
            // span.
            if (fm != null) paint.getFontMetricsInt(fm);
            // The width is rounded up so the drawn character is not clipped.
            int width = (int) Math.ceil(paint.measureText(emotion));
            paint.setTextSize(old);
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            float old = paint.getTextSize();
            paint.setTextSize(size);
            // Drawn on the line's baseline y, then the paint is restored for the text that
            // follows.
            canvas.drawText(emotion, x, y, paint);
            paint.setTextSize(old);
        }
    }
}
