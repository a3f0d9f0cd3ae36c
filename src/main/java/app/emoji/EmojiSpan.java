/*
 * Abstract replacement span used to mark emoji in text; its sizing reads the paint's integer font
 * metrics into a kept field and takes the font height as the distance from ascent to descent.
 */
package app.emoji;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
  private Paint.FontMetricsInt fontMetrics;

  @Override
  public int getSize(Paint paint, CharSequence text, int start,
    int end, Paint.FontMetricsInt outFontMetrics) {

    paint.getFontMetricsInt(fontMetrics);
    final int fontHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent);
    throw null;
  }
}
