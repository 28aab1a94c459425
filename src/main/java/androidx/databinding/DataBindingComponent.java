package androidx.databinding;

/**
 * The app's binding component. No binding adapter of this app needs an instance, so it declares
 * no getters.
 */
public interface DataBindingComponent {
}
