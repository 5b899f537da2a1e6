/*
 * Empty ViewModel base class with no state of its own.
 */
package viewmodel.util;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
