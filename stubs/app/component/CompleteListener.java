// Stand-in for a Play services internal task-completion marker interface (not served).
package app.component;

public interface CompleteListener {
}
