package androidx.databinding;

/**
 * The binding component the data-binding compiler writes for the app. The app's binding
 * adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
