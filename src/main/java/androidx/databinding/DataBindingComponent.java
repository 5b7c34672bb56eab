package androidx.databinding;

/**
 * The component data binding generates for an app and passes to every binding. It declares one
 * getter per class holding instance binding adapters; this app's adapters are all static, so it
 * declares none.
 */
public interface DataBindingComponent {
}
