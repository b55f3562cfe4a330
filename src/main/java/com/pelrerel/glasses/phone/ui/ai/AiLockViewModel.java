/*
 * Declares an empty ViewModel with no state or behavior.
 */
package com.pelrerel.glasses.phone.ui.ai;

import androidx.lifecycle.ViewModel;

public class AiLockViewModel extends ViewModel {
}
