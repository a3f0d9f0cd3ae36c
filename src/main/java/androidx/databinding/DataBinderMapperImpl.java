package androidx.databinding;

/**
 * The app's root data binding mapper, which the data binding compiler writes for each app and which
 * DataBindingUtil creates. It hands each layout to the app module's mapper; that mapper collects the
 * mappers of the modules it depends on. The app module's mapper is added by name, so it is loaded
 * when a layout is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.cytario.tourmalet.app");
  }
}
