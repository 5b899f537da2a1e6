// Stand-in for a Play services internal object released after a successful task (not served).
package app.component;

public interface CleanupTarget {
    void cleanup();
}
