// Stand-in for the data-binding runtime (androidx.databinding is not served here): the component
// that generated bindings receive for binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
