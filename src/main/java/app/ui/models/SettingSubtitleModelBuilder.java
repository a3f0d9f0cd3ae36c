/*
 * Declares the chained calls a settings subtitle row accepts: a string tag id and its subtitle.
 */
package app.ui.models;

public interface SettingSubtitleModelBuilder {
  SettingSubtitleModelBuilder tagId(CharSequence tagId);

  SettingSubtitleModelBuilder setSubtitle(String subtitle);
}
