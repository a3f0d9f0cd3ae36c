package callback;

import android.view.View;

/**
 * Click listener of the data binding layouts, as the data binding compiler writes it for each app: it
 * hands a click to its binding together with the number of the callback in that binding.
 */
public final class ClickCallback implements View.OnClickListener {

    private final Listener listener;

    private final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface Listener {
        void onClick(int sourceId, View view);
    }
}
