/*
 * Abstract binding base for a card layout. It keeps the image view and anchor view passed in by a
 * subclass constructor. It also declares protected fields for subclasses to set and bind: a
 * subtitle, a click handler that takes the answer view state, an expanded flag and the item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import post.viewstate.CompetitionAnswerViewState;

public abstract class CardBaseBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final View anchorView;
    protected String subtitle;
    protected Function1<CompetitionAnswerViewState, Unit> clickHandler;
    protected Boolean expanded;
    protected CompetitionAnswerViewState item;

    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                              , ImageView imageView
                              , View anchorView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.anchorView = anchorView;
    }
}
