package viewmodel.util;

import androidx.lifecycle.h0_2;

/**
 * Carries no members; it only gives view-model helpers a common superclass.
 */
public class BaseViewModel extends h0_2 {
}
