package callback;

import android.widget.CompoundButton;

/**
 * Checked-change listener of the data binding layouts, as the data binding compiler writes it for each app: it
 * hands a change to its binding together with the number of the callback in that binding.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    private final CheckedChangeCallback callback;

    private final int callbackId;

    public CheckedChangeHandler(CheckedChangeCallback callback, int callbackId) {
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        callback.handleCheckedChange(callbackId, button, isChecked);
    }

    public interface CheckedChangeCallback {
        void handleCheckedChange(int callbackId, CompoundButton button, boolean isChecked);
    }
}
