/*
 * Removes emoji spans as whole units when text next to the cursor is deleted, whether by a delete
 * key or by an input method's surrounding-text delete. handleKeyEvent routes DEL and FORWARD_DEL
 * to deleteSpanAtCursor, which removes one span touching a collapsed cursor in the delete
 * direction. deleteSurroundingEmoji widens a requested delete range to cover every EmojiSpan it
 * overlaps. Both paths return false and delete nothing when the selection is not a collapsed
 * cursor or no span is involved. CodePointUtils turns code-point counts into char offsets and
 * returns -1 rather than step through a malformed surrogate pair.
 */
package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

final class EmojiDeleteHandler {

  // deletes the span as whole on delete
  private static boolean deleteSpanAtCursor(
    final Editable editable,
    final KeyEvent event,
    final boolean forwardDelete) {
    // Any held modifier makes the key fall through to default handling.
    if (hasModifiers(event)) {
      return false;
    }

    final int curStart = Selection.getSelectionStart(editable);
    final int curEnd = Selection.getSelectionEnd(editable);

    // Only a collapsed cursor qualifies; a ranged selection or a missing selection (-1) is left to
    // the normal delete.
    if (isInvalidSelection(curStart, curEnd)) {
      return false;
    }

    final EmojiSpan[] spans =
      editable.getSpans(curStart, curEnd, EmojiSpan.class);

    if (spans != null && spans.length > 0) {
      for (EmojiSpan span : spans) {
        final int start = editable.getSpanStart(span);
        final int end = editable.getSpanEnd(span);

        // A span matches when the cursor sits right before it for forward delete, right after it
        // for backspace, or strictly inside it. Example: span 4..6 with cursor 6 and backspace
        // gives end == curStart, so chars 4..6 go; the same cursor with forward delete does not
        // match this span. The loop stops at the first match, so at most one span is removed.
        if ((forwardDelete && start == curStart)
          || (!forwardDelete && end == curStart)
          || (curStart > start && curStart < end)) {
          editable.delete(start, end);
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Follows the deleteSurroundingText contract: beforeLength units before the cursor and
   * afterLength after it, counted in code points when inCodePoints is set and in chars otherwise.
   * Null arguments or negative lengths return false.
   */
  static boolean deleteSurroundingEmoji(final InputConnection inputConnection,
    final Editable editable, final int beforeLength, final int afterLength,
    final boolean inCodePoints) {
    if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) {
      return false;
    }

    final int selectionStart = Selection.getSelectionStart(editable);
    final int selectionEnd = Selection.getSelectionEnd(editable);

    if (isInvalidSelection(selectionStart, selectionEnd)) {
      return false;
    }

    final int start;
    final int end;

    // In code-point mode a -1 from either helper aborts with nothing deleted. In char mode the
    // range is only clamped, e.g. cursor 3 with beforeLength 5 gives start 0.
    if (inCodePoints) {
      start = CodePointUtils.offsetByCodePointsBackward(editable, selectionStart,
        Math.max(beforeLength, 0));
      if (start == -1) {
        return false;
      }

      end = CodePointUtils.offsetByCodePointsForward(editable, selectionEnd,
        Math.max(afterLength, 0));
      if (end == -1) {
        return false;
      }
    } else {
      start = Math.max(selectionStart - beforeLength, 0);
      end = Math.min(selectionEnd + afterLength, editable.length());
    }

    int newStart = start;
    int newEnd = end;

    final EmojiSpan[] removedSpans =
      editable.getSpans(newStart, newEnd, EmojiSpan.class);

    // When no EmojiSpan overlaps the range, false is returned and nothing is deleted here.
    if (removedSpans != null && removedSpans.length > 0) {
      // we should not split any sequences so fix delete range
      for (EmojiSpan ems : removedSpans) {
        final int spanStart = editable.getSpanStart(ems);
        final int spanEnd = editable.getSpanEnd(ems);
        // The range grows to the union of itself and each overlapping span, so a sequence is never
        // cut. Example: range 5..7 and a span at 3..6 give 3..7.
        newStart = Math.min(spanStart, newStart);
        newEnd = Math.max(spanEnd, newEnd);
      }

      newStart = Math.max(newStart, 0);
      newEnd = Math.min(newEnd, editable.length());
      // The delete is wrapped in a batch edit on the connection, so the input method gets one
      // update after endBatchEdit.
      inputConnection.beginBatchEdit();
      editable.delete(newStart, newEnd);
      inputConnection.endBatchEdit();

      return true;
    }

    return false;
  }

  /**
   * Returns true only when a DEL or FORWARD_DEL press removed a span; after that,
   * adjustMetaAfterKeypress resets one-shot meta states on the editable as a consumed keypress
   * would.
   */
  static boolean handleKeyEvent(Editable editable, final int keyCode,
    final KeyEvent event) {
    final boolean handled;
    switch (keyCode) {
      case KeyEvent.KEYCODE_DEL:
        handled = deleteSpanAtCursor(editable, event, false);
        break;
      case KeyEvent.KEYCODE_FORWARD_DEL:
        handled = deleteSpanAtCursor(editable, event, true);
        break;
      default:
        handled = false;
    }

    if (handled) {
      MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
      return true;
    } else {
      return false;
    }
  }

  /**
   * True when either end is -1 (no selection) or the selection covers text.
   */
  private static boolean isInvalidSelection(final int start, final int end) {
    return start == -1 || end == -1 || start != end;
  }

  private static boolean hasModifiers(final KeyEvent event) {
    return !KeyEvent.metaStateHasNoModifiers(event.getMetaState());
  }

  private static final class CodePointUtils  {

    /**
     * Steps back codePointCount code points from start, one char at a time, treating a low
     * surrogate preceded by a high surrogate as one code point. Running past the start of the text
     * returns 0. Returns -1 for a start outside 0..length, a negative count, a lone high surrogate
     * or a low surrogate without its high partner. Example: "a" followed by a pair at indices 1
     * and 2, start 3, count 1: index 2 is low, index 1 high, so 1 is returned.
     */
    static int offsetByCodePointsBackward(CharSequence text, int start, int codePointCount) {
      int index = start; // start index
      int length = text.length();

      // verify that the start is inside text
      if (index < 0 || length < index) {
        return -1;
      }

      // verify size
      if (codePointCount < 0) {
        return -1;
      }

      while (codePointCount != 0) {
        index = index - 1;
        if (index < 0) {
          return 0;
        }

        final char current = text.charAt(index);
        if (!Character.isSurrogate(current)) {
          codePointCount = codePointCount - 1;
          continue;
        }

        if (Character.isHighSurrogate(current)) {
          return -1;
        }

        // the codepoint is made up of surrogate pairs
        index = index - 1;
        // A low surrogate at index 0 has no high partner; the count is still nonzero here, so -1
        // results.
        if (index < 0) {
          if (codePointCount != 0) {
            return -1;
          }

          return 0;
        }

        final char high = text.charAt(index);
        if (!Character.isHighSurrogate(high)) {
          return -1;
        }

        codePointCount = codePointCount - 1;
      }

      return index;
    }

    /**
     * Mirror of the backward walk: steps forward codePointCount code points, returning length when
     * the text ends first. Returns -1 for a bad start, a negative count, a lone low surrogate or a
     * high surrogate not followed by a low one. Example: "ab", start 0, count 5 returns 2.
     */
    static int offsetByCodePointsForward(CharSequence text, int start, int codePointCount) {
      int index = start; // start index
      int length = text.length();

      // verify that the start is inside text
      if (index < 0 || length < index) {
        return -1;
      }

      // verify size
      if (codePointCount < 0) {
        return -1;
      }

      while (codePointCount != 0) {
        if (index >= length) {
          return length;
        }

        final char current = text.charAt(index);
        if (!Character.isSurrogate(current)) {
          codePointCount = codePointCount - 1;
          index = index + 1;
          continue;
        }

        if (Character.isLowSurrogate(current)) {
          return -1;
        }

        // the codepoint is made up of surrogate pairs
        index = index + 1;
        if (index >= length) {
          if (codePointCount != 0) {
            return -1;
          }
          return length;
        }

        final char low = text.charAt(index);
        if (!Character.isLowSurrogate(low)) {
          return -1;
        }

        codePointCount = codePointCount - 1;
        index = index + 1;
      }

      return index;
    }
  }
}
