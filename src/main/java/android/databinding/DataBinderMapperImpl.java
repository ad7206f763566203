package android.databinding;

/**
 * The mapper DataBindingUtil loads by name; it merges in the app's own layout mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.braraNia.DataBinderMapperImpl());
  }
}
