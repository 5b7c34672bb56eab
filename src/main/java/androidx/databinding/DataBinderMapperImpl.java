package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil instantiates by this name. It holds the app's own mapper;
 * addMapper then pulls in the library mappers that mapper lists in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mirovel.tv.DataBinderMapperImpl());
  }
}
