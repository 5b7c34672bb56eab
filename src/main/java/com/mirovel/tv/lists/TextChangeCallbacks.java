/*
 * Callback contract for list rows that report each text change in an edit field.
 */
package com.mirovel.tv.lists;

import com.ixrenex.widgets.forms.EditFieldWidget;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public interface TextChangeCallbacks extends EpoxyControllerCallbacks {

    void onInputTextChanged(String term, EditFieldWidget editField);
}
