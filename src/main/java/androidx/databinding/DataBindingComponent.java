package androidx.databinding;

/**
 * The app's data binding component. The data binding compiler writes this interface for each app, with a
 * getter for every class that holds instance binding adapters; the app's binding adapters are all static,
 * so it has no members.
 */
public interface DataBindingComponent {
}
