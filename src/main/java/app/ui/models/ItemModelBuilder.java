/*
 * Declares a fluent builder contract: each setter takes one value (a click listener, a Boolean
 * flag, text, a count or spannable text) and returns ItemModelBuilder, so calls can be chained.
 */
package app.ui.models;

import android.text.Spannable;

public interface ItemModelBuilder {
    /**
     * Numbered variants such as setOnClick2 or setFlag5 take the same type as the base setter; the
     * interface itself ties no number to any view attribute.
     */
    ItemModelBuilder setOnClick(android.view.View.OnClickListener onClick);

    ItemModelBuilder setFlag(Boolean flag);

    ItemModelBuilder setOnClick2(android.view.View.OnClickListener onClick);

    ItemModelBuilder setFlag2(Boolean flag);

    ItemModelBuilder setOnClick3(android.view.View.OnClickListener onClick);

    ItemModelBuilder setFlag3(Boolean flag);

    ItemModelBuilder setOnClick4(android.view.View.OnClickListener onClick);

    ItemModelBuilder setFlag4(Boolean flag);

    ItemModelBuilder setFlag5(Boolean flag);

    ItemModelBuilder setOnClick5(android.view.View.OnClickListener onClick);

    ItemModelBuilder setFlag6(Boolean flag);

    ItemModelBuilder setCharText(CharSequence charText);

    ItemModelBuilder setFlag7(Boolean flag);

    ItemModelBuilder setCount(Integer count);

    ItemModelBuilder setFlag8(Boolean flag);

    ItemModelBuilder setText(String text);

    ItemModelBuilder setText2(String text);

    ItemModelBuilder setFlag9(Boolean flag);

    ItemModelBuilder setSpannableText(Spannable spannableText);

    ItemModelBuilder setText3(String text);

    ItemModelBuilder setFlag10(Boolean flag);

    ItemModelBuilder setText4(String text);

}
