/*
 * Declares the chained calls a settings header row accepts: a string tag id and its title.
 */
package app.ui.models;

public interface SettingHeaderModelBuilder {
  SettingHeaderModelBuilder tagId(CharSequence tagId);

  SettingHeaderModelBuilder setTitle(String title);
}
