package androidx.databinding;

/**
 * Written by hand: the data binding compiler would generate this interface, and it is in no jar.
 */
public interface DataBindingComponent {
}
