package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by this name. It hands every layout on to the
 * app module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galbedex.assistant.DataBinderMapperImpl());
    }
}
