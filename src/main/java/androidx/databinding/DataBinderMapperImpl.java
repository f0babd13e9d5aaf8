package androidx.databinding;

/**
 * The application-level mapper that DataBindingUtil creates: it joins the app's mapper, which in
 * turn collects the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalrelor.people.DataBinderMapperImpl());
  }
}
