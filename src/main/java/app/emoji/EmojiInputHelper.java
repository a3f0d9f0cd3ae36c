package app.emoji;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import androidx.core.util.Preconditions;

/**
 * A helper class that gives implementations of various InputConnection methods that allow
 * backward compatible emoji.
 */
public class EmojiInputHelper {

  private static final Object LOCK = new Object();

  // runs the initialization check under the lock; no instance is ever returned
  public static EmojiInputHelper getInstance() {
    final EmojiInputHelper inputHelper;
    synchronized (LOCK) {
      Preconditions.checkState(false,
        "EmojiCompat is not initialized. Please call EmojiCompat.init() first");
      inputHelper = null;
    }
    return inputHelper;
  }

  /**
   * emula Inputconnection.deleteSurroundingText
   */
  public static boolean handleDeleteSurroundingText(InputConnection inputConnection,
    Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
    // Returns false when no emoji span lies in the range, or on null or negative input.
    return EmojiDeleteHandler.deleteSurroundingEmoji(inputConnection, editable, beforeLength,
      afterLength, inCodePoints);
  }


  /**
   * implementa KeyListener.onKeyDown
   */
  public static boolean handleKeyDown(final Editable editable, final int keyCode,
    final KeyEvent event) {
    // Only delete and forward delete are handled; every other key returns false.
    return EmojiDeleteHandler.handleKeyEvent(editable, keyCode, event);
  }
}
