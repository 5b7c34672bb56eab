/*
 * Names a view type that adds nothing to DetailView's members.
 */
package com.mirovel.tv.details.programs;

import com.mirovel.tv.details.DetailView;

public interface ProgramView extends DetailView {
}
