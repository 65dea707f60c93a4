// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served here).
package androidx.databinding;

/**
 * Supplies binding adapters that are instance methods. The layouts here use none.
 */
public interface DataBindingComponent {
}
