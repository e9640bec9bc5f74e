// Stand-in for the generated android.databinding.DataBindingComponent. The data binding compiler
// writes this interface into each app (with a getter per instance binding adapter); the app has no
// instance binding adapters, so it is empty. The build runs no data binding compiler.
package android.databinding;

public interface DataBindingComponent {
}
