/*
 * Holds the web view of a rich-text block of a race tab. setVariable stores the html, and
 * executeBindings loads it into the web view.
 */
package basebindings;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.epoxy.BR;

/**
 * Binding of layout/view_web_card, a rich-text block of a race tab (WebCardModel): the html shown in
 * its web view (binding_1).
 */
public class ViewWebCardBinding extends ViewDataBinding {

  public final WebView web;

  private String mHtml;
  private boolean dirty = true;

  public ViewWebCardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Two slots: the root at 0 and the web view at 1.
    Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
    web = (WebView) bindings[1];
    root.setTag(null);
    web.setTag(null);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId != BR.html) return false;
    mHtml = (String) variable;
    dirty = true;
    return true;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // A null html loads an empty page instead of passing null to loadData. The content is declared
    // as text/html in UTF-8.
    web.loadData(mHtml == null ? "" : mHtml, "text/html", "utf-8");
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }
}
